/*
 * Implements ChannelLiveDao on a Room database. Three insert methods write link rows tying a user
 * id, a video id and a channel id into channel_live, channel_top_live or channel_vod; the
 * channel_live rows also carry a type. Three query methods join one of those link tables to videos
 * and return a Flow that re-emits a channel's Video list whenever either table changes. Inserts
 * run as suspend calls, each inside its own transaction, through adapters prepared once in the
 * constructor. Rows are mapped column by column, with the shared ModelConverters turning
 * list-valued text columns into lists. Three further query methods forward to the interface's
 * default bodies.
 */
package app.channel;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.db.converters.ModelConverters;

import com.example.jiolivsample.model.AdsList;
import com.example.jiolivsample.model.CategoryDetails;
import com.example.jiolivsample.model.SigningChannel;
import com.example.jiolivsample.model.Video;
import com.example.jiolivsample.model.VideoMediaSource;
import com.example.jiolivsample.model.VideoSource;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

/**
 * Takes its database in the constructor and builds every insert and delete statement there, so
 * each method afterwards only binds values, runs them, or builds a flow around a pooled query.
 */
public final class ChannelDaoImpl implements ChannelLiveDao {
  /**
   * Every adapter, transaction, cursor and flow in this class uses this database. The adapters and
   * the shared delete statement are bound to it once, at construction.
   */
  private final RoomDatabase __db;

  /**
   * One converter instance, created with the DAO and shared by all three row mappers. It turns the
   * text read from list-valued columns (thumbnail sources, video sources, tags, ads, and the
   * category and channel tags) into typed lists.
   */
  private final ModelConverters converters = new ModelConverters();

  /**
   * Writes ChannelLiveStream rows into channel_live. It is the only one of the three adapters that
   * binds a fourth column, type.
   */
  private final EntityInsertionAdapter<ChannelLiveStream> __insertionAdapterOfChannelLiveStream;

  /**
   * Writes ChannelTopLiveStream rows into channel_top_live with three bound columns: user_id,
   * video_id and channelId.
   */
  private final EntityInsertionAdapter<ChannelTopLiveStream> __insertionAdapterOfChannelTopLiveStream;

  /**
   * Writes ChannelVodEntity rows into channel_vod. It has the same three-column shape as the
   * top-live adapter, so both bind identically.
   */
  private final EntityInsertionAdapter<ChannelVodEntity> __insertionAdapterOfChannelVodEntity;

