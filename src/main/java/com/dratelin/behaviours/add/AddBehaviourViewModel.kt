/*
 * Backs a screen for adding or editing a behaviour record. It loads courses, lectures, students,
 * behaviour groups, behaviours and actions from two repositories, caches each list, and exposes
 * titles for pickers plus the ids of the picked entries. Each load returns a LiveData that emits
 * Loading(true), then a Success or Error resource, then Loading(false). It refreshes its cache
 * before emitting the result, so observers can read titles right away. Selections are stored as
 * positions into those caches, so a cache must be loaded before its selected id is read. When
 * behaviour is set, the getSelected…Position methods map its stored ids and title back to list
 * positions to prefill the form.
 */
package com.dratelin.behaviours.add

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData
import com.dratelin.core.BaseViewModel
import com.dratelin.data.models.BaseWrapper
import com.dratelin.data.models.behaviours.Behaviour
import com.dratelin.data.models.behaviours.teacher.BehaviorAction
import com.dratelin.data.models.behaviours.teacher.BehaviorActionsWraper
import com.dratelin.data.models.behaviours.teacher.BehaviorGroup
import com.dratelin.data.models.behaviours.teacher.CoLecture
import com.dratelin.data.models.behaviours.teacher.CoLecturesWrapper
import com.dratelin.data.models.behaviours.teacher.CoStudentWrapper
import com.dratelin.data.models.courses.Course
import com.dratelin.data.models.user.User
import com.dratelin.data.network.errorhandling.NetworkException
import com.dratelin.data.network.errorhandling.Resource
import com.dratelin.data.network.errorhandling.getRequestException
import com.dratelin.data.prefs.Prefs
import com.dratelin.data.repositories.behaviours.BehavioursRepository
import com.dratelin.data.repositories.courses.CoursesRepository
import kotlinx.coroutines.Dispatchers

