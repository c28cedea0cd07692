/*
 * Stores and reads UpdatingModel rows in one SQLite table through the Room library. The
 * constructor sets up each write statement once. Insert, update and delete-by-id go through entity
 * adapters that bind all sixteen columns by position. The bulk and package-keyed writes reuse
 * shared statements that are acquired, bound, run and released on each call. Every write runs
 * inside its own database transaction, so a throw rolls it back. Reads either suspend, return on
 * the calling thread, or return LiveData that reruns the same query when the table changes, and
 * all of them map cursor columns to the model by name.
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

import com.galsavik.jiogamestv.models.db.UpdatingModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

/**
 * Implements UpdateDao over the database passed to the constructor. Each method binds its own
 * arguments on a fresh or pooled statement, so between calls the only state is in the database and
 * in the shared statements held by the fields below.
 */
@SuppressWarnings("unchecked")
public final class UpdateDao_Impl implements UpdateDao {
  /**
   * The database that every query and transaction runs against; the adapters and shared statements
   * below are tied to this same instance.
   */
  private final RoomDatabase __db;

  /**
   * Runs the sixteen-column INSERT OR ABORT defined in the constructor; only insertAll uses it.
   */
  private final EntityInsertionAdapter<UpdatingModel> __insertionAdapterOfUpdatingModel;

  /**
   * Deletes a single row matched by its id; only delete uses it.
   */
  private final EntityDeletionOrUpdateAdapter<UpdatingModel> __deletionAdapterOfUpdatingModel;

  /**
   * Rewrites every column of the row whose id matches; only update uses it.
   */
  private final EntityDeletionOrUpdateAdapter<UpdatingModel> __updateAdapterOfUpdatingModel;

