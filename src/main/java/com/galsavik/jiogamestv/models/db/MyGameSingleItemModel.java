/*
 * Carries one game item for data-bound views: display data, platform and package, download id,
 * status and progress, leaderboard rank urls and a layout Type. Setters of @Bindable properties
 * call notifyPropertyChanged so bound views refresh. Plain accessors such as those for icons,
 * last_played, cat_id and the timestamps change the field silently. Two static binding adapters
 * turn a platform string and a download status into an icon loaded with Glide. Java serialization
 * keeps the non-transient fields through the default mechanism, while writeObject and readObject
 * carry the JSON leaders array as text.
 */
package com.galsavik.jiogamestv.models.db;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;
import androidx.databinding.BindingAdapter;
import androidx.databinding.ObservableField;

import com.bumptech.glide.Glide;
import com.galsavik.jiogamestv.R;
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

public class MyGameSingleItemModel extends BaseObservable implements Serializable {
    private static final String TAG = "MyGameSingleItemModel";
    /**
     * Wrapped in an ObservableField and true by default. The boolean getter unboxes it, so passing
     * null to setIsActive makes getIsActive throw NullPointerException.
     */
    private final ObservableField<Boolean> isActive = new ObservableField<>(true);
    /**
     * Layout kind from the nested Type enum; null until setmType is called.
     */
    private Type mType;
    private String name;
    private String url;
    /**
     * Only setDownload_progress changes it, and that setter notifies bound views.
     */
    private int download_progress;
    private int id;
    private long time_stamp;
    private String description;
    private String livePlayURL;
    private Long totalViews;
    private String vendor_name;
    private int gameId;
    private int download_status;
    private String game_platform;
    private String banner;
    private String package_name;
    private long download_id;
    private String categoryName = "";
    private String last_played;
    private boolean is_favorite = false;
    /**
     * Marked transient because JSONArray is not Serializable; writeObject and readObject carry it
     * as a string instead.
     */
    private transient JSONArray leadersArray;
    private String type;
    private String firstRankUrl;
    private String secondRankUrl;
    private boolean is_recentally = false;
    private String thirdRankUrl;
    private List<AvailableIcons> availableIcons;
    private String icon;
    private String cat_id;
    private long favorite_timestamp;
    private long download_timestamp;

    /**
     * Bound through the gameplatform attribute. The view is shown with a platform icon only for
     * HTML, CLOUD or NATIVE in any letter case, and null, empty or other values leave it GONE. For
     * those three values the view must be an ImageView, since it is cast before Glide loads into
     * it.
     */
    @BindingAdapter("gameplatform")
    public static void setImage(View view, String game_platform) {
        Context context = view.getContext();
        // Hiding before the checks makes every unmatched value end GONE, even if the view was
        // visible before this call.
        view.setVisibility(View.GONE);
        if (game_platform != null && !game_platform.isEmpty()) {
            if (game_platform.equalsIgnoreCase("HTML")) {
                view.setVisibility(View.VISIBLE);
                Drawable drawable = context.getResources().getDrawable(R.drawable.native_game);
                Glide.with(view.getContext())
                        .load(drawable)
                        .into((ImageView) view);
            } else if (game_platform.equalsIgnoreCase("CLOUD")) {
                view.setVisibility(View.VISIBLE);
                Drawable drawable = context.getResources().getDrawable(R.drawable.cloud_games);
                Glide.with(view.getContext())
                        .load(drawable)
                        .into((ImageView) view);
            } else if (game_platform.equalsIgnoreCase("NATIVE")) {
                view.setVisibility(View.VISIBLE);
                Drawable drawable = context.getResources().getDrawable(R.drawable.downloadable);
                Glide.with(view.getContext())
                        .load(drawable)
                        .into((ImageView) view);
            }
        }
    }


