/*
 * The API stand-in's chat endpoints (see ApiStandIn): the chat lists of the main API
 * (ChatsUsers/..., users/get_users_baisc_details, DynamicRoles/get_roles) and the chat service's
 * REST endpoints (chat.edu-platform.example/api/...). A user's threads are the stored ones they
 * take part in that have a message, and the groups they belong to; the users one can start a chat
 * with are every other user, each with the thread the two share (a new one is named after the
 * pair, t-<id>-<id>, and is stored with its first message). Messages come in over the socket
 * (ChatSocket) and are stored with the thread, and come back a page at a time; a chat file is
 * stored and sent in its thread as a media message; a group is created by its creator, who adds
 * members to it; blocking is kept per user.
 */
package com.dratelin.standin

import com.dratelin.standin.ApiStandIn.Companion.fail
import com.dratelin.standin.ApiStandIn.Companion.ok
import com.google.gson.JsonArray
import com.google.gson.JsonObject

object ChatRoutes {

    private const val API = "api.edu-platform.example/v2"

    private const val CHAT = "chat.edu-platform.example/api"

    private const val PAGE = 20

    fun register(standIn: ApiStandIn) {
        fun list(key: String): List<JsonObject> = standIn.state.getAsJsonArray(key)?.map { it.asJsonObject }.orEmpty()

        fun me(call: ApiStandIn.Call): String? {
            val token = call.headers["Authorization"]?.removePrefix("Bearer ") ?: return null
            return standIn.state.getAsJsonObject("sessions")?.get(token)?.asString
        }

        fun user(id: String?): JsonObject? = list("users").firstOrNull { it["id"].asString == id }

        fun name(id: String?): String? = user(id)?.get("full_name")?.asString

        fun participants(thread: JsonObject): List<String> = thread.getAsJsonArray("participants").map { it.asString }

        fun messages(threadId: String): List<JsonObject> =
            list("chat_messages").filter { it["thread_id"].asString == threadId }.sortedByDescending { it["sent_date"].asString.toLong() }

        fun pairId(a: String, b: String) = "t-" + listOf(a, b).sorted().joinToString("-")

        fun pairThread(a: String, b: String): JsonObject? = list("chat_threads").firstOrNull {
            it["group"]?.asBoolean != true && participants(it).toSet() == setOf(a, b)
        }

        // A thread as the list shows it to the user: the other one (or, for a group, its creator)
        // with the thread's name and last message.
        fun row(thread: JsonObject, me: String): Map<String, Any?> {
            val group = thread["group"]?.asBoolean == true
            val other = if (group) thread["creator"].asString else participants(thread).first { it != me }
            return mapOf(
                "user_id" to other,
                "thread_id" to thread["id"].asString,
                "full_name" to if (group) thread["name"].asString else name(other),
                "group" to group,
                "last_message" to messages(thread["id"].asString).firstOrNull()
            )
        }

        fun matches(call: ApiStandIn.Call, fullName: String?, roleId: String?): Boolean {
            val search = call.param("name").orEmpty().trim()
            val role = call.param("role_id").orEmpty()
            return (search.isEmpty() || fullName.orEmpty().contains(search, ignoreCase = true)) &&
                (role.isEmpty() || role == roleId)
        }

        // The page asked for: up to limit rows after the one whose user id is the pagination cursor.
        fun page(call: ApiStandIn.Call, rows: List<Map<String, Any?>>): List<Map<String, Any?>> {
            val limit = call.param("limit")?.toIntOrNull() ?: rows.size
            val after = call.param("pagination")?.let { cursor -> rows.indexOfFirst { it["user_id"] == cursor } + 1 } ?: 0
            return rows.drop(after).take(limit)
        }

        standIn.route("GET", "$API/ChatsUsers/user_list") { call ->
            val me = me(call) ?: return@route fail("Not signed in", 401)
            val rows = if (call.param("with_groups") == "0") {
                list("users").filter { it["id"].asString != me }.map {
                    val id = it["id"].asString
                    mapOf(
                        "user_id" to id,
                        "thread_id" to (pairThread(me, id)?.get("id")?.asString ?: pairId(me, id)),
                        "full_name" to it["full_name"].asString,
                        "group" to false,
                        "role_id" to it["role_id"]?.asString
                    )
                }.filter { matches(call, it["full_name"] as String?, it["role_id"] as String?) }
            } else {
                list("chat_threads")
                    .filter { me in participants(it) && (it["group"]?.asBoolean == true || messages(it["id"].asString).isNotEmpty()) }
                    .filter { matches(call, row(it, me)["full_name"] as String?, user(row(it, me)["user_id"] as String?)?.get("role_id")?.asString) }
                    .sortedByDescending { messages(it["id"].asString).firstOrNull()?.get("sent_date")?.asString?.toLong() ?: 0 }
                    .map { row(it, me) }
            }
            mapOf("success" to true, "data" to page(call, rows))
        }

        standIn.route("GET", "$API/DynamicRoles/get_roles") {
            ok(standIn.state.getAsJsonObject("role_titles").entrySet().map { mapOf("id" to it.key, "title" to it.value.asString) })
        }

        standIn.route("POST", "$API/users/get_users_baisc_details") { call ->
            val ids = call.form.filterKeys { it.startsWith("users_ids[") }.values.toSet()
            ok(list("users").filter { it["id"].asString in ids }.map {
                mapOf("id" to it["id"].asString, "full_name" to it["full_name"].asString, "image_url" to it["image_url"]?.asString)
            })
        }

        standIn.route("GET", "$API/ChatsUsers/list_group_participants") { call ->
            val threadId = call.param("thread_id").orEmpty()
            val ids = list("chat_threads").firstOrNull { it["id"].asString == threadId }?.let { participants(it) }
                ?: threadId.removePrefix("t-").split("-").let { listOf(it.first(), it.drop(1).joinToString("-")) }
            ok(ids.mapNotNull { user(it) }.map {
                mapOf("user_id" to it["id"].asString, "full_name" to it["full_name"].asString, "thread_id" to threadId)
            })
        }

        standIn.route("GET", "$CHAT/v1/user-status/*") { call ->
            val id = call.path.removeSuffix("/").substringAfterLast("/")
            val status = standIn.state.getAsJsonObject("chat_status")?.get(id)?.asString ?: "ONLINE"
            mapOf("status" to true, "result" to mapOf("status" to status))
        }

        standIn.route("POST", "$CHAT/update-status/") { call ->
            val id = call.param("user_id") ?: return@route mapOf("status" to false)
            val statuses = standIn.state.getAsJsonObject("chat_status") ?: JsonObject().also { standIn.state.add("chat_status", it) }
            statuses.addProperty(id, call.param("status"))
            mapOf("status" to true, "result" to mapOf("status" to call.param("status")))
        }

        // A page of PAGE messages, newest first, from the offset that the cursor names ("0" first);
        // the next page's cursor, or null after the oldest.
        standIn.route("GET", "$CHAT/list-messages/*") { call ->
            val (threadId, cursor) = call.path.removePrefix("/$CHAT/list-messages/").split("/").let { it[0] to (it.getOrNull(1)?.toIntOrNull() ?: 0) }
            val all = messages(threadId)
            mapOf("status" to true, "result" to all.drop(cursor).take(PAGE), "page_state" to (cursor + PAGE).takeIf { it < all.size }?.toString())
        }

        fun thread(id: String?): JsonObject? = list("chat_threads").firstOrNull { it["id"].asString == id }

        fun picked(call: ApiStandIn.Call): List<String> =
            call.form.filterKeys { it.startsWith("participants[") }.values.filter { user(it) != null }

        standIn.route("POST", "$CHAT/v1/create-group") { call ->
            val creator = call.param("creator_id").orEmpty()
            val name = call.param("name").orEmpty().trim()
            if (user(creator) == null || name.isEmpty() || picked(call).isEmpty()) {
                return@route mapOf("status" to false, "message" to "A group needs its creator, a name and members")
            }
            val id = generateSequence(1) { it + 1 }.map { "g-$it" }.first { thread(it) == null }
            standIn.state.getAsJsonArray("chat_threads").add(JsonObject().apply {
                addProperty("id", id)
                addProperty("name", name)
                addProperty("creator", creator)
                add("participants", JsonArray().also { array -> (listOf(creator) + picked(call)).distinct().forEach { array.add(it) } })
                addProperty("group", true)
            })
            mapOf("status" to true, "thread_id" to id, "message" to "The group has been created")
        }

        standIn.route("POST", "$CHAT/add-participants") { call ->
            val group = thread(call.param("thread_id"))?.takeIf { it["group"]?.asBoolean == true }
                ?: return@route fail("Group not found", 404)
            if (group["creator"].asString != call.param("creator_id")) return@route fail("Only the group's creator adds members", 403)
            val members = group.getAsJsonArray("participants")
            picked(call).filter { id -> members.none { it.asString == id } }.forEach { members.add(it) }
            ok(null, "The members have been added")
        }

        // A chat file: kept with its content under "chat_files", and sent in its thread as a media
        // message whose body names the file's address.
        standIn.route("POST", "$CHAT/v1/attachment") { call ->
            val from = call.param("user_id")
            val threadId = call.param("thread_id").orEmpty()
            val file = Regex("name=\"files\"; filename=\"([^\"]*)\"\r\n(?:[^\r\n]+\r\n)*\r\n(.*?)\r\n--", RegexOption.DOT_MATCHES_ALL).find(call.body)
            if (user(from) == null || threadId.isEmpty() || file == null) return@route mapOf("status" to false, "message" to "No file")
            val (name, content) = file.destructured
            val files = standIn.state.getAsJsonArray("chat_files") ?: JsonArray().also { standIn.state.add("chat_files", it) }
            val id = "f-${files.size() + 1}"
            files.add(JsonObject().apply {
                addProperty("id", id)
                addProperty("thread_id", threadId)
                addProperty("from_id", from)
                addProperty("name", name)
                addProperty("content", content)
            })
            val body = JsonObject().apply {
                addProperty("url", "https://$CHAT/files/$id/$name")
                addProperty("thread_id", threadId)
                addProperty("from_id", from)
                addProperty("type", 2)
            }
            standIn.socket.relay(store(standIn, mapOf("thread_id" to threadId, "from_id" to from, "message" to body.toString(), "type" to 2)))
            mapOf("status" to true)
        }

        fun blocks(me: String): JsonArray {
            val all = standIn.state.getAsJsonObject("chat_blocks") ?: JsonObject().also { standIn.state.add("chat_blocks", it) }
            return all.getAsJsonArray(me) ?: JsonArray().also { all.add(me, it) }
        }

        fun blocked(by: String, id: String) = blocks(by).any { it.asString == id }

        standIn.route("GET", "$API/ChatsUsers/check_blocked/*") { call ->
            val me = me(call) ?: return@route fail("Not signed in", 401)
            val other = call.path.substringAfterLast("/")
            ok(mapOf("is_blocked" to blocked(me, other), "is_block_me" to blocked(other, me)))
        }

        standIn.route("POST", "$API/ChatsUsers/block_users") { call ->
            val me = me(call) ?: return@route fail("Not signed in", 401)
            val other = call.param("block_user_id").orEmpty()
            if (user(other) == null) return@route fail("User not found", 404)
            val list = blocks(me)
            val entry = list.firstOrNull { it.asString == other }
            if (entry == null) list.add(other) else list.remove(entry)
            ok(mapOf("is_blocked" to (entry == null), "is_block_me" to blocked(other, me)),
                if (entry == null) "The user has been blocked" else "The user is no longer blocked")
        }

        standIn.route("GET", "$API/ChatsUsers/get_block_users") { call ->
            val me = me(call) ?: return@route fail("Not signed in", 401)
            ok(blocks(me).mapNotNull { user(it.asString) }.map {
                mapOf("id" to it["id"].asString, "full_name" to it["full_name"].asString)
            })
        }
    }

