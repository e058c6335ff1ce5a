/*
 * Runs one assignment: it loads the questions, shows one page per question in a ViewPager2 with a
 * tappable strip of question numbers, and moves between pages with Next, Previous or a tapped
 * number. When the view model allows saving, each move first saves the current page and only
 * changes page once that save succeeds. Otherwise the page moves at once. Submitting collects
 * every page's answers and sends them after a confirmation dialog, or without one when time ran
 * out or the last page was passed. The flags position, isNext, clickedPosition, submitClicked and
 * isLastQuestion are set before a save and read again when its result arrives.
 */
package com.dratelin.assignments.solve

import android.app.AlertDialog
import android.app.ProgressDialog
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

import com.dratelin.assignments.R
import com.dratelin.assignments.solve.response.AnswerResponseBottomSheetFragment
import com.dratelin.core.Screen
import com.dratelin.core.custom.views.ErrorView
import com.dratelin.core.fragments.BaseBindingFragment
import com.dratelin.core.utils.android.removeNull
import com.dratelin.core.utils.android.setCurrentItemWithoutListener
import com.dratelin.data.models.BaseWrapper
import com.dratelin.data.models.assignments.QuestionsWrapper
import com.dratelin.data.models.assignments.UserLastQuestion
import com.dratelin.data.models.user.UserRole
import com.dratelin.data.network.errorhandling.Resource
import com.dratelin.data.prefs.Prefs
import com.dratelin.assignments.databinding.FragmentSloveAssignmentBinding

import javax.inject.Inject

@Screen("Solve Assignment")
class SolveAssignmentFragment : BaseBindingFragment() {
    override val layoutId: Int
        get() = R.layout.fragment_slove_assignment
    @Inject
    lateinit var viewModel: SolveAssignmentViewModel

    @Inject
    lateinit var prefs: Prefs

    private val args by navArgs<SolveAssignmentFragmentArgs>()

