package com.dratelin.data.models.rating

/**
 * The answer to rating an attachment; nothing in the build reads its members yet.
 */
class RatingResult
