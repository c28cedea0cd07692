/*
 * Stores and reads click-analytics rows in the STBEventsAnalytics table of a Room database, and
 * exposes each operation as a suspend-style call that takes a Continuation and returns Object.
 * Writes go through a reusable insertion adapter or one of four shared prepared statements. Each
 * is acquired, bound, run inside an explicit transaction and released in a finally block. Reads
 * build a pooled RoomSQLiteQuery on the calling thread, then on Room's executor walk a cursor and
 * copy all eighteen columns into ButtonClick objects. Every method works on the one RoomDatabase
 * given to the constructor, and the statement wrappers are created once per instance and reused
 * across calls.
 */
package app.analytics.dao;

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

import app.analytics.session.ButtonClick;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Every public method hands its work to CoroutinesRoom.execute, so the database work runs on
 * Room's executors rather than the caller's thread. Following the Kotlin suspend convention, the
 * returned Object is either the finished result or the coroutine-suspended marker.
 */
public final class AnalyticsDaoImpl implements StbEventsAnalyticsDao {
  /**
   * Database that all statements, queries and transactions in this class are bound to;
   * CoroutinesRoom.execute also takes its executors from it.
   */
  private final RoomDatabase __db;

  /**
   * Holds the INSERT text and the per-entity binding logic, and is reused by every insert call so
   * the SQL is prepared once rather than per row.
   */
  private final EntityInsertionAdapter<ButtonClick> __insertionAdapterOfButtonClick;

