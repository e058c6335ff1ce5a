/*
 * Maps any failure to a NetworkException, checked in order: an existing one is kept, an HTTP error
 * keeps its status and message, other IO failures become connection errors and the rest are
 * unknown.
 */
package com.dratelin.data.network.errorhandling

import java.io.IOException
import retrofit2.HttpException

/**
 * Converts a failure of a request into the [NetworkException] that the screens show.
 */
fun Throwable.getRequestException(): NetworkException = when (this) {
    is NetworkException -> this
    is HttpException -> NetworkException.Http(code(), message(), this)
    is IOException -> NetworkException.Connection(this)
    else -> NetworkException.Unknown(this)
}

/**
 * The same conversion as [getRequestException], as a property.
 */
val Throwable.requestException: NetworkException
    /**
     * Renamed because the default getter would have the same JVM signature as getRequestException.
     */
    @JvmName("requestException")
    get() = getRequestException()

/**
 * The same conversion, called with the failure as its argument.
 */
@JvmName("requestExceptionOf")
fun getRequestException(throwable: Throwable): NetworkException = throwable.getRequestException()
