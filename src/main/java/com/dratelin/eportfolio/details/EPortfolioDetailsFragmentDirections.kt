/*
 * Builds the navigation action to the attachment details screen. The factory wraps the id, title
 * and background colour in a NavDirections whose bundle holds them under the keys id, title and
 * imageBackground, with GRAY when no colour is given.
 */
package com.dratelin.eportfolio.details

import android.os.Bundle
import androidx.navigation.NavDirections
import com.dratelin.data.models.BackgroundColor
import com.dratelin.eportfolio.R

class EPortfolioDetailsFragmentDirections private constructor() {

  /**
   * This class is private, so the companion's factory is the only way to build one.
   */
  private data class ActionNavigationFragmentMainActivityAttachmentDetails(
    val id: String,
    val title: String?,
    val imageBackground: BackgroundColor = BackgroundColor.GRAY
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_navigation_fragment_main_activity_attachment_details

    override fun getArguments(): Bundle {
      val result = Bundle()
      result.putString("id", this.id)
      result.putString("title", this.title)
      result.putSerializable("imageBackground", this.imageBackground)
      return result
    }
  }

  companion object {
    fun actionNavigationFragmentMainActivityAttachmentDetails(
      id: String,
      title: String?,
      imageBackground: BackgroundColor = BackgroundColor.GRAY
    ): NavDirections = ActionNavigationFragmentMainActivityAttachmentDetails(id, title, imageBackground)
  }
}
