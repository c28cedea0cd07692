/*
 * Stores and reads one TryAndBuyIdsModel row per game through Room. The row holds gameId,
 * time_stamp, played_count and free_trail_limit. The constructor builds three reusable statements
 * on the shared RoomDatabase: insert, update-by-id and set-played-count-by-gameId. findByGameId,
 * insertAll and update are suspend calls that hand their work to CoroutinesRoom.execute with the
 * caller's Continuation. findByGameIdLivedata re-runs its query whenever the invalidation tracker
 * reports a change to the table. updatePlayedCount blocks on the calling thread and must not be
 * called inside a suspending transaction. Each write path wraps its statement in a
 * begin/setSuccessful/end transaction.
 */
package com.galsavik.jiogamestv.models.db.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.lifecycle.LiveData;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.galsavik.jiogamestv.models.db.TryAndBuyIdsModel;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class TryAndBuyDao_Impl implements TryAndBuyDao {
  // Every statement, query and transaction in this class runs on this single database instance.
  private final RoomDatabase __db;

  // Inserts go through this adapter, which reuses one compiled statement and binds each entity
  // with the bind method below.
  private final EntityInsertionAdapter<TryAndBuyIdsModel> __insertionAdapterOfTryAndBuyIdsModel;

  private final EntityDeletionOrUpdateAdapter<TryAndBuyIdsModel> __updateAdapterOfTryAndBuyIdsModel;

  private final SharedSQLiteStatement __preparedStmtOfUpdatePlayedCount;

  public TryAndBuyDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTryAndBuyIdsModel = new EntityInsertionAdapter<TryAndBuyIdsModel>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so a model not yet saved is inserted with no
        // explicit key. Any other id is stored as given. For example, id 0 becomes NULL and id 7
        // stays 7. OR ABORT makes an insert with a duplicate key fail with an exception.
        return "INSERT OR ABORT INTO `TryAndBuyIdsModel` (`id`,`gameId`,`time_stamp`,`played_count`,`free_trail_limit`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TryAndBuyIdsModel value) {
        // Bind positions 1 to 5 must follow the column order in the query above. time_stamp is the
        // only column bound as NULL when the value is absent; the int fields are always bound as
        // numbers.
        stmt.bindLong(1, value.id);
        stmt.bindLong(2, value.getGameId());
        if (value.getTime_stamp() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTime_stamp());
        }
        stmt.bindLong(4, value.getPlayed_count());
        stmt.bindLong(5, value.getFree_trail_limit());
      }
    };
    this.__updateAdapterOfTryAndBuyIdsModel = new EntityDeletionOrUpdateAdapter<TryAndBuyIdsModel>(__db) {
      @Override
      public String createQuery() {
        // The row is matched by its id through the sixth placeholder, and every column is
        // rewritten, including id itself. If no row has that id, nothing changes.
        return "UPDATE OR ABORT `TryAndBuyIdsModel` SET `id` = ?,`gameId` = ?,`time_stamp` = ?,`played_count` = ?,`free_trail_limit` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TryAndBuyIdsModel value) {
        stmt.bindLong(1, value.id);
        stmt.bindLong(2, value.getGameId());
        if (value.getTime_stamp() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTime_stamp());
        }
        stmt.bindLong(4, value.getPlayed_count());
        stmt.bindLong(5, value.getFree_trail_limit());
        // Position 6 is the WHERE key; it uses the same id as position 1, so the key stays the
        // same.
        stmt.bindLong(6, value.id);
      }
    };
    this.__preparedStmtOfUpdatePlayedCount = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // This changes played_count on every row whose gameId matches, not just on one row.
        final String _query = "UPDATE TryAndBuyIdsModel set played_count = ? where gameId = ?";
        return _query;
      }
    };
  }

  // No type converters are listed because every column maps straight to an int or a String.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public Object findByGameId(final int gameId, Continuation<? super TryAndBuyIdsModel> p1) {
    // LIMIT 1 makes the query return at most the first matching row, and gameId is bound as an
    // integer.
    final String _sql = "SELECT * FROM TryAndBuyIdsModel WHERE gameId LIKE ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, gameId);
    // The signal lets coroutine cancellation abort a query that is still running.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // The false argument runs the read outside a transaction.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<TryAndBuyIdsModel>() {
      @Override
      public TryAndBuyIdsModel call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // getColumnIndexOrThrow throws if the table lacks a column, so a schema mismatch fails
          // here and does not give wrong data.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfGameId = CursorUtil.getColumnIndexOrThrow(_cursor, "gameId");
          final int _cursorIndexOfTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "time_stamp");
          final int _cursorIndexOfPlayedCount = CursorUtil.getColumnIndexOrThrow(_cursor, "played_count");
          final int _cursorIndexOfFreeTrailLimit = CursorUtil.getColumnIndexOrThrow(_cursor, "free_trail_limit");
          final TryAndBuyIdsModel _result;
          // With no matching row the cursor is empty, and the method resolves to null.
          if(_cursor.moveToFirst()) {
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            // The id goes in through the constructor; the other columns are copied in through
            // setters.
            _result = new TryAndBuyIdsModel(_tmpId);
            final int _tmpGameId;
            _tmpGameId = _cursor.getInt(_cursorIndexOfGameId);
            _result.setGameId(_tmpGameId);
            final String _tmpTime_stamp;
            // isNull is checked first so that an SQL NULL in time_stamp stays a Java null.
            if (_cursor.isNull(_cursorIndexOfTimeStamp)) {
              _tmpTime_stamp = null;
            } else {
              _tmpTime_stamp = _cursor.getString(_cursorIndexOfTimeStamp);
            }
            _result.setTime_stamp(_tmpTime_stamp);
            final int _tmpPlayed_count;
            _tmpPlayed_count = _cursor.getInt(_cursorIndexOfPlayedCount);
            _result.setPlayed_count(_tmpPlayed_count);
            final int _tmpFree_trail_limit;
            _tmpFree_trail_limit = _cursor.getInt(_cursorIndexOfFreeTrailLimit);
            _result.setFree_trail_limit(_tmpFree_trail_limit);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // The cursor is closed and the statement is released back to its pool even if reading
          // throws. The statement is used only for this one run.
          _cursor.close();
          _statement.release();
        }
      }
    }, p1);
  }

  @Override
  public LiveData<TryAndBuyIdsModel> findByGameIdLivedata(final int gameId) {
    final String _sql = "SELECT * FROM TryAndBuyIdsModel WHERE gameId LIKE ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, gameId);
    // The LiveData watches the whole table by name. Any write to TryAndBuyIdsModel re-runs the
    // callable, even a write to another game's row.
    return __db.getInvalidationTracker().createLiveData(new String[]{"TryAndBuyIdsModel"}, false, new Callable<TryAndBuyIdsModel>() {
      @Override
      public TryAndBuyIdsModel call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfGameId = CursorUtil.getColumnIndexOrThrow(_cursor, "gameId");
          final int _cursorIndexOfTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "time_stamp");
          final int _cursorIndexOfPlayedCount = CursorUtil.getColumnIndexOrThrow(_cursor, "played_count");
          final int _cursorIndexOfFreeTrailLimit = CursorUtil.getColumnIndexOrThrow(_cursor, "free_trail_limit");
          final TryAndBuyIdsModel _result;
          if(_cursor.moveToFirst()) {
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _result = new TryAndBuyIdsModel(_tmpId);
            final int _tmpGameId;
            _tmpGameId = _cursor.getInt(_cursorIndexOfGameId);
            _result.setGameId(_tmpGameId);
            final String _tmpTime_stamp;
            if (_cursor.isNull(_cursorIndexOfTimeStamp)) {
              _tmpTime_stamp = null;
            } else {
              _tmpTime_stamp = _cursor.getString(_cursorIndexOfTimeStamp);
            }
            _result.setTime_stamp(_tmpTime_stamp);
            final int _tmpPlayed_count;
            _tmpPlayed_count = _cursor.getInt(_cursorIndexOfPlayedCount);
            _result.setPlayed_count(_tmpPlayed_count);
            final int _tmpFree_trail_limit;
            _tmpFree_trail_limit = _cursor.getInt(_cursorIndexOfFreeTrailLimit);
            _result.setFree_trail_limit(_tmpFree_trail_limit);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Only the cursor is closed after each run; the bound statement is kept because the
          // query runs again on every invalidation.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The statement is released only when the callable itself is finalized, because the
        // LiveData may need it until then.
        _statement.release();
      }
    });
  }

  @Override
  public Object insertAll(final TryAndBuyIdsModel[] tryAndBuyIdsModel,
      Continuation<? super Unit> p1) {
    // The true argument runs the write as a transaction on Room's write path.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The whole array is inserted in one transaction. If any element fails, for example on a
        // duplicate id under OR ABORT, the exception skips setTransactionSuccessful and
        // endTransaction rolls the batch back. So with three models where the second is a
        // duplicate, none of them is stored.
        __db.beginTransaction();
        try {
          __insertionAdapterOfTryAndBuyIdsModel.insert(tryAndBuyIdsModel);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, p1);
  }

  @Override
  public Object update(final TryAndBuyIdsModel tryAndBuyIdsModel,
      Continuation<? super Unit> p1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // handle runs the UPDATE statement for this one entity, matched by its id.
          __updateAdapterOfTryAndBuyIdsModel.handle(tryAndBuyIdsModel);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, p1);
  }

  @Override
  public void updatePlayedCount(final int playedCount, final int gameId) {
    // This throws if called from inside a suspending transaction, because this blocking method
    // works on the calling thread.
    __db.assertNotSuspendingTransaction();
    // The shared statement is taken here and given back in the finally block after endTransaction,
    // so later calls can reuse it.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdatePlayedCount.acquire();
    int _argIndex = 1;
    // Placeholder 1 is the new played_count and placeholder 2 is the gameId filter, matching the
    // order in the SQL.
    _stmt.bindLong(_argIndex, playedCount);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, gameId);
    __db.beginTransaction();
    try {
      // The number of rows changed is ignored, so a gameId with no row silently does nothing.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdatePlayedCount.release(_stmt);
    }
  }
}
