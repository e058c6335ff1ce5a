/*
 * Moves the form's single optional EPortfolio between a Bundle or SavedStateHandle and a typed
 * object, always under the key eportfolio.
 */
package com.dratelin.eportfolio.add

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.dratelin.data.models.profile.EPortfolio

/**
 * Navigation arguments of the entry form; an [eportfolio] opens it to edit that entry.
 */
data class AddEportfolioFragmentArgs(
  val eportfolio: EPortfolio? = null
) : NavArgs {

  fun toBundle(): Bundle {
    val result = Bundle()
    // The cast requires EPortfolio to be Parcelable at runtime; a null entry is stored as null.
    result.putParcelable("eportfolio", this.eportfolio as Parcelable?)
    return result
  }

  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("eportfolio", this.eportfolio as Parcelable?)
    return result
  }

  companion object {
    @JvmStatic
    @Suppress("DEPRECATION")
    fun fromBundle(bundle: Bundle): AddEportfolioFragmentArgs {
      // The class loader is set so getParcelable can rebuild the EPortfolio with this module's
      // classes.
      bundle.setClassLoader(AddEportfolioFragmentArgs::class.java.classLoader)
      // A missing key gives a null eportfolio.
      return AddEportfolioFragmentArgs(bundle.getParcelable("eportfolio"))
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): AddEportfolioFragmentArgs {
      return AddEportfolioFragmentArgs(savedStateHandle.get<EPortfolio>("eportfolio"))
    }
  }
}
