/*
 * The API stand-in's semester endpoints (see ApiStandIn): the semesters of the school the request
 * is made in, and a semester token for one of them.
 */
package com.dratelin.standin

import com.dratelin.standin.ApiStandIn.Companion.fail
import com.dratelin.standin.ApiStandIn.Companion.ok
import com.google.gson.JsonObject
import java.util.UUID

object SessionRoutes {

    private const val API = "api.edu-platform.example/v2"

    fun register(standIn: ApiStandIn) {
        fun sessions(): JsonObject = standIn.state.getAsJsonObject("sessions")
            ?: JsonObject().also { standIn.state.add("sessions", it) }

        // The signed-in user, from the session token that log in handed out.
        fun signedIn(call: ApiStandIn.Call): JsonObject? {
            val id = sessions()[call.headers["Authorization"]?.removePrefix("Bearer ")]?.asString ?: return null
            return standIn.state.getAsJsonArray("users").map { it.asJsonObject }.firstOrNull { it["id"].asString == id }
        }

        // The semesters of the school named by the request's school token, or else the user's own.
        fun semestersOf(call: ApiStandIn.Call, user: JsonObject): List<JsonObject> {
            val school = call.headers["School-token"]?.let { sessions()["school:$it"]?.asString }
                ?: user["school_id"].asString
            return standIn.state.getAsJsonArray("semesters").map { it.asJsonObject }
                .filter { it["school_id"].asString == school }
        }

        standIn.route("GET", "$API/semesters/user_semesters") { call ->
            val user = signedIn(call) ?: return@route fail("Unauthorized", 401)
            ok(semestersOf(call, user).map { mapOf("id" to it["id"].asString, "name" to it["name"].asString) })
        }

        standIn.route("POST", "$API/semesters/generate_semester_token") { call ->
            val user = signedIn(call) ?: return@route fail("Unauthorized", 401)
            val semester = call.param("semester_id")
            if (semestersOf(call, user).none { it["id"].asString == semester }) {
                fail("This semester is not in your school", 1006)
            } else {
                val token = UUID.randomUUID().toString()
                sessions().addProperty("semester:$token", semester)
                ok(mapOf("token" to token))
            }
        }
    }
}
