/*
 * The API stand-in's settings endpoints (see ApiStandIn).
 */
package com.dratelin.standin

import com.dratelin.standin.ApiStandIn.Companion.fail
import com.dratelin.standin.ApiStandIn.Companion.ok

object SettingsRoutes {

    fun register(standIn: ApiStandIn) {
        // The version check: an app older than the minimum must update, one older than the
        // latest may; otherwise there is nothing to report.
        standIn.route("GET", "api.edu-platform.example/v2/settings/check_app_version") { call ->
            val app = standIn.state.getAsJsonObject("app")
            if (call.param("app_id") != app["app_id"].asString) return@route fail("Unknown application", 1001)
            val version = call.param("version").orEmpty()
            val store = app["store"].asString
            when {
                olderThan(version, app["minimum_version"].asString) -> ok(mapOf("force" to true, "store" to store))
                olderThan(version, app["latest_version"].asString) -> ok(mapOf("force" to false, "store" to store))
                else -> ok(null, "No Results")
            }
        }
    }

    private fun olderThan(version: String, other: String): Boolean {
        val a = version.split(".").map { it.toIntOrNull() ?: 0 }
        val b = other.split(".").map { it.toIntOrNull() ?: 0 }
        for (i in 0 until maxOf(a.size, b.size)) {
            val x = a.getOrElse(i) { 0 }
            val y = b.getOrElse(i) { 0 }
            if (x != y) return x < y
        }
        return false
    }
}
