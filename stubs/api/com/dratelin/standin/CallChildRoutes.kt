/*
 * The API stand-in's calling children endpoints (see ApiStandIn): a personal driver's students
 * (seed "call_child_drivers"), each with its latest call request; a call made by the child's
 * guardian or driver, its status, and its answer (stored under "call_requests"). The guardian's
 * children come from AuthRoutes' parents/children, with callFields.
 */
package com.dratelin.standin

import com.dratelin.standin.ApiStandIn.Companion.fail
import com.dratelin.standin.ApiStandIn.Companion.ok
import com.google.gson.JsonArray
import com.google.gson.JsonObject

object CallChildRoutes {

    private const val API = "api.edu-platform.example/v2"
    private const val GUARDIAN = "3"
    private const val DRIVER = "21"
    private val STATUS_NAMES = mapOf("0" to "Called", "1" to "Dismissed", "2" to "Cancelled", "3" to "Checked out", "4" to "Arrived")
    private val OPEN = setOf("0", "1")

    /**
     * A student's name and latest call (status and request id), as the call lists show it; the
     * guardian's children list (AuthRoutes' parents/children) carries them too.
     */
    fun callFields(standIn: ApiStandIn, studentId: String): Map<String, Any?> {
        val student = standIn.state.getAsJsonArray("users").map { it.asJsonObject }.first { it["id"].asString == studentId }
        val request = standIn.state.getAsJsonArray("call_requests")?.map { it.asJsonObject }
            ?.lastOrNull { it["student_id"].asString == studentId }
        val status = request?.get("status")?.asString
        return mapOf(
            "student_id" to studentId,
            "name" to student["full_name"]?.asString,
            "status" to status,
            "status_name" to STATUS_NAMES[status],
            "request_id" to request?.get("request_id")?.asString
        )
    }

    fun register(standIn: ApiStandIn) {
        fun list(key: String): List<JsonObject> = standIn.state.getAsJsonArray(key)?.map { it.asJsonObject }.orEmpty()

        fun user(call: ApiStandIn.Call): JsonObject? {
            val token = call.headers["Authorization"]?.removePrefix("Bearer ") ?: return null
            val id = standIn.state.getAsJsonObject("sessions")?.get(token)?.asString ?: return null
            return list("users").firstOrNull { it["id"].asString == id }
        }

        fun hasRole(user: JsonObject, role: String) = user.getAsJsonArray("roles")?.any { it.asString == role } == true

        // The students whom this user may call: a guardian's children, a driver's students.
        fun studentsOf(user: JsonObject): List<String> = when {
            hasRole(user, GUARDIAN) -> user.getAsJsonArray("children")?.map { it.asString }.orEmpty()
            hasRole(user, DRIVER) -> list("call_child_drivers").filter { it["driver"].asString == user["id"].asString }
                .flatMap { driver -> driver.getAsJsonArray("students").map { it.asString } }
            else -> emptyList()
        }

        fun requests(): JsonArray = standIn.state.getAsJsonArray("call_requests")
            ?: JsonArray().also { standIn.state.add("call_requests", it) }

        fun latestRequest(studentId: String): JsonObject? =
            requests().map { it.asJsonObject }.lastOrNull { it["student_id"].asString == studentId }

        fun row(studentId: String): Map<String, Any?> = mapOf("id" to studentId) + callFields(standIn, studentId)

        standIn.route("GET", "$API/Studentsdrivers/personal_driver_students") { call ->
            val user = user(call)?.takeIf { hasRole(it, DRIVER) } ?: return@route fail("Unauthorized", 401)
            val students = studentsOf(user)
            if (students.isEmpty()) fail("No Results", 404) else ok(students.map(::row))
        }

        standIn.route("POST", "$API/Users/call_child") { call ->
            val user = user(call) ?: return@route fail("Unauthorized", 401)
            val studentId = call.param("student_id")?.takeIf { it in studentsOf(user) }
                ?: return@route fail("You cannot call this student", 1003)
            if (latestRequest(studentId)?.get("status")?.asString in OPEN) {
                return@route fail("This student is already called", 1001)
            }
            val request = JsonObject().apply {
                addProperty("request_id", "call-${requests().size() + 1}")
                addProperty("student_id", studentId)
                addProperty("sender", user["id"].asString)
                addProperty("status", "0")
            }
            requests().add(request)
            ok(mapOf("request_id" to request["request_id"].asString))
        }

        fun request(call: ApiStandIn.Call): JsonObject? {
            val user = user(call) ?: return null
            return requests().map { it.asJsonObject }.firstOrNull { it["request_id"].asString == call.param("request_id") }
                ?.takeIf { it["student_id"].asString in studentsOf(user) }
        }

        standIn.route("GET", "$API/callChild/get_status") { call ->
            val request = request(call) ?: return@route fail("Not found", 404)
            val sender = list("users").firstOrNull { it["id"].asString == request["sender"].asString }
            val status = request["status"].asString
            ok(mapOf("status" to status, "msg" to STATUS_NAMES[status], "sender_name" to sender?.get("full_name")?.asString))
        }

        standIn.route("POST", "$API/Users/change_call_status") { call ->
            val request = request(call) ?: return@route fail("Not found", 404)
            val status = call.param("status")?.takeIf { it in STATUS_NAMES } ?: return@route fail("Unknown status", 1001)
            if (request["status"].asString !in OPEN) {
                return@route fail("This call is already closed", 1001)
            }
            request.addProperty("status", status)
            mapOf("success" to true, "message" to STATUS_NAMES[status])
        }
    }
}
