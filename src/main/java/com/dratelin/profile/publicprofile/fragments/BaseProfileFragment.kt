/*
 * Base for profile fragments with data binding layouts. Once the view exists, it binds the view
 * and passes the PublicProfileWrapper from the "public_profile" argument to the layout's
 * publicProfile variable.
 */
package com.dratelin.profile.publicprofile.fragments

import android.os.Bundle
import android.view.View

import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment

import com.dratelin.data.models.profile.PublicProfileWrapper
import com.dratelin.navigation.BR

abstract class BaseProfileFragment(@LayoutRes layoutId: Int) : Fragment(layoutId) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The binding?. calls below are skipped when no binding is returned.
        val binding = DataBindingUtil.bind<ViewDataBinding>(view)
        binding?.setVariable(
                BR.publicProfile,
                arguments?.getParcelable<PublicProfileWrapper>("public_profile")
        )
        // Applies the variable at once so the first frame already shows profile data.
        binding?.executePendingBindings()
    }
}
