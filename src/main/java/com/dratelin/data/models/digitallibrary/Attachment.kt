/*
 * Attachment is one record with three uses: Moshi builds it from JSON through the @Json names,
 * Room stores it in the offline_video table using converters for the sub-attachment list and the
 * user role, and Android passes it between components as a Parcelable. Several getters choose
 * between two fields, taking the first non-null or the first non-zero value. writeToParcel and
 * CREATOR.createFromParcel must keep the same field order and the same flag encoding, because a
 * Parcel holds bare values with no names.
 */
package com.dratelin.data.models.digitallibrary

import android.os.Parcel
import android.os.Parcelable
import androidx.room.Entity
import androidx.room.PrimaryKey
import androidx.room.TypeConverters
import com.dratelin.data.database.converters.SubAttachmentListConverter
import com.dratelin.data.database.converters.UserRoleConverter
import com.dratelin.data.models.BackgroundColor
import com.dratelin.data.models.user.UserRole
import com.dratelin.data.moshi.rate.Rate
import com.dratelin.data.moshi.toint.ToInt
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Entity(tableName = "offline_video")
@TypeConverters(SubAttachmentListConverter::class, UserRoleConverter::class)
data class Attachment(
    @PrimaryKey @param:Json(name = "id") var id: String,
    @param:Json(name = "original_filename") val originalFilename: String? = null,
    @param:Json(name = "attachment_title") val attachmentTitle: String? = null,
    @param:Json(name = "content_type") val contentType: AttachmentTypes? = null,
    @param:Json(name = "attachment_type") val attachmentType: String? = null,
    @param:Json(name = "type") val type: String? = null,
    @param:Json(name = "teacher_full_name") val teacherFullName: String? = null,
    @param:Json(name = "school_name") val schoolName: String? = null,
    @param:Json(name = "course_title") val courseTitle: String? = null,
    @param:Json(name = "title") val title: String? = null,
    @param:Json(name = "level_title") val levelTitle: String? = null,
    @param:ToInt @param:Json(name = "likes") var likesCount: Int = 0,
    @param:ToInt @param:Json(name = "like_count") var likeCount: Int = 0,
    @param:ToInt @param:Json(name = "read_count") var readCount: Int = 0,
    @param:ToInt @param:Json(name = "total_views") var views: Int = 0,
    @param:ToInt @param:Json(name = "understand_count") var understandCount: Int = 0,
    @param:Json(name = "created") val created: String? = null,
    @param:Json(name = "publish_date") val publishDate: String? = null,
    @param:Json(name = "user_id") val userId: String? = null,
    @param:Json(name = "description") val description: String? = null,
    @param:Json(name = "course_id") val courseId: String? = null,
    @param:ToInt @param:Json(name = "total_reactions") val totalReactions: Int = 0,
    @param:Json(name = "i_likes") var liked: Boolean = false,
    @param:Json(name = "i_understand") var understand: Boolean = false,
    @Rate @param:Json(name = "rate") var rate: String?,
    @param:Json(name = "img_url") val imgUrl: String? = null,

    @param:Json(name = "i_rated") var isRated: Boolean = false,
    @param:Json(name = "i_rate") var isRate: Boolean = false,
    @param:Json(name = "is_blocked") val isBlocked: Boolean = false,
    @param:Json(name = "block_message") var blockMessage: String? = null,
    @param:Json(name = "image_url") val imageUrl: String? = null,
    @param:Json(name = "att_url") var attachmentUrl: String? = null,
    @param:Json(name = "my_rate") val myRate: String? = null,
    @param:Json(name = "stream_url") val streamUrl: String? = null,
    @param:Json(name = "full_name") val fullName: String? = null,
    @param:Json(name = "allow_download") val allowDownload: String? = null,
    var backgroundColor: BackgroundColor? = null,
    @param:Json(name = "cover_img_url") var coverImgUrl: String? = null,
    @param:Json(name = "comments") val comments: String? = null,
    var isDetailsExpanded: Boolean = false,

    var uri: String? = null,
    @param:Json(name = "file_size") val fileSize: Int = 0,
    @param:Json(name = "course_title_eng") val courseTitleEng: String? = null,
    @param:Json(name = "course_title_ara") var courseTitleAra: String? = null,
    var videoDurationAra: String? = null,
    var videoDurationEng: String? = null,
    @param:Json(name = "sub_attachment") val subAttachment: List<SubAttachment>? = null,
    @param:Json(name = "has_multi_attachment") var hasMultiAttachment: Boolean = false,
    var selectedSubAttachmentPosition: Int? = null,
    var isSaved: Boolean? = null,
    var roleId: UserRole? = null,
) : Parcelable {

    // A non-zero readCount wins over views: readCount 5 with views 12 gives 5, and readCount 0
    // with views 12 gives 12.
    val totalViews: Int
        get() {
            return if (readCount == 0) {
                views
            } else {
                readCount
            }
        }

    // Five content types count as video, and a null contentType gives false.
    val isVideo: Boolean
        get() {
            return contentType == AttachmentTypes.VIDEO ||
                contentType == AttachmentTypes.YOUTUBE ||
                contentType == AttachmentTypes.VIMEO ||
                contentType == AttachmentTypes.STREAM ||
                contentType == AttachmentTypes.EXTERNAL_RESOURCES
        }

    // Returns teacherFullName when it is set and otherwise falls back to fullName. The date and
    // image getters below use the same first-non-null rule.
    fun getTeacherName(): String? = teacherFullName ?: fullName

    fun getCreatedDate(): String? = created ?: publishDate

    fun getRightImageUrl(): String? = imgUrl ?: imageUrl

    // The cover falls back to attachmentUrl, not to either image field.
    fun getRightCoverImageUrl(): String? = coverImgUrl ?: attachmentUrl

    // YouTube, Vimeo and a type of "Scorm" are never downloadable. For any other item, a VIDEO
    // content type or an allowDownload of exactly "1" is enough, so a VIDEO with a null
    // allowDownload still passes.
    fun isDownloadable(): Boolean {
        return contentType != AttachmentTypes.YOUTUBE &&
            contentType != AttachmentTypes.VIMEO &&
            type != "Scorm" &&
            (allowDownload.equals("1") || contentType == AttachmentTypes.VIDEO)
    }

    // A null contentType matches none of the excluded types, so the result is true.
    fun isCacheFileNeeded(): Boolean {
        return contentType != AttachmentTypes.YOUTUBE &&
            contentType != AttachmentTypes.VIMEO &&
            contentType != AttachmentTypes.WEBSITE &&
            contentType != AttachmentTypes.IMAGE &&
            contentType != AttachmentTypes.PDF
    }

    fun rateValue(): Double = rate?.toDouble() ?: 0.0

    val isRatedValue: Boolean
        get() {
            // Either server flag is enough, and so is any non-zero rate.
            return isRate || isRated || rateValue() != 0.0
        }

    // Uses the same priority rule as totalViews: likesCount 3 gives 3, and likesCount 0 with
    // likeCount 7 gives 7.
    fun likeCountValue(): Int {
        return if (likesCount == 0) {
            likeCount
        } else {
            likesCount
        }
    }

    // Increments whichever counter totalViews reads at this moment, so totalViews rises by exactly
    // one. While readCount is 0, only views grows.
    fun increaseViewsCount() {
        if (readCount == 0) views++ else readCount++
    }

    // Returns a nullable Boolean: null when contentType is null, otherwise whether the type is
    // WEBSITE.
    fun isWebsiteType() = contentType?.let { it == AttachmentTypes.WEBSITE }

    fun canSaveOffline(): Boolean {
        // subAttachment must be non-null and empty, so a null list blocks offline saving just as a
        // non-empty one does. The role must be STUDENT or GUARDIAN.
        return contentType == AttachmentTypes.VIDEO && subAttachment != null && subAttachment.size == 0 &&
            (roleId == UserRole.STUDENT || roleId == UserRole.GUARDIAN)
    }

    val fileSizeInMB: String
        get() {
            // Uses integer division by 1000 and keeps the leading ". " text: a fileSize of 2500
            // gives ". 2 MB", and 999 gives ". 0 MB".
            return ". ${fileSize / ONE_THOUSAND} MB"
        }

    val publishDateWithoutTime: String
        get() {
            // Splits on a single space and keeps the first token, so "A B" gives "A".
            val publishDateOfDateTime = publishDate?.split(" ")
            return publishDateOfDateTime?.get(0).toString()
        }

    // Returns 0, meaning no special contents such as file descriptors are written.
    override fun describeContents() = 0

    // Every write here is matched by a read at the same position in createFromParcel. Adding,
    // removing or reordering a field on one side only shifts every later value.
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(id)
        writeString(originalFilename)
        writeString(attachmentTitle)
        // A nullable enum is written as a presence int, 0 for null and 1 for present, followed by
        // its name. The reader rebuilds it with valueOf, so renaming an enum constant breaks
        // parcels that were written earlier.
        contentType.let {
            if (it == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeString(it.name)
            }
        }
        writeString(attachmentType)
        writeString(type)
        writeString(teacherFullName)
        writeString(schoolName)
        writeString(courseTitle)
        writeString(title)
        writeString(levelTitle)
        writeInt(likesCount)
        writeInt(likeCount)
        writeInt(readCount)
        writeInt(views)
        writeInt(understandCount)
        writeString(created)
        writeString(publishDate)
        writeString(userId)
        writeString(description)
        writeString(courseId)
        writeInt(totalReactions)
        // Booleans travel as ints, 1 for true and 0 for false. The reader treats any non-zero
        // value as true.
        writeInt(if (liked) 1 else 0)
        writeInt(if (understand) 1 else 0)
        writeString(rate)
        writeString(imgUrl)
        writeInt(if (isRated) 1 else 0)
        writeInt(if (isRate) 1 else 0)
        writeInt(if (isBlocked) 1 else 0)
        writeString(blockMessage)
        writeString(imageUrl)
        writeString(attachmentUrl)
        writeString(myRate)
        writeString(streamUrl)
        writeString(fullName)
        writeString(allowDownload)
        backgroundColor.let {
            if (it == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeString(it.name)
            }
        }
        writeString(coverImgUrl)
        writeString(comments)
        writeInt(if (isDetailsExpanded) 1 else 0)
        writeString(uri)
        writeInt(fileSize)
        writeString(courseTitleEng)
        writeString(courseTitleAra)
        writeString(videoDurationAra)
        writeString(videoDurationEng)
        // The list is written as a presence flag, then its size, then each item through
        // SubAttachment.writeToParcel. The reader reads it back with SubAttachment.CREATOR, so the
        // two methods must agree.
        subAttachment.let {
            if (it == null) {
                writeInt(0)
            } else {
                writeInt(1)
                this.writeInt(it.size)
                it.forEach { item ->
                    item.writeToParcel(this, flags)
                }
            }
        }
        writeInt(if (hasMultiAttachment) 1 else 0)
        // An empty selection and position 0 stay distinct because the presence flag comes before
        // the value.
        selectedSubAttachmentPosition.let {
            if (it == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(it)
            }
        }
        // isSaved has three states: flag 0 means null, and flag 1 is followed by 1 for true or 0
        // for false.
        isSaved.let {
            if (it == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(if (it) 1 else 0)
            }
        }
        roleId.let {
            if (it == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeString(it.name)
            }
        }
    }

    companion object {
        /**
         * This is the divisor fileSizeInMB uses to turn fileSize into MB.
         */
        private const val ONE_THOUSAND = 1000

        @JvmField
        val CREATOR: Parcelable.Creator<Attachment> = object : Parcelable.Creator<Attachment> {

            override fun createFromParcel(source: Parcel) = with(source) {
                // The arguments are positional, so they must follow both the constructor order and
                // the write order. id uses readString()!!, which throws if no string was written.
                Attachment(
                    readString()!!,
                    readString(),
                    readString(),
                    if (readInt() == 0) null else AttachmentTypes.valueOf(readString()!!),
                    readString(),
                    readString(),
                    readString(),
                    readString(),
                    readString(),
                    readString(),
                    readString(),
                    readInt(),
                    readInt(),
                    readInt(),
                    readInt(),
                    readInt(),
                    readString(),
                    readString(),
                    readString(),
                    readString(),
                    readString(),
                    readInt(),
                    readInt() != 0,
                    readInt() != 0,
                    readString(),
                    readString(),
                    readInt() != 0,
                    readInt() != 0,
                    readInt() != 0,
                    readString(),
                    readString(),
                    readString(),
                    readString(),
                    readString(),
                    readString(),
                    readString(),
                    if (readInt() == 0) null else BackgroundColor.valueOf(readString()!!),
                    readString(),
                    readString(),
                    readInt() != 0,
                    readString(),
                    readInt(),
                    readString(),
                    readString(),
                    readString(),
                    readString(),
                    if (readInt() == 0) {
                        null
                    } else {
                        // The size comes before the items, so the loop knows how many
                        // SubAttachment records to consume.
                        val size = readInt()
                        val list = ArrayList<SubAttachment>(size)
                        repeat(size) {
                            list.add(SubAttachment.CREATOR.createFromParcel(this))
                        }
                        list
                    },
                    readInt() != 0,
                    if (readInt() == 0) null else readInt(),
                    if (readInt() == 0) null else readInt() != 0,
                    if (readInt() == 0) null else UserRole.valueOf(readString()!!)
                )
            }

            // Gives Parcel an array of the requested length with every slot null.
            override fun newArray(size: Int): Array<Attachment?> = arrayOfNulls(size)
        }
    }
}
