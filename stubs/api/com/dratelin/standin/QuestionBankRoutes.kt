/*
 * The API stand-in's question bank endpoints (see ApiStandIn): the questions of a teacher's
 * assignment, read from the questions that AssignmentRoutes stores on the assignments (state key
 * "assignments", each with its "questions"), in the order they were added; and the essay editor's
 * questions ("short"), which the add-question endpoint takes here, stored the same way on the
 * teacher's latest assignment with the model answer as the correct answer. Every other question
 * type goes on to AssignmentRoutes' add-question handler.
 */
package com.dratelin.standin

import com.dratelin.standin.ApiStandIn.Companion.fail
import com.dratelin.standin.ApiStandIn.Companion.ok
import com.google.gson.JsonArray
import com.google.gson.JsonObject

object QuestionBankRoutes {

    private const val API = "api.edu-platform.example/v2/assignments"

    fun register(standIn: ApiStandIn) {
        fun userId(call: ApiStandIn.Call): String? {
            val token = call.headers["Authorization"]?.removePrefix("Bearer ") ?: return null
            return standIn.state.getAsJsonObject("sessions")?.get(token)?.asString
        }

        fun teachersAssignments(teacherId: String): List<JsonObject> =
            standIn.state.getAsJsonArray("assignments")?.map { it.asJsonObject }.orEmpty()
                .filter { it["created_by"].asString == teacherId }

        standIn.route("GET", "$API/teacher_questions") { call ->
            val teacher = userId(call) ?: return@route fail("Unauthorized", 401)
            val assignment = teachersAssignments(teacher).firstOrNull { it["id"].asString == call.param("assignment_id") }
                ?: return@route fail("This assignment is not yours", 1004)
            val questions = assignment.getAsJsonArray("questions")?.map { it.asJsonObject }.orEmpty()
            ok(questions.mapIndexed { index, question ->
                mapOf(
                    "id" to question["id"].asString,
                    "order" to (index + 1).toString(),
                    "title" to question["title"].asString,
                    "type" to question["type"].asString,
                    "difficulty" to question["difficulty"]?.asString,
                    "correct_answer" to question["correct_answer"]?.asString
                )
            })
        }

        val addQuestion = standIn.handler("POST", "$API/add_question")
        standIn.route("POST", "$API/add_question") { call ->
            if (call.param("question_type") != "short") {
                return@route addQuestion?.invoke(call) ?: fail("Unknown question type", 1001)
            }
            val teacher = userId(call) ?: return@route fail("Unauthorized", 401)
            val assignment = teachersAssignments(teacher).lastOrNull() ?: return@route fail("Add an assignment first", 1001)
            val title = call.param("question_title")?.takeIf { it.isNotBlank() } ?: return@route fail("Please add question title", 1001)
            val answer = call.param("question_true_value")?.takeIf { it.isNotBlank() }
                ?: return@route fail("Please add question answer", 1001)
            val questions = assignment.getAsJsonArray("questions")
                ?: JsonArray().also { assignment.add("questions", it) }
            questions.add(JsonObject().apply {
                addProperty("id", "${assignment["id"].asString}-q${questions.size() + 1}")
                addProperty("type", "essay")
                addProperty("title", title)
                addProperty("mark", call.param("question_mark"))
                addProperty("difficulty", call.param("question_difficulty"))
                add("answers", JsonArray())
                addProperty("correct_answer", answer)
            })
            ok(null, "Success")
        }
    }
}
