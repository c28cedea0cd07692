/*
 * Stores analytics events in STBEventsAnalytics; each row holds seven text fields, starting with
 * sessionId. insertAll stores a batch in one transaction, and getAll reads every row back as a
 * list. delete removes one model's row, and deleteAll clears the table. Writes run as transaction
 * work through CoroutinesRoom.execute, and getAll uses a pooled query with a CancellationSignal.
 * The deletion adapter matches on sessionId, so that column identifies a row.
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
import com.galsavik.jiogamestv.models.db.STBEventsAnalytics;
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
 * Room data access for STBEventsAnalytics rows, written out as Room 2.6.1 generates it for STBEventsAnalyticsDao.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class STBEventsAnalyticsDao_Impl implements STBEventsAnalyticsDao {
  private final RoomDatabase __db;

  private final EntityDeletionOrUpdateAdapter<STBEventsAnalytics> __deletionAdapterOfSTBEventsAnalytics;
  private final EntityInsertionAdapter<STBEventsAnalytics> __insertionAdapterOfSTBEventsAnalytics;
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public STBEventsAnalyticsDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__deletionAdapterOfSTBEventsAnalytics = new EntityDeletionOrUpdateAdapter<STBEventsAnalytics>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // A row is chosen by sessionId alone; the other six fields of the model passed to delete
        // play no part.
        return "DELETE FROM `STBEventsAnalytics` WHERE `sessionId` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement stmt, @NonNull final STBEventsAnalytics value) {
        stmt.bindString(1, value.getSessionId());
      }
    };
    this.__insertionAdapterOfSTBEventsAnalytics = new EntityInsertionAdapter<STBEventsAnalytics>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // There is no nullif here: sessionId is supplied as text. Under OR ABORT, inserting a
        // sessionId already stored as a key throws, and the surrounding transaction rolls back the
        // batch.
        return "INSERT OR ABORT INTO `STBEventsAnalytics` (`sessionId`,`cta`,`buttonId`,`gameid`,`ctaId`,`c1`,`slotId`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement stmt, @NonNull final STBEventsAnalytics value) {
        // All seven strings are bound with no null check, so each must be non-null when inserting.
        stmt.bindString(1, value.getSessionId());
        stmt.bindString(2, value.getCta());
        stmt.bindString(3, value.getButtonId());
        stmt.bindString(4, value.getGameid());
        stmt.bindString(5, value.getCtaId());
        stmt.bindString(6, value.getC1());
        stmt.bindString(7, value.getSlotId());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM STBEventsAnalytics";
        return _query;
      }
    };
  }

  // Inserts the whole array in one transaction; a single failing row undoes every row before it in
  // the same batch.
  @Override
  public Object insertAll(final STBEventsAnalytics[] mSTBEventsAnalytics, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfSTBEventsAnalytics.insert(mSTBEventsAnalytics);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Reads all rows with no ordering; an empty table yields an empty list, not null.
  @Override
  public Object getAll(final Continuation<? super List<STBEventsAnalytics>> $completion) {
    final String _sql = "SELECT * FROM STBEventsAnalytics";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<STBEventsAnalytics>>() {
      @Override
      @Nullable
      public List<STBEventsAnalytics> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfSessionId = CursorUtil.getColumnIndexOrThrow(_cursor, "sessionId");
          final int _cursorIndexOfCta = CursorUtil.getColumnIndexOrThrow(_cursor, "cta");
          final int _cursorIndexOfButtonId = CursorUtil.getColumnIndexOrThrow(_cursor, "buttonId");
          final int _cursorIndexOfGameid = CursorUtil.getColumnIndexOrThrow(_cursor, "gameid");
          final int _cursorIndexOfCtaId = CursorUtil.getColumnIndexOrThrow(_cursor, "ctaId");
          final int _cursorIndexOfC1 = CursorUtil.getColumnIndexOrThrow(_cursor, "c1");
          final int _cursorIndexOfSlotId = CursorUtil.getColumnIndexOrThrow(_cursor, "slotId");
          // Sized from the cursor's row count, then filled one row per moveToNext.
          final List<STBEventsAnalytics> _result = new ArrayList<STBEventsAnalytics>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final STBEventsAnalytics _item;
            final String _tmpSessionId;
            _tmpSessionId = _cursor.getString(_cursorIndexOfSessionId);
            final String _tmpCta;
            _tmpCta = _cursor.getString(_cursorIndexOfCta);
            final String _tmpButtonId;
            _tmpButtonId = _cursor.getString(_cursorIndexOfButtonId);
            final String _tmpGameid;
            _tmpGameid = _cursor.getString(_cursorIndexOfGameid);
            final String _tmpCtaId;
            _tmpCtaId = _cursor.getString(_cursorIndexOfCtaId);
            final String _tmpC1;
            _tmpC1 = _cursor.getString(_cursorIndexOfC1);
            final String _tmpSlotId;
            _tmpSlotId = _cursor.getString(_cursorIndexOfSlotId);
            // Constructor arguments follow the same column order used by the insert statement.
            _item = new STBEventsAnalytics(_tmpSessionId,_tmpCta,_tmpButtonId,_tmpGameid,_tmpCtaId,_tmpC1,_tmpSlotId);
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

  // Deletes the row whose sessionId matches the model's; a missing row means no change, and the
  // count is not reported.
  @Override
  public Object delete(final STBEventsAnalytics mSTBEventsAnalytics, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __deletionAdapterOfSTBEventsAnalytics.handle(mSTBEventsAnalytics);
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

  // No type converters are needed; all seven columns are plain strings.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
