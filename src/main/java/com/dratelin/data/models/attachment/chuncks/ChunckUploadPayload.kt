/*
 * Turns a finished chunked upload into string-keyed form fields.
 */
package com.dratelin.data.models.attachment.chuncks

/**
 * Completes a chunked upload: its key, its upload id and the tag of each uploaded part (by part
 * index).
 */
data class ChunckUploadPayload(
    val key: String?,
    val uploadId: String?,
    val parts: Map<Int, String>
) {

    fun toMap(): Map<String, Any> {
        val map = mutableMapOf<String, Any>("key" to key.orEmpty(), "upload_id" to uploadId.orEmpty())
        // Indices are sorted, and PartNumber is the index plus one: {1 to "b", 0 to "a"} gives
        // parts[0] number 1 with ETag "a", then parts[1] number 2 with ETag "b".
        parts.toSortedMap().forEach { (index, eTag) ->
            map["parts[$index][PartNumber]"] = index + 1
            map["parts[$index][ETag]"] = eTag
        }
        return map
    }
}
