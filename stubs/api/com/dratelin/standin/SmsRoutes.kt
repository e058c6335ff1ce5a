/*
 * The API stand-in's SMS endpoints (see ApiStandIn): the send form's schools, templates
 * ("sms_templates") and recipient roles, the users of a role, sending (stored in "sent_sms", with
 * the guardians of student recipients when a copy is asked for) and the report of the school's
 * sent messages, filtered and paged.
 */
package com.dratelin.standin

import com.dratelin.standin.ApiStandIn.Companion.fail
import com.dratelin.standin.ApiStandIn.Companion.ok
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

object SmsRoutes {

    private const val API = "api.edu-platform.example/v2"
    private const val STUDENT = "6"
    private const val PAGE_SIZE = 20
    private val RECIPIENT_ROLES = listOf("6", "3", "4")
    private val DATE = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm")

    fun register(standIn: ApiStandIn) {
        fun list(key: String): List<JsonObject> = standIn.state.getAsJsonArray(key)?.map { it.asJsonObject }.orEmpty()

        fun signedIn(call: ApiStandIn.Call): JsonObject? {
            val token = call.headers["Authorization"]?.removePrefix("Bearer ") ?: return null
            val id = standIn.state.getAsJsonObject("sessions")?.get(token)?.asString ?: return null
            return list("users").firstOrNull { it["id"].asString == id }
        }

        fun withUser(call: ApiStandIn.Call, answer: (JsonObject) -> Any): Any =
            signedIn(call)?.let(answer) ?: fail("Unauthorized", 401)

        fun user(id: String?): JsonObject? = list("users").firstOrNull { it["id"].asString == id }

        fun roleTitle(roleId: String): String? = standIn.state.getAsJsonObject("role_titles")?.get(roleId)?.asString

        fun roles(user: JsonObject): List<String> = user.getAsJsonArray("roles")?.map { it.asString } ?: listOf(user["role_id"].asString)

        fun recipient(user: JsonObject, roleId: String?) = mapOf(
            "id" to user["id"].asString,
            "full_name" to user["full_name"].asString,
            "mobile" to user["mobile"]?.takeIf { !it.isJsonNull }?.asString,
            "role_title" to roleId?.let(::roleTitle)
        )

        standIn.route("GET", "$API/sms/init_sms") { call ->
            withUser(call) { user ->
                val schoolIds = user["schools"]?.asJsonArray?.map { it.asString } ?: listOf(user["school_id"].asString)
                ok(mapOf(
                    "schools" to list("schools").filter { it["id"].asString in schoolIds }
                        .map { mapOf("id" to it["id"].asString, "title" to it["school_name"].asString) },
                    "templates" to list("sms_templates"),
                    "roles" to RECIPIENT_ROLES.map { mapOf("id" to it, "title" to roleTitle(it)) },
                    "using_sms_only" to false
                ))
            }
        }

        standIn.route("GET", "$API/sms/get_users_by_role") { call ->
            withUser(call) { _ ->
                val roleId = call.param("selected_role") ?: return@withUser fail("Choose the role", 1001)
                val schoolId = call.param("selected_school")
                val found = list("users").filter { roleId in roles(it) && (schoolId == null || it["school_id"].asString == schoolId) }
                if (found.isEmpty()) ok(emptyList<Any>(), "No Results") else ok(found.map { recipient(it, roleId) })
            }
        }

        standIn.route("POST", "$API/sms/send_sms") { call ->
            withUser(call) { user ->
                val schoolId = call.param("selected_school") ?: user["school_id"].asString
                val body = call.param("msg_body")?.trim().orEmpty()
                val picked = call.form.keys.filter { it.startsWith("selected_users[") }
                    .sortedBy { it.removePrefix("selected_users[").removeSuffix("]").toIntOrNull() ?: 0 }
                    .mapNotNull { call.form[it] }
                if (picked.isEmpty()) return@withUser fail("Choose at least one recipient", 1001)
                if (body.isEmpty()) return@withUser fail("Write the message", 1001)
                val recipients = picked.toMutableList()
                if (call.param("copy_to_guardian") == "1") {
                    // The guardians of the student recipients, of the asked type ("0" is every
                    // guardian; a guardian whose type is not recorded counts as every type).
                    val type = call.param("guardian_type") ?: "0"
                    val students = picked.filter { STUDENT in (user(it)?.let(::roles) ?: emptyList()) }
                    list("users").filter { guardian ->
                        guardian.getAsJsonArray("children")?.any { it.asString in students } == true &&
                            (type == "0" || guardian["guardian_type"]?.takeIf { !it.isJsonNull }?.asString.let { it == null || it == type })
                    }.forEach { if (it["id"].asString !in recipients) recipients += it["id"].asString }
                }
                val quota = list("schools").firstOrNull { it["id"].asString == schoolId }?.get("sms_quota")?.asInt ?: 0
                val consumed = list("sent_sms").filter { it["school_id"].asString == schoolId }.sumOf { it.getAsJsonArray("recipients").size() }
                if (consumed + recipients.size > quota) {
                    return@withUser fail("The school has not enough SMS balance left", 1002)
                }
                val sent = standIn.state.getAsJsonArray("sent_sms") ?: JsonArray().also { standIn.state.add("sent_sms", it) }
                sent.add(JsonObject().apply {
                    addProperty("id", "sms-${sent.size() + 1}")
                    addProperty("school_id", schoolId)
                    addProperty("sender", user["id"].asString)
                    add("recipients", JsonArray().apply { recipients.forEach { add(it) } })
                    addProperty("text", body)
                    addProperty("date", LocalDateTime.now().format(DATE))
                    addProperty("status", "Sent")
                })
                ok(null, "The message was sent to ${recipients.size} recipients")
            }
        }

        standIn.route("GET", "$API/sms/sms_report_init") { call ->
            // The delivery statuses of the school's messages.
            withUser(call) { user ->
                val statuses = list("sent_sms").filter { it["school_id"].asString == user["school_id"].asString }
                    .map { it["status"]?.asString ?: "Sent" }.distinct()
                ok(mapOf("statuses" to statuses))
            }
        }

        standIn.route("GET", "$API/sms/sms_report") { call ->
            withUser(call) { user ->
                fun contains(value: String?, filter: String?) = filter.isNullOrBlank() || value.orEmpty().contains(filter.trim(), ignoreCase = true)
                val schoolId = user["school_id"].asString
                val rows = list("sent_sms").withIndex().filter { it.value["school_id"].asString == schoolId }.reversed().map { (index, sms) ->
                    val recipients = sms.getAsJsonArray("recipients").mapNotNull { user(it.asString) }
                    mapOf(
                        "id" to (sms["id"]?.asString ?: "sms-${index + 1}"),
                        "body" to sms["text"].asString,
                        "sender" to user(sms["sender"].asString)?.get("full_name")?.asString,
                        "recipients" to recipients.map { recipient(it, null) },
                        // Seeded messages keep no date: they count as sent on the first of the month.
                        "date" to (sms["date"]?.asString ?: LocalDateTime.now().withDayOfMonth(1).withHour(8).withMinute(0).format(DATE)),
                        "status" to (sms["status"]?.asString ?: "Sent")
                    )
                }.filter { row ->
                    val recipients = row["recipients"] as List<Map<String, String?>>
                    val day = (row["date"] as String).take(10)
                    contains(row["body"] as String?, call.param("body")) &&
                        contains(row["sender"] as String?, call.param("sender_name")) &&
                        (call.param("recipient_name").isNullOrBlank() || recipients.any { contains(it["full_name"], call.param("recipient_name")) }) &&
                        (call.param("mobile").isNullOrBlank() || recipients.any { contains(it["mobile"], call.param("mobile")) }) &&
                        (call.param("date_from").isNullOrBlank() || day >= call.param("date_from")!!) &&
                        (call.param("date_to").isNullOrBlank() || day <= call.param("date_to")!!) &&
                        (call.param("status").isNullOrBlank() || row["status"] == call.param("status"))
                }
                val size = call.param("r")?.toIntOrNull() ?: PAGE_SIZE
                val from = ((call.param("p")?.toIntOrNull() ?: 1) - 1) * size
                val page = rows.drop(from).take(size)
                if (page.isEmpty()) ok(page, "No Results") else ok(page)
            }
        }
    }
}
