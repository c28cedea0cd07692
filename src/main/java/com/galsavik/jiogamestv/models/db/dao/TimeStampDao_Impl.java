/*
 * Reads and writes TimeStampModel rows, each holding an id and three long timestamps for the home
 * API call and the previous and current app launch. Every method is a suspend function run through
 * CoroutinesRoom. Writes go through Room's transaction path and also open their own transaction,
 * so a failure rolls the change back. Reads run without a transaction and carry a cancellation
 * signal. Update and delete find their row by id. The four write statements are compiled once in
 * the constructor and shared by all calls, so no field changes after construction.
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
import com.galsavik.jiogamestv.models.db.TimeStampModel;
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
 * Room data access for TimeStampModel rows, written out as Room 2.6.1 generates it for TimeStampDao.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class TimeStampDao_Impl implements TimeStampDao {
  // Database that all statements and transactions of this access object run against.
  private final RoomDatabase __db;

  // Deletes by primary key only; the other fields of the passed model are not compared.
  private final EntityDeletionOrUpdateAdapter<TimeStampModel> __deletionAdapterOfTimeStampModel;
  private final EntityInsertionAdapter<TimeStampModel> __insertionAdapterOfTimeStampModel;
  private final EntityDeletionOrUpdateAdapter<TimeStampModel> __updateAdapterOfTimeStampModel;
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public TimeStampDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    // Each adapter below keeps one compiled statement and binds a model's fields into it on every
    // call.
    this.__deletionAdapterOfTimeStampModel = new EntityDeletionOrUpdateAdapter<TimeStampModel>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "DELETE FROM `TimeStampModel` WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement stmt, @NonNull final TimeStampModel value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__insertionAdapterOfTimeStampModel = new EntityInsertionAdapter<TimeStampModel>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // OR ABORT makes a duplicate id fail the statement. Because insertAll wraps the whole
        // array in one transaction, one clash leaves none of the array's rows inserted. nullif
        // binds an id of 0 as NULL so the database can assign an id.
        return "INSERT OR ABORT INTO `TimeStampModel` (`id`,`home_api_ts`,`prev_app_lauch_ts`,`current_app_lauch_ts`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement stmt, @NonNull final TimeStampModel value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getHome_api_ts());
        stmt.bindLong(3, value.getPrev_app_lauch_ts());
        stmt.bindLong(4, value.getCurrent_app_lauch_ts());
      }
    };
    this.__updateAdapterOfTimeStampModel = new EntityDeletionOrUpdateAdapter<TimeStampModel>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // The row is found by the model's current id (the fifth bind), and id is rewritten with
        // that same value. A model whose id matches no row changes nothing and raises no error. OR
        // ABORT turns a constraint failure into an exception.
        return "UPDATE OR ABORT `TimeStampModel` SET `id` = ?,`home_api_ts` = ?,`prev_app_lauch_ts` = ?,`current_app_lauch_ts` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement stmt, @NonNull final TimeStampModel value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getHome_api_ts());
        stmt.bindLong(3, value.getPrev_app_lauch_ts());
        stmt.bindLong(4, value.getCurrent_app_lauch_ts());
        stmt.bindLong(5, value.getId());
      }
    };
    // Shared statement that empties the table; deleteAll acquires it and releases it around each
    // run.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM TimeStampModel";
        return _query;
      }
    };
  }

  @Override
  public Object insertAll(final TimeStampModel[] mTimeStampModel, final Continuation<? super Unit> $completion) {
    // true sends the work through Room's transaction executor; the callable still begins its own
    // transaction below.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // Inserts each model in array order with the same compiled statement; an empty array
          // inserts nothing and still commits.
          __insertionAdapterOfTimeStampModel.insert(mTimeStampModel);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object update(final TimeStampModel mTimeStampModel, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // handle binds the model and runs the UPDATE once. The affected-row count it returns is
          // not passed back; the suspend call completes with Unit.
          __updateAdapterOfTimeStampModel.handle(mTimeStampModel);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object getAll(final Continuation<? super List<TimeStampModel>> $completion) {
    final String _sql = "SELECT * FROM TimeStampModel";
    // There are no bind arguments, so the pooled query is acquired with zero slots.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // Reads run without a transaction; the signal lets coroutine cancellation stop the query.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<TimeStampModel>>() {
      @Override
      @Nullable
      public List<TimeStampModel> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column indices are looked up by name once, before the loop, and throw if the result
          // lacks a column.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfHomeApiTs = CursorUtil.getColumnIndexOrThrow(_cursor, "home_api_ts");
          final int _cursorIndexOfPrevAppLauchTs = CursorUtil.getColumnIndexOrThrow(_cursor, "prev_app_lauch_ts");
          final int _cursorIndexOfCurrentAppLauchTs = CursorUtil.getColumnIndexOrThrow(_cursor, "current_app_lauch_ts");
          // Sized from the row count; a table with no rows yields an empty list, not null.
          final List<TimeStampModel> _result = new ArrayList<TimeStampModel>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final TimeStampModel _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final long _tmpHomeApiTs;
            _tmpHomeApiTs = _cursor.getLong(_cursorIndexOfHomeApiTs);
            final long _tmpPrevAppLauchTs;
            _tmpPrevAppLauchTs = _cursor.getLong(_cursorIndexOfPrevAppLauchTs);
            final long _tmpCurrentAppLauchTs;
            _tmpCurrentAppLauchTs = _cursor.getLong(_cursorIndexOfCurrentAppLauchTs);
            _item = new TimeStampModel(_tmpId,_tmpHomeApiTs,_tmpPrevAppLauchTs,_tmpCurrentAppLauchTs);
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
  public Object findByGameId(final String id, final Continuation<? super TimeStampModel> $completion) {
    // LIKE compares the string with the integer id column as text, so "3" finds row 3. A % or _ in
    // the argument acts as a wildcard, and LIMIT 1 keeps only one of several matches.
    final String _sql = "SELECT * FROM TimeStampModel WHERE id LIKE ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, id);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<TimeStampModel>() {
      @Override
      @Nullable
      public TimeStampModel call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfHomeApiTs = CursorUtil.getColumnIndexOrThrow(_cursor, "home_api_ts");
          final int _cursorIndexOfPrevAppLauchTs = CursorUtil.getColumnIndexOrThrow(_cursor, "prev_app_lauch_ts");
          final int _cursorIndexOfCurrentAppLauchTs = CursorUtil.getColumnIndexOrThrow(_cursor, "current_app_lauch_ts");
          final TimeStampModel _result;
          // No matching row gives null rather than an exception.
          if (_cursor.moveToFirst()) {
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final long _tmpHomeApiTs;
            _tmpHomeApiTs = _cursor.getLong(_cursorIndexOfHomeApiTs);
            final long _tmpPrevAppLauchTs;
            _tmpPrevAppLauchTs = _cursor.getLong(_cursorIndexOfPrevAppLauchTs);
            final long _tmpCurrentAppLauchTs;
            _tmpCurrentAppLauchTs = _cursor.getLong(_cursorIndexOfCurrentAppLauchTs);
            _result = new TimeStampModel(_tmpId,_tmpHomeApiTs,_tmpPrevAppLauchTs,_tmpCurrentAppLauchTs);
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
  public Object delete(final TimeStampModel mTimeStampModel, final Continuation<? super Unit> $completion) {
    // Runs as a transactional write like update; deleting a model whose id has no row leaves the
    // table as it was.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __deletionAdapterOfTimeStampModel.handle(mTimeStampModel);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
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
        // The shared statement is acquired outside the transaction and released in the outer
        // finally, so it returns to the cache whether the delete commits or throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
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
          __preparedStmtOfDeleteAll.release(_stmt);
        }
      }
    }, $completion);
  }

  // Empty: an int id and three long columns need no type converters.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
