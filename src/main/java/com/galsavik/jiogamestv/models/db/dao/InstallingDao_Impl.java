/*
 * Keeps InstallingModel rows, each with an id, a time_stamp string and a package_name, behind
 * suspend functions. The constructor builds a delete-by-id adapter, an insert adapter and two
 * shared DELETE statements on the given database, and the methods reuse them instead of compiling
 * SQL again. The three reads go through CoroutinesRoom with a cancellation signal and fill one
 * InstallingModel per cursor row, setting all three columns. The four writes pass true to
 * CoroutinesRoom.execute and wrap their statement in beginTransaction and endTransaction, so they
 * commit only when the statement returns without throwing.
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
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.galsavik.jiogamestv.models.db.InstallingModel;
import java.lang.Class;
import java.lang.Exception;
import java.lang.Integer;
import java.lang.Long;
import java.lang.Object;
import java.lang.Override;
import java.lang.String;
import java.lang.StringBuilder;
import java.lang.SuppressWarnings;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Room data access for InstallingModel rows, written out as Room 2.6.1 generates it for InstallingDao.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class InstallingDao_Impl implements InstallingDao {
  // Every query, write and cached statement in this class runs against this database.
  private final RoomDatabase __db;

  // It binds only the object's id, so a model whose other fields differ from the stored row still
  // deletes that row.
  private final EntityDeletionOrUpdateAdapter<InstallingModel> __deletionAdapterOfInstallingModel;
  // This adapter is built once and shared by every insertAll call.
  private final EntityInsertionAdapter<InstallingModel> __insertionAdapterOfInstallingModel;
  // These are compiled once and shared. Each use must acquire a statement and release it in a
  // finally block.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;
  private final SharedSQLiteStatement __preparedStmtOfDeleteByPackageName;

  public InstallingDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__deletionAdapterOfInstallingModel = new EntityDeletionOrUpdateAdapter<InstallingModel>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "DELETE FROM `InstallingModel` WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement stmt, @NonNull final InstallingModel value) {
        // The id is read from the public field, not through a getter.
        stmt.bindLong(1, value.id);
      }
    };
    this.__insertionAdapterOfInstallingModel = new EntityInsertionAdapter<InstallingModel>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // With OR ABORT, a constraint clash throws and nothing is overwritten. nullif(?, 0) binds
        // an id of 0 as NULL, and a nonzero id such as 12 is inserted as 12.
        return "INSERT OR ABORT INTO `InstallingModel` (`id`,`time_stamp`,`package_name`) VALUES (nullif(?, 0),?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement stmt, @NonNull final InstallingModel value) {
        stmt.bindLong(1, value.id);
        // time_stamp is stored as text, and a null time_stamp or package_name is bound as SQL
        // NULL.
        if (value.getTime_stamp() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTime_stamp());
        }
        if (value.getPackage_name() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getPackage_name());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM InstallingModel";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteByPackageName = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // LIKE matches in SQLite without regard to ASCII case, and it treats % and _ as wildcards.
        // The argument "a.b" also deletes "A.B", and "a._" deletes "a.x".
        final String _query = "DELETE FROM InstallingModel WHERE package_name LIKE ?";
        return _query;
      }
    };
  }

  @Override
  public Object getAll(final Continuation<? super List<? extends InstallingModel>> $completion) {
    // The query has no arguments and is released in the Callable's finally once the rows are read.
    final String _sql = "SELECT * FROM InstallingModel";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<InstallingModel>>() {
      @Override
      @Nullable
      public List<InstallingModel> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Each column index is found by name once, before the loop. A missing column throws
          // before any row is read.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "time_stamp");
          final int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "package_name");
          // The list is sized to the row count, so an empty table gives an empty list, never null.
          final List<InstallingModel> _result = new ArrayList<InstallingModel>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final InstallingModel _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpTimeStamp;
            if (_cursor.isNull(_cursorIndexOfTimeStamp)) {
              _tmpTimeStamp = null;
            } else {
              _tmpTimeStamp = _cursor.getString(_cursorIndexOfTimeStamp);
            }
            final String _tmpPackageName;
            if (_cursor.isNull(_cursorIndexOfPackageName)) {
              _tmpPackageName = null;
            } else {
              _tmpPackageName = _cursor.getString(_cursorIndexOfPackageName);
            }
            // id is written to the public field, while time_stamp and package_name go through
            // setters. A NULL in either text column comes back as null.
            _item = new InstallingModel();
            _item.id = _tmpId;
            _item.setTime_stamp(_tmpTimeStamp);
            _item.setPackage_name(_tmpPackageName);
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
  public Object loadAllByIds(final int[] userIds, final Continuation<? super List<? extends InstallingModel>> $completion) {
    // The SQL is built with one placeholder per element of userIds. The array {4, 8} gives "id IN
    // (?,?)" with 4 at position 1 and 8 at position 2. An empty array leaves "IN ()", which SQLite
    // accepts and which returns no rows.
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM InstallingModel WHERE id IN (");
    final int _inputSize = userIds.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (int _item : userIds) {
      _statement.bindLong(_argIndex, _item);
      _argIndex++;
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<InstallingModel>>() {
      @Override
      @Nullable
      public List<InstallingModel> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "time_stamp");
          final int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "package_name");
          // The results follow SQLite's order, not the order of userIds, and an id with no row
          // adds nothing to the list.
          final List<InstallingModel> _result = new ArrayList<InstallingModel>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final InstallingModel _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpTimeStamp;
            if (_cursor.isNull(_cursorIndexOfTimeStamp)) {
              _tmpTimeStamp = null;
            } else {
              _tmpTimeStamp = _cursor.getString(_cursorIndexOfTimeStamp);
            }
            final String _tmpPackageName;
            if (_cursor.isNull(_cursorIndexOfPackageName)) {
              _tmpPackageName = null;
            } else {
              _tmpPackageName = _cursor.getString(_cursorIndexOfPackageName);
            }
            _item = new InstallingModel();
            _item.id = _tmpId;
            _item.setTime_stamp(_tmpTimeStamp);
            _item.setPackage_name(_tmpPackageName);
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
  public Object findByPackageName(final String packageName, final Continuation<? super InstallingModel> $completion) {
    // Only one row is returned even when the pattern matches several, and without ORDER BY which
    // one is not fixed. If nothing matches, the result is null.
    final String _sql = "SELECT * FROM InstallingModel WHERE package_name LIKE ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // packageName is passed to bindString with no null check, unlike in deleteByPackageName.
    _statement.bindString(_argIndex, packageName);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<InstallingModel>() {
      @Override
      @Nullable
      public InstallingModel call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "time_stamp");
          final int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "package_name");
          final InstallingModel _result;
          if (_cursor.moveToFirst()) {
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpTimeStamp;
            if (_cursor.isNull(_cursorIndexOfTimeStamp)) {
              _tmpTimeStamp = null;
            } else {
              _tmpTimeStamp = _cursor.getString(_cursorIndexOfTimeStamp);
            }
            final String _tmpPackageName;
            if (_cursor.isNull(_cursorIndexOfPackageName)) {
              _tmpPackageName = null;
            } else {
              _tmpPackageName = _cursor.getString(_cursorIndexOfPackageName);
            }
            _result = new InstallingModel();
            _result.id = _tmpId;
            _result.setTime_stamp(_tmpTimeStamp);
            _result.setPackage_name(_tmpPackageName);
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
    // Passing true runs this as a write inside a transaction. The statement is acquired inside the
    // Callable, and the outer finally releases it even when executeUpdateDelete throws.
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
  public Object deleteByPackageName(final String packageName, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByPackageName.acquire();
        int _argIndex = 1;
        // A null packageName becomes "LIKE NULL", which no row satisfies, so the call deletes
        // nothing.
        if (packageName == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, packageName);
        }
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
          __preparedStmtOfDeleteByPackageName.release(_stmt);
        }
      }
    }, $completion);
  }

  // One transaction covers the whole array. If any row throws under OR ABORT, endTransaction runs
  // without setTransactionSuccessful and the rows already inserted are undone.
  @Override
  public Object insertAll(final InstallingModel[] installingModel, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfInstallingModel.insert(installingModel);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // This deletes the row whose id matches the object's id. A missing row is not an error, and the
  // transaction commits with nothing removed.
  @Override
  public Object delete(final InstallingModel installingModel, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __deletionAdapterOfInstallingModel.handle(installingModel);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // These queries need no type converters, so the list is empty.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
