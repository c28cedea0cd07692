/*
 * Carries the full detail record for one game as parsed from JSON, mapping server keys to Java
 * fields through @SerializedName. Most members are plain getter and setter pairs. getFileSize,
 * getApkSize and getVersionCode replace null with "0", and getDirectPurchasePricing scans the
 * pricing list for the first direct entry. Nested models such as Game, Storefront,
 * UserSubscription, leaders and the two recommendation lists arrive in the same parse.
 * ratingResponse and gamePlayDetails carry no JSON name, and toString prints most fields in one
 * multi-line string.
 */
package com.galsavik.jiogamestv.models.gamedetails;

import com.google.gson.annotations.SerializedName;
import com.galsavik.jiogamestv.compose.models.GamePlayDetails;
import com.galsavik.jiogamestv.models.homepage.Pricing;
import com.galsavik.jiogamestv.models.leaderboards.LeadersItem;
import com.galsavik.jiogamestv.models.rating.RatingResponse;
import com.galsavik.jiogamestv.models.search.Vendor;

import java.io.Serializable;
import java.util.List;

/**
 * Implements Serializable, so each non-transient field type, including the element types of the
 * lists, must also be serializable for Java serialization to succeed.
 */
public class GameDetails implements Serializable {

    public int getActiveUsers() {
        return activeUsers;
    }

    public void setActiveUsers(int activeUsers) {
        this.activeUsers = activeUsers;
    }

    /**
     * Stays 0 when "active_users" is absent, since int fields default to zero.
     */
    @SerializedName("active_users")
    private int activeUsers;

    /**
     * Public and without accessors, so callers read and write the field directly.
     */
    @SerializedName("available_icon_sizes")
    public List<AvailableIcons> available_icon_sizes;


    /**
     * Public like available_icon_sizes, yet also exposed through getScreenshot and setScreenshot.
     */
    @SerializedName("screenshots")
    public List<ScreenshotItem> screenshot;

    public List<ScreenshotItem> getScreenshot() {
        return screenshot;
    }

    public void setScreenshot(List<ScreenshotItem> screenshot) {
        this.screenshot = screenshot;
    }

    /**
     * Has no getter or setter. Parsing sets it by reflection, and in this class only toString
     * reads it.
     */
    @SerializedName("category_games")
    private List<CategorieGames> category_games;

    @SerializedName("user_details")
    private UserDetails user_details;

    /**
     * Boolean flags such as this one read false whenever their key is missing from the JSON.
     */
    @SerializedName("is_favorite")
    private boolean is_favorite;

    @SerializedName("active")
    private boolean active;

    @SerializedName("profile_path")
    private String profile_path;

    /**
     * Has no accessor, so in this class only toString reads it.
     */
    @SerializedName("orientation")
    private int orientation;

    @SerializedName("sent_notification")
    private boolean sent_notification;

    @SerializedName("vendor")
    private Vendor vendor;

    /**
     * The JSON key "package" is a Java keyword, which is why the field needs a different name.
     */
    @SerializedName("package")
    private String jsonMemberPackage;

    public String getJsonMemberPackage() {
        return jsonMemberPackage;
    }

    public void setJsonMemberPackage(String jsonMemberPackage) {
        this.jsonMemberPackage = jsonMemberPackage;
    }

    /**
     * Two recommendation lists of the same item type, filled from "category_recommendation" and
     * "game_recommendation". Each stays null, not empty, when its key is absent.
     */
    @SerializedName("category_recommendation")
    private List<RecommendedGameItem> categoryRecommendations;

    @SerializedName("game_recommendation")
    private List<RecommendedGameItem> gameRecommendations;

    @SerializedName("id")
    private int id;

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    @SerializedName("currency")
    private String currency;

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    /**
     * Stored exactly as received, with no null substitution, unlike the size and version getters.
     */
    @SerializedName("download_url")
    private String downloadUrl;

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    @SerializedName("icon")
    private String icon;

    public String getNewIconUrl() {
        return newIconUrl;
    }

    public void setNewIconUrl(String newIconUrl) {
        this.newIconUrl = newIconUrl;
    }

    @SerializedName("new_icon_url")
    private String newIconUrl;

    public boolean isIs_multi_player() {
        return is_multi_player;
    }

    public void setIs_multi_player(boolean is_multi_player) {
        this.is_multi_player = is_multi_player;
    }

    public boolean isSent_notification() {
        return sent_notification;
    }

    public void setSent_notification(boolean sent_notification) {
        this.sent_notification = sent_notification;
    }

