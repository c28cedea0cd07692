/*
 * Stores and reads download records in a SQLite table named DownloadingModel through Room, mapping
 * each of its eighteen columns to a field of DownloadingModel and back. Writes use adapters and
 * shared statements that the constructor builds once and keeps in final fields; each write runs
 * inside its own transaction on Room's coroutine executor and returns Unit. Reads build a fresh
 * RoomSQLiteQuery per call, copy each cursor row into a new DownloadingModel, turn stored 0/1
 * integers back into booleans and keep SQL NULL strings as null. Most reads suspend, one blocks
 * the calling thread, and one returns LiveData that reruns its query whenever the table changes.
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
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.galsavik.jiogamestv.models.db.DownloadingModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

/**
 * Implements DownloadDao on a single RoomDatabase; every adapter, shared statement and query below
 * is tied to that same database, so all of them share its transactions and its table-change
 * tracking.
 */
@SuppressWarnings("unchecked")
public final class DownloadDao_Impl implements DownloadDao {
  /**
   * The database that every query, transaction and shared statement in this class runs against;
   * the constructor sets it and nothing replaces it.
   */
  private final RoomDatabase __db;

  /**
   * Turns one DownloadingModel into the INSERT statement built below; only insertAll uses it.
   */
  private final EntityInsertionAdapter<DownloadingModel> __insertionAdapterOfDownloadingModel;

  /**
   * Deletes by primary key only; only delete uses it, so any other field of the model passed in
   * has no effect.
   */
  private final EntityDeletionOrUpdateAdapter<DownloadingModel> __deletionAdapterOfDownloadingModel;

