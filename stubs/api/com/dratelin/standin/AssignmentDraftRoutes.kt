/*
 * The API stand-in's endpoint for the answers a student saves as drafts while solving an
 * assignment (see ApiStandIn): each is stored under "assignment_drafts" for the student, the
 * submission and the question (or sub question) it answers, a later answer replacing the earlier
 * one, so that a submission's drafts can be read back. A draft needs its submission and question.
 */
package com.dratelin.standin

import com.dratelin.standin.ApiStandIn.Companion.fail
import com.dratelin.standin.ApiStandIn.Companion.ok
import com.google.gson.JsonArray
import com.google.gson.JsonObject

object AssignmentDraftRoutes {

    private const val API = "api.edu-platform.example/v2/assignments"

    const val KEY = "assignment_drafts"

    fun register(standIn: ApiStandIn) {
        fun drafts(): JsonArray = standIn.state.getAsJsonArray(KEY) ?: JsonArray().also { standIn.state.add(KEY, it) }

        fun userId(call: ApiStandIn.Call): String? {
            val token = call.headers["Authorization"]?.removePrefix("Bearer ") ?: return null
            return standIn.state.getAsJsonObject("sessions")?.get(token)?.asString
        }

        standIn.route("POST", "$API/save_draft") { call ->
            val student = userId(call) ?: return@route fail("Unauthorized", 401)
            val submission = call.param("submission_id")?.takeIf { it.isNotBlank() }
                ?: return@route fail("The submission is missing", 1001)
            val question = call.param("question_id")?.takeIf { it.isNotBlank() }
                ?: return@route fail("The question is missing", 1001)
            val answer = call.param("answer") ?: return@route fail("The answer is missing", 1001)
            val same = drafts().firstOrNull {
                val draft = it.asJsonObject
                draft["student_id"].asString == student && draft["submission_id"].asString == submission &&
                    draft["question_id"].asString == question
            }
            same?.let { drafts().remove(it) }
            drafts().add(JsonObject().apply {
                addProperty("student_id", student)
                addProperty("submission_id", submission)
                addProperty("question_id", question)
                call.param("assignment_id")?.let { addProperty("assignment_id", it) }
                addProperty("answer", answer)
            })
            ok(null, "Success")
        }
    }
}
