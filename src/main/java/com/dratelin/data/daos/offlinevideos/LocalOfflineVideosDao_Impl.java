/*
 * Stores downloaded video attachments in the SQLite table offline_video through Room, and reads
 * them back as Kotlin Flows. The three writes (insertVideo, deleteVideo, deleteAllVideos) are
 * suspend functions, and each runs one statement inside a transaction on Room's coroutine
 * executor. Each read builds a pooled query once, binds its argument and gives Room a Callable
 * that Room runs again whenever offline_video changes. Each run maps every cursor row, column by
 * column, into a new Attachment. Enum columns are stored as their constant names through the
 * private switch helpers, while the sub-attachment list and the user role go through the two
 * converter objects held in fields.
 */
package com.dratelin.data.daos.offlinevideos;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.dratelin.data.database.converters.SubAttachmentListConverter;
import com.dratelin.data.database.converters.UserRoleConverter;
import com.dratelin.data.models.BackgroundColor;
import com.dratelin.data.models.digitallibrary.Attachment;
import com.dratelin.data.models.digitallibrary.AttachmentTypes;
import com.dratelin.data.models.digitallibrary.SubAttachment;
import com.dratelin.data.models.user.UserRole;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

/**
 * Implements LocalOfflineVideosDao over a single RoomDatabase. The insert adapter, both delete
 * statements and both converters are created once per instance and shared by every method call on
 * it. The insert column list, the bind positions and the order of the Attachment constructor
 * arguments must stay aligned across the insert and all three row readers.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class LocalOfflineVideosDao_Impl implements LocalOfflineVideosDao {
  // Database that every query, transaction and shared statement in this class runs against. Its
  // invalidation tracker is what makes the Flows returned by the read methods emit again after a
  // write.
  private final RoomDatabase __db;

  // Holds the INSERT OR REPLACE statement together with the binder that copies one Attachment into
  // its 51 placeholders. Only insertVideo uses it.
  private final EntityInsertionAdapter<Attachment> __insertionAdapterOfAttachment;

  // Reusable statement for deleting one row by id. Each caller must acquire it and release it in a
  // finally block, so that the shared instance is handed back even when the delete throws.
  private final SharedSQLiteStatement __preparedStmtOfDeleteVideo;

  // Reusable statement that empties the whole table. It takes no arguments, so nothing is bound
  // before it runs.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllVideos;

  // Converts the sub-attachment list to and from a single text column. The same instance serves
  // the insert binder and every row reader, so whatever format it writes is the format it must
  // read back.
  private final SubAttachmentListConverter __subAttachmentListConverter = new SubAttachmentListConverter();

  // Converts the role value to and from the string stored in the roleId column. It is used both
  // when binding an insert and when reading rows.
  private final UserRoleConverter __userRoleConverter = new UserRoleConverter();

  // Wires the insert adapter and the two delete statements to the given database. Each supplies
  // its SQL through createQuery, which the Room base classes call when they need the statement.
  // The database must therefore be the one that owns the offline_video table.
  public LocalOfflineVideosDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAttachment = new EntityInsertionAdapter<Attachment>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means that when a new row clashes with a stored row on a unique or primary
        // key, SQLite deletes the old row and inserts the new one, so the insert overwrites
        // instead of failing. The 51 column names here fix what each placeholder means: the first
        // question mark is id, the last is roleId, and bind below fills them in exactly this
        // order.
        return "INSERT OR REPLACE INTO `offline_video` (`id`,`originalFilename`,`attachmentTitle`,`contentType`,`attachmentType`,`type`,`teacherFullName`,`schoolName`,`courseTitle`,`title`,`levelTitle`,`likesCount`,`likeCount`,`readCount`,`views`,`understandCount`,`created`,`publishDate`,`userId`,`description`,`courseId`,`totalReactions`,`liked`,`understand`,`rate`,`imgUrl`,`isRated`,`isRate`,`isBlocked`,`blockMessage`,`imageUrl`,`attachmentUrl`,`myRate`,`streamUrl`,`fullName`,`allowDownload`,`backgroundColor`,`coverImgUrl`,`comments`,`isDetailsExpanded`,`uri`,`fileSize`,`courseTitleEng`,`courseTitleAra`,`videoDurationAra`,`videoDurationEng`,`subAttachment`,`hasMultiAttachment`,`selectedSubAttachmentPosition`,`isSaved`,`roleId`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Attachment value) {
        // Every nullable String field follows this pattern: SQL NULL when the getter returns null,
        // otherwise the text itself, stored unchanged.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getOriginalFilename() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getOriginalFilename());
        }
        if (value.getAttachmentTitle() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getAttachmentTitle());
        }
        // The enum is stored as its constant name through __AttachmentTypes_enumToString, so VIDEO
        // is written as the text "VIDEO". A constant that the helper does not list makes this
        // insert throw IllegalArgumentException.
        if (value.getContentType() == null) {
          stmt.bindNull(4);
        } else {
          String _tmp;
          _tmp = __AttachmentTypes_enumToString(value.getContentType());
          stmt.bindString(4, _tmp);
        }
        if (value.getAttachmentType() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getAttachmentType());
        }
        if (value.getType() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getType());
        }
        if (value.getTeacherFullName() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getTeacherFullName());
        }
        if (value.getSchoolName() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getSchoolName());
        }
        if (value.getCourseTitle() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getCourseTitle());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getTitle());
        }
        if (value.getLevelTitle() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getLevelTitle());
        }
        // The counters are primitive ints, bound with bindLong and no null branch, so these
        // columns are never written as NULL by this class.
        stmt.bindLong(12, value.getLikesCount());
        stmt.bindLong(13, value.getLikeCount());
        stmt.bindLong(14, value.getReadCount());
        stmt.bindLong(15, value.getViews());
        stmt.bindLong(16, value.getUnderstandCount());
        // created and publishDate are plain strings, stored verbatim. No date parsing or
        // formatting happens here, so the stored format is whatever the Attachment already holds.
        if (value.getCreated() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getCreated());
        }
        if (value.getPublishDate() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getPublishDate());
        }
        if (value.getUserId() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getUserId());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getDescription());
        }
        if (value.getCourseId() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getCourseId());
        }
        stmt.bindLong(22, value.getTotalReactions());
        final int _tmp_1;
        // SQLite has no boolean type, so true is stored as 1 and false as 0. The readers below
        // turn any non-zero value back into true.
        _tmp_1 = value.getLiked() ? 1 : 0;
        stmt.bindLong(23, _tmp_1);
        final int _tmp_2;
        _tmp_2 = value.getUnderstand() ? 1 : 0;
        stmt.bindLong(24, _tmp_2);
        if (value.getRate() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getRate());
        }
        if (value.getImgUrl() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.getImgUrl());
        }
        final int _tmp_3;
        _tmp_3 = value.isRated() ? 1 : 0;
        stmt.bindLong(27, _tmp_3);
        final int _tmp_4;
        _tmp_4 = value.isRate() ? 1 : 0;
        stmt.bindLong(28, _tmp_4);
        final int _tmp_5;
        _tmp_5 = value.isBlocked() ? 1 : 0;
        stmt.bindLong(29, _tmp_5);
        if (value.getBlockMessage() == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindString(30, value.getBlockMessage());
        }
        if (value.getImageUrl() == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindString(31, value.getImageUrl());
        }
        if (value.getAttachmentUrl() == null) {
          stmt.bindNull(32);
        } else {
          stmt.bindString(32, value.getAttachmentUrl());
        }
        if (value.getMyRate() == null) {
          stmt.bindNull(33);
        } else {
          stmt.bindString(33, value.getMyRate());
        }
        if (value.getStreamUrl() == null) {
          stmt.bindNull(34);
        } else {
          stmt.bindString(34, value.getStreamUrl());
        }
        if (value.getFullName() == null) {
          stmt.bindNull(35);
        } else {
          stmt.bindString(35, value.getFullName());
        }
        // allowDownload is a String, not a boolean, so it keeps its text value and may be NULL,
        // unlike the real flag columns.
        if (value.getAllowDownload() == null) {
          stmt.bindNull(36);
        } else {
          stmt.bindString(36, value.getAllowDownload());
        }
        // The background colour is stored by constant name through __BackgroundColor_enumToString,
        // for example PURPLE as "PURPLE", or as NULL when there is none.
        if (value.getBackgroundColor() == null) {
          stmt.bindNull(37);
        } else {
          String _tmp_6;
          _tmp_6 = __BackgroundColor_enumToString(value.getBackgroundColor());
          stmt.bindString(37, _tmp_6);
        }
        if (value.getCoverImgUrl() == null) {
          stmt.bindNull(38);
        } else {
          stmt.bindString(38, value.getCoverImgUrl());
        }
        if (value.getComments() == null) {
          stmt.bindNull(39);
        } else {
          stmt.bindString(39, value.getComments());
        }
        final int _tmp_7;
        _tmp_7 = value.isDetailsExpanded() ? 1 : 0;
        stmt.bindLong(40, _tmp_7);
        if (value.getUri() == null) {
          stmt.bindNull(41);
        } else {
          stmt.bindString(41, value.getUri());
        }
        // fileSize is a primitive value, bound as a long integer without a null branch.
        stmt.bindLong(42, value.getFileSize());
        if (value.getCourseTitleEng() == null) {
          stmt.bindNull(43);
        } else {
          stmt.bindString(43, value.getCourseTitleEng());
        }
        if (value.getCourseTitleAra() == null) {
          stmt.bindNull(44);
        } else {
          stmt.bindString(44, value.getCourseTitleAra());
        }
        if (value.getVideoDurationAra() == null) {
          stmt.bindNull(45);
        } else {
          stmt.bindString(45, value.getVideoDurationAra());
        }
        if (value.getVideoDurationEng() == null) {
          stmt.bindNull(46);
        } else {
          stmt.bindString(46, value.getVideoDurationEng());
        }
        // The converter is called even when the list is null. Its own result decides between NULL
        // and text, so how a null or empty list looks on disk is decided entirely by
        // SubAttachmentListConverter.
        final String _tmp_8 = __subAttachmentListConverter.fromSubAttachmentList(value.getSubAttachment());
        if (_tmp_8 == null) {
          stmt.bindNull(47);
        } else {
          stmt.bindString(47, _tmp_8);
        }
        final int _tmp_9;
        // hasMultiAttachment is a primitive flag, so it is always written as 1 or 0 and never as
        // NULL.
        _tmp_9 = value.getHasMultiAttachment() ? 1 : 0;
        stmt.bindLong(48, _tmp_9);
        // selectedSubAttachmentPosition is a nullable Integer. When absent it is stored as NULL;
        // otherwise it is unboxed and stored as a number, so position 2 is written as 2.
        if (value.getSelectedSubAttachmentPosition() == null) {
          stmt.bindNull(49);
        } else {
          stmt.bindLong(49, value.getSelectedSubAttachmentPosition());
        }
        // isSaved is a nullable Boolean, so three states survive the round trip: null as NULL,
        // true as 1 and false as 0. If null were folded into 0 here, the readers would return
        // false where the caller had stored null.
        final Integer _tmp_10;
        if (value.isSaved() == null) {
          _tmp_10 = null;
        } else {
          _tmp_10 = value.isSaved() ? 1 : 0;
        }
        if (_tmp_10 == null) {
          stmt.bindNull(50);
        } else {
          stmt.bindLong(50, _tmp_10);
        }
        // The role goes through UserRoleConverter.fromRole, and the converter's output, not the
        // role itself, decides whether the column gets NULL or text.
        final String _tmp_11 = __userRoleConverter.fromRole(value.getRoleId());
        if (_tmp_11 == null) {
          stmt.bindNull(51);
        } else {
          stmt.bindString(51, _tmp_11);
        }
      }
    };
    this.__preparedStmtOfDeleteVideo = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The single placeholder is bound on each call in deleteVideo; createQuery only supplies
        // the text.
        final String _query = "DELETE FROM offline_video WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllVideos = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Has no WHERE clause, so every row in offline_video is removed.
        final String _query = "DELETE FROM offline_video";
        return _query;
      }
    };
  }

  // Suspends until the attachment is written. CoroutinesRoom.execute runs the Callable off the
  // caller's thread, and the true argument marks the work as transactional. The Object return type
  // follows Kotlin's suspend convention of returning either the result or a suspension marker
  // through the Continuation.
  @Override
  public Object insertVideo(final Attachment attachment, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The explicit transaction commits only if setTransactionSuccessful is reached. If insert
        // throws, endTransaction in the finally block rolls back and the exception reaches the
        // suspended caller.
        __db.beginTransaction();
        try {
          // The adapter acquires its shared statement, calls bind with this attachment, runs the
          // insert and then releases the statement.
          __insertionAdapterOfAttachment.insert(attachment);
          __db.setTransactionSuccessful();
          // Unit.INSTANCE is the Kotlin Unit value that the suspend signature expects as its
          // result.
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Removes the row whose id equals the argument. A null id is bound as NULL, and because id =
  // NULL is never true in SQL, such a call deletes nothing. An id that matches no row is also a
  // silent no-op, not an error.
  @Override
  public Object deleteVideo(final String id, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // acquire hands out the shared statement, so the matching release in the finally block
        // must run on every path, including a failed delete.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteVideo.acquire();
        int _argIndex = 1;
        if (id == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, id);
        }
        // The id is bound before the transaction begins, and only the execution runs inside it. A
        // failure before setTransactionSuccessful leaves the table unchanged.
        __db.beginTransaction();
        try {
          // The number of deleted rows returned by executeUpdateDelete is discarded. Callers learn
          // only whether the call succeeded or threw.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          // Placed in the same finally block as endTransaction, so the statement is returned on
          // both the success path and the failure path.
          __preparedStmtOfDeleteVideo.release(_stmt);
        }
      }
    }, continuation);
  }

  // Empties offline_video in one transaction. Open Flows from the read methods then run again and
  // see an empty table: getVideo emits null, getAllVideos and getVideosPerCourse emit empty lists,
  // and getVideosIds emits an empty list.
  @Override
  public Object deleteAllVideos(final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Acquired before the transaction begins and released after it ends, in the same order as
        // deleteVideo, so the shared statement is never left checked out.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllVideos.acquire();
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteAllVideos.release(_stmt);
        }
      }
    }, continuation);
  }

  // Returns a Flow that emits the row with the given id, or null when no such row exists, and
  // emits again after each write to offline_video. The id is bound once, when this method runs,
  // and every emission executes that same bound statement.
  @Override
  public Flow<Attachment> getVideo(final String id) {
    // SELECT * returns all columns, and the reader below finds each one by name, so the order of
    // columns in the table does not matter to this method.
    final String _sql = "SELECT * FROM offline_video WHERE id = ? LIMIT 1";
    // Takes a query object from Room's pool, sized for one argument. The object is kept for as
    // long as the Callable lives and is released in finalize, not after each run, because the Flow
    // may execute it many times.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id is bound as NULL. Because id = NULL matches no row in SQL, the Flow then emits
    // null.
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    // false means the reads are not wrapped in a transaction. The table-name array tells Room that
    // changes to offline_video should run this Callable again.
    return CoroutinesRoom.createFlow(__db, false, new String[]{"offline_video"}, new Callable<Attachment>() {
      @Override
      public Attachment call() throws Exception {
        // Runs the bound statement without copying the cursor and with no cancellation signal. The
        // cursor is closed in the finally block whether the mapping succeeds or throws.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name once per run, before any row is read.
          // getColumnIndexOrThrow throws if the result has no column with that name, which fails
          // the emission instead of reading the wrong column.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfOriginalFilename = CursorUtil.getColumnIndexOrThrow(_cursor, "originalFilename");
          final int _cursorIndexOfAttachmentTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "attachmentTitle");
          final int _cursorIndexOfContentType = CursorUtil.getColumnIndexOrThrow(_cursor, "contentType");
          final int _cursorIndexOfAttachmentType = CursorUtil.getColumnIndexOrThrow(_cursor, "attachmentType");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfTeacherFullName = CursorUtil.getColumnIndexOrThrow(_cursor, "teacherFullName");
          final int _cursorIndexOfSchoolName = CursorUtil.getColumnIndexOrThrow(_cursor, "schoolName");
          final int _cursorIndexOfCourseTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "courseTitle");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfLevelTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "levelTitle");
          final int _cursorIndexOfLikesCount = CursorUtil.getColumnIndexOrThrow(_cursor, "likesCount");
          final int _cursorIndexOfLikeCount = CursorUtil.getColumnIndexOrThrow(_cursor, "likeCount");
          final int _cursorIndexOfReadCount = CursorUtil.getColumnIndexOrThrow(_cursor, "readCount");
          final int _cursorIndexOfViews = CursorUtil.getColumnIndexOrThrow(_cursor, "views");
          final int _cursorIndexOfUnderstandCount = CursorUtil.getColumnIndexOrThrow(_cursor, "understandCount");
          final int _cursorIndexOfCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "created");
          final int _cursorIndexOfPublishDate = CursorUtil.getColumnIndexOrThrow(_cursor, "publishDate");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfCourseId = CursorUtil.getColumnIndexOrThrow(_cursor, "courseId");
          final int _cursorIndexOfTotalReactions = CursorUtil.getColumnIndexOrThrow(_cursor, "totalReactions");
          final int _cursorIndexOfLiked = CursorUtil.getColumnIndexOrThrow(_cursor, "liked");
          final int _cursorIndexOfUnderstand = CursorUtil.getColumnIndexOrThrow(_cursor, "understand");
          final int _cursorIndexOfRate = CursorUtil.getColumnIndexOrThrow(_cursor, "rate");
          final int _cursorIndexOfImgUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imgUrl");
          final int _cursorIndexOfIsRated = CursorUtil.getColumnIndexOrThrow(_cursor, "isRated");
          final int _cursorIndexOfIsRate = CursorUtil.getColumnIndexOrThrow(_cursor, "isRate");
          final int _cursorIndexOfIsBlocked = CursorUtil.getColumnIndexOrThrow(_cursor, "isBlocked");
          final int _cursorIndexOfBlockMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "blockMessage");
          final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrl");
          final int _cursorIndexOfAttachmentUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "attachmentUrl");
          final int _cursorIndexOfMyRate = CursorUtil.getColumnIndexOrThrow(_cursor, "myRate");
          final int _cursorIndexOfStreamUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "streamUrl");
          final int _cursorIndexOfFullName = CursorUtil.getColumnIndexOrThrow(_cursor, "fullName");
          final int _cursorIndexOfAllowDownload = CursorUtil.getColumnIndexOrThrow(_cursor, "allowDownload");
          final int _cursorIndexOfBackgroundColor = CursorUtil.getColumnIndexOrThrow(_cursor, "backgroundColor");
          final int _cursorIndexOfCoverImgUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "coverImgUrl");
          final int _cursorIndexOfComments = CursorUtil.getColumnIndexOrThrow(_cursor, "comments");
          final int _cursorIndexOfIsDetailsExpanded = CursorUtil.getColumnIndexOrThrow(_cursor, "isDetailsExpanded");
          final int _cursorIndexOfUri = CursorUtil.getColumnIndexOrThrow(_cursor, "uri");
          final int _cursorIndexOfFileSize = CursorUtil.getColumnIndexOrThrow(_cursor, "fileSize");
          final int _cursorIndexOfCourseTitleEng = CursorUtil.getColumnIndexOrThrow(_cursor, "courseTitleEng");
          final int _cursorIndexOfCourseTitleAra = CursorUtil.getColumnIndexOrThrow(_cursor, "courseTitleAra");
          final int _cursorIndexOfVideoDurationAra = CursorUtil.getColumnIndexOrThrow(_cursor, "videoDurationAra");
          final int _cursorIndexOfVideoDurationEng = CursorUtil.getColumnIndexOrThrow(_cursor, "videoDurationEng");
          final int _cursorIndexOfSubAttachment = CursorUtil.getColumnIndexOrThrow(_cursor, "subAttachment");
          final int _cursorIndexOfHasMultiAttachment = CursorUtil.getColumnIndexOrThrow(_cursor, "hasMultiAttachment");
          final int _cursorIndexOfSelectedSubAttachmentPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "selectedSubAttachmentPosition");
          final int _cursorIndexOfIsSaved = CursorUtil.getColumnIndexOrThrow(_cursor, "isSaved");
          final int _cursorIndexOfRoleId = CursorUtil.getColumnIndexOrThrow(_cursor, "roleId");
          // _result is assigned on both branches so that it can be final. It is null only when the
          // query returned no row.
          final Attachment _result;
          // LIMIT 1 yields at most one row. moveToFirst returns false on an empty result, and that
          // is the only path to a null emission.
          if(_cursor.moveToFirst()) {
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmpOriginalFilename;
            if (_cursor.isNull(_cursorIndexOfOriginalFilename)) {
              _tmpOriginalFilename = null;
            } else {
              _tmpOriginalFilename = _cursor.getString(_cursorIndexOfOriginalFilename);
            }
            final String _tmpAttachmentTitle;
            if (_cursor.isNull(_cursorIndexOfAttachmentTitle)) {
              _tmpAttachmentTitle = null;
            } else {
              _tmpAttachmentTitle = _cursor.getString(_cursorIndexOfAttachmentTitle);
            }
            final AttachmentTypes _tmpContentType;
            // contentType is read without an isNull check. The raw string goes straight into the
            // converter, whose null branch yields a null enum and whose default branch throws on
            // any name it does not list.
            _tmpContentType = __AttachmentTypes_stringToEnum(_cursor.getString(_cursorIndexOfContentType));
            final String _tmpAttachmentType;
            if (_cursor.isNull(_cursorIndexOfAttachmentType)) {
              _tmpAttachmentType = null;
            } else {
              _tmpAttachmentType = _cursor.getString(_cursorIndexOfAttachmentType);
            }
            final String _tmpType;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpType = null;
            } else {
              _tmpType = _cursor.getString(_cursorIndexOfType);
            }
            final String _tmpTeacherFullName;
            if (_cursor.isNull(_cursorIndexOfTeacherFullName)) {
              _tmpTeacherFullName = null;
            } else {
              _tmpTeacherFullName = _cursor.getString(_cursorIndexOfTeacherFullName);
            }
            final String _tmpSchoolName;
            if (_cursor.isNull(_cursorIndexOfSchoolName)) {
              _tmpSchoolName = null;
            } else {
              _tmpSchoolName = _cursor.getString(_cursorIndexOfSchoolName);
            }
            final String _tmpCourseTitle;
            if (_cursor.isNull(_cursorIndexOfCourseTitle)) {
              _tmpCourseTitle = null;
            } else {
              _tmpCourseTitle = _cursor.getString(_cursorIndexOfCourseTitle);
            }
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final String _tmpLevelTitle;
            if (_cursor.isNull(_cursorIndexOfLevelTitle)) {
              _tmpLevelTitle = null;
            } else {
              _tmpLevelTitle = _cursor.getString(_cursorIndexOfLevelTitle);
            }
            // The counters are read with plain getInt and no null check, which matches the insert
            // side, where they are never written as NULL.
            final int _tmpLikesCount;
            _tmpLikesCount = _cursor.getInt(_cursorIndexOfLikesCount);
            final int _tmpLikeCount;
            _tmpLikeCount = _cursor.getInt(_cursorIndexOfLikeCount);
            final int _tmpReadCount;
            _tmpReadCount = _cursor.getInt(_cursorIndexOfReadCount);
            final int _tmpViews;
            _tmpViews = _cursor.getInt(_cursorIndexOfViews);
            final int _tmpUnderstandCount;
            _tmpUnderstandCount = _cursor.getInt(_cursorIndexOfUnderstandCount);
            final String _tmpCreated;
            if (_cursor.isNull(_cursorIndexOfCreated)) {
              _tmpCreated = null;
            } else {
              _tmpCreated = _cursor.getString(_cursorIndexOfCreated);
            }
            final String _tmpPublishDate;
            if (_cursor.isNull(_cursorIndexOfPublishDate)) {
              _tmpPublishDate = null;
            } else {
              _tmpPublishDate = _cursor.getString(_cursorIndexOfPublishDate);
            }
            final String _tmpUserId;
            if (_cursor.isNull(_cursorIndexOfUserId)) {
              _tmpUserId = null;
            } else {
              _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
            }
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            final String _tmpCourseId;
            if (_cursor.isNull(_cursorIndexOfCourseId)) {
              _tmpCourseId = null;
            } else {
              _tmpCourseId = _cursor.getString(_cursorIndexOfCourseId);
            }
            final int _tmpTotalReactions;
            _tmpTotalReactions = _cursor.getInt(_cursorIndexOfTotalReactions);
            final boolean _tmpLiked;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfLiked);
            // The stored flag is turned back into a boolean by testing for non-zero, so 1 gives
            // true, 0 gives false, and any other non-zero integer also reads as true.
            _tmpLiked = _tmp != 0;
            final boolean _tmpUnderstand;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfUnderstand);
            _tmpUnderstand = _tmp_1 != 0;
            final String _tmpRate;
            if (_cursor.isNull(_cursorIndexOfRate)) {
              _tmpRate = null;
            } else {
              _tmpRate = _cursor.getString(_cursorIndexOfRate);
            }
            final String _tmpImgUrl;
            if (_cursor.isNull(_cursorIndexOfImgUrl)) {
              _tmpImgUrl = null;
            } else {
              _tmpImgUrl = _cursor.getString(_cursorIndexOfImgUrl);
            }
            final boolean _tmpIsRated;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsRated);
            _tmpIsRated = _tmp_2 != 0;
            final boolean _tmpIsRate;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsRate);
            _tmpIsRate = _tmp_3 != 0;
            final boolean _tmpIsBlocked;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfIsBlocked);
            _tmpIsBlocked = _tmp_4 != 0;
            final String _tmpBlockMessage;
            if (_cursor.isNull(_cursorIndexOfBlockMessage)) {
              _tmpBlockMessage = null;
            } else {
              _tmpBlockMessage = _cursor.getString(_cursorIndexOfBlockMessage);
            }
            final String _tmpImageUrl;
            if (_cursor.isNull(_cursorIndexOfImageUrl)) {
              _tmpImageUrl = null;
            } else {
              _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
            }
            final String _tmpAttachmentUrl;
            if (_cursor.isNull(_cursorIndexOfAttachmentUrl)) {
              _tmpAttachmentUrl = null;
            } else {
              _tmpAttachmentUrl = _cursor.getString(_cursorIndexOfAttachmentUrl);
            }
            final String _tmpMyRate;
            if (_cursor.isNull(_cursorIndexOfMyRate)) {
              _tmpMyRate = null;
            } else {
              _tmpMyRate = _cursor.getString(_cursorIndexOfMyRate);
            }
            final String _tmpStreamUrl;
            if (_cursor.isNull(_cursorIndexOfStreamUrl)) {
              _tmpStreamUrl = null;
            } else {
              _tmpStreamUrl = _cursor.getString(_cursorIndexOfStreamUrl);
            }
            final String _tmpFullName;
            if (_cursor.isNull(_cursorIndexOfFullName)) {
              _tmpFullName = null;
            } else {
              _tmpFullName = _cursor.getString(_cursorIndexOfFullName);
            }
            final String _tmpAllowDownload;
            if (_cursor.isNull(_cursorIndexOfAllowDownload)) {
              _tmpAllowDownload = null;
            } else {
              _tmpAllowDownload = _cursor.getString(_cursorIndexOfAllowDownload);
            }
            final BackgroundColor _tmpBackgroundColor;
            // Like contentType, the background colour is converted from its stored name. A name
            // other than BLUE, BLUE_WHITE, PURPLE, BROWN or GRAY makes this read throw
            // IllegalArgumentException.
            _tmpBackgroundColor = __BackgroundColor_stringToEnum(_cursor.getString(_cursorIndexOfBackgroundColor));
            final String _tmpCoverImgUrl;
            if (_cursor.isNull(_cursorIndexOfCoverImgUrl)) {
              _tmpCoverImgUrl = null;
            } else {
              _tmpCoverImgUrl = _cursor.getString(_cursorIndexOfCoverImgUrl);
            }
            final String _tmpComments;
            if (_cursor.isNull(_cursorIndexOfComments)) {
              _tmpComments = null;
            } else {
              _tmpComments = _cursor.getString(_cursorIndexOfComments);
            }
            final boolean _tmpIsDetailsExpanded;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfIsDetailsExpanded);
            _tmpIsDetailsExpanded = _tmp_5 != 0;
            final String _tmpUri;
            if (_cursor.isNull(_cursorIndexOfUri)) {
              _tmpUri = null;
            } else {
              _tmpUri = _cursor.getString(_cursorIndexOfUri);
            }
            final int _tmpFileSize;
            _tmpFileSize = _cursor.getInt(_cursorIndexOfFileSize);
            final String _tmpCourseTitleEng;
            if (_cursor.isNull(_cursorIndexOfCourseTitleEng)) {
              _tmpCourseTitleEng = null;
            } else {
              _tmpCourseTitleEng = _cursor.getString(_cursorIndexOfCourseTitleEng);
            }
            final String _tmpCourseTitleAra;
            if (_cursor.isNull(_cursorIndexOfCourseTitleAra)) {
              _tmpCourseTitleAra = null;
            } else {
              _tmpCourseTitleAra = _cursor.getString(_cursorIndexOfCourseTitleAra);
            }
            final String _tmpVideoDurationAra;
            if (_cursor.isNull(_cursorIndexOfVideoDurationAra)) {
              _tmpVideoDurationAra = null;
            } else {
              _tmpVideoDurationAra = _cursor.getString(_cursorIndexOfVideoDurationAra);
            }
            final String _tmpVideoDurationEng;
            if (_cursor.isNull(_cursorIndexOfVideoDurationEng)) {
              _tmpVideoDurationEng = null;
            } else {
              _tmpVideoDurationEng = _cursor.getString(_cursorIndexOfVideoDurationEng);
            }
            // The sub-attachment column reaches the converter as null when it is SQL NULL and as
            // text otherwise. The converter alone decides which list, if any, results.
            final List<SubAttachment> _tmpSubAttachment;
            final String _tmp_6;
            if (_cursor.isNull(_cursorIndexOfSubAttachment)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getString(_cursorIndexOfSubAttachment);
            }
            _tmpSubAttachment = __subAttachmentListConverter.toSubAttachmentList(_tmp_6);
            final boolean _tmpHasMultiAttachment;
            final int _tmp_7;
            _tmp_7 = _cursor.getInt(_cursorIndexOfHasMultiAttachment);
            _tmpHasMultiAttachment = _tmp_7 != 0;
            final Integer _tmpSelectedSubAttachmentPosition;
            if (_cursor.isNull(_cursorIndexOfSelectedSubAttachmentPosition)) {
              _tmpSelectedSubAttachmentPosition = null;
            } else {
              _tmpSelectedSubAttachmentPosition = _cursor.getInt(_cursorIndexOfSelectedSubAttachmentPosition);
            }
            final Boolean _tmpIsSaved;
            final Integer _tmp_8;
            if (_cursor.isNull(_cursorIndexOfIsSaved)) {
              _tmp_8 = null;
            } else {
              _tmp_8 = _cursor.getInt(_cursorIndexOfIsSaved);
            }
            // isSaved keeps its three states on the way back: NULL gives null, 0 gives false and
            // any other number gives true. For example, a stored 1 becomes Boolean.TRUE.
            _tmpIsSaved = _tmp_8 == null ? null : _tmp_8 != 0;
            final UserRole _tmpRoleId;
            final String _tmp_9;
            if (_cursor.isNull(_cursorIndexOfRoleId)) {
              _tmp_9 = null;
            } else {
              _tmp_9 = _cursor.getString(_cursorIndexOfRoleId);
            }
            // The role text, or null for a NULL column, is passed to UserRoleConverter.toRole, and
            // whatever it returns is placed in the Attachment unchanged.
            _tmpRoleId = __userRoleConverter.toRole(_tmp_9);
            // The arguments follow the order of the Attachment constructor's parameters, which
            // matches the column order of the insert. A new field needs its value read above and
            // passed at the matching position, here and in the two list readers.
            _result = new Attachment(_tmpId,_tmpOriginalFilename,_tmpAttachmentTitle,_tmpContentType,_tmpAttachmentType,_tmpType,_tmpTeacherFullName,_tmpSchoolName,_tmpCourseTitle,_tmpTitle,_tmpLevelTitle,_tmpLikesCount,_tmpLikeCount,_tmpReadCount,_tmpViews,_tmpUnderstandCount,_tmpCreated,_tmpPublishDate,_tmpUserId,_tmpDescription,_tmpCourseId,_tmpTotalReactions,_tmpLiked,_tmpUnderstand,_tmpRate,_tmpImgUrl,_tmpIsRated,_tmpIsRate,_tmpIsBlocked,_tmpBlockMessage,_tmpImageUrl,_tmpAttachmentUrl,_tmpMyRate,_tmpStreamUrl,_tmpFullName,_tmpAllowDownload,_tmpBackgroundColor,_tmpCoverImgUrl,_tmpComments,_tmpIsDetailsExpanded,_tmpUri,_tmpFileSize,_tmpCourseTitleEng,_tmpCourseTitleAra,_tmpVideoDurationAra,_tmpVideoDurationEng,_tmpSubAttachment,_tmpHasMultiAttachment,_tmpSelectedSubAttachmentPosition,_tmpIsSaved,_tmpRoleId);
          } else {
            _result = null;
          }
          // The returned value becomes the Flow's next emission, and Room calls this method again
          // after each change to offline_video.
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Returns the pooled query to Room only when the Callable is garbage-collected. Until then
      // the Flow can keep re-running it with its bound id. Because the JVM decides when finalize
      // runs, the release may happen well after the Flow stops being collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Emits every stored attachment as a list, and a fresh list after each change to offline_video.
  // The query has no ORDER BY, so the list follows whatever row order SQLite returns.
  @Override
  public Flow<List<Attachment>> getAllVideos() {
    final String _sql = "SELECT * FROM offline_video";
    // Zero arguments are declared, so nothing is bound before the Flow is built, and every run
    // executes the same plain SELECT.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return CoroutinesRoom.createFlow(__db, false, new String[]{"offline_video"}, new Callable<List<Attachment>>() {
      @Override
      public List<Attachment> call() throws Exception {
        // Runs on each emission. The cursor is closed in the finally block even if a row fails to
        // map.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // This reader resolves column positions from its own cursor by name, exactly as getVideo
          // does, rather than assuming the order produced by SELECT *.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfOriginalFilename = CursorUtil.getColumnIndexOrThrow(_cursor, "originalFilename");
          final int _cursorIndexOfAttachmentTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "attachmentTitle");
          final int _cursorIndexOfContentType = CursorUtil.getColumnIndexOrThrow(_cursor, "contentType");
          final int _cursorIndexOfAttachmentType = CursorUtil.getColumnIndexOrThrow(_cursor, "attachmentType");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfTeacherFullName = CursorUtil.getColumnIndexOrThrow(_cursor, "teacherFullName");
          final int _cursorIndexOfSchoolName = CursorUtil.getColumnIndexOrThrow(_cursor, "schoolName");
          final int _cursorIndexOfCourseTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "courseTitle");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfLevelTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "levelTitle");
          final int _cursorIndexOfLikesCount = CursorUtil.getColumnIndexOrThrow(_cursor, "likesCount");
          final int _cursorIndexOfLikeCount = CursorUtil.getColumnIndexOrThrow(_cursor, "likeCount");
          final int _cursorIndexOfReadCount = CursorUtil.getColumnIndexOrThrow(_cursor, "readCount");
          final int _cursorIndexOfViews = CursorUtil.getColumnIndexOrThrow(_cursor, "views");
          final int _cursorIndexOfUnderstandCount = CursorUtil.getColumnIndexOrThrow(_cursor, "understandCount");
          final int _cursorIndexOfCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "created");
          final int _cursorIndexOfPublishDate = CursorUtil.getColumnIndexOrThrow(_cursor, "publishDate");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfCourseId = CursorUtil.getColumnIndexOrThrow(_cursor, "courseId");
          final int _cursorIndexOfTotalReactions = CursorUtil.getColumnIndexOrThrow(_cursor, "totalReactions");
          final int _cursorIndexOfLiked = CursorUtil.getColumnIndexOrThrow(_cursor, "liked");
          final int _cursorIndexOfUnderstand = CursorUtil.getColumnIndexOrThrow(_cursor, "understand");
          final int _cursorIndexOfRate = CursorUtil.getColumnIndexOrThrow(_cursor, "rate");
          final int _cursorIndexOfImgUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imgUrl");
          final int _cursorIndexOfIsRated = CursorUtil.getColumnIndexOrThrow(_cursor, "isRated");
          final int _cursorIndexOfIsRate = CursorUtil.getColumnIndexOrThrow(_cursor, "isRate");
          final int _cursorIndexOfIsBlocked = CursorUtil.getColumnIndexOrThrow(_cursor, "isBlocked");
          final int _cursorIndexOfBlockMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "blockMessage");
          final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrl");
          final int _cursorIndexOfAttachmentUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "attachmentUrl");
          final int _cursorIndexOfMyRate = CursorUtil.getColumnIndexOrThrow(_cursor, "myRate");
          final int _cursorIndexOfStreamUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "streamUrl");
          final int _cursorIndexOfFullName = CursorUtil.getColumnIndexOrThrow(_cursor, "fullName");
          final int _cursorIndexOfAllowDownload = CursorUtil.getColumnIndexOrThrow(_cursor, "allowDownload");
          final int _cursorIndexOfBackgroundColor = CursorUtil.getColumnIndexOrThrow(_cursor, "backgroundColor");
          final int _cursorIndexOfCoverImgUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "coverImgUrl");
          final int _cursorIndexOfComments = CursorUtil.getColumnIndexOrThrow(_cursor, "comments");
          final int _cursorIndexOfIsDetailsExpanded = CursorUtil.getColumnIndexOrThrow(_cursor, "isDetailsExpanded");
          final int _cursorIndexOfUri = CursorUtil.getColumnIndexOrThrow(_cursor, "uri");
          final int _cursorIndexOfFileSize = CursorUtil.getColumnIndexOrThrow(_cursor, "fileSize");
          final int _cursorIndexOfCourseTitleEng = CursorUtil.getColumnIndexOrThrow(_cursor, "courseTitleEng");
          final int _cursorIndexOfCourseTitleAra = CursorUtil.getColumnIndexOrThrow(_cursor, "courseTitleAra");
          final int _cursorIndexOfVideoDurationAra = CursorUtil.getColumnIndexOrThrow(_cursor, "videoDurationAra");
          final int _cursorIndexOfVideoDurationEng = CursorUtil.getColumnIndexOrThrow(_cursor, "videoDurationEng");
          final int _cursorIndexOfSubAttachment = CursorUtil.getColumnIndexOrThrow(_cursor, "subAttachment");
          final int _cursorIndexOfHasMultiAttachment = CursorUtil.getColumnIndexOrThrow(_cursor, "hasMultiAttachment");
          final int _cursorIndexOfSelectedSubAttachmentPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "selectedSubAttachmentPosition");
          final int _cursorIndexOfIsSaved = CursorUtil.getColumnIndexOrThrow(_cursor, "isSaved");
          final int _cursorIndexOfRoleId = CursorUtil.getColumnIndexOrThrow(_cursor, "roleId");
          // The list is sized to the row count up front. An empty table gives an empty list, never
          // null.
          final List<Attachment> _result = new ArrayList<Attachment>(_cursor.getCount());
          // The cursor starts before the first row, so moveToNext visits each row exactly once and
          // the loop stops after the last one.
          while(_cursor.moveToNext()) {
            final Attachment _item;
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmpOriginalFilename;
            if (_cursor.isNull(_cursorIndexOfOriginalFilename)) {
              _tmpOriginalFilename = null;
            } else {
              _tmpOriginalFilename = _cursor.getString(_cursorIndexOfOriginalFilename);
            }
            final String _tmpAttachmentTitle;
            if (_cursor.isNull(_cursorIndexOfAttachmentTitle)) {
              _tmpAttachmentTitle = null;
            } else {
              _tmpAttachmentTitle = _cursor.getString(_cursorIndexOfAttachmentTitle);
            }
            final AttachmentTypes _tmpContentType;
            // A row whose contentType name the converter does not know throws here, which fails
            // the whole list rather than skipping that row.
            _tmpContentType = __AttachmentTypes_stringToEnum(_cursor.getString(_cursorIndexOfContentType));
            final String _tmpAttachmentType;
            if (_cursor.isNull(_cursorIndexOfAttachmentType)) {
              _tmpAttachmentType = null;
            } else {
              _tmpAttachmentType = _cursor.getString(_cursorIndexOfAttachmentType);
            }
            final String _tmpType;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpType = null;
            } else {
              _tmpType = _cursor.getString(_cursorIndexOfType);
            }
            final String _tmpTeacherFullName;
            if (_cursor.isNull(_cursorIndexOfTeacherFullName)) {
              _tmpTeacherFullName = null;
            } else {
              _tmpTeacherFullName = _cursor.getString(_cursorIndexOfTeacherFullName);
            }
            final String _tmpSchoolName;
            if (_cursor.isNull(_cursorIndexOfSchoolName)) {
              _tmpSchoolName = null;
            } else {
              _tmpSchoolName = _cursor.getString(_cursorIndexOfSchoolName);
            }
            final String _tmpCourseTitle;
            if (_cursor.isNull(_cursorIndexOfCourseTitle)) {
              _tmpCourseTitle = null;
            } else {
              _tmpCourseTitle = _cursor.getString(_cursorIndexOfCourseTitle);
            }
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final String _tmpLevelTitle;
            if (_cursor.isNull(_cursorIndexOfLevelTitle)) {
              _tmpLevelTitle = null;
            } else {
              _tmpLevelTitle = _cursor.getString(_cursorIndexOfLevelTitle);
            }
            final int _tmpLikesCount;
            _tmpLikesCount = _cursor.getInt(_cursorIndexOfLikesCount);
            final int _tmpLikeCount;
            _tmpLikeCount = _cursor.getInt(_cursorIndexOfLikeCount);
            final int _tmpReadCount;
            _tmpReadCount = _cursor.getInt(_cursorIndexOfReadCount);
            final int _tmpViews;
            _tmpViews = _cursor.getInt(_cursorIndexOfViews);
            final int _tmpUnderstandCount;
            _tmpUnderstandCount = _cursor.getInt(_cursorIndexOfUnderstandCount);
            final String _tmpCreated;
            if (_cursor.isNull(_cursorIndexOfCreated)) {
              _tmpCreated = null;
            } else {
              _tmpCreated = _cursor.getString(_cursorIndexOfCreated);
            }
            final String _tmpPublishDate;
            if (_cursor.isNull(_cursorIndexOfPublishDate)) {
              _tmpPublishDate = null;
            } else {
              _tmpPublishDate = _cursor.getString(_cursorIndexOfPublishDate);
            }
            final String _tmpUserId;
            if (_cursor.isNull(_cursorIndexOfUserId)) {
              _tmpUserId = null;
            } else {
              _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
            }
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            final String _tmpCourseId;
            if (_cursor.isNull(_cursorIndexOfCourseId)) {
              _tmpCourseId = null;
            } else {
              _tmpCourseId = _cursor.getString(_cursorIndexOfCourseId);
            }
            final int _tmpTotalReactions;
            _tmpTotalReactions = _cursor.getInt(_cursorIndexOfTotalReactions);
            final boolean _tmpLiked;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfLiked);
            _tmpLiked = _tmp != 0;
            final boolean _tmpUnderstand;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfUnderstand);
            _tmpUnderstand = _tmp_1 != 0;
            final String _tmpRate;
            if (_cursor.isNull(_cursorIndexOfRate)) {
              _tmpRate = null;
            } else {
              _tmpRate = _cursor.getString(_cursorIndexOfRate);
            }
            final String _tmpImgUrl;
            if (_cursor.isNull(_cursorIndexOfImgUrl)) {
              _tmpImgUrl = null;
            } else {
              _tmpImgUrl = _cursor.getString(_cursorIndexOfImgUrl);
            }
            final boolean _tmpIsRated;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsRated);
            _tmpIsRated = _tmp_2 != 0;
            final boolean _tmpIsRate;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsRate);
            _tmpIsRate = _tmp_3 != 0;
            final boolean _tmpIsBlocked;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfIsBlocked);
            _tmpIsBlocked = _tmp_4 != 0;
            final String _tmpBlockMessage;
            if (_cursor.isNull(_cursorIndexOfBlockMessage)) {
              _tmpBlockMessage = null;
            } else {
              _tmpBlockMessage = _cursor.getString(_cursorIndexOfBlockMessage);
            }
            final String _tmpImageUrl;
            if (_cursor.isNull(_cursorIndexOfImageUrl)) {
              _tmpImageUrl = null;
            } else {
              _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
            }
            final String _tmpAttachmentUrl;
            if (_cursor.isNull(_cursorIndexOfAttachmentUrl)) {
              _tmpAttachmentUrl = null;
            } else {
              _tmpAttachmentUrl = _cursor.getString(_cursorIndexOfAttachmentUrl);
            }
            final String _tmpMyRate;
            if (_cursor.isNull(_cursorIndexOfMyRate)) {
              _tmpMyRate = null;
            } else {
              _tmpMyRate = _cursor.getString(_cursorIndexOfMyRate);
            }
            final String _tmpStreamUrl;
            if (_cursor.isNull(_cursorIndexOfStreamUrl)) {
              _tmpStreamUrl = null;
            } else {
              _tmpStreamUrl = _cursor.getString(_cursorIndexOfStreamUrl);
            }
            final String _tmpFullName;
            if (_cursor.isNull(_cursorIndexOfFullName)) {
              _tmpFullName = null;
            } else {
              _tmpFullName = _cursor.getString(_cursorIndexOfFullName);
            }
            final String _tmpAllowDownload;
            if (_cursor.isNull(_cursorIndexOfAllowDownload)) {
              _tmpAllowDownload = null;
            } else {
              _tmpAllowDownload = _cursor.getString(_cursorIndexOfAllowDownload);
            }
            final BackgroundColor _tmpBackgroundColor;
            _tmpBackgroundColor = __BackgroundColor_stringToEnum(_cursor.getString(_cursorIndexOfBackgroundColor));
            final String _tmpCoverImgUrl;
            if (_cursor.isNull(_cursorIndexOfCoverImgUrl)) {
              _tmpCoverImgUrl = null;
            } else {
              _tmpCoverImgUrl = _cursor.getString(_cursorIndexOfCoverImgUrl);
            }
            final String _tmpComments;
            if (_cursor.isNull(_cursorIndexOfComments)) {
              _tmpComments = null;
            } else {
              _tmpComments = _cursor.getString(_cursorIndexOfComments);
            }
            final boolean _tmpIsDetailsExpanded;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfIsDetailsExpanded);
            _tmpIsDetailsExpanded = _tmp_5 != 0;
            final String _tmpUri;
            if (_cursor.isNull(_cursorIndexOfUri)) {
              _tmpUri = null;
            } else {
              _tmpUri = _cursor.getString(_cursorIndexOfUri);
            }
            final int _tmpFileSize;
            _tmpFileSize = _cursor.getInt(_cursorIndexOfFileSize);
            final String _tmpCourseTitleEng;
            if (_cursor.isNull(_cursorIndexOfCourseTitleEng)) {
              _tmpCourseTitleEng = null;
            } else {
              _tmpCourseTitleEng = _cursor.getString(_cursorIndexOfCourseTitleEng);
            }
            final String _tmpCourseTitleAra;
            if (_cursor.isNull(_cursorIndexOfCourseTitleAra)) {
              _tmpCourseTitleAra = null;
            } else {
              _tmpCourseTitleAra = _cursor.getString(_cursorIndexOfCourseTitleAra);
            }
            final String _tmpVideoDurationAra;
            if (_cursor.isNull(_cursorIndexOfVideoDurationAra)) {
              _tmpVideoDurationAra = null;
            } else {
              _tmpVideoDurationAra = _cursor.getString(_cursorIndexOfVideoDurationAra);
            }
            final String _tmpVideoDurationEng;
            if (_cursor.isNull(_cursorIndexOfVideoDurationEng)) {
              _tmpVideoDurationEng = null;
            } else {
              _tmpVideoDurationEng = _cursor.getString(_cursorIndexOfVideoDurationEng);
            }
            final List<SubAttachment> _tmpSubAttachment;
            final String _tmp_6;
            if (_cursor.isNull(_cursorIndexOfSubAttachment)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getString(_cursorIndexOfSubAttachment);
            }
            // Each row's sub-attachment text is converted separately, so one row's list never
            // leaks into another row's Attachment.
            _tmpSubAttachment = __subAttachmentListConverter.toSubAttachmentList(_tmp_6);
            final boolean _tmpHasMultiAttachment;
            final int _tmp_7;
            _tmp_7 = _cursor.getInt(_cursorIndexOfHasMultiAttachment);
            _tmpHasMultiAttachment = _tmp_7 != 0;
            final Integer _tmpSelectedSubAttachmentPosition;
            if (_cursor.isNull(_cursorIndexOfSelectedSubAttachmentPosition)) {
              _tmpSelectedSubAttachmentPosition = null;
            } else {
              _tmpSelectedSubAttachmentPosition = _cursor.getInt(_cursorIndexOfSelectedSubAttachmentPosition);
            }
            final Boolean _tmpIsSaved;
            final Integer _tmp_8;
            if (_cursor.isNull(_cursorIndexOfIsSaved)) {
              _tmp_8 = null;
            } else {
              _tmp_8 = _cursor.getInt(_cursorIndexOfIsSaved);
            }
            _tmpIsSaved = _tmp_8 == null ? null : _tmp_8 != 0;
            final UserRole _tmpRoleId;
            final String _tmp_9;
            if (_cursor.isNull(_cursorIndexOfRoleId)) {
              _tmp_9 = null;
            } else {
              _tmp_9 = _cursor.getString(_cursorIndexOfRoleId);
            }
            _tmpRoleId = __userRoleConverter.toRole(_tmp_9);
            // Each row becomes a new Attachment. Nothing is cached between runs, so every emission
            // holds freshly built objects.
            _item = new Attachment(_tmpId,_tmpOriginalFilename,_tmpAttachmentTitle,_tmpContentType,_tmpAttachmentType,_tmpType,_tmpTeacherFullName,_tmpSchoolName,_tmpCourseTitle,_tmpTitle,_tmpLevelTitle,_tmpLikesCount,_tmpLikeCount,_tmpReadCount,_tmpViews,_tmpUnderstandCount,_tmpCreated,_tmpPublishDate,_tmpUserId,_tmpDescription,_tmpCourseId,_tmpTotalReactions,_tmpLiked,_tmpUnderstand,_tmpRate,_tmpImgUrl,_tmpIsRated,_tmpIsRate,_tmpIsBlocked,_tmpBlockMessage,_tmpImageUrl,_tmpAttachmentUrl,_tmpMyRate,_tmpStreamUrl,_tmpFullName,_tmpAllowDownload,_tmpBackgroundColor,_tmpCoverImgUrl,_tmpComments,_tmpIsDetailsExpanded,_tmpUri,_tmpFileSize,_tmpCourseTitleEng,_tmpCourseTitleAra,_tmpVideoDurationAra,_tmpVideoDurationEng,_tmpSubAttachment,_tmpHasMultiAttachment,_tmpSelectedSubAttachmentPosition,_tmpIsSaved,_tmpRoleId);
            _result.add(_item);
          }
          // Returns the complete list only after every row has been mapped, so a subscriber never
          // sees a partly filled list.
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Releases the pooled query when the Callable is collected. The query has no bound
      // arguments, only its SQL.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Emits all attachments whose courseId equals the argument. Because Room tracks the whole table,
  // the Flow also emits again after changes to rows of other courses, even when this course's list
  // is unchanged.
  @Override
  public Flow<List<Attachment>> getVideosPerCourse(final String courseId) {
    // An equality filter only: the course id must match exactly, with no prefix or
    // case-insensitive matching.
    final String _sql = "SELECT * FROM offline_video WHERE courseId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null courseId is bound as NULL, and courseId = NULL matches nothing. Rows with a NULL
    // courseId are therefore never returned, and the Flow emits an empty list.
    if (courseId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, courseId);
    }
    // Uses the same Flow setup as the other readers: no transaction, and offline_video as the only
    // watched table.
    return CoroutinesRoom.createFlow(__db, false, new String[]{"offline_video"}, new Callable<List<Attachment>>() {
      @Override
      public List<Attachment> call() throws Exception {
        // Maps rows exactly as getAllVideos does, and only the WHERE clause differs. A change to
        // the row mapping must be made in all three full-row readers.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfOriginalFilename = CursorUtil.getColumnIndexOrThrow(_cursor, "originalFilename");
          final int _cursorIndexOfAttachmentTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "attachmentTitle");
          final int _cursorIndexOfContentType = CursorUtil.getColumnIndexOrThrow(_cursor, "contentType");
          final int _cursorIndexOfAttachmentType = CursorUtil.getColumnIndexOrThrow(_cursor, "attachmentType");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfTeacherFullName = CursorUtil.getColumnIndexOrThrow(_cursor, "teacherFullName");
          final int _cursorIndexOfSchoolName = CursorUtil.getColumnIndexOrThrow(_cursor, "schoolName");
          final int _cursorIndexOfCourseTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "courseTitle");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfLevelTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "levelTitle");
          final int _cursorIndexOfLikesCount = CursorUtil.getColumnIndexOrThrow(_cursor, "likesCount");
          final int _cursorIndexOfLikeCount = CursorUtil.getColumnIndexOrThrow(_cursor, "likeCount");
          final int _cursorIndexOfReadCount = CursorUtil.getColumnIndexOrThrow(_cursor, "readCount");
          final int _cursorIndexOfViews = CursorUtil.getColumnIndexOrThrow(_cursor, "views");
          final int _cursorIndexOfUnderstandCount = CursorUtil.getColumnIndexOrThrow(_cursor, "understandCount");
          final int _cursorIndexOfCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "created");
          final int _cursorIndexOfPublishDate = CursorUtil.getColumnIndexOrThrow(_cursor, "publishDate");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfCourseId = CursorUtil.getColumnIndexOrThrow(_cursor, "courseId");
          final int _cursorIndexOfTotalReactions = CursorUtil.getColumnIndexOrThrow(_cursor, "totalReactions");
          final int _cursorIndexOfLiked = CursorUtil.getColumnIndexOrThrow(_cursor, "liked");
          final int _cursorIndexOfUnderstand = CursorUtil.getColumnIndexOrThrow(_cursor, "understand");
          final int _cursorIndexOfRate = CursorUtil.getColumnIndexOrThrow(_cursor, "rate");
          final int _cursorIndexOfImgUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imgUrl");
          final int _cursorIndexOfIsRated = CursorUtil.getColumnIndexOrThrow(_cursor, "isRated");
          final int _cursorIndexOfIsRate = CursorUtil.getColumnIndexOrThrow(_cursor, "isRate");
          final int _cursorIndexOfIsBlocked = CursorUtil.getColumnIndexOrThrow(_cursor, "isBlocked");
          final int _cursorIndexOfBlockMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "blockMessage");
          final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrl");
          final int _cursorIndexOfAttachmentUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "attachmentUrl");
          final int _cursorIndexOfMyRate = CursorUtil.getColumnIndexOrThrow(_cursor, "myRate");
          final int _cursorIndexOfStreamUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "streamUrl");
          final int _cursorIndexOfFullName = CursorUtil.getColumnIndexOrThrow(_cursor, "fullName");
          final int _cursorIndexOfAllowDownload = CursorUtil.getColumnIndexOrThrow(_cursor, "allowDownload");
          final int _cursorIndexOfBackgroundColor = CursorUtil.getColumnIndexOrThrow(_cursor, "backgroundColor");
          final int _cursorIndexOfCoverImgUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "coverImgUrl");
          final int _cursorIndexOfComments = CursorUtil.getColumnIndexOrThrow(_cursor, "comments");
          final int _cursorIndexOfIsDetailsExpanded = CursorUtil.getColumnIndexOrThrow(_cursor, "isDetailsExpanded");
          final int _cursorIndexOfUri = CursorUtil.getColumnIndexOrThrow(_cursor, "uri");
          final int _cursorIndexOfFileSize = CursorUtil.getColumnIndexOrThrow(_cursor, "fileSize");
          final int _cursorIndexOfCourseTitleEng = CursorUtil.getColumnIndexOrThrow(_cursor, "courseTitleEng");
          final int _cursorIndexOfCourseTitleAra = CursorUtil.getColumnIndexOrThrow(_cursor, "courseTitleAra");
          final int _cursorIndexOfVideoDurationAra = CursorUtil.getColumnIndexOrThrow(_cursor, "videoDurationAra");
          final int _cursorIndexOfVideoDurationEng = CursorUtil.getColumnIndexOrThrow(_cursor, "videoDurationEng");
          final int _cursorIndexOfSubAttachment = CursorUtil.getColumnIndexOrThrow(_cursor, "subAttachment");
          final int _cursorIndexOfHasMultiAttachment = CursorUtil.getColumnIndexOrThrow(_cursor, "hasMultiAttachment");
          final int _cursorIndexOfSelectedSubAttachmentPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "selectedSubAttachmentPosition");
          final int _cursorIndexOfIsSaved = CursorUtil.getColumnIndexOrThrow(_cursor, "isSaved");
          final int _cursorIndexOfRoleId = CursorUtil.getColumnIndexOrThrow(_cursor, "roleId");
          // A course with no stored videos gives an empty list rather than null.
          final List<Attachment> _result = new ArrayList<Attachment>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Attachment _item;
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmpOriginalFilename;
            if (_cursor.isNull(_cursorIndexOfOriginalFilename)) {
              _tmpOriginalFilename = null;
            } else {
              _tmpOriginalFilename = _cursor.getString(_cursorIndexOfOriginalFilename);
            }
            final String _tmpAttachmentTitle;
            if (_cursor.isNull(_cursorIndexOfAttachmentTitle)) {
              _tmpAttachmentTitle = null;
            } else {
              _tmpAttachmentTitle = _cursor.getString(_cursorIndexOfAttachmentTitle);
            }
            final AttachmentTypes _tmpContentType;
            _tmpContentType = __AttachmentTypes_stringToEnum(_cursor.getString(_cursorIndexOfContentType));
            final String _tmpAttachmentType;
            if (_cursor.isNull(_cursorIndexOfAttachmentType)) {
              _tmpAttachmentType = null;
            } else {
              _tmpAttachmentType = _cursor.getString(_cursorIndexOfAttachmentType);
            }
            final String _tmpType;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpType = null;
            } else {
              _tmpType = _cursor.getString(_cursorIndexOfType);
            }
            final String _tmpTeacherFullName;
            if (_cursor.isNull(_cursorIndexOfTeacherFullName)) {
              _tmpTeacherFullName = null;
            } else {
              _tmpTeacherFullName = _cursor.getString(_cursorIndexOfTeacherFullName);
            }
            final String _tmpSchoolName;
            if (_cursor.isNull(_cursorIndexOfSchoolName)) {
              _tmpSchoolName = null;
            } else {
              _tmpSchoolName = _cursor.getString(_cursorIndexOfSchoolName);
            }
            final String _tmpCourseTitle;
            if (_cursor.isNull(_cursorIndexOfCourseTitle)) {
              _tmpCourseTitle = null;
            } else {
              _tmpCourseTitle = _cursor.getString(_cursorIndexOfCourseTitle);
            }
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final String _tmpLevelTitle;
            if (_cursor.isNull(_cursorIndexOfLevelTitle)) {
              _tmpLevelTitle = null;
            } else {
              _tmpLevelTitle = _cursor.getString(_cursorIndexOfLevelTitle);
            }
            final int _tmpLikesCount;
            _tmpLikesCount = _cursor.getInt(_cursorIndexOfLikesCount);
            final int _tmpLikeCount;
            _tmpLikeCount = _cursor.getInt(_cursorIndexOfLikeCount);
            final int _tmpReadCount;
            _tmpReadCount = _cursor.getInt(_cursorIndexOfReadCount);
            final int _tmpViews;
            _tmpViews = _cursor.getInt(_cursorIndexOfViews);
            final int _tmpUnderstandCount;
            _tmpUnderstandCount = _cursor.getInt(_cursorIndexOfUnderstandCount);
            final String _tmpCreated;
            if (_cursor.isNull(_cursorIndexOfCreated)) {
              _tmpCreated = null;
            } else {
              _tmpCreated = _cursor.getString(_cursorIndexOfCreated);
            }
            final String _tmpPublishDate;
            if (_cursor.isNull(_cursorIndexOfPublishDate)) {
              _tmpPublishDate = null;
            } else {
              _tmpPublishDate = _cursor.getString(_cursorIndexOfPublishDate);
            }
            final String _tmpUserId;
            if (_cursor.isNull(_cursorIndexOfUserId)) {
              _tmpUserId = null;
            } else {
              _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
            }
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            final String _tmpCourseId;
            if (_cursor.isNull(_cursorIndexOfCourseId)) {
              _tmpCourseId = null;
            } else {
              _tmpCourseId = _cursor.getString(_cursorIndexOfCourseId);
            }
            final int _tmpTotalReactions;
            _tmpTotalReactions = _cursor.getInt(_cursorIndexOfTotalReactions);
            final boolean _tmpLiked;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfLiked);
            _tmpLiked = _tmp != 0;
            final boolean _tmpUnderstand;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfUnderstand);
            _tmpUnderstand = _tmp_1 != 0;
            final String _tmpRate;
            if (_cursor.isNull(_cursorIndexOfRate)) {
              _tmpRate = null;
            } else {
              _tmpRate = _cursor.getString(_cursorIndexOfRate);
            }
            final String _tmpImgUrl;
            if (_cursor.isNull(_cursorIndexOfImgUrl)) {
              _tmpImgUrl = null;
            } else {
              _tmpImgUrl = _cursor.getString(_cursorIndexOfImgUrl);
            }
            final boolean _tmpIsRated;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsRated);
            _tmpIsRated = _tmp_2 != 0;
            final boolean _tmpIsRate;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsRate);
            _tmpIsRate = _tmp_3 != 0;
            final boolean _tmpIsBlocked;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfIsBlocked);
            _tmpIsBlocked = _tmp_4 != 0;
            final String _tmpBlockMessage;
            if (_cursor.isNull(_cursorIndexOfBlockMessage)) {
              _tmpBlockMessage = null;
            } else {
              _tmpBlockMessage = _cursor.getString(_cursorIndexOfBlockMessage);
            }
            final String _tmpImageUrl;
            if (_cursor.isNull(_cursorIndexOfImageUrl)) {
              _tmpImageUrl = null;
            } else {
              _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
            }
            final String _tmpAttachmentUrl;
            if (_cursor.isNull(_cursorIndexOfAttachmentUrl)) {
              _tmpAttachmentUrl = null;
            } else {
              _tmpAttachmentUrl = _cursor.getString(_cursorIndexOfAttachmentUrl);
            }
            final String _tmpMyRate;
            if (_cursor.isNull(_cursorIndexOfMyRate)) {
              _tmpMyRate = null;
            } else {
              _tmpMyRate = _cursor.getString(_cursorIndexOfMyRate);
            }
            final String _tmpStreamUrl;
            if (_cursor.isNull(_cursorIndexOfStreamUrl)) {
              _tmpStreamUrl = null;
            } else {
              _tmpStreamUrl = _cursor.getString(_cursorIndexOfStreamUrl);
            }
            final String _tmpFullName;
            if (_cursor.isNull(_cursorIndexOfFullName)) {
              _tmpFullName = null;
            } else {
              _tmpFullName = _cursor.getString(_cursorIndexOfFullName);
            }
            final String _tmpAllowDownload;
            if (_cursor.isNull(_cursorIndexOfAllowDownload)) {
              _tmpAllowDownload = null;
            } else {
              _tmpAllowDownload = _cursor.getString(_cursorIndexOfAllowDownload);
            }
            final BackgroundColor _tmpBackgroundColor;
            _tmpBackgroundColor = __BackgroundColor_stringToEnum(_cursor.getString(_cursorIndexOfBackgroundColor));
            final String _tmpCoverImgUrl;
            if (_cursor.isNull(_cursorIndexOfCoverImgUrl)) {
              _tmpCoverImgUrl = null;
            } else {
              _tmpCoverImgUrl = _cursor.getString(_cursorIndexOfCoverImgUrl);
            }
            final String _tmpComments;
            if (_cursor.isNull(_cursorIndexOfComments)) {
              _tmpComments = null;
            } else {
              _tmpComments = _cursor.getString(_cursorIndexOfComments);
            }
            final boolean _tmpIsDetailsExpanded;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfIsDetailsExpanded);
            _tmpIsDetailsExpanded = _tmp_5 != 0;
            final String _tmpUri;
            if (_cursor.isNull(_cursorIndexOfUri)) {
              _tmpUri = null;
            } else {
              _tmpUri = _cursor.getString(_cursorIndexOfUri);
            }
            final int _tmpFileSize;
            _tmpFileSize = _cursor.getInt(_cursorIndexOfFileSize);
            final String _tmpCourseTitleEng;
            if (_cursor.isNull(_cursorIndexOfCourseTitleEng)) {
              _tmpCourseTitleEng = null;
            } else {
              _tmpCourseTitleEng = _cursor.getString(_cursorIndexOfCourseTitleEng);
            }
            final String _tmpCourseTitleAra;
            if (_cursor.isNull(_cursorIndexOfCourseTitleAra)) {
              _tmpCourseTitleAra = null;
            } else {
              _tmpCourseTitleAra = _cursor.getString(_cursorIndexOfCourseTitleAra);
            }
            final String _tmpVideoDurationAra;
            if (_cursor.isNull(_cursorIndexOfVideoDurationAra)) {
              _tmpVideoDurationAra = null;
            } else {
              _tmpVideoDurationAra = _cursor.getString(_cursorIndexOfVideoDurationAra);
            }
            final String _tmpVideoDurationEng;
            if (_cursor.isNull(_cursorIndexOfVideoDurationEng)) {
              _tmpVideoDurationEng = null;
            } else {
              _tmpVideoDurationEng = _cursor.getString(_cursorIndexOfVideoDurationEng);
            }
            final List<SubAttachment> _tmpSubAttachment;
            final String _tmp_6;
            if (_cursor.isNull(_cursorIndexOfSubAttachment)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getString(_cursorIndexOfSubAttachment);
            }
            _tmpSubAttachment = __subAttachmentListConverter.toSubAttachmentList(_tmp_6);
            final boolean _tmpHasMultiAttachment;
            final int _tmp_7;
            _tmp_7 = _cursor.getInt(_cursorIndexOfHasMultiAttachment);
            _tmpHasMultiAttachment = _tmp_7 != 0;
            final Integer _tmpSelectedSubAttachmentPosition;
            if (_cursor.isNull(_cursorIndexOfSelectedSubAttachmentPosition)) {
              _tmpSelectedSubAttachmentPosition = null;
            } else {
              _tmpSelectedSubAttachmentPosition = _cursor.getInt(_cursorIndexOfSelectedSubAttachmentPosition);
            }
            final Boolean _tmpIsSaved;
            final Integer _tmp_8;
            if (_cursor.isNull(_cursorIndexOfIsSaved)) {
              _tmp_8 = null;
            } else {
              _tmp_8 = _cursor.getInt(_cursorIndexOfIsSaved);
            }
            _tmpIsSaved = _tmp_8 == null ? null : _tmp_8 != 0;
            final UserRole _tmpRoleId;
            final String _tmp_9;
            if (_cursor.isNull(_cursorIndexOfRoleId)) {
              _tmp_9 = null;
            } else {
              _tmp_9 = _cursor.getString(_cursorIndexOfRoleId);
            }
            _tmpRoleId = __userRoleConverter.toRole(_tmp_9);
            // The constructor arguments must stay in the same order as in getVideo and
            // getAllVideos. A mismatch here would put values into the wrong Attachment fields for
            // this query only.
            _item = new Attachment(_tmpId,_tmpOriginalFilename,_tmpAttachmentTitle,_tmpContentType,_tmpAttachmentType,_tmpType,_tmpTeacherFullName,_tmpSchoolName,_tmpCourseTitle,_tmpTitle,_tmpLevelTitle,_tmpLikesCount,_tmpLikeCount,_tmpReadCount,_tmpViews,_tmpUnderstandCount,_tmpCreated,_tmpPublishDate,_tmpUserId,_tmpDescription,_tmpCourseId,_tmpTotalReactions,_tmpLiked,_tmpUnderstand,_tmpRate,_tmpImgUrl,_tmpIsRated,_tmpIsRate,_tmpIsBlocked,_tmpBlockMessage,_tmpImageUrl,_tmpAttachmentUrl,_tmpMyRate,_tmpStreamUrl,_tmpFullName,_tmpAllowDownload,_tmpBackgroundColor,_tmpCoverImgUrl,_tmpComments,_tmpIsDetailsExpanded,_tmpUri,_tmpFileSize,_tmpCourseTitleEng,_tmpCourseTitleAra,_tmpVideoDurationAra,_tmpVideoDurationEng,_tmpSubAttachment,_tmpHasMultiAttachment,_tmpSelectedSubAttachmentPosition,_tmpIsSaved,_tmpRoleId);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Emits only the id column of every row, which avoids the full row mapping, and emits again
  // after each change to offline_video. The list is not sorted, because the query has no ORDER BY.
  @Override
  public Flow<List<String>> getVideosIds() {
    final String _sql = "SELECT id FROM offline_video";
    // The query takes no arguments, so nothing is bound before the Flow is created.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return CoroutinesRoom.createFlow(__db, false, new String[]{"offline_video"}, new Callable<List<String>>() {
      @Override
      public List<String> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Sized to the row count, so an empty table gives an empty list.
          final List<String> _result = new ArrayList<String>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final String _item;
            // With a single selected column, index 0 is always id, so no name lookup is needed. A
            // NULL id becomes a null entry in the list rather than being skipped.
            if (_cursor.isNull(0)) {
              _item = null;
            } else {
              _item = _cursor.getString(0);
            }
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // An empty list tells Room that this DAO needs no converter instances supplied from outside. The
  // two converters it uses are created in its own field initialisers.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Maps each AttachmentTypes constant to its own name as stored text, for example YOUTUBE to
  // "YOUTUBE", and maps null to null. __AttachmentTypes_stringToEnum must accept every name
  // written here, or rows that could be saved could not be read back.
  private String __AttachmentTypes_enumToString(final AttachmentTypes _value) {
    if (_value == null) {
      return null;
    } else switch (_value) {
      case PDF: {
        return "PDF";
      }
      case VIDEO: {
        return "VIDEO";
      }
      case IMAGE: {
        return "IMAGE";
      }
      case DOCUMENT: {
        return "DOCUMENT";
      }
      case AUDIO: {
        return "AUDIO";
      }
      case FLASH: {
        return "FLASH";
      }
      case PROGRAM: {
        return "PROGRAM";
      }
      case GAME: {
        return "GAME";
      }
      case STREAM: {
        return "STREAM";
      }
      case WEBSITE: {
        return "WEBSITE";
      }
      case SHOW: {
        return "SHOW";
      }
      case CODE: {
        return "CODE";
      }
      case YOUTUBE: {
        return "YOUTUBE";
      }
      case VIMEO: {
        return "VIMEO";
      }
      case DLP: {
        return "DLP";
      }
      case UNKNOWN: {
        return "UNKNOWN";
      }
      case EXTERNAL_RESOURCES: {
        return "EXTERNAL_RESOURCES";
      }
      // Reached only by a constant that the cases above do not list. It makes insertVideo fail
      // with a message that includes the value.
      default: {
        throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
      }
    }
  }

  // Maps each BackgroundColor constant to its name, for example BLUE_WHITE to "BLUE_WHITE", and
  // maps null to null. It must list the same constants as __BackgroundColor_stringToEnum.
  private String __BackgroundColor_enumToString(final BackgroundColor _value) {
    if (_value == null) {
      return null;
    } else switch (_value) {
      case BLUE: {
        return "BLUE";
      }
      case BLUE_WHITE: {
        return "BLUE_WHITE";
      }
      case PURPLE: {
        return "PURPLE";
      }
      case BROWN: {
        return "BROWN";
      }
      case GRAY: {
        return "GRAY";
      }
      // Reached only by a constant that the five cases above do not list. The insert then throws
      // before anything is written.
      default: {
        throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
      }
    }
  }

  // Reverses __AttachmentTypes_enumToString. The exact, case-sensitive stored name maps back to
  // its constant, so "PDF" becomes AttachmentTypes.PDF, and null gives null. Any other text, such
  // as a lower-case "pdf", falls to the default branch.
  private AttachmentTypes __AttachmentTypes_stringToEnum(final String _value) {
    if (_value == null) {
      return null;
    } else switch (_value) {
      case "PDF": {
        return AttachmentTypes.PDF;
      }
      case "VIDEO": {
        return AttachmentTypes.VIDEO;
      }
      case "IMAGE": {
        return AttachmentTypes.IMAGE;
      }
      case "DOCUMENT": {
        return AttachmentTypes.DOCUMENT;
      }
      case "AUDIO": {
        return AttachmentTypes.AUDIO;
      }
      case "FLASH": {
        return AttachmentTypes.FLASH;
      }
      case "PROGRAM": {
        return AttachmentTypes.PROGRAM;
      }
      case "GAME": {
        return AttachmentTypes.GAME;
      }
      case "STREAM": {
        return AttachmentTypes.STREAM;
      }
      case "WEBSITE": {
        return AttachmentTypes.WEBSITE;
      }
      case "SHOW": {
        return AttachmentTypes.SHOW;
      }
      case "CODE": {
        return AttachmentTypes.CODE;
      }
      case "YOUTUBE": {
        return AttachmentTypes.YOUTUBE;
      }
      case "VIMEO": {
        return AttachmentTypes.VIMEO;
      }
      case "DLP": {
        return AttachmentTypes.DLP;
      }
      case "UNKNOWN": {
        return AttachmentTypes.UNKNOWN;
      }
      case "EXTERNAL_RESOURCES": {
        return AttachmentTypes.EXTERNAL_RESOURCES;
      }
      // An unlisted name makes the whole query run fail with IllegalArgumentException. Renaming or
      // removing an enum constant therefore breaks reading any row saved under the old name.
      default: {
        throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
      }
    }
  }

  // Reverses __BackgroundColor_enumToString. The exact stored name, such as "GRAY", returns its
  // constant, and null returns null.
  private BackgroundColor __BackgroundColor_stringToEnum(final String _value) {
    if (_value == null) {
      return null;
    } else switch (_value) {
      case "BLUE": {
        return BackgroundColor.BLUE;
      }
      case "BLUE_WHITE": {
        return BackgroundColor.BLUE_WHITE;
      }
      case "PURPLE": {
        return BackgroundColor.PURPLE;
      }
      case "BROWN": {
        return BackgroundColor.BROWN;
      }
      case "GRAY": {
        return BackgroundColor.GRAY;
      }
      // Any stored name outside the five listed fails the read of the row, and with it the
      // emission of the Flow that was reading it.
      default: {
        throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
      }
    }
  }
}
