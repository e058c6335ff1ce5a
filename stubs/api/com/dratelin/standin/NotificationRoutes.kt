/*
 * The API stand-in's notification endpoints (see ApiStandIn): the signed-in user's notifications,
 * page by page and newest first, which are those stored for the user and one for each
 * announcement that an admin addressed to the user's school and role; marking one as read;
 * the record of an opened announcement link; and an announcement's details.
 */
package com.dratelin.standin

import com.dratelin.standin.ApiStandIn.Companion.fail
import com.dratelin.standin.ApiStandIn.Companion.ok
import com.google.gson.JsonArray
import com.google.gson.JsonObject

object NotificationRoutes {

    private const val API = "api.edu-platform.example/v2"
    private const val CNS = "cns.edu-platform.example/api/v2"

    private const val ANNOUNCEMENT_UUID = "announcement-"

    private fun list(standIn: ApiStandIn, name: String) =
        standIn.state.getAsJsonArray(name)?.map { it.asJsonObject }.orEmpty()

    /** The announcements addressed to the user's school and to one of the user's roles. */
    private fun announcementsOf(standIn: ApiStandIn, user: JsonObject): List<JsonObject> {
        val roles = user.getAsJsonArray("roles")?.map { it.asString }.orEmpty() + user["role_id"].asString
        return list(standIn, "announcements").filter { announcement ->
            announcement["school_id"].asString == user["school_id"]?.asString &&
                announcement.getAsJsonArray("roles").any { it.asString in roles }
        }
    }

    /** The user's notifications, newest first, each as the list shows it. */
    fun notificationsOf(standIn: ApiStandIn, user: JsonObject): List<Map<String, Any?>> {
        val id = user["id"].asString
        val stored = list(standIn, "notifications").filter { it["user"].asString == id }.map {
            mapOf(
                "uuid" to it["uuid"]?.asString,
                "event" to it["event"]?.asString,
                "title" to it["title"].asString,
                "message" to it["message"]?.asString,
                "date" to it["date"]?.asString,
                "seen" to it["seen"].asBoolean,
                "body" to it["body"]
            )
        }
        val users = list(standIn, "users")
        val announced = announcementsOf(standIn, user).map { announcement ->
            val creator = users.firstOrNull { it["id"].asString == announcement["creator"].asString }
            mapOf(
                "uuid" to ANNOUNCEMENT_UUID + announcement["id"].asString,
                "event" to "announcement",
                "title" to announcement["title"].asString,
                "message" to creator?.get("full_name")?.asString,
                "date" to announcement["date"].asString,
                "seen" to announcement.getAsJsonArray("seen_by").any { it.asString == id },
                "body" to mapOf("announcement_id" to announcement["id"].asString, "title" to announcement["title"].asString)
            )
        }
        return (stored + announced).sortedByDescending { it["date"] as String? }
    }

    fun register(standIn: ApiStandIn) {
        fun signedIn(call: ApiStandIn.Call): JsonObject? {
            val token = call.headers["Authorization"]?.removePrefix("Bearer ") ?: return null
            val id = standIn.state.getAsJsonObject("sessions")?.get(token)?.asString ?: return null
            return list(standIn, "users").firstOrNull { it["id"].asString == id }
        }

        fun withUser(call: ApiStandIn.Call, answer: (JsonObject) -> Any): Any =
            signedIn(call)?.let(answer) ?: fail("Unauthorized", 401)

        // Pages count from 0.
        standIn.route("GET", "$CNS/notifications") { call ->
            withUser(call) { user ->
                val page = call.param("page")?.toIntOrNull() ?: 0
                val limit = call.param("limit")?.toIntOrNull() ?: 20
                mapOf("notifications" to notificationsOf(standIn, user).drop(page * limit).take(limit))
            }
        }

        standIn.route("POST", "$API/notifications/update_notificationLog_status") { call ->
            withUser(call) { user ->
                val uuid = call.param("uuid").orEmpty()
                val id = user["id"].asString
                val stored = list(standIn, "notifications").firstOrNull { it["user"].asString == id && it["uuid"]?.asString == uuid }
                val announcement = announcementsOf(standIn, user).firstOrNull { ANNOUNCEMENT_UUID + it["id"].asString == uuid }
                when {
                    stored != null -> stored.addProperty("seen", true)
                    announcement != null -> announcement.getAsJsonArray("seen_by").apply {
                        if (none { it.asString == id }) add(id)
                    }
                    else -> return@withUser fail("Notification not found", 1007)
                }
                ok(null)
            }
        }

        standIn.route("POST", "$API/Notifications/saveAnnouncementNotificationData") { call ->
            withUser(call) { user ->
                val opens = standIn.state.getAsJsonArray("announcement_opens")
                    ?: JsonArray().also { standIn.state.add("announcement_opens", it) }
                opens.add(JsonObject().apply {
                    addProperty("user", user["id"].asString)
                    addProperty("uuid", call.param("uuid"))
                    addProperty("target_app", call.param("target_app"))
                    addProperty("open_time", call.param("open_time"))
                })
                ok(null)
            }
        }

        standIn.route("GET", "$API/announcements/details") { call ->
            withUser(call) { user ->
                val announcement = announcementsOf(standIn, user).firstOrNull { it["id"].asString == call.param("id") }
                    ?: return@withUser fail("This announcement is not addressed to you", 1008)
                ok(mapOf(
                    "id" to announcement["id"].asString,
                    "title" to announcement["title"].asString,
                    "details" to announcement["details"].asString
                ))
            }
        }
    }
}
