/*
 * Builds the navigation requests a course details screen can fire, each as a NavDirections that
 * pairs an action id from the navigation module's R with a Bundle of arguments. The public
 * factories in the companion object either wrap their parameters in one of the private data
 * classes here or pass them to NavigationActivityMainDirections for the shared list, date, time
 * and dialog destinations. Each data class builds a fresh Bundle on every getArguments call. Model
 * objects are stored as Parcelable or Serializable depending on what their class implements at
 * runtime, under keys the destination must read with the same names.
 */
package com.dratelin.courses.details

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.dratelin.data.models.BackgroundColor
import com.dratelin.data.models.courses.Course
import com.dratelin.data.models.discussions.DiscussionRoom
import com.dratelin.data.models.selection.Selectable
import com.dratelin.data.models.vcr.VcrResponse
import com.dratelin.data.models.vcr.teacher.Teacher
import com.dratelin.data.models.vcr.vendor.VcrStatusWrapper
import com.dratelin.data.models.vcr.vendor.Vendor
import com.dratelin.navigation.NavigationActivityMainDirections
import com.dratelin.navigation.R
import java.io.Serializable
import java.util.Date

/**
 * The private constructor means the class is never instantiated, so callers can only reach the
 * companion factories.
 */
class CourseDetailsFragmentDirections private constructor() {
  /**
   * Every field except title defaults to null, so the factory can be called with only a title, and
   * data class equality compares all five values.
   */
  private data class AddVcrDirection(
    val title: String?,
    val vendor: Vendor? = null,
    val vcr: VcrResponse? = null,
    val vcrStatusWrapper: VcrStatusWrapper? = null,
    val teacher: Teacher? = null
  ) : NavDirections {
    /**
     * The action id must exist in the navigation graph that the NavController uses, or navigating
     * with this direction fails.
     */
    override fun getActionId(): Int = R.id.addVcrDirection

    /**
     * For addVcrDirection("Intro"), the Bundle holds "title" = "Intro", plus null entries for
     * vendor, vcr, vcrStatusWrapper and teacher when their classes are Parcelable or Serializable.
     */
    override fun getArguments(): Bundle {
        val result = Bundle()
        result.putString("title", this.title)
        // The check runs on the declared class rather than the value, so the same branch is taken
        // even when the field is null, and a null cast to Parcelable? stores a null entry under
        // the key.
        if (Parcelable::class.java.isAssignableFrom(Vendor::class.java)) {
          // Parcelable is tried first, so a class that implements both interfaces is always stored
          // with putParcelable.
          result.putParcelable("vendor", this.vendor as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(Vendor::class.java)) {
          // If a class implements neither interface, no branch runs and the key is left out of the
          // Bundle entirely.
          result.putSerializable("vendor", this.vendor as Serializable?)
        }
        if (Parcelable::class.java.isAssignableFrom(VcrResponse::class.java)) {
          result.putParcelable("vcr", this.vcr as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(VcrResponse::class.java)) {
          result.putSerializable("vcr", this.vcr as Serializable?)
        }
        if (Parcelable::class.java.isAssignableFrom(VcrStatusWrapper::class.java)) {
          result.putParcelable("vcrStatusWrapper", this.vcrStatusWrapper as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(VcrStatusWrapper::class.java)) {
          result.putSerializable("vcrStatusWrapper", this.vcrStatusWrapper as Serializable?)
        }
        if (Parcelable::class.java.isAssignableFrom(Teacher::class.java)) {
          result.putParcelable("teacher", this.teacher as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(Teacher::class.java)) {
          result.putSerializable("teacher", this.teacher as Serializable?)
        }
        return result
      }
  }

  /**
   * The room defaults to null, so callers can open this destination with only a title.
   */
  private data class AddDiscussionDirection(
    val title: String?,
    val room: DiscussionRoom? = null
  ) : NavDirections {
    override fun getActionId(): Int = R.id.addDiscussionDirection

    /**
     * The Bundle has the key "title" and, when DiscussionRoom is Parcelable or Serializable, the
     * key "room".
     */
    override fun getArguments(): Bundle {
        val result = Bundle()
        result.putString("title", this.title)
        if (Parcelable::class.java.isAssignableFrom(DiscussionRoom::class.java)) {
          result.putParcelable("room", this.room as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(DiscussionRoom::class.java)) {
          result.putSerializable("room", this.room as Serializable?)
        }
        return result
      }
  }

  /**
   * The type is a required nullable parameter with no default, while the course may be left out.
   */
  private data class AddAttachmentDirection(
    val title: String?,
    val type: String?,
    val course: Course? = null
  ) : NavDirections {
    override fun getActionId(): Int = R.id.addAttachmentDirection

    override fun getArguments(): Bundle {
        val result = Bundle()
        // The order of the put calls does not matter, because a Bundle is looked up by key.
        result.putString("title", this.title)
        // The course follows the same rule as the other models: Parcelable first, then
        // Serializable, otherwise it is not stored.
        if (Parcelable::class.java.isAssignableFrom(Course::class.java)) {
          result.putParcelable("course", this.course as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(Course::class.java)) {
          result.putSerializable("course", this.course as Serializable?)
        }
        result.putString("type", this.type)
        return result
      }
  }

  /**
   * The id is the only non-null String here, and imageBackground falls back to
   * BackgroundColor.GRAY when not given.
   */
  private data class ShowAttachmentDetails(
    val id: String,
    val title: String? = null,
    val imageBackground: BackgroundColor = BackgroundColor.GRAY
  ) : NavDirections {
    override fun getActionId(): Int = R.id.show_attachment_details

    override fun getArguments(): Bundle {
        val result = Bundle()
        // The id is always stored, since its type cannot be null.
        result.putString("id", this.id)
        result.putString("title", this.title)
        // imageBackground cannot be null, so the casts use non-nullable types, and a value is
        // stored whenever one of the two checks passes.
        if (Parcelable::class.java.isAssignableFrom(BackgroundColor::class.java)) {
          result.putParcelable("imageBackground", this.imageBackground as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(BackgroundColor::class.java)) {
          result.putSerializable("imageBackground", this.imageBackground as Serializable)
        }
        return result
      }
  }

  /**
   * All three values are plain Strings, so no Parcelable or Serializable check is needed.
   */
  private data class ShowDiscussionRoomDetails(
    val title: String?,
    val roomId: String?,
    val instruction: String? = null
  ) : NavDirections {
    override fun getActionId(): Int = R.id.showDiscussionRoomDetails

    /**
     * A null title, roomId or instruction is still written, so each key is present and maps to
     * null.
     */
    override fun getArguments(): Bundle {
        val result = Bundle()
        result.putString("title", this.title)
        result.putString("roomId", this.roomId)
        result.putString("instruction", this.instruction)
        return result
      }
  }

  /**
   * The only argument is an optional teacher, which defaults to null.
   */
  private data class CreateVCRActionDirection(
    val teacher: Teacher? = null
  ) : NavDirections {
    override fun getActionId(): Int = R.id.createVCRActionDirection

    /**
     * The Bundle is empty if Teacher implements neither Parcelable nor Serializable.
     */
    override fun getArguments(): Bundle {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(Teacher::class.java)) {
          result.putParcelable("teacher", this.teacher as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(Teacher::class.java)) {
          result.putSerializable("teacher", this.teacher as Serializable?)
        }
        return result
      }
  }

  /**
   * These factories return the NavDirections interface, so callers never see the private data
   * classes and cannot build them directly.
   */
  companion object {
    /**
     * The defaults repeat those of AddVcrDirection, so calling with a title alone gives the same
     * object as passing four nulls.
     */
    fun addVcrDirection(
      title: String?,
      vendor: Vendor? = null,
      vcr: VcrResponse? = null,
      vcrStatusWrapper: VcrStatusWrapper? = null,
      teacher: Teacher? = null
    ): NavDirections = AddVcrDirection(title, vendor, vcr, vcrStatusWrapper, teacher)

    /**
     * Written as a single expression that forwards both values to AddDiscussionDirection without
     * changing them.
     */
    fun addDiscussionDirection(title: String?, room: DiscussionRoom? = null): NavDirections =
        AddDiscussionDirection(title, room)

    /**
     * The title and type must be passed, even if they are null, while the course may be left out.
     */
    fun addAttachmentDirection(
      title: String?,
      type: String?,
      course: Course? = null
    ): NavDirections = AddAttachmentDirection(title, type, course)

    /**
     * Show attachment details
     */
    fun showAttachmentDetails(
      id: String,
      title: String? = null,
      imageBackground: BackgroundColor = BackgroundColor.GRAY
    ): NavDirections = ShowAttachmentDetails(id, title, imageBackground)

    /**
     * Show discussion room details
     */
    fun showDiscussionRoomDetails(
      title: String?,
      roomId: String?,
      instruction: String? = null
    ): NavDirections = ShowDiscussionRoomDetails(title, roomId, instruction)

    /**
     * Create vcr action direction
     */
    fun createVCRActionDirection(teacher: Teacher? = null): NavDirections =
        CreateVCRActionDirection(teacher)

    /**
     * List bottom sheet fragment direction
     */
    fun listBottomSheetFragmentDirection(
      key: String,
      title: String?,
      selectableList: Array<Selectable>,
      selectedId: String? = null
    ): NavDirections = NavigationActivityMainDirections.listBottomSheetFragmentDirection(key, title,
        selectableList, selectedId)

    /**
     * List fragment direction
     */
    fun listFragmentDirection(
      key: String,
      title: String?,
      selectableList: Array<Selectable>,
      selectedId: String? = null
    ): NavDirections = NavigationActivityMainDirections.listFragmentDirection(key, title,
        selectableList, selectedId)

    /**
     * Time action direction
     */
    fun timeActionDirection(
      key: String,
      title: String?,
      selectedTime: Date? = null
    ): NavDirections = NavigationActivityMainDirections.timeActionDirection(key, title, selectedTime)

    /**
     * Date action direction
     */
    fun dateActionDirection(
      key: String,
      title: String?,
      selectedDate: Date? = null,
      minimumDate: Date? = null
    ): NavDirections = NavigationActivityMainDirections.dateActionDirection(key, title, selectedDate,
        minimumDate)

    /**
     * Message Dialog
     *
     * @param key The key that will passed with the result.
     * @param image The image resource to be shown in message dialog.
     * @param title The title resource to be shown in message dialog.
     * @param message The message resource to be shown in message dialog
     * @param buttonRightText The right button text resource.
     * @param buttonLeftText The left button text resource.
     */
    fun messageActionDirection(
      key: String,
      image: Int = -1,
      title: String? = null,
      message: String? = null,
      buttonRightText: String? = null,
      buttonLeftText: String? = null,
      cancelable: Boolean = false
    ): NavDirections = NavigationActivityMainDirections.messageActionDirection(key, image, title,
        message, buttonRightText, buttonLeftText, cancelable)

    /**
     * Alert Dialog
     *
     * @param image The image resource to be shown in message dialog.
     * @param title The title resource to be shown in message dialog.
     * @param message The message resource to be shown in message dialog
     * @param buttonRightText The right button text resource.
     * @param buttonLeftText The left button text resource.
     */
    fun alertDialogActionDirection(
      image: Int = -1,
      title: String? = null,
      message: String? = null,
      buttonRightText: String? = null,
      buttonLeftText: String? = null,
      cancelable: Boolean = false
    ): NavDirections = NavigationActivityMainDirections.alertDialogActionDirection(image, title,
        message, buttonRightText, buttonLeftText, cancelable)
  }
}
