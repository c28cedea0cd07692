/*
 * Keeps redeem login values (id, phoneNo, sessionid, token) in the RedeemLoginResponse table and
 * reads one back. Writes run through CoroutinesRoom.execute as transaction work, each wrapping its
 * statement in beginTransaction, setTransactionSuccessful and endTransaction. The read uses a
 * pooled query with a CancellationSignal. replace builds no SQL itself: it runs the interface's
 * default replace inside withTransaction, so the DAO calls that body makes share one transaction.
 * The insertion adapter and the delete-all statement are created once in the constructor and
 * reused.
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
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.galsavik.jiogamestv.models.redeem.RedeemLoginResponse;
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
 * Room data access for the stored redeem login, written out as Room 2.6.1 generates it for RedeemLoginValidateDao.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class RedeemLoginValidateDao_Impl implements RedeemLoginValidateDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<RedeemLoginResponse> __insertionAdapterOfRedeemLoginResponse;
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public RedeemLoginValidateDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfRedeemLoginResponse = new EntityInsertionAdapter<RedeemLoginResponse>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // With OR REPLACE, a new row that clashes on a unique column, such as an existing id,
        // makes SQLite delete the old row and store the new one instead of failing. nullif sends
        // an id of 0 as NULL so the table assigns the key.
        return "INSERT OR REPLACE INTO `RedeemLoginResponse` (`id`,`phoneNo`,`sessionid`,`token`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement stmt, @NonNull final RedeemLoginResponse value) {
        stmt.bindLong(1, value.getId());
        // These three strings are bound with no null check, so phoneNo, sessionid and token must
        // all be non-null when inserting.
        stmt.bindString(2, value.getPhoneNo());
        stmt.bindString(3, value.getSessionid());
        stmt.bindString(4, value.getToken());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // SQLite matches table names regardless of case, so this clears the same
        // RedeemLoginResponse table the insert writes to.
        final String _query = "DELETE FROM redeemloginresponse";
        return _query;
      }
    };
  }

  // Inserts or replaces the given model in its own transaction; endTransaction in finally rolls
  // back if insert throws.
  @Override
  public Object createToken(final RedeemLoginResponse mRedeemLoginResponse, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfRedeemLoginResponse.insert(mRedeemLoginResponse);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Removes all rows without reporting a count; on an empty table it finishes with no change.
  @Override
  public Object deleteAll(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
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

  @Override
  public Object replace(final RedeemLoginResponse ctg, final Continuation<? super Unit> $completion) {
    // withTransaction opens one transaction and runs the interface's default body with this DAO.
    // Calls made inside it commit together, and they are rolled back together if the body throws.
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> RedeemLoginValidateDao.DefaultImpls.replace(RedeemLoginValidateDao_Impl.this, ctg, __cont), $completion);
  }

  // Returns one stored row, or null when the table is empty. LIMIT 1 with no ORDER BY does not fix
  // which row is returned if several exist.
  @Override
  public Object getRedeemLogin(final Continuation<? super RedeemLoginResponse> $completion) {
    final String _sql = "SELECT * FROM redeemloginresponse LIMIT 1";
    // Acquired with zero argument slots because the SQL has no placeholders; it is released in the
    // finally block below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<RedeemLoginResponse>() {
      @Override
      @Nullable
      public RedeemLoginResponse call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfPhoneNo = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneNo");
          final int _cursorIndexOfSessionid = CursorUtil.getColumnIndexOrThrow(_cursor, "sessionid");
          final int _cursorIndexOfToken = CursorUtil.getColumnIndexOrThrow(_cursor, "token");
          final RedeemLoginResponse _result;
          if (_cursor.moveToFirst()) {
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpPhoneNo;
            _tmpPhoneNo = _cursor.getString(_cursorIndexOfPhoneNo);
            final String _tmpSessionid;
            _tmpSessionid = _cursor.getString(_cursorIndexOfSessionid);
            final String _tmpToken;
            _tmpToken = _cursor.getString(_cursorIndexOfToken);
            // Built through the four-value constructor in column order: id, phoneNo, sessionid,
            // token.
            _result = new RedeemLoginResponse(_tmpId,_tmpPhoneNo,_tmpSessionid,_tmpToken);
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

  // No type converters are needed; all four columns are plain integers or strings.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
