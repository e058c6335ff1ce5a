/*
 * Builds the navigation requests the app hands to the Navigation component: each public factory in
 * the companion wraps its arguments in a private data class that implements NavDirections. A
 * caller gets back only the NavDirections interface, and the navigation controller then reads
 * getActionId for the action to run and getArguments for the Bundle passed to the destination. The
 * destination reads its values back using the string keys written here, so renaming a key on
 * either side breaks that handoff.
 */
package com.dratelin.navigation

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.dratelin.data.models.selection.Selectable
import java.io.Serializable
import java.util.Date

/**
 * The private constructor means the class is never instantiated, so the companion factories are
 * the only way to create directions.
 */
class NavigationActivityMainDirections private constructor() {
  companion object {
    /**
     * The optional selectedId defaults to null, and a null id is still written to the Bundle as a
     * null string entry.
     */
    public fun listBottomSheetFragmentDirection(
      key: String,
      title: String?,
      selectableList: Array<Selectable>,
      selectedId: String? = null
    ): NavDirections = ListBottomSheetFragmentDirection(key, title, selectableList, selectedId)

    /**
     * Takes the same arguments as listBottomSheetFragmentDirection and fills the Bundle under the
     * same keys, but it is tied to a different action id.
     */
    public fun listFragmentDirection(
      key: String,
      title: String?,
      selectableList: Array<Selectable>,
      selectedId: String? = null
    ): NavDirections = ListFragmentDirection(key, title, selectableList, selectedId)

    /**
     * Takes an optional time, which is stored in the Bundle as the selectedTime value.
     */
    public fun timeActionDirection(
      key: String,
      title: String?,
      selectedTime: Date? = null
    ): NavDirections = TimeActionDirection(key, title, selectedTime)

    /**
     * Both dates are optional and are stored separately, so a null minimumDate still yields a null
     * minimumDate entry.
     */
    public fun dateActionDirection(
      key: String,
      title: String?,
      selectedDate: Date? = null,
      minimumDate: Date? = null
    ): NavDirections = DateActionDirection(key, title, selectedDate, minimumDate)

    /**
     * With the defaults, only key is needed; image is then -1, the texts are null and cancelable
     * is false, and each of these is written to the Bundle.
     */
    public fun messageActionDirection(
      key: String,
      image: Int = -1,
      title: String? = null,
      message: String? = null,
      buttonRightText: String? = null,
      buttonLeftText: String? = null,
      cancelable: Boolean = false
    ): NavDirections = MessageActionDirection(key, image, title, message, buttonRightText,
      buttonLeftText, cancelable)

    /**
     * Takes the same arguments as messageActionDirection except key, so its Bundle has no key
     * entry.
     */
    public fun alertDialogActionDirection(
      image: Int = -1,
      title: String? = null,
      message: String? = null,
      buttonRightText: String? = null,
      buttonLeftText: String? = null,
      cancelable: Boolean = false
    ): NavDirections = AlertDialogActionDirection(image, title, message, buttonRightText,
        buttonLeftText, cancelable)
  }

  private data class ListBottomSheetFragmentDirection(
    val key: String,
    val title: String?,
    val selectableList: Array<Selectable>,
    val selectedId: String? = null
  ) : NavDirections {
    override fun getActionId(): Int = R.id.listBottomSheetFragmentDirection

    /**
     * Each call builds a new Bundle, so changing the returned Bundle does not affect the direction
     * object.
     */
    override fun getArguments(): Bundle {
        val result = Bundle()
        result.putString("key", this.key)
        result.putString("title", this.title)
        // The selectables are stored as a parcelable array, so each Selectable is written as a
        // Parcelable.
        result.putParcelableArray("selectableList", this.selectableList)
        result.putString("selectedId", this.selectedId)
        return result
      }
  }

  private data class ListFragmentDirection(
    val key: String,
    val title: String?,
    val selectableList: Array<Selectable>,
    val selectedId: String? = null
  ) : NavDirections {
    override fun getActionId(): Int = R.id.listFragmentDirection

    override fun getArguments(): Bundle {
        val result = Bundle()
        result.putString("key", this.key)
        result.putString("title", this.title)
        result.putParcelableArray("selectableList", this.selectableList)
        result.putString("selectedId", this.selectedId)
        return result
      }
  }

