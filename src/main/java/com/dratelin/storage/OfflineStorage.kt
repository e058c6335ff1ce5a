/*
 * Declares the offline video store's operations: saving a stream under a file name, checking for
 * and locating it, and checking space before a download.
 */
package com.dratelin.storage

import android.net.Uri
import java.io.InputStream

/**
 * The app's own store of videos saved for offline watching.
 */
interface OfflineStorage {

    fun saveFile(fileName: String?, inputStream: InputStream): Uri?

    fun checkIfExist(fileName: String?): Boolean

    fun getFileUri(fileName: String?): Uri?

    fun canProceedWithDownload(): Boolean

    fun isMemorySizeAvailableAndroid(downloadBytes: Long?, isExternalMemory: Boolean): Boolean
}
