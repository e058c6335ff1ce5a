package com.dratelin.data.models.authentication.verificationcode

import com.squareup.moshi.JsonClass

/**
 * The data of the "users/check_code" answer; no caller reads a field of it.
 */
@JsonClass(generateAdapter = true)
class VerificationCodeResponse
