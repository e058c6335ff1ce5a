/*
 * The API stand-in's assignments endpoints (see ApiStandIn): a student's (or a guardian's child's)
 * assignments and a teacher's own, a teacher's assignment with its audience, the sections and
 * students of a course and its preparations, an assignment added or edited by a teacher (stored
 * under "assignments", shown to the students it was published to: the named students, or those of
 * the named sections) and the questions the teacher writes for it. A question is added to the
 * teacher's latest assignment (the editors send no assignment id) and is stored with its correct
 * answer: the true/false editor sends it ("1" true, "2" false); the multiple-choice editor sends
 * none, so its first answer is taken as the correct one.
 * A student (or a guardian, for a child) opens an assignment published to them: its details, with
 * the mark once submitted; its questions without their correct answers (true/false offered as the
 * choices "True" and "False"), with the attempt's settings; the answers saved on the way, as
 * drafts of the attempt's submission ("assignment_drafts", as AssignmentDraftRoutes keeps them).
 * A submission ("assignment_submissions", one a student and assignment) is graded from the stored
 * correct answers: a multiple-choice answer is the number of the choice picked (from 1), a
 * true/false answer 1 for true and 2 for false; each right answer scores its question's mark. A
 * submitted assignment cannot be started again.
 */
package com.dratelin.standin

import com.dratelin.standin.ApiStandIn.Companion.fail
import com.dratelin.standin.ApiStandIn.Companion.ok
import com.google.gson.JsonArray
import com.google.gson.JsonObject

object AssignmentRoutes {

    private const val API = "api.edu-platform.example/v2/assignments"
    private const val PAGE = 10
    private val TYPES = listOf("homework", "exam")

    /** A stored assignment as the lists read it, and the students it is given to (also CourseRoutes'). */
    lateinit var assignmentOf: (record: JsonObject) -> Map<String, Any?>
        private set
    lateinit var audienceOf: (record: JsonObject) -> Set<String>
        private set

