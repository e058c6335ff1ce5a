package com.dratelin.data.moshi.subquestions

import com.squareup.moshi.JsonQualifier

/**
 * Marks a question's sub questions property, whose JSON value may be an object or text holding
 * one; SubQuestionsAdapter reads it.
 */
@Retention(AnnotationRetention.RUNTIME)
@JsonQualifier
annotation class SubQuestions
