/*
 * Reads and deletes rows of the Uninstall table by session id through Room, mapping each row onto
 * a GameStartEvent. This class has no insert path: the constructor only prepares a shared delete
 * statement, and the read builds its query per call. Both methods suspend through
 * CoroutinesRoom.execute. The read runs outside a transaction with a cancellation signal, while
 * the delete runs inside one.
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
import app.analytics.session.GameStartEvent;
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
 * Room data access for the uninstall events, written out as Room 2.6.1 generates it for UninstallDao.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class UninstallDao2 implements UninstallDao {
  // Database handle shared by the read query and the prepared delete.
  private final RoomDatabase __db;

  // Compiled once and reused. Each deleteBySessionId call must acquire it and later release it.
  private final SharedSQLiteStatement __preparedStmtOfDeleteBySessionId;

  public UninstallDao2(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__preparedStmtOfDeleteBySessionId = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM Uninstall WHERE sessionId = ?";
        return _query;
      }
    };
  }

  @Override
  public Object getBySessionId(final int sessionId, final Continuation<? super List<? extends GameStartEvent>> $completion) {
    // Rows match on sessionId only, and the result has no ordering clause.
    final String _sql = "SELECT * FROM Uninstall WHERE sessionId = ?";
    // Pooled query with one argument slot. It must be released in the finally block below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, sessionId);
    // Lets cancelling the caller's coroutine interrupt the running query.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<GameStartEvent>>() {
      @Override
      @Nullable
      public List<GameStartEvent> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column indexes are resolved before iterating, and a missing column throws. The lookup
          // is by name, so the order of the mappings below does not depend on the table's column
          // order.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfStartTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "startTimestamp");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfSessionId = CursorUtil.getColumnIndexOrThrow(_cursor, "sessionId");
          final int _cursorIndexOfGameId = CursorUtil.getColumnIndexOrThrow(_cursor, "gameId");
          final List<GameStartEvent> _result = new ArrayList<GameStartEvent>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final GameStartEvent _item;
            final String _tmpId;
            // The id is read as a String with no null check, unlike the other four columns.
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final Long _tmpStartTimestamp;
            // Nullable columns are tested with isNull so that NULL maps to null rather than a
            // default number or text.
            if (_cursor.isNull(_cursorIndexOfStartTimestamp)) {
              _tmpStartTimestamp = null;
            } else {
              _tmpStartTimestamp = _cursor.getLong(_cursorIndexOfStartTimestamp);
            }
            final String _tmpStatus;
            if (_cursor.isNull(_cursorIndexOfStatus)) {
              _tmpStatus = null;
            } else {
              _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
            }
            final Integer _tmpSessionId;
            if (_cursor.isNull(_cursorIndexOfSessionId)) {
              _tmpSessionId = null;
            } else {
              // sessionId comes back as an int, matching the int argument used in the filter.
              _tmpSessionId = _cursor.getInt(_cursorIndexOfSessionId);
            }
            final String _tmpGameId;
            if (_cursor.isNull(_cursorIndexOfGameId)) {
              _tmpGameId = null;
            } else {
              _tmpGameId = _cursor.getString(_cursorIndexOfGameId);
            }
            // Built through the no-argument constructor, then filled field by field.
            _item = new GameStartEvent();
            _item.id = _tmpId;
            _item.startTimestamp = _tmpStartTimestamp;
            _item.status = _tmpStatus;
            _item.sessionId = _tmpSessionId;
            _item.gameId = _tmpGameId;
            _result.add(_item);
          }
          return _result;
        } finally {
          // Cleanup in finally closes the cursor and returns the pooled query even when mapping
          // throws.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteBySessionId(final int sessionId, final Continuation<? super Unit> $completion) {
    // true selects Room's transaction path for this write.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // The argument is bound before the transaction starts. The outer finally releases the
        // statement whether or not the delete succeeds.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteBySessionId.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, sessionId);
        try {
          __db.beginTransaction();
          try {
            // Removes every row with that sessionId. No match deletes nothing and is not an error.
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
    // No type converters are used by this class.
    return Collections.emptyList();
  }
}
