/*
 * Observable, serializable item model holding names, URLs, a view count, leaderboard data,
 * platform, package and download state. Each setter stores its value and notifies data-binding
 * observers with a fixed property id, and the @Bindable getters let layouts read the fields. The
 * static binding adapter picks a status icon for an ImageView from the download status, platform
 * and package name. getimageVisibility gives a yes or no from the platform alone. The three
 * constructors fill different subsets of fields. mType, description and is_ProgressViability are
 * set only through their setters.
 */
package com.galsavik.jiogamestv.models;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;
import androidx.databinding.BindingAdapter;

import com.bumptech.glide.Glide;
import com.galsavik.jiogamestv.R;
import com.galsavik.jiogamestv.util.Common;

import java.io.Serializable;

import org.json.JSONArray;

public class SingleItemModel extends BaseObservable implements Serializable {

    /**
     * Each setter stores the value, then calls notifyPropertyChanged with a fixed id so that
     * observers bound to that property refresh. That id has to be the one data binding uses for
     * the matching getter, or bound views will not update.
     */
    public void setIs_ProgressViability(boolean is_ProgressViability) {
        this.is_ProgressViability = is_ProgressViability;
        notifyPropertyChanged(18);
    }

    public void setmType(Type mType) {
        this.mType = mType;
        notifyPropertyChanged(27);
    }

    /**
     * Layout kinds for mType. No constructor sets mType, so it stays null until setmType is
     * called.
     */
    public enum Type {MOVIE_COMPLETE, MOVIE, MOVIE_BASE, ICON, SQUARE_BIG, SINGLE_LINE, GAME, SQUARE_SMALL, DEFAULT,SIDE_INFO,SIDE_INFO_TEST_1,TEXT,CHARACTER,GRID_SQUARE,VIDEO_GRID}

    private String name;
    /**
     * Starts as an empty string. Only the leaderboard constructor writes it again, and it writes
     * the empty string too. The other two constructors store whatever they are passed.
     */
    private String categoryName = "";

    private String url;
    private String livePlayURL;
    private Long totalViews;
    private JSONArray leadersArray;
    private String firstRankUrl;
    private String secondRankUrl;
    private String thirdRankUrl;
    private String vendor_name;
    private int gameId;
    private int download_status;
    private String game_platform;
    private String banner;
    private int download_progress;
    private String package_name;
    private long download_id;
    private boolean is_favorite = false;
    private String type;
    private Type mType;
    private String description;
    private boolean is_ProgressViability = false;
    public SingleItemModel() {

    }
    /**
     * With requireAll false, the adapter runs when any of the three attributes is bound, and
     * unbound ones arrive as 0 or null. Status 0 chooses by platform. Status 1 or 2 leaves the
     * image unchanged, status 3 loads the download icon, and any other value, such as 4 or -1,
     * loads the empty icon. The view must be an ImageView because of the cast.
     */
    @BindingAdapter(requireAll = false, value = {"download_status","game_platform", "package_name"})
    public static void setImageUrl(View view, int download_status,String platform,String packageName) {
        Context mContext = view.getContext();
        if (download_status == 0) {
            Drawable drawable;
            // Platform matching ignores case, so "cloud" and "CLOUD" both give the cloud icon. A
            // null or empty platform, HTML, and any unknown platform all give the empty icon.
            if (platform != null && !platform.isEmpty()) {
                if (platform.equalsIgnoreCase("HTML")) {
                    drawable = mContext.getResources().getDrawable(R.drawable.icon_empty_download);
                } else if (platform.equalsIgnoreCase("CLOUD")) {
                    drawable = mContext.getResources().getDrawable(R.drawable.ic_cloud_queue_black_24dp);
                } else if (platform.equalsIgnoreCase("NATIVE")) {
                    if (packageName != null && !packageName.isEmpty()) {
                        // A NATIVE item gets the download icon only when Common.isPackageInstalled
                        // reports its package as installed. A missing or empty package name gives
                        // the empty icon.
                        boolean b = Common.isPackageInstalled(mContext, packageName);
                        if (b)
                            drawable = mContext.getResources().getDrawable(R.drawable.ic_file_download_black_24dp);
                        else
                            drawable = mContext.getResources().getDrawable(R.drawable.icon_empty_download);
                    } else {
                        drawable = mContext.getResources().getDrawable(R.drawable.icon_empty_download);
                    }
                } else {
                    drawable = mContext.getResources().getDrawable(R.drawable.icon_empty_download);
                }
            } else {
                drawable = mContext.getResources().getDrawable(R.drawable.icon_empty_download);
            }
            // Only the status 0 path loads the drawable chosen above.
            Glide.with(view.getContext()).load(drawable).into((ImageView) view);
        }else if(download_status == 1 || download_status == 2) {
            // running or paused download: the icon is left unchanged
        }else if (download_status == 3) {
            Glide.with(view.getContext()).load(R.drawable.ic_file_download_black_24dp).into((ImageView) view);
        }else{
            Glide.with(view.getContext()).load(R.drawable.icon_empty_download).into((ImageView) view);
        }
    }

