package com.dratelin.mailbox.recipients

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.ArrayAdapter
import android.widget.ProgressBar
import android.widget.Toast
import androidx.appcompat.widget.AppCompatAutoCompleteTextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.dratelin.core.Screen
import com.dratelin.core.activities.BaseBindingActivity
import com.dratelin.core.custom.views.CustomChip
import com.dratelin.core.custom.views.ErrorView
import com.dratelin.core.utils.android.getStringOrElse
import com.dratelin.data.models.BaseWrapper
import com.dratelin.data.models.mailbox.MessageRoleResponse
import com.dratelin.data.models.mailbox.RecipientByRole
import com.dratelin.data.models.user.UserRole
import com.dratelin.data.network.errorhandling.Resource
import com.dratelin.mailbox.R
import com.dratelin.mailbox.databinding.ActivityRecipientBinding
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.google.android.material.textfield.TextInputLayout
import javax.inject.Inject

@Screen("Recipient")
class RecipientActivity : BaseBindingActivity() {

    @Inject
    lateinit var viewModel: RecipientViewModel

    private var roleChipGroup: ChipGroup? = null
    private var recipientChipGroup: ChipGroup? = null
    private var recipientRecyclerview: RecyclerView? = null
    private var progressBar: ProgressBar? = null
    private var errorView: ErrorView? = null
    private var scrollView: NestedScrollView? = null
    private var searchEditText: AppCompatEditText? = null
    private var autoCompleteSchool: AppCompatAutoCompleteTextView? = null
    private var textViewSelectRole: AppCompatTextView? = null
    private var textViewComposeTo: AppCompatTextView? = null

    private var adapter: RecipientAdapter? = null