    /**
     * Stores a message that came over the socket (creating the pair's thread with its first
     * message) and gives it back as the socket relays it.
     */
    fun store(standIn: ApiStandIn, message: Map<String, Any?>): JsonObject {
        val threadId = message["thread_id"].toString()
        val threads = standIn.state.getAsJsonArray("chat_threads")
        if (threads.none { it.asJsonObject["id"].asString == threadId }) {
            val ids = threadId.removePrefix("t-").split("-").let { listOf(it.first(), it.drop(1).joinToString("-")) }
            threads.add(JsonObject().apply {
                addProperty("id", threadId)
                add("participants", JsonArray().also { array -> ids.forEach { array.add(it) } })
                addProperty("group", false)
            })
        }
        val stored = JsonObject().apply {
            addProperty("thread_id", threadId)
            addProperty("message_id", message["message_id"]?.toString() ?: java.util.UUID.randomUUID().toString())
            addProperty("from_id", message["from_id"]?.toString())
            addProperty("message", message["message"]?.toString())
            addProperty("type", (message["type"]?.toString()?.toDoubleOrNull()?.toInt() ?: 1).toString())
            addProperty("sent_date", System.currentTimeMillis().toString())
        }
        standIn.state.getAsJsonArray("chat_messages").add(stored)
        return stored
    }
}
