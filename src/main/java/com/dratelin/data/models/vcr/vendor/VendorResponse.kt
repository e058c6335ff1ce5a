package com.dratelin.data.models.vcr.vendor

/**
 * The vendors a school can use.
 */
class VendorResponse
