/*
 * Stand-in for the Google and Microsoft sign-in services, which cannot be reached here. It does
 * not sign anyone in: it reports the account that is signed in on this device (none until a run
 * or a test sets one) and hands out "<service>:<e-mail>" as that account's token, which the API
 * stand-in answers from its seed users.
 */
package com.dratelin.signin

object SocialSignIn {

    /**
     * The e-mail of the Google account signed in on this device, if any.
     */
    var googleAccount: String? = null

    /**
     * The e-mail of the Microsoft account signed in on this device, if any.
     */
    var microsoftAccount: String? = null

    fun googleToken(): String? = googleAccount?.let { "google:$it" }

    fun microsoftToken(): String? = microsoftAccount?.let { "microsoft:$it" }
}
