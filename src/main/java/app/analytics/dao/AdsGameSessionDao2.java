/*
 * Stores and reads AdsGameSession rows through Room on SQLite. The constructor builds
 * prepared-statement adapters around the shared RoomDatabase. insert and getAll each hand a
 * Callable to CoroutinesRoom.execute, so callers await a coroutine result rather than blocking.
 * insert runs the insertion adapter inside an explicit transaction and returns the new row id.
 * getAll runs a SELECT of every row, maps each cursor row column by column into a new
 * AdsGameSession, and returns them in cursor order. Column names and their order must agree across
 * the INSERT text, the binder and the constructor call in getAll.
 */
package app.analytics.dao;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.analytics.session.AdsGameSession;

import kotlin.coroutines.Continuation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

public final class AdsGameSessionDao2 implements AdsGameSessionDao {
    /**
     * Shared database handle: both adapters and both queries run against it, and the transactions
     * begun below are opened on it.
     */
    private final RoomDatabase database;
        private final EntityDeletionOrUpdateAdapter<AdsGameSession> deletionAdapter;
        /**
         * Compiled once per DAO and reused for each insert; its SQL and its bind method must list
         * the same 22 columns in the same order.
         */
        private final EntityInsertionAdapter<AdsGameSession> insertionAdapter;

