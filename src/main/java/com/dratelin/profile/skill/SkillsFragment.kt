/*
 * Shows a profile screen with three lists (skills, languages and interests) that share one
 * SkillsViewModel and switch between progress, error and content views as Resource states arrive
 * from viewModel.getInfo(). onViewCreated looks up views and builds a swipe callback for each
 * list, requests data, wires the add buttons and starts watching for swipes. A Success result
 * builds the three adapters and attaches swipe-to-delete to each non-empty list. A swipe opens a
 * confirm dialog; confirming calls viewModel.delete and removes the row on a non-error result. Row
 * taps and add buttons open AddModifySkillBottomSheet, and refresh reloads everything.
 */
package com.dratelin.profile.skill

import android.app.AlertDialog
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.Toast

import androidx.appcompat.widget.AppCompatImageView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

import com.dratelin.core.Screen
import com.dratelin.core.custom.callbacks.SwipeToDeleteCallback
import com.dratelin.core.custom.views.ErrorView
import com.dratelin.core.fragments.BaseFragment
import com.dratelin.data.network.errorhandling.Resource
import com.dratelin.profile.R
import com.dratelin.profile.skill.addskill.AddModifySkillBottomSheet
import com.github.florent37.expansionpanel.ExpansionHeader

import javax.inject.Inject

/**
 * The fragment hands itself to each AddModifySkillBottomSheet it opens, and its refresh from
 * SkillFragmentRefresh reruns getData.
 */
@Screen("Skills")
class SkillsFragment : BaseFragment(), SkillFragmentRefresh {

    /**
     * Must be injected before onViewCreated, since getData, the adapters and every delete read it.
     */
    @Inject
    lateinit var viewModel: SkillsViewModel

    override val layoutId: Int = R.layout.fragment_skills

    /**
     * View references are nullable so onDestroyView can drop them; each access uses ?. and is
     * skipped silently while they are null.
     */
    private var skillExpansionHeader: ExpansionHeader? = null
    private var interestExpansionHeader: ExpansionHeader? = null
    private var languageExpansionHeader: ExpansionHeader? = null

    private var skillRecyclerView: RecyclerView? = null
    private var interestRecyclerView: RecyclerView? = null
    private var languageRecyclerView: RecyclerView? = null

    private var addSkill: AppCompatImageView? = null
    private var addLanguage: AppCompatImageView? = null
    private var addInterest: AppCompatImageView? = null

    private var progressBar: ProgressBar? = null
    private var errorView: ErrorView? = null
    private var content: LinearLayout? = null

    /**
     * Adapters are rebuilt on every Success, so they always reflect the latest load.
     */
    private var interestAdapter: SkillsAdapter? = null
    private var skillAdapter: SkillsAdapter? = null
    private var languageAdapter: SkillsAdapter? = null

    /**
     * Created in findViews and never cleared; the !! calls in initSwipeToDeleteListener depend on
     * findViews having run first.
     */
    private var swipeToDeleteInterest: SwipeToDeleteCallback? = null
    private var swipeToDeleteSkill: SwipeToDeleteCallback? = null
    private var swipeToDeleteLanguage: SwipeToDeleteCallback? = null

    /**
     * Holds the latest confirm dialog so the button handlers and the delete result handlers can
     * dismiss it.
     */
    private var dialog: AlertDialog? = null

    /**
     * Order matters: findViews must create the swipe callbacks before
     * observeSwipeToDeleteListener, or the ?. chains there find null and no swipe is ever
     * observed.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        findViews()
        getData()
        initListeners()
        observeSwipeToDeleteListener()
    }

    /**
     * A null resource matches no branch and leaves the screen as it is.
     */
    private fun handleResource(it: Resource<*>?) {
        when (it) {
            is Resource.Loading -> handleLoadingResource(it)
            is Resource.Success<*> -> handleSuccessResource()
            is Resource.Error<*> -> handleErrorResource(it)
        }
    }

    /**
     * Only shows content; the progress bar is hidden by a Loading with show false or by an error.
     */
    private fun handleSuccessResource() {
        content?.visibility = View.VISIBLE
        initAdapters()
        initSwipeToDeleteListener()
    }

    /**
     * A list whose count is 0 gets no ItemTouchHelper, so its rows cannot be swiped; each Success
     * attaches a new helper to every non-empty list.
     */
    private fun initSwipeToDeleteListener() {
        if (viewModel.interestsCount != 0) {
            ItemTouchHelper(swipeToDeleteInterest!!).attachToRecyclerView(interestRecyclerView)
        }
        if (viewModel.skillsCount != 0) {
            ItemTouchHelper(swipeToDeleteSkill!!).attachToRecyclerView(skillRecyclerView)
        }
        if (viewModel.languagesCount != 0) {
            ItemTouchHelper(swipeToDeleteLanguage!!).attachToRecyclerView(languageRecyclerView)
        }
    }

