/*
 * Wraps one private SharedPreferences file behind a process-wide singleton, with typed getters
 * that fall back to false, 0 or an empty string and setters that commit at once. Most writes go
 * through one Editor held for the object's life, so any edits still queued on it are committed by
 * the next put or remove on it; putString alone uses a fresh editor. clearLoginData relies on this
 * to drop session keys while leaving the logout flag set.
 */
package com.galsavik.jiogamestv.pref;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.util.Map;

public class MyPreferenceManager {
    public static final String KEY_ID = "id";
    public static final String KEY_ACCESS_TOKEN = "token";
    public static final String MOBILE_NUMBER = "mobile_number";
    public static final String LB_COOKIE = "lb-cookie";
    public static final String SSO_SUBS_ID = "sso-subscriber-id";
    public static final String SUBS_ID = "subscriber-id";
    public static final String JWT_Token = "jwt_token";
    public static final String CDNn_Token = "cdn_token";
    public static final String CDN_Token_Expiry = "cdn_token_expiry";
    public static final String ORIGIN = "Origin";
    private static final String TAG = MyPreferenceManager.class.getSimpleName();
    private static final String PREF_NAME = "com.galsavik.jiogames.MainActivity";
    /**
     * ORIGIN and APP share the key "Origin", so they read and write the same entry.
     */
    public static final String APP = "Origin";
    public static final String FULLNAME = "full_name";
    public static final String NAME = "name";
    public static final String PROFILE_IMAGE = "profile_image";
    public static final String ISLOGOUT = "Logout";
    public static final String GAMERNAME = "gamername";
    public static final String USER_ADDRESSFILLED = "user_address_filled";
    private final SharedPreferences sharedPreferences;
    /**
     * Shared by every write except putString; edits queued here stay pending until some later
     * commit or apply on it.
     */
    private final SharedPreferences.Editor editor;
    public static final String StreamPoint = "StreamPoint";
    public static final String StreamName = "StreamName";

    private static MyPreferenceManager instance;


    private MyPreferenceManager(Context context) {
        sharedPreferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        this.editor = sharedPreferences.edit();
    }

    /**
     * Only the first call's context builds the instance; later calls ignore their argument and
     * return the same object.
     */
    public static MyPreferenceManager getInstance(Context context) {
        if (instance == null) {
            synchronized (MyPreferenceManager.class) {
                if (instance == null) {
                    instance = new MyPreferenceManager(context);
                }
            }
        }
        return instance;
    }

    public void clearAllData() {
        try {
            // Any failure from clearing or committing is logged and swallowed, so callers get no
            // signal.
            editor.clear().commit();
        } catch (Exception e) {
            Log.e(TAG, "Error Occurred in delete all key.", e);
        }
    }

    public void clearLoginData() {
        // Writes the four feedback counters as 0 and commits, though the same keys are removed
        // again below.
        resetFeedbackCounter();
        editor.remove(KEY_ID);
        editor.remove(KEY_ACCESS_TOKEN);
        editor.remove(LB_COOKIE);
        editor.remove(ORIGIN);
        editor.remove(CDNn_Token);
        editor.remove(MOBILE_NUMBER);
        editor.remove(USER_ADDRESSFILLED);
        // This commit also writes the removals queued above it; the later removals go out with
        // apply at the end, leaving only the logout flag true among these keys.
        putBoolean(ISLOGOUT,true);
        editor.remove("FeedBackLocalCounter");
        editor.remove("FeedBackLocalTime");
        editor.remove("feedbackShownLastTime");
        editor.remove("feedbackShownTimes");
        editor.remove(StreamPoint);
        editor.remove(StreamName);
        editor.apply();
    }

    public boolean contains(String key) {
        return sharedPreferences.contains(key);
    }

    public Map<String, ?> getAllKeys() {
        return sharedPreferences.getAll();
    }

    public boolean getBoolean(String key) {
        return sharedPreferences.getBoolean(key, false);
    }

    public int getInt(String key) {
        return sharedPreferences.getInt(key, 0);
    }

    public long getLong(String key) {
        return sharedPreferences.getLong(key, 0);
    }

    public SharedPreferences getPreference() {
        return sharedPreferences;
    }

    /**
     * Returns an empty string rather than null when the key is absent.
     */
    public String getString(String key) {
        return sharedPreferences.getString(key, "");
    }

    public void putBoolean(String key, Boolean value) {
        editor.putBoolean(key, value).commit();
    }

    public void putInt(String key, int value) {
        editor.putInt(key, value).commit();
    }

    public void putLong(String key, Long value) {
        editor.putLong(key, value).commit();
    }

    public void putString(String key, String value) {
        // Uses its own editor, so pending edits on the shared editor are not committed here.
        sharedPreferences.edit()
                .putString(key, value)
                .commit();
    }

    /**
     * This removes the key and commits the shared editor at once.
     */
    public void remove(String key) {
        editor.remove(key).commit();
    }

    public void resetFeedbackCounter() {
        editor.putInt("FeedBackLocalCounter", 0);
        editor.putInt("FeedBackLocalTime", 0);
        editor.putInt("feedbackShownLastTime", 0);
        editor.putInt("feedbackShownTimes", 0);
        editor.commit();
    }
}
