/*
 * Room entity holding one API call record: a name, a timestamp, a params string and an int error
 * code, plus a nullable session reference. Callers fill it through setters, and Room maps the
 * public fields directly.
 */
package app.analytics.session;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity
public class ApiCallLog {
    /**
     * Room assigns this key on insert while it is 0; there is no accessor for it.
     */
    @PrimaryKey(autoGenerate = true)
    public int id;

    @ColumnInfo(name = "apiName")
    public String apiName;

    @ColumnInfo(name = "timestamp")
    public long timestamp;

    @ColumnInfo(name = "params")
    public String params;

    @ColumnInfo(name = "errorCode")
    public int errorCode;

    /**
     * Boxed Integer, so a log saved without setSessionId stores null here; no getter reads it
     * back.
     */
    @ColumnInfo(name = "sessionId")
    public Integer sessionId;

    public String getApiName() {
        return apiName;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getParams() {
        return params;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setApiName(String apiName) {
        this.apiName = apiName;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public void setParams(String params) {
        this.params = params;
    }

    public void setSessionId(Integer sessionId) {
        this.sessionId = sessionId;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
}
