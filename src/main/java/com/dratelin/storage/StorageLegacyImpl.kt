/*
 * Saves streams as plain files in a Dratelin folder inside the public Pictures, Movies, Music or
 * Downloads directory, chosen by the MIME type of the file name's extension. saveFile builds and
 * checks the target path with getPath, and the path-based writeToDisk then copies the bytes,
 * records the file path in MediaStore and returns a FileProvider URI for it. checkIfExist and
 * getFileUri reuse getPath, so they resolve the same location and pass the same name check.
 * canProceedWithDownload reports whether write permission is held and, if it is not, asks for it
 * or explains why through the Activity.
 */
package com.dratelin.storage

import android.Manifest
import android.app.Activity
import android.content.ContentValues
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import android.util.Log
import android.webkit.MimeTypeMap
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import com.dratelin.core.utils.android.SystemIntents
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream

/**
 * Needs an Activity rather than a plain Context because requestPermissions and the rationale
 * dialog in canProceedWithDownload take one.
 */
internal class StorageLegacyImpl(private val context: Activity) : Storage {

    private val contentResolver by lazy { context.contentResolver }

    /**
     * Every branch makes the same call, so the type only matters through the directory that
     * getPath picks. getPath throws IllegalArgumentException for a name that would leave the
     * folder, before any bytes are read.
     */
    override fun saveFile(fileName: String?, inputStream: InputStream, showToast: Boolean): Uri? {
        val mimeType = getMimeType(fileName)
        return when {
            mimeType.isPhoto() -> writeToDisk(inputStream, getPath(fileName), showToast)
            mimeType.isVideo() -> writeToDisk(inputStream, getPath(fileName), showToast)
            mimeType.isAudio() -> writeToDisk(inputStream, getPath(fileName), showToast)
            else -> writeToDisk(inputStream, getPath(fileName), showToast)
        }
    }

    private fun String?.isPhoto(): Boolean {
        return this?.startsWith("image") == true
    }

    private fun String?.isVideo(): Boolean {
        return this?.startsWith("video") == true
    }

    private fun String?.isAudio(): Boolean {
        return this?.startsWith("audio") == true
    }

    /**
     * Example: "song.mp3" gives the public Music directory, then Dratelin, then song.mp3. mkdir
     * creates only the last level, so it relies on the public directory already existing. A null
     * name turns into "null" in both the checked file and the returned path.
     */
    private fun getPath(fileName: String?): String {
        val mimeType = getMimeType(fileName)

        val basePath = when {
            mimeType.isPhoto() -> Environment.DIRECTORY_PICTURES
            mimeType.isVideo() -> Environment.DIRECTORY_MOVIES
            mimeType.isAudio() -> Environment.DIRECTORY_MUSIC
            else -> Environment.DIRECTORY_DOWNLOADS
        }
        val path = Environment
                .getExternalStoragePublicDirectory(basePath).absolutePath +
                File.separator + "Dratelin"
        val directory = File(path)
        if (!directory.exists())
            directory.mkdir()
        val outputFile = File(directory, fileName.toString())
        // Rejects names that escape the Dratelin directory, such as "../x". Canonical paths
        // resolve ".." and symlinks, and the trailing separator keeps a sibling like "DratelinX"
        // from passing.
        if (!outputFile.canonicalPath.startsWith(directory.canonicalPath + File.separator)) {
            throw IllegalArgumentException("Invalid file name")
        }
        return path + File.separator + fileName
    }

    private fun getMimeType(fileName: String?): String? {
        return MimeTypeMap.getSingleton()
                .getMimeTypeFromExtension(fileName?.substring(fileName.lastIndexOf('.') + 1))
    }

