/*
 * Converts `Attachment` objects to and from JSON objects with Moshi, mapping each JSON key to one
 * constructor parameter. Reading walks the object once and dispatches each key by its index in a
 * fixed option table to a typed delegate adapter. It also records, in two bit masks, which
 * parameters were supplied. When every parameter tracked by the masks was supplied, it calls the
 * primary constructor; otherwise it calls Kotlin's synthetic defaults constructor through a cached
 * reflective lookup, so absent keys take the defaults declared on `Attachment`. Writing emits
 * every key in the same table order through the same delegates.
 */
package com.dratelin.data.models.digitallibrary

import com.dratelin.data.models.BackgroundColor
import com.dratelin.data.models.user.UserRole
import com.dratelin.data.moshi.rate.Rate
import com.dratelin.data.moshi.toint.ToInt
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Holds one delegate adapter per distinct value type and qualifier, all resolved from the Moshi
 * instance once at construction and reused for every read and write. The option table, the `when`
 * cases in `fromJson`, the mask bits and the `toJson` keys all follow the same 51-entry order, so
 * a new key has to be added to each of them at the same position.
 */
@Suppress("DuplicatedCode", "unused")
class AttachmentJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Attachment>() {

    /**
     * The index in this list is what `selectName` returns, and `fromJson` uses that index both as
     * the `when` case and as the mask bit. Indices 0 to 31 map to bits 0 to 31 of `mask1`, and 32
     * to 50 map to bits 0 to 18 of `mask0`. Reordering entries without changing the cases would
     * put values into the wrong parameters.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id",
        "original_filename",
        "attachment_title",
        "content_type",
        "attachment_type",
        "type",
        "teacher_full_name",
        "school_name",
        "course_title",
        "title",
        "level_title",
        "likes",
        "like_count",
        "read_count",
        "total_views",
        "understand_count",
        "created",
        "publish_date",
        "user_id",
        "description",
        "course_id",
        "total_reactions",
        "i_likes",
        "i_understand",
        "rate",
        "img_url",
        "i_rated",
        "i_rate",
        "is_blocked",
        "block_message",
        "image_url",
        "att_url",
        "my_rate",
        "stream_url",
        "full_name",
        "allow_download",
        "backgroundColor",
        "cover_img_url",
        "comments",
        "isDetailsExpanded",
        "uri",
        "file_size",
        "course_title_eng",
        "course_title_ara",
        "videoDurationAra",
        "videoDurationEng",
        "sub_attachment",
        "has_multi_attachment",
        "selectedSubAttachmentPosition",
        "isSaved",
        "roleId")

    /**
     * Non-null String adapter, used only for `id`. The third argument to `moshi.adapter` is the
     * property name Moshi reports if it cannot create the adapter.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "id")

    /**
     * Shared by every nullable String key except `rate`; a JSON null reads as null instead of
     * throwing.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "originalFilename")

    /**
     * Reads and writes the `AttachmentTypes` value under `content_type`; a JSON null yields null.
     */
    private val nullableAttachmentTypesAdapter: JsonAdapter<AttachmentTypes?> =
        moshi.adapter(AttachmentTypes::class.java, emptySet(), "contentType")

