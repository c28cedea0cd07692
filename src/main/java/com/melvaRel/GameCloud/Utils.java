/*
 * Static helpers for an Android game client. They cover activity window flags, screen size and
 * density checks, network classification, locale mapping, a device description string, HTTP(S)
 * fetches, internal-storage file I/O and bitmap decoding. Network codes and the language code are
 * forwarded to the native player held in Entry.m_player when it is set. Network state is shared
 * through static fields: initNetworkTypeTool registers a listener that sets nrConnected, and
 * getCurNetworkType later reads that flag and stores its result through setNetworkType into
 * networkType and networkName. The no-argument overloads fetch a Context or Activity from
 * AppContextHolder and delegate to the versions that take one. HttpTask runs a fetch for one URL
 * and keeps the bytes for its caller to read with getData.
 */
package com.melvaRel.GameCloud;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Environment;
import android.telephony.PhoneStateListener;
import android.telephony.ServiceState;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;

import androidx.core.content.ContextCompat;

import com.melvaRel.GameCloud.resource.Entry;
import com.melvaRel.GameCloud.utils.AbstractScreen;
import com.melvaRel.GameCloud.utils.context.AppContextHolder;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ResponseCache;
import java.net.URI;
import java.net.URL;
import java.util.List;
import java.util.Locale;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

public class Utils {
    public final static int CONNECT_TIMEOUT = 5000;
    private final static String LOG_TAG = Utils.class.getCanonicalName();

    /**
     * Shared by initNetworkTypeTool and getCurNetworkType; each one reassigns it from the
     * context's telephony service before using it.
     */
    private static TelephonyManager telephonyManager;
    private static ServiceState serviceState;

    /**
     * Must be assigned by outside code before getByteFromAssets is called; while it is null that
     * method returns null without touching any asset.
     */
    public static AssetManager assetManager;

    public static String sCachedText = null;
    /**
     * Written by the PhoneStateListener from initNetworkTypeTool on each service-state change and
     * read by getCurNetworkType. It stays false until that listener fires, and for good if the
     * listener was never registered because READ_PHONE_STATE was not granted.
     */
    private static boolean nrConnected=false;

    /**
     * When non-null and non-empty, getOS returns this string instead of the one it builds from the
     * device.
     */
    public static String sOsUseragent;

    /**
     * Last code passed to setNetworkType; networkName holds the matching label and starts as
     * OTHERS until the first call.
     */
    public static int networkType;
    public static String networkName = "OTHERS";

