package com.dratelin.data.network.errorhandling

import androidx.annotation.StringRes
import com.dratelin.data.R

/**
 * A failed request: a business answer from the server, an unreachable server, an HTTP error or
 * an answer that could not be read. [resourceMessage] is a local string to show when the server
 * gave no message.
 */
sealed class NetworkException(
    override val message: String?,
    val code: Int?,
    @StringRes val resourceMessage: Int,
    override val cause: Throwable? = null
) : Exception(message, cause) {

    /**
     * The server answered with success false and this message and code.
     */
    class Business(message: String?, code: Int?) :
        NetworkException(message, code, R.string.error_general)

    /**
     * The server could not be reached (no network, refused connection, time out).
     */
    class Connection(cause: Throwable) :
        NetworkException(cause.message, null, R.string.error_connection, cause)

    /**
     * The server answered with an HTTP error status.
     */
    class Http(code: Int, message: String?, cause: Throwable) :
        NetworkException(message, code, R.string.error_server, cause)

    /**
     * Anything else, such as an answer that could not be parsed.
     */
    class Unknown(cause: Throwable) :
        NetworkException(cause.message, null, R.string.error_general, cause)
}
