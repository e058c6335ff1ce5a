/*
 * Saves incoming byte streams into the shared MediaStore collections and finds saved entries again
 * by file name. The MIME type, guessed from the text after the file name's last dot, picks the
 * collection. Image, video and audio types go to their own collections, and everything else goes
 * to Downloads, inside a Dratelin subfolder of the matching standard directory. saveFile first
 * inserts a row holding the name, relative path and type, and writeToDisk then copies the stream
 * into that row's content URI. getFileUri repeats the same type dispatch to choose the collection,
 * columns and title query for a lookup.
 */
package com.dratelin.storage

import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import android.util.Log
import android.webkit.MimeTypeMap
import android.widget.Toast
import java.io.File
import java.io.InputStream
import java.io.OutputStream

/**
 * Most helpers work out the MIME type again from fileName instead of receiving it, so they agree
 * only as long as they are given the same name.
 */
internal class StorageImpl(private val context: Context) : Storage {

    /**
     * Fetched on first use, so the Context's resolver is not read until a save or lookup needs it.
     */
    private val contentResolver by lazy { context.contentResolver }

    /**
     * The three prefixes do not overlap, so the order of the branches does not change the result.
     * A null MIME type, from a null name or an unknown extension, falls through to saveOther.
     * Example: "clip.mp4" maps to a video type, so the row is created in the Video collection.
     */
    override fun saveFile(fileName: String?, inputStream: InputStream, showToast: Boolean): Uri? {
        val mimeType = getMimeType(fileName)
        return when {
            mimeType.isPhoto() -> saveImage(fileName, inputStream, showToast)
            mimeType.isVideo() -> saveVideo(fileName, inputStream, showToast)
            mimeType.isAudio() -> saveAudio(fileName, inputStream, showToast)
            else -> saveOther(fileName, inputStream, showToast)
        }
    }

    /**
     * A prefix test on the whole type string, so "image/png" matches; a null receiver gives false
     * through the == true comparison.
     */
    private fun String?.isPhoto(): Boolean {
        return this?.startsWith("image") == true
    }

