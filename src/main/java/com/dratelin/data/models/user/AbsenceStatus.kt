/*
 * Five attendance states, which User stores through AbsenceStatusConverter.
 */
package com.dratelin.data.models.user

/**
 * A student's absence status in attendance.
 */
enum class AbsenceStatus {
    PRESENT,
    ABSENT,
    LATE,
    EXCUSED,
    LEFT_WITH_PERMISSION
}
