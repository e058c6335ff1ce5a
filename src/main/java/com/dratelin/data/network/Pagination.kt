package com.dratelin.data.network

/**
 * Marks a Retrofit method whose request gets the default page size, read by
 * PaginationInterceptor through the request's retrofit2.Invocation tag.
 */
@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class Pagination
