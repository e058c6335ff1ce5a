/*
 * Plain constants with no wire names; their ordinals follow declaration order.
 */
package com.dratelin.data.models.assignments

/**
 * The kinds of assignment, in the order of the add form's type list.
 */
enum class AssignmentTypeEnum {
    HOMEWORK,
    EXAM
}
