/*
 * Room entity for one screen visit, keyed by a caller-supplied String id, recording the screen and
 * deep-link names, a timestamp, status, a UTM code and an Integer session reference. Setters cover
 * every column, while getters omit the id and session.
 */
package app.analytics.session;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.io.Serializable;

@Entity
public class PageVisit implements Serializable {
    /**
     * Not generated: setId must be given a non-null value before insert, since this key column
     * cannot hold null.
     */
    @NonNull
    @PrimaryKey
    public String id;

    @ColumnInfo(name = "screenName")
    public String screenName;

    @ColumnInfo(name = "deepLinkName")
    public String deepLinkName;

    @ColumnInfo(name = "timestamp")
    public Long timestamp;

    @ColumnInfo(name = "status")
    public String status;

    /**
     * The field is utmCode but the column is named UTMCode, so queries refer to UTMCode.
     */
    @ColumnInfo(name = "UTMCode")
    public String utmCode;

    /**
     * Boxed Integer, so a visit saved without setSessionId stores null, and no getter reads it
     * back.
     */
    @ColumnInfo(name = "sessionId")
    public Integer sessionId;

    public String getDeepLinkName() {
        return deepLinkName;
    }

    public String getScreenName() {
        return screenName;
    }

    public String getStatus() {
        return status;
    }

    /**
     * Boxed Long, so a visit saved without setTimestamp stores null here.
     */
    public Long getTimestamp() {
        return timestamp;
    }

    public String getUtmCode() {
        return utmCode;
    }

    public void setSessionId(Integer sessionId) {
        this.sessionId = sessionId;
    }

    public void setDeepLinkName(String deepLinkName) {
        this.deepLinkName = deepLinkName;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setScreenName(String screenName) {
        this.screenName = screenName;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTimestamp(Long timestamp) {
        this.timestamp = timestamp;
    }

    public void setUtmCode(String utmCode) {
        this.utmCode = utmCode;
    }
}