    public String getProfile_path() {
        return profile_path;
    }

    public void setProfile_path(String profile_path) {
        this.profile_path = profile_path;
    }

    public Vendor getVendor() {
        return vendor;
    }

    public void setVendor(Vendor vendor) {
        this.vendor = vendor;
    }

    public boolean isInclude_ads() {
        return include_ads;
    }

    public void setInclude_ads(boolean include_ads) {
        this.include_ads = include_ads;
    }

    public boolean isInclude_iap() {
        return include_iap;
    }

    public void setInclude_iap(boolean include_iap) {
        this.include_iap = include_iap;
    }

    public String getAge_rating() {
        return age_rating;
    }

    public void setAge_rating(String age_rating) {
        this.age_rating = age_rating;
    }

    @SerializedName("include_ads")
    private boolean include_ads;

    @SerializedName("include_iap")
    private boolean include_iap;

    @SerializedName("leaders")
    private List<LeadersItem> leaders;

    public List<LeadersItem> getLeaders() {
        return leaders;
    }

    public void setLeaders(List<LeadersItem> leaders) {
        this.leaders = leaders;
    }

    @SerializedName("game")
    private Game game;

    @SerializedName("storefront")
    private Storefront storefront;

    public String getIp_type() {
        return ip_type;
    }

    /**
     * Has only a getter, so after parsing the value changes only through reflection.
     */
    @SerializedName("ip_type")
    private String ip_type;

    public int getDnld_cnt() {
        return dnld_cnt;
    }

    public void setDnld_cnt(int dnld_cnt) {
        this.dnld_cnt = dnld_cnt;
    }

    @SerializedName("dnld_cnt")
    private int dnld_cnt;

    /**
     * Never returns null, so callers can display or compare the result without a null check. A
     * missing file_size yields "0", while a value such as "12.5" is returned unchanged.
     */
    public String getFileSize() {
        if (fileSize!=null)
            return fileSize;
        else return "0";
    }

    public void setFileSize(String fileSize) {
        this.fileSize = fileSize;
    }

    /**
     * Kept as the server's String, not a number. getFileSize masks only null, not empty or
     * malformed text.
     */
    @SerializedName("file_size")
    private String fileSize;

    public String getGametype() {
        return gametype;
    }

    public void setGametype(String gametype) {
        this.gametype = gametype;
    }

    @SerializedName("game_type")
    private String gametype;

    public boolean isIs_soft_controller() {
        return is_soft_controller;
    }

    public void setIs_soft_controller(boolean is_soft_controller) {
        this.is_soft_controller = is_soft_controller;
    }

    @SerializedName("is_soft_controller")
    private boolean is_soft_controller;

    public boolean getCan_rate_now() {
        return can_rate_now;
    }

    public void setCan_rate_now(boolean can_rate_now) {
        this.can_rate_now = can_rate_now;
    }

    @SerializedName("can_rate_now")
    private boolean can_rate_now;

    public String getGame_platform() {
        return game_platform;
    }

    public void setGame_platform(String game_platform) {
        this.game_platform = game_platform;
    }

    @SerializedName("game_platform")
    private String game_platform;

    /**
     * Package-private, with no JSON name and no accessors. Only toString reads it here.
     */
    GamePlayDetails gamePlayDetails;

    public Game getGame() {
        return game;
    }

