/*
 * Keeps app sessions in the Appsession table and serves them to coroutines as SessionWithDetails
 * objects. The constructor builds one insertion adapter and five reusable statements on the same
 * RoomDatabase. Write methods borrow one of these statements, bind their arguments, run it inside
 * a transaction and hand it back. Read methods acquire a pooled query, walk the cursor and copy
 * each row's six columns into a new object. Rows are addressed in two ways: by the integer id for
 * close time, duration, load time and deletion, and by the text sessionId for open time and
 * single-row lookup.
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
import app.analytics.session.SessionWithDetails;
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
 * Room data access for the app sessions, written out as Room 2.6.1 generates it for AppSessionDao.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AppSessionDaoImpl implements AppSessionDao {
  // The database that every adapter, statement and transaction in this DAO runs against.
  private final RoomDatabase __db;

  // Writes a whole SessionWithDetails row; only insert uses it.
  private final EntityInsertionAdapter<SessionWithDetails> __insertionAdapterOfSessionWithDetails;
  // Each SharedSQLiteStatement holds one compiled statement that successive calls reuse. A call
  // acquires it before binding and releases it afterwards; while it is still held, another caller
  // gets a freshly compiled copy instead.
  private final SharedSQLiteStatement __preparedStmtOfUpdateCloseTime;
  private final SharedSQLiteStatement __preparedStmtOfUpdateOpenTime;
  private final SharedSQLiteStatement __preparedStmtOfDeleteById;
  private final SharedSQLiteStatement __preparedStmtOfUpdateDuration;
  private final SharedSQLiteStatement __preparedStmtOfUpdateAppLoadedTime;

  // All six helpers are built here, but each compiles its SQL only when it is first used, so
  // constructing the DAO does no database work.
  public AppSessionDaoImpl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSessionWithDetails = new EntityInsertionAdapter<SessionWithDetails>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Binding an id of 0 stores NULL through nullif, which leaves the id to the table's key.
        // Any non-zero id is inserted as is, and one that conflicts aborts the insert with an
        // exception.
        return "INSERT OR ABORT INTO `Appsession` (`id`,`sessionId`,`opentime`,`closetime`,`apploadedtime`,`duration`) VALUES (nullif(?, 0),?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement stmt, @NonNull final SessionWithDetails value) {
        stmt.bindLong(1, value.id);
        // Every column except id is nullable. A missing sessionId or time is bound as NULL rather
        // than 0, which matters to the ordering and the duration sum further down.
        if (value.sessionId == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.sessionId);
        }
        if (value.openTime == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.openTime);
        }
        if (value.closeTime == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.closeTime);
        }
        if (value.appLoadedTime == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.appLoadedTime);
        }
        if (value.duration == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.duration);
        }
      }
    };
    this.__preparedStmtOfUpdateCloseTime = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Keyed on the integer id. An id that matches no row changes nothing and raises no error.
        final String _query = "UPDATE Appsession set closetime = ? where id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateOpenTime = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Keyed on the text sessionId instead of id, so every row that shares that sessionId gets
        // the new open time.
        final String _query = "UPDATE Appsession set opentime = ? where sessionId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM Appsession WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateDuration = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Adds to the stored duration instead of overwriting it: a row holding 120 that receives
        // 30 ends at 150. SQL arithmetic with NULL gives NULL, so a row whose duration was
        // inserted as NULL stays NULL however often it is updated.
        final String _query = "UPDATE Appsession set duration = duration + ? where id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateAppLoadedTime = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Writes apploadedtime for one id; updateAppLoadedTime uses it.
        final String _query = "UPDATE Appsession set apploadedtime = ? where id = ?";
        return _query;
      }
    };
  }

  // Returns every row in whatever order SQLite scans them; getAllOrderedByOpenTime is the variant
  // with a defined order.
  @Override
  public Object getAll(final Continuation<? super List<? extends SessionWithDetails>> $completion) {
    final String _sql = "SELECT * FROM Appsession";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // The false flag means this read opens no transaction of its own.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<SessionWithDetails>>() {
      @Override
      @Nullable
      public List<SessionWithDetails> call() throws Exception {
        // maybeCopy is false, so the cursor reads straight from the database and must be closed in
        // the finally block below.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfSessionId = CursorUtil.getColumnIndexOrThrow(_cursor, "sessionId");
          final int _cursorIndexOfOpentime = CursorUtil.getColumnIndexOrThrow(_cursor, "opentime");
          final int _cursorIndexOfClosetime = CursorUtil.getColumnIndexOrThrow(_cursor, "closetime");
          final int _cursorIndexOfApploadedtime = CursorUtil.getColumnIndexOrThrow(_cursor, "apploadedtime");
          final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
          // The list is sized from the cursor's row count. An empty table yields an empty list,
          // not null.
          final List<SessionWithDetails> _result = new ArrayList<SessionWithDetails>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final SessionWithDetails _item;
            final int _tmpId;
            // id is a primitive and is read without a NULL check. The other five columns are boxed
            // so that NULL survives the round trip instead of collapsing to 0.
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpSessionId;
            if (_cursor.isNull(_cursorIndexOfSessionId)) {
              _tmpSessionId = null;
            } else {
              _tmpSessionId = _cursor.getString(_cursorIndexOfSessionId);
            }
            final Long _tmpOpentime;
            if (_cursor.isNull(_cursorIndexOfOpentime)) {
              _tmpOpentime = null;
            } else {
              _tmpOpentime = _cursor.getLong(_cursorIndexOfOpentime);
            }
            final Long _tmpClosetime;
            if (_cursor.isNull(_cursorIndexOfClosetime)) {
              _tmpClosetime = null;
            } else {
              _tmpClosetime = _cursor.getLong(_cursorIndexOfClosetime);
            }
            final Long _tmpApploadedtime;
            if (_cursor.isNull(_cursorIndexOfApploadedtime)) {
              _tmpApploadedtime = null;
            } else {
              _tmpApploadedtime = _cursor.getLong(_cursorIndexOfApploadedtime);
            }
            final Long _tmpDuration;
            if (_cursor.isNull(_cursorIndexOfDuration)) {
              _tmpDuration = null;
            } else {
              _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
            }
            _item = new SessionWithDetails();
            _item.id = _tmpId;
            _item.sessionId = _tmpSessionId;
            _item.openTime = _tmpOpentime;
            _item.closeTime = _tmpClosetime;
            _item.appLoadedTime = _tmpApploadedtime;
            _item.duration = _tmpDuration;
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed before the pooled query is released. Both happen even when
          // mapping throws, so a failed read neither leaks the cursor nor keeps the query out of
          // the pool.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // Resolves to the SQLite row id of the new row. An aborted insert resumes the caller with the
  // exception instead.
  @Override
  public Object insert(final SessionWithDetails session, final Continuation<? super Long> $completion) {
    // The true flag tells CoroutinesRoom that the callable writes, so it is dispatched as a
    // transaction.
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      @NonNull
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          final Long _result = __insertionAdapterOfSessionWithDetails.insertAndReturnId(session);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Sets closetime on the row with this id; the value is stored exactly as passed.
  @Override
  public Object updateCloseTime(final long close_time, final int id, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // Borrows the shared close-time statement and binds by position: close_time first and id
        // second, matching the SQL.
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateCloseTime.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, close_time);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, id);
        // The statement is bound before the transaction opens. The inner finally ends the
        // transaction, rolling it back if executeUpdateDelete threw, and the outer finally returns
        // the shared statement whatever happened.
        try {
          __db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfUpdateCloseTime.release(_stmt);
        }
      }
    }, $completion);
  }

  // A null id binds NULL, and sessionId = NULL is never true in SQL, so that call updates no rows.
  @Override
  public Object updateOpenTime(final long open_time, final String id, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateOpenTime.acquire();
        int _argIndex = 1;
        // open_time fills the first placeholder and the session id the second, matching the
        // SET-then-WHERE order of the SQL.
        _stmt.bindLong(_argIndex, open_time);
        _argIndex = 2;
        if (id == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, id);
        }
        try {
          __db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfUpdateOpenTime.release(_stmt);
        }
      }
    }, $completion);
  }

  // Sorts by ascending open time, and SQLite places rows whose opentime is NULL before all others.
  // For open times 300, NULL and 100 the order is NULL, 100, 300.
  @Override
  public Object getAllOrderedByOpenTime(final Continuation<? super List<? extends SessionWithDetails>> $completion) {
    final String _sql = "SELECT * FROM Appsession ORDER BY opentime ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<SessionWithDetails>>() {
      @Override
      @Nullable
      public List<SessionWithDetails> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfSessionId = CursorUtil.getColumnIndexOrThrow(_cursor, "sessionId");
          final int _cursorIndexOfOpentime = CursorUtil.getColumnIndexOrThrow(_cursor, "opentime");
          final int _cursorIndexOfClosetime = CursorUtil.getColumnIndexOrThrow(_cursor, "closetime");
          final int _cursorIndexOfApploadedtime = CursorUtil.getColumnIndexOrThrow(_cursor, "apploadedtime");
          final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
          final List<SessionWithDetails> _result = new ArrayList<SessionWithDetails>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final SessionWithDetails _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpSessionId;
            if (_cursor.isNull(_cursorIndexOfSessionId)) {
              _tmpSessionId = null;
            } else {
              _tmpSessionId = _cursor.getString(_cursorIndexOfSessionId);
            }
            final Long _tmpOpentime;
            if (_cursor.isNull(_cursorIndexOfOpentime)) {
              _tmpOpentime = null;
            } else {
              _tmpOpentime = _cursor.getLong(_cursorIndexOfOpentime);
            }
            final Long _tmpClosetime;
            if (_cursor.isNull(_cursorIndexOfClosetime)) {
              _tmpClosetime = null;
            } else {
              _tmpClosetime = _cursor.getLong(_cursorIndexOfClosetime);
            }
            final Long _tmpApploadedtime;
            if (_cursor.isNull(_cursorIndexOfApploadedtime)) {
              _tmpApploadedtime = null;
            } else {
              _tmpApploadedtime = _cursor.getLong(_cursorIndexOfApploadedtime);
            }
            final Long _tmpDuration;
            if (_cursor.isNull(_cursorIndexOfDuration)) {
              _tmpDuration = null;
            } else {
              _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
            }
            _item = new SessionWithDetails();
            _item.id = _tmpId;
            _item.sessionId = _tmpSessionId;
            _item.openTime = _tmpOpentime;
            _item.closeTime = _tmpClosetime;
            _item.appLoadedTime = _tmpApploadedtime;
            _item.duration = _tmpDuration;
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // Resolves to the first matching row, or to null when there is none. A null sessionId always
  // gives null, since = NULL matches nothing. With no ORDER BY, SQLite decides which of several
  // rows sharing a sessionId comes back.
  @Override
  public Object getBySessionId(final String sessionId, final Continuation<? super SessionWithDetails> $completion) {
    final String _sql = "SELECT * FROM Appsession WHERE sessionId = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (sessionId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, sessionId);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<SessionWithDetails>() {
      @Override
      @Nullable
      public SessionWithDetails call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfSessionId = CursorUtil.getColumnIndexOrThrow(_cursor, "sessionId");
          final int _cursorIndexOfOpentime = CursorUtil.getColumnIndexOrThrow(_cursor, "opentime");
          final int _cursorIndexOfClosetime = CursorUtil.getColumnIndexOrThrow(_cursor, "closetime");
          final int _cursorIndexOfApploadedtime = CursorUtil.getColumnIndexOrThrow(_cursor, "apploadedtime");
          final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
          final SessionWithDetails _result;
          // Only the first cursor row is read, and LIMIT 1 makes it the only one.
          if (_cursor.moveToFirst()) {
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpSessionId;
            if (_cursor.isNull(_cursorIndexOfSessionId)) {
              _tmpSessionId = null;
            } else {
              _tmpSessionId = _cursor.getString(_cursorIndexOfSessionId);
            }
            final Long _tmpOpentime;
            if (_cursor.isNull(_cursorIndexOfOpentime)) {
              _tmpOpentime = null;
            } else {
              _tmpOpentime = _cursor.getLong(_cursorIndexOfOpentime);
            }
            final Long _tmpClosetime;
            if (_cursor.isNull(_cursorIndexOfClosetime)) {
              _tmpClosetime = null;
            } else {
              _tmpClosetime = _cursor.getLong(_cursorIndexOfClosetime);
            }
            final Long _tmpApploadedtime;
            if (_cursor.isNull(_cursorIndexOfApploadedtime)) {
              _tmpApploadedtime = null;
            } else {
              _tmpApploadedtime = _cursor.getLong(_cursorIndexOfApploadedtime);
            }
            final Long _tmpDuration;
            if (_cursor.isNull(_cursorIndexOfDuration)) {
              _tmpDuration = null;
            } else {
              _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
            }
            _result = new SessionWithDetails();
            _result.id = _tmpId;
            _result.sessionId = _tmpSessionId;
            _result.openTime = _tmpOpentime;
            _result.closeTime = _tmpClosetime;
            _result.appLoadedTime = _tmpApploadedtime;
            _result.duration = _tmpDuration;
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // Removes the row with this id. Deleting an id that is not there does nothing, and the
  // affected-row count is discarded.
  @Override
  public Object deleteById(final int id, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, id);
        try {
          __db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfDeleteById.release(_stmt);
        }
      }
    }, $completion);
  }

  // duration is the amount to add, not the new total, because the statement sums it into the
  // stored value.
  @Override
  public Object updateDuration(final long duration, final int id, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateDuration.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, duration);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, id);
        try {
          __db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfUpdateDuration.release(_stmt);
        }
      }
    }, $completion);
  }

  // The first argument, though named close_time, is written into apploadedtime of the row with
  // this id.
  @Override
  public Object updateAppLoadedTime(final long close_time, final int id, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // Binds the load time first and the id second, the same positions as in the SQL.
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateAppLoadedTime.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, close_time);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, id);
        try {
          __db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfUpdateAppLoadedTime.release(_stmt);
        }
      }
    }, $completion);
  }

  // No type converters are required: every field is a String, an int or a Long.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
