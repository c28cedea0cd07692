/*
 * Stores and reads GameLaunch rows in the Download SQLite table through Room, following the same
 * suspend-style contract as the deep-link DAO: each public method returns Object and completes
 * through a Kotlin Continuation. The constructor prepares an insertion adapter for five GameLaunch
 * fields, an id-keyed delete adapter and a shared delete-by-session statement, all bound to the
 * one RoomDatabase it receives. Reads run without a transaction on a pooled query; inserts and
 * per-session deletes wrap their statement in beginTransaction, setTransactionSuccessful and
 * endTransaction so a failure leaves the table unchanged.
 */
package app.analytics.dao;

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

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import app.analytics.session.GameLaunch;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class DownloadDao3 implements DownloadDao2 {
    private final EntityDeletionOrUpdateAdapter<GameLaunch> deleteOrUpdateAdapter;
    /**
     * Reused across calls; deleteBySessionId acquires it, binds the session id and releases it
     * when done.
     */
    private final SharedSQLiteStatement clearSessionStatement;
    private final EntityInsertionAdapter<GameLaunch> insertionAdapter;
    private final RoomDatabase database;

    public DownloadDao3(RoomDatabase database) {
        super();
        this.database = database;
        // The five bind positions follow the column list in createQuery: id, gameId,
        // startTimestamp, status, sessionId; changing one order without the other would misplace
        // values.
        this.insertionAdapter = new EntityInsertionAdapter<GameLaunch>(database) {
            @Override
            public void bind(SupportSQLiteStatement stmt, GameLaunch value) {
                // A null field is written with bindNull so the column stores SQL NULL instead of
                // reaching bindString or an unboxing step.
                if (value.id == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.id);
                }
                if (value.gameId == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.gameId);
                }
                if (value.startTimestamp == null) {
                    stmt.bindNull(3);
                } else {
                    // Unboxed only after the null check; a null startTimestamp stores NULL rather
                    // than throwing.
                    stmt.bindLong(3, value.startTimestamp);
                }
                if (value.status == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.status);
                }
                if (value.sessionId == null) {
                    stmt.bindNull(5);
                } else {
                    // An Integer session id such as 7 is widened to the long 7 for binding.
                    stmt.bindLong(5, value.sessionId.intValue());
                }
            }

            @Override
            public String createQuery() {
                // OR ABORT turns a constraint conflict into an exception, which makes insertAll
                // skip setTransactionSuccessful and roll back the whole batch.
                return "INSERT OR ABORT INTO `Download` (`id`,`gameId`,`startTimestamp`,`status`,`sessionId`) VALUES (?,?,?,?,?)";
            }
        };
        this.deleteOrUpdateAdapter = new EntityDeletionOrUpdateAdapter<GameLaunch>(database) {
            @Override
            public void bind(SupportSQLiteStatement stmt, GameLaunch value) {
                if (value.id == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.id);
                }
            }

            @Override
            public String createQuery() {
                // Binds a single value, the row id, into this DELETE.
                return "DELETE FROM `Download` WHERE `id` = ?";
            }
        };
        this.clearSessionStatement = new SharedSQLiteStatement(database) {
            @Override // androidx.room.SharedSQLiteStatement
            public String createQuery() {
                // Binds no entity; the session id is bound by the caller after acquire.
                return "DELETE FROM Download WHERE sessionId = ?";
            }
        };
    }

    @Override  // app.analytics.dao.DownloadDao2
    public Object getBySessionId(int id, Continuation<? super List<? extends GameLaunch>> continuation) {
        // Pooled query with one argument slot, bound before the Callable is created so the
        // Callable only has to run and release it.
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM Download WHERE sessionId = ?", 1);
        acquire.bindLong(1, id);
        // Lets cancellation of the calling coroutine reach this read through
        // CoroutinesRoom.execute.
        CancellationSignal createCancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(this.database, false, createCancellationSignal, new Callable<List<? extends GameLaunch>>() {
            @Override // java.util.concurrent.Callable
            public List<? extends GameLaunch> call() throws Exception {
                // Runs the bound SELECT on the same database the adapters use; the cursor is
                // closed in the finally block.
                Cursor query = DBUtil.query(DownloadDao3.this.database, acquire, false, null);
                try {
                    // Positions are looked up by name, so the SELECT * column order does not
                    // matter; a missing column makes getColumnIndexOrThrow throw and the read
                    // fails.
                    int columnIndexOfId = CursorUtil.getColumnIndexOrThrow(query, "id");
                    int columnIndexOfGameId = CursorUtil.getColumnIndexOrThrow(query, "gameId");
                    int columnIndexOfStartTimestamp = CursorUtil.getColumnIndexOrThrow(query, "startTimestamp");
                    int columnIndexOfStatus = CursorUtil.getColumnIndexOrThrow(query, "status");
                    int columnIndexOfSessionId = CursorUtil.getColumnIndexOrThrow(query, "sessionId");
                    // Pre-sized to the number of rows; with no matching rows the returned list is
                    // empty, not null.
                    ArrayList arrayList = new ArrayList(query.getCount());
                    while (query.moveToNext()) {
                        GameLaunch gameLaunch = new GameLaunch();
                        // isNull is checked before each getter, since getString, getLong and
                        // getInt cannot report NULL and would otherwise turn it into a value.
                        if (query.isNull(columnIndexOfId)) {
                            gameLaunch.id = null;
                        } else {
                            gameLaunch.id = query.getString(columnIndexOfId);
                        }
                        if (query.isNull(columnIndexOfGameId)) {
                            gameLaunch.gameId = null;
                        } else {
                            gameLaunch.gameId = query.getString(columnIndexOfGameId);
                        }
                        if (query.isNull(columnIndexOfStartTimestamp)) {
                            gameLaunch.startTimestamp = null;
                        } else {
                            // Read as long to match how startTimestamp is bound on insert.
                            gameLaunch.startTimestamp = query.getLong(columnIndexOfStartTimestamp);
                        }
                        if (query.isNull(columnIndexOfStatus)) {
                            gameLaunch.status = null;
                        } else {
                            gameLaunch.status = query.getString(columnIndexOfStatus);
                        }
                        if (query.isNull(columnIndexOfSessionId)) {
                            gameLaunch.sessionId = null;
                        } else {
                            gameLaunch.sessionId = query.getInt(columnIndexOfSessionId);
                        }
                        arrayList.add(gameLaunch);
                    }
                    return arrayList;
                } finally {
                    // Runs on success and on exception, so the cursor is closed and the query goes
                    // back to the pool either way.
                    query.close();
                    acquire.release();
                }
            }
        }, continuation);
    }

    @Override  // app.analytics.dao.DownloadDao2
    public Object insertAll(final GameLaunch[] downloads, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override // java.util.concurrent.Callable
            public Unit call() throws Exception {
                DownloadDao3.this.database.beginTransaction();
                try {
                    // Binds and executes the INSERT once for each element, in array order.
                    DownloadDao3.this.insertionAdapter.insert(downloads);
                    // Marks the transaction to commit; only reached when every insert succeeded.
                    DownloadDao3.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    DownloadDao3.this.database.endTransaction();
                }
            }
        }, continuation);
    }

    @Override  // app.analytics.dao.DownloadDao2
    public Object deleteBySessionId(int id, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override // java.util.concurrent.Callable
            public Unit call() throws Exception {
                // Acquired before beginTransaction and released after endTransaction in the
                // finally block, so the shared statement is returned even when the delete throws.
                SupportSQLiteStatement acquire = DownloadDao3.this.clearSessionStatement.acquire();
                acquire.bindLong(1, id);
                DownloadDao3.this.database.beginTransaction();
                try {
                    // The count of deleted rows is not used.
                    acquire.executeUpdateDelete();
                    DownloadDao3.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    DownloadDao3.this.database.endTransaction();
                    DownloadDao3.this.clearSessionStatement.release(acquire);
                }
            }
        }, continuation);
    }

    public static List<Class<?>> emptyClassList() {
        return Collections.emptyList();
    }

    /**
     * Returns an immutable empty list, so callers get no classes from it.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