    private fun saveImage(fileName: String?, inputStream: InputStream, showToast: Boolean): Uri? {
        // insert can return null when the provider refuses the row; writeToDisk then skips the
        // copy, closes the stream and returns null.
        val collection = MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL)
        val uri = contentResolver.insert(collection, getContentValues(fileName))
        return writeToDisk(inputStream, uri, showToast)
    }

    private fun String?.isVideo(): Boolean {
        return this?.startsWith("video") == true
    }

    private fun saveVideo(fileName: String?, inputStream: InputStream, showToast: Boolean): Uri? {
        val collection = MediaStore.Video.Media.getContentUri(MediaStore.VOLUME_EXTERNAL)
        val uri = contentResolver.insert(collection, getContentValues(fileName))
        return writeToDisk(inputStream, uri, showToast)
    }

    private fun String?.isAudio(): Boolean {
        return this?.startsWith("audio") == true
    }

    private fun saveAudio(fileName: String?, inputStream: InputStream, showToast: Boolean): Uri? {
        val collection = MediaStore.Audio.Media.getContentUri(MediaStore.VOLUME_EXTERNAL)
        val uri = contentResolver.insert(collection, getContentValues(fileName))
        return writeToDisk(inputStream, uri, showToast)
    }

    private fun saveOther(fileName: String?, inputStream: InputStream, showToast: Boolean): Uri? {
        // Catch-all for types that are not media, including names whose extension MimeTypeMap does
        // not recognise.
        val collection = MediaStore.Downloads.getContentUri(MediaStore.VOLUME_EXTERNAL)
        val uri = contentResolver.insert(collection, getContentValues(fileName))
        return writeToDisk(inputStream, uri, showToast)
    }

    /**
     * DISPLAY_NAME keeps the full name with its extension, while RELATIVE_PATH places the row in
     * the per-type Dratelin folder; a null fileName is stored as a null name under Download.
     */
    private fun getContentValues(fileName: String?): ContentValues {
        val mimeType = getMimeType(fileName)
        return ContentValues().apply {
            put(MediaStore.MediaColumns.DISPLAY_NAME, fileName)
            put(MediaStore.MediaColumns.RELATIVE_PATH, getRelativePath(fileName))
            put(MediaStore.MediaColumns.MIME_TYPE, mimeType)
        }
    }

    private fun getRelativePath(fileName: String?): String {
        val mimeType = getMimeType(fileName)
        val basePath = when {
            mimeType.isPhoto() -> Environment.DIRECTORY_PICTURES
            mimeType.isVideo() -> Environment.DIRECTORY_MOVIES
            mimeType.isAudio() -> Environment.DIRECTORY_MUSIC
            else -> Environment.DIRECTORY_DOWNLOADS
        }
        // For example, an image ends up under "Pictures/Dratelin".
        return basePath + File.separator + "Dratelin"
    }

    /**
     * Takes everything after the last dot, so "a.b.jpg" gives "jpg". With no dot, lastIndexOf is
     * -1 and the whole name is looked up as the extension. A null name passes null.
     */
    private fun getMimeType(fileName: String?): String? {
        return MimeTypeMap.getSingleton()
                .getMimeTypeFromExtension(fileName?.substring(fileName.lastIndexOf('.') + 1))
    }

    /**
     * Errors while writing are logged, the unfinished entry is removed and null is returned. The
     * input stream is always closed, and the toast shows even when no entry could be inserted.
     */
    override fun writeToDisk(inputStream: InputStream, uri: Uri?, showToast: Boolean): Uri? {
        try {
            if (uri != null) {
                try {
                    var outputStream: OutputStream? = null
                    var read: Int
                    val buffer = ByteArray(4 * 1024) // or other buffer size
                    outputStream = contentResolver.openOutputStream(uri)
                    // the whole input is consumed even when no output stream could be opened
                    while (inputStream.read(buffer).also { read = it } != -1) {
                        // Only the count actually read is written, because the last chunk is
                        // usually shorter than the buffer.
                        outputStream?.write(buffer, 0, read)
                    }
                    outputStream?.flush()
                    outputStream?.close()
                } catch (exception: Exception) {
                    Log.e("StorageImpl", exception.message, exception)
                    // runCatching swallows any error from delete, so the method still reaches
                    // return null after logging the original exception.
                    runCatching { contentResolver.delete(uri, null, null) }
                    return null
                }
            }
        } finally {
            inputStream.close()
        }
        if (showToast) {
            Toast.makeText(context, context.getString(R.string.exo_download_completed), Toast.LENGTH_LONG).show()
        }
        // This is the same URI that the save methods got back from insert.
        return uri
    }

    /**
     * True when the type's collection has a row whose TITLE equals the name without its extension;
     * a failed lookup also counts as not existing.
     */
    override fun checkIfExist(fileName: String?): Boolean {
        return getFileUri(fileName) != null
    }

    /**
     * getUri picks the collection, getProjection the columns, getSelection the TITLE=? clause and
     * getSelectionArgs its value. Only the first matching row is used. Example: "song.mp3" queries
     * the Audio collection for TITLE "song". Any exception, including one from building the
     * arguments, is caught and leaves the result null.
     */
    override fun getFileUri(fileName: String?): Uri? {
        var uri: Uri? = null
        try {
            val cursor = contentResolver?.query(getUri(fileName), getProjection(fileName), getSelection(fileName), getSelectionArgs(fileName), null)
            if (cursor != null && cursor.moveToFirst()) {
                uri = getFileUriFrom(fileName, cursor)
            }
            cursor?.close()
        } catch (exception: Exception) {
            exception.message
        }
        return uri
    }

    /**
     * Must choose the same collection as getProjection and getSelection, and getFileUriFrom
     * appends the row id to it.
     */
    private fun getUri(fileName: String?): Uri {
        val mimeType = getMimeType(fileName)
        return when {
            mimeType.isPhoto() -> MediaStore.Images.Media.EXTERNAL_CONTENT_URI
            mimeType.isVideo() -> MediaStore.Video.Media.EXTERNAL_CONTENT_URI
            mimeType.isAudio() -> MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
            else -> MediaStore.Downloads.EXTERNAL_CONTENT_URI
        }
    }

    private fun getProjection(fileName: String?): Array<String> {
        val mimeType = getMimeType(fileName)
        return when {
            mimeType.isPhoto() -> arrayOf(MediaStore.Images.Media.TITLE, MediaStore.Images.Media._ID)
            mimeType.isVideo() -> arrayOf(MediaStore.Video.Media.TITLE, MediaStore.Video.Media._ID)
            mimeType.isAudio() -> arrayOf(MediaStore.Audio.Media.TITLE, MediaStore.Audio.Media._ID)
            else -> arrayOf(MediaStore.Downloads.TITLE, MediaStore.Downloads._ID)
        }
    }

    private fun getSelection(fileName: String?): String {
        val mimeType = getMimeType(fileName)
        return when {
            mimeType.isPhoto() -> MediaStore.Images.Media.TITLE + "=?"
            mimeType.isVideo() -> MediaStore.Video.Media.TITLE + "=?"
            mimeType.isAudio() -> MediaStore.Audio.Media.TITLE + "=?"
            else -> MediaStore.Downloads.TITLE + "=?"
        }
    }

    // The title is the file name without its extension
    private fun getSelectionArgs(fileName: String?): Array<String> {
        // Example: "a.b.jpg" gives "a.b". A null name becomes the text "null" through toString().
        // With no dot, substring(0, -1) throws, and getFileUri's catch turns that into a null
        // result.
        return arrayOf(fileName?.substring(0, fileName.lastIndexOf('.')).toString())
    }

    private fun getFileUriFrom(fileName: String?, cursor: Cursor): Uri {
        val mimeType = getMimeType(fileName)
        when {
            mimeType.isPhoto() -> {
            }
            mimeType.isVideo() -> {
            }
            mimeType.isAudio() -> {
            }
        }
        // Builds the collection URI, a separator and the row id. The id is read through the
        // Downloads _ID name, which is the "_id" column shared by every MediaStore collection.
        val fullContentUri = getUri(fileName).toString() + File.separator +
                cursor.getString(cursor.getColumnIndex(MediaStore.Downloads._ID))
        return Uri.parse(fullContentUri)
    }

    /**
     * Always allows the download; unlike the legacy implementation, no permission is requested
     * first.
     */
    override fun canProceedWithDownload(): Boolean {
        return true
    }

}
