/*
 * Declares saving a stream under a file name or into a given Uri, each with an optional notice,
 * plus lookups by file name and a download check.
 */
package com.dratelin.storage

import android.net.Uri
import java.io.InputStream

/**
 * Where a downloaded attachment is kept: saved under its file name, found again by it.
 */
interface Storage {

    fun saveFile(fileName: String?, inputStream: InputStream, notify: Boolean): Uri?

    fun writeToDisk(inputStream: InputStream, uri: Uri?, showToast: Boolean): Uri?

    fun checkIfExist(fileName: String?): Boolean

    fun getFileUri(fileName: String?): Uri?

    fun canProceedWithDownload(): Boolean
}
