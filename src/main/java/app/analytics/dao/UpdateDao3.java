/*
 * Persists VersionUpdate records in the `Update` table through Room, offering a batch insert, a
 * read filtered by session id and a delete filtered by session id. Every method wraps its work in
 * a Callable run by CoroutinesRoom.execute, so the compiled suspend methods return Object and
 * complete through the continuation. Writes run inside explicit transactions on the shared
 * RoomDatabase. The read binds its session id into a pooled query before the Callable runs and
 * releases the query afterwards. Column names in the SQL, the binder and the row mapping must stay
 * in step.
 */
package app.analytics.dao;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.analytics.session.VersionUpdate;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

public final class UpdateDao3 implements UpdateDao2 {
    private final RoomDatabase database;
        /**
         * Compiled DELETE reused across calls; each acquire must be paired with a release so the
         * next caller can reuse the same statement.
         */
        private final SharedSQLiteStatement deleteBySessionStatement;
        private final EntityDeletionOrUpdateAdapter<VersionUpdate> deletionAdapter;
        private final EntityInsertionAdapter<VersionUpdate> insertionAdapter;

    public UpdateDao3(RoomDatabase roomDatabase) {
        this.database = roomDatabase;
        this.insertionAdapter = new EntityInsertionAdapter<VersionUpdate>(roomDatabase) {
            @Override // androidx.room.EntityInsertionAdapter
            public String createQuery() {
                // id is bound as given, with no nullif, so the caller supplies the key; a
                // constraint conflict makes OR ABORT throw instead of overwriting a row.
                return "INSERT OR ABORT INTO `Update` (`id`,`gameId`,`oldversion`,`newversion`,`timeStamp`,`sessionId`,`gameType`,`updateStatus`) VALUES (?,?,?,?,?,?,?,?)";
            }

            @Override // androidx.room.EntityInsertionAdapter
            public void bind(SupportSQLiteStatement supportSQLiteStatement, VersionUpdate versionUpdate) {
                // Each nullable field becomes SQL NULL when absent; text fields go through
                // bindString and the two numeric ones through bindLong.
                if (versionUpdate.id == null) {
                    supportSQLiteStatement.bindNull(1);
                } else {
                    supportSQLiteStatement.bindString(1, versionUpdate.id);
                }
                if (versionUpdate.gameId == null) {
                    supportSQLiteStatement.bindNull(2);
                } else {
                    supportSQLiteStatement.bindString(2, versionUpdate.gameId);
                }
                if (versionUpdate.oldVersion == null) {
                    supportSQLiteStatement.bindNull(3);
                } else {
                    supportSQLiteStatement.bindString(3, versionUpdate.oldVersion);
                }
                if (versionUpdate.newVersion == null) {
                    supportSQLiteStatement.bindNull(4);
                } else {
                    supportSQLiteStatement.bindString(4, versionUpdate.newVersion);
                }
                if (versionUpdate.timeStamp == null) {
                    supportSQLiteStatement.bindNull(5);
                } else {
                    // timeStamp is a boxed Long and is unboxed only after the null check, so a
                    // missing value never reaches longValue().
                    supportSQLiteStatement.bindLong(5, versionUpdate.timeStamp.longValue());
                }
                if (versionUpdate.sessionId == null) {
                    supportSQLiteStatement.bindNull(6);
                } else {
                    // sessionId is a boxed Integer widened to long for binding; for example 42
                    // binds as 42L, and getBySessionId later reads it back with getInt.
                    supportSQLiteStatement.bindLong(6, versionUpdate.sessionId.intValue());
                }
                if (versionUpdate.gameType == null) {
                    supportSQLiteStatement.bindNull(7);
                } else {
                    supportSQLiteStatement.bindString(7, versionUpdate.gameType);
                }
                if (versionUpdate.updateStatus == null) {
                    supportSQLiteStatement.bindNull(8);
                } else {
                    supportSQLiteStatement.bindString(8, versionUpdate.updateStatus);
                }
            }
        };
        this.deletionAdapter = new EntityDeletionOrUpdateAdapter<VersionUpdate>(roomDatabase) {
            @Override // androidx.room.EntityDeletionOrUpdateAdapter
            public String createQuery() {
                return "DELETE FROM `Update` WHERE `id` = ?";
            }

            @Override // androidx.room.EntityDeletionOrUpdateAdapter
            public void bind(SupportSQLiteStatement supportSQLiteStatement, VersionUpdate versionUpdate) {
                if (versionUpdate.id == null) {
                    supportSQLiteStatement.bindNull(1);
                } else {
                    supportSQLiteStatement.bindString(1, versionUpdate.id);
                }
            }
        };
        this.deleteBySessionStatement = new SharedSQLiteStatement(roomDatabase) {
            @Override // androidx.room.SharedSQLiteStatement
            public String createQuery() {
                return "DELETE FROM `Update` WHERE sessionId = ?";
            }
        };
    }