    /**
     * With requireAll false, data binding calls this when any of the three attributes is set and
     * passes 0 or null for the ones left out, so a missing download_status lands in case 0. Status
     * 0 picks an icon from the platform and, for NATIVE, from whether the package is installed.
     * Status 1 and 2 leave the image untouched, 3 loads the download icon, and any other value
     * loads the empty download icon.
     */
    @BindingAdapter(requireAll = false, value = {"download_status", "game_platform", "package_name"})
    public static void setImageUrl(View view, int download_status, String game_platform, String package_name) {

        Context context = view.getContext();

        switch (download_status) {
            case 0: {
                // Worked cases: status 0 with platform "native" and an installed package gives
                // ic_file_download_black_24dp, the same as status 3. The same platform with an
                // empty package name, or platform "html", gives icon_empty_download.
                Drawable drawable = null;
                if (game_platform != null && !game_platform.isEmpty()) {
                    if (game_platform.equalsIgnoreCase("HTML")) {
                        drawable = context.getResources().getDrawable(R.drawable.icon_empty_download);
                    } else if (game_platform.equalsIgnoreCase("CLOUD")) {
                        drawable = context.getResources().getDrawable(R.drawable.ic_cloud_queue_black_24dp);
                    } else if (game_platform.equalsIgnoreCase("NATIVE")) {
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
                Glide.with(view.getContext())
                        .load(drawable)
                        .into((ImageView) view);
                break;
            }
            case 1:
            // Nothing is loaded, so the view keeps whatever image it already had.
            case 2: {
                break;
            }
            case 3: {
                Glide.with(view.getContext()).load(R.drawable.ic_file_download_black_24dp).into((ImageView) view);
                break;
            }
            // Reached by negative values and anything above 3.
            default:
                Glide.with(view.getContext()).load(R.drawable.icon_empty_download).into((ImageView) view);
        }
    }


    /**
     * Returns the stored list itself. Edits to it change this item and fire no change
     * notification.
     */
    public List<AvailableIcons> getAvailableIcons() {
        return availableIcons;
    }

    public void setAvailableIcons(List<AvailableIcons> availableIcons) {
        this.availableIcons = availableIcons;
    }

    public String getLast_played() {
        return last_played;
    }

    public void setLast_played(String last_played) {
        this.last_played = last_played;
    }

    @Bindable
    public String getVendor_name() {

        return vendor_name;
    }

    @Bindable
    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
        // notifyPropertyChanged takes a generated binding property id, so each literal in these
        // setters has to match the id generated for the property it should refresh. If the
        // generated ids shift, the wrong views or none update.
        notifyPropertyChanged(6);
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

    public void setTotalViews(Long totalViews) {
        this.totalViews = totalViews;
        notifyPropertyChanged(35);
    }

    @Bindable
    public String getUrl() {
        return url;
    }

    @Bindable
    public long getTime_stamp() {
        return time_stamp;
    }

    public void setTime_stamp(long time_stamp) {
        this.time_stamp = time_stamp;
        notifyPropertyChanged(34);

    }

    public void setUrl(String url) {
        this.url = url;
        notifyPropertyChanged(38);
    }

    public void setLivePlayURL(String livePlayURL) {
        this.livePlayURL = livePlayURL;
        notifyPropertyChanged(24);
    }

    @Bindable
    public int getId() {
        return id;
    }

    public void setGameId(int gameId) {
        this.gameId = gameId;
        notifyPropertyChanged(12);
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
    public int getDownload_progress() {
        return download_progress;
    }

    public void setDownload_progress(int download_progress) {
        this.download_progress = download_progress;
        notifyPropertyChanged(8);
    }

    /**
     * Changing the status re-runs bindings on download_status, which includes the setImageUrl
     * adapter where a layout binds it.
     */
    public void setDownload_status(int download_status) {
        this.download_status = download_status;
        notifyPropertyChanged(9);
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

    public void setBanner(String banner) {
        this.banner = banner;
        notifyPropertyChanged(4);
    }

    public void setId(int id) {
        this.id = id;
        notifyPropertyChanged(17);
    }

    @Bindable
    public String getPackage_name() {
        return package_name;
    }

    @Bindable
    public long getDownload_id() {
        return download_id;
    }

    public void setDownload_id(long download_id) {
        this.download_id = download_id;
        notifyPropertyChanged(7);
    }

    @Bindable
    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
        notifyPropertyChanged(5);
    }

    @Bindable
    public boolean isIs_favorite() {
        return is_favorite;
    }

    @Bindable
    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
        notifyPropertyChanged(36);
    }

    public void setIs_favorite(boolean is_favorite) {
        this.is_favorite = is_favorite;
        notifyPropertyChanged(19);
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
    public boolean isIs_recentally() {
        return is_recentally;
    }

    public void setIs_recentally(boolean is_recentally) {
        this.is_recentally = is_recentally;
        notifyPropertyChanged(20);
    }

    public void setPackage_name(String package_name) {
        this.package_name = package_name;
        notifyPropertyChanged(29);
    }

    @Bindable
    public String getLivePlayURL() {
        return livePlayURL;
    }

    public void setVendor_name(String vendor_name) {
        this.vendor_name = vendor_name;
        notifyPropertyChanged(42);
    }

    public JSONArray getLeadersArray() {
        return leadersArray;
    }

    public void setLeadersArray(JSONArray leadersArray) {
        this.leadersArray = leadersArray;
    }

    /**
     * Writes the default fields first, then the leaders array as its JSON text or null. readObject
     * must read in exactly this order.
     */
    private void writeObject(ObjectOutputStream out) throws IOException {
        out.defaultWriteObject();
        out.writeObject(leadersArray != null ? leadersArray.toString() : null);
    }

    /**
     * Mirrors writeObject: default fields first, then one String object. Null text gives a null
     * array. Text that does not parse as JSON raises InvalidObjectException with the parser's
     * message, so a corrupt stream fails instead of yielding a half-built item.
     */
    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        in.defaultReadObject();
        // A stream whose next object is not a String makes this cast throw ClassCastException.
        String leaders = (String) in.readObject();
        try {
            leadersArray = leaders != null ? new JSONArray(leaders) : null;
        } catch (JSONException e) {
            throw new InvalidObjectException(e.getMessage());
        }
    }

    /**
     * Plain field with no change notification.
     */
    public Type getmType() {
        return mType;
    }

    public void setmType(Type mType) {
        this.mType = mType;
    }

    /**
     * Returns true for CLOUD or NATIVE in any letter case, and false for HTML, null, empty or
     * other strings.
     */
    public boolean getimageVisibility(Context context) {
        if (game_platform != null && !game_platform.isEmpty()) {
            if (game_platform.equalsIgnoreCase("HTML")) {
                return false;
            } else if (game_platform.equalsIgnoreCase("CLOUD")) {
                return true;
            } else return game_platform.equalsIgnoreCase("NATIVE");
        } else {
            return false;
        }
    }

    /**
     * Unboxes the ObservableField value, which stays true unless setIsActive changed it.
     */
    public boolean getIsActive() {
        return isActive.get();
    }

    /**
     * ObservableField.set notifies that field's own observers, not this object's property
     * callbacks.
     */
    public void setIsActive(Boolean isActive) {
        this.isActive.set(isActive);
    }

    /**
     * Lists most fields for logging, leaving out leadersArray, availableIcons, icon, cat_id,
     * last_played, mType, favorite_timestamp and download_timestamp.
     */
    @Override
    public String toString() {
        return "MyGameSingleItemModel{" +
                "name='" + name + '\'' +
                ", url='" + url + '\'' +
                ", id='" + id + '\'' +
                ", time_stamp='" + time_stamp + '\'' +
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
                ", is_recentally='" + is_recentally + '\'' +
                ", thirdRankUrl='" + thirdRankUrl + '\'' +
                ", isActive='" + isActive + '\'' +
                '}';
    }

    /**
     * icon, cat_id and both timestamps below use plain setters, so bound views are not told when
     * they change.
     */
    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getCat_id() {
        return cat_id;
    }

    public void setCat_id(String cat_id) {
        this.cat_id = cat_id;
    }

    public long getFavorite_timestamp() {
        return favorite_timestamp;
    }

    public void setFavorite_timestamp(long favorite_timestamp) {
        this.favorite_timestamp = favorite_timestamp;
    }

    public long getDownload_timestamp() {
        return download_timestamp;
    }

    public void setDownload_timestamp(long download_timestamp) {
        this.download_timestamp = download_timestamp;
    }

    /**
     * Layout kinds an item can be tagged with through setmType. Java serialization writes an enum
     * constant by name, so renaming or removing one breaks reading items serialized with it.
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
}
