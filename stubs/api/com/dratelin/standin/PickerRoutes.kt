/*
 * The API stand-in's endpoints for the shared pickers (see ApiStandIn): the users of the signed-in
 * user's school grouped by role, which MultiUserRoleSelectionActivity loads.
 */
package com.dratelin.standin

import com.dratelin.standin.ApiStandIn.Companion.fail
import com.dratelin.standin.ApiStandIn.Companion.ok

object PickerRoutes {

    private const val API = "api.edu-platform.example/v2"

    fun register(standIn: ApiStandIn) {
        // Every role of role_titles that someone else in the signed-in user's school holds, with
        // those users; a user with two roles is listed under both.
        standIn.route("GET", "$API/users/users_by_roles") { call ->
            val users = standIn.state.getAsJsonArray("users").map { it.asJsonObject }
            val token = call.headers["Authorization"]?.removePrefix("Bearer ")
            val id = token?.let { standIn.state.getAsJsonObject("sessions")?.get(it)?.asString }
            val me = users.firstOrNull { it["id"].asString == id } ?: return@route fail("Unauthorized", 401)
            val others = users.filter { it["school_id"] == me["school_id"] && it != me }
            val titles = standIn.state.getAsJsonObject("role_titles")
            val roles = titles.keySet().mapNotNull { role ->
                val holders = others.filter { user -> user.getAsJsonArray("roles").any { it.asString == role } }
                if (holders.isEmpty()) return@mapNotNull null
                mapOf(
                    "id" to role,
                    "title" to titles[role].asString,
                    "user" to holders.map {
                        mapOf("id" to it["id"].asString, "full_name" to it["full_name"].asString, "role_id" to it["role_id"].asString)
                    }
                )
            }
            if (roles.isEmpty()) ok(roles, "No Results") else ok(roles)
        }
    }
}
