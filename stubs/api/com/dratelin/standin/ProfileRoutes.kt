/*
 * The API stand-in's profile endpoints (see ApiStandIn): the signed-in user's personal data and
 * picture, education, work experiences, skills, languages and interests (the seed's `profiles`,
 * by user id), each added, changed and deleted in the stored state, and the countries and cities
 * to pick from (the seed's `countries`), and another user's public profile.
 */
package com.dratelin.standin

import com.dratelin.standin.ApiStandIn.Companion.fail
import com.dratelin.standin.ApiStandIn.Companion.ok
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.util.UUID

object ProfileRoutes {
    private const val API = "api.edu-platform.example/v2"

    /** The fields a request may set on each kind of entry, and the request field each comes from. */
    private val EDUCATION_FIELDS = listOf("school", "degree", "field_of_study", "from_year", "to_year", "description", "country_name", "city_name")
    private val EXPERIENCE_FIELDS = listOf("job_title", "job_type", "company_name", "start_date", "end_date", "description")

    /** Per kind of skill: its list in the profile, its id field and the names of its two texts. */
    private class SkillKind(val list: String, val idField: String, val nameField: String, val detailField: String)

    private val SKILL_KINDS = mapOf(
        "skill" to SkillKind("skills", "user_skills_id", "skill", "skill_level"),
        "language" to SkillKind("languages", "lang_id", "language", "proficiency"),
        "interest" to SkillKind("interests", "user_interest_id", "interest", "description")
    )

