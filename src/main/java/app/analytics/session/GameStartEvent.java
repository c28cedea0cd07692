/*
 * Room entity for one game start, with the same columns as GameLaunch and GameLoadEvent: a
 * caller-supplied non-null String key, game id, nullable start time, status and an Integer session
 * reference, all public fields without setters.
 */
package app.analytics.session;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity
public class GameStartEvent {
    @PrimaryKey
    @NonNull
    public String id;

    @ColumnInfo(name = "gameId")
    public String gameId;

    @ColumnInfo(name = "startTimestamp")
    public Long startTimestamp;

    @ColumnInfo(name = "status")
    public String status;

    @ColumnInfo(name = "sessionId")
    public Integer sessionId;

    public String getGameId() {
        return gameId;
    }

    public Long getStartTimestamp() {
        return startTimestamp;
    }

    public String getStatus() {
        return status;
    }
}