    /**
     * Overwrites any file already at path, then inserts a MediaStore row whose DATA column holds
     * the absolute path. A failure in the copy or the insert is logged and gives null, and the
     * input is closed on every path. On success it returns a FileProvider content URI with
     * authority packageName plus ".files_provider"; FileProvider requires a provider declared with
     * that authority whose configured paths cover the file.
     */
    fun writeToDisk(
        inputStream: InputStream,
        path: String,
        showToast: Boolean
    ): Uri? {
        val outputFile = File(path)
        try {
            val fileOutputStream = FileOutputStream(outputFile)
            val buffer = ByteArray(4096)
            var read: Int
            while (inputStream.read(buffer).also { read = it } != -1) {
                fileOutputStream.write(buffer, 0, read)
            }
            fileOutputStream.flush()
            fileOutputStream.close()
            val values = ContentValues()
            values.put(MediaStore.Images.Media.DATA, outputFile.absolutePath)
            values.put(MediaStore.Images.Media.MIME_TYPE, getMimeType(outputFile.nameWithoutExtension))
            context.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
        } catch (exception: Exception) {
            Log.e("Storage", exception.message, exception)
            return null
        } finally {
            inputStream.close()
        }
        if (showToast) {
            Toast.makeText(context, context.getString(R.string.exo_download_completed), Toast.LENGTH_LONG).show()
        }
        return FileProvider.getUriForFile(context, context.packageName + ".files_provider", outputFile)
    }

    /**
     * Checks the file system, not MediaStore. getPath also creates the Dratelin folder and throws
     * for an escaping name.
     */
    override fun checkIfExist(fileName: String?): Boolean {
        return File(getPath(fileName)).exists()
    }

    /**
     * Returns a URI even when no file exists at the path; checkIfExist is the existence test.
     */
    override fun getFileUri(fileName: String?): Uri? {
        val outputFile = File(getPath(fileName))
        return FileProvider.getUriForFile(context, context.packageName + ".files_provider", outputFile)
    }

    /**
     * Returns true only when the permission is already granted. Otherwise it returns false at once
     * while showing either a rationale dialog, whose allow button calls
     * SystemIntents.startAppSettingsIntent, or the system prompt. The prompt's answer reaches the
     * Activity later under REQUEST_CODE_PERMISSION, so the check has to run again after it.
     */
    override fun canProceedWithDownload(): Boolean {
        var allow = false
        val checkPermissionResult = ContextCompat
                .checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        if (checkPermissionResult == PackageManager.PERMISSION_GRANTED) {
            allow = true
        } else {
            if (ActivityCompat.shouldShowRequestPermissionRationale(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                AlertDialog.Builder(context)
                    .setTitle(R.string.title_storage_permission)
                    .setMessage(R.string.message_storage_permission)
                    .setPositiveButton(R.string.allow) { _, _ ->
                        SystemIntents.startAppSettingsIntent(context)
                    }
                    .setNegativeButton(android.R.string.cancel, null)
                    .show()
            } else {
                ActivityCompat.requestPermissions(
                    context, arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                    REQUEST_CODE_PERMISSION
                )
            }
        }
        return allow
    }

    /**
     * Unlike the path overload, this one turns a null stream from openOutputStream into an
     * IOException, which the inner catch logs and turns into null; no row is deleted here. A null
     * uri skips the copy, still shows the toast and returns null.
     */
    @Throws(IOException::class)
    override fun writeToDisk(inputStream: InputStream, uri: Uri?, showToast: Boolean): Uri? {
        try {
            if (uri != null) {
                try {
                    var outputStream: OutputStream? = null
                    var read: Int
                    val buffer = ByteArray(4 * 1024) // or other buffer size
                    outputStream = contentResolver.openOutputStream(uri)
                        ?: throw IOException("Unable to open output stream")
                    // the output stream is known to be open before the input is consumed
                    while (inputStream.read(buffer).also { read = it } != -1) {
                        outputStream?.write(buffer, 0, read)
                    }
                    outputStream?.flush()
                    outputStream?.close()
                } catch (exception: Exception) {
                    Log.e("StorageImpl", exception.message, exception)
                    return null
                }
            }
        } finally {
            inputStream.close()
        }
        if (showToast) {
            Toast.makeText(context, context.getString(R.string.exo_download_completed), Toast.LENGTH_LONG).show()
        }
        return uri
    }

    /**
     * REQUEST_CODE_PERMISSION tags this permission request so its result can be told apart in the
     * Activity's permission callback.
     */
    private companion object {

        @Deprecated(message = "For disappearing in Android 10")
        private const val REQUEST_CODE_PERMISSION = 10

    }

}
