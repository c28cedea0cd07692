/*
 * Stores, reads and deletes search-click rows in the SearchClickResults table through Room. The
 * constructor prepares an insertion adapter and a shared delete statement once, and later calls
 * reuse them on the same database handle. getBySessionId, insertAll and deleteBySessionId each
 * suspend through CoroutinesRoom.execute. The read binds a fresh pooled query per call and copies
 * each cursor row into a new SearchEvent. The two writes run inside a transaction, so a failure
 * part-way leaves the table as it was before the call.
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
import app.analytics.session.SearchEvent;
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
 * Room data access for the search result clicks, written out as Room 2.6.1 generates it for SearchClickResultsDao.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class SearchClickResultDao implements SearchClickResultsDao {
  // Database handle used by every query, transaction and prepared helper in this class.
  private final RoomDatabase __db;

  // Holds the compiled insert for SearchEvent rows, so insertAll does not rebuild the SQL for each
  // row in the array.
  private final EntityInsertionAdapter<SearchEvent> __insertionAdapterOfSearchEvent;
  private final SharedSQLiteStatement __preparedStmtOfDeleteBySessionId;

  public SearchClickResultDao(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSearchEvent = new EntityInsertionAdapter<SearchEvent>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // nullif(?, 0) stores NULL instead of an id of 0, so a new event with id 0 never writes a
        // literal 0 key. Any other id, say 7, goes in as given, and OR ABORT makes the statement
        // fail if that id is already taken.
        return "INSERT OR ABORT INTO `SearchClickResults` (`id`,`searchTimestamp`,`gameId`,`gameName`,`sessionId`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement stmt, @NonNull final SearchEvent value) {
        // Placeholder positions 1 to 5 must follow the column order in createQuery. The id is a
        // primitive and is always bound, while the boxed fields below are bound as NULL when
        // unset.
        stmt.bindLong(1, value.id);
        // A null field is bound with bindNull rather than being skipped, which would leave the
        // previous row's value on the reused statement.
        if (value.searchTimestamp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.searchTimestamp);
        }
        if (value.gameId == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.gameId);
        }
        if (value.gameName == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.gameName);
        }
        if (value.sessionId == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.sessionId);
        }
      }
    };
    // Compiles the delete once and hands out the same statement object. deleteBySessionId must
    // pair each acquire with a release.
    this.__preparedStmtOfDeleteBySessionId = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM SearchClickResults WHERE sessionId = ?";
        return _query;
      }
    };
  }

  @Override
  public Object getBySessionId(final int sessionId, final Continuation<? super List<? extends SearchEvent>> $completion) {
    final String _sql = "SELECT * FROM SearchClickResults WHERE sessionId = ?";
    // The query is taken from Room's pool with one argument slot and must be released in the
    // finally block below, or the pooled object is never returned.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, sessionId);
    // The signal lets cancelling the calling coroutine abort the query while it is still running.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // false means no transaction is opened for this read.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<SearchEvent>>() {
      @Override
      @Nullable
      public List<SearchEvent> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up once, before the loop. A missing column throws here
          // instead of returning wrong data.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfSearchTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "searchTimestamp");
          final int _cursorIndexOfGameId = CursorUtil.getColumnIndexOrThrow(_cursor, "gameId");
          final int _cursorIndexOfGameName = CursorUtil.getColumnIndexOrThrow(_cursor, "gameName");
          final int _cursorIndexOfSessionId = CursorUtil.getColumnIndexOrThrow(_cursor, "sessionId");
          // Presized with the row count. No matching rows give an empty list, not null.
          final List<SearchEvent> _result = new ArrayList<SearchEvent>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final SearchEvent _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final Long _tmpSearchTimestamp;
            // isNull is checked first so that a NULL column becomes a null field instead of 0 or
            // an empty value.
            if (_cursor.isNull(_cursorIndexOfSearchTimestamp)) {
              _tmpSearchTimestamp = null;
            } else {
              _tmpSearchTimestamp = _cursor.getLong(_cursorIndexOfSearchTimestamp);
            }
            final String _tmpGameId;
            if (_cursor.isNull(_cursorIndexOfGameId)) {
              _tmpGameId = null;
            } else {
              _tmpGameId = _cursor.getString(_cursorIndexOfGameId);
            }
            final String _tmpGameName;
            if (_cursor.isNull(_cursorIndexOfGameName)) {
              _tmpGameName = null;
            } else {
              _tmpGameName = _cursor.getString(_cursorIndexOfGameName);
            }
            final Integer _tmpSessionId;
            if (_cursor.isNull(_cursorIndexOfSessionId)) {
              _tmpSessionId = null;
            } else {
              // sessionId is read back as an int, although the query binds it as a long.
              _tmpSessionId = _cursor.getInt(_cursorIndexOfSessionId);
            }
            _item = new SearchEvent();
            _item.id = _tmpId;
            _item.searchTimestamp = _tmpSearchTimestamp;
            _item.gameId = _tmpGameId;
            _item.gameName = _tmpGameName;
            _item.sessionId = _tmpSessionId;
            _result.add(_item);
          }
          return _result;
        } finally {
          // Both cleanups sit in finally, so an exception while mapping still closes the cursor
          // and frees the pooled query.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Object insertAll(final SearchEvent[] searchEvents, final Continuation<? super Unit> $completion) {
    // true runs the work on Room's transaction path, matching the explicit begin/end below.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // Every event in the array is inserted in one transaction. If one row aborts, for example
        // on a duplicate id, setTransactionSuccessful is skipped and endTransaction rolls back the
        // rows already inserted. An empty array commits nothing.
        __db.beginTransaction();
        try {
          __insertionAdapterOfSearchEvent.insert(searchEvents);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteBySessionId(final int sessionId, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // The argument is bound before the transaction opens, and release is placed in the outer
        // finally, so the statement goes back even if the transaction throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteBySessionId.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, sessionId);
        try {
          __db.beginTransaction();
          try {
            // The deleted-row count is discarded. Deleting zero rows is not treated as an error.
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
    // No type converters are needed, because every column maps to a primitive, boxed number or
    // String.
    return Collections.emptyList();
  }
}