    /**
     * The adapter the Moshi instance provides for Int under the `ToInt` qualifier. It handles
     * `likes`, `like_count`, `read_count`, `total_views`, `understand_count` and `total_reactions`
     * in both directions, while `file_size` goes through the unqualified `intAdapter`.
     */
    private val intAtToIntAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.java, setOf(ToInt()), "likesCount")

    /**
     * Primitive Boolean adapter for the non-null flags; `fromJson` throws through
     * `Util.unexpectedNull` if it ever yields null.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
        "liked")

    /**
     * String adapter qualified with `Rate`, used only for the `rate` key in both directions;
     * `my_rate` goes through the plain nullable String adapter.
     */
    private val nullableStringAtRateAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, setOf(Rate()),
        "rate")

    private val nullableBackgroundColorAdapter: JsonAdapter<BackgroundColor?> =
        moshi.adapter(BackgroundColor::class.java, emptySet(), "backgroundColor")

    /**
     * Unqualified primitive Int adapter, used only for `file_size`.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "fileSize")

    /**
     * `MutableList` resolves to `java.util.List` at runtime, so this reads a JSON array of
     * `SubAttachment` objects and writes any `List<SubAttachment>`.
     */
    private val nullableMutableListOfSubAttachmentAdapter: JsonAdapter<List<SubAttachment>?> =
        moshi.adapter(Types.newParameterizedType(MutableList::class.java, SubAttachment::class.java), emptySet(),
            "subAttachment")

    /**
     * Built from the boxed Integer class rather than the primitive, so a JSON null is accepted and
     * stored as null.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
        "selectedSubAttachmentPosition")

    /**
     * Boxed Boolean, so unlike the primitive flags a JSON null for `isSaved` is stored as null
     * rather than rejected.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(),
        "isSaved")

    private val nullableUserRoleAdapter: JsonAdapter<UserRole?> = moshi.adapter(UserRole::class.java, emptySet(),
        "roleId")

    @Volatile
    private var constructorRef: Constructor<Attachment>? = null

    /**
     * Returns `GeneratedJsonAdapter(Attachment)`; 32 is only the initial buffer capacity.
     */
    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("Attachment").append(')')
    }

    /**
     * Reads one JSON object into an `Attachment`. Each recognized key is decoded into a local and
     * clears its bit in `mask1` or `mask0`; unknown keys are skipped. A repeated key overwrites
     * the earlier value and leaves its bit cleared. A JSON null for a non-null key throws
     * `JsonDataException` naming the property, the key and the reader path. After `endObject`, the
     * mask check picks either the direct constructor or the reflective defaults constructor.
     */
    override fun fromJson(reader: JsonReader): Attachment {
        // Primitive locals start at false or 0 only as placeholders. If their key is absent, their
        // mask bit stays set and the defaults constructor substitutes `Attachment`'s default for
        // that parameter.
        var liked = false
        var isRated = false
        var isRate = false
        var isBlocked = false
        var isDetailsExpanded = false
        var hasMultiAttachment = false
        var understand = false
        var likesCount = 0
        var likeCount = 0
        var readCount = 0
        var views = 0
        var understandCount = 0
        var totalReactions = 0
        var fileSize = 0
        // Each cleared bit marks a parameter read from JSON; set bits fall back to the constructor default.
        var mask0 = -1
        // Both masks start at -1, with all 32 bits set, before anything is read. `mask1` tracks
        // options 0 to 31 and `mask0` tracks options 32 to 50, and `newInstance` receives them in
        // that order, `mask1` first.
        var mask1 = -1
        // Reference-typed locals start as null. `id` stays null when its key is missing, a case
        // that only the reflective branch handles, because there bit 0 remains set.
        var id: String? = null
        var originalFilename: String? = null
        var attachmentTitle: String? = null
        var contentType: AttachmentTypes? = null
        var attachmentType: String? = null
        var type: String? = null
        var teacherFullName: String? = null
        var schoolName: String? = null
        var courseTitle: String? = null
        var title: String? = null
        var levelTitle: String? = null
        var created: String? = null
        var publishDate: String? = null
        var userId: String? = null
        var description: String? = null
        var courseId: String? = null
        var rate: String? = null
        var imgUrl: String? = null
        var blockMessage: String? = null
        var imageUrl: String? = null
        var attachmentUrl: String? = null
        var myRate: String? = null
        var streamUrl: String? = null
        var fullName: String? = null
        var allowDownload: String? = null
        var backgroundColor: BackgroundColor? = null
        var coverImgUrl: String? = null
        var comments: String? = null
        var uri: String? = null
        var courseTitleEng: String? = null
        var courseTitleAra: String? = null
        var videoDurationAra: String? = null
        var videoDurationEng: String? = null
        var subAttachment: List<SubAttachment>? = null
        var selectedSubAttachmentPosition: Int? = null
        var isSaved: Boolean? = null
        var roleId: UserRole? = null
        // Fails unless the next token begins a JSON object; the loop below then reads names until
        // the closing brace.
        reader.beginObject()

        // Runs once per name in the object, so the order of keys in the JSON does not matter.
        while (reader.hasNext()) {
            // `selectName` compares the next name against `options` and returns its index, or -1
            // when nothing matches, in which case the name is left unconsumed.
            when (reader.selectName(this.options)) {
                -1 -> {
                    // Both calls are needed: `skipName` drops the unmatched key and `skipValue`
                    // drops its whole value, including any nested object or array.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // `id` is the only String read with the non-null adapter, so a JSON null here
                    // throws rather than storing null.
                    id = this.stringAdapter.fromJson(reader)
                    if (id == null) {
                        throw Util.unexpectedNull("id", "id", reader)
                    }

                    // -2 has every bit set except bit 0, so this clears option 0's bit. Each later
                    // case clears bit n with -(2^n)-1; for example, option 3 uses -9, which is ~8,
                    // to clear bit 3.
                    mask1 = mask1 and -2
                }

                1 -> {
                    // For nullable keys an explicit JSON null still clears the bit, so null is
                    // passed to the constructor in place of any default. An absent key keeps its
                    // bit set and gets the default instead.
                    originalFilename = this.nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 and -3
                }

                2 -> {
                    attachmentTitle = this.nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 and -5
                }

                3 -> {
                    contentType = this.nullableAttachmentTypesAdapter.fromJson(reader)
                    mask1 = mask1 and -9
                }

                4 -> {
                    attachmentType = this.nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 and -17
                }

                5 -> {
                    type = this.nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 and -33
                }

                6 -> {
                    teacherFullName = this.nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 and -65
                }

                7 -> {
                    schoolName = this.nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 and -129
                }

                8 -> {
                    courseTitle = this.nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 and -257
                }

                9 -> {
                    title = this.nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 and -513
                }

                10 -> {
                    levelTitle = this.nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 and -1025
                }

                11 -> {
                    // The `ToInt`-qualified adapter decodes `likes`. If it returns null, the elvis
                    // throws `JsonDataException` with property `likesCount` and key `likes`. The
                    // other count keys follow the same pattern into their own locals.
                    likesCount = this.intAtToIntAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("likesCount", "likes", reader)
                    mask1 = mask1 and -2049
                }

                12 -> {
                    likeCount = this.intAtToIntAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("likeCount", "like_count", reader)
                    mask1 = mask1 and -4097
                }

                13 -> {
                    readCount = this.intAtToIntAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("readCount", "read_count", reader)
                    mask1 = mask1 and -8193
                }

                14 -> {
                    views = this.intAtToIntAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("views", "total_views", reader)
                    mask1 = mask1 and -16385
                }

                15 -> {
                    understandCount = this.intAtToIntAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("understandCount", "understand_count", reader)
                    mask1 = mask1 and -32769
                }

                16 -> {
                    created = this.nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 and -65537
                }

                17 -> {
                    publishDate = this.nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 and -131073
                }

                18 -> {
                    userId = this.nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 and -262145
                }

                19 -> {
                    description = this.nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 and -524289
                }

                20 -> {
                    courseId = this.nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 and -1048577
                }

                21 -> {
                    totalReactions = this.intAtToIntAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("totalReactions", "total_reactions", reader)
                    mask1 = mask1 and -2097153
                }

                22 -> {
                    // `i_likes` must be a non-null boolean; `liked` keeps its false placeholder
                    // only if the key never appears.
                    liked = this.booleanAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("liked", "i_likes", reader)
                    mask1 = mask1 and -4194305
                }

                23 -> {
                    understand = this.booleanAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("understand", "i_understand", reader)
                    mask1 = mask1 and -8388609
                }

                // Unlike every other case, `rate` does not clear a mask bit, so bit 24 of `mask1`
                // stays set whether or not the key appears. The constant 16777216 (1 shl 24) in
                // the completeness check below expects exactly that bit.
                24 -> rate = this.nullableStringAtRateAdapter.fromJson(reader)
                25 -> {
                    imgUrl = this.nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 and -33554433
                }

                26 -> {
                    isRated = this.booleanAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("isRated", "i_rated", reader)

                    mask1 = mask1 and -67108865
                }

                27 -> {
                    // `i_rate` and `i_rated` are separate keys filling `isRate` and `isRated`
                    // respectively.
                    isRate = this.booleanAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("isRate", "i_rate", reader)

                    mask1 = mask1 and -134217729
                }

                28 -> {
                    isBlocked = this.booleanAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("isBlocked", "is_blocked", reader)

                    mask1 = mask1 and -268435457
                }

                29 -> {
                    blockMessage = this.nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 and -536870913
                }

                30 -> {
                    imageUrl = this.nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 and -1073741825
                }

                31 -> {
                    attachmentUrl = this.nullableStringAdapter.fromJson(reader)
                    // `Integer.MAX_VALUE` has every bit set except the sign bit, so this clears
                    // bit 31, the last bit of `mask1`.
                    mask1 = mask1 and Integer.MAX_VALUE
                }

                32 -> {
                    myRate = this.nullableStringAdapter.fromJson(reader)
                    // Options from 32 on use `mask0`, where option n clears bit n - 32; `my_rate`
                    // is option 32 and clears bit 0 with -2.
                    mask0 = mask0 and -2
                }

                33 -> {
                    streamUrl = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and -3
                }

                34 -> {
                    fullName = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and -5
                }

                35 -> {
                    allowDownload = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and -9
                }

                36 -> {
                    backgroundColor = this.nullableBackgroundColorAdapter.fromJson(reader)
                    mask0 = mask0 and -17
                }

                37 -> {
                    coverImgUrl = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and -33
                }

                38 -> {
                    comments = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and -65
                }

                39 -> {
                    isDetailsExpanded = this.booleanAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("isDetailsExpanded", "isDetailsExpanded", reader)

                    mask0 = mask0 and -129
                }

                40 -> {
                    uri = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and -257
                }

                41 -> {
                    // Option 41 maps to bit 9 of `mask0`, hence -513, which is ~512. The value
                    // comes from the unqualified Int adapter and must not be null.
                    fileSize = this.intAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("fileSize", "file_size", reader)
                    mask0 = mask0 and -513
                }

                42 -> {
                    courseTitleEng = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and -1025
                }

                43 -> {
                    courseTitleAra = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and -2049
                }

                44 -> {
                    videoDurationAra = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and -4097
                }

                45 -> {
                    videoDurationEng = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and -8193
                }

                46 -> {
                    // A JSON null leaves `subAttachment` null while still clearing bit 14, so null
                    // is passed explicitly rather than the declared default.
                    subAttachment = this.nullableMutableListOfSubAttachmentAdapter.fromJson(reader)
                    mask0 = mask0 and -16385
                }

                47 -> {
                    hasMultiAttachment = this.booleanAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("hasMultiAttachment", "has_multi_attachment", reader)

                    mask0 = mask0 and -32769
                }

                48 -> {
                    // Option 48 is bit 16 of `mask0` (-65537 is ~65536); null is an accepted value
                    // here.
                    selectedSubAttachmentPosition = this.nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and -65537
                }

                49 -> {
                    isSaved = this.nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and -131073
                }

                50 -> {
                    // `roleId` is the last option, at bit 18 of `mask0`; a further key would
                    // become option 51 at bit 19, which would change the `mask0` constant in the
                    // completeness check.
                    roleId = this.nullableUserRoleAdapter.fromJson(reader)
                    mask0 = mask0 and -262145
                }
            }
        }

        // Reached only after `hasNext` reports no more names; this consumes the closing brace so
        // the reader sits just past this object.
        reader.endObject()
        // Every defaulted parameter was present, so the primary constructor can be used directly.
        if (mask1 == 16777216 && mask0 == -524288) {
            Attachment.CREATOR
            // `id as String` holds here because bit 0 is cleared only after the non-null check on
            // `id` has passed.
            return Attachment(
                id as String,
                originalFilename,
                attachmentTitle,
                contentType,
                attachmentType,
                type,
                teacherFullName,
                schoolName,
                courseTitle,
                title,
                levelTitle,
                likesCount,
                likeCount,
                readCount,
                views,
                understandCount,
                created,
                publishDate,
                userId,
                description,
                courseId,
                totalReactions,
                liked,
                understand,
                rate,
                imgUrl,
                isRated,
                isRate,
                isBlocked,
                blockMessage,
                imageUrl,
                attachmentUrl,
                myRate,
                streamUrl,
                fullName,
                allowDownload,
                backgroundColor,
                coverImgUrl,
                comments,
                isDetailsExpanded,
                uri,
                fileSize,
                courseTitleEng,
                courseTitleAra,
                videoDurationAra,
                videoDurationEng,
                subAttachment,
                hasMultiAttachment,
                selectedSubAttachmentPosition,
                isSaved,
                roleId
            )
        } else {
            // Looks up the constructor Kotlin generates for default arguments: the 51 parameter
            // types in declaration order, then two Int masks, then the `DefaultConstructorMarker`
            // class. Nullable Int and Boolean parameters appear as boxed types and non-null ones
            // as primitives. The list must match `Attachment`'s JVM signature exactly, or
            // `getDeclaredConstructor` throws `NoSuchMethodException`.
            val localConstructor: Constructor<Attachment> = this.constructorRef
                ?: Attachment::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    AttachmentTypes::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.java,
                    Int::class.java,
                    Int::class.java,
                    Int::class.java,
                    Int::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.java,
                    Boolean::class.java,
                    Boolean::class.java,
                    String::class.java,
                    String::class.java,
                    Boolean::class.java,
                    Boolean::class.java,
                    Boolean::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    BackgroundColor::class.java,
                    String::class.java,
                    String::class.java,
                    Boolean::class.java,
                    String::class.java,
                    Int::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    MutableList::class.java,
                    Boolean::class.java,
                    Int::class.javaObjectType,
                    Boolean::class.javaObjectType,
                    UserRole::class.java,
                    Int::class.java,
                    Int::class.java,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }

            // Primitive locals are boxed into the varargs array. The synthetic constructor
            // replaces each argument whose bit is still set with its default and keeps the passed
            // value otherwise. The final null fills the marker parameter, which only distinguishes
            // this signature. Exceptions thrown inside `Attachment`'s constructor arrive wrapped
            // in `InvocationTargetException`.
            return localConstructor.newInstance(id,
                originalFilename,
                attachmentTitle,
                contentType,
                attachmentType,
                type,
                teacherFullName,
                schoolName,
                courseTitle,
                title,
                levelTitle,
                likesCount,
                likeCount,
                readCount,
                views,
                understandCount,
                created,
                publishDate,
                userId,
                description,
                courseId,
                totalReactions,
                liked,
                understand,
                rate,
                imgUrl,
                isRated,
                isRate,
                isBlocked,
                blockMessage,
                imageUrl,
                attachmentUrl,
                myRate,
                streamUrl,
                fullName,
                allowDownload,
                backgroundColor,
                coverImgUrl,
                comments,
                isDetailsExpanded,
                uri,
                fileSize,
                courseTitleEng,
                courseTitleAra,
                videoDurationAra,
                videoDurationEng,
                subAttachment,
                hasMultiAttachment,
                selectedSubAttachmentPosition,
                isSaved,
                roleId,
                mask1,
                mask0,
                null)
        }
    }

    /**
     * Writes `value_` as one JSON object with all 51 keys in option-table order, each through the
     * same delegate used for reading, so the key names match what `fromJson` selects. Whether keys
     * holding null appear in the output depends on the writer's `serializeNulls` setting.
     */
    override fun toJson(writer: JsonWriter, value_: Attachment?) {
        if (value_ == null) {
            // A null `Attachment` is rejected here; wrapping this adapter with `nullSafe()` writes
            // JSON null before this method is reached.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        } else {
            writer.beginObject()
            // Each `name` call must be followed by exactly one value write; a skipped or doubled
            // value would make the writer throw `IllegalStateException`.
            writer.name("id")
            this.stringAdapter.toJson(writer, value_.id)
            writer.name("original_filename")
            this.nullableStringAdapter.toJson(writer, value_.originalFilename)
            writer.name("attachment_title")
            this.nullableStringAdapter.toJson(writer, value_.attachmentTitle)
            writer.name("content_type")
            this.nullableAttachmentTypesAdapter.toJson(writer, value_.contentType)
            writer.name("attachment_type")
            this.nullableStringAdapter.toJson(writer, value_.attachmentType)
            writer.name("type")
            this.nullableStringAdapter.toJson(writer, value_.type)
            writer.name("teacher_full_name")
            this.nullableStringAdapter.toJson(writer, value_.teacherFullName)
            writer.name("school_name")
            this.nullableStringAdapter.toJson(writer, value_.schoolName)
            writer.name("course_title")
            this.nullableStringAdapter.toJson(writer, value_.courseTitle)
            writer.name("title")
            this.nullableStringAdapter.toJson(writer, value_.title)
            writer.name("level_title")
            this.nullableStringAdapter.toJson(writer, value_.levelTitle)
            writer.name("likes")
            // Count fields are written through the `ToInt`-qualified adapter, mirroring how
            // `fromJson` reads them.
            this.intAtToIntAdapter.toJson(writer, value_.likesCount)
            writer.name("like_count")
            this.intAtToIntAdapter.toJson(writer, value_.likeCount)
            writer.name("read_count")
            this.intAtToIntAdapter.toJson(writer, value_.readCount)
            writer.name("total_views")
            this.intAtToIntAdapter.toJson(writer, value_.views)
            writer.name("understand_count")
            this.intAtToIntAdapter.toJson(writer, value_.understandCount)
            writer.name("created")
            this.nullableStringAdapter.toJson(writer, value_.created)
            writer.name("publish_date")
            this.nullableStringAdapter.toJson(writer, value_.publishDate)
            writer.name("user_id")
            this.nullableStringAdapter.toJson(writer, value_.userId)
            writer.name("description")
            this.nullableStringAdapter.toJson(writer, value_.description)
            writer.name("course_id")
            this.nullableStringAdapter.toJson(writer, value_.courseId)
            writer.name("total_reactions")
            this.intAtToIntAdapter.toJson(writer, value_.totalReactions)
            writer.name("i_likes")
            this.booleanAdapter.toJson(writer, value_.liked)
            writer.name("i_understand")
            this.booleanAdapter.toJson(writer,  value_.understand)
            writer.name("rate")
            // `rate` is written through the `Rate`-qualified adapter, matching the read side.
            this.nullableStringAtRateAdapter.toJson(writer, value_.rate)
            writer.name("img_url")
            this.nullableStringAdapter.toJson(writer, value_.imgUrl)
            writer.name("i_rated")
            this.booleanAdapter.toJson(writer,  value_.isRated)
            writer.name("i_rate")
            this.booleanAdapter.toJson(writer,  value_.isRate)
            writer.name("is_blocked")
            this.booleanAdapter.toJson(writer,  value_.isBlocked)
            writer.name("block_message")
            this.nullableStringAdapter.toJson(writer, value_.blockMessage)
            writer.name("image_url")
            this.nullableStringAdapter.toJson(writer, value_.imageUrl)
            writer.name("att_url")
            this.nullableStringAdapter.toJson(writer, value_.attachmentUrl)
            writer.name("my_rate")
            this.nullableStringAdapter.toJson(writer, value_.myRate)
            writer.name("stream_url")
            this.nullableStringAdapter.toJson(writer, value_.streamUrl)
            writer.name("full_name")
            this.nullableStringAdapter.toJson(writer, value_.fullName)
            writer.name("allow_download")
            this.nullableStringAdapter.toJson(writer, value_.allowDownload)
            writer.name("backgroundColor")
            this.nullableBackgroundColorAdapter.toJson(writer, value_.backgroundColor)
            writer.name("cover_img_url")
            this.nullableStringAdapter.toJson(writer, value_.coverImgUrl)
            writer.name("comments")
            this.nullableStringAdapter.toJson(writer, value_.comments)
            writer.name("isDetailsExpanded")
            this.booleanAdapter.toJson(writer,  value_.isDetailsExpanded)
            writer.name("uri")
            this.nullableStringAdapter.toJson(writer, value_.uri)
            writer.name("file_size")
            // `file_size` is written with the unqualified Int adapter, unlike the count fields
            // above.
            this.intAdapter.toJson(writer, value_.fileSize)
            writer.name("course_title_eng")
            this.nullableStringAdapter.toJson(writer, value_.courseTitleEng)
            writer.name("course_title_ara")
            this.nullableStringAdapter.toJson(writer, value_.courseTitleAra)
            writer.name("videoDurationAra")
            this.nullableStringAdapter.toJson(writer, value_.videoDurationAra)
            writer.name("videoDurationEng")
            this.nullableStringAdapter.toJson(writer, value_.videoDurationEng)
            writer.name("sub_attachment")
            // A null list is written as JSON null, subject to `serializeNulls`.
            this.nullableMutableListOfSubAttachmentAdapter.toJson(writer, value_.subAttachment)
            writer.name("has_multi_attachment")
            this.booleanAdapter.toJson(writer,  value_.hasMultiAttachment)
            writer.name("selectedSubAttachmentPosition")
            this.nullableIntAdapter.toJson(writer, value_.selectedSubAttachmentPosition)
            writer.name("isSaved")
            // `isSaved` and `selectedSubAttachmentPosition` use boxed adapters, so their null
            // values pass through instead of throwing.
            this.nullableBooleanAdapter.toJson(writer, value_.isSaved)
            writer.name("roleId")
            this.nullableUserRoleAdapter.toJson(writer, value_.roleId)
            writer.endObject()
        }
    }

}
