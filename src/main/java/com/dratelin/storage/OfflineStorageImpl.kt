/*
 * Saves downloaded content in two ways. saveFile writes a plain copy into the app's private files
 * directory. saveVideo inserts a row into the MediaStore video collection under
 * Movies/Dratelin_Offline and fills it with AES-encrypted bytes on a background thread.
 * checkIfExist looks only at the private files directory, while getFileUri queries the MediaStore
 * video rows by title. Both writers show a success toast on the UI thread, and on failure they
 * close their streams and remove what they created.
 */
package com.dratelin.storage

import android.app.Activity
import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.os.AsyncTask
import android.os.Environment
import android.os.StatFs
import android.provider.MediaStore
import android.webkit.MimeTypeMap
import android.widget.Toast
import java.io.File
import java.io.InputStream
import java.io.OutputStream
import java.security.MessageDigest
import java.util.Arrays
import javax.crypto.Cipher
import javax.crypto.CipherOutputStream
import javax.crypto.spec.SecretKeySpec

/**
 * Implement the [OfflineStorage] using app files and the MediaStore.
 */
class OfflineStorageImpl(
    /**
     * Set the initialized activity instance.
     */
    private var context: Activity
) : OfflineStorage {


    /**
     * Writes the whole file before returning, so the URI names a complete file; null when the
     * write failed and the partial file was deleted.
     */
    override fun saveFile(fileName: String?, inputStream: InputStream): Uri? {
        // openFileOutput creates or truncates the file in the app's private files directory; it is
        // called outside the try, so a failure to open reaches the caller instead of returning
        // null.
        val os = context.openFileOutput(fileName, Context.MODE_PRIVATE)
        try {
            val data = ByteArray(4096)
            while (true) {
                // read returns the count placed in the buffer, or -1 at end of stream, so only
                // that many bytes are written; a last chunk of 1000 bytes writes data[0..999].
                val readNum = inputStream.read(data)
                if (readNum == -1) {
                    break
                }
                os.write(data, 0, readNum)
            }

            os.flush()
            os.close()
            // runOnUiThread posts the toast to the main thread, so the toast works whatever thread
            // saveFile runs on.
            context.runOnUiThread {
                Toast.makeText(context, context.getString(R.string.toast_saved_successfully), Toast.LENGTH_LONG)
                    .show()
            }

        } catch (e: Throwable) {
            // Any failure closes both streams and deletes the partial file, so checkIfExist cannot
            // report a half-written file as present.
            e.printStackTrace()
            inputStream.close()
            os?.close()
            context.deleteFile(fileName)
            return null
        }
        // getFileStreamPath resolves the same filesDir location that openFileOutput wrote, so the
        // file URI points at the written bytes.
        val file = context.getFileStreamPath(fileName)
        return Uri.fromFile(file)
    }

    private fun saveVideo(fileName: String, inputStream: InputStream): Uri? {
        val valuesvideos: ContentValues
        valuesvideos = getContentValues(fileName)

        // VOLUME_EXTERNAL puts the new row in the primary external volume's video collection.
        val collection = MediaStore.Video.Media.getContentUri(
            MediaStore.VOLUME_EXTERNAL
        )
        // Publish a new video.
        val uri = contentResolver.insert(collection, valuesvideos)!!
        // Returns the content URI of the new row straight away, because encrypt writes its bytes
        // asynchronously.
        return encrypt(inputStream, uri, "ENCRYPTION_PASSWORD")
    }

    private fun getContentValues(fileName: String): ContentValues {
        val mimeType = getMimeType(fileName)
        val values = ContentValues()
        values.put(MediaStore.Video.Media.DISPLAY_NAME, fileName)
        // Every file goes under Movies/Dratelin_Offline, whatever fileName is.
        values.put(MediaStore.MediaColumns.RELATIVE_PATH, getRelativePath(fileName))
        values.put(MediaStore.Video.Media.MIME_TYPE, mimeType)
        return values
    }

    private fun getRelativePath(fileName: String): String {
        // For a single file name it does not matter if it is an image or video file,
        // you could use a switch case here if needed
        return (Environment.DIRECTORY_MOVIES + File.separator
                + "Dratelin_Offline")
    }

    private fun getMimeType(fileName: String?): String? {
        // The extension is the text after the last dot, so "clip.mp4" gives "mp4"; a name with no
        // dot makes lastIndexOf return -1 and the whole name becomes the extension.
        val extension: String? = fileName?.substring(fileName.lastIndexOf('.') + 1)
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension)
    }

    /**
     * Fetched from the activity on first use and reused afterwards.
     */
    private val contentResolver by lazy { context.contentResolver }


    override fun checkIfExist(fileName: String?): Boolean {
        // Looks only in the private files directory that saveFile writes to, not in MediaStore.
        val filePath = context.filesDir.absolutePath + "/" + fileName
        val file = File(filePath)
        return file.exists()
    }

    override fun getFileUri(fileName: String?): Uri? {
        var image: Uri? = null
        try {
            // Matches rows whose TITLE equals the file name without its extension; only the first
            // matching row is used.
            val cursor = contentResolver?.query(getUri(), projection, getSelection(), getSelectionArgs(fileName), null)
            if (cursor != null) {
                // The break means this loop runs at most once.
                while (cursor.moveToFirst()) {
                    image = getFileUriFrom(cursor)
                    break
                }
            }
            cursor?.close()
        } catch (e: Exception) {
            e.message
        }

        return image
    }

    private fun getUri(): Uri {
        return MediaStore.Video.Media.EXTERNAL_CONTENT_URI
    }

    private val projection: Array<String>
        get() {
            return arrayOf(
                MediaStore.Video.Media.TITLE,
                MediaStore.Video.Media._ID

            )
        }

    private fun getSelection(): String {
        return "${MediaStore.Video.Media.TITLE}=?"
    }

    // The title is the file name without its extension.
    private fun getSelectionArgs(fileName: String?): Array<String> {
        var fileName = fileName
        // "movie.part.mp4" becomes "movie.part"; a name with no dot makes substring(0, -1) throw,
        // and getFileUri's catch turns that into null.
        fileName = fileName?.substring(0, fileName.lastIndexOf('.'))
        return arrayOf(fileName.toString())
    }

    private fun getFileUriFrom(cursor: Cursor): Uri {
        // Appending the _ID to the collection URI gives the row's own content URI, such as
        // .../video/media/42.
        val id = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media._ID))
        return Uri.parse("${getUri()}${File.separator}$id")
    }

    private fun encrypt(inputStream: InputStream, locUri: Uri, password: String): Uri? {
        // AsyncTask.execute runs the copy on a background executor, so locUri is returned before
        // any bytes are written and may later be deleted if the copy fails.
        AsyncTask.execute {
            val fileOutStream: OutputStream? =
                contentResolver.openOutputStream(locUri)
            try {
                val cipherTextInputStream: InputStream
                val cipherTextOutputStream: OutputStream
                // SHA-1 yields 20 bytes and copyOf keeps the first 16, giving a 128-bit AES key
                // that is the same for the same password every time.
                val secretKeySpec = SecretKeySpec(
                    Arrays.copyOf(
                        MessageDigest.getInstance("SHA1")
                            .digest(password.toByteArray()),
                        16
                    ), "AES"
                )
                val cipher: Cipher = Cipher.getInstance("AES")
                // ENCRYPTION
                cipher.init(Cipher.ENCRYPT_MODE, secretKeySpec)
                cipherTextInputStream = inputStream

                // Encrypts as bytes are written; close() emits the final padded block and also
                // closes fileOutStream.
                cipherTextOutputStream = CipherOutputStream(
                    fileOutStream,
                    cipher
                )

                val bytes = ByteArray(4096)

                var b: Int = cipherTextInputStream.read(bytes)
                while (b != -1) {
                    cipherTextOutputStream.write(bytes, 0, b)
                    b = cipherTextInputStream.read(bytes)

                }
                cipherTextOutputStream.flush()
                cipherTextOutputStream.close()
                context.runOnUiThread {
                    Toast.makeText(
                        context,
                        context.getString(R.string.toast_saved_successfully),
                        Toast.LENGTH_LONG
                    ).show()
                }
            } catch (e: Throwable) {
                e.printStackTrace()
                inputStream.close()
                fileOutStream?.close()
                // Removes the MediaStore row so that no entry with partial content remains.
                contentResolver.delete(locUri, null, null)
            }
        }
        return locUri
    }

    override fun canProceedWithDownload(): Boolean {
        // Always true: unlike OfflineStorageLegacyImpl, this class never asks for a permission
        // before a download.
        return true
    }

    override fun isMemorySizeAvailableAndroid(
        downloadBytes: Long?,
        isExternalMemory: Boolean
    ): Boolean {
        // External storage or the internal data partition, chosen by the caller.
        val path = if (isExternalMemory) {
            Environment.getExternalStorageDirectory().path
        } else {
            Environment.getDataDirectory().path
        }
        return try {
            val stat = StatFs(path)
            // Free bytes are free blocks times block size, so 1000 × 4096 = 4,096,000; converting
            // to Long before multiplying avoids Int overflow.
            val availableSize = stat.availableBlocks.toLong() * stat.blockSize.toLong()
            // The check is strict, so an exact fit returns false; a null downloadBytes throws and
            // the catch returns false.
            availableSize.compareTo(downloadBytes!!) > 0
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }
}
