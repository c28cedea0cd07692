/*
 * Sets up the app's SQLite database through Room by creating 21 tables and one unique index,
 * checking the schema on open and handing out 18 DAO objects. createOpenHelper places a
 * RoomOpenHelper delegate inside the open helper taken from the configuration. That delegate's
 * hooks then run whenever the file is created, wiped for a destructive reset, migrated, validated
 * or opened. Each DAO getter builds its implementation once, passing this database object, and
 * caches it in a volatile field. The table names are repeated in five places: creation, dropping,
 * validation, invalidation tracking and clearing. Those lists must stay in step whenever a table
 * is added, removed or renamed.
 */
package com.galsavik.jiogamestv.models.db;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.galsavik.jiogamestv.models.db.dao.DownloadDao;
import com.galsavik.jiogamestv.models.db.dao.DownloadDao_Impl;
import com.galsavik.jiogamestv.models.db.dao.FavouritesDao;
import com.galsavik.jiogamestv.models.db.dao.FavouritesDao_Impl;
import com.galsavik.jiogamestv.models.db.dao.HomePageLocalDao;
import com.galsavik.jiogamestv.models.db.dao.HomePageLocalDao_Impl;
import com.galsavik.jiogamestv.models.db.dao.HomePageRemoteKeysDao;
import com.galsavik.jiogamestv.models.db.dao.HomePageRemoteKeysDao_Impl;
import com.galsavik.jiogamestv.models.db.dao.InstallToInternalMemoryDao;
import com.galsavik.jiogamestv.models.db.dao.InstallToInternalMemoryDao_Impl;
import com.galsavik.jiogamestv.models.db.dao.InstallingDao;
import com.galsavik.jiogamestv.models.db.dao.InstallingDao_Impl;
import com.galsavik.jiogamestv.models.db.dao.MyGameDao;
import com.galsavik.jiogamestv.models.db.dao.MyGameDao_Impl;
import com.galsavik.jiogamestv.models.db.dao.RecommendedResponseDao;
import com.galsavik.jiogamestv.models.db.dao.RecommendedResponseDao_Impl;
import com.galsavik.jiogamestv.models.db.dao.RedeemLoginValidateDao;
import com.galsavik.jiogamestv.models.db.dao.RedeemLoginValidateDao_Impl;
import com.galsavik.jiogamestv.models.db.dao.RewardedAdsDao;
import com.galsavik.jiogamestv.models.db.dao.RewardedAdsDao_Impl;
import com.galsavik.jiogamestv.models.db.dao.STBEventsAnalyticsDao;
import com.galsavik.jiogamestv.models.db.dao.STBEventsAnalyticsDao_Impl;
import com.galsavik.jiogamestv.models.db.dao.SaveHomePageDao;
import com.galsavik.jiogamestv.models.db.dao.SaveHomePageDao_Impl;
import com.galsavik.jiogamestv.models.db.dao.TimeStampDao;
import com.galsavik.jiogamestv.models.db.dao.TimeStampDao_Impl;
import com.galsavik.jiogamestv.models.db.dao.TryAndBuyDao;
import com.galsavik.jiogamestv.models.db.dao.TryAndBuyDao_Impl;
import com.galsavik.jiogamestv.models.db.dao.UpdateDao;
import com.galsavik.jiogamestv.models.db.dao.UpdateDao_Impl;

import app.welrevel.db.CloudConfigDaoImpl;
import app.welrevel.db.WelreVelConfigDao;

import app.validate.JGValidateDao_Impl;
import app.validate.JgValidateDao;

import app.results.dao.ResultsDao;
import app.results.dao.SearchDao;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Supplies the concrete pieces AppDatabase declares: the open helper, the invalidation tracker,
 * table clearing, converter and migration lookups, and the DAO getters. Every DAO built here is
 * constructed with this same database object, so all of them work against one helper and one
 * transaction state.
 */
public final class AppDatabase_Impl extends AppDatabase {
  /**
   * Each of the 18 volatile fields caches one DAO and stays null until its getter first runs. The
   * volatile keyword lets a getter's unlocked null check see an instance that another thread has
   * fully built. Without it, that fast path could return a reference before the constructor's
   * writes became visible.
   */
  private volatile DownloadDao _downloadDao;

  private volatile FavouritesDao _favouritesDao;

  private volatile InstallingDao _installingDao;

  private volatile MyGameDao _myGameDao;

  private volatile UpdateDao _updateDao;

  /**
   * Declared as SearchDao, but searchDao() fills it with a ResultsDao. getRequiredTypeConverters
   * likewise takes the converter list for SearchDao from ResultsDao.
   */
  private volatile SearchDao _searchDao;

  private volatile RecommendedResponseDao _recommendedResponseDao;

  /**
   * The field's type is spelled JgValidateDao, while its implementation class and its table use
   * JGValidate. Keep these exact spellings when tracing usages.
   */
  private volatile JgValidateDao _jGValidateDao;

  /**
   * Filled by redeemLoginResponseDAO(); the getter's name and the DAO type name differ, and both
   * must stay as they are to match AppDatabase.
   */
  private volatile RedeemLoginValidateDao _redeemLoginValidateDao;

  private volatile RewardedAdsDao _rewardedAdsDao;

  private volatile STBEventsAnalyticsDao _sTBEventsAnalyticsDao;

  private volatile TryAndBuyDao _tryAndBuyDao;

  private volatile TimeStampDao _timeStampDao;

  private volatile InstallToInternalMemoryDao _installToInternalMemoryDao;

  /**
   * Typed as the WelreVelConfigDao interface; its table, WelreVelConfigModel, is created,
   * validated, tracked and cleared alongside the others in this class.
   */
  private volatile WelreVelConfigDao _welreVelConfigDao;

  private volatile SaveHomePageDao _saveHomePageDao;

  private volatile HomePageLocalDao _homePageLocalDao;

  private volatile HomePageRemoteKeysDao _homePageRemoteKeysDao;

