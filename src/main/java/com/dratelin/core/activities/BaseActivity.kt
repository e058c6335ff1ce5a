/*
 * Gives every activity Dagger injection and injected preferences, which the toolbar and binding
 * subclasses build on.
 */
package com.dratelin.core.activities

import com.dratelin.data.prefs.Prefs
import dagger.android.support.DaggerAppCompatActivity
import javax.inject.Inject

/**
 * The base of the app's activities: injected by Dagger, with the stored preferences at hand.
 */
abstract class BaseActivity : DaggerAppCompatActivity() {

    /**
     * Filled by injection during onCreate; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var prefs: Prefs

    /**
     * Whether the toolbar shows an up button that closes the screen.
     */
    open fun hasBackButton(): Boolean = true
}
