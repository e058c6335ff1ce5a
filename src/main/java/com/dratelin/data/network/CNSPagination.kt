package com.dratelin.data.network

/**
 * Marks a paginated Retrofit method of the notification (CNS) service. The notification client
 * does not run PaginationInterceptor, so the caller passes its own paging fields.
 */
@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class CNSPagination
