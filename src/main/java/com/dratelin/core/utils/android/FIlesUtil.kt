/*
 * Moves file data between content URIs, the app's files directory and in-memory byte arrays.
 * getFile queries a URI's display name, then streams its content through createFileFromStream into
 * a file of that name under filesDir; getFilePath wraps it for a nullable URI. splitFile loads a
 * whole file with convertFileToBytes and writes consecutive slices through copyBytesToPartFile
 * into the JVM temp directory. conToEnglish is a separate helper that rewrites Persian digits as
 * ASCII ones.
 */
package com.dratelin.core.utils.android

import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.provider.OpenableColumns
import android.util.Log
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.RandomAccessFile

object FIlesUtil {

    /**
     * Part names depend only on the part number, so each split overwrites the parts with the same
     * index from the previous split.
     */
    private val dir = System.getProperty("java.io.tmpdir") + File.separator
    private val suffix = ".splitPart"

    @Throws(IOException::class)
    fun convertFileToBytes(location: String): ByteArray {

        val raf = RandomAccessFile(location, "r")
        val buf = ByteArray(raf.length().toInt())
        raf.readFully(buf)
        raf.close()

        return buf
    }

    @Throws(IOException::class)
    private fun writeBufferToFiles(buffer: ByteArray, fileName: String) {
        BufferedOutputStream(FileOutputStream(fileName)).apply {
            write(buffer)
            close()
        }
    }

    @Throws(IOException::class)
    private fun copyBytesToPartFile(
        originalBytes: ByteArray, partFiles: MutableList<String> = mutableListOf(),
        partNum: Int, bytesPerSplit: Int, bufferSize: Int
    ) {
        val out = "${dir}part$partNum$suffix"
        val buffer = ByteArray(bufferSize)
        // Each slice begins at partNum times bytesPerSplit; bufferSize is smaller than
        // bytesPerSplit only for the trailing part.
        System.arraycopy(originalBytes, (partNum * bytesPerSplit), buffer, 0, bufferSize)
        writeBufferToFiles(buffer, out)
        partFiles.add(out)
    }

    /**
     * Splits an original file into multiple buffer files
     * @param fileName - name and path of file to be split
     * @param mBperSplit - size of each part in megabytes
     * @return List of file names
     */
    @Throws(IOException::class)
    fun splitFile(fileName: String, mBperSplit: Int): List<String> {
        if (mBperSplit <= 0) throw IllegalArgumentException("mBperSplit must be more than zero")
        val partFiles = mutableListOf<String>()
        val sourceFile = File(fileName)
        val fileSize = sourceFile.length()
        val bytesPerSplit = mBperSplit * (1024 * 1024) // 1 MB
        // Example: 5,242,880 bytes at 2 MB gives bytesPerSplit 2,097,152, numSplits 2 and
        // remainingRate 1,048,576, so part0 and part1 hold 2 MB each and part2 holds the last 1 MB
        // from offset 4,194,304.
        val numSplits = fileSize / bytesPerSplit
        val remainingRate = fileSize.toInt() % bytesPerSplit
        val originalFileBytes = convertFileToBytes(fileName)
        for (i in 0 until numSplits) {
            copyBytesToPartFile(originalFileBytes, partFiles, i.toInt(), bytesPerSplit, bytesPerSplit)
        }

        if (remainingRate > 0) {
            copyBytesToPartFile(
                originalFileBytes, partFiles, numSplits.toInt(),
                bytesPerSplit, remainingRate
            )
        }
        return partFiles
    }

    fun getFilePath(context: Context, uri: Uri?): String? {
        uri?.let {
            val file = getFile(context, uri)
            return file.path
        }
        return null
    }

    fun getFile(context: Context, uri: Uri): File {
        // File(name).name keeps only the last path segment of the display name, so the copy sits
        // directly in filesDir.
        val destinationFilename = File(context.filesDir.path + File.separatorChar + File(queryName(context, uri)).name)
        // Failures while opening or copying are logged and swallowed, including a null stream
        // hitting the !!, so the returned File may be missing or partial. queryName runs outside
        // this try, and its failures propagate.
        try {
            context.contentResolver.openInputStream(uri).use { ins ->
                createFileFromStream(
                    ins!!,
                    destinationFilename
                )
            }
        } catch (ex: Exception) {
            ex.message?.let { Log.e("Save File", it) }
            ex.printStackTrace()
        }
        return destinationFilename
    }

    fun createFileFromStream(ins: InputStream, destination: File?) {
        try {
            FileOutputStream(destination).use { os ->
                val buffer = ByteArray(4096)
                var length: Int
                // read returns -1 at end of stream, which ends the loop; the input stream is left
                // open for the caller to close.
                while (ins.read(buffer).also { length = it } > 0) {
                    os.write(buffer, 0, length)
                }
                os.flush()
            }
        } catch (ex: Exception) {
            ex.message?.let { Log.e("Save File", it) }
            ex.printStackTrace()
        }
    }

    private fun queryName(context: Context, uri: Uri): String {
        val returnCursor: Cursor = context.contentResolver.query(uri, null, null, null, null)!!
        val nameIndex: Int = returnCursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
        returnCursor.moveToFirst()
        val name: String = returnCursor.getString(nameIndex)
        returnCursor.close()
        return name
    }

    fun conToEnglish(persianStr: String): String {
        var english = ""
        for (c in persianStr) {
            // Maps the digits U+06F0 to U+06F9 onto 0 to 9 and keeps every other char, so ۱۲a
            // becomes 12a.
            val newC = when {
                c == '۰' -> '0'
                c == '۱' -> '1'
                c == '۲' -> '2'
                c == '۳' -> '3'
                c == '۴' -> '4'
                c == '۵' -> '5'
                c == '۶' -> '6'
                c == '۷' -> '7'
                c == '۸' -> '8'
                c == '۹' -> '9'
                else -> c
            }
            english += newC
        }
        return english
    }
}
