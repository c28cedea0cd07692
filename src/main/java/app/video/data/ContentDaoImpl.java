/*
 * Stores and reads categories, videos and channels in a SQLite database through Room, and
 * implements BaseDao. Three insertion adapters turn each entity into positional statement
 * parameters. List fields go through ModelConverters as JSON text, and embedded objects are
 * flattened into extra columns. The suspending insert methods run those adapters inside one
 * transaction per call. The observe methods build IN or equality queries over ids and return Flows
 * that re-run the query whenever the named table changes, rebuilding model objects from each
 * cursor row. Two blocking methods delete videos outside an id set and update one channel's
 * subscription count, each in its own transaction.
 */
package app.video.data;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.db.converters.ModelConverters;

import com.example.jiolivsample.model.AdsList;
import com.example.jiolivsample.model.Category;
import com.example.jiolivsample.model.CategoryDetails;
import com.example.jiolivsample.model.CategoryThumbnail;
import com.example.jiolivsample.model.CategoryThumbnailSource;
import com.example.jiolivsample.model.Channel;
import com.example.jiolivsample.model.SigningChannel;
import com.example.jiolivsample.model.Video;
import com.example.jiolivsample.model.VideoMediaSource;
import com.example.jiolivsample.model.VideoSource;

import kotlinx.coroutines.flow.Flow;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

