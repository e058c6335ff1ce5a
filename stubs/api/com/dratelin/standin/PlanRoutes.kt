/*
 * The API stand-in's schedule and weekly plan endpoints (see ApiStandIn): the timetables of the
 * student's sections, and the preparations of those sections published in a requested week.
 */
package com.dratelin.standin

import com.dratelin.standin.ApiStandIn.Companion.fail
import com.dratelin.standin.ApiStandIn.Companion.ok
import com.google.gson.JsonObject
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.format.TextStyle
import java.time.temporal.TemporalAdjusters
import java.util.Locale

object PlanRoutes {

    private const val API = "api.edu-platform.example/v2"

    private val WEEK = listOf("sunday", "monday", "tuesday", "wednesday", "thursday", "friday", "saturday")

    fun register(standIn: ApiStandIn) {
        fun list(key: String): List<JsonObject> = standIn.state.getAsJsonArray(key)?.map { it.asJsonObject }.orEmpty()

        // The student the request is about: the signed-in user, or the child a guardian names.
        fun student(call: ApiStandIn.Call): JsonObject? {
            val token = call.headers["Authorization"]?.removePrefix("Bearer ") ?: return null
            val id = standIn.state.getAsJsonObject("sessions")?.get(token)?.asString ?: return null
            val user = list("users").firstOrNull { it["id"].asString == id } ?: return null
            val child = call.param("child_id") ?: return user
            val children = user.getAsJsonArray("children")?.map { it.asString }.orEmpty()
            return if (child in children) list("users").firstOrNull { it["id"].asString == child } else null
        }

        fun sectionsOf(student: JsonObject): List<JsonObject> =
            list("sections").filter { section -> section.getAsJsonArray("students").any { it.asString == student["id"].asString } }

        standIn.route("GET", "$API/timeslots/student_schedule") { call ->
            val student = student(call) ?: return@route fail("Unauthorized", 401)
            val sections = sectionsOf(student).map { it["id"].asString }
            ok(list("timetables").filter { it["section_id"].asString in sections }.map { timetable ->
                val slots = timetable.getAsJsonArray("slots").map { it.asJsonObject }
                mapOf(
                    "time_slot_name" to timetable["name"].asString,
                    "time_slots" to WEEK.filter { day -> slots.any { it["day"].asString == day } }.map { day ->
                        mapOf("day" to day, "slots" to slots.filter { it["day"].asString == day }
                            .sortedBy { it["start_time"].asString }.map { slot ->
                                mapOf(
                                    "course_title" to slot["course_title"].asString,
                                    "start_time" to slot["start_time"].asString,
                                    "end_time" to slot["end_time"].asString
                                )
                            })
                    }
                )
            })
        }

        // A week runs from Sunday to Saturday: the one after date_from, the one that ends on
        // date_to, or else this week. A preparation's date is its week (0 is the current week)
        // and its day of that week.
        standIn.route("GET", "$API/preparations/weekly_plan") { call ->
            val student = student(call) ?: return@route fail("Unauthorized", 401)
            val thisWeek = LocalDate.now().with(TemporalAdjusters.previousOrSame(DayOfWeek.SUNDAY))
            val start = try {
                call.param("date_from")?.let { LocalDate.parse(it) }
                    ?: call.param("date_to")?.let { LocalDate.parse(it).minusDays(6) }
                    ?: thisWeek
            } catch (exception: java.time.format.DateTimeParseException) {
                return@route fail("Invalid date", 1010)
            }
            val sections = sectionsOf(student).associateBy { it["id"].asString }
            val preparations = list("weekly_preparations").filter { it["section_id"].asString in sections }
            ok(mapOf("week_preprations" to (0L until 7L).map { start.plusDays(it) }.map { date ->
                mapOf(
                    "day_date" to date.toString(),
                    "week_day" to date.dayOfWeek.getDisplayName(TextStyle.FULL, Locale.ENGLISH),
                    "preparations" to preparations.filter {
                        thisWeek.plusWeeks(it["week"].asLong).plusDays(it["day"].asLong) == date
                    }.map {
                        mapOf("PreparationsStudentsView" to mapOf(
                            "id" to it["id"].asString,
                            "title" to it["title"].asString,
                            "weekly_study_plan_comments" to it["comments"].asString,
                            "publish_date" to date.toString(),
                            "course_title" to it["course_title"].asString,
                            "section_title" to sections.getValue(it["section_id"].asString)["name"].asString
                        ))
                    }
                )
            }))
        }
    }
}
