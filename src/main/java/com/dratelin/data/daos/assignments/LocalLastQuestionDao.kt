/*
 * Room access to the stored last questions, looked up, written and removed by assignment id.
 */
package com.dratelin.data.daos.assignments

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.dratelin.data.database.LastChooseQuestionSubject
import kotlinx.coroutines.flow.Flow

/**
 * The last question a user reached in each assignment, one row an assignment.
 */
@Dao
interface LocalLastQuestionDao {

    /**
     * The Flow emits again whenever the table changes, and emits null while no row matches the id.
     */
    @Query("SELECT * FROM LastChooseQuestionSubject WHERE id = :assignmentId")
    fun getLastQuestion(assignmentId: String): Flow<LastChooseQuestionSubject?>

    /**
     * On a key conflict, REPLACE overwrites the stored row instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertLastQuestion(lastQuestion: LastChooseQuestionSubject)

    /**
     * Deleting an id that has no row does nothing.
     */
    @Query("DELETE FROM LastChooseQuestionSubject WHERE id = :assignmentId")
    suspend fun deleteLastQuestion(assignmentId: String)
}
