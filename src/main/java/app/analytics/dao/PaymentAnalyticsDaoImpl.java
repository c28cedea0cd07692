/*
 * Reads and deletes rows of the PaymentAnalytics table through methods that take a Kotlin
 * Continuation and run via CoroutinesRoom.execute. getBySessionId binds a session id, which may be
 * null, into a pooled query. It then maps all fourteen columns of each row onto a new
 * PaymentAnalytics object through its setters. deleteBySessionId removes every row for one
 * session, reusing a single SharedSQLiteStatement built in the constructor and running it inside a
 * transaction. Both methods share the RoomDatabase given to the constructor.
 */
package app.analytics.dao;

import android.database.Cursor;
import android.os.CancellationSignal;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import app.analytics.session.PaymentAnalytics;
import java.lang.Class;
import java.lang.Exception;
import java.lang.Integer;
import java.lang.Long;
import java.lang.Object;
import java.lang.Override;
import java.lang.String;
import java.lang.SuppressWarnings;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Room data access for the payment events, written out as Room 2.6.1 generates it for PaymentAnalyticsDao.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class PaymentAnalyticsDaoImpl implements PaymentAnalyticsDao {
  // Database that both methods query and that owns the shared delete statement.
  private final RoomDatabase __db;

  // Reused by every deleteBySessionId call; each acquire must be matched by a release so that the
  // next call can take it.
  private final SharedSQLiteStatement __preparedStmtOfDeleteBySessionId;

  public PaymentAnalyticsDaoImpl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__preparedStmtOfDeleteBySessionId = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Removes all rows that carry the session id, not a single row; the placeholder is bound
        // in deleteBySessionId.
        final String _query = "DELETE FROM PaymentAnalytics WHERE sessionId = ?";
        return _query;
      }
    };
  }

  @Override
  public Object getBySessionId(final String sessionId, final Continuation<? super List<? extends PaymentAnalytics>> $completion) {
    final String _sql = "SELECT * FROM PaymentAnalytics WHERE sessionId = ?";
    // One argument slot, taken from Room's pool and returned by the release in the finally below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id binds SQL NULL, and because the query compares with = and NULL = NULL is not true,
    // a null argument matches no rows and yields an empty list.
    if (sessionId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, sessionId);
    }
    // Lets cancelling the calling coroutine abort the running query.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // false runs the read outside a transaction.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<PaymentAnalytics>>() {
      @Override
      @Nullable
      public List<PaymentAnalytics> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Each column index is resolved by name once per query; a missing column throws before
          // any row is read.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfSessionId = CursorUtil.getColumnIndexOrThrow(_cursor, "sessionId");
          final int _cursorIndexOfSkuType = CursorUtil.getColumnIndexOrThrow(_cursor, "skuType");
          final int _cursorIndexOfSkuId = CursorUtil.getColumnIndexOrThrow(_cursor, "skuId");
          // price is read as text, matching the String passed to setPrice, so no numeric
          // conversion happens here.
          final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
          // The lookup uses the stored column name subscriberID, which is spelled differently from
          // the setSubscriberId setter it feeds.
          final int _cursorIndexOfSubscriberID = CursorUtil.getColumnIndexOrThrow(_cursor, "subscriberID");
          final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "source");
          final int _cursorIndexOfGameName = CursorUtil.getColumnIndexOrThrow(_cursor, "gameName");
          final int _cursorIndexOfGameId = CursorUtil.getColumnIndexOrThrow(_cursor, "gameId");
          final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
          final int _cursorIndexOfTransactionId = CursorUtil.getColumnIndexOrThrow(_cursor, "transactionId");
          final int _cursorIndexOfPaymentGateway = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentGateway");
          final int _cursorIndexOfPaymentMode = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentMode");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          // Presized to the row count; with no matching rows the method returns an empty list, not
          // null.
          final List<PaymentAnalytics> _result = new ArrayList<PaymentAnalytics>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final PaymentAnalytics _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpSessionId;
            // Text columns are checked for SQL NULL so that a missing value reaches its setter as
            // a Java null.
            if (_cursor.isNull(_cursorIndexOfSessionId)) {
              _tmpSessionId = null;
            } else {
              _tmpSessionId = _cursor.getString(_cursorIndexOfSessionId);
            }
            final String _tmpSkuType;
            if (_cursor.isNull(_cursorIndexOfSkuType)) {
              _tmpSkuType = null;
            } else {
              _tmpSkuType = _cursor.getString(_cursorIndexOfSkuType);
            }
            final String _tmpSkuId;
            if (_cursor.isNull(_cursorIndexOfSkuId)) {
              _tmpSkuId = null;
            } else {
              _tmpSkuId = _cursor.getString(_cursorIndexOfSkuId);
            }
            final String _tmpPrice;
            if (_cursor.isNull(_cursorIndexOfPrice)) {
              _tmpPrice = null;
            } else {
              _tmpPrice = _cursor.getString(_cursorIndexOfPrice);
            }
            final String _tmpSubscriberID;
            if (_cursor.isNull(_cursorIndexOfSubscriberID)) {
              _tmpSubscriberID = null;
            } else {
              _tmpSubscriberID = _cursor.getString(_cursorIndexOfSubscriberID);
            }
            final String _tmpSource;
            if (_cursor.isNull(_cursorIndexOfSource)) {
              _tmpSource = null;
            } else {
              _tmpSource = _cursor.getString(_cursorIndexOfSource);
            }
            final String _tmpGameName;
            if (_cursor.isNull(_cursorIndexOfGameName)) {
              _tmpGameName = null;
            } else {
              _tmpGameName = _cursor.getString(_cursorIndexOfGameName);
            }
            final int _tmpGameId;
            // gameId and timestamp are read without a null check because their setters take
            // primitives; id is read the same way, and the other eleven columns are text and
            // null-checked.
            _tmpGameId = _cursor.getInt(_cursorIndexOfGameId);
            final long _tmpTimestamp;
            _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
            final String _tmpTransactionId;
            if (_cursor.isNull(_cursorIndexOfTransactionId)) {
              _tmpTransactionId = null;
            } else {
              _tmpTransactionId = _cursor.getString(_cursorIndexOfTransactionId);
            }
            final String _tmpPaymentGateway;
            if (_cursor.isNull(_cursorIndexOfPaymentGateway)) {
              _tmpPaymentGateway = null;
            } else {
              _tmpPaymentGateway = _cursor.getString(_cursorIndexOfPaymentGateway);
            }
            final String _tmpPaymentMode;
            if (_cursor.isNull(_cursorIndexOfPaymentMode)) {
              _tmpPaymentMode = null;
            } else {
              _tmpPaymentMode = _cursor.getString(_cursorIndexOfPaymentMode);
            }
            final String _tmpStatus;
            if (_cursor.isNull(_cursorIndexOfStatus)) {
              _tmpStatus = null;
            } else {
              _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
            }
            // Values go in through setters, so any logic inside the PaymentAnalytics setters runs
            // for every loaded row.
            _item = new PaymentAnalytics();
            _item.setId(_tmpId);
            _item.setSessionId(_tmpSessionId);
            _item.setSkuType(_tmpSkuType);
            _item.setSkuId(_tmpSkuId);
            _item.setPrice(_tmpPrice);
            _item.setSubscriberId(_tmpSubscriberID);
            _item.setSource(_tmpSource);
            _item.setGameName(_tmpGameName);
            _item.setGameId(_tmpGameId);
            _item.setTimestamp(_tmpTimestamp);
            _item.setTransactionId(_tmpTransactionId);
            _item.setPaymentGateway(_tmpPaymentGateway);
            _item.setPaymentMode(_tmpPaymentMode);
            _item.setStatus(_tmpStatus);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Runs even when mapping throws, so the cursor closes and the pooled query goes back to
          // the pool.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteBySessionId(final String sessionId, final Continuation<? super Unit> $completion) {
    // true marks this as a write, so Room runs the callable in its transaction context.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // Takes the shared statement; the outer finally returns it even if beginning or running
        // the transaction fails.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteBySessionId.acquire();
        int _argIndex = 1;
        // For a null id the bound NULL never satisfies =, so the delete removes nothing.
        if (sessionId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, sessionId);
        }
        try {
          __db.beginTransaction();
          try {
            // The count of deleted rows is discarded; a session with no rows completes normally.
            _stmt.executeUpdateDelete();
            // Reached only after the delete succeeds; if it throws, endTransaction rolls the
            // transaction back.
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          // Releasing here, outside the transaction handling, frees the statement for the next
          // call whatever the outcome.
          __preparedStmtOfDeleteBySessionId.release(_stmt);
        }
      }
    }, $completion);
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // Empty because every mapped column is an int, a long or a String, so no type converters are
    // needed.
    return Collections.emptyList();
  }
}
