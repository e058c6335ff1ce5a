package com.dratelin

import android.os.Looper
import com.dratelin.standin.ApiStandIn
import org.junit.Before
import org.junit.BeforeClass
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/**
 * The base of the tests that run the app against the API stand-in: one stand-in on a free port
 * for the whole run (the app reads its address when its graph is built), back to its seed data
 * before each test.
 */
abstract class StandInTest {

    val standIn: ApiStandIn
        get() = shared

    @Before
    fun resetStandIn() {
        shared.reset()
    }

    /**
     * Runs the main looper until the condition holds (requests answer on other threads).
     */
    fun waitUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "not met in time; last toast: ${ShadowToast.getTextOfLatestToast()}" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    companion object {
        private val shared: ApiStandIn by lazy {
            ApiStandIn().start().also { System.setProperty(ApiStandIn.URL_PROPERTY, it.url) }
        }

        @JvmStatic
        @BeforeClass
        fun startStandIn() {
            shared
        }
    }
}