    /**
     * Keeps the display on while this activity's window is visible, by passing FLAG_KEEP_SCREEN_ON
     * as both the flag and the mask.
     */
    public static void setScreenBright(final Activity activity){
        activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    /**
     * Android requires requestWindowFeature to run before the activity's content view is set, so
     * this must be called early in onCreate.
     */
    public static void setNoTitle(final Activity activity){
        activity.requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    /**
     * Hides the status bar for this window by setting FLAG_FULLSCREEN as both flag and mask.
     */
    public static void setFullscreen(final Activity activity){
        activity.getWindow().setFlags(LayoutParams.FLAG_FULLSCREEN, LayoutParams.FLAG_FULLSCREEN);
    }

    /**
     * Casts the context to Activity, so callers must pass one; a plain application context throws
     * ClassCastException.
     */
    public static final boolean checkIsTabletDevices(Context context) {
        DisplayMetrics dm = new DisplayMetrics();
        ((Activity)context).getWindowManager().getDefaultDisplay().getMetrics(dm);
        double x = Math.pow(dm.widthPixels, 2);
        double y = Math.pow(dm.heightPixels, 2);
        // Pixel diagonal divided by density*160, the pixels per inch at that density. For example,
        // 1920x1080 at density 3 gives about 2203/480 = 4.6 inches and returns false; only
        // diagonals strictly above 6 return true.
        double screenInches = Math.sqrt(x + y) / (dm.density * 160);
        if (screenInches > 6 ) { // 6吋以上
            return true;
        }
        return false;

    }

    public static int checkNetwork() {
        return checkNetwork(AppContextHolder.getContext());
    }

    /**
     * Returns 1 only when the active network exists, is available and has the type name WIFI in
     * any case; every other state, including no network, returns 0. Unlike getCurNetworkType it
     * leaves the shared network fields and the player untouched.
     */
    public static int checkNetwork(Context context){
        int ret = 0;
        NetworkInfo netInfo = getCurNetworkInfo(context);
        if( netInfo != null && netInfo.isAvailable()) {
            DebugLog.d(LOG_TAG, "CheckNet getActiveNetworkInfo:" + netInfo.toString());
            if(netInfo.getTypeName().equalsIgnoreCase("WIFI")) {
                DebugLog.d(LOG_TAG, "CheckNet WIFI OK");
                ret = 1;
                return ret;
            }
        }
        DebugLog.d(LOG_TAG, "CheckNet not WIFI OK");
        return ret;
    }

    /**
     * Maps language and country prefixes to the integer code handed to the player: zh with TW or
     * HK gives 3; other zh, including a null country, gives 2; ko gives 6, ja gives 5 and it gives
     * 9. en or anything else, including a null language, gives 0. Nothing is sent when
     * Entry.m_player is null.
     */
    private static void setLanguageToNative(String language, String country) {
        int locale = 0;
        DebugLog.i(LOG_TAG, "local Language=" + language);
        DebugLog.i(LOG_TAG, "local Country = " + country);

        if( (language != null) && (language.startsWith("zh"))) {
            locale = 3;
            //繁體中文
            if( (country != null) && (country.startsWith("TW"))){
                DebugLog.d(LOG_TAG, "language TW");
            }else if( country != null && country.startsWith("HK")){
                DebugLog.d(LOG_TAG, "language HK");
            }else{
                DebugLog.d(LOG_TAG, "language CN");
                // 簡體中文
                locale = 2;
            }
        } else if( (language != null) && (language.startsWith("ko"))) {
            DebugLog.d(LOG_TAG, "language Korea");
            locale = 6;
        }else if( (language != null) && (language.startsWith("ja"))){
            DebugLog.d(LOG_TAG, "language Japan");
            locale = 5;
        }else if( (language != null) && (language.startsWith("en"))){
            DebugLog.d(LOG_TAG, "language english");
            locale = 0;
        }else if( (language != null) && (language.startsWith("it"))) {
            DebugLog.d(LOG_TAG, "language italian");
            locale = 9;
        }else{
            //default english
            locale = 0;
        }
        if (Entry.m_player != null)
            Entry.m_player.setLanguage(locale);
    }

    /**
     * Reads the locale from the context's resource configuration, which can differ from the
     * process default locale that setOsLanguage uses.
     */
    public static void setOsLanguageByContext(Context context){
        Configuration conf = context.getResources().getConfiguration();
        Locale locale = conf.locale;
        setLanguageToNative(locale.getLanguage(), locale.getCountry());
    }

    public static void setOsLanguage(){
        setLanguageToNative( Locale.getDefault().getLanguage(), Locale.getDefault().getCountry());
    }

    /**
     * Uses the activity held by AppContextHolder, so that holder must already have one.
     */
    public static String getOS() {
        return getOS(AppContextHolder.getActivity());
    }

    /**
     * Builds android_<release>_<long side>x<short side>_<model> from the sizes of the
     * AbstractScreen instance. Underscores inside the release and model become hyphens so they
     * cannot be confused with the separators. Taking max then min lists the longer side first
     * whatever the orientation, e.g. a 1080x2400 portrait screen with release 13 and model ABC_1
     * gives android_13_2400x1080_ABC-1.
     */
    public static String getOS(Activity activity) {
        String deviceName = Build.MODEL;
        String androidVer = Build.VERSION.RELEASE;
        AbstractScreen virtualScreen = AbstractScreen.getNewGameScreen(activity);
        int screenWidth = Math.max(virtualScreen.getScreenWidth(), virtualScreen.getScreenHeight());
        int screenHeight = Math.min(virtualScreen.getScreenWidth(), virtualScreen.getScreenHeight());
        String temp_user_agent = "android" + "_" + androidVer.replace("_", "-") + "_"  +
        screenWidth + "x" + screenHeight + "_" + deviceName.replace("_", "-");

        Log.i(LOG_TAG,"getOS() " + temp_user_agent);
        DebugLog.e(LOG_TAG,"getOS() " + temp_user_agent);
        // A non-empty sOsUseragent replaces the built string; the built string is still logged
        // before the swap.
        if(sOsUseragent != null && !"".equals(sOsUseragent))
        {
            temp_user_agent = sOsUseragent;
            DebugLog.e(LOG_TAG,"change the os from clientParamter getOS() " + temp_user_agent);
        }
        return temp_user_agent;
    }

    public static String getPackageName() {
        return getPackageName(AppContextHolder.getContext());
    }

    /**
     * Returns an empty string when the package manager cannot find the context's own package.
     */
    public static String getPackageName(Context context) {
        String packageName = "";
        PackageManager pm = context.getPackageManager();
        try {
            PackageInfo pinfo = pm.getPackageInfo(context.getPackageName(), 0);
            packageName = pinfo.packageName;
            DebugLog.i("SystemInfo", "packageName="+packageName);
        } catch (NameNotFoundException e) {
            DebugLog.d(LOG_TAG, "exception = " + e.getMessage());
        }
        return packageName;
    }

    /**
     * May return null when no network is active; both callers in this class check for null before
     * using it.
     */
    public static NetworkInfo getCurNetworkInfo(Context c){
        ConnectivityManager cm = (ConnectivityManager) c .getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm.getActiveNetworkInfo();
    }

    public static int getCurNetworkType() {
        return getCurNetworkType(AppContextHolder.getContext());
    }

    /**
     * Returns and stores a code: -1 for no usable network, 1 for Wi-Fi and 4 for Ethernet. Other
     * transports give 5 when NR is detected, 3 for LTE and 1 otherwise, and stay at -1 without
     * READ_PHONE_STATE. The result always goes through setNetworkType, so the static fields and
     * the player are updated on every call, the -1 case included.
     */
    public static int getCurNetworkType(Context context){
        int networkState = -1;
        String result="";
        NetworkInfo netInfo = getCurNetworkInfo(context);

        if( netInfo == null || !netInfo.isAvailable() ) {
            result = "getCurNetworkType() "+"no default network or network is unavailable";
        } else if (netInfo.getType() == ConnectivityManager.TYPE_WIFI) {
            result = "getCurNetworkType() "+"NETWORKTYPE_WIFI";
            networkState = 1;
        } else if (netInfo.getType() == ConnectivityManager.TYPE_ETHERNET) {
            result = "getCurNetworkType() "+"NETWORKTYPE_ETHERNET";
            networkState = 4;
        } else {
            telephonyManager = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
            if(ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED){
                result = "getCurNetworkType() "+ "permission.READ_PHONE_STATE: PERMISSION_DENIED";
            } else {
                int networkTypeInternal = TelephonyManager.NETWORK_TYPE_UNKNOWN;
                // getDataNetworkType needs API 24; on older systems the type stays
                // NETWORK_TYPE_UNKNOWN, so only the NR flag, the reflective check or the final
                // fallback can apply.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    networkTypeInternal = telephonyManager.getDataNetworkType();
                }
                // 5G is reported when the listener flag, the reflective NR check or a data network
                // type of NR says so. They are tested left to right, so the reflective call is
                // skipped once the flag is already true.
                if(Utils.nrConnected || Utils.isNRConnected(telephonyManager) || networkTypeInternal==TelephonyManager.NETWORK_TYPE_NR) {
                    result = "getCurNetworkType() "+"NETWORKTYPE_5G";
                    networkState = 5;
                } else if( networkTypeInternal == TelephonyManager.NETWORK_TYPE_LTE){
                    result = "getCurNetworkType() "+"NETWORKTYPE_LTE";
                    networkState = 3;
                }else {
                    // Every other cellular type, UNKNOWN included, lands here as code 1, the same
                    // code as Wi-Fi, with the raw type kept only in the log text.
                    result = "getCurNetworkType() "+"NETWORKTYPE_WIFI("+networkTypeInternal+")";
                    networkState = 1;
                }
            }
        }
        DebugLog.d(LOG_TAG, result);

        setNetworkType(networkState);
        return networkState;

    }


    /**
     * Code 5 from getCurNetworkType has no case and is named OTHERS; code 2 is named 3G though
     * getCurNetworkType does not produce it. The code reaches the player only when Entry.m_player
     * is set.
     */
    public static void setNetworkType(int type){
        networkType = type;
        switch (type){
            case -1:
                networkName = "NONE";
                break;
            case 1:
                networkName = "WIFI";
                break;
            case 2:
                networkName = "3G";
                break;
            case 3:
                networkName = "LTE";
                break;
            case 4:
                networkName = "wired";
                break;
            default:
                networkName = "OTHERS";
                break;
        }
        if(Entry.m_player != null)
           Entry.m_player.setNetworkType(type);
    }
    /**
     * Casts the context to Activity. getRealMetrics reports the full display size without
     * subtracting system decoration areas such as the navigation bar.
     */
    private static void getMetrics(Context env, DisplayMetrics displayMetrics)
    {
        Activity activity = (Activity)env;
        activity.getWindowManager().getDefaultDisplay().getRealMetrics(displayMetrics);
    }

    @TargetApi(Build.VERSION_CODES.DONUT)
    public static final int getDeviceDensityDpi(final Activity activity) {
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.densityDpi;
    }

    /**
     * Diagonal in inches from the physical pixels per inch on each axis, e.g. 1080x2400 at 400 dpi
     * on both axes gives sqrt(2.7^2 + 6^2) ≈ 6.58.
     */
    private static double getDeviceSize(Context context)
    {
        DisplayMetrics metrics = new DisplayMetrics();
        getMetrics(context, metrics);

        double diagonalDpi = Math.sqrt(Math.pow(metrics.widthPixels / metrics.xdpi, 2) + Math.pow(metrics.heightPixels / metrics.ydpi, 2));
        return diagonalDpi;
    }

    /**
     * True when the diagonal from getDeviceSize is at least 5.9 inches; the context must be an
     * Activity because getMetrics casts it.
     */
    public static boolean isUILandscape(Context context)
    {
        if (getDeviceSize(context) >= 5.9)
            return  true;
        else
            return false;
    }

    /**
     * Fits a frame into the display and returns {width, height}: one display dimension is kept and
     * the other is the frame's size times the kept axis's ratio. For example, display 1920x1200
     * and frame 1280x720 give widthRatio 1.5, which is nearer 1 than heightRatio 1.667. Width
     * therefore stays 1920 and height becomes 720*1.5 = 1080, with the int cast truncating any
     * fraction.
     */
    public static final int[] getScaleWH(int displayWidth, int displayHeight, int frameWidth, int frameHeight) {
        int[] result = new int[2];
        DebugLog.i(LOG_TAG, "notifyVideoFrameSizeChangeCb getScaleWH()  entry-------------------------------------------");
        DebugLog.i(LOG_TAG, "notifyVideoFrameSizeChangeCb point framewidth=" + frameWidth + ", frameheight=" + frameHeight);
        DebugLog.d(LOG_TAG, "notifyVideoFrameSizeChangeCb getScaleWH() displayWidth = " + displayWidth);
        DebugLog.d(LOG_TAG, "notifyVideoFrameSizeChangeCb getScaleWH() displayHeight = " + displayHeight);
        float widthRatio = displayWidth / (float) frameWidth;
        float heightRatio = displayHeight / (float) frameHeight;
        DebugLog.d(LOG_TAG, "notifyVideoFrameSizeChangeCb getScaleWH() widthRatio = " + widthRatio);
        DebugLog.d(LOG_TAG, "notifyVideoFrameSizeChangeCb getScaleWH() heightRatio = " + heightRatio);
        DebugLog.d(LOG_TAG, "notifyVideoFrameSizeChangeCb getScaleWH() Math.abs(widthRatio -1) = " + Math.abs(widthRatio - 1));
        DebugLog.d(LOG_TAG, "notifyVideoFrameSizeChangeCb getScaleWH() Math.abs(heightRatio - 1) = " + Math.abs(heightRatio - 1));
        int notifyWidth = displayWidth;
        int notifyHeight = displayHeight;
        // scale along the axis whose ratio is closer to 1, keeping the frame's aspect ratio
        if (Math.abs(widthRatio - 1) > Math.abs(heightRatio - 1)) {
            notifyWidth = (int) (frameWidth * heightRatio);
        } else {
            notifyHeight = (int) (frameHeight * widthRatio);
        }
        DebugLog.d(LOG_TAG, "notifyVideoFrameSizeChangeCb getScaleWH() notifywidth = " + notifyWidth);
        DebugLog.d(LOG_TAG, "notifyVideoFrameSizeChangeCb getScaleWH() notifyheight = " + notifyHeight);
        result[0] = notifyWidth;
        result[1] = notifyHeight;
        return result;
    }

    /**
     * Sizes the buffer from available() and fills it with a single read call. Returns null when
     * assetManager is unset or the asset cannot be opened; if the read itself throws, the already
     * allocated buffer is still returned.
     */
    public static byte[] getByteFromAssets(String filename)
    {
        int size = 0;
        byte[] buffer = null;
        InputStream is = null;

        if (assetManager == null)
        {
            DebugLog.d(LOG_TAG, "sAssetManager == null return");
            return buffer;
        }
        else
        {

            try
            {
                is = assetManager.open(filename);
                size = is.available();
                buffer = new byte[size];

                is.read(buffer);
                DebugLog.d(LOG_TAG, "getByteFromAssets read finish");

            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (is != null) {
                    try {
                        is.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        DebugLog.d(LOG_TAG, "getByteFromAssets end of");
        return buffer;
    }

    /**
     * Dereferences Entry.m_player without a check, so the player must exist before this is called.
     */
    public static boolean isAmlogicDevice()
    {
        DebugLog.i(LOG_TAG, "isAmlogicDevice  = " + Entry.m_player.isUsingAmlogicDecodec());
        return Entry.m_player.isUsingAmlogicDecodec();
    }

    /**
     * Posts parampair, which the caller must already form-encode, to urlString and returns the
     * response lines joined with no line breaks. A non-200 status gives an empty string, and an
     * exception gives its message, which can be null. DataOutputStream.writeBytes sends only the
     * low byte of each char, so parampair must be ASCII.
     */
    public static String getConnectUrl(String urlString, String parampair){
        URL url = null;
        HttpURLConnection conn = null;
        String response = "";

        DataOutputStream dos = null;
        BufferedReader in = null;

        InputStream is = null;
        try {
            url = new URL(urlString);
            conn = (HttpURLConnection)url.openConnection();
            conn.setDoOutput(true);
            conn.setDoInput(true);
            conn.setRequestMethod("POST");
            conn.setUseCaches(false);
            conn.setInstanceFollowRedirects(true);
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            conn.connect();

            dos = new DataOutputStream( conn.getOutputStream() );
            dos.writeBytes( parampair );

            // The body has to be written and its stream closed before getResponseCode, which
            // completes the request and reads the status line.
            dos.flush();
            dos.close();

            int responseCode = conn.getResponseCode();
            DebugLog.d(LOG_TAG, conn.getResponseMessage());
            DebugLog.d(LOG_TAG, "conn.getResponseCode(): "+conn.getResponseCode());
            if( responseCode != HttpURLConnection.HTTP_OK ){
                // non-OK response: the result stays empty
            } else{
                is = conn.getInputStream();
                in = new BufferedReader(
                        new InputStreamReader(is));
                String line;
                while ((line = in.readLine()) != null) {
                    response = response + line;
                }
            }

        } catch (IOException e) {
            DebugLog.d(LOG_TAG, "exception = " + e.getMessage());
            response = e.getMessage();
        } catch (Exception e) {
            // catch any other exception
            DebugLog.d(LOG_TAG, "exception = " + e.getMessage());
            response = e.getMessage();
        } finally {
            try {
                if(in != null)
                    in.close();
                if(dos != null)
                    dos.close();
                if(is != null)
                    is.close();
                if (conn != null)
                    conn.disconnect();
            }
            catch (Exception e) {
                DebugLog.d(LOG_TAG, "exception = " + e.getMessage());
            }
        }

        return response;
    }

    /**
     * Fetches path with GET over HTTPS and returns the body on status 200. Any other status
     * returns an empty array, with the error body only written to the log; an exception returns
     * null. Two specific paths are swapped for replacements. Whatever scheme and port path had,
     * the request goes to https on port 443 with the same host and query, and user info and
     * fragment are dropped.
     */
    public static byte[] httpsConnect(String path, ResponseCache cacheDir)  {
        int len = -1;

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        byte data[] = null;

        BufferedInputStream bis = null;
        HttpURLConnection conn = null;
        try {
            URL url = new URL(path);
            String pathOfUrl = url.getPath();

            // Only exact path matches are swapped; a trailing slash or any other path passes
            // through unchanged.
            if (pathOfUrl.compareTo("/gamecontent/clientParam") == 0) {
                pathOfUrl = "/pandora/api/v1/clientParam";
            }else if ( pathOfUrl.compareTo("/gameconfig/res/dui") ==0 )
            {
                pathOfUrl = "/pandora/api/v1/res/dui";
            }
            url = new URI(
                    "https",
                    null,
                    url.getHost(),
                    443,
                    pathOfUrl,  //紀錄任意具有該網域的任何位置的路徑
                    url.getQuery(),
                    null).toURL();

            trustAllHosts();
            conn = (HttpURLConnection)url.openConnection();
            DebugLog.i(LOG_TAG, "httpsConnect() URL: "+conn.getURL());
            ((HttpsURLConnection) conn).setHostnameVerifier(ALLOW_ALL_HOSTS);
            conn.setDoInput(true);
            conn.setRequestMethod("GET");
            conn.setUseCaches(true);
            // max-age of 24*60*60 = 86400 seconds, one day; setUseCaches(true) lets an installed
            // ResponseCache serve or store the response.
            conn.addRequestProperty("Cache-Control", "max-age=" + (24*60*60));
            conn.connect();
            int responseCode = conn.getResponseCode();
            String responseMessage = conn.getResponseMessage();
            int contentLength = conn.getContentLength();
            int buffer_len = 1024;
            byte[] buffer = new byte[buffer_len];
            if (responseCode == HttpsURLConnection.HTTP_OK) { // 200
                bis = new BufferedInputStream(conn.getInputStream());
                while ((len = bis.read(buffer)) != -1) {
                    baos.write(buffer, 0, len);
                }
                data = baos.toByteArray();

                DebugLog.i(LOG_TAG, "httpsConnect() [response] code: " + responseCode + ", msg: " + responseMessage + ", len: " + contentLength);
            } else { // error
                // data is captured before the error stream is read, so it stays an empty array and
                // the error body goes only into the log message.
                data = baos.toByteArray();
                bis = new BufferedInputStream(conn.getErrorStream());
                while ((len = bis.read(buffer)) != -1) {
                    baos.write(buffer, 0, len);
                }
                DebugLog.i(LOG_TAG, "httpsConnect() [error response] code: " + responseCode + ", msg: " + responseMessage + ", len: " + contentLength + ", body: " + new String(baos.toByteArray()));
            }
        } catch (IOException  e) {
            DebugLog.d(LOG_TAG, "exception = " + e.getMessage());
        }
        catch (Exception e) {
            DebugLog.d(LOG_TAG, "exception = " + e.getMessage());
        } finally {
            try {
                baos.close();
                if(bis != null)
                    bis.close();
                if (conn != null)
                    conn.disconnect();
            }
            catch (Exception e) {
                DebugLog.d(LOG_TAG, "exception = " + e.getMessage());
            }
        }
        return data;
    }
    /**
     * Rebuilds the URL exactly as httpsConnect does, so this request also goes out as https on
     * port 443, but with the connection's default hostname verifier. On a failure it returns an
     * empty array rather than the error body, and an exception returns null.
     */
    public static byte[] httpConnect(String path, ResponseCache cacheDir)  {
        DebugLog.d(LOG_TAG, "httpConnect()====" + "thePath = " + path + ", responseCache=" + cacheDir );
        int len = -1;

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        byte data[] = null;

        BufferedInputStream bis = null;
        HttpURLConnection conn = null;
        try {
            URL url = new URL(path);
            String pathOfUrl = url.getPath();

            if(pathOfUrl.compareTo("/gamecontent/clientParam") == 0) {
                pathOfUrl = "/pandora/api/v1/clientParam";
            }
            else if ( pathOfUrl.compareTo("/gameconfig/res/dui") ==0 )
            {
                pathOfUrl = "/pandora/api/v1/res/dui";
            }

            url = new URI(
                "https",
                null,
                url.getHost(),
                443,
                pathOfUrl,  //紀錄任意具有該網域的任何位置的路徑
                url.getQuery(),
                null).toURL();

            conn = (HttpURLConnection)url.openConnection();

            conn.setDoInput(true);
            conn.setRequestMethod("GET");
            conn.setUseCaches(true);
            conn.addRequestProperty("Cache-Control", "max-age=" + (24*60*60));

            DebugLog.d(LOG_TAG, "ResponseCache = " + ResponseCache.getDefault() + ",conn useCaches=" + conn.getUseCaches());

            DebugLog.e(LOG_TAG, "http connect begin");
            conn.connect();
            DebugLog.e(LOG_TAG, "http connect end");
            int responseCode = conn.getResponseCode();
            int contentLength = conn.getContentLength();
            DebugLog.d(LOG_TAG, "httpConnect conn.getResponseCode(): "+conn.getResponseCode());
            DebugLog.d(LOG_TAG, "getContent length = "+contentLength);

            final int buffer_Len = 1024;
            // Besides 200, a 304 answer and -1 are read as success. HttpURLConnection returns -1
            // when no valid status line can be parsed. Every other status leaves baos empty, so
            // data becomes a zero-length array.
            if(responseCode == 200 || responseCode == 304 || responseCode == -1) {

                bis = new BufferedInputStream(conn.getInputStream());

                byte[] buffer = new byte[buffer_Len];

                while ((len = bis.read(buffer)) != -1) {
                    baos.write(buffer, 0, len);
                }
            }
            DebugLog.d(LOG_TAG, "buffer len = " + buffer_Len);
            data = baos.toByteArray();
        }  catch (IOException  e) {

            DebugLog.d(LOG_TAG, "exception = " + e.getMessage());

        }
        catch (Exception e) {
            // catch any other exception
            DebugLog.d(LOG_TAG, "exception = " + e.getMessage());
        }
        finally {
            try {

                baos.close();
                if(bis != null)
                    bis.close();
                if (conn != null)
                    conn.disconnect();
            }
            catch (Exception e) {
                DebugLog.d(LOG_TAG, "exception = " + e.getMessage());
            }
        }

        return data;

    }

    public static void initNetworkTypeTool()
    {
        // Uses the context held by AppContextHolder.
        initNetworkTypeTool(AppContextHolder.getContext());
    }
    /**
     * Needs READ_PHONE_STATE; without it the method returns before registering anything and
     * nrConnected stays false. Call it before getCurNetworkType so the flag has a chance to be set
     * by the time it is read.
     */
    public static void initNetworkTypeTool(Context context)
    {
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED)
        {
            DebugLog.i(LOG_TAG, "initNetworkTypeTool() permission READ_PHONE_STATE is not been allowed");
            return;
        }
        telephonyManager = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
        PhoneStateListener phoneStateListener = new PhoneStateListener() {
            @Override
            public void onServiceStateChanged(ServiceState state) {
                super.onServiceStateChanged(state);
                DebugLog.i(LOG_TAG, "initNetworkTypeTool() onServiceStateChanged string: "+state.toString());
                // The flag is true only when the ServiceState's text contains nrState=CONNECTED,
                // and each later change overwrites it.
                Utils.nrConnected = state.toString().contains("nrState=CONNECTED");
            }
        };
        if (telephonyManager != null) {
            telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_SERVICE_STATE);
            DebugLog.i(LOG_TAG, "initNetworkTypeTool() init TelephonyManager listener");
        }
        else
            DebugLog.e(LOG_TAG, "initNetworkTypeTool() cannot get valid TelephonyManager");
    }

    /**
     * Calls getServiceState reflectively, then invokes the first method declared on the result's
     * own runtime class, not inherited ones, named getNrStatus or getNrState. It returns whether
     * that int equals 3; any reflection failure, or no such method, gives false.
     */
    public static boolean isNRConnected(TelephonyManager telephonyManager){
        try {
            Object serviceState = Class.forName(telephonyManager.getClass().getName()).getDeclaredMethod("getServiceState").invoke(telephonyManager);
            Method[] methods = Class.forName(serviceState.getClass().getName()).getDeclaredMethods();
            for (Method m : methods) {
                if (m.getName().equals("getNrStatus") || m.getName().equals("getNrState")) {
                    m.setAccessible(true);
                    int state = (Integer) m.invoke(serviceState);
                    return state == 3;
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Returns 0 after writing content's bytes in the platform default charset, or -1 when an
     * argument is null or empty or the write fails. isAppend adds to an existing file; otherwise
     * MODE_PRIVATE replaces its contents. Files live in the app's private files directory and are
     * shared by name with readFromInternalStorage and deleteFromInternalStorage.
     */
    public static int write2InternalStorage(final Context context, final String fileName, String content, final boolean isAppend) {
        int retc = -1;
        if(context == null || fileName == null || fileName.length() == 0
                || content == null || content.length() == 0)
            return retc;
        FileOutputStream fos = null;
        try {
            if (isAppend) {
                fos = context.openFileOutput(fileName, Context.MODE_APPEND);
            }
            else {
                fos = context.openFileOutput(fileName, Context.MODE_PRIVATE);
            }
            fos.write(content.getBytes());
            fos.close();
            retc = 0;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return retc;
    }

    //return null if failed
    public static String readFromInternalStorage(final Context context, final String fileName)
    {
        if(context == null || fileName == null || fileName.length() == 0)
            return null;
        String read = null;
        try {
            FileInputStream fis = context.openFileInput(fileName);
            int length = fis.available();
            if(length == 0) {
                fis.close();
                return null;
            }
            byte [] input = new byte[length];
            fis.read(input);
            fis.close();
            read = new String(input);
        } catch (Exception e) {
        }
        return read;
    }

    /**
     * Does nothing for a null context or a null or empty name; the boolean result of deleteFile is
     * ignored.
     */
    public static void deleteFromInternalStorage(final Context context, final String fileName) {
        if (context != null && fileName != null && fileName.length() != 0)
            context.deleteFile(fileName);
    }

    @TargetApi(Build.VERSION_CODES.FROYO)
    public static void writeE2ECollectorTimestampData(String data) {
        try {
            File downloadDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
            File dir = new File(downloadDir, "/examplevendor/share/");
            if (!dir.exists()) {
                dir.mkdirs();
            }
            DebugLog.i(LOG_TAG, "writeE2ECollectorTimestampData, dir = " + dir.getPath());
            File logFile = new File(dir, "E2ECollectorTimestamp_client.log");
            if (!logFile.exists()) {
                logFile.createNewFile();
            }
            DebugLog.i(LOG_TAG, "writeE2ECollectorTimestampData, file = " + logFile.getPath());
            String storageState = Environment.getExternalStorageState();
            // the part after the first 30 characters is a comma separated list of "name=value" timestamps
            String[] fields = data.substring(30).split(",");
            Long[] timestamps = new Long[8];
            int index = 0;
            for (String field : fields) {
                timestamps[index] = Long.parseLong(field.split("=")[1]);
                index++;
            }
            String diffs = ", t1-t0=" + (timestamps[1] - timestamps[0]) + ", t3-t2=" + (timestamps[3] - timestamps[2])
                    + ", t4-t3=" + (timestamps[4] - timestamps[3]) + ", t5-t1=" + (timestamps[5] - timestamps[1])
                    + ", t6-t5=" + (timestamps[6] - timestamps[5]) + ", t7-t6=" + (timestamps[7] - timestamps[6]);
            String line = data + diffs + "\n";
            // The directory and file are already created above; the line, with the differences
            // appended, is added only when external storage reports MEDIA_MOUNTED.
            if (Environment.MEDIA_MOUNTED.equals(storageState)) {
                FileOutputStream fos = new FileOutputStream(logFile.getPath(), true);
                try {
                    fos.write(line.getBytes());
                } finally {
                    fos.close();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public static void exitAPP(Context context) {
        DebugLog.i(LOG_TAG, "exitAPP()");
        if (context == null)
            return;
        ActivityManager am = (ActivityManager) context.getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.AppTask> tasks = am.getAppTasks();
        for (int i = 0; i < tasks.size(); i++) {
            tasks.get(i).finishAndRemoveTask();
        }
        System.exit(0);
    }

    public static void trustAllHosts() {

    }

    // Just add the following to your HttpsURLConnection, before you connect it
    // httpsCon.setHostnameVerifier(ALLOW_ALL_HOSTS);
    public static final HostnameVerifier ALLOW_ALL_HOSTS = new HostnameVerifier() {

        @Override
        public boolean verify(String hostname, SSLSession session) {
            // Delegates to the platform's default hostname verifier, so the host name must still
            // match the server certificate for verify to return true.
            return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
        }
    };

    /**
     * run picks httpsConnect for an https URL and httpConnect otherwise. Both rebuild the URL as
     * https on port 443, so the choice only decides the hostname verifier and which status codes
     * yield a body. data stays null on a malformed URL or an exception inside the fetch, and
     * getData returns whatever run stored.
     */
    static class HttpTask extends BaseTask{
        byte[] data = null;
        String url = null;

        public HttpTask(String url){
            this.url = url;
        }

        public byte[] getData(){
            return this.data;
        }

        @Override
        public void run() {
            try {

                URL parsedUrl = new URL(url);
                if (parsedUrl.getProtocol().toLowerCase().equals("https"))
                {
                    data = Utils.httpsConnect(url, ResponseCache.getDefault());
                }
                else
                    data = Utils.httpConnect(url, ResponseCache.getDefault());

            } catch (MalformedURLException e) {
                DebugLog.d(LOG_TAG, "exception = " + e.getMessage());
            }
        }


    }

    public static void getLocalUrlBySetting(Context context) {


    }

    public static void getLocalDomainByWeb(Context context) {

    }

    @TargetApi(Build.VERSION_CODES.DONUT)
    public static class BitmapUtils {

        /**
         * Returns the smaller of the rounded height and width ratios, or 1 when the image already
         * fits the request. For example, a 2000x1000 image for 500x500 gives ratios 2 and 4, so 2.
         * A 0 is possible when one side is under half its requested size, and BitmapFactory treats
         * values below 1 as 1.
         */
        private static int computeSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight){
            final int height = options.outHeight;
            final int width = options.outWidth;
            int inSampleSize = 1;

            if(height > reqHeight || width > reqWidth){
                final int heightRatio = Math.round((float) height / (float) reqHeight);
                final int widthRatio = Math.round((float) width / (float) reqWidth);

                inSampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;
            }

            return inSampleSize;
        }

        /**
         * Decodes twice: first with inJustDecodeBounds to read only the size, then the real decode
         * with the computed sample size. A non-positive reqWidth or reqHeight is replaced by the
         * image's own size, so that axis alone never forces sampling. RGB_565 uses 2 bytes per
         * pixel instead of 4 and has no alpha channel.
         */
        public static Bitmap decodeSampledResource(Resources res, int id, int reqWidth, int reqHeight){
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeResource(res, id, options);

            if(reqWidth <= 0)
                reqWidth = options.outWidth;
            if(reqHeight <= 0)
                reqHeight = options.outHeight;
            options.inSampleSize = computeSampleSize(options, reqWidth, reqHeight);

            options.inJustDecodeBounds = false;
            options.inPreferredConfig = Bitmap.Config.RGB_565;
            options.inPurgeable = true;
            options.inInputShareable = true;

            return BitmapFactory.decodeResource(res, id, options);
        }

        /**
         * Scales each axis separately to reach reqWidth x reqHeight, so the aspect ratio changes
         * whenever the two factors differ; passing true enables filtering while resampling.
         */
        public static Bitmap scaleBitmap(Bitmap bitmap, int reqWidth, int reqHeight){
            Matrix matrix = new Matrix();
            matrix.postScale((float) reqWidth / (float) bitmap.getWidth(), (float) reqHeight / (float) bitmap.getHeight());
            return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        }
    }
    /**
     * Private so the class, whose members and nested classes are all static, cannot be
     * instantiated.
     */
    private Utils(){

    }

}
