/*
 * The API stand-in's chat socket (see ApiStandIn): a socket.io server (netty-socketio, Engine.IO
 * v3 as the app's socket.io-client 1.0.1 speaks it) on the namespace the app's socket URL names. A
 * message that one user sends on "messages" is stored with its thread (ChatRoutes.store) and sent
 * on "messages" to everyone connected, its sender and the other side of the thread alike (so is a
 * chat file that ChatRoutes stores).
 * FrontDoor lets the socket and the HTTP endpoints share the stand-in's one address: it hands each
 * connection to the socket server when its first request is for /socket.io/, else to the HTTP
 * server.
 */
package com.dratelin.standin

import com.corundumstudio.socketio.AckRequest
import com.corundumstudio.socketio.Configuration
import com.corundumstudio.socketio.SocketIOClient
import com.corundumstudio.socketio.SocketIOServer
import com.corundumstudio.socketio.listener.DataListener
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.net.InetAddress
import java.net.ServerSocket
import java.net.Socket
import kotlin.concurrent.thread

class ChatSocket(private val standIn: ApiStandIn) {

    val port: Int = ServerSocket(0).use { it.localPort }

    private val server = SocketIOServer(Configuration().apply {
        hostname = "127.0.0.1"
        port = this@ChatSocket.port
    })

    init {
        val namespace = server.addNamespace(NAMESPACE)
        namespace.addEventListener("messages", Map::class.java, DataListener { _: SocketIOClient, data: Map<*, *>, _: AckRequest ->
            val stored = synchronized(standIn) {
                ChatRoutes.store(standIn, data.entries.associate { it.key.toString() to it.value })
            }
            relay(stored)
        })
    }

    /** Sends a stored message on "messages" to everyone connected. */
    fun relay(stored: com.google.gson.JsonObject) =
        server.getNamespace(NAMESPACE).broadcastOperations.sendEvent("messages", stored.entrySet().associate { it.key to it.value.asString })

    fun start() = server.start()

    fun stop() = server.stop()

    companion object {
        const val NAMESPACE = "/socket-test.edu-platform.example"
    }
}

/**
 * The stand-in's listening address: passes each connection on to the port that [route] picks for
 * the path of its first request line.
 */
class FrontDoor(port: Int, private val route: (String) -> Int) {

    private val server = ServerSocket(port, 50, InetAddress.getByName("127.0.0.1"))

    val port: Int
        get() = server.localPort

    fun start() = apply {
        thread(isDaemon = true, name = "stand-in front door") {
            while (!server.isClosed) {
                val client = try { server.accept() } catch (exception: IOException) { break }
                thread(isDaemon = true) { pass(client) }
            }
        }
    }

    fun stop() = server.close()

    private fun pass(client: Socket) {
        try {
            val input = client.getInputStream()
            val head = ByteArrayOutputStream()
            while (true) {
                val byte = input.read()
                if (byte < 0) return
                head.write(byte)
                if (byte == '\n'.code) break
            }
            val path = head.toString(Charsets.ISO_8859_1.name()).split(" ").getOrElse(1) { "" }
            Socket("127.0.0.1", route(path)).use { backend ->
                backend.getOutputStream().write(head.toByteArray())
                thread(isDaemon = true) {
                    copy(input, backend.getOutputStream())
                    runCatching { backend.shutdownOutput() }
                }
                copy(backend.getInputStream(), client.getOutputStream())
            }
        } catch (exception: IOException) {
            // The connection ended from either side.
        } finally {
            runCatching { client.close() }
        }
    }

    private fun copy(from: InputStream, to: OutputStream) {
        try {
            val buffer = ByteArray(8192)
            while (true) {
                val count = from.read(buffer)
                if (count < 0) break
                to.write(buffer, 0, count)
                to.flush()
            }
        } catch (exception: IOException) {
            // The other side closed.
        }
    }
}
