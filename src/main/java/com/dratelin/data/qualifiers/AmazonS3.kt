package com.dratelin.data.qualifiers

import javax.inject.Qualifier

/**
 * Qualifies the OkHttpClient and Retrofit used for file uploads to Amazon S3, which carry no app
 * headers or tokens.
 */
@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class AmazonS3
