package com.dratelin.core

/**
 * An activity that other modules open by address, without depending on its class.
 */
interface AddressableActivity {
    /**
     * The fully qualified class name of the activity; the manifest gives it an intent filter
     * with this name as its action.
     */
    val className: String
}