    /**
     * Empty because every field is a string or a boxed number that SQLite stores directly.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override // app.analytics.dao.UpdateDao2
    public Object insertAll(final VersionUpdate[] versionUpdateArr, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override // java.util.concurrent.Callable
            public Unit call() throws Exception {
                UpdateDao3.this.database.beginTransaction();
                try {
                    UpdateDao3.this.insertionAdapter.insert(versionUpdateArr);
                    UpdateDao3.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    UpdateDao3.this.database.endTransaction();
                }
            }
        }, continuation);
    }

    @Override // app.analytics.dao.UpdateDao2
    public Object getBySessionId(int sessionId, Continuation<? super List<? extends VersionUpdate>> continuation) {
        // The session id is bound into placeholder 1 now, on the caller's thread, while the query
        // itself runs later inside the Callable.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM `Update` WHERE sessionId = ?", 1);
        acquire.bindLong(1, sessionId);
        return CoroutinesRoom.execute(this.database, false, DBUtil.createCancellationSignal(), new Callable<List<? extends VersionUpdate>>() {
            @Override // java.util.concurrent.Callable
            public List<? extends VersionUpdate> call() throws Exception {
                // false skips copying the cursor into memory first; the finally block closes it.
                Cursor query = DBUtil.query(UpdateDao3.this.database, acquire, false, null);
                try {
                    int columnIndexOfId = CursorUtil.getColumnIndexOrThrow(query, "id");
                    int columnIndexOfGameId = CursorUtil.getColumnIndexOrThrow(query, "gameId");
                    int columnIndexOfOldversion = CursorUtil.getColumnIndexOrThrow(query, "oldversion");
                    int columnIndexOfNewversion = CursorUtil.getColumnIndexOrThrow(query, "newversion");
                    int columnIndexOfTimeStamp = CursorUtil.getColumnIndexOrThrow(query, "timeStamp");
                    int columnIndexOfSessionId = CursorUtil.getColumnIndexOrThrow(query, "sessionId");
                    int columnIndexOfGameType = CursorUtil.getColumnIndexOrThrow(query, "gameType");
                    int columnIndexOfUpdateStatus = CursorUtil.getColumnIndexOrThrow(query, "updateStatus");
                    // A session id with no rows gives an empty list, not null.
                    ArrayList arrayList = new ArrayList(query.getCount());
                    while (query.moveToNext()) {
                        // Each row fills a fresh VersionUpdate field by field. A NULL column
                        // leaves the field null rather than a default number, so a missing
                        // timeStamp stays distinct from 0.
                        VersionUpdate versionUpdate = new VersionUpdate();
                        if (query.isNull(columnIndexOfId)) {
                            versionUpdate.id = null;
                        } else {
                            versionUpdate.id = query.getString(columnIndexOfId);
                        }
                        if (query.isNull(columnIndexOfGameId)) {
                            versionUpdate.gameId = null;
                        } else {
                            versionUpdate.gameId = query.getString(columnIndexOfGameId);
                        }
                        if (query.isNull(columnIndexOfOldversion)) {
                            versionUpdate.oldVersion = null;
                        } else {
                            versionUpdate.oldVersion = query.getString(columnIndexOfOldversion);
                        }
                        if (query.isNull(columnIndexOfNewversion)) {
                            versionUpdate.newVersion = null;
                        } else {
                            versionUpdate.newVersion = query.getString(columnIndexOfNewversion);
                        }
                        if (query.isNull(columnIndexOfTimeStamp)) {
                            versionUpdate.timeStamp = null;
                        } else {
                            versionUpdate.timeStamp = Long.valueOf(query.getLong(columnIndexOfTimeStamp));
                        }
                        if (query.isNull(columnIndexOfSessionId)) {
                            versionUpdate.sessionId = null;
                        } else {
                            // getInt narrows the stored integer back to the int this filter uses;
                            // values written by insertAll fit because they came from an Integer.
                            versionUpdate.sessionId = Integer.valueOf(query.getInt(columnIndexOfSessionId));
                        }
                        if (query.isNull(columnIndexOfGameType)) {
                            versionUpdate.gameType = null;
                        } else {
                            versionUpdate.gameType = query.getString(columnIndexOfGameType);
                        }
                        if (query.isNull(columnIndexOfUpdateStatus)) {
                            versionUpdate.updateStatus = null;
                        } else {
                            versionUpdate.updateStatus = query.getString(columnIndexOfUpdateStatus);
                        }
                        arrayList.add(versionUpdate);
                    }
                    return arrayList;
                } finally {
                    query.close();
                    // The cursor and the pooled query are freed even when mapping throws; the
                    // query must not be touched after release.
                    acquire.release();
                }
            }
        }, continuation);
    }

    @Override // app.analytics.dao.UpdateDao2
    public Object deleteBySessionId(final int sessionId, Continuation<? super Unit> continuation) {
        // true asks Room for a transaction context, matching the explicit transaction begun
        // inside.
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override // java.util.concurrent.Callable
            public Unit call() throws Exception {
                // The statement is acquired and bound before the transaction begins, and it stays
                // reserved for this call until it is released in the finally block.
                SupportSQLiteStatement acquire = UpdateDao3.this.deleteBySessionStatement.acquire();
                acquire.bindLong(1, sessionId);
                UpdateDao3.this.database.beginTransaction();
                try {
                    // The count of deleted rows is discarded; a session id with no rows deletes
                    // nothing and still commits.
                    acquire.executeUpdateDelete();
                    UpdateDao3.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    UpdateDao3.this.database.endTransaction();
                    // Release comes after endTransaction, so the shared statement is handed back
                    // only once this call is done with it, whether the delete succeeded or threw.
                    UpdateDao3.this.deleteBySessionStatement.release(acquire);
                }
            }
        }, continuation);
    }
}
