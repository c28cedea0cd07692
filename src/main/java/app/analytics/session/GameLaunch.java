/*
 * Room entity for one game launch, keyed by a caller-supplied String id that must be non-null
 * because it is not generated. It holds game id, nullable start time, status and an Integer
 * session reference, set through public fields.
 */
package app.analytics.session;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity
public class GameLaunch {
    @NonNull
    @PrimaryKey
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
