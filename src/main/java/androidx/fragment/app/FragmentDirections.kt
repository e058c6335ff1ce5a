/*
 * Builds navigation directions for list pickers, time and date pickers, and message or alert
 * dialogs. Each factory passes its arguments unchanged to NavigationActivityMainDirections and
 * returns the NavDirections it produces. The key argument is passed along with the dialog data.
 */
package androidx.fragment.app

import androidx.navigation.NavDirections
import com.dratelin.data.models.selection.Selectable
import com.dratelin.navigation.NavigationActivityMainDirections
import java.util.Date

/**
 * The private constructor stops instances from being made, so the factories can only be reached
 * through the companion object.
 */
class FragmentDirections private constructor() {
    companion object {
        /**
         * selectedId defaults to null, so callers that leave it out pass null through.
         */
        fun listBottomSheetFragmentDirection(key: String, title: String?, selectableList: Array<Selectable>, selectedId: String? = null): NavDirections {
            return NavigationActivityMainDirections.listBottomSheetFragmentDirection(key, title, selectableList, selectedId)
        }

        fun listFragmentDirection(key: String, title: String?, selectableList: Array<Selectable>, selectedId: String? = null): NavDirections {
            return NavigationActivityMainDirections.listFragmentDirection(key, title, selectableList, selectedId)
        }

        fun timeActionDirection(key: String, title: String?, selectedTime: Date? = null): NavDirections {
            return NavigationActivityMainDirections.timeActionDirection(key, title, selectedTime)
        }

        fun dateActionDirection(key: String, title: String?, selectedDate: Date? = null, minimumDate: Date? = null): NavDirections {
            return NavigationActivityMainDirections.dateActionDirection(key, title, selectedDate, minimumDate)
        }

        /**
         * image defaults to -1 and cancelable to false; unlike alertDialogActionDirection, this
         * factory takes a key.
         */
        fun messageActionDirection(key: String, image: Int = -1, title: String? = null, message: String? = null, buttonRightText: String? = null, buttonLeftText: String? = null, cancelable: Boolean = false): NavDirections {
            return NavigationActivityMainDirections.messageActionDirection(key, image, title, message, buttonRightText, buttonLeftText, cancelable)
        }

        fun alertDialogActionDirection(image: Int = -1, title: String? = null, message: String? = null, buttonRightText: String? = null, buttonLeftText: String? = null, cancelable: Boolean = false): NavDirections {
            return NavigationActivityMainDirections.alertDialogActionDirection(image, title, message, buttonRightText, buttonLeftText, cancelable)
        }
    }
}
