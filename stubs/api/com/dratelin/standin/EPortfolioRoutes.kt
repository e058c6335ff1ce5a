/*
 * The API stand-in's e-portfolio endpoints (see ApiStandIn): the courses, sharing levels and
 * types an entry can have, adding an entry (multipart, with its file and cover image) or saving
 * an edited one, an entry's details and its comments. Entries live in the users' profiles
 * (profiles.<user>.e_portfolio), where the public profile reads them too.
 */
package com.dratelin.standin

import com.dratelin.standin.ApiStandIn.Companion.fail
import com.dratelin.standin.ApiStandIn.Companion.ok
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object EPortfolioRoutes {

    private const val API = "api.edu-platform.example/v2/eportfolio"
    private const val PAGE_SIZE = 10

    fun register(standIn: ApiStandIn) {
        fun list(key: String): List<JsonObject> = standIn.state.getAsJsonArray(key)?.map { it.asJsonObject }.orEmpty()

        fun user(call: ApiStandIn.Call): JsonObject? {
            val token = call.headers["Authorization"]?.removePrefix("Bearer ") ?: return null
            val id = standIn.state.getAsJsonObject("sessions")?.get(token)?.asString ?: return null
            return list("users").firstOrNull { it["id"].asString == id }
        }

        fun text(value: JsonObject, key: String): String? = value[key]?.takeIf { !it.isJsonNull }?.asString

        fun options(kind: String): List<JsonObject> =
            standIn.state.getAsJsonObject("eportfolio_options")?.getAsJsonArray(kind)?.map { it.asJsonObject }.orEmpty()

        fun entriesOf(userId: String): JsonArray {
            val profiles = standIn.state.getAsJsonObject("profiles") ?: JsonObject().also { standIn.state.add("profiles", it) }
            val profile = profiles.getAsJsonObject(userId) ?: JsonObject().also { profiles.add(userId, it) }
            return profile.getAsJsonArray("e_portfolio") ?: JsonArray().also { profile.add("e_portfolio", it) }
        }

        // The courses of the user's classes: those the user teaches or whose section the user is in.
        fun coursesOf(userId: String): List<JsonObject> {
            val sections = list("sections").filter { section ->
                section.getAsJsonArray("students")?.any { it.asString == userId } == true
            }.map { it["id"].asString }
            return list("courses").filter { text(it, "teacher") == userId || text(it, "section_id") in sections }
        }

        // An entry the user may read, with its owner: the user's own, or another's not kept private.
        fun entryFor(call: ApiStandIn.Call, id: String?): Pair<JsonObject, String>? {
            val userId = user(call)?.get("id")?.asString ?: return null
            val profiles = standIn.state.getAsJsonObject("profiles") ?: return null
            return profiles.keySet().flatMap { owner ->
                profiles.getAsJsonObject(owner).getAsJsonArray("e_portfolio")?.map { it.asJsonObject to owner }.orEmpty()
            }.firstOrNull { (entry, owner) ->
                text(entry, "id") == id && (owner == userId || text(entry, "sharing_status") != "private")
            }
        }

        fun now(): String = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ENGLISH).format(Date())

        fun entry(entry: JsonObject, owner: String): Map<String, Any?> = mapOf(
            "id" to text(entry, "id"),
            "title" to text(entry, "title"),
            "description" to text(entry, "description"),
            "brief" to text(entry, "brief"),
            "details" to text(entry, "details"),
            "date" to text(entry, "date"),
            "sharing_status" to text(entry, "sharing_status"),
            "type_id" to text(entry, "type_id"),
            "type_title" to options("types").firstOrNull { text(it, "id") == text(entry, "type_id") }?.let { text(it, "title") },
            "course_id" to text(entry, "course_id"),
            "course_title" to list("courses").firstOrNull { text(it, "id") == text(entry, "course_id") }?.let { text(it, "course_title") },
            "attachment_id" to text(entry, "attachment_id"),
            "attachment_name" to text(entry, "attachment_name"),
            "image" to text(entry, "image"),
            "creator_name" to list("users").firstOrNull { it["id"].asString == owner }?.let { text(it, "full_name") }
        )

        standIn.route("GET", "$API/courses") { call ->
            val userId = user(call)?.get("id")?.asString ?: return@route fail("Unauthorized", 401)
            ok(coursesOf(userId).map { mapOf("id" to text(it, "id"), "title" to text(it, "course_title")) })
        }

        for (kind in listOf("sharing_levels", "types")) {
            standIn.route("GET", "$API/$kind") { call ->
                user(call) ?: return@route fail("Unauthorized", 401)
                ok(options(kind).map { mapOf("id" to text(it, "id"), "title" to text(it, "title")) })
            }
        }

        for (action in listOf("add", "edit")) {
            standIn.route("POST", "$API/$action") { call ->
                val userId = user(call)?.get("id")?.asString ?: return@route fail("Unauthorized", 401)
                if (call.param("title").isNullOrBlank()) return@route fail("The entry's title is required", 1030)
                val sharing = call.param("sharing_status")
                if (sharing != null && options("sharing_levels").none { text(it, "id") == sharing }) {
                    return@route fail("Unknown sharing level", 1031)
                }
                val type = call.param("type_id")
                if (type != null && options("types").none { text(it, "id") == type }) return@route fail("Unknown type", 1032)
                val course = call.param("course_id")
                if (course != null && coursesOf(userId).none { text(it, "id") == course }) return@route fail("Unknown course", 1033)
                val found = if (action == "edit") {
                    entriesOf(userId).map { it.asJsonObject }.firstOrNull { text(it, "id") == call.param("id") }
                        ?: return@route fail("Not found", 1004)
                } else {
                    JsonObject().also {
                        it.addProperty("id", "eport-${System.nanoTime() % 1000000}")
                        it.addProperty("created", now())
                        entriesOf(userId).add(it)
                    }
                }
                found.addProperty("title", call.param("title"))
                found.addProperty("brief", call.param("brief"))
                found.addProperty("description", call.param("brief"))
                found.addProperty("details", call.param("details"))
                found.addProperty("date", call.param("date"))
                if (sharing != null || action == "add") found.addProperty("sharing_status", sharing ?: "private")
                if (type != null) found.addProperty("type_id", type)
                if (course != null) found.addProperty("course_id", course)
                call.param("attachment")?.takeIf { it.isNotBlank() }?.let {
                    found.addProperty("attachment_name", it)
                    found.addProperty("attachment_id", "att-${System.nanoTime() % 1000000}")
                }
                call.param("image")?.takeIf { it.isNotBlank() }?.let { found.addProperty("image", it) }
                ok(entry(found, userId))
            }
        }

        standIn.route("GET", "$API/details") { call ->
            val (found, owner) = entryFor(call, call.param("id")) ?: return@route fail("Not found", 1004)
            ok(mapOf("e_portfolio" to entry(found, owner)))
        }

        standIn.route("GET", "$API/comments") { call ->
            val (found, _) = entryFor(call, call.param("id")) ?: return@route fail("Not found", 1004)
            val page = call.param("page")?.toIntOrNull() ?: 1
            val comments = list("eportfolio_comments").filter { text(it, "entry_id") == text(found, "id") }
                .sortedBy { text(it, "created") }
                .drop((page - 1) * PAGE_SIZE).take(PAGE_SIZE)
                .map { comment ->
                    mapOf(
                        "id" to text(comment, "id"),
                        "comment" to text(comment, "comment"),
                        "creator_name" to list("users").firstOrNull { it["id"].asString == text(comment, "creator") }
                            ?.let { text(it, "full_name") },
                        "created" to text(comment, "created")
                    )
                }
            ok(comments)
        }

        standIn.route("POST", "$API/add_comment") { call ->
            val userId = user(call)?.get("id")?.asString ?: return@route fail("Unauthorized", 401)
            val (found, _) = entryFor(call, call.param("id")) ?: return@route fail("Not found", 1004)
            if (call.param("comment").isNullOrBlank()) return@route fail("Write the comment", 1034)
            val comment = JsonObject().apply {
                addProperty("id", "eport-comment-${System.nanoTime() % 1000000}")
                addProperty("entry_id", text(found, "id"))
                addProperty("creator", userId)
                addProperty("comment", call.param("comment"))
                addProperty("created", now())
            }
            (standIn.state.getAsJsonArray("eportfolio_comments")
                ?: JsonArray().also { standIn.state.add("eportfolio_comments", it) }).add(comment)
            ok(mapOf(
                "id" to text(comment, "id"),
                "comment" to text(comment, "comment"),
                "creator_name" to user(call)?.let { text(it, "full_name") },
                "created" to text(comment, "created")
            ))
        }
    }
}
