/*
 * The API stand-in's mailbox endpoints (see ApiStandIn): the seed's messages as each user sees
 * them. A sent message is in its recipients' inboxes and its sender's outbox; a draft only in its
 * writer's drafts; deleting moves a message to the deleter's trash (a draft, or a message already in
 * the trash, goes for good), restoring takes it back. Also the roles, schools and users one can
 * write to.
 */
package com.dratelin.standin

import com.dratelin.standin.ApiStandIn.Companion.fail
import com.dratelin.standin.ApiStandIn.Companion.ok
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

object MailboxRoutes {

    private const val API = "api.edu-platform.example/v2"

    private const val PAGE_SIZE = 10

    fun register(standIn: ApiStandIn) {
        fun list(key: String): List<JsonObject> = standIn.state.getAsJsonArray(key)?.map { it.asJsonObject }.orEmpty()

        fun me(call: ApiStandIn.Call): JsonObject? {
            val token = call.headers["Authorization"]?.removePrefix("Bearer ") ?: return null
            val id = standIn.state.getAsJsonObject("sessions")?.get(token)?.asString ?: return null
            return list("users").firstOrNull { it["id"].asString == id }
        }

        fun user(id: String?): JsonObject? = list("users").firstOrNull { it["id"].asString == id }

        fun name(id: String?): String = user(id)?.get("full_name")?.asString.orEmpty()

        fun ids(message: JsonObject, key: String): List<String> =
            message.getAsJsonArray(key)?.map { it.asString }.orEmpty()

        fun mark(message: JsonObject, key: String, id: String) {
            val array = message.getAsJsonArray(key) ?: JsonArray().also { message.add(key, it) }
            if (array.none { it.asString == id }) array.add(id)
        }

        fun unmark(message: JsonObject, key: String, id: String) {
            val array = message.getAsJsonArray(key) ?: return
            array.firstOrNull { it.asString == id }?.let { array.remove(it) }
        }

        fun isDraft(message: JsonObject) = message["draft"]?.asBoolean == true

        // Not deleted for good, and in the user's trash or not, as asked.
        fun visible(message: JsonObject, id: String, trashed: Boolean) =
            id !in ids(message, "deleted_by") && (id in ids(message, "trashed_by")) == trashed

        fun received(message: JsonObject, id: String) = !isDraft(message) && id in ids(message, "recipients")

        fun sent(message: JsonObject, id: String) = !isDraft(message) && message["sender_id"].asString == id

        // Newest first, the page asked for, of the messages whose subject, body or sender's name
        // holds the search text.
        fun page(call: ApiStandIn.Call, messages: List<JsonObject>, row: (JsonObject) -> Map<String, Any?>): Any {
            val search = call.param("search").orEmpty().trim()
            val page = call.param("page")?.toIntOrNull() ?: 1
            val found = messages.filter { message ->
                search.isEmpty() || listOf(message["subject"].asString, message["body"].asString, name(message["sender_id"].asString))
                    .any { it.contains(search, ignoreCase = true) }
            }.sortedWith(compareByDescending<JsonObject> { it["created"].asString }.thenByDescending { it["id"].asString.drop(1).toInt() })
            val rows = found.drop((page - 1) * PAGE_SIZE).take(PAGE_SIZE).map(row)
            return if (rows.isEmpty()) ok(mapOf("mail" to rows), "No Results") else ok(mapOf("mail" to rows))
        }

        fun message(call: ApiStandIn.Call): JsonObject? =
            list("messages").firstOrNull { it["id"].asString == call.param("message_id") }

        fun newMessage(sender: String, recipients: List<String>, subject: String, body: String): JsonObject {
            val next = list("messages").maxOfOrNull { it["id"].asString.drop(1).toInt() }?.plus(1) ?: 1
            return JsonObject().apply {
                addProperty("id", "m$next")
                addProperty("sender_id", sender)
                add("recipients", JsonArray().also { array -> recipients.forEach { array.add(it) } })
                addProperty("subject", subject)
                addProperty("body", body)
                addProperty("created", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm")))
                standIn.state.getAsJsonArray("messages").add(this)
            }
        }

        standIn.route("GET", "$API/mailbox/inbox") { call ->
            val me = me(call)?.get("id")?.asString ?: return@route fail("Unauthorized", 401)
            page(call, list("messages").filter { received(it, me) && visible(it, me, false) }) {
                mapOf(
                    "message_id" to it["id"].asString,
                    "title" to it["subject"].asString,
                    "sender_id" to it["sender_id"].asString,
                    "sender_name" to name(it["sender_id"].asString),
                    "created" to it["created"].asString,
                    "is_read" to (me in ids(it, "read_by")),
                    "has_attachments" to ids(it, "attachments").isNotEmpty()
                )
            }
        }

        standIn.route("GET", "$API/mailbox/outbox") { call ->
            val me = me(call)?.get("id")?.asString ?: return@route fail("Unauthorized", 401)
            page(call, list("messages").filter { sent(it, me) && visible(it, me, false) }) {
                mapOf(
                    "id" to it["id"].asString,
                    "title" to it["subject"].asString,
                    "recipients" to ids(it, "recipients").joinToString(", ") { id -> name(id) },
                    "created" to it["created"].asString,
                    "has_attachments" to ids(it, "attachments").isNotEmpty()
                )
            }
        }

        standIn.route("GET", "$API/mailbox/drafts") { call ->
            val me = me(call)?.get("id")?.asString ?: return@route fail("Unauthorized", 401)
            page(call, list("messages").filter { isDraft(it) && it["sender_id"].asString == me }) {
                mapOf("id" to it["id"].asString, "title" to it["subject"].asString, "body" to it["body"].asString, "created" to it["created"].asString)
            }
        }

        standIn.route("GET", "$API/mailbox/trash") { call ->
            val me = me(call)?.get("id")?.asString ?: return@route fail("Unauthorized", 401)
            page(call, list("messages").filter { (received(it, me) || sent(it, me)) && visible(it, me, true) }) {
                mapOf(
                    "id" to it["id"].asString,
                    "title" to it["subject"].asString,
                    "sender_id" to it["sender_id"].asString,
                    "sender_name" to name(it["sender_id"].asString),
                    "created" to it["created"].asString
                )
            }
        }

        // A received message in full; reading it marks it read.
        standIn.route("GET", "$API/mailbox/inbox_details") { call ->
            val me = me(call)?.get("id")?.asString ?: return@route fail("Unauthorized", 401)
            val message = message(call)?.takeIf { received(it, me) } ?: return@route fail("Not found", 404)
            mark(message, "read_by", me)
            val sender = user(message["sender_id"].asString)
            val names = sender?.get("full_name")?.asString.orEmpty().split(" ", limit = 2)
            ok(
                mapOf(
                    "id" to message["id"].asString,
                    "title" to message["subject"].asString,
                    "body" to message["body"].asString,
                    "sender_id" to message["sender_id"].asString,
                    "first_name" to names.first(),
                    "family_name" to names.getOrElse(1) { "" },
                    "image_url" to sender?.get("image_url")?.asString,
                    "created" to message["created"].asString,
                    "has_attachments" to ids(message, "attachments").isNotEmpty(),
                    "attachments" to ids(message, "attachments")
                )
            )
        }

        standIn.route("GET", "$API/mailbox/outbox_details") { call ->
            val me = me(call)?.get("id")?.asString ?: return@route fail("Unauthorized", 401)
            val message = message(call)?.takeIf { sent(it, me) } ?: return@route fail("Not found", 404)
            ok(
                mapOf(
                    "message" to listOf(
                        mapOf(
                            "message_details" to mapOf(
                                "id" to message["id"].asString,
                                "title" to message["subject"].asString,
                                "body" to message["body"].asString,
                                "created" to message["created"].asString,
                                "has_attachments" to ids(message, "attachments").isNotEmpty(),
                                "attachments" to ids(message, "attachments")
                            ),
                            "recipients" to ids(message, "recipients").map { mapOf("id" to it, "full_name" to name(it)) }
                        )
                    )
                )
            )
        }

        standIn.route("POST", "$API/mailbox/delete") { call ->
            val me = me(call)?.get("id")?.asString ?: return@route fail("Unauthorized", 401)
            val message = message(call)?.takeIf { received(it, me) || sent(it, me) || (isDraft(it) && it["sender_id"].asString == me) }
                ?: return@route fail("Not found", 404)
            when {
                isDraft(message) -> standIn.state.getAsJsonArray("messages").remove(message)
                me in ids(message, "trashed_by") -> mark(message, "deleted_by", me)
                else -> mark(message, "trashed_by", me)
            }
            ok(null)
        }

        standIn.route("POST", "$API/mailbox/restore") { call ->
            val me = me(call)?.get("id")?.asString ?: return@route fail("Unauthorized", 401)
            val message = message(call)?.takeIf { (received(it, me) || sent(it, me)) && visible(it, me, true) }
                ?: return@route fail("Not found", 404)
            unmark(message, "trashed_by", me)
            ok(null)
        }

        // Sends a message (type "sent") to the listed recipients, or saves it as a draft; a
        // message_id naming one of the user's drafts sends or updates that draft.
        standIn.route("POST", "$API/mailbox/send") { call ->
            val me = me(call)?.get("id")?.asString ?: return@route fail("Unauthorized", 401)
            val subject = call.param("subject").orEmpty()
            val body = call.param("body").orEmpty()
            if (subject.isBlank() || body.isBlank()) return@route fail("The subject and the message are required", 422)
            val recipients = call.param("recipients").orEmpty().split(",").filter { it.isNotBlank() }
            if (recipients.any { user(it) == null }) return@route fail("Unknown recipient", 422)
            val draft = call.param("type") == "draft"
            if (!draft && recipients.isEmpty()) return@route fail("Pick at least one recipient", 422)
            val message = list("messages").firstOrNull { it["id"].asString == call.param("message_id") && isDraft(it) && it["sender_id"].asString == me }
                ?: newMessage(me, recipients, subject, body)
            message.addProperty("subject", subject)
            message.addProperty("body", body)
            message.add("recipients", JsonArray().also { array -> recipients.forEach { array.add(it) } })
            message.addProperty("draft", draft)
            message.addProperty("priority", call.param("priority") ?: "0")
            val files = call.param("attachments[]").orEmpty().split(",").filter { it.isNotBlank() }
            message.add("attachments", JsonArray().also { array -> files.forEach { array.add("https://files.edu-platform.example/mail/$it") } })
            ok(mapOf("id" to message["id"].asString))
        }

        standIn.route("POST", "$API/mailbox/reply") { call ->
            val me = me(call)?.get("id")?.asString ?: return@route fail("Unauthorized", 401)
            val original = message(call)?.takeIf { received(it, me) } ?: return@route fail("Not found", 404)
            val recipient = call.param("recipient_id")?.takeIf { user(it) != null } ?: return@route fail("Unknown recipient", 422)
            val subject = call.param("subject").orEmpty()
            val body = call.param("body").orEmpty()
            if (subject.isBlank() || body.isBlank()) return@route fail("The subject and the message are required", 422)
            val reply = newMessage(me, listOf(recipient), subject, body)
            reply.addProperty("reply_to", original["id"].asString)
            ok(mapOf("id" to reply["id"].asString))
        }

        // The roles of role_titles that another user of the school (the one asked for, or the
        // user's own) holds.
        standIn.route("GET", "$API/mailbox/message_roles") { call ->
            val me = me(call) ?: return@route fail("Unauthorized", 401)
            val school = call.param("school_id") ?: me["school_id"].asString
            val others = list("users").filter { it["school_id"].asString == school && it != me }
            val titles = standIn.state.getAsJsonObject("role_titles")
            val roles = titles.keySet().filter { role -> others.any { user -> user.getAsJsonArray("roles").any { it.asString == role } } }
                .map { mapOf("role" to mapOf("id" to it, "title" to titles[it].asString)) }
            if (roles.isEmpty()) ok(roles, "No Results") else ok(roles)
        }

        standIn.route("GET", "$API/mailbox/users_by_role") { call ->
            val me = me(call) ?: return@route fail("Unauthorized", 401)
            val school = call.param("school_id") ?: me["school_id"].asString
            val role = call.param("role_id") ?: return@route fail("The role is required", 422)
            val users = list("users").filter { user ->
                user["school_id"].asString == school && user != me && user.getAsJsonArray("roles").any { it.asString == role }
            }.map { mapOf("id" to it["id"].asString, "full_name" to it["full_name"].asString) }
            if (users.isEmpty()) ok(users, "No Results") else ok(users)
        }

        // The user's school.
        standIn.route("GET", "$API/mailbox/schools") { call ->
            val me = me(call) ?: return@route fail("Unauthorized", 401)
            ok(list("schools").filter { it["id"].asString == me["school_id"].asString }
                .map { mapOf("id" to it["id"].asString, "title" to it["school_name"].asString) })
        }
    }
}