    @Bindable
    public String getBanner() {
        return banner;
    }

    @Bindable
    public String getCategoryName() {
        return categoryName;
    }

    @Bindable
    public String getDescription() {
        return description;
    }

    @Bindable
    public long getDownload_id() {
        return download_id;
    }

    @Bindable
    public int getDownload_progress() {
        return download_progress;
    }

    @Bindable
    public int getDownload_status() {
        return download_status;
    }

    @Bindable
    public String getFirstRankUrl() {
        return firstRankUrl;
    }

    @Bindable
    public int getGameId() {
        return gameId;
    }

    @Bindable
    public String getGame_platform() {
        return game_platform;
    }

    @Bindable
    public boolean isIs_ProgressViability() {
        return is_ProgressViability;
    }

    @Bindable
    public boolean isIs_favorite() {
        return is_favorite;
    }

    @Bindable
    public JSONArray getLeadersArray() {
        return leadersArray;
    }

    @Bindable
    public String getLivePlayURL() {
        return livePlayURL;
    }

    @Bindable
    public String getName() {
        return name;
    }

    @Bindable
    public String getPackage_name() {
        return package_name;
    }

    @Bindable
    public String getSecondRankUrl() {
        return secondRankUrl;
    }

    @Bindable
    public String getThirdRankUrl() {
        return thirdRankUrl;
    }

    @Bindable
    public Long getTotalViews() {
        return totalViews;
    }

    @Bindable
    public String getType() {
        return type;
    }

    @Bindable
    public String getUrl() {
        return url;
    }

    @Bindable
    public String getVendor_name() {
        return vendor_name;
    }
    /**
     * Returns true only for CLOUD or NATIVE, in any letter case. It returns false for HTML, a null
     * or empty platform, and any other value.
     */
    public boolean getimageVisibility(Context mContext) {
        if (game_platform != null && !game_platform.isEmpty()) {
            if (game_platform.equalsIgnoreCase("HTML")) {
                return false;
            } else if (game_platform.equalsIgnoreCase("CLOUD")) {
                return true;
            } else {
                return game_platform.equalsIgnoreCase("NATIVE");
            }
        }else{
            return false;
        }

    }

    @Bindable
    public Type getmType() {
        return mType;
    }


    public void setBanner(String banner) {
        this.banner = banner;
        notifyPropertyChanged(4);
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
        notifyPropertyChanged(5);
    }

    public void setDescription(String description) {
        this.description = description;
        notifyPropertyChanged(6);
    }

    public void setDownload_id(long download_id) {
        this.download_id = download_id;
        notifyPropertyChanged(7);
    }

    public void setDownload_progress(int download_progress) {
        this.download_progress = download_progress;
        notifyPropertyChanged(8);
    }

    public void setDownload_status(int download_status) {
        this.download_status = download_status;
        notifyPropertyChanged(9);
    }

    public void setFirstRankUrl(String firstRankUrl) {
        this.firstRankUrl = firstRankUrl;
        notifyPropertyChanged(11);
    }

    public void setGameId(int gameId) {
        this.gameId = gameId;
        notifyPropertyChanged(12);
    }

    public void setGame_platform(String game_platform) {
        this.game_platform = game_platform;
        notifyPropertyChanged(13);
    }

    public void setIs_favorite(boolean is_favorite) {
        this.is_favorite = is_favorite;
        notifyPropertyChanged(19);
    }

    public void setLeadersArray(JSONArray leadersArray) {
        this.leadersArray = leadersArray;
        notifyPropertyChanged(23);
    }

    public void setLivePlayURL(String livePlayURL) {
        this.livePlayURL = livePlayURL;
        notifyPropertyChanged(24);
    }

    public void setName(String name) {
        this.name = name;
        notifyPropertyChanged(28);
    }

