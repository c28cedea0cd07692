/*
 * Stores home-page elements grouped by tid and serves them back in pages. insertHomePageList
 * writes a batch in one transaction, observeHomePageItemsPaginated returns a PagingSource over one
 * tid ordered by elementOrder, and deleteAll clears one tid. Because the PagingSource watches the
 * HomePageLocalModel table, a later insert or delete invalidates it and the pager loads a new one.
 */
package com.galsavik.jiogamestv.models.db.dao;

import android.database.Cursor;
import android.os.CancellationSignal;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.paging.PagingSource;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.paging.LimitOffsetPagingSource;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.galsavik.jiogamestv.models.db.HomePageLocalModel;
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
 * Room data access for the paged home-page elements, written out as Room 2.6.1 generates it for HomePageLocalDao.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class HomePageLocalDao_Impl implements HomePageLocalDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<HomePageLocalModel> __insertionAdapterOfHomePageLocalModel;
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public HomePageLocalDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfHomePageLocalModel = new EntityInsertionAdapter<HomePageLocalModel>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // With OR REPLACE, a row that clashes on its key is removed and replaced by the new one
        // instead of failing. nullif turns a tableId of 0 into NULL, so SQLite gives the row a new
        // key. For example, inserting tableId 5 twice leaves one row 5 holding the second call's
        // values.
        return "INSERT OR REPLACE INTO `HomePageLocalModel` (`tableId`,`elementId`,`tid`,`erefId`,`elementOrder`,`elementJson`,`expiryTime`,`userRecommendations`,`jgsData`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement stmt, @NonNull final HomePageLocalModel value) {
        stmt.bindLong(1, value.getTableId());
        // elementId and elementJson are bound with no null check, so both must be non-null
        // whenever a row is inserted.
        stmt.bindString(2, value.getElementId());
        stmt.bindLong(3, value.getTid());
        stmt.bindLong(4, value.getErefId());
        stmt.bindLong(5, value.getElementOrder());
        stmt.bindString(6, value.getElementJson());
        stmt.bindLong(7, value.getExpiryTime());
        // When absent, the two nullable text columns are bound as SQL NULL, because bindString
        // takes no null.
        if (value.getUserRecommendations() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getUserRecommendations());
        }
        if (value.getJgsData() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getJgsData());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Deletes only the rows of the given tid; rows with other tids stay.
        final String _query = "DELETE FROM HomePageLocalModel WHERE tid=?";
        return _query;
      }
    };
  }

  @Override
  public PagingSource<Integer, HomePageLocalModel> observeHomePageItemsPaginated(final int tid) {
    // Rows with the same elementOrder come back in no fixed order.
    final String _sql = "SELECT * FROM HomePageLocalModel WHERE tid=? ORDER BY elementOrder ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, tid);
    // LimitOffsetPagingSource runs this query one page at a time with LIMIT and OFFSET and watches
    // the named table, so any write to HomePageLocalModel invalidates the source and the pager
    // asks for a new one.
    return new LimitOffsetPagingSource<HomePageLocalModel>(_statement, __db, "HomePageLocalModel") {
      @Override
      @NonNull
      protected List<HomePageLocalModel> convertRows(@NonNull final Cursor cursor) {
        // Column indexes are looked up by name on each page's cursor, so the column order of
        // SELECT * does not matter.
        final int _cursorIndexOfTableId = CursorUtil.getColumnIndexOrThrow(cursor, "tableId");
        final int _cursorIndexOfElementId = CursorUtil.getColumnIndexOrThrow(cursor, "elementId");
        final int _cursorIndexOfTid = CursorUtil.getColumnIndexOrThrow(cursor, "tid");
        final int _cursorIndexOfErefId = CursorUtil.getColumnIndexOrThrow(cursor, "erefId");
        final int _cursorIndexOfElementOrder = CursorUtil.getColumnIndexOrThrow(cursor, "elementOrder");
        final int _cursorIndexOfElementJson = CursorUtil.getColumnIndexOrThrow(cursor, "elementJson");
        final int _cursorIndexOfExpiryTime = CursorUtil.getColumnIndexOrThrow(cursor, "expiryTime");
        final int _cursorIndexOfUserRecommendations = CursorUtil.getColumnIndexOrThrow(cursor, "userRecommendations");
        final int _cursorIndexOfJgsData = CursorUtil.getColumnIndexOrThrow(cursor, "jgsData");
        final List<HomePageLocalModel> _result = new ArrayList<HomePageLocalModel>(cursor.getCount());
        while (cursor.moveToNext()) {
          final HomePageLocalModel _item;
          final long _tmpTableId;
          _tmpTableId = cursor.getLong(_cursorIndexOfTableId);
          final String _tmpElementId;
          _tmpElementId = cursor.getString(_cursorIndexOfElementId);
          final int _tmpTid;
          _tmpTid = cursor.getInt(_cursorIndexOfTid);
          final int _tmpErefId;
          _tmpErefId = cursor.getInt(_cursorIndexOfErefId);
          final int _tmpElementOrder;
          _tmpElementOrder = cursor.getInt(_cursorIndexOfElementOrder);
          final String _tmpElementJson;
          _tmpElementJson = cursor.getString(_cursorIndexOfElementJson);
          final long _tmpExpiryTime;
          _tmpExpiryTime = cursor.getLong(_cursorIndexOfExpiryTime);
          final String _tmpUserRecommendations;
          // NULL in either nullable column stays null instead of becoming a string.
          if (cursor.isNull(_cursorIndexOfUserRecommendations)) {
            _tmpUserRecommendations = null;
          } else {
            _tmpUserRecommendations = cursor.getString(_cursorIndexOfUserRecommendations);
          }
          final String _tmpJgsData;
          if (cursor.isNull(_cursorIndexOfJgsData)) {
            _tmpJgsData = null;
          } else {
            _tmpJgsData = cursor.getString(_cursorIndexOfJgsData);
          }
          // The arguments follow the constructor's order; swapping two values of the same type,
          // such as tid and erefId, would still compile but mix up the fields.
          _item = new HomePageLocalModel(_tmpTableId,_tmpElementId,_tmpTid,_tmpErefId,_tmpElementOrder,_tmpElementJson,_tmpExpiryTime,_tmpUserRecommendations,_tmpJgsData);
          _result.add(_item);
        }
        return _result;
      }
    };
  }

  @Override
  public Object insertHomePageList(final List<HomePageLocalModel> homePageItems, final Continuation<? super Unit> $completion) {
    // Runs in one transaction: a failing row rolls back the whole list, and an empty list commits
    // with no change.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfHomePageLocalModel.insert(homePageItems);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteAll(final int tid, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // Acquired for each call and released in the outer finally, so the shared statement
        // returns to reuse even if the delete fails.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, tid);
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

  // The list is empty because every column is a number or text and needs no type converter.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
