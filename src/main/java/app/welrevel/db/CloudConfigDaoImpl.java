/*
 * Implements the config DAO against Room's WelreVelConfigModel table, running each call through
 * CoroutinesRoom so callers suspend while Room does the database work on its own executors. insert
 * writes a whole array in one transaction, deleteAll clears the table in another, and getAll reads
 * every row into WelreVelConfig objects. The insert and delete statements are set up once in the
 * constructor and reused on each call. Every method takes a continuation and returns Object,
 * following the Kotlin suspend calling convention.
 */
package app.welrevel.db;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * A class to implement sql calls using Room library
 */

@SuppressWarnings("unchecked")
public final class CloudConfigDaoImpl implements WelreVelConfigDao {
  /**
   * Shared by all statements and transactions below.
   */
  private final RoomDatabase __db;

  /**
   * Insert helper bound to the INSERT statement below, reused by every insert call.
   */
  private final EntityInsertionAdapter<WelreVelConfig> __insertionAdapterOfWelreVelConfig;

  /**
   * DELETE statement shared across calls: acquire hands out the compiled statement and release
   * returns it.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public CloudConfigDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfWelreVelConfig = new EntityInsertionAdapter<WelreVelConfig>(__db) {
      @Override
      public String createQuery() {
        // nullif turns an id of 0 into NULL, so 0 is never written as an id. OR ABORT makes a
        // clashing id fail the statement and throw.
        return "INSERT OR ABORT INTO `WelreVelConfigModel` (`id`,`data`,`lastsynctime`) VALUES (nullif(?, 0),?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, WelreVelConfig value) {
        // Parameter indexes follow the column list: 1 is id, 2 is data, 3 is lastsynctime. Only
        // data may be NULL.
        stmt.bindLong(1, value.getId());
        if (value.getData() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getData());
        }
        stmt.bindLong(3, value.getLastSyncTime());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM WelreVelConfigModel";
        return _query;
      }
    };
  }

  @Override
  public Object insert(final WelreVelConfig[] welreVelConfigs,
      Continuation<? super Unit> continuation) {
    // true selects Room's transaction executor for this write.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The whole array goes in one transaction. If any row throws, setTransactionSuccessful is
        // skipped and endTransaction rolls back every row of this call.
        __db.beginTransaction();
        try {
          __insertionAdapterOfWelreVelConfig.insert(welreVelConfigs);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object deleteAll(Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Acquired before the transaction and released in finally after it ends, so the statement
        // goes back to the pool even when the delete throws.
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

  @Override
  public Object getAll(Continuation<? super List<WelreVelConfig>> continuation) {
    final String _sql = "SELECT * FROM WelreVelConfigModel";
    // The query has no parameters, which is why the count is 0.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The signal lets Room cancel the read if the calling coroutine is cancelled.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<WelreVelConfig>>() {
      @Override
      public List<WelreVelConfig> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are found by name, so SELECT * still maps correctly if the column order
          // changes; a missing column throws.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfData = CursorUtil.getColumnIndexOrThrow(_cursor, "data");
          final int _cursorIndexOfLastSyncTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastsynctime");
          // Sized to the row count up front. An empty table returns an empty list, not null.
          final List<WelreVelConfig> _result = new ArrayList<WelreVelConfig>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final WelreVelConfig _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpData;
            // data is nullable and read as null when the column holds NULL; id and lastsynctime
            // are read as primitives.
            if (_cursor.isNull(_cursorIndexOfData)) {
              _tmpData = null;
            } else {
              _tmpData = _cursor.getString(_cursorIndexOfData);
            }
            final long _tmpLastSyncTime;
            _tmpLastSyncTime = _cursor.getLong(_cursorIndexOfLastSyncTime);
            _item = new WelreVelConfig(_tmpId,_tmpData,_tmpLastSyncTime);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closing the cursor and releasing the query in finally frees both even when mapping a
          // row throws.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  /**
   * Room asks for this list; it is empty because every column maps directly to int, String or
   * long.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
