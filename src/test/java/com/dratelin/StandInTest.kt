package com.dratelin

import android.content.Intent
import android.os.Looper
import android.widget.Button
import android.widget.EditText
import androidx.fragment.app.Fragment
import com.dratelin.authentication.R
import com.dratelin.authentication.login.LoginActivity
import com.dratelin.main.MainActivity
import com.dratelin.splash.SplashActivity
import com.dratelin.standin.ApiStandIn
import org.junit.Before
import org.junit.BeforeClass
import org.robolectric.Robolectric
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
     * Runs the main looper until the condition holds (requests answer on other threads). A
     * condition that reads the stand-in's state while a request is changing it is tried again.
     */
    fun waitUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!(try { condition() } catch (changing: ConcurrentModificationException) { false })) {
            check(System.currentTimeMillis() < end) { "not met in time; last toast: ${ShadowToast.getTextOfLatestToast()}" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    /**
     * The fragment that the main screen's navigation host shows, once its view exists.
     */
    inline fun <reified F : Fragment> MainActivity.shownInNavHost(): F {
        var fragment: F? = null
        waitUntil {
            fragment = supportFragmentManager.findFragmentById(com.dratelin.main.R.id.fragment_activity_main_navigation)
                ?.childFragmentManager?.primaryNavigationFragment as? F
            fragment?.view != null
        }
        return fragment!!
    }

    /**
     * From the program's start: the splash, then the login screen with the seed user's password
     * (the username followed by "-pass"); returns the intent of the screen that login opens.
     */
    fun signIn(username: String): Intent {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        waitUntil { shadowOf(splash).peekNextStartedActivity() != null }
        val login = Robolectric.buildActivity(LoginActivity::class.java, shadowOf(splash).nextStartedActivity).setup().get()
        login.findViewById<EditText>(R.id.edit_text_activity_login_username).setText(username)
        login.findViewById<EditText>(R.id.edit_text_activity_login_password).setText("$username-pass")
        login.findViewById<Button>(R.id.button_activity_login_login).performClick()
        waitUntil { shadowOf(login).peekNextStartedActivity() != null }
        return shadowOf(login).nextStartedActivity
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