    public void setGame(Game game) {
        this.game = game;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    @SerializedName("description")
    private String description;

    /**
     * Same null rule as getFileSize: a missing apk_size reads as "0", and any other value passes
     * through unchanged.
     */
    public String getApkSize() {
        if (apkSize!=null)
            return apkSize;
        else return "0";
    }

    public void setApkSize(String apkSize) {
        this.apkSize = apkSize;
    }

    @SerializedName("apk_size")
    private String apkSize;

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    @SerializedName("created_at")
    private String createdAt;

    public int getTotalViews() {
        return totalViews;
    }

    public void setTotalViews(int totalViews) {
        this.totalViews = totalViews;
    }

    @SerializedName("total_views")
    private int totalViews;

    /**
     * Has only a getter and is left out of toString.
     */
    @SerializedName("network_ip")
    private String network_ip;

    public String getNetwork_ip() {
        return network_ip;
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public int getCurrent_user_score() {
        return current_user_score;
    }

    public void setCurrent_user_score(int current_user_score) {
        this.current_user_score = current_user_score;
    }

    @SerializedName("current_user_score")
    private int current_user_score;

    public int getCurrent_user_rank() {
        return current_user_rank;
    }

    public void setCurrent_user_rank(int current_user_rank) {
        this.current_user_rank = current_user_rank;
    }

    @SerializedName("current_user_rank")
    private int current_user_rank;

    public boolean isIs_favorite() {
        return is_favorite;
    }

    public void setIs_favorite(boolean is_favorite) {
        this.is_favorite = is_favorite;
    }

    /**
     * Parsed from the JSON key "_head", not from a key that matches the field name.
     */
    @SerializedName("_head")
    private String ad_spot_id;

    public String getAd_spot_id() {
        return ad_spot_id;
    }

    public void setAd_spot_id(String ad_spot_id) {
        this.ad_spot_id = ad_spot_id;
    }

    public boolean isPaid() {
        return isPaid;
    }

    public void setPaid(boolean paid) {
        isPaid = paid;
    }

    /**
     * Parsed from "is_payable" and exposed as isPaid and setPaid. It is false when the key is
     * absent.
     */
    @SerializedName("is_payable")
    private boolean isPaid;

    public Storefront getStorefront() {
        return storefront;
    }

    public void setStorefront(Storefront storefront) {
        this.storefront = storefront;
    }

    public List<Pricing> getPricing() {
        return pricing;
    }

    public void setPricing(List<Pricing> pricing) {
        this.pricing = pricing;
    }

    // First pricing entry whose sku type is "direct", or null if there is none
    public Pricing getDirectPurchasePricing() {
        // A null or empty list skips the loop and ends at the null return.
        if (pricing != null && pricing.size() > 0) {
            for (Pricing item : pricing) {
                // contentEquals compares exactly and is case-sensitive, so "Direct" or " direct"
                // does not match. The earliest match wins: sku types
                // ["subscription","direct","direct"] return the entry at index 1.
                if (item.getSku_type().contentEquals("direct")) {
                    return item;
                }
            }
        }
        return null;
    }

    @SerializedName("pricing")
    private List<Pricing> pricing;

    public String getName(){
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @SerializedName("name")
    private String name;

    public String getLivePlayUrl() {
        return livePlayUrl;
    }

    public void setLivePlayUrl(String livePlayUrl) {
        this.livePlayUrl = livePlayUrl;
    }

    @SerializedName("live_play_url")
    private String livePlayUrl;

    @SerializedName("age_rating")
    private String age_rating;

    @SerializedName("version_name")
    private String versionName;

    public List<Categories> getCategories() {
        return categories;
    }

    public void setCategories(List<Categories> categories) {
        this.categories = categories;
    }

    @SerializedName("categories")
    private List<Categories> categories;

    @SerializedName("permission")
    private String permission;


    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * Kept as the server's raw String; this class does not interpret it.
     */
    @SerializedName("purchase_status")
    private String purchaseStatus;

    public String getPurchaseStatus() {
        return purchaseStatus;
    }

    public void setPurchaseStatus(String purchaseStatus) {
        this.purchaseStatus = purchaseStatus;
    }



    public RatingResponse getRatingResponse() {
        return ratingResponse;
    }

    public void setRatingResponse(RatingResponse ratingResponse) {
        this.ratingResponse = ratingResponse;
    }

    private RatingResponse ratingResponse;


    public String getPermission() {
        return permission;
    }

    public void setPermission(String permission) {
        this.permission = permission;
    }

    @SerializedName("game_privacy_policy")
    private String gamePrivacyPolicy;

    public String getGamePrivacyPolicy() {
        return gamePrivacyPolicy;
    }

    public void setGamePrivacyPolicy(String gamePrivacyPolicy) {
        this.gamePrivacyPolicy = gamePrivacyPolicy;
    }

    public UserDetails getUser_details() {
        return user_details;
    }

    public void setUser_details(UserDetails user_details) {
        this.user_details = user_details;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public List<RecommendedGameItem> getGameRecommendations() {
        return gameRecommendations;
    }

    public void setGameRecommendations(List<RecommendedGameItem> gameRecommendations) {
        this.gameRecommendations = gameRecommendations;
    }

    public List<RecommendedGameItem> getCategoryRecommendations() {
        return categoryRecommendations;
    }

    public void setCategoryRecommendations(List<RecommendedGameItem> categoryRecommendations) {
        this.categoryRecommendations = categoryRecommendations;
    }


    public UserSubscription getUser_subscription() {
        return user_subscription;
    }

    public void setUser_subscription(UserSubscription user_subscription) {
        this.user_subscription = user_subscription;
    }

    /**
     * Holds the current user's subscription and purchase flags. It stays null when the key is
     * absent, so callers must check it before reading flags.
     */
    @SerializedName("user_subscription")
    private UserSubscription user_subscription;

    public String getApkMd5() {
        return apkMd5;
    }

    public void setApkMd5(String apkMd5) {
        this.apkMd5 = apkMd5;
    }

    /**
     * Stored as the server's String for later comparison by callers; nothing here computes or
     * checks a digest.
     */
    @SerializedName("apk_md5")
    private String apkMd5;

    /**
     * Null becomes "0", so a missing version_code reads as version 0. A caller's numeric parse
     * then gets 0 instead of failing on null.
     */
    public String getVersionCode() {
        if (versionCode!=null)
            return versionCode;
        else
            return "0";
    }

    public void setVersionCode(String versionCode) {
        this.versionCode = versionCode;
    }

    @SerializedName("version_code")
    private String versionCode;

    public String getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    @SerializedName("updated_at")
    private String updatedAt;

    public String getBanner() {
        return banner;
    }

    public void setBanner(String banner) {
        this.banner = banner;
    }

    @SerializedName("banner")
    private String banner;

    /**
     * Declared far from its accessors isIs_multi_player and setIs_multi_player, which read and
     * write this field.
     */
    @SerializedName("is_multi_player")
    private boolean is_multi_player;

    /**
     * Builds one string of most fields, with "\n" breaks between groups. Lists and nested objects
     * print through their own toString. ratingResponse, network_ip and ip_type are left out.
     */
    @Override
    public String toString() {
        return
                "GameDetails{" +
                        "gamePlayDetails=" + gamePlayDetails +
                        ", game=" + game +
                        ", storefront=" + storefront +
                        ", categories=" + categories +
                        ", pricing=" + pricing +
                        ", available_icon_sizes=" + available_icon_sizes +
                        ", screenshot=" + screenshot +
                        ", category_games=" + category_games +
                        ", user_details=" + user_details +
                        ", game_platform='" + game_platform + '\'' +
                        "\n" +
                        ", icon='" + icon + '\'' +
                        ", description='" + description + '\'' +
                        ", totalViews=" + totalViews +
                        ", current_user_score=" + current_user_score +
                        ", current_user_rank=" + current_user_rank +
                        ", is_favorite=" + is_favorite +
                        ", active=" + active +
                        ", sent_notification=" + sent_notification +
                        ", include_ads=" + include_ads +
                        ", include_iap=" + include_iap +
                        ", is_soft_controller=" + is_soft_controller +
                        "\n" +
                        ", is_multi_player=" + is_multi_player +
                        ", createdAt='" + createdAt + '\'' +
                        ", newIconUrl='" + newIconUrl + '\'' +
                        ", profile_path='" + profile_path + '\'' +
                        ", leaders=" + leaders +
                        ", orientation=" + orientation +
                        ", vendor=" + vendor +
                        ", apkSize='" + apkSize + '\'' +
                        ", gamePrivacyPolicy='" + gamePrivacyPolicy + '\'' +
                        "\n" +
                        ", downloadUrl='" + downloadUrl + '\'' +
                        ", currency='" + currency + '\'' +
                        ", id=" + id +
                        ", gameRecommendations=" + gameRecommendations +
                        ", categoryRecommendations=" + categoryRecommendations +
                        ", jsonMemberPackage='" + jsonMemberPackage + '\'' +
                        ", versionCode='" + versionCode + '\'' +
                        ", banner='" + banner + '\'' +
                        ", gametype='" + gametype + '\'' +
                        ", fileSize='" + fileSize + '\'' +
                        ", apkMd5='" + apkMd5 + '\'' +
                        ", activeUsers=" + activeUsers +
                        "\n" +
                        ", dnld_cnt=" + dnld_cnt +
                        ", versionName='" + versionName + '\'' +
                        ", name='" + name + '\'' +
                        ", age_rating='" + age_rating + '\'' +
                        ", permission='" + permission + '\'' +
                        ", livePlayUrl='" + livePlayUrl + '\'' +
                        ", ad_spot_id='" + ad_spot_id + '\'' +
                        ", purchaseStatus='" + purchaseStatus + '\'' +
                        ", user_subscription=" + user_subscription +
                        ", isPaid=" + isPaid +
                        ", played_count=" + played_count +
                        ", can_rate_now=" + can_rate_now +
                        "}";
    }

    public int getPlayed_count() {
        return played_count;
    }

    public void setPlayed_count(int played_count) {
        this.played_count = played_count;
    }

    /**
     * Defaults to 0 when "played_count" is missing.
     */
    @SerializedName("played_count")
    private int played_count;


}