  /**
   * Reusable statement for the unconditional delete; every acquire must be matched by a release so
   * the next call can reuse it.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * Reusable statement with two placeholders: the new status first, then the package name.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateStatusByPackageName;

  /**
   * Reusable statement with one placeholder, the package-name pattern.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteByPackageName;

  /**
   * Ties every adapter and shared statement to the given database; the SQL text each one returns
   * from createQuery fixes the placeholder order its bind code must follow.
   */
  public UpdateDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfUpdatingModel = new EntityInsertionAdapter<UpdatingModel>(__db) {
      @Override
      public String createQuery() {
        // The column order here fixes bind indexes 1 to 16 below. nullif(?, 0) turns an id of 0
        // into NULL, so a new model with id 0 never stores the literal key 0; for an INTEGER
        // PRIMARY KEY column SQLite then assigns the next rowid, while a nonzero id such as 7 is
        // stored as given. OR ABORT makes a constraint conflict throw and undo this statement.
        return "INSERT OR ABORT INTO `UpdatingModel` (`id`,`gameId`,`status`,`time_stamp`,`package_name`,`download_id`,`name`,`url`,`livePlayURL`,`vendor_name`,`game_platform`,`categoryName`,`banner`,`version_name`,`version_code`,`old_version`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UpdatingModel value) {
        // Index 1 is the placeholder wrapped in nullif, so binding 0 here is what lets the
        // database choose the key.
        stmt.bindLong(1, value.id);
        stmt.bindLong(2, value.getGameId());
        stmt.bindLong(3, value.getStatus());
        // Each nullable text column binds NULL explicitly when its getter returns null, because
        // Android's bindString rejects a null value; every string field below repeats this check.
        if (value.getTime_stamp() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getTime_stamp());
        }
        if (value.getPackage_name() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getPackage_name());
        }
        // download_id, like gameId and status, is bound without a null check.
        stmt.bindLong(6, value.getDownload_id());
        if (value.getName() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getName());
        }
        if (value.getUrl() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getUrl());
        }
        if (value.getLivePlayURL() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getLivePlayURL());
        }
        if (value.getVendor_name() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getVendor_name());
        }
        if (value.getGame_platform() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getGame_platform());
        }
        if (value.getCategoryName() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getCategoryName());
        }
        if (value.getBanner() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getBanner());
        }
        if (value.getVersion_name() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getVersion_name());
        }
        if (value.getVersion_code() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getVersion_code());
        }
        if (value.getOld_version() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getOld_version());
        }
      }
    };
    // Binds only the id, so a model whose other fields are stale still deletes the right row; an
    // id that matches no row deletes nothing and raises no error.
    this.__deletionAdapterOfUpdatingModel = new EntityDeletionOrUpdateAdapter<UpdatingModel>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `UpdatingModel` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UpdatingModel value) {
        stmt.bindLong(1, value.id);
      }
    };
    // Overwrites all columns of the row matched in the WHERE clause, id included; an id that
    // matches no row changes nothing. OR ABORT makes a constraint failure throw and undo the
    // statement.
    this.__updateAdapterOfUpdatingModel = new EntityDeletionOrUpdateAdapter<UpdatingModel>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `UpdatingModel` SET `id` = ?,`gameId` = ?,`status` = ?,`time_stamp` = ?,`package_name` = ?,`download_id` = ?,`name` = ?,`url` = ?,`livePlayURL` = ?,`vendor_name` = ?,`game_platform` = ?,`categoryName` = ?,`banner` = ?,`version_name` = ?,`version_code` = ?,`old_version` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UpdatingModel value) {
        // Indexes 1 to 16 follow the SET list in createQuery; there is no nullif here, so an id of
        // 0 is bound as 0 and only matches a row whose id really is 0.
        stmt.bindLong(1, value.id);
        stmt.bindLong(2, value.getGameId());
        stmt.bindLong(3, value.getStatus());
        if (value.getTime_stamp() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getTime_stamp());
        }
        if (value.getPackage_name() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getPackage_name());
        }
        stmt.bindLong(6, value.getDownload_id());
        if (value.getName() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getName());
        }
        if (value.getUrl() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getUrl());
        }
        if (value.getLivePlayURL() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getLivePlayURL());
        }
        if (value.getVendor_name() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getVendor_name());
        }
        if (value.getGame_platform() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getGame_platform());
        }
        if (value.getCategoryName() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getCategoryName());
        }
        if (value.getBanner() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getBanner());
        }
        if (value.getVersion_name() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getVersion_name());
        }
        if (value.getVersion_code() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getVersion_code());
        }
        if (value.getOld_version() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getOld_version());
        }
        // Placeholder 17 is the WHERE id. It takes the same value as the SET id, so an update
        // never moves a row to a new key.
        stmt.bindLong(17, value.id);
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // There is no WHERE clause, so this empties the whole table.
        final String _query = "DELETE FROM UpdatingModel";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateStatusByPackageName = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Matches package_name with = rather than the LIKE used by the package-name delete and
        // lookup. A NULL argument matches no row, because a comparison with NULL is never true.
        final String _query = "UPDATE UpdatingModel set status = ? where package_name = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteByPackageName = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // With LIKE, any % or _ in the bound name acts as a wildcard, and by SQLite default ASCII
        // letters compare without case. So binding "com.a_b" also deletes a row named "com.aXb",
        // and "COM.A_B" matches "com.a_b".
        final String _query = "DELETE FROM UpdatingModel WHERE package_name LIKE ?";
        return _query;
      }
    };
  }

  /**
   * The list is empty because every column is read and bound as a plain int, long or String.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  /**
   * Suspends until the row with this model's id is deleted, then resumes with Unit.
   */
  @Override
  public Object delete(final UpdatingModel updatingModel, Continuation<? super Unit> continuation) {
    // The true flag makes Room run the callable on its transaction dispatcher rather than the
    // plain query dispatcher.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // If handle throws, setTransactionSuccessful is skipped and endTransaction rolls the
        // delete back.
        __db.beginTransaction();
        try {
          __deletionAdapterOfUpdatingModel.handle(updatingModel);
          // Must come after the write and before endTransaction; without it even a successful
          // delete would be rolled back.
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          // Runs on success and on exception alike, so the transaction is always closed, either
          // committed or rolled back.
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  /**
   * Removes every row with one statement; on an empty table it does nothing and still commits.
   */
  @Override
  public Object deleteAll(Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Acquired before the transaction begins and returned in finally, so a failed delete still
        // frees the statement for the next caller.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          // Released only after endTransaction, so the statement is not handed to another call
          // while this transaction is still open.
          __preparedStmtOfDeleteAll.release(_stmt);
        }
      }
    }, continuation);
  }

  /**
   * Deletes every row whose package_name matches the pattern, not just the first one.
   */
  @Override
  public Object deleteByPackageName(final String packageName, Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByPackageName.acquire();
        int _argIndex = 1;
        // A null name binds NULL, and package_name LIKE NULL is never true, so nothing is deleted.
        if (packageName == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, packageName);
        }
        // Zero matching rows is a normal outcome; executeUpdateDelete just affects nothing and the
        // transaction commits.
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
   * Suspends and resumes with the first row whose gameId matches the given text, or with null when
   * no row matches.
   */
  @Override
  public Object findByGameId(final String gameId, Continuation<? super UpdatingModel> continuation) {
    // The String argument is compared with LIKE against gameId, which the mapping reads with
    // getInt. SQLite compares the number's text form, so "42" matches gameId 42 and "4%" would
    // match 4, 40 or 412. With LIMIT 1 and no ORDER BY, SQLite decides which of several matches
    // comes back.
    final String _sql = "SELECT * FROM UpdatingModel WHERE gameId LIKE ? LIMIT 1";
    // Takes a query object from Room's pool, sized for one argument. It is bound here before the
    // callable runs and given back in the finally block once the cursor is closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null gameId binds NULL, which matches no row, so the call resumes with null.
    if (gameId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, gameId);
    }
    // Passing this signal to execute lets cancelling the coroutine also cancel the pending read.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // The false flag marks a plain read, so no transaction is opened around the query.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<UpdatingModel>() {
      @Override
      public UpdatingModel call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are looked up by name, so the order of SELECT * does not matter; a missing
          // column throws at this point, before any row is read.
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
          final int _cursorIndexOfVersionName = CursorUtil.getColumnIndexOrThrow(_cursor, "version_name");
          final int _cursorIndexOfVersionCode = CursorUtil.getColumnIndexOrThrow(_cursor, "version_code");
          final int _cursorIndexOfOldVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "old_version");
          final UpdatingModel _result;
          // Reads only the first row; an empty result goes to the else branch and returns null
          // instead of throwing.
          if(_cursor.moveToFirst()) {
            _result = new UpdatingModel();
            // id is written straight to the public field, while the other values go through
            // setters.
            _result.id = _cursor.getInt(_cursorIndexOfId);
            // gameId comes back as an int, even though this method searches it with a text
            // pattern.
            _result.setGameId(_cursor.getInt(_cursorIndexOfGameId));
            _result.setStatus(_cursor.getInt(_cursorIndexOfStatus));
            final String _tmpTime_stamp;
            // Each text column checks isNull first, so a SQL NULL reaches the model as a Java
            // null.
            if (_cursor.isNull(_cursorIndexOfTimeStamp)) {
              _tmpTime_stamp = null;
            } else {
              _tmpTime_stamp = _cursor.getString(_cursorIndexOfTimeStamp);
            }
            _result.setTime_stamp(_tmpTime_stamp);
            final String _tmpPackage_name;
            if (_cursor.isNull(_cursorIndexOfPackageName)) {
              _tmpPackage_name = null;
            } else {
              _tmpPackage_name = _cursor.getString(_cursorIndexOfPackageName);
            }
            _result.setPackage_name(_tmpPackage_name);
            // download_id is read with getLong and the int columns with getInt, with no null
            // check; a NULL in these columns comes back as 0 from Android's SQLite cursor.
            _result.setDownload_id(_cursor.getLong(_cursorIndexOfDownloadId));
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            _result.setName(_tmpName);
            final String _tmpUrl;
            if (_cursor.isNull(_cursorIndexOfUrl)) {
              _tmpUrl = null;
            } else {
              _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
            }
            _result.setUrl(_tmpUrl);
            final String _tmpLivePlayURL;
            if (_cursor.isNull(_cursorIndexOfLivePlayURL)) {
              _tmpLivePlayURL = null;
            } else {
              _tmpLivePlayURL = _cursor.getString(_cursorIndexOfLivePlayURL);
            }
            _result.setLivePlayURL(_tmpLivePlayURL);
            final String _tmpVendor_name;
            if (_cursor.isNull(_cursorIndexOfVendorName)) {
              _tmpVendor_name = null;
            } else {
              _tmpVendor_name = _cursor.getString(_cursorIndexOfVendorName);
            }
            _result.setVendor_name(_tmpVendor_name);
            final String _tmpGame_platform;
            if (_cursor.isNull(_cursorIndexOfGamePlatform)) {
              _tmpGame_platform = null;
            } else {
              _tmpGame_platform = _cursor.getString(_cursorIndexOfGamePlatform);
            }
            _result.setGame_platform(_tmpGame_platform);
            final String _tmpCategoryName;
            if (_cursor.isNull(_cursorIndexOfCategoryName)) {
              _tmpCategoryName = null;
            } else {
              _tmpCategoryName = _cursor.getString(_cursorIndexOfCategoryName);
            }
            _result.setCategoryName(_tmpCategoryName);
            final String _tmpBanner;
            if (_cursor.isNull(_cursorIndexOfBanner)) {
              _tmpBanner = null;
            } else {
              _tmpBanner = _cursor.getString(_cursorIndexOfBanner);
            }
            _result.setBanner(_tmpBanner);
            final String _tmpVersion_name;
            if (_cursor.isNull(_cursorIndexOfVersionName)) {
              _tmpVersion_name = null;
            } else {
              _tmpVersion_name = _cursor.getString(_cursorIndexOfVersionName);
            }
            _result.setVersion_name(_tmpVersion_name);
            final String _tmpVersion_code;
            if (_cursor.isNull(_cursorIndexOfVersionCode)) {
              _tmpVersion_code = null;
            } else {
              _tmpVersion_code = _cursor.getString(_cursorIndexOfVersionCode);
            }
            _result.setVersion_code(_tmpVersion_code);
            final String _tmpOld_version;
            if (_cursor.isNull(_cursorIndexOfOldVersion)) {
              _tmpOld_version = null;
            } else {
              _tmpOld_version = _cursor.getString(_cursorIndexOfOldVersion);
            }
            _result.setOld_version(_tmpOld_version);
          } else {
            // When nothing matches, the result is null, so callers must handle a null model.
            _result = null;
          }
          return _result;
        } finally {
          // Closes the cursor before releasing the query, so the pooled statement goes back only
          // once its results are no longer in use; both steps run even if the mapping throws.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  /**
   * Uses the same single-row mapping as findByGameId, keyed on package_name instead.
   */
  @Override
  public Object findByPackageName(final String packageName, Continuation<? super UpdatingModel> continuation) {
    // LIKE gives the same wildcard and ASCII case-insensitive matching as deleteByPackageName. For
    // a given name, this lookup and that delete select the same rows, but this one returns only
    // one of them.
    final String _sql = "SELECT * FROM UpdatingModel WHERE package_name LIKE ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null name binds NULL, which matches no row, so the call resumes with null.
    if (packageName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, packageName);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<UpdatingModel>() {
      @Override
      public UpdatingModel call() throws Exception {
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
          final int _cursorIndexOfVersionName = CursorUtil.getColumnIndexOrThrow(_cursor, "version_name");
          final int _cursorIndexOfVersionCode = CursorUtil.getColumnIndexOrThrow(_cursor, "version_code");
          final int _cursorIndexOfOldVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "old_version");
          final UpdatingModel _result;
          if(_cursor.moveToFirst()) {
            _result = new UpdatingModel();
            _result.id = _cursor.getInt(_cursorIndexOfId);
            _result.setGameId(_cursor.getInt(_cursorIndexOfGameId));
            _result.setStatus(_cursor.getInt(_cursorIndexOfStatus));
            final String _tmpTime_stamp;
            if (_cursor.isNull(_cursorIndexOfTimeStamp)) {
              _tmpTime_stamp = null;
            } else {
              _tmpTime_stamp = _cursor.getString(_cursorIndexOfTimeStamp);
            }
            _result.setTime_stamp(_tmpTime_stamp);
            final String _tmpPackage_name;
            if (_cursor.isNull(_cursorIndexOfPackageName)) {
              _tmpPackage_name = null;
            } else {
              _tmpPackage_name = _cursor.getString(_cursorIndexOfPackageName);
            }
            _result.setPackage_name(_tmpPackage_name);
            _result.setDownload_id(_cursor.getLong(_cursorIndexOfDownloadId));
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            _result.setName(_tmpName);
            final String _tmpUrl;
            if (_cursor.isNull(_cursorIndexOfUrl)) {
              _tmpUrl = null;
            } else {
              _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
            }
            _result.setUrl(_tmpUrl);
            final String _tmpLivePlayURL;
            if (_cursor.isNull(_cursorIndexOfLivePlayURL)) {
              _tmpLivePlayURL = null;
            } else {
              _tmpLivePlayURL = _cursor.getString(_cursorIndexOfLivePlayURL);
            }
            _result.setLivePlayURL(_tmpLivePlayURL);
            final String _tmpVendor_name;
            if (_cursor.isNull(_cursorIndexOfVendorName)) {
              _tmpVendor_name = null;
            } else {
              _tmpVendor_name = _cursor.getString(_cursorIndexOfVendorName);
            }
            _result.setVendor_name(_tmpVendor_name);
            final String _tmpGame_platform;
            if (_cursor.isNull(_cursorIndexOfGamePlatform)) {
              _tmpGame_platform = null;
            } else {
              _tmpGame_platform = _cursor.getString(_cursorIndexOfGamePlatform);
            }
            _result.setGame_platform(_tmpGame_platform);
            final String _tmpCategoryName;
            if (_cursor.isNull(_cursorIndexOfCategoryName)) {
              _tmpCategoryName = null;
            } else {
              _tmpCategoryName = _cursor.getString(_cursorIndexOfCategoryName);
            }
            _result.setCategoryName(_tmpCategoryName);
            final String _tmpBanner;
            if (_cursor.isNull(_cursorIndexOfBanner)) {
              _tmpBanner = null;
            } else {
              _tmpBanner = _cursor.getString(_cursorIndexOfBanner);
            }
            _result.setBanner(_tmpBanner);
            final String _tmpVersion_name;
            if (_cursor.isNull(_cursorIndexOfVersionName)) {
              _tmpVersion_name = null;
            } else {
              _tmpVersion_name = _cursor.getString(_cursorIndexOfVersionName);
            }
            _result.setVersion_name(_tmpVersion_name);
            final String _tmpVersion_code;
            if (_cursor.isNull(_cursorIndexOfVersionCode)) {
              _tmpVersion_code = null;
            } else {
              _tmpVersion_code = _cursor.getString(_cursorIndexOfVersionCode);
            }
            _result.setVersion_code(_tmpVersion_code);
            final String _tmpOld_version;
            if (_cursor.isNull(_cursorIndexOfOldVersion)) {
              _tmpOld_version = null;
            } else {
              _tmpOld_version = _cursor.getString(_cursorIndexOfOldVersion);
            }
            _result.setOld_version(_tmpOld_version);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  /**
   * Runs the query on the calling thread and returns the oldest matching row by time_stamp, or
   * null.
   */
  @Override
  public UpdatingModel findByStatusAndOrderBy(int status) {
    // status is bound as an integer, and LIKE compares its text form; with no wildcard, 1 matches
    // only 1, not 10 or 11. time_stamp is written as a string, so unless the column's type
    // converts it, ASC sorts it as text ("9" after "10"), and SQLite puts NULL time_stamps first.
    final String _sql = "SELECT * FROM UpdatingModel WHERE status LIKE ? ORDER BY time_stamp ASC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, status);
    // Throws if called from a suspending transaction's coroutine context, where this blocking read
    // would run outside that transaction.
    __db.assertNotSuspendingTransaction();
    // No cancellation signal is passed, so once the query starts it runs to completion.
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
      final int _cursorIndexOfVersionName = CursorUtil.getColumnIndexOrThrow(_cursor, "version_name");
      final int _cursorIndexOfVersionCode = CursorUtil.getColumnIndexOrThrow(_cursor, "version_code");
      final int _cursorIndexOfOldVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "old_version");
      final UpdatingModel _result;
      if(_cursor.moveToFirst()) {
        _result = new UpdatingModel();
        _result.id = _cursor.getInt(_cursorIndexOfId);
        _result.setGameId(_cursor.getInt(_cursorIndexOfGameId));
        _result.setStatus(_cursor.getInt(_cursorIndexOfStatus));
        final String _tmpTime_stamp;
        if (_cursor.isNull(_cursorIndexOfTimeStamp)) {
          _tmpTime_stamp = null;
        } else {
          _tmpTime_stamp = _cursor.getString(_cursorIndexOfTimeStamp);
        }
        _result.setTime_stamp(_tmpTime_stamp);
        final String _tmpPackage_name;
        if (_cursor.isNull(_cursorIndexOfPackageName)) {
          _tmpPackage_name = null;
        } else {
          _tmpPackage_name = _cursor.getString(_cursorIndexOfPackageName);
        }
        _result.setPackage_name(_tmpPackage_name);
        _result.setDownload_id(_cursor.getLong(_cursorIndexOfDownloadId));
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        _result.setName(_tmpName);
        final String _tmpUrl;
        if (_cursor.isNull(_cursorIndexOfUrl)) {
          _tmpUrl = null;
        } else {
          _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        }
        _result.setUrl(_tmpUrl);
        final String _tmpLivePlayURL;
        if (_cursor.isNull(_cursorIndexOfLivePlayURL)) {
          _tmpLivePlayURL = null;
        } else {
          _tmpLivePlayURL = _cursor.getString(_cursorIndexOfLivePlayURL);
        }
        _result.setLivePlayURL(_tmpLivePlayURL);
        final String _tmpVendor_name;
        if (_cursor.isNull(_cursorIndexOfVendorName)) {
          _tmpVendor_name = null;
        } else {
          _tmpVendor_name = _cursor.getString(_cursorIndexOfVendorName);
        }
        _result.setVendor_name(_tmpVendor_name);
        final String _tmpGame_platform;
        if (_cursor.isNull(_cursorIndexOfGamePlatform)) {
          _tmpGame_platform = null;
        } else {
          _tmpGame_platform = _cursor.getString(_cursorIndexOfGamePlatform);
        }
        _result.setGame_platform(_tmpGame_platform);
        final String _tmpCategoryName;
        if (_cursor.isNull(_cursorIndexOfCategoryName)) {
          _tmpCategoryName = null;
        } else {
          _tmpCategoryName = _cursor.getString(_cursorIndexOfCategoryName);
        }
        _result.setCategoryName(_tmpCategoryName);
        final String _tmpBanner;
        if (_cursor.isNull(_cursorIndexOfBanner)) {
          _tmpBanner = null;
        } else {
          _tmpBanner = _cursor.getString(_cursorIndexOfBanner);
        }
        _result.setBanner(_tmpBanner);
        final String _tmpVersion_name;
        if (_cursor.isNull(_cursorIndexOfVersionName)) {
          _tmpVersion_name = null;
        } else {
          _tmpVersion_name = _cursor.getString(_cursorIndexOfVersionName);
        }
        _result.setVersion_name(_tmpVersion_name);
        final String _tmpVersion_code;
        if (_cursor.isNull(_cursorIndexOfVersionCode)) {
          _tmpVersion_code = null;
        } else {
          _tmpVersion_code = _cursor.getString(_cursorIndexOfVersionCode);
        }
        _result.setVersion_code(_tmpVersion_code);
        final String _tmpOld_version;
        if (_cursor.isNull(_cursorIndexOfOldVersion)) {
          _tmpOld_version = null;
        } else {
          _tmpOld_version = _cursor.getString(_cursorIndexOfOldVersion);
        }
        _result.setOld_version(_tmpOld_version);
      } else {
        // When no row has this status, the method returns null.
        _result = null;
      }
      return _result;
    } finally {
      // Here the statement is released as soon as this single read ends; the LiveData variant
      // keeps its statement instead.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns LiveData that reruns the same oldest-by-time_stamp query whenever the table changes,
   * and emits null while no row has the status.
   */
  @Override
  public LiveData<UpdatingModel> findByStatusAndOrderByLiveData(int status) {
    final String _sql = "SELECT * FROM UpdatingModel WHERE status LIKE ? ORDER BY time_stamp ASC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, status);
    // Watching the UpdatingModel table means any write to it through this database, including the
    // suspend writes above, triggers a fresh query. The false flag means each rerun is not wrapped
    // in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"UpdatingModel"}, false, new Callable<UpdatingModel>() {
      @Override
      public UpdatingModel call() throws Exception {
        // The statement bound above is reused on every rerun, so it must stay alive across calls.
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
          final int _cursorIndexOfVersionName = CursorUtil.getColumnIndexOrThrow(_cursor, "version_name");
          final int _cursorIndexOfVersionCode = CursorUtil.getColumnIndexOrThrow(_cursor, "version_code");
          final int _cursorIndexOfOldVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "old_version");
          final UpdatingModel _result;
          if(_cursor.moveToFirst()) {
            _result = new UpdatingModel();
            _result.id = _cursor.getInt(_cursorIndexOfId);
            _result.setGameId(_cursor.getInt(_cursorIndexOfGameId));
            _result.setStatus(_cursor.getInt(_cursorIndexOfStatus));
            final String _tmpTime_stamp;
            if (_cursor.isNull(_cursorIndexOfTimeStamp)) {
              _tmpTime_stamp = null;
            } else {
              _tmpTime_stamp = _cursor.getString(_cursorIndexOfTimeStamp);
            }
            _result.setTime_stamp(_tmpTime_stamp);
            final String _tmpPackage_name;
            if (_cursor.isNull(_cursorIndexOfPackageName)) {
              _tmpPackage_name = null;
            } else {
              _tmpPackage_name = _cursor.getString(_cursorIndexOfPackageName);
            }
            _result.setPackage_name(_tmpPackage_name);
            _result.setDownload_id(_cursor.getLong(_cursorIndexOfDownloadId));
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            _result.setName(_tmpName);
            final String _tmpUrl;
            if (_cursor.isNull(_cursorIndexOfUrl)) {
              _tmpUrl = null;
            } else {
              _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
            }
            _result.setUrl(_tmpUrl);
            final String _tmpLivePlayURL;
            if (_cursor.isNull(_cursorIndexOfLivePlayURL)) {
              _tmpLivePlayURL = null;
            } else {
              _tmpLivePlayURL = _cursor.getString(_cursorIndexOfLivePlayURL);
            }
            _result.setLivePlayURL(_tmpLivePlayURL);
            final String _tmpVendor_name;
            if (_cursor.isNull(_cursorIndexOfVendorName)) {
              _tmpVendor_name = null;
            } else {
              _tmpVendor_name = _cursor.getString(_cursorIndexOfVendorName);
            }
            _result.setVendor_name(_tmpVendor_name);
            final String _tmpGame_platform;
            if (_cursor.isNull(_cursorIndexOfGamePlatform)) {
              _tmpGame_platform = null;
            } else {
              _tmpGame_platform = _cursor.getString(_cursorIndexOfGamePlatform);
            }
            _result.setGame_platform(_tmpGame_platform);
            final String _tmpCategoryName;
            if (_cursor.isNull(_cursorIndexOfCategoryName)) {
              _tmpCategoryName = null;
            } else {
              _tmpCategoryName = _cursor.getString(_cursorIndexOfCategoryName);
            }
            _result.setCategoryName(_tmpCategoryName);
            final String _tmpBanner;
            if (_cursor.isNull(_cursorIndexOfBanner)) {
              _tmpBanner = null;
            } else {
              _tmpBanner = _cursor.getString(_cursorIndexOfBanner);
            }
            _result.setBanner(_tmpBanner);
            final String _tmpVersion_name;
            if (_cursor.isNull(_cursorIndexOfVersionName)) {
              _tmpVersion_name = null;
            } else {
              _tmpVersion_name = _cursor.getString(_cursorIndexOfVersionName);
            }
            _result.setVersion_name(_tmpVersion_name);
            final String _tmpVersion_code;
            if (_cursor.isNull(_cursorIndexOfVersionCode)) {
              _tmpVersion_code = null;
            } else {
              _tmpVersion_code = _cursor.getString(_cursorIndexOfVersionCode);
            }
            _result.setVersion_code(_tmpVersion_code);
            final String _tmpOld_version;
            if (_cursor.isNull(_cursorIndexOfOldVersion)) {
              _tmpOld_version = null;
            } else {
              _tmpOld_version = _cursor.getString(_cursorIndexOfOldVersion);
            }
            _result.setOld_version(_tmpOld_version);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Only the cursor is closed on each run; the statement stays bound for the next
          // invalidation.
          _cursor.close();
        }
      }

      // The pooled statement is released only when this callable is finalized, which ties its life
      // to that of the returned LiveData.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Suspends and resumes with every row, in whatever order SQLite scans them.
   */
  @Override
  public Object getAll(Continuation<? super List<? extends UpdatingModel>> continuation) {
    final String _sql = "SELECT * FROM UpdatingModel";
    // Zero arguments, because the query has no placeholders.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<? extends UpdatingModel>>() {
      @Override
      public List<? extends UpdatingModel> call() throws Exception {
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
          final int _cursorIndexOfVersionName = CursorUtil.getColumnIndexOrThrow(_cursor, "version_name");
          final int _cursorIndexOfVersionCode = CursorUtil.getColumnIndexOrThrow(_cursor, "version_code");
          final int _cursorIndexOfOldVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "old_version");
          // The list is presized to the row count; an empty table gives an empty list, never null.
          final List<UpdatingModel> _result = new ArrayList<UpdatingModel>(_cursor.getCount());
          // moveToNext starts from before the first row and visits each row once, so no
          // moveToFirst is needed.
          while(_cursor.moveToNext()) {
            final UpdatingModel _item;
            _item = new UpdatingModel();
            _item.id = _cursor.getInt(_cursorIndexOfId);
            _item.setGameId(_cursor.getInt(_cursorIndexOfGameId));
            _item.setStatus(_cursor.getInt(_cursorIndexOfStatus));
            final String _tmpTime_stamp;
            if (_cursor.isNull(_cursorIndexOfTimeStamp)) {
              _tmpTime_stamp = null;
            } else {
              _tmpTime_stamp = _cursor.getString(_cursorIndexOfTimeStamp);
            }
            _item.setTime_stamp(_tmpTime_stamp);
            final String _tmpPackage_name;
            if (_cursor.isNull(_cursorIndexOfPackageName)) {
              _tmpPackage_name = null;
            } else {
              _tmpPackage_name = _cursor.getString(_cursorIndexOfPackageName);
            }
            _item.setPackage_name(_tmpPackage_name);
            _item.setDownload_id(_cursor.getLong(_cursorIndexOfDownloadId));
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            _item.setName(_tmpName);
            final String _tmpUrl;
            if (_cursor.isNull(_cursorIndexOfUrl)) {
              _tmpUrl = null;
            } else {
              _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
            }
            _item.setUrl(_tmpUrl);
            final String _tmpLivePlayURL;
            if (_cursor.isNull(_cursorIndexOfLivePlayURL)) {
              _tmpLivePlayURL = null;
            } else {
              _tmpLivePlayURL = _cursor.getString(_cursorIndexOfLivePlayURL);
            }
            _item.setLivePlayURL(_tmpLivePlayURL);
            final String _tmpVendor_name;
            if (_cursor.isNull(_cursorIndexOfVendorName)) {
              _tmpVendor_name = null;
            } else {
              _tmpVendor_name = _cursor.getString(_cursorIndexOfVendorName);
            }
            _item.setVendor_name(_tmpVendor_name);
            final String _tmpGame_platform;
            if (_cursor.isNull(_cursorIndexOfGamePlatform)) {
              _tmpGame_platform = null;
            } else {
              _tmpGame_platform = _cursor.getString(_cursorIndexOfGamePlatform);
            }
            _item.setGame_platform(_tmpGame_platform);
            final String _tmpCategoryName;
            if (_cursor.isNull(_cursorIndexOfCategoryName)) {
              _tmpCategoryName = null;
            } else {
              _tmpCategoryName = _cursor.getString(_cursorIndexOfCategoryName);
            }
            _item.setCategoryName(_tmpCategoryName);
            final String _tmpBanner;
            if (_cursor.isNull(_cursorIndexOfBanner)) {
              _tmpBanner = null;
            } else {
              _tmpBanner = _cursor.getString(_cursorIndexOfBanner);
            }
            _item.setBanner(_tmpBanner);
            final String _tmpVersion_name;
            if (_cursor.isNull(_cursorIndexOfVersionName)) {
              _tmpVersion_name = null;
            } else {
              _tmpVersion_name = _cursor.getString(_cursorIndexOfVersionName);
            }
            _item.setVersion_name(_tmpVersion_name);
            final String _tmpVersion_code;
            if (_cursor.isNull(_cursorIndexOfVersionCode)) {
              _tmpVersion_code = null;
            } else {
              _tmpVersion_code = _cursor.getString(_cursorIndexOfVersionCode);
            }
            _item.setVersion_code(_tmpVersion_code);
            final String _tmpOld_version;
            if (_cursor.isNull(_cursorIndexOfOldVersion)) {
              _tmpOld_version = null;
            } else {
              _tmpOld_version = _cursor.getString(_cursorIndexOfOldVersion);
            }
            _item.setOld_version(_tmpOld_version);
            // Each row becomes a new UpdatingModel, so the list never holds two references to the
            // same object.
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  /**
   * Inserts the whole array in one transaction. If any row fails the OR ABORT insert, the
   * exception skips setTransactionSuccessful and endTransaction undoes the rows already inserted
   * in this call. For example, with three models where the second breaks a constraint, none of the
   * three remain. An empty array inserts nothing and commits.
   */
  @Override
  public Object insertAll(final UpdatingModel[] updatingModels, Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // Every model goes through the insertion bind, so an id of 0 becomes NULL through nullif
          // and the database assigns the key.
          __insertionAdapterOfUpdatingModel.insert(updatingModels);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  /**
   * Updates the row whose id matches the model's id; if no row has that id, nothing changes and
   * nothing is inserted.
   */
  @Override
  public Object update(final UpdatingModel updatingModel, Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // handle binds all seventeen placeholders, so every column is overwritten; any field the
          // model holds as null becomes NULL in the row.
          __updateAdapterOfUpdatingModel.handle(updatingModel);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  /**
   * Sets the status on every row whose package_name equals the given name exactly.
   */
  @Override
  public Object updateStatusByPackageName(final int sta, final String packageName,
      Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateStatusByPackageName.acquire();
        int _argIndex = 1;
        // sta fills placeholder 1, the new status, and packageName fills placeholder 2, matching
        // the SET-then-WHERE order in the SQL.
        _stmt.bindLong(_argIndex, sta);
        _argIndex = 2;
        // A null name binds NULL, and a comparison with NULL is never true, so no row changes.
        if (packageName == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, packageName);
        }
        // Zero matching rows still commits; the row count from executeUpdateDelete is not returned
        // to the caller.
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          // As with the other shared-statement writes, the statement goes back to the pool only
          // after the transaction ends, even on failure.
          __preparedStmtOfUpdateStatusByPackageName.release(_stmt);
        }
      }
    }, continuation);
  }
}
