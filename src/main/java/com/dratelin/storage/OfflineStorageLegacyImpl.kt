/*
 * Writes downloads as AES-encrypted files straight into the public Movies/Dratelin_Offline
 * directory, registers each one with MediaStore by its absolute path, and returns a FileProvider
 * content URI for it. checkIfExist and getFileUri rebuild that same path through getPath.
 * canProceedWithDownload gates downloads on WRITE_EXTERNAL_STORAGE and returns true only when the
 * permission is already granted.
 */
package com.dratelin.storage

import android.Manifest
import android.app.Activity
import android.content.ContentValues
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Environment
import android.os.StatFs
import android.provider.MediaStore
import android.webkit.MimeTypeMap
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import com.dratelin.core.utils.android.SystemIntents
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import java.io.OutputStream
import java.security.MessageDigest
import java.util.Arrays
import javax.crypto.Cipher
import javax.crypto.CipherOutputStream
import javax.crypto.spec.SecretKeySpec

/**
 * Implement the [OfflineStorage] using the public movies directory.
 */
class OfflineStorageLegacyImpl(
    /**
     * Set the initialized activity instance to save the file.
     */
    private val context: Activity
) : OfflineStorage {


    override fun saveFile(fileName: String?, inputStream: InputStream): Uri? {
        // Runs synchronously and returns encrypt's result: a content URI, or null on failure.
        return encrypt(inputStream, getPath(fileName), "ENCRYPTION_PASSWORD")
    }

    private fun getPath(fileName: String?): String {
        // The result is discarded and does not affect the path.
        getMimeType(fileName)
            val path =
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES).absolutePath +
                        File.separator + "Dratelin_Offline"
            val directory = File(path)
            if (!directory.exists()) {
                // mkdir creates only the last directory level, and its result is ignored.
                directory.mkdir()
            }
            // "clip.mp4" gives .../Movies/Dratelin_Offline/clip.mp4; a null name becomes the text
            // "null" at the end of the path.
            return path + File.separator + fileName
    }

    private fun getMimeType(fileName: String?): String? {
        val extension: String? = fileName?.substring(fileName.lastIndexOf('.') + 1)
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension)
    }

    /**
     * Writes the whole file before returning, so the URI names a complete file; null when the
     * write failed and the partial file was deleted.
     */
    private fun encrypt(inputStream: InputStream, path: String, password: String): Uri? {
        val file = File(path)
        // Creates or truncates the file; because this is outside the try, a failure to open
        // reaches the caller.
        val output: FileOutputStream = file.outputStream()
        try {
            val cipherTextInputStream: InputStream
            val cipherTextOutputStream: OutputStream
            // The key is the first 16 bytes of the password's SHA-1 digest, so the same password
            // always yields the same AES-128 key.
            val secretKeySpec = SecretKeySpec(
                Arrays.copyOf(
                    MessageDigest.getInstance("SHA1")
                        .digest(password.toByteArray()), 16
                ), "AES"
            )
            val cipher: Cipher = Cipher.getInstance("AES")
            // ENCRYPTION
            cipher.init(Cipher.ENCRYPT_MODE, secretKeySpec)
            cipherTextInputStream = inputStream
            cipherTextOutputStream = CipherOutputStream(output, cipher)


            val bytes = ByteArray(4096)

            var b: Int = cipherTextInputStream.read(bytes)
            // Copies the input in 4096-byte chunks through the cipher until read returns -1.
            while (b != -1) {
                cipherTextOutputStream.write(bytes, 0, b)
                b = cipherTextInputStream.read(bytes)

            }
            cipherTextOutputStream.flush()
            // close() writes the final padded block and closes the file stream.
            cipherTextOutputStream.close()
            val values = ContentValues().apply {
                put(MediaStore.MediaColumns.DATA, file.absolutePath)
                put(MediaStore.MediaColumns.MIME_TYPE, getMimeType(file.nameWithoutExtension))
            }
            // Registers the file's absolute path in the MediaStore Images collection.
            context.contentResolver.insert(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                values
            )
            context.runOnUiThread {
                Toast.makeText(
                    context,
                    context.getString(R.string.toast_saved_successfully),
                    Toast.LENGTH_LONG
                ).show()
            }
        } catch (e: Throwable) {
            // On any failure, closes both streams, deletes the partial file and returns null.
            e.printStackTrace()
            inputStream.close()
            output.close()
            file.delete()
            return null
        }
        // FileProvider needs a provider declared with this authority that covers this path, or
        // getUriForFile throws.
        return FileProvider.getUriForFile(context, context.packageName + ".files_provider", file)
    }


    /**
     * Uses the same path that saveFile writes to.
     */
    override fun checkIfExist(fileName: String?): Boolean = File(getPath(fileName)).exists()


    override fun getFileUri(fileName: String?): Uri? {
        val file = File(getPath(fileName))
        // Builds the URI whether or not the file exists.
        return FileProvider.getUriForFile(context, context.packageName + ".files_provider", file)
    }

    override fun canProceedWithDownload(): Boolean {
        var proceed = false
        val permission = Manifest.permission.WRITE_EXTERNAL_STORAGE
        // Only the already-granted branch returns true; the dialog and request branches return
        // false, so the caller must try again after the user responds.
        when {
            ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED -> {
                proceed = true
            }
            // When a rationale is due, the dialog's Allow button opens the app settings rather
            // than asking for the permission again.
            ActivityCompat.shouldShowRequestPermissionRationale(context, permission) -> {
                AlertDialog.Builder(context)
                    .setTitle(R.string.title_storage_permission)
                    .setMessage(R.string.message_storage_permission)
                    .setPositiveButton(R.string.allow) { _, _ ->
                        SystemIntents.startAppSettingsIntent(context)
                    }
                    .setNegativeButton(android.R.string.cancel, null)
                    .show()
            }
            else -> {
                // The answer is delivered to the activity's onRequestPermissionsResult, tagged
                // with REQUEST_CODE_PERMISSION.
                ActivityCompat.requestPermissions(context, arrayOf(permission), REQUEST_CODE_PERMISSION)
            }
        }
        return proceed
    }

    override fun isMemorySizeAvailableAndroid(downloadBytes: Long?, isExternalMemory: Boolean): Boolean {
        val path = if (isExternalMemory) {
            Environment.getExternalStorageDirectory().path
        } else {
            Environment.getDataDirectory().path
        }
        return try {
            val stat = StatFs(path)
            val availableSize = stat.availableBlocks.toLong() * stat.blockSize.toLong()
            // Strictly greater, so an exact fit returns false; a null downloadBytes throws and the
            // catch returns false.
            availableSize.compareTo(downloadBytes!!) > 0
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    private companion object {

        /**
         * Identifies this storage request in the activity's permission result callback.
         */
        private const val REQUEST_CODE_PERMISSION = 10
    }
}
