/*
 * The API stand-in's attendance endpoints (see ApiStandIn): a teacher's (or co-teacher's; an advisor
 * edits every lecture of the school) courses
 * and their sections, a lecture's time slots (and the school's, one of which can be added to a
 * lecture), a section's students with their status for a day and time slot, a status set for a
 * student, a student's leave with permission for a day (with its document), and a student's
 * absences with their filters.
 */
package com.dratelin.standin

import com.dratelin.standin.ApiStandIn.Companion.fail
import com.dratelin.standin.ApiStandIn.Companion.ok
import com.google.gson.JsonArray
import com.google.gson.JsonObject

object AttendanceRoutes {

    private const val API = "api.edu-platform.example/v2/attendance"
    private const val ABSENCES_PAGE = 10
    private val ADVISORS = setOf("8", "12")

    fun register(standIn: ApiStandIn) {
        fun list(key: String): List<JsonObject> = standIn.state.getAsJsonArray(key)?.map { it.asJsonObject }.orEmpty()

        fun user(call: ApiStandIn.Call): JsonObject? {
            val token = call.headers["Authorization"]?.removePrefix("Bearer ") ?: return null
            val id = standIn.state.getAsJsonObject("sessions")?.get(token)?.asString ?: return null
            return list("users").firstOrNull { it["id"].asString == id }
        }

        fun coTeachers(lecture: JsonObject): List<String> =
            lecture.getAsJsonArray("co_teachers")?.map { it.asString }.orEmpty()

        // Managers and floor supervisors (the advisors who edit attendance) reach every lecture of
        // their school as its teacher does.
        fun advises(userId: String, lecture: JsonObject): Boolean {
            val user = list("users").firstOrNull { it["id"].asString == userId } ?: return false
            val school = list("sections").firstOrNull { it["id"].asString == lecture["section_id"].asString }?.get("school_id")?.asString
            return user.getAsJsonArray("roles")?.any { it.asString in ADVISORS } == true && school == user["school_id"]?.asString
        }

        fun teaches(userId: String, lecture: JsonObject, coTeacher: Boolean): Boolean =
            if (coTeacher) userId in coTeachers(lecture) else lecture["teacher"]?.asString == userId || advises(userId, lecture)

        fun section(id: String?): JsonObject? = list("sections").firstOrNull { it["id"].asString == id }

        fun course(lecture: JsonObject) = mapOf(
            "id" to lecture["id"].asString,
            "lecture_id" to lecture["id"].asString,
            "course_id" to lecture["course_id"].asString,
            "course_title" to lecture["course_title"].asString,
            "level_title" to section(lecture["section_id"].asString)?.get("name")?.asString
        )

        fun sections(call: ApiStandIn.Call, coTeacher: Boolean): List<Map<String, String?>>? {
            val userId = user(call)?.get("id")?.asString ?: return null
            return list("courses").filter { it["course_id"].asString == call.param("course_id") && teaches(userId, it, coTeacher) }
                .map {
                    mapOf(
                        "section_id" to it["section_id"].asString,
                        "section_title" to section(it["section_id"].asString)?.get("name")?.asString,
                        "lecture_id" to it["id"].asString
                    )
                }
        }

        // The lecture a request names, if the signed-in user teaches or co-teaches it.
        fun lectureFor(call: ApiStandIn.Call): JsonObject? {
            val userId = user(call)?.get("id")?.asString ?: return null
            return list("courses").firstOrNull { it["id"].asString == call.param("lecture_id") }
                ?.takeIf { teaches(userId, it, false) || teaches(userId, it, true) }
        }

        fun slot(lectureOrAll: (JsonObject) -> Boolean) = list("attendance_timeslots").filter(lectureOrAll)
            .map { mapOf("id" to it["id"].asString, "title" to it["title"].asString) }

        fun slotLectures(slot: JsonObject): List<String> = slot.getAsJsonArray("lectures")?.map { it.asString }.orEmpty()

        fun records(): JsonArray = standIn.state.getAsJsonArray("attendance")
            ?: JsonArray().also { standIn.state.add("attendance", it) }

        standIn.route("GET", "$API/teacher_courses") { call ->
            val userId = user(call)?.get("id")?.asString ?: return@route fail("Unauthorized", 401)
            ok(list("courses").filter { teaches(userId, it, false) }.map { course(it) })
        }

        standIn.route("GET", "$API/co_teacher_courses") { call ->
            val userId = user(call)?.get("id")?.asString ?: return@route fail("Unauthorized", 401)
            ok(list("courses").filter { teaches(userId, it, true) }.map { course(it) })
        }

        standIn.route("GET", "$API/course_sections") { call ->
            ok(sections(call, false) ?: return@route fail("Unauthorized", 401))
        }

        standIn.route("GET", "$API/co_teacher_sections") { call ->
            ok(mapOf("sections" to (sections(call, true) ?: return@route fail("Unauthorized", 401))))
        }

        standIn.route("GET", "$API/lecture_timeslots") { call ->
            val lecture = lectureFor(call) ?: return@route fail("Not found", 1004)
            ok(slot { lecture["id"].asString in slotLectures(it) })
        }

        standIn.route("GET", "$API/timeslots") { call ->
            user(call) ?: return@route fail("Unauthorized", 401)
            ok(slot { true })
        }

        standIn.route("POST", "$API/add_lecture_timeslot") { call ->
            val lecture = lectureFor(call) ?: return@route fail("Not found", 1004)
            val slot = list("attendance_timeslots").firstOrNull { it["id"].asString == call.param("timeslot_id") }
                ?: return@route fail("Choose a time slot", 1001)
            if (lecture["id"].asString !in slotLectures(slot)) slot.getAsJsonArray("lectures").add(lecture["id"].asString)
            ok(null, "Success")
        }

        standIn.route("GET", "$API/students") { call ->
            val lecture = lectureFor(call) ?: return@route fail("Not found", 1004)
            val date = call.param("date")
            val slot = call.param("timeslot_id") ?: return@route fail("Choose a time slot", 1001)
            val sectionIds = call.query.filterKeys { it.startsWith("section_id") }.values.ifEmpty { listOf(lecture["section_id"].asString) }
            val page = call.param("p")?.toIntOrNull() ?: 1
            val rows = call.param("r")?.toIntOrNull() ?: 20
            val students = sectionIds.flatMap { id -> section(id)?.getAsJsonArray("students")?.map { it.asString }.orEmpty() }
                .mapNotNull { id -> list("users").firstOrNull { it["id"].asString == id } }
                .map { student ->
                    val record = records().map { it.asJsonObject }.lastOrNull {
                        it["student"].asString == student["id"].asString && it["lecture_id"].asString == lecture["id"].asString &&
                            it["date"].asString == date && it["timeslot_id"].asString == slot
                    }
                    mapOf(
                        "id" to student["id"].asString,
                        "full_name" to student["full_name"]?.asString,
                        "absence_status" to record?.get("status")?.asString
                    )
                }
            ok(students.drop((page - 1) * rows).take(rows))
        }

        standIn.route("POST", "$API/change_status") { call ->
            val lecture = lectureFor(call) ?: return@route fail("Not found", 1004)
            val student = call.param("student_id") ?: return@route fail("Choose a student", 1001)
            val status = call.param("status")?.takeIf { it in setOf("PRESENT", "ABSENT", "LATE", "EXCUSED") }
                ?: return@route fail("Unknown status", 1001)
            val date = call.param("date") ?: return@route fail("Choose a date", 1001)
            val slot = call.param("timeslot_id") ?: return@route fail("Choose a time slot", 1001)
            val existing = records().map { it.asJsonObject }.lastOrNull {
                it["student"].asString == student && it["lecture_id"].asString == lecture["id"].asString &&
                    it["date"].asString == date && it["timeslot_id"].asString == slot
            }
            val record = existing ?: JsonObject().apply {
                addProperty("id", "att-${records().size() + 1}")
                addProperty("student", student)
                addProperty("lecture_id", lecture["id"].asString)
                addProperty("date", date)
                addProperty("timeslot_id", slot)
                records().add(this)
            }
            record.addProperty("status", status)
            record.addProperty("excused", status == "EXCUSED")
            ok(null, "Success")
        }

        // Leave with permission: the student's records of the day in the section's lectures (those
        // the user teaches or advises) take the status and keep the document's name.
        standIn.route("POST", "$API/leave_with_permission") { call ->
            val userId = user(call)?.get("id")?.asString ?: return@route fail("Unauthorized", 401)
            val student = call.param("student_id") ?: return@route fail("Choose a student", 1001)
            val document = call.param("attachment")?.takeIf { it.isNotBlank() } ?: return@route fail("Attach the permission document", 1001)
            val lectures = list("courses").filter { it["section_id"].asString == call.param("section_id") && teaches(userId, it, false) }
                .map { it["id"].asString }
            val day = records().map { it.asJsonObject }.filter {
                it["student"].asString == student && it["date"].asString == call.param("date") && it["lecture_id"].asString in lectures
            }
            if (day.isEmpty()) return@route fail("No attendance of the student was taken on this day", 1004)
            day.forEach {
                it.addProperty("status", "LEFT_WITH_PERMISSION")
                it.addProperty("excused", true)
                it.addProperty("document", document)
            }
            ok(null, "Success")
        }

        // The signed-in student's absences and latenesses, newest first; quick_key keeps one
        // status, filter_key "1" the excused and "0" the unexcused ones.
        standIn.route("GET", "$API/student_absences") { call ->
            val userId = user(call)?.get("id")?.asString ?: return@route fail("Unauthorized", 401)
            val quick = call.param("quick_key")?.takeIf { it.isNotEmpty() }
            val excused = call.param("filter_key")?.takeIf { it.isNotEmpty() }?.let { it == "1" }
            val page = call.param("p")?.toIntOrNull() ?: 1
            val absences = records().map { it.asJsonObject }
                .filter { it["student"].asString == userId && it["status"].asString != "PRESENT" }
                .filter { quick == null || it["status"].asString == quick }
                .filter { excused == null || (it["excused"]?.asBoolean ?: false) == excused }
                .sortedByDescending { it["date"].asString }
                .map { record ->
                    val lecture = list("courses").firstOrNull { it["id"].asString == record["lecture_id"].asString }
                    val slot = list("attendance_timeslots").firstOrNull { it["id"].asString == record["timeslot_id"].asString }
                    mapOf(
                        "id" to record["id"].asString,
                        "course_title" to lecture?.get("course_title")?.asString,
                        "date" to record["date"].asString,
                        "timeslot_title" to slot?.get("title")?.asString,
                        "status" to record["status"].asString.lowercase().replace('_', ' ').replaceFirstChar { it.uppercase() },
                        "excused" to if (record["excused"]?.asBoolean == true) "Excused" else "Unexcused",
                        "comment" to record["comment"]?.asString
                    )
                }
            ok(absences.drop((page - 1) * ABSENCES_PAGE).take(ABSENCES_PAGE))
        }
    }
}