  private data class TimeActionDirection(
    val key: String,
    val title: String?,
    val selectedTime: Date? = null
  ) : NavDirections {
    override fun getActionId(): Int = R.id.timeActionDirection

    override fun getArguments(): Bundle {
        val result = Bundle()
        result.putString("key", this.key)
        result.putString("title", this.title)
          // java.util.Date implements Serializable and not Parcelable, so at run time this check
          // is false and the next branch stores the value with putSerializable. A null
          // selectedTime passes both casts and is stored as a null entry.
          if (Parcelable::class.java.isAssignableFrom(Date::class.java)) {
            result.putParcelable("selectedTime", this.selectedTime as Parcelable?)
          } else if(Serializable::class.java.isAssignableFrom(Date::class.java)) {
            result.putSerializable("selectedTime", this.selectedTime as Serializable?)
          }
        return result
      }
  }

  private data class DateActionDirection(
    val key: String,
    val title: String?,
    val selectedDate: Date? = null,
    val minimumDate: Date? = null
  ) : NavDirections {
    override fun getActionId(): Int = R.id.dateActionDirection

    override fun getArguments(): Bundle {
        val result = Bundle()
        result.putString("key", this.key)
        result.putString("title", this.title)
          // The check works as in TimeActionDirection, so selectedDate goes through
          // putSerializable.
          if (Parcelable::class.java.isAssignableFrom(Date::class.java)) {
            result.putParcelable("selectedDate", this.selectedDate as Parcelable?)
          } else if(Serializable::class.java.isAssignableFrom(Date::class.java)) {
            result.putSerializable("selectedDate", this.selectedDate as Serializable?)
          }
          // minimumDate is checked on its own but takes the same Serializable branch, with its own
          // key.
          if (Parcelable::class.java.isAssignableFrom(Date::class.java)) {
            result.putParcelable("minimumDate", this.minimumDate as Parcelable?)
          } else if(Serializable::class.java.isAssignableFrom(Date::class.java)) {
            result.putSerializable("minimumDate", this.minimumDate as Serializable?)
          }
        return result
      }
  }

  private data class MessageActionDirection(
    val key: String,
    val image: Int = -1,
    val title: String? = null,
    val message: String? = null,
    val buttonRightText: String? = null,
    val buttonLeftText: String? = null,
    val cancelable: Boolean = false
  ) : NavDirections {
    override fun getActionId(): Int = R.id.messageActionDirection

    /**
     * The seven constructor values go under seven keys, and the Int and Boolean values are stored
     * with putInt and putBoolean.
     */
    override fun getArguments(): Bundle {
        val result = Bundle()
        result.putString("key", this.key)
        result.putInt("image", this.image)
        result.putString("title", this.title)
        result.putString("message", this.message)
        result.putString("buttonRightText", this.buttonRightText)
        result.putString("buttonLeftText", this.buttonLeftText)
        result.putBoolean("cancelable", this.cancelable)
        return result
      }
  }

  /**
   * Carries the same dialog values as MessageActionDirection but has no key and uses its own
   * action id.
   */
  private data class AlertDialogActionDirection(
    val image: Int = -1,
    val title: String? = null,
    val message: String? = null,
    val buttonRightText: String? = null,
    val buttonLeftText: String? = null,
    val cancelable: Boolean = false
  ) : NavDirections {
    override fun getActionId(): Int = R.id.alertDialogActionDirection

    /**
     * The Bundle holds six entries. Unlike MessageActionDirection, it has no key entry.
     */
    override fun getArguments(): Bundle {
        val result = Bundle()
        result.putInt("image", this.image)
        result.putString("title", this.title)
        result.putString("message", this.message)
        result.putString("buttonRightText", this.buttonRightText)
        result.putString("buttonLeftText", this.buttonLeftText)
        result.putBoolean("cancelable", this.cancelable)
        return result
      }
  }
}
