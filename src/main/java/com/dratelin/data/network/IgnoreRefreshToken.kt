package com.dratelin.data.network

/**
 * Marks a Retrofit method whose 401 response is an expected answer, so RefreshTokenInterceptor
 * does not log the user out.
 */
@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class IgnoreRefreshToken
