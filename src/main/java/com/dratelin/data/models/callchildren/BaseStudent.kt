/*
 * Gives each call-student row a shared base: subclasses supply the nullable server fields, and
 * this class turns the nullable busy flags into plain booleans and derives the call status from
 * status.
 */
package com.dratelin.data.models.callchildren

import android.os.Parcelable

/**
 * A child on a call-student list (a guardian's child or a driver's student): its latest call
 * request and status, and the row's busy flags while a call or a cancel is under way.
 */
abstract class BaseStudent : Parcelable {

    abstract val id: String?

    abstract val studentName: String?

    abstract val profileImage: String?

    abstract var status: String?

    abstract val statusName: String?

    abstract var requestId: String?

    abstract var isLoading: Boolean?

    abstract var isCancelling: Boolean?

    var loading: Boolean
        get() = isLoading == true
        set(value) {
            // Reading treats a null flag as false, while writing stores through to the subclass's
            // nullable field.
            isLoading = value
        }

    var cancelling: Boolean
        get() = isCancelling == true
        set(value) {
            isCancelling = value
        }

    /**
     * Recomputed from status on every read, so setting status changes canCall at once.
     */
    val callStatusType: CallStatusTypes
        get() = CallStatusTypes.getCallStatusType(status)

    /**
     * A child can be called unless a call is open for it (active, or dismissed by the school and
     * not yet marked arrived).
     */
    val canCall: Boolean
        get() = callStatusType != CallStatusTypes.ACTIVE && callStatusType != CallStatusTypes.DISMISSED
}
