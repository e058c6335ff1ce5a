/*
 * Builds a multipart form from the student, section, day and document file and posts it through
 * the repository. The result is a LiveData that emits loading on, then loading off, then the
 * call's resource, so an observer sees the spinner end before it handles success or error.
 */
package com.dratelin.attendance.advisor

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import com.dratelin.core.BaseViewModel
import com.dratelin.data.network.errorhandling.Resource
import com.dratelin.data.repositories.attendance.AttendanceRepository
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import java.io.File

/**
 * Sends a student's leave with permission for a day, with its permission document.
 */
class EditAttendanceAttachmentViewModel(
    private val attendanceRepository: AttendanceRepository
) : BaseViewModel() {

    fun send(studentId: String, sectionId: String, date: String, document: File, mimeType: String?): LiveData<Resource<*>> = liveData {
        emit(Resource.Loading(true))
        // The attachment part uses the file's own name. A null or unparsable mime type leaves the
        // body with no media type.
        val parts = listOf(
            MultipartBody.Part.createFormData("student_id", studentId),
            MultipartBody.Part.createFormData("section_id", sectionId),
            MultipartBody.Part.createFormData("date", date),
            MultipartBody.Part.createFormData("attachment", document.name, document.asRequestBody(mimeType?.toMediaTypeOrNull()))
        )
        // The status call's resource is emitted as it is, success or error.
        val resource = safeStatusCall { attendanceRepository.setLeaveWithPermission(parts) }
        emit(Resource.Loading(false))
        emit(resource)
    }
}
