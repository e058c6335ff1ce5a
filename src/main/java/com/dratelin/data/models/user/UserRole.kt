/*
 * Maps numeric role codes from JSON onto user roles, each of which carries the names of its menu
 * and navigation resources as strings. The four getters turn those names into integer resource ids
 * through the caller's Context, so the lookup happens on every call and nothing is cached. Several
 * roles reuse the same names, so renaming one resource affects every role that points to it.
 */
package com.dratelin.data.models.user

import android.content.Context
import com.dratelin.data.moshi.enums.Json
import com.dratelin.data.utils.toMenuResource
import com.dratelin.data.utils.toNavigationResource

/**
 * This enum is a set of possible user roles.
 *
 */
enum class UserRole(
    val value: String,
    val menu: String,
    val actionsMenu: String,
    val bottomNavigationViewNavigation: String,
    val navigationViewNavigation: String
) {

    /**
     * For every constant, the code in the annotation name is the same string as its value.
     */
    @Json(name = "6")
    STUDENT(
        "6",
        "menu_activity_main_student_navigation_view",
        "menu_student_more_actions",
        "navigation_student_fragment_main",
        "navigation_student_activity_main"
    ),

    @Json(name = "4")
    TEACHER(
        "4",
        "menu_activity_main_teacher_navigation_view",
        "menu_teacher_more_actions",
        "navigation_teacher_fragment_main",
        "navigation_teacher_activity_main"
    ),

    @Json(name = "3")
    GUARDIAN(
        "3",
        "menu_activity_main_guardian_navigation_view",
        "menu_guardian_more_actions",
        "navigation_guardian_fragment_main",
        "navigation_guardian_activity_main"
    ),

    @Json(name = "11")
    TEACHER_SUPERVISOR(
        "11",
        "menu_activity_main_teacher_supervisor_navigation_view",
        "menu_teacher_more_actions",
        "navigation_other_roles_fragment_main",
        "navigation_other_roles_activity_main"
    ),

    @Json(name = "2")
    ADMIN(
        "2",
        "menu_activity_main_admin_navigation_view",
        "menu_teacher_more_actions",
        "navigation_admin_fragment_main",
        "navigation_admin_activity_main"
    ),

    @Json(name = "8")
    MANAGER(
        "8",
        "menu_activity_main_manager_navigation_view",
        "menu_teacher_more_actions",
        "navigation_other_roles_fragment_main",
        "navigation_other_roles_activity_main"
    ),

    /**
     * Code "9" is listed as an alternative under this constant, alongside its own code "12".
     */
    @Json(name = "12", alternatives = ["9"])
    FLOOR_SUPERVISOR(
        "12",
        "menu_activity_main_other_roles_navigation_view",
        "menu_teacher_more_actions",
        "navigation_other_roles_fragment_main",
        "navigation_other_roles_activity_main"
    ),

    /**
     * UNKNOWN and DRIVER store "NONE" as their actions menu instead of a menu name, so
     * getActionsMenu passes "NONE" to toMenuResource for them.
     */
    @Json(name = "99")
    UNKNOWN(
        "99",
        "menu_unknown_navigation_view",
        "NONE",
        "navigation_unknown_fragment_main",
        "navigation_unknown_activity_main"
    ),

    @Json(name = "21")
    DRIVER(
        "21",
        "menu_activity_main_driver_roles_navigation_view",
        "NONE",
        "navigation_driver_roles_fragment_main",
        "navigation_driver_roles_activity_main"
    ),

    @Json(
        name = "29",
        alternatives = [
            "14",
            "7",
            "18",
            "17",
            "22",
            "26",
            "25",
            "13",
            "19",
            "28",
            "16",
            "10",
            "23",
            "15",
            "5",
            "24"
        ]
    )
    /**
     * GENERAL gathers sixteen more codes as alternatives, and it shares its menu and navigation
     * names with FLOOR_SUPERVISOR.
     */
    GENERAL(
        "29",
        "menu_activity_main_other_roles_navigation_view",
        "menu_teacher_more_actions",
        "navigation_other_roles_fragment_main",
        "navigation_other_roles_activity_main"
    );

    /**
     * Resolves the menu name through toMenuResource using the given Context, so the result depends
     * on that Context's resources.
     */
    fun getMenu(context: Context): Int {
        return menu.toMenuResource(context)
    }

    fun getActionsMenu(context: Context): Int {
        return actionsMenu.toMenuResource(context)
    }

    /**
     * The two navigation getters resolve names through toNavigationResource, not toMenuResource.
     */
    fun getBottomNavigationViewNavigation(context: Context): Int {
        return bottomNavigationViewNavigation.toNavigationResource(context)
    }

    fun getNavigationViewNavigation(context: Context): Int {
        return navigationViewNavigation.toNavigationResource(context)
    }
}
