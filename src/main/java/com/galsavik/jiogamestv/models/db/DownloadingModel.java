/*
 * Holds one download record as a Room table row: the game's name, source url, platform, package,
 * size, banner, a long download_id, an int status and a retry counter. Room can reach each column
 * through the public field or through its getter and setter. Both paths touch the same field, so
 * they see one state. The class does no checks of its own, and any value, null strings included,
 * is stored as given.
 */
package com.galsavik.jiogamestv.models.db;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * No tableName is given, so Room names the table DownloadingModel after the class, and renaming
 * the class changes the table and needs a migration.
 */
@Entity
public class DownloadingModel {
    private static final String TAG = "DownloadingModel";
    /**
     * Left at 0 on a new object, Room treats the key as unset and SQLite assigns the next rowid on
     * insert; a non-zero value is written as given.
     */
    @PrimaryKey(autoGenerate = true)
    @NonNull
    public int id;
    @ColumnInfo(name = "name")
    public String name;
    @ColumnInfo(name = "url")
    public String url;
    @ColumnInfo(name = "vendor_name")
    public String vendor_name;
    @ColumnInfo(name = "gameId")
    public int gameId;
    @ColumnInfo(name = "status")
    public int status;
    @ColumnInfo(name = "game_platform")
    public String game_platform;
    @ColumnInfo(name = "apk_size")
    public String apk_size;
    @ColumnInfo(name = "banner")
    public String banner;
    @ColumnInfo(name = "package_name")
    public String package_name;
    /**
     * Stored as a 64-bit long and reads as 0 until set.
     */
    @ColumnInfo(name = "download_id")
    public long download_id;
    /**
     * Text here, while MyGameModel keeps its time_stamp as a long, so values copied between the
     * two need converting.
     */
    @ColumnInfo(name = "time_stamp")
    public String time_stamp;
    /**
     * These initial values apply only to objects built in code: no SQL default is declared, and a
     * row loaded from the table overwrites them with what the column holds, null included for
     * categoryName.
     */
    @ColumnInfo(name = "categoryName")
    public String categoryName = "";
    /**
     * Room stores each boolean column as an INTEGER 0 or 1.
     */
    @ColumnInfo(name = "is_favorite")
    public boolean is_favorite = false;

    @ColumnInfo(name = "is_recentally")
    public boolean is_recentally = false;

    @ColumnInfo(name = "livePlayURL")
    public String livePlayURL;

    @ColumnInfo(name = "permissionState")
    public boolean permissionState = false;

    /**
     * Starts at 0 for a new record; nothing in this class bounds or increments it, so callers do
     * the counting.
     */
    @ColumnInfo(name = "retryCount")
    public int retryCount = 0;


    public int getRetryCount() {
        return retryCount;
    }

    public void setRetryCount(int retryCount) {
        this.retryCount = retryCount;
    }

    public String getApk_size() {
        return apk_size;
    }

    public void setApk_size(String apk_size) {
        this.apk_size = apk_size;
    }

    public String getBanner() {
        return banner;
    }

    public void setBanner(String banner) {
        this.banner = banner;
    }

    public long getDownload_id() {
        return download_id;
    }

    public void setDownload_id(long download_id) {
        this.download_id = download_id;
    }

    public String getGame_platform() {
        return game_platform;
    }

    public void setGame_platform(String game_platform) {
        this.game_platform = game_platform;
    }

    public void setPackage_name(String package_name) {
        this.package_name = package_name;
    }

    public String getPackage_name() {
        return package_name;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    public String getVendor_name() {
        return vendor_name;
    }

    public int getGameId() {
        return gameId;
    }

    public int getId() {
        return id;
    }

    public String getTime_stamp() {
        return time_stamp;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setTime_stamp(String time_stamp) {
        this.time_stamp = time_stamp;
    }

    public void setGameId(int gameId) {
        this.gameId = gameId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setVendor_name(String vendor_name) {
        this.vendor_name = vendor_name;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }


    public boolean isIs_favorite() {
        return is_favorite;
    }

    public void setIs_favorite(boolean is_favorite) {
        this.is_favorite = is_favorite;
    }

    public boolean isIs_recentally() {
        return is_recentally;
    }

    public void setIs_recentally(boolean is_recentally) {
        this.is_recentally = is_recentally;
    }

    public String getLivePlayURL() {
        return livePlayURL;
    }

    public void setLivePlayURL(String livePlayURL) {
        this.livePlayURL = livePlayURL;
    }

    public boolean isPermissionState() {
        return permissionState;
    }

    public void setPermissionState(boolean permissionState) {
        this.permissionState = permissionState;
    }
}
