/*
 * The API stand-in's sign-in and session endpoints (see ApiStandIn): log in with a password or a
 * sign-in token, the signed-in user, roles and role switch, school settings, a guardian's
 * children, schools and school tokens, device registration, notification and language settings
 * and log out. A session is a token
 * handed out at log in.
 */
package com.dratelin.standin

import com.dratelin.standin.ApiStandIn.Companion.fail
import com.dratelin.standin.ApiStandIn.Companion.ok
import com.google.gson.JsonObject
import java.util.UUID

object AuthRoutes {

    private const val API = "api.edu-platform.example/v2"

    fun register(standIn: ApiStandIn) {
        fun users() = standIn.state.getAsJsonArray("users").map { it.asJsonObject }
        fun sessions(): JsonObject = standIn.state.getAsJsonObject("sessions")
            ?: JsonObject().also { standIn.state.add("sessions", it) }

        fun startSession(user: JsonObject): Any {
            val token = UUID.randomUUID().toString()
            sessions().addProperty(token, user["id"].asString)
            sessions().addProperty("$token.role", user["role_id"].asString)
            return ok(mapOf(
                "auth_token" to token,
                "user_data" to mapOf(
                    "user" to mapOf(
                        "id" to user["id"].asString,
                        "role_id" to user["role_id"].asString,
                        "school_id" to user["school_id"].asString,
                        "lang" to user["lang"].asString
                    ),
                    "school" to mapOf("name" to standIn.state.getAsJsonObject("school")["name"].asString)
                )
            ))
        }

        // The user whose session token the request carries, if any.
        fun signedIn(call: ApiStandIn.Call): JsonObject? {
            val token = call.headers["Authorization"]?.removePrefix("Bearer ") ?: return null
            val id = sessions()[token]?.asString ?: return null
            return users().firstOrNull { it["id"].asString == id }
        }

        // A school token that this stand-in did not hand out (or no longer knows) has expired.
        fun withUser(call: ApiStandIn.Call, answer: (JsonObject) -> Any): Any {
            val schoolToken = call.headers["School-token"]
            if (schoolToken != null && sessions()["school:$schoolToken"] == null) return fail("School token expired", 1044)
            return signedIn(call)?.let(answer) ?: fail("Unauthorized", 401)
        }

        fun schoolsOf(user: JsonObject): List<String> =
            user["schools"]?.asJsonArray?.map { it.asString } ?: listOf(user["school_id"].asString)

        standIn.route("POST", "$API/users/users_login") { call ->
            val user = users().firstOrNull { it["username"].asString == call.param("username") }
            if (user == null || user["password"].asString != call.param("password")) {
                fail("Wrong username or password", 1002)
            } else {
                startSession(user)
            }
        }

        // The sign-in stand-ins hand out "<service>:<e-mail>" as their token.
        fun socialLogin(service: String, token: String?): Any {
            val email = token?.removePrefix("$service:")
            val user = users().firstOrNull { token?.startsWith("$service:") == true && it["email"].asString == email }
            return if (user == null) fail("No account is linked to this sign-in", 1003) else startSession(user)
        }
        standIn.route("POST", "$API/Users/google_login") { call -> socialLogin("google", call.param("ANDROID")) }
        standIn.route("POST", "$API/users/verify_id_token") { call -> socialLogin("microsoft", call.param("token")) }

        standIn.route("GET", "$API/Settings/language") { ok(standIn.state["languages"]) }

        standIn.route("GET", "$API/settings/check_f") { ok(standIn.state["social_login"]) }

        standIn.route("POST", "$API/Notifications/user_device_data") { call ->
            withUser(call) { ok(null, "Device registered") }
        }

        // Push notifications are allowed per user until the user turns them off.
        standIn.route("GET", "$API/Notifications/allow_notification") { call ->
            withUser(call) { ok(mapOf("enabled" to (it["notifications"]?.asBoolean ?: true))) }
        }
        standIn.route("POST", "$API/Notifications/allow_notification") { call ->
            withUser(call) { user ->
                if (call.param("device_token").isNullOrEmpty()) return@withUser fail("No device token", 1006)
                user.addProperty("notifications", !(user["notifications"]?.asBoolean ?: true))
                ok(null)
            }
        }

        // A language change gives the session a new token that speaks the chosen language.
        standIn.route("POST", "$API/settings/change_language") { call ->
            withUser(call) { user ->
                val lang = call.param("lang")
                if (standIn.state.getAsJsonArray("languages").none { it.asJsonObject["code"].asString == lang }) {
                    fail("Unknown language", 1007)
                } else {
                    user.addProperty("lang", lang)
                    val old = call.headers["Authorization"]!!.removePrefix("Bearer ")
                    val token = UUID.randomUUID().toString()
                    sessions().addProperty(token, user["id"].asString)
                    sessions()["$old.role"]?.let { sessions().add("$token.role", it) }
                    sessions().remove(old)
                    ok(mapOf("auth_token" to token))
                }
            }
        }

        standIn.route("GET", "$API/users/get_user_info") { call ->
            withUser(call) { ok(it.deepCopy().apply { remove("password") }) }
        }

        standIn.route("GET", "$API/settings/get_school_settings") { call ->
            withUser(call) { ok(standIn.state.getAsJsonObject("school")["settings"]) }
        }

        standIn.route("GET", "$API/parents/children") { call ->
            withUser(call) { user ->
                val children = user["children"]?.asJsonArray?.map { it.asString }.orEmpty()
                val found = users().filter { it["id"].asString in children }
                    .map { mapOf("id" to it["id"].asString, "full_name" to it["full_name"].asString) + CallChildRoutes.callFields(standIn, it["id"].asString) }
                if (found.isEmpty()) ok(found, "No Results") else ok(found)
            }
        }

        standIn.route("GET", "$API/users/roles") { call ->
            withUser(call) { user ->
                val names = standIn.state.getAsJsonObject("role_names")
                ok(user.getAsJsonArray("roles").map { mapOf("role_id" to it.asString, "name" to names?.get(it.asString)?.asString) })
            }
        }

        standIn.route("POST", "$API/users/generate_jwt_token") { call ->
            withUser(call) { user ->
                val role = call.param("user_role")
                if (user.getAsJsonArray("roles").none { it.asString == role }) {
                    fail("This role is not yours", 1004)
                } else {
                    val token = UUID.randomUUID().toString()
                    sessions().addProperty(token, user["id"].asString)
                    sessions().addProperty("$token.role", role)
                    ok(mapOf("token" to token))
                }
            }
        }

        standIn.route("GET", "$API/schools/user_schools") { call ->
            withUser(call) { user ->
                ok(standIn.state.getAsJsonArray("schools").filter { it.asJsonObject["id"].asString in schoolsOf(user) })
            }
        }

        standIn.route("POST", "$API/schools/change_school") { call ->
            val user = signedIn(call) ?: return@route fail("Unauthorized", 401)
            val school = call.param("school_id")
            if (school == null || school !in schoolsOf(user)) {
                fail("This school is not yours", 1005)
            } else {
                val token = UUID.randomUUID().toString()
                sessions().addProperty("school:$token", school)
                ok(mapOf("token" to token))
            }
        }

        standIn.route("POST", "$API/Users/logout") { call ->
            withUser(call) {
                sessions().remove(call.headers["Authorization"]!!.removePrefix("Bearer "))
                ok(null, "Logged out")
            }
        }
    }
}