    public AdsGameSessionDao2(RoomDatabase roomDatabase) {
        this.database = roomDatabase;
        this.insertionAdapter = new EntityInsertionAdapter<AdsGameSession>(roomDatabase) {
            @Override // androidx.room.EntityInsertionAdapter
            public String createQuery() {
                // OR ABORT makes a constraint conflict fail the statement with an exception
                // instead of replacing a row. nullif(?, 0) turns a bound id of 0 into NULL, so a
                // session not yet stored can be passed with id 0 and get its key from SQLite,
                // provided id is the table's integer primary key.
                return "INSERT OR ABORT INTO `AdsGameSession` (`id`,`ts`,`adm`,`ads`,`ec`,`bls`,`cmp`,`pn`,`gid`,`adf`,`gsid`,`p1`,`p2`,`p3`,`p4`,`sid`,`unm`,`tysrc`,`gn`,`asid`,`dsn`,`isAd`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override // androidx.room.EntityInsertionAdapter
            public void bind(SupportSQLiteStatement supportSQLiteStatement, AdsGameSession adsGameSession) {
                // Placeholder indexes are 1-based and follow the column list above. For example, a
                // session with id 0, ts "t1", every other text field null and isAd true binds 0 to
                // slot 1, "t1" to slot 2, NULL to slots 3 to 21 and 1 to slot 22; the INSERT
                // stores ts "t1", isAd 1 and a key chosen by SQLite.
                supportSQLiteStatement.bindLong(1, adsGameSession.getId());
                // Each nullable text field is checked first so a missing value is stored as SQL
                // NULL rather than passed to bindString; the same null-or-string step repeats for
                // every text slot up to dsn at 21.
                if (adsGameSession.getTs() == null) {
                    supportSQLiteStatement.bindNull(2);
                } else {
                    supportSQLiteStatement.bindString(2, adsGameSession.getTs());
                }
                if (adsGameSession.getAdm() == null) {
                    supportSQLiteStatement.bindNull(3);
                } else {
                    supportSQLiteStatement.bindString(3, adsGameSession.getAdm());
                }
                if (adsGameSession.getAds() == null) {
                    supportSQLiteStatement.bindNull(4);
                } else {
                    supportSQLiteStatement.bindString(4, adsGameSession.getAds());
                }
                if (adsGameSession.getEc() == null) {
                    supportSQLiteStatement.bindNull(5);
                } else {
                    supportSQLiteStatement.bindString(5, adsGameSession.getEc());
                }
                if (adsGameSession.getBls() == null) {
                    supportSQLiteStatement.bindNull(6);
                } else {
                    supportSQLiteStatement.bindString(6, adsGameSession.getBls());
                }
                if (adsGameSession.getCmp() == null) {
                    supportSQLiteStatement.bindNull(7);
                } else {
                    supportSQLiteStatement.bindString(7, adsGameSession.getCmp());
                }
                if (adsGameSession.getPn() == null) {
                    supportSQLiteStatement.bindNull(8);
                } else {
                    supportSQLiteStatement.bindString(8, adsGameSession.getPn());
                }
                if (adsGameSession.getGid() == null) {
                    supportSQLiteStatement.bindNull(9);
                } else {
                    supportSQLiteStatement.bindString(9, adsGameSession.getGid());
                }
                if (adsGameSession.getAdf() == null) {
                    supportSQLiteStatement.bindNull(10);
                } else {
                    supportSQLiteStatement.bindString(10, adsGameSession.getAdf());
                }
                if (adsGameSession.getGsid() == null) {
                    supportSQLiteStatement.bindNull(11);
                } else {
                    supportSQLiteStatement.bindString(11, adsGameSession.getGsid());
                }
                if (adsGameSession.getP1() == null) {
                    supportSQLiteStatement.bindNull(12);
                } else {
                    supportSQLiteStatement.bindString(12, adsGameSession.getP1());
                }
                if (adsGameSession.getP2() == null) {
                    supportSQLiteStatement.bindNull(13);
                } else {
                    supportSQLiteStatement.bindString(13, adsGameSession.getP2());
                }
                if (adsGameSession.getP3() == null) {
                    supportSQLiteStatement.bindNull(14);
                } else {
                    supportSQLiteStatement.bindString(14, adsGameSession.getP3());
                }
                if (adsGameSession.getP4() == null) {
                    supportSQLiteStatement.bindNull(15);
                } else {
                    supportSQLiteStatement.bindString(15, adsGameSession.getP4());
                }
                if (adsGameSession.getSid() == null) {
                    supportSQLiteStatement.bindNull(16);
                } else {
                    supportSQLiteStatement.bindString(16, adsGameSession.getSid());
                }
                if (adsGameSession.getUnm() == null) {
                    supportSQLiteStatement.bindNull(17);
                } else {
                    supportSQLiteStatement.bindString(17, adsGameSession.getUnm());
                }
                if (adsGameSession.getTysrc() == null) {
                    supportSQLiteStatement.bindNull(18);
                } else {
                    supportSQLiteStatement.bindString(18, adsGameSession.getTysrc());
                }
                if (adsGameSession.getGn() == null) {
                    supportSQLiteStatement.bindNull(19);
                } else {
                    supportSQLiteStatement.bindString(19, adsGameSession.getGn());
                }
                if (adsGameSession.getAsid() == null) {
                    supportSQLiteStatement.bindNull(20);
                } else {
                    supportSQLiteStatement.bindString(20, adsGameSession.getAsid());
                }
                if (adsGameSession.getDsn() == null) {
                    supportSQLiteStatement.bindNull(21);
                } else {
                    supportSQLiteStatement.bindString(21, adsGameSession.getDsn());
                }
                // SQLite has no boolean type, so isAd is stored as 1 or 0; getAll reads any
                // nonzero value back as true.
                supportSQLiteStatement.bindLong(22, adsGameSession.isAd() ? 1L : 0L);
            }
        };
        this.deletionAdapter = new EntityDeletionOrUpdateAdapter<AdsGameSession>(roomDatabase) {
            @Override // androidx.room.EntityDeletionOrUpdateAdapter
            public String createQuery() {
                return "DELETE FROM `AdsGameSession` WHERE `id` = ?";
            }

            @Override // androidx.room.EntityDeletionOrUpdateAdapter
            public void bind(SupportSQLiteStatement supportSQLiteStatement, AdsGameSession adsGameSession) {
                supportSQLiteStatement.bindLong(1, adsGameSession.getId());
            }
        };
    }

    /**
     * No type converters are needed because every column maps to a string, an integer, or a
     * boolean stored as an integer.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override // app.analytics.dao.AdsGameSessionDao
    public Object insert(final AdsGameSession adsGameSession, Continuation<? super Long> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Long>() {
            @Override // java.util.concurrent.Callable
            public Long call() throws Exception {
                // The explicit transaction wraps the single insert: if insertAndReturnId throws,
                // for example on an ABORT conflict, setTransactionSuccessful is skipped and
                // endTransaction rolls the insert back before the exception reaches the caller.
                AdsGameSessionDao2.this.database.beginTransaction();
                try {
                    // Yields the row id SQLite reports for the new row, so a session passed with
                    // id 0 gets back the key SQLite chose, not 0.
                    long insertAndReturnId = AdsGameSessionDao2.this.insertionAdapter.insertAndReturnId(adsGameSession);
                    AdsGameSessionDao2.this.database.setTransactionSuccessful();
                    return Long.valueOf(insertAndReturnId);
                } finally {
                    // Runs on success and on failure, so the transaction opened above is closed on
                    // every path.
                    AdsGameSessionDao2.this.database.endTransaction();
                }
            }
        }, continuation);
    }

    @Override // app.analytics.dao.AdsGameSessionDao
    public Object getAll(Continuation<? super List<AdsGameSession>> continuation) {
        // The query comes from Room's shared pool with zero bind arguments; it must be released
        // exactly once, in the finally below, and not used afterwards.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM AdsGameSession", 0);
        // false means this read runs without a transaction.
        return CoroutinesRoom.execute(this.database, false, DBUtil.createCancellationSignal(), new Callable<List<AdsGameSession>>() {
            @Override // java.util.concurrent.Callable
            public List<AdsGameSession> call() throws Exception {
                int isAdColumn;
                boolean isAd;
                // false skips copying the cursor into memory first; the cursor stays open until
                // the finally block closes it.
                Cursor query = DBUtil.query(AdsGameSessionDao2.this.database, acquire, false, null);
                try {
                    // Columns are found by name rather than by position, so SELECT * works
                    // whatever order the table stores them in; a missing column throws
                    // IllegalArgumentException before any row is read.
                    int columnIndexOfId = CursorUtil.getColumnIndexOrThrow(query, "id");
                    int columnIndexOfTs = CursorUtil.getColumnIndexOrThrow(query, "ts");
                    int columnIndexOfAdm = CursorUtil.getColumnIndexOrThrow(query, "adm");
                    int columnIndexOfAds = CursorUtil.getColumnIndexOrThrow(query, "ads");
                    int columnIndexOfEc = CursorUtil.getColumnIndexOrThrow(query, "ec");
                    int columnIndexOfBls = CursorUtil.getColumnIndexOrThrow(query, "bls");
                    int columnIndexOfCmp = CursorUtil.getColumnIndexOrThrow(query, "cmp");
                    int columnIndexOfPn = CursorUtil.getColumnIndexOrThrow(query, "pn");
                    int columnIndexOfGid = CursorUtil.getColumnIndexOrThrow(query, "gid");
                    int columnIndexOfAdf = CursorUtil.getColumnIndexOrThrow(query, "adf");
                    int columnIndexOfGsid = CursorUtil.getColumnIndexOrThrow(query, "gsid");
                    int columnIndexOfP1 = CursorUtil.getColumnIndexOrThrow(query, "p1");
                    int columnIndexOfP2 = CursorUtil.getColumnIndexOrThrow(query, "p2");
                    int columnIndexOfP3 = CursorUtil.getColumnIndexOrThrow(query, "p3");
                    int columnIndexOfP4 = CursorUtil.getColumnIndexOrThrow(query, "p4");
                    int columnIndexOfSid = CursorUtil.getColumnIndexOrThrow(query, "sid");
                    int columnIndexOfUnm = CursorUtil.getColumnIndexOrThrow(query, "unm");
                    int columnIndexOfTysrc = CursorUtil.getColumnIndexOrThrow(query, "tysrc");
                    int columnIndexOfGn = CursorUtil.getColumnIndexOrThrow(query, "gn");
                    int columnIndexOfAsid = CursorUtil.getColumnIndexOrThrow(query, "asid");
                    int columnIndexOfDsn = CursorUtil.getColumnIndexOrThrow(query, "dsn");
                    int columnIndexOfIsAd = CursorUtil.getColumnIndexOrThrow(query, "isAd");
                    // Sized to the row count up front; an empty table yields an empty list, never
                    // null.
                    ArrayList arrayList = new ArrayList(query.getCount());
                    while (query.moveToNext()) {
                        int id = query.getInt(columnIndexOfId);
                        // Each text column is checked with isNull first so a stored NULL comes
                        // back as a Java null; the same step covers every text column through dsn.
                        String timestamp = query.isNull(columnIndexOfTs) ? null : query.getString(columnIndexOfTs);
                        String adMarkup = query.isNull(columnIndexOfAdm) ? null : query.getString(columnIndexOfAdm);
                        String adSource = query.isNull(columnIndexOfAds) ? null : query.getString(columnIndexOfAds);
                        String eventCategory = query.isNull(columnIndexOfEc) ? null : query.getString(columnIndexOfEc);
                        String bannerLoadState = query.isNull(columnIndexOfBls) ? null : query.getString(columnIndexOfBls);
                        String campaign = query.isNull(columnIndexOfCmp) ? null : query.getString(columnIndexOfCmp);
                        String placementName = query.isNull(columnIndexOfPn) ? null : query.getString(columnIndexOfPn);
                        String gameId = query.isNull(columnIndexOfGid) ? null : query.getString(columnIndexOfGid);
                        String adFormat = query.isNull(columnIndexOfAdf) ? null : query.getString(columnIndexOfAdf);
                        String gameSessionId = query.isNull(columnIndexOfGsid) ? null : query.getString(columnIndexOfGsid);
                        String param1 = query.isNull(columnIndexOfP1) ? null : query.getString(columnIndexOfP1);
                        String param2 = query.isNull(columnIndexOfP2) ? null : query.getString(columnIndexOfP2);
                        String param3 = query.isNull(columnIndexOfP3) ? null : query.getString(columnIndexOfP3);
                        String param4 = query.isNull(columnIndexOfP4) ? null : query.getString(columnIndexOfP4);
                        String sessionId = query.isNull(columnIndexOfSid) ? null : query.getString(columnIndexOfSid);
                        String userName = query.isNull(columnIndexOfUnm) ? null : query.getString(columnIndexOfUnm);
                        String typeSource = query.isNull(columnIndexOfTysrc) ? null : query.getString(columnIndexOfTysrc);
                        String gameName = query.isNull(columnIndexOfGn) ? null : query.getString(columnIndexOfGn);
                        String adSessionId = query.isNull(columnIndexOfAsid) ? null : query.getString(columnIndexOfAsid);
                        String deviceSessionName = query.isNull(columnIndexOfDsn) ? null : query.getString(columnIndexOfDsn);
                        // Any nonzero integer counts as true: a row holding 1, or any other
                        // nonzero number, reads back with isAd true, and only 0 reads back false.
                        if (query.getInt(columnIndexOfIsAd) != 0) {
                            isAdColumn = columnIndexOfIsAd;
                            isAd = true;
                        } else {
                            isAdColumn = columnIndexOfIsAd;
                            isAd = false;
                        }
                        // Arguments follow the same column order as the INSERT, so adding or
                        // moving a column means changing the SQL, the binder and this call
                        // together.
                        arrayList.add(new AdsGameSession(id, timestamp, adMarkup, adSource, eventCategory, bannerLoadState, campaign, placementName, gameId, adFormat, gameSessionId, param1, param2, param3, param4, sessionId, userName, typeSource, gameName, adSessionId, deviceSessionName, isAd));
                        columnIndexOfIsAd = isAdColumn;
                    }
                    return arrayList;
                } finally {
                    // The cursor is closed and the pooled query released even if mapping throws,
                    // so a failed read leaks neither.
                    query.close();
                    acquire.release();
                }
            }
        }, continuation);
    }
}
