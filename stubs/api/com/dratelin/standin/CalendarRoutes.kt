/*
 * The API stand-in's academic calendar endpoints (see ApiStandIn): the events that invite a
 * student's lectures, a teacher's events, adding, editing and deleting an event with the lectures
 * whose students it invites, and the teacher's lectures to invite. A seed event's date is a day
 * from today (0 is today) and its times, so that the current month always shows it.
 */
package com.dratelin.standin

import com.dratelin.standin.ApiStandIn.Companion.fail
import com.dratelin.standin.ApiStandIn.Companion.ok
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeParseException

object CalendarRoutes {

    private const val API = "api.edu-platform.example/v2"

    private val DATE_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")

    fun register(standIn: ApiStandIn) {
        fun list(key: String): List<JsonObject> = standIn.state.getAsJsonArray(key)?.map { it.asJsonObject }.orEmpty()

        fun user(call: ApiStandIn.Call): JsonObject? {
            val token = call.headers["Authorization"]?.removePrefix("Bearer ") ?: return null
            val id = standIn.state.getAsJsonObject("sessions")?.get(token)?.asString ?: return null
            return list("users").firstOrNull { it["id"].asString == id }
        }

        fun student(call: ApiStandIn.Call): JsonObject? {
            val user = user(call) ?: return null
            val child = call.param("child_id") ?: return user
            val children = user.getAsJsonArray("children")?.map { it.asString }.orEmpty()
            return if (child in children) list("users").firstOrNull { it["id"].asString == child } else null
        }

        fun lecturesOfStudent(student: JsonObject): Set<String> {
            val sections = list("sections").filter { section ->
                section.getAsJsonArray("students").any { it.asString == student["id"].asString }
            }.map { it["id"].asString }
            return list("courses").filter { it["section_id"].asString in sections }.map { it["id"].asString }.toSet()
        }

        fun lecturesOfTeacher(teacher: JsonObject): List<JsonObject> = list("courses").filter { lecture ->
            lecture["teacher"]?.asString == teacher["id"].asString ||
                lecture.getAsJsonArray("co_teachers")?.any { it.asString == teacher["id"].asString } == true
        }

        fun time(event: JsonObject, key: String): LocalDateTime =
            event[key]?.asString?.let { LocalDateTime.parse(it, DATE_TIME) }
                ?: LocalDateTime.parse("${LocalDate.now().plusDays(event["day"].asLong)} ${event["${key}_time"].asString}", DATE_TIME)

        fun lectures(event: JsonObject): List<String> = event.getAsJsonArray("lectures").map { it.asString }

        // The events that overlap the requested range.
        fun inRange(call: ApiStandIn.Call, events: List<JsonObject>): List<Map<String, Any?>>? {
            val (start, end) = try {
                LocalDateTime.parse(call.param("start"), DATE_TIME) to LocalDateTime.parse(call.param("end"), DATE_TIME)
            } catch (exception: Exception) {
                return null
            }
            return events.filter { !time(it, "end").isBefore(start) && !time(it, "start").isAfter(end) }
                .sortedBy { time(it, "start") }
                .map {
                    mapOf(
                        "id" to it["id"].asString,
                        "title" to it["title"].asString,
                        "description" to it["description"]?.asString,
                        "start" to time(it, "start").format(DATE_TIME),
                        "end" to time(it, "end").format(DATE_TIME),
                        "all_day" to it["all_day"].asBoolean,
                        "creator_id" to it["creator_id"].asString
                    )
                }
        }

        standIn.route("GET", "$API/events/student_events") { call ->
            val student = student(call) ?: return@route fail("Unauthorized", 401)
            val invited = lecturesOfStudent(student)
            inRange(call, list("calendar_events").filter { event -> lectures(event).any { it in invited } })
                ?.let { ok(it) } ?: fail("Invalid date", 1010)
        }

        standIn.route("GET", "$API/events/teacher_events") { call ->
            val user = user(call) ?: return@route fail("Unauthorized", 401)
            val own = lecturesOfTeacher(user).map { it["id"].asString }.toSet()
            inRange(call, list("calendar_events").filter { event ->
                event["creator_id"].asString == user["id"].asString || lectures(event).any { it in own }
            })?.let { ok(it) } ?: fail("Invalid date", 1010)
        }

        standIn.route("GET", "$API/lectures/teacher_lectures") { call ->
            val user = user(call) ?: return@route fail("Unauthorized", 401)
            ok(lecturesOfTeacher(user).map { lecture ->
                val section = list("sections").first { it["id"].asString == lecture["section_id"].asString }
                mapOf("id" to lecture["id"].asString, "title" to "${lecture["course_title"].asString} - ${section["name"].asString}")
            })
        }

        // The event a form describes, checked: a title, readable times in order, and lectures the
        // teacher teaches.
        fun eventFrom(call: ApiStandIn.Call, user: JsonObject, id: String, kept: List<String> = emptyList()): Any {
            val title = call.param("title")?.trim().orEmpty()
            if (title.isEmpty()) return fail("The event's title is required", 1010)
            val (start, end) = try {
                LocalDateTime.parse(call.param("start"), DATE_TIME) to LocalDateTime.parse(call.param("end"), DATE_TIME)
            } catch (exception: DateTimeParseException) {
                return fail("Invalid date", 1010)
            } catch (exception: NullPointerException) {
                return fail("Invalid date", 1010)
            }
            if (end.isBefore(start)) return fail("The event ends before it starts", 1010)
            val own = lecturesOfTeacher(user).map { it["id"].asString }.toSet()
            val invited = call.param("lectures_ids").orEmpty().split(",").filter { it.isNotEmpty() }.ifEmpty { kept }
            if (invited.isEmpty()) return fail("Choose the classes to invite", 1010)
            if (!own.containsAll(invited)) return fail("You do not teach one of these classes", 1003)
            return JsonObject().apply {
                addProperty("id", id)
                addProperty("title", title)
                addProperty("description", call.param("description").orEmpty())
                addProperty("start", start.format(DATE_TIME))
                addProperty("end", end.format(DATE_TIME))
                addProperty("all_day", call.param("all_day") == "1")
                addProperty("creator_id", user["id"].asString)
                add("lectures", JsonArray().apply { invited.forEach { add(it) } })
            }
        }

        fun events(): JsonArray = standIn.state.getAsJsonArray("calendar_events")
            ?: JsonArray().also { standIn.state.add("calendar_events", it) }

        standIn.route("POST", "$API/events/add_event") { call ->
            val user = user(call) ?: return@route fail("Unauthorized", 401)
            val event = eventFrom(call, user, "ev-${events().size() + 1}-${System.nanoTime()}")
            if (event !is JsonObject) return@route event
            events().add(event)
            ok(null, "The event was added")
        }

        standIn.route("POST", "$API/events/edit_event") { call ->
            val user = user(call) ?: return@route fail("Unauthorized", 401)
            val index = events().indexOfFirst { it.asJsonObject["id"].asString == call.param("event_id") }
            if (index < 0) return@route fail("Not found", 1004)
            if (events()[index].asJsonObject["creator_id"].asString != user["id"].asString) {
                return@route fail("Only the event's creator can change it", 1003)
            }
            val kept = events()[index].asJsonObject.getAsJsonArray("lectures").map { it.asString }
            val event = eventFrom(call, user, call.param("event_id")!!, kept)
            if (event !is JsonObject) return@route event
            events().set(index, event)
            ok(null, "The event was saved")
        }

        standIn.route("POST", "$API/events/delete_event") { call ->
            val user = user(call) ?: return@route fail("Unauthorized", 401)
            val index = events().indexOfFirst { it.asJsonObject["id"].asString == call.param("event_id") }
            if (index < 0) return@route fail("Not found", 1004)
            if (events()[index].asJsonObject["creator_id"].asString != user["id"].asString) {
                return@route fail("Only the event's creator can delete it", 1003)
            }
            events().remove(index)
            ok(null, "The event was deleted")
        }
    }
}
