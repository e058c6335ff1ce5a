/*
 * Declares one call, refresh, with no arguments; each implementer decides how the reload happens.
 */
package com.dratelin.profile.skill

/**
 * Asks the skills tab to load its skills, languages and interests again.
 */
interface SkillFragmentRefresh {
    fun refresh()
}