    /**
     * To create the activity layout and initialize it
     * */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_recipient)
        title = getString(R.string.title_menu_slect_recipient)

        findViews()
        // Previously chosen recipients are turned into chips before any listener is attached, so
        // they show from the start and are kept in the view model as the base selection.
        getLocalRecipient()
        initListeners()
        handleSchoolIfStudent()
    }

    /**
     * Handle the school if the current logged user is student: hide the school picker
     * and load the roles directly, otherwise load the school list
     * */
    private fun handleSchoolIfStudent() {
        if (prefs.userRole == UserRole.STUDENT) {
            (autoCompleteSchool?.parent?.parent as TextInputLayout).visibility = View.GONE
            viewModel.getMessageRole().observe(this, Observer { resource ->
                handleMessageRoleResource(resource)
            })
        } else {
            viewModel.getSchoolList().observe(this, Observer {
                handelSchoolListResource(it)
            })
        }
    }

    /**
     * To get the recipients user that selected previously
     * */
    @Suppress("UNCHECKED_CAST")
    private fun getLocalRecipient() {
        val usersSelectedBefore = intent
            ?.extras
            ?.getParcelableArrayList<RecipientByRole>("recipients")
            ?: ArrayList<RecipientByRole>()
        for (option in usersSelectedBefore) {
            addChip(option)
        }
        viewModel.localRecipientUsers = usersSelectedBefore
    }

    /**
     * To init the listeners
     * */
    private fun initListeners() {
        roleChipGroup?.setOnCheckedChangeListener { _, checkedId ->
            val checkedChip = roleChipGroup?.findViewById<Chip>(checkedId)
            // The chip's tag holds the role id that prepareRoleChipGroup set, an empty string when
            // the role has none. The text is the title shown.
            viewModel.currentRole = checkedChip?.text.toString()
            viewModel.currentRoleId = checkedChip?.tag.toString()
            val userByRoleResource = viewModel.getUserByRole(viewModel.currentRoleId.orEmpty())
            userByRoleResource.observe(this, Observer {
                handleResource(it)
            })
        }
        searchEditText?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {
                // The value is trimmed so that leading or trailing spaces do not change the filter
                // result.
                viewModel.currentSearchValue = editable.toString().trim()
                viewModel.getFilteredRemoteRecipientUsers()
                // The adapter reads the filtered list from the view model, so it must be redrawn
                // after every change to the search value.
                adapter?.notifyDataSetChanged()
            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

        })
        autoCompleteSchool?.setOnItemClickListener { adapterView, view, position, l ->
            viewModel.setSelectedSchool(position)
            // prefs.selectedSchoolId is written only when a recipient is picked from the list.
            // Choosing a different school from that one drops the recipients chosen in the view
            // model for it.
            if (prefs.selectedSchoolId != viewModel.getSelectedSchool()?.id) {
                viewModel.deleteAllRecipientInSchool()
                recipientChipGroup?.removeAllViews()
            }
            viewModel.getMessageRole().observe(this, Observer {
                handleMessageRoleResource(it)
            })
            roleChipGroup?.visibility = View.VISIBLE
            textViewSelectRole?.visibility = View.VISIBLE
            recipientChipGroup?.visibility = View.VISIBLE
            textViewComposeTo?.visibility = View.VISIBLE
            recipientRecyclerview?.visibility = View.GONE
            // The recipient chips are cleared only when the school changes, together with the
            // recipients. role is reset to null and only set back to "" once users for a role load.
            bind<ActivityRecipientBinding> { it?.role = null }
        }
    }

    /**
     * Setup the data for the schools in the auto complete
     * */
    private fun initSchoolsAdapter() {
        val adapter = ArrayAdapter(
            this,
            R.layout.dropdown_menu_popup_item,
            viewModel.getSchoolListTitles()
        )

        autoCompleteSchool?.setAdapter(adapter)
    }

    /**
     * Handle the resource and update the UI
     * @resource: Resource object, it's object include 3 states, loading, success and error
     * */
    private fun handleResource(resource: Resource<*>) {
        when (resource) {
            is Resource.Loading -> handleLoadingResource(resource)
            is Resource.Success<*> -> handleSuccessResource(resource as Resource.Success<BaseWrapper<List<RecipientByRole>>>?)
            is Resource.Error<*> -> handleErrorResource(resource)
        }
    }

    /**
     * when request and waiting response from server progress bar will show and hide when
     * response received
     * @resource: Resource object, it's object include data and show field
     * */
    private fun handleLoadingResource(resource: Resource.Loading) {
        if (resource.show) {
            // The recipient chips stay disabled while users load. initAdapter enables them again.
            recipientChipGroup?.isEnabled = false
            progressBar?.visibility = View.VISIBLE
        } else {
            progressBar?.visibility = View.GONE
            recipientRecyclerview?.visibility = View.VISIBLE
        }
    }

    /**
     * Handle when the users is returned from the server
     * @resource: Resource object, it's object include data
     * */
    private fun handleSuccessResource(resource: Resource.Success<BaseWrapper<List<RecipientByRole>>>?) {
        // The adapter is built only when the response holds at least one user. An empty or missing
        // list keeps the current adapter in place and only redraws it.
        if ((resource?.data?.data?.size ?: 0) > 0) {
            initAdapter()
        } else {
            adapter?.notifyDataSetChanged()
        }
        bind<ActivityRecipientBinding> { it?.role = "" }
    }

    /**
     * Handle the error state if something wrong happened from the server
     * @resource: Resource object, it's object include error object
     * */
    private fun handleErrorResource(resource: Resource.Error<*>) {
        // A localized message from the error's resource id is used when there is one. Otherwise
        // the error's raw message is shown.
        val message = getStringOrElse(
            context = this,
            resId = resource.error.resourceMessage,
            fallback = resource.error.message
        )
        Toast.makeText(this, message, Toast.LENGTH_LONG).show()
    }

    /**
     * Find all Views and save them to iVar
     * */
    private fun findViews() {
        roleChipGroup = findViewById(R.id.role_chip_group)
        recipientChipGroup = findViewById(R.id.recipient_chip_group)
        recipientRecyclerview = findViewById(R.id.recipient_rv)
        progressBar = findViewById(R.id.progress_bar_activity_recipient)
        errorView = findViewById(R.id.error_view_activity_recipient)
        scrollView = findViewById(R.id.scrollview)
        searchEditText = findViewById(R.id.search_edit_text)
        autoCompleteSchool =
            findViewById(R.id.auto_complete_text_activity_recipient_school)
        textViewSelectRole = findViewById(R.id.select_role_text)
        textViewComposeTo = findViewById(R.id.compose_to)
    }

    /**
     * Handle the response of getting the schools from the server
     * @resource: Resource object, it's object include 3 states, loading, success, error
     * */
    private fun handelSchoolListResource(resource: Resource<*>) {
        when (resource) {
            is Resource.Loading -> handleSchoolListLoadingResource(resource)
            is Resource.Success<*> -> initSchoolsAdapter()
            is Resource.Error<*> -> Toast.makeText(
                this,
                resource.error.message,
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    /**
     * To update the UI when school request in loading state
     * @resource: Resource object
     * */
    private fun handleSchoolListLoadingResource(resource: Resource.Loading) {
        // The comparison is written as show == true, so a null show hides the progress bar.
        if (resource.show == true) {
            progressBar?.visibility = View.VISIBLE
        } else {
            progressBar?.visibility = View.GONE
        }
    }

    /**
     * To handle observing the roles from the server
     * @resource: Resource object it's include the request states (success - error - loading)
     * */
    private fun handleMessageRoleResource(resource: Resource<*>) {
        when (resource) {
            is Resource.Loading -> handleMessageRoleLoadingResource(resource)
            is Resource.Success<*> -> handleMessageRoleSuccessResource(resource)
            is Resource.Error<*> -> handleMessageRoleErrorResource(resource)
        }
    }

    /**
     * Update the UI when the request of observing the roles for the school is success
     * @resource: Resource object it's include the data that we need
     * */
    private fun handleMessageRoleSuccessResource(resource: Resource<*>) {
        progressBar?.visibility = View.GONE
        errorView?.visibility = View.GONE
        scrollView?.visibility = View.VISIBLE

        // Only students need these views shown here. For other users they are made visible when a
        // school is picked.
        if (prefs.userRole == UserRole.STUDENT) {
            roleChipGroup?.visibility = View.VISIBLE
            textViewSelectRole?.visibility = View.VISIBLE
            recipientChipGroup?.visibility = View.VISIBLE
            textViewComposeTo?.visibility = View.VISIBLE
            recipientRecyclerview?.visibility = View.VISIBLE
        }
        prepareRoleChipGroup(resource)
    }

    /**
     * Update the UI when the request of observing the roles for the school is in loading state
     * @resource: Resource object it's include the status of the request
     * */
    private fun handleMessageRoleLoadingResource(resource: Resource.Loading) {
        if (resource.show) {
            progressBar?.visibility = View.VISIBLE
            errorView?.visibility = View.GONE
        } else {
            progressBar?.visibility = View.GONE
        }
    }

    /**
     * Update the UI when the request of observing the roles for the school is failed for some reason
     * @resource: Resource object it's include the error object to prepare it to show it to the user
     * */
    private fun handleMessageRoleErrorResource(resource: Resource.Error<*>) {
        errorView?.visibility = View.VISIBLE
        errorView?.setError(resource)
        errorView?.setOnRetryClickListener {
            // A retry observes messageRole again, so the role request runs through the same
            // handlers.
            viewModel.getMessageRole().observe(this, Observer {
                handleMessageRoleResource(it)
            })
        }
    }

    /**
     * To prepare the roles to made it selectable
     * @resource: Resource object, it's include the data that we need
     * */
    private fun prepareRoleChipGroup(resource: Resource<*>) {
        roleChipGroup?.removeAllViews()
        // This throws if the success payload has no data list.
        val roles =
            resource.element<BaseWrapper<List<MessageRoleResponse>>>()?.data!!

        for (role in roles) {
            val chip = CustomChip.createCheckableChip(
                context = this,
                text = role.role?.title ?: "Unknown",
                tag = role.role?.id.orEmpty()
            )
            roleChipGroup?.addView(chip)
        }
    }

    /**
     * To initialize the recipients adapter
     * */
    private fun initAdapter() {
        // The list is made visible here as well, because a school pick hides it before the users
        // of a role arrive.
        recipientRecyclerview?.visibility = View.VISIBLE
        adapter = RecipientAdapter(viewModel)
        recipientRecyclerview?.adapter = adapter
        adapter?.setOnItemClickListener { _, position ->
            prefs.selectedSchoolId = viewModel.getSelectedSchool()?.id
            // The position refers to the filtered list, the same one the adapter shows, so the
            // search value must not change between showing and tapping.
            val item = viewModel.getFilteredRemoteRecipientUsers()[position]
            if (item.checked) {
                viewModel.deleteRecipient(item)
                item.checked = false
                removeChip(item)
            } else {
                // addRecipient is given the position, not the item. It relies on the same filtered
                // list indexing.
                viewModel.addRecipient(position)
                item.checked = true
                addChip(item)
            }
            // A full refresh keeps every row's checked state matching the chips.
            adapter?.notifyDataSetChanged()
        }
        recipientChipGroup?.isEnabled = true
    }

    /**
     * To add new chip in the ChipGroup after user made it selection and when he made it unselect
     * will remove the chip
     * @recipient: RecipientByRole object
     * */
    private fun addChip(recipient: RecipientByRole) {
        // The recipient id is used as the chip tag so that removeChip can find the chip with
        // findViewWithTag. If two chips share an id, the first match is removed.
        val chip = CustomChip
            .createCancellableChip(
                context = this,
                text = recipient.fullName ?: "Unknown",
                tag = recipient.id
            ).apply {
                // Closing a chip does the same work as unchecking the row: it clears the flag,
                // removes the recipient from the view model and redraws the list.
                setOnCloseIconClickListener {
                    recipient.checked = false
                    viewModel.deleteRecipient(recipient)
                    recipientChipGroup?.removeView(this)
                    adapter?.notifyDataSetChanged()
                }
            }
        recipientChipGroup?.addView(chip)
    }

    /**
     * To remove the chip from the ChipGroup element
     * */
    private fun removeChip(recipient: RecipientByRole) {
        val chipView = recipientChipGroup?.findViewWithTag<Chip>(recipient.id)
        recipientChipGroup?.removeView(chipView)
    }

    /**
     * Called when the activity is destroyed, release the views that we did not need anymore
     * and call the super method
     * */
    override fun onDestroy() {
        // The view references are cleared before super.onDestroy so the destroyed activity's views
        // are no longer held here.
        roleChipGroup = null
        recipientChipGroup = null
        recipientRecyclerview = null
        progressBar = null
        errorView = null
        scrollView = null
        searchEditText = null
        super.onDestroy()
    }


}