    fun register(standIn: ApiStandIn) {
        fun list(key: String): List<JsonObject> = standIn.state.getAsJsonArray(key)?.map { it.asJsonObject }.orEmpty()
        fun byId(key: String, id: String?): JsonObject? = list(key).firstOrNull { it["id"].asString == id }
        fun strings(record: JsonObject, key: String): List<String> = record.getAsJsonArray(key)?.map { it.asString }.orEmpty()

        fun user(call: ApiStandIn.Call): JsonObject? {
            val token = call.headers["Authorization"]?.removePrefix("Bearer ") ?: return null
            val id = standIn.state.getAsJsonObject("sessions")?.get(token)?.asString ?: return null
            return byId("users", id)
        }

        // The student the request is about: the signed-in user, or the child a guardian names.
        fun student(call: ApiStandIn.Call): JsonObject? {
            val user = user(call) ?: return null
            val child = call.param("child_id") ?: return user
            return if (child in strings(user, "children")) byId("users", child) else null
        }

        fun assignments(): JsonArray = standIn.state.getAsJsonArray("assignments")
            ?: JsonArray().also { standIn.state.add("assignments", it) }

        fun courseTitle(courseId: String?): String? =
            list("courses").firstOrNull { it["course_id"].asString == courseId }?.get("course_title")?.asString

        // The teacher's lectures (one section's class) of a course.
        fun lecturesOf(teacherId: String, courseId: String?): List<JsonObject> =
            list("courses").filter { it["course_id"].asString == courseId && it["teacher"]?.asString == teacherId }

        fun sectionStudents(lecture: JsonObject): List<String> =
            byId("sections", lecture["section_id"].asString)?.let { strings(it, "students") }.orEmpty()

        fun audience(record: JsonObject): Set<String> =
            if (record["publish_to"].asString == "0") {
                strings(record, "entries").mapNotNull { byId("courses", it) }.flatMap { sectionStudents(it) }.toSet()
            } else {
                strings(record, "entries").toSet()
            }

        // A stored assignment as the lists read it.
        fun view(record: JsonObject): Map<String, Any?> = mapOf(
            "id" to record["id"].asString,
            "title" to record["title"].asString,
            "course_id" to record["course_id"].asString,
            "course_title" to courseTitle(record["course_id"].asString),
            "type" to record["type"].asString,
            "status" to "launch",
            "full_name" to byId("users", record["created_by"].asString)?.get("full_name")?.asString,
            "publishing_datetime" to record["publish_date"]?.asString,
            "due_datetime" to record["due_date"]?.asString
        )

        assignmentOf = ::view
        audienceOf = ::audience

        fun page(call: ApiStandIn.Call, rows: List<JsonObject>): Any {
            val type = call.param("type")?.lowercase()?.takeIf { it != "all" }
            val search = call.param("search")?.lowercase()
            val page = call.param("p")?.toIntOrNull() ?: 1
            val shown = rows
                .filter { type == null || it["type"].asString == type }
                .filter { search == null || it["title"].asString.lowercase().contains(search) }
            return ok(
                mapOf(
                    "assignments" to shown.drop((page - 1) * PAGE).take(PAGE).map { view(it) },
                    "courses" to rows.map { it["course_id"].asString }.distinct()
                        .map { mapOf("course_id" to it, "course_title" to courseTitle(it)) }
                ),
                "Success"
            )
        }

        standIn.route("GET", "$API/student_assignments") { call ->
            val student = student(call) ?: return@route fail("Unauthorized", 401)
            val course = call.param("course_id")
            page(call, assignments().map { it.asJsonObject }
                .filter { student["id"].asString in audience(it) }
                .filter { course == null || it["course_id"].asString == course })
        }

        standIn.route("GET", "$API/teacher_assignments") { call ->
            val user = user(call) ?: return@route fail("Unauthorized", 401)
            val courses = call.param("courses")?.split(",")
            page(call, assignments().map { it.asJsonObject }
                .filter { it["created_by"].asString == user["id"].asString }
                .filter { courses == null || it["course_id"].asString in courses })
        }

        standIn.route("GET", "$API/teacher_assignment_details") { call ->
            val user = user(call) ?: return@route fail("Unauthorized", 401)
            val record = assignments().map { it.asJsonObject }
                .firstOrNull { it["id"].asString == call.param("assignment_id") && it["created_by"].asString == user["id"].asString }
                ?: return@route fail("Not found", 1004)
            val entries = strings(record, "entries")
            val sections = record["publish_to"].asString == "0"
            ok(
                mapOf(
                    "assignment" to view(record) + mapOf(
                        "passing_percentage" to record["passing_percentage"]?.asString,
                        "preparation_id" to record["preparation_id"]?.asString,
                        "mark" to record["total_mark"]?.asString
                    ),
                    "lectures" to if (sections) entries.mapNotNull { byId("courses", it) }.map {
                        mapOf("id" to it["id"].asString, "title" to byId("sections", it["section_id"].asString)?.get("name")?.asString)
                    } else emptyList(),
                    "students" to if (!sections) entries.mapNotNull { byId("users", it) }.map {
                        mapOf("id" to it["id"].asString, "title" to it["full_name"].asString)
                    } else emptyList()
                )
            )
        }

        standIn.route("GET", "$API/publish_users") { call ->
            val user = user(call) ?: return@route fail("Unauthorized", 401)
            val lectures = lecturesOf(user["id"].asString, call.param("course_id"))
            ok(
                mapOf(
                    "lectures" to lectures.map {
                        mapOf("id" to it["id"].asString, "title" to byId("sections", it["section_id"].asString)?.get("name")?.asString)
                    },
                    "students" to lectures.flatMap { sectionStudents(it) }.distinct().mapNotNull { byId("users", it) }.map {
                        mapOf("id" to it["id"].asString, "title" to it["full_name"].asString)
                    }
                )
            )
        }

        standIn.route("GET", "$API/preparations") { call ->
            val user = user(call) ?: return@route fail("Unauthorized", 401)
            val lectures = lecturesOf(user["id"].asString, call.param("course_id")).map { it["id"].asString }
            ok(list("course_preparations").filter { it["lecture_id"].asString in lectures }
                .map { mapOf("id" to it["id"].asString, "title" to it["title"].asString) })
        }

        // The form's fields stored on an assignment record.
        fun fill(record: JsonObject, call: ApiStandIn.Call) {
            record.addProperty("title", call.param("title"))
            record.addProperty("course_id", call.param("course_id"))
            record.addProperty("type", TYPES.getOrElse(call.param("type")?.toIntOrNull() ?: 0) { TYPES[0] })
            record.addProperty("publish_to", call.param("publish_to"))
            record.add("entries", JsonArray().also { array -> call.param("entries")!!.split(",").forEach { array.add(it) } })
            listOf("publish_date", "due_date", "passing_percentage", "preparation_id", "total_mark").forEach { key ->
                call.param(key)?.let { record.addProperty(key, it) }
            }
        }

        fun check(call: ApiStandIn.Call, teacherId: String): Any? {
            if (call.param("title").isNullOrBlank()) return fail("Please enter the title", 1001)
            if (lecturesOf(teacherId, call.param("course_id")).isEmpty()) return fail("Choose one of your courses", 1001)
            if (call.param("publish_to") !in listOf("0", "1")) return fail("Choose whom to publish to", 1001)
            if (call.param("entries").isNullOrBlank()) return fail("Choose the students or sections", 1001)
            return null
        }

        standIn.route("POST", "$API/add") { call ->
            val user = user(call) ?: return@route fail("Unauthorized", 401)
            check(call, user["id"].asString)?.let { return@route it }
            val record = JsonObject().apply {
                addProperty("id", "asg-${assignments().size() + 1}")
                addProperty("created_by", user["id"].asString)
                add("questions", JsonArray())
            }
            fill(record, call)
            assignments().add(record)
            ok(null, "Success")
        }

        standIn.route("POST", "$API/edit") { call ->
            val user = user(call) ?: return@route fail("Unauthorized", 401)
            val record = assignments().map { it.asJsonObject }
                .firstOrNull { it["id"].asString == call.param("assignment_id") && it["created_by"].asString == user["id"].asString }
                ?: return@route fail("Not found", 1004)
            check(call, user["id"].asString)?.let { return@route it }
            fill(record, call)
            ok(null, "Success")
        }

        standIn.route("POST", "$API/add_question") { call ->
            val user = user(call) ?: return@route fail("Unauthorized", 401)
            val record = assignments().map { it.asJsonObject }.lastOrNull { it["created_by"].asString == user["id"].asString }
                ?: return@route fail("Add an assignment first", 1001)
            val title = call.param("question_title")?.takeIf { it.isNotBlank() } ?: return@route fail("Please add question title", 1001)
            val type = call.param("question_type")
            val answers = (1..6).mapNotNull { call.param("answer_$it")?.takeIf { answer -> answer.isNotBlank() } }
            val correct = when (type) {
                "taf" -> when (call.param("question_true_value")) {
                    "1" -> "true"
                    "2" -> "false"
                    else -> return@route fail("Please choose the correct answer", 1001)
                }
                "mcq" -> answers.firstOrNull() ?: return@route fail("Please add the answers", 1001)
                else -> return@route fail("Unknown question type", 1001)
            }
            val questions = record.getAsJsonArray("questions")
            questions.add(JsonObject().apply {
                addProperty("id", "${record["id"].asString}-q${questions.size() + 1}")
                addProperty("type", if (type == "taf") "true_false" else "multiple_choice")
                addProperty("title", title)
                addProperty("mark", call.param("question_mark"))
                addProperty("difficulty", call.param("question_difficulty"))
                add("answers", JsonArray().also { array -> answers.forEach { array.add(it) } })
                addProperty("correct_answer", correct)
            })
            ok(null, "Success")
        }

        // --- A student's assignment ---

        fun rows(key: String): JsonArray = standIn.state.getAsJsonArray(key)
            ?: JsonArray().also { standIn.state.add(key, it) }

        fun questionsOf(record: JsonObject): List<JsonObject> =
            record.getAsJsonArray("questions")?.map { it.asJsonObject }.orEmpty()

        fun mark(question: JsonObject): Int = question["mark"]?.takeIf { !it.isJsonNull }?.asString?.toIntOrNull() ?: 0

        fun submissionOf(assignmentId: String, studentId: String): JsonObject? = rows("assignment_submissions")
            .map { it.asJsonObject }
            .firstOrNull { it["assignment_id"].asString == assignmentId && it["student_id"].asString == studentId }

        // The assignment the request names, if it was published to the student.
        fun assigned(call: ApiStandIn.Call, student: JsonObject): JsonObject? = assignments().map { it.asJsonObject }
            .firstOrNull { it["id"].asString == call.param("assignment_id") && student["id"].asString in audience(it) }

        fun choices(question: JsonObject): List<String> =
            if (question["type"].asString == "true_false") listOf("True", "False")
            else question.getAsJsonArray("answers")?.map { it.asString }.orEmpty()

        // Whether the answer (a choice's number, from 1) is the question's stored correct answer.
        fun isCorrect(question: JsonObject, answer: String?): Boolean {
            val picked = answer?.toIntOrNull()?.let { choices(question).getOrNull(it - 1) } ?: return false
            return picked.equals(question["correct_answer"].asString, ignoreCase = true)
        }

        standIn.route("GET", "$API/student_assignment_details") { call ->
            val student = student(call) ?: return@route fail("Unauthorized", 401)
            val record = assigned(call, student) ?: return@route fail("This assignment was not given to you", 1004)
            val submission = submissionOf(record["id"].asString, student["id"].asString)
            ok(
                view(record) + mapOf(
                    "status" to if (submission != null) "submission_grade" else "launch",
                    "total_mark" to (record["total_mark"]?.asString ?: questionsOf(record).sumOf { mark(it) }.toString()),
                    "student_mark" to submission?.get("score")?.asString
                )
            )
        }

        standIn.route("GET", "$API/student_assignment_questions") { call ->
            val student = student(call) ?: return@route fail("Unauthorized", 401)
            val record = assigned(call, student) ?: return@route fail("This assignment was not given to you", 1004)
            if (submissionOf(record["id"].asString, student["id"].asString) != null) {
                return@route fail("You have already submitted this assignment", 1001)
            }
            val questions = questionsOf(record)
            ok(
                mapOf(
                    "questions" to questions.map {
                        mapOf(
                            "id" to it["id"].asString,
                            "type" to it["type"].asString,
                            "text" to it["title"].asString,
                            "mark" to it["mark"]?.asString,
                            "choices" to choices(it)
                        )
                    },
                    "settings" to mapOf(
                        "submission_id" to "sub-${record["id"].asString}-${student["id"].asString}",
                        "questions_number" to questions.size,
                        "question_time" to 0,
                        "time_left" to 0,
                        "navigation" to true,
                        "show_responses" to false,
                        "show_hints" to false
                    )
                )
            )
        }

        // The answers saved on the way, as drafts of the attempt's submission.
        fun draftsOf(submissionId: String?, studentId: String): List<JsonObject> = rows("assignment_drafts")
            .map { it.asJsonObject }
            .filter { it["submission_id"]?.asString == submissionId && it["student_id"].asString == studentId }

        standIn.route("GET", "$API/student_draft") { call ->
            val student = student(call) ?: return@route fail("Unauthorized", 401)
            assigned(call, student) ?: return@route fail("This assignment was not given to you", 1004)
            ok(draftsOf(call.param("submission_id"), student["id"].asString).map {
                mapOf("question_id" to it["question_id"].asString, "answer" to it["answer"].asString)
            })
        }

        standIn.route("POST", "$API/save_answer") { call ->
            val student = student(call) ?: return@route fail("Unauthorized", 401)
            val record = assigned(call, student) ?: return@route fail("This assignment was not given to you", 1004)
            val question = questionsOf(record).firstOrNull { it["id"].asString == call.param("question_id") }
                ?: return@route fail("Unknown question", 1001)
            val submission = call.param("submission_id")?.takeIf { it.isNotBlank() }
                ?: return@route fail("The submission is missing", 1001)
            val drafts = rows("assignment_drafts")
            draftsOf(submission, student["id"].asString)
                .filter { it["question_id"].asString == question["id"].asString }
                .forEach { drafts.remove(it) }
            call.param("answer")?.takeIf { it.isNotBlank() && it != "0" }?.let { answer ->
                drafts.add(JsonObject().apply {
                    addProperty("student_id", student["id"].asString)
                    addProperty("submission_id", submission)
                    addProperty("question_id", question["id"].asString)
                    addProperty("assignment_id", record["id"].asString)
                    addProperty("answer", answer)
                })
            }
            ok(null, "Success")
        }

        standIn.route("POST", "$API/submit_answers") { call ->
            val student = student(call) ?: return@route fail("Unauthorized", 401)
            val record = assigned(call, student) ?: return@route fail("This assignment was not given to you", 1004)
            if (submissionOf(record["id"].asString, student["id"].asString) != null) {
                return@route fail("You have already submitted this assignment", 1001)
            }
            // answers[i][question_id] and answers[i][text], one pair a question answered.
            val given = call.form.keys.mapNotNull { Regex("""answers\[(\d+)]\[question_id]""").matchEntire(it)?.groupValues?.get(1) }
                .associate { call.form.getValue("answers[$it][question_id]") to call.form["answers[$it][text]"] }
            if (given.isEmpty()) return@route fail("Please answer at least one question", 1001)
            val questions = questionsOf(record)
            val score = questions.filter { isCorrect(it, given[it["id"].asString]) }.sumOf { mark(it) }
            rows("assignment_submissions").add(JsonObject().apply {
                addProperty("assignment_id", record["id"].asString)
                addProperty("student_id", student["id"].asString)
                addProperty("submission_id", call.param("submission_id"))
                addProperty("score", score.toString())
                addProperty("total", questions.sumOf { mark(it) }.toString())
                add("answers", JsonObject().also { answers -> given.forEach { (id, text) -> answers.addProperty(id, text) } })
            })
            ok(mapOf("score" to score.toString()), "Success")
        }
    }
}
