/*
 * The API stand-in: a small working server for the app's back ends (the base URLs of
 * com.dratelin.di.NetworkModule), for runs and tests on this machine. Not the real service: it
 * keeps its state in memory, starts from the seed file seed.json, and computes every answer from
 * that state and the request. The app reaches it when the system property "dratelin.api.url"
 * holds its address; each back end's host is then the first segment of the path.
 */
package com.dratelin.standin

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.net.URLDecoder

class ApiStandIn(port: Int = 0) {

    /**
     * What a handler sees of a request.
     */
    class Call(
        val path: String,
        val method: String,
        val query: Map<String, String>,
        val form: Map<String, String>,
        val headers: Map<String, String>,
        val body: String = ""
    ) {
        fun param(name: String): String? = form[name] ?: query[name]
    }

    /**
     * The stored data, as the seed file gives it at the start.
     */
    var state: JsonObject = seed()
        private set

    /**
     * While true, every connection is closed without an answer, as if the back ends were down.
     */
    var offline = false

    private fun seed(): JsonObject = Gson().fromJson(
        ApiStandIn::class.java.getResource("/seed.json")!!.readText(), JsonObject::class.java
    )

    /**
     * Back to the seed data, online.
     */
    fun reset() {
        state = seed()
        received.clear()
        offline = false
    }

    /**
     * The requests answered so far, oldest first.
     */
    val received = java.util.concurrent.CopyOnWriteArrayList<Call>()

    private val routes = mutableMapOf<String, (Call) -> Any?>()
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)

    val socket = ChatSocket(this)

    private val front = FrontDoor(port) { path -> if (path.startsWith("/socket.io/")) socket.port else server.address.port }

    val url: String
        get() = "http://127.0.0.1:${front.port}"

    init {
        server.createContext("/") { exchange ->
            try {
                answer(exchange)
            } catch (exception: Exception) {
                exception.printStackTrace()
                exchange.sendResponseHeaders(500, -1)
                exchange.close()
            }
        }
        SettingsRoutes.register(this)
        AuthRoutes.register(this)
        PickerRoutes.register(this)
        SessionRoutes.register(this)
        HomeRoutes.register(this)
        PlanRoutes.register(this)
        MailboxRoutes.register(this)
        NotificationRoutes.register(this)
        CourseRoutes.register(this)
        AttachmentRoutes.register(this)
        CalendarRoutes.register(this)
        AssessmentRoutes.register(this)
        SurveyRoutes.register(this)
        ProfileRoutes.register(this)
        DiscussionRoutes.register(this)
        ChatRoutes.register(this)
        VcrRoutes.register(this)
        AttendanceRoutes.register(this)
        ClassVisitRoutes.register(this)
        BehaviourRoutes.register(this)
        SupportRoutes.register(this)
        SmsRoutes.register(this)
        AssignmentRoutes.register(this)
        AssignmentDraftRoutes.register(this)
        DigitalLibraryRoutes.register(this)
        CallChildRoutes.register(this)
        HomeLocationRoutes.register(this)
        EPortfolioRoutes.register(this)
        QuestionBankRoutes.register(this)
    }

    /**
     * Serves [handler] for the path (host of the back end, then the endpoint's path); a path
     * ending in * serves every path that begins with the rest.
     */
    fun route(method: String, path: String, handler: (Call) -> Any?) {
        routes["$method /$path"] = handler
    }

    /**
     * The handler served for the path so far, for a routes file that extends another's endpoint.
     */
    fun handler(method: String, path: String): ((Call) -> Any?)? = routes["$method /$path"]

    fun start(): ApiStandIn = apply {
        server.start()
        socket.start()
        front.start()
    }

    fun stop() {
        front.stop()
        socket.stop()
        server.stop(0)
    }

    private fun answer(exchange: HttpExchange) {
        if (offline) {
            exchange.close()
            return
        }
        val method = exchange.requestMethod
        val handler = routes["$method ${exchange.requestURI.path}"] ?: routes.entries.firstOrNull {
            it.key.endsWith("*") && "$method ${exchange.requestURI.path}".startsWith(it.key.dropLast(1))
        }?.value
        val body = exchange.requestBody.readBytes().toString(Charsets.UTF_8)
        val (status, answer) = if (handler == null) {
            404 to fail("Unknown endpoint", 404)
        } else {
            val contentType = exchange.requestHeaders.getFirst("Content-Type").orEmpty()
            val call = Call(
                exchange.requestURI.path,
                method,
                decode(exchange.requestURI.rawQuery),
                when {
                    contentType.startsWith("application/x-www-form-urlencoded") -> decode(body)
                    contentType.startsWith("multipart/form-data") -> parts(body, contentType.substringAfter("boundary=", ""))
                    else -> emptyMap()
                },
                exchange.requestHeaders.mapValues { it.value.first() },
                body
            )
            received.add(call)
            200 to handler(call)
        }
        val bytes = Gson().toJson(answer).toByteArray()
        exchange.responseHeaders.add("Content-Type", "application/json")
        // One request a connection, so that the front door can pass each one on by its path.
        exchange.responseHeaders.add("Connection", "close")
        exchange.sendResponseHeaders(status, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }

    /**
     * The fields of a multipart body: each text part's value, and for file parts the file names
     * (comma separated when a name repeats).
     */
    private fun parts(body: String, boundary: String): Map<String, String> {
        if (boundary.isEmpty()) return emptyMap()
        val fields = linkedMapOf<String, String>()
        body.split("--$boundary").forEach { part ->
            val head = part.substringBefore("\r\n\r\n", "")
            val name = Regex("name=\"([^\"]*)\"").find(head)?.groupValues?.get(1) ?: return@forEach
            val file = Regex("filename=\"([^\"]*)\"").find(head)?.groupValues?.get(1)
            val value = file ?: part.substringAfter("\r\n\r\n").removeSuffix("\r\n")
            fields[name] = fields[name]?.let { "$it,$value" } ?: value
        }
        return fields
    }

    private fun decode(text: String?): Map<String, String> =
        text.orEmpty().split("&").filter { it.isNotEmpty() }.associate {
            val parts = it.split("=", limit = 2)
            URLDecoder.decode(parts[0], "UTF-8") to URLDecoder.decode(parts.getOrElse(1) { "" }, "UTF-8")
        }

    companion object {
        fun ok(data: Any?, message: String? = null) = mapOf("success" to true, "data" to data, "message" to message)

        fun fail(message: String, code: Int) = mapOf("success" to false, "message" to message, "code" to code)

        /**
         * Starts the stand-in by hand: the port is the first argument (8080 when none).
         */
        @JvmStatic
        fun main(args: Array<String>) {
            val standIn = ApiStandIn(args.firstOrNull()?.toInt() ?: 8080).start()
            println("API stand-in at ${standIn.url}: run the app with -D$URL_PROPERTY=${standIn.url}")
        }

        const val URL_PROPERTY = "dratelin.api.url"
    }
}
