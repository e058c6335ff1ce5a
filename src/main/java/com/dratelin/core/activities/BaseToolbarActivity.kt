/*
 * Looks up the toolbar each time the content changes and makes it the action bar.
 */
package com.dratelin.core.activities

import androidx.appcompat.widget.Toolbar
import com.dratelin.core.R

/**
 * A [BaseActivity] whose layout's `toolbar`, when it has one, is the action bar, with an up button
 * that goes back when [hasBackButton].
 */
abstract class BaseToolbarActivity : BaseActivity() {

    protected var toolbar: Toolbar? = null

    /**
     * Runs after every setContentView, so the toolbar is looked up in the layout just set.
     */
    override fun onContentChanged() {
        super.onContentChanged()
        toolbar = findViewById(R.id.toolbar)
        toolbar?.let {
            setSupportActionBar(it)
            supportActionBar?.setDisplayHomeAsUpEnabled(hasBackButton())
        }
    }

    /**
     * The up button acts exactly like the back button.
     */
    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }
}
