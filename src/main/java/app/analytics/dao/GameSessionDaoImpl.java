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
import app.analytics.session.GameSession;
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
 * Room data access for the game sessions, written out as Room 2.6.1 generates it for GameSessionDao.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class GameSessionDaoImpl implements GameSessionDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<GameSession> __insertionAdapterOfGameSession;
  private final EntityDeletionOrUpdateAdapter<GameSession> __updateAdapterOfGameSession;
  private final SharedSQLiteStatement __preparedStmtOfUpdatePosted;
  private final SharedSQLiteStatement __preparedStmtOfUpdateCloudSession;
  private final SharedSQLiteStatement __preparedStmtOfDeletePosted;

  public GameSessionDaoImpl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfGameSession = new EntityInsertionAdapter<GameSession>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR ABORT INTO `GameSession` (`id`,`gameId`,`gameName`,`appSessionId`,`pkAppSessionId`,`opentime`,`duration`,`score`,`gameType`,`cloudSessionId`,`cloudProvider`,`rca`,`posted`,`errorCode`,`isArena`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement stmt, @NonNull final GameSession value) {
        stmt.bindString(1, value.getId());
        if (value.getGameId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getGameId());
        }
        if (value.getGameName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getGameName());
        }
        if (value.getAppSessionId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getAppSessionId());
        }
        stmt.bindLong(5, value.getPkAppSessionId());
        if (value.getOpenTime() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.getOpenTime());
        }
        if (value.getDuration() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.getDuration());
        }
        if (value.getScore() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.getScore());
        }
        if (value.getGameType() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getGameType());
        }
        if (value.getCloudSessionId() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getCloudSessionId());
        }
        if (value.getCloudProvider() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getCloudProvider());
        }
        final int _tmp11 = value.isRca() ? 1 : 0;
        stmt.bindLong(12, _tmp11);
        final int _tmp12 = value.isPosted() ? 1 : 0;
        stmt.bindLong(13, _tmp12);
        if (value.getErrorCode() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getErrorCode());
        }
        final int _tmp14 = value.isArena() ? 1 : 0;
        stmt.bindLong(15, _tmp14);
      }
    };
    this.__updateAdapterOfGameSession = new EntityDeletionOrUpdateAdapter<GameSession>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "UPDATE OR ABORT `GameSession` SET `id` = ?,`gameId` = ?,`gameName` = ?,`appSessionId` = ?,`pkAppSessionId` = ?,`opentime` = ?,`duration` = ?,`score` = ?,`gameType` = ?,`cloudSessionId` = ?,`cloudProvider` = ?,`rca` = ?,`posted` = ?,`errorCode` = ?,`isArena` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement stmt, @NonNull final GameSession value) {
        stmt.bindString(1, value.getId());
        if (value.getGameId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getGameId());
        }
        if (value.getGameName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getGameName());
        }
        if (value.getAppSessionId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getAppSessionId());
        }
        stmt.bindLong(5, value.getPkAppSessionId());
        if (value.getOpenTime() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.getOpenTime());
        }
        if (value.getDuration() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.getDuration());
        }
        if (value.getScore() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.getScore());
        }
        if (value.getGameType() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getGameType());
        }
        if (value.getCloudSessionId() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getCloudSessionId());
        }
        if (value.getCloudProvider() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getCloudProvider());
        }
        final int _tmp11 = value.isRca() ? 1 : 0;
        stmt.bindLong(12, _tmp11);
        final int _tmp12 = value.isPosted() ? 1 : 0;
        stmt.bindLong(13, _tmp12);
        if (value.getErrorCode() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getErrorCode());
        }
        final int _tmp14 = value.isArena() ? 1 : 0;
        stmt.bindLong(15, _tmp14);
        stmt.bindString(16, value.getId());
      }
    };
    this.__preparedStmtOfUpdatePosted = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "UPDATE GameSession set posted = ? where id like ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateCloudSession = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "UPDATE GameSession set cloudSessionId = ?, cloudProvider = ? where id like ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeletePosted = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM GameSession WHERE posted = ?";
        return _query;
      }
    };
  }

  @Override
  public Object getAll(final Continuation<? super List<? extends GameSession>> $completion) {
    final String _sql = "SELECT * FROM GameSession";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<GameSession>>() {
      @Override
      @Nullable
      public List<GameSession> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfGameId = CursorUtil.getColumnIndexOrThrow(_cursor, "gameId");
          final int _cursorIndexOfGameName = CursorUtil.getColumnIndexOrThrow(_cursor, "gameName");
          final int _cursorIndexOfAppSessionId = CursorUtil.getColumnIndexOrThrow(_cursor, "appSessionId");
          final int _cursorIndexOfPkAppSessionId = CursorUtil.getColumnIndexOrThrow(_cursor, "pkAppSessionId");
          final int _cursorIndexOfOpentime = CursorUtil.getColumnIndexOrThrow(_cursor, "opentime");
          final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
          final int _cursorIndexOfScore = CursorUtil.getColumnIndexOrThrow(_cursor, "score");
          final int _cursorIndexOfGameType = CursorUtil.getColumnIndexOrThrow(_cursor, "gameType");
          final int _cursorIndexOfCloudSessionId = CursorUtil.getColumnIndexOrThrow(_cursor, "cloudSessionId");
          final int _cursorIndexOfCloudProvider = CursorUtil.getColumnIndexOrThrow(_cursor, "cloudProvider");
          final int _cursorIndexOfRca = CursorUtil.getColumnIndexOrThrow(_cursor, "rca");
          final int _cursorIndexOfPosted = CursorUtil.getColumnIndexOrThrow(_cursor, "posted");
          final int _cursorIndexOfErrorCode = CursorUtil.getColumnIndexOrThrow(_cursor, "errorCode");
          final int _cursorIndexOfIsArena = CursorUtil.getColumnIndexOrThrow(_cursor, "isArena");
          final List<GameSession> _result = new ArrayList<GameSession>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final GameSession _item;
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final String _tmpGameId;
            if (_cursor.isNull(_cursorIndexOfGameId)) {
              _tmpGameId = null;
            } else {
              _tmpGameId = _cursor.getString(_cursorIndexOfGameId);
            }
            final String _tmpGameName;
            if (_cursor.isNull(_cursorIndexOfGameName)) {
              _tmpGameName = null;
            } else {
              _tmpGameName = _cursor.getString(_cursorIndexOfGameName);
            }
            final String _tmpAppSessionId;
            if (_cursor.isNull(_cursorIndexOfAppSessionId)) {
              _tmpAppSessionId = null;
            } else {
              _tmpAppSessionId = _cursor.getString(_cursorIndexOfAppSessionId);
            }
            final int _tmpPkAppSessionId;
            _tmpPkAppSessionId = _cursor.getInt(_cursorIndexOfPkAppSessionId);
            final Long _tmpOpentime;
            if (_cursor.isNull(_cursorIndexOfOpentime)) {
              _tmpOpentime = null;
            } else {
              _tmpOpentime = _cursor.getLong(_cursorIndexOfOpentime);
            }
            final Long _tmpDuration;
            if (_cursor.isNull(_cursorIndexOfDuration)) {
              _tmpDuration = null;
            } else {
              _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
            }
            final Integer _tmpScore;
            if (_cursor.isNull(_cursorIndexOfScore)) {
              _tmpScore = null;
            } else {
              _tmpScore = _cursor.getInt(_cursorIndexOfScore);
            }
            final String _tmpGameType;
            if (_cursor.isNull(_cursorIndexOfGameType)) {
              _tmpGameType = null;
            } else {
              _tmpGameType = _cursor.getString(_cursorIndexOfGameType);
            }
            final String _tmpCloudSessionId;
            if (_cursor.isNull(_cursorIndexOfCloudSessionId)) {
              _tmpCloudSessionId = null;
            } else {
              _tmpCloudSessionId = _cursor.getString(_cursorIndexOfCloudSessionId);
            }
            final String _tmpCloudProvider;
            if (_cursor.isNull(_cursorIndexOfCloudProvider)) {
              _tmpCloudProvider = null;
            } else {
              _tmpCloudProvider = _cursor.getString(_cursorIndexOfCloudProvider);
            }
            final boolean _tmpRca;
            final int _tmp_rca;
            _tmp_rca = _cursor.getInt(_cursorIndexOfRca);
            _tmpRca = _tmp_rca != 0;
            final boolean _tmpPosted;
            final int _tmp_posted;
            _tmp_posted = _cursor.getInt(_cursorIndexOfPosted);
            _tmpPosted = _tmp_posted != 0;
            final String _tmpErrorCode;
            if (_cursor.isNull(_cursorIndexOfErrorCode)) {
              _tmpErrorCode = null;
            } else {
              _tmpErrorCode = _cursor.getString(_cursorIndexOfErrorCode);
            }
            final boolean _tmpIsArena;
            final int _tmp_isArena;
            _tmp_isArena = _cursor.getInt(_cursorIndexOfIsArena);
            _tmpIsArena = _tmp_isArena != 0;
            _item = new GameSession();
            _item.setId(_tmpId);
            _item.setGameId(_tmpGameId);
            _item.setGameName(_tmpGameName);
            _item.setAppSessionId(_tmpAppSessionId);
            _item.setPkAppSessionId(_tmpPkAppSessionId);
            _item.setOpenTime(_tmpOpentime);
            _item.setDuration(_tmpDuration);
            _item.setScore(_tmpScore);
            _item.setGameType(_tmpGameType);
            _item.setCloudSessionId(_tmpCloudSessionId);
            _item.setCloudProvider(_tmpCloudProvider);
            _item.setRca(_tmpRca);
            _item.setPosted(_tmpPosted);
            _item.setErrorCode(_tmpErrorCode);
            _item.setArena(_tmpIsArena);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Object insert(final GameSession gameSession, final Continuation<? super Long> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      @NonNull
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          final Long _result = __insertionAdapterOfGameSession.insertAndReturnId(gameSession);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object update(final GameSession gameSession, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __updateAdapterOfGameSession.handle(gameSession);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object getListByGameAndId(final String id, final String gameId, final Continuation<? super List<? extends GameSession>> $completion) {
    final String _sql = "SELECT * FROM GameSession WHERE gameId LIKE ? AND id LIKE ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    _argIndex = 2;
    if (gameId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, gameId);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<GameSession>>() {
      @Override
      @Nullable
      public List<GameSession> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfGameId = CursorUtil.getColumnIndexOrThrow(_cursor, "gameId");
          final int _cursorIndexOfGameName = CursorUtil.getColumnIndexOrThrow(_cursor, "gameName");
          final int _cursorIndexOfAppSessionId = CursorUtil.getColumnIndexOrThrow(_cursor, "appSessionId");
          final int _cursorIndexOfPkAppSessionId = CursorUtil.getColumnIndexOrThrow(_cursor, "pkAppSessionId");
          final int _cursorIndexOfOpentime = CursorUtil.getColumnIndexOrThrow(_cursor, "opentime");
          final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
          final int _cursorIndexOfScore = CursorUtil.getColumnIndexOrThrow(_cursor, "score");
          final int _cursorIndexOfGameType = CursorUtil.getColumnIndexOrThrow(_cursor, "gameType");
          final int _cursorIndexOfCloudSessionId = CursorUtil.getColumnIndexOrThrow(_cursor, "cloudSessionId");
          final int _cursorIndexOfCloudProvider = CursorUtil.getColumnIndexOrThrow(_cursor, "cloudProvider");
          final int _cursorIndexOfRca = CursorUtil.getColumnIndexOrThrow(_cursor, "rca");
          final int _cursorIndexOfPosted = CursorUtil.getColumnIndexOrThrow(_cursor, "posted");
          final int _cursorIndexOfErrorCode = CursorUtil.getColumnIndexOrThrow(_cursor, "errorCode");
          final int _cursorIndexOfIsArena = CursorUtil.getColumnIndexOrThrow(_cursor, "isArena");
          final List<GameSession> _result = new ArrayList<GameSession>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final GameSession _item;
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final String _tmpGameId;
            if (_cursor.isNull(_cursorIndexOfGameId)) {
              _tmpGameId = null;
            } else {
              _tmpGameId = _cursor.getString(_cursorIndexOfGameId);
            }
            final String _tmpGameName;
            if (_cursor.isNull(_cursorIndexOfGameName)) {
              _tmpGameName = null;
            } else {
              _tmpGameName = _cursor.getString(_cursorIndexOfGameName);
            }
            final String _tmpAppSessionId;
            if (_cursor.isNull(_cursorIndexOfAppSessionId)) {
              _tmpAppSessionId = null;
            } else {
              _tmpAppSessionId = _cursor.getString(_cursorIndexOfAppSessionId);
            }
            final int _tmpPkAppSessionId;
            _tmpPkAppSessionId = _cursor.getInt(_cursorIndexOfPkAppSessionId);
            final Long _tmpOpentime;
            if (_cursor.isNull(_cursorIndexOfOpentime)) {
              _tmpOpentime = null;
            } else {
              _tmpOpentime = _cursor.getLong(_cursorIndexOfOpentime);
            }
            final Long _tmpDuration;
            if (_cursor.isNull(_cursorIndexOfDuration)) {
              _tmpDuration = null;
            } else {
              _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
            }
            final Integer _tmpScore;
            if (_cursor.isNull(_cursorIndexOfScore)) {
              _tmpScore = null;
            } else {
              _tmpScore = _cursor.getInt(_cursorIndexOfScore);
            }
            final String _tmpGameType;
            if (_cursor.isNull(_cursorIndexOfGameType)) {
              _tmpGameType = null;
            } else {
              _tmpGameType = _cursor.getString(_cursorIndexOfGameType);
            }
            final String _tmpCloudSessionId;
            if (_cursor.isNull(_cursorIndexOfCloudSessionId)) {
              _tmpCloudSessionId = null;
            } else {
              _tmpCloudSessionId = _cursor.getString(_cursorIndexOfCloudSessionId);
            }
            final String _tmpCloudProvider;
            if (_cursor.isNull(_cursorIndexOfCloudProvider)) {
              _tmpCloudProvider = null;
            } else {
              _tmpCloudProvider = _cursor.getString(_cursorIndexOfCloudProvider);
            }
            final boolean _tmpRca;
            final int _tmp_rca;
            _tmp_rca = _cursor.getInt(_cursorIndexOfRca);
            _tmpRca = _tmp_rca != 0;
            final boolean _tmpPosted;
            final int _tmp_posted;
            _tmp_posted = _cursor.getInt(_cursorIndexOfPosted);
            _tmpPosted = _tmp_posted != 0;
            final String _tmpErrorCode;
            if (_cursor.isNull(_cursorIndexOfErrorCode)) {
              _tmpErrorCode = null;
            } else {
              _tmpErrorCode = _cursor.getString(_cursorIndexOfErrorCode);
            }
            final boolean _tmpIsArena;
            final int _tmp_isArena;
            _tmp_isArena = _cursor.getInt(_cursorIndexOfIsArena);
            _tmpIsArena = _tmp_isArena != 0;
            _item = new GameSession();
            _item.setId(_tmpId);
            _item.setGameId(_tmpGameId);
            _item.setGameName(_tmpGameName);
            _item.setAppSessionId(_tmpAppSessionId);
            _item.setPkAppSessionId(_tmpPkAppSessionId);
            _item.setOpenTime(_tmpOpentime);
            _item.setDuration(_tmpDuration);
            _item.setScore(_tmpScore);
            _item.setGameType(_tmpGameType);
            _item.setCloudSessionId(_tmpCloudSessionId);
            _item.setCloudProvider(_tmpCloudProvider);
            _item.setRca(_tmpRca);
            _item.setPosted(_tmpPosted);
            _item.setErrorCode(_tmpErrorCode);
            _item.setArena(_tmpIsArena);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Object getByGameAndId(final String id, final String gameId, final Continuation<? super GameSession> $completion) {
    final String _sql = "SELECT * FROM GameSession WHERE gameId LIKE ? AND id LIKE ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    _argIndex = 2;
    if (gameId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, gameId);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<GameSession>() {
      @Override
      @Nullable
      public GameSession call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfGameId = CursorUtil.getColumnIndexOrThrow(_cursor, "gameId");
          final int _cursorIndexOfGameName = CursorUtil.getColumnIndexOrThrow(_cursor, "gameName");
          final int _cursorIndexOfAppSessionId = CursorUtil.getColumnIndexOrThrow(_cursor, "appSessionId");
          final int _cursorIndexOfPkAppSessionId = CursorUtil.getColumnIndexOrThrow(_cursor, "pkAppSessionId");
          final int _cursorIndexOfOpentime = CursorUtil.getColumnIndexOrThrow(_cursor, "opentime");
          final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
          final int _cursorIndexOfScore = CursorUtil.getColumnIndexOrThrow(_cursor, "score");
          final int _cursorIndexOfGameType = CursorUtil.getColumnIndexOrThrow(_cursor, "gameType");
          final int _cursorIndexOfCloudSessionId = CursorUtil.getColumnIndexOrThrow(_cursor, "cloudSessionId");
          final int _cursorIndexOfCloudProvider = CursorUtil.getColumnIndexOrThrow(_cursor, "cloudProvider");
          final int _cursorIndexOfRca = CursorUtil.getColumnIndexOrThrow(_cursor, "rca");
          final int _cursorIndexOfPosted = CursorUtil.getColumnIndexOrThrow(_cursor, "posted");
          final int _cursorIndexOfErrorCode = CursorUtil.getColumnIndexOrThrow(_cursor, "errorCode");
          final int _cursorIndexOfIsArena = CursorUtil.getColumnIndexOrThrow(_cursor, "isArena");
          final GameSession _result;
          if (_cursor.moveToFirst()) {
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final String _tmpGameId;
            if (_cursor.isNull(_cursorIndexOfGameId)) {
              _tmpGameId = null;
            } else {
              _tmpGameId = _cursor.getString(_cursorIndexOfGameId);
            }
            final String _tmpGameName;
            if (_cursor.isNull(_cursorIndexOfGameName)) {
              _tmpGameName = null;
            } else {
              _tmpGameName = _cursor.getString(_cursorIndexOfGameName);
            }
            final String _tmpAppSessionId;
            if (_cursor.isNull(_cursorIndexOfAppSessionId)) {
              _tmpAppSessionId = null;
            } else {
              _tmpAppSessionId = _cursor.getString(_cursorIndexOfAppSessionId);
            }
            final int _tmpPkAppSessionId;
            _tmpPkAppSessionId = _cursor.getInt(_cursorIndexOfPkAppSessionId);
            final Long _tmpOpentime;
            if (_cursor.isNull(_cursorIndexOfOpentime)) {
              _tmpOpentime = null;
            } else {
              _tmpOpentime = _cursor.getLong(_cursorIndexOfOpentime);
            }
            final Long _tmpDuration;
            if (_cursor.isNull(_cursorIndexOfDuration)) {
              _tmpDuration = null;
            } else {
              _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
            }
            final Integer _tmpScore;
            if (_cursor.isNull(_cursorIndexOfScore)) {
              _tmpScore = null;
            } else {
              _tmpScore = _cursor.getInt(_cursorIndexOfScore);
            }
            final String _tmpGameType;
            if (_cursor.isNull(_cursorIndexOfGameType)) {
              _tmpGameType = null;
            } else {
              _tmpGameType = _cursor.getString(_cursorIndexOfGameType);
            }
            final String _tmpCloudSessionId;
            if (_cursor.isNull(_cursorIndexOfCloudSessionId)) {
              _tmpCloudSessionId = null;
            } else {
              _tmpCloudSessionId = _cursor.getString(_cursorIndexOfCloudSessionId);
            }
            final String _tmpCloudProvider;
            if (_cursor.isNull(_cursorIndexOfCloudProvider)) {
              _tmpCloudProvider = null;
            } else {
              _tmpCloudProvider = _cursor.getString(_cursorIndexOfCloudProvider);
            }
            final boolean _tmpRca;
            final int _tmp_rca;
            _tmp_rca = _cursor.getInt(_cursorIndexOfRca);
            _tmpRca = _tmp_rca != 0;
            final boolean _tmpPosted;
            final int _tmp_posted;
            _tmp_posted = _cursor.getInt(_cursorIndexOfPosted);
            _tmpPosted = _tmp_posted != 0;
            final String _tmpErrorCode;
            if (_cursor.isNull(_cursorIndexOfErrorCode)) {
              _tmpErrorCode = null;
            } else {
              _tmpErrorCode = _cursor.getString(_cursorIndexOfErrorCode);
            }
            final boolean _tmpIsArena;
            final int _tmp_isArena;
            _tmp_isArena = _cursor.getInt(_cursorIndexOfIsArena);
            _tmpIsArena = _tmp_isArena != 0;
            _result = new GameSession();
            _result.setId(_tmpId);
            _result.setGameId(_tmpGameId);
            _result.setGameName(_tmpGameName);
            _result.setAppSessionId(_tmpAppSessionId);
            _result.setPkAppSessionId(_tmpPkAppSessionId);
            _result.setOpenTime(_tmpOpentime);
            _result.setDuration(_tmpDuration);
            _result.setScore(_tmpScore);
            _result.setGameType(_tmpGameType);
            _result.setCloudSessionId(_tmpCloudSessionId);
            _result.setCloudProvider(_tmpCloudProvider);
            _result.setRca(_tmpRca);
            _result.setPosted(_tmpPosted);
            _result.setErrorCode(_tmpErrorCode);
            _result.setArena(_tmpIsArena);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Object getByGameTypeAndPosted(final String gameType, final boolean isPosted, final Continuation<? super List<? extends GameSession>> $completion) {
    final String _sql = "SELECT * FROM GameSession WHERE gameType LIKE ? AND posted LIKE ? ORDER BY opentime DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (gameType == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, gameType);
    }
    _argIndex = 2;
    final int _tmp_isPosted = isPosted ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp_isPosted);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<GameSession>>() {
      @Override
      @Nullable
      public List<GameSession> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfGameId = CursorUtil.getColumnIndexOrThrow(_cursor, "gameId");
          final int _cursorIndexOfGameName = CursorUtil.getColumnIndexOrThrow(_cursor, "gameName");
          final int _cursorIndexOfAppSessionId = CursorUtil.getColumnIndexOrThrow(_cursor, "appSessionId");
          final int _cursorIndexOfPkAppSessionId = CursorUtil.getColumnIndexOrThrow(_cursor, "pkAppSessionId");
          final int _cursorIndexOfOpentime = CursorUtil.getColumnIndexOrThrow(_cursor, "opentime");
          final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
          final int _cursorIndexOfScore = CursorUtil.getColumnIndexOrThrow(_cursor, "score");
          final int _cursorIndexOfGameType = CursorUtil.getColumnIndexOrThrow(_cursor, "gameType");
          final int _cursorIndexOfCloudSessionId = CursorUtil.getColumnIndexOrThrow(_cursor, "cloudSessionId");
          final int _cursorIndexOfCloudProvider = CursorUtil.getColumnIndexOrThrow(_cursor, "cloudProvider");
          final int _cursorIndexOfRca = CursorUtil.getColumnIndexOrThrow(_cursor, "rca");
          final int _cursorIndexOfPosted = CursorUtil.getColumnIndexOrThrow(_cursor, "posted");
          final int _cursorIndexOfErrorCode = CursorUtil.getColumnIndexOrThrow(_cursor, "errorCode");
          final int _cursorIndexOfIsArena = CursorUtil.getColumnIndexOrThrow(_cursor, "isArena");
          final List<GameSession> _result = new ArrayList<GameSession>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final GameSession _item;
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final String _tmpGameId;
            if (_cursor.isNull(_cursorIndexOfGameId)) {
              _tmpGameId = null;
            } else {
              _tmpGameId = _cursor.getString(_cursorIndexOfGameId);
            }
            final String _tmpGameName;
            if (_cursor.isNull(_cursorIndexOfGameName)) {
              _tmpGameName = null;
            } else {
              _tmpGameName = _cursor.getString(_cursorIndexOfGameName);
            }
            final String _tmpAppSessionId;
            if (_cursor.isNull(_cursorIndexOfAppSessionId)) {
              _tmpAppSessionId = null;
            } else {
              _tmpAppSessionId = _cursor.getString(_cursorIndexOfAppSessionId);
            }
            final int _tmpPkAppSessionId;
            _tmpPkAppSessionId = _cursor.getInt(_cursorIndexOfPkAppSessionId);
            final Long _tmpOpentime;
            if (_cursor.isNull(_cursorIndexOfOpentime)) {
              _tmpOpentime = null;
            } else {
              _tmpOpentime = _cursor.getLong(_cursorIndexOfOpentime);
            }
            final Long _tmpDuration;
            if (_cursor.isNull(_cursorIndexOfDuration)) {
              _tmpDuration = null;
            } else {
              _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
            }
            final Integer _tmpScore;
            if (_cursor.isNull(_cursorIndexOfScore)) {
              _tmpScore = null;
            } else {
              _tmpScore = _cursor.getInt(_cursorIndexOfScore);
            }
            final String _tmpGameType;
            if (_cursor.isNull(_cursorIndexOfGameType)) {
              _tmpGameType = null;
            } else {
              _tmpGameType = _cursor.getString(_cursorIndexOfGameType);
            }
            final String _tmpCloudSessionId;
            if (_cursor.isNull(_cursorIndexOfCloudSessionId)) {
              _tmpCloudSessionId = null;
            } else {
              _tmpCloudSessionId = _cursor.getString(_cursorIndexOfCloudSessionId);
            }
            final String _tmpCloudProvider;
            if (_cursor.isNull(_cursorIndexOfCloudProvider)) {
              _tmpCloudProvider = null;
            } else {
              _tmpCloudProvider = _cursor.getString(_cursorIndexOfCloudProvider);
            }
            final boolean _tmpRca;
            final int _tmp_rca;
            _tmp_rca = _cursor.getInt(_cursorIndexOfRca);
            _tmpRca = _tmp_rca != 0;
            final boolean _tmpPosted;
            final int _tmp_posted;
            _tmp_posted = _cursor.getInt(_cursorIndexOfPosted);
            _tmpPosted = _tmp_posted != 0;
            final String _tmpErrorCode;
            if (_cursor.isNull(_cursorIndexOfErrorCode)) {
              _tmpErrorCode = null;
            } else {
              _tmpErrorCode = _cursor.getString(_cursorIndexOfErrorCode);
            }
            final boolean _tmpIsArena;
            final int _tmp_isArena;
            _tmp_isArena = _cursor.getInt(_cursorIndexOfIsArena);
            _tmpIsArena = _tmp_isArena != 0;
            _item = new GameSession();
            _item.setId(_tmpId);
            _item.setGameId(_tmpGameId);
            _item.setGameName(_tmpGameName);
            _item.setAppSessionId(_tmpAppSessionId);
            _item.setPkAppSessionId(_tmpPkAppSessionId);
            _item.setOpenTime(_tmpOpentime);
            _item.setDuration(_tmpDuration);
            _item.setScore(_tmpScore);
            _item.setGameType(_tmpGameType);
            _item.setCloudSessionId(_tmpCloudSessionId);
            _item.setCloudProvider(_tmpCloudProvider);
            _item.setRca(_tmpRca);
            _item.setPosted(_tmpPosted);
            _item.setErrorCode(_tmpErrorCode);
            _item.setArena(_tmpIsArena);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Object updatePosted(final boolean isPosted, final String id, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdatePosted.acquire();
        int _argIndex = 1;
        final int _tmp_isPosted = isPosted ? 1 : 0;
        _stmt.bindLong(_argIndex, _tmp_isPosted);
        _argIndex = 2;
        if (id == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, id);
        }
        try {
          __db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfUpdatePosted.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object updateCloudSession(final String id, final String cloudSessionId, final String cloudProvider, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateCloudSession.acquire();
        int _argIndex = 1;
        if (cloudSessionId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, cloudSessionId);
        }
        _argIndex = 2;
        if (cloudProvider == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, cloudProvider);
        }
        _argIndex = 3;
        if (id == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, id);
        }
        try {
          __db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfUpdateCloudSession.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object getById(final String id, final Continuation<? super GameSession> $completion) {
    final String _sql = "SELECT * FROM GameSession WHERE id like ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<GameSession>() {
      @Override
      @Nullable
      public GameSession call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfGameId = CursorUtil.getColumnIndexOrThrow(_cursor, "gameId");
          final int _cursorIndexOfGameName = CursorUtil.getColumnIndexOrThrow(_cursor, "gameName");
          final int _cursorIndexOfAppSessionId = CursorUtil.getColumnIndexOrThrow(_cursor, "appSessionId");
          final int _cursorIndexOfPkAppSessionId = CursorUtil.getColumnIndexOrThrow(_cursor, "pkAppSessionId");
          final int _cursorIndexOfOpentime = CursorUtil.getColumnIndexOrThrow(_cursor, "opentime");
          final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
          final int _cursorIndexOfScore = CursorUtil.getColumnIndexOrThrow(_cursor, "score");
          final int _cursorIndexOfGameType = CursorUtil.getColumnIndexOrThrow(_cursor, "gameType");
          final int _cursorIndexOfCloudSessionId = CursorUtil.getColumnIndexOrThrow(_cursor, "cloudSessionId");
          final int _cursorIndexOfCloudProvider = CursorUtil.getColumnIndexOrThrow(_cursor, "cloudProvider");
          final int _cursorIndexOfRca = CursorUtil.getColumnIndexOrThrow(_cursor, "rca");
          final int _cursorIndexOfPosted = CursorUtil.getColumnIndexOrThrow(_cursor, "posted");
          final int _cursorIndexOfErrorCode = CursorUtil.getColumnIndexOrThrow(_cursor, "errorCode");
          final int _cursorIndexOfIsArena = CursorUtil.getColumnIndexOrThrow(_cursor, "isArena");
          final GameSession _result;
          if (_cursor.moveToFirst()) {
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final String _tmpGameId;
            if (_cursor.isNull(_cursorIndexOfGameId)) {
              _tmpGameId = null;
            } else {
              _tmpGameId = _cursor.getString(_cursorIndexOfGameId);
            }
            final String _tmpGameName;
            if (_cursor.isNull(_cursorIndexOfGameName)) {
              _tmpGameName = null;
            } else {
              _tmpGameName = _cursor.getString(_cursorIndexOfGameName);
            }
            final String _tmpAppSessionId;
            if (_cursor.isNull(_cursorIndexOfAppSessionId)) {
              _tmpAppSessionId = null;
            } else {
              _tmpAppSessionId = _cursor.getString(_cursorIndexOfAppSessionId);
            }
            final int _tmpPkAppSessionId;
            _tmpPkAppSessionId = _cursor.getInt(_cursorIndexOfPkAppSessionId);
            final Long _tmpOpentime;
            if (_cursor.isNull(_cursorIndexOfOpentime)) {
              _tmpOpentime = null;
            } else {
              _tmpOpentime = _cursor.getLong(_cursorIndexOfOpentime);
            }
            final Long _tmpDuration;
            if (_cursor.isNull(_cursorIndexOfDuration)) {
              _tmpDuration = null;
            } else {
              _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
            }
            final Integer _tmpScore;
            if (_cursor.isNull(_cursorIndexOfScore)) {
              _tmpScore = null;
            } else {
              _tmpScore = _cursor.getInt(_cursorIndexOfScore);
            }
            final String _tmpGameType;
            if (_cursor.isNull(_cursorIndexOfGameType)) {
              _tmpGameType = null;
            } else {
              _tmpGameType = _cursor.getString(_cursorIndexOfGameType);
            }
            final String _tmpCloudSessionId;
            if (_cursor.isNull(_cursorIndexOfCloudSessionId)) {
              _tmpCloudSessionId = null;
            } else {
              _tmpCloudSessionId = _cursor.getString(_cursorIndexOfCloudSessionId);
            }
            final String _tmpCloudProvider;
            if (_cursor.isNull(_cursorIndexOfCloudProvider)) {
              _tmpCloudProvider = null;
            } else {
              _tmpCloudProvider = _cursor.getString(_cursorIndexOfCloudProvider);
            }
            final boolean _tmpRca;
            final int _tmp_rca;
            _tmp_rca = _cursor.getInt(_cursorIndexOfRca);
            _tmpRca = _tmp_rca != 0;
            final boolean _tmpPosted;
            final int _tmp_posted;
            _tmp_posted = _cursor.getInt(_cursorIndexOfPosted);
            _tmpPosted = _tmp_posted != 0;
            final String _tmpErrorCode;
            if (_cursor.isNull(_cursorIndexOfErrorCode)) {
              _tmpErrorCode = null;
            } else {
              _tmpErrorCode = _cursor.getString(_cursorIndexOfErrorCode);
            }
            final boolean _tmpIsArena;
            final int _tmp_isArena;
            _tmp_isArena = _cursor.getInt(_cursorIndexOfIsArena);
            _tmpIsArena = _tmp_isArena != 0;
            _result = new GameSession();
            _result.setId(_tmpId);
            _result.setGameId(_tmpGameId);
            _result.setGameName(_tmpGameName);
            _result.setAppSessionId(_tmpAppSessionId);
            _result.setPkAppSessionId(_tmpPkAppSessionId);
            _result.setOpenTime(_tmpOpentime);
            _result.setDuration(_tmpDuration);
            _result.setScore(_tmpScore);
            _result.setGameType(_tmpGameType);
            _result.setCloudSessionId(_tmpCloudSessionId);
            _result.setCloudProvider(_tmpCloudProvider);
            _result.setRca(_tmpRca);
            _result.setPosted(_tmpPosted);
            _result.setErrorCode(_tmpErrorCode);
            _result.setArena(_tmpIsArena);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Object deletePosted(final boolean isPosted, final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeletePosted.acquire();
        int _argIndex = 1;
        final int _tmp_isPosted = isPosted ? 1 : 0;
        _stmt.bindLong(_argIndex, _tmp_isPosted);
        try {
          __db.beginTransaction();
          try {
            final Integer _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfDeletePosted.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object getUnpostedBySessionAndGame(final String sid, final String gid, final Continuation<? super GameSession> $completion) {
    final String _sql = "SELECT * FROM GameSession WHERE appSessionId like ?  and gameId like ? and posted == 0 LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (sid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, sid);
    }
    _argIndex = 2;
    if (gid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, gid);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<GameSession>() {
      @Override
      @Nullable
      public GameSession call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfGameId = CursorUtil.getColumnIndexOrThrow(_cursor, "gameId");
          final int _cursorIndexOfGameName = CursorUtil.getColumnIndexOrThrow(_cursor, "gameName");
          final int _cursorIndexOfAppSessionId = CursorUtil.getColumnIndexOrThrow(_cursor, "appSessionId");
          final int _cursorIndexOfPkAppSessionId = CursorUtil.getColumnIndexOrThrow(_cursor, "pkAppSessionId");
          final int _cursorIndexOfOpentime = CursorUtil.getColumnIndexOrThrow(_cursor, "opentime");
          final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
          final int _cursorIndexOfScore = CursorUtil.getColumnIndexOrThrow(_cursor, "score");
          final int _cursorIndexOfGameType = CursorUtil.getColumnIndexOrThrow(_cursor, "gameType");
          final int _cursorIndexOfCloudSessionId = CursorUtil.getColumnIndexOrThrow(_cursor, "cloudSessionId");
          final int _cursorIndexOfCloudProvider = CursorUtil.getColumnIndexOrThrow(_cursor, "cloudProvider");
          final int _cursorIndexOfRca = CursorUtil.getColumnIndexOrThrow(_cursor, "rca");
          final int _cursorIndexOfPosted = CursorUtil.getColumnIndexOrThrow(_cursor, "posted");
          final int _cursorIndexOfErrorCode = CursorUtil.getColumnIndexOrThrow(_cursor, "errorCode");
          final int _cursorIndexOfIsArena = CursorUtil.getColumnIndexOrThrow(_cursor, "isArena");
          final GameSession _result;
          if (_cursor.moveToFirst()) {
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final String _tmpGameId;
            if (_cursor.isNull(_cursorIndexOfGameId)) {
              _tmpGameId = null;
            } else {
              _tmpGameId = _cursor.getString(_cursorIndexOfGameId);
            }
            final String _tmpGameName;
            if (_cursor.isNull(_cursorIndexOfGameName)) {
              _tmpGameName = null;
            } else {
              _tmpGameName = _cursor.getString(_cursorIndexOfGameName);
            }
            final String _tmpAppSessionId;
            if (_cursor.isNull(_cursorIndexOfAppSessionId)) {
              _tmpAppSessionId = null;
            } else {
              _tmpAppSessionId = _cursor.getString(_cursorIndexOfAppSessionId);
            }
            final int _tmpPkAppSessionId;
            _tmpPkAppSessionId = _cursor.getInt(_cursorIndexOfPkAppSessionId);
            final Long _tmpOpentime;
            if (_cursor.isNull(_cursorIndexOfOpentime)) {
              _tmpOpentime = null;
            } else {
              _tmpOpentime = _cursor.getLong(_cursorIndexOfOpentime);
            }
            final Long _tmpDuration;
            if (_cursor.isNull(_cursorIndexOfDuration)) {
              _tmpDuration = null;
            } else {
              _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
            }
            final Integer _tmpScore;
            if (_cursor.isNull(_cursorIndexOfScore)) {
              _tmpScore = null;
            } else {
              _tmpScore = _cursor.getInt(_cursorIndexOfScore);
            }
            final String _tmpGameType;
            if (_cursor.isNull(_cursorIndexOfGameType)) {
              _tmpGameType = null;
            } else {
              _tmpGameType = _cursor.getString(_cursorIndexOfGameType);
            }
            final String _tmpCloudSessionId;
            if (_cursor.isNull(_cursorIndexOfCloudSessionId)) {
              _tmpCloudSessionId = null;
            } else {
              _tmpCloudSessionId = _cursor.getString(_cursorIndexOfCloudSessionId);
            }
            final String _tmpCloudProvider;
            if (_cursor.isNull(_cursorIndexOfCloudProvider)) {
              _tmpCloudProvider = null;
            } else {
              _tmpCloudProvider = _cursor.getString(_cursorIndexOfCloudProvider);
            }
            final boolean _tmpRca;
            final int _tmp_rca;
            _tmp_rca = _cursor.getInt(_cursorIndexOfRca);
            _tmpRca = _tmp_rca != 0;
            final boolean _tmpPosted;
            final int _tmp_posted;
            _tmp_posted = _cursor.getInt(_cursorIndexOfPosted);
            _tmpPosted = _tmp_posted != 0;
            final String _tmpErrorCode;
            if (_cursor.isNull(_cursorIndexOfErrorCode)) {
              _tmpErrorCode = null;
            } else {
              _tmpErrorCode = _cursor.getString(_cursorIndexOfErrorCode);
            }
            final boolean _tmpIsArena;
            final int _tmp_isArena;
            _tmp_isArena = _cursor.getInt(_cursorIndexOfIsArena);
            _tmpIsArena = _tmp_isArena != 0;
            _result = new GameSession();
            _result.setId(_tmpId);
            _result.setGameId(_tmpGameId);
            _result.setGameName(_tmpGameName);
            _result.setAppSessionId(_tmpAppSessionId);
            _result.setPkAppSessionId(_tmpPkAppSessionId);
            _result.setOpenTime(_tmpOpentime);
            _result.setDuration(_tmpDuration);
            _result.setScore(_tmpScore);
            _result.setGameType(_tmpGameType);
            _result.setCloudSessionId(_tmpCloudSessionId);
            _result.setCloudProvider(_tmpCloudProvider);
            _result.setRca(_tmpRca);
            _result.setPosted(_tmpPosted);
            _result.setErrorCode(_tmpErrorCode);
            _result.setArena(_tmpIsArena);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