  /**
   * Holds a reusable statement that removes every row of channel_live. It has no WHERE clause and
   * no arguments to bind.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteLiveStatement;



  /**
   * Builds all four statement holders eagerly. The SQL each returns from createQuery is compiled
   * when the statement is first acquired and is reused by later calls, so the constructor itself
   * does no database work.
   */
  public ChannelDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    // Binds one ChannelLiveStream per execution of the shared INSERT statement. insert(list) calls
    // bind once per entity before executing.
    this.__insertionAdapterOfChannelLiveStream = new EntityInsertionAdapter<ChannelLiveStream>(__db) {
      @Override
      public void bind(final SupportSQLiteStatement statement,
          final ChannelLiveStream entity) {
        // Parameter indexes are 1-based and must match the column order in createQuery: 1 user_id,
        // 2 video_id, 3 channelId, 4 type. The user id is a primitive long, so it is bound without
        // a null check.
        statement.bindLong(1, entity.getUserId());
        // Null strings are bound as SQL NULL rather than skipped. The same compiled statement is
        // rebound for each entity in a list, and a slot left unbound would keep the previous
        // entity's value.
        if (entity.getVideoId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getVideoId());
        }
        if (entity.getChannelId() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getChannelId());
        }
        // type fills the fourth placeholder, which only the channel_live insert has. A null type
        // is stored as NULL like the other string columns.
        if (entity.getType() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getType());
        }
      }

      @Override
      public String createQuery() {
        // OR IGNORE makes SQLite skip any row that breaks a constraint such as the primary key,
        // instead of failing. Re-inserting an existing link leaves the stored row and its type
        // unchanged, and the rest of the batch still runs.
        return "INSERT OR IGNORE INTO `channel_live` (`user_id`,`video_id`,`channelId`,`type`) VALUES (?,?,?,?)";
      }
    };
    // Binds ChannelTopLiveStream entities for the channel_top_live insert. It follows the live
    // adapter's pattern without the type column.
    this.__insertionAdapterOfChannelTopLiveStream = new EntityInsertionAdapter<ChannelTopLiveStream>(__db) {
      @Override
      public void bind(final SupportSQLiteStatement statement,
          final ChannelTopLiveStream entity) {
        // Binding layout is 1 user_id, 2 video_id, 3 channelId. The long user id needs no null
        // branch; the two strings fall back to bindNull.
        statement.bindLong(1, entity.getUserId());
        if (entity.getVideoId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getVideoId());
        }
        if (entity.getChannelId() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getChannelId());
        }
      }

      @Override
      public String createQuery() {
        // Conflicting rows are dropped silently, as with channel_live. The column names mix
        // snake_case and camelCase and must match the table's declared names exactly, or the
        // statement fails to compile on first use.
        return "INSERT OR IGNORE INTO `channel_top_live` (`user_id`,`video_id`,`channelId`) VALUES (?,?,?)";
      }
    };
    // Binds ChannelVodEntity entities for the channel_vod insert, with the same three placeholders
    // as the top-live adapter.
    this.__insertionAdapterOfChannelVodEntity = new EntityInsertionAdapter<ChannelVodEntity>(__db) {
      @Override
      public void bind(final SupportSQLiteStatement statement,
          final ChannelVodEntity entity) {
        // The user id goes in slot 1, the video id in slot 2 and the channel id in slot 3. This
        // order must stay in step with the column list in createQuery.
        statement.bindLong(1, entity.getUserId());
        if (entity.getVideoId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getVideoId());
        }
        if (entity.getChannelId() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getChannelId());
        }
      }

      @Override
      public String createQuery() {
        // Duplicates of an existing link are ignored rather than replaced, so a second insert of
        // the same vod link is a no-op for that row.
        return "INSERT OR IGNORE INTO `channel_vod` (`user_id`,`video_id`,`channelId`) VALUES (?,?,?)";
      }
    };
    // Compiled once and handed out on each acquire. Nothing is bound, because the query takes no
    // arguments.
    this.__preparedStmtOfDeleteLiveStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Clears channel_live for all users and channels at once. channel_top_live and channel_vod
        // are not touched by this statement.
        final String _query = "DELETE FROM channel_live";
        return _query;
      }
    };
  }

  /**
   * Reports that no converter instances must be supplied from outside. The converters field is
   * created directly with new instead.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  /**
   * Kotlin suspend entry point. The Continuation is the calling coroutine, and the returned Object
   * is either the Unit result or the suspension marker, as with any suspend function seen from
   * Java.
   */
  @Override
  public Object insertChannelVods(final List<ChannelVodEntity> list,
      final Continuation<? super Unit> arg1) {
    // The true flag routes the callable through Room's transaction dispatcher, so the suspend call
    // does not block the caller's thread while rows are written.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // An explicit transaction wraps the whole list. Either every non-ignored row is committed
        // together, or, if binding or executing any row throws, none of them are.
        __db.beginTransaction();
        try {
          // Binds and executes the shared insert statement once per entity. An empty list runs no
          // inserts and commits an empty transaction. Duplicate entries in the list are absorbed
          // by OR IGNORE after the first one is stored.
          __insertionAdapterOfChannelVodEntity.insert(list);
          // Must sit after the insert and before endTransaction. If the insert throws, this line
          // is skipped and endTransaction rolls the work back.
          __db.setTransactionSuccessful();
          // Unit.INSTANCE is the Kotlin Unit value that the suspend signature expects as its
          // result.
          return Unit.INSTANCE;
        } finally {
          // Runs on success and on failure, so the transaction always ends. The writes are
          // committed only if it was marked successful above.
          __db.endTransaction();
        }
      }
    }, arg1);
  }

  /**
   * The flow comes from ChannelLiveDao.DefaultImpls.queryChannelVideos with this DAO; no query is built here.
   */
  @Override
  public Flow<List<Video>> queryChannelVideos(final String channelId) {
    // DefaultImpls is where Kotlin places an interface's default method bodies, as static methods
    // that take the receiving instance first. This call therefore runs the interface's own body
    // with this DAO as its receiver.
    return ChannelLiveDao.DefaultImpls.queryChannelVideos(this, channelId);
  }

  /**
   * Suspend insert for channel_top_live links. It has the same contract as insertChannelVods: one
   * transaction per call, conflicting rows ignored.
   */
  @Override
  public Object insertChannelTopLives(final List<ChannelTopLiveStream> list,
      final Continuation<? super Unit> arg1) {
    // Runs on Room's transaction dispatcher because of the true flag, so the coroutine suspends
    // instead of blocking its thread.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Opens the transaction that makes the whole batch atomic.
        __db.beginTransaction();
        try {
          // One bind and execute per list element. Nothing runs for an empty list.
          __insertionAdapterOfChannelTopLiveStream.insert(list);
          // Skipped if the insert throws, which makes the finally block roll back every row of
          // this batch.
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          // Always ends the transaction, committing only when it was marked successful.
          __db.endTransaction();
        }
      }
    }, arg1);
  }

  /**
   * Returns a cold Flow. Once collected, it emits the full list of videos linked to channelId
   * through channel_vod, then emits again after each change to either table.
   */
  @Override
  public Flow<List<Video>> queryChannelVodVideos(final String channelId) {
    // The channel filter sits in the ON clause, which for this inner join selects the same rows a
    // WHERE clause would. user_id is not filtered, so links from every user count. For example,
    // rows (1, v1, c1) and (2, v1, c1) make v1 appear twice for c1. With no ORDER BY, the row
    // order is left to SQLite.
    final String _sql = "SELECT videos.* FROM channel_vod JOIN videos on channel_vod.video_id = videos.claim_id and channel_vod.channelId = ?";
    // Takes a pooled query object with room for one argument. The callable below keeps it for the
    // life of the flow.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // SQLite argument positions start at 1, matching the single ? in the SQL.
    int _argIndex = 1;
    // A null channel id binds SQL NULL, and channelId = NULL is never true in SQL, so the flow
    // then emits only empty lists.
    if (channelId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, channelId);
    }
    // false runs each query outside a transaction. The table array is what Room's invalidation
    // tracker watches, so any write to channel_vod or to videos re-runs call() and emits a fresh
    // list. A table joined in the SQL but missing here would have its changes go unnoticed.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"channel_vod","videos"}, new Callable<List<Video>>() {
      @Override
      public List<Video> call() throws Exception {
        // false tells DBUtil not to copy the cursor into memory first, and null means no
        // cancellation signal. The cursor is read directly and closed in finally.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name once per run, before the row loop.
          // getColumnIndexOrThrow raises IllegalArgumentException for a missing name, so a videos
          // table that lacks any of these columns fails on the first emission instead of yielding
          // half-filled objects.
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
          // The cat-prefixed columns feed the embedded CategoryDetails. They are columns of the
          // videos row itself, found through videos.*, not a separate table.
          final int _cursorIndexOfCatcategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "catcategory_id");
          final int _cursorIndexOfCatdeepLink = CursorUtil.getColumnIndexOrThrow(_cursor, "catdeep_link");
          final int _cursorIndexOfCatfollowers = CursorUtil.getColumnIndexOrThrow(_cursor, "catfollowers");
          final int _cursorIndexOfCatimageId = CursorUtil.getColumnIndexOrThrow(_cursor, "catimage_id");
          final int _cursorIndexOfCatname = CursorUtil.getColumnIndexOrThrow(_cursor, "catname");
          final int _cursorIndexOfCattags = CursorUtil.getColumnIndexOrThrow(_cursor, "cattags");
          final int _cursorIndexOfCattitle = CursorUtil.getColumnIndexOrThrow(_cursor, "cattitle");
          final int _cursorIndexOfCatviewCount = CursorUtil.getColumnIndexOrThrow(_cursor, "catview_count");
          // The channel-prefixed columns feed the embedded SigningChannel. channelclaim_id is
          // distinct from the plain channel_id read earlier into Video itself.
          final int _cursorIndexOfChannelclaimId = CursorUtil.getColumnIndexOrThrow(_cursor, "channelclaim_id");
          final int _cursorIndexOfChannelname = CursorUtil.getColumnIndexOrThrow(_cursor, "channelname");
          final int _cursorIndexOfChannelsubscriptionCount = CursorUtil.getColumnIndexOrThrow(_cursor, "channelsubscription_count");
          final int _cursorIndexOfChanneltags = CursorUtil.getColumnIndexOrThrow(_cursor, "channeltags");
          final int _cursorIndexOfChannelthumbnail = CursorUtil.getColumnIndexOrThrow(_cursor, "channelthumbnail");
          final int _cursorIndexOfChanneltitle = CursorUtil.getColumnIndexOrThrow(_cursor, "channeltitle");
          final int _cursorIndexOfChannelviewCount = CursorUtil.getColumnIndexOrThrow(_cursor, "channelview_count");
          // Sized to the row count so the list does not regrow while filling. With zero matching
          // rows the loop never runs and an empty list is emitted.
          final List<Video> _result = new ArrayList<Video>(_cursor.getCount());
          // The cursor starts before the first row, so the first moveToNext lands on row 0. The
          // loop stops when it returns false after the last row.
          while (_cursor.moveToNext()) {
            final Video _item;
            // Nullable numeric columns check isNull first, because getInt cannot express NULL. The
            // boxed Integer keeps a stored NULL distinct from a stored 0.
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
            // dislikes maps to a primitive int in Video, so it is read with no null check. What
            // getInt yields for a stored NULL is up to the cursor implementation.
            final int _tmpDislikes;
            _tmpDislikes = _cursor.getInt(_cursorIndexOfDislikes);
            final Long _tmpDuration;
            if (_cursor.isNull(_cursorIndexOfDuration)) {
              _tmpDuration = null;
            } else {
              _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
            }
            // enable_chat is stored as an integer and read into a three-state Boolean. NULL stays
            // null, 0 becomes false, and any other value, for example 1 or 2, becomes true.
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
            // likes is another primitive int, read straight from the cursor like dislikes.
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
            // List-valued columns are read as text, with NULL passed on as null. The converter
            // alone decides what that text, or null, becomes, so a change to the stored format
            // belongs in ModelConverters, not in this mapper.
            final List<VideoMediaSource> _tmpThumbnailSources;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfThumbnailSources)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfThumbnailSources);
            }
            _tmpThumbnailSources = converters.toMediaSources(_tmp_1);
            // Video sources follow the same text-then-converter path, through a different
            // converter method that returns VideoSource items.
            final List<VideoSource> _tmpVideoSources;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfVideoSources)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfVideoSources);
            }
            _tmpVideoSources = converters.toVideoSources(_tmp_2);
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
            // Tags are stored as one text value and split into a List<String> by toStringList.
            // That same method is reused below for category and channel tags.
            final List<String> _tmpTags;
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfTags)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfTags);
            }
            _tmpTags = converters.toStringList(_tmp_3);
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
            // view_count is a primitive long, read without a null check, while viewers_count below
            // stays a nullable Long.
            final long _tmpViewCount;
            _tmpViewCount = _cursor.getLong(_cursorIndexOfViewCount);
            final Long _tmpViewersCount;
            if (_cursor.isNull(_cursorIndexOfViewersCount)) {
              _tmpViewersCount = null;
            } else {
              _tmpViewersCount = _cursor.getLong(_cursorIndexOfViewersCount);
            }
            // watchTime is the only floating-point column. NULL becomes a null Double rather than
            // 0.0.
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
            // Ads follow the same text-then-converter path as the other list columns, producing a
            // List<AdsList>.
            final List<AdsList> _tmpAds;
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfAds)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfAds);
            }
            _tmpAds = converters.toAdsList(_tmp_4);
            // The embedded category is null only when all eight cat columns are NULL. If any one
            // has a value, for example just catname, a CategoryDetails is still built, with the
            // other strings null and its two int fields read straight from the cursor.
            final CategoryDetails _tmpCategory;
            if (_cursor.isNull(_cursorIndexOfCatcategoryId) && _cursor.isNull(_cursorIndexOfCatdeepLink) && _cursor.isNull(_cursorIndexOfCatfollowers) && _cursor.isNull(_cursorIndexOfCatimageId) && _cursor.isNull(_cursorIndexOfCatname) && _cursor.isNull(_cursorIndexOfCattags) && _cursor.isNull(_cursorIndexOfCattitle) && _cursor.isNull(_cursorIndexOfCatviewCount)) {
              _tmpCategory = null;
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
              // followers is a primitive int. A NULL here is possible when another cat column
              // forced the object to be built, and it is read through getInt without a check.
              final int _tmpFollowers;
              _tmpFollowers = _cursor.getInt(_cursorIndexOfCatfollowers);
              final String _tmpImageId;
              if (_cursor.isNull(_cursorIndexOfCatimageId)) {
                _tmpImageId = null;
              } else {
                _tmpImageId = _cursor.getString(_cursorIndexOfCatimageId);
              }
              final String _tmpCategoryName;
              if (_cursor.isNull(_cursorIndexOfCatname)) {
                _tmpCategoryName = null;
              } else {
                _tmpCategoryName = _cursor.getString(_cursorIndexOfCatname);
              }
              final List<String> _tmpCategoryTags;
              final String _tmp_5;
              if (_cursor.isNull(_cursorIndexOfCattags)) {
                _tmp_5 = null;
              } else {
                _tmp_5 = _cursor.getString(_cursorIndexOfCattags);
              }
              // Category tags go through the same string-list converter as the video's own tags,
              // so both share one stored format.
              _tmpCategoryTags = converters.toStringList(_tmp_5);
              final String _tmpTitle_1;
              if (_cursor.isNull(_cursorIndexOfCattitle)) {
                _tmpTitle_1 = null;
              } else {
                _tmpTitle_1 = _cursor.getString(_cursorIndexOfCattitle);
              }
              final int _tmpViewCount_1;
              _tmpViewCount_1 = _cursor.getInt(_cursorIndexOfCatviewCount);
              // Arguments are positional, in CategoryDetails constructor order. Several of them
              // are Strings, so swapping two would still compile but would fill the wrong fields.
              _tmpCategory = new CategoryDetails(_tmpCategoryId,_tmpDeepLink,_tmpFollowers,_tmpImageId,_tmpCategoryName,_tmpCategoryTags,_tmpTitle_1,_tmpViewCount_1);
            }
            final SigningChannel _tmpChannel;
            // The same all-NULL rule applies to the embedded channel, over its seven
            // channel-prefixed columns. A single non-null one, such as channelname, is enough to
            // build a SigningChannel.
            if (_cursor.isNull(_cursorIndexOfChannelclaimId) && _cursor.isNull(_cursorIndexOfChannelname) && _cursor.isNull(_cursorIndexOfChannelsubscriptionCount) && _cursor.isNull(_cursorIndexOfChanneltags) && _cursor.isNull(_cursorIndexOfChannelthumbnail) && _cursor.isNull(_cursorIndexOfChanneltitle) && _cursor.isNull(_cursorIndexOfChannelviewCount)) {
              _tmpChannel = null;
            } else {
              final String _tmpClaimId_1;
              if (_cursor.isNull(_cursorIndexOfChannelclaimId)) {
                _tmpClaimId_1 = null;
              } else {
                _tmpClaimId_1 = _cursor.getString(_cursorIndexOfChannelclaimId);
              }
              final String _tmpName_1;
              if (_cursor.isNull(_cursorIndexOfChannelname)) {
                _tmpName_1 = null;
              } else {
                _tmpName_1 = _cursor.getString(_cursorIndexOfChannelname);
              }
              final int _tmpSubscriptionCount;
              // The subscription count is a primitive int, read without a null check even when the
              // other channel columns decided construction.
              _tmpSubscriptionCount = _cursor.getInt(_cursorIndexOfChannelsubscriptionCount);
              final List<String> _tmpTags_1;
              final String _tmp_6;
              if (_cursor.isNull(_cursorIndexOfChanneltags)) {
                _tmp_6 = null;
              } else {
                _tmp_6 = _cursor.getString(_cursorIndexOfChanneltags);
              }
              // Channel tags use the same toStringList converter as the video and category tags.
              _tmpTags_1 = converters.toStringList(_tmp_6);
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
              // Arguments follow the SigningChannel constructor order. Because the claim id, name,
              // thumbnail and title are all Strings, their order can only be checked against that
              // constructor.
              _tmpChannel = new SigningChannel(_tmpClaimId_1,_tmpName_1,_tmpSubscriptionCount,_tmpTags_1,_tmpThumbnail,_tmpTitle_2,_tmpViewCount_2);
            }
            // Video takes 34 positional arguments in its own order, not the cursor's. Category
            // comes third and channel twenty-second, right after playlist. Any field added to or
            // reordered in Video must be matched here and in the two identical mappers below.
            _item = new Video(_tmpAgeLimit,_tmpAspectRatio,_tmpCategory,_tmpChannelId,_tmpChatMode,_tmpClaimId,_tmpContentType,_tmpCreatedAt,_tmpDescription,_tmpDislikes,_tmpDuration,_tmpEnableChat,_tmpLanguage,_tmpLikes,_tmpLiveMsgCount,_tmpLivestreamId,_tmpMaxViews,_tmpModifiedAt,_tmpVideoStreamUrl,_tmpName,_tmpPlaylist,_tmpChannel,_tmpThumbnailSources,_tmpVideoSources,_tmpStatus,_tmpStoreType,_tmpTags,_tmpThumbnailFile,_tmpTitle,_tmpViewCount,_tmpViewersCount,_tmpWatchTime,_tmpThumbnailUrl,_tmpAds);
            _result.add(_item);
          }
          // A new list is built on every run, so each emission is a separate object rather than a
          // changed earlier one.
          return _result;
        } finally {
          // Closed in finally, so a converter or constructor that throws mid-row does not leak the
          // cursor. The exception still travels on to the flow's collector.
          _cursor.close();
        }
      }

      // Runs when the callable is garbage-collected, not after each query. The same statement is
      // executed again on every invalidation, so returning it to the pool after one run would take
      // it away from later emissions.
      @Override
      protected void finalize() {
        // Hands the pooled query object back for reuse by other queries.
        _statement.release();
      }
    });
  }

  /**
   * The flow comes from ChannelLiveDao.DefaultImpls.queryChannelMainVideos with this DAO.
   */
  @Override
  public Flow<List<Video>> queryChannelMainVideos(final String channelId) {
    // Nothing is queried in this method. The tables watched and the row mapping are whatever that
    // default body defines.
    return ChannelLiveDao.DefaultImpls.queryChannelMainVideos(this, channelId);
  }

  /**
   * The flow comes from ChannelLiveDao.DefaultImpls.queryChannelReplays with this DAO.
   */
  @Override
  public Flow<List<Video>> queryChannelReplays(final String channelId) {
    // Also forwards through DefaultImpls, passing this DAO as the receiver, so this class holds no
    // SQL or mapping for replays.
    return ChannelLiveDao.DefaultImpls.queryChannelReplays(this, channelId);
  }

  /**
   * Suspend insert for channel_live links. It follows the same transactional pattern as
   * insertChannelVods, but each row also carries a type.
   */
  @Override
  public Object insertChannelLives(final List<ChannelLiveStream> list,
      final Continuation<? super Unit> arg1) {
    // Dispatched to Room's transaction executor because of the true flag, so the caller suspends
    // while rows are written.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // One transaction spans the whole list, so partial batches are never committed.
        __db.beginTransaction();
        try {
          // Binds four values per entity and executes. Conflicting links are skipped by OR IGNORE,
          // so their stored type is kept.
          __insertionAdapterOfChannelLiveStream.insert(list);
          // Reached only if every insert in the list returned normally. A throw skips it and
          // forces a rollback.
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          // Ends the transaction on every path, committing only when it was marked successful.
          __db.endTransaction();
        }
      }
    }, arg1);
  }

  /**
   * Same flow contract as queryChannelVodVideos, but the links come from channel_top_live instead.
   */
  @Override
  public Flow<List<Video>> queryChannelTopLiveVideos(final String channelId) {
    // Filters top-live links to one channel inside the join condition. As with the vod query,
    // user_id is ignored, so a video linked by several users appears once per link.
    final String _sql = "SELECT videos.* FROM channel_top_live JOIN videos on channel_top_live.video_id = videos.claim_id and channel_top_live.channelId = ?";
    // A pooled one-argument query object, kept by the flow's callable until finalize releases it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (channelId == null) {
      // A null channel id matches nothing, because comparing with NULL is never true, so every
      // emission is an empty list.
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, channelId);
    }
    // Watches channel_top_live and videos. A write to either one triggers a new query and a new
    // list.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"channel_top_live","videos"}, new Callable<List<Video>>() {
      @Override
      public List<Video> call() throws Exception {
        // Runs the query straight on the database without copying the cursor, and with no
        // cancellation signal.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Name lookups happen once per emission, and any missing column throws before a row is
          // read. The mapping that follows mirrors the vod query exactly.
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
          // Pre-sized to the number of matched links. A channel with no top-live links yields an
          // empty list.
          final List<Video> _result = new ArrayList<Video>(_cursor.getCount());
          // One Video per joined row, in whatever order SQLite returns them.
          while (_cursor.moveToNext()) {
            final Video _item;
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
            final Boolean _tmpEnableChat;
            // Same three-state reading of enable_chat: NULL becomes null, zero becomes false, and
            // anything else becomes true.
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
            // List-valued text is handed to the shared converters, with NULL passed through
            // unchanged for them to handle.
            final List<VideoMediaSource> _tmpThumbnailSources;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfThumbnailSources)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfThumbnailSources);
            }
            _tmpThumbnailSources = converters.toMediaSources(_tmp_1);
            final List<VideoSource> _tmpVideoSources;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfVideoSources)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfVideoSources);
            }
            _tmpVideoSources = converters.toVideoSources(_tmp_2);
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
            final List<String> _tmpTags;
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfTags)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfTags);
            }
            _tmpTags = converters.toStringList(_tmp_3);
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
            final List<AdsList> _tmpAds;
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfAds)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfAds);
            }
            _tmpAds = converters.toAdsList(_tmp_4);
            // The category object is created unless all eight cat columns are NULL.
            final CategoryDetails _tmpCategory;
            if (_cursor.isNull(_cursorIndexOfCatcategoryId) && _cursor.isNull(_cursorIndexOfCatdeepLink) && _cursor.isNull(_cursorIndexOfCatfollowers) && _cursor.isNull(_cursorIndexOfCatimageId) && _cursor.isNull(_cursorIndexOfCatname) && _cursor.isNull(_cursorIndexOfCattags) && _cursor.isNull(_cursorIndexOfCattitle) && _cursor.isNull(_cursorIndexOfCatviewCount)) {
              _tmpCategory = null;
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
              _tmpFollowers = _cursor.getInt(_cursorIndexOfCatfollowers);
              final String _tmpImageId;
              if (_cursor.isNull(_cursorIndexOfCatimageId)) {
                _tmpImageId = null;
              } else {
                _tmpImageId = _cursor.getString(_cursorIndexOfCatimageId);
              }
              final String _tmpCategoryName;
              if (_cursor.isNull(_cursorIndexOfCatname)) {
                _tmpCategoryName = null;
              } else {
                _tmpCategoryName = _cursor.getString(_cursorIndexOfCatname);
              }
              final List<String> _tmpCategoryTags;
              final String _tmp_5;
              if (_cursor.isNull(_cursorIndexOfCattags)) {
                _tmp_5 = null;
              } else {
                _tmp_5 = _cursor.getString(_cursorIndexOfCattags);
              }
              _tmpCategoryTags = converters.toStringList(_tmp_5);
              final String _tmpTitle_1;
              if (_cursor.isNull(_cursorIndexOfCattitle)) {
                _tmpTitle_1 = null;
              } else {
                _tmpTitle_1 = _cursor.getString(_cursorIndexOfCattitle);
              }
              final int _tmpViewCount_1;
              _tmpViewCount_1 = _cursor.getInt(_cursorIndexOfCatviewCount);
              _tmpCategory = new CategoryDetails(_tmpCategoryId,_tmpDeepLink,_tmpFollowers,_tmpImageId,_tmpCategoryName,_tmpCategoryTags,_tmpTitle_1,_tmpViewCount_1);
            }
            final SigningChannel _tmpChannel;
            // The channel object is created unless all seven channel columns are NULL.
            if (_cursor.isNull(_cursorIndexOfChannelclaimId) && _cursor.isNull(_cursorIndexOfChannelname) && _cursor.isNull(_cursorIndexOfChannelsubscriptionCount) && _cursor.isNull(_cursorIndexOfChanneltags) && _cursor.isNull(_cursorIndexOfChannelthumbnail) && _cursor.isNull(_cursorIndexOfChanneltitle) && _cursor.isNull(_cursorIndexOfChannelviewCount)) {
              _tmpChannel = null;
            } else {
              final String _tmpClaimId_1;
              if (_cursor.isNull(_cursorIndexOfChannelclaimId)) {
                _tmpClaimId_1 = null;
              } else {
                _tmpClaimId_1 = _cursor.getString(_cursorIndexOfChannelclaimId);
              }
              final String _tmpName_1;
              if (_cursor.isNull(_cursorIndexOfChannelname)) {
                _tmpName_1 = null;
              } else {
                _tmpName_1 = _cursor.getString(_cursorIndexOfChannelname);
              }
              final int _tmpSubscriptionCount;
              _tmpSubscriptionCount = _cursor.getInt(_cursorIndexOfChannelsubscriptionCount);
              final List<String> _tmpTags_1;
              final String _tmp_6;
              if (_cursor.isNull(_cursorIndexOfChanneltags)) {
                _tmp_6 = null;
              } else {
                _tmp_6 = _cursor.getString(_cursorIndexOfChanneltags);
              }
              _tmpTags_1 = converters.toStringList(_tmp_6);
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
              _tmpChannel = new SigningChannel(_tmpClaimId_1,_tmpName_1,_tmpSubscriptionCount,_tmpTags_1,_tmpThumbnail,_tmpTitle_2,_tmpViewCount_2);
            }
            // Positional Video construction. This must stay in step with the other two mappers and
            // with the Video constructor order.
            _item = new Video(_tmpAgeLimit,_tmpAspectRatio,_tmpCategory,_tmpChannelId,_tmpChatMode,_tmpClaimId,_tmpContentType,_tmpCreatedAt,_tmpDescription,_tmpDislikes,_tmpDuration,_tmpEnableChat,_tmpLanguage,_tmpLikes,_tmpLiveMsgCount,_tmpLivestreamId,_tmpMaxViews,_tmpModifiedAt,_tmpVideoStreamUrl,_tmpName,_tmpPlaylist,_tmpChannel,_tmpThumbnailSources,_tmpVideoSources,_tmpStatus,_tmpStoreType,_tmpTags,_tmpThumbnailFile,_tmpTitle,_tmpViewCount,_tmpViewersCount,_tmpWatchTime,_tmpThumbnailUrl,_tmpAds);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed even if mapping a row throws.
          _cursor.close();
        }
      }

      // The query object lives as long as the callable, because each invalidation re-executes it.
      // It is released only on collection.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Same flow contract again, with links taken from channel_live. The type column is neither
   * selected nor filtered, so links of every stored type are included.
   */
  @Override
  public Flow<List<Video>> queryChannelLiveVideos(final String channelId) {
    // Joins channel_live links to videos for one channel. Rows from all users are included, and a
    // video linked more than once appears once per link.
    final String _sql = "SELECT videos.* FROM channel_live JOIN videos on channel_live.video_id = videos.claim_id and channel_live.channelId = ?";
    // One-argument pooled query object, released in finalize rather than after the first run.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null channel id binds NULL, which never equals any stored channelId, giving empty lists.
    if (channelId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, channelId);
    }
    // Re-runs on any write to channel_live or videos. That includes writes through
    // insertChannelLives and the delete-all statement built in the constructor.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"channel_live","videos"}, new Callable<List<Video>>() {
      @Override
      public List<Video> call() throws Exception {
        // Reads the cursor in place, with no in-memory copy and no cancellation signal.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Each column index is resolved by name before the loop, and a missing column fails the
          // whole emission.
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
          // Capacity matches the row count. No matching links means the empty list is emitted as
          // is.
          final List<Video> _result = new ArrayList<Video>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Video _item;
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
            // enable_chat becomes null, false or true depending on whether it holds NULL, 0 or
            // another integer.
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
            // Thumbnail sources are decoded by the shared converter from their stored text.
            final List<VideoMediaSource> _tmpThumbnailSources;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfThumbnailSources)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfThumbnailSources);
            }
            _tmpThumbnailSources = converters.toMediaSources(_tmp_1);
            final List<VideoSource> _tmpVideoSources;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfVideoSources)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfVideoSources);
            }
            _tmpVideoSources = converters.toVideoSources(_tmp_2);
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
            final List<String> _tmpTags;
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfTags)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfTags);
            }
            _tmpTags = converters.toStringList(_tmp_3);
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
            final List<AdsList> _tmpAds;
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfAds)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfAds);
            }
            _tmpAds = converters.toAdsList(_tmp_4);
            // A CategoryDetails is built if at least one cat column is non-null. Otherwise the
            // Video's category is null.
            final CategoryDetails _tmpCategory;
            if (_cursor.isNull(_cursorIndexOfCatcategoryId) && _cursor.isNull(_cursorIndexOfCatdeepLink) && _cursor.isNull(_cursorIndexOfCatfollowers) && _cursor.isNull(_cursorIndexOfCatimageId) && _cursor.isNull(_cursorIndexOfCatname) && _cursor.isNull(_cursorIndexOfCattags) && _cursor.isNull(_cursorIndexOfCattitle) && _cursor.isNull(_cursorIndexOfCatviewCount)) {
              _tmpCategory = null;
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
              _tmpFollowers = _cursor.getInt(_cursorIndexOfCatfollowers);
              final String _tmpImageId;
              if (_cursor.isNull(_cursorIndexOfCatimageId)) {
                _tmpImageId = null;
              } else {
                _tmpImageId = _cursor.getString(_cursorIndexOfCatimageId);
              }
              final String _tmpCategoryName;
              if (_cursor.isNull(_cursorIndexOfCatname)) {
                _tmpCategoryName = null;
              } else {
                _tmpCategoryName = _cursor.getString(_cursorIndexOfCatname);
              }
              final List<String> _tmpCategoryTags;
              final String _tmp_5;
              if (_cursor.isNull(_cursorIndexOfCattags)) {
                _tmp_5 = null;
              } else {
                _tmp_5 = _cursor.getString(_cursorIndexOfCattags);
              }
              _tmpCategoryTags = converters.toStringList(_tmp_5);
              final String _tmpTitle_1;
              if (_cursor.isNull(_cursorIndexOfCattitle)) {
                _tmpTitle_1 = null;
              } else {
                _tmpTitle_1 = _cursor.getString(_cursorIndexOfCattitle);
              }
              final int _tmpViewCount_1;
              _tmpViewCount_1 = _cursor.getInt(_cursorIndexOfCatviewCount);
              _tmpCategory = new CategoryDetails(_tmpCategoryId,_tmpDeepLink,_tmpFollowers,_tmpImageId,_tmpCategoryName,_tmpCategoryTags,_tmpTitle_1,_tmpViewCount_1);
            }
            // A SigningChannel is built if at least one channel column is non-null. Otherwise the
            // Video's channel is null.
            final SigningChannel _tmpChannel;
            if (_cursor.isNull(_cursorIndexOfChannelclaimId) && _cursor.isNull(_cursorIndexOfChannelname) && _cursor.isNull(_cursorIndexOfChannelsubscriptionCount) && _cursor.isNull(_cursorIndexOfChanneltags) && _cursor.isNull(_cursorIndexOfChannelthumbnail) && _cursor.isNull(_cursorIndexOfChanneltitle) && _cursor.isNull(_cursorIndexOfChannelviewCount)) {
              _tmpChannel = null;
            } else {
              final String _tmpClaimId_1;
              if (_cursor.isNull(_cursorIndexOfChannelclaimId)) {
                _tmpClaimId_1 = null;
              } else {
                _tmpClaimId_1 = _cursor.getString(_cursorIndexOfChannelclaimId);
              }
              final String _tmpName_1;
              if (_cursor.isNull(_cursorIndexOfChannelname)) {
                _tmpName_1 = null;
              } else {
                _tmpName_1 = _cursor.getString(_cursorIndexOfChannelname);
              }
              final int _tmpSubscriptionCount;
              _tmpSubscriptionCount = _cursor.getInt(_cursorIndexOfChannelsubscriptionCount);
              final List<String> _tmpTags_1;
              final String _tmp_6;
              if (_cursor.isNull(_cursorIndexOfChanneltags)) {
                _tmp_6 = null;
              } else {
                _tmp_6 = _cursor.getString(_cursorIndexOfChanneltags);
              }
              _tmpTags_1 = converters.toStringList(_tmp_6);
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
              _tmpChannel = new SigningChannel(_tmpClaimId_1,_tmpName_1,_tmpSubscriptionCount,_tmpTags_1,_tmpThumbnail,_tmpTitle_2,_tmpViewCount_2);
            }
            // Same 34-argument positional construction as the other two mappers. Any change to
            // Video's fields needs matching edits in all three.
            _item = new Video(_tmpAgeLimit,_tmpAspectRatio,_tmpCategory,_tmpChannelId,_tmpChatMode,_tmpClaimId,_tmpContentType,_tmpCreatedAt,_tmpDescription,_tmpDislikes,_tmpDuration,_tmpEnableChat,_tmpLanguage,_tmpLikes,_tmpLiveMsgCount,_tmpLivestreamId,_tmpMaxViews,_tmpModifiedAt,_tmpVideoStreamUrl,_tmpName,_tmpPlaylist,_tmpChannel,_tmpThumbnailSources,_tmpVideoSources,_tmpStatus,_tmpStoreType,_tmpTags,_tmpThumbnailFile,_tmpTitle,_tmpViewCount,_tmpViewersCount,_tmpWatchTime,_tmpThumbnailUrl,_tmpAds);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closes the cursor on every path, including a throw from a converter.
          _cursor.close();
        }
      }

      // Frees the pooled query object only once the flow's callable is no longer reachable, since
      // every emission reuses it.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }
}
