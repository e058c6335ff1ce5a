/*
 * The API stand-in's digital library endpoints (see ApiStandIn): the attachments of the courses
 * the signed-in user (or a guardian's chosen child) takes or teaches (the seed's "library_attachments" and what teachers add to
 * their courses' materials and videos), a page at a time, by type, course and search text; an
 * attachment's details, with its other files (sub-attachments); its likes, ratings and views, kept per user in the state; its comments
 * (newest first, a page at a time) and adding one.
 */
package com.dratelin.standin

import com.dratelin.standin.ApiStandIn.Companion.fail
import com.dratelin.standin.ApiStandIn.Companion.ok
import com.google.gson.JsonArray
import com.google.gson.JsonObject

object DigitalLibraryRoutes {

    private const val API = "api.edu-platform.example/v2"
    internal val VIDEO_TYPES = setOf("video", "youtube", "vimeo", "stream", "external_resources")

    /** An attachment of a lecture as the app reads it, seen by a user (also the course content's, CourseRoutes). */
    lateinit var attachmentOf: (user: JsonObject, attachment: JsonObject, lecture: JsonObject) -> Map<String, Any?>
        private set

    fun register(standIn: ApiStandIn) {
        fun list(key: String): List<JsonObject> = standIn.state.getAsJsonArray(key)?.map { it.asJsonObject }.orEmpty()

        fun user(call: ApiStandIn.Call): JsonObject? {
            val token = call.headers["Authorization"]?.removePrefix("Bearer ") ?: return null
            val id = standIn.state.getAsJsonObject("sessions")?.get(token)?.asString ?: return null
            return list("users").firstOrNull { it["id"].asString == id }
        }

        fun table(key: String): JsonObject =
            standIn.state.getAsJsonObject(key) ?: JsonObject().also { standIn.state.add(key, it) }

        // The lectures the user takes (through the sections) or teaches.
        fun lectures(user: JsonObject): List<JsonObject> {
            val id = user["id"].asString
            val sections = list("sections").filter { s -> s.getAsJsonArray("students").any { it.asString == id } }
                .map { it["id"].asString }
            return list("courses").filter {
                it["section_id"].asString in sections || it["teacher"]?.asString == id ||
                    it.getAsJsonArray("co_teachers")?.any { t -> t.asString == id } == true
            }
        }

        fun attachments(user: JsonObject): List<Pair<JsonObject, JsonObject>> {
            val lectures = lectures(user).associateBy { it["id"].asString }
            return (list("library_attachments") + list("course_materials") + list("course_videos"))
                .mapNotNull { a -> lectures[a["lecture_id"].asString]?.let { a to it } }
        }

        // An attachment as the app reads it, with the user's own like and rating.
        fun attachment(user: JsonObject, a: JsonObject, lecture: JsonObject): Map<String, Any?> {
            val id = a["id"].asString
            val likes = table("attachment_likes").getAsJsonArray(id)?.map { it.asString }.orEmpty()
            val ratings = table("attachment_ratings").getAsJsonObject(id)
            val rates = ratings?.entrySet()?.map { it.value.asDouble }.orEmpty()
            val teacher = list("users").firstOrNull { it["id"].asString == lecture["teacher"]?.asString }
            val type = a["content_type"].asString
            fun file(fileId: String) = "${standIn.url}/files/$fileId.${if (type in VIDEO_TYPES) "mp4" else type}"
            // The attachment's other files (seed "sub_attachments", by id), each of its own type.
            val subAttachments = a.getAsJsonArray("sub_attachments")?.map { mapOf("id" to it.asString, "att_url" to file(it.asString)) }.orEmpty()
            return mapOf(
                "id" to id,
                "title" to a["title"].asString,
                "description" to a["description"]?.asString,
                "content_type" to type,
                "course_id" to lecture["course_id"].asString,
                "course_title" to lecture["course_title"].asString,
                "teacher_full_name" to teacher?.get("full_name")?.asString,
                "user_id" to teacher?.get("id")?.asString,
                "publish_date" to (a["publish_date"]?.asString ?: "2026-12-01 08:00:00"),
                "att_url" to (a["url"]?.asString?.takeIf { it.isNotEmpty() } ?: file(id)),
                "allow_download" to "1",
                "like_count" to likes.size,
                "i_likes" to (user["id"].asString in likes),
                "rate" to (if (rates.isEmpty()) null else "%.1f".format(java.util.Locale.US, rates.average())),
                "i_rated" to (ratings?.has(user["id"].asString) == true),
                "total_views" to (table("attachment_views")[id]?.asInt ?: 0),
                "sub_attachment" to subAttachments,
                "has_multi_attachment" to subAttachments.isNotEmpty(),
                // The requester's role, by which a student's or guardian's video may be saved offline.
                "roleId" to user["role_id"]?.asString
            )
        }

        attachmentOf = ::attachment

        // An attachment's file: a few bytes named after it.
        standIn.route("GET", "files/*") { call ->
            "file ${call.path.substringAfterLast('/')}"
        }

        standIn.route("GET", "$API/digital_library/get_digital_library") { call ->
            val user = user(call) ?: return@route fail("Unauthorized", 401)
            val type = call.param("type")
            val search = call.param("search")?.lowercase()
            val page = call.param("p")?.toIntOrNull() ?: 1
            val size = call.param("r")?.toIntOrNull() ?: 10
            // A guardian's request names the child whose classes are listed (as CourseRoutes).
            val student = call.param("child_id")?.let { child ->
                list("users").firstOrNull { it["id"].asString == child && user.getAsJsonArray("children")?.any { c -> c.asString == child } == true }
                    ?: return@route fail("Not found", 1004)
            } ?: user
            val found = attachments(student).filter { (a, lecture) ->
                val video = a["content_type"].asString in VIDEO_TYPES
                (type == null || type == "All" || (type == "Video") == video) &&
                    (call.param("course_id") == null || lecture["course_id"].asString == call.param("course_id")) &&
                    (search == null || a["title"].asString.lowercase().contains(search))
            }
            val pageItems = found.drop((page - 1) * size).take(size)
            if (pageItems.isEmpty()) return@route fail("No Results", 1004)
            ok(pageItems.map { (a, lecture) -> attachment(user, a, lecture) })
        }

        standIn.route("GET", "$API/attachments/get_attachment_details") { call ->
            val user = user(call) ?: return@route fail("Unauthorized", 401)
            val (a, lecture) = attachments(user).firstOrNull { it.first["id"].asString == call.param("attachment_id") }
                ?: return@route fail("You can not see this attachment", 1003)
            ok(attachment(user, a, lecture))
        }

        // A like, or taking it back when the user liked it already.
        standIn.route("POST", "$API/attachments/add_reaction") { call ->
            val user = user(call) ?: return@route fail("Unauthorized", 401)
            val id = call.param("attachment_id").orEmpty()
            if (attachments(user).none { it.first["id"].asString == id }) return@route fail("No such attachment", 1004)
            val likes = table("attachment_likes").getAsJsonArray(id) ?: JsonArray().also { table("attachment_likes").add(id, it) }
            val mine = likes.firstOrNull { it.asString == user["id"].asString }
            if (mine != null) likes.remove(mine) else likes.add(user["id"].asString)
            ok(null)
        }

        standIn.route("POST", "$API/ratings/add_rating") { call ->
            val user = user(call) ?: return@route fail("Unauthorized", 401)
            val id = call.param("attachment_id").orEmpty()
            val rate = call.param("rate")?.toDoubleOrNull()
            if (rate == null || rate !in 1.0..5.0) return@route fail("Choose from one to five stars", 1001)
            if (attachments(user).none { it.first["id"].asString == id }) return@route fail("No such attachment", 1004)
            val ratings = table("attachment_ratings").getAsJsonObject(id) ?: JsonObject().also { table("attachment_ratings").add(id, it) }
            ratings.addProperty(user["id"].asString, rate)
            ok(emptyMap<String, Any>())
        }

        standIn.route("POST", "$API/attachments/add_view") { call ->
            val user = user(call) ?: return@route fail("Unauthorized", 401)
            val id = call.param("attachment_id").orEmpty()
            if (attachments(user).none { it.first["id"].asString == id }) return@route fail("No such attachment", 1004)
            table("attachment_views").addProperty(id, (table("attachment_views")[id]?.asInt ?: 0) + 1)
            ok(null)
        }
    

        standIn.route("GET", "$API/attachments/get_attachment_comments") { call ->
            val user = user(call) ?: return@route fail("Unauthorized", 401)
            val id = call.param("attachment_id").orEmpty()
            if (attachments(user).none { it.first["id"].asString == id }) return@route fail("No such attachment", 1004)
            val page = call.param("p")?.toIntOrNull() ?: 1
            val size = call.param("r")?.toIntOrNull() ?: 10
            val comments = list("attachment_comments").filter { it["attachment_id"].asString == id }.reversed()
            ok(mapOf(
                "count" to comments.size,
                "comments" to comments.drop((page - 1) * size).take(size).map { comment ->
                    val writer = list("users").firstOrNull { it["id"].asString == comment["user_id"].asString }
                    mapOf(
                        "id" to comment["id"].asString,
                        "comment" to comment["comment"].asString,
                        "user_id" to comment["user_id"].asString,
                        "full_name" to writer?.get("full_name")?.asString,
                        "created" to comment["created"].asString
                    )
                }
            ))
        }

        standIn.route("POST", "$API/attachments/add_attachment_comment") { call ->
            val user = user(call) ?: return@route fail("Unauthorized", 401)
            val id = call.param("attachment_id").orEmpty()
            val text = call.param("comment").orEmpty()
            if (text.isBlank()) return@route fail("The comment is required", 1001)
            if (attachments(user).none { it.first["id"].asString == id }) return@route fail("No such attachment", 1004)
            val comments = standIn.state.getAsJsonArray("attachment_comments") ?: JsonArray().also { standIn.state.add("attachment_comments", it) }
            comments.add(JsonObject().apply {
                addProperty("id", "att-comment-${comments.size() + 1}")
                addProperty("attachment_id", id)
                addProperty("user_id", user["id"].asString)
                addProperty("comment", text)
                addProperty("created", "2026-12-14 08:00")
            })
            ok(null)
        }
    }
}
