/*
 * Shows the user's card. Once the view exists, it looks up the progress bar and observes the view
 * model's card LiveData. Each emitted Resource is sent to a handler by its kind: Loading toggles
 * the progress bar, Success binds the card into the layout binding, and Error shows a bottom sheet
 * whose button pops this screen off the back stack.
 */
package com.dratelin.mycard

import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import com.dratelin.core.Screen
import com.dratelin.core.fragments.BaseBindingFragment
import com.dratelin.data.models.BaseWrapper
import com.dratelin.data.models.mycard.MyCardResponse
import com.dratelin.data.network.errorhandling.Resource
import com.dratelin.mycard.databinding.FragmentMyCardBinding
import com.dratelin.utils.views.dialogs.messagebottomdialog.MessageBottomSheetFragment
import javax.inject.Inject

@Screen("My Card")
class MyCardFragment : BaseBindingFragment() {

    @Inject
    lateinit var viewModel: MyCardViewModel

    override val layoutId: Int = R.layout.fragment_my_card

    private var progressBar: ProgressBar? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        findViews()
        // findViews runs before observing, so progressBar is already set when the first emission
        // arrives; the fragment itself is the lifecycle owner.
        viewModel.userCard.observe(this, Observer { handleResource(it) })
    }

    private fun findViews() {
        progressBar = view?.findViewById(R.id.progress_bar_fragment_my_card)
    }

    @Suppress("UNCHECKED_CAST")
    private fun handleResource(resource: Resource<*>?) {
        // A null resource, or any other Resource subtype, matches no branch and is ignored.
        when (resource) {
            is Resource.Loading -> handleLoadingResource(resource)
            is Resource.Success -> handleSuccessResource(resource as Resource.Success<BaseWrapper<MyCardResponse>>)
            is Resource.Error<*> -> handleErrorResource(resource)
        }
    }

    private fun handleLoadingResource(resource: Resource.Loading) {
        if (resource.isLoading) {
            progressBar?.visibility = View.VISIBLE
        } else {
            progressBar?.visibility = View.GONE
        }
    }

    private fun handleSuccessResource(resource: Resource.Success<BaseWrapper<MyCardResponse>>) {
        // If the response, its wrapper data or the card is null, nothing is bound and the layout
        // keeps its previous card.
        resource.data?.data?.dratelinCardsUsers?.let {
            bind<FragmentMyCardBinding> {
                this?.card = it
            }
        }
    }

    private fun handleErrorResource(resource: Resource.Error<*>) {
        MessageBottomSheetFragment.show(
            fragment = this,
            image = R.drawable.ic_key,
            title = getString(R.string.title_attachment_bottom_sheet_title),
            message = resource.error.message,
            buttonRightText = getString(R.string.close)
        ) {
            // The screen has no card to show after an error, so closing the sheet leaves it.
            findNavController().popBackStack()
        }
    }
}
