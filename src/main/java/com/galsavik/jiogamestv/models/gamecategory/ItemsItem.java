/*
 * Holds one game entry of a category listing, filled from JSON through the Gson names on its
 * fields, and turns the platform string into what a list cell shows. getImages and
 * getimageVisibility both read game_platform without regard to case. HTML is hidden and gets the
 * empty-download icon, while CLOUD and NATIVE are shown. For NATIVE the icon also depends on
 * whether package_name is installed on the device. The download fields start at 0 and type starts
 * at "default"; each has a setter, so callers can change that state after the object is built.
 */
package com.galsavik.jiogamestv.models.gamecategory;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.databinding.BaseObservable;

import com.google.gson.annotations.SerializedName;
import com.galsavik.jiogamestv.R;
import com.galsavik.jiogamestv.models.homepage.Vendor;
import com.galsavik.jiogamestv.util.Common;

import java.io.Serializable;

/**
 * Extends BaseObservable so it can serve as a data-binding variable. Because it implements
 * Serializable, every non-transient field type, Vendor included, must also be serializable for
 * Java serialization to succeed.
 */
public class ItemsItem extends BaseObservable implements Serializable {

    @SerializedName("vendor")
    private Vendor vendor;

    @SerializedName("name")
    private String name;

    @SerializedName("icon")
    private String icon;

    /**
     * Stays 0 when "total_views" is missing, since int fields default to zero.
     */
    @SerializedName("total_views")
    private int totalViews;

    @SerializedName("live_play_url")
    private String livePlayUrl;

    @SerializedName("game_type")
    private String gameType;

    /**
     * The raw platform string that drives getImages and getimageVisibility. It is compared
     * ignoring case, so "html" and "HTML" behave alike.
     */
    @SerializedName("game_platform")
    private String game_platform;

    @SerializedName("id")
    private int id;

    public Type getmType() {
        return mType;
    }

    public void setmType(Type mType) {
        this.mType = mType;
    }

    private Type mType;

    public Vendor getVendor(){
        return vendor;
    }

    public String getName(){
        return name;
    }

    public String getIcon(){
        return icon;
    }

    public int getTotalViews(){
        return totalViews;
    }

    public String getLivePlayUrl(){
        return livePlayUrl;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Starts as "default" until setType or parsing replaces it.
     */
    private String type = "default";

    public String getGame_platform() {
        return game_platform;
    }

    public String getGameType() {
        return gameType;
    }

    public int getId(){
        return id;
    }

    public void setVendor(Vendor vendor) {
        this.vendor = vendor;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setTotalViews(int totalViews) {
        this.totalViews = totalViews;
    }

    public void setLivePlayUrl(String livePlayUrl) {
        this.livePlayUrl = livePlayUrl;
    }

    public void setGameType(String gameType) {
        this.gameType = gameType;
    }

    public void setGame_platform(String game_platform) {
        this.game_platform = game_platform;
    }

    public void setId(int id) {
        this.id = id;
    }

    @Override
    public String toString() {
        return
                "ItemsItem{" +
                        "vendor = '" + vendor + '\'' +
                        ",name = '" + name + '\'' +
                        ",icon = '" + icon + '\'' +
                        ",total_views = '" + totalViews + '\'' +
                        ",live_play_url = '" + livePlayUrl + '\'' +
                        ", download_status=" + download_status +
                        ", download_progress=" + download_progress +
                        ", package_name=" + package_name +
                        ", banner=" + banner +
                        ", download_id=" + download_id +
                        ",game_type = '" + gameType + '\'' +
                        ",game_platform = '" + game_platform + '\'' +
                        ",id = '" + id + '\'' +
                        "}";
    }

    /**
     * Display kinds stored in mType. The constants carry no data, so adding one changes nothing
     * else in this class.
     */
    public enum Type {
        MOVIE_COMPLETE,
        MOVIE,
        MOVIE_BASE,
        ICON,
        SQUARE_BIG,
        SINGLE_LINE,
        GAME,
        SQUARE_SMALL,
        DEFAULT,
        SIDE_INFO,
        SIDE_INFO_TEST_1,
        TEXT,
        CHARACTER,
        GRID_SQUARE, VIDEO_GRID;

    }


    private int download_status=0;

    public int getDownload_status() {
        return download_status;
    }

    public void setDownload_status(int download_status) {
        this.download_status = download_status;
    }

    public int getDownload_progress() {
        return download_progress;
    }

    public void setDownload_progress(int download_progress) {
        this.download_progress = download_progress;
    }

    @SerializedName("download_progress")
    private int download_progress=0;

    @SerializedName("download_id")
    private long download_id=0;

    public long getDownload_id() {
        return download_id;
    }

    public void setDownload_id(long download_id) {
        this.download_id = download_id;
    }

    public String getPackage_name() {
        return package_name;
    }

    public void setPackage_name(String package_name) {
        this.package_name = package_name;
    }

    /**
     * Java forbids a field named package, so the JSON key "package" lands here. getImages uses it
     * for the installed-app check.
     */
    @SerializedName("package")
    private String package_name;

    public String getBanner() {
        return banner;
    }

    public void setBanner(String banner) {
        this.banner = banner;
    }

    @SerializedName("banner")
    private String banner;

    /**
     * CLOUD gets the cloud icon. NATIVE gets the download icon only when package_name is non-empty
     * and Common.isPackageInstalled reports it present. Every other case falls through to
     * icon_empty_download. Example: platform "native" with package "x.y" installed returns
     * ic_file_download_black_24dp; if it is not installed, the result is icon_empty_download.
     */
    public Drawable getImages(Context context){

        // Guards the equalsIgnoreCase calls below against a null or empty platform.
        if (game_platform != null && !game_platform.isEmpty()) {
            if (game_platform.equalsIgnoreCase("HTML")){

                return context.getResources().getDrawable(R.drawable.icon_empty_download);
            } else if (game_platform.equalsIgnoreCase("CLOUD")){
                return context.getResources().getDrawable(R.drawable.ic_cloud_queue_black_24dp);
            }else if (game_platform.equalsIgnoreCase("NATIVE")){
                // A null or empty package name cannot be looked up, so it is treated like a
                // package that is not installed.
                if (package_name != null && !package_name.isEmpty()) {
                    if (Common.isPackageInstalled(context, package_name)) {
                        return context.getResources().getDrawable(R.drawable.ic_file_download_black_24dp);
                    }else {
                        return context.getResources().getDrawable(R.drawable.icon_empty_download);
                    }
                }else {
                    return context.getResources().getDrawable(R.drawable.icon_empty_download);
                }
            }
        }

       // Reached for a null or empty platform and for any value other than HTML, CLOUD or NATIVE.
       return context.getResources().getDrawable(R.drawable.icon_empty_download);
    }

    /**
     * Returns true only for CLOUD or NATIVE in any letter case. HTML, unknown, null and empty
     * platforms all give false.
     */
    public boolean getimageVisibility(Context context){

        if (game_platform != null && !game_platform.isEmpty()) {
            if (game_platform.equalsIgnoreCase("HTML")){

                return false;
            } else if (game_platform.equalsIgnoreCase("CLOUD")){
                return true;
            }else if (game_platform.equalsIgnoreCase("NATIVE")){
                return true;
            }
        }

        return false;
    }
}
