/*
 * Reads and deletes rows of the NotificationAnalytics table as NotificationEvent objects, through
 * methods that take a Kotlin Continuation and hand their work to CoroutinesRoom.execute. The two
 * read methods fill a pooled RoomSQLiteQuery and run it with a cancellation signal. They then map
 * each cursor row, by column name, into a new NotificationEvent. Deletion reuses one
 * SharedSQLiteStatement built in the constructor, binding the id on each call and running it
 * inside a database transaction. Every method works against the single RoomDatabase passed to the
 * constructor.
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
import app.analytics.session.NotificationEvent;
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
 * Room data access for the notification events, written out as Room 2.6.1 generates it for NotificationAnalyticsDao.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class NotificationAnalyticsDaoImpl implements NotificationAnalyticsDao {
  // Database that every query and transaction here runs against; the shared delete statement is
  // also tied to it.
  private final RoomDatabase __db;

  // Holds the delete SQL so that repeated deleteById calls can reuse one prepared statement
  // instead of compiling it each time; acquire and release must stay paired.
  private final SharedSQLiteStatement __preparedStmtOfDeleteById;

  public NotificationAnalyticsDaoImpl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    // SharedSQLiteStatement calls createQuery when it needs to prepare the statement, not at
    // construction.
    this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // The single placeholder is bound to the id at index 1 in deleteById, because SQLite
        // numbers placeholders from 1.
        final String _query = "DELETE FROM NotificationAnalytics WHERE id = ?";
        return _query;
      }
    };
  }

  @Override
  public Object getBySessionId(final int sessionId, final Continuation<? super List<? extends NotificationEvent>> $completion) {
    final String _sql = "SELECT * FROM NotificationAnalytics WHERE sessionId = ?";
    // Takes a query with one argument slot from Room's pool; the release in the finally below
    // returns it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // sessionId is a primitive int, so it is always bound as a long and there is no null case.
    _statement.bindLong(_argIndex, sessionId);
    // Lets cancelling the calling coroutine abort the running query.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // false runs the read outside a transaction.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<NotificationEvent>>() {
      @Override
      @Nullable
      public List<NotificationEvent> call() throws Exception {
        // false uses the cursor as returned rather than copying it into memory first.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are found by name once per query, so their order in the table does not matter;
          // a missing column throws before any row is read.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfNotifId = CursorUtil.getColumnIndexOrThrow(_cursor, "notifId");
          final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
          final int _cursorIndexOfTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timeStamp");
          final int _cursorIndexOfSessionId = CursorUtil.getColumnIndexOrThrow(_cursor, "sessionId");
          final int _cursorIndexOfCta = CursorUtil.getColumnIndexOrThrow(_cursor, "cta");
          // Presized to the row count; with no matching rows the result is an empty list, not
          // null.
          final List<NotificationEvent> _result = new ArrayList<NotificationEvent>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final NotificationEvent _item;
            final int _tmpId;
            // The id is read without a null check because its field is a primitive int; the text
            // columns below are checked.
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpNotifId;
            // A SQL NULL in a text column becomes a Java null on the event rather than an empty
            // string.
            if (_cursor.isNull(_cursorIndexOfNotifId)) {
              _tmpNotifId = null;
            } else {
              _tmpNotifId = _cursor.getString(_cursorIndexOfNotifId);
            }
            final String _tmpState;
            if (_cursor.isNull(_cursorIndexOfState)) {
              _tmpState = null;
            } else {
              _tmpState = _cursor.getString(_cursorIndexOfState);
            }
            final long _tmpTimeStamp;
            _tmpTimeStamp = _cursor.getLong(_cursorIndexOfTimeStamp);
            final String _tmpSessionId;
            if (_cursor.isNull(_cursorIndexOfSessionId)) {
              _tmpSessionId = null;
            } else {
              _tmpSessionId = _cursor.getString(_cursorIndexOfSessionId);
            }
            final String _tmpCta;
            if (_cursor.isNull(_cursorIndexOfCta)) {
              _tmpCta = null;
            } else {
              _tmpCta = _cursor.getString(_cursorIndexOfCta);
            }
            // The fields are assigned directly from another package, so NotificationEvent has to
            // keep them public and writable for this mapping to compile.
            _item = new NotificationEvent();
            _item.id = _tmpId;
            _item.notifId = _tmpNotifId;
            _item.state = _tmpState;
            _item.timeStamp = _tmpTimeStamp;
            _item.sessionId = _tmpSessionId;
            _item.cta = _tmpCta;
            _result.add(_item);
          }
          return _result;
        } finally {
          // Runs even if mapping throws, so the cursor is closed and the pooled query goes back to
          // the pool.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Object getAll(final Continuation<? super List<? extends NotificationEvent>> $completion) {
    final String _sql = "SELECT * FROM NotificationAnalytics";
    // No placeholders, so the query is taken with zero argument slots; the row mapping below is
    // the same as in getBySessionId.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<NotificationEvent>>() {
      @Override
      @Nullable
      public List<NotificationEvent> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfNotifId = CursorUtil.getColumnIndexOrThrow(_cursor, "notifId");
          final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
          final int _cursorIndexOfTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timeStamp");
          final int _cursorIndexOfSessionId = CursorUtil.getColumnIndexOrThrow(_cursor, "sessionId");
          final int _cursorIndexOfCta = CursorUtil.getColumnIndexOrThrow(_cursor, "cta");
          // Returns every row in the table; an empty table gives an empty list.
          final List<NotificationEvent> _result = new ArrayList<NotificationEvent>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final NotificationEvent _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpNotifId;
            if (_cursor.isNull(_cursorIndexOfNotifId)) {
              _tmpNotifId = null;
            } else {
              _tmpNotifId = _cursor.getString(_cursorIndexOfNotifId);
            }
            final String _tmpState;
            if (_cursor.isNull(_cursorIndexOfState)) {
              _tmpState = null;
            } else {
              _tmpState = _cursor.getString(_cursorIndexOfState);
            }
            final long _tmpTimeStamp;
            _tmpTimeStamp = _cursor.getLong(_cursorIndexOfTimeStamp);
            final String _tmpSessionId;
            if (_cursor.isNull(_cursorIndexOfSessionId)) {
              _tmpSessionId = null;
            } else {
              _tmpSessionId = _cursor.getString(_cursorIndexOfSessionId);
            }
            final String _tmpCta;
            if (_cursor.isNull(_cursorIndexOfCta)) {
              _tmpCta = null;
            } else {
              _tmpCta = _cursor.getString(_cursorIndexOfCta);
            }
            _item = new NotificationEvent();
            _item.id = _tmpId;
            _item.notifId = _tmpNotifId;
            _item.state = _tmpState;
            _item.timeStamp = _tmpTimeStamp;
            _item.sessionId = _tmpSessionId;
            _item.cta = _tmpCta;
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

  @Override
  public Object deleteById(final int id, final Continuation<? super Unit> $completion) {
    // true marks this as a write, so Room runs the callable in its transaction context.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // Takes the shared statement; the outer finally hands it back even if the transaction
        // fails.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
        int _argIndex = 1;
        // Rebinding on every call overwrites the id that the previous call left at index 1.
        _stmt.bindLong(_argIndex, id);
        try {
          __db.beginTransaction();
          try {
            // The affected-row count is discarded, so deleting an id that does not exist completes
            // normally and changes nothing.
            _stmt.executeUpdateDelete();
            // Reached only after the delete returns; if the delete throws, endTransaction rolls
            // the transaction back.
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

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // Empty because every mapped column is an int, a long or a String, which Room reads without
    // type converters.
    return Collections.emptyList();
  }
}
