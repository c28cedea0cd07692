/*
 * Reads and writes the four user subscription tables of the Room database: live videos, on-demand
 * videos, categories and channels. Every insert and every single-table clear goes through __insert
 * or __clear. Each of these runs one write transaction on Room's coroutine executor, and the
 * caller suspends until that transaction ends. Reads return Flows that rerun their join query
 * whenever Room reports a change to the subscription table or to the joined content table. Each
 * row is mapped by one of the cursor converters at the end of the class. clearSubscriptions and
 * the Distinct flows delegate to the interface's default bodies.
 */
package app.subscription;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.db.converters.ModelConverters;

import com.example.jiolivsample.model.Category;
import com.example.jiolivsample.model.CategoryDetails;
import com.example.jiolivsample.model.CategoryThumbnail;
import com.example.jiolivsample.model.Channel;
import com.example.jiolivsample.model.SigningChannel;
import com.example.jiolivsample.model.Video;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

/**
 * Room implementation of SubscriptionDao, in the form Room generates: one insertion adapter per
 * subscription table, one shared DELETE per table, and flows over the joins with the videos,
 * channels and categories tables.
 */
public final class SubscriptionDaoImpl implements SubscriptionDao {
  /**
   * The one database that every adapter, shared statement and query below is bound to; all
   * transactions here begin and end on it.
   */
  private final RoomDatabase __db;

  /**
   * Each insertion adapter uses INSERT OR REPLACE for its table. A row whose key conflicts with an
   * existing one replaces that row instead of failing the batch.
   */
  private final EntityInsertionAdapter<UserLiveSubscription> __insertionAdapterOfUserLiveSubscription;

  private final EntityInsertionAdapter<UserVodSubscription> __insertionAdapterOfUserVodSubscription;

  private final EntityInsertionAdapter<UserCategorySubscription> __insertionAdapterOfUserCategorySubscription;

  private final EntityInsertionAdapter<UserChannelSubscription> __insertionAdapterOfUserChannelSubscription;

  /**
   * The shared DELETE statements are acquired and released around each use in __clear, so one
   * compiled statement per table is reused across calls.
   */
  private final SharedSQLiteStatement __preparedStmtOfClearLiveSubscriptions;

  private final SharedSQLiteStatement __preparedStmtOfClearVodSubscriptions;

  private final SharedSQLiteStatement __preparedStmtOfClearCategorySubscriptions;

  private final SharedSQLiteStatement __preparedStmtOfClearChannelSubscriptions;

  /**
   * Turns the stored text of the tags, sources, thumbnails and ads columns back into lists inside
   * the cursor converters.
   */
  private final ModelConverters __modelConverters = new ModelConverters();