    fun register(standIn: ApiStandIn) {
        fun list(name: String) = standIn.state.getAsJsonArray(name)?.map { it.asJsonObject }.orEmpty()

        fun signedIn(call: ApiStandIn.Call): JsonObject? {
            val token = call.headers["Authorization"]?.removePrefix("Bearer ") ?: return null
            val id = standIn.state.getAsJsonObject("sessions")?.get(token)?.asString ?: return null
            return list("users").firstOrNull { it["id"].asString == id }
        }

        fun withUser(call: ApiStandIn.Call, answer: (JsonObject) -> Any): Any =
            signedIn(call)?.let(answer) ?: fail("Unauthorized", 401)

        // The user's list of one kind, made empty on first use.
        fun entries(user: JsonObject, kind: String): JsonArray {
            val profiles = standIn.state.getAsJsonObject("profiles") ?: JsonObject().also { standIn.state.add("profiles", it) }
            val profile = profiles.getAsJsonObject(user["id"].asString) ?: JsonObject().also { profiles.add(user["id"].asString, it) }
            return profile.getAsJsonArray(kind) ?: JsonArray().also { profile.add(kind, it) }
        }

        fun newId(prefix: String) = "$prefix-${UUID.randomUUID().toString().take(8)}"

        // Adds (no id) or changes (id) an entry of [kind] from the request's [fields].
        fun save(call: ApiStandIn.Call, kind: String, prefix: String, fields: List<String>, required: String): Any =
            withUser(call) { user ->
                if (call.param(required).isNullOrBlank()) return@withUser fail("The $required is required", 1010)
                val list = entries(user, kind)
                val id = call.param("id")
                val entry = if (id == null) {
                    JsonObject().also { it.addProperty("id", newId(prefix)); list.add(it) }
                } else {
                    list.map { it.asJsonObject }.firstOrNull { it["id"].asString == id }
                        ?: return@withUser fail("No such entry", 1011)
                }
                fields.forEach { field -> call.param(field)?.let { entry.addProperty(field, it) } }
                ok(null)
            }

        fun delete(call: ApiStandIn.Call, kind: String, idField: String = "id"): Any = withUser(call) { user ->
            val list = entries(user, kind)
            val entry = list.firstOrNull { it.asJsonObject[idField]?.asString == call.param("id") }
                ?: return@withUser fail("No such entry", 1011)
            list.remove(entry)
            ok(null)
        }

        // The personal data: the address, bio, e-mail, phone and the city picked by id.
        standIn.route("POST", "$API/profile/update_profile") { call ->
            withUser(call) { user ->
                if (call.param("email").isNullOrBlank()) return@withUser fail("The e-mail is required", 1010)
                listOf("address", "bio", "email", "phone_number").forEach { field ->
                    call.param(field)?.let { user.addProperty(field, it) }
                }
                val city = list("countries").flatMap { it.getAsJsonArray("cities").map { c -> c.asJsonObject } }
                    .firstOrNull { it["id"].asString == call.param("city_id") }
                city?.let { user.addProperty("place_of_birth_city", it["name_eng"].asString) }
                ok(null)
            }
        }

        // The new picture's address is made from the uploaded file's name.
        standIn.route("POST", "$API/profile/change_profile_picture") { call ->
            withUser(call) { user ->
                val name = Regex("filename=\"([^\"]+)\"").find(call.body)?.groupValues?.get(1)
                    ?: return@withUser fail("No image was sent", 1012)
                user.addProperty("image_url", "${standIn.url}/profile-images/${user["id"].asString}/$name")
                ok(null)
            }
        }

        standIn.route("GET", "$API/profile/countries") { call ->
            withUser(call) {
                ok(mapOf("countries" to list("countries").map { mapOf("id" to it["id"].asString, "name_eng" to it["name_eng"].asString) }))
            }
        }

        // The cities of the country named in the request (none for an unknown one).
        standIn.route("GET", "$API/profile/cities") { call ->
            withUser(call) {
                val country = list("countries").firstOrNull { it["name_eng"].asString == call.param("country") }
                ok(mapOf("cities" to country?.getAsJsonArray("cities").let { it ?: JsonArray() }))
            }
        }

        standIn.route("GET", "$API/profile/education") { call -> withUser(call) { ok(entries(it, "education")) } }
        standIn.route("POST", "$API/profile/add_education") { call -> save(call, "education", "edu", EDUCATION_FIELDS, "school") }
        standIn.route("POST", "$API/profile/update_education") { call -> save(call, "education", "edu", EDUCATION_FIELDS, "school") }
        standIn.route("POST", "$API/profile/delete_education") { call -> delete(call, "education") }

        standIn.route("GET", "$API/profile/experiences") { call -> withUser(call) { ok(entries(it, "experiences")) } }
        standIn.route("POST", "$API/profile/add_experience") { call -> save(call, "experiences", "exp", EXPERIENCE_FIELDS, "job_title") }
        standIn.route("POST", "$API/profile/update_experience") { call -> save(call, "experiences", "exp", EXPERIENCE_FIELDS, "job_title") }
        standIn.route("POST", "$API/profile/delete_experience") { call -> delete(call, "experiences") }

        SKILL_KINDS.values.forEach { kind ->
            standIn.route("GET", "$API/profile/${kind.list}") { call -> withUser(call) { ok(entries(it, kind.list)) } }
        }

        // A skill, language or interest: its name and level (or description), added or changed.
        standIn.route("POST", "$API/profile/save_skill") { call ->
            withUser(call) { user ->
                val kind = SKILL_KINDS[call.param("kind")] ?: return@withUser fail("Unknown kind", 1013)
                if (call.param("name").isNullOrBlank()) return@withUser fail("The name is required", 1010)
                val list = entries(user, kind.list)
                val id = call.param("id")
                val entry = if (id == null) {
                    JsonObject().also {
                        val newId = newId(kind.list)
                        it.addProperty("id", newId)
                        it.addProperty(kind.idField, newId)
                        list.add(it)
                    }
                } else {
                    list.map { it.asJsonObject }.firstOrNull { it["id"].asString == id }
                        ?: return@withUser fail("No such entry", 1011)
                }
                entry.addProperty(kind.nameField, call.param("name"))
                entry.addProperty(kind.detailField, call.param("description").orEmpty())
                ok(null)
            }
        }

        standIn.route("POST", "$API/profile/delete_skill") { call ->
            val kind = SKILL_KINDS[call.param("kind")]
            if (kind == null) fail("Unknown kind", 1013) else delete(call, kind.list, kind.idField)
        }

        // Another user's public profile: their personal data, the entries of their profile, a badge
        // for each kind of content they have items of, and their e-portfolio.
        standIn.route("GET", "$API/profile/public_profile") { call ->
            withUser(call) {
                val member = list("users").firstOrNull { it["id"].asString == call.param("user_id") }
                    ?: return@withUser fail("No such user", 1014)
                val items = list("home_items").filter { it["user"].asString == member["id"].asString }
                val school = list("schools").firstOrNull { it["id"].asString == member["school_id"].asString }
                fun text(field: String) = member[field]?.takeIf { !it.isJsonNull }?.asString
                ok(mapOf("profile" to mapOf(
                    "full_name" to text("full_name"),
                    "image_url" to text("image_url"),
                    "school_name" to school?.get("school_name")?.asString,
                    "score" to items.size.toString(),
                    "email" to text("email"),
                    "phone_number" to text("phone_number"),
                    "address" to text("address"),
                    "city" to text("place_of_birth_city"),
                    "educations" to entries(member, "education"),
                    "work_experience" to entries(member, "experiences"),
                    "skills" to entries(member, "skills"),
                    "languages" to entries(member, "languages"),
                    "interests" to entries(member, "interests"),
                    "badges" to items.groupingBy { it["key"].asString }.eachCount().toSortedMap().map { (kind, count) ->
                        mapOf("name" to kind.replace('_', ' ').replaceFirstChar { it.uppercase() }, "description" to "$count items")
                    },
                    "e_portfolio" to entries(member, "e_portfolio")
                )))
            }
        }
    }
}
