package com.dratelin.data.models.authentication.forgetusername

import com.squareup.moshi.JsonClass

/**
 * The data of the "users/resend_username" answer; no caller reads a field of it.
 */
@JsonClass(generateAdapter = true)
class ForgetUserNameResponse
