/*
 * The API stand-in's behaviours endpoints (see ApiStandIn): a student's (or a guardian's child's)
 * behaviours, or those a teacher recorded; the behaviour groups of a type, a group's behaviours and
 * actions; a teacher's lectures of a course and a lecture's students; and a behaviour recorded by
 * the teacher (stored under "behaviours", shown to the student when the teacher says so).
 */
package com.dratelin.standin

import com.dratelin.standin.ApiStandIn.Companion.fail
import com.dratelin.standin.ApiStandIn.Companion.ok
import com.google.gson.JsonArray
import com.google.gson.JsonObject

object BehaviourRoutes {

    private const val API = "api.edu-platform.example/v2/behaviors"
    private const val PAGE = 10

    fun register(standIn: ApiStandIn) {
        fun list(key: String): List<JsonObject> = standIn.state.getAsJsonArray(key)?.map { it.asJsonObject }.orEmpty()
        fun byId(key: String, id: String?): JsonObject? = list(key).firstOrNull { it["id"].asString == id }

        fun user(call: ApiStandIn.Call): JsonObject? {
            val token = call.headers["Authorization"]?.removePrefix("Bearer ") ?: return null
            val id = standIn.state.getAsJsonObject("sessions")?.get(token)?.asString ?: return null
            return byId("users", id)
        }

        fun teaches(userId: String, lecture: JsonObject): Boolean =
            lecture["teacher"]?.asString == userId || lecture.getAsJsonArray("co_teachers")?.any { it.asString == userId } == true

        fun behaviours(): JsonArray = standIn.state.getAsJsonArray("behaviours")
            ?: JsonArray().also { standIn.state.add("behaviours", it) }

        // A stored behaviour as the app reads it.
        fun view(record: JsonObject, viewerId: String): Map<String, Any?> {
            val item = byId("behaviour_items", record["behavior_id"].asString)
            val group = byId("behaviour_groups", item?.get("group")?.asString)
            val action = byId("behaviour_actions", record["action_id"]?.asString)
            val student = byId("users", record["student"].asString)
            val teacher = byId("users", record["created_by"].asString)
            val lecture = byId("courses", record["lecture_id"].asString)
            return mapOf(
                "id" to record["id"].asString,
                "behavior_id" to item?.get("id")?.asString,
                "behavior_title" to item?.get("title")?.asString,
                "behavior_group_id" to group?.get("id")?.asString,
                "behavior_group_title" to group?.get("title")?.asString,
                "behavior_group_type" to group?.get("type")?.asString,
                "behavior_point" to item?.get("points")?.asString,
                "positive" to if (group?.get("type")?.asString == "1") 1 else 0,
                "action_id" to action?.get("id")?.asString,
                "action_title" to action?.get("title")?.asString,
                "student_id" to student?.get("id")?.asString,
                "student_user_id" to student?.get("id")?.asString,
                "student_name" to student?.get("full_name")?.asString,
                "lecture_id" to lecture?.get("id")?.asString,
                "course_title" to lecture?.get("course_title")?.asString,
                "date" to record["date"].asString,
                "details" to record["details"]?.asString,
                "created_by" to teacher?.get("id")?.asString,
                "register_by_name" to teacher?.get("full_name")?.asString,
                "can_edit" to if (record["created_by"].asString == viewerId) 1 else 0,
                "show_to_student" to (record["show_to_student"]?.asBoolean == true),
                "show_to_guardian" to (record["show_to_guardian"]?.asBoolean == true)
            )
        }

        standIn.route("GET", "$API/user_behaviors") { call ->
            val user = user(call) ?: return@route fail("Unauthorized", 401)
            val userId = user["id"].asString
            val child = call.param("child_id")
            val studentId = child?.takeIf { id -> user.getAsJsonArray("children")?.any { it.asString == id } == true } ?: userId
            val isTeacher = call.param("is_teacher") != null
            val search = call.param("search")?.lowercase()
            val filter = call.param("filter")
            val page = call.param("p")?.toIntOrNull() ?: 1
            val rows = behaviours().map { it.asJsonObject }
                .filter {
                    if (isTeacher) it["created_by"].asString == userId
                    else it["student"].asString == studentId &&
                        (if (child != null) it["show_to_guardian"]?.asBoolean == true else it["show_to_student"]?.asBoolean == true)
                }
                .filter { record ->
                    val course = call.param("course_id") ?: return@filter true
                    byId("courses", record["lecture_id"].asString)?.get("course_id")?.asString == course
                }
                .sortedByDescending { it["date"].asString }
                .map { view(it, userId) }
                .filter { filter == null || it["behavior_group_type"] == filter }
                .filter { search == null || (it["behavior_title"] as String?)?.lowercase()?.contains(search) == true }
            ok(rows.drop((page - 1) * PAGE).take(PAGE))
        }

        standIn.route("GET", "$API/groups") { call ->
            user(call) ?: return@route fail("Unauthorized", 401)
            ok(list("behaviour_groups").filter { it["type"].asString == call.param("type") }
                .map { mapOf("id" to it["id"].asString, "title" to it["title"].asString) })
        }

        standIn.route("GET", "$API/group_behaviors") { call ->
            user(call) ?: return@route fail("Unauthorized", 401)
            val group = byId("behaviour_groups", call.param("group_id")) ?: return@route fail("Not found", 1004)
            fun of(key: String) = list(key).filter { it["group"].asString == group["id"].asString }
                .map { mapOf("id" to it["id"].asString, "title" to it["title"].asString) }
            ok(mapOf("behaviors" to of("behaviour_items"), "actions" to of("behaviour_actions")))
        }

        standIn.route("GET", "$API/course_lectures") { call ->
            val userId = user(call)?.get("id")?.asString ?: return@route fail("Unauthorized", 401)
            ok(mapOf("lectures" to list("courses")
                .filter { it["course_id"].asString == call.param("course_id") && teaches(userId, it) }
                .map { lecture ->
                    val section = byId("sections", lecture["section_id"].asString)
                    mapOf("id" to lecture["id"].asString, "title" to section?.get("name")?.asString)
                }))
        }

        standIn.route("GET", "$API/lecture_students") { call ->
            val userId = user(call)?.get("id")?.asString ?: return@route fail("Unauthorized", 401)
            val lecture = byId("courses", call.param("lecture_id"))?.takeIf { teaches(userId, it) }
                ?: return@route fail("Not found", 1004)
            val students = byId("sections", lecture["section_id"].asString)?.getAsJsonArray("students")
                ?.mapNotNull { id -> byId("users", id.asString) }.orEmpty()
            ok(mapOf("students" to students.map {
                mapOf(
                    "id" to it["id"].asString,
                    "name" to it["full_name"]?.asString,
                    "full_name" to it["full_name"]?.asString,
                    "student_behavior_id" to it["id"].asString
                )
            }))
        }

        standIn.route("POST", "$API/add") { call ->
            val userId = user(call)?.get("id")?.asString ?: return@route fail("Unauthorized", 401)
            val lecture = byId("courses", call.param("lecture_id"))?.takeIf { teaches(userId, it) }
                ?: return@route fail("Choose one of your classes", 1001)
            val student = call.param("student_id")
                ?.takeIf { id -> byId("sections", lecture["section_id"].asString)?.getAsJsonArray("students")?.any { it.asString == id } == true }
                ?: return@route fail("Choose a student of the class", 1001)
            val item = byId("behaviour_items", call.param("behavior_id")) ?: return@route fail("Choose the behaviour", 1001)
            val date = call.param("date")?.takeIf { it.isNotBlank() } ?: return@route fail("Choose the date", 1001)
            val record = JsonObject().apply {
                addProperty("id", "b-${behaviours().size() + 1}")
                addProperty("student", student)
                addProperty("lecture_id", lecture["id"].asString)
                addProperty("behavior_id", item["id"].asString)
                call.param("action_id")?.let { addProperty("action_id", it) }
                addProperty("date", date)
                addProperty("details", call.param("details"))
                addProperty("created_by", userId)
                addProperty("show_to_student", call.param("show_to_student") == "1")
                addProperty("show_to_guardian", call.param("show_to_guardian") == "1")
            }
            behaviours().add(record)
            ok(null, "Success")
        }
    }
}
