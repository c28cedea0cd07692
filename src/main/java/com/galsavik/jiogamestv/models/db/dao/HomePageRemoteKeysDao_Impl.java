/*
 * Stores and reads home-page paging keys in the HomePageRemoteKeysModel table, where rows are
 * found by elementId plus tid and cleared by tid. The constructor builds an insert adapter and a
 * shared DELETE statement on the given database, and the methods reuse both. insertAll,
 * clearRemoteKeys and remoteKeyByElementId block the caller and first check that no suspending
 * transaction is open on the calling thread. getOldestTimestamp is the one suspend call and runs
 * through CoroutinesRoom. Both insertAll and clearRemoteKeys commit only if their statement
 * finishes without throwing.
 */
package com.galsavik.jiogamestv.models.db.dao;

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
import com.galsavik.jiogamestv.models.db.HomePageRemoteKeysModel;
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
 * Room data access for the home-page paging keys, written out as Room 2.6.1 generates it for HomePageRemoteKeysDao.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class HomePageRemoteKeysDao_Impl implements HomePageRemoteKeysDao {
  // Every query, transaction and cached statement in this class runs against this one database.
  private final RoomDatabase __db;

  // Built once in the constructor and reused by every insertAll call.
  private final EntityInsertionAdapter<HomePageRemoteKeysModel> __insertionAdapterOfHomePageRemoteKeysModel;
  // One compiled DELETE that calls share; each acquire must be matched by a release, which
  // clearRemoteKeys does in its outer finally.
  private final SharedSQLiteStatement __preparedStmtOfClearRemoteKeys;

  public HomePageRemoteKeysDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfHomePageRemoteKeysModel = new EntityInsertionAdapter<HomePageRemoteKeysModel>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // With OR REPLACE, a row that clashes on a unique or key constraint replaces the stored
        // row instead of failing. nullif(?, 0) binds a tableId of 0 as NULL, so tableId 0 does not
        // write into a row keyed 0, while tableId 7 is written as 7.
        return "INSERT OR REPLACE INTO `HomePageRemoteKeysModel` (`tableId`,`elementId`,`tid`,`timestamp`,`prevKey`,`nextKey`) VALUES (nullif(?, 0),?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement stmt, @NonNull final HomePageRemoteKeysModel value) {
        stmt.bindLong(1, value.getTableId());
        stmt.bindString(2, value.getElementId());
        stmt.bindLong(3, value.getTid());
        stmt.bindLong(4, value.getTimestamp());
        // The positions 1 to 6 follow the column list in createQuery. prevKey and nextKey are
        // nullable Integers, so a null key is bound as SQL NULL rather than unboxed.
        if (value.getPrevKey() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getPrevKey());
        }
        if (value.getNextKey() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.getNextKey());
        }
      }
    };
    this.__preparedStmtOfClearRemoteKeys = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // The tid placeholder is bound on each call in clearRemoteKeys.
        final String _query = "DELETE FROM HomePageRemoteKeysModel WHERE tid =?";
        return _query;
      }
    };
  }

  @Override
  public Object getOldestTimestamp(final int tid, final Continuation<? super Long> $completion) {
    // min() over zero rows still returns one row holding NULL, so a tid with no keys gives null
    // through the isNull branch below.
    final String _sql = "SELECT min(timestamp) FROM HomePageRemoteKeysModel WHERE tid = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, tid);
    // This signal lets the query be cancelled when the calling coroutine is cancelled.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Long>() {
      @Override
      @Nullable
      public Long call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Long _result;
          if (_cursor.moveToFirst()) {
            final Long _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(0);
            }
            _result = _tmp;
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // The cursor is closed and the pooled query is released in finally, so both happen even
          // when reading throws.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public HomePageRemoteKeysModel remoteKeyByElementId(final String elementId, final int tid) {
    // Both elementId and tid must match. Only the first row is read, and the method returns null
    // when no row matches.
    final String _sql = "SELECT * FROM HomePageRemoteKeysModel WHERE elementId = ? AND tid= ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindString(_argIndex, elementId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, tid);
    // This is a blocking read, so it throws if the calling thread is inside a suspending
    // transaction.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are looked up by name, so the column order of SELECT * does not matter. A missing
      // column throws.
      final int _cursorIndexOfTableId = CursorUtil.getColumnIndexOrThrow(_cursor, "tableId");
      final int _cursorIndexOfElementId = CursorUtil.getColumnIndexOrThrow(_cursor, "elementId");
      final int _cursorIndexOfTid = CursorUtil.getColumnIndexOrThrow(_cursor, "tid");
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      final int _cursorIndexOfPrevKey = CursorUtil.getColumnIndexOrThrow(_cursor, "prevKey");
      final int _cursorIndexOfNextKey = CursorUtil.getColumnIndexOrThrow(_cursor, "nextKey");
      final HomePageRemoteKeysModel _result;
      if (_cursor.moveToFirst()) {
        final long _tmpTableId;
        _tmpTableId = _cursor.getLong(_cursorIndexOfTableId);
        final String _tmpElementId;
        _tmpElementId = _cursor.getString(_cursorIndexOfElementId);
        final int _tmpTid;
        _tmpTid = _cursor.getInt(_cursorIndexOfTid);
        final long _tmpTimestamp;
        _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
        final Integer _tmpPrevKey;
        // A NULL in prevKey or nextKey becomes a null Integer. The other columns are read as
        // primitives, so a NULL there would come back as 0 or as a null String.
        if (_cursor.isNull(_cursorIndexOfPrevKey)) {
          _tmpPrevKey = null;
        } else {
          _tmpPrevKey = _cursor.getInt(_cursorIndexOfPrevKey);
        }
        final Integer _tmpNextKey;
        if (_cursor.isNull(_cursorIndexOfNextKey)) {
          _tmpNextKey = null;
        } else {
          _tmpNextKey = _cursor.getInt(_cursorIndexOfNextKey);
        }
        _result = new HomePageRemoteKeysModel(_tmpTableId,_tmpElementId,_tmpTid,_tmpTimestamp,_tmpPrevKey,_tmpNextKey);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // The whole list is inserted in one transaction. If any row throws, setTransactionSuccessful is
  // skipped and endTransaction rolls back the rows already written. An empty list commits nothing.
  @Override
  public void insertAll(final List<HomePageRemoteKeysModel> remoteKeys) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfHomePageRemoteKeysModel.insert(remoteKeys);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void clearRemoteKeys(final int tid) {
    __db.assertNotSuspendingTransaction();
    // The statement is bound before the transaction starts and released in the outer finally,
    // whether or not the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearRemoteKeys.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, tid);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfClearRemoteKeys.release(_stmt);
    }
  }

  // These queries need no type converters.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
