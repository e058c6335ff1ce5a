/*
 * Drives the solving of one assignment. It loads the questions, settings and saved drafts, serves
 * per-position data to the screen, and sends saved or final answers. getQuestions must finish
 * before the position-based getters are used, because they read the questions list and
 * assignmentSettings that it fills. Each request method returns a LiveData that emits
 * Loading(true), then a result Resource, then Loading(false), and it turns repository exceptions
 * into Resource.Error through getRequestException. The user's last visited question lives in the
 * repository: it is read once on ON_CREATE and written or deleted through coroutines launched
 * without waiting.
 */
package com.dratelin.assignments.solve

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope

import com.dratelin.core.BaseViewModel
import com.dratelin.data.models.BaseWrapper
import com.dratelin.data.models.NoContentBaseWrapper
import com.dratelin.data.models.assignments.Assignment
import com.dratelin.data.models.assignments.AssignmentSettings
import com.dratelin.data.models.assignments.Question
import com.dratelin.data.models.assignments.QuestionDraft
import com.dratelin.data.models.assignments.QuestionType
import com.dratelin.data.models.assignments.QuestionsWrapper
import com.dratelin.data.models.assignments.UserLastQuestion
import com.dratelin.data.network.errorhandling.NetworkException
import com.dratelin.data.network.errorhandling.Resource
import com.dratelin.data.network.errorhandling.getRequestException
import com.dratelin.data.repositories.assignments.AssignmentsRepository

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

