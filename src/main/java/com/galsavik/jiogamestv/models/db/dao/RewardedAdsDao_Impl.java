/*
 * Records rewarded-ad entries in RewardedAdsModel. Each row holds reward_type, an id key, a
 * dayTimeStamp text, a numeric timestamp and a count. Inserts, updates and deletes run as
 * transaction work through CoroutinesRoom.execute, while getAll and getTodayData read lists
 * through a pooled query with a CancellationSignal. Single-row update and delete find the row by
 * id through adapters built in the constructor, and deleteAll clears the table through a shared
 * statement. Both reads return an empty list, not null, when nothing matches.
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
import com.galsavik.jiogamestv.models.db.RewardedAdsModel;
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
 * Room data access for RewardedAdsModel rows, written out as Room 2.6.1 generates it for RewardedAdsDao.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class RewardedAdsDao_Impl implements RewardedAdsDao {
  private final RoomDatabase __db;

  // Matches on id only, so no other field of the model passed in affects which row is deleted.
  private final EntityDeletionOrUpdateAdapter<RewardedAdsModel> __deletionAdapterOfRewardedAdsModel;
  private final EntityInsertionAdapter<RewardedAdsModel> __insertionAdapterOfRewardedAdsModel;
  private final EntityDeletionOrUpdateAdapter<RewardedAdsModel> __updateAdapterOfRewardedAdsModel;
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public RewardedAdsDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__deletionAdapterOfRewardedAdsModel = new EntityDeletionOrUpdateAdapter<RewardedAdsModel>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "DELETE FROM `RewardedAdsModel` WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement stmt, @NonNull final RewardedAdsModel value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__insertionAdapterOfRewardedAdsModel = new EntityInsertionAdapter<RewardedAdsModel>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Parameter 1 is reward_type, and nullif on parameter 2 turns an id of 0 into NULL so the
        // table assigns the key. With OR ABORT, a clashing id makes the statement throw.
        return "INSERT OR ABORT INTO `RewardedAdsModel` (`reward_type`,`id`,`dayTimeStamp`,`timestamp`,`count`) VALUES (?,nullif(?, 0),?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement stmt, @NonNull final RewardedAdsModel value) {
        // reward_type and dayTimeStamp are bound with no null check, so both must be non-null when
        // inserting; the update adapter below has the same rule.
        stmt.bindString(1, value.getReward_type());
        stmt.bindLong(2, value.getId());
        stmt.bindString(3, value.getDayTimeStamp());
        stmt.bindLong(4, value.getTimestamp());
        stmt.bindLong(5, value.getCount());
      }
    };
    this.__updateAdapterOfRewardedAdsModel = new EntityDeletionOrUpdateAdapter<RewardedAdsModel>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Parameters 1 to 5 set every column from the model, and parameter 6 picks the row by that
        // same id, so id never actually changes. A model whose id has no stored row updates
        // nothing and raises no error.
        return "UPDATE OR ABORT `RewardedAdsModel` SET `reward_type` = ?,`id` = ?,`dayTimeStamp` = ?,`timestamp` = ?,`count` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement stmt, @NonNull final RewardedAdsModel value) {
        stmt.bindString(1, value.getReward_type());
        stmt.bindLong(2, value.getId());
        stmt.bindString(3, value.getDayTimeStamp());
        stmt.bindLong(4, value.getTimestamp());
        stmt.bindLong(5, value.getCount());
        stmt.bindLong(6, value.getId());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM RewardedAdsModel";
        return _query;
      }
    };
  }

  // Inserts the whole array in one transaction; if any row aborts, rows inserted earlier from the
  // same array are rolled back too.
  @Override
  public Object insertAll(final RewardedAdsModel[] mRewardedAdsModel, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfRewardedAdsModel.insert(mRewardedAdsModel);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // handle runs the UPDATE for this one model. Its changed-row count is dropped, so updating a
  // model that is not stored finishes quietly.
  @Override
  public Object update(final RewardedAdsModel mRewardedAdsModel, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __updateAdapterOfRewardedAdsModel.handle(mRewardedAdsModel);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Reads every row with no ORDER BY, so the list comes in whatever order SQLite returns.
  @Override
  public Object getAll(final Continuation<? super List<RewardedAdsModel>> $completion) {
    final String _sql = "SELECT * FROM RewardedAdsModel";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<RewardedAdsModel>>() {
      @Override
      @Nullable
      public List<RewardedAdsModel> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfRewardType = CursorUtil.getColumnIndexOrThrow(_cursor, "reward_type");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfDayTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "dayTimeStamp");
          final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
          final int _cursorIndexOfCount = CursorUtil.getColumnIndexOrThrow(_cursor, "count");
          // Sized from getCount up front; an empty table gives an empty list because the loop
          // never runs.
          final List<RewardedAdsModel> _result = new ArrayList<RewardedAdsModel>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final RewardedAdsModel _item;
            final String _tmpRewardType;
            _tmpRewardType = _cursor.getString(_cursorIndexOfRewardType);
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpDayTimeStamp;
            _tmpDayTimeStamp = _cursor.getString(_cursorIndexOfDayTimeStamp);
            final long _tmpTimestamp;
            // timestamp is read as a long and count as an int, matching the bindLong calls used
            // when they were stored.
            _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
            final int _tmpCount;
            _tmpCount = _cursor.getInt(_cursorIndexOfCount);
            _item = new RewardedAdsModel(_tmpRewardType,_tmpId,_tmpDayTimeStamp,_tmpTimestamp,_tmpCount);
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

  // Returns rows whose dayTimeStamp matches date with LIKE. Without % or _, this acts as an
  // equality test that ignores ASCII case, while a pattern such as "abc%" returns every row whose
  // dayTimeStamp begins with "abc".
  @Override
  public Object getTodayData(final String date, final Continuation<? super List<RewardedAdsModel>> $completion) {
    final String _sql = "SELECT * FROM RewardedAdsModel WHERE dayTimeStamp LIKE ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Bound with bindString and no null branch, so date must be non-null.
    _statement.bindString(_argIndex, date);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<RewardedAdsModel>>() {
      @Override
      @Nullable
      public List<RewardedAdsModel> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfRewardType = CursorUtil.getColumnIndexOrThrow(_cursor, "reward_type");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfDayTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "dayTimeStamp");
          final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
          final int _cursorIndexOfCount = CursorUtil.getColumnIndexOrThrow(_cursor, "count");
          final List<RewardedAdsModel> _result = new ArrayList<RewardedAdsModel>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final RewardedAdsModel _item;
            final String _tmpRewardType;
            _tmpRewardType = _cursor.getString(_cursorIndexOfRewardType);
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpDayTimeStamp;
            _tmpDayTimeStamp = _cursor.getString(_cursorIndexOfDayTimeStamp);
            final long _tmpTimestamp;
            _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
            final int _tmpCount;
            _tmpCount = _cursor.getInt(_cursorIndexOfCount);
            _item = new RewardedAdsModel(_tmpRewardType,_tmpId,_tmpDayTimeStamp,_tmpTimestamp,_tmpCount);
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

  // Removes the row with the model's id inside a transaction; if no row has that id, nothing
  // changes and no error is raised.
  @Override
  public Object delete(final RewardedAdsModel mRewardedAdsModel, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __deletionAdapterOfRewardedAdsModel.handle(mRewardedAdsModel);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Clears every row through the shared statement, which is released in the outer finally even if
  // the delete throws.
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

  // No type converters are needed; every column is a plain string or number.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
