/*
 * The API stand-in's surveys endpoint (see ApiStandIn): the surveys open to the signed-in user's
 * role, closing soonest first, those whose title holds the search text, page by page.
 */
package com.dratelin.standin

import com.dratelin.standin.ApiStandIn.Companion.fail
import com.dratelin.standin.ApiStandIn.Companion.ok
import com.google.gson.JsonObject

object SurveyRoutes {

    private const val API = "api.edu-platform.example/v2"

    fun register(standIn: ApiStandIn) {
        fun list(key: String): List<JsonObject> = standIn.state.getAsJsonArray(key)?.map { it.asJsonObject }.orEmpty()

        fun user(call: ApiStandIn.Call): JsonObject? {
            val token = call.headers["Authorization"]?.removePrefix("Bearer ") ?: return null
            val id = standIn.state.getAsJsonObject("sessions")?.get(token)?.asString ?: return null
            return list("users").firstOrNull { it["id"].asString == id }
        }

        standIn.route("GET", "$API/surveys/list_surveys") { call ->
            val user = user(call) ?: return@route fail("Unauthorized", 401)
            val search = call.param("search")?.trim().orEmpty()
            val page = call.param("p")?.toIntOrNull() ?: 1
            val size = call.param("r")?.toIntOrNull() ?: 10
            val role = user["role_id"].asString
            val found = list("surveys").filter { survey -> survey.getAsJsonArray("roles").any { it.asString == role } }
                .filter { search.isEmpty() || it["title"].asString.contains(search, true) }
                .sortedBy { it["end_date"].asString }
            val rows = found.drop((page - 1) * size).take(size)
            if (rows.isEmpty()) return@route fail("No Results", 1004)
            ok(rows.map {
                mapOf(
                    "id" to it["id"].asString,
                    "title" to it["title"].asString,
                    "description" to it["description"].asString,
                    "end_date" to it["end_date"].asString
                )
            })
        }
    }
}
