/*
 * The API stand-in's assessments endpoint (see ApiStandIn): a student's (or a guardian's child's)
 * assessments, newest first, those whose title or course holds the search text, page by page.
 */
package com.dratelin.standin

import com.dratelin.standin.ApiStandIn.Companion.fail
import com.dratelin.standin.ApiStandIn.Companion.ok
import com.google.gson.JsonObject

object AssessmentRoutes {

    private const val API = "api.edu-platform.example/v2"

    fun register(standIn: ApiStandIn) {
        fun list(key: String): List<JsonObject> = standIn.state.getAsJsonArray(key)?.map { it.asJsonObject }.orEmpty()

        fun student(call: ApiStandIn.Call): JsonObject? {
            val token = call.headers["Authorization"]?.removePrefix("Bearer ") ?: return null
            val id = standIn.state.getAsJsonObject("sessions")?.get(token)?.asString ?: return null
            val user = list("users").firstOrNull { it["id"].asString == id } ?: return null
            val child = call.param("child_id") ?: return user
            val children = user.getAsJsonArray("children")?.map { it.asString }.orEmpty()
            return if (child in children) list("users").firstOrNull { it["id"].asString == child } else null
        }

        standIn.route("GET", "$API/assessments/student_assessments") { call ->
            val student = student(call) ?: return@route fail("Unauthorized", 401)
            val search = call.param("search")?.trim().orEmpty()
            val page = call.param("p")?.toIntOrNull() ?: 1
            val size = call.param("r")?.toIntOrNull() ?: 10
            val found = list("assessments").filter { it["student_id"].asString == student["id"].asString }
                .filter { search.isEmpty() || it["title"].asString.contains(search, true) || it["course_title"].asString.contains(search, true) }
                .sortedByDescending { it["date"].asString }
            val rows = found.drop((page - 1) * size).take(size)
            if (rows.isEmpty()) return@route fail("No Results", 1004)
            ok(rows.map {
                mapOf(
                    "id" to it["id"].asString,
                    "title" to it["title"].asString,
                    "course_title" to it["course_title"].asString,
                    "assessment_date" to it["date"].asString,
                    "mark" to it["mark"].asString
                )
            })
        }
    }
}
