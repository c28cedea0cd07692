/*
 * Implements the analytics database on Room: it creates, checks and empties fourteen event tables,
 * and hands out one cached DAO per table. createOpenHelper wraps the schema callbacks in a
 * RoomOpenHelper that drives the database's life. On a new file the helper builds every table and
 * then checks the schema. After a migration it checks the schema again, and on every open it sets
 * up change tracking before any callback runs. The invalidation tracker watches the same fourteen
 * table names. Each DAO getter passes this instance to the DAO it builds, and
 * getRequiredTypeConverters pairs each DAO interface with the class that getter creates.
 */
package com.galsavik.AnalyticsSDK.model.db;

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

import app.analytics.dao.AdsGameSessionDao;
import app.analytics.dao.UpdateDao2;
import app.analytics.dao.UpdateDao3;
import app.analytics.dao.AdsGameSessionDao2;
import app.analytics.dao.ApiErrorDao;
import app.analytics.dao.ApiErrorDaoImpl;
import app.analytics.dao.AppSessionDao;
import app.analytics.dao.AppSessionDaoImpl;
import app.analytics.dao.DeepLinksDao;
import app.analytics.dao.DeepLinksDao2;
import app.analytics.dao.DownloadDao2;
import app.analytics.dao.DownloadDao3;
import app.analytics.dao.GameSessionDao;
import app.analytics.dao.GameSessionDaoImpl;
import app.analytics.dao.InstallDao;
import app.analytics.dao.InstallDao2;
import app.analytics.dao.NotificationAnalyticsDao;
import app.analytics.dao.NotificationAnalyticsDaoImpl;
import app.analytics.dao.PaymentAnalyticsDao;
import app.analytics.dao.PaymentAnalyticsDaoImpl;
import app.analytics.dao.StbEventsAnalyticsDao;
import app.analytics.dao.AnalyticsDaoImpl;
import app.analytics.dao.StbVideoAnalyticsDao;
import app.analytics.dao.VideoAnalyticsDao;
import app.analytics.dao.SearchClickResultsDao;
import app.analytics.dao.SearchClickResultDao;
import app.analytics.dao.UninstallDao;
import app.analytics.dao.UninstallDao2;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Concrete AppDatabase whose fourteen volatile fields cache the DAOs, all guarded by the
 * instance's own monitor. The schema SQL, the validation maps, the drop list, the delete list and
 * the tracker's table list all repeat the same fourteen table names. A table added or renamed in
 * one of them has to change in all of them, or creation, validation, clearing or change
 * notification goes out of step.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  // Each DAO field stays null until its getter first runs and is never reset afterwards. It is
  // volatile so the unlocked read at the top of a getter sees only a fully constructed DAO that
  // another thread set under the lock.
  private volatile AdsGameSessionDao adsGameSessionDao;

  private volatile ApiErrorDao apiErrorDao;

  private volatile AppSessionDao appsessionDao;

  private volatile DeepLinksDao deepLinksDao;

  // Declared as DownloadDao2, but getDownloadDao fills it with a DownloadDao3, the same class
  // whose converters getRequiredTypeConverters registers under DownloadDao2.
  private volatile DownloadDao2 downloadDao;

  private volatile GameSessionDao gameSessionDao;

  private volatile InstallDao installDao;

  private volatile UninstallDao uninstallDao;

  private volatile NotificationAnalyticsDao notificationAnalyticsDao;

  private volatile SearchClickResultsDao searchClickResultsDao;

  // Declared as UpdateDao2 and filled with an UpdateDao3 by getUpdateDao, which mirrors the
  // UpdateDao2 entry in the type-converter map.
  private volatile UpdateDao2 updateDao;

  private volatile PaymentAnalyticsDao paymentAnalyticsDao;

  private volatile StbEventsAnalyticsDao stbEventsAnalyticsDao;

  private volatile StbVideoAnalyticsDao stbVideoAnalyticsDao;

  // Room calls this to obtain the SQLite helper that it later returns from getOpenHelper, so every
  // read and write goes through the RoomOpenHelper callback built here.
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // 40 is the schema version handed to the delegate. The two trailing strings are the identity
    // hash and the legacy hash that RoomOpenHelper compares on open with what room_master_table
    // holds. The first string must stay equal to the literal inserted in createAllTables.
    // Otherwise a file this code has just created would fail its own identity check on the next
    // open.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(40) {
      // Runs when the file is new, and after dropAllTables during a destructive migration. Every
      // statement uses IF NOT EXISTS, so running it against a file that already holds some of the
      // tables skips those tables instead of failing.
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Rows get an autoincrement integer id, so callers need not supply one. timestamp and
        // errorCode are NOT NULL, so their entity fields have to be primitives or non-null.
        // apiName, params and sessionId may be null.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ApiError` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `timestamp` INTEGER NOT NULL, `apiName` TEXT, `params` TEXT, `errorCode` INTEGER NOT NULL, `sessionId` INTEGER)");
        // The table name is spelled "Appsession" with a lower-case s. The validation map and the
        // DAO SQL have to use exactly this spelling. Every column other than id is nullable,
        // including the integer times and duration.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Appsession` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `sessionId` TEXT, `opentime` INTEGER, `closetime` INTEGER, `apploadedtime` INTEGER, `duration` INTEGER)");
        // id is a TEXT primary key with no autoincrement, so each caller must supply it. A second
        // insert with the same id conflicts on the key.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `DeepLinks` (`id` TEXT NOT NULL, `screenName` TEXT, `deepLinkName` TEXT, `UTMCode` TEXT, `timestamp` INTEGER, `status` TEXT, `sessionId` INTEGER, PRIMARY KEY(`id`))");
        // Like DeepLinks, this table is keyed by a caller-supplied TEXT id. gameId is TEXT here,
        // while PaymentAnalytics stores gameId as INTEGER.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Download` (`id` TEXT NOT NULL, `gameId` TEXT, `startTimestamp` INTEGER, `status` TEXT, `sessionId` INTEGER, PRIMARY KEY(`id`))");
        // Fifteen columns keyed by a TEXT id. pkAppSessionId, rca, posted and isArena are NOT NULL
        // integers, so the entity must give them values, for example 0 for a false flag. The
        // session, score and time columns may be null.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `GameSession` (`id` TEXT NOT NULL, `gameId` TEXT, `gameName` TEXT, `appSessionId` TEXT, `pkAppSessionId` INTEGER NOT NULL, `opentime` INTEGER, `duration` INTEGER, `score` INTEGER, `gameType` TEXT, `cloudSessionId` TEXT, `cloudProvider` TEXT, `rca` INTEGER NOT NULL, `posted` INTEGER NOT NULL, `errorCode` TEXT, `isArena` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // Has the same five columns as Uninstall, in the same order, and the same TEXT key that
        // each caller supplies.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Install` (`id` TEXT NOT NULL, `startTimestamp` INTEGER, `status` TEXT, `sessionId` INTEGER, `gameId` TEXT, PRIMARY KEY(`id`))");
        // timeStamp here is a NOT NULL INTEGER, unlike the nullable timestamp columns of most
        // other tables, so a row without a time cannot be stored.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `NotificationAnalytics` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `notifId` TEXT, `state` TEXT, `timeStamp` INTEGER NOT NULL, `sessionId` TEXT, `cta` TEXT)");
        // Rows get an autoincrement key. sessionId is INTEGER here, whereas NotificationAnalytics
        // and PaymentAnalytics keep sessionId as TEXT.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `SearchClickResults` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `searchTimestamp` INTEGER, `gameId` TEXT, `gameName` TEXT, `sessionId` INTEGER)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Uninstall` (`id` TEXT NOT NULL, `startTimestamp` INTEGER, `status` TEXT, `sessionId` INTEGER, `gameId` TEXT, PRIMARY KEY(`id`))");
        // The backquotes around Update are needed because UPDATE is an SQL keyword, and every
        // statement in this class that names this table quotes it the same way.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Update` (`id` TEXT NOT NULL, `gameId` TEXT, `oldversion` TEXT, `newversion` TEXT, `timeStamp` INTEGER, `sessionId` INTEGER, `gameType` TEXT, `updateStatus` TEXT, PRIMARY KEY(`id`))");
        // gameId and timestamp are the only NOT NULL columns apart from the key. price is stored
        // as TEXT, so no numeric comparison happens in SQL unless a query casts it.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `PaymentAnalytics` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `sessionId` TEXT, `skuType` TEXT, `skuId` TEXT, `price` TEXT, `subscriberID` TEXT, `source` TEXT, `gameName` TEXT, `gameId` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, `transactionId` TEXT, `paymentGateway` TEXT, `paymentMode` TEXT, `status` TEXT)");
        // The key column is spelled "Id" and the time column "Timestamp", both with a capital
        // letter. dms is a NOT NULL integer, and rca is TEXT in this table but INTEGER in
        // GameSession.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `STBEventsAnalytics` (`Id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `ect` TEXT, `pid` TEXT, `cn` TEXT, `cid` TEXT, `rca` TEXT, `dms` INTEGER NOT NULL, `Timestamp` INTEGER, `sessionId` TEXT, `catId` TEXT, `slotId` TEXT, `c1` TEXT, `gameId` TEXT, `buttonId` TEXT, `cta` TEXT, `buttonName` TEXT, `SubPage` TEXT, `Options` TEXT)");
        // Every column from actionType to isReplay is NOT NULL TEXT, including the times and
        // durations, so an entity field left null fails on insert. Only the last three session
        // columns may be null.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `STBVideoAnalytics` (`Id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `actionType` TEXT NOT NULL, `videoType` TEXT NOT NULL, `videoLoadTime` TEXT NOT NULL, `videoId` TEXT NOT NULL, `videoName` TEXT NOT NULL, `channelName` TEXT NOT NULL, `videoCategory` TEXT NOT NULL, `timeStamp` TEXT NOT NULL, `videoLength` TEXT NOT NULL, `watchDuration` TEXT NOT NULL, `videoQualitySelected` TEXT NOT NULL, `viewType` TEXT NOT NULL, `playListName` TEXT NOT NULL, `isReplay` TEXT NOT NULL, `videosessionId` TEXT, `appSessionId` TEXT, `sid` TEXT)");
        // Every column is NOT NULL. An insert must therefore supply all twenty-one values besides
        // the autoincrement id, with isAd as an integer and the rest as text.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `AdsGameSession` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `ts` TEXT NOT NULL, `adm` TEXT NOT NULL, `ads` TEXT NOT NULL, `ec` TEXT NOT NULL, `bls` TEXT NOT NULL, `cmp` TEXT NOT NULL, `pn` TEXT NOT NULL, `gid` TEXT NOT NULL, `adf` TEXT NOT NULL, `gsid` TEXT NOT NULL, `p1` TEXT NOT NULL, `p2` TEXT NOT NULL, `p3` TEXT NOT NULL, `p4` TEXT NOT NULL, `sid` TEXT NOT NULL, `unm` TEXT NOT NULL, `tysrc` TEXT NOT NULL, `gn` TEXT NOT NULL, `asid` TEXT NOT NULL, `dsn` TEXT NOT NULL, `isAd` INTEGER NOT NULL)");
        // Creates Room's bookkeeping table, which stores the schema identity hash that
        // RoomOpenHelper checks on each open.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE on a fixed id keeps this table at one row even if createAllTables runs
        // again after a destructive migration.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'f51b558f5a247bf85944fef3e6bbcd85')");
      }

      // Runs only when Room falls back to destroying data instead of migrating. RoomOpenHelper
      // follows it with createAllTables, so the drop list must name every table the create list
      // builds, or old rows survive into the new schema.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `ApiError`");
        _db.execSQL("DROP TABLE IF EXISTS `Appsession`");
        _db.execSQL("DROP TABLE IF EXISTS `DeepLinks`");
        _db.execSQL("DROP TABLE IF EXISTS `Download`");
        _db.execSQL("DROP TABLE IF EXISTS `GameSession`");
        _db.execSQL("DROP TABLE IF EXISTS `Install`");
        _db.execSQL("DROP TABLE IF EXISTS `NotificationAnalytics`");
        _db.execSQL("DROP TABLE IF EXISTS `SearchClickResults`");
        _db.execSQL("DROP TABLE IF EXISTS `Uninstall`");
        _db.execSQL("DROP TABLE IF EXISTS `Update`");
        _db.execSQL("DROP TABLE IF EXISTS `PaymentAnalytics`");
        _db.execSQL("DROP TABLE IF EXISTS `STBEventsAnalytics`");
        _db.execSQL("DROP TABLE IF EXISTS `STBVideoAnalytics`");
        _db.execSQL("DROP TABLE IF EXISTS `AdsGameSession`");
        // mCallbacks holds the callbacks given when the database was built and may be null when
        // none were added. The index loop visits them in the order they were registered.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            // Listeners are told only after all fourteen drops have run, so any cleanup they do
            // sees empty, tableless storage.
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      // RoomOpenHelper calls this after createAllTables and a passing schema check on a new file,
      // so the callbacks see the finished tables and can seed rows.
      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      // Runs on every open, after any create or migration step.
      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase is set before anything else, so queries issued by the tracker setup or by the
        // open callbacks below already reach this connection.
        mDatabase = _db;
        // Sets up invalidation tracking on this connection before user callbacks run, so writes
        // those callbacks make are still reported to observers.
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Runs before migration steps. It removes full-text content-sync triggers so that a
      // migration that alters tables does not trip over them.
      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      // Checks each of the fourteen tables in turn. For each one it builds the expected layout
      // from the entity definitions, reads the live layout with TableInfo.read and compares the
      // two. The first table that differs stops the check and produces a failed result naming that
      // table, and RoomOpenHelper then refuses the open. This runs after a new file is created and
      // after migrations, so the column maps here must match createAllTables and every migration.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // The Column arguments are the name, the SQL affinity, not-null, the position in the
        // primary key, the default value and the source. For id, true plus position 1 matches
        // "INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL". For timestamp, true plus position 0
        // matches a NOT NULL column that is not part of the key. The map is sized to the six
        // columns it holds.
        final HashMap<String, TableInfo.Column> _columnsApiError = new HashMap<String, TableInfo.Column>(6);
        _columnsApiError.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsApiError.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsApiError.put("apiName", new TableInfo.Column("apiName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsApiError.put("params", new TableInfo.Column("params", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsApiError.put("errorCode", new TableInfo.Column("errorCode", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsApiError.put("sessionId", new TableInfo.Column("sessionId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // No foreign keys or indices are declared for any table, so each of these sets starts
        // empty, and the live table is compared against that.
        final HashSet<TableInfo.ForeignKey> _foreignKeysApiError = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesApiError = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoApiError = new TableInfo("ApiError", _columnsApiError, _foreignKeysApiError, _indicesApiError);
        // Reads the table's current columns, keys and indices from the open database.
        final TableInfo _existingApiError = TableInfo.read(_db, "ApiError");
        // For example, a migration that added a seventh ApiError column without changing this map
        // would leave the two column maps unequal, so validation fails here and the later tables
        // are never checked.
        if (! _infoApiError.equals(_existingApiError)) {
          // The message names the table and its entity class, then prints the expected and the
          // found layouts one after the other, so the differing column shows up by comparing the
          // two dumps.
          return new RoomOpenHelper.ValidationResult(false, "ApiError(com.galsavik.AnalyticsSDK.model.ApiError).\n"
                  + " Expected:\n" + _infoApiError + "\n"
                  + " Found:\n" + _existingApiError);
        }
        // The map keys must use the exact column spelling from the CREATE statement. For example,
        // opentime is all lower case here, while GameSession's columns follow their own spelling.
        final HashMap<String, TableInfo.Column> _columnsAppsession = new HashMap<String, TableInfo.Column>(6);
        _columnsAppsession.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppsession.put("sessionId", new TableInfo.Column("sessionId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppsession.put("opentime", new TableInfo.Column("opentime", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppsession.put("closetime", new TableInfo.Column("closetime", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppsession.put("apploadedtime", new TableInfo.Column("apploadedtime", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppsession.put("duration", new TableInfo.Column("duration", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAppsession = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAppsession = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAppsession = new TableInfo("Appsession", _columnsAppsession, _foreignKeysAppsession, _indicesAppsession);
        final TableInfo _existingAppsession = TableInfo.read(_db, "Appsession");
        if (! _infoAppsession.equals(_existingAppsession)) {
          return new RoomOpenHelper.ValidationResult(false, "Appsession(com.galsavik.AnalyticsSDK.model.Appsession).\n"
                  + " Expected:\n" + _infoAppsession + "\n"
                  + " Found:\n" + _existingAppsession);
        }
        // DeepLinks has a TEXT primary key, so id is "TEXT" with not-null set and key position 1.
        // Changing it to INTEGER here alone would fail every open of an existing file.
        final HashMap<String, TableInfo.Column> _columnsDeepLinks = new HashMap<String, TableInfo.Column>(7);
        _columnsDeepLinks.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeepLinks.put("screenName", new TableInfo.Column("screenName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeepLinks.put("deepLinkName", new TableInfo.Column("deepLinkName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeepLinks.put("UTMCode", new TableInfo.Column("UTMCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeepLinks.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeepLinks.put("status", new TableInfo.Column("status", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeepLinks.put("sessionId", new TableInfo.Column("sessionId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDeepLinks = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDeepLinks = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDeepLinks = new TableInfo("DeepLinks", _columnsDeepLinks, _foreignKeysDeepLinks, _indicesDeepLinks);
        final TableInfo _existingDeepLinks = TableInfo.read(_db, "DeepLinks");
        if (! _infoDeepLinks.equals(_existingDeepLinks)) {
          return new RoomOpenHelper.ValidationResult(false, "DeepLinks(com.galsavik.AnalyticsSDK.model.DeepLinks).\n"
                  + " Expected:\n" + _infoDeepLinks + "\n"
                  + " Found:\n" + _existingDeepLinks);
        }
        final HashMap<String, TableInfo.Column> _columnsDownload = new HashMap<String, TableInfo.Column>(5);
        _columnsDownload.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownload.put("gameId", new TableInfo.Column("gameId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownload.put("startTimestamp", new TableInfo.Column("startTimestamp", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownload.put("status", new TableInfo.Column("status", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownload.put("sessionId", new TableInfo.Column("sessionId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDownload = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDownload = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDownload = new TableInfo("Download", _columnsDownload, _foreignKeysDownload, _indicesDownload);
        final TableInfo _existingDownload = TableInfo.read(_db, "Download");
        if (! _infoDownload.equals(_existingDownload)) {
          return new RoomOpenHelper.ValidationResult(false, "Download(com.galsavik.AnalyticsSDK.model.Download).\n"
                  + " Expected:\n" + _infoDownload + "\n"
                  + " Found:\n" + _existingDownload);
        }
        // The four entries flagged true with position 0, pkAppSessionId, rca, posted and isArena,
        // correspond to the NOT NULL integer columns in the CREATE statement. Relaxing one of them
        // in only one of the two places breaks validation.
        final HashMap<String, TableInfo.Column> _columnsGameSession = new HashMap<String, TableInfo.Column>(15);
        _columnsGameSession.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGameSession.put("gameId", new TableInfo.Column("gameId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGameSession.put("gameName", new TableInfo.Column("gameName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGameSession.put("appSessionId", new TableInfo.Column("appSessionId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGameSession.put("pkAppSessionId", new TableInfo.Column("pkAppSessionId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGameSession.put("opentime", new TableInfo.Column("opentime", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGameSession.put("duration", new TableInfo.Column("duration", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGameSession.put("score", new TableInfo.Column("score", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGameSession.put("gameType", new TableInfo.Column("gameType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGameSession.put("cloudSessionId", new TableInfo.Column("cloudSessionId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGameSession.put("cloudProvider", new TableInfo.Column("cloudProvider", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGameSession.put("rca", new TableInfo.Column("rca", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGameSession.put("posted", new TableInfo.Column("posted", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGameSession.put("errorCode", new TableInfo.Column("errorCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGameSession.put("isArena", new TableInfo.Column("isArena", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysGameSession = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesGameSession = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoGameSession = new TableInfo("GameSession", _columnsGameSession, _foreignKeysGameSession, _indicesGameSession);
        final TableInfo _existingGameSession = TableInfo.read(_db, "GameSession");
        if (! _infoGameSession.equals(_existingGameSession)) {
          return new RoomOpenHelper.ValidationResult(false, "GameSession(com.galsavik.AnalyticsSDK.model.GameSession).\n"
                  + " Expected:\n" + _infoGameSession + "\n"
                  + " Found:\n" + _existingGameSession);
        }
        // Install and Uninstall describe identical column sets, but each is still checked against
        // its own table name.
        final HashMap<String, TableInfo.Column> _columnsInstall = new HashMap<String, TableInfo.Column>(5);
        _columnsInstall.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInstall.put("startTimestamp", new TableInfo.Column("startTimestamp", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInstall.put("status", new TableInfo.Column("status", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInstall.put("sessionId", new TableInfo.Column("sessionId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInstall.put("gameId", new TableInfo.Column("gameId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysInstall = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesInstall = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoInstall = new TableInfo("Install", _columnsInstall, _foreignKeysInstall, _indicesInstall);
        final TableInfo _existingInstall = TableInfo.read(_db, "Install");
        if (! _infoInstall.equals(_existingInstall)) {
          return new RoomOpenHelper.ValidationResult(false, "Install(com.galsavik.AnalyticsSDK.model.Install).\n"
                  + " Expected:\n" + _infoInstall + "\n"
                  + " Found:\n" + _existingInstall);
        }
        // timeStamp is the one non-key column flagged not-null, which matches "timeStamp INTEGER
        // NOT NULL" in the create SQL.
        final HashMap<String, TableInfo.Column> _columnsNotificationAnalytics = new HashMap<String, TableInfo.Column>(6);
        _columnsNotificationAnalytics.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotificationAnalytics.put("notifId", new TableInfo.Column("notifId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotificationAnalytics.put("state", new TableInfo.Column("state", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotificationAnalytics.put("timeStamp", new TableInfo.Column("timeStamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotificationAnalytics.put("sessionId", new TableInfo.Column("sessionId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotificationAnalytics.put("cta", new TableInfo.Column("cta", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysNotificationAnalytics = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesNotificationAnalytics = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoNotificationAnalytics = new TableInfo("NotificationAnalytics", _columnsNotificationAnalytics, _foreignKeysNotificationAnalytics, _indicesNotificationAnalytics);
        final TableInfo _existingNotificationAnalytics = TableInfo.read(_db, "NotificationAnalytics");
        if (! _infoNotificationAnalytics.equals(_existingNotificationAnalytics)) {
          return new RoomOpenHelper.ValidationResult(false, "NotificationAnalytics(com.galsavik.AnalyticsSDK.model.NotificationAnalytics).\n"
                  + " Expected:\n" + _infoNotificationAnalytics + "\n"
                  + " Found:\n" + _existingNotificationAnalytics);
        }
        final HashMap<String, TableInfo.Column> _columnsSearchClickResults = new HashMap<String, TableInfo.Column>(5);
        _columnsSearchClickResults.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSearchClickResults.put("searchTimestamp", new TableInfo.Column("searchTimestamp", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSearchClickResults.put("gameId", new TableInfo.Column("gameId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSearchClickResults.put("gameName", new TableInfo.Column("gameName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSearchClickResults.put("sessionId", new TableInfo.Column("sessionId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSearchClickResults = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSearchClickResults = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSearchClickResults = new TableInfo("SearchClickResults", _columnsSearchClickResults, _foreignKeysSearchClickResults, _indicesSearchClickResults);
        final TableInfo _existingSearchClickResults = TableInfo.read(_db, "SearchClickResults");
        if (! _infoSearchClickResults.equals(_existingSearchClickResults)) {
          return new RoomOpenHelper.ValidationResult(false, "SearchClickResults(com.galsavik.AnalyticsSDK.model.SearchClickResults).\n"
                  + " Expected:\n" + _infoSearchClickResults + "\n"
                  + " Found:\n" + _existingSearchClickResults);
        }
        final HashMap<String, TableInfo.Column> _columnsUninstall = new HashMap<String, TableInfo.Column>(5);
        _columnsUninstall.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUninstall.put("startTimestamp", new TableInfo.Column("startTimestamp", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUninstall.put("status", new TableInfo.Column("status", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUninstall.put("sessionId", new TableInfo.Column("sessionId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUninstall.put("gameId", new TableInfo.Column("gameId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUninstall = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUninstall = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUninstall = new TableInfo("Uninstall", _columnsUninstall, _foreignKeysUninstall, _indicesUninstall);
        final TableInfo _existingUninstall = TableInfo.read(_db, "Uninstall");
        if (! _infoUninstall.equals(_existingUninstall)) {
          return new RoomOpenHelper.ValidationResult(false, "Uninstall(com.galsavik.AnalyticsSDK.model.Uninstall).\n"
                  + " Expected:\n" + _infoUninstall + "\n"
                  + " Found:\n" + _existingUninstall);
        }
        // Eight columns, all nullable except the TEXT key. The table name passed to TableInfo.read
        // is given without backquotes, because it names the table rather than appearing in SQL
        // text.
        final HashMap<String, TableInfo.Column> _columnsUpdate = new HashMap<String, TableInfo.Column>(8);
        _columnsUpdate.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUpdate.put("gameId", new TableInfo.Column("gameId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUpdate.put("oldversion", new TableInfo.Column("oldversion", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUpdate.put("newversion", new TableInfo.Column("newversion", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUpdate.put("timeStamp", new TableInfo.Column("timeStamp", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUpdate.put("sessionId", new TableInfo.Column("sessionId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUpdate.put("gameType", new TableInfo.Column("gameType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUpdate.put("updateStatus", new TableInfo.Column("updateStatus", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUpdate = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUpdate = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUpdate = new TableInfo("Update", _columnsUpdate, _foreignKeysUpdate, _indicesUpdate);
        final TableInfo _existingUpdate = TableInfo.read(_db, "Update");
        if (! _infoUpdate.equals(_existingUpdate)) {
          return new RoomOpenHelper.ValidationResult(false, "Update(com.galsavik.AnalyticsSDK.model.Update).\n"
                  + " Expected:\n" + _infoUpdate + "\n"
                  + " Found:\n" + _existingUpdate);
        }
        // Fourteen columns. gameId and timestamp are flagged not-null with INTEGER affinity, while
        // every other non-key column is nullable TEXT.
        final HashMap<String, TableInfo.Column> _columnsPaymentAnalytics = new HashMap<String, TableInfo.Column>(14);
        _columnsPaymentAnalytics.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPaymentAnalytics.put("sessionId", new TableInfo.Column("sessionId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPaymentAnalytics.put("skuType", new TableInfo.Column("skuType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPaymentAnalytics.put("skuId", new TableInfo.Column("skuId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPaymentAnalytics.put("price", new TableInfo.Column("price", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPaymentAnalytics.put("subscriberID", new TableInfo.Column("subscriberID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPaymentAnalytics.put("source", new TableInfo.Column("source", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPaymentAnalytics.put("gameName", new TableInfo.Column("gameName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPaymentAnalytics.put("gameId", new TableInfo.Column("gameId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPaymentAnalytics.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPaymentAnalytics.put("transactionId", new TableInfo.Column("transactionId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPaymentAnalytics.put("paymentGateway", new TableInfo.Column("paymentGateway", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPaymentAnalytics.put("paymentMode", new TableInfo.Column("paymentMode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPaymentAnalytics.put("status", new TableInfo.Column("status", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPaymentAnalytics = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPaymentAnalytics = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPaymentAnalytics = new TableInfo("PaymentAnalytics", _columnsPaymentAnalytics, _foreignKeysPaymentAnalytics, _indicesPaymentAnalytics);
        final TableInfo _existingPaymentAnalytics = TableInfo.read(_db, "PaymentAnalytics");
        if (! _infoPaymentAnalytics.equals(_existingPaymentAnalytics)) {
          return new RoomOpenHelper.ValidationResult(false, "PaymentAnalytics(com.galsavik.AnalyticsSDK.model.PaymentAnalytics).\n"
                  + " Expected:\n" + _infoPaymentAnalytics + "\n"
                  + " Found:\n" + _existingPaymentAnalytics);
        }
        // The keys "Id", "Timestamp", "SubPage" and "Options" keep their capital letters. The
        // layout read back from the database reports names as declared, so lowering the case in
        // one place only would fail validation.
        final HashMap<String, TableInfo.Column> _columnsSTBEventsAnalytics = new HashMap<String, TableInfo.Column>(18);
        _columnsSTBEventsAnalytics.put("Id", new TableInfo.Column("Id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSTBEventsAnalytics.put("ect", new TableInfo.Column("ect", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSTBEventsAnalytics.put("pid", new TableInfo.Column("pid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSTBEventsAnalytics.put("cn", new TableInfo.Column("cn", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSTBEventsAnalytics.put("cid", new TableInfo.Column("cid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSTBEventsAnalytics.put("rca", new TableInfo.Column("rca", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSTBEventsAnalytics.put("dms", new TableInfo.Column("dms", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSTBEventsAnalytics.put("Timestamp", new TableInfo.Column("Timestamp", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSTBEventsAnalytics.put("sessionId", new TableInfo.Column("sessionId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSTBEventsAnalytics.put("catId", new TableInfo.Column("catId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSTBEventsAnalytics.put("slotId", new TableInfo.Column("slotId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSTBEventsAnalytics.put("c1", new TableInfo.Column("c1", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSTBEventsAnalytics.put("gameId", new TableInfo.Column("gameId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSTBEventsAnalytics.put("buttonId", new TableInfo.Column("buttonId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSTBEventsAnalytics.put("cta", new TableInfo.Column("cta", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSTBEventsAnalytics.put("buttonName", new TableInfo.Column("buttonName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSTBEventsAnalytics.put("SubPage", new TableInfo.Column("SubPage", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSTBEventsAnalytics.put("Options", new TableInfo.Column("Options", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSTBEventsAnalytics = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSTBEventsAnalytics = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSTBEventsAnalytics = new TableInfo("STBEventsAnalytics", _columnsSTBEventsAnalytics, _foreignKeysSTBEventsAnalytics, _indicesSTBEventsAnalytics);
        final TableInfo _existingSTBEventsAnalytics = TableInfo.read(_db, "STBEventsAnalytics");
        if (! _infoSTBEventsAnalytics.equals(_existingSTBEventsAnalytics)) {
          return new RoomOpenHelper.ValidationResult(false, "STBEventsAnalytics(com.galsavik.AnalyticsSDK.model.STBEventsAnalytics).\n"
                  + " Expected:\n" + _infoSTBEventsAnalytics + "\n"
                  + " Found:\n" + _existingSTBEventsAnalytics);
        }
        // Fifteen of the eighteen columns are flagged not-null, matching the create SQL. The three
        // nullable session columns at the end are the only optional ones.
        final HashMap<String, TableInfo.Column> _columnsSTBVideoAnalytics = new HashMap<String, TableInfo.Column>(18);
        _columnsSTBVideoAnalytics.put("Id", new TableInfo.Column("Id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSTBVideoAnalytics.put("actionType", new TableInfo.Column("actionType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSTBVideoAnalytics.put("videoType", new TableInfo.Column("videoType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSTBVideoAnalytics.put("videoLoadTime", new TableInfo.Column("videoLoadTime", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSTBVideoAnalytics.put("videoId", new TableInfo.Column("videoId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSTBVideoAnalytics.put("videoName", new TableInfo.Column("videoName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSTBVideoAnalytics.put("channelName", new TableInfo.Column("channelName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSTBVideoAnalytics.put("videoCategory", new TableInfo.Column("videoCategory", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSTBVideoAnalytics.put("timeStamp", new TableInfo.Column("timeStamp", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSTBVideoAnalytics.put("videoLength", new TableInfo.Column("videoLength", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSTBVideoAnalytics.put("watchDuration", new TableInfo.Column("watchDuration", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSTBVideoAnalytics.put("videoQualitySelected", new TableInfo.Column("videoQualitySelected", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSTBVideoAnalytics.put("viewType", new TableInfo.Column("viewType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSTBVideoAnalytics.put("playListName", new TableInfo.Column("playListName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSTBVideoAnalytics.put("isReplay", new TableInfo.Column("isReplay", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSTBVideoAnalytics.put("videosessionId", new TableInfo.Column("videosessionId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSTBVideoAnalytics.put("appSessionId", new TableInfo.Column("appSessionId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSTBVideoAnalytics.put("sid", new TableInfo.Column("sid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSTBVideoAnalytics = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSTBVideoAnalytics = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSTBVideoAnalytics = new TableInfo("STBVideoAnalytics", _columnsSTBVideoAnalytics, _foreignKeysSTBVideoAnalytics, _indicesSTBVideoAnalytics);
        final TableInfo _existingSTBVideoAnalytics = TableInfo.read(_db, "STBVideoAnalytics");
        if (! _infoSTBVideoAnalytics.equals(_existingSTBVideoAnalytics)) {
          return new RoomOpenHelper.ValidationResult(false, "STBVideoAnalytics(com.galsavik.AnalyticsSDK.model.STBVideoAnalytics).\n"
                  + " Expected:\n" + _infoSTBVideoAnalytics + "\n"
                  + " Found:\n" + _existingSTBVideoAnalytics);
        }
        // All twenty-two columns carry the not-null flag, and only the id carries a primary-key
        // position.
        final HashMap<String, TableInfo.Column> _columnsAdsGameSession = new HashMap<String, TableInfo.Column>(22);
        _columnsAdsGameSession.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAdsGameSession.put("ts", new TableInfo.Column("ts", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAdsGameSession.put("adm", new TableInfo.Column("adm", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAdsGameSession.put("ads", new TableInfo.Column("ads", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAdsGameSession.put("ec", new TableInfo.Column("ec", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAdsGameSession.put("bls", new TableInfo.Column("bls", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAdsGameSession.put("cmp", new TableInfo.Column("cmp", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAdsGameSession.put("pn", new TableInfo.Column("pn", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAdsGameSession.put("gid", new TableInfo.Column("gid", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAdsGameSession.put("adf", new TableInfo.Column("adf", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAdsGameSession.put("gsid", new TableInfo.Column("gsid", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAdsGameSession.put("p1", new TableInfo.Column("p1", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAdsGameSession.put("p2", new TableInfo.Column("p2", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAdsGameSession.put("p3", new TableInfo.Column("p3", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAdsGameSession.put("p4", new TableInfo.Column("p4", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAdsGameSession.put("sid", new TableInfo.Column("sid", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAdsGameSession.put("unm", new TableInfo.Column("unm", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAdsGameSession.put("tysrc", new TableInfo.Column("tysrc", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAdsGameSession.put("gn", new TableInfo.Column("gn", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAdsGameSession.put("asid", new TableInfo.Column("asid", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAdsGameSession.put("dsn", new TableInfo.Column("dsn", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAdsGameSession.put("isAd", new TableInfo.Column("isAd", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAdsGameSession = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAdsGameSession = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAdsGameSession = new TableInfo("AdsGameSession", _columnsAdsGameSession, _foreignKeysAdsGameSession, _indicesAdsGameSession);
        final TableInfo _existingAdsGameSession = TableInfo.read(_db, "AdsGameSession");
        if (! _infoAdsGameSession.equals(_existingAdsGameSession)) {
          return new RoomOpenHelper.ValidationResult(false, "AdsGameSession(com.galsavik.AnalyticsSDK.model.AdsGameSession).\n"
                  + " Expected:\n" + _infoAdsGameSession + "\n"
                  + " Found:\n" + _existingAdsGameSession);
        }
        // Reached only when all fourteen tables matched their expected layout.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "f51b558f5a247bf85944fef3e6bbcd85", "c3fe70ece47fc9d35d0ae0ef9ed1394a");
    // The database name comes from the builder's configuration. A null name gives an in-memory
    // database, whose data is lost when it closes.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The helper factory from the configuration builds the helper, so whatever SQLite
    // implementation the builder chose also receives the callback built above.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  // Builds the tracker that tells observers when these tables change.
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Both maps are empty because no full-text shadow tables or views are declared.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Lists the same fourteen table names that createAllTables builds. A table left out here would
    // still accept writes, but observers would not be told about them.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "ApiError","Appsession","DeepLinks","Download","GameSession","Install","NotificationAnalytics","SearchClickResults","Uninstall","Update","PaymentAnalytics","STBEventsAnalytics","STBVideoAnalytics","AdsGameSession");
  }

  // Deletes every row from all fourteen tables and keeps the tables themselves.
  @Override
  public void clearAllTables() {
    // Throws when called on the main thread unless the database was built to allow it, because the
    // deletes and the VACUUM below can take a while.
    super.assertNotMainThread();
    // Opens the writable connection before the transaction starts, so the same handle runs the
    // deletes, the checkpoint and the VACUUM.
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Starts the transaction through this database rather than through the raw connection, so
      // the invalidation tracker's triggers are brought up to date before the deletes.
      super.beginTransaction();
      // No table declares foreign keys, so the order of the deletes carries no dependency. They
      // run inside one transaction, so either every table is emptied or none is.
      _db.execSQL("DELETE FROM `ApiError`");
      _db.execSQL("DELETE FROM `Appsession`");
      _db.execSQL("DELETE FROM `DeepLinks`");
      _db.execSQL("DELETE FROM `Download`");
      _db.execSQL("DELETE FROM `GameSession`");
      _db.execSQL("DELETE FROM `Install`");
      _db.execSQL("DELETE FROM `NotificationAnalytics`");
      _db.execSQL("DELETE FROM `SearchClickResults`");
      _db.execSQL("DELETE FROM `Uninstall`");
      _db.execSQL("DELETE FROM `Update`");
      _db.execSQL("DELETE FROM `PaymentAnalytics`");
      _db.execSQL("DELETE FROM `STBEventsAnalytics`");
      _db.execSQL("DELETE FROM `STBVideoAnalytics`");
      _db.execSQL("DELETE FROM `AdsGameSession`");
      // Reached only if every DELETE succeeds. An exception skips it, and endTransaction in the
      // finally block then rolls back all fourteen deletes.
      super.setTransactionSuccessful();
    } finally {
      // Ends the transaction even when a delete fails, so the connection is never left holding an
      // open transaction.
      super.endTransaction();
      // A full WAL checkpoint moves the logged deletes into the main database file. The returned
      // cursor is closed at once because only the side effect matters.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction. When the caller wraps clearAllTables in its
      // own outer transaction, this check skips the VACUUM instead of failing.
      if (!_db.inTransaction()) {
        // Rebuilds the file so that the pages freed by the deletes are returned and the file
        // shrinks.
        _db.execSQL("VACUUM");
      }
    }
  }

  // No automatic migrations are declared, so this returns an empty list and ignores the spec map
  // it receives.
  @Override
  public List<Migration> getAutoMigrations(
      @NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    return Arrays.asList();
  }

  // The set is empty because no automatic migrations are declared, so no spec classes need to be
  // registered on the builder.
  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  // Maps each DAO interface to the converter classes its implementation needs, so Room can check
  // at build time that they were supplied. For example, ApiErrorDao maps to the list from
  // ApiErrorDaoImpl.getRequiredConverters. Each pairing here must match the class the
  // corresponding getter builds.
  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(ApiErrorDao.class, ApiErrorDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(AppSessionDao.class, AppSessionDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(DeepLinksDao.class, DeepLinksDao2.getRequiredConverters());
    _typeConvertersMap.put(DownloadDao2.class, DownloadDao3.getRequiredConverters());
    _typeConvertersMap.put(GameSessionDao.class, GameSessionDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(InstallDao.class, InstallDao2.getRequiredConverters());
    _typeConvertersMap.put(UninstallDao.class, UninstallDao2.getRequiredConverters());
    _typeConvertersMap.put(NotificationAnalyticsDao.class, NotificationAnalyticsDaoImpl.getRequiredConverters());
    // The key is SearchClickResultsDao (plural) and the list comes from SearchClickResultDao
    // (singular), the class getSearchClickResultsDao builds.
    _typeConvertersMap.put(SearchClickResultsDao.class, SearchClickResultDao.getRequiredConverters());
    _typeConvertersMap.put(UpdateDao2.class, UpdateDao3.getRequiredConverters());
    _typeConvertersMap.put(PaymentAnalyticsDao.class, PaymentAnalyticsDaoImpl.getRequiredConverters());
    // StbEventsAnalyticsDao draws its converters from AnalyticsDaoImpl, and StbVideoAnalyticsDao
    // on the next line from VideoAnalyticsDao, matching the two STB getters below.
    _typeConvertersMap.put(StbEventsAnalyticsDao.class, AnalyticsDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(StbVideoAnalyticsDao.class, VideoAnalyticsDao.getRequiredConverters());
    _typeConvertersMap.put(AdsGameSessionDao.class, AdsGameSessionDao2.getRequiredConverters());
    return _typeConvertersMap;
  }

  // Double-checked lazy creation. The unlocked read returns the cached DAO on every call after the
  // first. The second null check inside synchronized(this) stops two threads that both saw null
  // from building two ApiErrorDaoImpl instances. Every getter below repeats this pattern on its
  // own field.
  @Override
  public ApiErrorDao getApiErrorDao() {
    if (apiErrorDao != null) {
      return apiErrorDao;
    } else {
      // All fourteen getters lock on this same instance, so creating one DAO briefly blocks the
      // first-time creation of any other DAO, but it never blocks callers that already have a
      // cached instance.
      synchronized(this) {
        if(apiErrorDao == null) {
          apiErrorDao = new ApiErrorDaoImpl(this);
        }
        return apiErrorDao;
      }
    }
  }

  // Builds AppSessionDaoImpl on the first call and returns that same instance afterwards.
  @Override
  public AppSessionDao getAppsessionDao() {
    if (appsessionDao != null) {
      return appsessionDao;
    } else {
      synchronized(this) {
        if(appsessionDao == null) {
          appsessionDao = new AppSessionDaoImpl(this);
        }
        return appsessionDao;
      }
    }
  }

  // The cached field is typed DeepLinksDao but holds a DeepLinks DAO built by the DeepLinksDao2
  // constructor.
  @Override
  public DeepLinksDao getDeepLinksDao() {
    if (deepLinksDao != null) {
      return deepLinksDao;
    } else {
      synchronized(this) {
        if(deepLinksDao == null) {
          deepLinksDao = new DeepLinksDao2(this);
        }
        return deepLinksDao;
      }
    }
  }

  // Returns the DownloadDao2 type while constructing a DownloadDao3, so callers only ever see the
  // DownloadDao2 methods.
  @Override
  public DownloadDao2 getDownloadDao() {
    if (downloadDao != null) {
      return downloadDao;
    } else {
      synchronized(this) {
        if(downloadDao == null) {
          downloadDao = new DownloadDao3(this);
        }
        return downloadDao;
      }
    }
  }

  // Builds a GameSessionDaoImpl bound to this database on the first call and reuses it afterwards.
  @Override
  public GameSessionDao getGameSessionDao() {
    if (gameSessionDao != null) {
      return gameSessionDao;
    } else {
      synchronized(this) {
        if(gameSessionDao == null) {
          gameSessionDao = new GameSessionDaoImpl(this);
        }
        return gameSessionDao;
      }
    }
  }

  // Holds an InstallDao2 behind the InstallDao type. Uninstall, below, follows the same interface
  // and implementation pairing.
  @Override
  public InstallDao getInstallDao() {
    if (installDao != null) {
      return installDao;
    } else {
      synchronized(this) {
        if(installDao == null) {
          installDao = new InstallDao2(this);
        }
        return installDao;
      }
    }
  }

  @Override
  public UninstallDao getUninstallDao() {
    if (uninstallDao != null) {
      return uninstallDao;
    } else {
      synchronized(this) {
        if(uninstallDao == null) {
          uninstallDao = new UninstallDao2(this);
        }
        return uninstallDao;
      }
    }
  }

  // Builds a NotificationAnalyticsDaoImpl once under the shared lock and then serves it without
  // locking.
  @Override
  public NotificationAnalyticsDao getNotificationAnalyticsDao() {
    if (notificationAnalyticsDao != null) {
      return notificationAnalyticsDao;
    } else {
      synchronized(this) {
        if(notificationAnalyticsDao == null) {
          notificationAnalyticsDao = new NotificationAnalyticsDaoImpl(this);
        }
        return notificationAnalyticsDao;
      }
    }
  }

  // Stores a SearchClickResultDao in the field typed SearchClickResultsDao. Only the singular name
  // is a concrete class here.
  @Override
  public SearchClickResultsDao getSearchClickResultsDao() {
    if (searchClickResultsDao != null) {
      return searchClickResultsDao;
    } else {
      synchronized(this) {
        if(searchClickResultsDao == null) {
          searchClickResultsDao = new SearchClickResultDao(this);
        }
        return searchClickResultsDao;
      }
    }
  }

  // Callers get the UpdateDao2 type, backed by an UpdateDao3 instance built on the first call.
  @Override
  public UpdateDao2 getUpdateDao() {
    if (updateDao != null) {
      return updateDao;
    } else {
      synchronized(this) {
        if(updateDao == null) {
          updateDao = new UpdateDao3(this);
        }
        return updateDao;
      }
    }
  }

  // Builds a PaymentAnalyticsDaoImpl once, and every later call returns that same object.
  @Override
  public PaymentAnalyticsDao getPaymentAnalyticsDao() {
    if (paymentAnalyticsDao != null) {
      return paymentAnalyticsDao;
    } else {
      synchronized(this) {
        if(paymentAnalyticsDao == null) {
          paymentAnalyticsDao = new PaymentAnalyticsDaoImpl(this);
        }
        return paymentAnalyticsDao;
      }
    }
  }

  // The concrete class is AnalyticsDaoImpl, which getRequiredTypeConverters also uses for
  // StbEventsAnalyticsDao.
  @Override
  public StbEventsAnalyticsDao getSTBEventsAnalyticsDao() {
    if (stbEventsAnalyticsDao != null) {
      return stbEventsAnalyticsDao;
    } else {
      synchronized(this) {
        if(stbEventsAnalyticsDao == null) {
          stbEventsAnalyticsDao = new AnalyticsDaoImpl(this);
        }
        return stbEventsAnalyticsDao;
      }
    }
  }

  // The field typed StbVideoAnalyticsDao holds a VideoAnalyticsDao built on the first call.
  @Override
  public StbVideoAnalyticsDao getSTBVideoAnalyticsDao() {
    if (stbVideoAnalyticsDao != null) {
      return stbVideoAnalyticsDao;
    } else {
      synchronized(this) {
        if(stbVideoAnalyticsDao == null) {
          stbVideoAnalyticsDao = new VideoAnalyticsDao(this);
        }
        return stbVideoAnalyticsDao;
      }
    }
  }

  // Builds an AdsGameSessionDao2 for the AdsGameSessionDao type, matching the last entry in the
  // type-converter map.
  @Override
  public AdsGameSessionDao getAdsGameSessionDao() {
    if (adsGameSessionDao != null) {
      return adsGameSessionDao;
    } else {
      synchronized(this) {
        if(adsGameSessionDao == null) {
          adsGameSessionDao = new AdsGameSessionDao2(this);
        }
        return adsGameSessionDao;
      }
    }
  }
}
