/*
 * Stores and loads game search results in a Room-managed SQLite table named Results. Each Results
 * object is spread over 37 columns: strings are written as text, Integers as longs, and Booleans
 * as 1/0 or NULL. Two converter instances turn the icon-size and category lists into single
 * strings and back. The suspending methods (insert, insertInTransaction, deleteAll) run their work
 * through Room's coroutine helpers. getAll is a blocking read that rebuilds every row into a
 * Results object, ordered by result_shown. The insert adapter, the shared delete statement and
 * both converters are built once per DAO and reused on every call.
 */
package app.results.dao;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.galsavik.jiogamestv.models.db.CategoriesConverter;
import com.galsavik.jiogamestv.models.db.IconsConverter;
import com.galsavik.jiogamestv.models.gamedetails.AvailableIcons;
import com.galsavik.jiogamestv.models.search.Categories;
import com.galsavik.jiogamestv.models.search.Results;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

/**
 * Implements SearchDao for one RoomDatabase. The statement objects it keeps are tied to the
 * database passed to the constructor, so a DAO instance must not be shared across databases.
 */
public final class ResultsDao implements SearchDao {
    /**
     * Every query, transaction and statement in this class goes through this database.
     * insertInTransaction also uses it as the target of withTransaction.
     */
    private final RoomDatabase __db;
    /**
     * Prepares the INSERT OR REPLACE statement and binds one Results per row. insert hands it the
     * whole list in a single call.
     */
    private final EntityInsertionAdapter<Results> __insertionAdapterOfResults;
    private final EntityDeletionOrUpdateAdapter<Results> __deletionAdapterOfResults;
    /**
     * One DELETE statement shared across calls. Each use must acquire it and later release it, as
     * deleteAll does in its finally block.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    /**
     * Used in two places: bind turns the icon list into one string for the column, and getAll
     * turns it back. Both directions must share one format, or rows written now cannot be read
     * later.
     */
    private final IconsConverter __iconsConverter = new IconsConverter();

    /**
     * Mirrors the icons converter for the categories column. Its fromList output is stored and its
     * fromString input is read back, so changing the format breaks rows that are already stored.
     */
    private final CategoriesConverter __categoriesConverter = new CategoriesConverter();

