package com.dratelin.data.network.errorhandling

/**
 * The state of a request as the screens observe it: loading, its result, or its error (which may
 * still carry the server's answer). Not sealed: the screens handle only the states they show.
 */
abstract class Resource<out T> {

    class Loading(val isLoading: Boolean) : Resource<Nothing>() {
        val show: Boolean
            get() = isLoading
    }

    class Success<out T>(val data: T) : Resource<T>() {
        override fun element(): T? = data
    }

    class Error<out T>(exception: NetworkException, private val data: T? = null) : Resource<T>() {
        val error: NetworkException = exception

        override fun element(): T? = data
    }

    /**
     * The result (or the answer that came with an error); null while loading.
     */
    open fun element(): T? = null

    fun isSuccess(): Boolean = this is Success
}

/**
 * The result read as the type the caller names, for callers that hold a [Resource] of any type.
 */
@Suppress("UNCHECKED_CAST")
fun <R> Resource<*>.element(): R? = element() as R?