class SolveAssignmentViewModel(
    private val assignmentsRepository: AssignmentsRepository,
    val assignment: Assignment?
) : BaseViewModel(), LifecycleObserver {

    /**
     * Null until getQuestions succeeds; several checks below treat null as no restrictions or no
     * features.
     */
    private var assignmentSettings: AssignmentSettings? = null
    private var userLastQuestion: UserLastQuestion? = null

    private val questions: MutableList<Question> = mutableListOf()
    /**
     * Filled by the draft request in getQuestions and exposed so the screen can restore earlier
     * answers.
     */
    val draftQuestions: MutableList<QuestionDraft> = mutableListOf()

    /**
     * Receives the error message when loading questions fails, instead of a result on the
     * getQuestions LiveData.
     */
    val missedQuestionErrorLiveData: MutableLiveData<String> = MutableLiveData()

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
        // Runs on the IO dispatcher and keeps only the first value of the flow, so getLastQuestion
        // returns null until this finishes. A null assignment id becomes the text "null".
        viewModelScope.launch(Dispatchers.IO) {
            userLastQuestion = assignmentsRepository.getLastQuestion(assignment?.id.toString()).first()
        }
    }
    fun getQuestions(): LiveData<Resource<*>> = liveData {
        emit(Resource.Loading(true))
        // Questions already embedded in the assignment are wrapped as a success without a network
        // call; a null or empty list falls through to the repository.
        val response: Resource<*> = if ( assignment != null && assignment.questions?.isNotEmpty() == true ){
            Resource.Success(BaseWrapper<QuestionsWrapper>(data = QuestionsWrapper(assignmentQuestions = assignment.questions)))
        } else {
            try {
                val wrapper = assignmentsRepository.getQuestions(assignment)
                // Besides success, the listed not-found messages also count as success, so an
                // assignment without questions loads an empty list instead of failing.
                if (wrapper.success == true || wrapper.message == "No Results" || wrapper.message == "Not found" || wrapper.message == "غير موجود") {
                    Resource.Success(wrapper)
                } else {
                    Resource.Error(
                        NetworkException.Business(
                            message = wrapper.message,
                            code = wrapper.code
                        ),
                        wrapper
                    )
                }
            } catch (e: Exception) {
                Resource.Error<BaseWrapper<QuestionsWrapper>>(e.getRequestException())
            }
        }
        if (response is Resource.Error<*>){
            missedQuestionErrorLiveData.value = response.error.message
            // Returning here leaves questions, settings and drafts untouched.
            return@liveData
        }

        val questionsWrapper = response.element<BaseWrapper<QuestionsWrapper>>()
        assignmentSettings = questionsWrapper?.data?.assignmentSettings
        questions.addAll(questionsWrapper?.data?.assignmentQuestions.orEmpty())

        var draft: Resource<*> = try {
            // The draft lookup needs the submission id from the settings just read; an empty
            // string is passed when there is none.
            val wrapper = assignmentsRepository.getDraft(assignment?.id, assignmentSettings?.submissionId.orEmpty())
            if (wrapper.success == true || wrapper.message == "No Results"  || wrapper.message == "Not found" || wrapper.message == "غير موجود") {
                Resource.Success(wrapper)
            } else {
                Resource.Error(
                    NetworkException.Business(wrapper.message, wrapper.code),
                    wrapper
                )
            }
        } catch (e: Exception) {
            Resource.Error<BaseWrapper<List<QuestionDraft>>>(e.getRequestException())
        }

        // A failed draft request does not stop loading: whatever element yields is appended, and
        // nothing when it yields null.
        draftQuestions.addAll(draft.element<BaseWrapper<List<QuestionDraft>>>()?.data.orEmpty())

        // Emitted only after the drafts are appended, so observers reacting to this success can
        // already read draftQuestions.
        emit(Resource.Success(questionsWrapper))
        emit(Resource.Loading(false))
    }

    fun getQuestionCount(): Int {
        // Never returns less than 1, so an empty question list still reports one page.
        return if (questions.size >= 1) questions.size else 1
    }

    fun getQuestionType(position: Int): QuestionType {
        return questions[position].type
    }

    fun getQuestionCounter(position: Int): String {
        // Position 0 with questionsNumber 5 gives "1/5".
        return "${position + 1}/${assignmentSettings?.questionsNumber}"
    }

    fun getQuestion(position: Int): Question {
        return questions[position]
    }

    fun getSettings(): AssignmentSettings? {
        return assignmentSettings
    }

    fun saveAnswers(data: Map<String, Any>?): LiveData<Resource<*>> =
        liveData {
            emit(Resource.Loading(true))
            val response: Resource<*> = try {
                val wrapper = assignmentsRepository.saveAnswers(data)
                // Only "No Results" is accepted here besides success, unlike the load requests.
                if (wrapper.success == true || wrapper.message == "No Results") {
                    Resource.Success(wrapper)
                } else {
                    Resource.Error<NoContentBaseWrapper>(
                        NetworkException.Business(wrapper.message, wrapper.code)
                    )
                }
            } catch (e: Exception) {
                Resource.Error<NoContentBaseWrapper>(e.getRequestException())
            }
            // Answers are sent a second time when navigation between questions is disabled; that result is not emitted
            assignmentSettings?.let {
                if (!it.canNavigateBetweenQuestions()) {
                    try {
                        assignmentsRepository.saveAnswers(data)
                    } catch (e: Exception) {
                        e.getRequestException()
                    }
                }
            }
            emit(response)
            emit(Resource.Loading(false))
        }

    fun submitAnswers(allQuestionsData: List<Map<String, Any>?>): LiveData<Resource<*>> =
        liveData(Dispatchers.IO) {
            emit(Resource.Loading(true))
            // All per-question maps are merged into one request body.
            val requestData = allQuestionsData.getData()
            val response: Resource<*> = try {
                val wrapper = assignmentsRepository.submitAnswers(requestData)
                if (wrapper.success == true || wrapper.message == "No Results") {
                    Resource.Success(wrapper)
                } else {
                    Resource.Error<NoContentBaseWrapper>(
                        NetworkException.Business(wrapper.message, wrapper.code)
                    )
                }
            } catch (e: Exception) {
                Resource.Error<NoContentBaseWrapper>(e.getRequestException())
            }
            emit(response)
            emit(Resource.Loading(false))
        }

    /**
     * Null maps are skipped, and later maps overwrite earlier ones on the same key, e.g. [{a=1},
     * null, {a=2, b=3}] gives {a=2, b=3}.
     */
    private fun List<Map<String, Any>?>.getData(): Map<String, Any> {
        val newMap = mutableMapOf<String, Any>()
        this.forEach {
            if (it == null) return@forEach
            for ((k, v) in it) {
                newMap[k] = v
            }
        }
        return newMap
    }

    fun canShowResponse(): Boolean {
        return assignmentSettings?.showResponses == true
    }

    fun getResponse(position: Int, isCorrectAnswer: Boolean): String? {
        return if (isCorrectAnswer)
            questions[position].correctAnswerResponse
        else
            questions[position].wrongAnswerResponse
    }

    fun canNavigateBetweenQuestions(): Boolean {
        // Navigation is allowed while settings are not yet loaded.
        return assignmentSettings == null || assignmentSettings?.canNavigateBetweenQuestions() == true
    }

    fun canSaveAnswers(): Boolean {
        // False without settings, or when questionTime is 0 and showResponses is exactly false; a
        // null showResponses still allows saving.
        return assignmentSettings != null &&
            !(assignmentSettings!!.questionTime == 0 &&
            assignmentSettings!!.showResponses == false)
    }

    /**
     * Counts the numbered items before position: a question with sub-questions counts as the size
     * of its allQuestions, any other as 1. For [three sub-questions, plain, plain], position 2
     * gives 4. A position past the end returns the total.
     */
    fun getQuestionNumber(position: Int): Int {
        var questionNumber = 0
        questions.forEachIndexed { index, question ->
            if (index == position) return questionNumber
            val subQuestions = question.subQuestions
            questionNumber += subQuestions?.allQuestions?.size ?: 1
        }
        return questionNumber
    }

    fun resetQuestionTimeLeft() {
        // Restarts the countdown from the full questionTime; does nothing when settings are null.
        assignmentSettings?.questionTimeLeft = assignmentSettings?.questionTime?.toLong()
    }

    fun canShowHint(): Boolean {
        return assignmentSettings?.showHints == true
    }

    fun getHint(position: Int): String? {
        return questions[position].questionHint
    }

    fun getLastQuestion(): UserLastQuestion? {
        return userLastQuestion
    }

    fun insertLastQuestion(userLastQuestion: UserLastQuestion) {
        // Runs in viewModelScope, so the write is cancelled if the ViewModel is cleared first, and
        // the caller gets no result.
        viewModelScope.launch {
            assignmentsRepository.insertLastQuestion(userLastQuestion)
        }
    }

    fun deleteLastQuestion() {
        viewModelScope.launch {
            // Uses the same id text as onCreate, so a null id targets "null".
            assignmentsRepository.deleteLastQuestion(assignment?.id.toString())
        }
    }
}
