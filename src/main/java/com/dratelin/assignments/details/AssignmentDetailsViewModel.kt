/*
 * Loads the full details of an assignment and its saved question drafts for the details screen.
 * Each loader returns LiveData that emits Loading(true), then a Success or Error resource, then
 * Loading(false). A repository reply counts as success when its success flag is true or its
 * message is one of three listed strings; otherwise it is wrapped as a business error, and thrown
 * exceptions are mapped to a request error. A details load replaces the held assignment with the
 * fetched one, while id, status and course id come from the assignment that was opened.
 */
package com.dratelin.assignments.details

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import com.dratelin.core.BaseViewModel
import com.dratelin.data.models.BaseWrapper
import com.dratelin.data.models.assignments.Assignment
import com.dratelin.data.models.assignments.AssignmentStatus
import com.dratelin.data.models.assignments.QuestionDraft
import com.dratelin.data.network.errorhandling.NetworkException
import com.dratelin.data.network.errorhandling.Resource
import com.dratelin.data.network.errorhandling.getRequestException
import com.dratelin.data.repositories.assignments.AssignmentsRepository

class AssignmentDetailsViewModel(
    private val assignmentsRepository: AssignmentsRepository,
    assignment: Assignment?
) : BaseViewModel() {

    /**
     * Only getAssignmentDetails replaces this, so canShowAnswers and getDraftQuestions see the
     * merged assignment once a details load has produced data.
     */
    var assignment: Assignment? = assignment
        private set

    /**
     * Get the full details of an assignment
     *
     * @return live data for [BaseWrapper] as [Assignment].
     */
    fun getAssignmentDetails(): LiveData<Resource<*>> {
        return liveData {
            emit(Resource.Loading(true))
            val resource = try {
                val result: BaseWrapper<Assignment> =
                        assignmentsRepository.getAssignmentDetails(assignment)
                // A matching message string makes an empty reply a Success rather than a Business
                // error, so the screen does not report an error for it.
                if (result.success == true
                        || result.message == "No Results"
                        || result.message == "Not found"
                        || result.message == "\u063a\u064a\u0631 \u0645\u0648\u062c\u0648\u062f") {
                    Resource.Success(result)
                } else {
                    Resource.Error(
                            NetworkException.Business(
                                    result.message,
                                    result.code
                            ), result
                    )
                }
            } catch (exception: Exception) {
                Resource.Error(
                        exception.getRequestException()
                )
            }

            val baseWrapper = resource.element<BaseWrapper<Assignment>>()
            val myAssignment = baseWrapper?.data as Assignment?
            if (myAssignment != null) {
                // Keep the id, status and course of the assignment that was opened
                val id = assignment?.id
                val status = assignment?.status
                val courseId = assignment?.courseId
                // The fetched type wins, and the opened type is used only when the fetched one is
                // null, for example a fetched type of null with an opened type set keeps the
                // opened type.
                val type = myAssignment.type ?: assignment?.type
                assignment = myAssignment.copy(
                        id = id,
                        status = status,
                        type = type,
                        courseId = courseId
                )
            }

            // The wrapper sent to observers carries the merged assignment. If the fetch returned
            // no data, the previously held assignment is put in instead.
            resource.element<BaseWrapper<Assignment>>()?.data = assignment

            // Loading(false) is emitted after the result, so observers receive the data before the
            // loading state ends.
            emit(resource)
            emit(Resource.Loading(false))
        }
    }

    fun canShowAnswers(): Boolean {
        // This is false when the assignment is null or viewAnswers is null or false. Status here
        // is the one kept from the opened assignment, not the fetched one.
        return assignment?.status == AssignmentStatus.SUBMISSION_GRADE &&
                assignment?.viewAnswers == true
    }

    fun getDraftQuestions(): LiveData<Resource<*>> {
        return liveData {
            emit(Resource.Loading(true))
            val resource = try {
                // With no submission id, an empty string is sent as the submission argument
                // instead of null.
                val result: BaseWrapper<List<QuestionDraft>> =
                     if(assignment?.submissionId == null)
                         assignmentsRepository.getDraft(assignment?.id,"")
                     else
                assignmentsRepository.getDraft(assignment?.id,assignment?.submissionId)
                // The same success rule as the details load is applied, but the held assignment is
                // left unchanged here.
                if (result.success == true
                    || result.message == "No Results"
                    || result.message == "Not found"
                    || result.message == "\u063a\u064a\u0631 \u0645\u0648\u062c\u0648\u062f") {
                    Resource.Success(result)
                } else {
                    Resource.Error(
                        NetworkException.Business(
                            result.message,
                            result.code
                        ), result
                    )
                }

            } catch (exception: Exception) {
                Resource.Error(
                    exception.getRequestException()
                )
            }
            emit(resource)
            emit(Resource.Loading(false))
        }
    }

}