    // Item types: 0 = skill, 1 = language, 2 = interest
    private fun observeSwipeToDeleteListener() {
        // Observers are tied to the fragment's lifecycle. The flag is reset to false before the
        // dialog opens, so the handler acts once per true value.
        swipeToDeleteInterest?.swiped?.observe(this, Observer {
            if (it) {
                swipeToDeleteInterest?.updateSwipe(false)
                showConfirmToDeleteDialog(2, swipeToDeleteInterest?.position!!)
            }
        })
        swipeToDeleteLanguage?.swiped?.observe(this, Observer {
            if (it) {
                swipeToDeleteLanguage?.updateSwipe(false)
                showConfirmToDeleteDialog(1, swipeToDeleteLanguage?.position!!)
            }
        })
        swipeToDeleteSkill?.swiped?.observe(this, Observer {
            if (it) {
                swipeToDeleteSkill?.updateSwipe(false)
                showConfirmToDeleteDialog(0, swipeToDeleteSkill?.position!!)
            }
        })
    }

    /**
     * Example: swiping interest row 3 calls showConfirmToDeleteDialog(2, 3); Yes then runs
     * viewModel.delete(3, 2) and routes the result to handleDeleteInterestResource.
     */
    private fun showConfirmToDeleteDialog(type: Int, position: Int) {
        dialog = AlertDialog.Builder(requireContext())
            .setTitle(getString(R.string.delete))
            .setMessage(getString(R.string.confirm_delete))
            .setPositiveButton(android.R.string.yes) { _, _ ->
                when (type) {
                    2 -> {
                        viewModel.delete(position, type)
                            .observe(this, Observer { handleDeleteInterestResource(it) })
                    }
                    0 -> {
                        viewModel.delete(position, type)
                            .observe(
                                this, Observer {
                                    handleDeleteSkillResource(it)
                                }
                            )
                    }
                    else -> viewModel.delete(position, type)
                        .observe(this, Observer {
                            handleDeleteLanguageResource(it)
                        })
                }
                // Dismisses straight after subscribing; the delete handlers dismiss again once a
                // result arrives.
                dialog?.dismiss()
            }
            .setNegativeButton(android.R.string.cancel) { _, _ ->
                dialog?.dismiss()
            }
            .setOnDismissListener {
                // The dialog does not track which list was swiped, so all three adapters rebind
                // the same index; this redraws a swiped row that was left in place after Cancel.
                interestAdapter?.notifyItemChanged(position)
                skillAdapter?.notifyItemChanged(position)
                languageAdapter?.notifyItemChanged(position)
            }
            .show()
    }

    /**
     * Removes the row at the language callback's stored position, not the position passed to the
     * dialog; any result that is not an Error counts as success.
     */
    private fun handleDeleteLanguageResource(it: Resource<*>?) {
        dismissDialog()
        when (it) {
            is Resource.Error<*> -> Toast.makeText(
                context,
                it.error.message,
                Toast.LENGTH_LONG
            ).show()
            else -> languageAdapter?.removeItem(swipeToDeleteLanguage?.position!!)
        }
    }

    /**
     * Safe to call repeatedly because dialog keeps the last instance.
     */
    private fun dismissDialog() {
        dialog?.dismiss()
    }

    /**
     * Same flow as the language handler, using the skill adapter and callback.
     */
    private fun handleDeleteSkillResource(it: Resource<*>?) {
        dismissDialog()
        when (it) {
            is Resource.Error<*> -> Toast.makeText(
                context,
                it.error.message,
                Toast.LENGTH_LONG
            ).show()
            else -> skillAdapter?.removeItem(swipeToDeleteSkill?.position!!)
        }
    }

    /**
     * Unlike the other two handlers, falls back to error.resourceMessage when error.message is
     * null.
     */
    private fun handleDeleteInterestResource(it: Resource<*>?) {
        dismissDialog()
        when (it) {
            is Resource.Error<*> -> {
                if (it.error.message == null) {
                    Toast.makeText(
                        context,
                        it.error.resourceMessage,
                        Toast.LENGTH_LONG
                    ).show()
                } else {
                    Toast.makeText(
                        context,
                        it.error.message,
                        Toast.LENGTH_LONG
                    ).show()
                }
            }
            else -> interestAdapter?.removeItem(swipeToDeleteInterest?.position!!)
        }
    }

