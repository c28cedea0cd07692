/*
 * Keeps the home page response cached in the SaveHomePageData table, each row holding the response
 * text and an expiry time. insert writes synchronously on the caller's thread, while getAll and
 * deleteAll are suspend functions whose SQL runs through CoroutinesRoom. A read passes a time and
 * only gets a row that has not yet expired at that time. The insert and delete statements are
 * built once in the constructor and reused by every call.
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
import com.galsavik.jiogamestv.models.db.SaveHomePageData;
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
 * Room data access for the cached home page, written out as Room 2.6.1 generates it for SaveHomePageDao.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class SaveHomePageDao_Impl implements SaveHomePageDao {
  private final RoomDatabase __db;

  // Cached insert statement; bind fills id, response text and expiry in the column order of its
  // SQL.
  private final EntityInsertionAdapter<SaveHomePageData> __insertionAdapterOfSaveHomePageData;
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public SaveHomePageDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSaveHomePageData = new EntityInsertionAdapter<SaveHomePageData>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // OR REPLACE makes an insert with an existing id overwrite that row rather than fail;
        // nullif binds an id of 0 as NULL so the database can assign one, e.g. id 0 adds a new row
        // while id 5 replaces row 5.
        return "INSERT OR REPLACE INTO `SaveHomePageData` (`id`,`homeresponsedata`,`expirytime`) VALUES (nullif(?, 0),?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement stmt, @NonNull final SaveHomePageData value) {
        stmt.bindLong(1, value.getId());
        stmt.bindString(2, value.getHomeresponsedata());
        stmt.bindLong(3, value.getExpirytime());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM SaveHomePageData";
        return _query;
      }
    };
  }

  @Override
  public void insert(final SaveHomePageData saveHomePageData) {
    // Throws when called from within a suspending Room transaction; this method is meant for plain
    // blocking code.
    __db.assertNotSuspendingTransaction();
    // endTransaction in the finally commits only if setTransactionSuccessful was reached, so a
    // failed insert leaves the table unchanged.
    __db.beginTransaction();
    try {
      __insertionAdapterOfSaveHomePageData.insert(saveHomePageData);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Object getAll(final long time, final Continuation<? super SaveHomePageData> $completion) {
    // The comparison is strict: with time 1000, a row expiring at 1500 is returned and one
    // expiring at 1000 is not.
    final String _sql = "SELECT * FROM SaveHomePageData where expirytime > ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, time);
    // Cancelling the calling coroutine cancels the running query through this signal.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<SaveHomePageData>() {
      @Override
      @Nullable
      public SaveHomePageData call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfHomeresponsedata = CursorUtil.getColumnIndexOrThrow(_cursor, "homeresponsedata");
          final int _cursorIndexOfExpirytime = CursorUtil.getColumnIndexOrThrow(_cursor, "expirytime");
          final SaveHomePageData _result;
          // There is no ORDER BY, so when several unexpired rows exist the first one the cursor
          // yields is used; no matching row returns null.
          if (_cursor.moveToFirst()) {
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpHomeresponsedata;
            _tmpHomeresponsedata = _cursor.getString(_cursorIndexOfHomeresponsedata);
            final long _tmpExpirytime;
            _tmpExpirytime = _cursor.getLong(_cursorIndexOfExpirytime);
            _result = new SaveHomePageData(_tmpId,_tmpHomeresponsedata,_tmpExpirytime);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          // The pooled query is handed back only after the cursor is closed, whether the read
          // succeeded or threw.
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
        // The shared DELETE statement is acquired here and released in the outer finally even if
        // the delete throws, so the next deleteAll can reuse it.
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

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