/**
 * Every statement, adapter and query below is tied to the single database passed to the
 * constructor. The adapters' column order and the read side's column names must stay in step with
 * the tables' schema, because binding is by position and reading is by name.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ContentDaoImpl implements BaseDao {
  // Owns the connection and transactions for this DAO. Each write method brackets its work with
  // beginTransaction and endTransaction here, and every Flow is registered against this database's
  // table invalidation.
  private final RoomDatabase database;

  // Writes categories with INSERT OR REPLACE. In SQLite, a row that conflicts with a stored row on
  // a uniqueness constraint replaces that row instead of failing.
  private final EntityInsertionAdapter<Category> categoryInsertionAdapter;

  // Writes videos with INSERT OR IGNORE. A row that conflicts with a stored one is skipped, so the
  // stored video keeps its old values even if the new object differs.
  private final EntityInsertionAdapter<Video> videoInsertionAdapter;

  // Writes channels with INSERT OR REPLACE, so re-inserting a channel that conflicts on a
  // uniqueness constraint overwrites the stored row.
  private final EntityInsertionAdapter<Channel> channelInsertionAdapter;

  // One compiled UPDATE statement that is reused across calls to updateChannelSubscriptionCount.
  // It is acquired, rebound and released on each call rather than compiled anew.
  private final SharedSQLiteStatement updateSubscriptionCountStatement;

  // One converter instance shared by every adapter and every query callable. The JSON it writes in
  // the bind methods must be readable by its matching to-methods on the read side, or lists will
  // not round-trip.
  private final ModelConverters converters = new ModelConverters();

  // Only wires up adapters and statement holders here. The SQL strings from createQuery are turned
  // into compiled statements when an adapter or statement is first acquired, not at construction.
  public ContentDaoImpl(RoomDatabase database) {
    this.database = database;
    this.categoryInsertionAdapter = new EntityInsertionAdapter<Category>(database) {
      @Override
      public String createQuery() {
        // Eleven placeholders map to eleven columns. The last two, image_id and sources, hold the
        // embedded CategoryThumbnail, so a Category is stored as one flat row.
        return "INSERT OR REPLACE INTO `categories` (`category_id`,`created_at`,`deep_link`,`description`,`followers`,`name`,`tags`,`title`,`view_count`,`image_id`,`sources`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, Category entity) {
        if (entity.getCategory_id() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getCategory_id());
        }
        if (entity.getCreated_at() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getCreated_at());
        }
        if (entity.getDeep_link() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getDeep_link());
        }
        if (entity.getDescription() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getDescription());
        }
        // Followers is a primitive, so it is always bound as a number and never as NULL. The same
        // applies to view_count at index 9.
        statement.bindLong(5, entity.getFollowers());
        if (entity.getName() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getName());
        }
        // Tags are stored as JSON text produced by the converter. If the converter returns null,
        // the column gets NULL and the read side hands that null back to toStringList.
        final String _tmp = converters.stringListToJson(entity.getTags());
        if (_tmp == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, _tmp);
        }
        if (entity.getTitle() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getTitle());
        }
        statement.bindLong(9, entity.getView_count());
        // A null thumbnail binds NULL to both of its columns. The readers treat "both NULL" as no
        // thumbnail, so a missing thumbnail reads back as null rather than as an empty object.
        final CategoryThumbnail _tmpThumbnail = entity.getImages();
        if (_tmpThumbnail != null) {
          if (_tmpThumbnail.getImage_id() == null) {
            statement.bindNull(10);
          } else {
            statement.bindString(10, _tmpThumbnail.getImage_id());
          }
          // Only the sources list is JSON-encoded; image_id is a plain string column next to it.
          final String _tmp_1 = converters.categoryThumbnailSourcesToJson(_tmpThumbnail.getSources());
          if (_tmp_1 == null) {
            statement.bindNull(11);
          } else {
            statement.bindString(11, _tmp_1);
          }
        } else {
          statement.bindNull(10);
          statement.bindNull(11);
        }
      }
    };
    this.videoInsertionAdapter = new EntityInsertionAdapter<Video>(database) {
      @Override
      public String createQuery() {
        // 47 placeholders match 47 columns. Columns prefixed cat hold the embedded CategoryDetails
        // and columns prefixed channel hold the embedded SigningChannel, so a Video with both
        // nested objects fits in one row.
        return "INSERT OR IGNORE INTO `videos` (`age_limit`,`aspect_ratio`,`channel_id`,`chat_mode`,`claim_id`,`content_type`,`created_at`,`description`,`dislikes`,`duration`,`enable_chat`,`language`,`likes`,`live_msg_count`,`livestream_id`,`max_views`,`modified_at`,`videoStreamUrl`,`name`,`playlist`,`thumbnailSources`,`videoSources`,`status`,`storeType`,`tags`,`thumbnail_file`,`title`,`view_count`,`viewers_count`,`watchTime`,`thumbnailUrl`,`ads`,`catcategory_id`,`catdeep_link`,`catfollowers`,`catimage_id`,`catname`,`cattags`,`cattitle`,`catview_count`,`channelclaim_id`,`channelname`,`channelsubscription_count`,`channeltags`,`channelthumbnail`,`channeltitle`,`channelview_count`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, Video entity) {
        // Nullable boxed numbers are unboxed only after the null check. A null ageLimit becomes
        // NULL instead of throwing on unboxing.
        if (entity.getAgeLimit() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.getAgeLimit());
        }
        if (entity.getAspectRatio() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getAspectRatio());
        }
        if (entity.getChannelId() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getChannelId());
        }
        if (entity.getChatMode() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getChatMode());
        }
        if (entity.getClaimId() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getClaimId());
        }
        if (entity.getContentType() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getContentType());
        }
        if (entity.getCreatedAt() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getCreatedAt());
        }
        if (entity.getDescription() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getDescription());
        }
        // Dislikes and likes are primitives, so they are always bound as numbers, with 0 stored as
        // 0 rather than NULL.
        statement.bindLong(9, entity.getDislikes());
        if (entity.getDuration() == null) {
          statement.bindNull(10);
        } else {
          statement.bindLong(10, entity.getDuration());
        }
        // The nullable Boolean is turned into a tri-state integer. TRUE becomes 1, FALSE becomes 0
        // and null becomes NULL. The reader maps any non-zero value back to true, so the three
        // states survive a round trip.
        final Integer _tmp;
        if (entity.getEnableChat() == null) {
          _tmp = null;
        } else {
          _tmp = entity.getEnableChat() ? 1 : 0;
        }
        if (_tmp == null) {
          statement.bindNull(11);
        } else {
          statement.bindLong(11, _tmp);
        }
        if (entity.getLanguage() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.getLanguage());
        }
        statement.bindLong(13, entity.getLikes());
        if (entity.getLiveMsgCount() == null) {
          statement.bindNull(14);
        } else {
          statement.bindLong(14, entity.getLiveMsgCount());
        }
        if (entity.getLivestreamId() == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, entity.getLivestreamId());
        }
        if (entity.getMaxViews() == null) {
          statement.bindNull(16);
        } else {
          statement.bindLong(16, entity.getMaxViews());
        }
        if (entity.getModifiedAt() == null) {
          statement.bindNull(17);
        } else {
          statement.bindString(17, entity.getModifiedAt());
        }
        if (entity.getVideoStreamUrl() == null) {
          statement.bindNull(18);
        } else {
          statement.bindString(18, entity.getVideoStreamUrl());
        }
        if (entity.getName() == null) {
          statement.bindNull(19);
        } else {
          statement.bindString(19, entity.getName());
        }
        if (entity.getPlaylist() == null) {
          statement.bindNull(20);
        } else {
          statement.bindString(20, entity.getPlaylist());
        }
        // Thumbnail sources, video sources, tags and ads are each serialised to JSON by their own
        // converter method. They must be decoded later with the matching to-method in the video
        // reader.
        final String _tmp_1 = converters.mediaSourcesToJson(entity.getThumbnailSources());
        if (_tmp_1 == null) {
          statement.bindNull(21);
        } else {
          statement.bindString(21, _tmp_1);
        }
        final String _tmp_2 = converters.videoSourcesToJson(entity.getVideoSources());
        if (_tmp_2 == null) {
          statement.bindNull(22);
        } else {
          statement.bindString(22, _tmp_2);
        }
        if (entity.getStatus() == null) {
          statement.bindNull(23);
        } else {
          statement.bindString(23, entity.getStatus());
        }
        if (entity.getStoreType() == null) {
          statement.bindNull(24);
        } else {
          statement.bindString(24, entity.getStoreType());
        }
        final String _tmp_3 = converters.stringListToJson(entity.getTags());
        if (_tmp_3 == null) {
          statement.bindNull(25);
        } else {
          statement.bindString(25, _tmp_3);
        }
        if (entity.getThumbnailFile() == null) {
          statement.bindNull(26);
        } else {
          statement.bindString(26, entity.getThumbnailFile());
        }
        if (entity.getTitle() == null) {
          statement.bindNull(27);
        } else {
          statement.bindString(27, entity.getTitle());
        }
        // View count is a primitive and always bound. Viewers count and watch time below are boxed
        // and may be NULL.
        statement.bindLong(28, entity.getViewCount());
        if (entity.getViewersCount() == null) {
          statement.bindNull(29);
        } else {
          statement.bindLong(29, entity.getViewersCount());
        }
        if (entity.getWatchTime() == null) {
          statement.bindNull(30);
        } else {
          // Watch time is the only REAL column here. It is read back with getDouble into a
          // nullable Double.
          statement.bindDouble(30, entity.getWatchTime());
        }
        if (entity.getThumbnailUrl() == null) {
          statement.bindNull(31);
        } else {
          statement.bindString(31, entity.getThumbnailUrl());
        }
        final String _tmp_4 = converters.adsListToJson(entity.getAds());
        if (_tmp_4 == null) {
          statement.bindNull(32);
        } else {
          statement.bindString(32, _tmp_4);
        }
        // CategoryDetails occupies indexes 33 to 40. When it is present, followers and view_count
        // are bound as numbers even if every string field is null, which decides how the reader
        // rebuilds it.
        final CategoryDetails _tmpDetails = entity.getCategoryDetails();
        if (_tmpDetails != null) {
          if (_tmpDetails.getCategory_id() == null) {
            statement.bindNull(33);
          } else {
            statement.bindString(33, _tmpDetails.getCategory_id());
          }
          if (_tmpDetails.getDeep_link() == null) {
            statement.bindNull(34);
          } else {
            statement.bindString(34, _tmpDetails.getDeep_link());
          }
          statement.bindLong(35, _tmpDetails.getFollowers());
          if (_tmpDetails.getImage_id() == null) {
            statement.bindNull(36);
          } else {
            statement.bindString(36, _tmpDetails.getImage_id());
          }
          if (_tmpDetails.getName() == null) {
            statement.bindNull(37);
          } else {
            statement.bindString(37, _tmpDetails.getName());
          }
          final String _tmp_5 = converters.stringListToJson(_tmpDetails.getTags());
          if (_tmp_5 == null) {
            statement.bindNull(38);
          } else {
            statement.bindString(38, _tmp_5);
          }
          if (_tmpDetails.getTitle() == null) {
            statement.bindNull(39);
          } else {
            statement.bindString(39, _tmpDetails.getTitle());
          }
          statement.bindLong(40, _tmpDetails.getView_count());
        } else {
          statement.bindNull(33);
          statement.bindNull(34);
          statement.bindNull(35);
          statement.bindNull(36);
          statement.bindNull(37);
          statement.bindNull(38);
          statement.bindNull(39);
          statement.bindNull(40);
        }
        // SigningChannel occupies indexes 41 to 47, with subscription_count and view_count always
        // bound when the object exists. A missing channel leaves all seven columns NULL.
        final SigningChannel _tmpChannel = entity.getSigningChannel();
        if (_tmpChannel != null) {
          if (_tmpChannel.getClaim_id() == null) {
            statement.bindNull(41);
          } else {
            statement.bindString(41, _tmpChannel.getClaim_id());
          }
          if (_tmpChannel.getName() == null) {
            statement.bindNull(42);
          } else {
            statement.bindString(42, _tmpChannel.getName());
          }
          statement.bindLong(43, _tmpChannel.getSubscription_count());
          final String _tmp_6 = converters.stringListToJson(_tmpChannel.getTags());
          if (_tmp_6 == null) {
            statement.bindNull(44);
          } else {
            statement.bindString(44, _tmp_6);
          }
          if (_tmpChannel.getThumbnail() == null) {
            statement.bindNull(45);
          } else {
            statement.bindString(45, _tmpChannel.getThumbnail());
          }
          if (_tmpChannel.getTitle() == null) {
            statement.bindNull(46);
          } else {
            statement.bindString(46, _tmpChannel.getTitle());
          }
          statement.bindLong(47, _tmpChannel.getView_count());
        } else {
          statement.bindNull(41);
          statement.bindNull(42);
          statement.bindNull(43);
          statement.bindNull(44);
          statement.bindNull(45);
          statement.bindNull(46);
          statement.bindNull(47);
        }
      }
    };
    this.channelInsertionAdapter = new EntityInsertionAdapter<Channel>(database) {
      @Override
      public String createQuery() {
        // Fourteen columns, with tags first. The binding order below, and the Channel constructor
        // order used by both channel readers, follow this same sequence.
        return "INSERT OR REPLACE INTO `channels` (`tags`,`subscription_count`,`username_updates`,`isCreator`,`view_count`,`title`,`name`,`user_id`,`claim_id`,`thumbnail`,`created_at`,`channel_category`,`banner`,`ownername`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, Channel entity) {
        // Channel tags go through the same string-list converter as category and video tags, so
        // all tag columns share one JSON format.
        final String _tmp = converters.stringListToJson(entity.getTags());
        if (_tmp == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, _tmp);
        }
        statement.bindLong(2, entity.getSubscription_count());
        if (entity.getUsername_updates() == null) {
          statement.bindNull(3);
        } else {
          statement.bindLong(3, entity.getUsername_updates());
        }
        // isCreator is a primitive boolean, so it is stored as 1 or 0 and never as NULL. The
        // readers rebuild it with "value != 0".
        final int _tmp_1 = entity.isCreator() ? 1 : 0;
        statement.bindLong(4, _tmp_1);
        statement.bindLong(5, entity.getView_count());
        if (entity.getTitle() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getTitle());
        }
        if (entity.getName() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getName());
        }
        if (entity.getUser_id() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getUser_id());
        }
        if (entity.getClaim_id() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getClaim_id());
        }
        if (entity.getThumbnail() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getThumbnail());
        }
        if (entity.getCreated_at() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getCreated_at());
        }
        if (entity.getChannel_category() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.getChannel_category());
        }
        if (entity.getBanner() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, entity.getBanner());
        }
        if (entity.getOwnername() == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, entity.getOwnername());
        }
      }
    };
    // Parameter 1 is the new count and parameter 2 is the claim id. updateChannelSubscriptionCount
    // binds them in that order. An id that matches no row updates nothing and raises no error.
    this.updateSubscriptionCountStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE channels SET subscription_count =? WHERE channels.claim_id =?";
        return _query;
      }
    };
  }

  // Suspends until the insert finishes. CoroutinesRoom.execute with true runs the callable on the
  // database's transaction executor, and the callable also opens its own transaction. If any
  // category fails to insert, setTransactionSuccessful is skipped and endTransaction rolls back
  // every row inserted so far in this call. An empty list commits an empty transaction.
  @Override
  public Object insertCategories(final List<Category> categories,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        database.beginTransaction();
        try {
          // The adapter inserts the list row by row with its shared compiled statement, applying
          // the REPLACE rule to each conflicting row.
          categoryInsertionAdapter.insert(categories);
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          // Runs on success and on failure alike. Without setTransactionSuccessful having been
          // reached, this call rolls the batch back instead of committing it.
          database.endTransaction();
        }
      }
    }, $completion);
  }

  // Same transaction pattern as insertCategories, but conflicting videos are silently skipped
  // because the adapter uses INSERT OR IGNORE. An updated copy of a stored video does not change
  // its row.
  @Override
  public Object insertVideos(final List<Video> videos,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        database.beginTransaction();
        try {
          videoInsertionAdapter.insert(videos);
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          database.endTransaction();
        }
      }
    }, $completion);
  }

  // Same all-or-nothing transaction as the other inserts. Channels that conflict on a uniqueness
  // constraint are replaced, so calling this again with fresh data refreshes stored channels.
  @Override
  public Object insertChannels(final List<Channel> channels,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        database.beginTransaction();
        try {
          channelInsertionAdapter.insert(channels);
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          database.endTransaction();
        }
      }
    }, $completion);
  }

  // Returns a Flow that emits all categories whose category_id is in ids, and emits again each
  // time the categories table changes. The SQL is built once per call, because the number of
  // placeholders depends on the list size.
  @Override
  public Flow<List<Category>> observeCategoriesByIds(final List<String> ids) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM categories WHERE categories.category_id IN (");
    // The list size sets the placeholder count. For example, three ids give "SELECT * FROM
    // categories WHERE categories.category_id IN (?,?,?) ". An empty list gives "IN () ", which
    // SQLite accepts and evaluates as false, so the Flow emits empty lists.
    final int _inputSize = ids.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") ");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    // Takes a pooled query object sized to the argument count. It stays bound with these ids for
    // the life of the Flow and is handed back only in finalize below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Binds ids in list order starting at index 1. A null id binds NULL, and "= NULL" never
    // matches in SQL, so it contributes no rows. Duplicate ids still return each category once,
    // because IN tests membership.
    for (String _item : ids) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    // The array names the tables whose changes re-run call. Here only categories is observed, so
    // writes to other tables do not trigger a new emission. False means the query is not wrapped
    // in a transaction.
    return CoroutinesRoom.createFlow(database, false, new String[]{"categories"}, new Callable<List<Category>>() {
      @Override
      public List<Category> call() throws Exception {
        // Runs the already-bound query. Each emission opens a fresh cursor, and the try/finally
        // guarantees it is closed even if row mapping throws.
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          // Column positions are looked up by name once per run. If the table lacks a column,
          // getColumnIndexOrThrow fails at once instead of reading the wrong field.
          final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "category_id");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
          final int _cursorIndexOfDeepLink = CursorUtil.getColumnIndexOrThrow(_cursor, "deep_link");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfFollowers = CursorUtil.getColumnIndexOrThrow(_cursor, "followers");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfTags = CursorUtil.getColumnIndexOrThrow(_cursor, "tags");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfViewCount = CursorUtil.getColumnIndexOrThrow(_cursor, "view_count");
          final int _cursorIndexOfImageId = CursorUtil.getColumnIndexOrThrow(_cursor, "image_id");
          final int _cursorIndexOfSources = CursorUtil.getColumnIndexOrThrow(_cursor, "sources");
          // The list is pre-sized to the row count; the loop then adds one Category per row in
          // cursor order.
          final List<Category> _result = new ArrayList<Category>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Category _item;
            final String _tmpCategoryId;
            if (_cursor.isNull(_cursorIndexOfCategoryId)) {
              _tmpCategoryId = null;
            } else {
              _tmpCategoryId = _cursor.getString(_cursorIndexOfCategoryId);
            }
            final String _tmpCreatedAt;
            if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
              _tmpCreatedAt = null;
            } else {
              _tmpCreatedAt = _cursor.getString(_cursorIndexOfCreatedAt);
            }
            final String _tmpDeepLink;
            if (_cursor.isNull(_cursorIndexOfDeepLink)) {
              _tmpDeepLink = null;
            } else {
              _tmpDeepLink = _cursor.getString(_cursorIndexOfDeepLink);
            }
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            final long _tmpFollowers;
            _tmpFollowers = _cursor.getLong(_cursorIndexOfFollowers);
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfTags)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfTags);
            }
            // The tags JSON is decoded by the same converter that encoded it in the category
            // adapter. NULL text is passed to the converter as null.
            final List<String> _tmpTags = converters.toStringList(_tmp);
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final long _tmpViewCount;
            _tmpViewCount = _cursor.getLong(_cursorIndexOfViewCount);
            final CategoryThumbnail _tmpThumbnail;
            // The thumbnail is rebuilt only if at least one of its two columns is non-NULL. For
            // example, image_id NULL with sources holding JSON still yields a CategoryThumbnail
            // whose id is null. Both NULL yield a null thumbnail, matching how the adapter stores
            // a missing one.
            if (_cursor.isNull(_cursorIndexOfImageId) && _cursor.isNull(_cursorIndexOfSources)) {
              _tmpThumbnail = null;
            } else {
              final String _tmpImageId;
              if (_cursor.isNull(_cursorIndexOfImageId)) {
                _tmpImageId = null;
              } else {
                _tmpImageId = _cursor.getString(_cursorIndexOfImageId);
              }
              final String _tmp_1;
              if (_cursor.isNull(_cursorIndexOfSources)) {
                _tmp_1 = null;
              } else {
                _tmp_1 = _cursor.getString(_cursorIndexOfSources);
              }
              final List<CategoryThumbnailSource> _tmpSources = converters.toCategoryThumbnailSources(_tmp_1);
              _tmpThumbnail = new CategoryThumbnail(_tmpImageId,_tmpSources);
            }
            // The constructor takes the thumbnail sixth, between followers and name, which differs
            // from the column order. Arguments are matched to parameters, not to cursor positions.
            _item = new Category(_tmpCategoryId,_tmpCreatedAt,_tmpDeepLink,_tmpDescription,_tmpFollowers,_tmpThumbnail,_tmpName,_tmpTags,_tmpTitle,_tmpViewCount);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Returns the pooled query when the callable is garbage-collected. It cannot be released
      // after one run, because the Flow re-runs call with the same bound statement on every table
      // change.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Same pattern as observeCategoriesByIds, but matches channels on claim_id and re-runs only when
  // the channels table changes. An empty id list yields empty emissions, and null ids match
  // nothing.
  @Override
  public Flow<List<Channel>> observeChannelsByIds(final List<String> ids) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM channels WHERE channels.claim_id IN (");
    final int _inputSize = ids.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") ");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    // Each call gets its own pooled query bound to this id list, released only when the callable
    // is finalised.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : ids) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    // Only the channels table is watched. A subscription-count update issued through
    // updateChannelSubscriptionCount therefore re-runs this query and emits fresh channels.
    return CoroutinesRoom.createFlow(database, false, new String[]{"channels"}, new Callable<List<Channel>>() {
      @Override
      public List<Channel> call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfTags = CursorUtil.getColumnIndexOrThrow(_cursor, "tags");
          final int _cursorIndexOfSubscriptionCount = CursorUtil.getColumnIndexOrThrow(_cursor, "subscription_count");
          final int _cursorIndexOfUsernameUpdates = CursorUtil.getColumnIndexOrThrow(_cursor, "username_updates");
          final int _cursorIndexOfIsCreator = CursorUtil.getColumnIndexOrThrow(_cursor, "isCreator");
          final int _cursorIndexOfViewCount = CursorUtil.getColumnIndexOrThrow(_cursor, "view_count");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
          final int _cursorIndexOfClaimId = CursorUtil.getColumnIndexOrThrow(_cursor, "claim_id");
          final int _cursorIndexOfThumbnail = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnail");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
          final int _cursorIndexOfChannelCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "channel_category");
          final int _cursorIndexOfBanner = CursorUtil.getColumnIndexOrThrow(_cursor, "banner");
          final int _cursorIndexOfOwnername = CursorUtil.getColumnIndexOrThrow(_cursor, "ownername");
          // One Channel per row, collected in cursor order. No ORDER BY is given, so the order is
          // whatever SQLite returns.
          final List<Channel> _result = new ArrayList<Channel>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Channel _item;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfTags)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfTags);
            }
            final List<String> _tmpTags = converters.toStringList(_tmp);
            final long _tmpSubscriptionCount;
            _tmpSubscriptionCount = _cursor.getLong(_cursorIndexOfSubscriptionCount);
            final Integer _tmpUsernameUpdates;
            // username_updates is the only nullable number in a channel row. It becomes a null
            // Integer, and the other numbers are read as primitives.
            if (_cursor.isNull(_cursorIndexOfUsernameUpdates)) {
              _tmpUsernameUpdates = null;
            } else {
              _tmpUsernameUpdates = _cursor.getInt(_cursorIndexOfUsernameUpdates);
            }
            final boolean _tmpIsCreator;
            final int _tmp_1;
            // The 1 or 0 written by the adapter becomes a boolean. Any non-zero value reads as
            // true.
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsCreator);
            _tmpIsCreator = _tmp_1 != 0;
            final long _tmpViewCount;
            _tmpViewCount = _cursor.getLong(_cursorIndexOfViewCount);
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpUserId;
            if (_cursor.isNull(_cursorIndexOfUserId)) {
              _tmpUserId = null;
            } else {
              _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
            }
            final String _tmpClaimId;
            if (_cursor.isNull(_cursorIndexOfClaimId)) {
              _tmpClaimId = null;
            } else {
              _tmpClaimId = _cursor.getString(_cursorIndexOfClaimId);
            }
            final String _tmpThumbnail;
            if (_cursor.isNull(_cursorIndexOfThumbnail)) {
              _tmpThumbnail = null;
            } else {
              _tmpThumbnail = _cursor.getString(_cursorIndexOfThumbnail);
            }
            final String _tmpCreatedAt;
            if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
              _tmpCreatedAt = null;
            } else {
              _tmpCreatedAt = _cursor.getString(_cursorIndexOfCreatedAt);
            }
            final String _tmpChannelCategory;
            if (_cursor.isNull(_cursorIndexOfChannelCategory)) {
              _tmpChannelCategory = null;
            } else {
              _tmpChannelCategory = _cursor.getString(_cursorIndexOfChannelCategory);
            }
            final String _tmpBanner;
            if (_cursor.isNull(_cursorIndexOfBanner)) {
              _tmpBanner = null;
            } else {
              _tmpBanner = _cursor.getString(_cursorIndexOfBanner);
            }
            final String _tmpOwnername;
            if (_cursor.isNull(_cursorIndexOfOwnername)) {
              _tmpOwnername = null;
            } else {
              _tmpOwnername = _cursor.getString(_cursorIndexOfOwnername);
            }
            // The constructor argument order matches the channels column order used by the
            // adapter, from tags through ownername.
            _item = new Channel(_tmpTags,_tmpSubscriptionCount,_tmpUsernameUpdates,_tmpIsCreator,_tmpViewCount,_tmpTitle,_tmpName,_tmpUserId,_tmpClaimId,_tmpThumbnail,_tmpCreatedAt,_tmpChannelCategory,_tmpBanner,_tmpOwnername);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Returns a Flow of videos whose claim_id is in ids, refreshed whenever the videos table
  // changes. The WHERE clause has no table prefix, which is unambiguous because only videos is
  // queried.
  @Override
  public Flow<List<Video>> observeVideosByClaimIds(final List<String> ids) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM videos WHERE claim_id IN (");
    final int _inputSize = ids.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") ");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    // The pooled query is bound once here and reused on every re-run, then released in finalize.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : ids) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    // The callable reads all 47 columns and rebuilds the nested CategoryDetails and SigningChannel
    // from their prefixed column groups.
    return CoroutinesRoom.createFlow(database, false, new String[]{"videos"}, new Callable<List<Video>>() {
      @Override
      public List<Video> call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          // The prefixed names, such as catcategory_id and channelclaim_id, are how the two
          // embedded objects' fields are told apart from the video's own same-named fields like
          // name, title and tags.
          final int _cursorIndexOfAgeLimit = CursorUtil.getColumnIndexOrThrow(_cursor, "age_limit");
          final int _cursorIndexOfAspectRatio = CursorUtil.getColumnIndexOrThrow(_cursor, "aspect_ratio");
          final int _cursorIndexOfChannelId = CursorUtil.getColumnIndexOrThrow(_cursor, "channel_id");
          final int _cursorIndexOfChatMode = CursorUtil.getColumnIndexOrThrow(_cursor, "chat_mode");
          final int _cursorIndexOfClaimId = CursorUtil.getColumnIndexOrThrow(_cursor, "claim_id");
          final int _cursorIndexOfContentType = CursorUtil.getColumnIndexOrThrow(_cursor, "content_type");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfDislikes = CursorUtil.getColumnIndexOrThrow(_cursor, "dislikes");
          final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
          final int _cursorIndexOfEnableChat = CursorUtil.getColumnIndexOrThrow(_cursor, "enable_chat");
          final int _cursorIndexOfLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "language");
          final int _cursorIndexOfLikes = CursorUtil.getColumnIndexOrThrow(_cursor, "likes");
          final int _cursorIndexOfLiveMsgCount = CursorUtil.getColumnIndexOrThrow(_cursor, "live_msg_count");
          final int _cursorIndexOfLivestreamId = CursorUtil.getColumnIndexOrThrow(_cursor, "livestream_id");
          final int _cursorIndexOfMaxViews = CursorUtil.getColumnIndexOrThrow(_cursor, "max_views");
          final int _cursorIndexOfModifiedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "modified_at");
          final int _cursorIndexOfVideoStreamUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "videoStreamUrl");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfPlaylist = CursorUtil.getColumnIndexOrThrow(_cursor, "playlist");
          final int _cursorIndexOfThumbnailSources = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnailSources");
          final int _cursorIndexOfVideoSources = CursorUtil.getColumnIndexOrThrow(_cursor, "videoSources");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfStoreType = CursorUtil.getColumnIndexOrThrow(_cursor, "storeType");
          final int _cursorIndexOfTags = CursorUtil.getColumnIndexOrThrow(_cursor, "tags");
          final int _cursorIndexOfThumbnailFile = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnail_file");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfViewCount = CursorUtil.getColumnIndexOrThrow(_cursor, "view_count");
          final int _cursorIndexOfViewersCount = CursorUtil.getColumnIndexOrThrow(_cursor, "viewers_count");
          final int _cursorIndexOfWatchTime = CursorUtil.getColumnIndexOrThrow(_cursor, "watchTime");
          final int _cursorIndexOfThumbnailUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnailUrl");
          final int _cursorIndexOfAds = CursorUtil.getColumnIndexOrThrow(_cursor, "ads");
          final int _cursorIndexOfCatcategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "catcategory_id");
          final int _cursorIndexOfCatdeepLink = CursorUtil.getColumnIndexOrThrow(_cursor, "catdeep_link");
          final int _cursorIndexOfCatfollowers = CursorUtil.getColumnIndexOrThrow(_cursor, "catfollowers");
          final int _cursorIndexOfCatimageId = CursorUtil.getColumnIndexOrThrow(_cursor, "catimage_id");
          final int _cursorIndexOfCatname = CursorUtil.getColumnIndexOrThrow(_cursor, "catname");
          final int _cursorIndexOfCattags = CursorUtil.getColumnIndexOrThrow(_cursor, "cattags");
          final int _cursorIndexOfCattitle = CursorUtil.getColumnIndexOrThrow(_cursor, "cattitle");
          final int _cursorIndexOfCatviewCount = CursorUtil.getColumnIndexOrThrow(_cursor, "catview_count");
          final int _cursorIndexOfChannelclaimId = CursorUtil.getColumnIndexOrThrow(_cursor, "channelclaim_id");
          final int _cursorIndexOfChannelname = CursorUtil.getColumnIndexOrThrow(_cursor, "channelname");
          final int _cursorIndexOfChannelsubscriptionCount = CursorUtil.getColumnIndexOrThrow(_cursor, "channelsubscription_count");
          final int _cursorIndexOfChanneltags = CursorUtil.getColumnIndexOrThrow(_cursor, "channeltags");
          final int _cursorIndexOfChannelthumbnail = CursorUtil.getColumnIndexOrThrow(_cursor, "channelthumbnail");
          final int _cursorIndexOfChanneltitle = CursorUtil.getColumnIndexOrThrow(_cursor, "channeltitle");
          final int _cursorIndexOfChannelviewCount = CursorUtil.getColumnIndexOrThrow(_cursor, "channelview_count");
          // Each row becomes one Video with all of its list fields decoded from JSON.
          final List<Video> _result = new ArrayList<Video>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Video _item_1;
            final Integer _tmpAgeLimit;
            if (_cursor.isNull(_cursorIndexOfAgeLimit)) {
              _tmpAgeLimit = null;
            } else {
              _tmpAgeLimit = _cursor.getInt(_cursorIndexOfAgeLimit);
            }
            final String _tmpAspectRatio;
            if (_cursor.isNull(_cursorIndexOfAspectRatio)) {
              _tmpAspectRatio = null;
            } else {
              _tmpAspectRatio = _cursor.getString(_cursorIndexOfAspectRatio);
            }
            final String _tmpChannelId;
            if (_cursor.isNull(_cursorIndexOfChannelId)) {
              _tmpChannelId = null;
            } else {
              _tmpChannelId = _cursor.getString(_cursorIndexOfChannelId);
            }
            final String _tmpChatMode;
            if (_cursor.isNull(_cursorIndexOfChatMode)) {
              _tmpChatMode = null;
            } else {
              _tmpChatMode = _cursor.getString(_cursorIndexOfChatMode);
            }
            final String _tmpClaimId;
            if (_cursor.isNull(_cursorIndexOfClaimId)) {
              _tmpClaimId = null;
            } else {
              _tmpClaimId = _cursor.getString(_cursorIndexOfClaimId);
            }
            final String _tmpContentType;
            if (_cursor.isNull(_cursorIndexOfContentType)) {
              _tmpContentType = null;
            } else {
              _tmpContentType = _cursor.getString(_cursorIndexOfContentType);
            }
            final String _tmpCreatedAt;
            if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
              _tmpCreatedAt = null;
            } else {
              _tmpCreatedAt = _cursor.getString(_cursorIndexOfCreatedAt);
            }
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            final int _tmpDislikes;
            _tmpDislikes = _cursor.getInt(_cursorIndexOfDislikes);
            final Long _tmpDuration;
            if (_cursor.isNull(_cursorIndexOfDuration)) {
              _tmpDuration = null;
            } else {
              _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
            }
            // Tri-state decode: NULL gives null, 0 gives false, and any other integer gives true.
            // For example, a stored 1 reads back as true.
            final Boolean _tmpEnableChat;
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfEnableChat)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfEnableChat);
            }
            if (_tmp == null) {
              _tmpEnableChat = null;
            } else {
              _tmpEnableChat = _tmp != 0;
            }
            final String _tmpLanguage;
            if (_cursor.isNull(_cursorIndexOfLanguage)) {
              _tmpLanguage = null;
            } else {
              _tmpLanguage = _cursor.getString(_cursorIndexOfLanguage);
            }
            final int _tmpLikes;
            _tmpLikes = _cursor.getInt(_cursorIndexOfLikes);
            final Integer _tmpLiveMsgCount;
            if (_cursor.isNull(_cursorIndexOfLiveMsgCount)) {
              _tmpLiveMsgCount = null;
            } else {
              _tmpLiveMsgCount = _cursor.getInt(_cursorIndexOfLiveMsgCount);
            }
            final String _tmpLivestreamId;
            if (_cursor.isNull(_cursorIndexOfLivestreamId)) {
              _tmpLivestreamId = null;
            } else {
              _tmpLivestreamId = _cursor.getString(_cursorIndexOfLivestreamId);
            }
            final Integer _tmpMaxViews;
            if (_cursor.isNull(_cursorIndexOfMaxViews)) {
              _tmpMaxViews = null;
            } else {
              _tmpMaxViews = _cursor.getInt(_cursorIndexOfMaxViews);
            }
            final String _tmpModifiedAt;
            if (_cursor.isNull(_cursorIndexOfModifiedAt)) {
              _tmpModifiedAt = null;
            } else {
              _tmpModifiedAt = _cursor.getString(_cursorIndexOfModifiedAt);
            }
            final String _tmpVideoStreamUrl;
            if (_cursor.isNull(_cursorIndexOfVideoStreamUrl)) {
              _tmpVideoStreamUrl = null;
            } else {
              _tmpVideoStreamUrl = _cursor.getString(_cursorIndexOfVideoStreamUrl);
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpPlaylist;
            if (_cursor.isNull(_cursorIndexOfPlaylist)) {
              _tmpPlaylist = null;
            } else {
              _tmpPlaylist = _cursor.getString(_cursorIndexOfPlaylist);
            }
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfThumbnailSources)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfThumbnailSources);
            }
            // Each JSON list column is decoded with the converter that mirrors the encoder used at
            // insert, so thumbnail sources, video sources, tags and ads return to their typed
            // lists.
            final List<VideoMediaSource> _tmpThumbnailSources = converters.toMediaSources(_tmp_1);
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfVideoSources)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfVideoSources);
            }
            final List<VideoSource> _tmpVideoSources = converters.toVideoSources(_tmp_2);
            final String _tmpStatus;
            if (_cursor.isNull(_cursorIndexOfStatus)) {
              _tmpStatus = null;
            } else {
              _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
            }
            final String _tmpStoreType;
            if (_cursor.isNull(_cursorIndexOfStoreType)) {
              _tmpStoreType = null;
            } else {
              _tmpStoreType = _cursor.getString(_cursorIndexOfStoreType);
            }
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfTags)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfTags);
            }
            final List<String> _tmpTags = converters.toStringList(_tmp_3);
            final String _tmpThumbnailFile;
            if (_cursor.isNull(_cursorIndexOfThumbnailFile)) {
              _tmpThumbnailFile = null;
            } else {
              _tmpThumbnailFile = _cursor.getString(_cursorIndexOfThumbnailFile);
            }
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final long _tmpViewCount;
            _tmpViewCount = _cursor.getLong(_cursorIndexOfViewCount);
            final Long _tmpViewersCount;
            if (_cursor.isNull(_cursorIndexOfViewersCount)) {
              _tmpViewersCount = null;
            } else {
              _tmpViewersCount = _cursor.getLong(_cursorIndexOfViewersCount);
            }
            final Double _tmpWatchTime;
            if (_cursor.isNull(_cursorIndexOfWatchTime)) {
              _tmpWatchTime = null;
            } else {
              _tmpWatchTime = _cursor.getDouble(_cursorIndexOfWatchTime);
            }
            final String _tmpThumbnailUrl;
            if (_cursor.isNull(_cursorIndexOfThumbnailUrl)) {
              _tmpThumbnailUrl = null;
            } else {
              _tmpThumbnailUrl = _cursor.getString(_cursorIndexOfThumbnailUrl);
            }
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfAds)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfAds);
            }
            final List<AdsList> _tmpAds = converters.toAdsList(_tmp_4);
            final CategoryDetails _tmpDetails;
            // CategoryDetails is null only if all eight cat columns are NULL. A stored details
            // object with every string null still has catfollowers and catview_count bound as
            // numbers, so it reads back as a non-null CategoryDetails with null strings.
            if (_cursor.isNull(_cursorIndexOfCatcategoryId) && _cursor.isNull(_cursorIndexOfCatdeepLink) && _cursor.isNull(_cursorIndexOfCatfollowers) && _cursor.isNull(_cursorIndexOfCatimageId) && _cursor.isNull(_cursorIndexOfCatname) && _cursor.isNull(_cursorIndexOfCattags) && _cursor.isNull(_cursorIndexOfCattitle) && _cursor.isNull(_cursorIndexOfCatviewCount)) {
              _tmpDetails = null;
            } else {
              final String _tmpCategoryId;
              if (_cursor.isNull(_cursorIndexOfCatcategoryId)) {
                _tmpCategoryId = null;
              } else {
                _tmpCategoryId = _cursor.getString(_cursorIndexOfCatcategoryId);
              }
              final String _tmpDeepLink;
              if (_cursor.isNull(_cursorIndexOfCatdeepLink)) {
                _tmpDeepLink = null;
              } else {
                _tmpDeepLink = _cursor.getString(_cursorIndexOfCatdeepLink);
              }
              final int _tmpFollowers;
              // Category followers and view count inside a video are read with getInt to match the
              // CategoryDetails constructor. The standalone categories reader uses getLong for the
              // same fields.
              _tmpFollowers = _cursor.getInt(_cursorIndexOfCatfollowers);
              final String _tmpImageId;
              if (_cursor.isNull(_cursorIndexOfCatimageId)) {
                _tmpImageId = null;
              } else {
                _tmpImageId = _cursor.getString(_cursorIndexOfCatimageId);
              }
              final String _tmpName_1;
              if (_cursor.isNull(_cursorIndexOfCatname)) {
                _tmpName_1 = null;
              } else {
                _tmpName_1 = _cursor.getString(_cursorIndexOfCatname);
              }
              final String _tmp_5;
              if (_cursor.isNull(_cursorIndexOfCattags)) {
                _tmp_5 = null;
              } else {
                _tmp_5 = _cursor.getString(_cursorIndexOfCattags);
              }
              final List<String> _tmpTags_1 = converters.toStringList(_tmp_5);
              final String _tmpTitle_1;
              if (_cursor.isNull(_cursorIndexOfCattitle)) {
                _tmpTitle_1 = null;
              } else {
                _tmpTitle_1 = _cursor.getString(_cursorIndexOfCattitle);
              }
              final int _tmpViewCount_1;
              _tmpViewCount_1 = _cursor.getInt(_cursorIndexOfCatviewCount);
              _tmpDetails = new CategoryDetails(_tmpCategoryId,_tmpDeepLink,_tmpFollowers,_tmpImageId,_tmpName_1,_tmpTags_1,_tmpTitle_1,_tmpViewCount_1);
            }
            final SigningChannel _tmpChannel;
            // Same rule as the category group: all seven channel columns NULL means no signing
            // channel. The numeric subscription_count and view_count make any stored channel read
            // back as non-null.
            if (_cursor.isNull(_cursorIndexOfChannelclaimId) && _cursor.isNull(_cursorIndexOfChannelname) && _cursor.isNull(_cursorIndexOfChannelsubscriptionCount) && _cursor.isNull(_cursorIndexOfChanneltags) && _cursor.isNull(_cursorIndexOfChannelthumbnail) && _cursor.isNull(_cursorIndexOfChanneltitle) && _cursor.isNull(_cursorIndexOfChannelviewCount)) {
              _tmpChannel = null;
            } else {
              final String _tmpClaimId_1;
              if (_cursor.isNull(_cursorIndexOfChannelclaimId)) {
                _tmpClaimId_1 = null;
              } else {
                _tmpClaimId_1 = _cursor.getString(_cursorIndexOfChannelclaimId);
              }
              final String _tmpName_2;
              if (_cursor.isNull(_cursorIndexOfChannelname)) {
                _tmpName_2 = null;
              } else {
                _tmpName_2 = _cursor.getString(_cursorIndexOfChannelname);
              }
              final int _tmpSubscriptionCount;
              _tmpSubscriptionCount = _cursor.getInt(_cursorIndexOfChannelsubscriptionCount);
              final String _tmp_6;
              if (_cursor.isNull(_cursorIndexOfChanneltags)) {
                _tmp_6 = null;
              } else {
                _tmp_6 = _cursor.getString(_cursorIndexOfChanneltags);
              }
              final List<String> _tmpTags_2 = converters.toStringList(_tmp_6);
              final String _tmpThumbnail;
              if (_cursor.isNull(_cursorIndexOfChannelthumbnail)) {
                _tmpThumbnail = null;
              } else {
                _tmpThumbnail = _cursor.getString(_cursorIndexOfChannelthumbnail);
              }
              final String _tmpTitle_2;
              if (_cursor.isNull(_cursorIndexOfChanneltitle)) {
                _tmpTitle_2 = null;
              } else {
                _tmpTitle_2 = _cursor.getString(_cursorIndexOfChanneltitle);
              }
              final int _tmpViewCount_2;
              _tmpViewCount_2 = _cursor.getInt(_cursorIndexOfChannelviewCount);
              // The constructor takes claim id, name, subscription count, tags, thumbnail, title
              // and view count, which is the same order as the adapter binds them.
              _tmpChannel = new SigningChannel(_tmpClaimId_1,_tmpName_2,_tmpSubscriptionCount,_tmpTags_2,_tmpThumbnail,_tmpTitle_2,_tmpViewCount_2);
            }
            // The Video constructor order differs from the column order. The category details go
            // third, after aspect ratio, and the signing channel goes after playlist. Each
            // argument must stay matched to its parameter if either list changes.
            _item_1 = new Video(_tmpAgeLimit,_tmpAspectRatio,_tmpDetails,_tmpChannelId,_tmpChatMode,_tmpClaimId,_tmpContentType,_tmpCreatedAt,_tmpDescription,_tmpDislikes,_tmpDuration,_tmpEnableChat,_tmpLanguage,_tmpLikes,_tmpLiveMsgCount,_tmpLivestreamId,_tmpMaxViews,_tmpModifiedAt,_tmpVideoStreamUrl,_tmpName,_tmpPlaylist,_tmpChannel,_tmpThumbnailSources,_tmpVideoSources,_tmpStatus,_tmpStoreType,_tmpTags,_tmpThumbnailFile,_tmpTitle,_tmpViewCount,_tmpViewersCount,_tmpWatchTime,_tmpThumbnailUrl,_tmpAds);
            _result.add(_item_1);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Blocking delete of every video whose claim_id is not in claimIds, in one transaction. An empty
  // list builds "NOT IN()", which SQLite evaluates as true, so every video is deleted. If the list
  // contains a null, "NOT IN" evaluates to NULL for all non-matching rows, so nothing is deleted.
  @Override
  public void deleteVideosNotIn(final List<String> claimIds) {
    // Guards against calling this blocking method while a suspending transaction is active, as the
    // blocking call could stall that transaction.
    database.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM videos WHERE claim_id NOT IN(");
    final int _inputSize = claimIds.size();
    // The placeholder count equals the list size, so a very long list can exceed SQLite's limit on
    // bound parameters and fail when the statement is compiled.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The statement is compiled fresh on each call rather than shared, because its placeholder
    // count changes with the list size.
    final SupportSQLiteStatement _stmt = database.compileStatement(_sql);
    int _argIndex = 1;
    for (String _item : claimIds) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    // Binding finishes before the transaction opens. The delete is committed only if
    // executeUpdateDelete returns without throwing.
    database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  // Delegates to the interface's default implementation.
  @Override
  public Flow<Channel> getChannel(final String claimId) {
    return BaseDao.DefaultImpls.getChannel(this, claimId);
  }

  // Passes this instance to the interface's default body, so that body runs against this DAO's
  // queries. The id list is forwarded unchanged.
  @Override
  public Flow<List<Channel>> getChannels(final List<String> ids) {
    return BaseDao.DefaultImpls.getChannels(this, ids);
  }

  // The default body receives this DAO and the ids as given; whatever it builds is returned
  // directly.
  @Override
  public Flow<List<Video>> getVideos(final List<String> ids) {
    return BaseDao.DefaultImpls.getVideos(this, ids);
  }

  // Emits the single category whose category_id equals id, or null if none exists, and emits again
  // on every change to categories. A null id binds NULL and so always emits null.
  @Override
  public Flow<Category> observeCategoryById(final String id) {
    final String _sql = "SELECT * FROM categories WHERE category_id = ?";
    // Exactly one argument, bound at index 1 below. The query object is kept for the Flow's
    // lifetime and released in finalize.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    return CoroutinesRoom.createFlow(database, false, new String[]{"categories"}, new Callable<Category>() {
      @Override
      public Category call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "category_id");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
          final int _cursorIndexOfDeepLink = CursorUtil.getColumnIndexOrThrow(_cursor, "deep_link");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfFollowers = CursorUtil.getColumnIndexOrThrow(_cursor, "followers");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfTags = CursorUtil.getColumnIndexOrThrow(_cursor, "tags");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfViewCount = CursorUtil.getColumnIndexOrThrow(_cursor, "view_count");
          final int _cursorIndexOfImageId = CursorUtil.getColumnIndexOrThrow(_cursor, "image_id");
          final int _cursorIndexOfSources = CursorUtil.getColumnIndexOrThrow(_cursor, "sources");
          final Category _result;
          // Only the first row is mapped. If several rows ever shared this id, the rest would be
          // ignored.
          if (_cursor.moveToFirst()) {
            final String _tmpCategoryId;
            if (_cursor.isNull(_cursorIndexOfCategoryId)) {
              _tmpCategoryId = null;
            } else {
              _tmpCategoryId = _cursor.getString(_cursorIndexOfCategoryId);
            }
            final String _tmpCreatedAt;
            if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
              _tmpCreatedAt = null;
            } else {
              _tmpCreatedAt = _cursor.getString(_cursorIndexOfCreatedAt);
            }
            final String _tmpDeepLink;
            if (_cursor.isNull(_cursorIndexOfDeepLink)) {
              _tmpDeepLink = null;
            } else {
              _tmpDeepLink = _cursor.getString(_cursorIndexOfDeepLink);
            }
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            final long _tmpFollowers;
            _tmpFollowers = _cursor.getLong(_cursorIndexOfFollowers);
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfTags)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfTags);
            }
            final List<String> _tmpTags = converters.toStringList(_tmp);
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final long _tmpViewCount;
            _tmpViewCount = _cursor.getLong(_cursorIndexOfViewCount);
            final CategoryThumbnail _tmpThumbnail;
            // Same rule as the list reader: the thumbnail is null only when both image_id and
            // sources are NULL.
            if (_cursor.isNull(_cursorIndexOfImageId) && _cursor.isNull(_cursorIndexOfSources)) {
              _tmpThumbnail = null;
            } else {
              final String _tmpImageId;
              if (_cursor.isNull(_cursorIndexOfImageId)) {
                _tmpImageId = null;
              } else {
                _tmpImageId = _cursor.getString(_cursorIndexOfImageId);
              }
              final String _tmp_1;
              if (_cursor.isNull(_cursorIndexOfSources)) {
                _tmp_1 = null;
              } else {
                _tmp_1 = _cursor.getString(_cursorIndexOfSources);
              }
              final List<CategoryThumbnailSource> _tmpSources = converters.toCategoryThumbnailSources(_tmp_1);
              _tmpThumbnail = new CategoryThumbnail(_tmpImageId,_tmpSources);
            }
            _result = new Category(_tmpCategoryId,_tmpCreatedAt,_tmpDeepLink,_tmpDescription,_tmpFollowers,_tmpThumbnail,_tmpName,_tmpTags,_tmpTitle,_tmpViewCount);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Forwards the ids to the interface's default implementation with this DAO as the receiver.
  @Override
  public Flow<List<Category>> getCategories(final List<String> ids) {
    return BaseDao.DefaultImpls.getCategories(this, ids);
  }

  // Forwards the single id to the interface's default body, passing this instance so that body can
  // use this DAO's queries.
  @Override
  public Flow<Category> getCategory(final String id) {
    return BaseDao.DefaultImpls.getCategory(this, id);
  }

  // Emits the channel whose claim_id equals id, or null when there is none, and re-emits on any
  // change to channels. The trailing space in the SQL has no effect.
  @Override
  public Flow<Channel> observeChannelByClaimId(final String id) {
    final String _sql = "SELECT * FROM channels WHERE channels.claim_id = ? ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    return CoroutinesRoom.createFlow(database, false, new String[]{"channels"}, new Callable<Channel>() {
      @Override
      public Channel call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfTags = CursorUtil.getColumnIndexOrThrow(_cursor, "tags");
          final int _cursorIndexOfSubscriptionCount = CursorUtil.getColumnIndexOrThrow(_cursor, "subscription_count");
          final int _cursorIndexOfUsernameUpdates = CursorUtil.getColumnIndexOrThrow(_cursor, "username_updates");
          final int _cursorIndexOfIsCreator = CursorUtil.getColumnIndexOrThrow(_cursor, "isCreator");
          final int _cursorIndexOfViewCount = CursorUtil.getColumnIndexOrThrow(_cursor, "view_count");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
          final int _cursorIndexOfClaimId = CursorUtil.getColumnIndexOrThrow(_cursor, "claim_id");
          final int _cursorIndexOfThumbnail = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnail");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
          final int _cursorIndexOfChannelCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "channel_category");
          final int _cursorIndexOfBanner = CursorUtil.getColumnIndexOrThrow(_cursor, "banner");
          final int _cursorIndexOfOwnername = CursorUtil.getColumnIndexOrThrow(_cursor, "ownername");
          final Channel _result;
          // The first matching row is mapped into a Channel; an empty result makes the emitted
          // value null.
          if (_cursor.moveToFirst()) {
            final List<String> _tmpTags;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfTags)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfTags);
            }
            _tmpTags = converters.toStringList(_tmp);
            final long _tmpSubscriptionCount;
            _tmpSubscriptionCount = _cursor.getLong(_cursorIndexOfSubscriptionCount);
            final Integer _tmpUsernameUpdates;
            if (_cursor.isNull(_cursorIndexOfUsernameUpdates)) {
              _tmpUsernameUpdates = null;
            } else {
              _tmpUsernameUpdates = _cursor.getInt(_cursorIndexOfUsernameUpdates);
            }
            final boolean _tmpIsCreator;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsCreator);
            // Stored 1 or 0 becomes the primitive isCreator flag; any non-zero value reads as
            // true.
            _tmpIsCreator = _tmp_1 != 0;
            final long _tmpViewCount;
            _tmpViewCount = _cursor.getLong(_cursorIndexOfViewCount);
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpUserId;
            if (_cursor.isNull(_cursorIndexOfUserId)) {
              _tmpUserId = null;
            } else {
              _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
            }
            final String _tmpClaimId;
            if (_cursor.isNull(_cursorIndexOfClaimId)) {
              _tmpClaimId = null;
            } else {
              _tmpClaimId = _cursor.getString(_cursorIndexOfClaimId);
            }
            final String _tmpThumbnail;
            if (_cursor.isNull(_cursorIndexOfThumbnail)) {
              _tmpThumbnail = null;
            } else {
              _tmpThumbnail = _cursor.getString(_cursorIndexOfThumbnail);
            }
            final String _tmpCreatedAt;
            if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
              _tmpCreatedAt = null;
            } else {
              _tmpCreatedAt = _cursor.getString(_cursorIndexOfCreatedAt);
            }
            final String _tmpChannelCategory;
            if (_cursor.isNull(_cursorIndexOfChannelCategory)) {
              _tmpChannelCategory = null;
            } else {
              _tmpChannelCategory = _cursor.getString(_cursorIndexOfChannelCategory);
            }
            final String _tmpBanner;
            if (_cursor.isNull(_cursorIndexOfBanner)) {
              _tmpBanner = null;
            } else {
              _tmpBanner = _cursor.getString(_cursorIndexOfBanner);
            }
            final String _tmpOwnername;
            if (_cursor.isNull(_cursorIndexOfOwnername)) {
              _tmpOwnername = null;
            } else {
              _tmpOwnername = _cursor.getString(_cursorIndexOfOwnername);
            }
            _result = new Channel(_tmpTags,_tmpSubscriptionCount,_tmpUsernameUpdates,_tmpIsCreator,_tmpViewCount,_tmpTitle,_tmpName,_tmpUserId,_tmpClaimId,_tmpThumbnail,_tmpCreatedAt,_tmpChannelCategory,_tmpBanner,_tmpOwnername);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Blocking update of one channel's subscription_count, inside its own transaction. Zero matching
  // rows is not an error. A null id binds NULL, and "claim_id = NULL" matches no row. A successful
  // change triggers re-runs of the Flows that watch channels.
  @Override
  public void updateChannelSubscriptionCount(final long count, final String id) {
    database.assertNotSuspendingTransaction();
    // Reuses the shared compiled UPDATE. If another caller is holding it, SharedSQLiteStatement
    // supplies a separate statement instead.
    final SupportSQLiteStatement _stmt = updateSubscriptionCountStatement.acquire();
    int _argIndex = 1;
    // Count goes to index 1 and id to index 2, matching the order of "SET subscription_count =?"
    // and "WHERE channels.claim_id =?".
    _stmt.bindLong(_argIndex, count);
    _argIndex = 2;
    if (id == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, id);
    }
    database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      // Released after endTransaction in the finally block, so the shared statement is returned
      // for reuse whether the update committed or threw.
      updateSubscriptionCountStatement.release(_stmt);
    }
  }

  // Returns an empty list, so the database supplies no converter instances to this DAO; the
  // converters field is created directly instead.
  public static List<Class<?>> requiredConverters() {
    return Collections.emptyList();
  }
}
