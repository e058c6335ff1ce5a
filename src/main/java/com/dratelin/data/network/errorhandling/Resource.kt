/*
 * Models a request's state as subclasses of one base that holds the payload. Success, and an Error
 * built with data, pass that value to the base, so element() returns it; Loading and Failure pass
 * nothing, so element() returns null. The two element() functions would erase to the same JVM
 * signature, so the generic one gets its own JVM name.
 */
package com.dratelin.data.network.errorhandling

/**
 * The state of a request as the screens observe it: loading, its result, or its error (which may
 * still carry the server's answer). Not sealed: the screens handle only the states they show.
 */
abstract class Resource<out T>(private val value: T? = null) {

    class Loading(val isLoading: Boolean) : Resource<Nothing>() {
        val show: Boolean
            get() = isLoading
    }

    class Success<out T>(val data: T) : Resource<T>(data)

    /**
     * data defaults to null, so an Error built from the exception alone returns null from
     * element(). isSuccess() is false for any Error, even one that carries data.
     */
    class Error<out T>(exception: NetworkException, data: T? = null) : Resource<T>(data) {
        val error: NetworkException = exception

        /**
         * The server's code of the error, where it gave one.
         */
        val code: Int?
            get() = error.code
    }

    /**
     * A request that did not reach an answer, with the code to explain it (if any).
     */
    class Failure(val code: Int? = null) : Resource<Nothing>()

    /**
     * The result (or the answer that came with an error); null while loading.
     */
    fun element(): T? = value

    /**
     * The same, read as the type the caller names, for callers that hold a [Resource] of any type.
     */
    @Suppress("UNCHECKED_CAST")
    @JvmName("elementAs")
    fun <R> element(): R? = value as R?

    fun isSuccess(): Boolean = this is Success
}
