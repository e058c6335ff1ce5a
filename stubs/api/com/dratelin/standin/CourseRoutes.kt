/*
 * The API stand-in's courses endpoints (see ApiStandIn): the courses of a student's sections, a
 * teacher's courses as master teacher and as co-teacher, a course's preparations and its content
 * (the materials and videos of the course, or of one of its preparations).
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

        standIn.route("GET", "$API/courses/course_content") { call ->
            val lecture = lectureFor(call) ?: return@route fail("You are not enrolled in this course", 1003)
            val preparation = call.param("preparation_id")
            fun content(key: String) = list(key).filter {
                it["lecture_id"].asString == lecture["id"].asString &&
                    (preparation == null || it["preparation_id"].asString == preparation)
            }.map {
                mapOf(
                    "id" to it["id"].asString,
                    "title" to it["title"].asString,
                    "content_type" to it["content_type"].asString,
                    "course_id" to lecture["course_id"].asString,
                    "course_title" to lecture["course_title"].asString
                )
            }
            ok(mapOf(
                "Attachments" to mapOf("materials" to content("course_materials"), "videos" to content("course_videos"), "others" to emptyList<Any>()),
                "Assignments" to mapOf("exams" to emptyList<Any>(), "homeworks" to emptyList<Any>()),
                "Discussion rooms" to emptyList<Any>(),
                "Vcrs" to emptyList<Any>()
            ))
        }
    }
}
