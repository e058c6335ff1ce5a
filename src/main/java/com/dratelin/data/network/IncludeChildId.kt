package com.dratelin.data.network

/**
 * Marks a Retrofit method that asks for the data of the selected child, so ChildIdnInterceptor adds
 * the stored child id to its query.
 */
@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class IncludeChildId
