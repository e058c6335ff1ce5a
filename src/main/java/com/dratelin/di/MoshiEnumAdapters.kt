/*
 * Registers a JSON adapter for each of several enum types on a Moshi builder, each built by
 * EnumsAdapter.create from the enum class and that enum's UNKNOWN constant.
 * NetworkModule.provideMoshi calls this before adding any other adapter.
 */
package com.dratelin.di

import com.dratelin.data.add
import com.dratelin.data.models.assignments.AssignmentStatus
import com.dratelin.data.models.assignments.QuestionType
import com.dratelin.data.models.callchildren.CallStatusTypes
import com.dratelin.data.models.chat.MessageTypeEnum
import com.dratelin.data.models.digitallibrary.AttachmentTypes
import com.dratelin.data.models.reportcards.ReportCardType
import com.dratelin.data.models.user.UserRole
import com.dratelin.data.models.vcr.sharewith.ShareWithStatusTypes
import com.dratelin.data.moshi.enums.EnumsAdapter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import kotlin.reflect.KClass

/**
 * Returns the builder so the caller can keep chaining, and it must run before build() for these
 * adapters to be part of the resulting Moshi.
 */
fun Moshi.Builder.addMyEnumAdapters(): Moshi.Builder {
    // The private add below passes each Kotlin class to Moshi as its Java class. An adapter
    // registered by type this way is used only for that exact type when no qualifier annotation is
    // present.
    return add(AssignmentStatus::class, EnumsAdapter.create(AssignmentStatus::class, AssignmentStatus.UNKNOWN))
        .add(AttachmentTypes::class, EnumsAdapter.create(AttachmentTypes::class, AttachmentTypes.UNKNOWN))
        .add(MessageTypeEnum::class, EnumsAdapter.create(MessageTypeEnum::class, MessageTypeEnum.UNKNOWN))
        .add(UserRole::class, EnumsAdapter.create(UserRole::class, UserRole.UNKNOWN))
        .add(ReportCardType::class, EnumsAdapter.create(ReportCardType::class, ReportCardType.UNKNOWN))
        .add(QuestionType::class, EnumsAdapter.create(QuestionType::class, QuestionType.UNKNOWN))
        .add(ShareWithStatusTypes::class, EnumsAdapter.create(ShareWithStatusTypes::class, ShareWithStatusTypes.UNKNOWN))
        .add(ShareWithStatusTypes::class, EnumsAdapter.create(ShareWithStatusTypes::class, ShareWithStatusTypes.UNKNOWN))
        .add(CallStatusTypes::class, EnumsAdapter.create(CallStatusTypes::class, CallStatusTypes.UNKNOWN))
}

/**
 * Registers an adapter for a Kotlin class, as the calls above name their types.
 */
private fun <T : Any> Moshi.Builder.add(type: KClass<T>, adapter: JsonAdapter<T>): Moshi.Builder = add(type.java, adapter)
