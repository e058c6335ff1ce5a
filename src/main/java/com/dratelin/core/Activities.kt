/*
 * Lets modules open each other's screens by a class-name string instead of a class reference. Each
 * object supplies a name, and intentTo turns it into an intent whose action is that name. The
 * context and fragment overloads pin the intent to the calling app's package, so only this app's
 * intent filters can match it.
 */
package com.dratelin.core

import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment

/**
 * The addresses of the activities that are opened across modules.
 */
object Activities {
    object Splash : AddressableActivity {
        override val className = "com.dratelin.splash.SplashActivity"
    }

    object Main : AddressableActivity {
        override val className = "com.dratelin.main.MainActivity"
    }

    object Login : AddressableActivity {
        override val className = "com.dratelin.authentication.login.LoginActivity"
    }

    object ParentChildActivity : AddressableActivity {
        override val className = "com.dratelin.main.parent.ParentChildActivity"
    }

    object PublicProfile : AddressableActivity {
        override val className = "com.dratelin.profile.publicprofile.PublicProfileActivity"
    }
}

/**
 * An intent that opens the addressed activity through the action its intent filter declares.
 */
fun intentTo(addressableActivity: AddressableActivity): Intent =
    Intent(addressableActivity.className)

/**
 * As [intentTo], limited to this app's package.
 */
fun intentTo(context: Context, addressableActivity: AddressableActivity): Intent =
    intentTo(addressableActivity).setPackage(context.packageName)

/**
 * requireContext throws IllegalStateException when the fragment is not attached, so call this only
 * while it is attached.
 */
fun intentTo(fragment: Fragment, addressableActivity: AddressableActivity): Intent =
    intentTo(fragment.requireContext(), addressableActivity)
