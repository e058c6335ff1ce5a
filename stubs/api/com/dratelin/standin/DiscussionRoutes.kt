/*
 * The API stand-in's discussion rooms endpoints (see ApiStandIn): a teacher's rooms and a student's
 * rooms as member, the students (with their classes) a teacher can add to a room, adding, editing,
 * closing and deleting a room, and the posts and comments of a room.
 */
package com.dratelin.standin

import com.dratelin.standin.ApiStandIn.Companion.fail
import com.dratelin.standin.ApiStandIn.Companion.ok
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object DiscussionRoutes {

    private const val API = "api.edu-platform.example/v2/discussions"
    private const val PAGE_SIZE = 10

    /** A room as the app reads it (also the course content's, CourseRoutes). */
    lateinit var roomOf: (room: JsonObject) -> Map<String, Any?>
        private set

    fun register(standIn: ApiStandIn) {
        fun list(key: String): List<JsonObject> = standIn.state.getAsJsonArray(key)?.map { it.asJsonObject }.orEmpty()

        fun array(key: String): JsonArray =
            standIn.state.getAsJsonArray(key) ?: JsonArray().also { standIn.state.add(key, it) }

        fun user(call: ApiStandIn.Call): JsonObject? {
            val token = call.headers["Authorization"]?.removePrefix("Bearer ") ?: return null
            val id = standIn.state.getAsJsonObject("sessions")?.get(token)?.asString ?: return null
            return list("users").firstOrNull { it["id"].asString == id }
        }

        // Whose rooms are read: the user, or the child a guardian's request names.
        fun readerId(call: ApiStandIn.Call): String? {
            val user = user(call) ?: return null
            val child = call.param("child_id")
            return if (user["children"]?.asJsonArray?.any { it.asString == child } == true) child else user["id"].asString
        }

        fun userById(id: String?): JsonObject? = list("users").firstOrNull { it["id"].asString == id }

        fun ids(value: JsonObject, key: String): List<String> = value.getAsJsonArray(key)?.map { it.asString }.orEmpty()

        fun now(): String = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ENGLISH).format(Date())

        fun nextId(prefix: String, key: String): String = "$prefix-${list(key).size + 1}-${System.nanoTime() % 100000}"

        fun page(call: ApiStandIn.Call, items: List<Any>): List<Any> {
            val page = call.param("page")?.toIntOrNull() ?: 1
            return items.drop((page - 1) * PAGE_SIZE).take(PAGE_SIZE)
        }

        fun isOwner(room: JsonObject, userId: String) = room["creator"].asString == userId

        // A room the user may read: the teacher who opened it, or one of its members.
        fun roomFor(call: ApiStandIn.Call, roomId: String?): JsonObject? {
            val userId = readerId(call) ?: return null
            return list("discussion_rooms").firstOrNull {
                it["id"].asString == roomId && (isOwner(it, userId) || userId in ids(it, "students"))
            }
        }

        fun postFor(call: ApiStandIn.Call, postId: String?): Pair<JsonObject, JsonObject>? {
            val post = list("discussion_posts").firstOrNull { it["id"].asString == postId } ?: return null
            val room = roomFor(call, post["room_id"].asString) ?: return null
            return post to room
        }

        // The classes a teacher teaches, each with the students of its section.
        fun lecturesOf(teacherId: String): List<JsonObject> =
            list("courses").filter { it["teacher"]?.asString == teacherId || teacherId in ids(it, "co_teachers") }

        fun sectionStudents(lecture: JsonObject): List<String> =
            list("sections").firstOrNull { it["id"].asString == lecture["section_id"].asString }
                ?.let { ids(it, "students") }.orEmpty()

        fun lectureTitle(lecture: JsonObject): String {
            val section = list("sections").firstOrNull { it["id"].asString == lecture["section_id"].asString }
            return "${lecture["course_title"].asString} - ${section?.get("name")?.asString.orEmpty()}"
        }

        // The students of the teacher's classes (or only those named), each with the classes of his that
        // they take; a class is selected when it is one of roomLectures (a room's classes).
        fun studentsOf(teacherId: String, only: List<String>? = null, roomLectures: List<String> = emptyList()): List<Map<String, Any?>> {
            val lectures = lecturesOf(teacherId)
            return lectures.flatMap { sectionStudents(it) }.distinct()
                .filter { only == null || it in only }
                .map { studentId ->
                    mapOf(
                        "id" to studentId,
                        "full_name" to userById(studentId)?.get("full_name")?.asString,
                        "lectures" to lectures.filter { studentId in sectionStudents(it) }
                            .map { mapOf("id" to it["id"].asString, "title" to lectureTitle(it), "selected" to (it["id"].asString in roomLectures)) }
                    )
                }
        }

        fun room(room: JsonObject): Map<String, Any?> {
            val creator = userById(room["creator"].asString)
            return mapOf(
                "id" to room["id"].asString,
                "title" to room["title"].asString,
                "instructions" to room["instructions"]?.asString,
                "hide_comments" to (room["hide_comments"]?.asBoolean ?: false),
                "full_name" to creator?.get("full_name")?.asString,
                "creator_id" to creator?.get("id")?.asString,
                "created" to room["created"]?.asString,
                "posts_count" to list("discussion_posts").count { it["room_id"].asString == room["id"].asString }
            )
        }

        roomOf = ::room

        fun comments(postId: String) = list("discussion_comments").filter { it["post_id"].asString == postId }

        // Writes the room's fields from an add or edit request; the members are the students
        // named and the students of the classes named.
        fun fill(room: JsonObject, call: ApiStandIn.Call, teacherId: String) {
            val lectures = call.param("lectures").orEmpty().split(",").filter { it.isNotBlank() }
            val named = call.param("students").orEmpty().split(",").filter { it.isNotBlank() }
            val taught = lecturesOf(teacherId).filter { it["id"].asString in lectures }
            val members = (named + taught.flatMap { sectionStudents(it) }).distinct()
            room.addProperty("title", call.param("title"))
            room.addProperty("instructions", call.param("instructions"))
            room.addProperty("hide_comments", call.param("hide_comments") == "1")
            room.add("lectures", JsonArray().apply { taught.forEach { add(it["id"].asString) } })
            room.add("students", JsonArray().apply { members.forEach { add(it) } })
        }

        standIn.route("GET", "$API/rooms") { call ->
            val userId = readerId(call) ?: return@route fail("Unauthorized", 401)
            val search = call.param("search").orEmpty()
            val rooms = list("discussion_rooms")
                .filter { isOwner(it, userId) || userId in ids(it, "students") }
                .filter { it["title"].asString.contains(search, ignoreCase = true) }
                .sortedByDescending { it["created"]?.asString }
                .map { room(it) }
            ok(page(call, rooms))
        }

        standIn.route("GET", "$API/students") { call ->
            val userId = user(call)?.get("id")?.asString ?: return@route fail("Unauthorized", 401)
            ok(studentsOf(userId))
        }

        standIn.route("POST", "$API/add_room") { call ->
            val userId = user(call)?.get("id")?.asString ?: return@route fail("Unauthorized", 401)
            if (call.param("title").isNullOrBlank()) return@route fail("The room's title is required", 1010)
            val room = JsonObject().apply {
                addProperty("id", nextId("room", "discussion_rooms"))
                addProperty("creator", userId)
                addProperty("created", now())
                addProperty("closed", false)
            }
            fill(room, call, userId)
            if (ids(room, "students").isEmpty()) return@route fail("Choose the room's students", 1011)
            array("discussion_rooms").add(room)
            ok(null, "The room was added")
        }

        standIn.route("POST", "$API/edit_room") { call ->
            val userId = user(call)?.get("id")?.asString ?: return@route fail("Unauthorized", 401)
            val room = roomFor(call, call.param("room_id"))?.takeIf { isOwner(it, userId) }
                ?: return@route fail("Not found", 1004)
            fill(room, call, userId)
            ok(null, "The room was saved")
        }

        standIn.route("POST", "$API/delete_room") { call ->
            val userId = user(call)?.get("id")?.asString ?: return@route fail("Unauthorized", 401)
            val room = roomFor(call, call.param("room_id"))?.takeIf { isOwner(it, userId) }
                ?: return@route fail("Not found", 1004)
            array("discussion_rooms").remove(room)
            ok(null)
        }

        standIn.route("GET", "$API/room_details") { call ->
            val userId = user(call)?.get("id")?.asString ?: return@route fail("Unauthorized", 401)
            val room = roomFor(call, call.param("room_id")) ?: return@route fail("Not found", 1004)
            ok(mapOf(
                "id" to room["id"].asString,
                "title" to room["title"].asString,
                "instructions" to room["instructions"]?.asString,
                "hide_comments" to (room["hide_comments"]?.asBoolean ?: false),
                "closed" to (room["closed"]?.asBoolean ?: false),
                "approved" to (room["approved"]?.asBoolean ?: false),
                "students" to if (isOwner(room, userId)) studentsOf(userId, ids(room, "students"), ids(room, "lectures")) else emptyList()
            ))
        }

        standIn.route("POST", "$API/room_settings") { call ->
            val userId = user(call)?.get("id")?.asString ?: return@route fail("Unauthorized", 401)
            val room = roomFor(call, call.param("room_id"))?.takeIf { isOwner(it, userId) }
                ?: return@route fail("Not found", 1004)
            room.addProperty("closed", call.param("closed") == "1")
            room.addProperty("approved", call.param("approve") == "1")
            ok(null)
        }

        standIn.route("GET", "$API/posts") { call ->
            val room = roomFor(call, call.param("room_id")) ?: return@route fail("Not found", 1004)
            val search = call.param("search").orEmpty()
            val posts = list("discussion_posts")
                .filter { it["room_id"].asString == room["id"].asString }
                .filter { it["content"].asString.contains(search, ignoreCase = true) }
                .sortedByDescending { it["created"].asString }
                .map { post ->
                    val creator = userById(post["creator"].asString)
                    mapOf(
                        "id" to post["id"].asString,
                        "full_name" to creator?.get("full_name")?.asString,
                        "creator_id" to creator?.get("id")?.asString,
                        "content" to post["content"].asString,
                        "created" to post["created"].asString,
                        "comments_count" to comments(post["id"].asString).size,
                        "approved" to (post["approved"]?.asBoolean ?: false)
                    )
                }
            ok(page(call, posts))
        }

        standIn.route("POST", "$API/add_post") { call ->
            val userId = user(call)?.get("id")?.asString ?: return@route fail("Unauthorized", 401)
            val room = roomFor(call, call.param("room_id")) ?: return@route fail("Not found", 1004)
            if (room["closed"]?.asBoolean == true) return@route fail("The room is closed", 1012)
            val content = call.param("content")
            if (content.isNullOrBlank()) return@route fail("The post's text is required", 1010)
            array("discussion_posts").add(JsonObject().apply {
                addProperty("id", nextId("post", "discussion_posts"))
                addProperty("room_id", room["id"].asString)
                addProperty("creator", userId)
                addProperty("content", content)
                addProperty("created", now())
                addProperty("approved", false)
            })
            ok(null, "Your post was added")
        }

        standIn.route("POST", "$API/delete_post") { call ->
            val userId = user(call)?.get("id")?.asString ?: return@route fail("Unauthorized", 401)
            val id = call.param("post_id")
            val comment = list("discussion_comments").firstOrNull { it["id"].asString == id }
            val postId = comment?.get("post_id")?.asString ?: id
            val (post, room) = postFor(call, postId) ?: return@route fail("Not found", 1004)
            val target = comment ?: post
            if (target["creator"].asString != userId && !isOwner(room, userId)) return@route fail("Not allowed", 1005)
            if (comment != null) array("discussion_comments").remove(comment) else array("discussion_posts").remove(post)
            ok(null)
        }

        standIn.route("POST", "$API/approve") { call ->
            val userId = user(call)?.get("id")?.asString ?: return@route fail("Unauthorized", 401)
            val id = call.param("id")
            val comment = list("discussion_comments").firstOrNull { it["id"].asString == id }
            val (post, room) = postFor(call, comment?.get("post_id")?.asString ?: id) ?: return@route fail("Not found", 1004)
            if (!isOwner(room, userId)) return@route fail("Not allowed", 1005)
            (comment ?: post).addProperty("approved", call.param("approve") == "1")
            ok(null)
        }

        standIn.route("GET", "$API/comments") { call ->
            val (post, _) = postFor(call, call.param("post_id")) ?: return@route fail("Not found", 1004)
            val all = comments(post["id"].asString).sortedByDescending { it["created"].asString }.map { comment ->
                val creator = userById(comment["creator"].asString)
                mapOf(
                    "id" to comment["id"].asString,
                    "first_name" to creator?.get("full_name")?.asString,
                    "creator_id" to creator?.get("id")?.asString,
                    "content" to comment["content"].asString,
                    "created" to comment["created"].asString,
                    "approved" to (comment["approved"]?.asBoolean ?: false)
                )
            }
            ok(mapOf("comments" to page(call, all)))
        }

        standIn.route("POST", "$API/add_comment") { call ->
            val userId = user(call)?.get("id")?.asString ?: return@route fail("Unauthorized", 401)
            val (post, room) = postFor(call, call.param("post_id")) ?: return@route fail("Not found", 1004)
            if (room["closed"]?.asBoolean == true) return@route fail("The room is closed", 1012)
            val content = call.param("content")
            if (content.isNullOrBlank()) return@route fail("The comment's text is required", 1010)
            array("discussion_comments").add(JsonObject().apply {
                addProperty("id", nextId("comment", "discussion_comments"))
                addProperty("post_id", post["id"].asString)
                addProperty("creator", userId)
                addProperty("content", content)
                addProperty("created", now())
                addProperty("approved", false)
            })
            ok(null)
        }
    }
}
