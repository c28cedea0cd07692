/*
 * Room entity for one notification event, holding its notification id, cta, state, a String
 * session reference and a timestamp. Fields are public and written directly, while getters expose
 * all but the session.
 */
package app.analytics.session;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.io.Serializable;

@Entity
public class NotificationEvent implements Serializable {
    /**
     * Room assigns this key on insert while it is 0.
     */
    @PrimaryKey(autoGenerate = true)
    public int id;

    @ColumnInfo(name = "notifId")
    public String notifId;

    @ColumnInfo(name = "cta")
    public String cta;

    @ColumnInfo(name = "state")
    public String state;

    @ColumnInfo(name = "sessionId")
    public String sessionId;

    /**
     * Primitive long, so an unset time stores 0.
     */
    @ColumnInfo(name = "timeStamp")
    public long timeStamp;

    public String getCta() {
        return cta;
    }

    public int getId() {
        return id;
    }

    public String getNotifId() {
        return notifId;
    }

    public String getState() {
        return state;
    }

    public long getTimeStamp() {
        return timeStamp;
    }
}