    /**
     * Builds the insert adapter, the update adapter and the shared delete statement against the
     * given database. No SQL runs here; statements are compiled only when first used.
     */
    public ResultsDao(RoomDatabase database) {
        this.__db = database;
        this.__insertionAdapterOfResults = new EntityInsertionAdapter<Results>(database) {
            @Override
            public String createQuery() {
                // Lists 37 columns with 37 placeholders. Placeholder positions must match the
                // bindX indexes in bind below. With OR REPLACE, a row whose id already exists is
                // deleted and written again, so inserting the same id twice keeps only the latest
                // values.
                return "INSERT OR REPLACE INTO `Results` (`id`,`name`,`short_description`,`description`,`result_shown`,`currency`,`type`,`orientation`,`age_rating`,`permission`,`search_search_keywordword`,`game_privacy_policy`,`created_at`,`updated_at`,`active`,`sent_notification`,`include_ads`,`include_iap`,`live_play_url`,`version_code`,`icon`,`total_views`,`package_name`,`download_url`,`apk_size`,`_head`,`is_payable`,`is_soft_controller`,`is_multi_player`,`guest_mode`,`game_platform`,`download_date`,`available_icon_sizes`,`categories`,`releaseDate`,`comingSoon`,`local_search_key`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, Results value) {
                // id is read as a primitive and bound unconditionally, so every row has a non-null
                // key. It is also the key that OR REPLACE uses to decide whether a row is
                // replaced.
                statement.bindLong(1, value.getId());
                // Same pattern for every nullable text field: bind NULL explicitly instead of
                // passing null to bindString, so an absent value is stored as SQL NULL rather than
                // failing.
                if (value.getName() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.getName());
                }
                if (value.getShort_description() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, value.getShort_description());
                }
                if (value.getDescription() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, value.getDescription());
                }
                if (value.getResult_shown() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, value.getResult_shown());
                }
                if (value.getCurrency() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, value.getCurrency());
                }
                if (value.getType() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, value.getType());
                }
                if (value.getOrientation() == null) {
                    statement.bindNull(8);
                } else {
                    // orientation is a nullable Integer, so it is stored with bindLong after a
                    // null check. getAll reads it back with getInt.
                    statement.bindLong(8, value.getOrientation());
                }
                if (value.getAge_rating() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, value.getAge_rating());
                }
                if (value.getPermission() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, value.getPermission());
                }
                if (value.getSearch_search_keywordword() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, value.getSearch_search_keywordword());
                }
                if (value.getGame_privacy_policy() == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindString(12, value.getGame_privacy_policy());
                }
                if (value.getCreated_at() == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindString(13, value.getCreated_at());
                }
                if (value.getUpdated_at() == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindString(14, value.getUpdated_at());
                }
                // active is a nullable Boolean, so three states are stored: NULL for null, 1 for
                // true, 0 for false. getAll maps 0 back to false, any other number to true, and
                // NULL to null.
                final Integer _tmp;
                if (value.getActive() == null) {
                    _tmp = null;
                } else {
                    _tmp = value.getActive() ? 1 : 0;
                }
                if (_tmp == null) {
                    statement.bindNull(15);
                } else {
                    statement.bindLong(15, _tmp);
                }
                // sent_notification uses the same three-state encoding as active: NULL, 1 or 0.
                final Integer _tmp_1;
                if (value.getSent_notification() == null) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = value.getSent_notification() ? 1 : 0;
                }
                if (_tmp_1 == null) {
                    statement.bindNull(16);
                } else {
                    statement.bindLong(16, _tmp_1);
                }
                // include_ads uses the same three-state encoding: NULL, 1 or 0.
                final Integer _tmp_2;
                if (value.getInclude_ads() == null) {
                    _tmp_2 = null;
                } else {
                    _tmp_2 = value.getInclude_ads() ? 1 : 0;
                }
                if (_tmp_2 == null) {
                    statement.bindNull(17);
                } else {
                    statement.bindLong(17, _tmp_2);
                }
                // include_iap is a primitive boolean, so no null check is made and the column
                // always gets 1 or 0. The same holds for is_payable, is_soft_controller,
                // is_multi_player and guest_mode further down.
                final int _tmp_3;
                _tmp_3 = value.getInclude_iap() ? 1 : 0;
                statement.bindLong(18, _tmp_3);
                if (value.getLive_play_url() == null) {
                    statement.bindNull(19);
                } else {
                    statement.bindString(19, value.getLive_play_url());
                }
                if (value.getVersion_code() == null) {
                    statement.bindNull(20);
                } else {
                    statement.bindString(20, value.getVersion_code());
                }
                if (value.getIcon() == null) {
                    statement.bindNull(21);
                } else {
                    statement.bindString(21, value.getIcon());
                }
                // total_views is a nullable Integer stored as a long. On reading, getInt brings it
                // back to int range.
                if (value.getTotal_views() == null) {
                    statement.bindNull(22);
                } else {
                    statement.bindLong(22, value.getTotal_views());
                }
                if (value.getPackage_name() == null) {
                    statement.bindNull(23);
                } else {
                    statement.bindString(23, value.getPackage_name());
                }
                if (value.getDownload_url() == null) {
                    statement.bindNull(24);
                } else {
                    statement.bindString(24, value.getDownload_url());
                }
                if (value.getApk_size() == null) {
                    statement.bindNull(25);
                } else {
                    statement.bindString(25, value.getApk_size());
                }
                if (value.get_head() == null) {
                    statement.bindNull(26);
                } else {
                    statement.bindString(26, value.get_head());
                }
                // The four primitive flags bound here (positions 27 to 30) never produce NULL.
                // getAll reads them back without an isNull check.
                final int _tmp_4;
                _tmp_4 = value.is_payable() ? 1 : 0;
                statement.bindLong(27, _tmp_4);
                final int _tmp_5;
                _tmp_5 = value.is_soft_controller() ? 1 : 0;
                statement.bindLong(28, _tmp_5);
                final int _tmp_6;
                _tmp_6 = value.is_multi_player() ? 1 : 0;
                statement.bindLong(29, _tmp_6);
                final int _tmp_7;
                _tmp_7 = value.getGuest_mode() ? 1 : 0;
                statement.bindLong(30, _tmp_7);
                if (value.getGame_platform() == null) {
                    statement.bindNull(31);
                } else {
                    statement.bindString(31, value.getGame_platform());
                }
                if (value.getDownload_date() == null) {
                    statement.bindNull(32);
                } else {
                    statement.bindString(32, value.getDownload_date());
                }
                // The converter returns the whole icon list as one string for column 33. If it
                // returns null, the column is set to NULL instead of calling bindString.
                final String _tmp_8 = __iconsConverter.fromList(value.getAvailable_icon_sizes());
                if (_tmp_8 == null) {
                    statement.bindNull(33);
                } else {
                    statement.bindString(33, _tmp_8);
                }
                // Categories follow the same path as icons. The list becomes one string for column
                // 34, and a null result is stored as NULL.
                final String _tmp_9 = __categoriesConverter.fromList(value.getCategories());
                if (_tmp_9 == null) {
                    statement.bindNull(34);
                } else {
                    statement.bindString(34, _tmp_9);
                }
                if (value.getReleaseDate() == null) {
                    statement.bindNull(35);
                } else {
                    statement.bindString(35, value.getReleaseDate());
                }
                // comingSoon is another nullable Boolean stored as NULL, 1 or 0. getAll decodes it
                // with the same rule as active.
                final Integer _tmp_10;
                if (value.getComingSoon() == null) {
                    _tmp_10 = null;
                } else {
                    _tmp_10 = value.getComingSoon() ? 1 : 0;
                }
                if (_tmp_10 == null) {
                    statement.bindNull(36);
                } else {
                    statement.bindLong(36, _tmp_10);
                }
                // local_search_key is the 37th and last placeholder. A new column needs a
                // placeholder in the query above and a matching index here, or the bind fails or
                // shifts values into the wrong columns.
                if (value.getLocal_search_key() == null) {
                    statement.bindNull(37);
                } else {
                    statement.bindString(37, value.getLocal_search_key());
                }
            }
        };
        this.__deletionAdapterOfResults = new EntityDeletionOrUpdateAdapter<Results>(database) {
            @Override
            public String createQuery() {
                return "UPDATE OR ABORT `Results` SET `id` = ?,`name` = ?,`short_description` = ?,`description` = ?,`result_shown` = ?,`currency` = ?,`type` = ?,`orientation` = ?,`age_rating` = ?,`permission` = ?,`search_search_keywordword` = ?,`game_privacy_policy` = ?,`created_at` = ?,`updated_at` = ?,`active` = ?,`sent_notification` = ?,`include_ads` = ?,`include_iap` = ?,`live_play_url` = ?,`version_code` = ?,`icon` = ?,`total_views` = ?,`package_name` = ?,`download_url` = ?,`apk_size` = ?,`_head` = ?,`is_payable` = ?,`is_soft_controller` = ?,`is_multi_player` = ?,`guest_mode` = ?,`game_platform` = ?,`download_date` = ?,`available_icon_sizes` = ?,`categories` = ?,`releaseDate` = ?,`comingSoon` = ?,`local_search_key` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, Results value) {
                statement.bindLong(1, value.getId());
                if (value.getName() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.getName());
                }
                if (value.getShort_description() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, value.getShort_description());
                }
                if (value.getDescription() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, value.getDescription());
                }
                if (value.getResult_shown() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, value.getResult_shown());
                }
                if (value.getCurrency() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, value.getCurrency());
                }
                if (value.getType() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, value.getType());
                }
                if (value.getOrientation() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindLong(8, value.getOrientation());
                }
                if (value.getAge_rating() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, value.getAge_rating());
                }
                if (value.getPermission() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, value.getPermission());
                }
                if (value.getSearch_search_keywordword() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, value.getSearch_search_keywordword());
                }
                if (value.getGame_privacy_policy() == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindString(12, value.getGame_privacy_policy());
                }
                if (value.getCreated_at() == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindString(13, value.getCreated_at());
                }
                if (value.getUpdated_at() == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindString(14, value.getUpdated_at());
                }
                final Integer _tmp;
                if (value.getActive() == null) {
                    _tmp = null;
                } else {
                    _tmp = value.getActive() ? 1 : 0;
                }
                if (_tmp == null) {
                    statement.bindNull(15);
                } else {
                    statement.bindLong(15, _tmp);
                }
                final Integer _tmp_1;
                if (value.getSent_notification() == null) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = value.getSent_notification() ? 1 : 0;
                }
                if (_tmp_1 == null) {
                    statement.bindNull(16);
                } else {
                    statement.bindLong(16, _tmp_1);
                }
                final Integer _tmp_2;
                if (value.getInclude_ads() == null) {
                    _tmp_2 = null;
                } else {
                    _tmp_2 = value.getInclude_ads() ? 1 : 0;
                }
                if (_tmp_2 == null) {
                    statement.bindNull(17);
                } else {
                    statement.bindLong(17, _tmp_2);
                }
                final int _tmp_3;
                _tmp_3 = value.getInclude_iap() ? 1 : 0;
                statement.bindLong(18, _tmp_3);
                if (value.getLive_play_url() == null) {
                    statement.bindNull(19);
                } else {
                    statement.bindString(19, value.getLive_play_url());
                }
                if (value.getVersion_code() == null) {
                    statement.bindNull(20);
                } else {
                    statement.bindString(20, value.getVersion_code());
                }
                if (value.getIcon() == null) {
                    statement.bindNull(21);
                } else {
                    statement.bindString(21, value.getIcon());
                }
                if (value.getTotal_views() == null) {
                    statement.bindNull(22);
                } else {
                    statement.bindLong(22, value.getTotal_views());
                }
                if (value.getPackage_name() == null) {
                    statement.bindNull(23);
                } else {
                    statement.bindString(23, value.getPackage_name());
                }
                if (value.getDownload_url() == null) {
                    statement.bindNull(24);
                } else {
                    statement.bindString(24, value.getDownload_url());
                }
                if (value.getApk_size() == null) {
                    statement.bindNull(25);
                } else {
                    statement.bindString(25, value.getApk_size());
                }
                if (value.get_head() == null) {
                    statement.bindNull(26);
                } else {
                    statement.bindString(26, value.get_head());
                }
                final int _tmp_4;
                _tmp_4 = value.is_payable() ? 1 : 0;
                statement.bindLong(27, _tmp_4);
                final int _tmp_5;
                _tmp_5 = value.is_soft_controller() ? 1 : 0;
                statement.bindLong(28, _tmp_5);
                final int _tmp_6;
                _tmp_6 = value.is_multi_player() ? 1 : 0;
                statement.bindLong(29, _tmp_6);
                final int _tmp_7;
                _tmp_7 = value.getGuest_mode() ? 1 : 0;
                statement.bindLong(30, _tmp_7);
                if (value.getGame_platform() == null) {
                    statement.bindNull(31);
                } else {
                    statement.bindString(31, value.getGame_platform());
                }
                if (value.getDownload_date() == null) {
                    statement.bindNull(32);
                } else {
                    statement.bindString(32, value.getDownload_date());
                }
                final String _tmp_8 = __iconsConverter.fromList(value.getAvailable_icon_sizes());
                if (_tmp_8 == null) {
                    statement.bindNull(33);
                } else {
                    statement.bindString(33, _tmp_8);
                }
                final String _tmp_9 = __categoriesConverter.fromList(value.getCategories());
                if (_tmp_9 == null) {
                    statement.bindNull(34);
                } else {
                    statement.bindString(34, _tmp_9);
                }
                if (value.getReleaseDate() == null) {
                    statement.bindNull(35);
                } else {
                    statement.bindString(35, value.getReleaseDate());
                }
                final Integer _tmp_10;
                if (value.getComingSoon() == null) {
                    _tmp_10 = null;
                } else {
                    _tmp_10 = value.getComingSoon() ? 1 : 0;
                }
                if (_tmp_10 == null) {
                    statement.bindNull(36);
                } else {
                    statement.bindLong(36, _tmp_10);
                }
                if (value.getLocal_search_key() == null) {
                    statement.bindNull(37);
                } else {
                    statement.bindString(37, value.getLocal_search_key());
                }
                statement.bindLong(38, value.getId());
            }
        };
        // Shared statement that deletes every row of the table. It has no placeholders, so it is
        // acquired and run without binding anything.
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // SQLite matches table names case-insensitively, so "results" here names the same
                // table as `Results` in the other queries.
                final String _query = "DELETE FROM results";
                return _query;
            }
        };
    }

    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public Object insertInTransaction(final List<Results> resultsList,
                                      Continuation<? super Unit> $completion) {
        // Runs the interface's default insert routine inside Room's suspending transaction and
        // passes this DAO as the receiver. Whatever that routine calls on this DAO then commits
        // together, or rolls back together if anything throws.
        return RoomDatabaseKt.withTransaction(__db, (__cont) -> SearchDao.DefaultImpls.insertDefault(ResultsDao.this, resultsList, __cont), $completion);
    }

    @Override
    public Object insert(final List<Results> results, Continuation<? super Unit> $completion) {
        // Passing true makes Room run the callable as part of a transaction. The explicit
        // begin/end pair inside nests within it.
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // The whole list is written in one transaction. Either all rows land, or none do
                // if any insert throws.
                __db.beginTransaction();
                try {
                    // Runs the insert for each element of the list. An empty list writes nothing
                    // but still commits an empty transaction.
                    __insertionAdapterOfResults.insert(results);
                    // Marks the work successful only after every insert has returned. If an
                    // exception skips this line, endTransaction rolls back.
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    // Always closes the transaction: it commits if marked successful and rolls
                    // back otherwise. Without this, the connection would stay inside an open
                    // transaction.
                    __db.endTransaction();
                }
            }
        }, $completion);
    }

    @Override
    public Object deleteAll(Continuation<? super Unit> $completion) {
        // Empties the table inside a transaction and returns Unit when done. Running it on an
        // empty table is harmless and deletes zero rows.
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // Acquire takes the shared compiled statement when it is free; otherwise a fresh
                // one is created. Either way, it must be released afterwards.
                final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
                __db.beginTransaction();
                try {
                    // executeUpdateDelete returns the number of rows removed. That count is
                    // discarded, so callers cannot tell how many rows were removed.
                    _stmt.executeUpdateDelete();
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    // The transaction ends before the statement is released, so the statement is
                    // free for reuse only after the delete is committed or rolled back.
                    __db.endTransaction();
                    __preparedStmtOfDeleteAll.release(_stmt);
                }
            }
        }, $completion);
    }

    /**
     * Blocking read of the full table. It returns a new list of Results objects, which is empty
     * when the table has no rows; it never returns null.
     */
    @Override
    public List<Results> getAll() {
        // Sorts by result_shown, which bind writes with bindString. If the column stores text, the
        // ordering compares text, so "9" ranks above "10".
        final String _sql = "SELECT * FROM Results ORDER BY result_shown DESC";
        // The query has no placeholders, hence zero arguments. The pooled statement must be
        // released, which happens in the finally block at the end.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // Room throws here if this blocking call runs inside a suspending transaction, such as the
        // one insertInTransaction opens. Call getAll outside such transactions.
        __db.assertNotSuspendingTransaction();
        // false skips copying the cursor into memory, and null means no cancellation signal. The
        // cursor therefore reads rows lazily and must be closed, which the finally block does.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Each column position is looked up once, before the loop, and then reused for every
            // row. If a named column is missing from the result, getColumnIndexOrThrow throws
            // instead of reading a wrong index.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfShortDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "short_description");
            final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
            final int _cursorIndexOfResultShown = CursorUtil.getColumnIndexOrThrow(_cursor, "result_shown");
            final int _cursorIndexOfCurrency = CursorUtil.getColumnIndexOrThrow(_cursor, "currency");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfOrientation = CursorUtil.getColumnIndexOrThrow(_cursor, "orientation");
            final int _cursorIndexOfAgeRating = CursorUtil.getColumnIndexOrThrow(_cursor, "age_rating");
            final int _cursorIndexOfPermission = CursorUtil.getColumnIndexOrThrow(_cursor, "permission");
            final int _cursorIndexOfSearchSearchKeywordword = CursorUtil.getColumnIndexOrThrow(_cursor, "search_search_keywordword");
            final int _cursorIndexOfGamePrivacyPolicy = CursorUtil.getColumnIndexOrThrow(_cursor, "game_privacy_policy");
            final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
            final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
            final int _cursorIndexOfActive = CursorUtil.getColumnIndexOrThrow(_cursor, "active");
            final int _cursorIndexOfSentNotification = CursorUtil.getColumnIndexOrThrow(_cursor, "sent_notification");
            final int _cursorIndexOfIncludeAds = CursorUtil.getColumnIndexOrThrow(_cursor, "include_ads");
            final int _cursorIndexOfIncludeIap = CursorUtil.getColumnIndexOrThrow(_cursor, "include_iap");
            final int _cursorIndexOfLivePlayUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "live_play_url");
            final int _cursorIndexOfVersionCode = CursorUtil.getColumnIndexOrThrow(_cursor, "version_code");
            final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
            final int _cursorIndexOfTotalViews = CursorUtil.getColumnIndexOrThrow(_cursor, "total_views");
            final int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "package_name");
            final int _cursorIndexOfDownloadUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "download_url");
            final int _cursorIndexOfApkSize = CursorUtil.getColumnIndexOrThrow(_cursor, "apk_size");
            final int _cursorIndexOfHead = CursorUtil.getColumnIndexOrThrow(_cursor, "_head");
            final int _cursorIndexOfPayable = CursorUtil.getColumnIndexOrThrow(_cursor, "is_payable");
            final int _cursorIndexOfSoftController = CursorUtil.getColumnIndexOrThrow(_cursor, "is_soft_controller");
            final int _cursorIndexOfMultiPlayer = CursorUtil.getColumnIndexOrThrow(_cursor, "is_multi_player");
            final int _cursorIndexOfGuestMode = CursorUtil.getColumnIndexOrThrow(_cursor, "guest_mode");
            final int _cursorIndexOfGamePlatform = CursorUtil.getColumnIndexOrThrow(_cursor, "game_platform");
            final int _cursorIndexOfDownloadDate = CursorUtil.getColumnIndexOrThrow(_cursor, "download_date");
            final int _cursorIndexOfAvailableIconSizes = CursorUtil.getColumnIndexOrThrow(_cursor, "available_icon_sizes");
            final int _cursorIndexOfCategories = CursorUtil.getColumnIndexOrThrow(_cursor, "categories");
            final int _cursorIndexOfReleaseDate = CursorUtil.getColumnIndexOrThrow(_cursor, "releaseDate");
            final int _cursorIndexOfComingSoon = CursorUtil.getColumnIndexOrThrow(_cursor, "comingSoon");
            final int _cursorIndexOfLocalSearchKey = CursorUtil.getColumnIndexOrThrow(_cursor, "local_search_key");
            // Sized from the row count up front, so adding rows does not resize the list. A
            // zero-row result gives an empty list.
            final List<Results> _result = new ArrayList<Results>(_cursor.getCount());
            // moveToNext starts before the first row and returns false after the last, so each row
            // is visited exactly once.
            while (_cursor.moveToNext()) {
                final Results _item;
                final int _tmpId;
                // id is read without an isNull check, matching the unconditional bindLong on
                // insert.
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                final String _tmpName;
                // Every nullable text column checks isNull first, so a stored NULL becomes a Java
                // null rather than whatever getString would return for it.
                if (_cursor.isNull(_cursorIndexOfName)) {
                    _tmpName = null;
                } else {
                    _tmpName = _cursor.getString(_cursorIndexOfName);
                }
                final String _tmpShort_description;
                if (_cursor.isNull(_cursorIndexOfShortDescription)) {
                    _tmpShort_description = null;
                } else {
                    _tmpShort_description = _cursor.getString(_cursorIndexOfShortDescription);
                }
                final String _tmpDescription;
                if (_cursor.isNull(_cursorIndexOfDescription)) {
                    _tmpDescription = null;
                } else {
                    _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                }
                final String _tmpResult_shown;
                if (_cursor.isNull(_cursorIndexOfResultShown)) {
                    _tmpResult_shown = null;
                } else {
                    _tmpResult_shown = _cursor.getString(_cursorIndexOfResultShown);
                }
                final String _tmpCurrency;
                if (_cursor.isNull(_cursorIndexOfCurrency)) {
                    _tmpCurrency = null;
                } else {
                    _tmpCurrency = _cursor.getString(_cursorIndexOfCurrency);
                }
                final String _tmpType;
                if (_cursor.isNull(_cursorIndexOfType)) {
                    _tmpType = null;
                } else {
                    _tmpType = _cursor.getString(_cursorIndexOfType);
                }
                // orientation comes back as an Integer, null when the column is NULL, so the
                // nullable type written by bind survives the round trip.
                final Integer _tmpOrientation;
                if (_cursor.isNull(_cursorIndexOfOrientation)) {
                    _tmpOrientation = null;
                } else {
                    _tmpOrientation = _cursor.getInt(_cursorIndexOfOrientation);
                }
                final String _tmpAge_rating;
                if (_cursor.isNull(_cursorIndexOfAgeRating)) {
                    _tmpAge_rating = null;
                } else {
                    _tmpAge_rating = _cursor.getString(_cursorIndexOfAgeRating);
                }
                final String _tmpPermission;
                if (_cursor.isNull(_cursorIndexOfPermission)) {
                    _tmpPermission = null;
                } else {
                    _tmpPermission = _cursor.getString(_cursorIndexOfPermission);
                }
                final String _tmpSearch_search_keywordword;
                if (_cursor.isNull(_cursorIndexOfSearchSearchKeywordword)) {
                    _tmpSearch_search_keywordword = null;
                } else {
                    _tmpSearch_search_keywordword = _cursor.getString(_cursorIndexOfSearchSearchKeywordword);
                }
                final String _tmpGame_privacy_policy;
                if (_cursor.isNull(_cursorIndexOfGamePrivacyPolicy)) {
                    _tmpGame_privacy_policy = null;
                } else {
                    _tmpGame_privacy_policy = _cursor.getString(_cursorIndexOfGamePrivacyPolicy);
                }
                final String _tmpCreated_at;
                if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
                    _tmpCreated_at = null;
                } else {
                    _tmpCreated_at = _cursor.getString(_cursorIndexOfCreatedAt);
                }
                final String _tmpUpdated_at;
                if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
                    _tmpUpdated_at = null;
                } else {
                    _tmpUpdated_at = _cursor.getString(_cursorIndexOfUpdatedAt);
                }
                // Decoding a three-state flag: NULL gives null, 0 gives false, and any other
                // integer gives true. For example, a stored 2 would read as true.
                final Boolean _tmpActive;
                final Integer _tmp;
                if (_cursor.isNull(_cursorIndexOfActive)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getInt(_cursorIndexOfActive);
                }
                _tmpActive = _tmp == null ? null : _tmp != 0;
                final Boolean _tmpSent_notification;
                final Integer _tmp_1;
                if (_cursor.isNull(_cursorIndexOfSentNotification)) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = _cursor.getInt(_cursorIndexOfSentNotification);
                }
                _tmpSent_notification = _tmp_1 == null ? null : _tmp_1 != 0;
                final Boolean _tmpInclude_ads;
                final Integer _tmp_2;
                if (_cursor.isNull(_cursorIndexOfIncludeAds)) {
                    _tmp_2 = null;
                } else {
                    _tmp_2 = _cursor.getInt(_cursorIndexOfIncludeAds);
                }
                _tmpInclude_ads = _tmp_2 == null ? null : _tmp_2 != 0;
                // include_iap is read straight as an int with no isNull check, because bind always
                // writes 1 or 0 for it. A stored 0 gives false and 1 gives true.
                final boolean _tmpInclude_iap;
                final int _tmp_3;
                _tmp_3 = _cursor.getInt(_cursorIndexOfIncludeIap);
                _tmpInclude_iap = _tmp_3 != 0;
                final String _tmpLive_play_url;
                if (_cursor.isNull(_cursorIndexOfLivePlayUrl)) {
                    _tmpLive_play_url = null;
                } else {
                    _tmpLive_play_url = _cursor.getString(_cursorIndexOfLivePlayUrl);
                }
                final String _tmpVersion_code;
                if (_cursor.isNull(_cursorIndexOfVersionCode)) {
                    _tmpVersion_code = null;
                } else {
                    _tmpVersion_code = _cursor.getString(_cursorIndexOfVersionCode);
                }
                final String _tmpIcon;
                if (_cursor.isNull(_cursorIndexOfIcon)) {
                    _tmpIcon = null;
                } else {
                    _tmpIcon = _cursor.getString(_cursorIndexOfIcon);
                }
                // total_views is read with getInt, so the long written by bind comes back as an
                // int.
                final Integer _tmpTotal_views;
                if (_cursor.isNull(_cursorIndexOfTotalViews)) {
                    _tmpTotal_views = null;
                } else {
                    _tmpTotal_views = _cursor.getInt(_cursorIndexOfTotalViews);
                }
                final String _tmpPackage_name;
                if (_cursor.isNull(_cursorIndexOfPackageName)) {
                    _tmpPackage_name = null;
                } else {
                    _tmpPackage_name = _cursor.getString(_cursorIndexOfPackageName);
                }
                final String _tmpDownload_url;
                if (_cursor.isNull(_cursorIndexOfDownloadUrl)) {
                    _tmpDownload_url = null;
                } else {
                    _tmpDownload_url = _cursor.getString(_cursorIndexOfDownloadUrl);
                }
                final String _tmpApk_size;
                if (_cursor.isNull(_cursorIndexOfApkSize)) {
                    _tmpApk_size = null;
                } else {
                    _tmpApk_size = _cursor.getString(_cursorIndexOfApkSize);
                }
                final String _tmp_head;
                if (_cursor.isNull(_cursorIndexOfHead)) {
                    _tmp_head = null;
                } else {
                    _tmp_head = _cursor.getString(_cursorIndexOfHead);
                }
                // The four primitive flags are decoded the same way as include_iap: a non-zero
                // stored value becomes true.
                final boolean _tmpIs_payable;
                final int _tmp_4;
                _tmp_4 = _cursor.getInt(_cursorIndexOfPayable);
                _tmpIs_payable = _tmp_4 != 0;
                final boolean _tmpIs_soft_controller;
                final int _tmp_5;
                _tmp_5 = _cursor.getInt(_cursorIndexOfSoftController);
                _tmpIs_soft_controller = _tmp_5 != 0;
                final boolean _tmpIs_multi_player;
                final int _tmp_6;
                _tmp_6 = _cursor.getInt(_cursorIndexOfMultiPlayer);
                _tmpIs_multi_player = _tmp_6 != 0;
                final boolean _tmpGuest_mode;
                final int _tmp_7;
                _tmp_7 = _cursor.getInt(_cursorIndexOfGuestMode);
                _tmpGuest_mode = _tmp_7 != 0;
                final String _tmpGame_platform;
                if (_cursor.isNull(_cursorIndexOfGamePlatform)) {
                    _tmpGame_platform = null;
                } else {
                    _tmpGame_platform = _cursor.getString(_cursorIndexOfGamePlatform);
                }
                final String _tmpDownload_date;
                if (_cursor.isNull(_cursorIndexOfDownloadDate)) {
                    _tmpDownload_date = null;
                } else {
                    _tmpDownload_date = _cursor.getString(_cursorIndexOfDownloadDate);
                }
                // The stored string, or null for a NULL column, is handed to the icons converter.
                // The resulting list is whatever fromString builds from that string.
                final List<AvailableIcons> _tmpAvailable_icon_sizes;
                final String _tmp_8;
                if (_cursor.isNull(_cursorIndexOfAvailableIconSizes)) {
                    _tmp_8 = null;
                } else {
                    _tmp_8 = _cursor.getString(_cursorIndexOfAvailableIconSizes);
                }
                _tmpAvailable_icon_sizes = __iconsConverter.fromString(_tmp_8);
                // Categories come back through their own converter as an ArrayList. The rule for
                // NULL is the same as for icons: null is passed straight to fromString.
                final ArrayList<Categories> _tmpCategories;
                final String _tmp_9;
                if (_cursor.isNull(_cursorIndexOfCategories)) {
                    _tmp_9 = null;
                } else {
                    _tmp_9 = _cursor.getString(_cursorIndexOfCategories);
                }
                _tmpCategories = __categoriesConverter.fromString(_tmp_9);
                final String _tmpReleaseDate;
                if (_cursor.isNull(_cursorIndexOfReleaseDate)) {
                    _tmpReleaseDate = null;
                } else {
                    _tmpReleaseDate = _cursor.getString(_cursorIndexOfReleaseDate);
                }
                // comingSoon is decoded like active: NULL gives null, 0 gives false, and anything
                // else gives true.
                final Boolean _tmpComingSoon;
                final Integer _tmp_10;
                if (_cursor.isNull(_cursorIndexOfComingSoon)) {
                    _tmp_10 = null;
                } else {
                    _tmp_10 = _cursor.getInt(_cursorIndexOfComingSoon);
                }
                _tmpComingSoon = _tmp_10 == null ? null : _tmp_10 != 0;
                final String _tmpLocal_search_key;
                if (_cursor.isNull(_cursorIndexOfLocalSearchKey)) {
                    _tmpLocal_search_key = null;
                } else {
                    _tmpLocal_search_key = _cursor.getString(_cursorIndexOfLocalSearchKey);
                }
                // Arguments are positional, so their order must match the Results constructor.
                // Swapping two fields of the same type, such as two strings, would compile but
                // store values in the wrong fields.
                _item = new Results(_tmpId, _tmpName, _tmpShort_description, _tmpDescription, _tmpResult_shown, _tmpCurrency, _tmpType, _tmpOrientation, _tmpAge_rating, _tmpPermission, _tmpSearch_search_keywordword, _tmpGame_privacy_policy, _tmpCreated_at, _tmpUpdated_at, _tmpActive, _tmpSent_notification, _tmpInclude_ads, _tmpInclude_iap, _tmpLive_play_url, _tmpVersion_code, _tmpIcon, _tmpTotal_views, _tmpPackage_name, _tmpDownload_url, _tmpApk_size, _tmp_head, _tmpIs_payable, _tmpIs_soft_controller, _tmpIs_multi_player, _tmpGuest_mode, _tmpGame_platform, _tmpDownload_date, _tmpAvailable_icon_sizes, _tmpCategories, _tmpReleaseDate, _tmpComingSoon, _tmpLocal_search_key);
                _result.add(_item);
            }
            return _result;
        } finally {
            // Runs whether mapping succeeds or throws. It closes the cursor and then returns the
            // pooled query so later calls can reuse it.
            _cursor.close();
            _statement.release();
        }
    }
}
