/*
 * Stores and reads cached recommendation responses in the UserRecommendedModel table, keyed by the
 * keyResponse text. Every instance method suspends by handing a Callable to
 * CoroutinesRoom.execute. Writes pass true so they run as transaction work, each wrapping its
 * statement in beginTransaction, setTransactionSuccessful and endTransaction. The two lookups pass
 * false and a CancellationSignal. The insertion adapter and the shared UPDATE and DELETE
 * statements are built once in the constructor over the same RoomDatabase and reused on each call.
 * Lookups, the update and the delete all match the key with LIKE, so the key argument acts as a
 * pattern rather than an exact value.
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
import com.galsavik.jiogamestv.models.db.UserRecommendedModel;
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
 * Room data access for the cached recommendation responses, written out as Room 2.6.1 generates it for RecommendedResponseDao.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class RecommendedResponseDao_Impl implements RecommendedResponseDao {
  // The database every statement and transaction here goes through; the adapter and shared
  // statements below are bound to this same instance.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<UserRecommendedModel> __insertionAdapterOfUserRecommendedModel;
  private final SharedSQLiteStatement __preparedStmtOfUpdateResponseByKey;
  private final SharedSQLiteStatement __preparedStmtOfDeleteByKey;

  public RecommendedResponseDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    // Built once and reused for each insert; it compiles the SQL below and calls bind once for
    // each model in the array passed to insert.
    this.__insertionAdapterOfUserRecommendedModel = new EntityInsertionAdapter<UserRecommendedModel>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // nullif turns an id of 0 into NULL so the table assigns the key itself. A non-zero id is
        // inserted as given. With OR ABORT, a row that breaks a constraint, such as a clashing id,
        // makes the statement throw instead of overwriting.
        return "INSERT OR ABORT INTO `UserRecommendedModel` (`id`,`keyResponse`,`lastInsertedTimeStamp`,`Response`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement stmt, @NonNull final UserRecommendedModel value) {
        // Parameters follow the column list: 1 is id, 2 is the key stored in keyResponse, 3 is the
        // timestamp and 4 is the response. Each string is bound as NULL when the model holds null.
        stmt.bindLong(1, value.getId());
        if (value.getKey() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getKey());
        }
        if (value.getLastInsertedTimeStamp() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getLastInsertedTimeStamp());
        }
        if (value.getResponse() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getResponse());
        }
      }
    };
    // Shared statement: acquire hands out one compiled UPDATE that later calls reuse, so every
    // call must rebind all three parameters and release it when done.
    this.__preparedStmtOfUpdateResponseByKey = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Placeholders in order are the new Response, the new lastInsertedTimeStamp and the key
        // pattern. Rows whose key does not match are left untouched, and no row is ever created
        // here.
        final String _query = "UPDATE UserRecommendedModel set Response = ? , lastInsertedTimeStamp =? where keyResponse = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteByKey = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Because this uses LIKE, a key containing % or _ can remove more than one row, and ASCII
        // letters match regardless of case.
        final String _query = "DELETE FROM UserRecommendedModel WHERE keyResponse LIKE ?";
        return _query;
      }
    };
  }

  // Inserts all given models in one transaction. If any row aborts, endTransaction runs without
  // setTransactionSuccessful and rows already inserted from the same array are rolled back, so the
  // batch is stored whole or not at all.
  @Override
  public Object insert(final UserRecommendedModel[] myReponseModel, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfUserRecommendedModel.insert(myReponseModel);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          // Runs in finally so the transaction always ends; it commits only if
          // setTransactionSuccessful was reached before an exception.
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Returns the first row whose keyResponse matches key by LIKE, or null when none does. A null
  // key binds NULL, and LIKE against NULL is never true, so the result is then null.
  @Override
  public Object findResponseByKey(final String key, final Continuation<? super UserRecommendedModel> $completion) {
    final String _sql = "SELECT * FROM UserRecommendedModel WHERE keyResponse LIKE ? LIMIT 1";
    // The query object comes from a pool with one argument slot. It is bound here on the calling
    // thread and handed back by release in the finally block after the cursor is read.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (key == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, key);
    }
    // The signal goes to execute so that cancelling the coroutine can stop the query; false means
    // this read is not run as transaction work.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<UserRecommendedModel>() {
      @Override
      @Nullable
      public UserRecommendedModel call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name once before reading; a column missing from the
          // SELECT * result throws IllegalArgumentException.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfKeyResponse = CursorUtil.getColumnIndexOrThrow(_cursor, "keyResponse");
          final int _cursorIndexOfLastInsertedTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "lastInsertedTimeStamp");
          final int _cursorIndexOfResponse = CursorUtil.getColumnIndexOrThrow(_cursor, "Response");
          final UserRecommendedModel _result;
          // LIMIT 1 leaves at most one row, and with no ORDER BY it is not fixed which row comes
          // back when several keys match. moveToFirst returns false on an empty result, which
          // leads to null.
          if (_cursor.moveToFirst()) {
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpKeyResponse;
            if (_cursor.isNull(_cursorIndexOfKeyResponse)) {
              _tmpKeyResponse = null;
            } else {
              _tmpKeyResponse = _cursor.getString(_cursorIndexOfKeyResponse);
            }
            final String _tmpLastInsertedTimeStamp;
            if (_cursor.isNull(_cursorIndexOfLastInsertedTimeStamp)) {
              _tmpLastInsertedTimeStamp = null;
            } else {
              _tmpLastInsertedTimeStamp = _cursor.getString(_cursorIndexOfLastInsertedTimeStamp);
            }
            final String _tmpResponse;
            if (_cursor.isNull(_cursorIndexOfResponse)) {
              _tmpResponse = null;
            } else {
              _tmpResponse = _cursor.getString(_cursorIndexOfResponse);
            }
            // Built with the no-argument constructor and filled through setters; each text column
            // is copied as null when stored as NULL.
            _result = new UserRecommendedModel();
            _result.setId(_tmpId);
            _result.setKey(_tmpKeyResponse);
            _result.setLastInsertedTimeStamp(_tmpLastInsertedTimeStamp);
            _result.setResponse(_tmpResponse);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Closing and releasing run even if reading a column throws, so the pooled query always
          // goes back.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // The SELECT text is the same as in findResponseByKey apart from case and spacing, and the row
  // is decoded the same way, so it returns the first LIKE match or null.
  @Override
  public Object getMyResponse(final String key, final Continuation<? super UserRecommendedModel> $completion) {
    final String _sql = "SELECT * FROM UserRecommendedModel where keyResponse like ? Limit 1 ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (key == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, key);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<UserRecommendedModel>() {
      @Override
      @Nullable
      public UserRecommendedModel call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfKeyResponse = CursorUtil.getColumnIndexOrThrow(_cursor, "keyResponse");
          final int _cursorIndexOfLastInsertedTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "lastInsertedTimeStamp");
          final int _cursorIndexOfResponse = CursorUtil.getColumnIndexOrThrow(_cursor, "Response");
          final UserRecommendedModel _result;
          if (_cursor.moveToFirst()) {
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpKeyResponse;
            if (_cursor.isNull(_cursorIndexOfKeyResponse)) {
              _tmpKeyResponse = null;
            } else {
              _tmpKeyResponse = _cursor.getString(_cursorIndexOfKeyResponse);
            }
            final String _tmpLastInsertedTimeStamp;
            if (_cursor.isNull(_cursorIndexOfLastInsertedTimeStamp)) {
              _tmpLastInsertedTimeStamp = null;
            } else {
              _tmpLastInsertedTimeStamp = _cursor.getString(_cursorIndexOfLastInsertedTimeStamp);
            }
            final String _tmpResponse;
            if (_cursor.isNull(_cursorIndexOfResponse)) {
              _tmpResponse = null;
            } else {
              _tmpResponse = _cursor.getString(_cursorIndexOfResponse);
            }
            _result = new UserRecommendedModel();
            _result.setId(_tmpId);
            _result.setKey(_tmpKeyResponse);
            _result.setLastInsertedTimeStamp(_tmpLastInsertedTimeStamp);
            _result.setResponse(_tmpResponse);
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

  // Overwrites Response and lastInsertedTimeStamp on every row whose keyResponse matches key by
  // LIKE. The changed-row count from executeUpdateDelete is dropped, so a missing key finishes
  // without error and without inserting anything.
  @Override
  public Object updateResponseByKey(final String response, final String timestamp, final String key, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // Acquired and bound inside the callable, so binding happens on the thread that runs the
        // write.
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateResponseByKey.acquire();
        int _argIndex = 1;
        // Each argument is bound as NULL when null; a null key makes the WHERE test never true, so
        // nothing is updated.
        if (response == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, response);
        }
        _argIndex = 2;
        if (timestamp == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, timestamp);
        }
        _argIndex = 3;
        if (key == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, key);
        }
        // The outer finally releases the shared statement after the inner finally has ended the
        // transaction, so it is returned for reuse even when the update throws.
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
          __preparedStmtOfUpdateResponseByKey.release(_stmt);
        }
      }
    }, $completion);
  }

  // Deletes every row whose keyResponse matches key by LIKE. For example, the key "a%" removes
  // rows keyed "a1" and "ab". With a null key nothing is removed.
  @Override
  public Object deleteByKey(final String key, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByKey.acquire();
        int _argIndex = 1;
        if (key == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, key);
        }
        try {
          __db.beginTransaction();
          try {
            // The number of deleted rows is not passed back to the caller.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfDeleteByKey.release(_stmt);
        }
      }
    }, $completion);
  }

  // No type converters are needed, as every column bound or read here is a plain string or
  // integer.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
