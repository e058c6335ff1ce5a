package com.dratelin.data.models.attachment.chuncks

/**
 * One uploaded part of a chunked upload.
 */
class Part
