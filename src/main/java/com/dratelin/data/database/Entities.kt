/*
 * Declares Room entities, one table per class, each named after its class and keyed by a String
 * id.
 */
package com.dratelin.data.database

import androidx.room.Entity
import androidx.room.PrimaryKey

// Tables that the schema lists; those that no code reads or writes yet hold their key only.

@Entity
data class MailboxDBFolder(@PrimaryKey val id: String)

@Entity
data class MailboxDBInbox(@PrimaryKey val id: String)

@Entity
data class MailboxDBSendBox(@PrimaryKey val id: String)

@Entity
data class MailboxPathDB(@PrimaryKey val id: String)

/**
 * The question a user reached in an assignment ([id] is the assignment's id), so that an attempt
 * goes on from there.
 */
@Entity
data class LastChooseQuestionSubject(
    @PrimaryKey val id: String,
    val questionId: String,
    val userId: String,
    val questionNumber: String
)

/**
 * Room names each table after its class, so renaming any of these classes renames its table.
 */
@Entity
data class CourseSubject(@PrimaryKey val id: String)

@Entity
data class ResourcePath(@PrimaryKey val id: String)

@Entity
data class OfflineSubjectDownloadsStatus(@PrimaryKey val id: String)
