/*
 * Bridges a WebView game to its hosting GameViewActivity: each @JavascriptInterface method logs
 * what the page sent, then forwards profile, ad, analytics or score requests to the activity.
 * Every forwarding call casts the stored context to GameViewActivity, so the bridge must be built
 * with that activity or those calls throw ClassCastException. Ad caching goes through
 * initInterstitialAd with key and source, while the mid-roll, rewarded and rewarded-video show
 * calls all reach showAd with the key alone. The instance counter, cached flag and score tracker
 * are static, so they are shared by every instance.
 */
package app.bridge;

import android.content.Context;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

import analytics.Tracker;

import com.galsavik.jiogamestv.activity.GameViewActivity;
import com.galsavik.jiogamestv.pref.MyPreferenceManager;

import java.text.Format;
import java.text.MessageFormat;

public class GameAdBridge {

    private static final String TAG = "a";

    private MyPreferenceManager preferences;
    /**
     * Counts constructions across all instances; it is used only in the constructor's log line.
     */
    private static int instanceCount;
    private final Context context;
    private static boolean cached;

    /**
     * Static and reassigned by each constructor, so postScore reports through the tracker made by
     * the most recently created bridge.
     */
    private static Tracker scoreReporter;

    public GameAdBridge(Context context) {
        // Pre-increment makes the first instance log 1, the second 2.
        Log.d(TAG, MessageFormat.format("Instance on MyJavascriptInterface {0}.", ++instanceCount));
        this.context = context;
        scoreReporter = Tracker.create(null, null, null);
    }

    public static boolean isCached() {
        return cached;
    }

    @JavascriptInterface
    public void init() {
        Log.d(TAG, "init() call");

    }

    /**
     * Asks the activity to reload the user profile, then shows both a plain toast and the
     * activity's debug toast.
     */
    @JavascriptInterface
    public void getUserProfile() {

        Log.d(TAG, "getUserProfile() call");
        ((GameViewActivity) context).refreshUserProfile();
        Toast.makeText(((GameViewActivity) context), "UserProfile ", Toast.LENGTH_SHORT).show();
        ((GameViewActivity) context).showDebugToast("UserProfile ");
    }

    @JavascriptInterface
    public void onPause() {
        Log.d(TAG, "onPause() call");

    }

    @JavascriptInterface
    public void onResume() {
        Log.d(TAG, "onResume() call");

    }

    @JavascriptInterface
    public void getStringFromJS(final String data) {
        Log.d(TAG, "getStringFromJS Value From JS : " + data);


    }

    //midroll
    @JavascriptInterface
    public void showAd(final String adkeyId, final String source) {
        // Placeholders {0}, {1} and {2} take adkeyId, source and isCached(). For example, key "k1"
        // and source "menu" give "...adKeyId k1 , source menu & isCached false", because cached
        // keeps its default of false.
        final Format messageFormat = new MessageFormat("showAd has been called. Params adKeyId {0} , source {1} & isCached {2}");
        // The source is added both before the formatted text and inside it, so it shows up twice
        // in this line.
        Log.d(TAG, "ShowAd " + source + messageFormat.format(new Object[]{adkeyId, source, isCached()}));
        ((GameViewActivity) context).showAd(adkeyId);
        Log.d(TAG, "showAd Value From JS adkeyId: " + adkeyId);
        Log.d(TAG, "showAd Value From JS source: " + source);
        ((GameViewActivity) context).showDebugToast("MID:show " + adkeyId + " : " + source);
    }

    /**
     * Takes the same path to showAd as the mid-roll call, but shows no debug toast; source is only
     * logged.
     */
    @JavascriptInterface
    public void showAdRewarded(final String adkeyId, final String source) {
        final Format messageFormat = new MessageFormat("showAdRewarded has been called. Params adKeyId {0} , source {1} & isCached {2}");
        Log.d(TAG, "showAdRewarded " + source + messageFormat.format(new Object[]{adkeyId, source, isCached()}));
        ((GameViewActivity) context).showAd(adkeyId);
        Log.d(TAG, "showAdRewarded Value From JS adkeyId: " + adkeyId);
        Log.d(TAG, "showAdRewarded Value From JS source: " + source);


    }

