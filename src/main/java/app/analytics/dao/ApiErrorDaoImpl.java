/*
 * Persists ApiCallLog rows in the ApiError table and reads them back by session through Room's
 * coroutine support. insertAll writes a whole array inside one transaction through an insertion
 * adapter that the constructor builds once. getBySessionId binds its argument into a pooled query,
 * maps each matching cursor row onto a fresh ApiCallLog and returns the list. Both are suspend
 * functions that hand their Continuation to CoroutinesRoom.execute, which runs the callable and
 * resumes the caller with its result or exception.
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
import app.analytics.session.ApiCallLog;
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
 * Room data access for the API error log, written out as Room 2.6.1 generates it for ApiErrorDao.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ApiErrorDaoImpl implements ApiErrorDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<ApiCallLog> __insertionAdapterOfApiCallLog;

  public ApiErrorDaoImpl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfApiCallLog = new EntityInsertionAdapter<ApiCallLog>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // nullif turns an id of 0 into NULL, so the column's key supplies the id of a new log row.
        // Any other id is written as given, and under OR ABORT a conflicting id throws instead of
        // inserting.
        return "INSERT OR ABORT INTO `ApiError` (`id`,`timestamp`,`apiName`,`params`,`errorCode`,`sessionId`) VALUES (nullif(?, 0),?,?,?,?,?)";
      }

      // Parameter positions follow the column list in the SQL: id, timestamp, apiName, params,
      // errorCode, sessionId.
      @Override
      protected void bind(@NonNull final SupportSQLiteStatement stmt, @NonNull final ApiCallLog value) {
        stmt.bindLong(1, value.id);
        stmt.bindLong(2, value.timestamp);
        if (value.apiName == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.apiName);
        }
        if (value.params == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.params);
        }
        // errorCode and timestamp are primitives and are always bound. The nullable text fields
        // and the boxed sessionId bind NULL when absent.
        stmt.bindLong(5, value.errorCode);
        if (value.sessionId == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.sessionId);
        }
      }
    };
  }

  @Override
  public Object getBySessionId(final int sessionId, final Continuation<? super List<? extends ApiCallLog>> $completion) {
    final String _sql = "SELECT * FROM ApiError WHERE sessionId = ?";
    // The second argument is the number of ? placeholders. The pooled query must be released,
    // which the finally block does after the cursor closes.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, sessionId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<ApiCallLog>>() {
      @Override
      @Nullable
      public List<ApiCallLog> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
          final int _cursorIndexOfApiName = CursorUtil.getColumnIndexOrThrow(_cursor, "apiName");
          final int _cursorIndexOfParams = CursorUtil.getColumnIndexOrThrow(_cursor, "params");
          final int _cursorIndexOfErrorCode = CursorUtil.getColumnIndexOrThrow(_cursor, "errorCode");
          final int _cursorIndexOfSessionId = CursorUtil.getColumnIndexOrThrow(_cursor, "sessionId");
          // Column positions are looked up by name once, before the loop, so the SELECT * column
          // order does not matter. A missing column throws here instead of filling the wrong
          // field.
          final List<ApiCallLog> _result = new ArrayList<ApiCallLog>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final ApiCallLog _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final long _tmpTimestamp;
            _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
            final String _tmpApiName;
            if (_cursor.isNull(_cursorIndexOfApiName)) {
              _tmpApiName = null;
            } else {
              _tmpApiName = _cursor.getString(_cursorIndexOfApiName);
            }
            final String _tmpParams;
            if (_cursor.isNull(_cursorIndexOfParams)) {
              _tmpParams = null;
            } else {
              _tmpParams = _cursor.getString(_cursorIndexOfParams);
            }
            final int _tmpErrorCode;
            _tmpErrorCode = _cursor.getInt(_cursorIndexOfErrorCode);
            final Integer _tmpSessionId;
            // isNull is checked first because getInt on a NULL cell returns 0, which would tie a
            // log that has no session to session 0.
            if (_cursor.isNull(_cursorIndexOfSessionId)) {
              _tmpSessionId = null;
            } else {
              _tmpSessionId = _cursor.getInt(_cursorIndexOfSessionId);
            }
            _item = new ApiCallLog();
            _item.id = _tmpId;
            _item.timestamp = _tmpTimestamp;
            _item.apiName = _tmpApiName;
            _item.params = _tmpParams;
            _item.errorCode = _tmpErrorCode;
            _item.sessionId = _tmpSessionId;
            _result.add(_item);
          }
          // An unmatched sessionId yields an empty list, never null.
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Object insertAll(final ApiCallLog[] apiError, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // The whole array goes in one transaction. If any row fails, setTransactionSuccessful is
        // skipped and endTransaction rolls back every row written so far.
        __db.beginTransaction();
        try {
          __insertionAdapterOfApiCallLog.insert(apiError);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // No type converters are needed; every column maps to a plain SQLite type.
    return Collections.emptyList();
  }
}
