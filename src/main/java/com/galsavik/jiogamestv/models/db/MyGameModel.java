/*
 * Room row for one game that mixes catalog data (name, category id and name, urls, platform,
 * package, size, banner, icon list) with state flags for favorite, recently and active, a text
 * last_play_time and long time stamps. Every column field is private, so Room reaches each one
 * only through its getter and setter. An accessor renamed out of step with its field stops Room
 * from matching the column. Defaults set here apply only to new objects, and loaded rows overwrite
 * them.
 */
package com.galsavik.jiogamestv.models.db;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.galsavik.jiogamestv.models.gamedetails.AvailableIcons;

import java.util.List;

/**
 * No tableName is given, so the table is called MyGameModel after the class.
 */
@Entity
public class MyGameModel {
    /**
     * 0 on a new object means unset, and SQLite assigns the key on insert.
     */
    @PrimaryKey(autoGenerate = true)
    public int id;
    @ColumnInfo(name = "name")
    private String name;
    @ColumnInfo(name = "cat_id")
    private String cat_id;
    @ColumnInfo(name = "url")
    private String url;
    /**
     * A long here, while DownloadingModel stores time_stamp as text, so copying between them needs
     * a conversion.
     */
    @ColumnInfo(name = "time_stamp")
    private long time_stamp;
    @ColumnInfo(name = "livePlayURL")
    private String livePlayURL;
    @ColumnInfo(name = "vendor_name")
    private String vendor_name;
    @ColumnInfo(name = "gameId")
    private int gameId;
    /**
     * An int code with no range check here. If it is shown through
     * MyGameSingleItemModel.setImageUrl, 0 and 3 pick icons, 1 and 2 keep the current image, and
     * any other value gets the empty download icon.
     */
    @ColumnInfo(name = "download_status")
    private int download_status;
    @ColumnInfo(name = "game_platform")
    private String game_platform;
    @ColumnInfo(name = "apk_size")
    private String apk_size;
    /**
     * Room can store a List only through a TypeConverter registered on the database, so changing
     * AvailableIcons affects how this column is written and read.
     */
    @ColumnInfo(name = "available_icon_sizes")
    private List<AvailableIcons> availableIcons;


    @ColumnInfo(name = "banner")
    private String banner;
    @ColumnInfo(name = "package_name")
    private String package_name;
    @ColumnInfo(name = "download_id")
    private long download_id;
    @ColumnInfo(name = "categoryName")
    private String categoryName = "";
    /**
     * Booleans are stored as INTEGER 0 or 1.
     */
    @ColumnInfo(name = "is_favorite")
    private boolean is_favorite = false;
    @ColumnInfo(name = "is_recentally")
    private boolean is_recentally = false;
    /**
     * Starts true, unlike the other flags. Since no SQL default is declared, a row inserted from a
     * new object gets 1 unless setActive(false) ran first.
     */
    @ColumnInfo(name = "isActive")
    private boolean isActive = true;
    @ColumnInfo(name = "last_play_time")
    private String last_play_time;
    @ColumnInfo(name = "download_timestamp")
    private long download_timestamp;
    @ColumnInfo(name = "favorite_timestamp")
    private long favorite_timestamp;

    public boolean isActive() {
        return isActive;
    }

    public void setActive(boolean active) {
        isActive = active;
    }

    public String getLast_play_time() {
        return last_play_time;
    }

    public void setLast_play_time(String last_play_time) {
        this.last_play_time = last_play_time;
    }

    /**
     * Returns the stored list itself, so changes made to it alter this object.
     */
    public List<AvailableIcons> getAvailableIcons() {
        return availableIcons;
    }

    public void setAvailableIcons(List<AvailableIcons> availableIcons) {
        this.availableIcons = availableIcons;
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

    public void setDownload_status(int download_status) {
        this.download_status = download_status;
    }

    public int getDownload_status() {
        return download_status;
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

    public long getTime_stamp() {
        return time_stamp;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setTime_stamp(long time_stamp) {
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

    public long getDownload_timestamp() {
        return download_timestamp;
    }

    public void setDownload_timestamp(long download_timestamp) {
        this.download_timestamp = download_timestamp;
    }

    public long getFavorite_timestamp() {
        return favorite_timestamp;
    }

    public void setFavorite_timestamp(long favorite_timestamp) {
        this.favorite_timestamp = favorite_timestamp;
    }

    public String getLivePlayURL() {
        return livePlayURL;
    }

    public void setLivePlayURL(String livePlayURL) {
        this.livePlayURL = livePlayURL;
    }

    public String getCat_id() {
        return cat_id;
    }

    public void setCat_id(String cat_id) {
        this.cat_id = cat_id;
    }
}