  /**
   * Called by Room while the database object is being set up. The helper it returns opens nothing
   * yet. The file is created, upgraded or validated only when a connection is first requested, and
   * that is when the delegate methods below run.
   */
  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    // The delegate carries schema version 41, and RoomOpenHelper compares it with the file's
    // stored version to choose between create, migrate or plain open. Of the two strings passed
    // after the delegate, the first is the identity hash. It must equal the value createAllTables
    // writes into room_master_table, or opening an existing file fails Room's identity check.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(41) {
      // Runs on a brand-new file and again after dropAllTables. Every statement uses IF NOT
      // EXISTS, so existing objects cause no error and only missing ones are added. It never
      // alters a table that already exists, so changing a column list here also needs a migration
      // and a matching change in onValidateSchema.
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase _db) {
        // id is AUTOINCREMENT, so SQLite never hands out a deleted id again. time_stamp is
        // nullable TEXT here, unlike the INTEGER time_stamp in MyGameModel. Any column change must
        // be copied into the expected columns in onValidateSchema, or a freshly created file fails
        // validation on its first open.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `DownloadingModel` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `gameId` INTEGER NOT NULL, `status` INTEGER NOT NULL, `time_stamp` TEXT, `package_name` TEXT, `download_id` INTEGER NOT NULL, `name` TEXT, `url` TEXT, `livePlayURL` TEXT, `vendor_name` TEXT, `game_platform` TEXT, `categoryName` TEXT, `banner` TEXT, `is_favorite` INTEGER NOT NULL, `is_recentally` INTEGER NOT NULL, `permissionState` INTEGER NOT NULL, `retryCount` INTEGER NOT NULL, `apk_size` TEXT)");
        // Only id is unique in this table, so the schema itself allows the same gameId to appear
        // in more than one row.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `FavouriteIdsModel` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `gameId` INTEGER NOT NULL, `time_stamp` TEXT)");
        // package_name is nullable and has no unique constraint, so the table accepts both null
        // package names and repeated ones.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `InstallingModel` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `time_stamp` TEXT, `package_name` TEXT)");
        // Has 22 columns. time_stamp, favorite_timestamp and download_timestamp are INTEGER NOT
        // NULL, while last_play_time is nullable TEXT. The entity must keep these types exactly,
        // because validation compares declared types column by column.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `MyGameModel` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT, `url` TEXT, `livePlayURL` TEXT, `gameId` INTEGER NOT NULL, `vendor_name` TEXT, `game_platform` TEXT, `package_name` TEXT, `categoryName` TEXT, `banner` TEXT, `time_stamp` INTEGER NOT NULL, `last_play_time` TEXT, `apk_size` TEXT, `cat_id` TEXT, `is_favorite` INTEGER NOT NULL, `is_recentally` INTEGER NOT NULL, `download_status` INTEGER NOT NULL, `download_id` INTEGER NOT NULL, `isActive` INTEGER NOT NULL, `favorite_timestamp` INTEGER NOT NULL, `download_timestamp` INTEGER NOT NULL, `available_icon_sizes` TEXT)");
        // All three data columns are nullable TEXT. The column Response is spelled with a capital
        // R, and validation matches that exact name.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `UserRecommendedModel` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `keyResponse` TEXT, `lastInsertedTimeStamp` TEXT, `Response` TEXT)");
        // Shares DownloadingModel's first thirteen columns, from id through banner. It drops the
        // favourite, recent, permission, retry and size columns and adds version_name,
        // version_code and old_version as nullable TEXT.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `UpdatingModel` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `gameId` INTEGER NOT NULL, `status` INTEGER NOT NULL, `time_stamp` TEXT, `package_name` TEXT, `download_id` INTEGER NOT NULL, `name` TEXT, `url` TEXT, `livePlayURL` TEXT, `vendor_name` TEXT, `game_platform` TEXT, `categoryName` TEXT, `banner` TEXT, `version_name` TEXT, `version_code` TEXT, `old_version` TEXT)");
        // timestamp, category_id, isDeleted and status are NOT NULL integers, so every insert must
        // supply them. All text columns here accept null.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `NotificationModel` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `notification_id` TEXT, `title` TEXT, `img_url` TEXT, `gameId` INTEGER NOT NULL, `desc` TEXT, `cta` TEXT, `cta_text` TEXT, `timestamp` INTEGER NOT NULL, `category_id` INTEGER NOT NULL, `isDeleted` INTEGER NOT NULL, `messageId` TEXT, `sourceId` TEXT, `status` INTEGER NOT NULL)");
        // id is supplied by the caller, because it is a PRIMARY KEY without AUTOINCREMENT. This is
        // the one table with a column default: when an insert leaves result_shown out, SQLite
        // fills it with CURRENT_TIMESTAMP, a UTC text such as 2024-01-31 18:05:09. The validation
        // entry repeats that default, so both must change together.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Results` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `short_description` TEXT NOT NULL, `description` TEXT NOT NULL, `result_shown` TEXT NOT NULL DEFAULT CURRENT_TIMESTAMP, `currency` TEXT NOT NULL, `type` TEXT, `orientation` INTEGER, `age_rating` TEXT, `permission` TEXT, `search_search_keywordword` TEXT, `game_privacy_policy` TEXT, `created_at` TEXT, `updated_at` TEXT, `active` INTEGER, `sent_notification` INTEGER, `include_ads` INTEGER, `include_iap` INTEGER NOT NULL, `live_play_url` TEXT, `version_code` TEXT, `icon` TEXT, `total_views` INTEGER, `package_name` TEXT, `download_url` TEXT, `apk_size` TEXT, `_head` TEXT, `is_payable` INTEGER NOT NULL, `is_soft_controller` INTEGER NOT NULL, `is_multi_player` INTEGER NOT NULL, `guest_mode` INTEGER NOT NULL, `game_platform` TEXT, `download_date` TEXT, `available_icon_sizes` TEXT NOT NULL, `categories` TEXT NOT NULL, `releaseDate` TEXT, `comingSoon` INTEGER, `local_search_key` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // token is declared before id. Validation compares columns by name, so this order does not
        // matter to it, and id is still the AUTOINCREMENT key.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `JGValidate` (`token` TEXT, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        // reward_type and dayTimeStamp are NOT NULL text, and timestamp and count are NOT NULL
        // integers. No unique key covers reward_type or dayTimeStamp, so the table does not limit
        // how many rows share a type or a day.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `RewardedAdsModel` (`reward_type` TEXT NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `dayTimeStamp` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, `count` INTEGER NOT NULL)");
        // Keyed on the text column sessionId, so a second row with the same sessionId conflicts
        // with the first. All seven columns are NOT NULL TEXT, including gameid, which is text
        // here but an integer named gameId in other tables.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `STBEventsAnalytics` (`sessionId` TEXT NOT NULL, `cta` TEXT NOT NULL, `buttonId` TEXT NOT NULL, `gameid` TEXT NOT NULL, `ctaId` TEXT NOT NULL, `c1` TEXT NOT NULL, `slotId` TEXT NOT NULL, PRIMARY KEY(`sessionId`))");
        // played_count and free_trail_limit are NOT NULL integers, and validation checks the
        // column name free_trail_limit with exactly that spelling.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `TryAndBuyIdsModel` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `gameId` INTEGER NOT NULL, `time_stamp` TEXT, `played_count` INTEGER NOT NULL, `free_trail_limit` INTEGER NOT NULL)");
        // Holds three NOT NULL integer timestamps. The two launch columns are named with the
        // spelling lauch, and renaming either one needs a migration as well as matching edits in
        // validation.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `TimeStampModel` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `home_api_ts` INTEGER NOT NULL, `prev_app_lauch_ts` INTEGER NOT NULL, `current_app_lauch_ts` INTEGER NOT NULL)");
        // phoneNo, sessionid and token are all NOT NULL text, so a row cannot be stored without
        // every one of them.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `RedeemLoginResponse` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `phoneNo` TEXT NOT NULL, `sessionid` TEXT NOT NULL, `token` TEXT NOT NULL)");
        // Only a generated id and a nullable package_name; nothing prevents the same package name
        // from being stored twice.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `InstallToInternalMemoryModel` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `package_name` TEXT)");
        // id comes from the caller rather than being generated, so inserting two plans with the
        // same id conflicts on the primary key. price and offer_price are REAL, and the offer
        // dates and icon are the only nullable columns.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Plan` (`features` TEXT NOT NULL, `games` TEXT NOT NULL, `group_id` INTEGER NOT NULL, `icon` TEXT, `id` INTEGER NOT NULL, `image` TEXT NOT NULL, `level_id` INTEGER NOT NULL, `name` TEXT NOT NULL, `offer_enddate` TEXT, `offer_flag` INTEGER NOT NULL, `offer_name` TEXT NOT NULL, `offer_price` REAL NOT NULL, `offer_startdate` TEXT, `price` REAL NOT NULL, `rank` INTEGER NOT NULL, `sku_id` TEXT NOT NULL, `subtitle` TEXT NOT NULL, `validity` INTEGER NOT NULL, `group_description` TEXT NOT NULL, `group_name` TEXT NOT NULL, `level_name` TEXT NOT NULL, `is_freetrail` INTEGER NOT NULL, `freetraildays` INTEGER NOT NULL, `frequency` TEXT NOT NULL, `plan_action` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // Also keyed on a caller-supplied id. total_amount is REAL and plan is NOT NULL TEXT;
        // every column here is required.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `SubscriptionStatusItem` (`id` INTEGER NOT NULL, `expiry_date` TEXT NOT NULL, `order_date` TEXT NOT NULL, `order_id` TEXT NOT NULL, `plan` TEXT NOT NULL, `status` INTEGER NOT NULL, `subscription_type` INTEGER NOT NULL, `total_amount` REAL NOT NULL, `group_id` INTEGER NOT NULL, `unsubscribStatus` INTEGER NOT NULL, `showupgrade` INTEGER NOT NULL, `subscstatus` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // data is NOT NULL text and lastsynctime is a NOT NULL integer, under a generated id.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `WelreVelConfigModel` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `data` TEXT NOT NULL, `lastsynctime` INTEGER NOT NULL)");
        // Stores homeresponsedata as NOT NULL text and expirytime as a NOT NULL integer, under a
        // generated id.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `SaveHomePageData` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `homeresponsedata` TEXT NOT NULL, `expirytime` INTEGER NOT NULL)");
        // The generated key column is tableId, not id. elementOrder and expiryTime are required,
        // while userRecommendations and jgsData may be null.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `HomePageLocalModel` (`tableId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `elementId` TEXT NOT NULL, `tid` INTEGER NOT NULL, `erefId` INTEGER NOT NULL, `elementOrder` INTEGER NOT NULL, `elementJson` TEXT NOT NULL, `expiryTime` INTEGER NOT NULL, `userRecommendations` TEXT, `jgsData` TEXT)");
        // The unique index covers elementId, tid and erefId together. Rows may share one or two of
        // these values, but not all three. For example, ('a',1,7) and ('a',1,8) can coexist, while
        // a second ('a',1,7) breaks the constraint. The index must come after its table, and its
        // name and column order must match the Index expected in onValidateSchema.
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_HomePageLocalModel_elementId_tid_erefId` ON `HomePageLocalModel` (`elementId`, `tid`, `erefId`)");
        // No index is declared here, so rows with the same elementId and tid may repeat. prevKey
        // and nextKey are nullable integers, while timestamp is required.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `HomePageRemoteKeysModel` (`tableId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `elementId` TEXT NOT NULL, `tid` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, `prevKey` INTEGER, `nextKey` INTEGER)");
        // Room's bookkeeping table, with unquoted names, is created outside the entity lists. No
        // other method here drops, clears, validates or tracks it.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keeps a single row under the fixed key 42, however often this runs. It
        // writes the same identity string that is passed to RoomOpenHelper below, and changing one
        // without the other makes later opens fail the identity check.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'f9eac428e2f9c96878ad469ac20b7a27')");
      }

      // Used when Room wipes the schema instead of migrating, after which createAllTables rebuilds
      // it. It drops the 21 entity tables but leaves room_master_table. The unique index on
      // HomePageLocalModel is removed together with its table.
      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `DownloadingModel`");
        _db.execSQL("DROP TABLE IF EXISTS `FavouriteIdsModel`");
        _db.execSQL("DROP TABLE IF EXISTS `InstallingModel`");
        _db.execSQL("DROP TABLE IF EXISTS `MyGameModel`");
        _db.execSQL("DROP TABLE IF EXISTS `UserRecommendedModel`");
        _db.execSQL("DROP TABLE IF EXISTS `UpdatingModel`");
        _db.execSQL("DROP TABLE IF EXISTS `NotificationModel`");
        _db.execSQL("DROP TABLE IF EXISTS `Results`");
        _db.execSQL("DROP TABLE IF EXISTS `JGValidate`");
        _db.execSQL("DROP TABLE IF EXISTS `RewardedAdsModel`");
        _db.execSQL("DROP TABLE IF EXISTS `STBEventsAnalytics`");
        _db.execSQL("DROP TABLE IF EXISTS `TryAndBuyIdsModel`");
        _db.execSQL("DROP TABLE IF EXISTS `TimeStampModel`");
        _db.execSQL("DROP TABLE IF EXISTS `RedeemLoginResponse`");
        _db.execSQL("DROP TABLE IF EXISTS `InstallToInternalMemoryModel`");
        _db.execSQL("DROP TABLE IF EXISTS `Plan`");
        _db.execSQL("DROP TABLE IF EXISTS `SubscriptionStatusItem`");
        _db.execSQL("DROP TABLE IF EXISTS `WelreVelConfigModel`");
        _db.execSQL("DROP TABLE IF EXISTS `SaveHomePageData`");
        _db.execSQL("DROP TABLE IF EXISTS `HomePageLocalModel`");
        _db.execSQL("DROP TABLE IF EXISTS `HomePageRemoteKeysModel`");
        // mCallbacks holds the callbacks added to the database builder and may be null when none
        // were added. Each callback is told about the destructive reset only after every table is
        // gone, in the order it was registered.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      // Runs after createAllTables on a new file and only forwards to the registered callbacks. A
      // callback that seeds data therefore finds every table already in place.
      @Override
      public void onCreate(@NonNull final SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      // Runs on each open, after creation or migration and after validation has passed.
      @Override
      public void onOpen(@NonNull final SupportSQLiteDatabase _db) {
        // mDatabase must be set before the tracker starts and before any callback runs, since both
        // may reach the database through this object.
        mDatabase = _db;
        // Readies the tracker built by createInvalidationTracker on this connection, so that later
        // writes to the tracked tables can reach observers.
        internalInitInvalidationTracker(_db);
        // Callbacks run last, so they see a validated schema and a working tracker.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Runs before any migration step and removes full-text-search sync triggers so migrations
      // can change tables. The shadow-table map in createInvalidationTracker is empty, so this
      // schema declares no full-text tables of its own.
      @Override
      public void onPreMigrate(@NonNull final SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // Does nothing once migrations finish; no step is needed after migrating for this schema.
      @Override
      public void onPostMigrate(@NonNull final SupportSQLiteDatabase _db) {
      }

      // Compares the schema on disk with what the entities expect, after creation or migration.
      // For each table it builds the expected TableInfo, reads the real one with TableInfo.read
      // and returns at the first mismatch with a message showing both. Room turns a failed result
      // into an error on open, so a wrong type, nullability, key, default or index shows up there.
      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(
          @NonNull final SupportSQLiteDatabase _db) {
        // The map capacity of 18 equals this table's column count. Column arguments are the name,
        // declared type, NOT NULL flag, position in the primary key and default value. For id that
        // gives INTEGER, NOT NULL, key position 1 and no default. Columns outside the key use
        // position 0.
        final HashMap<String, TableInfo.Column> _columnsDownloadingModel = new HashMap<String, TableInfo.Column>(18);
        _columnsDownloadingModel.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadingModel.put("gameId", new TableInfo.Column("gameId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadingModel.put("status", new TableInfo.Column("status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadingModel.put("time_stamp", new TableInfo.Column("time_stamp", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadingModel.put("package_name", new TableInfo.Column("package_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadingModel.put("download_id", new TableInfo.Column("download_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadingModel.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadingModel.put("url", new TableInfo.Column("url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadingModel.put("livePlayURL", new TableInfo.Column("livePlayURL", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadingModel.put("vendor_name", new TableInfo.Column("vendor_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadingModel.put("game_platform", new TableInfo.Column("game_platform", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadingModel.put("categoryName", new TableInfo.Column("categoryName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadingModel.put("banner", new TableInfo.Column("banner", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadingModel.put("is_favorite", new TableInfo.Column("is_favorite", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadingModel.put("is_recentally", new TableInfo.Column("is_recentally", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadingModel.put("permissionState", new TableInfo.Column("permissionState", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadingModel.put("retryCount", new TableInfo.Column("retryCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadingModel.put("apk_size", new TableInfo.Column("apk_size", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // No foreign keys or indices are expected. An index added to this table outside Room would
        // therefore read back as a difference and fail validation.
        final HashSet<TableInfo.ForeignKey> _foreignKeysDownloadingModel = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDownloadingModel = new HashSet<TableInfo.Index>(0);
        // The expected description combines the table name with the three collections built just
        // above.
        final TableInfo _infoDownloadingModel = new TableInfo("DownloadingModel", _columnsDownloadingModel, _foreignKeysDownloadingModel, _indicesDownloadingModel);
        // Reads the real columns, foreign keys and indices from the open file. A missing table
        // reads back with no columns, which also fails the comparison.
        final TableInfo _existingDownloadingModel = TableInfo.read(_db, "DownloadingModel");
        // Equality is checked over columns keyed by name, so the order of the put calls does not
        // matter. Each key must still equal the name of the column it describes.
        if (!_infoDownloadingModel.equals(_existingDownloadingModel)) {
          // The message names the table, then the entity class in parentheses, then both
          // descriptions, so the log shows which column differs.
          return new RoomOpenHelper.ValidationResult(false, "DownloadingModel(com.galsavik.jiogamestv.models.db.DownloadingModel).\n"
                  + " Expected:\n" + _infoDownloadingModel + "\n"
                  + " Found:\n" + _existingDownloadingModel);
        }
        // Three expected columns. id is the key and NOT NULL, gameId is a NOT NULL integer, and
        // time_stamp is nullable TEXT, matching the CREATE statement.
        final HashMap<String, TableInfo.Column> _columnsFavouriteIdsModel = new HashMap<String, TableInfo.Column>(3);
        _columnsFavouriteIdsModel.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavouriteIdsModel.put("gameId", new TableInfo.Column("gameId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavouriteIdsModel.put("time_stamp", new TableInfo.Column("time_stamp", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFavouriteIdsModel = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFavouriteIdsModel = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFavouriteIdsModel = new TableInfo("FavouriteIdsModel", _columnsFavouriteIdsModel, _foreignKeysFavouriteIdsModel, _indicesFavouriteIdsModel);
        final TableInfo _existingFavouriteIdsModel = TableInfo.read(_db, "FavouriteIdsModel");
        if (!_infoFavouriteIdsModel.equals(_existingFavouriteIdsModel)) {
          return new RoomOpenHelper.ValidationResult(false, "FavouriteIdsModel(com.galsavik.jiogamestv.models.db.FavouriteIdsModel).\n"
                  + " Expected:\n" + _infoFavouriteIdsModel + "\n"
                  + " Found:\n" + _existingFavouriteIdsModel);
        }
        // Expected columns for InstallingModel: the key plus two nullable TEXT columns.
        final HashMap<String, TableInfo.Column> _columnsInstallingModel = new HashMap<String, TableInfo.Column>(3);
        _columnsInstallingModel.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInstallingModel.put("time_stamp", new TableInfo.Column("time_stamp", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInstallingModel.put("package_name", new TableInfo.Column("package_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysInstallingModel = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesInstallingModel = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoInstallingModel = new TableInfo("InstallingModel", _columnsInstallingModel, _foreignKeysInstallingModel, _indicesInstallingModel);
        final TableInfo _existingInstallingModel = TableInfo.read(_db, "InstallingModel");
        if (!_infoInstallingModel.equals(_existingInstallingModel)) {
          return new RoomOpenHelper.ValidationResult(false, "InstallingModel(com.galsavik.jiogamestv.models.db.InstallingModel).\n"
                  + " Expected:\n" + _infoInstallingModel + "\n"
                  + " Found:\n" + _existingInstallingModel);
        }
        // Expectation for the 22-column MyGameModel. Here time_stamp must read back as INTEGER NOT
        // NULL, while DownloadingModel expects nullable TEXT under the same name.
        final HashMap<String, TableInfo.Column> _columnsMyGameModel = new HashMap<String, TableInfo.Column>(22);
        _columnsMyGameModel.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyGameModel.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyGameModel.put("url", new TableInfo.Column("url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyGameModel.put("livePlayURL", new TableInfo.Column("livePlayURL", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyGameModel.put("gameId", new TableInfo.Column("gameId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyGameModel.put("vendor_name", new TableInfo.Column("vendor_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyGameModel.put("game_platform", new TableInfo.Column("game_platform", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyGameModel.put("package_name", new TableInfo.Column("package_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyGameModel.put("categoryName", new TableInfo.Column("categoryName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyGameModel.put("banner", new TableInfo.Column("banner", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyGameModel.put("time_stamp", new TableInfo.Column("time_stamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyGameModel.put("last_play_time", new TableInfo.Column("last_play_time", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyGameModel.put("apk_size", new TableInfo.Column("apk_size", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyGameModel.put("cat_id", new TableInfo.Column("cat_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyGameModel.put("is_favorite", new TableInfo.Column("is_favorite", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyGameModel.put("is_recentally", new TableInfo.Column("is_recentally", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyGameModel.put("download_status", new TableInfo.Column("download_status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyGameModel.put("download_id", new TableInfo.Column("download_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyGameModel.put("isActive", new TableInfo.Column("isActive", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyGameModel.put("favorite_timestamp", new TableInfo.Column("favorite_timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyGameModel.put("download_timestamp", new TableInfo.Column("download_timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyGameModel.put("available_icon_sizes", new TableInfo.Column("available_icon_sizes", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMyGameModel = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMyGameModel = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMyGameModel = new TableInfo("MyGameModel", _columnsMyGameModel, _foreignKeysMyGameModel, _indicesMyGameModel);
        final TableInfo _existingMyGameModel = TableInfo.read(_db, "MyGameModel");
        if (!_infoMyGameModel.equals(_existingMyGameModel)) {
          return new RoomOpenHelper.ValidationResult(false, "MyGameModel(com.galsavik.jiogamestv.models.db.MyGameModel).\n"
                  + " Expected:\n" + _infoMyGameModel + "\n"
                  + " Found:\n" + _existingMyGameModel);
        }
        // Four expected columns. The key must be written as Response with a capital R, because
        // columns are matched by exact name.
        final HashMap<String, TableInfo.Column> _columnsUserRecommendedModel = new HashMap<String, TableInfo.Column>(4);
        _columnsUserRecommendedModel.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserRecommendedModel.put("keyResponse", new TableInfo.Column("keyResponse", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserRecommendedModel.put("lastInsertedTimeStamp", new TableInfo.Column("lastInsertedTimeStamp", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserRecommendedModel.put("Response", new TableInfo.Column("Response", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUserRecommendedModel = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUserRecommendedModel = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUserRecommendedModel = new TableInfo("UserRecommendedModel", _columnsUserRecommendedModel, _foreignKeysUserRecommendedModel, _indicesUserRecommendedModel);
        final TableInfo _existingUserRecommendedModel = TableInfo.read(_db, "UserRecommendedModel");
        if (!_infoUserRecommendedModel.equals(_existingUserRecommendedModel)) {
          return new RoomOpenHelper.ValidationResult(false, "UserRecommendedModel(com.galsavik.jiogamestv.models.db.UserRecommendedModel).\n"
                  + " Expected:\n" + _infoUserRecommendedModel + "\n"
                  + " Found:\n" + _existingUserRecommendedModel);
        }
        // Sixteen expected columns; the three version columns must be nullable TEXT, as created.
        final HashMap<String, TableInfo.Column> _columnsUpdatingModel = new HashMap<String, TableInfo.Column>(16);
        _columnsUpdatingModel.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUpdatingModel.put("gameId", new TableInfo.Column("gameId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUpdatingModel.put("status", new TableInfo.Column("status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUpdatingModel.put("time_stamp", new TableInfo.Column("time_stamp", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUpdatingModel.put("package_name", new TableInfo.Column("package_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUpdatingModel.put("download_id", new TableInfo.Column("download_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUpdatingModel.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUpdatingModel.put("url", new TableInfo.Column("url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUpdatingModel.put("livePlayURL", new TableInfo.Column("livePlayURL", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUpdatingModel.put("vendor_name", new TableInfo.Column("vendor_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUpdatingModel.put("game_platform", new TableInfo.Column("game_platform", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUpdatingModel.put("categoryName", new TableInfo.Column("categoryName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUpdatingModel.put("banner", new TableInfo.Column("banner", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUpdatingModel.put("version_name", new TableInfo.Column("version_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUpdatingModel.put("version_code", new TableInfo.Column("version_code", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUpdatingModel.put("old_version", new TableInfo.Column("old_version", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUpdatingModel = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUpdatingModel = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUpdatingModel = new TableInfo("UpdatingModel", _columnsUpdatingModel, _foreignKeysUpdatingModel, _indicesUpdatingModel);
        final TableInfo _existingUpdatingModel = TableInfo.read(_db, "UpdatingModel");
        if (!_infoUpdatingModel.equals(_existingUpdatingModel)) {
          return new RoomOpenHelper.ValidationResult(false, "UpdatingModel(com.galsavik.jiogamestv.models.db.UpdatingModel).\n"
                  + " Expected:\n" + _infoUpdatingModel + "\n"
                  + " Found:\n" + _existingUpdatingModel);
        }
        // Fourteen expected columns. The four integer columns other than the key are NOT NULL, and
        // every text column is nullable.
        final HashMap<String, TableInfo.Column> _columnsNotificationModel = new HashMap<String, TableInfo.Column>(14);
        _columnsNotificationModel.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotificationModel.put("notification_id", new TableInfo.Column("notification_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotificationModel.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotificationModel.put("img_url", new TableInfo.Column("img_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotificationModel.put("gameId", new TableInfo.Column("gameId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotificationModel.put("desc", new TableInfo.Column("desc", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotificationModel.put("cta", new TableInfo.Column("cta", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotificationModel.put("cta_text", new TableInfo.Column("cta_text", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotificationModel.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotificationModel.put("category_id", new TableInfo.Column("category_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotificationModel.put("isDeleted", new TableInfo.Column("isDeleted", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotificationModel.put("messageId", new TableInfo.Column("messageId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotificationModel.put("sourceId", new TableInfo.Column("sourceId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotificationModel.put("status", new TableInfo.Column("status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysNotificationModel = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesNotificationModel = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoNotificationModel = new TableInfo("NotificationModel", _columnsNotificationModel, _foreignKeysNotificationModel, _indicesNotificationModel);
        final TableInfo _existingNotificationModel = TableInfo.read(_db, "NotificationModel");
        if (!_infoNotificationModel.equals(_existingNotificationModel)) {
          return new RoomOpenHelper.ValidationResult(false, "NotificationModel(com.galsavik.jiogamestv.models.db.NotificationModel).\n"
                  + " Expected:\n" + _infoNotificationModel + "\n"
                  + " Found:\n" + _existingNotificationModel);
        }
        // Thirty-seven expected columns with id as the sole key. Most columns are NOT NULL, and
        // the optional integer columns, such as orientation and active, are nullable.
        final HashMap<String, TableInfo.Column> _columnsResults = new HashMap<String, TableInfo.Column>(37);
        _columnsResults.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsResults.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsResults.put("short_description", new TableInfo.Column("short_description", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsResults.put("description", new TableInfo.Column("description", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The only expected default in the schema. Validation compares the default text as well,
        // so this string and the DEFAULT in the CREATE statement must stay identical.
        _columnsResults.put("result_shown", new TableInfo.Column("result_shown", "TEXT", true, 0, "CURRENT_TIMESTAMP", TableInfo.CREATED_FROM_ENTITY));
        _columnsResults.put("currency", new TableInfo.Column("currency", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsResults.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsResults.put("orientation", new TableInfo.Column("orientation", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsResults.put("age_rating", new TableInfo.Column("age_rating", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsResults.put("permission", new TableInfo.Column("permission", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The column name must stay exactly as created; renaming it in only one of the two places
        // makes validation fail.
        _columnsResults.put("search_search_keywordword", new TableInfo.Column("search_search_keywordword", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsResults.put("game_privacy_policy", new TableInfo.Column("game_privacy_policy", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsResults.put("created_at", new TableInfo.Column("created_at", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsResults.put("updated_at", new TableInfo.Column("updated_at", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsResults.put("active", new TableInfo.Column("active", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsResults.put("sent_notification", new TableInfo.Column("sent_notification", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsResults.put("include_ads", new TableInfo.Column("include_ads", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // include_iap is NOT NULL, unlike the nullable include_ads just above it, so inserts must
        // always supply it.
        _columnsResults.put("include_iap", new TableInfo.Column("include_iap", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsResults.put("live_play_url", new TableInfo.Column("live_play_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsResults.put("version_code", new TableInfo.Column("version_code", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsResults.put("icon", new TableInfo.Column("icon", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsResults.put("total_views", new TableInfo.Column("total_views", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsResults.put("package_name", new TableInfo.Column("package_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsResults.put("download_url", new TableInfo.Column("download_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsResults.put("apk_size", new TableInfo.Column("apk_size", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsResults.put("_head", new TableInfo.Column("_head", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsResults.put("is_payable", new TableInfo.Column("is_payable", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsResults.put("is_soft_controller", new TableInfo.Column("is_soft_controller", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsResults.put("is_multi_player", new TableInfo.Column("is_multi_player", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsResults.put("guest_mode", new TableInfo.Column("guest_mode", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsResults.put("game_platform", new TableInfo.Column("game_platform", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsResults.put("download_date", new TableInfo.Column("download_date", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsResults.put("available_icon_sizes", new TableInfo.Column("available_icon_sizes", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsResults.put("categories", new TableInfo.Column("categories", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsResults.put("releaseDate", new TableInfo.Column("releaseDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsResults.put("comingSoon", new TableInfo.Column("comingSoon", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsResults.put("local_search_key", new TableInfo.Column("local_search_key", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysResults = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesResults = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoResults = new TableInfo("Results", _columnsResults, _foreignKeysResults, _indicesResults);
        final TableInfo _existingResults = TableInfo.read(_db, "Results");
        if (!_infoResults.equals(_existingResults)) {
          // The class in the message lives in a different package from most entities here. The
          // text only labels the error and has no effect on the check.
          return new RoomOpenHelper.ValidationResult(false, "Results(com.galsavik.jiogamestv.models.search.Results).\n"
                  + " Expected:\n" + _infoResults + "\n"
                  + " Found:\n" + _existingResults);
        }
        // Two expected columns; the key id is put second, which makes no difference because
        // matching is by name.
        final HashMap<String, TableInfo.Column> _columnsJGValidate = new HashMap<String, TableInfo.Column>(2);
        _columnsJGValidate.put("token", new TableInfo.Column("token", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJGValidate.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysJGValidate = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesJGValidate = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoJGValidate = new TableInfo("JGValidate", _columnsJGValidate, _foreignKeysJGValidate, _indicesJGValidate);
        final TableInfo _existingJGValidate = TableInfo.read(_db, "JGValidate");
        if (!_infoJGValidate.equals(_existingJGValidate)) {
          return new RoomOpenHelper.ValidationResult(false, "JGValidate(com.galsavik.jiogamestv.arena.model.JGValidate).\n"
                  + " Expected:\n" + _infoJGValidate + "\n"
                  + " Found:\n" + _existingJGValidate);
        }
        // Five expected columns, all NOT NULL, with id in key position 1.
        final HashMap<String, TableInfo.Column> _columnsRewardedAdsModel = new HashMap<String, TableInfo.Column>(5);
        _columnsRewardedAdsModel.put("reward_type", new TableInfo.Column("reward_type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRewardedAdsModel.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRewardedAdsModel.put("dayTimeStamp", new TableInfo.Column("dayTimeStamp", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRewardedAdsModel.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRewardedAdsModel.put("count", new TableInfo.Column("count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRewardedAdsModel = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRewardedAdsModel = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRewardedAdsModel = new TableInfo("RewardedAdsModel", _columnsRewardedAdsModel, _foreignKeysRewardedAdsModel, _indicesRewardedAdsModel);
        final TableInfo _existingRewardedAdsModel = TableInfo.read(_db, "RewardedAdsModel");
        if (!_infoRewardedAdsModel.equals(_existingRewardedAdsModel)) {
          return new RoomOpenHelper.ValidationResult(false, "RewardedAdsModel(com.galsavik.jiogamestv.models.db.RewardedAdsModel).\n"
                  + " Expected:\n" + _infoRewardedAdsModel + "\n"
                  + " Found:\n" + _existingRewardedAdsModel);
        }
        // The key here is the TEXT column sessionId in position 1, and all seven columns are NOT
        // NULL.
        final HashMap<String, TableInfo.Column> _columnsSTBEventsAnalytics = new HashMap<String, TableInfo.Column>(7);
        _columnsSTBEventsAnalytics.put("sessionId", new TableInfo.Column("sessionId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSTBEventsAnalytics.put("cta", new TableInfo.Column("cta", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSTBEventsAnalytics.put("buttonId", new TableInfo.Column("buttonId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSTBEventsAnalytics.put("gameid", new TableInfo.Column("gameid", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSTBEventsAnalytics.put("ctaId", new TableInfo.Column("ctaId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSTBEventsAnalytics.put("c1", new TableInfo.Column("c1", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSTBEventsAnalytics.put("slotId", new TableInfo.Column("slotId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSTBEventsAnalytics = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSTBEventsAnalytics = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSTBEventsAnalytics = new TableInfo("STBEventsAnalytics", _columnsSTBEventsAnalytics, _foreignKeysSTBEventsAnalytics, _indicesSTBEventsAnalytics);
        final TableInfo _existingSTBEventsAnalytics = TableInfo.read(_db, "STBEventsAnalytics");
        if (!_infoSTBEventsAnalytics.equals(_existingSTBEventsAnalytics)) {
          return new RoomOpenHelper.ValidationResult(false, "STBEventsAnalytics(com.galsavik.jiogamestv.models.db.STBEventsAnalytics).\n"
                  + " Expected:\n" + _infoSTBEventsAnalytics + "\n"
                  + " Found:\n" + _existingSTBEventsAnalytics);
        }
        // Five expected columns; time_stamp is the only nullable one.
        final HashMap<String, TableInfo.Column> _columnsTryAndBuyIdsModel = new HashMap<String, TableInfo.Column>(5);
        _columnsTryAndBuyIdsModel.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTryAndBuyIdsModel.put("gameId", new TableInfo.Column("gameId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTryAndBuyIdsModel.put("time_stamp", new TableInfo.Column("time_stamp", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTryAndBuyIdsModel.put("played_count", new TableInfo.Column("played_count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTryAndBuyIdsModel.put("free_trail_limit", new TableInfo.Column("free_trail_limit", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTryAndBuyIdsModel = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTryAndBuyIdsModel = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTryAndBuyIdsModel = new TableInfo("TryAndBuyIdsModel", _columnsTryAndBuyIdsModel, _foreignKeysTryAndBuyIdsModel, _indicesTryAndBuyIdsModel);
        final TableInfo _existingTryAndBuyIdsModel = TableInfo.read(_db, "TryAndBuyIdsModel");
        if (!_infoTryAndBuyIdsModel.equals(_existingTryAndBuyIdsModel)) {
          return new RoomOpenHelper.ValidationResult(false, "TryAndBuyIdsModel(com.galsavik.jiogamestv.models.db.TryAndBuyIdsModel).\n"
                  + " Expected:\n" + _infoTryAndBuyIdsModel + "\n"
                  + " Found:\n" + _existingTryAndBuyIdsModel);
        }
        // Four expected columns, all NOT NULL integers, with the lauch spelling exactly as
        // created.
        final HashMap<String, TableInfo.Column> _columnsTimeStampModel = new HashMap<String, TableInfo.Column>(4);
        _columnsTimeStampModel.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTimeStampModel.put("home_api_ts", new TableInfo.Column("home_api_ts", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTimeStampModel.put("prev_app_lauch_ts", new TableInfo.Column("prev_app_lauch_ts", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTimeStampModel.put("current_app_lauch_ts", new TableInfo.Column("current_app_lauch_ts", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTimeStampModel = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTimeStampModel = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTimeStampModel = new TableInfo("TimeStampModel", _columnsTimeStampModel, _foreignKeysTimeStampModel, _indicesTimeStampModel);
        final TableInfo _existingTimeStampModel = TableInfo.read(_db, "TimeStampModel");
        if (!_infoTimeStampModel.equals(_existingTimeStampModel)) {
          return new RoomOpenHelper.ValidationResult(false, "TimeStampModel(com.galsavik.jiogamestv.models.db.TimeStampModel).\n"
                  + " Expected:\n" + _infoTimeStampModel + "\n"
                  + " Found:\n" + _existingTimeStampModel);
        }
        // Four expected columns, all NOT NULL; the three text columns must not be nullable in the
        // entity.
        final HashMap<String, TableInfo.Column> _columnsRedeemLoginResponse = new HashMap<String, TableInfo.Column>(4);
        _columnsRedeemLoginResponse.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRedeemLoginResponse.put("phoneNo", new TableInfo.Column("phoneNo", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRedeemLoginResponse.put("sessionid", new TableInfo.Column("sessionid", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRedeemLoginResponse.put("token", new TableInfo.Column("token", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRedeemLoginResponse = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRedeemLoginResponse = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRedeemLoginResponse = new TableInfo("RedeemLoginResponse", _columnsRedeemLoginResponse, _foreignKeysRedeemLoginResponse, _indicesRedeemLoginResponse);
        final TableInfo _existingRedeemLoginResponse = TableInfo.read(_db, "RedeemLoginResponse");
        if (!_infoRedeemLoginResponse.equals(_existingRedeemLoginResponse)) {
          return new RoomOpenHelper.ValidationResult(false, "RedeemLoginResponse(com.galsavik.jiogamestv.models.redeem.RedeemLoginResponse).\n"
                  + " Expected:\n" + _infoRedeemLoginResponse + "\n"
                  + " Found:\n" + _existingRedeemLoginResponse);
        }
        // The smallest table: the key and a nullable package_name.
        final HashMap<String, TableInfo.Column> _columnsInstallToInternalMemoryModel = new HashMap<String, TableInfo.Column>(2);
        _columnsInstallToInternalMemoryModel.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInstallToInternalMemoryModel.put("package_name", new TableInfo.Column("package_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysInstallToInternalMemoryModel = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesInstallToInternalMemoryModel = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoInstallToInternalMemoryModel = new TableInfo("InstallToInternalMemoryModel", _columnsInstallToInternalMemoryModel, _foreignKeysInstallToInternalMemoryModel, _indicesInstallToInternalMemoryModel);
        final TableInfo _existingInstallToInternalMemoryModel = TableInfo.read(_db, "InstallToInternalMemoryModel");
        if (!_infoInstallToInternalMemoryModel.equals(_existingInstallToInternalMemoryModel)) {
          return new RoomOpenHelper.ValidationResult(false, "InstallToInternalMemoryModel(com.galsavik.jiogamestv.models.db.InstallToInternalMemoryModel).\n"
                  + " Expected:\n" + _infoInstallToInternalMemoryModel + "\n"
                  + " Found:\n" + _existingInstallToInternalMemoryModel);
        }
        // Twenty-five expected columns. id is put fifth but still carries key position 1, and the
        // prices must read back as REAL.
        final HashMap<String, TableInfo.Column> _columnsPlan = new HashMap<String, TableInfo.Column>(25);
        _columnsPlan.put("features", new TableInfo.Column("features", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlan.put("games", new TableInfo.Column("games", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlan.put("group_id", new TableInfo.Column("group_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlan.put("icon", new TableInfo.Column("icon", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlan.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlan.put("image", new TableInfo.Column("image", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlan.put("level_id", new TableInfo.Column("level_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlan.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlan.put("offer_enddate", new TableInfo.Column("offer_enddate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlan.put("offer_flag", new TableInfo.Column("offer_flag", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlan.put("offer_name", new TableInfo.Column("offer_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlan.put("offer_price", new TableInfo.Column("offer_price", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlan.put("offer_startdate", new TableInfo.Column("offer_startdate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlan.put("price", new TableInfo.Column("price", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlan.put("rank", new TableInfo.Column("rank", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlan.put("sku_id", new TableInfo.Column("sku_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlan.put("subtitle", new TableInfo.Column("subtitle", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlan.put("validity", new TableInfo.Column("validity", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlan.put("group_description", new TableInfo.Column("group_description", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlan.put("group_name", new TableInfo.Column("group_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlan.put("level_name", new TableInfo.Column("level_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlan.put("is_freetrail", new TableInfo.Column("is_freetrail", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlan.put("freetraildays", new TableInfo.Column("freetraildays", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlan.put("frequency", new TableInfo.Column("frequency", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlan.put("plan_action", new TableInfo.Column("plan_action", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPlan = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPlan = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPlan = new TableInfo("Plan", _columnsPlan, _foreignKeysPlan, _indicesPlan);
        final TableInfo _existingPlan = TableInfo.read(_db, "Plan");
        if (!_infoPlan.equals(_existingPlan)) {
          return new RoomOpenHelper.ValidationResult(false, "Plan(com.galsavik.jiogamestv.models.sub.Plan).\n"
                  + " Expected:\n" + _infoPlan + "\n"
                  + " Found:\n" + _existingPlan);
        }
        // Twelve expected columns, all NOT NULL, with total_amount as REAL and id as the
        // caller-supplied key.
        final HashMap<String, TableInfo.Column> _columnsSubscriptionStatusItem = new HashMap<String, TableInfo.Column>(12);
        _columnsSubscriptionStatusItem.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSubscriptionStatusItem.put("expiry_date", new TableInfo.Column("expiry_date", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSubscriptionStatusItem.put("order_date", new TableInfo.Column("order_date", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSubscriptionStatusItem.put("order_id", new TableInfo.Column("order_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSubscriptionStatusItem.put("plan", new TableInfo.Column("plan", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSubscriptionStatusItem.put("status", new TableInfo.Column("status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSubscriptionStatusItem.put("subscription_type", new TableInfo.Column("subscription_type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSubscriptionStatusItem.put("total_amount", new TableInfo.Column("total_amount", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSubscriptionStatusItem.put("group_id", new TableInfo.Column("group_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSubscriptionStatusItem.put("unsubscribStatus", new TableInfo.Column("unsubscribStatus", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSubscriptionStatusItem.put("showupgrade", new TableInfo.Column("showupgrade", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSubscriptionStatusItem.put("subscstatus", new TableInfo.Column("subscstatus", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSubscriptionStatusItem = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSubscriptionStatusItem = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSubscriptionStatusItem = new TableInfo("SubscriptionStatusItem", _columnsSubscriptionStatusItem, _foreignKeysSubscriptionStatusItem, _indicesSubscriptionStatusItem);
        final TableInfo _existingSubscriptionStatusItem = TableInfo.read(_db, "SubscriptionStatusItem");
        if (!_infoSubscriptionStatusItem.equals(_existingSubscriptionStatusItem)) {
          return new RoomOpenHelper.ValidationResult(false, "SubscriptionStatusItem(com.galsavik.jiogamestv.models.sub.SubscriptionStatusItem).\n"
                  + " Expected:\n" + _infoSubscriptionStatusItem + "\n"
                  + " Found:\n" + _existingSubscriptionStatusItem);
        }
        // Three expected columns, all NOT NULL.
        final HashMap<String, TableInfo.Column> _columnsWelreVelConfigModel = new HashMap<String, TableInfo.Column>(3);
        _columnsWelreVelConfigModel.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWelreVelConfigModel.put("data", new TableInfo.Column("data", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWelreVelConfigModel.put("lastsynctime", new TableInfo.Column("lastsynctime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysWelreVelConfigModel = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesWelreVelConfigModel = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoWelreVelConfigModel = new TableInfo("WelreVelConfigModel", _columnsWelreVelConfigModel, _foreignKeysWelreVelConfigModel, _indicesWelreVelConfigModel);
        final TableInfo _existingWelreVelConfigModel = TableInfo.read(_db, "WelreVelConfigModel");
        if (!_infoWelreVelConfigModel.equals(_existingWelreVelConfigModel)) {
          return new RoomOpenHelper.ValidationResult(false, "WelreVelConfigModel(com.galsavik.jiogamestv.jiogamesnow.fastping.db.WelreVelConfigModel).\n"
                  + " Expected:\n" + _infoWelreVelConfigModel + "\n"
                  + " Found:\n" + _existingWelreVelConfigModel);
        }
        // Three expected columns, all NOT NULL.
        final HashMap<String, TableInfo.Column> _columnsSaveHomePageData = new HashMap<String, TableInfo.Column>(3);
        _columnsSaveHomePageData.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSaveHomePageData.put("homeresponsedata", new TableInfo.Column("homeresponsedata", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSaveHomePageData.put("expirytime", new TableInfo.Column("expirytime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSaveHomePageData = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSaveHomePageData = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSaveHomePageData = new TableInfo("SaveHomePageData", _columnsSaveHomePageData, _foreignKeysSaveHomePageData, _indicesSaveHomePageData);
        final TableInfo _existingSaveHomePageData = TableInfo.read(_db, "SaveHomePageData");
        if (!_infoSaveHomePageData.equals(_existingSaveHomePageData)) {
          return new RoomOpenHelper.ValidationResult(false, "SaveHomePageData(com.galsavik.jiogamestv.models.db.SaveHomePageData).\n"
                  + " Expected:\n" + _infoSaveHomePageData + "\n"
                  + " Found:\n" + _existingSaveHomePageData);
        }
        // Nine expected columns; tableId is the key, and only userRecommendations and jgsData may
        // be null.
        final HashMap<String, TableInfo.Column> _columnsHomePageLocalModel = new HashMap<String, TableInfo.Column>(9);
        _columnsHomePageLocalModel.put("tableId", new TableInfo.Column("tableId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHomePageLocalModel.put("elementId", new TableInfo.Column("elementId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHomePageLocalModel.put("tid", new TableInfo.Column("tid", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHomePageLocalModel.put("erefId", new TableInfo.Column("erefId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHomePageLocalModel.put("elementOrder", new TableInfo.Column("elementOrder", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHomePageLocalModel.put("elementJson", new TableInfo.Column("elementJson", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHomePageLocalModel.put("expiryTime", new TableInfo.Column("expiryTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHomePageLocalModel.put("userRecommendations", new TableInfo.Column("userRecommendations", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHomePageLocalModel.put("jgsData", new TableInfo.Column("jgsData", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysHomePageLocalModel = new HashSet<TableInfo.ForeignKey>(0);
        // Capacity 1 holds the single index this table is expected to carry.
        final HashSet<TableInfo.Index> _indicesHomePageLocalModel = new HashSet<TableInfo.Index>(1);
        // The index must be unique, list elementId, tid and erefId in that order and sort each one
        // ascending. A reordered list or a non-unique index reads as a different schema.
        _indicesHomePageLocalModel.add(new TableInfo.Index("index_HomePageLocalModel_elementId_tid_erefId", true, Arrays.asList("elementId", "tid", "erefId"), Arrays.asList("ASC", "ASC", "ASC")));
        final TableInfo _infoHomePageLocalModel = new TableInfo("HomePageLocalModel", _columnsHomePageLocalModel, _foreignKeysHomePageLocalModel, _indicesHomePageLocalModel);
        final TableInfo _existingHomePageLocalModel = TableInfo.read(_db, "HomePageLocalModel");
        if (!_infoHomePageLocalModel.equals(_existingHomePageLocalModel)) {
          return new RoomOpenHelper.ValidationResult(false, "HomePageLocalModel(com.galsavik.jiogamestv.models.db.HomePageLocalModel).\n"
                  + " Expected:\n" + _infoHomePageLocalModel + "\n"
                  + " Found:\n" + _existingHomePageLocalModel);
        }
        // Six expected columns; prevKey and nextKey are the only nullable ones, and no index is
        // expected.
        final HashMap<String, TableInfo.Column> _columnsHomePageRemoteKeysModel = new HashMap<String, TableInfo.Column>(6);
        _columnsHomePageRemoteKeysModel.put("tableId", new TableInfo.Column("tableId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHomePageRemoteKeysModel.put("elementId", new TableInfo.Column("elementId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHomePageRemoteKeysModel.put("tid", new TableInfo.Column("tid", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHomePageRemoteKeysModel.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHomePageRemoteKeysModel.put("prevKey", new TableInfo.Column("prevKey", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHomePageRemoteKeysModel.put("nextKey", new TableInfo.Column("nextKey", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysHomePageRemoteKeysModel = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesHomePageRemoteKeysModel = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoHomePageRemoteKeysModel = new TableInfo("HomePageRemoteKeysModel", _columnsHomePageRemoteKeysModel, _foreignKeysHomePageRemoteKeysModel, _indicesHomePageRemoteKeysModel);
        final TableInfo _existingHomePageRemoteKeysModel = TableInfo.read(_db, "HomePageRemoteKeysModel");
        if (!_infoHomePageRemoteKeysModel.equals(_existingHomePageRemoteKeysModel)) {
          return new RoomOpenHelper.ValidationResult(false, "HomePageRemoteKeysModel(com.galsavik.jiogamestv.models.db.HomePageRemoteKeysModel).\n"
                  + " Expected:\n" + _infoHomePageRemoteKeysModel + "\n"
                  + " Found:\n" + _existingHomePageRemoteKeysModel);
        }
        // Reached only when no table returned early. The message is null because there is nothing
        // to report.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "f9eac428e2f9c96878ad469ac20b7a27", "ead46d6b615d6837a2ea98cde1e286dd");
    // Builds the framework configuration from the Room configuration's context and name and
    // attaches the RoomOpenHelper as its callback. Whatever helper the factory makes, the
    // delegate's hooks run on open.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    // The factory comes from the Room configuration, so the concrete helper type is decided there,
    // not in this class.
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  /**
   * Lists every table that observers may watch for changes.
   */
  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    // Empty because no full-text shadow tables exist in this schema.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    // Empty because no database views are declared here.
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // The 21 names must stay identical to the tables created above, because a table left out of
    // this list cannot be observed.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "DownloadingModel","FavouriteIdsModel","InstallingModel","MyGameModel","UserRecommendedModel","UpdatingModel","NotificationModel","Results","JGValidate","RewardedAdsModel","STBEventsAnalytics","TryAndBuyIdsModel","TimeStampModel","RedeemLoginResponse","InstallToInternalMemoryModel","Plan","SubscriptionStatusItem","WelreVelConfigModel","SaveHomePageData","HomePageLocalModel","HomePageRemoteKeysModel");
  }

  /**
   * Empties all 21 tables in one transaction and keeps the schema, room_master_table and the
   * AUTOINCREMENT counters. New rows therefore continue numbering after the old highest id: if
   * DownloadingModel's last id was 57, the next insert after clearing gets 58.
   */
  @Override
  public void clearAllTables() {
    // Throws when called on the main thread, because the deletes, the checkpoint and VACUUM all
    // wait on disk work.
    super.assertNotMainThread();
    // The writable connection is taken before the try, so a failure to open it skips the cleanup
    // in finally entirely.
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Begins the transaction through RoomDatabase instead of directly on _db, so Room also
      // readies its invalidation tracker for the writes that follow.
      super.beginTransaction();
      // Delete order does not matter, because validation expects no foreign keys between these
      // tables. Either every table is emptied or none is.
      _db.execSQL("DELETE FROM `DownloadingModel`");
      _db.execSQL("DELETE FROM `FavouriteIdsModel`");
      _db.execSQL("DELETE FROM `InstallingModel`");
      _db.execSQL("DELETE FROM `MyGameModel`");
      _db.execSQL("DELETE FROM `UserRecommendedModel`");
      _db.execSQL("DELETE FROM `UpdatingModel`");
      _db.execSQL("DELETE FROM `NotificationModel`");
      _db.execSQL("DELETE FROM `Results`");
      _db.execSQL("DELETE FROM `JGValidate`");
      _db.execSQL("DELETE FROM `RewardedAdsModel`");
      _db.execSQL("DELETE FROM `STBEventsAnalytics`");
      _db.execSQL("DELETE FROM `TryAndBuyIdsModel`");
      _db.execSQL("DELETE FROM `TimeStampModel`");
      _db.execSQL("DELETE FROM `RedeemLoginResponse`");
      _db.execSQL("DELETE FROM `InstallToInternalMemoryModel`");
      _db.execSQL("DELETE FROM `Plan`");
      _db.execSQL("DELETE FROM `SubscriptionStatusItem`");
      _db.execSQL("DELETE FROM `WelreVelConfigModel`");
      _db.execSQL("DELETE FROM `SaveHomePageData`");
      _db.execSQL("DELETE FROM `HomePageLocalModel`");
      _db.execSQL("DELETE FROM `HomePageRemoteKeysModel`");
      // Marks the transaction successful only after every DELETE has returned. An exception skips
      // this line, so endTransaction rolls back and all tables keep their rows.
      super.setTransactionSuccessful();
    } finally {
      // Runs even on failure and ends the transaction begun above, committing it or rolling it
      // back.
      super.endTransaction();
      // Forces a full write-ahead-log checkpoint, so the deletions reach the main database file
      // before VACUUM. The returned cursor is closed at once because only the side effect is
      // wanted.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped while an outer transaction is
      // still open, such as when clearAllTables was called inside one. In that case the file is
      // not rebuilt or shrunk.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  /**
   * Maps each DAO interface to the converter classes its implementation reports needing, and Room
   * uses this to check that those converters were given to the builder. Keys are interfaces and
   * values come from the implementations. For SearchDao and WelreVelConfigDao the value comes from
   * ResultsDao and CloudConfigDaoImpl.
   */
  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // The map has one entry for each of the 18 DAO getters below.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(DownloadDao.class, DownloadDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(FavouritesDao.class, FavouritesDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(InstallingDao.class, InstallingDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(MyGameDao.class, MyGameDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(UpdateDao.class, UpdateDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(SearchDao.class, ResultsDao.getRequiredConverters());
    _typeConvertersMap.put(RecommendedResponseDao.class, RecommendedResponseDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(JgValidateDao.class, JGValidateDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(RedeemLoginValidateDao.class, RedeemLoginValidateDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(RewardedAdsDao.class, RewardedAdsDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(STBEventsAnalyticsDao.class, STBEventsAnalyticsDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(TryAndBuyDao.class, TryAndBuyDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(TimeStampDao.class, TimeStampDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(InstallToInternalMemoryDao.class, InstallToInternalMemoryDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(WelreVelConfigDao.class, CloudConfigDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(SaveHomePageDao.class, SaveHomePageDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(HomePageLocalDao.class, HomePageLocalDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(HomePageRemoteKeysDao.class, HomePageRemoteKeysDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  /**
   * Returns a new, empty set, because no AutoMigrationSpec classes are required.
   */
  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  /**
   * Produces no automatic migrations and ignores the map argument. Version upgrades therefore come
   * only from migrations or fallback behaviour set on the builder.
   */
  @Override
  @NonNull
  public List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // An empty fixed-size list; adding to it throws UnsupportedOperationException.
    return Arrays.asList();
  }

  /**
   * Uses double-checked lazy creation. After the first call, the unlocked read returns the cached
   * DAO. While the field is still null, the getter locks this database and checks again, so
   * threads racing on the first call build a single DownloadDao_Impl and all receive it.
   */
  @Override
  public DownloadDao downloadDao() {
    if (_downloadDao != null) {
      return _downloadDao;
    } else {
      // Locks the database object itself, the same monitor every getter here uses. The first-time
      // creation of one DAO therefore waits for any other getter's first-time creation in
      // progress.
      synchronized(this) {
        // Checked again under the lock, because another thread may have built the DAO between the
        // first read and entering the monitor.
        if(_downloadDao == null) {
          _downloadDao = new DownloadDao_Impl(this);
        }
        // Returned from inside the block, so the caller gets the instance this thread saw while
        // holding the lock.
        return _downloadDao;
      }
    }
  }

  /**
   * Same pattern as downloadDao, giving one FavouritesDao_Impl for the life of this database
   * object.
   */
  @Override
  public FavouritesDao favouritesDao() {
    if (_favouritesDao != null) {
      return _favouritesDao;
    } else {
      synchronized(this) {
        if(_favouritesDao == null) {
          _favouritesDao = new FavouritesDao_Impl(this);
        }
        return _favouritesDao;
      }
    }
  }

  /**
   * Named installDao but caches an InstallingDao in _installingDao. The getter name is fixed by
   * AppDatabase through the override, so it cannot be renamed here alone.
   */
  @Override
  public InstallingDao installDao() {
    if (_installingDao != null) {
      return _installingDao;
    } else {
      synchronized(this) {
        if(_installingDao == null) {
          _installingDao = new InstallingDao_Impl(this);
        }
        return _installingDao;
      }
    }
  }

  /**
   * Builds MyGameDao_Impl on first use and returns that same instance on every later call.
   */
  @Override
  public MyGameDao myGameDao() {
    if (_myGameDao != null) {
      return _myGameDao;
    } else {
      synchronized(this) {
        if(_myGameDao == null) {
          _myGameDao = new MyGameDao_Impl(this);
        }
        return _myGameDao;
      }
    }
  }

  /**
   * Builds UpdateDao_Impl on first use and returns that same instance on every later call.
   */
  @Override
  public UpdateDao updateDao() {
    if (_updateDao != null) {
      return _updateDao;
    } else {
      synchronized(this) {
        if(_updateDao == null) {
          _updateDao = new UpdateDao_Impl(this);
        }
        return _updateDao;
      }
    }
  }

  /**
   * Creates a ResultsDao and returns it typed as SearchDao; the implementation class does not
   * follow the _Impl naming used by the others.
   */
  @Override
  public SearchDao searchDao() {
    if (_searchDao != null) {
      return _searchDao;
    } else {
      synchronized(this) {
        if(_searchDao == null) {
          _searchDao = new ResultsDao(this);
        }
        return _searchDao;
      }
    }
  }

  /**
   * The getter is named responseDao while the type is RecommendedResponseDao; like the others, it
   * is overridden from AppDatabase.
   */
  @Override
  public RecommendedResponseDao responseDao() {
    if (_recommendedResponseDao != null) {
      return _recommendedResponseDao;
    } else {
      synchronized(this) {
        if(_recommendedResponseDao == null) {
          _recommendedResponseDao = new RecommendedResponseDao_Impl(this);
        }
        return _recommendedResponseDao;
      }
    }
  }

  /**
   * Fills the JgValidateDao-typed field with a JGValidateDao_Impl on first call.
   */
  @Override
  public JgValidateDao jgValidateDao() {
    if (_jGValidateDao != null) {
      return _jGValidateDao;
    } else {
      synchronized(this) {
        if(_jGValidateDao == null) {
          _jGValidateDao = new JGValidateDao_Impl(this);
        }
        return _jGValidateDao;
      }
    }
  }

  /**
   * Note the upper-case DAO ending in the getter name. It returns a RedeemLoginValidateDao built
   * from RedeemLoginValidateDao_Impl.
   */
  @Override
  public RedeemLoginValidateDao redeemLoginResponseDAO() {
    if (_redeemLoginValidateDao != null) {
      return _redeemLoginValidateDao;
    } else {
      synchronized(this) {
        if(_redeemLoginValidateDao == null) {
          _redeemLoginValidateDao = new RedeemLoginValidateDao_Impl(this);
        }
        return _redeemLoginValidateDao;
      }
    }
  }

  /**
   * Builds RewardedAdsDao_Impl on first use and returns that same instance on every later call.
   */
  @Override
  public RewardedAdsDao rewardedAdsDao() {
    if (_rewardedAdsDao != null) {
      return _rewardedAdsDao;
    } else {
      synchronized(this) {
        if(_rewardedAdsDao == null) {
          _rewardedAdsDao = new RewardedAdsDao_Impl(this);
        }
        return _rewardedAdsDao;
      }
    }
  }

  /**
   * Builds STBEventsAnalyticsDao_Impl on first use and returns that same instance on every later
   * call.
   */
  @Override
  public STBEventsAnalyticsDao stbEventsAnalyticsDao() {
    if (_sTBEventsAnalyticsDao != null) {
      return _sTBEventsAnalyticsDao;
    } else {
      synchronized(this) {
        if(_sTBEventsAnalyticsDao == null) {
          _sTBEventsAnalyticsDao = new STBEventsAnalyticsDao_Impl(this);
        }
        return _sTBEventsAnalyticsDao;
      }
    }
  }

  /**
   * The getter has the same name as its interface, and the fully qualified return type is the same
   * TryAndBuyDao imported above.
   */
  @Override
  public com.galsavik.jiogamestv.models.db.dao.TryAndBuyDao TryAndBuyDao() {
    if (_tryAndBuyDao != null) {
      return _tryAndBuyDao;
    } else {
      synchronized(this) {
        if(_tryAndBuyDao == null) {
          _tryAndBuyDao = new TryAndBuyDao_Impl(this);
        }
        return _tryAndBuyDao;
      }
    }
  }

  /**
   * Builds TimeStampDao_Impl once under the shared lock, with the same fully qualified return type
   * style as TryAndBuyDao().
   */
  @Override
  public com.galsavik.jiogamestv.models.db.dao.TimeStampDao TimeStampDao() {
    if (_timeStampDao != null) {
      return _timeStampDao;
    } else {
      synchronized(this) {
        if(_timeStampDao == null) {
          _timeStampDao = new TimeStampDao_Impl(this);
        }
        return _timeStampDao;
      }
    }
  }

  /**
   * Named exactly like its interface. Its empty parameter list is merely split across lines.
   */
  @Override
  public com.galsavik.jiogamestv.models.db.dao.InstallToInternalMemoryDao InstallToInternalMemoryDao(
      ) {
    if (_installToInternalMemoryDao != null) {
      return _installToInternalMemoryDao;
    } else {
      synchronized(this) {
        if(_installToInternalMemoryDao == null) {
          _installToInternalMemoryDao = new InstallToInternalMemoryDao_Impl(this);
        }
        return _installToInternalMemoryDao;
      }
    }
  }

  /**
   * Named like its interface and overridden from AppDatabase, with the same lazy, locked creation
   * as the other getters.
   */
  @Override
  public WelreVelConfigDao WelreVelConfigDao() {
    // The WelreVelConfigDao handed out is a CloudConfigDaoImpl, built once and shared.
    if (_welreVelConfigDao != null) {
      return _welreVelConfigDao;
    } else {
      synchronized(this) {
        if(_welreVelConfigDao == null) {
          _welreVelConfigDao = new CloudConfigDaoImpl(this);
        }
        return _welreVelConfigDao;
      }
    }
  }

  /**
   * Builds SaveHomePageDao_Impl on first use and returns that same instance on every later call.
   */
  @Override
  public com.galsavik.jiogamestv.models.db.dao.SaveHomePageDao SaveHomePageDao() {
    if (_saveHomePageDao != null) {
      return _saveHomePageDao;
    } else {
      synchronized(this) {
        if(_saveHomePageDao == null) {
          _saveHomePageDao = new SaveHomePageDao_Impl(this);
        }
        return _saveHomePageDao;
      }
    }
  }

  /**
   * Builds HomePageLocalDao_Impl on first use and returns that same instance on every later call.
   */
  @Override
  public HomePageLocalDao HomePageLocalDao() {
    if (_homePageLocalDao != null) {
      return _homePageLocalDao;
    } else {
      synchronized(this) {
        if(_homePageLocalDao == null) {
          _homePageLocalDao = new HomePageLocalDao_Impl(this);
        }
        return _homePageLocalDao;
      }
    }
  }

  /**
   * The last of the 18 getters. Like the others, it never returns null, because a null field is
   * filled before the return.
   */
  @Override
  public HomePageRemoteKeysDao HomePageRemoteKeysDao() {
    if (_homePageRemoteKeysDao != null) {
      return _homePageRemoteKeysDao;
    } else {
      synchronized(this) {
        if(_homePageRemoteKeysDao == null) {
          _homePageRemoteKeysDao = new HomePageRemoteKeysDao_Impl(this);
        }
        return _homePageRemoteKeysDao;
      }
    }
  }
}
