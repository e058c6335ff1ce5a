/*
 * Declares one call, refresh, with no arguments; each implementer decides how the reload happens.
 */
package com.dratelin.profile.education

/**
 * Asks the education tab to load its entries again, after one was added or changed.
 */
interface EducationFragmentRefresh {
    fun refresh()
}