  public SubscriptionDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfUserLiveSubscription = new EntityInsertionAdapter<UserLiveSubscription>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `user_live_subscription` (`user_id`,`video_id`) VALUES (?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final UserLiveSubscription entity) {
        // Positions follow the column list in createQuery: 1 binds user_id as a long, 2 binds the
        // video id as text. The other three adapters bind the same way.
        statement.bindLong(1, entity.getUserId());
        statement.bindString(2, entity.getVideoId());
      }
    };
    this.__insertionAdapterOfUserVodSubscription = new EntityInsertionAdapter<UserVodSubscription>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `user_vod_subscription` (`user_id`,`video_id`) VALUES (?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final UserVodSubscription entity) {
        statement.bindLong(1, entity.getUserId());
        statement.bindString(2, entity.getVideoId());
      }
    };
    this.__insertionAdapterOfUserCategorySubscription = new EntityInsertionAdapter<UserCategorySubscription>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `user_category_subscription` (`user_id`,`category_id`) VALUES (?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final UserCategorySubscription entity) {
        statement.bindLong(1, entity.getUserId());
        statement.bindString(2, entity.getCategoryId());
      }
    };
    this.__insertionAdapterOfUserChannelSubscription = new EntityInsertionAdapter<UserChannelSubscription>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `user_channel_subscription` (`user_id`,`channel_id`) VALUES (?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final UserChannelSubscription entity) {
        statement.bindLong(1, entity.getUserId());
        statement.bindString(2, entity.getChannelId());
      }
    };
    this.__preparedStmtOfClearLiveSubscriptions = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM user_live_subscription";
      }
    };
    this.__preparedStmtOfClearVodSubscriptions = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM user_vod_subscription";
      }
    };
    this.__preparedStmtOfClearCategorySubscriptions = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM user_category_subscription";
      }
    };
    this.__preparedStmtOfClearChannelSubscriptions = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM user_channel_subscription";
      }
    };
  }

  /**
   * Inserts the whole list in one transaction. If a three-row list fails on its second row,
   * setTransactionSuccessful is never reached, and endTransaction rolls back the first row too. An
   * empty list commits an empty transaction. The true argument tells Room that the callable runs
   * inside a transaction.
   */
  private <T> Object __insert(final EntityInsertionAdapter<T> adapter, final List<T> subs,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          adapter.insert(subs);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  /**
   * The statement is acquired before the transaction begins and released in the outer finally. It
   * therefore goes back to the shared pool whether the delete succeeds, throws or is rolled back.
   */
  private Object __clear(final SharedSQLiteStatement statement,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = statement.acquire();
        try {
          __db.beginTransaction();
          try {
            // Removes every row of the statement's table; the affected-row count is discarded.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          statement.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object insertLiveSubscriptions(final List<UserLiveSubscription> subs,
      final Continuation<? super Unit> $completion) {
    return __insert(__insertionAdapterOfUserLiveSubscription, subs, $completion);
  }

  @Override
  public Object insertVodSubscriptions(final List<UserVodSubscription> subs,
      final Continuation<? super Unit> $completion) {
    return __insert(__insertionAdapterOfUserVodSubscription, subs, $completion);
  }

  @Override
  public Object insertCategorySubscriptions(final List<UserCategorySubscription> subs,
      final Continuation<? super Unit> $completion) {
    return __insert(__insertionAdapterOfUserCategorySubscription, subs, $completion);
  }

  @Override
  public Object insertChannelSubscriptions(final List<UserChannelSubscription> subs,
      final Continuation<? super Unit> $completion) {
    return __insert(__insertionAdapterOfUserChannelSubscription, subs, $completion);
  }

  @Override
  public Object clearLiveSubscriptions(final Continuation<? super Unit> $completion) {
    return __clear(__preparedStmtOfClearLiveSubscriptions, $completion);
  }

  @Override
  public Object clearVodSubscriptions(final Continuation<? super Unit> $completion) {
    return __clear(__preparedStmtOfClearVodSubscriptions, $completion);
  }

  @Override
  public Object clearCategorySubscriptions(final Continuation<? super Unit> $completion) {
    return __clear(__preparedStmtOfClearCategorySubscriptions, $completion);
  }

  @Override
  public Object clearChannelSubscriptions(final Continuation<? super Unit> $completion) {
    return __clear(__preparedStmtOfClearChannelSubscriptions, $completion);
  }

  @Override
  public Object clearSubscriptions(final Continuation<? super Unit> $completion) {
    // The interface's default clearSubscriptions body runs inside one withTransaction, so all of
    // its database work commits or rolls back as a whole.
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> SubscriptionDao.DefaultImpls.clearSubscriptions(SubscriptionDaoImpl.this, __cont), $completion);
  }

  @Override
  public Flow<List<Video>> getLiveVideos() {
    // The live and on-demand video flows share __videoFlow and differ only in the subscription
    // table they join and observe.
    return __videoFlow("SELECT videos.* FROM user_live_subscription JOIN videos on user_live_subscription.video_id = videos.claim_id", "user_live_subscription");
  }

  @Override
  public Flow<List<Video>> getVodVideos() {
    return __videoFlow("SELECT videos.* FROM user_vod_subscription JOIN videos on user_vod_subscription.video_id = videos.claim_id", "user_vod_subscription");
  }

  @Override
  public Flow<List<Channel>> getSubscribedChannels() {
    // An inner join on channel_id = channels.claim_id, so a subscription whose channel has no row
    // in channels yields nothing.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT channels.* FROM user_channel_subscription JOIN channels on user_channel_subscription.channel_id = channels.claim_id", 0);
    // Observing both tables means that a new subscription or a changed channel row reruns the
    // query. The false argument runs the query outside a transaction.
    return CoroutinesRoom.createFlow(__db, false, new String[]{"user_channel_subscription", "channels"}, new Callable<List<Channel>>() {
      @Override
      public List<Channel> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Sized from the cursor's row count; zero rows give an empty list, never null.
          final List<Channel> _result = new ArrayList<Channel>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            _result.add(__entityCursorConverter_comExampleJiolivsampleModelChannel(_cursor));
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The query object is released only when the callable is finalized, because the flow
        // reruns the same query on every change.
        _statement.release();
      }
    });
  }

  @Override
  public Flow<List<Category>> getSubscribedCategories() {
    // Joins on category_id on both sides; subscriptions without a matching category row are
    // dropped, as with channels.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT categories.* FROM user_category_subscription JOIN categories on user_category_subscription.category_id = categories.category_id", 0);
    return CoroutinesRoom.createFlow(__db, false, new String[]{"user_category_subscription", "categories"}, new Callable<List<Category>>() {
      @Override
      public List<Category> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<Category> _result = new ArrayList<Category>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            _result.add(__entityCursorConverter_comExampleJiolivsampleModelCategory(_cursor));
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

  @Override
  public Flow<List<Category>> getSubscribedCategoriesDistinct() {
    // These Distinct variants have no query of their own; the interface's default bodies supply
    // them, with this DAO as the receiver.
    return SubscriptionDao.DefaultImpls.getSubscribedCategoriesDistinct(this);
  }

  @Override
  public Flow<List<Channel>> getSubscribedChannelsDistinct() {
    return SubscriptionDao.DefaultImpls.getSubscribedChannelsDistinct(this);
  }

  @Override
  public Flow<List<Video>> getLiveVideosDistinct() {
    return SubscriptionDao.DefaultImpls.getLiveVideosDistinct(this);
  }

  @Override
  public Flow<List<Video>> getVodVideosDistinct() {
    return SubscriptionDao.DefaultImpls.getVodVideosDistinct(this);
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  /**
   * _table is observed together with videos, so a change to either the subscription table or the
   * video table triggers a new query.
   */
  private Flow<List<Video>> __videoFlow(final String _sql, final String _table) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return CoroutinesRoom.createFlow(__db, false, new String[]{_table, "videos"}, new Callable<List<Video>>() {
      @Override
      public List<Video> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<Video> _result = new ArrayList<Video>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            _result.add(__entityCursorConverter_comExampleJiolivsampleModelVideo(_cursor));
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

  /**
   * Looks up the column by name on each call and throws if the query result lacks it. SQL NULL
   * comes back as Java null.
   */
  private static String __string(final Cursor cursor, final String column) {
    final int _index = CursorUtil.getColumnIndexOrThrow(cursor, column);
    return cursor.isNull(_index) ? null : cursor.getString(_index);
  }

  /**
   * Boxed, so that NULL stays distinct from 0 and each caller chooses its own default.
   */
  private static Long __long(final Cursor cursor, final String column) {
    final int _index = CursorUtil.getColumnIndexOrThrow(cursor, column);
    return cursor.isNull(_index) ? null : cursor.getLong(_index);
  }

  private static Integer __int(final Cursor cursor, final String column) {
    final int _index = CursorUtil.getColumnIndexOrThrow(cursor, column);
    return cursor.isNull(_index) ? null : cursor.getInt(_index);
  }

  private Video __entityCursorConverter_comExampleJiolivsampleModelVideo(final Cursor cursor) {
    // Read as nullable values; the Video constructor call below decides how NULL is passed on.
    final Integer _tmpEnableChat = __int(cursor, "enable_chat");
    final Integer _tmpDislikes = __int(cursor, "dislikes");
    final Integer _tmpLikes = __int(cursor, "likes");
    final Long _tmpViewCount = __long(cursor, "view_count");
    // Only the index is taken here. The Video call reads watchTime as a double, and NULL stays
    // null.
    final int _cursorIndexOfWatchTime = CursorUtil.getColumnIndexOrThrow(cursor, "watchTime");
    final CategoryDetails _tmpDetails;
    // The embedded category is null only when both its id and name columns are NULL. A row with
    // only a name still builds CategoryDetails, with null for the missing id.
    if (__string(cursor, "catcategory_id") == null && __string(cursor, "catname") == null) {
      _tmpDetails = null;
    } else {
      // A NULL follower or view count becomes 0 inside CategoryDetails, while the video's own
      // counts below pass NULL on as null.
      final Integer _tmpFollowers = __int(cursor, "catfollowers");
      final Integer _tmpCatViewCount = __int(cursor, "catview_count");
      _tmpDetails = new CategoryDetails(__string(cursor, "catcategory_id"), __string(cursor, "catdeep_link"),
          _tmpFollowers == null ? 0 : _tmpFollowers, __string(cursor, "catimage_id"), __string(cursor, "catname"),
          __modelConverters.toStringList(__string(cursor, "cattags")), __string(cursor, "cattitle"),
          _tmpCatViewCount == null ? 0 : _tmpCatViewCount);
    }
    // The channel is built for every row, even when all channel columns are NULL, so Video always
    // receives a SigningChannel object from here.
    final SigningChannel _tmpChannel = new SigningChannel(__string(cursor, "channelclaim_id"), __string(cursor, "channelname"),
        __int(cursor, "channelsubscription_count"), __modelConverters.toStringList(__string(cursor, "channeltags")),
        __string(cursor, "channelthumbnail"), __string(cursor, "channeltitle"), __int(cursor, "channelview_count"));
    // enable_chat maps NULL to null, 0 to false and any other number to true; for example, a
    // stored 2 reads as true.
    return new Video(__int(cursor, "age_limit"), __string(cursor, "aspect_ratio"), _tmpDetails, __string(cursor, "channel_id"),
        __string(cursor, "chat_mode"), __string(cursor, "claim_id"), __string(cursor, "content_type"), __string(cursor, "created_at"),
        __string(cursor, "description"), _tmpDislikes, __long(cursor, "duration"),
        _tmpEnableChat == null ? null : _tmpEnableChat != 0, __string(cursor, "language"), _tmpLikes,
        __int(cursor, "live_msg_count"), __string(cursor, "livestream_id"), __int(cursor, "max_views"), __string(cursor, "modified_at"),
        __string(cursor, "videoStreamUrl"), __string(cursor, "name"), __string(cursor, "playlist"), _tmpChannel,
        __modelConverters.toMediaSources(__string(cursor, "thumbnailSources")),
        __modelConverters.toVideoSources(__string(cursor, "videoSources")), __string(cursor, "status"),
        __string(cursor, "storeType"), __modelConverters.toStringList(__string(cursor, "tags")), __string(cursor, "thumbnail_file"),
        __string(cursor, "title"), _tmpViewCount, __long(cursor, "viewers_count"),
        cursor.isNull(_cursorIndexOfWatchTime) ? null : cursor.getDouble(_cursorIndexOfWatchTime),
        __string(cursor, "thumbnailUrl"), __modelConverters.toAdsList(__string(cursor, "ads")));
  }

  private Channel __entityCursorConverter_comExampleJiolivsampleModelChannel(final Cursor cursor) {
    // Unlike enable_chat, a NULL isCreator reads as false, so the Channel flag is never null.
    final Integer _tmpIsCreator = __int(cursor, "isCreator");
    return new Channel(__modelConverters.toStringList(__string(cursor, "tags")), __long(cursor, "subscription_count"),
        __int(cursor, "username_updates"), _tmpIsCreator != null && _tmpIsCreator != 0, __long(cursor, "view_count"),
        __string(cursor, "title"), __string(cursor, "name"), __string(cursor, "user_id"), __string(cursor, "claim_id"),
        __string(cursor, "thumbnail"), __string(cursor, "created_at"), __string(cursor, "channel_category"),
        __string(cursor, "banner"), __string(cursor, "ownername"));
  }

  private Category __entityCursorConverter_comExampleJiolivsampleModelCategory(final Cursor cursor) {
    // The thumbnail object is always built from image_id and sources, even when both columns are
    // NULL.
    final CategoryThumbnail _tmpThumbnail = new CategoryThumbnail(__string(cursor, "image_id"),
        __modelConverters.toCategoryThumbnailSources(__string(cursor, "sources")));
    return new Category(__string(cursor, "category_id"), __string(cursor, "created_at"), __string(cursor, "deep_link"),
        __string(cursor, "description"), __long(cursor, "followers"), _tmpThumbnail, __string(cursor, "name"),
        __modelConverters.toStringList(__string(cursor, "tags")), __string(cursor, "title"), __long(cursor, "view_count"));
  }
}
