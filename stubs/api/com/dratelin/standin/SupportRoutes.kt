/*
 * The API stand-in's support tickets endpoints (see ApiStandIn): a user's own tickets (searched
 * and filtered by open or closed), a ticket's details and replies, replying, opening a ticket
 * (multipart, with its files) and changing its type, module, priority or status; the choices
 * of those four and the schools a ticket can be about.
 */
package com.dratelin.standin

import com.dratelin.standin.ApiStandIn.Companion.fail
import com.dratelin.standin.ApiStandIn.Companion.ok
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object SupportRoutes {

    private const val API = "api.edu-platform.example/v2/support"
    private const val PAGE_SIZE = 10
    private val KINDS = mapOf("types" to "type", "modules" to "module", "priorities" to "priority", "statuses" to "status")

    fun register(standIn: ApiStandIn) {
        fun list(key: String): List<JsonObject> = standIn.state.getAsJsonArray(key)?.map { it.asJsonObject }.orEmpty()

        fun array(key: String): JsonArray =
            standIn.state.getAsJsonArray(key) ?: JsonArray().also { standIn.state.add(key, it) }

        fun user(call: ApiStandIn.Call): JsonObject? {
            val token = call.headers["Authorization"]?.removePrefix("Bearer ") ?: return null
            val id = standIn.state.getAsJsonObject("sessions")?.get(token)?.asString ?: return null
            return list("users").firstOrNull { it["id"].asString == id }
        }

        fun userName(id: String?): String? =
            list("users").firstOrNull { it["id"].asString == id }?.get("full_name")?.asString

        fun options(kind: String): List<JsonObject> =
            standIn.state.getAsJsonObject("support_options")?.getAsJsonArray(kind)?.map { it.asJsonObject }.orEmpty()

        fun optionTitle(kind: String, id: String?): String? =
            options(kind).firstOrNull { it["id"].asString == id }?.get("title")?.asString

        fun now(): String = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ENGLISH).format(Date())

        fun text(value: JsonObject, key: String): String? = value[key]?.takeIf { !it.isJsonNull }?.asString

        fun comments(ticketId: String) = list("support_comments").filter { it["ticket_id"].asString == ticketId }

        // A ticket the user may read: one the user opened.
        fun ticketFor(call: ApiStandIn.Call, ticketId: String?): JsonObject? {
            val userId = user(call)?.get("id")?.asString ?: return null
            return list("support_tickets").firstOrNull { it["id"].asString == ticketId && it["creator"].asString == userId }
        }

        fun ticket(ticket: JsonObject): Map<String, Any?> = mapOf(
            "id" to ticket["id"].asString,
            "title" to text(ticket, "title"),
            "body" to text(ticket, "body"),
            "url" to text(ticket, "url"),
            "type" to text(ticket, "type"),
            "type_title" to optionTitle("types", text(ticket, "type")),
            "module" to text(ticket, "module"),
            "module_title" to optionTitle("modules", text(ticket, "module")),
            "priority" to text(ticket, "priority"),
            "priority_title" to optionTitle("priorities", text(ticket, "priority")),
            "status" to text(ticket, "status"),
            "status_title" to optionTitle("statuses", text(ticket, "status")),
            "school_name" to list("schools").firstOrNull { it["id"].asString == text(ticket, "school_id") }
                ?.get("school_name")?.asString,
            "creator_id" to ticket["creator"].asString,
            "creator_name" to userName(ticket["creator"].asString),
            "created" to text(ticket, "created"),
            "comments_count" to comments(ticket["id"].asString).size,
            "attachments" to ticket.getAsJsonArray("attachments")?.map { it.asString }.orEmpty()
        )

        fun comment(comment: JsonObject): Map<String, Any?> = mapOf(
            "id" to comment["id"].asString,
            "body" to text(comment, "body"),
            "creator_id" to text(comment, "creator"),
            "creator_name" to (userName(text(comment, "creator")) ?: "Support team"),
            "created" to text(comment, "created"),
            "attachments" to comment.getAsJsonArray("attachments")?.map { it.asString }.orEmpty()
        )

        standIn.route("GET", "$API/tickets") { call ->
            val userId = user(call)?.get("id")?.asString ?: return@route fail("Unauthorized", 401)
            val search = call.param("search").orEmpty()
            val filter = call.param("filter").orEmpty()
            val page = call.param("page")?.toIntOrNull() ?: 1
            val tickets = list("support_tickets")
                .filter { it["creator"].asString == userId }
                .filter { text(it, "title").orEmpty().contains(search, ignoreCase = true) }
                .filter {
                    when (filter) {
                        "open" -> text(it, "status") != "closed"
                        "closed" -> text(it, "status") == "closed"
                        else -> true
                    }
                }
                .sortedByDescending { text(it, "created") }
                .drop((page - 1) * PAGE_SIZE).take(PAGE_SIZE)
                .map { ticket(it) }
            ok(tickets)
        }

        standIn.route("GET", "$API/ticket_details") { call ->
            val found = ticketFor(call, call.param("ticket_id")) ?: return@route fail("Not found", 1004)
            ok(ticket(found))
        }

        standIn.route("GET", "$API/comments") { call ->
            val found = ticketFor(call, call.param("ticket_id")) ?: return@route fail("Not found", 1004)
            val page = call.param("page")?.toIntOrNull() ?: 1
            ok(comments(found["id"].asString).sortedBy { text(it, "created") }
                .drop((page - 1) * PAGE_SIZE).take(PAGE_SIZE).map { comment(it) })
        }

        standIn.route("POST", "$API/add_comment") { call ->
            val userId = user(call)?.get("id")?.asString ?: return@route fail("Unauthorized", 401)
            val found = ticketFor(call, call.param("ticket_id")) ?: return@route fail("Not found", 1004)
            if (call.param("body").isNullOrBlank()) return@route fail("Write the reply", 1020)
            if (text(found, "status") == "closed") return@route fail("The ticket is closed", 1021)
            val reply = JsonObject().apply {
                addProperty("id", "support-comment-${list("support_comments").size + 1}-${System.nanoTime() % 100000}")
                addProperty("ticket_id", found["id"].asString)
                addProperty("creator", userId)
                addProperty("body", call.param("body"))
                addProperty("created", now())
            }
            array("support_comments").add(reply)
            ok(comment(reply))
        }

        standIn.route("POST", "$API/add_ticket") { call ->
            val userId = user(call)?.get("id")?.asString ?: return@route fail("Unauthorized", 401)
            if (call.param("title").isNullOrBlank()) return@route fail("The ticket's title is required", 1022)
            if (call.param("body").isNullOrBlank()) return@route fail("Describe the problem", 1023)
            for ((kind, field) in KINDS) {
                val value = call.param(field) ?: continue
                if (options(kind).none { it["id"].asString == value }) return@route fail("Unknown $field", 1024)
            }
            if (call.param("type") == null || call.param("module") == null) return@route fail("Choose the type and module", 1025)
            val school = call.param("school_id")
            if (call.param("general_problem") == "0" && list("schools").none { it["id"].asString == school }) {
                return@route fail("Choose the school", 1026)
            }
            val created = JsonObject().apply {
                addProperty("id", "ticket-${list("support_tickets").size + 1}-${System.nanoTime() % 100000}")
                addProperty("creator", userId)
                addProperty("title", call.param("title"))
                addProperty("body", call.param("body"))
                addProperty("url", call.param("url"))
                addProperty("type", call.param("type"))
                addProperty("module", call.param("module"))
                addProperty("priority", call.param("priority") ?: "normal")
                addProperty("status", "open")
                addProperty("general_problem", call.param("general_problem"))
                addProperty("school_id", school)
                addProperty("created", now())
                add("attachments", JsonArray().apply {
                    call.param("attachments[]").orEmpty().split(",").filter { it.isNotBlank() }.forEach { add(it) }
                })
            }
            array("support_tickets").add(created)
            ok(null, "The ticket was sent")
        }

        standIn.route("POST", "$API/update_ticket") { call ->
            val found = ticketFor(call, call.param("ticket_id")) ?: return@route fail("Not found", 1004)
            val field = call.param("field")
            val kind = KINDS.entries.firstOrNull { it.value == field }?.key ?: return@route fail("Unknown field", 1027)
            val value = call.param("value")
            if (options(kind).none { it["id"].asString == value }) return@route fail("Unknown $field", 1024)
            found.addProperty(field, value)
            ok(null)
        }

        for (kind in KINDS.keys) {
            standIn.route("GET", "$API/$kind") { call ->
                user(call) ?: return@route fail("Unauthorized", 401)
                ok(options(kind).map { mapOf("id" to it["id"].asString, "title" to it["title"].asString) })
            }
        }

        standIn.route("GET", "$API/schools") { call ->
            user(call) ?: return@route fail("Unauthorized", 401)
            ok(list("schools").map { mapOf("id" to it["id"].asString, "title" to it["school_name"].asString) })
        }
    }
}
