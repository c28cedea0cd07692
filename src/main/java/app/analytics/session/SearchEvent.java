/*
 * Room entity for one search hit, storing the game id and name, a nullable search timestamp and an
 * Integer session reference. Setters cover every stored column except the id; getters omit the
 * session.
 */
package app.analytics.session;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.io.Serializable;

@Entity
public class SearchEvent implements Serializable {
    /**
     * Room assigns this key on insert while it is 0.
     */
    @PrimaryKey(autoGenerate = true)
    public int id;

    @ColumnInfo(name = "gameId")
    public String gameId;

    @ColumnInfo(name = "gameName")
    public String gameName;

    @ColumnInfo(name = "searchTimestamp")
    public Long searchTimestamp;

    /**
     * Boxed Integer, so a search saved without setSessionId stores null here.
     */
    @ColumnInfo(name = "sessionId")
    public Integer sessionId;

    public String getGameId() {
        return gameId;
    }

    public String getGameName() {
        return gameName;
    }

    public Long getSearchTimestamp() {
        return searchTimestamp;
    }

    public void setSessionId(Integer sessionId) {
        this.sessionId = sessionId;
    }

    public void setGameId(String gameId) {
        this.gameId = gameId;
    }

    public void setGameName(String gameName) {
        this.gameName = gameName;
    }

    public void setSearchTimestamp(Long searchTimestamp) {
        this.searchTimestamp = searchTimestamp;
    }
}
