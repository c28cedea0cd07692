/*
 * Room entity for one play session of a game, keyed by a caller-supplied non-null String id and
 * tied to an app session both by a String id and an int key. It records open time, duration,
 * score, game type, error details, a posted flag and cloud-session fields. Defaults make a fresh
 * object report not posted, zero duration and score, and type html5. The fields are private, so
 * Room reads and writes them through the getter and setter pairs, and it implements Serializable
 * for Java serialization.
 */
package app.analytics.session;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.io.Serializable;

@Entity
public class GameSession implements Serializable {

    /**
     * Every column starts at its field default until a setter changes it.
     */
    public GameSession() {
    }

    /**
     * Starts false, so a new session reads as not posted until setPosted(true) is called.
     */
    @ColumnInfo(name = "posted")
    private boolean posted = false;
    @ColumnInfo(name = "rca")
    private boolean rca;
    @ColumnInfo(name = "errorCode")
    private String errorCode;
    /**
     * Not generated: setId must be given a non-null value before insert, since this key column
     * cannot hold null.
     */
    @PrimaryKey
    @NonNull
    private String id;

    @ColumnInfo(name = "gameId")
    private String gameId;

    @ColumnInfo(name = "gameName")
    private String gameName;

    /**
     * The String appSessionId and the int pkAppSessionId are set by separate setters; nothing here
     * keeps them consistent with each other.
     */
    @ColumnInfo(name = "appSessionId")
    private String appSessionId;

    @ColumnInfo(name = "pkAppSessionId")
    private int pkAppSessionId;

    @ColumnInfo(name = "opentime")
    private Long openTime;

    /**
     * Duration and score default to 0, so an unset value stores 0; passing null to their setters
     * still stores null.
     */
    @ColumnInfo(name = "duration")
    private Long duration = 0L;

    @ColumnInfo(name = "score")
    private Integer score = 0;

    /**
     * A session saved without setGameType is stored as html5.
     */
    @ColumnInfo(name = "gameType")
    private String gameType = "html5";

    // **CLOUD GAMING FIELDS**
    @ColumnInfo(name = "cloudSessionId")
    private String cloudSessionId;

    @ColumnInfo(name = "cloudProvider")
    private String cloudProvider;

    /**
     * Primitive boolean like posted and rca, so it stores false when never set.
     */
    @ColumnInfo(name = "isArena")
    private boolean isArena;


    public void setPkAppSessionId(int pkAppSessionId) {
        this.pkAppSessionId = pkAppSessionId;
    }

    public void setPosted(boolean posted) {
        this.posted = posted;
    }

    public void setRca(boolean rca) {
        this.rca = rca;
    }

    public void setScore(Integer score) {
        this.score = score;
    }

    public String getAppSessionId() {
        return appSessionId;
    }

    public String getCloudProvider() {
        return cloudProvider;
    }

    public String getCloudSessionId() {
        return cloudSessionId;
    }

    public Long getDuration() {
        return duration;
    }

    /**
     * The error code is a String here, whereas ApiCallLog keeps an int.
     */
    public String getErrorCode() {
        return errorCode;
    }

    public String getGameId() {
        return gameId;
    }

    public String getGameName() {
        return gameName;
    }

    public String getGameType() {
        return gameType;
    }

    @NonNull
    public String getId() {
        return id;
    }

    public Long getOpenTime() {
        return openTime;
    }

    public int getPkAppSessionId() {
        return pkAppSessionId;
    }

    public boolean isPosted() {
        return posted;
    }

    public Integer getScore() {
        return score;
    }

    public boolean isArena() {
        return isArena;
    }

    public boolean isRca() {
        return rca;
    }

    public void setAppSessionId(String appSessionId) {
        this.appSessionId = appSessionId;
    }

    public void setArena(boolean arena) {
        isArena = arena;
    }

    public void setCloudProvider(String cloudProvider) {
        this.cloudProvider = cloudProvider;
    }

    public void setCloudSessionId(String cloudSessionId) {
        this.cloudSessionId = cloudSessionId;
    }

    public void setDuration(Long duration) {
        this.duration = duration;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public void setGameId(String gameId) {
        this.gameId = gameId;
    }

    public void setGameName(String gameName) {
        this.gameName = gameName;
    }

    public void setGameType(String gameType) {
        this.gameType = gameType;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setOpenTime(Long openTime) {
        this.openTime = openTime;
    }

    /**
     * Prints most fields for logs; rca, errorCode, gameName and isArena are left out, so check
     * those through their getters.
     */
    @Override
    public String toString() {
        return "GameSession{" +
                "id=" + id +
                ", gameId='" + gameId + '\'' +
                ", appSessionId='" + appSessionId + '\'' +
                ", pkAppSessionId=" + pkAppSessionId +
                ", opentime=" + openTime +
                ", duration=" + duration +
                ", score=" + score +
                ", gameType='" + gameType + '\'' +
                ", posted=" + posted +
                ", cloudSessionId=" + cloudSessionId +
                ", cloudProvider=" + cloudProvider +
                '}';
    }
}
