/*
 * Stores and reads MyGameModel rows in the MyGameModel table for Kotlin suspend callers. Each
 * method wraps its work in a Callable, passes it to CoroutinesRoom.execute with the caller's
 * Continuation, and returns what that call returns. Writes pass the transaction flag and run one
 * statement between beginTransaction, setTransactionSuccessful and endTransaction, so a throw
 * before the success mark rolls the change back. Reads bind their arguments into a pooled
 * RoomSQLiteQuery, then copy each cursor row column by column into a new MyGameModel, turning
 * stored integers into booleans and icon text back into a list through the shared IconsConverter.
 * The fixed update and delete statements are built once in the constructor and are borrowed and
 * handed back around each call.
 */
package com.galsavik.jiogamestv.models.db.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.galsavik.jiogamestv.models.db.IconsConverter;
import com.galsavik.jiogamestv.models.db.MyGameModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class MyGameDao_Impl implements MyGameDao {
  // Database that every adapter, shared statement and query in this class runs against. It also
  // supplies the beginTransaction, setTransactionSuccessful and endTransaction calls that bracket
  // each write.
  private final RoomDatabase __db;

  // Writes whole MyGameModel rows for insertAll. Its SQL and its 22 bindings are defined once in
  // the constructor and reused for every inserted element.
  private final EntityInsertionAdapter<MyGameModel> __insertionAdapterOfMyGameModel;

  // One converter shared by the insert, update and every read. fromList turns the model's icon
  // list into the text stored in available_icon_sizes, and fromString turns that text back into a
  // list. A null text is written as SQL NULL, and a NULL column is passed to fromString as null.
  private final IconsConverter __iconsConverter = new IconsConverter();

  // Deletes a row chosen only by the model's id. Every other field of the passed model is ignored.
  private final EntityDeletionOrUpdateAdapter<MyGameModel> __deletionAdapterOfMyGameModel;

  // Rewrites every column of the row whose id equals the model's id. Used by update().
  private final EntityDeletionOrUpdateAdapter<MyGameModel> __updateAdapterOfMyGameModel;

  // Each SharedSQLiteStatement holds one fixed SQL string. acquire() hands out a compiled
  // statement for it, and release() gives that statement back for the next caller. Every method
  // that acquires one releases it in a finally block, so a throwing execute does not keep the
  // statement checked out.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  // Sets is_favorite for every row whose gameId equals the bound value. It is not limited to one
  // row.
  private final SharedSQLiteStatement __preparedStmtOfUpdateFavByGameId;

  private final SharedSQLiteStatement __preparedStmtOfUpdateFavoriteTimeByGameId;

  private final SharedSQLiteStatement __preparedStmtOfUpdateDownloadTimeByGameId;

  private final SharedSQLiteStatement __preparedStmtOfUpdateLastPlayTimeByGameId;

  // Rewrites time_stamp. getAll, getAllDownLoadedData, getAllRecentallyData and getAllfavoriteData
  // all sort by this column, so changing it moves a row in those lists.
  private final SharedSQLiteStatement __preparedStmtOfUpdateTimeStampGameId;

  // Sets is_recentally and time_stamp together in one statement, so the recent flag and the sort
  // key used by getAllRecentallyData change in the same write.
  private final SharedSQLiteStatement __preparedStmtOfUpdateRecentPlayedGameById;

  // Sets download_status and download_id on each row whose package_name equals the bound text.
  private final SharedSQLiteStatement __preparedStmtOfUpdateByPkgName;

  // Removes at most one row per call, chosen through a LIMIT 1 subquery on gameId.
  private final SharedSQLiteStatement __preparedStmtOfDeleteByGameId;

  // Removes at most one row per call, chosen through a LIMIT 1 subquery on package_name.
  private final SharedSQLiteStatement __preparedStmtOfDeleteByPackageName;

  // Builds every adapter and shared statement against the given database before any DAO method can
  // run. None of them executes SQL here: each only supplies its SQL text through createQuery and,
  // for the adapters, a bind routine. The same objects then serve every later call on this
  // instance.
  public MyGameDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Insert adapter. Its createQuery text and the order of its bind calls must agree one to one:
    // placeholder n in the column list receives the nth bound value.
    this.__insertionAdapterOfMyGameModel = new EntityInsertionAdapter<MyGameModel>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR IGNORE skips, without an error, any row that breaks a table constraint such as
        // a duplicate key, and leaves the stored row unchanged. nullif(?, 0) turns a bound id of 0
        // into NULL. For an INTEGER PRIMARY KEY id, SQLite then picks the next key. For example,
        // inserting ids 0 and 5 when id 5 already exists stores the first under a new key and
        // silently drops the second.
        return "INSERT OR IGNORE INTO `MyGameModel` (`id`,`name`,`url`,`livePlayURL`,`gameId`,`vendor_name`,`game_platform`,`package_name`,`categoryName`,`banner`,`time_stamp`,`last_play_time`,`apk_size`,`cat_id`,`is_favorite`,`is_recentally`,`download_status`,`download_id`,`isActive`,`favorite_timestamp`,`download_timestamp`,`available_icon_sizes`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MyGameModel value) {
        // Placeholder positions start at 1. The id is read straight from the public field, while
        // the other columns go through getters. An id of 0 here becomes NULL through the nullif in
        // the SQL.
        stmt.bindLong(1, value.id);
        // Nullable text columns are written through bindNull when the getter returns null, because
        // the Android statement's bindString rejects null. The same two-branch pattern repeats for
        // each text column below.
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        if (value.getUrl() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getUrl());
        }
        if (value.getLivePlayURL() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getLivePlayURL());
        }
        // gameId is an int widened to long for bindLong. It always binds as an integer and never
        // as NULL.
        stmt.bindLong(5, value.getGameId());
        if (value.getVendor_name() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getVendor_name());
        }
        if (value.getGame_platform() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getGame_platform());
        }
        if (value.getPackage_name() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getPackage_name());
        }
        if (value.getCategoryName() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getCategoryName());
        }
        if (value.getBanner() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getBanner());
        }
        // time_stamp is bound as a long with no null branch. This column drives the descending
        // sort of most list queries.
        stmt.bindLong(11, value.getTime_stamp());
        // last_play_time is stored as text rather than as a number, unlike the other time columns.
        // It can therefore be NULL when the model holds null.
        if (value.getLast_play_time() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getLast_play_time());
        }
        if (value.getApk_size() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getApk_size());
        }
        if (value.getCat_id() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getCat_id());
        }
        final int _tmp;
        // SQLite has no boolean type, so true is stored as 1 and false as 0. Reads map any nonzero
        // value back to true.
        _tmp = value.isIs_favorite() ? 1 : 0;
        stmt.bindLong(15, _tmp);
        final int _tmp_1;
        _tmp_1 = value.isIs_recentally() ? 1 : 0;
        stmt.bindLong(16, _tmp_1);
        // download_status (an int) and download_id (a long) are bound as integers with no null
        // handling.
        stmt.bindLong(17, value.getDownload_status());
        stmt.bindLong(18, value.getDownload_id());
        final int _tmp_2;
        // isActive goes through the same 1/0 mapping as the other two flags, into column 19.
        _tmp_2 = value.isActive() ? 1 : 0;
        stmt.bindLong(19, _tmp_2);
        // favorite_timestamp and download_timestamp are plain longs in columns 20 and 21.
        stmt.bindLong(20, value.getFavorite_timestamp());
        stmt.bindLong(21, value.getDownload_timestamp());
        final String _tmp_3;
        // The icon list is flattened to text by the shared converter. If the converter returns
        // null, column 22 gets SQL NULL.
        _tmp_3 = __iconsConverter.fromList(value.getAvailableIcons());
        if (_tmp_3 == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, _tmp_3);
        }
      }
    };
    // Delete adapter used by delete(). Its only placeholder is the key, so the model just needs a
    // correct id.
    this.__deletionAdapterOfMyGameModel = new EntityDeletionOrUpdateAdapter<MyGameModel>(__db) {
      @Override
      public String createQuery() {
        // If no row has this id, the statement removes nothing and raises no error.
        return "DELETE FROM `MyGameModel` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MyGameModel value) {
        stmt.bindLong(1, value.id);
      }
    };
    // Update adapter used by update(). It has 23 placeholders: 22 for the new column values in the
    // same order as the insert, plus one for the WHERE key.
    this.__updateAdapterOfMyGameModel = new EntityDeletionOrUpdateAdapter<MyGameModel>(__db) {
      @Override
      public String createQuery() {
        // UPDATE OR ABORT raises an error when the new values break a constraint and undoes that
        // statement's change. Because update() runs it inside a transaction, the error also skips
        // setTransactionSuccessful, so the whole transaction rolls back.
        return "UPDATE OR ABORT `MyGameModel` SET `id` = ?,`name` = ?,`url` = ?,`livePlayURL` = ?,`gameId` = ?,`vendor_name` = ?,`game_platform` = ?,`package_name` = ?,`categoryName` = ?,`banner` = ?,`time_stamp` = ?,`last_play_time` = ?,`apk_size` = ?,`cat_id` = ?,`is_favorite` = ?,`is_recentally` = ?,`download_status` = ?,`download_id` = ?,`isActive` = ?,`favorite_timestamp` = ?,`download_timestamp` = ?,`available_icon_sizes` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MyGameModel value) {
        // The id is written into column 1 and again into the WHERE placeholder at 23. Since both
        // come from value.id, the key itself never changes. Positions 2 to 22 reuse the insert's
        // column order exactly.
        stmt.bindLong(1, value.id);
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        if (value.getUrl() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getUrl());
        }
        if (value.getLivePlayURL() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getLivePlayURL());
        }
        stmt.bindLong(5, value.getGameId());
        if (value.getVendor_name() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getVendor_name());
        }
        if (value.getGame_platform() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getGame_platform());
        }
        if (value.getPackage_name() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getPackage_name());
        }
        if (value.getCategoryName() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getCategoryName());
        }
        if (value.getBanner() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getBanner());
        }
        stmt.bindLong(11, value.getTime_stamp());
        if (value.getLast_play_time() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getLast_play_time());
        }
        if (value.getApk_size() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getApk_size());
        }
        if (value.getCat_id() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getCat_id());
        }
        final int _tmp;
        _tmp = value.isIs_favorite() ? 1 : 0;
        stmt.bindLong(15, _tmp);
        final int _tmp_1;
        _tmp_1 = value.isIs_recentally() ? 1 : 0;
        stmt.bindLong(16, _tmp_1);
        stmt.bindLong(17, value.getDownload_status());
        stmt.bindLong(18, value.getDownload_id());
        final int _tmp_2;
        _tmp_2 = value.isActive() ? 1 : 0;
        stmt.bindLong(19, _tmp_2);
        stmt.bindLong(20, value.getFavorite_timestamp());
        stmt.bindLong(21, value.getDownload_timestamp());
        final String _tmp_3;
        // Icons are converted again for the update, so the stored text always reflects the list
        // held by the model at call time.
        _tmp_3 = __iconsConverter.fromList(value.getAvailableIcons());
        if (_tmp_3 == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, _tmp_3);
        }
        // Selects the row to overwrite. If no row has this id, nothing is written and no error is
        // raised.
        stmt.bindLong(23, value.id);
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Deletes every row of the table. It has no WHERE and no parameters, so nothing needs
        // binding.
        final String _query = "DELETE FROM MyGameModel";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateFavByGameId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Placeholder 1 takes the 1/0 favorite flag and placeholder 2 the gameId. Both are bound
        // in updateFavByGameId in that order.
        final String _query = "UPDATE MyGameModel set is_favorite = ? where gameId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateFavoriteTimeByGameId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Placeholder 1 is the new favorite_timestamp and placeholder 2 the gameId. Every row with
        // that gameId is updated.
        final String _query = "UPDATE MyGameModel set favorite_timestamp = ? where gameId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateDownloadTimeByGameId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE MyGameModel set download_timestamp = ? where gameId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateLastPlayTimeByGameId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // last_play_time is a text column, so placeholder 1 is bound as a string or NULL rather
        // than a long.
        final String _query = "UPDATE MyGameModel set last_play_time = ? where gameId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateTimeStampGameId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE MyGameModel set time_stamp = ? where gameId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateRecentPlayedGameById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Placeholder order is is_recentally, time_stamp, gameId. updateRecentPlayedGameById takes
        // its arguments in a different order (flag, gameId, time), so its binding positions must
        // follow this string, not the method signature.
        final String _query = "UPDATE MyGameModel set is_recentally = ? , time_stamp= ? where gameId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateByPkgName = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The package name is compared with = here, while the package-name lookups and deletes use
        // LIKE. A NULL package name therefore matches no row, because a comparison with NULL is
        // never true.
        final String _query = "UPDATE MyGameModel set download_status = ?, download_id = ? where package_name = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteByGameId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The subquery picks one id among rows whose gameId matches with LIKE. Without ORDER BY,
        // SQLite does not fix which row that is when several share a gameId. The outer DELETE then
        // removes only that one row.
        final String _query = "DELETE FROM MyGameModel WHERE id IN (SELECT id FROM MyGameModel where gameId LIKE ? LIMIT 1)";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteByPackageName = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Same single-row removal as the gameId delete, but matched on package_name. LIKE treats %
        // and _ in the bound text as wildcards and ignores ASCII case, so the text acts as a
        // pattern.
        final String _query = "DELETE FROM MyGameModel WHERE id IN (SELECT id FROM MyGameModel where package_name LIKE ? LIMIT 1)";
        return _query;
      }
    };
  }

  // Removes the row whose id equals the model's id. handle() returns the number of rows removed,
  // but that count is dropped and the suspend call ends with Unit.
  @Override
  public Object delete(final MyGameModel favouriteIdsModel, Continuation<? super Unit> p1) {
    // The true flag makes CoroutinesRoom run the Callable on Room's transaction executor. The
    // explicit begin and end calls inside still define the transaction boundary.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The transaction is opened before the adapter runs. If handle throws,
        // setTransactionSuccessful is skipped and endTransaction in the finally block rolls back.
        __db.beginTransaction();
        try {
          __deletionAdapterOfMyGameModel.handle(favouriteIdsModel);
          // Marks the transaction to be committed. It must come after the statement and before
          // endTransaction, otherwise endTransaction discards the change.
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, p1);
  }

  // Empties the table through the shared DELETE statement and ends with Unit. Calling it on an
  // empty table is harmless.
  @Override
  public Object deleteAll(Continuation<? super Unit> p0) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The statement is borrowed before the transaction starts. It is only handed back in the
        // finally block, after endTransaction, so each acquire is matched by exactly one release
        // even when the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        try {
          // executeUpdateDelete returns the number of affected rows, which is ignored here.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          // Releasing after endTransaction frees the compiled statement for reuse only once this
          // transaction is fully closed.
          __preparedStmtOfDeleteAll.release(_stmt);
        }
      }
    }, p0);
  }

  // Deletes at most one row whose gameId matches. The int is bound before the transaction starts,
  // because binding only fills the borrowed statement and does not touch the table.
  @Override
  public Object deleteByGameId(final int gameId, Continuation<? super Unit> p1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByGameId.acquire();
        int _argIndex = 1;
        // The int gameId is bound as an integer. LIKE compares the text form of both sides, so 42
        // matches a stored 42, since the pattern has no wildcard characters.
        _stmt.bindLong(_argIndex, gameId);
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteByGameId.release(_stmt);
        }
      }
    }, p1);
  }

  // Deletes at most one row whose package_name matches the given text under LIKE.
  @Override
  public Object deleteByPackageName(final String packageName, Continuation<? super Unit> p1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByPackageName.acquire();
        int _argIndex = 1;
        // A null name is bound as SQL NULL. LIKE against NULL is never true, so nothing is deleted
        // and no error is raised.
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
    }, p1);
  }

  // Looks up one row by gameId and returns it, or null when none matches. The first matching row
  // the database yields wins if several share the gameId.
  @Override
  public Object findByGameId(final int gameId, Continuation<? super MyGameModel> p1) {
    // LIMIT 1 caps the cursor at one row. The mapping below only ever reads the first row.
    final String _sql = "SELECT * FROM MyGameModel WHERE gameId LIKE ? LIMIT 1";
    // Borrows a pooled query object sized for one argument. It is returned by release() in the
    // finally block of the Callable.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Arguments are bound on the calling thread, before the Callable runs. The Callable later only
    // executes the already filled query.
    _statement.bindLong(_argIndex, gameId);
    // Passed to CoroutinesRoom.execute so that cancelling the caller's coroutine can cancel the
    // running SQLite query through this signal.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // The false flag marks a read that runs outside a transaction. The returned Object is the
    // suspend result: the mapped model or null.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<MyGameModel>() {
      @Override
      public MyGameModel call() throws Exception {
        // Runs the query without copying the cursor into memory first, and hands the cancellation
        // signal to SQLite. It returns a Cursor that must be closed.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name once, before any row is read.
          // getColumnIndexOrThrow throws if the result set lacks a column, for example when the
          // table has no such column.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
          final int _cursorIndexOfLivePlayURL = CursorUtil.getColumnIndexOrThrow(_cursor, "livePlayURL");
          final int _cursorIndexOfGameId = CursorUtil.getColumnIndexOrThrow(_cursor, "gameId");
          final int _cursorIndexOfVendorName = CursorUtil.getColumnIndexOrThrow(_cursor, "vendor_name");
          final int _cursorIndexOfGamePlatform = CursorUtil.getColumnIndexOrThrow(_cursor, "game_platform");
          final int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "package_name");
          final int _cursorIndexOfCategoryName = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryName");
          final int _cursorIndexOfBanner = CursorUtil.getColumnIndexOrThrow(_cursor, "banner");
          final int _cursorIndexOfTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "time_stamp");
          final int _cursorIndexOfLastPlayTime = CursorUtil.getColumnIndexOrThrow(_cursor, "last_play_time");
          final int _cursorIndexOfApkSize = CursorUtil.getColumnIndexOrThrow(_cursor, "apk_size");
          final int _cursorIndexOfCatId = CursorUtil.getColumnIndexOrThrow(_cursor, "cat_id");
          final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "is_favorite");
          final int _cursorIndexOfIsRecentally = CursorUtil.getColumnIndexOrThrow(_cursor, "is_recentally");
          final int _cursorIndexOfDownloadStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "download_status");
          final int _cursorIndexOfDownloadId = CursorUtil.getColumnIndexOrThrow(_cursor, "download_id");
          final int _cursorIndexOfIsActive = CursorUtil.getColumnIndexOrThrow(_cursor, "isActive");
          final int _cursorIndexOfFavoriteTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "favorite_timestamp");
          final int _cursorIndexOfDownloadTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "download_timestamp");
          final int _cursorIndexOfAvailableIcons = CursorUtil.getColumnIndexOrThrow(_cursor, "available_icon_sizes");
          final MyGameModel _result;
          // moveToFirst fails when the cursor is empty. In that case the method returns null
          // instead of a model with default values.
          if(_cursor.moveToFirst()) {
            _result = new MyGameModel();
            // The key is copied into the public id field directly, while every other column goes
            // through a setter.
            _result.id = _cursor.getInt(_cursorIndexOfId);
            final String _tmpName;
            // For each text column, isNull is checked first, so a NULL column becomes null in the
            // model instead of whatever getString would produce.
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
            // gameId and the other numeric columns are read without an isNull check.
            _result.setGameId(_cursor.getInt(_cursorIndexOfGameId));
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
            final String _tmpPackage_name;
            if (_cursor.isNull(_cursorIndexOfPackageName)) {
              _tmpPackage_name = null;
            } else {
              _tmpPackage_name = _cursor.getString(_cursorIndexOfPackageName);
            }
            _result.setPackage_name(_tmpPackage_name);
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
            // time_stamp is read as a long to match how it was bound on write.
            _result.setTime_stamp(_cursor.getLong(_cursorIndexOfTimeStamp));
            final String _tmpLast_play_time;
            if (_cursor.isNull(_cursorIndexOfLastPlayTime)) {
              _tmpLast_play_time = null;
            } else {
              _tmpLast_play_time = _cursor.getString(_cursorIndexOfLastPlayTime);
            }
            _result.setLast_play_time(_tmpLast_play_time);
            final String _tmpApk_size;
            if (_cursor.isNull(_cursorIndexOfApkSize)) {
              _tmpApk_size = null;
            } else {
              _tmpApk_size = _cursor.getString(_cursorIndexOfApkSize);
            }
            _result.setApk_size(_tmpApk_size);
            final String _tmpCat_id;
            if (_cursor.isNull(_cursorIndexOfCatId)) {
              _tmpCat_id = null;
            } else {
              _tmpCat_id = _cursor.getString(_cursorIndexOfCatId);
            }
            _result.setCat_id(_tmpCat_id);
            final boolean _tmpIs_favorite;
            final int _tmp;
            // Flags come back as integers: 0 gives false, and any other value, such as 1 or 2,
            // gives true.
            _tmp = _cursor.getInt(_cursorIndexOfIsFavorite);
            _tmpIs_favorite = _tmp != 0;
            _result.setIs_favorite(_tmpIs_favorite);
            final boolean _tmpIs_recentally;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsRecentally);
            _tmpIs_recentally = _tmp_1 != 0;
            _result.setIs_recentally(_tmpIs_recentally);
            _result.setDownload_status(_cursor.getInt(_cursorIndexOfDownloadStatus));
            // download_id is read with getLong and download_status with getInt, mirroring the long
            // and int bindings used on write.
            _result.setDownload_id(_cursor.getLong(_cursorIndexOfDownloadId));
            final boolean _tmpIsActive;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsActive);
            _tmpIsActive = _tmp_2 != 0;
            _result.setActive(_tmpIsActive);
            _result.setFavorite_timestamp(_cursor.getLong(_cursorIndexOfFavoriteTimestamp));
            _result.setDownload_timestamp(_cursor.getLong(_cursorIndexOfDownloadTimestamp));
            final String _tmp_3;
            // The icon text may be NULL. In that case fromString receives null, and the model
            // holds whatever fromString returns for null.
            if (_cursor.isNull(_cursorIndexOfAvailableIcons)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfAvailableIcons);
            }
            _result.setAvailableIcons(__iconsConverter.fromString(_tmp_3));
          } else {
            // No matching row: the suspend call resumes with null, so callers must handle a
            // missing game.
            _result = null;
          }
          return _result;
        } finally {
          // The cursor is closed and the pooled query released on every path, including mapping
          // errors. The query is released after the cursor closes, so it goes back to the pool
          // only when nothing reads it anymore.
          _cursor.close();
          _statement.release();
        }
      }
    }, p1);
  }

  // Returns every row whose game_platform matches the given text under LIKE, in no fixed order. An
  // empty table yields an empty list, never null.
  @Override
  public Object findByGamePlatform(final String gamePlatform,
      Continuation<? super List<? extends MyGameModel>> p1) {
    // LIKE lets callers pass % and _ wildcards in gamePlatform. For example, "tv%" matches "TV
    // Box" and "tvos", since ASCII case is ignored.
    final String _sql = "SELECT * FROM MyGameModel WHERE game_platform LIKE ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null platform binds SQL NULL. LIKE NULL is never true, so the result is an empty list.
    if (gamePlatform == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, gamePlatform);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<? extends MyGameModel>>() {
      @Override
      public List<? extends MyGameModel> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
          final int _cursorIndexOfLivePlayURL = CursorUtil.getColumnIndexOrThrow(_cursor, "livePlayURL");
          final int _cursorIndexOfGameId = CursorUtil.getColumnIndexOrThrow(_cursor, "gameId");
          final int _cursorIndexOfVendorName = CursorUtil.getColumnIndexOrThrow(_cursor, "vendor_name");
          final int _cursorIndexOfGamePlatform = CursorUtil.getColumnIndexOrThrow(_cursor, "game_platform");
          final int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "package_name");
          final int _cursorIndexOfCategoryName = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryName");
          final int _cursorIndexOfBanner = CursorUtil.getColumnIndexOrThrow(_cursor, "banner");
          final int _cursorIndexOfTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "time_stamp");
          final int _cursorIndexOfLastPlayTime = CursorUtil.getColumnIndexOrThrow(_cursor, "last_play_time");
          final int _cursorIndexOfApkSize = CursorUtil.getColumnIndexOrThrow(_cursor, "apk_size");
          final int _cursorIndexOfCatId = CursorUtil.getColumnIndexOrThrow(_cursor, "cat_id");
          final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "is_favorite");
          final int _cursorIndexOfIsRecentally = CursorUtil.getColumnIndexOrThrow(_cursor, "is_recentally");
          final int _cursorIndexOfDownloadStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "download_status");
          final int _cursorIndexOfDownloadId = CursorUtil.getColumnIndexOrThrow(_cursor, "download_id");
          final int _cursorIndexOfIsActive = CursorUtil.getColumnIndexOrThrow(_cursor, "isActive");
          final int _cursorIndexOfFavoriteTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "favorite_timestamp");
          final int _cursorIndexOfDownloadTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "download_timestamp");
          final int _cursorIndexOfAvailableIcons = CursorUtil.getColumnIndexOrThrow(_cursor, "available_icon_sizes");
          // The list's starting capacity equals the cursor's row count, so adding every row never
          // has to grow it.
          final List<MyGameModel> _result = new ArrayList<MyGameModel>(_cursor.getCount());
          // moveToNext starts before the first row, so this loop visits every row once. With zero
          // rows it never enters the body.
          while(_cursor.moveToNext()) {
            final MyGameModel _item;
            _item = new MyGameModel();
            _item.id = _cursor.getInt(_cursorIndexOfId);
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
            _item.setGameId(_cursor.getInt(_cursorIndexOfGameId));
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
            final String _tmpPackage_name;
            if (_cursor.isNull(_cursorIndexOfPackageName)) {
              _tmpPackage_name = null;
            } else {
              _tmpPackage_name = _cursor.getString(_cursorIndexOfPackageName);
            }
            _item.setPackage_name(_tmpPackage_name);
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
            _item.setTime_stamp(_cursor.getLong(_cursorIndexOfTimeStamp));
            final String _tmpLast_play_time;
            if (_cursor.isNull(_cursorIndexOfLastPlayTime)) {
              _tmpLast_play_time = null;
            } else {
              _tmpLast_play_time = _cursor.getString(_cursorIndexOfLastPlayTime);
            }
            _item.setLast_play_time(_tmpLast_play_time);
            final String _tmpApk_size;
            if (_cursor.isNull(_cursorIndexOfApkSize)) {
              _tmpApk_size = null;
            } else {
              _tmpApk_size = _cursor.getString(_cursorIndexOfApkSize);
            }
            _item.setApk_size(_tmpApk_size);
            final String _tmpCat_id;
            if (_cursor.isNull(_cursorIndexOfCatId)) {
              _tmpCat_id = null;
            } else {
              _tmpCat_id = _cursor.getString(_cursorIndexOfCatId);
            }
            _item.setCat_id(_tmpCat_id);
            final boolean _tmpIs_favorite;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsFavorite);
            _tmpIs_favorite = _tmp != 0;
            _item.setIs_favorite(_tmpIs_favorite);
            final boolean _tmpIs_recentally;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsRecentally);
            _tmpIs_recentally = _tmp_1 != 0;
            _item.setIs_recentally(_tmpIs_recentally);
            _item.setDownload_status(_cursor.getInt(_cursorIndexOfDownloadStatus));
            _item.setDownload_id(_cursor.getLong(_cursorIndexOfDownloadId));
            final boolean _tmpIsActive;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsActive);
            _tmpIsActive = _tmp_2 != 0;
            _item.setActive(_tmpIsActive);
            _item.setFavorite_timestamp(_cursor.getLong(_cursorIndexOfFavoriteTimestamp));
            _item.setDownload_timestamp(_cursor.getLong(_cursorIndexOfDownloadTimestamp));
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfAvailableIcons)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfAvailableIcons);
            }
            _item.setAvailableIcons(__iconsConverter.fromString(_tmp_3));
            // Each row becomes a separate MyGameModel instance. The returned list holds them in
            // cursor order.
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, p1);
  }

  // Looks up one row by package name and returns it, or null. Mapping and cleanup follow the same
  // steps as findByGameId.
  @Override
  public Object findByPackageName(final String packageName, Continuation<? super MyGameModel> p1) {
    // LIKE makes the lookup ignore ASCII case and treat % and _ in the name as wildcards. LIMIT 1
    // keeps only the first match the database returns.
    final String _sql = "SELECT * FROM MyGameModel WHERE package_name LIKE ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null name binds SQL NULL, which matches nothing, so the method returns null.
    if (packageName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, packageName);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<MyGameModel>() {
      @Override
      public MyGameModel call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
          final int _cursorIndexOfLivePlayURL = CursorUtil.getColumnIndexOrThrow(_cursor, "livePlayURL");
          final int _cursorIndexOfGameId = CursorUtil.getColumnIndexOrThrow(_cursor, "gameId");
          final int _cursorIndexOfVendorName = CursorUtil.getColumnIndexOrThrow(_cursor, "vendor_name");
          final int _cursorIndexOfGamePlatform = CursorUtil.getColumnIndexOrThrow(_cursor, "game_platform");
          final int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "package_name");
          final int _cursorIndexOfCategoryName = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryName");
          final int _cursorIndexOfBanner = CursorUtil.getColumnIndexOrThrow(_cursor, "banner");
          final int _cursorIndexOfTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "time_stamp");
          final int _cursorIndexOfLastPlayTime = CursorUtil.getColumnIndexOrThrow(_cursor, "last_play_time");
          final int _cursorIndexOfApkSize = CursorUtil.getColumnIndexOrThrow(_cursor, "apk_size");
          final int _cursorIndexOfCatId = CursorUtil.getColumnIndexOrThrow(_cursor, "cat_id");
          final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "is_favorite");
          final int _cursorIndexOfIsRecentally = CursorUtil.getColumnIndexOrThrow(_cursor, "is_recentally");
          final int _cursorIndexOfDownloadStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "download_status");
          final int _cursorIndexOfDownloadId = CursorUtil.getColumnIndexOrThrow(_cursor, "download_id");
          final int _cursorIndexOfIsActive = CursorUtil.getColumnIndexOrThrow(_cursor, "isActive");
          final int _cursorIndexOfFavoriteTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "favorite_timestamp");
          final int _cursorIndexOfDownloadTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "download_timestamp");
          final int _cursorIndexOfAvailableIcons = CursorUtil.getColumnIndexOrThrow(_cursor, "available_icon_sizes");
          final MyGameModel _result;
          if(_cursor.moveToFirst()) {
            _result = new MyGameModel();
            _result.id = _cursor.getInt(_cursorIndexOfId);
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
            _result.setGameId(_cursor.getInt(_cursorIndexOfGameId));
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
            final String _tmpPackage_name;
            if (_cursor.isNull(_cursorIndexOfPackageName)) {
              _tmpPackage_name = null;
            } else {
              _tmpPackage_name = _cursor.getString(_cursorIndexOfPackageName);
            }
            _result.setPackage_name(_tmpPackage_name);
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
            _result.setTime_stamp(_cursor.getLong(_cursorIndexOfTimeStamp));
            final String _tmpLast_play_time;
            if (_cursor.isNull(_cursorIndexOfLastPlayTime)) {
              _tmpLast_play_time = null;
            } else {
              _tmpLast_play_time = _cursor.getString(_cursorIndexOfLastPlayTime);
            }
            _result.setLast_play_time(_tmpLast_play_time);
            final String _tmpApk_size;
            if (_cursor.isNull(_cursorIndexOfApkSize)) {
              _tmpApk_size = null;
            } else {
              _tmpApk_size = _cursor.getString(_cursorIndexOfApkSize);
            }
            _result.setApk_size(_tmpApk_size);
            final String _tmpCat_id;
            if (_cursor.isNull(_cursorIndexOfCatId)) {
              _tmpCat_id = null;
            } else {
              _tmpCat_id = _cursor.getString(_cursorIndexOfCatId);
            }
            _result.setCat_id(_tmpCat_id);
            final boolean _tmpIs_favorite;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsFavorite);
            _tmpIs_favorite = _tmp != 0;
            _result.setIs_favorite(_tmpIs_favorite);
            final boolean _tmpIs_recentally;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsRecentally);
            _tmpIs_recentally = _tmp_1 != 0;
            _result.setIs_recentally(_tmpIs_recentally);
            _result.setDownload_status(_cursor.getInt(_cursorIndexOfDownloadStatus));
            _result.setDownload_id(_cursor.getLong(_cursorIndexOfDownloadId));
            final boolean _tmpIsActive;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsActive);
            _tmpIsActive = _tmp_2 != 0;
            _result.setActive(_tmpIsActive);
            _result.setFavorite_timestamp(_cursor.getLong(_cursorIndexOfFavoriteTimestamp));
            _result.setDownload_timestamp(_cursor.getLong(_cursorIndexOfDownloadTimestamp));
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfAvailableIcons)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfAvailableIcons);
            }
            _result.setAvailableIcons(__iconsConverter.fromString(_tmp_3));
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, p1);
  }

  // Returns every row, newest time_stamp first. An empty table gives an empty list.
  @Override
  public Object getAll(Continuation<? super List<? extends MyGameModel>> p0) {
    // Sorting by time_stamp descending puts the largest stamp first. For example, stamps 300, 100
    // and 200 come back in the order 300, 200, 100.
    final String _sql = "SELECT * FROM MyGameModel ORDER BY time_stamp desc";
    // The query takes no arguments, so the pooled query is acquired with an argument count of zero
    // and nothing is bound.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<? extends MyGameModel>>() {
      @Override
      public List<? extends MyGameModel> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
          final int _cursorIndexOfLivePlayURL = CursorUtil.getColumnIndexOrThrow(_cursor, "livePlayURL");
          final int _cursorIndexOfGameId = CursorUtil.getColumnIndexOrThrow(_cursor, "gameId");
          final int _cursorIndexOfVendorName = CursorUtil.getColumnIndexOrThrow(_cursor, "vendor_name");
          final int _cursorIndexOfGamePlatform = CursorUtil.getColumnIndexOrThrow(_cursor, "game_platform");
          final int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "package_name");
          final int _cursorIndexOfCategoryName = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryName");
          final int _cursorIndexOfBanner = CursorUtil.getColumnIndexOrThrow(_cursor, "banner");
          final int _cursorIndexOfTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "time_stamp");
          final int _cursorIndexOfLastPlayTime = CursorUtil.getColumnIndexOrThrow(_cursor, "last_play_time");
          final int _cursorIndexOfApkSize = CursorUtil.getColumnIndexOrThrow(_cursor, "apk_size");
          final int _cursorIndexOfCatId = CursorUtil.getColumnIndexOrThrow(_cursor, "cat_id");
          final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "is_favorite");
          final int _cursorIndexOfIsRecentally = CursorUtil.getColumnIndexOrThrow(_cursor, "is_recentally");
          final int _cursorIndexOfDownloadStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "download_status");
          final int _cursorIndexOfDownloadId = CursorUtil.getColumnIndexOrThrow(_cursor, "download_id");
          final int _cursorIndexOfIsActive = CursorUtil.getColumnIndexOrThrow(_cursor, "isActive");
          final int _cursorIndexOfFavoriteTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "favorite_timestamp");
          final int _cursorIndexOfDownloadTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "download_timestamp");
          final int _cursorIndexOfAvailableIcons = CursorUtil.getColumnIndexOrThrow(_cursor, "available_icon_sizes");
          final List<MyGameModel> _result = new ArrayList<MyGameModel>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final MyGameModel _item;
            _item = new MyGameModel();
            _item.id = _cursor.getInt(_cursorIndexOfId);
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
            _item.setGameId(_cursor.getInt(_cursorIndexOfGameId));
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
            final String _tmpPackage_name;
            if (_cursor.isNull(_cursorIndexOfPackageName)) {
              _tmpPackage_name = null;
            } else {
              _tmpPackage_name = _cursor.getString(_cursorIndexOfPackageName);
            }
            _item.setPackage_name(_tmpPackage_name);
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
            _item.setTime_stamp(_cursor.getLong(_cursorIndexOfTimeStamp));
            final String _tmpLast_play_time;
            if (_cursor.isNull(_cursorIndexOfLastPlayTime)) {
              _tmpLast_play_time = null;
            } else {
              _tmpLast_play_time = _cursor.getString(_cursorIndexOfLastPlayTime);
            }
            _item.setLast_play_time(_tmpLast_play_time);
            final String _tmpApk_size;
            if (_cursor.isNull(_cursorIndexOfApkSize)) {
              _tmpApk_size = null;
            } else {
              _tmpApk_size = _cursor.getString(_cursorIndexOfApkSize);
            }
            _item.setApk_size(_tmpApk_size);
            final String _tmpCat_id;
            if (_cursor.isNull(_cursorIndexOfCatId)) {
              _tmpCat_id = null;
            } else {
              _tmpCat_id = _cursor.getString(_cursorIndexOfCatId);
            }
            _item.setCat_id(_tmpCat_id);
            final boolean _tmpIs_favorite;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsFavorite);
            _tmpIs_favorite = _tmp != 0;
            _item.setIs_favorite(_tmpIs_favorite);
            final boolean _tmpIs_recentally;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsRecentally);
            _tmpIs_recentally = _tmp_1 != 0;
            _item.setIs_recentally(_tmpIs_recentally);
            _item.setDownload_status(_cursor.getInt(_cursorIndexOfDownloadStatus));
            _item.setDownload_id(_cursor.getLong(_cursorIndexOfDownloadId));
            final boolean _tmpIsActive;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsActive);
            _tmpIsActive = _tmp_2 != 0;
            _item.setActive(_tmpIsActive);
            _item.setFavorite_timestamp(_cursor.getLong(_cursorIndexOfFavoriteTimestamp));
            _item.setDownload_timestamp(_cursor.getLong(_cursorIndexOfDownloadTimestamp));
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfAvailableIcons)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfAvailableIcons);
            }
            _item.setAvailableIcons(__iconsConverter.fromString(_tmp_3));
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, p0);
  }

  // Returns every row sorted by name, ignoring ASCII case.
  @Override
  public Object getAllDataSortBy(Continuation<? super List<? extends MyGameModel>> p0) {
    // LOWER(name) makes "alpha" sort before "Beta", which a plain byte-order sort of name would
    // not do. Rows with a NULL name come first, because SQLite orders NULL below any text.
    final String _sql = "SELECT * FROM MyGameModel ORDER BY LOWER(name) ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<? extends MyGameModel>>() {
      @Override
      public List<? extends MyGameModel> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
          final int _cursorIndexOfLivePlayURL = CursorUtil.getColumnIndexOrThrow(_cursor, "livePlayURL");
          final int _cursorIndexOfGameId = CursorUtil.getColumnIndexOrThrow(_cursor, "gameId");
          final int _cursorIndexOfVendorName = CursorUtil.getColumnIndexOrThrow(_cursor, "vendor_name");
          final int _cursorIndexOfGamePlatform = CursorUtil.getColumnIndexOrThrow(_cursor, "game_platform");
          final int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "package_name");
          final int _cursorIndexOfCategoryName = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryName");
          final int _cursorIndexOfBanner = CursorUtil.getColumnIndexOrThrow(_cursor, "banner");
          final int _cursorIndexOfTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "time_stamp");
          final int _cursorIndexOfLastPlayTime = CursorUtil.getColumnIndexOrThrow(_cursor, "last_play_time");
          final int _cursorIndexOfApkSize = CursorUtil.getColumnIndexOrThrow(_cursor, "apk_size");
          final int _cursorIndexOfCatId = CursorUtil.getColumnIndexOrThrow(_cursor, "cat_id");
          final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "is_favorite");
          final int _cursorIndexOfIsRecentally = CursorUtil.getColumnIndexOrThrow(_cursor, "is_recentally");
          final int _cursorIndexOfDownloadStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "download_status");
          final int _cursorIndexOfDownloadId = CursorUtil.getColumnIndexOrThrow(_cursor, "download_id");
          final int _cursorIndexOfIsActive = CursorUtil.getColumnIndexOrThrow(_cursor, "isActive");
          final int _cursorIndexOfFavoriteTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "favorite_timestamp");
          final int _cursorIndexOfDownloadTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "download_timestamp");
          final int _cursorIndexOfAvailableIcons = CursorUtil.getColumnIndexOrThrow(_cursor, "available_icon_sizes");
          final List<MyGameModel> _result = new ArrayList<MyGameModel>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final MyGameModel _item;
            _item = new MyGameModel();
            _item.id = _cursor.getInt(_cursorIndexOfId);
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
            _item.setGameId(_cursor.getInt(_cursorIndexOfGameId));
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
            final String _tmpPackage_name;
            if (_cursor.isNull(_cursorIndexOfPackageName)) {
              _tmpPackage_name = null;
            } else {
              _tmpPackage_name = _cursor.getString(_cursorIndexOfPackageName);
            }
            _item.setPackage_name(_tmpPackage_name);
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
            _item.setTime_stamp(_cursor.getLong(_cursorIndexOfTimeStamp));
            final String _tmpLast_play_time;
            if (_cursor.isNull(_cursorIndexOfLastPlayTime)) {
              _tmpLast_play_time = null;
            } else {
              _tmpLast_play_time = _cursor.getString(_cursorIndexOfLastPlayTime);
            }
            _item.setLast_play_time(_tmpLast_play_time);
            final String _tmpApk_size;
            if (_cursor.isNull(_cursorIndexOfApkSize)) {
              _tmpApk_size = null;
            } else {
              _tmpApk_size = _cursor.getString(_cursorIndexOfApkSize);
            }
            _item.setApk_size(_tmpApk_size);
            final String _tmpCat_id;
            if (_cursor.isNull(_cursorIndexOfCatId)) {
              _tmpCat_id = null;
            } else {
              _tmpCat_id = _cursor.getString(_cursorIndexOfCatId);
            }
            _item.setCat_id(_tmpCat_id);
            final boolean _tmpIs_favorite;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsFavorite);
            _tmpIs_favorite = _tmp != 0;
            _item.setIs_favorite(_tmpIs_favorite);
            final boolean _tmpIs_recentally;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsRecentally);
            _tmpIs_recentally = _tmp_1 != 0;
            _item.setIs_recentally(_tmpIs_recentally);
            _item.setDownload_status(_cursor.getInt(_cursorIndexOfDownloadStatus));
            _item.setDownload_id(_cursor.getLong(_cursorIndexOfDownloadId));
            final boolean _tmpIsActive;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsActive);
            _tmpIsActive = _tmp_2 != 0;
            _item.setActive(_tmpIsActive);
            _item.setFavorite_timestamp(_cursor.getLong(_cursorIndexOfFavoriteTimestamp));
            _item.setDownload_timestamp(_cursor.getLong(_cursorIndexOfDownloadTimestamp));
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfAvailableIcons)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfAvailableIcons);
            }
            _item.setAvailableIcons(__iconsConverter.fromString(_tmp_3));
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, p0);
  }

  // Returns rows whose game_platform matches the given pattern, newest time_stamp first. The
  // filter is the same as in findByGamePlatform, with ordering added.
  @Override
  public Object getAllDownLoadedData(final String gamePlatform,
      Continuation<? super List<? extends MyGameModel>> p1) {
    // The WHERE filter runs before ORDER BY, so only matching rows are sorted. A null platform
    // yields an empty list.
    final String _sql = "SELECT * FROM MyGameModel WHERE game_platform LIKE ? ORDER BY time_stamp desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (gamePlatform == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, gamePlatform);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<? extends MyGameModel>>() {
      @Override
      public List<? extends MyGameModel> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
          final int _cursorIndexOfLivePlayURL = CursorUtil.getColumnIndexOrThrow(_cursor, "livePlayURL");
          final int _cursorIndexOfGameId = CursorUtil.getColumnIndexOrThrow(_cursor, "gameId");
          final int _cursorIndexOfVendorName = CursorUtil.getColumnIndexOrThrow(_cursor, "vendor_name");
          final int _cursorIndexOfGamePlatform = CursorUtil.getColumnIndexOrThrow(_cursor, "game_platform");
          final int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "package_name");
          final int _cursorIndexOfCategoryName = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryName");
          final int _cursorIndexOfBanner = CursorUtil.getColumnIndexOrThrow(_cursor, "banner");
          final int _cursorIndexOfTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "time_stamp");
          final int _cursorIndexOfLastPlayTime = CursorUtil.getColumnIndexOrThrow(_cursor, "last_play_time");
          final int _cursorIndexOfApkSize = CursorUtil.getColumnIndexOrThrow(_cursor, "apk_size");
          final int _cursorIndexOfCatId = CursorUtil.getColumnIndexOrThrow(_cursor, "cat_id");
          final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "is_favorite");
          final int _cursorIndexOfIsRecentally = CursorUtil.getColumnIndexOrThrow(_cursor, "is_recentally");
          final int _cursorIndexOfDownloadStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "download_status");
          final int _cursorIndexOfDownloadId = CursorUtil.getColumnIndexOrThrow(_cursor, "download_id");
          final int _cursorIndexOfIsActive = CursorUtil.getColumnIndexOrThrow(_cursor, "isActive");
          final int _cursorIndexOfFavoriteTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "favorite_timestamp");
          final int _cursorIndexOfDownloadTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "download_timestamp");
          final int _cursorIndexOfAvailableIcons = CursorUtil.getColumnIndexOrThrow(_cursor, "available_icon_sizes");
          final List<MyGameModel> _result = new ArrayList<MyGameModel>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final MyGameModel _item;
            _item = new MyGameModel();
            _item.id = _cursor.getInt(_cursorIndexOfId);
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
            _item.setGameId(_cursor.getInt(_cursorIndexOfGameId));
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
            final String _tmpPackage_name;
            if (_cursor.isNull(_cursorIndexOfPackageName)) {
              _tmpPackage_name = null;
            } else {
              _tmpPackage_name = _cursor.getString(_cursorIndexOfPackageName);
            }
            _item.setPackage_name(_tmpPackage_name);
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
            _item.setTime_stamp(_cursor.getLong(_cursorIndexOfTimeStamp));
            final String _tmpLast_play_time;
            if (_cursor.isNull(_cursorIndexOfLastPlayTime)) {
              _tmpLast_play_time = null;
            } else {
              _tmpLast_play_time = _cursor.getString(_cursorIndexOfLastPlayTime);
            }
            _item.setLast_play_time(_tmpLast_play_time);
            final String _tmpApk_size;
            if (_cursor.isNull(_cursorIndexOfApkSize)) {
              _tmpApk_size = null;
            } else {
              _tmpApk_size = _cursor.getString(_cursorIndexOfApkSize);
            }
            _item.setApk_size(_tmpApk_size);
            final String _tmpCat_id;
            if (_cursor.isNull(_cursorIndexOfCatId)) {
              _tmpCat_id = null;
            } else {
              _tmpCat_id = _cursor.getString(_cursorIndexOfCatId);
            }
            _item.setCat_id(_tmpCat_id);
            final boolean _tmpIs_favorite;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsFavorite);
            _tmpIs_favorite = _tmp != 0;
            _item.setIs_favorite(_tmpIs_favorite);
            final boolean _tmpIs_recentally;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsRecentally);
            _tmpIs_recentally = _tmp_1 != 0;
            _item.setIs_recentally(_tmpIs_recentally);
            _item.setDownload_status(_cursor.getInt(_cursorIndexOfDownloadStatus));
            _item.setDownload_id(_cursor.getLong(_cursorIndexOfDownloadId));
            final boolean _tmpIsActive;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsActive);
            _tmpIsActive = _tmp_2 != 0;
            _item.setActive(_tmpIsActive);
            _item.setFavorite_timestamp(_cursor.getLong(_cursorIndexOfFavoriteTimestamp));
            _item.setDownload_timestamp(_cursor.getLong(_cursorIndexOfDownloadTimestamp));
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfAvailableIcons)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfAvailableIcons);
            }
            _item.setAvailableIcons(__iconsConverter.fromString(_tmp_3));
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, p1);
  }

  // Returns rows whose is_recentally flag equals the argument, newest time_stamp first. Passing
  // false lists the rows not marked recent.
  @Override
  public Object getAllRecentallyData(final boolean is_recentally,
      Continuation<? super List<? extends MyGameModel>> p1) {
    final String _sql = "SELECT * FROM MyGameModel WHERE is_recentally = ? ORDER BY time_stamp desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    final int _tmp;
    // The boolean is converted to 1 or 0 to match how the insert and update store the flag. Rows
    // with any other stored value match neither true nor false.
    _tmp = is_recentally ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<? extends MyGameModel>>() {
      @Override
      public List<? extends MyGameModel> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
          final int _cursorIndexOfLivePlayURL = CursorUtil.getColumnIndexOrThrow(_cursor, "livePlayURL");
          final int _cursorIndexOfGameId = CursorUtil.getColumnIndexOrThrow(_cursor, "gameId");
          final int _cursorIndexOfVendorName = CursorUtil.getColumnIndexOrThrow(_cursor, "vendor_name");
          final int _cursorIndexOfGamePlatform = CursorUtil.getColumnIndexOrThrow(_cursor, "game_platform");
          final int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "package_name");
          final int _cursorIndexOfCategoryName = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryName");
          final int _cursorIndexOfBanner = CursorUtil.getColumnIndexOrThrow(_cursor, "banner");
          final int _cursorIndexOfTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "time_stamp");
          final int _cursorIndexOfLastPlayTime = CursorUtil.getColumnIndexOrThrow(_cursor, "last_play_time");
          final int _cursorIndexOfApkSize = CursorUtil.getColumnIndexOrThrow(_cursor, "apk_size");
          final int _cursorIndexOfCatId = CursorUtil.getColumnIndexOrThrow(_cursor, "cat_id");
          final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "is_favorite");
          final int _cursorIndexOfIsRecentally = CursorUtil.getColumnIndexOrThrow(_cursor, "is_recentally");
          final int _cursorIndexOfDownloadStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "download_status");
          final int _cursorIndexOfDownloadId = CursorUtil.getColumnIndexOrThrow(_cursor, "download_id");
          final int _cursorIndexOfIsActive = CursorUtil.getColumnIndexOrThrow(_cursor, "isActive");
          final int _cursorIndexOfFavoriteTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "favorite_timestamp");
          final int _cursorIndexOfDownloadTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "download_timestamp");
          final int _cursorIndexOfAvailableIcons = CursorUtil.getColumnIndexOrThrow(_cursor, "available_icon_sizes");
          final List<MyGameModel> _result = new ArrayList<MyGameModel>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final MyGameModel _item;
            _item = new MyGameModel();
            _item.id = _cursor.getInt(_cursorIndexOfId);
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
            _item.setGameId(_cursor.getInt(_cursorIndexOfGameId));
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
            final String _tmpPackage_name;
            if (_cursor.isNull(_cursorIndexOfPackageName)) {
              _tmpPackage_name = null;
            } else {
              _tmpPackage_name = _cursor.getString(_cursorIndexOfPackageName);
            }
            _item.setPackage_name(_tmpPackage_name);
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
            _item.setTime_stamp(_cursor.getLong(_cursorIndexOfTimeStamp));
            final String _tmpLast_play_time;
            if (_cursor.isNull(_cursorIndexOfLastPlayTime)) {
              _tmpLast_play_time = null;
            } else {
              _tmpLast_play_time = _cursor.getString(_cursorIndexOfLastPlayTime);
            }
            _item.setLast_play_time(_tmpLast_play_time);
            final String _tmpApk_size;
            if (_cursor.isNull(_cursorIndexOfApkSize)) {
              _tmpApk_size = null;
            } else {
              _tmpApk_size = _cursor.getString(_cursorIndexOfApkSize);
            }
            _item.setApk_size(_tmpApk_size);
            final String _tmpCat_id;
            if (_cursor.isNull(_cursorIndexOfCatId)) {
              _tmpCat_id = null;
            } else {
              _tmpCat_id = _cursor.getString(_cursorIndexOfCatId);
            }
            _item.setCat_id(_tmpCat_id);
            final boolean _tmpIs_favorite;
            // The mapping body is the same as in the other list reads. Only the temporary names
            // shift by one, because _tmp already holds the bound flag earlier in the method.
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsFavorite);
            _tmpIs_favorite = _tmp_1 != 0;
            _item.setIs_favorite(_tmpIs_favorite);
            final boolean _tmpIs_recentally;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsRecentally);
            _tmpIs_recentally = _tmp_2 != 0;
            _item.setIs_recentally(_tmpIs_recentally);
            _item.setDownload_status(_cursor.getInt(_cursorIndexOfDownloadStatus));
            _item.setDownload_id(_cursor.getLong(_cursorIndexOfDownloadId));
            final boolean _tmpIsActive;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsActive);
            _tmpIsActive = _tmp_3 != 0;
            _item.setActive(_tmpIsActive);
            _item.setFavorite_timestamp(_cursor.getLong(_cursorIndexOfFavoriteTimestamp));
            _item.setDownload_timestamp(_cursor.getLong(_cursorIndexOfDownloadTimestamp));
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfAvailableIcons)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfAvailableIcons);
            }
            _item.setAvailableIcons(__iconsConverter.fromString(_tmp_4));
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, p1);
  }

  // Returns rows whose is_favorite flag equals the argument, newest time_stamp first.
  @Override
  public Object getAllfavoriteData(final boolean isFavorite,
      Continuation<? super List<? extends MyGameModel>> p1) {
    final String _sql = "SELECT * FROM MyGameModel WHERE is_favorite = ? ORDER BY time_stamp desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    final int _tmp;
    // As with the recent filter, true binds 1 and false binds 0, so the equality in the SQL
    // matches the flag values written by this class.
    _tmp = isFavorite ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<? extends MyGameModel>>() {
      @Override
      public List<? extends MyGameModel> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
          final int _cursorIndexOfLivePlayURL = CursorUtil.getColumnIndexOrThrow(_cursor, "livePlayURL");
          final int _cursorIndexOfGameId = CursorUtil.getColumnIndexOrThrow(_cursor, "gameId");
          final int _cursorIndexOfVendorName = CursorUtil.getColumnIndexOrThrow(_cursor, "vendor_name");
          final int _cursorIndexOfGamePlatform = CursorUtil.getColumnIndexOrThrow(_cursor, "game_platform");
          final int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "package_name");
          final int _cursorIndexOfCategoryName = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryName");
          final int _cursorIndexOfBanner = CursorUtil.getColumnIndexOrThrow(_cursor, "banner");
          final int _cursorIndexOfTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "time_stamp");
          final int _cursorIndexOfLastPlayTime = CursorUtil.getColumnIndexOrThrow(_cursor, "last_play_time");
          final int _cursorIndexOfApkSize = CursorUtil.getColumnIndexOrThrow(_cursor, "apk_size");
          final int _cursorIndexOfCatId = CursorUtil.getColumnIndexOrThrow(_cursor, "cat_id");
          final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "is_favorite");
          final int _cursorIndexOfIsRecentally = CursorUtil.getColumnIndexOrThrow(_cursor, "is_recentally");
          final int _cursorIndexOfDownloadStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "download_status");
          final int _cursorIndexOfDownloadId = CursorUtil.getColumnIndexOrThrow(_cursor, "download_id");
          final int _cursorIndexOfIsActive = CursorUtil.getColumnIndexOrThrow(_cursor, "isActive");
          final int _cursorIndexOfFavoriteTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "favorite_timestamp");
          final int _cursorIndexOfDownloadTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "download_timestamp");
          final int _cursorIndexOfAvailableIcons = CursorUtil.getColumnIndexOrThrow(_cursor, "available_icon_sizes");
          final List<MyGameModel> _result = new ArrayList<MyGameModel>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final MyGameModel _item;
            _item = new MyGameModel();
            _item.id = _cursor.getInt(_cursorIndexOfId);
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
            _item.setGameId(_cursor.getInt(_cursorIndexOfGameId));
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
            final String _tmpPackage_name;
            if (_cursor.isNull(_cursorIndexOfPackageName)) {
              _tmpPackage_name = null;
            } else {
              _tmpPackage_name = _cursor.getString(_cursorIndexOfPackageName);
            }
            _item.setPackage_name(_tmpPackage_name);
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
            _item.setTime_stamp(_cursor.getLong(_cursorIndexOfTimeStamp));
            final String _tmpLast_play_time;
            if (_cursor.isNull(_cursorIndexOfLastPlayTime)) {
              _tmpLast_play_time = null;
            } else {
              _tmpLast_play_time = _cursor.getString(_cursorIndexOfLastPlayTime);
            }
            _item.setLast_play_time(_tmpLast_play_time);
            final String _tmpApk_size;
            if (_cursor.isNull(_cursorIndexOfApkSize)) {
              _tmpApk_size = null;
            } else {
              _tmpApk_size = _cursor.getString(_cursorIndexOfApkSize);
            }
            _item.setApk_size(_tmpApk_size);
            final String _tmpCat_id;
            if (_cursor.isNull(_cursorIndexOfCatId)) {
              _tmpCat_id = null;
            } else {
              _tmpCat_id = _cursor.getString(_cursorIndexOfCatId);
            }
            _item.setCat_id(_tmpCat_id);
            final boolean _tmpIs_favorite;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsFavorite);
            _tmpIs_favorite = _tmp_1 != 0;
            _item.setIs_favorite(_tmpIs_favorite);
            final boolean _tmpIs_recentally;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsRecentally);
            _tmpIs_recentally = _tmp_2 != 0;
            _item.setIs_recentally(_tmpIs_recentally);
            _item.setDownload_status(_cursor.getInt(_cursorIndexOfDownloadStatus));
            _item.setDownload_id(_cursor.getLong(_cursorIndexOfDownloadId));
            final boolean _tmpIsActive;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsActive);
            _tmpIsActive = _tmp_3 != 0;
            _item.setActive(_tmpIsActive);
            _item.setFavorite_timestamp(_cursor.getLong(_cursorIndexOfFavoriteTimestamp));
            _item.setDownload_timestamp(_cursor.getLong(_cursorIndexOfDownloadTimestamp));
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfAvailableIcons)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfAvailableIcons);
            }
            _item.setAvailableIcons(__iconsConverter.fromString(_tmp_4));
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, p1);
  }

  // Returns the largest id in the table, or null when the table is empty.
  @Override
  public Object getMaxId(Continuation<? super Integer> p0) {
    // MAX over an empty table still returns one row, whose single value is NULL. That row is why
    // the null check below is needed.
    final String _sql = "SELECT MAX(id) from MyGameModel";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          // The result has one unnamed column, so it is read by position 0 instead of by name.
          if(_cursor.moveToFirst()) {
            final Integer _tmp;
            // A NULL maximum becomes a null Integer, so an empty table resumes the caller with
            // null rather than 0.
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(0);
            }
            _result = _tmp;
          } else {
            // This branch covers a cursor with no rows at all, which also yields null.
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, p0);
  }

  // Returns rows whose name contains the given text anywhere, in no fixed order.
  @Override
  public Object getSearchData(final String name,
      Continuation<? super List<? extends MyGameModel>> p1) {
    // The argument is wrapped in % on both sides, so "ace" matches "Race" and "ACE Run". Wildcards
    // inside the argument still act as wildcards, and an empty string matches every non-null name.
    final String _sql = "SELECT * FROM MyGameModel WHERE name LIKE '%' || ? || '%'";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null name makes the concatenated pattern NULL. LIKE NULL is never true, so the result is
    // an empty list.
    if (name == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, name);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<? extends MyGameModel>>() {
      @Override
      public List<? extends MyGameModel> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
          final int _cursorIndexOfLivePlayURL = CursorUtil.getColumnIndexOrThrow(_cursor, "livePlayURL");
          final int _cursorIndexOfGameId = CursorUtil.getColumnIndexOrThrow(_cursor, "gameId");
          final int _cursorIndexOfVendorName = CursorUtil.getColumnIndexOrThrow(_cursor, "vendor_name");
          final int _cursorIndexOfGamePlatform = CursorUtil.getColumnIndexOrThrow(_cursor, "game_platform");
          final int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "package_name");
          final int _cursorIndexOfCategoryName = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryName");
          final int _cursorIndexOfBanner = CursorUtil.getColumnIndexOrThrow(_cursor, "banner");
          final int _cursorIndexOfTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "time_stamp");
          final int _cursorIndexOfLastPlayTime = CursorUtil.getColumnIndexOrThrow(_cursor, "last_play_time");
          final int _cursorIndexOfApkSize = CursorUtil.getColumnIndexOrThrow(_cursor, "apk_size");
          final int _cursorIndexOfCatId = CursorUtil.getColumnIndexOrThrow(_cursor, "cat_id");
          final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "is_favorite");
          final int _cursorIndexOfIsRecentally = CursorUtil.getColumnIndexOrThrow(_cursor, "is_recentally");
          final int _cursorIndexOfDownloadStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "download_status");
          final int _cursorIndexOfDownloadId = CursorUtil.getColumnIndexOrThrow(_cursor, "download_id");
          final int _cursorIndexOfIsActive = CursorUtil.getColumnIndexOrThrow(_cursor, "isActive");
          final int _cursorIndexOfFavoriteTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "favorite_timestamp");
          final int _cursorIndexOfDownloadTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "download_timestamp");
          final int _cursorIndexOfAvailableIcons = CursorUtil.getColumnIndexOrThrow(_cursor, "available_icon_sizes");
          final List<MyGameModel> _result = new ArrayList<MyGameModel>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final MyGameModel _item;
            _item = new MyGameModel();
            _item.id = _cursor.getInt(_cursorIndexOfId);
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
            _item.setGameId(_cursor.getInt(_cursorIndexOfGameId));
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
            final String _tmpPackage_name;
            if (_cursor.isNull(_cursorIndexOfPackageName)) {
              _tmpPackage_name = null;
            } else {
              _tmpPackage_name = _cursor.getString(_cursorIndexOfPackageName);
            }
            _item.setPackage_name(_tmpPackage_name);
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
            _item.setTime_stamp(_cursor.getLong(_cursorIndexOfTimeStamp));
            final String _tmpLast_play_time;
            if (_cursor.isNull(_cursorIndexOfLastPlayTime)) {
              _tmpLast_play_time = null;
            } else {
              _tmpLast_play_time = _cursor.getString(_cursorIndexOfLastPlayTime);
            }
            _item.setLast_play_time(_tmpLast_play_time);
            final String _tmpApk_size;
            if (_cursor.isNull(_cursorIndexOfApkSize)) {
              _tmpApk_size = null;
            } else {
              _tmpApk_size = _cursor.getString(_cursorIndexOfApkSize);
            }
            _item.setApk_size(_tmpApk_size);
            final String _tmpCat_id;
            if (_cursor.isNull(_cursorIndexOfCatId)) {
              _tmpCat_id = null;
            } else {
              _tmpCat_id = _cursor.getString(_cursorIndexOfCatId);
            }
            _item.setCat_id(_tmpCat_id);
            final boolean _tmpIs_favorite;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsFavorite);
            _tmpIs_favorite = _tmp != 0;
            _item.setIs_favorite(_tmpIs_favorite);
            final boolean _tmpIs_recentally;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsRecentally);
            _tmpIs_recentally = _tmp_1 != 0;
            _item.setIs_recentally(_tmpIs_recentally);
            _item.setDownload_status(_cursor.getInt(_cursorIndexOfDownloadStatus));
            _item.setDownload_id(_cursor.getLong(_cursorIndexOfDownloadId));
            final boolean _tmpIsActive;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsActive);
            _tmpIsActive = _tmp_2 != 0;
            _item.setActive(_tmpIsActive);
            _item.setFavorite_timestamp(_cursor.getLong(_cursorIndexOfFavoriteTimestamp));
            _item.setDownload_timestamp(_cursor.getLong(_cursorIndexOfDownloadTimestamp));
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfAvailableIcons)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfAvailableIcons);
            }
            _item.setAvailableIcons(__iconsConverter.fromString(_tmp_3));
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, p1);
  }

  // Inserts every model in the array inside one transaction. A row that breaks a constraint is
  // skipped because of INSERT OR IGNORE, so it neither fails the call nor undoes the other rows.
  @Override
  public Object insertAll(final MyGameModel[] myGameModels, Continuation<? super Unit> p1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // The adapter runs its insert statement once per array element, in array order. An empty
          // array inserts nothing and still commits.
          __insertionAdapterOfMyGameModel.insert(myGameModels);
          // Reached only if no insert threw. An exception, for example from the icon converter,
          // skips this line, so endTransaction rolls back the rows already inserted in this call.
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, p1);
  }

  // Overwrites every column of the row with the model's id. No row with that id means no change. A
  // constraint error aborts and rolls back the transaction.
  @Override
  public Object update(final MyGameModel favouriteIdsModel, Continuation<? super Unit> p1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // handle returns the number of rows changed, either 0 or 1 for a key match. It is
          // ignored, so callers cannot tell a missing row from a successful update.
          __updateAdapterOfMyGameModel.handle(favouriteIdsModel);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, p1);
  }

  // Sets download_status and download_id on every row whose package_name equals PackageName.
  @Override
  public Object updateByPkgName(final int DownloadStatus, final long DownloadId,
      final String PackageName, Continuation<? super Unit> p3) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateByPkgName.acquire();
        int _argIndex = 1;
        // Binding order follows the SQL: status at 1, id at 2, package name at 3. Changing the
        // SQL's column order would require changing these indices too.
        _stmt.bindLong(_argIndex, DownloadStatus);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, DownloadId);
        _argIndex = 3;
        // A null package name binds NULL. The = comparison with NULL is never true, so no row
        // changes.
        if (PackageName == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, PackageName);
        }
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfUpdateByPkgName.release(_stmt);
        }
      }
    }, p3);
  }

  // Writes a new download_timestamp on every row with the given gameId. If none match, nothing
  // changes.
  @Override
  public Object updateDownloadTimeByGameId(final long download_timestamp, final int GameId,
      Continuation<? super Unit> p2) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The statement is borrowed first and filled (timestamp at 1, gameId at 2) before the
        // transaction opens. It is handed back after endTransaction in the finally block.
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateDownloadTimeByGameId.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, download_timestamp);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, GameId);
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfUpdateDownloadTimeByGameId.release(_stmt);
        }
      }
    }, p2);
  }

  // Sets or clears the favorite flag on every row with the given gameId. It does not touch
  // favorite_timestamp, which updateFavoriteTimeByGameId writes separately.
  @Override
  public Object updateFavByGameId(final boolean isFav, final int gameId,
      Continuation<? super Unit> p2) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateFavByGameId.acquire();
        int _argIndex = 1;
        final int _tmp;
        // The flag becomes 1 or 0, the same values that getAllfavoriteData compares against.
        _tmp = isFav ? 1 : 0;
        _stmt.bindLong(_argIndex, _tmp);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, gameId);
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfUpdateFavByGameId.release(_stmt);
        }
      }
    }, p2);
  }

  // Writes a new favorite_timestamp on every row with the given gameId. It is separate from the
  // favorite flag, so callers that change both make two calls, each in its own transaction.
  @Override
  public Object updateFavoriteTimeByGameId(final long favorite_timestamp, final int GameId,
      Continuation<? super Unit> p2) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateFavoriteTimeByGameId.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, favorite_timestamp);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, GameId);
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfUpdateFavoriteTimeByGameId.release(_stmt);
        }
      }
    }, p2);
  }

  // Writes last_play_time as text on every row with the given gameId.
  @Override
  public Object updateLastPlayTimeByGameId(final String last_play_time, final int GameId,
      Continuation<? super Unit> p2) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateLastPlayTimeByGameId.acquire();
        int _argIndex = 1;
        // A null argument binds NULL, which clears the stored play time on the matching rows.
        if (last_play_time == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, last_play_time);
        }
        _argIndex = 2;
        _stmt.bindLong(_argIndex, GameId);
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfUpdateLastPlayTimeByGameId.release(_stmt);
        }
      }
    }, p2);
  }

  // Updates the recent flag and time_stamp of every row with the given gameId in one statement.
  @Override
  public Object updateRecentPlayedGameById(final boolean is_recentally, final int gameId,
      final long time_stamp, Continuation<? super Unit> p3) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateRecentPlayedGameById.acquire();
        int _argIndex = 1;
        final int _tmp;
        _tmp = is_recentally ? 1 : 0;
        // Positions follow the SQL rather than the parameter list: flag at 1, time_stamp at 2,
        // gameId at 3. For example, a call with (true, 7, 500) binds 1, 500, 7.
        _stmt.bindLong(_argIndex, _tmp);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, time_stamp);
        _argIndex = 3;
        _stmt.bindLong(_argIndex, gameId);
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfUpdateRecentPlayedGameById.release(_stmt);
        }
      }
    }, p3);
  }

  // Writes a new time_stamp on every row with the given gameId. That changes where those rows
  // appear in the lists sorted by time_stamp.
  @Override
  public Object updateTimeStampGameId(final long time_stamp, final int GameId,
      Continuation<? super Unit> p2) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateTimeStampGameId.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, time_stamp);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, GameId);
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfUpdateTimeStampGameId.release(_stmt);
        }
      }
    }, p2);
  }

  // Reports no type converters that must be supplied from outside. The IconsConverter used here is
  // created directly with new in the field initializer.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
