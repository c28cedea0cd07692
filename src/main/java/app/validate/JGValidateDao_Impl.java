/*
 * Implements the token DAO on Room. Each suspend method returns Object because it takes a
 * Continuation and hands a Callable to CoroutinesRoom.execute, which runs it off the caller's
 * thread and resumes the coroutine with the result. Writes use an insertion adapter and a shared
 * delete statement built once in the constructor, while each read acquires a pooled query and
 * releases it when done. replace runs the interface's own default body inside withTransaction.
 */
package app.validate;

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
import app.games.model.JgValidate;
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
 * Room data access for the stored JG validation token, written out as Room 2.6.1 generates it for JgValidateDao.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class JGValidateDao_Impl implements JgValidateDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<JgValidate> __insertionAdapterOfJgValidate;
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public JGValidateDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfJgValidate = new EntityInsertionAdapter<JgValidate>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // An id of 0 is bound through nullif as NULL, so SQLite assigns a new row id, while a
        // nonzero id replaces any row already holding it. E.g. localId 0 inserts a fresh row;
        // localId 3 overwrites row 3 if present.
        return "INSERT OR REPLACE INTO `JGValidate` (`token`,`id`) VALUES (?,nullif(?, 0))";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement stmt, @NonNull final JgValidate value) {
        if (value.getToken() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getToken());
        }
        stmt.bindLong(2, value.getLocalId());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM jgvalidate";
        return _query;
      }
    };
  }

  @Override
  public Object insert(final JgValidate jbValidate, final Continuation<? super Unit> $completion) {
    // The true flag asks Room for a transaction context; the begin, success and end calls below
    // make the insert commit as a unit or roll back if it throws.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfJgValidate.insert(jbValidate);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object getValidate(final Continuation<? super JgValidate> $completion) {
    // LIMIT 1 without ORDER BY returns one stored row, and which one is not fixed when several
    // exist; with no rows the result is null.
    final String _sql = "SELECT * FROM jgvalidate LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The signal lets a cancelled coroutine abort the running query.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<JgValidate>() {
      @Override
      @Nullable
      public JgValidate call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfToken = CursorUtil.getColumnIndexOrThrow(_cursor, "token");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final JgValidate _result;
          if (_cursor.moveToFirst()) {
            final String _tmpToken;
            if (_cursor.isNull(_cursorIndexOfToken)) {
              _tmpToken = null;
            } else {
              _tmpToken = _cursor.getString(_cursorIndexOfToken);
            }
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            // The entity is built from the token alone and the stored id is set afterwards, so a
            // later insert of this object replaces the same row.
            _result = new JgValidate(_tmpToken);
            _result.setLocalId(_tmpId);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          // Closing the cursor and releasing the pooled query in finally happen even when a column
          // lookup throws.
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Object replace(final JgValidate ctg, final Continuation<? super Unit> $completion) {
    // withTransaction makes every DAO call in the default body commit or roll back together.
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> JgValidateDao.DefaultImpls.replace(JGValidateDao_Impl.this, ctg, __cont), $completion);
  }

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
          // Release sits in the outer finally so the shared statement returns to its pool even if
          // beginTransaction throws.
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
