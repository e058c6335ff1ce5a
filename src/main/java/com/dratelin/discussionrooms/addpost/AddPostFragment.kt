package com.dratelin.discussionrooms.addpost

import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.Toast
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.dratelin.core.Screen
import com.dratelin.core.fragments.BaseValidationFragment
import com.dratelin.data.models.NoContentBaseWrapper
import com.dratelin.data.network.errorhandling.Resource
import com.dratelin.discussionrooms.R
import com.mobsandgeeks.saripaar.annotation.NotEmpty
import javax.inject.Inject

/**
 * Add post fragment handles user interactions.
 */
@Screen("Add Post")
class AddPostFragment : BaseValidationFragment() {

    /**
     * The fragment args.
     */
    private val args: AddPostFragmentArgs by navArgs()
    /**
     * Holds the ViewModel instance.
     */
    @Inject
    lateinit var viewModel: AddPostViewModel

    /**
     * Holds the add post button.
     */
    private var buttonCreate: Button? = null

    /**
     * Holds the edit text edit post text.
     */
    @NotEmpty(message = "validation_fragment_add_post_content")
    private var editTextText: EditText? = null

    /**
     * Holds the progress bar create.
     */
    private var progressBarCreate: ProgressBar? = null

    /**
     * To hold the linear layout which is hosting the create-post items
     */
    private var linearLayoutParent: LinearLayout? = null

    /**
     * To return the fragment layout id.
     * @return Int.
     */
    override val layoutId: Int
        get() = R.layout.fragment_add_post


    /**
     * Called immediately after the fragment's view has been created.
     *
     * @param view The view.
     * @param savedInstanceState if the fragment is being re-created from
     * a previous saved state, this is the state.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        findViews()
        initCreateListener()
    }

    /**
     * To find all fragment's views.
     */
    private fun findViews() {
        buttonCreate = view?.findViewById(R.id.button_fragment_add_post_create)
        editTextText = view?.findViewById(R.id.edit_text_fragment_add_post_text)
        progressBarCreate = view?.findViewById(R.id.progress_bar_fragment_add_post_create)
        linearLayoutParent = view?.findViewById(R.id.linear_layout_fragment_add_post_parent)

    }

    /**
     * To attach listener to create button.
     */
    private fun initCreateListener() {
        buttonCreate?.setOnClickListener {
            // The validator checks the @NotEmpty text field and calls onValidationSucceeded only
            // when it passes, so a blank post is never sent.
            validator.validate()
        }
    }

    /**
     * it will be called when validation the input data.
     */
    override fun onValidationSucceeded() {
        // Every successful validation starts a new request and adds a new observer, so the button
        // must stay disabled while a save is loading.
        viewModel.onSaveClicked(args.roomId, editTextText?.text?.toString())
            .observe(this, Observer {
                handleCreateResource(it)
            })
    }

    /**
     * To handle the response of create lifecycle.
     *
     * @param resource
     */
    private fun handleCreateResource(resource: Resource<*>) {
        when (resource) {
            is Resource.Loading -> handleCreateLoadingResource(resource)
            is Resource.Success<*> -> handleCreateSuccessResource(resource as Resource.Success<NoContentBaseWrapper>)
            is Resource.Error<*> -> handleCreateErrorResource(resource)
        }
    }

    /**
     * To handle the loading lifecycle of create.
     *
     * @param resource
     */
    private fun handleCreateLoadingResource(resource: Resource.Loading) {
        // The button text is cleared so the progress bar shows in its place, and disabling it
        // blocks a second submit during the request.
        if (resource.show) {
            progressBarCreate?.visibility = View.VISIBLE
            buttonCreate?.text = ""
            buttonCreate?.isEnabled = false
        } else {
            progressBarCreate?.visibility = View.GONE
            buttonCreate?.setText(R.string.title_button_fragment_add_post_create)
            buttonCreate?.isEnabled = true
        }
    }

    /**
     * To handle success lifecycle of create.
     *
     * @param resource
     */
    private fun handleCreateSuccessResource(resource: Resource.Success<NoContentBaseWrapper>) {
        // A toast appears only for a non-blank server message, but the screen always closes on
        // success.
        if (resource.data?.message.isNullOrBlank().not()) {
            Toast.makeText(
                requireContext(),
                resource.data?.message,
                Toast.LENGTH_LONG
            ).show()
        }
        // Leaving the screen returns the user to the previous destination once the post is
        // created.
        findNavController().popBackStack()
    }

    /**
     * To handle error lifecycle of create.
     *
     * @param resource
     */
    private fun handleCreateErrorResource(resource: Resource.Error<*>) {
        // The error can arrive after the fragment is detached, when requireContext() throws, so
        // the failure is logged rather than crashing.
        try {
            Toast.makeText(
                requireContext(), resource.error.message, Toast.LENGTH_LONG
            ).show()
        } catch (ex: Exception) {
            Log.e("ex", ex.message, ex)
        }

    }
}
