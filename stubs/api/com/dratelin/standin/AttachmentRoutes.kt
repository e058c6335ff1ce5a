/*
 * The API stand-in's attachment endpoints (see ApiStandIn): the add-attachment screen's settings
 * for a course (its lectures, students, libraries and preparations), the chunked upload of a file
 * (started on the API, its parts sent to the storage host, joined there on completion), and adding
 * the attachment, which then shows in the course's content (materials, or videos).
 */
package com.dratelin.standin

import com.dratelin.standin.ApiStandIn.Companion.fail
import com.dratelin.standin.ApiStandIn.Companion.ok
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.util.UUID

object AttachmentRoutes {

    private const val API = "api.edu-platform.example/v2"
    private const val STORAGE = "storage.edu-platform.example"

    fun register(standIn: ApiStandIn) {
        fun list(key: String): List<JsonObject> = standIn.state.getAsJsonArray(key)?.map { it.asJsonObject }.orEmpty()

        fun user(call: ApiStandIn.Call): JsonObject? {
            val token = call.headers["Authorization"]?.removePrefix("Bearer ") ?: return null
            val id = standIn.state.getAsJsonObject("sessions")?.get(token)?.asString ?: return null
            return list("users").firstOrNull { it["id"].asString == id }
        }

        fun uploads(): JsonObject = standIn.state.getAsJsonObject("storage_uploads")

        // The teacher's lectures of the course the request names.
        fun lectures(call: ApiStandIn.Call, teacher: JsonObject): List<JsonObject> =
            list("courses").filter {
                it["course_id"].asString == call.param("course_id") && (it["teacher"]?.asString == teacher["id"].asString ||
                    it.getAsJsonArray("co_teachers")?.any { id -> id.asString == teacher["id"].asString } == true)
            }

        standIn.route("GET", "$API/attachments/get_upload_attachment_settings") { call ->
            val teacher = user(call) ?: return@route fail("Unauthorized", 401)
            val lectures = lectures(call, teacher)
            if (lectures.isEmpty()) return@route fail("Not found", 1004)
            val sections = lectures.map { it["section_id"].asString }.toSet()
            val section = { id: String -> list("sections").first { it["id"].asString == id } }
            val students = sections.flatMap { id -> section(id).getAsJsonArray("students").map { it.asString } }.toSet()
            ok(mapOf(
                "upload_from" to listOf(1),
                "lectures" to lectures.map {
                    mapOf("id" to it["id"].asString, "title" to "${it["course_title"].asString} ${section(it["section_id"].asString)["name"].asString}")
                },
                "students" to list("users").filter { it["id"].asString in students }.map {
                    mapOf("id" to it["id"].asString, "title" to it["full_name"].asString)
                },
                "libraries" to list("attachment_libraries").map { mapOf("id" to it["id"].asString, "title" to it["title"].asString) },
                "preparations" to list("course_preparations").filter { p -> lectures.any { it["id"].asString == p["lecture_id"].asString } }
                    .map { mapOf("id" to it["id"].asString, "title" to it["title"].asString) }
            ))
        }

        // Starts a chunked upload: one part for each size sent, each with its own address.
        standIn.route("POST", "$API/Chunks/initiate") { call ->
            user(call) ?: return@route fail("Unauthorized", 401)
            val fileName = call.param("file_name").orEmpty()
            if (fileName.isEmpty()) return@route fail("The file name is required", 1001)
            val sizes = generateSequence(0) { it + 1 }.map { call.param("parts[$it]") }.takeWhile { it != null }.toList()
            if (sizes.isEmpty()) return@route fail("The parts are required", 1001)
            val uploadId = UUID.randomUUID().toString()
            val key = "${call.param("module")}/$uploadId/$fileName"
            uploads().add(uploadId, JsonObject().apply {
                addProperty("key", key)
                addProperty("part_count", sizes.size)
                add("parts", JsonObject())
            })
            ok(mapOf("key" to key, "upload_id" to uploadId, "parts" to sizes.indices.map {
                mapOf("part_number" to it + 1, "part_upload_url" to "${standIn.url}/$STORAGE/upload_part?upload_id=$uploadId&part_number=${it + 1}")
            }))
        }

        // The storage host keeps each part's bytes. While "storage_refusals" is above zero, a part
        // is refused (a server error) and the count goes down by one.
        standIn.route("PUT", "$STORAGE/upload_part") { call ->
            val refusals = standIn.state["storage_refusals"]?.asInt ?: 0
            if (refusals > 0) {
                standIn.state.addProperty("storage_refusals", refusals - 1)
                throw IllegalStateException("part refused")
            }
            val upload = uploads().getAsJsonObject(call.param("upload_id")) ?: throw IllegalArgumentException("no such upload")
            upload.getAsJsonObject("parts").addProperty(call.param("part_number"), call.body)
            ok(null)
        }

        // Joins the parts in their order once every part is there; the file is then stored by key.
        standIn.route("POST", "$API/Chunks/complet_chunk") { call ->
            user(call) ?: return@route fail("Unauthorized", 401)
            val upload = uploads().getAsJsonObject(call.param("upload_id").orEmpty())
                ?: return@route fail("No such upload", 1004)
            if (upload["key"].asString != call.param("key")) return@route fail("The key does not match the upload", 1001)
            val parts = upload.getAsJsonObject("parts")
            val count = upload["part_count"].asInt
            val named = (0 until count).map { call.param("parts[$it][PartNumber]") }
            if (named != (1..count).map { it.toString() } || (1..count).any { !parts.has(it.toString()) }) {
                return@route fail("Parts are missing", 1002)
            }
            standIn.state.getAsJsonObject("storage_files")
                .addProperty(upload["key"].asString, (1..count).joinToString("") { parts[it.toString()].asString })
            ok(null)
        }

        // Adds the attachment to each chosen lecture of the course: materials, or videos.
        standIn.route("POST", "$API/attachments/upload_attachment") { call ->
            val teacher = user(call) ?: return@route fail("Unauthorized", 401)
            val title = call.param("title").orEmpty()
            if (title.isBlank()) return@route fail("The title is required", 1001)
            val fileKey = call.param("files[main_attachment][original_key]")
            if (fileKey != null && !standIn.state.getAsJsonObject("storage_files").has(fileKey)) {
                return@route fail("The file was not uploaded", 1002)
            }
            val lectureIds = generateSequence(0) { it + 1 }.map { call.param("lectures[$it]") }.takeWhile { it != null }.toList()
            val lectures = lectures(call, teacher).filter { it["id"].asString in lectureIds }
            if (lectures.isEmpty()) return@route fail("Choose the lectures", 1001)
            val video = call.param("type") == "Video"
            val youtube = call.param("youtube_url[main_attachment]").orEmpty()
            val vimeo = call.param("vimeo_url[main_attachment]").orEmpty()
            val contentType = when {
                youtube.isNotEmpty() -> "youtube"
                vimeo.isNotEmpty() -> "vimeo"
                else -> call.param("files[main_attachment][original_filename]").orEmpty().substringAfterLast('.', "file")
            }
            val stored = standIn.state.getAsJsonArray(if (video) "course_videos" else "course_materials") ?: JsonArray()
            lectures.forEach { lecture ->
                stored.add(JsonObject().apply {
                    addProperty("id", "att-${UUID.randomUUID()}")
                    addProperty("lecture_id", lecture["id"].asString)
                    addProperty("preparation_id", call.param("preparation_id[0]").orEmpty())
                    addProperty("title", title)
                    addProperty("content_type", contentType)
                    addProperty("comments", call.param("comments").orEmpty())
                    addProperty("url", youtube.ifEmpty { vimeo })
                    addProperty("file_key", fileKey.orEmpty())
                })
            }
            ok(null)
        }
    }
}
