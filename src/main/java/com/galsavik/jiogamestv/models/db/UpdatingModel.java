/*
 * Holds one row of the UpdatingModel table. Room reads and fills the private columns through the
 * getter and setter pairs below, and reads the public key field directly. The class checks nothing
 * itself, and every value is stored as given.
 */
package com.galsavik.jiogamestv.models.db;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * Room row for one game update in progress (table UpdatingModel). Its columns are those of
 * DownloadingModel plus the installed and offered version.
 */
@Entity
public class UpdatingModel {
    /**
     * With autoGenerate, an id of 0 on insert counts as unset and SQLite assigns a new key; any
     * other value is written as the row's key.
     */
    @PrimaryKey(autoGenerate = true)
    @NonNull
    public int id;
    @ColumnInfo(name = "gameId")
    private int gameId;
    @ColumnInfo(name = "status")
    private int status;
    /**
     * Kept as text; nothing here parses it or checks its format.
     */
    @ColumnInfo(name = "time_stamp")
    private String time_stamp;
    @ColumnInfo(name = "package_name")
    private String package_name;
    /**
     * Unlike the int columns this one is a long; it stays 0 until a setter gives it a value.
     */
    @ColumnInfo(name = "download_id")
    private long download_id;
    @ColumnInfo(name = "name")
    private String name;
    @ColumnInfo(name = "url")
    private String url;
    @ColumnInfo(name = "livePlayURL")
    private String livePlayURL;
    @ColumnInfo(name = "vendor_name")
    private String vendor_name;
    @ColumnInfo(name = "game_platform")
    private String game_platform;
    @ColumnInfo(name = "categoryName")
    private String categoryName;
    @ColumnInfo(name = "banner")
    private String banner;
    /**
     * The version columns are stored as text, so an SQL ORDER BY on them sorts "10" before "9".
     */
    @ColumnInfo(name = "version_name")
    private String version_name;
    @ColumnInfo(name = "version_code")
    private String version_code;
    /**
     * A plain string kept beside version_name and version_code; nothing here links the values or
     * requires them to differ.
     */
    @ColumnInfo(name = "old_version")
    private String old_version;

    /**
     * The accessors are plain reads and writes with no validation; Room maps each private column
     * through one matching getter and setter pair.
     */
    public int getGameId() {
        return gameId;
    }

    public void setGameId(int gameId) {
        this.gameId = gameId;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getTime_stamp() {
        return time_stamp;
    }

    public void setTime_stamp(String time_stamp) {
        this.time_stamp = time_stamp;
    }

    public String getPackage_name() {
        return package_name;
    }

    public void setPackage_name(String package_name) {
        this.package_name = package_name;
    }

    public long getDownload_id() {
        return download_id;
    }

    public void setDownload_id(long download_id) {
        this.download_id = download_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getLivePlayURL() {
        return livePlayURL;
    }

    public void setLivePlayURL(String livePlayURL) {
        this.livePlayURL = livePlayURL;
    }

    public String getVendor_name() {
        return vendor_name;
    }

    public void setVendor_name(String vendor_name) {
        this.vendor_name = vendor_name;
    }

    public String getGame_platform() {
        return game_platform;
    }

    public void setGame_platform(String game_platform) {
        this.game_platform = game_platform;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public String getBanner() {
        return banner;
    }

    public void setBanner(String banner) {
        this.banner = banner;
    }

    public String getVersion_name() {
        return version_name;
    }

    public void setVersion_name(String version_name) {
        this.version_name = version_name;
    }

    public String getVersion_code() {
        return version_code;
    }

    public void setVersion_code(String version_code) {
        this.version_code = version_code;
    }

    public String getOld_version() {
        return old_version;
    }

    public void setOld_version(String old_version) {
        this.old_version = old_version;
    }
}
