package com.dratelin.data.models.authentication.forgotpassword

import com.squareup.moshi.JsonClass

/**
 * The data of the "users/forgot_password" answer; no caller reads a field of it.
 */
@JsonClass(generateAdapter = true)
class ForgetPasswordResponse
