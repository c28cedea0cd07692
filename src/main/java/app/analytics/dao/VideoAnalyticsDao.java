/*
 * Writes, reads and deletes STBVideoAnalytics rows through Room, with every public DAO call
 * suspending through CoroutinesRoom.execute. The constructor prepares an insertion adapter that
 * binds 18 columns, plus a shared delete keyed on appSessionId. getAll reads the whole table
 * unfiltered and builds each object through its 18-argument constructor. insert writes a single
 * row inside a transaction. deleteBySessionId removes the rows whose appSessionId equals the
 * argument, also inside a transaction.
 */
package app.analytics.dao;

import android.database.Cursor;
import android.os.CancellationSignal;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import app.analytics.session.STBVideoAnalytics;
import java.lang.Class;
import java.lang.Exception;
import java.lang.Integer;
import java.lang.Long;
import java.lang.Object;
import java.lang.Override;
import java.lang.String;
import java.lang.SuppressWarnings;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Room data access for the STB video events, written out as Room 2.6.1 generates it for StbVideoAnalyticsDao.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class VideoAnalyticsDao implements StbVideoAnalyticsDao {
  // Database handle used by every query and by both prepared helpers.
  private final RoomDatabase __db;

  // Holds the compiled 18-column insert, so the SQL is built once for all insert calls.
  private final EntityInsertionAdapter<STBVideoAnalytics> __insertionAdapterOfSTBVideoAnalytics;
  private final SharedSQLiteStatement __preparedStmtOfDeleteBySessionId;

  public VideoAnalyticsDao(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSTBVideoAnalytics = new EntityInsertionAdapter<STBVideoAnalytics>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Id is spelled with a capital I, and the read side looks it up under the same name.
        // nullif(?, 0) stores NULL for an Id of 0 instead of a literal 0, and OR ABORT fails the
        // insert if a non-zero Id already exists.
        return "INSERT OR ABORT INTO `STBVideoAnalytics` (`Id`,`actionType`,`videoType`,`videoLoadTime`,`videoId`,`videoName`,`channelName`,`videoCategory`,`timeStamp`,`videoLength`,`watchDuration`,`videoQualitySelected`,`viewType`,`playListName`,`isReplay`,`videosessionId`,`appSessionId`,`sid`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement stmt, @NonNull final STBVideoAnalytics value) {
        // Bind positions 1 to 18 must stay in step with the column list in createQuery.
        stmt.bindLong(1, value.getId());
        // Positions 2 to 15 are bound with bindString and no null check. These getters are
        // therefore expected to return non-null strings, and only positions 16 to 18 can be
        // written as NULL.
        stmt.bindString(2, value.getActionType());
        stmt.bindString(3, value.getVideoType());
        stmt.bindString(4, value.getVideoLoadTime());
        stmt.bindString(5, value.getVideoId());
        stmt.bindString(6, value.getVideoName());
        stmt.bindString(7, value.getChannelName());
        stmt.bindString(8, value.getVideoCategory());
        stmt.bindString(9, value.getTimeStamp());
        stmt.bindString(10, value.getVideoLength());
        stmt.bindString(11, value.getWatchDuration());
        stmt.bindString(12, value.getVideoQualitySelected());
        stmt.bindString(13, value.getViewType());
        stmt.bindString(14, value.getPlayListName());
        // isReplay yields a String and is stored as text, not as a boolean.
        stmt.bindString(15, value.isReplay());
        // The three session and sid values are optional: each is bound as NULL when absent rather
        // than left unbound.
        if (value.getVideosessionId() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getVideosessionId());
        }
        if (value.getAppSessionId() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getAppSessionId());
        }
        if (value.getSid() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getSid());
        }
      }
    };
    // The delete is keyed on the appSessionId column, not on videosessionId or sid.
    this.__preparedStmtOfDeleteBySessionId = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM STBVideoAnalytics WHERE appSessionId = ?";
        return _query;
      }
    };
  }

  @Override
  public Object getAll(final Continuation<? super List<STBVideoAnalytics>> $completion) {
    // No filter and no arguments, so the query is acquired with zero slots and returns every
    // stored event.
    final String _sql = "SELECT * FROM STBVideoAnalytics";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // false means no transaction, and the cancellation signal lets coroutine cancellation stop the
    // query.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<STBVideoAnalytics>>() {
      @Override
      @Nullable
      public List<STBVideoAnalytics> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column indexes are resolved by name before the loop. A renamed or missing column
          // throws here.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "Id");
          final int _cursorIndexOfActionType = CursorUtil.getColumnIndexOrThrow(_cursor, "actionType");
          final int _cursorIndexOfVideoType = CursorUtil.getColumnIndexOrThrow(_cursor, "videoType");
          final int _cursorIndexOfVideoLoadTime = CursorUtil.getColumnIndexOrThrow(_cursor, "videoLoadTime");
          final int _cursorIndexOfVideoId = CursorUtil.getColumnIndexOrThrow(_cursor, "videoId");
          final int _cursorIndexOfVideoName = CursorUtil.getColumnIndexOrThrow(_cursor, "videoName");
          final int _cursorIndexOfChannelName = CursorUtil.getColumnIndexOrThrow(_cursor, "channelName");
          final int _cursorIndexOfVideoCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "videoCategory");
          final int _cursorIndexOfTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timeStamp");
          final int _cursorIndexOfVideoLength = CursorUtil.getColumnIndexOrThrow(_cursor, "videoLength");
          final int _cursorIndexOfWatchDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "watchDuration");
          final int _cursorIndexOfVideoQualitySelected = CursorUtil.getColumnIndexOrThrow(_cursor, "videoQualitySelected");
          final int _cursorIndexOfViewType = CursorUtil.getColumnIndexOrThrow(_cursor, "viewType");
          final int _cursorIndexOfPlayListName = CursorUtil.getColumnIndexOrThrow(_cursor, "playListName");
          final int _cursorIndexOfIsReplay = CursorUtil.getColumnIndexOrThrow(_cursor, "isReplay");
          final int _cursorIndexOfVideosessionId = CursorUtil.getColumnIndexOrThrow(_cursor, "videosessionId");
          final int _cursorIndexOfAppSessionId = CursorUtil.getColumnIndexOrThrow(_cursor, "appSessionId");
          final int _cursorIndexOfSid = CursorUtil.getColumnIndexOrThrow(_cursor, "sid");
          final List<STBVideoAnalytics> _result = new ArrayList<STBVideoAnalytics>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final STBVideoAnalytics _item;
            final int _tmpId;
            // Id and the text columns up to isReplay are read without isNull checks, mirroring the
            // insert, which never writes NULL to them.
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpActionType;
            _tmpActionType = _cursor.getString(_cursorIndexOfActionType);
            final String _tmpVideoType;
            _tmpVideoType = _cursor.getString(_cursorIndexOfVideoType);
            final String _tmpVideoLoadTime;
            _tmpVideoLoadTime = _cursor.getString(_cursorIndexOfVideoLoadTime);
            final String _tmpVideoId;
            _tmpVideoId = _cursor.getString(_cursorIndexOfVideoId);
            final String _tmpVideoName;
            _tmpVideoName = _cursor.getString(_cursorIndexOfVideoName);
            final String _tmpChannelName;
            _tmpChannelName = _cursor.getString(_cursorIndexOfChannelName);
            final String _tmpVideoCategory;
            _tmpVideoCategory = _cursor.getString(_cursorIndexOfVideoCategory);
            final String _tmpTimeStamp;
            _tmpTimeStamp = _cursor.getString(_cursorIndexOfTimeStamp);
            final String _tmpVideoLength;
            _tmpVideoLength = _cursor.getString(_cursorIndexOfVideoLength);
            final String _tmpWatchDuration;
            _tmpWatchDuration = _cursor.getString(_cursorIndexOfWatchDuration);
            final String _tmpVideoQualitySelected;
            _tmpVideoQualitySelected = _cursor.getString(_cursorIndexOfVideoQualitySelected);
            final String _tmpViewType;
            _tmpViewType = _cursor.getString(_cursorIndexOfViewType);
            final String _tmpPlayListName;
            _tmpPlayListName = _cursor.getString(_cursorIndexOfPlayListName);
            final String _tmpIsReplay;
            _tmpIsReplay = _cursor.getString(_cursorIndexOfIsReplay);
            final String _tmpVideosessionId;
            // The last three columns can hold NULL, so each is checked and mapped to null.
            if (_cursor.isNull(_cursorIndexOfVideosessionId)) {
              _tmpVideosessionId = null;
            } else {
              _tmpVideosessionId = _cursor.getString(_cursorIndexOfVideosessionId);
            }
            final String _tmpAppSessionId;
            if (_cursor.isNull(_cursorIndexOfAppSessionId)) {
              _tmpAppSessionId = null;
            } else {
              _tmpAppSessionId = _cursor.getString(_cursorIndexOfAppSessionId);
            }
            final String _tmpSid;
            if (_cursor.isNull(_cursorIndexOfSid)) {
              _tmpSid = null;
            } else {
              _tmpSid = _cursor.getString(_cursorIndexOfSid);
            }
            // Arguments are passed positionally, so their order must match the constructor's
            // parameter order exactly.
            _item = new STBVideoAnalytics(_tmpId,_tmpActionType,_tmpVideoType,_tmpVideoLoadTime,_tmpVideoId,_tmpVideoName,_tmpChannelName,_tmpVideoCategory,_tmpTimeStamp,_tmpVideoLength,_tmpWatchDuration,_tmpVideoQualitySelected,_tmpViewType,_tmpPlayListName,_tmpIsReplay,_tmpVideosessionId,_tmpAppSessionId,_tmpSid);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed and the pooled query freed in finally, even when the read throws.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Object insert(final STBVideoAnalytics stbEventsAnalytics, final Continuation<? super Unit> $completion) {
    // true selects Room's transaction path for this single-row write.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // If the insert aborts, for example on a duplicate non-zero Id, the transaction ends
        // without being marked successful and nothing is kept.
        __db.beginTransaction();
        try {
          __insertionAdapterOfSTBVideoAnalytics.insert(stbEventsAnalytics);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteBySessionId(final String sessionId, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // Each call acquires the shared statement, and the outer finally below releases it.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteBySessionId.acquire();
        int _argIndex = 1;
        // A null argument is bound as NULL. Because appSessionId = NULL is never true in SQL, a
        // null sessionId deletes no rows.
        if (sessionId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, sessionId);
        }
        try {
          __db.beginTransaction();
          try {
            // The number of deleted rows is ignored, and zero matches still commit.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfDeleteBySessionId.release(_stmt);
        }
      }
    }, $completion);
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // Every column here is an int or a String, so no type converters are required.
    return Collections.emptyList();
  }
}
