/*
 * Produces the 16-byte MD5 digest and renders it byte by byte.
 */
package com.dratelin.data.crypto

import java.security.MessageDigest

/**
 * MD5 of the UTF-8 bytes of [value] as 32 lower-case hex digits; null hashes as the empty string.
 *
 * @param value the text to hash.
 * @return [String] the hex digest.
 */
fun md5(value: String?): String {
    val digest = MessageDigest.getInstance("MD5").digest((value ?: "").toByteArray(Charsets.UTF_8))
    // Masking with 0xFF turns each signed byte into 0–255, so a byte of -1 prints as "ff" rather
    // than "ffffffff".
    return digest.joinToString("") { "%02x".format(it.toInt() and 0xFF) }
}