    public void setPackage_name(String package_name) {
        this.package_name = package_name;
        notifyPropertyChanged(29);
    }

    public void setSecondRankUrl(String secondRankUrl) {
        this.secondRankUrl = secondRankUrl;
        notifyPropertyChanged(31);
    }

    public void setThirdRankUrl(String thirdRankUrl) {
        this.thirdRankUrl = thirdRankUrl;
        notifyPropertyChanged(33);
    }

    public void setTotalViews(Long totalViews) {
        this.totalViews = totalViews;
        notifyPropertyChanged(35);
    }

    public void setType(String type) {
        this.type = type;
        notifyPropertyChanged(36);
    }

    public void setUrl(String url) {
        this.url = url;
        notifyPropertyChanged(38);
    }

    public void setVendor_name(String vendor_name) {
        this.vendor_name = vendor_name;
        notifyPropertyChanged(42);
    }

    /**
     * Leaves out leadersArray, mType and is_ProgressViability.
     */
    @Override
    public String toString() {
        return "SingleItemModel{" +
                "name='" + name + '\'' +
                ", url='" + url + '\'' +
                ", description='" + description + '\'' +
                ", livePlayURL='" + livePlayURL + '\'' +
                ", totalViews=" + totalViews +
                ", vendor_name=" + vendor_name +
                ", gameId=" + gameId +
                ", download_status=" + download_status +
                ", game_platform=" + game_platform +
                ", banner=" + banner +
                ", download_progress=" + download_progress +
                ", package_name=" + package_name +
                ", download_id=" + download_id +
                ", categoryName=" + categoryName +
                ", is_favorite=" + is_favorite +
                ", type='" + type + '\'' +
                ", firstRankUrl='" + firstRankUrl + '\'' +
                ", secondRankUrl='" + secondRankUrl + '\'' +
                ", thirdRankUrl='" + thirdRankUrl + '\'' +
                '}';
    }

    /**
     * Download progress, status and id start at 0, and description and leadersArray stay null.
     * is_favorite is unboxed from Boolean, so passing null throws a NullPointerException.
     */
    public SingleItemModel(String categoryName, int gameId, String name, String url, String livePlayURL, Long totalViews, String type, String vendor_name, String game_platform, String package_name, String banner, Boolean is_favorite) {
        this.gameId = gameId;
        this.name = name;
        this.url = url;
        this.livePlayURL = livePlayURL;
        this.totalViews = totalViews;
        this.type = type;
        this.vendor_name = vendor_name;
        this.game_platform = game_platform;
        this.download_progress = 0;
        this.download_status = 0;
        this.download_id = 0;
        this.package_name = package_name;
        this.categoryName = categoryName;
        this.banner = banner;
        this.is_favorite = is_favorite;
    }

    /**
     * Same as the constructor above, except the download state comes from the caller. download_id
     * and is_favorite are unboxed, so null for either throws a NullPointerException.
     */
    public SingleItemModel(String categoryName, int gameId, String name, String url, String livePlayURL, Long totalViews, String type, String vendor_name, String game_platform, int download_progress, int download_status, Long download_id, String package_name, String banner, Boolean is_favorite) {
        this.gameId = gameId;
        this.name = name;
        this.url = url;
        this.livePlayURL = livePlayURL;
        this.totalViews = totalViews;
        this.type = type;
        this.vendor_name = vendor_name;
        this.game_platform = game_platform;
        this.download_progress = download_progress;
        this.download_status = download_status;
        this.download_id = download_id;
        this.package_name = package_name;
        this.categoryName = categoryName;
        this.banner = banner;
        this.is_favorite = is_favorite;
    }

    /**
     * Stores the leaders array and resets the download state to 0 and the category to an empty
     * string. Type, platform, package and banner are not set here and stay null.
     */
    public SingleItemModel(int gameId, String name, String url, String livePlayURL, Long totalViews, JSONArray leaders) {
        this.gameId = gameId;
        this.name = name;
        this.url = url;
        this.livePlayURL = livePlayURL;
        this.totalViews = totalViews;
        this.firstRankUrl = firstRankUrl;
        this.secondRankUrl = secondRankUrl;
        this.thirdRankUrl = thirdRankUrl;
        this.vendor_name = vendor_name;
        this.leadersArray = leaders;
        this.download_progress = 0;
        this.download_status = 0;
        this.download_id = 0;
        this.categoryName = "";
    }

}
