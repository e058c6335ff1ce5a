/*
 * Two plain constants; reordering them changes the position each one maps to.
 */
package com.dratelin.data.models.assignments

/**
 * Whom an assignment is published to, in the order of the add form's publish-to list.
 */
enum class PublishToEnum {
    SECTIONS,
    STUDENTS
}
