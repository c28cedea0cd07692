/*
 * Room entity recording one button click with button, category, game, slot and session
 * identifiers, several short-named string attributes, an int and a nullable timestamp. The fields
 * are public, so Room maps them directly; the accessors only wrap those fields, and some columns
 * have a setter but no getter.
 */
package app.analytics.session;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity
public class ButtonClick {

    /**
     * Builds an empty row that the setters then fill, with every column at its field default until
     * set.
     */
    public ButtonClick() {
    }

    /**
     * Stored under the column name Id; leaving it 0 on insert lets Room assign the next value.
     */
    @NonNull
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "Id")
    public int id;

    @ColumnInfo(name = "c1")
    public String c1;

    @ColumnInfo(name = "buttonId")
    public String buttonId;

    @ColumnInfo(name = "catId")
    public String catId;

    @ColumnInfo(name = "gameId")
    public String gameId;

    @ColumnInfo(name = "buttonName")
    public String buttonName;

    @ColumnInfo(name = "ect")
    public String ect;

    /**
     * Primitive int, so a click saved without setDms stores 0 rather than null.
     */
    @ColumnInfo(name = "dms")
    public int dms;

    @ColumnInfo(name = "rca")
    public String rca;

    @ColumnInfo(name = "cn")
    public String cn;

    @ColumnInfo(name = "pid")
    public String pid;

    @ColumnInfo(name = "cid")
    public String cid;

    @ColumnInfo(name = "cta")
    public String cta;

    @ColumnInfo(name = "slotId")
    public String slotId;

    /**
     * The session reference is a String here, while ApiCallLog, GameLaunch, PageVisit and several
     * other entities hold it as an Integer, so code comparing them must convert one side.
     */
    @ColumnInfo(name = "sessionId")
    public String sessionId;

    /**
     * Options and SubPage have setters but no getters, so reading them goes through the public
     * fields.
     */
    @ColumnInfo(name = "Options")
    public String options;

    @ColumnInfo(name = "SubPage")
    public String subPage;

    /**
     * Boxed Long, so a click saved without setTimestamp stores null in this column.
     */
    @ColumnInfo(name = "Timestamp")
    public Long timestamp;


    public void setSlotId(String slotId) {
        this.slotId = slotId;
    }

    public void setSubPage(String subPage) {
        this.subPage = subPage;
    }

    public void setTimestamp(Long timestamp) {
        this.timestamp = timestamp;
    }

    public String getButtonId() {
        return buttonId;
    }

    public String getButtonName() {
        return buttonName;
    }

    public String getC1() {
        return c1;
    }

    public String getCn() {
        return cn;
    }

    public String getCatId() {
        return catId;
    }

    public int getDms() {
        return dms;
    }

    public String getEct() {
        return ect;
    }

    public String getGameId() {
        return gameId;
    }

    public String getPid() {
        return pid;
    }

    public String getRca() {
        return rca;
    }

    public String getSlotId() {
        return slotId;
    }

    public Long getTimestamp() {
        return timestamp;
    }

    public void setButtonId(String buttonId) {
        this.buttonId = buttonId;
    }

    public void setButtonName(String buttonName) {
        this.buttonName = buttonName;
    }

    public void setC1(String c1) {
        this.c1 = c1;
    }

    /**
     * cid and cta also have no getter; read them from the public fields.
     */
    public void setCid(String cid) {
        this.cid = cid;
    }

    public void setCn(String cn) {
        this.cn = cn;
    }

    public void setCta(String cta) {
        this.cta = cta;
    }

    public void setCatId(String catId) {
        this.catId = catId;
    }

    public void setDms(int dms) {
        this.dms = dms;
    }

    public void setEct(String ect) {
        this.ect = ect;
    }

    public void setGameId(String gameId) {
        this.gameId = gameId;
    }

    public void setOptions(String options) {
        this.options = options;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public void setRca(String rca) {
        this.rca = rca;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }
}