  /**
   * Reusable DELETE statement; acquire hands out the cached compiled statement only when no other
   * caller holds it, so each use must be paired with release.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteBySessionId;

  /**
   * Reusable UPDATE of the dms column, used only by updateDms.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateDms;

  /**
   * Reusable UPDATE of the rca column, used only by updateRca.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateRca;

  /**
   * Reusable UPDATE of the c1 column, used only by updateC1.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateC1;

  /**
   * Only builds the statement wrappers. Each createQuery just supplies SQL text that is compiled
   * against __db when the statement is first used, so constructing this object does no database
   * I/O.
   */
  public AnalyticsDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    // Anonymous adapter: createQuery gives the SQL and bind maps one ButtonClick onto its eighteen
    // placeholders.
    this.__insertionAdapterOfButtonClick = new EntityInsertionAdapter<ButtonClick>(__db) {
      @Override
      public String createQuery() {
        // The column order here fixes the placeholder indices used in bind: Id is 1 and Options is
        // 18. nullif(?, 0) turns an id of 0 into NULL while passing any other id through. For
        // example, a record with id 0 stores NULL, and one with id 42 stores 42. If Id is the
        // table's integer primary key, the NULL lets SQLite choose the key. OR ABORT makes a
        // constraint clash throw and undo just this statement.
        return "INSERT OR ABORT INTO `STBEventsAnalytics` (`Id`,`ect`,`pid`,`cn`,`cid`,`rca`,`dms`,`Timestamp`,`sessionId`,`catId`,`slotId`,`c1`,`gameId`,`buttonId`,`cta`,`buttonName`,`SubPage`,`Options`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Fills placeholders 1 to 18 in exactly the column order of createQuery. Moving a column in
      // the INSERT text without moving its bind call would store values under the wrong column.
      @Override
      public void bind(SupportSQLiteStatement stmt, ButtonClick entity) {
        // id here and dms at index 7 are bound with no null check. Every other field binds SQL
        // NULL when it is null and otherwise binds its text, or for timestamp its long value.
        stmt.bindLong(1, entity.id);
        if (entity.ect == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, entity.ect);
        }
        if (entity.pid == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, entity.pid);
        }
        if (entity.cn == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, entity.cn);
        }
        if (entity.cid == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, entity.cid);
        }
        if (entity.rca == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, entity.rca);
        }
        stmt.bindLong(7, entity.dms);
        // timestamp is the only nullable number. A NULL here keeps the row from ever matching
        // getByTimeStamp and makes it sort last in getLatestClick.
        if (entity.timestamp == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, entity.timestamp);
        }
        if (entity.sessionId == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, entity.sessionId);
        }
        if (entity.catId == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, entity.catId);
        }
        if (entity.slotId == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, entity.slotId);
        }
        if (entity.c1 == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, entity.c1);
        }
        if (entity.gameId == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, entity.gameId);
        }
        if (entity.buttonId == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, entity.buttonId);
        }
        if (entity.cta == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, entity.cta);
        }
        if (entity.buttonName == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, entity.buttonName);
        }
        if (entity.subPage == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, entity.subPage);
        }
        if (entity.options == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, entity.options);
        }
      }
    };
    // The single placeholder is the session id bound by deleteBySessionId.
    this.__preparedStmtOfDeleteBySessionId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM STBEventsAnalytics WHERE sessionId = ?";
        return _query;
      }
    };
    // Placeholder 1 is the new dms value and placeholder 2 is the row id, the order updateDms
    // binds them in.
    this.__preparedStmtOfUpdateDms = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE STBEventsAnalytics set dms = ? where id like ?";
        return _query;
      }
    };
    // Same layout as the dms update, with the rca text in placeholder 1.
    this.__preparedStmtOfUpdateRca = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE STBEventsAnalytics set rca = ? where id like ?";
        return _query;
      }
    };
    // Same layout as the dms update, with the c1 text in placeholder 1.
    this.__preparedStmtOfUpdateC1 = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE STBEventsAnalytics set c1 = ? where id like ?";
        return _query;
      }
    };
  }

  /**
   * Adds one row built from the record's fields and completes with Unit once the write has
   * committed.
   */
  @Override
  public Object insert(final ButtonClick record, final Continuation<? super Unit> continuation) {
    // true runs the Callable on Room's transaction executor. The explicit begin and end calls
    // below then wrap the single insert, so it commits or rolls back as one unit.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // setTransactionSuccessful is reached only if insert returns normally. If the adapter
        // throws, for example on an OR ABORT conflict, endTransaction in the finally rolls the row
        // back and the exception reaches the awaiting coroutine.
        __db.beginTransaction();
        try {
          __insertionAdapterOfButtonClick.insert(record);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  /**
   * Removes every row whose sessionId equals the given value, which is bound as an integer.
   */
  @Override
  public Object deleteBySessionId(final int sessionId, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The statement is acquired and bound before the transaction opens; it is handed back in
        // the finally below.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteBySessionId.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, sessionId);
        __db.beginTransaction();
        try {
          // Deletes zero or more rows. The affected-row count is discarded, so deleting a session
          // that has no rows completes without any signal.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          // release follows endTransaction in the finally, so the cached statement is returned for
          // the next caller even when the delete throws. If it stayed held, every later acquire
          // would have to compile a fresh statement.
          __preparedStmtOfDeleteBySessionId.release(_stmt);
        }
      }
    }, continuation);
  }

  /**
   * Overwrites dms on the rows matched by id. Both arguments are bound as longs.
   */
  @Override
  public Object updateDms(final long dms, final int id, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateDms.acquire();
        int _argIndex = 1;
        // dms goes in placeholder 1 and id in placeholder 2, the order the UPDATE text expects.
        // Swapping the two would write the id into dms and match on the dms value.
        _stmt.bindLong(_argIndex, dms);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, id);
        __db.beginTransaction();
        try {
          // The affected count is discarded, so an id that matches no row is not reported to the
          // caller.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfUpdateDms.release(_stmt);
        }
      }
    }, continuation);
  }

  /**
   * Overwrites rca on the rows matched by id, inside its own transaction, in the same way as
   * updateDms.
   */
  @Override
  public Object updateRca(final String rca, final int id, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateRca.acquire();
        int _argIndex = 1;
        // A null rca is bound as SQL NULL, so the call clears the column on the matched rows
        // instead of leaving the old value.
        if (rca == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, rca);
        }
        _argIndex = 2;
        _stmt.bindLong(_argIndex, id);
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfUpdateRca.release(_stmt);
        }
      }
    }, continuation);
  }

  /**
   * Overwrites c1 on the rows matched by id; otherwise identical in flow to updateRca.
   */
  @Override
  public Object updateC1(final String c1, final int id, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateC1.acquire();
        int _argIndex = 1;
        // As in updateRca, a null c1 clears the stored value.
        if (c1 == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, c1);
        }
        _argIndex = 2;
        _stmt.bindLong(_argIndex, id);
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfUpdateC1.release(_stmt);
        }
      }
    }, continuation);
  }

  /**
   * Finds one row by exact timestamp and completes with it, or with null when none matches.
   */
  @Override
  public Object getByTimeStamp(final Long timeStamp,
      final Continuation<? super ButtonClick> continuation) {
    // timeStamp here matches the Timestamp column because SQLite treats identifiers
    // case-insensitively.
    final String _sql = "SELECT * FROM STBEventsAnalytics WHERE timeStamp = ?";
    // The query is taken from Room's pool with room for one argument and is bound here, on the
    // calling thread. It goes back to the pool only in the Callable's finally, so it must not be
    // touched after execution starts.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null argument binds NULL. Since NULL = NULL is not true in SQL, the query then finds no
    // row and the method completes with null.
    if (timeStamp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, timeStamp);
    }
    // The signal is handed to CoroutinesRoom.execute so that cancelling the awaiting coroutine can
    // cancel the pending read.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // false marks this as a plain read: no transaction is opened and Room's query executor runs
    // it.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<ButtonClick>() {
      @Override
      public ButtonClick call() throws Exception {
        // Column indices are looked up by name once, before any row is read. getColumnIndexOrThrow
        // throws when a name is absent from the result, so a table lacking any of the eighteen
        // columns fails the call instead of producing a partly filled object.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "Id");
          final int _cursorIndexOfEct = CursorUtil.getColumnIndexOrThrow(_cursor, "ect");
          final int _cursorIndexOfPid = CursorUtil.getColumnIndexOrThrow(_cursor, "pid");
          final int _cursorIndexOfCn = CursorUtil.getColumnIndexOrThrow(_cursor, "cn");
          final int _cursorIndexOfCid = CursorUtil.getColumnIndexOrThrow(_cursor, "cid");
          final int _cursorIndexOfRca = CursorUtil.getColumnIndexOrThrow(_cursor, "rca");
          final int _cursorIndexOfDms = CursorUtil.getColumnIndexOrThrow(_cursor, "dms");
          final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "Timestamp");
          final int _cursorIndexOfSessionId = CursorUtil.getColumnIndexOrThrow(_cursor, "sessionId");
          final int _cursorIndexOfCatId = CursorUtil.getColumnIndexOrThrow(_cursor, "catId");
          final int _cursorIndexOfSlotId = CursorUtil.getColumnIndexOrThrow(_cursor, "slotId");
          final int _cursorIndexOfC1 = CursorUtil.getColumnIndexOrThrow(_cursor, "c1");
          final int _cursorIndexOfGameId = CursorUtil.getColumnIndexOrThrow(_cursor, "gameId");
          final int _cursorIndexOfButtonId = CursorUtil.getColumnIndexOrThrow(_cursor, "buttonId");
          final int _cursorIndexOfCta = CursorUtil.getColumnIndexOrThrow(_cursor, "cta");
          final int _cursorIndexOfButtonName = CursorUtil.getColumnIndexOrThrow(_cursor, "buttonName");
          final int _cursorIndexOfSubPage = CursorUtil.getColumnIndexOrThrow(_cursor, "SubPage");
          final int _cursorIndexOfOptions = CursorUtil.getColumnIndexOrThrow(_cursor, "Options");
          final ButtonClick _result;
          // Only the first row is mapped. Without an ORDER BY, when several rows share the
          // timestamp, SQLite decides which one comes first. An empty cursor yields null.
          if(_cursor.moveToFirst()) {
            _result = new ButtonClick();
            // Id and dms are read with getInt and, unlike the other columns, without an isNull
            // check.
            _result.id = _cursor.getInt(_cursorIndexOfId);
            if (_cursor.isNull(_cursorIndexOfEct)) {
              _result.ect = null;
            } else {
              _result.ect = _cursor.getString(_cursorIndexOfEct);
            }
            if (_cursor.isNull(_cursorIndexOfPid)) {
              _result.pid = null;
            } else {
              _result.pid = _cursor.getString(_cursorIndexOfPid);
            }
            if (_cursor.isNull(_cursorIndexOfCn)) {
              _result.cn = null;
            } else {
              _result.cn = _cursor.getString(_cursorIndexOfCn);
            }
            if (_cursor.isNull(_cursorIndexOfCid)) {
              _result.cid = null;
            } else {
              _result.cid = _cursor.getString(_cursorIndexOfCid);
            }
            if (_cursor.isNull(_cursorIndexOfRca)) {
              _result.rca = null;
            } else {
              _result.rca = _cursor.getString(_cursorIndexOfRca);
            }
            _result.dms = _cursor.getInt(_cursorIndexOfDms);
            // Timestamp is read as a long, matching how insert binds it, and stays null when the
            // column holds NULL.
            if (_cursor.isNull(_cursorIndexOfTimestamp)) {
              _result.timestamp = null;
            } else {
              _result.timestamp = _cursor.getLong(_cursorIndexOfTimestamp);
            }
            if (_cursor.isNull(_cursorIndexOfSessionId)) {
              _result.sessionId = null;
            } else {
              _result.sessionId = _cursor.getString(_cursorIndexOfSessionId);
            }
            if (_cursor.isNull(_cursorIndexOfCatId)) {
              _result.catId = null;
            } else {
              _result.catId = _cursor.getString(_cursorIndexOfCatId);
            }
            if (_cursor.isNull(_cursorIndexOfSlotId)) {
              _result.slotId = null;
            } else {
              _result.slotId = _cursor.getString(_cursorIndexOfSlotId);
            }
            if (_cursor.isNull(_cursorIndexOfC1)) {
              _result.c1 = null;
            } else {
              _result.c1 = _cursor.getString(_cursorIndexOfC1);
            }
            if (_cursor.isNull(_cursorIndexOfGameId)) {
              _result.gameId = null;
            } else {
              _result.gameId = _cursor.getString(_cursorIndexOfGameId);
            }
            if (_cursor.isNull(_cursorIndexOfButtonId)) {
              _result.buttonId = null;
            } else {
              _result.buttonId = _cursor.getString(_cursorIndexOfButtonId);
            }
            if (_cursor.isNull(_cursorIndexOfCta)) {
              _result.cta = null;
            } else {
              _result.cta = _cursor.getString(_cursorIndexOfCta);
            }
            if (_cursor.isNull(_cursorIndexOfButtonName)) {
              _result.buttonName = null;
            } else {
              _result.buttonName = _cursor.getString(_cursorIndexOfButtonName);
            }
            if (_cursor.isNull(_cursorIndexOfSubPage)) {
              _result.subPage = null;
            } else {
              _result.subPage = _cursor.getString(_cursorIndexOfSubPage);
            }
            if (_cursor.isNull(_cursorIndexOfOptions)) {
              _result.options = null;
            } else {
              _result.options = _cursor.getString(_cursorIndexOfOptions);
            }
          } else {
            // No matching row: the method completes with null rather than throwing.
            _result = null;
          }
          return _result;
        } finally {
          // The cursor is closed and the pooled query released on every path, including when a
          // column lookup throws, so neither is left open or held.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  /**
   * Returns every row for one session in cursor order, mapping each row field by field just as
   * getByTimeStamp maps its single row.
   */
  @Override
  public Object getListBySessionId(final String sessionId,
      final Continuation<? super List<? extends ButtonClick>> continuation) {
    final String _sql = "SELECT * FROM STBEventsAnalytics WHERE sessionId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null session id binds NULL, which no row equals, so the result is an empty list.
    if (sessionId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, sessionId);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<? extends ButtonClick>>() {
      @Override
      public List<? extends ButtonClick> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "Id");
          final int _cursorIndexOfEct = CursorUtil.getColumnIndexOrThrow(_cursor, "ect");
          final int _cursorIndexOfPid = CursorUtil.getColumnIndexOrThrow(_cursor, "pid");
          final int _cursorIndexOfCn = CursorUtil.getColumnIndexOrThrow(_cursor, "cn");
          final int _cursorIndexOfCid = CursorUtil.getColumnIndexOrThrow(_cursor, "cid");
          final int _cursorIndexOfRca = CursorUtil.getColumnIndexOrThrow(_cursor, "rca");
          final int _cursorIndexOfDms = CursorUtil.getColumnIndexOrThrow(_cursor, "dms");
          final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "Timestamp");
          final int _cursorIndexOfSessionId = CursorUtil.getColumnIndexOrThrow(_cursor, "sessionId");
          final int _cursorIndexOfCatId = CursorUtil.getColumnIndexOrThrow(_cursor, "catId");
          final int _cursorIndexOfSlotId = CursorUtil.getColumnIndexOrThrow(_cursor, "slotId");
          final int _cursorIndexOfC1 = CursorUtil.getColumnIndexOrThrow(_cursor, "c1");
          final int _cursorIndexOfGameId = CursorUtil.getColumnIndexOrThrow(_cursor, "gameId");
          final int _cursorIndexOfButtonId = CursorUtil.getColumnIndexOrThrow(_cursor, "buttonId");
          final int _cursorIndexOfCta = CursorUtil.getColumnIndexOrThrow(_cursor, "cta");
          final int _cursorIndexOfButtonName = CursorUtil.getColumnIndexOrThrow(_cursor, "buttonName");
          final int _cursorIndexOfSubPage = CursorUtil.getColumnIndexOrThrow(_cursor, "SubPage");
          final int _cursorIndexOfOptions = CursorUtil.getColumnIndexOrThrow(_cursor, "Options");
          // Capacity is set to the row count up front. The list is returned empty, never null,
          // when nothing matches.
          final List<ButtonClick> _result = new ArrayList<ButtonClick>(_cursor.getCount());
          // The cursor starts before the first row, so moveToNext visits each row once; every row
          // gets its own new ButtonClick.
          while(_cursor.moveToNext()) {
            final ButtonClick _item;
            _item = new ButtonClick();
            _item.id = _cursor.getInt(_cursorIndexOfId);
            if (_cursor.isNull(_cursorIndexOfEct)) {
              _item.ect = null;
            } else {
              _item.ect = _cursor.getString(_cursorIndexOfEct);
            }
            if (_cursor.isNull(_cursorIndexOfPid)) {
              _item.pid = null;
            } else {
              _item.pid = _cursor.getString(_cursorIndexOfPid);
            }
            if (_cursor.isNull(_cursorIndexOfCn)) {
              _item.cn = null;
            } else {
              _item.cn = _cursor.getString(_cursorIndexOfCn);
            }
            if (_cursor.isNull(_cursorIndexOfCid)) {
              _item.cid = null;
            } else {
              _item.cid = _cursor.getString(_cursorIndexOfCid);
            }
            if (_cursor.isNull(_cursorIndexOfRca)) {
              _item.rca = null;
            } else {
              _item.rca = _cursor.getString(_cursorIndexOfRca);
            }
            _item.dms = _cursor.getInt(_cursorIndexOfDms);
            if (_cursor.isNull(_cursorIndexOfTimestamp)) {
              _item.timestamp = null;
            } else {
              _item.timestamp = _cursor.getLong(_cursorIndexOfTimestamp);
            }
            if (_cursor.isNull(_cursorIndexOfSessionId)) {
              _item.sessionId = null;
            } else {
              _item.sessionId = _cursor.getString(_cursorIndexOfSessionId);
            }
            if (_cursor.isNull(_cursorIndexOfCatId)) {
              _item.catId = null;
            } else {
              _item.catId = _cursor.getString(_cursorIndexOfCatId);
            }
            if (_cursor.isNull(_cursorIndexOfSlotId)) {
              _item.slotId = null;
            } else {
              _item.slotId = _cursor.getString(_cursorIndexOfSlotId);
            }
            if (_cursor.isNull(_cursorIndexOfC1)) {
              _item.c1 = null;
            } else {
              _item.c1 = _cursor.getString(_cursorIndexOfC1);
            }
            if (_cursor.isNull(_cursorIndexOfGameId)) {
              _item.gameId = null;
            } else {
              _item.gameId = _cursor.getString(_cursorIndexOfGameId);
            }
            if (_cursor.isNull(_cursorIndexOfButtonId)) {
              _item.buttonId = null;
            } else {
              _item.buttonId = _cursor.getString(_cursorIndexOfButtonId);
            }
            if (_cursor.isNull(_cursorIndexOfCta)) {
              _item.cta = null;
            } else {
              _item.cta = _cursor.getString(_cursorIndexOfCta);
            }
            if (_cursor.isNull(_cursorIndexOfButtonName)) {
              _item.buttonName = null;
            } else {
              _item.buttonName = _cursor.getString(_cursorIndexOfButtonName);
            }
            if (_cursor.isNull(_cursorIndexOfSubPage)) {
              _item.subPage = null;
            } else {
              _item.subPage = _cursor.getString(_cursorIndexOfSubPage);
            }
            if (_cursor.isNull(_cursorIndexOfOptions)) {
              _item.options = null;
            } else {
              _item.options = _cursor.getString(_cursorIndexOfOptions);
            }
            // Rows are appended in the order the cursor returns them; with no ORDER BY, that order
            // is SQLite's choice.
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
   * Completes with the most recent 'clk' row by timestamp, or with null when no such row exists.
   */
  @Override
  public Object getLatestClick(final Continuation<? super ButtonClick> continuation) {
    // Filters on the literal event type 'clk' and keeps the row with the largest timeStamp. In
    // SQLite, NULL sorts lowest, so under DESC it comes last. A 'clk' row with a NULL timestamp is
    // therefore returned only when no 'clk' row has a timestamp.
    final String _sql = "SELECT * FROM STBEventsAnalytics WHERE ect = 'clk' ORDER BY timeStamp DESC LIMIT 1";
    // Zero arguments: the filter is fixed in the SQL text, so nothing is bound before the read.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<ButtonClick>() {
      @Override
      public ButtonClick call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "Id");
          final int _cursorIndexOfEct = CursorUtil.getColumnIndexOrThrow(_cursor, "ect");
          final int _cursorIndexOfPid = CursorUtil.getColumnIndexOrThrow(_cursor, "pid");
          final int _cursorIndexOfCn = CursorUtil.getColumnIndexOrThrow(_cursor, "cn");
          final int _cursorIndexOfCid = CursorUtil.getColumnIndexOrThrow(_cursor, "cid");
          final int _cursorIndexOfRca = CursorUtil.getColumnIndexOrThrow(_cursor, "rca");
          final int _cursorIndexOfDms = CursorUtil.getColumnIndexOrThrow(_cursor, "dms");
          final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "Timestamp");
          final int _cursorIndexOfSessionId = CursorUtil.getColumnIndexOrThrow(_cursor, "sessionId");
          final int _cursorIndexOfCatId = CursorUtil.getColumnIndexOrThrow(_cursor, "catId");
          final int _cursorIndexOfSlotId = CursorUtil.getColumnIndexOrThrow(_cursor, "slotId");
          final int _cursorIndexOfC1 = CursorUtil.getColumnIndexOrThrow(_cursor, "c1");
          final int _cursorIndexOfGameId = CursorUtil.getColumnIndexOrThrow(_cursor, "gameId");
          final int _cursorIndexOfButtonId = CursorUtil.getColumnIndexOrThrow(_cursor, "buttonId");
          final int _cursorIndexOfCta = CursorUtil.getColumnIndexOrThrow(_cursor, "cta");
          final int _cursorIndexOfButtonName = CursorUtil.getColumnIndexOrThrow(_cursor, "buttonName");
          final int _cursorIndexOfSubPage = CursorUtil.getColumnIndexOrThrow(_cursor, "SubPage");
          final int _cursorIndexOfOptions = CursorUtil.getColumnIndexOrThrow(_cursor, "Options");
          final ButtonClick _result;
          // LIMIT 1 leaves at most one row in the cursor. If moveToFirst fails, no 'clk' row
          // exists and null is returned.
          if(_cursor.moveToFirst()) {
            _result = new ButtonClick();
            _result.id = _cursor.getInt(_cursorIndexOfId);
            if (_cursor.isNull(_cursorIndexOfEct)) {
              _result.ect = null;
            } else {
              _result.ect = _cursor.getString(_cursorIndexOfEct);
            }
            if (_cursor.isNull(_cursorIndexOfPid)) {
              _result.pid = null;
            } else {
              _result.pid = _cursor.getString(_cursorIndexOfPid);
            }
            if (_cursor.isNull(_cursorIndexOfCn)) {
              _result.cn = null;
            } else {
              _result.cn = _cursor.getString(_cursorIndexOfCn);
            }
            if (_cursor.isNull(_cursorIndexOfCid)) {
              _result.cid = null;
            } else {
              _result.cid = _cursor.getString(_cursorIndexOfCid);
            }
            if (_cursor.isNull(_cursorIndexOfRca)) {
              _result.rca = null;
            } else {
              _result.rca = _cursor.getString(_cursorIndexOfRca);
            }
            _result.dms = _cursor.getInt(_cursorIndexOfDms);
            if (_cursor.isNull(_cursorIndexOfTimestamp)) {
              _result.timestamp = null;
            } else {
              _result.timestamp = _cursor.getLong(_cursorIndexOfTimestamp);
            }
            if (_cursor.isNull(_cursorIndexOfSessionId)) {
              _result.sessionId = null;
            } else {
              _result.sessionId = _cursor.getString(_cursorIndexOfSessionId);
            }
            if (_cursor.isNull(_cursorIndexOfCatId)) {
              _result.catId = null;
            } else {
              _result.catId = _cursor.getString(_cursorIndexOfCatId);
            }
            if (_cursor.isNull(_cursorIndexOfSlotId)) {
              _result.slotId = null;
            } else {
              _result.slotId = _cursor.getString(_cursorIndexOfSlotId);
            }
            if (_cursor.isNull(_cursorIndexOfC1)) {
              _result.c1 = null;
            } else {
              _result.c1 = _cursor.getString(_cursorIndexOfC1);
            }
            if (_cursor.isNull(_cursorIndexOfGameId)) {
              _result.gameId = null;
            } else {
              _result.gameId = _cursor.getString(_cursorIndexOfGameId);
            }
            if (_cursor.isNull(_cursorIndexOfButtonId)) {
              _result.buttonId = null;
            } else {
              _result.buttonId = _cursor.getString(_cursorIndexOfButtonId);
            }
            if (_cursor.isNull(_cursorIndexOfCta)) {
              _result.cta = null;
            } else {
              _result.cta = _cursor.getString(_cursorIndexOfCta);
            }
            if (_cursor.isNull(_cursorIndexOfButtonName)) {
              _result.buttonName = null;
            } else {
              _result.buttonName = _cursor.getString(_cursorIndexOfButtonName);
            }
            if (_cursor.isNull(_cursorIndexOfSubPage)) {
              _result.subPage = null;
            } else {
              _result.subPage = _cursor.getString(_cursorIndexOfSubPage);
            }
            if (_cursor.isNull(_cursorIndexOfOptions)) {
              _result.options = null;
            } else {
              _result.options = _cursor.getString(_cursorIndexOfOptions);
            }
          } else {
            // Empty result: the caller gets null, not an exception.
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
   * Returns no classes, because every column here is bound and read with plain string or number
   * calls. The DAO therefore needs no type converters registered with the database.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