  /**
   * Each SharedSQLiteStatement hands out one reusable compiled statement through acquire, and
   * every method that acquires one gives it back with release in a finally block, so the next call
   * can reuse it.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * Used by deleteByPackageName; its single argument is a LIKE pattern, not an exact name.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteByPackageName;

  /**
   * Used by updateStatusByPackageName; argument one is the new status, argument two the exact
   * package name.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateStatusByPackageName;

  /**
   * Used by updatePermissionByPackageName; the boolean state is bound as 1 or 0 before the package
   * name.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdatePermissionByPackageName;

  /**
   * Used by updateRetryCountByPackageName; the count is bound first and the package name second.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateRetryCountByPackageName;

  /**
   * Only builds the adapters and shared statements, supplying their SQL through createQuery
   * overrides; no SQL runs in this constructor.
   */
  public DownloadDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDownloadingModel = new EntityInsertionAdapter<DownloadingModel>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR ABORT makes a constraint clash, such as a duplicate key, fail the statement
        // with an exception; insertAll then skips setTransactionSuccessful, so none of that batch
        // is kept. nullif(?, 0) turns an id of 0 into NULL, so a model that was never saved is
        // inserted without an id of 0 and the database chooses its key, while an id of 7 is stored
        // as 7.
        return "INSERT OR ABORT INTO `DownloadingModel` (`id`,`gameId`,`status`,`time_stamp`,`package_name`,`download_id`,`name`,`url`,`livePlayURL`,`vendor_name`,`game_platform`,`categoryName`,`banner`,`is_favorite`,`is_recentally`,`permissionState`,`retryCount`,`apk_size`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DownloadingModel value) {
        // Bind positions 1 to 18 follow the column list in createQuery one for one; adding or
        // moving a column means shifting every later index here as well.
        stmt.bindLong(1, value.id);
        stmt.bindLong(2, value.gameId);
        stmt.bindLong(3, value.status);
        // Each nullable string is bound with bindNull when it is null, because a null cannot be
        // passed to bindString; the readers below turn that SQL NULL back into a Java null.
        if (value.time_stamp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.time_stamp);
        }
        if (value.package_name == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.package_name);
        }
        // download_id is a primitive, so it needs no null branch; the readers fetch it with
        // getLong, unlike the int columns.
        stmt.bindLong(6, value.download_id);
        if (value.name == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.name);
        }
        if (value.url == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.url);
        }
        if (value.livePlayURL == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.livePlayURL);
        }
        if (value.vendor_name == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.vendor_name);
        }
        if (value.game_platform == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.game_platform);
        }
        if (value.categoryName == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.categoryName);
        }
        if (value.banner == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.banner);
        }
        // Booleans are stored as the integers 1 and 0; the readers treat any nonzero value as
        // true, so a stored 2 would also read back as true.
        final int _tmp;
        _tmp = value.is_favorite ? 1 : 0;
        stmt.bindLong(14, _tmp);
        final int _tmp_1;
        _tmp_1 = value.is_recentally ? 1 : 0;
        stmt.bindLong(15, _tmp_1);
        final int _tmp_2;
        _tmp_2 = value.permissionState ? 1 : 0;
        stmt.bindLong(16, _tmp_2);
        // retryCount is stored as a plain integer; updateRetryCountByPackageName later overwrites
        // only this column.
        stmt.bindLong(17, value.retryCount);
        // apk_size is a nullable string, so it gets the same null branch as the other text
        // columns.
        if (value.apk_size == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.apk_size);
        }
      }
    };
    // Deletion matches on id alone; a model whose id matches no row deletes nothing and raises no
    // error.
    this.__deletionAdapterOfDownloadingModel = new EntityDeletionOrUpdateAdapter<DownloadingModel>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `DownloadingModel` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DownloadingModel value) {
        // Only the id is bound, so the one placeholder in the WHERE clause is the whole key.
        stmt.bindLong(1, value.id);
      }
    };
    // Removes every row of the table in one statement; deleteAll runs it.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM DownloadingModel";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteByPackageName = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Because this uses LIKE, the package name is a pattern: % and _ act as wildcards and
        // ASCII letters match regardless of case, so "com.a%" deletes every row whose package
        // starts with com.a. A null name binds NULL, which matches no row, so nothing is deleted.
        final String _query = "DELETE FROM DownloadingModel WHERE package_name LIKE ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateStatusByPackageName = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Uses = rather than LIKE, so only an exact package match is updated; a null package name
        // binds NULL, which equals nothing, so no row changes.
        final String _query = "UPDATE DownloadingModel set status = ? where package_name = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdatePermissionByPackageName = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Same exact-match rule as the status update; only the permissionState column of matching
        // rows is overwritten.
        final String _query = "UPDATE DownloadingModel set permissionState = ? where package_name = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateRetryCountByPackageName = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Same exact-match rule; every row with that package name gets the new retryCount, not
        // only the first.
        final String _query = "UPDATE DownloadingModel set retryCount = ? where package_name = ?";
        return _query;
      }
    };
  }

  /**
   * Deletes the row with the model's id. Passing true to CoroutinesRoom.execute routes the
   * callable to Room's transaction executor, and the suspending caller resumes once the callable
   * returns.
   */
  @Override
  public Object delete(final DownloadingModel downloadingModel,
      Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The order matters: begin the transaction, do the work, mark it successful, then end it
        // in finally. If handle throws, setTransactionSuccessful is skipped and endTransaction
        // rolls the change back.
        __db.beginTransaction();
        try {
          __deletionAdapterOfDownloadingModel.handle(downloadingModel);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  /**
   * Empties the table inside one transaction; on an already empty table it still succeeds and
   * changes nothing.
   */
  @Override
  public Object deleteAll(Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The statement is acquired before the transaction opens and released after endTransaction
        // inside finally, so it is returned even when the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteAll.release(_stmt);
        }
      }
    }, continuation);
  }

  /**
   * Deletes every row whose package_name matches the LIKE pattern; the argument is bound before
   * the transaction opens, and the statement goes back to the shared holder in finally.
   */
  @Override
  public Object deleteByPackageName(final String packageName,
      Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByPackageName.acquire();
        // Argument indexes in SQLite statements start at 1, not 0.
        int _argIndex = 1;
        if (packageName == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, packageName);
        }
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteByPackageName.release(_stmt);
        }
      }
    }, continuation);
  }

  /**
   * Despite its name, this matches the gameId column, comparing it with LIKE against the given
   * string. SQLite compares the integer as text, so "12" finds gameId 12 and "1%" could find 1, 10
   * or 123. It returns the first matching row, or null when none match; with LIMIT 1 and no ORDER
   * BY, which of several matches comes back is left to SQLite.
   */
  @Override
  public Object findByName(final String gameId, Continuation<? super DownloadingModel> continuation) {
    final String _sql = "SELECT * FROM DownloadingModel WHERE gameId LIKE ? LIMIT 1";
    // Takes a query object with room for one argument from Room's shared pool; it has to go back
    // through release, which the finally block inside call does once the query has run.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null gameId binds NULL, and LIKE against NULL matches no row, so the result is null.
    if (gameId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, gameId);
    }
    // The signal ties the query to the coroutine so Room can abort the read when the caller is
    // cancelled.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // false means the read does not need a transaction, so Room runs it on its query executor
    // instead of the transaction one.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<DownloadingModel>() {
      @Override
      public DownloadingModel call() throws Exception {
        // Runs the bound query and returns a cursor over the rows that matched.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up once by name before any row is read;
          // getColumnIndexOrThrow throws if one of the eighteen columns is missing from the
          // result.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfGameId = CursorUtil.getColumnIndexOrThrow(_cursor, "gameId");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "time_stamp");
          final int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "package_name");
          final int _cursorIndexOfDownloadId = CursorUtil.getColumnIndexOrThrow(_cursor, "download_id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
          final int _cursorIndexOfLivePlayURL = CursorUtil.getColumnIndexOrThrow(_cursor, "livePlayURL");
          final int _cursorIndexOfVendorName = CursorUtil.getColumnIndexOrThrow(_cursor, "vendor_name");
          final int _cursorIndexOfGamePlatform = CursorUtil.getColumnIndexOrThrow(_cursor, "game_platform");
          final int _cursorIndexOfCategoryName = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryName");
          final int _cursorIndexOfBanner = CursorUtil.getColumnIndexOrThrow(_cursor, "banner");
          final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "is_favorite");
          final int _cursorIndexOfIsRecentally = CursorUtil.getColumnIndexOrThrow(_cursor, "is_recentally");
          final int _cursorIndexOfPermissionState = CursorUtil.getColumnIndexOrThrow(_cursor, "permissionState");
          final int _cursorIndexOfRetryCount = CursorUtil.getColumnIndexOrThrow(_cursor, "retryCount");
          final int _cursorIndexOfApkSize = CursorUtil.getColumnIndexOrThrow(_cursor, "apk_size");
          final DownloadingModel _result;
          // moveToFirst returns false on an empty result, which sends control to the else branch
          // that returns null.
          if(_cursor.moveToFirst()) {
            _result = new DownloadingModel();
            // id, gameId and status are read as int, while download_id is read as long, matching
            // how the insert adapter binds them.
            _result.id = _cursor.getInt(_cursorIndexOfId);
            _result.gameId = _cursor.getInt(_cursorIndexOfGameId);
            _result.status = _cursor.getInt(_cursorIndexOfStatus);
            // Each text column is checked with isNull before getString, so a stored NULL becomes a
            // Java null rather than going through getString.
            if (_cursor.isNull(_cursorIndexOfTimeStamp)) {
              _result.time_stamp = null;
            } else {
              _result.time_stamp = _cursor.getString(_cursorIndexOfTimeStamp);
            }
            if (_cursor.isNull(_cursorIndexOfPackageName)) {
              _result.package_name = null;
            } else {
              _result.package_name = _cursor.getString(_cursorIndexOfPackageName);
            }
            _result.download_id = _cursor.getLong(_cursorIndexOfDownloadId);
            if (_cursor.isNull(_cursorIndexOfName)) {
              _result.name = null;
            } else {
              _result.name = _cursor.getString(_cursorIndexOfName);
            }
            if (_cursor.isNull(_cursorIndexOfUrl)) {
              _result.url = null;
            } else {
              _result.url = _cursor.getString(_cursorIndexOfUrl);
            }
            if (_cursor.isNull(_cursorIndexOfLivePlayURL)) {
              _result.livePlayURL = null;
            } else {
              _result.livePlayURL = _cursor.getString(_cursorIndexOfLivePlayURL);
            }
            if (_cursor.isNull(_cursorIndexOfVendorName)) {
              _result.vendor_name = null;
            } else {
              _result.vendor_name = _cursor.getString(_cursorIndexOfVendorName);
            }
            if (_cursor.isNull(_cursorIndexOfGamePlatform)) {
              _result.game_platform = null;
            } else {
              _result.game_platform = _cursor.getString(_cursorIndexOfGamePlatform);
            }
            if (_cursor.isNull(_cursorIndexOfCategoryName)) {
              _result.categoryName = null;
            } else {
              _result.categoryName = _cursor.getString(_cursorIndexOfCategoryName);
            }
            if (_cursor.isNull(_cursorIndexOfBanner)) {
              _result.banner = null;
            } else {
              _result.banner = _cursor.getString(_cursorIndexOfBanner);
            }
            // Each of the three flags is decoded by comparing the stored integer with 0: 1 reads
            // as true, 0 as false.
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsFavorite);
            _result.is_favorite = _tmp != 0;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsRecentally);
            _result.is_recentally = _tmp_1 != 0;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfPermissionState);
            _result.permissionState = _tmp_2 != 0;
            _result.retryCount = _cursor.getInt(_cursorIndexOfRetryCount);
            if (_cursor.isNull(_cursorIndexOfApkSize)) {
              _result.apk_size = null;
            } else {
              _result.apk_size = _cursor.getString(_cursorIndexOfApkSize);
            }
          } else {
            _result = null;
          }
          // The finished model, or null, becomes the value the suspended caller resumes with.
          return _result;
        } finally {
          // Closing the cursor and releasing the query happen in finally, so both run even when
          // reading a column throws; the released query must not be used again.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  /**
   * Returns the first row whose package_name matches the LIKE pattern, or null when none match;
   * wildcards and ASCII case folding apply as in deleteByPackageName. The row mapping repeats the
   * one in findByName column for column.
   */
  @Override
  public Object findByPackageName(final String packageName,
      Continuation<? super DownloadingModel> continuation) {
    final String _sql = "SELECT * FROM DownloadingModel WHERE package_name LIKE ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null package name binds NULL, which matches nothing, so the result is null.
    if (packageName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, packageName);
    }
    // Cancelling the caller's coroutine can abort the query through this signal.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<DownloadingModel>() {
      @Override
      public DownloadingModel call() throws Exception {
        // The cursor holds at most one row because of LIMIT 1.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfGameId = CursorUtil.getColumnIndexOrThrow(_cursor, "gameId");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "time_stamp");
          final int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "package_name");
          final int _cursorIndexOfDownloadId = CursorUtil.getColumnIndexOrThrow(_cursor, "download_id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
          final int _cursorIndexOfLivePlayURL = CursorUtil.getColumnIndexOrThrow(_cursor, "livePlayURL");
          final int _cursorIndexOfVendorName = CursorUtil.getColumnIndexOrThrow(_cursor, "vendor_name");
          final int _cursorIndexOfGamePlatform = CursorUtil.getColumnIndexOrThrow(_cursor, "game_platform");
          final int _cursorIndexOfCategoryName = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryName");
          final int _cursorIndexOfBanner = CursorUtil.getColumnIndexOrThrow(_cursor, "banner");
          final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "is_favorite");
          final int _cursorIndexOfIsRecentally = CursorUtil.getColumnIndexOrThrow(_cursor, "is_recentally");
          final int _cursorIndexOfPermissionState = CursorUtil.getColumnIndexOrThrow(_cursor, "permissionState");
          final int _cursorIndexOfRetryCount = CursorUtil.getColumnIndexOrThrow(_cursor, "retryCount");
          final int _cursorIndexOfApkSize = CursorUtil.getColumnIndexOrThrow(_cursor, "apk_size");
          final DownloadingModel _result;
          // An empty cursor yields null rather than an empty model.
          if(_cursor.moveToFirst()) {
            _result = new DownloadingModel();
            _result.id = _cursor.getInt(_cursorIndexOfId);
            _result.gameId = _cursor.getInt(_cursorIndexOfGameId);
            _result.status = _cursor.getInt(_cursorIndexOfStatus);
            if (_cursor.isNull(_cursorIndexOfTimeStamp)) {
              _result.time_stamp = null;
            } else {
              _result.time_stamp = _cursor.getString(_cursorIndexOfTimeStamp);
            }
            if (_cursor.isNull(_cursorIndexOfPackageName)) {
              _result.package_name = null;
            } else {
              _result.package_name = _cursor.getString(_cursorIndexOfPackageName);
            }
            // download_id is the only column read with getLong.
            _result.download_id = _cursor.getLong(_cursorIndexOfDownloadId);
            if (_cursor.isNull(_cursorIndexOfName)) {
              _result.name = null;
            } else {
              _result.name = _cursor.getString(_cursorIndexOfName);
            }
            if (_cursor.isNull(_cursorIndexOfUrl)) {
              _result.url = null;
            } else {
              _result.url = _cursor.getString(_cursorIndexOfUrl);
            }
            if (_cursor.isNull(_cursorIndexOfLivePlayURL)) {
              _result.livePlayURL = null;
            } else {
              _result.livePlayURL = _cursor.getString(_cursorIndexOfLivePlayURL);
            }
            if (_cursor.isNull(_cursorIndexOfVendorName)) {
              _result.vendor_name = null;
            } else {
              _result.vendor_name = _cursor.getString(_cursorIndexOfVendorName);
            }
            if (_cursor.isNull(_cursorIndexOfGamePlatform)) {
              _result.game_platform = null;
            } else {
              _result.game_platform = _cursor.getString(_cursorIndexOfGamePlatform);
            }
            if (_cursor.isNull(_cursorIndexOfCategoryName)) {
              _result.categoryName = null;
            } else {
              _result.categoryName = _cursor.getString(_cursorIndexOfCategoryName);
            }
            if (_cursor.isNull(_cursorIndexOfBanner)) {
              _result.banner = null;
            } else {
              _result.banner = _cursor.getString(_cursorIndexOfBanner);
            }
            // Flags decode as in findByName: zero is false, anything else true.
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsFavorite);
            _result.is_favorite = _tmp != 0;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsRecentally);
            _result.is_recentally = _tmp_1 != 0;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfPermissionState);
            _result.permissionState = _tmp_2 != 0;
            _result.retryCount = _cursor.getInt(_cursorIndexOfRetryCount);
            if (_cursor.isNull(_cursorIndexOfApkSize)) {
              _result.apk_size = null;
            } else {
              _result.apk_size = _cursor.getString(_cursorIndexOfApkSize);
            }
          } else {
            _result = null;
          }
          // Returns the single mapped model or null.
          return _result;
        } finally {
          // The finally block frees the cursor and the pooled query even when mapping fails.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  /**
   * Returns every row whose status matches, as a list that is empty, never null, when nothing
   * matches. The int is bound as a number with no wildcards, so LIKE here acts as equality on its
   * text form: status 3 matches rows with status 3 but not 13.
   */
  @Override
  public Object findByStatus(final int status,
      Continuation<? super List<? extends DownloadingModel>> continuation) {
    final String _sql = "SELECT * FROM DownloadingModel WHERE status LIKE ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Binding the int through bindLong widens it without loss.
    _statement.bindLong(_argIndex, status);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // The callable's result type is the same list type the suspending caller receives.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<? extends DownloadingModel>>() {
      @Override
      public List<? extends DownloadingModel> call() throws Exception {
        // Runs the query; the cursor starts before the first row.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfGameId = CursorUtil.getColumnIndexOrThrow(_cursor, "gameId");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "time_stamp");
          final int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "package_name");
          final int _cursorIndexOfDownloadId = CursorUtil.getColumnIndexOrThrow(_cursor, "download_id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
          final int _cursorIndexOfLivePlayURL = CursorUtil.getColumnIndexOrThrow(_cursor, "livePlayURL");
          final int _cursorIndexOfVendorName = CursorUtil.getColumnIndexOrThrow(_cursor, "vendor_name");
          final int _cursorIndexOfGamePlatform = CursorUtil.getColumnIndexOrThrow(_cursor, "game_platform");
          final int _cursorIndexOfCategoryName = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryName");
          final int _cursorIndexOfBanner = CursorUtil.getColumnIndexOrThrow(_cursor, "banner");
          final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "is_favorite");
          final int _cursorIndexOfIsRecentally = CursorUtil.getColumnIndexOrThrow(_cursor, "is_recentally");
          final int _cursorIndexOfPermissionState = CursorUtil.getColumnIndexOrThrow(_cursor, "permissionState");
          final int _cursorIndexOfRetryCount = CursorUtil.getColumnIndexOrThrow(_cursor, "retryCount");
          final int _cursorIndexOfApkSize = CursorUtil.getColumnIndexOrThrow(_cursor, "apk_size");
          // The list is sized to the row count up front; moveToNext from the start position visits
          // each row exactly once.
          final List<DownloadingModel> _result = new ArrayList<DownloadingModel>(_cursor.getCount());
          // Each loop pass builds a new model, so no two list entries share an object.
          while(_cursor.moveToNext()) {
            final DownloadingModel _item;
            _item = new DownloadingModel();
            // Field mapping is the same as in findByName, applied to each row in turn.
            _item.id = _cursor.getInt(_cursorIndexOfId);
            _item.gameId = _cursor.getInt(_cursorIndexOfGameId);
            _item.status = _cursor.getInt(_cursorIndexOfStatus);
            if (_cursor.isNull(_cursorIndexOfTimeStamp)) {
              _item.time_stamp = null;
            } else {
              _item.time_stamp = _cursor.getString(_cursorIndexOfTimeStamp);
            }
            if (_cursor.isNull(_cursorIndexOfPackageName)) {
              _item.package_name = null;
            } else {
              _item.package_name = _cursor.getString(_cursorIndexOfPackageName);
            }
            _item.download_id = _cursor.getLong(_cursorIndexOfDownloadId);
            if (_cursor.isNull(_cursorIndexOfName)) {
              _item.name = null;
            } else {
              _item.name = _cursor.getString(_cursorIndexOfName);
            }
            if (_cursor.isNull(_cursorIndexOfUrl)) {
              _item.url = null;
            } else {
              _item.url = _cursor.getString(_cursorIndexOfUrl);
            }
            if (_cursor.isNull(_cursorIndexOfLivePlayURL)) {
              _item.livePlayURL = null;
            } else {
              _item.livePlayURL = _cursor.getString(_cursorIndexOfLivePlayURL);
            }
            if (_cursor.isNull(_cursorIndexOfVendorName)) {
              _item.vendor_name = null;
            } else {
              _item.vendor_name = _cursor.getString(_cursorIndexOfVendorName);
            }
            if (_cursor.isNull(_cursorIndexOfGamePlatform)) {
              _item.game_platform = null;
            } else {
              _item.game_platform = _cursor.getString(_cursorIndexOfGamePlatform);
            }
            if (_cursor.isNull(_cursorIndexOfCategoryName)) {
              _item.categoryName = null;
            } else {
              _item.categoryName = _cursor.getString(_cursorIndexOfCategoryName);
            }
            if (_cursor.isNull(_cursorIndexOfBanner)) {
              _item.banner = null;
            } else {
              _item.banner = _cursor.getString(_cursorIndexOfBanner);
            }
            // Flag decoding: zero is false, anything else true.
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsFavorite);
            _item.is_favorite = _tmp != 0;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsRecentally);
            _item.is_recentally = _tmp_1 != 0;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfPermissionState);
            _item.permissionState = _tmp_2 != 0;
            _item.retryCount = _cursor.getInt(_cursorIndexOfRetryCount);
            if (_cursor.isNull(_cursorIndexOfApkSize)) {
              _item.apk_size = null;
            } else {
              _item.apk_size = _cursor.getString(_cursorIndexOfApkSize);
            }
            // Rows are appended in cursor order, which carries no ORDER BY here.
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closing and releasing in finally keeps the cursor and pooled query from leaking when a
          // row fails to map.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  /**
   * Blocks the calling thread instead of suspending, and returns the matching row with the
   * smallest time_stamp, or null. time_stamp is read as text, so the ordering is by string: "10"
   * sorts before "9". In SQLite, rows with a NULL time_stamp sort first in ascending order.
   */
  @Override
  public DownloadingModel findByStatusAndOrderby(final int status) {
    final String _sql = "SELECT * FROM DownloadingModel WHERE status LIKE ? ORDER BY time_stamp ASC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The status is bound as a number, so LIKE matches only rows whose status has exactly that
    // value.
    _statement.bindLong(_argIndex, status);
    // Room rejects this blocking call when it is made from inside a suspending Room transaction,
    // where a blocking query could deadlock; the check comes before the query runs.
    __db.assertNotSuspendingTransaction();
    // Runs synchronously on the caller's thread; no cancellation signal is involved.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfGameId = CursorUtil.getColumnIndexOrThrow(_cursor, "gameId");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "time_stamp");
      final int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "package_name");
      final int _cursorIndexOfDownloadId = CursorUtil.getColumnIndexOrThrow(_cursor, "download_id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final int _cursorIndexOfLivePlayURL = CursorUtil.getColumnIndexOrThrow(_cursor, "livePlayURL");
      final int _cursorIndexOfVendorName = CursorUtil.getColumnIndexOrThrow(_cursor, "vendor_name");
      final int _cursorIndexOfGamePlatform = CursorUtil.getColumnIndexOrThrow(_cursor, "game_platform");
      final int _cursorIndexOfCategoryName = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryName");
      final int _cursorIndexOfBanner = CursorUtil.getColumnIndexOrThrow(_cursor, "banner");
      final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "is_favorite");
      final int _cursorIndexOfIsRecentally = CursorUtil.getColumnIndexOrThrow(_cursor, "is_recentally");
      final int _cursorIndexOfPermissionState = CursorUtil.getColumnIndexOrThrow(_cursor, "permissionState");
      final int _cursorIndexOfRetryCount = CursorUtil.getColumnIndexOrThrow(_cursor, "retryCount");
      final int _cursorIndexOfApkSize = CursorUtil.getColumnIndexOrThrow(_cursor, "apk_size");
      final DownloadingModel _result;
      // An empty result yields null.
      if(_cursor.moveToFirst()) {
        _result = new DownloadingModel();
        // Mapping follows the same column order and rules as the suspending finders.
        _result.id = _cursor.getInt(_cursorIndexOfId);
        _result.gameId = _cursor.getInt(_cursorIndexOfGameId);
        _result.status = _cursor.getInt(_cursorIndexOfStatus);
        if (_cursor.isNull(_cursorIndexOfTimeStamp)) {
          _result.time_stamp = null;
        } else {
          _result.time_stamp = _cursor.getString(_cursorIndexOfTimeStamp);
        }
        if (_cursor.isNull(_cursorIndexOfPackageName)) {
          _result.package_name = null;
        } else {
          _result.package_name = _cursor.getString(_cursorIndexOfPackageName);
        }
        _result.download_id = _cursor.getLong(_cursorIndexOfDownloadId);
        if (_cursor.isNull(_cursorIndexOfName)) {
          _result.name = null;
        } else {
          _result.name = _cursor.getString(_cursorIndexOfName);
        }
        if (_cursor.isNull(_cursorIndexOfUrl)) {
          _result.url = null;
        } else {
          _result.url = _cursor.getString(_cursorIndexOfUrl);
        }
        if (_cursor.isNull(_cursorIndexOfLivePlayURL)) {
          _result.livePlayURL = null;
        } else {
          _result.livePlayURL = _cursor.getString(_cursorIndexOfLivePlayURL);
        }
        if (_cursor.isNull(_cursorIndexOfVendorName)) {
          _result.vendor_name = null;
        } else {
          _result.vendor_name = _cursor.getString(_cursorIndexOfVendorName);
        }
        if (_cursor.isNull(_cursorIndexOfGamePlatform)) {
          _result.game_platform = null;
        } else {
          _result.game_platform = _cursor.getString(_cursorIndexOfGamePlatform);
        }
        if (_cursor.isNull(_cursorIndexOfCategoryName)) {
          _result.categoryName = null;
        } else {
          _result.categoryName = _cursor.getString(_cursorIndexOfCategoryName);
        }
        if (_cursor.isNull(_cursorIndexOfBanner)) {
          _result.banner = null;
        } else {
          _result.banner = _cursor.getString(_cursorIndexOfBanner);
        }
        // Flags decode from integers: zero is false, anything else true.
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsFavorite);
        _result.is_favorite = _tmp != 0;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsRecentally);
        _result.is_recentally = _tmp_1 != 0;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfPermissionState);
        _result.permissionState = _tmp_2 != 0;
        _result.retryCount = _cursor.getInt(_cursorIndexOfRetryCount);
        if (_cursor.isNull(_cursorIndexOfApkSize)) {
          _result.apk_size = null;
        } else {
          _result.apk_size = _cursor.getString(_cursorIndexOfApkSize);
        }
      } else {
        _result = null;
      }
      // Returns the oldest match by time_stamp text, or null.
      return _result;
    } finally {
      // The cursor and query are freed in finally whether mapping succeeds or throws.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns LiveData holding the matching row with the largest time_stamp, the reverse of
   * findByStatusAndOrderby's ascending order; NULL time_stamps sort last here. The query is run
   * again whenever the DownloadingModel table changes, and observers get null once no row matches.
   */
  @Override
  public LiveData<DownloadingModel> findByStatusAndOrderbyLiveData(final int status) {
    final String _sql = "SELECT * FROM DownloadingModel WHERE status LIKE ? ORDER BY time_stamp DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The status is bound once; every rerun of the callable reuses this same binding.
    _statement.bindLong(_argIndex, status);
    // Only writes to the tables named in this array make the LiveData rerun its query; the table
    // name here must match the one in the SQL. false means each rerun does not open a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"DownloadingModel"}, false, new Callable<DownloadingModel>() {
      @Override
      protected void finalize() {
        _statement.release();
      }

      @Override
      public DownloadingModel call() throws Exception {
        // Each invalidation reruns this body and builds a new cursor from the shared statement.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfGameId = CursorUtil.getColumnIndexOrThrow(_cursor, "gameId");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "time_stamp");
          final int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "package_name");
          final int _cursorIndexOfDownloadId = CursorUtil.getColumnIndexOrThrow(_cursor, "download_id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
          final int _cursorIndexOfLivePlayURL = CursorUtil.getColumnIndexOrThrow(_cursor, "livePlayURL");
          final int _cursorIndexOfVendorName = CursorUtil.getColumnIndexOrThrow(_cursor, "vendor_name");
          final int _cursorIndexOfGamePlatform = CursorUtil.getColumnIndexOrThrow(_cursor, "game_platform");
          final int _cursorIndexOfCategoryName = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryName");
          final int _cursorIndexOfBanner = CursorUtil.getColumnIndexOrThrow(_cursor, "banner");
          final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "is_favorite");
          final int _cursorIndexOfIsRecentally = CursorUtil.getColumnIndexOrThrow(_cursor, "is_recentally");
          final int _cursorIndexOfPermissionState = CursorUtil.getColumnIndexOrThrow(_cursor, "permissionState");
          final int _cursorIndexOfRetryCount = CursorUtil.getColumnIndexOrThrow(_cursor, "retryCount");
          final int _cursorIndexOfApkSize = CursorUtil.getColumnIndexOrThrow(_cursor, "apk_size");
          final DownloadingModel _result;
          // An empty result yields null, which the LiveData passes on to its observers.
          if(_cursor.moveToFirst()) {
            _result = new DownloadingModel();
            // Mapping matches the other finders column for column.
            _result.id = _cursor.getInt(_cursorIndexOfId);
            _result.gameId = _cursor.getInt(_cursorIndexOfGameId);
            _result.status = _cursor.getInt(_cursorIndexOfStatus);
            if (_cursor.isNull(_cursorIndexOfTimeStamp)) {
              _result.time_stamp = null;
            } else {
              _result.time_stamp = _cursor.getString(_cursorIndexOfTimeStamp);
            }
            if (_cursor.isNull(_cursorIndexOfPackageName)) {
              _result.package_name = null;
            } else {
              _result.package_name = _cursor.getString(_cursorIndexOfPackageName);
            }
            _result.download_id = _cursor.getLong(_cursorIndexOfDownloadId);
            if (_cursor.isNull(_cursorIndexOfName)) {
              _result.name = null;
            } else {
              _result.name = _cursor.getString(_cursorIndexOfName);
            }
            if (_cursor.isNull(_cursorIndexOfUrl)) {
              _result.url = null;
            } else {
              _result.url = _cursor.getString(_cursorIndexOfUrl);
            }
            if (_cursor.isNull(_cursorIndexOfLivePlayURL)) {
              _result.livePlayURL = null;
            } else {
              _result.livePlayURL = _cursor.getString(_cursorIndexOfLivePlayURL);
            }
            if (_cursor.isNull(_cursorIndexOfVendorName)) {
              _result.vendor_name = null;
            } else {
              _result.vendor_name = _cursor.getString(_cursorIndexOfVendorName);
            }
            if (_cursor.isNull(_cursorIndexOfGamePlatform)) {
              _result.game_platform = null;
            } else {
              _result.game_platform = _cursor.getString(_cursorIndexOfGamePlatform);
            }
            if (_cursor.isNull(_cursorIndexOfCategoryName)) {
              _result.categoryName = null;
            } else {
              _result.categoryName = _cursor.getString(_cursorIndexOfCategoryName);
            }
            if (_cursor.isNull(_cursorIndexOfBanner)) {
              _result.banner = null;
            } else {
              _result.banner = _cursor.getString(_cursorIndexOfBanner);
            }
            // Flags decode from integers: zero is false, anything else true.
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsFavorite);
            _result.is_favorite = _tmp != 0;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsRecentally);
            _result.is_recentally = _tmp_1 != 0;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfPermissionState);
            _result.permissionState = _tmp_2 != 0;
            _result.retryCount = _cursor.getInt(_cursorIndexOfRetryCount);
            if (_cursor.isNull(_cursorIndexOfApkSize)) {
              _result.apk_size = null;
            } else {
              _result.apk_size = _cursor.getString(_cursorIndexOfApkSize);
            }
          } else {
            _result = null;
          }
          // The new model replaces the value the LiveData holds.
          return _result;
        } finally {
          // Only the cursor is closed here; releasing the statement would break later reruns that
          // still need it.
          _cursor.close();
        }
      }
    });
  }

  /**
   * Returns every row as a new list, empty for an empty table; without ORDER BY, the row order is
   * left to SQLite.
   */
  @Override
  public Object getAll(Continuation<? super List<? extends DownloadingModel>> continuation) {
    final String _sql = "SELECT * FROM DownloadingModel";
    // The query takes no arguments, so zero argument slots are reserved.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Cancelling the caller's coroutine can abort the full-table read through this signal.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<? extends DownloadingModel>>() {
      @Override
      public List<? extends DownloadingModel> call() throws Exception {
        // Runs the query off the caller's thread through the query executor.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfGameId = CursorUtil.getColumnIndexOrThrow(_cursor, "gameId");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "time_stamp");
          final int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "package_name");
          final int _cursorIndexOfDownloadId = CursorUtil.getColumnIndexOrThrow(_cursor, "download_id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
          final int _cursorIndexOfLivePlayURL = CursorUtil.getColumnIndexOrThrow(_cursor, "livePlayURL");
          final int _cursorIndexOfVendorName = CursorUtil.getColumnIndexOrThrow(_cursor, "vendor_name");
          final int _cursorIndexOfGamePlatform = CursorUtil.getColumnIndexOrThrow(_cursor, "game_platform");
          final int _cursorIndexOfCategoryName = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryName");
          final int _cursorIndexOfBanner = CursorUtil.getColumnIndexOrThrow(_cursor, "banner");
          final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "is_favorite");
          final int _cursorIndexOfIsRecentally = CursorUtil.getColumnIndexOrThrow(_cursor, "is_recentally");
          final int _cursorIndexOfPermissionState = CursorUtil.getColumnIndexOrThrow(_cursor, "permissionState");
          final int _cursorIndexOfRetryCount = CursorUtil.getColumnIndexOrThrow(_cursor, "retryCount");
          final int _cursorIndexOfApkSize = CursorUtil.getColumnIndexOrThrow(_cursor, "apk_size");
          // Capacity comes from the row count, and each moveToNext step yields one model.
          final List<DownloadingModel> _result = new ArrayList<DownloadingModel>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final DownloadingModel _item;
            _item = new DownloadingModel();
            // Field mapping is the same as in the other finders.
            _item.id = _cursor.getInt(_cursorIndexOfId);
            _item.gameId = _cursor.getInt(_cursorIndexOfGameId);
            _item.status = _cursor.getInt(_cursorIndexOfStatus);
            if (_cursor.isNull(_cursorIndexOfTimeStamp)) {
              _item.time_stamp = null;
            } else {
              _item.time_stamp = _cursor.getString(_cursorIndexOfTimeStamp);
            }
            if (_cursor.isNull(_cursorIndexOfPackageName)) {
              _item.package_name = null;
            } else {
              _item.package_name = _cursor.getString(_cursorIndexOfPackageName);
            }
            _item.download_id = _cursor.getLong(_cursorIndexOfDownloadId);
            if (_cursor.isNull(_cursorIndexOfName)) {
              _item.name = null;
            } else {
              _item.name = _cursor.getString(_cursorIndexOfName);
            }
            if (_cursor.isNull(_cursorIndexOfUrl)) {
              _item.url = null;
            } else {
              _item.url = _cursor.getString(_cursorIndexOfUrl);
            }
            if (_cursor.isNull(_cursorIndexOfLivePlayURL)) {
              _item.livePlayURL = null;
            } else {
              _item.livePlayURL = _cursor.getString(_cursorIndexOfLivePlayURL);
            }
            if (_cursor.isNull(_cursorIndexOfVendorName)) {
              _item.vendor_name = null;
            } else {
              _item.vendor_name = _cursor.getString(_cursorIndexOfVendorName);
            }
            if (_cursor.isNull(_cursorIndexOfGamePlatform)) {
              _item.game_platform = null;
            } else {
              _item.game_platform = _cursor.getString(_cursorIndexOfGamePlatform);
            }
            if (_cursor.isNull(_cursorIndexOfCategoryName)) {
              _item.categoryName = null;
            } else {
              _item.categoryName = _cursor.getString(_cursorIndexOfCategoryName);
            }
            if (_cursor.isNull(_cursorIndexOfBanner)) {
              _item.banner = null;
            } else {
              _item.banner = _cursor.getString(_cursorIndexOfBanner);
            }
            // Flags decode from integers: zero is false, anything else true.
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsFavorite);
            _item.is_favorite = _tmp != 0;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsRecentally);
            _item.is_recentally = _tmp_1 != 0;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfPermissionState);
            _item.permissionState = _tmp_2 != 0;
            _item.retryCount = _cursor.getInt(_cursorIndexOfRetryCount);
            if (_cursor.isNull(_cursorIndexOfApkSize)) {
              _item.apk_size = null;
            } else {
              _item.apk_size = _cursor.getString(_cursorIndexOfApkSize);
            }
            // One model is added per row, so the list size equals the row count.
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed and the pooled query released in finally.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  /**
   * Inserts all models of the array inside one transaction, so either every row is kept or, if one
   * insert aborts, none are. An empty array commits an empty transaction.
   */
  @Override
  public Object insertAll(final DownloadingModel[] downloadingModel,
      Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // The adapter binds and runs its INSERT once per element, in array order.
          __insertionAdapterOfDownloadingModel.insert(downloadingModel);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          // endTransaction in finally commits when setTransactionSuccessful was reached and rolls
          // back otherwise.
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  /**
   * Returns the rows whose id is in the given array, building one placeholder per id: [4, 9, 4]
   * gives "IN (?,?,?)" bound to 4, 9, 4. IN tests membership, so the duplicate 4 still yields that
   * row once, unknown ids are skipped, and the result order does not follow the input order. A
   * null array throws NullPointerException at id.length before any query is built.
   */
  @Override
  public Object loadAllByIds(final int[] id,
      Continuation<? super List<? extends DownloadingModel>> continuation) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM DownloadingModel WHERE id IN (");
    final int _inputSize = id.length;
    // Appends as many comma-separated ? marks as there are ids; SQLite accepts an empty IN list,
    // so an empty array returns an empty list.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // No other placeholders appear in the SQL, so the argument count equals the number of ids and
    // must stay equal to the placeholders appended above.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Each id is bound to the next index, starting at 1, in array order.
    for (int _item : id) {
      _statement.bindLong(_argIndex, _item);
      _argIndex ++;
    }
    // Cancelling the caller's coroutine can abort the lookup through this signal.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<? extends DownloadingModel>>() {
      @Override
      public List<? extends DownloadingModel> call() throws Exception {
        // Runs the IN query through the query executor.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfGameId = CursorUtil.getColumnIndexOrThrow(_cursor, "gameId");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "time_stamp");
          final int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "package_name");
          final int _cursorIndexOfDownloadId = CursorUtil.getColumnIndexOrThrow(_cursor, "download_id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
          final int _cursorIndexOfLivePlayURL = CursorUtil.getColumnIndexOrThrow(_cursor, "livePlayURL");
          final int _cursorIndexOfVendorName = CursorUtil.getColumnIndexOrThrow(_cursor, "vendor_name");
          final int _cursorIndexOfGamePlatform = CursorUtil.getColumnIndexOrThrow(_cursor, "game_platform");
          final int _cursorIndexOfCategoryName = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryName");
          final int _cursorIndexOfBanner = CursorUtil.getColumnIndexOrThrow(_cursor, "banner");
          final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "is_favorite");
          final int _cursorIndexOfIsRecentally = CursorUtil.getColumnIndexOrThrow(_cursor, "is_recentally");
          final int _cursorIndexOfPermissionState = CursorUtil.getColumnIndexOrThrow(_cursor, "permissionState");
          final int _cursorIndexOfRetryCount = CursorUtil.getColumnIndexOrThrow(_cursor, "retryCount");
          final int _cursorIndexOfApkSize = CursorUtil.getColumnIndexOrThrow(_cursor, "apk_size");
          // Capacity comes from the row count; each moveToNext step yields one model.
          final List<DownloadingModel> _result = new ArrayList<DownloadingModel>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final DownloadingModel _item_1;
            _item_1 = new DownloadingModel();
            // Field mapping is the same as in the other finders.
            _item_1.id = _cursor.getInt(_cursorIndexOfId);
            _item_1.gameId = _cursor.getInt(_cursorIndexOfGameId);
            _item_1.status = _cursor.getInt(_cursorIndexOfStatus);
            if (_cursor.isNull(_cursorIndexOfTimeStamp)) {
              _item_1.time_stamp = null;
            } else {
              _item_1.time_stamp = _cursor.getString(_cursorIndexOfTimeStamp);
            }
            if (_cursor.isNull(_cursorIndexOfPackageName)) {
              _item_1.package_name = null;
            } else {
              _item_1.package_name = _cursor.getString(_cursorIndexOfPackageName);
            }
            _item_1.download_id = _cursor.getLong(_cursorIndexOfDownloadId);
            if (_cursor.isNull(_cursorIndexOfName)) {
              _item_1.name = null;
            } else {
              _item_1.name = _cursor.getString(_cursorIndexOfName);
            }
            if (_cursor.isNull(_cursorIndexOfUrl)) {
              _item_1.url = null;
            } else {
              _item_1.url = _cursor.getString(_cursorIndexOfUrl);
            }
            if (_cursor.isNull(_cursorIndexOfLivePlayURL)) {
              _item_1.livePlayURL = null;
            } else {
              _item_1.livePlayURL = _cursor.getString(_cursorIndexOfLivePlayURL);
            }
            if (_cursor.isNull(_cursorIndexOfVendorName)) {
              _item_1.vendor_name = null;
            } else {
              _item_1.vendor_name = _cursor.getString(_cursorIndexOfVendorName);
            }
            if (_cursor.isNull(_cursorIndexOfGamePlatform)) {
              _item_1.game_platform = null;
            } else {
              _item_1.game_platform = _cursor.getString(_cursorIndexOfGamePlatform);
            }
            if (_cursor.isNull(_cursorIndexOfCategoryName)) {
              _item_1.categoryName = null;
            } else {
              _item_1.categoryName = _cursor.getString(_cursorIndexOfCategoryName);
            }
            if (_cursor.isNull(_cursorIndexOfBanner)) {
              _item_1.banner = null;
            } else {
              _item_1.banner = _cursor.getString(_cursorIndexOfBanner);
            }
            // Flags decode from integers: zero is false, anything else true.
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsFavorite);
            _item_1.is_favorite = _tmp_2 != 0;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsRecentally);
            _item_1.is_recentally = _tmp_3 != 0;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfPermissionState);
            _item_1.permissionState = _tmp_4 != 0;
            _item_1.retryCount = _cursor.getInt(_cursorIndexOfRetryCount);
            if (_cursor.isNull(_cursorIndexOfApkSize)) {
              _item_1.apk_size = null;
            } else {
              _item_1.apk_size = _cursor.getString(_cursorIndexOfApkSize);
            }
            // One model is added per matched row.
            _result.add(_item_1);
          }
          return _result;
        } finally {
          // The cursor and the pooled query are freed in finally.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  /**
   * Sets permissionState on every row whose package_name equals packageName exactly; when no row
   * matches, nothing changes and no error is raised.
   */
  @Override
  public Object updatePermissionByPackageName(final boolean state, final String packageName,
      Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdatePermissionByPackageName.acquire();
        int _argIndex = 1;
        final int _tmp;
        // The boolean is stored as 1 for true and 0 for false, matching how the insert adapter
        // stores the flag and how the readers decode it.
        _tmp = state ? 1 : 0;
        _stmt.bindLong(_argIndex, _tmp);
        // The package name goes in the second placeholder, after the new value.
        _argIndex = 2;
        if (packageName == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, packageName);
        }
        // The statement is bound before the transaction opens and released after it ends, even on
        // failure.
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfUpdatePermissionByPackageName.release(_stmt);
        }
      }
    }, continuation);
  }

  /**
   * Writes count as retryCount on every row with exactly that package name; no row is inserted
   * when none matches.
   */
  @Override
  public Object updateRetryCountByPackageName(final int count, final String packageName,
      Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateRetryCountByPackageName.acquire();
        int _argIndex = 1;
        // The count is stored exactly as given; this method does not check its range.
        _stmt.bindLong(_argIndex, count);
        _argIndex = 2;
        if (packageName == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, packageName);
        }
        // The update runs inside its own transaction, which rolls back if executeUpdateDelete
        // throws.
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfUpdateRetryCountByPackageName.release(_stmt);
        }
      }
    }, continuation);
  }

  /**
   * Sets status to sta on every row with exactly that package name; the finders by status later
   * match on this value.
   */
  @Override
  public Object updateStatusByPackageName(final int sta, final String packageName,
      Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateStatusByPackageName.acquire();
        int _argIndex = 1;
        // The new status is bound first, then the package name.
        _stmt.bindLong(_argIndex, sta);
        _argIndex = 2;
        if (packageName == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, packageName);
        }
        // Same begin, mark successful, end-in-finally order as the other writes, so a failure
        // leaves the rows unchanged.
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfUpdateStatusByPackageName.release(_stmt);
        }
      }
    }, continuation);
  }

  /**
   * Returns an empty list: every field in this class is bound and read as an int, long or String,
   * so no type converter is needed.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
