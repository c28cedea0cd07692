/*
 * Models one game entry for Android data binding and Java serialization. Each @Bindable getter
 * exposes a field, and each setter calls notifyPropertyChanged with a fixed property id so bound
 * views re-read the value. A static binding adapter picks the download icon for an ImageView from
 * the download status, platform and package name. leadersArray is a JSONArray, so it is marked
 * transient and written and read as a JSON string by writeObject and readObject.
 */
package com.galsavik.jiogamestv.models.gamecategory;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;
import androidx.databinding.BindingAdapter;

import com.bumptech.glide.Glide;
import com.galsavik.jiogamestv.R;
import com.galsavik.jiogamestv.models.SingleItemModel;
import com.galsavik.jiogamestv.models.gamedetails.AvailableIcons;
import com.galsavik.jiogamestv.util.Common;

import java.io.IOException;
import java.io.InvalidObjectException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class ItemAllModel extends BaseObservable implements Serializable {

    private String name;
    private String url;
    private String description;

    private String livePlayURL;
    private Long totalViews;
    /**
     * This field is excluded from default serialization and written separately as its toString
     * form.
     */
    private transient JSONArray leadersArray;
    private String vendor_name;

    private int gameId;
    private int download_status;
    private String game_platform;
    private String banner;
    private int download_progress;
    private String package_name;
    private long download_id;

    /**
     * categoryName defaults to an empty string rather than null.
     */
    private String categoryName = "";

    private boolean is_favorite = false;

    private String type;

    private List<AvailableIcons> availableIconsList;

    /**
     * This field uses SingleItemModel.Type, not the Type enum declared in this class.
     */
    private SingleItemModel.Type mType;



    private String firstRankUrl;
    private String secondRankUrl;
    private String thirdRankUrl;

    @Bindable
    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
        // Each setter passes a fixed property id to notifyPropertyChanged. That id must match the
        // data-binding id of the paired getter, or views bound to that getter will not refresh.
        notifyPropertyChanged(36);
    }


    /**
     * The totalViews getter appears further down; this setter alone raises the change notice.
     */
    public void setTotalViews(Long totalViews) {
        this.totalViews = totalViews;
        notifyPropertyChanged(35);
    }

    public void setGameId(int gameId) {
        this.gameId = gameId;
        notifyPropertyChanged(12);
    }

    public void setDownload_status(int download_status) {
        this.download_status = download_status;
        notifyPropertyChanged(9);
    }


    public void setBanner(String banner) {
        this.banner = banner;
        notifyPropertyChanged(4);
    }

    public void setDownload_progress(int download_progress) {
        this.download_progress = download_progress;
        notifyPropertyChanged(8);
    }

    public void setDownload_id(long download_id) {
        this.download_id = download_id;
        notifyPropertyChanged(7);
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
        notifyPropertyChanged(5);
    }

    public void setIs_favorite(boolean is_favorite) {
        this.is_favorite = is_favorite;
        notifyPropertyChanged(19);
    }


    @Bindable
    public SingleItemModel.Type getmType() {
        return mType;
    }

    public void setmType(SingleItemModel.Type mType) {
        this.mType = mType;
        notifyPropertyChanged(27);
    }



    /**
     * These constants mirror CategoriesItem.Type.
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
        GRID_SQUARE,
        VIDEO_GRID
    }

    /**
     * With requireAll set to false this runs whenever any of the three attributes is bound. An
     * unbound int arrives as 0 and an unbound string as null. The second parameter receives the
     * download_status value, and the view must be an ImageView or the casts below throw.
     */
    @BindingAdapter(requireAll = false, value = {"download_status", "game_platform", "package_name"})
    public static void setImageUrl(View imageView, int imageUrl, String platform, String package_name) {
        Context context = imageView.getContext();
        // For status 0 the icon depends on the platform, compared case-insensitively. HTML gives
        // the empty-download icon and CLOUD gives the cloud icon. NATIVE gives the download icon
        // only if package_name is set and installed. Any other, null or empty platform gives the
        // empty-download icon. For example, status 0 with "native" and an installed package shows
        // ic_file_download_black_24dp.
        if (imageUrl == 0) {
            Drawable drawable;
            if (platform != null && !platform.isEmpty()) {
                if (platform.equalsIgnoreCase("HTML")) {
                    drawable = context.getResources().getDrawable(R.drawable.icon_empty_download);
                } else if (platform.equalsIgnoreCase("CLOUD")) {
                    drawable = context.getResources().getDrawable(R.drawable.ic_cloud_queue_black_24dp);
                } else if (platform.equalsIgnoreCase("NATIVE")) {
                    if (package_name != null && !package_name.isEmpty()) {
                        if (Common.isPackageInstalled(context, package_name)) {
                            drawable = context.getResources().getDrawable(R.drawable.ic_file_download_black_24dp);
                        } else {
                            drawable = context.getResources().getDrawable(R.drawable.icon_empty_download);
                        }
                    } else {
                        drawable = context.getResources().getDrawable(R.drawable.icon_empty_download);
                    }
                } else {
                    drawable = context.getResources().getDrawable(R.drawable.icon_empty_download);
                }
            } else {
                drawable = context.getResources().getDrawable(R.drawable.icon_empty_download);
            }
            // The drawable is resolved above and handed to Glide, which loads it into the view.
            Glide.with(imageView.getContext()).load(drawable).into((ImageView) imageView);
        } else if (imageUrl == 1 || imageUrl == 2) {
            // statuses 1 and 2 leave the current image unchanged
        } else if (imageUrl == 3) {
            // Status 3 always shows the download icon, whatever the platform.
            Glide.with(imageView.getContext()).load(R.drawable.ic_file_download_black_24dp).into((ImageView) imageView);
        } else {
            // Any other status, such as a negative value or 4 and above, shows the empty-download
            // icon.
            Glide.with(imageView.getContext()).load(R.drawable.icon_empty_download).into((ImageView) imageView);
        }

    }


    @Bindable
    public String getLivePlayURL() {
        return livePlayURL;
    }

    public void setLivePlayURL(String livePlayURL) {
        this.livePlayURL = livePlayURL;
        notifyPropertyChanged(24);
    }

    @Bindable
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
        notifyPropertyChanged(28);
    }

    @Bindable
    public Long getTotalViews() {
        return totalViews;
    }

    @Bindable
    public JSONArray getLeadersArray() {
        return leadersArray;
    }

    public void setLeadersArray(JSONArray leadersArray) {
        this.leadersArray = leadersArray;
        notifyPropertyChanged(23);
    }

    private void writeObject(ObjectOutputStream out) throws IOException {
        // Default fields are written first and the leaders string second. readObject must read
        // them back in this same order.
        out.defaultWriteObject();
        // A null array is written as null so that readObject can restore null.
        out.writeObject(leadersArray != null ? leadersArray.toString() : null);
    }

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        in.defaultReadObject();
        // The string is read back as an object, in the same position writeObject used.
        String leaders = (String) in.readObject();
        try {
            leadersArray = leaders != null ? new JSONArray(leaders) : null;
        } catch (JSONException e) {
            // Malformed JSON is turned into InvalidObjectException, so deserialization fails
            // instead of returning an object with no leaders.
            throw new InvalidObjectException(e.getMessage());
        }
    }

    @Bindable
    public String getPackage_name() {
        return package_name;
    }

    public void setPackage_name(String package_name) {
        this.package_name = package_name;
        notifyPropertyChanged(29);
    }

    @Bindable
    public int getGameId() {
        return gameId;
    }

    @Bindable
    public int getDownload_status() {
        return download_status;
    }

    @Bindable
    public String getGame_platform() {
        return game_platform;
    }

    public void setGame_platform(String game_platform) {
        this.game_platform = game_platform;
        notifyPropertyChanged(13);
    }

    @Bindable
    public String getBanner() {
        return banner;
    }

    @Bindable
    public int getDownload_progress() {
        return download_progress;
    }

    @Bindable
    public long getDownload_id() {
        return download_id;
    }

    @Bindable
    public String getCategoryName() {
        return categoryName;
    }

    @Bindable
    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
        notifyPropertyChanged(38);
    }

    @Bindable
    public boolean isIs_favorite() {
        return is_favorite;
    }

    @Bindable
    public String getFirstRankUrl() {
        return firstRankUrl;
    }

    public void setFirstRankUrl(String firstRankUrl) {
        this.firstRankUrl = firstRankUrl;
        notifyPropertyChanged(11);
    }

    @Bindable
    public String getSecondRankUrl() {
        return secondRankUrl;
    }

    public void setSecondRankUrl(String secondRankUrl) {
        this.secondRankUrl = secondRankUrl;
        notifyPropertyChanged(31);
    }

    @Bindable
    public String getThirdRankUrl() {
        return thirdRankUrl;
    }

    public void setThirdRankUrl(String thirdRankUrl) {
        this.thirdRankUrl = thirdRankUrl;
        notifyPropertyChanged(33);
    }


    @Bindable
    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
        notifyPropertyChanged(6);
    }

    @Bindable
    public String getVendor_name() {
        return vendor_name;
    }

    public void setVendor_name(String vendor_name) {
        this.vendor_name = vendor_name;
        notifyPropertyChanged(42);
    }

    /**
     * Returns true only when game_platform is CLOUD or NATIVE, ignoring case. HTML, any other
     * value, null and an empty string all return false.
     */
    public boolean getimageVisibility(Context context) {
        if (this.game_platform != null && !this.game_platform.isEmpty()) {
            if (!this.game_platform.equalsIgnoreCase("HTML")) {
                if (this.game_platform.equalsIgnoreCase("CLOUD")) {
                    return true;
                } else {
                    if (this.game_platform.equalsIgnoreCase("NATIVE")) {
                        return true;
                    }
                }
            }
        }
        return false;
    }



    @Override
    public String toString() {
        // The string omits leadersArray, mType and availableIconsList.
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
     * Unlike the other setters, this one does not call notifyPropertyChanged.
     */
    public void setAvailableIconsList(List<AvailableIcons> availableIconsList) {
        this.availableIconsList = availableIconsList;
    }

    public List<AvailableIcons> getAvailableIconsList() {
        return availableIconsList;
    }


}
