/*
 * The API stand-in's virtual classroom endpoints (see ApiStandIn): the students' and teachers'
 * classroom lists (the "vcrs" of the stored state), joining and recordings, the vendors and their
 * set-up, the school's teachers, a teacher's lectures with time slots and preparations, and
 * adding, editing and deleting a classroom.
 */
package com.dratelin.standin

import com.dratelin.standin.ApiStandIn.Companion.fail
import com.dratelin.standin.ApiStandIn.Companion.ok
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

object VcrRoutes {

    private const val API = "api.edu-platform.example/v2"
    private const val ADMIN = "2"
    private const val TEACHER = "4"
    private const val PAGE_SIZE = 10
    private val STARTING_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")
    private val FORM_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm")

    /** A classroom as the app reads it, seen by a user (also the course content's, CourseRoutes). */
    lateinit var classroomOf: (vcr: JsonObject, viewer: JsonObject?) -> JsonObject
        private set

    fun register(standIn: ApiStandIn) {
        fun list(key: String): List<JsonObject> = standIn.state.getAsJsonArray(key)?.map { it.asJsonObject }.orEmpty()

        fun signedIn(call: ApiStandIn.Call): JsonObject? {
            val token = call.headers["Authorization"]?.removePrefix("Bearer ") ?: return null
            val id = standIn.state.getAsJsonObject("sessions")?.get(token)?.asString ?: return null
            return list("users").firstOrNull { it["id"].asString == id }
        }

        fun user(id: String?): JsonObject? = list("users").firstOrNull { it["id"].asString == id }

        fun vendor(id: String?): JsonObject? = list("vcr_vendors").firstOrNull { it["id"].asString == id }

        // A lecture (a course's class in a section) that the teacher teaches or co-teaches.
        fun lecturesOf(teacherId: String?): List<JsonObject> = list("courses").filter { lecture ->
            lecture["teacher"]?.asString == teacherId || lecture.getAsJsonArray("co_teachers").any { it.asString == teacherId }
        }

        fun lectureTitle(lecture: JsonObject): String {
            val section = list("sections").firstOrNull { it["id"].asString == lecture["section_id"].asString }
            return "${lecture["course_title"].asString} - ${section?.get("name")?.asString.orEmpty()}"
        }

        // Seeded classrooms keep only a state; their time is then set by it.
        fun startingTime(vcr: JsonObject): String = vcr["starting_time"]?.asString ?: when (vcr["state"].asString) {
            "ended" -> LocalDate.now().minusDays(1).atTime(10, 0)
            "live" -> LocalDate.now().atTime(9, 0)
            else -> LocalDate.now().plusDays(1).atTime(11, 0)
        }.format(STARTING_TIME)

        // The classroom as the app reads it (VcrResponse), seen by [viewer].
        fun answer(vcr: JsonObject, viewer: JsonObject?): JsonObject {
            val teacherId = vcr["teacher_id"].asString
            val vendor = vendor(vcr["vendor_id"]?.asString ?: "1")
            // A seeded classroom names only its course: its lectures are the teacher's of that course.
            val lectures = vcr.getAsJsonArray("lectures")?.map { it.asJsonObject }
                ?: lecturesOf(teacherId).filter { it["course_title"].asString == vcr["course_title"].asString }.map { lecture ->
                    JsonObject().apply {
                        addProperty("id", lecture["id"].asString)
                        addProperty("title", lectureTitle(lecture))
                    }
                }
            return JsonObject().apply {
                addProperty("id", vcr["id"].asString)
                addProperty("session_code", vcr["id"].asString)
                addProperty("title", vcr["title"].asString)
                addProperty("state", vcr["state"].asString)
                addProperty("human_date", vcr["human_date"]?.asString)
                addProperty("starting_time", startingTime(vcr))
                addProperty("duration", vcr["duration"]?.asString ?: "45")
                addProperty("sharing_status", vcr["sharing_status"]?.asString ?: "1")
                addProperty("link", (vcr["link"] ?: vcr["session_url"])?.asString)
                addProperty("passcode", vcr["passcode"]?.asString)
                addProperty("isUpComing", vcr["state"].asString != "ended")
                addProperty("full_name", user(teacherId)?.get("full_name")?.asString)
                addProperty("can_edit", viewer?.get("role_id")?.asString == ADMIN || viewer?.get("id")?.asString == teacherId)
                add("teacher", JsonObject().apply {
                    addProperty("id", teacherId)
                    addProperty("full_name", user(teacherId)?.get("full_name")?.asString)
                })
                vendor?.let { add("vendor", JsonObject().apply {
                    addProperty("id", it["id"].asString)
                    addProperty("name", it["name"].asString)
                    addProperty("color", it["color"].asString)
                }) }
                if (lectures.isNotEmpty()) {
                    add("lectures", JsonArray().apply { lectures.forEach { add(it.deepCopy()) } })
                }
                add("courses", JsonArray().apply {
                    add(JsonObject().apply { addProperty("title", vcr["course_title"].asString) })
                })
            }
        }

        classroomOf = ::answer

        // One page of [found] (p from 1, r a page), or the empty answer.
        fun page(call: ApiStandIn.Call, found: List<JsonObject>, viewer: JsonObject): Any {
            val size = call.param("r")?.toIntOrNull() ?: PAGE_SIZE
            val from = ((call.param("p")?.toIntOrNull() ?: 1) - 1) * size
            val rows = found.drop(from).take(size).map { answer(it, viewer) }
            return if (rows.isEmpty()) ok(rows, "No Results") else ok(rows)
        }

        // The filter ("0" upcoming, "1" passed) and the search text.
        fun filtered(call: ApiStandIn.Call, vcrs: List<JsonObject>): List<JsonObject> {
            val passed = call.param("filter") == "1"
            val search = call.param("search").orEmpty().trim()
            return vcrs.filter { (it["state"].asString == "ended") == passed }
                .filter { search.isEmpty() || it["title"].asString.contains(search, ignoreCase = true) }
                .sortedBy { startingTime(it) }
        }

        fun withUser(call: ApiStandIn.Call, answer: (JsonObject) -> Any): Any =
            signedIn(call)?.let(answer) ?: fail("Unauthorized", 401)

        standIn.route("GET", "$API/vcrs/student_get_smart_classrooms") { call ->
            withUser(call) { user ->
                val child = call.param("child_id")
                val studentId = if (child != null && user["children"]?.asJsonArray?.any { it.asString == child } == true) child else user["id"].asString
                page(call, filtered(call, list("vcrs").filter { vcr ->
                    vcr.getAsJsonArray("students").any { it.asString == studentId }
                }), user)
            }
        }

        // Type "1" the teacher's own classrooms, "2" the other teachers' of the school; the admin
        // sees all of the school's.
        standIn.route("GET", "$API/vcrs/teacher_vcrs_list") { call ->
            withUser(call) { user ->
                val role = user["role_id"].asString
                if (role != TEACHER && role != ADMIN) return@withUser fail("You have no permission to add a virtual classroom", 2000)
                val school = list("users").filter { it["school_id"]?.asString == user["school_id"]?.asString }.map { it["id"].asString }
                val vcrs = list("vcrs").filter { it["teacher_id"].asString in school }.filter {
                    when {
                        role == ADMIN -> true
                        call.param("type") == "2" -> it["teacher_id"].asString != user["id"].asString
                        else -> it["teacher_id"].asString == user["id"].asString
                    }
                }
                page(call, filtered(call, vcrs), user)
            }
        }

        standIn.route("GET", "$API/vcrs/view_recording") { call ->
            withUser(call) { _ ->
                val vcr = list("vcrs").firstOrNull { it["id"].asString == call.param("vcr_id") }
                when {
                    vcr == null -> fail("Not found", 1006)
                    vcr["state"].asString != "ended" -> fail("The session has not ended yet", 1008)
                    else -> ok(mapOf("session_url" to vcr["session_url"].asString + "/recording"))
                }
            }
        }

        standIn.route("GET", "$API/vcrs/vcr_details") { call ->
            withUser(call) { user ->
                val vcr = list("vcrs").firstOrNull { it["id"].asString == call.param("vcr_id") }
                    ?: return@withUser fail("Not found", 1006)
                val vendor = vendor(vcr["vendor_id"]?.asString ?: "1")
                ok(answer(vcr, user).apply {
                    getAsJsonObject("vendor")?.add("vcr_status", vendor?.get("vcr_status")?.deepCopy())
                })
            }
        }

        standIn.route("GET", "$API/Vcrs/get_vendors") { call ->
            withUser(call) { _ ->
                ok(mapOf("vendors" to list("vcr_vendors").map { vendor ->
                    mapOf("id" to vendor["id"].asString, "name" to vendor["name"].asString, "color" to vendor["color"].asString)
                }))
            }
        }

        standIn.route("GET", "$API/Vcrs/vendor_setup") { call ->
            withUser(call) { _ ->
                val vendor = vendor(call.param("vendor_id")) ?: return@withUser fail("Unknown vendor", 1091)
                ok(vendor["vcr_status"])
            }
        }

        standIn.route("GET", "$API/Vcrs/get_admin_teachers") { call ->
            withUser(call) { user ->
                ok(list("users").filter {
                    it["role_id"].asString == TEACHER && it["school_id"]?.asString == user["school_id"]?.asString
                }.map { mapOf("id" to it["id"].asString, "full_name" to it["full_name"].asString) })
            }
        }

        standIn.route("GET", "$API/Vcrs/get_lectures__timeslots") { call ->
            withUser(call) { user ->
                val teacherId = call.param("teacher_id") ?: user["id"].asString
                ok(lecturesOf(teacherId).map { lecture ->
                    mapOf(
                        "id" to lecture["id"].asString,
                        "title" to lectureTitle(lecture),
                        "timeslots" to list("vcr_timeslots"),
                        "preparations" to list("course_preparations").filter { it["lecture_id"].asString == lecture["id"].asString }
                            .map { mapOf("id" to it["id"].asString, "name" to it["title"].asString) }
                    )
                })
            }
        }

        // The form's fields into [vcr]; the lectures chosen give the students who may join.
        fun fill(vcr: JsonObject, call: ApiStandIn.Call, teacherId: String): Any? {
            val title = call.param("title")?.trim().orEmpty()
            if (title.isEmpty()) return fail("The title is required", 1092)
            val lectureIds = generateSequence(0) { it + 1 }.map { call.param("lectures[$it][id]") }.takeWhile { it != null }.filterNotNull().toList()
            val lectures = lecturesOf(teacherId).filter { it["id"].asString in lectureIds }
            if (lectures.isEmpty()) return fail("Choose at least one lecture", 1093)
            val starting = try {
                LocalDateTime.parse(call.param("starting_time").orEmpty(), FORM_TIME)
            } catch (exception: java.time.format.DateTimeParseException) {
                return fail("Invalid starting time", 1094)
            }
            val conflicts = list("vcrs").filter {
                it["teacher_id"].asString == teacherId && it["id"] != vcr["id"] && it["state"].asString != "ended" &&
                    startingTime(it) == starting.format(STARTING_TIME)
            }
            if (conflicts.isNotEmpty() && call.param("check_validation") != "1") {
                return mapOf(
                    "success" to false, "code" to 1089, "message" to "This time conflicts with other classrooms",
                    "data" to mapOf("names" to conflicts.joinToString(", ") { it["title"].asString })
                )
            }
            val students = lectures.flatMap { lecture ->
                list("sections").firstOrNull { it["id"].asString == lecture["section_id"].asString }
                    ?.getAsJsonArray("students")?.map { it.asString }.orEmpty()
            }.distinct()
            vcr.addProperty("title", title)
            vcr.addProperty("teacher_id", teacherId)
            vcr.addProperty("course_title", lectures.first()["course_title"].asString)
            vcr.addProperty("state", if (starting.isBefore(LocalDateTime.now())) "ended" else "upcoming")
            vcr.addProperty("starting_time", starting.format(STARTING_TIME))
            vcr.addProperty("human_date", starting.format(FORM_TIME))
            vcr.addProperty("vendor_id", call.param("vendor_id") ?: vcr["vendor_id"]?.asString ?: "1")
            call.param("duration")?.let { vcr.addProperty("duration", it) }
            call.param("sharing_status")?.let { vcr.addProperty("sharing_status", it) }
            (call.param("link") ?: call.param("zoom_id"))?.let { vcr.addProperty("link", it) }
            call.param("passcode")?.let { vcr.addProperty("passcode", it) }
            vcr.addProperty("session_url", "https://classroom.example/${vcr["id"].asString}")
            vcr.add("students", JsonArray().apply { students.forEach { add(it) } })
            vcr.add("lectures", JsonArray().apply {
                lectureIds.forEachIndexed { index, id ->
                    val lecture = lectures.firstOrNull { it["id"].asString == id } ?: return@forEachIndexed
                    add(JsonObject().apply {
                        addProperty("id", id)
                        addProperty("title", lectureTitle(lecture))
                        call.param("lectures[$index][timeslot_id]")?.let { slot ->
                            list("vcr_timeslots").firstOrNull { it["id"].asString == slot }?.let { add("timslote", it.deepCopy()) }
                        }
                    })
                }
            })
            return null
        }

        fun teacherOf(call: ApiStandIn.Call, user: JsonObject): String =
            if (user["role_id"].asString == ADMIN) call.param("teacher_id") ?: user["id"].asString else user["id"].asString

        standIn.route("POST", "$API/Vcrs/teacher_vcrs") { call ->
            withUser(call) { user ->
                val vcrs = standIn.state.getAsJsonArray("vcrs")
                val vcr = JsonObject().apply { addProperty("id", "vcr-${vcrs.size() + 1}-${System.nanoTime() % 100000}") }
                fill(vcr, call, teacherOf(call, user)) ?: run {
                    vcrs.add(vcr)
                    ok(mapOf("names" to null), "The virtual classroom was created")
                }
            }
        }

        standIn.route("POST", "$API/Vcrs/teacher_edit_vcr") { call ->
            withUser(call) { user ->
                val vcr = list("vcrs").firstOrNull { it["id"].asString == call.param("vcr_id") }
                    ?: return@withUser fail("Not found", 1006)
                if (user["role_id"].asString != ADMIN && vcr["teacher_id"].asString != user["id"].asString) {
                    return@withUser fail("You cannot edit this classroom", 2000)
                }
                val edited = vcr.deepCopy()
                fill(edited, call, vcr["teacher_id"].asString) ?: run {
                    edited.entrySet().forEach { (key, value) -> vcr.add(key, value) }
                    ok(mapOf("names" to null), "The virtual classroom was updated")
                }
            }
        }

        standIn.route("POST", "$API/Vcrs/teacher_delete_vcr") { call ->
            withUser(call) { user ->
                val vcrs = standIn.state.getAsJsonArray("vcrs")
                val vcr = vcrs.map { it.asJsonObject }.firstOrNull { it["id"].asString == call.param("vcr_id") }
                    ?: return@withUser fail("Not found", 1006)
                if (user["role_id"].asString != ADMIN && vcr["teacher_id"].asString != user["id"].asString) {
                    return@withUser fail("You cannot delete this classroom", 2000)
                }
                vcrs.remove(vcr)
                mapOf("success" to true, "message" to "The virtual classroom was deleted")
            }
        }
    }
}