    /**
     * Index of the page last handed to saveAnswers; the save-success handler steps from it to find
     * the next page.
     */
    private var position = 0
    private var progressDialog: ProgressDialog? = null
    private var progressBar: ProgressBar? = null
    private var linearLayoutContent: LinearLayout? = null
    private var errorView: ErrorView? = null
    private var viewPager: ViewPager2? = null
    private var questionsAdapter: QuestionsAdapter? = null
    private var recyclerViewQuestions: RecyclerView? = null
    private var textViewQuestionNumber: TextView? = null
    private var textViewQuestionsCounter: TextView? = null
    private var questionTabsAdapter: QuestionTabsAdapter? = null
    private var buttonNext: Button? = null
    private var buttonSubmit: Button? = null
    private var buttonPrevious: Button? = null
    /**
     * Set when Submit is pressed while saving goes through the view model, so that the next
     * successful save submits instead of moving page.
     */
    private var submitClicked = false
    /**
     * -1 means no number was tapped; any other value is the tapped index and overrides the
     * one-step move after a successful save.
     */
    private var clickedPosition = -1
    private var isNext = true
    private var isFirst = true
    private var textViewShowHint: TextView? = null
    private var timeLeftLayout: LinearLayout? = null
    /**
     * When true, submitAnswers sends at once without the confirmation dialog.
     */
    private var isLastQuestion = false
    /**
     * False only while the last page is being saved, so the per-question timer is not reset on it.
     */
    private var resetTimer = true
    /**
     * Previously selected page, compared with the new one on each page change to set isNext.
     */
    private var currentPage = 0
    /**
     * Read once when the view is created; while it is non-null, every page change is redirected to
     * its question number.
     */
    private var userLastQuestion: UserLastQuestion? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Adding the view model as a lifecycle observer lets it receive this fragment's lifecycle
        // events.
        lifecycle.addObserver(viewModel)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewDataBinding?.lifecycleOwner = this
        initProgressDialog()
        // Views must be found before the adapters and listeners are set up, and the stored last
        // question must be read before questions load, because page selection reads it.
        findViews()
        userLastQuestion = viewModel.getLastQuestion()
        initAdapters()
        initAdapterListeners()
        initViewListeners()
        getQuestions()
        handelMissedQuestionObserver()
    }

    private fun initProgressDialog() {
        progressDialog = ProgressDialog(requireContext()).apply {
            setMessage(getString(R.string.please_wait))
            setCancelable(false)
        }
    }

    private fun findViews() {
        progressBar = view?.findViewById(R.id.progress_bar_fragment_solve_assignment)
        linearLayoutContent =
            view?.findViewById(R.id.linear_layout_fragment_solve_assignment_content)
        errorView =
            view?.findViewById(R.id.error_view_fragment_solve_assignment)
        viewPager =
            view?.findViewById(R.id.view_pager_fragment_solve_assignment_questions)
        textViewQuestionNumber =
            view?.findViewById(R.id.text_view_fragment_solve_assignment_question_number)
        textViewQuestionsCounter =
            view?.findViewById(R.id.text_view_fragment_solve_assignment_questions_counter)
        recyclerViewQuestions =
            view?.findViewById(R.id.recycler_view_fragment_solve_assignment_questions)
        buttonNext = view?.findViewById(R.id.button_fragment_solve_assignments_next)
        buttonSubmit = view?.findViewById(R.id.button_fragment_solve_assignments_submit)
        buttonPrevious = view?.findViewById(R.id.button_fragment_solve_assignments_previous)

        textViewShowHint =
            view?.findViewById(R.id.text_view_fragment_solve_assignment_show_hint)

        timeLeftLayout =
            view?.findViewById(R.id.linear_layout_fragment_solve_assignment_time_left)

        // Guardians get no Submit button; INVISIBLE keeps its space in the layout.
        if (prefs.userRole == UserRole.GUARDIAN)
            buttonSubmit?.visibility = View.INVISIBLE

        // An assignment whose duration is zero shows no time-left area.
        if (args.assignment?.duration == ZERO)
            timeLeftLayout?.visibility = View.INVISIBLE

    }

    /**
     * On a missed-question error the stored resume point is cleared and the screen closes, so
     * reopening does not resume at that question.
     */
    private fun handelMissedQuestionObserver() {
        viewModel.missedQuestionErrorLiveData.observe(this, Observer {
            Toast.makeText(requireContext(), "$it", Toast.LENGTH_SHORT)
                .show()
            viewModel.deleteLastQuestion()
            findNavController()
                .popBackStack()
        })
    }

    private fun initAdapters() {
        questionsAdapter = QuestionsAdapter(viewModel)
    }

    private fun initAdapterListeners() {
        // The position is saved and the button state refreshed only when free navigation is
        // allowed.
        questionsAdapter?.setOnItemClickListener { _, position ->
            if (viewModel.canNavigateBetweenQuestions()) {
                // A tap is a forward move when it is past the current page: current 2, tapped 5
                // gives isNext true. The current page is saved before the target is used.
                clickedPosition = position
                isNext = viewPager?.currentItem ?: 0 < position
                saveAnswers(viewPager?.currentItem ?: 0)

                handleQuestionNumber(position)
                handleQuestionNumbersState(position)
                handleNavigationButtonsEnabledState(position)
            }
        }

        // Swiping is turned off, so pages change only through the code in this class.
        viewPager?.isUserInputEnabled = false
        viewPager?.let {
            val callback = object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    handleOnPageChanged(position)
                }
            }
            it.tag = callback
            it.registerOnPageChangeCallback(callback)
        }
    }

    /**
     * With a restored last question, the labels, strip and buttons all use its questionNumber
     * instead of the selected position, and the pager is pushed there. For example, "3" selects
     * index 3 and shows question 4.
     */
    private fun handleOnPageChanged(position: Int) {
        if (userLastQuestion != null) {
            handleQuestionNumber(userLastQuestion!!.questionNumber.toInt())
            handleQuestionNumbersState(userLastQuestion!!.questionNumber.toInt())
            handleNavigationButtonsEnabledState(userLastQuestion!!.questionNumber.toInt())
            viewPager?.currentItem = userLastQuestion!!.questionNumber.toInt()
        } else {
            handleQuestionNumber(position)
            handleQuestionNumbersState(position)
            handleNavigationButtonsEnabledState(position)
        }
        isNext = currentPage < position

        currentPage = position
        if (isFirst)
            isFirst = false
    }

    /**
     * With 5 questions, index 4 disables Next and always enables Submit, and index 0 disables
     * Previous. On other pages, Previous and Submit depend on canNavigateBetweenQuestions.
     */
    private fun handleNavigationButtonsEnabledState(position: Int) {
        this.buttonNext?.isEnabled =
            position < viewModel.getQuestionCount() - 1
        this.buttonPrevious?.isEnabled =
            position > 0 && viewModel.canNavigateBetweenQuestions()
        this.buttonSubmit?.isEnabled =
            viewModel.canNavigateBetweenQuestions() || position == viewModel.getQuestionCount() - 1
    }

    /**
     * The label is 1-based, so index 0 is shown as question 1.
     */
    private fun handleQuestionNumber(position: Int) {
        this.textViewQuestionNumber?.text = getString(
            R.string.label_fragment_solve_assignment_question_number,
            position + 1
        )
        this.textViewQuestionsCounter?.text =
            viewModel.getQuestionCounter(position)
    }

    /**
     * Highlights the number in the strip and scrolls the strip so that it is visible.
     */
    private fun handleQuestionNumbersState(position: Int) {
        questionsAdapter?.apply {
            setSelectedPosition(position)
        }

        recyclerViewQuestions?.smoothScrollToPosition(position)
    }

    private fun initViewListeners() {
        // Next and Previous only set the direction and save. The page itself changes in
        // saveAnswers or after the save succeeds.
        buttonNext?.setOnClickListener {
            isNext = true
            saveAnswers(viewPager?.currentItem ?: 0)
            handleNavigationButtonsEnabledState(position + 1)
        }
        buttonPrevious?.setOnClickListener {
            isNext = false
            saveAnswers(viewPager?.currentItem ?: 0)
            handleNavigationButtonsEnabledState(position - 1)
        }
        // With view-model saving, the current page is saved first and the success handler submits.
        // Otherwise submission starts straight away.
        buttonSubmit?.setOnClickListener {
            if (viewModel.canSaveAnswers()) {
                submitClicked = true
                saveAnswers(viewPager?.currentItem ?: 0)
            } else {
                submitAnswers(getAllQuestionsData())
            }
        }

        textViewShowHint?.setOnClickListener {
            viewPager?.let {
                handleShowHint(it.currentItem)
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    internal fun getAllQuestionsData(): List<Map<String, Any>?> {
        // One entry per page, in page order; the list is empty when no pages adapter exists yet.
        val fragments = (0 until (questionTabsAdapter?.itemCount ?: 0)).map {
            questionTabsAdapter?.getFragment(it)
        }
        return fragments.map {
            val data = it?.getSubmitData()
            // A page with no fragment or no submit data gives null in its slot, so the indexes
            // stay aligned with the questions.
            if (it != null && data != null)
                data.removeNull()
            else null
        }
    }

    private fun saveAnswers(
        position: Int
    ) {
        // With 5 questions, position 4 gives 4 + 1 == 5, so it is the last page and the timer is
        // not reset.
        val lastQuestion = position + 1 == viewModel.getQuestionCount()
        resetTimer = !lastQuestion
        this.position = position
        val question = questionTabsAdapter?.getFragment(position)
        // Saving uses getData, while submission uses getSubmitData.
        val data = question?.getData()?.removeNull()
        if (viewModel.canSaveAnswers()) {
            if (resetTimer)
                viewModel.resetQuestionTimeLeft()

            // Each save observes a new LiveData owned by this fragment; the move happens in
            // handleSaveAnswersResource.
            viewModel.saveAnswers(data).observe(this, Observer {
                handleSaveAnswersResource(it)
            })
        } else {
            // Without server-side saving the page is moved directly here. From page 0 with
            // Previous, pos is -1 and nothing moves; pos past the end submits the answers.
            val pos = if (isNext) {
                (viewPager?.currentItem ?: 0) + 1
            } else {
                (viewPager?.currentItem ?: 0) - 1
            }
            // With 5 questions, Next on page 4 gives pos 5. That sets isLastQuestion, so
            // submission skips the dialog.
            if (pos >= viewModel.getQuestionCount()) {
                isLastQuestion = true
                submitAnswers(getAllQuestionsData())
            } else if (pos != -1) {
                viewPager?.apply {
                    setCurrentItemWithoutListener(pos)
                }
                questionsAdapter?.setSelectedPosition(pos)
                handleQuestionNumber(pos)
                handleQuestionNumbersState(pos)
            }
        }
    }

    private fun handleSaveAnswersResource(resource: Resource<*>) {
        when (resource) {
            is Resource.Loading -> handleSaveAnswersLoadingResource(resource)
            is Resource.Success -> handleSaveAnswersSuccessResource()
            is Resource.Error -> handleSaveAnswersErrorResource(resource)
        }
    }

    private fun handleSaveAnswersLoadingResource(resource: Resource.Loading) {
        if (resource.show) {
            progressDialog?.show()
        } else {
            progressDialog?.dismiss()
        }
    }

    private fun handleSaveAnswersSuccessResource() {
        // A forward save of the last page also submits. For example, with 5 questions and position
        // 4, 4 + 1 == 5.
        if (submitClicked || (isNext && position + 1 == viewModel.getQuestionCount())) {
            submitClicked = false
            submitAnswers(getAllQuestionsData())
        } else { // Normal Save
            // The response is shown for the page just saved, using the field position before the
            // local one below shadows it.
            handleShowResponse(position)

            // Target page: the tapped index if any, else one step. For example, position 2 moving
            // back with no tap gives 1.
            val position = if (clickedPosition == -1)
                if (isNext) position + 1 else position - 1
            else clickedPosition
            val questionId = viewModel.getQuestion(position).id.toString()
            val idAssignment = viewModel.assignment?.id.toString()
            // The target is stored as the resume point, which handleOnPageChanged uses when the
            // screen is opened again.
            viewModel.insertLastQuestion(
                UserLastQuestion(
                    questionId, "", idAssignment,
                    viewModel.getQuestionNumber(position).toString()
                )
            )
            viewPager?.let {
                it.setCurrentItemWithoutListener(position)
            }

            handleQuestionNumber(position)
            handleQuestionNumbersState(position)
            handleNavigationButtonsEnabledState(position)

            // The tap is consumed so the next Next or Previous steps by one again.
            clickedPosition = -1
        }
    }

    private fun handleSaveAnswersErrorResource(resource: Resource.Error<*>) {
        Toast.makeText(
            requireContext(),
            resource.error.resourceMessage,
            Toast.LENGTH_LONG
        ).show()
    }

    /**
     * Correctness is taken from the page fragment and counts as false when that fragment is
     * missing. Nothing is shown unless the view model allows responses.
     */
    private fun handleShowResponse(position: Int) {
        val question = questionTabsAdapter?.getFragment(position)
        if (viewModel.canShowResponse()) {
            val response =
                viewModel.getResponse(position, question?.isCorrectAnswer() == true)
            AnswerResponseBottomSheetFragment.show(childFragmentManager, response)
        }
    }

    private fun submitAnswers(allQuestionsData: List<Map<String, Any>?>) {
        // Timer expiry and passing the last page submit straight away. Any other submission asks
        // first, and choosing No does nothing.
        if (isLastQuestion)
            viewModel.submitAnswers(allQuestionsData).observe(this, Observer {
                handleSubmitAnswersResource(it)
            })
        else
            AlertDialog.Builder(requireContext())
                .setTitle(getString(R.string.title_submit_answers_dialog))
                .setMessage(getString(R.string.message_submit_answers_dialog))
                .setPositiveButton(android.R.string.yes) { _, _ ->
                    viewModel.submitAnswers(allQuestionsData).observe(this, Observer {
                        handleSubmitAnswersResource(it)
                    })
                }
                .setNegativeButton(android.R.string.no, null)
                .show()
    }

    internal fun handleSubmitAnswersResource(resource: Resource<*>) {
        when (resource) {
            is Resource.Loading -> handleSubmitAnswersLoadingResource(resource)
            is Resource.Success -> handleSubmitAnswersSuccessResource()
            is Resource.Error -> handleSubmitAnswersErrorResource(resource)
        }
    }

    private fun handleSubmitAnswersLoadingResource(resource: Resource.Loading) {
        if (resource.show) {
            progressDialog?.show()
        } else {
            progressDialog?.dismiss()
        }
    }

    /**
     * The resume point is cleared before leaving, so the finished assignment is not resumed.
     */
    private fun handleSubmitAnswersSuccessResource() {
        viewModel.deleteLastQuestion()
        Toast.makeText(
            requireContext(),
            resources.getString(R.string.toast_exam_submitted),
            Toast.LENGTH_LONG
        ).show()

        findNavController().popBackStack()
    }

    private fun handleSubmitAnswersErrorResource(resource: Resource.Error<*>) {
        Toast.makeText(
            requireContext(),
            resource.error.resourceMessage,
            Toast.LENGTH_LONG
        ).show()
    }

    /**
     * Also used by the error view's retry, so each retry observes a new load.
     */
    private fun getQuestions() {
        viewModel.getQuestions().observe(this, Observer {
            handleResource(it)
        })
    }

    private fun handleResource(resource: Resource<*>) {
        // The Success payload is cast unchecked to the questions wrapper.
        when (resource) {
            is Resource.Loading -> handleLoadingResource(resource)
            is Resource.Success -> handleSuccessResource(
                resource as Resource.Success<BaseWrapper<QuestionsWrapper>>
            )
            is Resource.Error -> handleErrorResource(resource)
        }
    }

    /**
     * The progress bar and the content replace each other; the content is GONE while loading.
     */
    private fun handleLoadingResource(resource: Resource.Loading) {
        if (resource.show) {
            progressBar?.visibility = View.VISIBLE
            linearLayoutContent?.visibility = View.GONE
        } else {
            progressBar?.visibility = View.GONE
            linearLayoutContent?.visibility = View.VISIBLE
        }
    }

    private fun handleSuccessResource(resource: Resource.Success<BaseWrapper<QuestionsWrapper>>) {
        bind<FragmentSloveAssignmentBinding> {
            this?.settings = resource.data?.data?.assignmentSettings
        }
        // Missing settings give 0, which falls into the per-question timer branch.
        val timeLeft = resource.data?.data?.assignmentSettings?.timeLeft ?: 0L
        if (timeLeft <= 0) {
            resource.data?.data?.assignmentSettings?.questionTimeLeftTimeLiveData?.observe(
                this,
                Observer {
                    // When a question's time runs out, the page is saved as a forward move. After
                    // the save reaches the last page, the observer is removed so it cannot fire
                    // again.
                    if (it == TIME_LEFT_ZERO) {
                        isNext = true
                        viewModel.resetQuestionTimeLeft()
                        saveAnswers(viewPager?.currentItem ?: 0)

                        isLastQuestion = position + 1 == viewModel.getQuestionCount()
                        if (isLastQuestion) {
                            resource.data?.data?.assignmentSettings?.questionTimeLeftTimeLiveData?.removeObservers(
                                this
                            )
                        }
                    }
                }
            )
        } else {
            resource.data?.data?.assignmentSettings?.timeLeftTimeLiveData?.observe(
                this,
                Observer {
                    // The whole assignment ran out of time: submit what has been answered
                    if (it == TIME_LEFT_ZERO) {
                        // isLastQuestion makes submitAnswers skip the dialog, and removing the
                        // observer stops a second submission.
                        isLastQuestion = true
                        submitAnswers(getAllQuestionsData())
                        resource.data?.data?.assignmentSettings?.timeLeftTimeLiveData?.removeObservers(
                            this
                        )
                    }
                }
            )
        }
        // The pages adapter is built only after questions load, because it reads the count from
        // the view model.
        questionTabsAdapter = QuestionTabsAdapter(this, viewModel)
        viewPager?.apply {
            // Keeps every question page around instead of only its neighbours. ViewPager2 rejects
            // 0 here, so at least one question is expected.
            offscreenPageLimit = viewModel.getQuestionCount()
            adapter = questionTabsAdapter
        }
        recyclerViewQuestions?.apply {
            adapter = questionsAdapter
        }

    }

    private fun handleErrorResource(resource: Resource.Error<*>) {
        errorView?.apply {
            setError(resource)
            setOnRetryClickListener {
                getQuestions()
            }
        }
    }

    /**
     * The hint is for the page currently shown and appears only when the view model allows hints.
     */
    private fun handleShowHint(position: Int) {
        if (viewModel.canShowHint()) {
            val response = viewModel.getHint(position)
            AnswerResponseBottomSheetFragment.show(childFragmentManager, response)
        }
    }

    /**
     * Adapters are detached and view references dropped, so nothing here holds the destroyed view;
     * the dialog is dismissed first so it is not left showing.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        progressDialog?.dismiss()
        progressDialog = null
        progressBar = null
        linearLayoutContent = null
        errorView = null
        viewPager?.apply {
            adapter = null
        }
        viewPager = null
        recyclerViewQuestions?.apply {
            adapter = null
        }
        recyclerViewQuestions = null
        textViewQuestionNumber = null
        textViewQuestionsCounter = null
        buttonNext = null
        buttonSubmit = null
        textViewShowHint = null
        timeLeftLayout = null
    }

    private companion object {
        /**
         * Timer strings are compared with this value by string equality. ZERO is compared with the
         * assignment duration.
         */
        const val TIME_LEFT_ZERO = "00.00.01"
        const val ZERO = 0L
    }
}
