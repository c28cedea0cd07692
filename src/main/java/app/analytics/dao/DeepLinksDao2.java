/*
 * Stores and reads PageVisit rows in the DeepLinks SQLite table through Room, with every public
 * call written as a suspend-style method that takes a Kotlin Continuation and returns Object. The
 * constructor builds reusable statement helpers over one shared RoomDatabase: an insertion adapter
 * that maps seven PageVisit fields onto seven INSERT placeholders, an id-keyed delete adapter, and
 * a shared delete-by-session statement. Each public method wraps its work in a Callable handed to
 * CoroutinesRoom.execute, which suspends the caller while the database work runs and then resumes
 * the continuation with the result. The two writes open an explicit transaction, while the read
 * pairs a pooled query with a cancellation signal.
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

import app.analytics.session.PageVisit;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class DeepLinksDao2 implements DeepLinksDao {
    private final EntityDeletionOrUpdateAdapter<PageVisit> deleteOrUpdateAdapter;
    /**
     * Compiled once and reused through acquire and release; deleteBySessionId binds the session id
     * into its single placeholder.
     */
    private final SharedSQLiteStatement clearSessionStatement;
    private final EntityInsertionAdapter<PageVisit> insertionAdapter;
    /**
     * The one database that every adapter and statement is built on; each transaction in the
     * methods below begins and ends on it.
     */
    private final RoomDatabase database;

    public DeepLinksDao2(RoomDatabase database) {
        super();
        this.database = database;
        // Placeholder n of the INSERT takes the nth column named in createQuery, so the bind order
        // here must match that column list exactly; reordering either side would store fields in
        // the wrong columns.
        this.insertionAdapter = new EntityInsertionAdapter<PageVisit>(database) {
            @Override
            public void bind(SupportSQLiteStatement stmt, PageVisit value) {
                // Each nullable field is tested first and written with bindNull, so a null field
                // is stored as SQL NULL rather than passed to bindString.
                if (value.id == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.id);
                }
                if (value.screenName == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.screenName);
                }
                if (value.deepLinkName == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.deepLinkName);
                }
                if (value.utmCode == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.utmCode);
                }
                // The Long timestamp is unboxed only after the null check, so a missing timestamp
                // stores NULL instead of throwing NullPointerException.
                if (value.timestamp == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindLong(5, value.timestamp);
                }
                if (value.status == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.status);
                }
                if (value.sessionId == null) {
                    stmt.bindNull(7);
                } else {
                    // The Integer session id is widened to long for binding; session 42 is stored
                    // as the integer 42 and read back with getInt.
                    stmt.bindLong(7, value.sessionId.intValue());
                }
            }

            @Override
            public String createQuery() {
                // OR ABORT makes a row that breaks a table constraint fail its statement and
                // throw; insertAll then never marks its transaction successful, so the whole batch
                // is rolled back.
                return "INSERT OR ABORT INTO `DeepLinks` (`id`,`screenName`,`deepLinkName`,`UTMCode`,`timestamp`,`status`,`sessionId`) VALUES (?,?,?,?,?,?,?)";
            }
        };
        // Binds only the id, the single placeholder of the delete-by-id query.
        this.deleteOrUpdateAdapter = new EntityDeletionOrUpdateAdapter<PageVisit>(database) {
            @Override
            public void bind(SupportSQLiteStatement stmt, PageVisit value) {
                if (value.id == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.id);
                }
            }

            @Override
            public String createQuery() {
                return "DELETE FROM `DeepLinks` WHERE `id` = ?";
            }
        };
        // Has no entity to bind from; callers bind the session id themselves after acquire.
        this.clearSessionStatement = new SharedSQLiteStatement(database) {
            @Override // androidx.room.SharedSQLiteStatement
            public String createQuery() {
                return "DELETE FROM DeepLinks WHERE sessionId = ?";
            }
        };
    }

    @Override
    public Object getBySessionId(int id, Continuation<? super List<? extends PageVisit>> continuation) {
        // Taken from Room's query pool with one argument slot and bound here, before the Callable
        // runs; the Callable hands it back to the pool in its finally block.
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM DeepLinks WHERE sessionId = ?", 1);
        acquire.bindLong(1, id);
        // Given to CoroutinesRoom.execute so that cancelling the calling coroutine also signals
        // cancellation for this read.
        CancellationSignal createCancellationSignal = DBUtil.createCancellationSignal();
        // false means no transaction is opened, since the work is a single SELECT.
        return CoroutinesRoom.execute(this.database, false, createCancellationSignal, new Callable<List<? extends PageVisit>>() {
            @Override // java.util.concurrent.Callable
            public List<? extends PageVisit> call() throws Exception {
                Cursor query = DBUtil.query(DeepLinksDao2.this.database, acquire, false, null);
                try {
                    // Column positions are resolved by name once, before the loop;
                    // getColumnIndexOrThrow throws if a name is absent, so a table lacking any of
                    // these seven columns fails the whole read.
                    int columnIndexOfId = CursorUtil.getColumnIndexOrThrow(query, "id");
                    int columnIndexOfScreenName = CursorUtil.getColumnIndexOrThrow(query, "screenName");
                    int columnIndexOfDeepLinkName = CursorUtil.getColumnIndexOrThrow(query, "deepLinkName");
                    int columnIndexOfUTMCode = CursorUtil.getColumnIndexOrThrow(query, "UTMCode");
                    int columnIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(query, "timestamp");
                    int columnIndexOfStatus = CursorUtil.getColumnIndexOrThrow(query, "status");
                    int columnIndexOfSessionId = CursorUtil.getColumnIndexOrThrow(query, "sessionId");
                    // Sized to the row count up front; when no row has the session id, the loop
                    // never runs and an empty list, not null, is returned.
                    ArrayList arrayList = new ArrayList(query.getCount());
                    while (query.moveToNext()) {
                        PageVisit pageVisit = new PageVisit();
                        // Cursor getters return a number or string, never null, for a NULL column,
                        // so each field is checked with isNull first to keep NULL as a null field.
                        if (query.isNull(columnIndexOfId)) {
                            pageVisit.id = null;
                        } else {
                            pageVisit.id = query.getString(columnIndexOfId);
                        }
                        if (query.isNull(columnIndexOfScreenName)) {
                            pageVisit.screenName = null;
                        } else {
                            pageVisit.screenName = query.getString(columnIndexOfScreenName);
                        }
                        if (query.isNull(columnIndexOfDeepLinkName)) {
                            pageVisit.deepLinkName = null;
                        } else {
                            pageVisit.deepLinkName = query.getString(columnIndexOfDeepLinkName);
                        }
                        if (query.isNull(columnIndexOfUTMCode)) {
                            pageVisit.utmCode = null;
                        } else {
                            pageVisit.utmCode = query.getString(columnIndexOfUTMCode);
                        }
                        if (query.isNull(columnIndexOfTimestamp)) {
                            pageVisit.timestamp = null;
                        } else {
                            // Read as long to match the bindLong used on insert.
                            pageVisit.timestamp = query.getLong(columnIndexOfTimestamp);
                        }
                        if (query.isNull(columnIndexOfStatus)) {
                            pageVisit.status = null;
                        } else {
                            pageVisit.status = query.getString(columnIndexOfStatus);
                        }
                        if (query.isNull(columnIndexOfSessionId)) {
                            pageVisit.sessionId = null;
                        } else {
                            pageVisit.sessionId = query.getInt(columnIndexOfSessionId);
                        }
                        arrayList.add(pageVisit);
                    }
                    return arrayList;
                } finally {
                    // Closing the cursor and releasing the pooled query happen even if a column
                    // lookup or read throws, so neither is left open.
                    query.close();
                    acquire.release();
                }
            }
        }, continuation);
    }

    @Override
    public Object deleteBySessionId(int id, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override // java.util.concurrent.Callable
            public Unit call() throws Exception {
                // The shared statement is acquired before the transaction and released only after
                // endTransaction in the finally block, so it returns for reuse whether or not the
                // delete throws.
                SupportSQLiteStatement acquire = DeepLinksDao2.this.clearSessionStatement.acquire();
                acquire.bindLong(1, id);
                DeepLinksDao2.this.database.beginTransaction();
                try {
                    // The affected-row count it returns is not used.
                    acquire.executeUpdateDelete();
                    // Without this call, endTransaction would roll the delete back.
                    DeepLinksDao2.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    DeepLinksDao2.this.database.endTransaction();
                    DeepLinksDao2.this.clearSessionStatement.release(acquire);
                }
            }
        }, continuation);
    }


    @Override
    public Object insertAll(final PageVisit[] pageVisits, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override // java.util.concurrent.Callable
            public Unit call() throws Exception {
                DeepLinksDao2.this.database.beginTransaction();
                try {
                    // The adapter binds and executes its INSERT once per element, in array order.
                    DeepLinksDao2.this.insertionAdapter.insert(pageVisits);
                    DeepLinksDao2.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    DeepLinksDao2.this.database.endTransaction();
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