    /**
     * Unlike the show calls, source is passed to the activity along with the key.
     */
    @JavascriptInterface
    public void cacheAd(final String adkeyId, final String source) {
        final Format messageFormat = new MessageFormat("cacheAd has been called. Params adKeyId {0} , source {1} & isCached {2}");
        Log.d(TAG, messageFormat.format(new Object[]{adkeyId, source, isCached()}));
        ((GameViewActivity) context).initInterstitialAd(adkeyId, source);
        Log.d(TAG, "cacheAd Value From JS : " + source);

        ((GameViewActivity) context).showDebugToast("MID:CACH " + adkeyId + " : " + source);


    }


    // Rewarded Video

    @JavascriptInterface
    public void ShowRewardedVideo(final String adkeyId, final String source) {
        // Reuses the showAd message text, so its log lines look the same as those from the
        // mid-roll showAd; only the debug toast prefix "RV:Show" tells them apart.
        final Format messageFormat = new MessageFormat("showAd has been called. Params adKeyId {0} , source {1} & isCached {2}");
        Log.d(TAG, "ShowAd " + source + messageFormat.format(new Object[]{adkeyId, source, isCached()}));
        ((GameViewActivity) context).showAd(adkeyId);
        Log.d(TAG, "showAd Value From JS adkeyId: " + adkeyId);
        Log.d(TAG, "showAd Value From JS source: " + source);
        ((GameViewActivity) context).showDebugToast("RV:Show " + adkeyId + " : " + source);
    }


    /**
     * Loads through the same initInterstitialAd call as cacheAd, but shows no debug toast.
     */
    @JavascriptInterface
    public void cacheAdRewarded(final String adkeyId, final String source) {
        final Format messageFormat = new MessageFormat("cacheAdRewarded has been called. Params adKeyId {0} , source {1} & isCached {2}");
        Log.d(TAG, messageFormat.format(new Object[]{adkeyId, source, isCached()}));
        ((GameViewActivity) context).initInterstitialAd(adkeyId, source);
        Log.d(TAG, "cacheAdRewarded Value From JS : " + source);
    }

    /**
     * Same as cacheAdRewarded except for the log wording and the "RV:CACH" debug toast.
     */
    @JavascriptInterface
    public void cacheAdRewardedVideo(final String adkeyId, final String source) {
        final Format messageFormat = new MessageFormat("cacheRewardedVideo has been called. Params adKeyId {0} , source {1} & isCached {2}");
        Log.d(TAG, messageFormat.format(new Object[]{adkeyId, source, isCached()}));
        ((GameViewActivity) context).initInterstitialAd(adkeyId, source);
        Log.d(TAG, "cacheRewardedVideo Value From JS : " + source);
        ((GameViewActivity) context).showDebugToast("RV:CACH " + adkeyId + " : " + source);
    }


    // Forwards the values from JS to the activity, prefixed with the current time in milliseconds.
    @JavascriptInterface
    public void sendAnalytics(String status, String jgId, String islogin, String adType,
                              String errorCode, String errorMsg, String playerName, String adzone,
                              String adkeyId, String source, String adNetwork, String adNetworkId) {
        ((GameViewActivity) context).addGamesAdAnalytics(String.valueOf(System.currentTimeMillis()), status, jgId, islogin, adType,
                errorCode, errorMsg, playerName, adzone, adkeyId, source, adNetwork, adNetworkId);
    }

    /**
     * Reads the current game id from preferences on each call, then reports the score both to the
     * tracker and to the activity.
     */
    @JavascriptInterface
    public void postScore(final int score) {
        preferences = MyPreferenceManager.getInstance(context);
        final int gameId = preferences.getInt("gameId");
        final MessageFormat format = new MessageFormat("postScore Value From JS : {0} for GameId:{1}");
        // MessageFormat formats ints with locale number rules, so a score of 12345 may be logged
        // as "12,345".
        Log.d(TAG, format.format(new Object[]{score, gameId}));
        // Concatenating with "" turns the int id into a string; for example, 42 becomes "42". The
        // arena flag comes from the activity.
        scoreReporter.setGameScore("" + gameId, score, ((GameViewActivity) context).isArenaActivity());

        ((GameViewActivity) context).submitScore(gameId, score);
        ((GameViewActivity) context).showDebugToast("postScore " + score);
    }

}
