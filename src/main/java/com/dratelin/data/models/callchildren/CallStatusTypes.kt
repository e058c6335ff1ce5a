/*
 * Maps the numeric status codes 0 to 4 onto named call states, with UNKNOWN as the fallback for
 * anything else.
 */
package com.dratelin.data.models.callchildren

import com.dratelin.data.moshi.enums.Json

enum class CallStatusTypes(val id : Int) {
        @Json(name = "0")
        ACTIVE(0),

        @Json(name = "1")
        DISMISSED(1),

        @Json(name = "2")
        CANCELED(2),

        @Json(name = "3")
        CHECKEDOUT(3),

        @Json(name = "4")
        ARRIVED(4),

        /**
         * The lookup reaches id -1 directly only for the text "-1"; every other input that matches
         * no id also lands here through the fallback.
         */
        UNKNOWN(-1);

        companion object {

                fun getCallStatusType(id : String?) : CallStatusTypes {
                        // A null id, non-numeric text, or a number matching no id gives
                        // UNKNOWN.
                        return id?.toIntOrNull()?.let { num -> values().firstOrNull { it.id == num } } ?: UNKNOWN
                }
        }
}
