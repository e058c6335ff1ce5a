/*
 * The API stand-in's class visits endpoints (see ApiStandIn): the assessments a visit is given,
 * the school's teachers, a teacher's lectures and a lecture's time slots, and a visit added by the
 * signed-in user (stored under "class_visits"), for each role whose drawer (the other roles') offers it.
 */
package com.dratelin.standin

import com.dratelin.standin.ApiStandIn.Companion.fail
import com.dratelin.standin.ApiStandIn.Companion.ok
import com.google.gson.JsonArray
import com.google.gson.JsonObject

object ClassVisitRoutes {

    private const val API = "api.edu-platform.example/v2/class_visits"
    private const val TEACHER = "4"
    // The roles with a drawer of their own (admin, guardian, teacher, student, driver, unknown); every
    // other role has the other roles' drawer, which offers the class visit.
    private val OWN_DRAWERS = setOf("2", "3", "4", "6", "21", "99")

    fun register(standIn: ApiStandIn) {
        fun list(key: String): List<JsonObject> = standIn.state.getAsJsonArray(key)?.map { it.asJsonObject }.orEmpty()

        // The signed-in user, the visitor, if the session's role has the other roles' drawer.
        fun visitor(call: ApiStandIn.Call): JsonObject? {
            val token = call.headers["Authorization"]?.removePrefix("Bearer ") ?: return null
            val sessions = standIn.state.getAsJsonObject("sessions") ?: return null
            val id = sessions[token]?.asString ?: return null
            if (sessions["$token.role"]?.asString in OWN_DRAWERS) return null
            return list("users").firstOrNull { it["id"].asString == id }
        }

        fun lecturesOf(teacherId: String?): List<JsonObject> = list("courses").filter { lecture ->
            lecture["teacher"]?.asString == teacherId || lecture.getAsJsonArray("co_teachers")?.any { it.asString == teacherId } == true
        }

        standIn.route("GET", "$API/assessments") { call ->
            visitor(call) ?: return@route fail("Unauthorized", 401)
            ok(list("class_visit_assessments"))
        }

        standIn.route("GET", "$API/teachers") { call ->
            val user = visitor(call) ?: return@route fail("Unauthorized", 401)
            ok(list("users").filter { teacher ->
                teacher["school_id"]?.asString == user["school_id"]?.asString &&
                    teacher.getAsJsonArray("roles")?.any { it.asString == TEACHER } == true
            }.map { mapOf("id" to it["id"].asString, "name" to it["full_name"]?.asString) })
        }

        standIn.route("GET", "$API/teacher_lectures") { call ->
            visitor(call) ?: return@route fail("Unauthorized", 401)
            ok(lecturesOf(call.param("teacher_id")).map { lecture ->
                val section = list("sections").firstOrNull { it["id"].asString == lecture["section_id"].asString }
                mapOf("id" to lecture["id"].asString, "title" to "${lecture["course_title"].asString} - ${section?.get("name")?.asString}")
            })
        }

        standIn.route("GET", "$API/timeslots") { call ->
            visitor(call) ?: return@route fail("Unauthorized", 401)
            val lecture = call.param("lecture_id")
            ok(list("attendance_timeslots").filter { slot -> slot.getAsJsonArray("lectures")?.any { it.asString == lecture } == true }
                .map { mapOf("id" to it["id"].asString, "title" to it["title"].asString) })
        }

        standIn.route("POST", "$API/add") { call ->
            val user = visitor(call) ?: return@route fail("Your role adds no class visits", 1003)
            val teacher = call.param("teacher_id")
            val lecture = lecturesOf(teacher).firstOrNull { it["id"].asString == call.param("lecture_id") }
                ?: return@route fail("Choose one of the teacher's classes", 1001)
            val assessment = list("class_visit_assessments").firstOrNull { it["id"].asString == call.param("assessment_id") }
                ?: return@route fail("Choose the assessment", 1001)
            val date = call.param("date")?.takeIf { it.isNotBlank() } ?: return@route fail("Choose the date", 1001)
            val slot = call.param("timeslot_id") ?: return@route fail("Choose the time slot", 1001)
            val visits = standIn.state.getAsJsonArray("class_visits") ?: JsonArray().also { standIn.state.add("class_visits", it) }
            visits.add(JsonObject().apply {
                addProperty("id", "visit-${visits.size() + 1}")
                addProperty("visitor", user["id"].asString)
                addProperty("teacher", teacher)
                addProperty("lecture_id", lecture["id"].asString)
                addProperty("assessment_id", assessment["id"].asString)
                addProperty("date", date)
                addProperty("timeslot_id", slot)
                addProperty("private", call.param("private") == "1")
            })
            ok(null, "Success")
        }
    }
}
