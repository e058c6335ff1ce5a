/*
 * The API stand-in's home endpoints (see ApiStandIn): a student's home dashboard (a guardian's
 * selected child's with child_id), the teacher's, the other roles' and the drivers' homes, the
 * admin's content statistics, school ambassadors, active sections and active users (of the school,
 * of all schools and of the school's group), the school's SMS usage, the upcoming virtual classrooms and joining
 * one, the count of unseen notifications and the user's card. The signed-in user is the one whose
 * session token the request carries.
 */
package com.dratelin.standin

import com.dratelin.standin.ApiStandIn.Companion.fail
import com.dratelin.standin.ApiStandIn.Companion.ok
import com.google.gson.JsonObject

object HomeRoutes {
    private val ROLE_KEYS = mapOf("student" to "6", "teacher" to "4", "guardian" to "3", "admin" to "2")


    private const val API = "api.edu-platform.example/v2"
    private const val CNS = "cns.edu-platform.example/api/v2"

    /** The student home's shortcuts, in the order of the answer's fields. */
    private val STUDENT_SHORTCUTS = listOf("homework", "exam", "discussion", "vcr", "video", "report", "events", "assessments")

    /** The kinds of content the admin's statistics count, with their titles. */
    private val CONTENT_KINDS = listOf("homework" to "Homework", "exam" to "Exams", "vcr" to "Virtual classrooms", "events" to "Events")

    /** The shortcuts of the teacher's home and of the other roles' homes, in their order. */
    private val TEACHER_SHORTCUTS = listOf("homework", "exam", "discussion", "vcr", "events")
    private val OTHER_ROLES_SHORTCUTS = listOf("announcements", "discussion", "vcr", "events")
    private val DRIVER_SHORTCUTS = listOf("call_student", "announcements")

