/*
 * Holds a client configuration whose values live in a native object referenced by thisC_. The Java
 * side reads and writes those values through native getters and setters keyed by enum ordinals.
 * The Context constructor seeds paths, device info and stats settings from SharedPreferences,
 * merges intent extras decoded by parseBundle, then fills in the display refresh rate. SetupIntent
 * is the sending side: it encodes a map with one time-derived key index plus a checksum01 marker,
 * so parseBundle can recover that index if it runs within the sender's minute or the two after it.
 * applyDeviceSettings is a separate public call; neither constructor invokes it.
 */
package com.melbero.cgxlib;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.util.Pair;
import android.view.Display;
import android.view.WindowManager;

import androidx.annotation.Keep;

import com.melbero.logs.LogsManager;

import locale.ClientInfo;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Random;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Config {

    /** The kinds of setting ids, one per value type; each enum below implements one. */
    public interface TString { int Value(); }
    /**
     * A TInt is what SetInt and GetInt take; the other interfaces pair the same way with their
     * accessors, and TExtra selects a sub-configuration for GetExtraC.
     */
    public interface TInt { int Value(); }
    public interface TBool { int Value(); }
    public interface TFloat { int Value(); }
    public interface TIntArray { int Value(); }
    public interface TExtra { int Value(); }


    /**
     * Key for the XOR scheme shared by encode and decode. A key index selects one character
     * position; both methods wrap the index to 0 at the end, and getTimeRand and parseBundle
     * reduce their indexes modulo the key length so they start in range.
     */
    public static final String xorKey = "PosthaecGallusHierapolimprofecturusutexpeditionispecietenusadesset,Antiochensiplebisuppliciterobsecrantiutinediaedispelleretmetum,quaepermultasdifficilisquecausasadforeiamsperabatur,nonutmosestprincipibus,quorumdiffusapotestaslocalibussubindemedeturaerumnis,disponiquicquamstatuitvelexprovinciisalimentatransferriconterminis,sedconsularemSyriaeTheophilumpropeadstantemultimametuentimultitudinideditidadsiduereplicandoquodinvitorectorenullusegerepoteritvictu.";
    /**
     * Stays null unless the Context constructor runs, which opens a per-game preferences file
     * named from GameID.
     */
    public SharedPreferences prefs = null;
    /**
     * Raw map of sub-configurations returned by GetExtraC, looked up by getExtra and
     * getExtraWithTag.
     */
    public HashMap cache = null;

    static {
        // Runs once when the class is initialised, before any native method below can be called.
        System.loadLibrary("");
    }

    // Each character (randomly case-flipped) is XORed with the key and written as 3 digits
    public static String encode(String in, int index) {
        // Builds a copy with every letter's case flipped: a character equal to its uppercase form
        // takes the lowercase form, otherwise the uppercase form, and caseless characters come out
        // unchanged.
        String uppers = in.toUpperCase();
        String lowers = in.toLowerCase();
        String opposite = "";

        for (int i = 0; i < in.length(); ++i) {
            if (in.charAt(i) == uppers.charAt(i))
                opposite = (String) (opposite + lowers.charAt(i));
            else
                opposite = (String) (opposite + (char)uppers.charAt(i));
        }


        // Seeding with the starting index lets decode, given the same index, replay the same coin
        // flips and know which characters were case-flipped.
        Random rand = new Random(index);

        String out = "";
        for (int j = 0; j < in.length(); ++j) {
            // The index is advanced before use, so the first character pairs with key position
            // index+1; decode advances the same way.
            index++;

            // For example, an index at the last key position becomes the key length on the next
            // step and is reset to 0.
            if (index >= xorKey.length())
                index = 0;

            // Heads keeps the original character, tails takes its case-flipped copy.
            char tmp = (rand.nextBoolean() ? in.charAt(j) : opposite.charAt(j));
            int code = tmp ^ xorKey.charAt(index);
            // Pads to three digits: 7 becomes "007", 45 becomes "045", 120 stays "120". decode
            // reads fixed three-digit groups, so this relies on every XOR result staying below
            // 1000.
            if (code < 10)
                out += "0";
            if (code < 100)
                out += "0";
            out = out + code;
        }

        return out;
    }

    @Keep
    public static String LogName() {

        return "gamestreamclient-acme";
    }

    /**
     * Derives the encode index from the wall clock. The formula evaluates left to right as (((hour
     * + minute + ms) % L) * ms) % L, with L the key length. At 14:30 and 500 ms with L above 544,
     * that gives 544 * 500 % L = 272000 % L.
     */
    static private Pair<Long, Integer> getTimeRand() {

        Calendar cal = Calendar.getInstance();
        int hour = cal.get(Calendar.HOUR_OF_DAY);

        int minute = cal.get(Calendar.MINUTE);

        // The millisecond value (0 to 999) is both a factor of the index and the value sent in
        // clear. The receiver can then recompute the index from its own hour and minute.
        int random = cal.get(Calendar.MILLISECOND);
        int index = (hour + minute + random) % xorKey.length() * random % xorKey.length();
        // first is the millisecond value sent after the colon; second is the key index used for
        // encoding.
        Pair<Long, Integer> data = new Pair<>((long) random, (int) index);
        return data;


    }

    /**
     * Returns option names mapped to decoded values. A null bundle gives an empty map. Without a
     * Checksum whose decode matches, only displaymode can be returned.
     */
    public static HashMap parseBundle(Bundle extra) {
        HashMap<String, String> result = new HashMap<String, String>();

        if (extra == null)
            return result;


        int index = -1;

        // Expected form is the encoded marker, a colon, then the sender's millisecond value, as
        // written by SetupIntent.
        String txt = extra.getString("Checksum");

        if (txt != null) {

            int separator = txt.lastIndexOf(':');
            if (separator != -1) {
                String timeTxt = txt.substring(separator + 1);

                // A suffix that is not an integer makes parseInt throw NumberFormatException.
                int time = Integer.parseInt(timeTxt);
                ArrayList<Integer> indexes = new ArrayList<>(3);

                Calendar cal = Calendar.getInstance();
                int hour = cal.get(Calendar.HOUR_OF_DAY);

                int minute = cal.get(Calendar.MINUTE);
                // Accept checksums from the current and the two previous minutes
                for (int k = 0; k < 3; k++) {
                    // Same formula as getTimeRand, using the receiver's hour and minute. It
                    // matches the sender's index when the sender ran in one of the three minutes
                    // tried. Sent at 10:59 and received at 11:00: k=0 tries 11:00, k=1 tries
                    // 10:59.
                    int tmp = (int) (((hour + minute + time) % xorKey.length()) * time % xorKey.length());
                    indexes.add(tmp);
                    // Stepping back from minute 0 wraps to 59 of the previous hour, and from 00:00
                    // to 23:59.
                    if (minute == 0) {
                        minute = 59;
                        if (hour != 0)
                            hour--;
                        else
                            hour = 23;
                    } else
                        minute--;

                }
                // Drops the colon and millisecond suffix, leaving only the encoded marker.
                txt = txt.substring(0, separator);
                for (int k = 0; k < 3; k++) {
                    String tmp = decode(txt, indexes.get(k));
                    // The first candidate index that decodes to the marker wins; if none does,
                    // index stays -1.
                    if (tmp.compareTo("checksum01") == 0) {
                        index = indexes.get(k);
                        break;
                    }


                }
            }
            // Removed before the loop so the checksum is not decoded as an option; this changes
            // the caller's bundle.
            extra.remove("Checksum");

        }

        for (String key2 : extra.keySet()) {
            txt = extra.getString(key2, null);


            // displaymode is never XOR-decoded. Only capture group 1 of a full pattern match is
            // kept, and a non-matching value is dropped.
            if (key2.compareTo("displaymode") == 0) {
                Pattern p = Pattern.compile("");
                Matcher m = p.matcher(txt);
                if (m.matches()) {
                    result.put("displaymode", m.group(1));
                }
            } else
            if (index != -1) {
                txt = decode(txt, index);
                result.put(key2, txt);

            }

        }


        return result;
    }


    /**
     * Inverse of encode: XORs each three-digit group with the key character after index. It
     * replays Random(index) to undo case flips: where encode's coin was tails and sent 'A' for
     * 'a', decode's tails turns 'A' back into 'a'.
     */
    public static String decode(String in, int index) {
        String out = "";
        boolean band = false;
        Random rand = new Random(index);
        for (int i = 0; i < in.length(); i += 3) {
            index++;

            if (index >= xorKey.length())
                index = 0;

            // The input length must be a multiple of three; a shorter trailing group makes
            // substring throw.
            int tmp = (Integer.parseInt(in.substring(i, i + 3))) ^ xorKey.charAt(index);

            band = rand.nextBoolean();
            if (!band) {

                // Case flip undoing encode's choice; caseless characters pass through unchanged.
                if (Character.isUpperCase((char) tmp)) {
                    tmp = (char) (Character.toLowerCase((char) tmp));
                } else {
                    tmp = (char) (Character.toUpperCase((char) tmp));

                }
            }
            out += (char) tmp;
        }
        return out;
    }

    /**
     * Writes a Checksum extra and each map entry encoded with one shared index. An empty map
     * writes nothing, so parseBundle on that intent keeps no options.
     */
    @Keep
    public static void SetupIntent(Intent intent,
                            Map<String, String> data) {


        final String text = "checksum01";
        if (data.size() > 0) {
            // One index serves the whole intent, so the receiver only has to recover it once
            // through the marker.
            Pair<Long, Integer> timeRand = getTimeRand();

            // The millisecond value is at most 999, so parseBundle's Integer.parseInt always fits
            // it.
            String cText = (String) encode(text, timeRand.second) + ":" + (String) Long.toString((long) timeRand.first);
            intent.putExtra("Checksum", cText);


            Iterator<String> iterator = data.keySet().iterator();
            while (iterator.hasNext()) {
                String key = iterator.next();
                String value = data.get(key);
                // Only values are encoded; keys stay plain so parseBundle can route them by name.
                value = (String) encode(value, timeRand.second);
                intent.putExtra(key, value);
            }
        }


    }

    @Keep
    public static String CachePath(Context context) {
        // Returned without a trailing separator; the Context constructor appends "/".
        return context.getCacheDir().getAbsolutePath();
    }

    @Keep
    public static String StorePath(Context context) {
        return context.getFilesDir().getAbsolutePath();
    }

    native static public Bundle GetOptionsMQTT(String[] options);
    /**
     * Creates an empty native configuration with no preferences file. Paths, device name and stats
     * settings stay unset until set explicitly.
     */
    public Config() {
        prefs = null;
        cache = new HashMap<>();
        thisC_ = CreateEmptyConfigC();
    }

    public final void applyDeviceSettings(Context context)
    {
        // Apply the best benchmark result if requested
        Boolean useBench = GetBool(BaseTypeBool.UseBenchmarkResult);
        // GetBool returns a boxed value that may be null for an unset flag, so it is checked
        // before unboxing.
        if (useBench != null && useBench) {
            String storePath = GetString(BaseTypeString.StorePath);
            // BestResult fills the four slots as width, height, capture rate and decoder name, in
            // that order, as read below.
            String[] results = {"", "", "", ""};
            int status = Benchmark.BestResult(storePath, results);
            // Only statuses 1 and 2 are accepted; any other status just logs. Non-numeric width,
            // height or rate slots make parseInt throw.
            if (status != 1 && status != 2) {
                LogsManager.LogInfo("Bench results are not valid");
            } else {
                int width = Integer.parseInt(results[0]);
                SetInt(BaseTypeInt.VideoWidth, width);
                int height = Integer.parseInt(results[1]);
                SetInt(BaseTypeInt.VideoHeight, height);
                int rate = Integer.parseInt(results[2]);
                SetInt(BaseTypeInt.CaptureRate, rate);
                String decoder = results[3];
                SetString(BaseTypeString.VideoDecoder, decoder);
                LogsManager.LogInfo("Bench require: " + decoder + " " + width + "" + height + "@" + rate);
            }
        }

        PackageManager pm = context.getPackageManager();
        // check touchscreen feature
        boolean touchscreen = pm.hasSystemFeature(PackageManager.FEATURE_TOUCHSCREEN);
        // The device counts as touch-capable if any of the four touchscreen features is reported.
        touchscreen |= pm.hasSystemFeature(PackageManager.FEATURE_TOUCHSCREEN_MULTITOUCH)
                || pm.hasSystemFeature(PackageManager.FEATURE_TOUCHSCREEN_MULTITOUCH_DISTINCT)
                || pm.hasSystemFeature(PackageManager.FEATURE_TOUCHSCREEN_MULTITOUCH_JAZZHAND);

        // Without touch, both on-screen control flags are turned off as well as setting
        // NoTouchFeature.
        if (!touchscreen) {
            SetBool(BaseTypeBool.DisplayTorlalia, false);
            SetBool(BaseTypeBool.TorlaLiaEnabled, false);
            SetBool(BaseTypeBool.NoTouchFeature, true);
        }
        // Leanback devices only get NoTouchFeature; the on-screen control flags are left as they
        // are.
        if (pm.hasSystemFeature(PackageManager.FEATURE_LEANBACK) || pm.hasSystemFeature(PackageManager.FEATURE_LEANBACK_ONLY))
        {
            SetBool(BaseTypeBool.NoTouchFeature, true);
        }

        // Device-specific override keyed on the exact device name set by the Context constructor.
        if (GetString(BaseTypeString.DeviceName).compareTo("Arcadyan BouygtelTV") == 0)
        {
            SetString(Config.BaseTypeString.VideoDecoder,  "");
            SetBool(Config.BaseTypeBool.SkipVideoFramesAtBegin, true);
        }
        // Read info for remote debug
        ContentResolver cr = context.getContentResolver();
        // The query returns null when no such provider is installed, which skips the whole debug
        // block.
        Cursor cursor = cr.query(Uri.parse("content://com.melbero.cgxdebug.provider/settings"), null, null, null, null);
        if (cursor != null)
        {
            cursor.moveToFirst();

            String enable = cursor.getString(cursor.getColumnIndex("enable"));
            // parseBoolean is true only for "true", ignoring case; anything else leaves all debug
            // settings untouched.
            if (Boolean.parseBoolean(enable))
            {
                // settings activate, use them
                String value = cursor.getString(cursor.getColumnIndex("videoStreamType"));
                // "default" keeps the current decoder; any other value is normalised by the two
                // checks below and then stored as the decoder.
                if (value.compareTo("default") != 0) {
                    if (value.toUpperCase().compareTo("") == 0 )
                        value = "";
                    else
                    if (value.toUpperCase().compareTo("") == 0)
                        value = "hevc";
                    SetString(BaseTypeString.VideoDecoder, value);
                }
                value = cursor.getString(cursor.getColumnIndex("videoTransport"));
                if (value.compareTo("default") != 0) {
                    // Only the exact text TCP sets ForceVideoUseTCP to true; any other non-default
                    // value sets it to false.
                    final boolean isTCP = value.compareTo("TCP") == 0;
                    SetBool(BaseTypeBool.ForceVideoUseTCP, isTCP);
                }
                value = cursor.getString(cursor.getColumnIndex("statistic"));
                // One statistic column drives both DisplayStats and ExtendInfoInConfig.
                boolean statsEnabled = Boolean.parseBoolean(value);
                SetBool(BaseTypeBool.DisplayStats, statsEnabled);
                SetBool(BaseTypeBool.ExtendInfoInConfig, statsEnabled);

                // Remote stats and logs server
                String server = cursor.getString(cursor.getColumnIndex("remoteToolsServer"));
                String port = cursor.getString(cursor.getColumnIndex("remoteToolsServerPort"));
                // Both server and port are required. The same endpoint serves stats and logs, logs
                // level is set to 0, and a non-numeric port makes parseInt throw.
                if (!server.isEmpty() && !port.isEmpty()) {
                    SetString(Config.BaseTypeString.RecordStatsServer, server);
                    SetInt(Config.BaseTypeInt.RecordStatsServerPort, Integer.parseInt(port));

                    SetString(Config.BaseTypeString.RecordLogsServer, server);
                    SetInt(Config.BaseTypeInt.RecordLogsServerPort, Integer.parseInt(port));
                    SetInt(Config.BaseTypeInt.RecordLogsLevel, 0);

                    SetBool(Config.BaseTypeBool.RecordStats, true);
                }

                value = cursor.getString(cursor.getColumnIndex("remoteToolsTag"));
                // The tag is applied whenever a server is given, even if the port was empty.
                if (!server.isEmpty())
                    SetString(Config.BaseTypeString.RecordLogsTag, value);

            }
            cursor.close();
        }

        if (AppFlags.defaultSaved)
            SetBool(Config.BaseTypeBool.NotUseSocketTTL, true);

        // Written on every call, after all debug-provider settings, regardless of earlier values.
        int value = 34;
        SetInt(BaseTypeInt.DSCPValue, value);


	}

    public Config(Context context, Bundle extra, ClientInfo clientInfo) {
        thisC_ = CreateEmptyConfigC();
        cache = new HashMap<>();

        // Init component path
        String path = StorePath(context);
        // A trailing "/" is appended to both paths.
        SetString(BaseTypeString.StorePath, path + "/");
        path = CachePath(context);
        SetString(BaseTypeString.CachePath, path + "/");

        // Get client infos
        SetString(BaseTypeString.DeviceName, clientInfo.deviceName);
        // deviceType 3 gets its own device type string; every other value is stored as Phone.
        if (clientInfo.deviceType == 3)
            SetString(BaseTypeString.DeviceType, "");
        else
            SetString(BaseTypeString.DeviceType, "Phone");

        // Each read below falls back to its default when the key was never saved; for example,
        // PercentOfJitterAsThreshold is 200 on a fresh install.
        SharedPreferences configStats = context.getSharedPreferences("configstats", Context.MODE_PRIVATE);
        // Get some configuration from configStats db
        {
            int value;
            String valueStr;

            value = configStats.getInt("PercentOfJitterAsThreshold", 200);
            SetInt(BaseTypeInt.PercentOfJitterAsThreshold, value);
            value = configStats.getInt("NbOverThresholdAsFramePercent", 1);
            SetInt(BaseTypeInt.NbOverThresholdAsFramePercent, value);
            value = configStats.getInt("ConsecutiveOverThresholdForFlag", 1);
            SetInt(BaseTypeInt.ConsecutiveOverThresholdForFlag, value);
            value = configStats.getInt("ConsecutiveOverThresholdForBadNetworkDbgBox", 25);
            SetInt(BaseTypeInt.ConsecutiveOverThresholdForBadNetworkDbgBox, value);
            value = configStats.getInt("BadNetworkDbgBoxDuration", 3);
            SetInt(BaseTypeInt.BadNetworkDbgBoxDuration, value);


            valueStr = configStats.getString("MQTTServer", "stats.acme.example");
            SetString(BaseTypeString.MQTTStatsServer, valueStr);
            value = configStats.getInt("", 1887);
            SetInt(BaseTypeInt.MQTTStatsPort, value);
            // The SSL flag defaults to AppFlags.defaultTrue when no saved value exists.
            SetBool(BaseTypeBool.MQTTStatsUseSSL, configStats.getBoolean("MQTTUseSSL", AppFlags.defaultTrue));

            valueStr = configStats.getString("", "");
            SetString(BaseTypeString.MQTTStatsUser, valueStr);
            valueStr = configStats.getString("MQTTPaswword", "");
            SetString(BaseTypeString.MQTTStatsPassword, valueStr);
            valueStr = configStats.getString("", "cg/0/acme/GS/gamestream");
            SetString(BaseTypeString.MQTTStatsTopic, valueStr);
        }

        // displaymode becomes the refresh-rate float. Every other decoded option is passed as
        // "key:value" text to the native Update in a single call.
        if (extra != null) {
            Vector<String> options = new Vector<String>();
            HashMap<String, String> values = parseBundle(extra);
            Iterator<Map.Entry<String, String>> iter = values.entrySet().iterator();
            String key;

            while (iter.hasNext()) {
                Map.Entry<String, String> pair = iter.next();
                key = pair.getKey();
                if (key.compareTo("displaymode") == 0) {
                    // A non-numeric displaymode makes parseFloat throw NumberFormatException.
                    SetFloat(BaseTypeFloat.DisplayRefreshRate, Float.parseFloat(pair.getValue()));
                } else {
                    // Pass remaining options to the native config
                    options.add(key + ":" + pair.getValue());

                }

            }

            // Update is skipped when no option besides displaymode was decoded.
            if (options.size() > 0)
                Update(thisC_, options.toArray(new String[0]));
        }

        // Retrieve default screen refresh rate and set it if not already set
        Float refreshRate = GetFloat(BaseTypeFloat.DisplayRefreshRate);
        Boolean disable = GetBool(BaseTypeBool.DisableAdjustRefreshRateToDevice);
        // The display rate is used only when no rate was set from extras and adjustment is not
        // disabled; a null flag counts as not disabled.
        if (refreshRate == null && !(disable != null && disable.booleanValue() == true)) {
            WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            Display display = windowManager.getDefaultDisplay();
            refreshRate = display.getRefreshRate();
            SetFloat(BaseTypeFloat.DisplayRefreshRate, refreshRate);
        }



        final String gameId = GetString(BaseTypeString.GameID);
        LogsManager.LogDebug("gameid= " + gameId);
        // String concatenation turns a null GameID into the text null, so a file name is always
        // built.
        prefs = context.getSharedPreferences("torlalia-" + gameId, Context.MODE_PRIVATE);
    }

    /**
     * Returns the native handle stored in thisC_.
     */
    private static native long CreateEmptyConfigC();

    @Keep
    private Config(long ptr) {
        prefs = null;
        cache = new HashMap();
        thisC_ = ptr;
    }

    /**
     * Looks up the cache under "<ordinal>-<tag>", for example "1-main" for TorlaLia with tag main.
     * On a miss it asks GetExtraC with the tag. A null result is returned as is and not cached, so
     * later calls ask the native side again.
     */
    public final Config getExtraWithTag(BaseTypeExtra id, String tag)
    {
        Config result = (Config)cache.get((Object)(Integer.toString(id.Value()) + "-" + tag));
        if (result ==  null) {
            result = GetExtraC(id, tag);
            if (result != null  ) {
                cache.put(Integer.toString(id.Value()), result);
            }
        }
        return result;
    }

    /**
     * Looks up the cache with the enum itself. On a miss it passes an empty name to GetExtraC and
     * stores any non-null result under the ordinal text.
     */
    public final Config getExtra(BaseTypeExtra id) {

        Config result       = (Config)cache.get((Object)id);
        if (result ==  null) {
            result = GetExtraC(id, "");
            if (result != null  ) {
                cache.put(Integer.toString(id.Value()), result);
            }
        }

        return result;
    }

    /**
     * Native handle, 0 until a constructor assigns it. The instance accessors act on it, and
     * Update receives it explicitly.
     */
    @Keep
    protected long thisC_ = 0;

    native public void SetFloat( TFloat id, float value);
    native public void SetString( TString id, String value);
    native public void SetInt(TInt id, int value);
    native public void SetBool(TBool id, boolean value);
    /**
     * Getters return boxed types, and callers here treat a null return as an unset value.
     */
    native public Float GetFloat( TFloat id);
    native public String GetString(TString id);
    native public Integer GetInt(TInt id);
    native public Integer[] GetIntArray(TIntArray id);
    native public Boolean GetBool(TBool id);
    private native Config GetExtraC( TExtra id, String name);
    /**
     * Takes the native handle explicitly plus options as "key:value" strings.
     */
    private native void Update(long config_ptr, String[] options);

    /**
     * Has no constants, so it supplies no ids; the same holds for the next three enums.
     */
    @Keep
    public enum TypeString implements TString {

        
        ;

        public int Value(){
            return this.ordinal();
        }
    }


    @Keep
    public enum TypeInt implements TInt {


        
        ;

        public int Value(){
            return this.ordinal();
        }
    }


    @Keep
    public enum TypeBool implements TBool {


        ;

        public int Value(){
            return this.ordinal();
        }
    }

    @Keep
    public enum TypeFloat implements TFloat {


        ;

        public int Value(){
            return this.ordinal();
        }
    }


    /**
     * Names configuration kinds without implementing any id interface, so its constants cannot be
     * passed to the native accessors.
     */
    @Keep
    public enum TypeConfig {
        
        Base,
        TorlaLia,

        AskCreed,

        Camera,
        Micro,
        Sensors,
        Application
    }


    /**
     * Ids for sub-configurations fetched through getExtra, from AskCreds at 0 to Application at 5.
     */
    @Keep
    public enum BaseTypeExtra implements TExtra {
        
        AskCreds,
        TorlaLia,
        Camera,
        Micro,
        Sensors,
        Application,

    ;
        @Override
        public int Value(){
            return this.ordinal();
        }
    }
    @Keep
    public enum TypeExtra implements TExtra {
        ;
        @Override
        public int Value(){
            return this.ordinal();
        }
    }

    /**
     * Value is the ordinal, so inserting, removing or reordering constants changes every later id;
     * for example, StorePath is 13 because thirteen constants precede it.
     */
    @Keep
    public enum BaseTypeString implements TString {

            SessionID,
                Host,
                User,
                Password,
                Domain,
                PadConfig,
                VideoDecoder,
                VideoNetworkProtocolForce,
                TorlaLiaConfiguration,
            ClientType,
            DeviceName,
            DeviceType,
            ScreenOrientation,
            StorePath,
            CachePath,
            Language,
            RecordStatsPath,
            RecordStatsServer,
            RecordLogsServer,
            RecordLogsTag,
            BenchVideoFile,
            GamepadManualURL,

            TorlaLiaAssets,
            RecordStatsSFTPServer,
            RecordStatsSFTPPath,
            RecordStatsSFTPUser,
            RecordStatsSFTPPassword,
            RecordStatsSFTPPrivateKey,
            RecordStatsSFTPPassphrase,
            MQTTStatsServer,
            MQTTStatsUser,
            MQTTStatsPassword,
            MQTTStatsTopic,

        GameID,

            ;

        public int Value() {
            return this.ordinal();
        }
    }

    /**
     * MQTTStatsPort is last with id 33 and DSCPValue is 32; new ids keep existing ones only if
     * appended after MQTTStatsPort.
     */
    @Keep
    public enum BaseTypeInt implements TInt {

            CapturePort,
            InputPort,
            AudioPort,
            BitRate,
            CaptureRate,
            ConfigPort,
            VideoWidth,
            VideoHeight,
            UDPDiagPort,
            QueryFlags,
            ServerCaptureRate,
            MinGamepad,
            MaxGamepad,
            LogsLevel,
            PipelineNetworkDecoderSize,
            PipelineDecoderDisplaySize,
            PipelineAudioSize,
            RecordStatsMaxSize,
            RecordStatsNbSessions,
            RecordStatsServerPort,
            RecordLogsServerPort,
            RecordLogsLevel,

            PercentOfJitterAsThreshold,
            NbOverThresholdAsFramePercent,
            ConsecutiveOverThresholdForFlag,
            ConsecutiveOverThresholdForBadNetworkDbgBox,
            BadNetworkDbgBoxDuration,
        RecordStatsSFTPPort,
        TriggerNetworkIssues,
            SplashscreenExtraDuration,
            BatchSessionTimeout,
            IPVersion,
            DSCPValue,
            MQTTStatsPort
        ;

        public int Value() {
            return this.ordinal();
        }
    }

    /**
     * Ids run from VideoUseTCP at 0 to MQTTStatsUseSSL at 33; NoTouchFeature is 25.
     */
    @Keep
    public enum BaseTypeBool implements TBool {

            VideoUseTCP,
            ForceVideoUseTCP,
            ForceVideoUseUDP,
            NetworkGameMode,
            NetworkIsWifi,
            FullScreen,
            MouseLocal,
            MouseAbsoluteMode,
            AudioOn,
            AskingCreds,
            DisableWarnings,
            ExitButtonVisible,
            RestoreServerResolution,
            AudioUseUDP,
            RemoteMousePointer,
            DisplayTorlalia,
            TorlaLiaEnabled,
            ExtendInfoInConfig,
            DisplayStats,
            DisplayDecodersStats,
            RecordStats,
            OrientationLandscape,
            OrientationPortrait,
            DisableOpenGLRender,
            NullSurfaceDisableDecode,
            NoTouchFeature,
            SkipVideoFramesAtBegin,
            SendBackEvent,
            DisplayNetworkIssues,
            DisableAdjustRefreshRateToDevice,
            UseBenchmarkResult,
            UseIPv6,
            NotUseSocketTTL,
            MQTTStatsUseSSL;
            
        public int Value() {
            return this.ordinal();
        }
    }

    /**
     * Single id 0, used for the refresh rate set from extras or from the display.
     */
    @Keep
    public enum BaseTypeFloat implements TFloat {

        DisplayRefreshRate,

        ;

        public int Value() {
            return this.ordinal();
        }
    }

    /**
     * Ids restart at 0 in every enum, so ExitApp shares value 0 with VideoUseTCP; the number alone
     * does not tell which configuration it belongs to.
     */
    @Keep
    static public enum ApplicationTypeBool implements TBool
    {
        ExitApp,
        DisplayTorlaLia,
        DisplayStatistics,
        Game,
        EditGamepad,
        ;

        public int Value()
        {
            return this.ordinal();
        }
    }

    @Keep
    static public enum ApplicationTypeString implements TString
    {
        CurrentTorlaLiaConfiguration,
        DefaultTorlaLiaConfiguration,
        ;

        public int Value()
        {
            return this.ordinal();
        }
    }

    @Keep
    static public enum SensorsTypeBool implements TBool
    {
        GPSForceFlags,
        ;

        public int Value()
        {
            return this.ordinal();
        }
    }

    /**
     * Twelve sensor ids, from Accelerometer at 0 to GPS at 11.
     */
    @Keep
    static public enum SensorsTypeInt implements TInt
    {
        Accelerometer,
        MagneticField,
        Orientation,
        LinearAcceleration,
        Gravity,
        Gyroscope,
        GameRotationVector,
        GeomagneticRotationVector,
        RotationVector,
        Proximity,
        Light,
        GPS,

        ;

        public int Value()
        {
            return this.ordinal();
        }
    }

    @Keep
    static public enum MicroTypeBool implements TBool {
        Running,

        ;

        public int Value(){
            return this.ordinal();
        }
    }

    /**
     * Four volume ids, from VolumeDefault at 0 to VolumeCurrent at 3.
     */
    @Keep
    static public enum MicroTypeFloat implements TFloat {
        VolumeDefault,
        VolumeMin,
        VolumeMax,
        VolumeCurrent,
        ;

        public int Value(){
            return this.ordinal();
        }
    }

    /**
     * Eleven ids, from Port at 0 to PlayerSamplesPerPkt at 10.
     */
    @Keep
    static public enum MicroTypeInt implements TInt {
        Port,
        SamplesPerSec,
        NbChannels,
        EncoderBitrate,
        CaptureDivisor,
        NbSockets,
        NetworkSendBuffer,
        VolumeScale,
        PlayerSamplesPerSec,
        PlayerNbChannels,
        PlayerSamplesPerPkt,
        ;

        public int Value(){
            return this.ordinal();
        }
    }

    @Keep
    static public enum MicroTypeString implements TString {
        
        Host,
        Encoder,
        ;
        
        public int Value(){
            return this.ordinal();
        }
    }

    @Keep
    static public enum CameraTypeBool implements TBool {

        Running,

        ;

        public int Value(){
            return this.ordinal();
        }
    }

    /**
     * Seven ids, from Port at 0 to Latency at 6.
     */
    @Keep
    static public enum CameraTypeInt implements TInt {

        Port,
        VideoWidth,
        VideoHeight,
        EncoderBitrate,
        FPS,
        NetworkSendBuffer,
        Latency,
        ;

        public int Value(){
            return this.ordinal();
        }
    }

    @Keep
    static public enum CameraTypeString implements TString {

        Host,
        VideoEncoder,
        CameraID,
        ;

        public int Value(){
            return this.ordinal();
        }
    }

    @Keep
    static public enum TorlaLiaTypeBool implements TBool {

        Visible,

        ;

        public int Value(){
            return this.ordinal();
        }
    }

    /**
     * Scale ids run from PadDScale at 0 to BtSettingsScale at 17.
     */
    @Keep
    static public enum TorlaLiaTypeFloat implements TFloat {

        PadDScale,
        PadLScale,
        PadRScale,

        BtAScale,
        BtBScale,
        BtXScale,
        BtYScale,
        BtLScale,
        BtRScale,
        BtLTrScale,
        BtRTrScale,
        BtSelectScale,
        BtStartScale,
        BtEnterScale,
        BtEscScale,
        BtL3Scale,
        BtR3Scale,
        BtSettingsScale,


        ;

        public int Value(){
            return this.ordinal();
        }
    }

    /**
     * VirtualGrid takes id 0, so each control here sits one above its scale id in
     * TorlaLiaTypeFloat: PadD is 1 against PadDScale 0, and BtSettings is 18 against 17.
     */
    @Keep
    static public enum TorlaLiaTypeIntArray implements TIntArray {

        VirtualGrid,

        PadD,
        PadL,
        PadR,

        BtA,
        BtB,
        BtX,
        BtY,
        BtL,
        BtR,
        BtLTr,
        BtRTr,
        BtSelect,
        BtStart,
        BtEnter,
        BtEsc,
        BtL3,
        BtR3,
        BtSettings,

        ;

        public int Value(){
            return this.ordinal();
        }
    }

}
