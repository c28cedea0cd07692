/*
 * Writes and reads the single cached showcase layout. The insertion adapter is built once in the
 * constructor and reused by insert, which runs it inside a transaction on Room's coroutine
 * executor. getTemplate hands back LiveData that runs its query again whenever showcase_template
 * changes while it is observed. One converter instance serves both directions: lists and the
 * static row become strings on write and are parsed back on read.
 */
package showcase;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.db.converters.ModelConverters;

import com.example.jiolivsample.model.showcaseConfig.CategoryListElement;
import com.example.jiolivsample.model.showcaseConfig.ChannelListElement;
import com.example.jiolivsample.model.showcaseConfig.StaticRowElement;
import com.example.jiolivsample.model.showcaseConfig.VideoListElement;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Room implementation of ShowcaseTemplateDao over the showcase_template table, in the form Room
 * generates. The element lists and the static row are stored as JSON through ModelConverters.
 */
public final class VideoDaoImpl implements ShowcaseTemplateDao {
  private final RoomDatabase __db;

  /**
   * Built once and reused for every insert. Its statement is compiled from createQuery and filled
   * by bind.
   */
  private final EntityInsertionAdapter<ShowcaseTemplateEntity> __insertionAdapterOfShowcaseTemplateEntity;

  private final ModelConverters __modelConverters = new ModelConverters();

  public VideoDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfShowcaseTemplateEntity = new EntityInsertionAdapter<ShowcaseTemplateEntity>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE makes an insert whose id already exists overwrite that row instead of
        // failing. With the entity's default id of 0, each insert replaces the one cached layout.
        return "INSERT OR REPLACE INTO `showcase_template` (`id`,`video_element`,`category_element`,`channel_element`,`static_element`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final ShowcaseTemplateEntity entity) {
        // Placeholder indexes 1 to 5 follow the column order in the query above. Changing either
        // one alone misplaces values.
        statement.bindLong(1, entity.getId());
        statement.bindString(2, __modelConverters.videoElementsToJson(entity.getVideoElements()));
        statement.bindString(3, __modelConverters.categoryElementsToJson(entity.getCategoryElements()));
        // Columns 4 and 5 store SQL NULL when their converter returns null. Columns 2 and 3 are
        // bound as strings with no null branch.
        final String _tmp = __modelConverters.channelElementsToJson(entity.getChannelElements());
        if (_tmp == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, _tmp);
        }
        final String _tmp_1 = __modelConverters.staticRowToJson(entity.getStaticRow());
        if (_tmp_1 == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, _tmp_1);
        }
      }
    };
  }

  @Override
  public Object insert(final ShowcaseTemplateEntity templateEntity,
      final Continuation<? super Unit> $completion) {
    // The true flag runs the callable as a write transaction off the caller's thread. The suspend
    // call completes once the callable returns.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfShowcaseTemplateEntity.insert(templateEntity);
          // Reached only if the insert did not throw. Otherwise endTransaction rolls the write
          // back.
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public LiveData<ShowcaseTemplateEntity> getTemplate() {
    final String _sql = "SELECT * from showcase_template LIMIT 1";
    // Zero bind arguments, since the SQL has no placeholders. The statement comes from a shared
    // pool and goes back in finalize below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Watches only showcase_template. Any write to it, such as insert above, makes the LiveData
    // run call again for its active observers.
    return __db.getInvalidationTracker().createLiveData(new String[]{"showcase_template"}, false, new Callable<ShowcaseTemplateEntity>() {
      @Override
      public ShowcaseTemplateEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Indexes are looked up by column name, so the order of SELECT * does not matter. A
          // missing column throws.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfVideoElements = CursorUtil.getColumnIndexOrThrow(_cursor, "video_element");
          final int _cursorIndexOfCategoryElements = CursorUtil.getColumnIndexOrThrow(_cursor, "category_element");
          final int _cursorIndexOfChannelElements = CursorUtil.getColumnIndexOrThrow(_cursor, "channel_element");
          final int _cursorIndexOfStaticRow = CursorUtil.getColumnIndexOrThrow(_cursor, "static_element");
          final ShowcaseTemplateEntity _result;
          // An empty table leaves moveToFirst false, and the LiveData then emits null. LIMIT 1
          // keeps at most one row.
          if (_cursor.moveToFirst()) {
            final int _tmpId = _cursor.getInt(_cursorIndexOfId);
            final List<VideoListElement> _tmpVideoElements = __modelConverters.toVideoElements(_cursor.getString(_cursorIndexOfVideoElements));
            final List<CategoryListElement> _tmpCategoryElements = __modelConverters.toCategoryElements(_cursor.getString(_cursorIndexOfCategoryElements));
            final List<ChannelListElement> _tmpChannelElements = __modelConverters.toChannelElements(_cursor.getString(_cursorIndexOfChannelElements));
            final StaticRowElement _tmpStaticRow = __modelConverters.toStaticRowElement(_cursor.getString(_cursorIndexOfStaticRow));
            _result = new ShowcaseTemplateEntity(_tmpId, _tmpVideoElements, _tmpCategoryElements, _tmpChannelElements, _tmpStaticRow);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Closed in finally, so a converter that throws still releases the cursor.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Returns the pooled query when this callable is garbage-collected, not after each run,
        // because call reuses it.
        _statement.release();
      }
    });
  }

  /**
   * Empty because the converter is created directly in the field above, not passed in through this
   * list.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