    fun register(standIn: ApiStandIn) {
        fun list(name: String) = standIn.state.getAsJsonArray(name)?.map { it.asJsonObject }.orEmpty()

        fun signedIn(call: ApiStandIn.Call): JsonObject? {
            val token = call.headers["Authorization"]?.removePrefix("Bearer ") ?: return null
            val id = standIn.state.getAsJsonObject("sessions")?.get(token)?.asString ?: return null
            return list("users").firstOrNull { it["id"].asString == id }
        }

        // The student whose data is asked for: the user, or a guardian's child named by child_id.
        fun student(call: ApiStandIn.Call, user: JsonObject): String? {
            val child = call.param("child_id") ?: return user["id"].asString
            return child.takeIf { id -> user["children"]?.asJsonArray?.any { it.asString == id } == true }
        }

        fun withUser(call: ApiStandIn.Call, answer: (JsonObject) -> Any): Any =
            signedIn(call)?.let(answer) ?: fail("Unauthorized", 401)

        // A shortcut with new items for the student gets a wide tile (two cells), the others one cell.
        standIn.route("GET", "$API/home/student_home") { call ->
            withUser(call) { user ->
                val studentId = student(call, user) ?: return@withUser fail("This child is not yours", 1005)
                val items = list("home_items").filter { it["user"].asString == studentId }
                ok(STUDENT_SHORTCUTS.flatMap { key ->
                    val count = items.count { it["key"].asString == key }
                    listOf("${key}_height" to 1, "${key}_width" to if (count > 0) 2 else 1)
                }.toMap())
            }
        }

        // The sessions that have not ended, of the teacher who gives them or of their students (for
        // a guardian without child_id, of all the guardian's children).
        fun upcoming(call: ApiStandIn.Call, user: JsonObject): List<JsonObject> {
            val children = user["children"]?.asJsonArray?.map { it.asString }
            val students = if (call.param("child_id") == null && children != null) children else listOfNotNull(student(call, user))
            return list("vcrs").filter { vcr ->
                vcr["state"].asString != "ended" && (vcr["teacher_id"].asString == user["id"].asString ||
                    vcr.getAsJsonArray("students").any { it.asString in students })
            }
        }

        // A teacher's or another role's tiles: wide for the shortcuts with new items and for the
        // sessions while the user has sessions to give.
        fun shortcuts(call: ApiStandIn.Call, user: JsonObject, keys: List<String>): Any {
            val items = list("home_items").filter { it["user"].asString == user["id"].asString }
            val sessions = upcoming(call, user).size
            return ok(keys.mapIndexed { index, key ->
                val count = items.count { it["key"].asString == key } + if (key == "vcr") sessions else 0
                mapOf("key" to key, "order" to index + 1, "width" to if (count > 0) 2 else 1, "height" to 1)
            })
        }
        standIn.route("GET", "$API/home/teacher_home") { call ->
            withUser(call) { user -> shortcuts(call, user, TEACHER_SHORTCUTS) }
        }
        standIn.route("GET", "$API/home/other_roles_home") { call ->
            withUser(call) { user -> shortcuts(call, user, OTHER_ROLES_SHORTCUTS) }
        }
        standIn.route("GET", "$API/home/driver_home") { call ->
            withUser(call) { user -> shortcuts(call, user, DRIVER_SHORTCUTS) }
        }

        // The user's school card; guardians have none.
        standIn.route("GET", "$API/users/my_card") { call ->
            withUser(call) { user ->
                if (user["role_id"].asString == "3") {
                    fail("No card for this user", 1008)
                } else {
                    val school = standIn.state.getAsJsonObject("school")
                    ok(mapOf("DratelinCardsUsers" to mapOf(
                        "full_name" to user["full_name"].asString,
                        "card_number" to "${user["school_id"].asString}-${user["id"].asString}".uppercase(),
                        "school_name" to school["name"].asString,
                        "valid_until" to school["card_valid_until"]?.asString
                    )))
                }
            }
        }

        // The school's content by kind: the items of its users and its virtual classrooms.
        standIn.route("GET", "$API/home/admin_content_statistics") { call ->
            withUser(call) { user ->
                val school = list("users").filter { it["school_id"].asString == user["school_id"].asString }.map { it["id"].asString }
                val items = list("home_items").filter { it["user"].asString in school }
                ok(CONTENT_KINDS.map { (kind, title) ->
                    val count = if (kind == "vcr") {
                        list("vcrs").count { it["teacher_id"].asString in school }
                    } else {
                        items.count { it["key"].asString == kind }
                    }
                    mapOf("type" to kind, "title" to title, "count" to count)
                })
            }
        }

        // The school's ambassadors: its three most active users (the most items first, then by name).
        standIn.route("GET", "$API/home/admin_school_ambassadors") { call ->
            withUser(call) { user ->
                val items = list("home_items")
                ok(list("users").filter { it["school_id"].asString == user["school_id"].asString }
                    .map { member -> member["full_name"].asString to items.count { it["user"].asString == member["id"].asString } }
                    .filter { it.second > 0 }
                    .sortedWith(compareBy({ -it.second }, { it.first }))
                    .take(3)
                    .map { (name, activity) -> mapOf("full_name" to name, "activity" to activity) })
            }
        }

        // A user is active when they have items; the admin's role filter keys name the roles' ids.
        fun active(): List<JsonObject> {
            val items = list("home_items")
            return list("users").filter { member -> items.any { it["user"].asString == member["id"].asString } }
        }
        fun ofRole(call: ApiStandIn.Call, member: JsonObject): Boolean {
            val role = ROLE_KEYS[call.param("role")] ?: return true
            return member.getAsJsonArray("roles")?.any { it.asString == role } ?: (member["role_id"].asString == role)
        }
        fun inSchool(member: JsonObject, schoolId: String): Boolean =
            member["school_id"].asString == schoolId || member.getAsJsonArray("schools")?.any { it.asString == schoolId } == true
        fun activeBySchool(call: ApiStandIn.Call, schools: List<JsonObject>): List<Map<String, Any>> {
            val members = active().filter { ofRole(call, it) }
            return schools.map { school ->
                mapOf("school_name" to school["school_name"].asString,
                    "active_users" to members.count { inSchool(it, school["id"].asString) })
            }
        }

        // The school's sections, each with how many of its students are active.
        standIn.route("GET", "$API/home/admin_school_active_sections") { call ->
            withUser(call) { user ->
                val ids = active().map { it["id"].asString }
                ok(list("sections").filter { it["school_id"].asString == user["school_id"].asString }.map { section ->
                    mapOf("section_name" to section["name"].asString,
                        "active_users" to section.getAsJsonArray("students").count { it.asString in ids })
                })
            }
        }

        // The school's active users of the chosen role, the most items first.
        standIn.route("GET", "$API/home/admin_school_active_users") { call ->
            withUser(call) { user ->
                val items = list("home_items")
                ok(active().filter { it["school_id"].asString == user["school_id"].asString && ofRole(call, it) }
                    .map { member -> member["full_name"].asString to items.count { it["user"].asString == member["id"].asString } }
                    .sortedWith(compareBy({ -it.second }, { it.first }))
                    .map { (name, activity) -> mapOf("full_name" to name, "activity" to activity) })
            }
        }

        // Every school with how many of its users of the chosen role are active.
        standIn.route("GET", "$API/home/admin_all_schools_active_users") { call ->
            withUser(call) { ok(activeBySchool(call, list("schools"))) }
        }

        // The same for the schools of the admin's school's group.
        standIn.route("GET", "$API/home/admin_school_group_active_users") { call ->
            withUser(call) { user ->
                val schools = list("schools")
                val group = schools.firstOrNull { it["id"].asString == user["school_id"].asString }?.get("group_id")?.asString
                ok(activeBySchool(call, schools.filter { it["group_id"]?.asString == group }))
            }
        }

        // The school's SMS usage: its quota less the messages sent from it (one a recipient) remain.
        standIn.route("GET", "$API/home/admin_school_sms_usage") { call ->
            withUser(call) { user ->
                val schoolId = user["school_id"].asString
                val quota = list("schools").firstOrNull { it["id"].asString == schoolId }?.get("sms_quota")?.asInt ?: 0
                val consumed = list("sent_sms").filter { it["school_id"].asString == schoolId }
                    .sumOf { it.getAsJsonArray("recipients").size() }
                ok(listOf(mapOf("title" to "Remaining", "value" to maxOf(quota - consumed, 0)),
                    mapOf("title" to "Consumed", "value" to consumed)))
            }
        }

        standIn.route("GET", "$API/vcrs/upcoming_vcrs") { call ->
            withUser(call) { user ->
                val found = upcoming(call, user).map { vcr ->
                    vcr.deepCopy().apply {
                        remove("students")
                        remove("session_url")
                    }
                }
                if (found.isEmpty()) ok(found, "No Results") else ok(found)
            }
        }

        standIn.route("GET", "$API/vcrs/student_launch") { call ->
            withUser(call) { user ->
                val vcr = upcoming(call, user).firstOrNull { it["id"].asString == call.param("vcr_id") }
                when {
                    vcr == null -> fail("Not found", 1006)
                    vcr["state"].asString != "live" -> fail("The session has not started yet", 1007)
                    else -> ok(mapOf("session_url" to vcr["session_url"].asString))
                }
            }
        }

        standIn.route("GET", "$CNS/notifications/unseenCount") { call ->
            withUser(call) { user ->
                val unseen = NotificationRoutes.notificationsOf(standIn, user).count { it["seen"] == false }
                mapOf("unseen_count" to unseen)
            }
        }
    }
}
