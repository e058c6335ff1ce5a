package com.dratelin.data.database

import androidx.room.Entity
import androidx.room.PrimaryKey

// Tables that the schema lists and that no code reads or writes yet: each holds its key only.

@Entity
data class MailboxDBFolder(@PrimaryKey val id: String)

@Entity
data class MailboxDBInbox(@PrimaryKey val id: String)

@Entity
data class MailboxDBSendBox(@PrimaryKey val id: String)

@Entity
data class MailboxPathDB(@PrimaryKey val id: String)

@Entity
data class LastChooseQuestionSubject(@PrimaryKey val id: String)

@Entity
data class CourseSubject(@PrimaryKey val id: String)

@Entity
data class ResourcePath(@PrimaryKey val id: String)

@Entity
data class OfflineSubjectDownloadsStatus(@PrimaryKey val id: String)
