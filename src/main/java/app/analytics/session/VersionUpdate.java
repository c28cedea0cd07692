/*
 * Room entity for one game version change, keyed by a caller-supplied String id, recording the old
 * and new versions, an update status, game type, a nullable timestamp and an Integer session
 * reference. Setters cover every column but gameType; getters cover the game, versions, status and
 * time.
 */
package app.analytics.session;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity
public class VersionUpdate {
    /**
     * Not generated: setId must be given a non-null value before insert, since this key column
     * cannot hold null.
     */
    @PrimaryKey
    @NonNull
    public String id;

    @ColumnInfo(name = "gameId")
    public String gameId;

    @ColumnInfo(name = "oldversion")
    public String oldVersion;

    @ColumnInfo(name = "newversion")
    public String newVersion;

    @ColumnInfo(name = "updateStatus")
    public String updateStatus;

    /**
     * gameType has no accessor, so it is set and read through the public field.
     */
    @ColumnInfo(name = "gameType")
    public String gameType;

    @ColumnInfo(name = "timeStamp")
    public Long timeStamp;

    /**
     * Boxed Integer, so an update saved without setSessionId stores null here; no getter reads it
     * back.
     */
    @ColumnInfo(name = "sessionId")
    public Integer sessionId;

    public String getGameId() {
        return gameId;
    }

    public String getNewVersion() {
        return newVersion;
    }

    public String getOldVersion() {
        return oldVersion;
    }

    public Long getTimeStamp() {
        return timeStamp;
    }

    public String getUpdateStatus() {
        return updateStatus;
    }

    public void setSessionId(Integer sessionId) {
        this.sessionId = sessionId;
    }

    public void setGameId(String gameId) {
        this.gameId = gameId;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setNewVersion(String newVersion) {
        this.newVersion = newVersion;
    }

    public void setOldVersion(String oldVersion) {
        this.oldVersion = oldVersion;
    }

    public void setTimeStamp(Long timeStamp) {
        this.timeStamp = timeStamp;
    }

    public void setUpdateStatus(String updateStatus) {
        this.updateStatus = updateStatus;
    }
}
