/*
 * The API stand-in's home location endpoints (see ApiStandIn): the what3words address each user
 * saved (seed "home_locations", by user id), its save, and the what3words API's two conversions
 * over the squares of seed "w3w_squares" (a point converts to the square that holds it).
 */
package com.dratelin.standin

import com.dratelin.standin.ApiStandIn.Companion.fail
import com.dratelin.standin.ApiStandIn.Companion.ok
import com.google.gson.JsonObject
import kotlin.math.abs

object HomeLocationRoutes {

    private const val API = "api.edu-platform.example/v2/Users"
    private const val W3W = "api.what3words.com/v3"
    // A what3words square is three metres wide: about 0.00003 degrees.
    private const val SQUARE = 0.00003

    fun register(standIn: ApiStandIn) {
        fun list(key: String): List<JsonObject> = standIn.state.getAsJsonArray(key)?.map { it.asJsonObject }.orEmpty()

        fun userId(call: ApiStandIn.Call): String? {
            val token = call.headers["Authorization"]?.removePrefix("Bearer ") ?: return null
            return standIn.state.getAsJsonObject("sessions")?.get(token)?.asString
        }

        fun locations(): JsonObject = standIn.state.getAsJsonObject("home_locations")
            ?: JsonObject().also { standIn.state.add("home_locations", it) }

        fun square(square: JsonObject) = mapOf(
            "words" to square["words"].asString,
            "coordinates" to mapOf("lat" to square["lat"].asDouble, "lng" to square["lng"].asDouble)
        )

        fun w3wError(code: String, message: String) = mapOf("error" to mapOf("code" to code, "message" to message))

        standIn.route("GET", "$API/get_w3w") { call ->
            val user = userId(call) ?: return@route fail("Unauthorized", 401)
            val words = locations()[user]?.asString ?: return@route fail("No home location is saved", 1002)
            ok(mapOf("three_word" to mapOf("w3w" to words)))
        }

        standIn.route("POST", "$API/save_w3w") { call ->
            val user = userId(call) ?: return@route fail("Unauthorized", 401)
            val words = call.param("w3w")?.takeIf { words -> list("w3w_squares").any { it["words"].asString == words } }
                ?: return@route fail("Choose a place on the map", 1001)
            locations().addProperty(user, words)
            mapOf("success" to true, "message" to "Saved")
        }

        // Unlike the what3words API, this stub needs no key and answers with only words and
        // coordinates, not the country, square, nearest place or map.
        standIn.route("GET", "$W3W/convert-to-coordinates") { call ->
            list("w3w_squares").firstOrNull { it["words"].asString == call.param("words") }?.let(::square)
                ?: w3wError("BadWords", "words must be a valid 3 word address")
        }

        standIn.route("GET", "$W3W/convert-to-3wa") { call ->
            val point = call.param("coordinates")?.split(",")?.mapNotNull { it.trim().toDoubleOrNull() }
            if (point == null || point.size != 2) return@route w3wError("BadCoordinates", "coordinates must be lat,lng")
            // Only a seeded square within SQUARE degrees on both axes matches, so other
            // coordinates fail here, where the real API addresses any point.
            list("w3w_squares").firstOrNull { abs(it["lat"].asDouble - point[0]) < SQUARE && abs(it["lng"].asDouble - point[1]) < SQUARE }
                ?.let(::square) ?: w3wError("BadCoordinates", "no square is known at these coordinates")
        }
    }
}
