/*
 * The API stand-in's courses endpoints (see ApiStandIn): the courses of a student's sections, a
 * teacher's courses as master teacher and as co-teacher, a course's preparations and its content
 * (its assignments, attachments, discussion rooms and virtual classrooms, of the course or of one
 * of its preparations, as the other routes store them).
 */
package com.dratelin.standin

import com.dratelin.standin.ApiStandIn.Companion.fail
import com.dratelin.standin.ApiStandIn.Companion.ok
import com.google.gson.JsonObject

object CourseRoutes {

    private const val API = "api.edu-platform.example/v2"

    fun register(standIn: ApiStandIn) {
        fun list(key: String): List<JsonObject> = standIn.state.getAsJsonArray(key)?.map { it.asJsonObject }.orEmpty()

        fun user(call: ApiStandIn.Call): JsonObject? {
            val token = call.headers["Authorization"]?.removePrefix("Bearer ") ?: return null
            val id = standIn.state.getAsJsonObject("sessions")?.get(token)?.asString ?: return null
            return list("users").firstOrNull { it["id"].asString == id }
        }

        // The student the request is about: the signed-in user, or the child a guardian names.
        fun student(call: ApiStandIn.Call): JsonObject? {
            val user = user(call) ?: return null
            val child = call.param("child_id") ?: return user
            val children = user.getAsJsonArray("children")?.map { it.asString }.orEmpty()
            return if (child in children) list("users").firstOrNull { it["id"].asString == child } else null
        }

        fun sectionIdsOf(student: JsonObject): List<String> =
            list("sections").filter { section -> section.getAsJsonArray("students").any { it.asString == student["id"].asString } }
                .map { it["id"].asString }

        fun coTeachers(lecture: JsonObject): List<String> =
            lecture.getAsJsonArray("co_teachers")?.map { it.asString }.orEmpty()

        // A course as the app reads it: a lecture is one section's class of a course.
        fun course(lecture: JsonObject): Map<String, Any?> {
            val teacher = lecture["teacher"]?.asString?.let { id -> list("users").firstOrNull { it["id"].asString == id } }
            val section = list("sections").firstOrNull { it["id"].asString == lecture["section_id"].asString }
            return mapOf(
                "id" to lecture["id"].asString,
                "lecture_id" to lecture["id"].asString,
                "course_id" to lecture["course_id"].asString,
                "course_title" to lecture["course_title"].asString,
                "teacher_user_id" to teacher?.get("id")?.asString,
                "full_name" to teacher?.get("full_name")?.asString,
                "level_title" to section?.get("name")?.asString
            )
        }

        // The lecture a request names, if the signed-in user (or the guardian's child) may see it.
        fun lectureFor(call: ApiStandIn.Call): JsonObject? {
            val user = user(call) ?: return null
            val lecture = list("courses").firstOrNull { it["id"].asString == call.param("lecture_id") } ?: return null
            val userId = user["id"].asString
            val student = student(call)
            return lecture.takeIf {
                it["teacher"]?.asString == userId || userId in coTeachers(it) ||
                    (student != null && it["section_id"].asString in sectionIdsOf(student))
            }
        }

        standIn.route("GET", "$API/courses/student_courses") { call ->
            val student = student(call) ?: return@route fail("Unauthorized", 401)
            val sections = sectionIdsOf(student)
            ok(list("courses").filter { it["section_id"].asString in sections }.map { course(it) })
        }

        standIn.route("GET", "$API/courses/teacher_courses") { call ->
            val user = user(call) ?: return@route fail("Unauthorized", 401)
            ok(list("courses").filter { it["teacher"]?.asString == user["id"].asString }.map { course(it) })
        }

        standIn.route("GET", "$API/courses/co_teacher_courses") { call ->
            val user = user(call) ?: return@route fail("Unauthorized", 401)
            ok(list("courses").filter { user["id"].asString in coTeachers(it) }.map { course(it) })
        }

        standIn.route("GET", "$API/preparations/course_preparations") { call ->
            val lecture = lectureFor(call) ?: return@route fail("Not found", 1004)
            ok(list("course_preparations").filter { it["lecture_id"].asString == lecture["id"].asString }.map {
                mapOf("id" to it["id"].asString, "title" to it["title"].asString)
            })
        }

        // A class's content: its assignments (exams and homeworks) given to its students, or to
        // the student alone, its materials, its videos and other files (what teachers add and the
        // library's), its discussion rooms and its virtual classrooms; with a preparation picked,
        // only what belongs to that preparation.
        standIn.route("GET", "$API/courses/course_content") { call ->
            val lecture = lectureFor(call) ?: return@route fail("You are not enrolled in this course", 1003)
            val viewer = student(call)!!
            val id = lecture["id"].asString
            val viewerId = viewer["id"].asString
            val teaches = lecture["teacher"]?.asString == viewerId || viewerId in coTeachers(lecture)
            val preparation = call.param("preparation_id")
            fun picked(item: JsonObject) = preparation == null || item["preparation_id"]?.asString == preparation
            fun member(item: JsonObject) = teaches || item.getAsJsonArray("students")?.any { it.asString == viewerId } == true
            fun video(item: JsonObject) = item["content_type"].asString in DigitalLibraryRoutes.VIDEO_TYPES
            fun attachments(key: String, keep: (JsonObject) -> Boolean = { true }) = list(key)
                .filter { it["lecture_id"].asString == id && picked(it) && keep(it) }
                .map { DigitalLibraryRoutes.attachmentOf(viewer, it, lecture) }
            val students = if (teaches) {
                list("sections").firstOrNull { it["id"].asString == lecture["section_id"].asString }
                    ?.getAsJsonArray("students")?.map { it.asString }.orEmpty()
            } else {
                listOf(viewerId)
            }
            val assignments = list("assignments").filter {
                it["course_id"].asString == lecture["course_id"].asString && picked(it) &&
                    AssignmentRoutes.audienceOf(it).any { student -> student in students }
            }
            ok(mapOf(
                "Attachments" to mapOf(
                    "materials" to attachments("course_materials"),
                    "videos" to attachments("course_videos") + attachments("library_attachments", ::video),
                    "others" to attachments("library_attachments") { !video(it) }
                ),
                "Assignments" to mapOf(
                    "exams" to assignments.filter { it["type"].asString == "exam" }.map { AssignmentRoutes.assignmentOf(it) },
                    "homeworks" to assignments.filter { it["type"].asString == "homework" }.map { AssignmentRoutes.assignmentOf(it) }
                ),
                "Discussion rooms" to list("discussion_rooms").filter {
                    picked(it) && member(it) && it.getAsJsonArray("lectures")?.any { lectureId -> lectureId.asString == id } == true
                }.map { DiscussionRoutes.roomOf(it) },
                "Vcrs" to list("vcrs").filter { picked(it) && member(it) }.map { VcrRoutes.classroomOf(it, viewer) }.filter {
                    it.getAsJsonArray("lectures")?.any { lectureEntry -> lectureEntry.asJsonObject["id"].asString == id } == true
                }
            ))
        }
    }
}
