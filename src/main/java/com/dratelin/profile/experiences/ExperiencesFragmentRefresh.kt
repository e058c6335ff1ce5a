/*
 * Declares one call, refresh, with no arguments; each implementer decides how the reload happens.
 */
package com.dratelin.profile.experiences

/**
 * Asks the experiences tab to load its entries again, after one was added or changed.
 */
interface ExperiencesFragmentRefresh {
    fun refresh()
}
