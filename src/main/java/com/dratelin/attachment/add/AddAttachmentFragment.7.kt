package com.dratelin.attachment.add

import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.widget.Toast
import androidx.lifecycle.Observer
import com.dratelin.attachment.R
import com.dratelin.core.Screen
import com.dratelin.core.fragments.BaseValidationFragment
import com.dratelin.core.utils.android.FIlesUtil
import com.jaiselrahman.filepicker.model.MediaFile
import java.io.File
import javax.inject.Inject

@Screen("Add Attachment")
class AddAttachmentFragment : BaseValidationFragment(),
    DatePickerDialog.OnDateSetListener,
    TimePickerDialog.OnTimeSetListener {

    @Inject
    lateinit var viewModel: AddAttachmentViewModel
    private var file: MediaFile? = null
    private lateinit var contentTypeAndroid: String


    private var fileName: String? = null
    private var subCoversFilesCounter: Int = 0

    private var file1: MediaFile? = null
    private var file4: MediaFile? = null
    private var type: String? = null

    private var image: MediaFile? = null
    private var image1: MediaFile? = null
    private lateinit var coverName: String
    private lateinit var contentTypeCoverAndroid: String
    private lateinit var coverPathAndroid: String
    private var subCoversImagesData: ArrayList<MediaFile>? = null
    private var subCoversPaths: ArrayList<String>? = null
    private var subCoversContentType: ArrayList<String>? = null

    private lateinit var filePathAndroid: String

    private fun uploadSingleFile() {


        // A direct path is preferred. Otherwise the content URI is resolved through FIlesUtil, and
        // an empty string stands in when neither yields a path.
        this.filePathAndroid = if (file?.path != null) {
            file?.path ?: ""
        } else {
            FIlesUtil.getFilePath(requireContext(), file?.uri) ?: ""

        }

        this.contentTypeAndroid = file?.mimeType ?: ""
        val fileLength: Long? = file?.size
        val fileLengthInMB: Double? = file?.sizeInMB
        if (fileLengthInMB != null) {

            if (fileLengthInMB == 400.0) {
                Toast.makeText(
                    requireContext(), getString(R.string.file_exceed_the_limi),
                    Toast.LENGTH_LONG
                ).show()
            } else if (fileLengthInMB < 15.0) {
                val bytes = getListBytesArray(filePathAndroid)

                this.fileName = file?.name


                var list2List: ArrayList<String> = ArrayList()
                // A file under 15 MB is one chunk, so both lists hold a single entry: its full
                // length and chunk number "1".
                list2List.add(0, fileLength.toString())

                var listOfSizes: ArrayList<String> = ArrayList()
                listOfSizes.add(0, "1")
                // Both size branches send the same map from getListBytesArray. The size check does
                // not change what the view model receives.
                viewModel.addChunksInitiate(
                    file?.name,
                    file?.mimeType,
                    type ?: "",
                    "attachment",
                    bytes
                ).observe(this, Observer {

                    // The observer is tied to the fragment's lifecycle, so results stop arriving
                    // once it is destroyed.
                    handleSubmitResource(it)
                })


            } else {

                val bytes = getListBytesArray(filePathAndroid)
                // The `!!` throws if size is null while sizeInMB is not null. Integer division
                // gives the number of full 15,000,000-byte chunks.
                val divide = fileLength!!.div(15000000)

                this.fileName = file?.name
                val list2List: ArrayList<String> = ArrayList()
                // 0..divide is inclusive, so there are divide + 1 entries. For 40,000,000 bytes,
                // divide is 2 and there are 3 entries.
                for (i in 0..divide)
                    list2List.add(i.toInt(), "15000000")

                val listOfSizes: ArrayList<String> = ArrayList()
                for (i in 0..divide) {
                    val j = i + 1
                    // Chunk numbers are 1-based strings, so "1", "2", "3" for three chunks.
                    listOfSizes.add(i.toInt(), "$j")
                }


                viewModel.addChunksInitiate(
                    file?.name,
                    file?.mimeType,
                    type ?: "",
                    "attachment",
                    bytes
                ).observe(this, Observer {
                    handleSubmitResource(it)

                })


            }
        }
    }


    // Maps each 15 MB chunk index to its size in bytes; the last entry holds the remainder.
    private fun getListBytesArray(filePath: String): MutableMap<Int, Int> {

        // A LinkedHashMap keeps the chunk indexes in insertion order, from 0 up to the last chunk.
        val actual: MutableMap<Int, Int> = LinkedHashMap()
        val file = File(filePath)
        val fileBytes = file.length()
        // The limit is 15,000,000 decimal bytes, the same divisor used by the size lists in the
        // upload methods, so both split a file at the same boundaries.
        val limit: Long = (15 * 1000000).toLong()
        val list = fileBytes / limit
        for (i in 0L until list) {
            actual[i.toInt()] = limit.toInt()
        }

        // The last index holds the remainder. For 40,000,000 bytes the map is {0=15M, 1=15M,
        // 2=10M}. For an exact 30,000,000 it is {0=15M, 1=15M, 2=0}. For a missing or empty file,
        // File.length() is 0, so the map is just {0=0}.
        actual[list.toInt()] = (fileBytes - (limit.times(list))).toInt()
        return actual
    }

    private fun uploadMultipleFiles(
        index: Int,
        item: MediaFile?
    ) {


        filePathAndroid = if (item?.path != null) {
            item.path ?: ""
        } else {

            FIlesUtil.getFilePath(requireContext(), item?.uri) ?: ""

        }

        contentTypeAndroid = item?.mimeType ?: ""
        val fileLength: Long? = item?.size
        val fileLengthInMB: Double? = item?.sizeInMB
        if (fileLengthInMB != null) {

            if (fileLengthInMB == 400.0) {
                Toast.makeText(
                    requireContext(), getString(R.string.file_exceed_the_limi),
                    Toast.LENGTH_LONG
                ).show()
            } else if (fileLengthInMB < 15.0) {
                val bytes = getListBytesArray(filePathAndroid)

                this.fileName = item?.name


                var list2List: ArrayList<String> = ArrayList()
                list2List.add(0, fileLength.toString())

                var listOfSizes: ArrayList<String> = ArrayList()
                listOfSizes.add(0, "1")



                // This is the same "attachment" tag as the single upload. Only the result handler
                // differs.
                viewModel.addChunksInitiate(
                    item?.name,
                    item?.mimeType,
                    type ?: "",
                    "attachment",
                    bytes
                ).observe(this, Observer {

                    // The index is passed through so the result handler can tell which of several
                    // concurrent uploads finished.
                    handleSubmitSubFilesResource(index, it)
                })


            } else {

                val bytes = getListBytesArray(filePathAndroid)
                val divide = fileLength!!.div(15000000)

                this.fileName = item?.name


                var list2List: ArrayList<String> = ArrayList()
                for (i in 0..divide)
                    list2List.add(i.toInt(), "15000000")

                var listOfSizes: ArrayList<String> = ArrayList()
                for (i in 0..divide) {
                    var j = i + 1
                    listOfSizes.add(i.toInt(), "$j")
                }


                viewModel.addChunksInitiate(
                    item?.name,
                    item?.mimeType,
                    type ?: "",
                    "attachment",
                    bytes
                ).observe(this, Observer {
                    handleSubmitSubFilesResource(index, it)

                })


            }
        }

    }

    private fun singleCoverUpload() {

        val filePathAndroid = if (image?.path != null) {
            image?.path ?: ""
        } else {

            FIlesUtil.getFilePath(requireContext(), image?.uri) ?: ""
        }

        image?.mimeType


        this.coverPathAndroid = filePathAndroid
        // Missing name or MIME type become empty strings, so the lateinit fields are always
        // initialised after this method runs.
        this.coverName = image?.name ?: ""
        this.contentTypeCoverAndroid = image?.mimeType ?: ""

        val fileLength: Long? = image?.size
        val fileLengthInMB: Double? = image?.sizeInMB
        if (fileLengthInMB != null) {

            if (fileLengthInMB == 400.0) {
                Toast.makeText(
                    requireContext(), getString(R.string.file_exceed_the_limi),
                    Toast.LENGTH_LONG
                ).show()
            } else if (fileLengthInMB < 15.0) {
                // This reads coverPathAndroid, which was assigned just above, so the field must be
                // set before chunking.
                val bytes = getListBytesArray(coverPathAndroid)


                var list2List: ArrayList<String> = ArrayList()
                list2List.add(0, fileLength.toString())

                var listOfSizes: ArrayList<String> = ArrayList()
                listOfSizes.add(0, "1")
                // The "cover" tag separates cover uploads from "attachment" uploads in the same
                // chunked call.
                viewModel.addChunksInitiate(
                    image?.name,
                    image?.mimeType,
                    type ?: "",
                    "cover",
                    bytes
                ).observe(this, Observer {
                    handleSubmitCoverResource(it)
                })


            } else {

                val bytes = getListBytesArray(coverPathAndroid)

                // The same inclusive split as the attachment path. A 15,000,000-byte cover gives
                // divide 1 and two entries.
                val divide = fileLength!!.div(15000000)

                val list2List: ArrayList<String> = ArrayList()
                for (i in 0..divide)
                    list2List.add(i.toInt(), "15000000")

                val listOfSizes: ArrayList<String> = ArrayList()
                for (i in 0..divide) {
                    val j = i + 1
                    listOfSizes.add(i.toInt(), "$j")
                }


                viewModel.addChunksInitiate(
                    image?.name,
                    image?.mimeType,
                    type ?: "",
                    "cover",
                    bytes
                ).observe(this, Observer {
                    handleSubmitCoverResource(it)
                })


            }
        }
    }

    private fun uploadMultipleCover(
        index: Int,
        item: MediaFile?
    ) {
        // The index is stored first because it is the insert position for both sub-cover lists.
        // ArrayList.add(index, …) throws if the index is greater than the current list size, so
        // items must arrive in order starting at 0.
        this.subCoversFilesCounter = index
        // Both lookups go through subCoversImagesData, so if that list is null the path is null
        // and nothing is recorded. The indexed get throws if the index is past its end.
        val filePathAndroid =
            if (subCoversImagesData?.get(index)?.path != null) {
                subCoversImagesData?.get(index)?.path
            } else {
                FIlesUtil.getFilePath(requireContext(), subCoversImagesData?.get(index)?.uri)
            }

        // The path is added only when one was resolved, but the content type below is always
        // added. When a path is null, the two lists drift apart in length and position.
        filePathAndroid?.let { subCoversPaths?.add(subCoversFilesCounter, it) }
        subCoversContentType?.add(
            subCoversFilesCounter,
            subCoversImagesData?.get(index)?.mimeType ?: ""
        )



        // The cover path, name and type are kept in fields, so each call overwrites the previous
        // item's values.
        this.coverPathAndroid = if (item?.path != null) {
            item.path ?: ""
        } else {

            FIlesUtil.getFilePath(requireContext(), item?.uri) ?: ""

        }
        item?.mimeType


        this.coverName = item?.name ?: ""
        this.contentTypeCoverAndroid = item?.mimeType ?: ""
        val fileLength: Long? = item?.size
        val fileLengthInMB: Double? = item?.sizeInMB
        if (fileLengthInMB != null) {

            if (fileLengthInMB == 400.0) {
                Toast.makeText(
                    requireContext(), getString(R.string.file_exceed_the_limi),
                    Toast.LENGTH_LONG
                ).show()
            } else if (fileLengthInMB < 15.0) {
                val bytes = getListBytesArray(coverPathAndroid)


                var list2List: ArrayList<String> = ArrayList()
                list2List.add(0, fileLength.toString())

                var listOfSizes: ArrayList<String> = ArrayList()
                listOfSizes.add(0, "1")



                viewModel.addChunksInitiate(
                    item?.name,
                    item?.mimeType,
                    type ?: "",
                    "cover",
                    bytes
                ).observe(this, Observer {
                    // The handler receives the sub-cover index, matching the position used in
                    // subCoversPaths and subCoversContentType.
                    handleSubmitSubCoverResource(index, it)

                })


            } else {

                val bytes = getListBytesArray(coverPathAndroid)
                val divide = fileLength!!.div(15000000)

                var list2List: ArrayList<String> = ArrayList()
                // The range starts at 0L to match divide's Long type. Each entry is converted back
                // to Int as the list position.
                for (i in 0L..divide)
                    list2List.add(i.toInt(), "15000000")

                var listOfSizes: ArrayList<String> = ArrayList()
                for (i in 0..divide) {
                    var j = i + 1
                    listOfSizes.add(i.toInt(), "$j")
                }


                viewModel.addChunksInitiate(
                    item?.name,
                    item?.mimeType,
                    type ?: "",
                    "cover",
                    bytes
                ).observe(this, Observer {
                    handleSubmitSubCoverResource(index, it)

                })

            }

        }
    }

}
