/*
 * Implements each FavouritesDao query against one RoomDatabase as a suspend call: every method
 * hands its work to CoroutinesRoom.execute, which runs it and resumes the continuation with the
 * result. The adapters and the two shared delete statements are built once in the constructor and
 * reused. Writes run inside an explicit transaction, so a failure rolls back, and reads carry a
 * cancellation signal, so a cancelled coroutine can stop its query. Every query closes its cursor
 * and releases its statement in a finally block.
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
import com.galsavik.jiogamestv.models.db.FavouriteIdsModel;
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
 * Room data access for FavouriteIdsModel rows, written out as Room 2.6.1 generates it for FavouritesDao.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class FavouritesDao_Impl implements FavouritesDao {
  private final RoomDatabase __db;

  // The three adapters are created once and bind a FavouriteIdsModel to their SQL each time they
  // run.
  private final EntityDeletionOrUpdateAdapter<FavouriteIdsModel> __deletionAdapterOfFavouriteIdsModel;
  private final EntityInsertionAdapter<FavouriteIdsModel> __insertionAdapterOfFavouriteIdsModel;
  private final EntityDeletionOrUpdateAdapter<FavouriteIdsModel> __updateAdapterOfFavouriteIdsModel;
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;
  private final SharedSQLiteStatement __preparedStmtOfDeleteByGameId;

  public FavouritesDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__deletionAdapterOfFavouriteIdsModel = new EntityDeletionOrUpdateAdapter<FavouriteIdsModel>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Only the key decides which row goes, so an object whose id matches no row deletes
        // nothing and raises no error.
        return "DELETE FROM `FavouriteIdsModel` WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement stmt, @NonNull final FavouriteIdsModel value) {
        stmt.bindLong(1, value.id);
      }
    };
    this.__insertionAdapterOfFavouriteIdsModel = new EntityInsertionAdapter<FavouriteIdsModel>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so SQLite picks a new key. A nonzero id that is
        // already taken makes OR ABORT fail the statement, and because insertAll runs in one
        // transaction, none of that batch is kept.
        return "INSERT OR ABORT INTO `FavouriteIdsModel` (`id`,`gameId`,`time_stamp`) VALUES (nullif(?, 0),?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement stmt, @NonNull final FavouriteIdsModel value) {
        stmt.bindLong(1, value.id);
        stmt.bindLong(2, value.getGameId());
        // A null time_stamp goes through bindNull, because bindString takes no null value.
        if (value.getTime_stamp() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTime_stamp());
        }
      }
    };
    this.__updateAdapterOfFavouriteIdsModel = new EntityDeletionOrUpdateAdapter<FavouriteIdsModel>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // The id is set to the same value it is matched on (bound at 1 and at 4), so the key never
        // changes; an object whose id matches no row updates nothing.
        return "UPDATE OR ABORT `FavouriteIdsModel` SET `id` = ?,`gameId` = ?,`time_stamp` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement stmt, @NonNull final FavouriteIdsModel value) {
        stmt.bindLong(1, value.id);
        stmt.bindLong(2, value.getGameId());
        if (value.getTime_stamp() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTime_stamp());
        }
        stmt.bindLong(4, value.id);
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM FavouriteIdsModel";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteByGameId = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Removes at most one row: the subquery picks a single id whose gameId matches, and with
        // no ORDER BY it is not fixed which of several matching rows goes. The bound integer is
        // compared as text with no wildcards, so 12 matches 12 but not 120.
        final String _query = "DELETE FROM FavouriteIdsModel WHERE id IN (SELECT id FROM FavouriteIdsModel where gameId LIKE ? LIMIT 1)";
        return _query;
      }
    };
  }

  // Reads every row into a new list; an empty table gives an empty list, not null. The false flag
  // runs the read outside a transaction.
  @Override
  public Object getAll(final Continuation<? super List<? extends FavouriteIdsModel>> $completion) {
    final String _sql = "SELECT * FROM FavouriteIdsModel";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<FavouriteIdsModel>>() {
      @Override
      @Nullable
      public List<FavouriteIdsModel> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfGameId = CursorUtil.getColumnIndexOrThrow(_cursor, "gameId");
          final int _cursorIndexOfTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "time_stamp");
          // Sized from the row count so the list does not grow while it fills.
          final List<FavouriteIdsModel> _result = new ArrayList<FavouriteIdsModel>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final FavouriteIdsModel _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final int _tmpGameId;
            _tmpGameId = _cursor.getInt(_cursorIndexOfGameId);
            final String _tmpTimeStamp;
            // A NULL time_stamp stays null instead of being read as a string.
            if (_cursor.isNull(_cursorIndexOfTimeStamp)) {
              _tmpTimeStamp = null;
            } else {
              _tmpTimeStamp = _cursor.getString(_cursorIndexOfTimeStamp);
            }
            // Built with the no-argument constructor; the key is set on the public field and the
            // other columns through setters.
            _item = new FavouriteIdsModel();
            _item.id = _tmpId;
            _item.setGameId(_tmpGameId);
            _item.setTime_stamp(_tmpTimeStamp);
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

  // Inserts the whole array in one transaction, so either all rows are kept or none.
  @Override
  public Object insertAll(final FavouriteIdsModel[] updatingModels, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // setTransactionSuccessful is reached only when every insert succeeded; endTransaction
        // then commits, and on an exception it rolls the whole array back.
        __db.beginTransaction();
        try {
          __insertionAdapterOfFavouriteIdsModel.insert(updatingModels);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object delete(final FavouriteIdsModel favouriteIdsModel, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // handle deletes by key, and its count of removed rows is discarded.
          __deletionAdapterOfFavouriteIdsModel.handle(favouriteIdsModel);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object update(final FavouriteIdsModel favouriteIdsModel, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // As with delete, an id that matches no row changes nothing and is not reported.
          __updateAdapterOfFavouriteIdsModel.handle(favouriteIdsModel);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object findByGameId(final int gameId, final Continuation<? super FavouriteIdsModel> $completion) {
    // Gives the first matching row, or null when none matches. It uses the same text comparison as
    // deleteByGameId, so when several rows share a gameId only one of them comes back.
    final String _sql = "SELECT * FROM FavouriteIdsModel WHERE gameId LIKE ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, gameId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<FavouriteIdsModel>() {
      @Override
      @Nullable
      public FavouriteIdsModel call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfGameId = CursorUtil.getColumnIndexOrThrow(_cursor, "gameId");
          final int _cursorIndexOfTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "time_stamp");
          final FavouriteIdsModel _result;
          if (_cursor.moveToFirst()) {
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final int _tmpGameId;
            _tmpGameId = _cursor.getInt(_cursorIndexOfGameId);
            final String _tmpTimeStamp;
            if (_cursor.isNull(_cursorIndexOfTimeStamp)) {
              _tmpTimeStamp = null;
            } else {
              _tmpTimeStamp = _cursor.getString(_cursorIndexOfTimeStamp);
            }
            _result = new FavouriteIdsModel();
            _result.id = _tmpId;
            _result.setGameId(_tmpGameId);
            _result.setTime_stamp(_tmpTimeStamp);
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

  @Override
  public Object deleteAll(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // The shared statement is acquired for this call and released in the outer finally, so it
        // returns to reuse even when the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        try {
          __db.beginTransaction();
          try {
            // Removes every row; the returned count is dropped.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfDeleteAll.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteByGameId(final int gameId, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByGameId.acquire();
        int _argIndex = 1;
        // Bound once per call, before the transaction opens; the value fills the ? in the
        // subquery.
        _stmt.bindLong(_argIndex, gameId);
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
          __preparedStmtOfDeleteByGameId.release(_stmt);
        }
      }
    }, $completion);
  }

  // Yields the largest key: for ids 3, 5 and 9 that is 9. MAX always returns one row, which holds
  // NULL on an empty table, so the result is then null.
  @Override
  public Object getMaxId(final Continuation<? super Integer> $completion) {
    final String _sql = "SELECT MAX(id) from FavouriteIdsModel";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Integer>() {
      @Override
      @Nullable
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          if (_cursor.moveToFirst()) {
            final Integer _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(0);
            }
            _result = _tmp;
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

  // No type converters are needed, since every column maps to an int or a String.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
