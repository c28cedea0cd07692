/*
 * Backs AppDatabase with a SQLite schema of eleven tables. It creates them on a new file, drops
 * them on a destructive migration, checks their shape after creation or migration, and can wipe
 * their rows. createOpenHelper passes a RoomOpenHelper delegate to the configured helper factory,
 * and the helper later calls back into createAllTables, onOpen and onValidateSchema as the file is
 * opened or upgraded. createInvalidationTracker lists the same tables so observers learn of
 * writes, and four getters each lazily build one DAO around this database. The table list is
 * repeated in the create, drop, validate, tracker and clear code, so a schema change must touch
 * every copy.
 */
package com.example.jiolivsample.data.local;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.channel.ChannelDaoImpl;
import app.channel.ChannelLiveDao;
import app.subscription.SubscriptionDao;
import app.subscription.SubscriptionDaoImpl;
import app.video.data.BaseDao;
import app.video.data.ContentDaoImpl;
import showcase.ShowcaseTemplateDao;
import showcase.VideoDaoImpl;

/**
 * Final subclass of AppDatabase. mCallbacks and mDatabase, used below, are inherited from the base
 * database, and the four DAO getters override abstract members declared there.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  // Built on the first getVideoDao call and reused after that. It is volatile so that a thread
  // reading it outside the lock sees either null or a fully built object, which the double-checked
  // locking in the getter depends on.
  private volatile ShowcaseTemplateDao showcaseTemplateDao;

  // Cached by getWatchHistoryDao with the same lazy, single-instance pattern.
  private volatile SubscriptionDao subscriptionDao;

  // Cached by getChannelDao with the same lazy, single-instance pattern.
  private volatile ChannelLiveDao channelLiveDao;

  // Cached by getCategoryDao with the same lazy, single-instance pattern.
  private volatile BaseDao baseDao;

  // Called by the base database while it is set up. The returned helper does not open the file
  // here; it runs the delegate below when the database is first opened, created or upgraded.
  @NonNull
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull DatabaseConfiguration configuration) {
    // 14 is the schema version the helper compares with the version stored in the file, and a
    // difference sends the open into migration. The first string after the delegate is the hash
    // that createAllTables writes into room_master_table. On open, a stored hash that equals
    // neither string makes the open fail instead of reading mismatched tables.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(14) {
      // Runs only for a brand-new file. IF NOT EXISTS turns each statement into a no-op for a
      // table already present. Primary keys are the only constraints declared; there are no
      // indices or foreign keys, which matches the empty sets expected in onValidateSchema.
      @Override
      public void createAllTables(@NonNull SupportSQLiteDatabase _db) {
        // Keyed by the integer id. The four element columns are TEXT NOT NULL, so every row must
        // supply a string for each of them.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `showcase_template` (`id` INTEGER NOT NULL, `video_element` TEXT NOT NULL, `category_element` TEXT NOT NULL, `channel_element` TEXT NOT NULL, `static_element` TEXT NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `categories` (`category_id` TEXT NOT NULL, `created_at` TEXT NOT NULL, `deep_link` TEXT NOT NULL, `description` TEXT NOT NULL, `followers` INTEGER NOT NULL, `name` TEXT NOT NULL, `tags` TEXT NOT NULL, `title` TEXT NOT NULL, `view_count` INTEGER NOT NULL, `image_id` TEXT NOT NULL, `sources` TEXT NOT NULL, PRIMARY KEY(`category_id`))");
        // The composite key means a given (user_id, category_id) pair can be stored only once,
        // while one user may hold many categories.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `user_category_subscription` (`user_id` INTEGER NOT NULL, `category_id` TEXT NOT NULL, PRIMARY KEY(`user_id`, `category_id`))");
        // Holds 47 columns keyed by claim_id. Columns prefixed cat are all nullable, but
        // channelclaim_id, channelname, channelsubscription_count, channeltitle and
        // channelview_count are NOT NULL. A row therefore cannot be inserted without those channel
        // values, yet it may leave every cat column null.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `videos` (`age_limit` INTEGER, `aspect_ratio` TEXT, `channel_id` TEXT NOT NULL, `chat_mode` TEXT, `claim_id` TEXT NOT NULL, `content_type` TEXT, `created_at` TEXT, `description` TEXT, `dislikes` INTEGER NOT NULL, `duration` INTEGER, `enable_chat` INTEGER, `language` TEXT, `likes` INTEGER NOT NULL, `live_msg_count` INTEGER, `livestream_id` TEXT, `max_views` INTEGER, `modified_at` TEXT, `videoStreamUrl` TEXT, `name` TEXT NOT NULL, `playlist` TEXT, `thumbnailSources` TEXT NOT NULL, `videoSources` TEXT NOT NULL, `status` TEXT, `storeType` TEXT, `tags` TEXT NOT NULL, `thumbnail_file` TEXT, `title` TEXT, `view_count` INTEGER NOT NULL, `viewers_count` INTEGER, `watchTime` REAL, `thumbnailUrl` TEXT, `ads` TEXT, `catcategory_id` TEXT, `catdeep_link` TEXT, `catfollowers` INTEGER, `catimage_id` TEXT, `catname` TEXT, `cattags` TEXT, `cattitle` TEXT, `catview_count` INTEGER, `channelclaim_id` TEXT NOT NULL, `channelname` TEXT NOT NULL, `channelsubscription_count` INTEGER NOT NULL, `channeltags` TEXT, `channelthumbnail` TEXT, `channeltitle` TEXT NOT NULL, `channelview_count` INTEGER NOT NULL, PRIMARY KEY(`claim_id`))");
        // Same shape as user_live_subscription but a separate table, so the same (user_id,
        // video_id) pair can exist in both without a conflict.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `user_vod_subscription` (`user_id` INTEGER NOT NULL, `video_id` TEXT NOT NULL, PRIMARY KEY(`user_id`, `video_id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `user_live_subscription` (`user_id` INTEGER NOT NULL, `video_id` TEXT NOT NULL, PRIMARY KEY(`user_id`, `video_id`))");
        // Keyed by claim_id. Here user_id is TEXT, whereas the subscription tables store user_id
        // as INTEGER.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `channels` (`tags` TEXT, `subscription_count` INTEGER NOT NULL, `username_updates` INTEGER, `isCreator` INTEGER NOT NULL, `view_count` INTEGER NOT NULL, `title` TEXT NOT NULL, `name` TEXT NOT NULL, `user_id` TEXT NOT NULL, `claim_id` TEXT NOT NULL, `thumbnail` TEXT NOT NULL, `created_at` TEXT NOT NULL, `channel_category` TEXT, `banner` TEXT, `ownername` TEXT NOT NULL, PRIMARY KEY(`claim_id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `user_channel_subscription` (`user_id` INTEGER NOT NULL, `channel_id` TEXT NOT NULL, PRIMARY KEY(`user_id`, `channel_id`))");
        // The key is (user_id, video_id) and channelId is a plain column, so each user and video
        // pair maps to exactly one channelId.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `channel_vod` (`user_id` INTEGER NOT NULL, `video_id` TEXT NOT NULL, `channelId` TEXT NOT NULL, PRIMARY KEY(`user_id`, `video_id`))");
        // Unlike its neighbours, the key here is (video_id, type) and user_id is not part of it.
        // For example, rows (1, v9, live) and (2, v9, live) collide, while (1, v9, live) and (1,
        // v9, past) can coexist.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `channel_live` (`user_id` INTEGER NOT NULL, `video_id` TEXT NOT NULL, `channelId` TEXT NOT NULL, `type` TEXT NOT NULL, PRIMARY KEY(`video_id`, `type`))");
        // Keyed by (user_id, video_id), like channel_vod.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `channel_top_live` (`user_id` INTEGER NOT NULL, `video_id` TEXT NOT NULL, `channelId` TEXT NOT NULL, PRIMARY KEY(`user_id`, `video_id`))");
        // Bookkeeping table that the open helper reads to compare the stored identity hash.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The fixed id with INSERT OR REPLACE keeps a single row. The hash written here must stay
        // equal to the first hash given to RoomOpenHelper, or later opens report an identity
        // mismatch.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '4767cd37affa38b4b5ccb3b03096c640')");
      }

      // Used when the helper falls back to destroying the schema. It drops every table that
      // createAllTables made except room_master_table, then notifies callbacks. Drop order is free
      // because none of the tables declare foreign keys.
      @Override
      public void dropAllTables(@NonNull SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `showcase_template`");
        _db.execSQL("DROP TABLE IF EXISTS `categories`");
        _db.execSQL("DROP TABLE IF EXISTS `user_category_subscription`");
        _db.execSQL("DROP TABLE IF EXISTS `videos`");
        _db.execSQL("DROP TABLE IF EXISTS `user_vod_subscription`");
        _db.execSQL("DROP TABLE IF EXISTS `user_live_subscription`");
        _db.execSQL("DROP TABLE IF EXISTS `channels`");
        _db.execSQL("DROP TABLE IF EXISTS `user_channel_subscription`");
        _db.execSQL("DROP TABLE IF EXISTS `channel_vod`");
        _db.execSQL("DROP TABLE IF EXISTS `channel_live`");
        _db.execSQL("DROP TABLE IF EXISTS `channel_top_live`");
        // mCallbacks is null when no callbacks were registered, so it is checked before the loop.
        // The size is read once before iterating.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      // Called after createAllTables on a new file. It only forwards the event to each registered
      // callback, in registration order.
      @Override
      public void onCreate(@NonNull SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      // Runs on every open, after creation, migration and validation.
      @Override
      public void onOpen(@NonNull SupportSQLiteDatabase _db) {
        // The handle is stored before the tracker setup and the callbacks, so code they run
        // against this database finds it already set.
        mDatabase = _db;
        // Prepares the invalidation tracker on this connection so that later writes to the tracked
        // tables can be reported to observers.
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Runs before any migration step. It removes full-text-search sync triggers from the file so
      // the migrations operate without them.
      @Override
      public void onPreMigrate(@NonNull SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // Nothing to do after migrations; validation follows separately.
      @Override
      public void onPostMigrate(@NonNull SupportSQLiteDatabase _db) {
      }

      // Builds the expected TableInfo for each table in a fixed order and compares it with what
      // TableInfo.read finds in the file. It returns at the first mismatch, so later tables go
      // unchecked in that pass. The Column arguments are the name, declared type, the not-null
      // flag, the primary-key position (0 means not in the key, 1 and up give the order inside the
      // key), the default (null here) and the source.
      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(
          @NonNull SupportSQLiteDatabase _db) {
        // The initial capacity of 5 equals the column count. Each map is keyed by column name, so
        // the order of the put calls does not matter.
        final HashMap<String, TableInfo.Column> _columnsShowcaseTemplate = new HashMap<String, TableInfo.Column>(5);
        // As the sole key column, id takes key position 1.
        _columnsShowcaseTemplate.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShowcaseTemplate.put("video_element", new TableInfo.Column("video_element", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShowcaseTemplate.put("category_element", new TableInfo.Column("category_element", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShowcaseTemplate.put("channel_element", new TableInfo.Column("channel_element", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShowcaseTemplate.put("static_element", new TableInfo.Column("static_element", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The expected foreign-key and index sets are empty, so a foreign key or index found in
        // the file makes the two TableInfo objects unequal.
        final HashSet<TableInfo.ForeignKey> _foreignKeysShowcaseTemplate = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesShowcaseTemplate = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoShowcaseTemplate = new TableInfo("showcase_template", _columnsShowcaseTemplate, _foreignKeysShowcaseTemplate, _indicesShowcaseTemplate);
        // Reads the live table's columns, keys and indices from the open file. A missing table
        // reads back with no columns and fails the comparison.
        final TableInfo _existingShowcaseTemplate = TableInfo.read(_db, "showcase_template");
        // Equality covers the column names, types, nullability and key positions, plus the key and
        // index sets.
        if (!_infoShowcaseTemplate.equals(_existingShowcaseTemplate)) {
          // The message names the table and its entity class, then prints both descriptions. The
          // helper turns a false result into an error carrying this text, which stops the open.
          return new RoomOpenHelper.ValidationResult(false, "showcase_template(com.example.jiolivsample.data.local.showcase.TemplateEntity).\n"
                  + " Expected:\n" + _infoShowcaseTemplate + "\n"
                  + " Found:\n" + _existingShowcaseTemplate);
        }
        // All 11 columns of categories are NOT NULL, and category_id is the only key column.
        final HashMap<String, TableInfo.Column> _columnsCategories = new HashMap<String, TableInfo.Column>(11);
        _columnsCategories.put("category_id", new TableInfo.Column("category_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCategories.put("created_at", new TableInfo.Column("created_at", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCategories.put("deep_link", new TableInfo.Column("deep_link", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCategories.put("description", new TableInfo.Column("description", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCategories.put("followers", new TableInfo.Column("followers", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCategories.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCategories.put("tags", new TableInfo.Column("tags", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCategories.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCategories.put("view_count", new TableInfo.Column("view_count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCategories.put("image_id", new TableInfo.Column("image_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCategories.put("sources", new TableInfo.Column("sources", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCategories = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCategories = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCategories = new TableInfo("categories", _columnsCategories, _foreignKeysCategories, _indicesCategories);
        final TableInfo _existingCategories = TableInfo.read(_db, "categories");
        if (!_infoCategories.equals(_existingCategories)) {
          return new RoomOpenHelper.ValidationResult(false, "categories(com.example.jiolivsample.model.Category).\n"
                  + " Expected:\n" + _infoCategories + "\n"
                  + " Found:\n" + _existingCategories);
        }
        // Key positions 1 and 2 follow PRIMARY KEY(user_id, category_id). A file whose key lists
        // the columns the other way round fails here even though the columns match.
        final HashMap<String, TableInfo.Column> _columnsUserCategorySubscription = new HashMap<String, TableInfo.Column>(2);
        _columnsUserCategorySubscription.put("user_id", new TableInfo.Column("user_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserCategorySubscription.put("category_id", new TableInfo.Column("category_id", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUserCategorySubscription = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUserCategorySubscription = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUserCategorySubscription = new TableInfo("user_category_subscription", _columnsUserCategorySubscription, _foreignKeysUserCategorySubscription, _indicesUserCategorySubscription);
        final TableInfo _existingUserCategorySubscription = TableInfo.read(_db, "user_category_subscription");
        if (!_infoUserCategorySubscription.equals(_existingUserCategorySubscription)) {
          return new RoomOpenHelper.ValidationResult(false, "user_category_subscription(com.example.jiolivsample.data.local.subscriptions.UserCategorySubscription).\n"
                  + " Expected:\n" + _infoUserCategorySubscription + "\n"
                  + " Found:\n" + _existingUserCategorySubscription);
        }
        // The capacity of 47 matches the number of puts that follow.
        final HashMap<String, TableInfo.Column> _columnsVideos = new HashMap<String, TableInfo.Column>(47);
        _columnsVideos.put("age_limit", new TableInfo.Column("age_limit", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideos.put("aspect_ratio", new TableInfo.Column("aspect_ratio", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideos.put("channel_id", new TableInfo.Column("channel_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideos.put("chat_mode", new TableInfo.Column("chat_mode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // claim_id has key position 1 although it is not the first column. The position counts
        // order within the key, not within the table.
        _columnsVideos.put("claim_id", new TableInfo.Column("claim_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideos.put("content_type", new TableInfo.Column("content_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideos.put("created_at", new TableInfo.Column("created_at", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideos.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // dislikes, likes and view_count are NOT NULL, while most other numeric columns such as
        // duration or max_views may be null.
        _columnsVideos.put("dislikes", new TableInfo.Column("dislikes", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideos.put("duration", new TableInfo.Column("duration", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideos.put("enable_chat", new TableInfo.Column("enable_chat", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideos.put("language", new TableInfo.Column("language", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideos.put("likes", new TableInfo.Column("likes", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideos.put("live_msg_count", new TableInfo.Column("live_msg_count", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideos.put("livestream_id", new TableInfo.Column("livestream_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideos.put("max_views", new TableInfo.Column("max_views", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideos.put("modified_at", new TableInfo.Column("modified_at", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideos.put("videoStreamUrl", new TableInfo.Column("videoStreamUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideos.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideos.put("playlist", new TableInfo.Column("playlist", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideos.put("thumbnailSources", new TableInfo.Column("thumbnailSources", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideos.put("videoSources", new TableInfo.Column("videoSources", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideos.put("status", new TableInfo.Column("status", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideos.put("storeType", new TableInfo.Column("storeType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideos.put("tags", new TableInfo.Column("tags", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideos.put("thumbnail_file", new TableInfo.Column("thumbnail_file", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideos.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideos.put("view_count", new TableInfo.Column("view_count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideos.put("viewers_count", new TableInfo.Column("viewers_count", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideos.put("watchTime", new TableInfo.Column("watchTime", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideos.put("thumbnailUrl", new TableInfo.Column("thumbnailUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideos.put("ads", new TableInfo.Column("ads", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The cat-prefixed group all pass false as the not-null flag, matching their plain TEXT or
        // INTEGER declarations in createAllTables.
        _columnsVideos.put("catcategory_id", new TableInfo.Column("catcategory_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideos.put("catdeep_link", new TableInfo.Column("catdeep_link", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideos.put("catfollowers", new TableInfo.Column("catfollowers", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideos.put("catimage_id", new TableInfo.Column("catimage_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideos.put("catname", new TableInfo.Column("catname", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideos.put("cattags", new TableInfo.Column("cattags", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideos.put("cattitle", new TableInfo.Column("cattitle", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideos.put("catview_count", new TableInfo.Column("catview_count", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // In the channel-prefixed group, channeltags and channelthumbnail are nullable and the
        // other five are not; a flag that differs from the CREATE statement fails validation.
        _columnsVideos.put("channelclaim_id", new TableInfo.Column("channelclaim_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideos.put("channelname", new TableInfo.Column("channelname", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideos.put("channelsubscription_count", new TableInfo.Column("channelsubscription_count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideos.put("channeltags", new TableInfo.Column("channeltags", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideos.put("channelthumbnail", new TableInfo.Column("channelthumbnail", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideos.put("channeltitle", new TableInfo.Column("channeltitle", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideos.put("channelview_count", new TableInfo.Column("channelview_count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysVideos = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesVideos = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoVideos = new TableInfo("videos", _columnsVideos, _foreignKeysVideos, _indicesVideos);
        final TableInfo _existingVideos = TableInfo.read(_db, "videos");
        if (!_infoVideos.equals(_existingVideos)) {
          return new RoomOpenHelper.ValidationResult(false, "videos(com.example.jiolivsample.model.Video).\n"
                  + " Expected:\n" + _infoVideos + "\n"
                  + " Found:\n" + _existingVideos);
        }
        // Same two-column layout and key order as the category subscription check, applied to
        // user_vod_subscription.
        final HashMap<String, TableInfo.Column> _columnsUserVodSubscription = new HashMap<String, TableInfo.Column>(2);
        _columnsUserVodSubscription.put("user_id", new TableInfo.Column("user_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserVodSubscription.put("video_id", new TableInfo.Column("video_id", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUserVodSubscription = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUserVodSubscription = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUserVodSubscription = new TableInfo("user_vod_subscription", _columnsUserVodSubscription, _foreignKeysUserVodSubscription, _indicesUserVodSubscription);
        final TableInfo _existingUserVodSubscription = TableInfo.read(_db, "user_vod_subscription");
        if (!_infoUserVodSubscription.equals(_existingUserVodSubscription)) {
          return new RoomOpenHelper.ValidationResult(false, "user_vod_subscription(com.example.jiolivsample.data.local.subscriptions.UserVodSubscription).\n"
                  + " Expected:\n" + _infoUserVodSubscription + "\n"
                  + " Found:\n" + _existingUserVodSubscription);
        }
        // Identical expectations to user_vod_subscription, but read from user_live_subscription.
        final HashMap<String, TableInfo.Column> _columnsUserLiveSubscription = new HashMap<String, TableInfo.Column>(2);
        _columnsUserLiveSubscription.put("user_id", new TableInfo.Column("user_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserLiveSubscription.put("video_id", new TableInfo.Column("video_id", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUserLiveSubscription = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUserLiveSubscription = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUserLiveSubscription = new TableInfo("user_live_subscription", _columnsUserLiveSubscription, _foreignKeysUserLiveSubscription, _indicesUserLiveSubscription);
        final TableInfo _existingUserLiveSubscription = TableInfo.read(_db, "user_live_subscription");
        if (!_infoUserLiveSubscription.equals(_existingUserLiveSubscription)) {
          return new RoomOpenHelper.ValidationResult(false, "user_live_subscription(com.example.jiolivsample.data.local.subscriptions.UserLiveSubscription).\n"
                  + " Expected:\n" + _infoUserLiveSubscription + "\n"
                  + " Found:\n" + _existingUserLiveSubscription);
        }
        // Fourteen columns are expected, keyed by claim_id alone.
        final HashMap<String, TableInfo.Column> _columnsChannels = new HashMap<String, TableInfo.Column>(14);
        _columnsChannels.put("tags", new TableInfo.Column("tags", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChannels.put("subscription_count", new TableInfo.Column("subscription_count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChannels.put("username_updates", new TableInfo.Column("username_updates", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChannels.put("isCreator", new TableInfo.Column("isCreator", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChannels.put("view_count", new TableInfo.Column("view_count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChannels.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChannels.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // user_id is expected as TEXT and non-null here. A file where it was stored as INTEGER
        // would not match.
        _columnsChannels.put("user_id", new TableInfo.Column("user_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChannels.put("claim_id", new TableInfo.Column("claim_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChannels.put("thumbnail", new TableInfo.Column("thumbnail", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChannels.put("created_at", new TableInfo.Column("created_at", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChannels.put("channel_category", new TableInfo.Column("channel_category", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChannels.put("banner", new TableInfo.Column("banner", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChannels.put("ownername", new TableInfo.Column("ownername", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysChannels = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesChannels = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoChannels = new TableInfo("channels", _columnsChannels, _foreignKeysChannels, _indicesChannels);
        final TableInfo _existingChannels = TableInfo.read(_db, "channels");
        if (!_infoChannels.equals(_existingChannels)) {
          return new RoomOpenHelper.ValidationResult(false, "channels(com.example.jiolivsample.model.Channel).\n"
                  + " Expected:\n" + _infoChannels + "\n"
                  + " Found:\n" + _existingChannels);
        }
        // Key order (user_id, channel_id) must match the composite key in the CREATE statement.
        final HashMap<String, TableInfo.Column> _columnsUserChannelSubscription = new HashMap<String, TableInfo.Column>(2);
        _columnsUserChannelSubscription.put("user_id", new TableInfo.Column("user_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserChannelSubscription.put("channel_id", new TableInfo.Column("channel_id", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUserChannelSubscription = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUserChannelSubscription = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUserChannelSubscription = new TableInfo("user_channel_subscription", _columnsUserChannelSubscription, _foreignKeysUserChannelSubscription, _indicesUserChannelSubscription);
        final TableInfo _existingUserChannelSubscription = TableInfo.read(_db, "user_channel_subscription");
        if (!_infoUserChannelSubscription.equals(_existingUserChannelSubscription)) {
          return new RoomOpenHelper.ValidationResult(false, "user_channel_subscription(com.example.jiolivsample.data.local.subscriptions.UserChannelSubscription).\n"
                  + " Expected:\n" + _infoUserChannelSubscription + "\n"
                  + " Found:\n" + _existingUserChannelSubscription);
        }
        // channelId takes position 0 because it is outside the (user_id, video_id) key.
        final HashMap<String, TableInfo.Column> _columnsChannelVod = new HashMap<String, TableInfo.Column>(3);
        _columnsChannelVod.put("user_id", new TableInfo.Column("user_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChannelVod.put("video_id", new TableInfo.Column("video_id", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChannelVod.put("channelId", new TableInfo.Column("channelId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysChannelVod = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesChannelVod = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoChannelVod = new TableInfo("channel_vod", _columnsChannelVod, _foreignKeysChannelVod, _indicesChannelVod);
        final TableInfo _existingChannelVod = TableInfo.read(_db, "channel_vod");
        if (!_infoChannelVod.equals(_existingChannelVod)) {
          return new RoomOpenHelper.ValidationResult(false, "channel_vod(com.example.jiolivsample.data.local.channelpage.ChannelVideos).\n"
                  + " Expected:\n" + _infoChannelVod + "\n"
                  + " Found:\n" + _existingChannelVod);
        }
        // user_id takes position 0 because it is not in the key, video_id takes 1 and type takes
        // 2, mirroring PRIMARY KEY(video_id, type).
        final HashMap<String, TableInfo.Column> _columnsChannelLive = new HashMap<String, TableInfo.Column>(4);
        _columnsChannelLive.put("user_id", new TableInfo.Column("user_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChannelLive.put("video_id", new TableInfo.Column("video_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChannelLive.put("channelId", new TableInfo.Column("channelId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChannelLive.put("type", new TableInfo.Column("type", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysChannelLive = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesChannelLive = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoChannelLive = new TableInfo("channel_live", _columnsChannelLive, _foreignKeysChannelLive, _indicesChannelLive);
        final TableInfo _existingChannelLive = TableInfo.read(_db, "channel_live");
        if (!_infoChannelLive.equals(_existingChannelLive)) {
          return new RoomOpenHelper.ValidationResult(false, "channel_live(com.example.jiolivsample.data.local.channelpage.ChannelLiveStreams).\n"
                  + " Expected:\n" + _infoChannelLive + "\n"
                  + " Found:\n" + _existingChannelLive);
        }
        // Same layout as channel_vod: user_id at position 1, video_id at 2 and channelId outside
        // the key.
        final HashMap<String, TableInfo.Column> _columnsChannelTopLive = new HashMap<String, TableInfo.Column>(3);
        _columnsChannelTopLive.put("user_id", new TableInfo.Column("user_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChannelTopLive.put("video_id", new TableInfo.Column("video_id", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChannelTopLive.put("channelId", new TableInfo.Column("channelId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysChannelTopLive = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesChannelTopLive = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoChannelTopLive = new TableInfo("channel_top_live", _columnsChannelTopLive, _foreignKeysChannelTopLive, _indicesChannelTopLive);
        final TableInfo _existingChannelTopLive = TableInfo.read(_db, "channel_top_live");
        if (!_infoChannelTopLive.equals(_existingChannelTopLive)) {
          return new RoomOpenHelper.ValidationResult(false, "channel_top_live(com.example.jiolivsample.data.local.channelpage.ChannelTopStreams).\n"
                  + " Expected:\n" + _infoChannelTopLive + "\n"
                  + " Found:\n" + _existingChannelTopLive);
        }
        // Reached only when all eleven tables matched.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "4767cd37affa38b4b5ccb3b03096c640", "c90fbfc3311e29a0aaf91a064cb5f8a5");
    // Carries the context, the database name from the configuration and the open callback built
    // above into the helper.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory supplied in the configuration chooses the helper implementation. Creating it
    // does not open the file.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  // There are no full-text shadow tables and no views, so both maps stay empty. A table must
  // appear in the name list for writes to it to reach observers, so a table added to the schema
  // must be added here too.
  @NonNull
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "showcase_template","categories","user_category_subscription","videos","user_vod_subscription","user_live_subscription","channels","user_channel_subscription","channel_vod","channel_live","channel_top_live");
  }

  // Deletes every row from all eleven tables but keeps the tables themselves, then compacts the
  // file.
  @Override
  public void clearAllTables() {
    // Refuses to run on the main thread, since the deletes, checkpoint and VACUUM below can block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The deletes share one transaction, so readers never see some tables cleared and others
      // still full. If a delete throws, setTransactionSuccessful is skipped and endTransaction
      // rolls all of them back.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `showcase_template`");
      _db.execSQL("DELETE FROM `categories`");
      _db.execSQL("DELETE FROM `user_category_subscription`");
      _db.execSQL("DELETE FROM `videos`");
      _db.execSQL("DELETE FROM `user_vod_subscription`");
      _db.execSQL("DELETE FROM `user_live_subscription`");
      _db.execSQL("DELETE FROM `channels`");
      _db.execSQL("DELETE FROM `user_channel_subscription`");
      _db.execSQL("DELETE FROM `channel_vod`");
      _db.execSQL("DELETE FROM `channel_live`");
      _db.execSQL("DELETE FROM `channel_top_live`");
      super.setTransactionSuccessful();
    } finally {
      // Runs whether or not the deletes succeeded, so the transaction is always closed.
      super.endTransaction();
      // A FULL checkpoint copies the write-ahead log into the main file. The cursor is closed at
      // once because only the side effect is wanted.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite does not allow VACUUM inside a transaction, so it is skipped while an outer
      // transaction is still open. In that case the rows are gone but the file is not compacted.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  // Maps each DAO interface to the converter classes its implementation reports, so the base
  // database can check them against the converters supplied when it was built. Each pairing must
  // match the class built in the getters below, for example ShowcaseTemplateDao with VideoDaoImpl.
  @NonNull
  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(ShowcaseTemplateDao.class, VideoDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(SubscriptionDao.class, SubscriptionDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(ChannelLiveDao.class, ChannelDaoImpl.getRequiredConverters());
    // ContentDaoImpl exposes requiredConverters rather than getRequiredConverters. Its key must
    // stay BaseDao to match getCategoryDao.
    _typeConvertersMap.put(BaseDao.class, ContentDaoImpl.requiredConverters());
    return _typeConvertersMap;
  }

  // Double-checked locking. The unsynchronized read serves every call after the first, and the
  // second null check inside the lock stops two racing threads from each building a VideoDaoImpl.
  // The lock is the database object itself, shared with the other three getters.
  @NonNull
  @Override
  public ShowcaseTemplateDao getVideoDao() {
    if (showcaseTemplateDao != null) {
      return showcaseTemplateDao;
    } else {
      synchronized(this) {
        if(showcaseTemplateDao == null) {
          showcaseTemplateDao = new VideoDaoImpl(AppDatabase_Impl.this);
        }
        return showcaseTemplateDao;
      }
    }
  }

  // Same pattern, building a SubscriptionDaoImpl once and returning that cached instance on every
  // later call.
  @NonNull
  @Override
  public SubscriptionDao getWatchHistoryDao() {
    if (subscriptionDao != null) {
      return subscriptionDao;
    } else {
      synchronized(this) {
        if(subscriptionDao == null) {
          subscriptionDao = new SubscriptionDaoImpl(AppDatabase_Impl.this);
        }
        return subscriptionDao;
      }
    }
  }

  // Same pattern, building a ChannelDaoImpl and returning it as a ChannelLiveDao.
  @NonNull
  @Override
  public ChannelLiveDao getChannelDao() {
    if (channelLiveDao != null) {
      return channelLiveDao;
    } else {
      synchronized(this) {
        if(channelLiveDao == null) {
          channelLiveDao = new ChannelDaoImpl(AppDatabase_Impl.this);
        }
        return channelLiveDao;
      }
    }
  }

  // Same pattern, building a ContentDaoImpl once and returning it as a BaseDao.
  @NonNull
  @Override
  public BaseDao getCategoryDao() {
    if (baseDao != null) {
      return baseDao;
    } else {
      synchronized(this) {
        if(baseDao == null) {
          baseDao = new ContentDaoImpl(AppDatabase_Impl.this);
        }
        return baseDao;
      }
    }
  }
}
