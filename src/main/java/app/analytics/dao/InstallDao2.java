/*
 * Stores and reads GameLoadEvent rows in the Install SQLite table through Room, exposing
 * suspend-style methods that return Object and finish through a Kotlin Continuation. The
 * constructor builds all of its statement helpers over the RoomDatabase it receives: an insertion
 * adapter, an id-keyed delete adapter and two shared DELETE statements. getBySessionId binds a
 * pooled SELECT and maps each cursor row back into a GameLoadEvent, while deleteBySessionId runs
 * the per-session DELETE inside a transaction. Both calls hand a Callable to
 * CoroutinesRoom.execute, which suspends the caller and resumes it with the Callable's result.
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

import app.analytics.session.GameLoadEvent;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class InstallDao2 implements InstallDao {
    /**
     * The shared database behind every adapter, statement and transaction in this class.
     */
    private final RoomDatabase database;
    private final EntityInsertionAdapter<GameLoadEvent> insertionAdapter;
    private final EntityDeletionOrUpdateAdapter<GameLoadEvent> deleteOrUpdateAdapter;
    /**
     * Compiled once and reused; deleteBySessionId acquires it, binds the session id and releases
     * it after the transaction ends.
     */
    private final SharedSQLiteStatement clearSessionStatement;
    private final SharedSQLiteStatement clearAllStatement;

    public InstallDao2(RoomDatabase database) {
        this.database = database;
        // Bind positions follow the createQuery column list, which for this table puts sessionId
        // fourth and gameId last; keep the two in the same order when adding or moving a field.
        this.insertionAdapter = new EntityInsertionAdapter<GameLoadEvent>(database) {
            @Override
            public void bind(SupportSQLiteStatement statement, GameLoadEvent entity) {
                // Each nullable field goes through bindNull when null, so SQL NULL is stored
                // instead of passing null to a typed bind call.
                if (entity.id == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.id);
                }
                if (entity.startTimestamp == null) {
                    statement.bindNull(2);
                } else {
                    // The Long is unboxed only after the null check, so a null startTimestamp
                    // stores NULL rather than throwing.
                    statement.bindLong(2, entity.startTimestamp);
                }
                if (entity.status == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.status);
                }
                if (entity.sessionId == null) {
                    statement.bindNull(4);
                } else {
                    // The Integer session id is widened to long; session 3 binds as 3L and reads
                    // back with getInt.
                    statement.bindLong(4, entity.sessionId.intValue());
                }
                if (entity.gameId == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, entity.gameId);
                }
            }

            @Override
            public String createQuery() {
                // OR ABORT makes a constraint violation throw instead of replacing or skipping the
                // row.
                return "INSERT OR ABORT INTO `Install` (`id`,`startTimestamp`,`status`,`sessionId`,`gameId`) VALUES (?,?,?,?,?)";
            }
        };
        // Binds just the id, the one placeholder of the delete-by-id statement.
        this.deleteOrUpdateAdapter = new EntityDeletionOrUpdateAdapter<GameLoadEvent>(database) {
            @Override
            public void bind(SupportSQLiteStatement statement, GameLoadEvent entity) {
                if (entity.id == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.id);
                }
            }

            @Override
            public String createQuery() {
                return "DELETE FROM `Install` WHERE `id` = ?";
            }
        };
        this.clearSessionStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // Takes the session id as its only argument, bound by deleteBySessionId after
                // acquire.
                return "DELETE FROM Install WHERE sessionId = ?";
            }
        };
        this.clearAllStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM Install";
            }
        };
    }

    @Override
    public Object getBySessionId(int sessionId, Continuation<? super List<? extends GameLoadEvent>> continuation) {
        final String sql = "SELECT * FROM Install WHERE sessionId = ?";
        // Taken from Room's query pool with one argument slot and bound right away; the Callable
        // releases it in its finally block.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire(sql, 1);
        query.bindLong(1, sessionId);
        // Passed to CoroutinesRoom.execute so cancelling the calling coroutine signals
        // cancellation for the read.
        final CancellationSignal cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(
                database,
                false,
                cancellationSignal,
                new Callable<List<? extends GameLoadEvent>>() {
                    @Override
                    public List<? extends GameLoadEvent> call() throws Exception {
                        Cursor cursor = DBUtil.query(database, query, false, null);
                        try {
                            // Column positions are resolved by name once; getColumnIndexOrThrow
                            // throws if any of these five columns is missing, failing the read.
                            int idCol = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                            int startTimestampCol = CursorUtil.getColumnIndexOrThrow(cursor, "startTimestamp");
                            int statusCol = CursorUtil.getColumnIndexOrThrow(cursor, "status");
                            int sessionIdCol = CursorUtil.getColumnIndexOrThrow(cursor, "sessionId");
                            int gameIdCol = CursorUtil.getColumnIndexOrThrow(cursor, "gameId");
                            // Sized to the row count; a session with no rows yields an empty list,
                            // never null.
                            ArrayList<GameLoadEvent> result = new ArrayList<>(cursor.getCount());
                            while (cursor.moveToNext()) {
                                GameLoadEvent item = new GameLoadEvent();
                                // getString, getLong and getInt never return null, so each column
                                // is checked with isNull first to keep NULL as a null field.
                                if (cursor.isNull(idCol)) {
                                    item.id = null;
                                } else {
                                    item.id = cursor.getString(idCol);
                                }
                                if (cursor.isNull(startTimestampCol)) {
                                    item.startTimestamp = null;
                                } else {
                                    item.startTimestamp = cursor.getLong(startTimestampCol);
                                }
                                if (cursor.isNull(statusCol)) {
                                    item.status = null;
                                } else {
                                    item.status = cursor.getString(statusCol);
                                }
                                if (cursor.isNull(sessionIdCol)) {
                                    item.sessionId = null;
                                } else {
                                    item.sessionId = cursor.getInt(sessionIdCol);
                                }
                                if (cursor.isNull(gameIdCol)) {
                                    item.gameId = null;
                                } else {
                                    item.gameId = cursor.getString(gameIdCol);
                                }
                                result.add(item);
                            }
                            return result;
                        } finally {
                            cursor.close();
                            query.release();
                        }
                    }
                },
                continuation);
    }

    @Override
    public Object deleteBySessionId(int sessionId, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(
                database,
                true,
                new Callable<Unit>() {
                    @Override
                    public Unit call() throws Exception {
                        // Acquired before the transaction begins and released in the finally block
                        // after endTransaction, so the shared statement is returned even if the
                        // delete throws.
                        SupportSQLiteStatement stmt = InstallDao2.this.clearSessionStatement.acquire();
                        stmt.bindLong(1, sessionId);
                        database.beginTransaction();
                        try {
                            stmt.executeUpdateDelete();
                            // Marks the delete for commit; if executeUpdateDelete throws this is
                            // skipped and endTransaction rolls back.
                            database.setTransactionSuccessful();
                            return Unit.INSTANCE;
                        } finally {
                            database.endTransaction();
                            clearSessionStatement.release(stmt);
                        }
                    }
                },
                continuation);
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