class AddBehaviourViewModel(
    private val behavioursRepository: BehavioursRepository,
    private val coursesRepository: CoursesRepository,
    private val prefs: Prefs
) : BaseViewModel() {

    /**
     * Caches filled by the load methods below. Each reload clears and refills one list, so the
     * position-based getters always index the latest server list.
     */
    private val courses = mutableListOf<Course>()
    private val students = mutableListOf<User>()
    private val lectures = mutableListOf<CoLecture>()

    private val behaviorGroup = mutableListOf<BehaviorGroup>()
    private val behaviors = mutableListOf<Behaviour>()
    private val behaviorActions = mutableListOf<BehaviorAction>()

    /**
     * Behaviour being edited. When it is non-null, the screen is in edit mode, and it is the
     * source for the prefill position lookups.
     */
    var behaviour: Behaviour? = null

    fun getCourses() = liveData(Dispatchers.IO) {
        emit(Resource.Loading(true))
        val response = try {
            val wrapper = coursesRepository.getMasterTeacherCourses()
            // A failed response still counts as success when its message is one of the three
            // listed values, so an empty result shows as an empty list rather than an error. The
            // wrapper is also kept on the Error so that its data can still be read below.
            if (wrapper.success != true && wrapper.message != "No Results" && wrapper.message != "Not found" && wrapper.message != "غير موجود") {
                Resource.Error(NetworkException.Business(wrapper.message, wrapper.code), wrapper)
            } else {
                Resource.Success(wrapper)
            }
        } catch (exception: Exception) {
            Resource.Error(exception.getRequestException())
        }
        // Runs after the try, so the cache is replaced even on error. When no wrapper data is
        // available, the elvis leaves the list empty instead of keeping the previous courses.
        courses.clear()
        courses.addAll(response.element<BaseWrapper<List<Course>>>()?.data ?: emptyList())
        emit(response)
        emit(Resource.Loading(false))
    }

    fun getCoTeacherCourses() = liveData(Dispatchers.IO) {
        emit(Resource.Loading(true))
        val response = try {
            val wrapper = coursesRepository.getCoTeacherCourses()
            if (wrapper.success != true && wrapper.message != "No Results" && wrapper.message != "Not found" && wrapper.message != "غير موجود") {
                Resource.Error(NetworkException.Business(wrapper.message, wrapper.code), wrapper)
            } else {
                Resource.Success(wrapper)
            }
        } catch (exception: Exception) {
            Resource.Error(exception.getRequestException())
        }
        courses.clear()
        courses.addAll(response.element<BaseWrapper<List<Course>>>()?.data ?: emptyList())
        // Flags every loaded course as co-taught. getCourses never sets this flag, so each item
        // records which list it came from.
        courses.forEach {
            it.isCoTeacher = true
        }
        emit(response)
        emit(Resource.Loading(false))
    }

    fun getBehaviorGroup(behaviorType: String) = liveData(Dispatchers.IO) {
        emit(Resource.Loading(true))
        val response = try {
            val wrapper = behavioursRepository.getBehaviourGroups(behaviorType)
            if (wrapper.success != true && wrapper.message != "No Results" && wrapper.message != "Not found" && wrapper.message != "غير موجود") {
                Resource.Error(NetworkException.Business(wrapper.message, wrapper.code), wrapper)
            } else {
                Resource.Success(wrapper)
            }
        } catch (exception: Exception) {
            Resource.Error(exception.getRequestException())
        }
        behaviorGroup.clear()
        behaviorGroup.addAll(response.element<BaseWrapper<List<BehaviorGroup>>>()?.data ?: emptyList())
        emit(response)
        emit(Resource.Loading(false))
    }

    /**
     * Loads the behaviours and the actions of the group at this position in the cached group list,
     * so getBehaviorGroup must have run first.
     */
    fun getBehaviors(position: Int) = liveData(Dispatchers.IO) {
        emit(Resource.Loading(true))
        // This stores the group position in selectedGroupPosition and points the behaviour
        // selection at the first entry of the reloaded list until onBehaviourSelected overwrites it.
        selectedGroupPosition = position
        selectedBehaviourPosition = 0
        val response = try {
            // The index is read inside the try, so an out-of-range position becomes an Error
            // resource instead of a crash, and both caches below are then emptied.
            val behaviourGroupId = behaviorGroup[position].id
            val wrapper = behavioursRepository.getBehaviourActions(behaviourGroupId)
            if (wrapper.success != true && wrapper.message != "No Results" && wrapper.message != "Not found" && wrapper.message != "غير موجود") {
                Resource.Error(NetworkException.Business(wrapper.message, wrapper.code), wrapper)
            } else {
                Resource.Success(wrapper)
            }
        } catch (exception: Exception) {
            Resource.Error(exception.getRequestException())
        }
        // Actions and behaviours come from the same wrapper, so the two caches are always replaced
        // together.
        behaviorActions.clear()
        behaviorActions.addAll((response.element<BaseWrapper<BehaviorActionsWraper>>())?.data?.actions
            ?: emptyList())
        behaviors.clear()
        behaviors.addAll((response.element<BaseWrapper<BehaviorActionsWraper>>())?.data?.behaviors
            ?: emptyList())
        emit(response)
        emit(Resource.Loading(false))
    }

    /**
     * mapNotNull drops entries without a title, so a title index equals a cache index only while
     * no title is null. For example, titles A, null, C give [A, C], and picking C at index 1 would
     * point at the untitled course.
     */
    fun getCourseTitles(): List<String> {
        return courses.mapNotNull { it.courseTitle }
    }

    fun getLectureTitles(): List<String> {
        return lectures.mapNotNull { it.title }
    }

    fun getBehaviorGroupTitles(): List<String> {
        return behaviorGroup.mapNotNull { it.title }
    }

    fun getBehaviorActionsTitles(): List<String> {
        return behaviorActions.mapNotNull { it.title }
    }

    fun getBehaviorsTitles(): List<String> {
        return behaviors.mapNotNull { it.title }
    }

    /**
     * position indexes the lectures cache, which getLecturesByCourse or getLectureByCourseId
     * fills. It is also saved as the selected lecture, so getSelectedLectureId later returns this
     * lecture's id.
     */
    fun getStudentsByCourse(position: Int, mainCourse: Int) = liveData(Dispatchers.IO) {
        emit(Resource.Loading(true))
        selectedLecturePosition = position
        val response = try {
            val lectureId = lectures[position].id
            val wrapper = behavioursRepository.getStudentsByCourse(lectureId, mainCourse)
            if (wrapper.success != true && wrapper.message != "No Results" && wrapper.message != "Not found" && wrapper.message != "غير موجود") {
                Resource.Error(NetworkException.Business(wrapper.message, wrapper.code), wrapper)
            } else {
                Resource.Success(wrapper)
            }
        } catch (exception: Exception) {
            Resource.Error(exception.getRequestException())
        }
        val responseData = response.element<BaseWrapper<CoStudentWrapper>>()?.data
        students.clear()
        students.addAll(responseData?.studentList ?: emptyList())
        // postValue is used because the block runs on the IO dispatcher. When the response carries
        // no data, the alert posted is null.
        _sectionAlertMessageLiveData.postValue(responseData?.alert)
        emit(response)
        emit(Resource.Loading(false))
    }

    fun getLecturesByCourse(position: Int, mainCourse: Int) = liveData(Dispatchers.IO) {
        emit(Resource.Loading(true))

        val response = try {
            // courses must already hold the list from getCourses or getCoTeacherCourses, since
            // this position refers to that list.
            val courseId = courses[position].courseId
            val wrapper = behavioursRepository.getLecturesByCourse(courseId, mainCourse)

            if (wrapper.success != true && wrapper.message != "No Results" && wrapper.message != "Not found" && wrapper.message != "غير موجود") {
                Resource.Error(NetworkException.Business(wrapper.message, wrapper.code), wrapper)
            } else {
                Resource.Success(wrapper)
            }
        } catch (exception: Exception) {
            Resource.Error(exception.getRequestException())
        }

        val responseData = response.element<BaseWrapper<CoLecturesWrapper>>()?.data
        lectures.clear()
        lectures.addAll(responseData?.lectureList ?: emptyList())
        _sectionAlertMessageLiveData.postValue(responseData?.alert)
        emit(response)
        emit(Resource.Loading(false))
    }

    /**
     * Sends the same request as getStudentsByCourse, with courseId used as an index into lectures,
     * but leaves the selected lecture position unchanged.
     */
    fun getStudentsByCourseId(courseId: Int, mainCourse: Int) = liveData(Dispatchers.IO) {
        emit(Resource.Loading(true))
        val response = try {
            val lectureId = lectures[courseId].id
            val wrapper = behavioursRepository.getStudentsByCourse(lectureId, mainCourse)
            if (wrapper.success != true && wrapper.message != "No Results" && wrapper.message != "Not found" && wrapper.message != "غير موجود") {
                Resource.Error(NetworkException.Business(wrapper.message, wrapper.code), wrapper)
            } else {
                Resource.Success(wrapper)
            }
        } catch (exception: Exception) {
            Resource.Error(exception.getRequestException())
        }
        val responseData = response.element<BaseWrapper<CoStudentWrapper>>()?.data
        students.clear()
        students.addAll(responseData?.studentList ?: emptyList())
        _sectionAlertMessageLiveData.postValue(responseData?.alert)
        emit(response)
        emit(Resource.Loading(false))
    }

    /**
     * Unlike getLecturesByCourse, this takes the course id directly, so it works before any course
     * list is cached.
     */
    fun getLectureByCourseId(courseId: String, mainCourse: Int) = liveData(Dispatchers.IO) {
        emit(Resource.Loading(true))

        val response = try {
            val wrapper = behavioursRepository.getLecturesByCourse(courseId, mainCourse)
            if (wrapper.success != true && wrapper.message != "No Results" && wrapper.message != "Not found" && wrapper.message != "غير موجود") {
                Resource.Error(NetworkException.Business(wrapper.message, wrapper.code), wrapper)
            } else {
                Resource.Success(wrapper)
            }
        } catch (exception: Exception) {
            Resource.Error(exception.getRequestException())
        }
        val responseData = response.element<BaseWrapper<CoLecturesWrapper>>()?.data
        lectures.clear()
        lectures.addAll(responseData?.lectureList ?: emptyList())
        _sectionAlertMessageLiveData.postValue(responseData?.alert)
        emit(response)
        emit(Resource.Loading(false))
    }

    /**
     * Declared after the methods that post to it, but as a property initializer it is created at
     * construction, before any of their LiveData blocks run.
     */
    private val _sectionAlertMessageLiveData = MutableLiveData<String>()
    val sectionAlertMessageLiveData: LiveData<String> = _sectionAlertMessageLiveData

    /**
     * Positions start at 0, so a getter below reads the first entry when the user has picked
     * nothing. Each on…Selected call overwrites one of them.
     */
    private var selectedStudentPosition = 0
    private var selectedLecturePosition = 0
    private var selectedCoursePosition = 0
    private var selectedBehaviourPosition = 0
    private var selectedActionPosition = 0
    private var selectedGroupPosition = 0

    fun onStudentSelected(position: Int) {
        selectedStudentPosition = position
    }

    fun onLectureSelected(position: Int) {
        selectedLecturePosition = position
    }

    fun onCourseSelected(position: Int) {
        selectedCoursePosition = position
    }

    fun onBehaviourSelected(position: Int) {
        selectedBehaviourPosition = position
    }

    fun onActionSelected(position: Int) {
        selectedActionPosition = position
    }

    fun onGroupSelected(position: Int) {
        selectedGroupPosition = position
    }

    /**
     * Precondition: the matching cache must hold an entry at the stored position, or the list
     * index throws. For example, an empty students list makes this throw even at the default
     * position 0.
     */
    fun getSelectedStudentId(): String? {
        return students[selectedStudentPosition].studentBehaviorId
    }

    fun getSelectedLectureId(): String? {
        return lectures[selectedLecturePosition].id
    }

    fun getSelectedBehaviourId(): String? {
        return behaviors[selectedBehaviourPosition].id
    }

    fun getSelectedActionId(): String? {
        return behaviorActions[selectedActionPosition].id
    }


    /**
     * True when the last getBehaviors call left at least one action in the cache.
     */
    fun actionsFound(): Boolean = behaviorActions.size != 0

    fun getSemesterId(): String? {
        return prefs.semesterId
    }

    /**
     * Unlike the loaders, this LiveData block passes no IO dispatcher and touches no cache. Only
     * the message No Results is exempt from the failure check, and the Error carries no wrapper.
     */
    fun addBehaviour(data: Map<String, Any?>, attachmentPath: String, mediaType: String) =
        liveData<Resource<*>> {
            emit(Resource.Loading(true))
            val response = try {
                val wrapper = behavioursRepository.addBehaviour(data, attachmentPath, mediaType)
                if (wrapper.success != true && wrapper.message != "No Results") {
                    Resource.Error(NetworkException.Business(wrapper.message, wrapper.code))
                } else {
                    Resource.Success(wrapper)
                }
            } catch (exception: Exception) {
                Resource.Error(exception.getRequestException())
            }
            emit(response)
            emit(Resource.Loading(false))
        }

    /**
     * Follows the same flow as addBehaviour, but sends the form data through editBehaviour.
     */
    fun editBehaviour(data: Map<String, Any?>, attachmentPath: String, mediaType: String) =
        liveData<Resource<*>> {
            emit(Resource.Loading(true))
            val response = try {
                val wrapper = behavioursRepository.editBehaviour(data, attachmentPath, mediaType)
                if (wrapper.success != true && wrapper.message != "No Results") {
                    Resource.Error(NetworkException.Business(wrapper.message, wrapper.code))
                } else {
                    Resource.Success(wrapper)
                }
            } catch (exception: Exception) {
                Resource.Error(exception.getRequestException())
            }
            emit(response)
            emit(Resource.Loading(false))
        }

    /**
     * Returns -1 when no course title equals the edited behaviour's title. If behaviour is null,
     * indexOf(null) matches the first course whose title is null; for example, titles A, null give
     * 1.
     */
    fun getSelectedCoursePosition(): Int {
        return courses.map { it.courseTitle }.indexOf(behaviour?.courseTitle)
    }

    fun getSelectedCoursePositionByTitle(courseTitle: String?): Int {
        return courses.map { it.courseTitle }.indexOf(courseTitle)
    }

    /**
     * Group, student, behaviour and action positions are matched by id rather than title. Each
     * returns -1 when the id is absent from the currently cached list, so the related load must
     * finish before the form is prefilled.
     */
    fun getSelectedBehaviourGroupPosition(): Int {
        return behaviorGroup.map { it.id }.indexOf(behaviour?.behaviorGroupId)
    }

    fun getSelectedStudentPosition(): Int {
        return students.map { it.id }.indexOf(behaviour?.studentId)
    }

    fun getSelectedBehaviourPosition(): Int {
        return behaviors.map { it.id }.indexOf(behaviour?.behaviorId)
    }

    fun getSelectedActionPosition(): Int {
        return behaviorActions.map { it.id }.indexOf(behaviour?.actionId)
    }

    fun isEditMode(): Boolean {
        return behaviour != null
    }

    /**
     * Behaviour type codes, kept as strings.
     */
    companion object {
        const val BEHAVIOR_TYPE_POSITIVE = "1"
        const val BEHAVIOR_TYPE_NEGATIVE = "2"
    }
}