    // Bottom sheet mode: 0 = add, 1 = modify
    private fun initAdapters() {
        // Each adapter shares the view model and gets its list's type code. Click listeners read
        // the tapped entry back from the view model by position.
        interestAdapter = SkillsAdapter(
            viewModel,
            2
        )
        interestRecyclerView?.adapter = interestAdapter
        interestAdapter?.setOnItemClickListener { _, position ->
            val interest = viewModel.getInterest(position)
            // Opens the bottom sheet in modify mode (1) for an interest, with its
            // description, and the id marks which entry is being edited.
            AddModifySkillBottomSheet(
                this,
                2,
                1,
                skill = interest?.interest,
                description = interest?.description,
                id = interest?.id
            )
                .show(fragmentManager!!, "")
        }
        // For skills, skillLevel fills the sheet's description field.
        skillAdapter =
            SkillsAdapter(viewModel, 0)
        skillRecyclerView?.adapter = skillAdapter
        skillAdapter?.setOnItemClickListener { _, position ->
            val skill = viewModel.getSkill(position)
            AddModifySkillBottomSheet(
                this,
                0,
                1,
                skill = skill?.skill,
                description = skill?.skillLevel,
                id = skill?.id
            )
                .show(fragmentManager!!, "")
        }
        // For languages, proficiency fills the sheet's description field.
        languageAdapter = SkillsAdapter(
            viewModel,
            1
        )
        languageRecyclerView?.adapter = languageAdapter
        languageAdapter?.setOnItemClickListener { _, position ->

            val language = viewModel.getLanguage(position)
            AddModifySkillBottomSheet(
                this,
                1,
                1,
                skill = language?.language,
                description = language?.proficiency,
                id = language?.id
            )
                .show(fragmentManager!!, "")
        }
    }

    /**
     * show true hides error and content behind the spinner; show false only hides the spinner,
     * leaving content to the Success or Error handler.
     */
    private fun handleLoadingResource(it: Resource.Loading) {
        if (it.show) {
            progressBar?.visibility = View.VISIBLE
            errorView?.visibility = View.GONE
            content?.visibility = View.GONE
        } else {
            progressBar?.visibility = View.GONE
        }
    }

    /**
     * Retry reruns getData, which subscribes to viewModel.getInfo() again.
     */
    private fun handleErrorResource(it: Resource.Error<*>) {
        progressBar?.visibility = View.GONE
        errorView?.visibility = View.VISIBLE
        content?.visibility = View.GONE
        errorView?.setError(it)
        errorView?.setOnRetryClickListener {
            getData()
        }
    }

    /**
     * Each add button passes its list's type code to add.
     */
    private fun initListeners() {
        addInterest?.setOnClickListener {
            add(2)
        }
        addSkill?.setOnClickListener {
            add(0)
        }
        addLanguage?.setOnClickListener {
            add(1)
        }
    }

    /**
     * Opens the sheet in add mode with no existing name, description or id.
     */
    private fun add(type: Int) {
        AddModifySkillBottomSheet(
            this,
            type,
            0,
            null,
            null,
            null
        )
            .show(fragmentManager!!, "")
    }

    /**
     * Runs after super.onViewCreated, so the fragment's view property is set; context!! requires
     * the fragment to be attached.
     */
    private fun findViews() {
        skillExpansionHeader =
            view?.findViewById(R.id.profile_skill_expansion_header_skill)
        languageExpansionHeader =
            view?.findViewById(R.id.profile_skill_expansion_header_languages)
        interestExpansionHeader =
            view?.findViewById(R.id.profile_skill_expansion_header_interest)

        skillRecyclerView =
            view?.findViewById(R.id.profile_skill_rv_skill)
        languageRecyclerView =
            view?.findViewById(R.id.profile_skill_rv_language)
        interestRecyclerView =
            view?.findViewById(R.id.profile_skill_rv_interest)

        addSkill = view?.findViewById(R.id.profile_skill_add_skill)
        addLanguage = view?.findViewById(R.id.profile_skill_add_language)
        addInterest = view?.findViewById(R.id.profile_skill_add_interest)

        progressBar = view?.findViewById(R.id.progress_bar_fragment_skills)
        errorView = view?.findViewById(R.id.error_view_fragment_skills)
        content = view?.findViewById(R.id.profile_skill_content)
        // Each callback is bound to its own RecyclerView with ItemTouchHelper.LEFT as the swipe
        // direction.
        swipeToDeleteInterest =
            SwipeToDeleteCallback(0, ItemTouchHelper.LEFT, context!!, interestRecyclerView)
        swipeToDeleteSkill =
            SwipeToDeleteCallback(0, ItemTouchHelper.LEFT, context!!, skillRecyclerView)
        swipeToDeleteLanguage =
            SwipeToDeleteCallback(0, ItemTouchHelper.LEFT, context!!, languageRecyclerView)
    }

    /**
     * Reloads through the same path as first load and the error view's retry.
     */
    override fun refresh() {
        getData()
    }

    /**
     * Each call adds a new observer on the LiveData that getInfo returns.
     */
    private fun getData() {
        viewModel.getInfo().observe(this, Observer {
            handleResource(it)
        })
    }

    /**
     * Only view references are cleared here; adapters, swipe callbacks and the dialog are kept and
     * rebuilt on the next onViewCreated.
     */
    override fun onDestroyView() {
        skillExpansionHeader = null
        languageExpansionHeader = null
        interestExpansionHeader = null

        skillRecyclerView = null
        languageRecyclerView = null
        interestRecyclerView = null

        addSkill = null
        addLanguage = null
        addInterest = null

        progressBar = null
        errorView = null
        content = null

        super.onDestroyView()
    }
}
