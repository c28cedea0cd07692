/*
 * Static helpers for parsing and displaying timestamps with SimpleDateFormat, showing byte counts
 * in 1024-based units, converting dp with display density, and checking cache age. The cache
 * checks read a stored epoch-millisecond value from MyPreferenceManager and compare it with the
 * current clock through hoursBetween or minutesBetween, choosing the threshold by
 * CacheConfig.useCache. The date helpers pick a pattern from whether the string contains T and Z,
 * and each builds a new formatter per call, so no SimpleDateFormat instance is shared between
 * threads.
 */
package com.galsavik.jiogamestv.util;

import android.content.Context;
import android.util.Log;

import com.galsavik.jiogamestv.pref.MyPreferenceManager;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

import v4.CacheConfig;

public class NetworkUtils {
    final static String TAG = "x";

    /**
     * The pattern is picked from the string's shape. With T and Z, exactly 20 characters means the
     * form yyyy-MM-dd'T'HH:mm:ss'Z' without milliseconds, and anything longer must carry .SSS. Z
     * is a literal, so parsing is set to the UTC time zone. Forms without Z use the 24-hour HH. On
     * parse failure the result is 0, the same as the epoch.
     */
    public static Long parseIsoDate(String dateToParse) {
        SimpleDateFormat simpleDateFormat = null;
        // contains() on a null string throws NullPointerException before any parsing starts.
        if (dateToParse.contains("T") && dateToParse.contains("Z")) {
            if (dateToParse.length() == 20) {
                simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
            } else {
                simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
            }
            simpleDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        } else if (dateToParse.contains("T")) {
            // Without Z no time zone is set, so the string is read in the device's default zone.
            simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        } else {
            simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        }
        try {
            return simpleDateFormat.parse(dateToParse).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
            Log.d(TAG, "DateTime: " + e.getMessage());
            return (Long) 0L;
        }
    }

    /**
     * The timestamp string as epoch milliseconds, read the way parseIsoDate reads it.
     */
    public static Long DateTime(String dateToParse) {
        return parseIsoDate(dateToParse);
    }

    private static final char[] SIZE_UNITS = {'k', 'M', 'G', 'T', 'P', 'E'};

    public static String formatFileSize(long sizeInBytes) {
        // DecimalFormat with no fraction digits rounds half-even. For example, 1536 bytes is 1.5,
        // shown as "2 KB", and 2560 bytes is 2.5, also shown as "2 KB". Grouping separators follow
        // the default locale, so 1023 may appear as "1,023 B".
        NumberFormat nf = new DecimalFormat();
        nf.setMaximumFractionDigits(0);
        double fileSize = sizeInBytes;
        try {
            // The thresholds are powers of 1024, up to 2^40 for TB. Negative sizes fall into this
            // first branch and are printed in bytes.
            if (fileSize < 1024)
                return nf.format(sizeInBytes) + " B";
            else if (fileSize < 1048576)
                return nf.format(fileSize / 1024)
                        + " KB";
            else if (fileSize < 1073741824)
                return nf.format(fileSize / 1048576)
                        + " MB";
            else if (fileSize < 1099511627776L)
                return nf.format(fileSize / 1073741824)
                        + " GB";
            else
                return nf.format(fileSize / 1099511627776L)
                        + " TB";
        } catch (Exception e) {
            // Reached only if formatting throws; the raw count is then printed without grouping.
            return sizeInBytes + " Byte(s)";
        }
    }


    /**
     * Delegates to ConnectivityReceiver's static check and logs the answer before returning it.
     */
    public static boolean isInternetConnected() {
        boolean isInternetConnected = ConnectivityReceiver.isInternetConnected();
        Log.d(TAG, "checkConnection: internet connected :" + isInternetConnected);
        return isInternetConnected;
    }

    /**
     * Reads the home timestamp stored under "serverFavDate". The branches only choose which log
     * line to write, and any exception in the body is swallowed.
     */
    public static void clearHomeCacheIfExpired(MyPreferenceManager prf) {
        try {
            Log.d(TAG, "clearHomeCacheOnTimeExpire method: ");
            Calendar ttmm = Calendar.getInstance();
            long currentDuration = ttmm.getTimeInMillis();
            long serverDuration = prf.getLong("serverFavDate");
            Log.d(TAG, "UseCache Current duration : " + currentDuration + ", UseCache Server Duration:" + serverDuration);
            // With caching on, at least 12 whole hours must have passed. For example, stored 0 and
            // now 43,200,000 ms gives 43,200 s, which is 12 h.
            if (CacheConfig.useCache && (NetworkUtils.hoursBetween(serverDuration, currentDuration) >= 12)) {
                Log.d(TAG, "UseCache enabled for :" + CacheConfig.useCache + ", & Time difference is: " + (NetworkUtils.hoursBetween(serverDuration, currentDuration) >= 12));
            } else if (!CacheConfig.useCache && (NetworkUtils.minutesBetween(serverDuration, currentDuration) >= 0)) {
                Log.d(TAG, "UseCache enabled for ! :" + !CacheConfig.useCache + ", & Time M difference is: " + (NetworkUtils.hoursBetween(serverDuration, currentDuration) >= 1));
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Same age test against "serverMDate", returning true when the cache is expired. It returns
     * false when neither branch matches or when anything in the body throws.
     */
    public static boolean isGamesCacheExpired(MyPreferenceManager prf) {
        boolean isCacheExpired = false;
        try {
            Log.d(TAG, "clearGamesCacheOnTimeExpire method: ");
            Calendar ttmm = Calendar.getInstance();
            long currentDuration = ttmm.getTimeInMillis();
            long serverDuration = prf.getLong("serverMDate");
            Log.d(TAG, "UseCache My Games Current duration : " + currentDuration + ", UseCache My Games Server Duration:" + serverDuration);
            Log.d(TAG, "UseCache My Games enabled for :" + CacheConfig.useCache + ", & Time difference is: " + (NetworkUtils.hoursBetween(serverDuration, currentDuration) >= 12));
            if (CacheConfig.useCache && (NetworkUtils.hoursBetween(serverDuration, currentDuration) >= 12)) {
                isCacheExpired = true;
            } else if (!CacheConfig.useCache && (NetworkUtils.minutesBetween(serverDuration, currentDuration) >= 0)) {
                isCacheExpired = true;
            }
        } catch (Exception ignored) {
        }
        return isCacheExpired;
    }


    /**
     * Unlike parseIsoDate, the Z form here always needs milliseconds and no UTC zone is set. The
     * other two forms use hh, which reads hours 1 to 12. Only ParseException is caught, and it
     * gives an empty string.
     */
    public static String formatDateWithOrdinal(String dateToParse) {
        SimpleDateFormat simpleDateFormat = null;
        if (dateToParse.contains("T") && dateToParse.contains("Z")) {
            simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
        } else if (dateToParse.contains("T")) {
            simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'hh:mm:ss");
        } else {
            simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");
        }
        try {
            Date date = simpleDateFormat.parse(dateToParse);
            // The slices rely on fixed widths in the formatted text: two day digits, a
            // three-character month, then the year. For example, day 03 becomes "03rd", keeping
            // its leading zero, followed by a space, the month, " ," and the four-digit year.
            SimpleDateFormat outputFormat = new SimpleDateFormat("ddMMMyyyy");
            String formattedDate = outputFormat.format(date);
            return formattedDate.substring(0, 2) + getOrdinalSuffix(Integer.parseInt(formattedDate.substring(0, 2))) + " "
                    + formattedDate.substring(2, 5) + " ," + formattedDate.substring(5);
        } catch (ParseException e) {
            e.printStackTrace();
            Log.d(TAG, "DateTime: " + e.getMessage());
            return "";
        }
    }

    public static int dpToPx(Context context, int dp) {
        float density = context.getResources().getDisplayMetrics().density;
        // Rounds to the nearest pixel. For example, 10 dp at density 2.0 is 20 px, and 3 dp at
        // density 1.5 is 4.5, which rounds to 5.
        return Math.round((float) dp * density);
    }

    public static int pxToSp(int px, Context context) {
        // px is first passed to dpToPx as if it were dp, so the result is px × density ÷
        // scaledDensity, truncated toward zero. For example, with both densities at 2.0, an input
        // of 10 gives 10.
        return (int) (dpToPx(context, px) / context.getResources().getDisplayMetrics().scaledDensity);
    }

    // Function to format date as ddMMMyy
    public static String formatShortDate(String dateToParse) {
        SimpleDateFormat simpleDateFormat = null;
        // Check if the dateToParse contains "T" and "Z" for different formats
        if (dateToParse.contains("T") && dateToParse.contains("Z")) {
            simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
        } else if (dateToParse.contains("T")) {
            simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'hh:mm:ss");
        } else {
            simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");
        }
        try {
            Date date = simpleDateFormat.parse(dateToParse);
            SimpleDateFormat outputFormat = new SimpleDateFormat("ddMMMyy");  // ddMMMyy format
            String formattedDate = outputFormat.format(date);

            // Uses the same slicing as formatDateWithOrdinal, but the year has two digits joined
            // by an apostrophe. For example, day 21 gives "21st", then a space, the month, "'" and
            // the year.
            return formattedDate.substring(0, 2) + getOrdinalSuffix(Integer.parseInt(formattedDate.substring(0, 2))) + " "
                    + formattedDate.substring(2, 5) + "'" + formattedDate.substring(5);
        } catch (ParseException e) {
            e.printStackTrace();
            Log.d(TAG, "DateTime: " + e.getMessage());
            return "";
        }
    }

    // Helper function to get the ordinal suffix (st, nd, rd, th)
    private static String getOrdinalSuffix(int day) {
        // 11, 12 and 13 take "th" even though they end in 1, 2 or 3. Other days go by their last
        // digit, so 22 gives "nd" and 31 gives "st".
        if (day >= 11 && day <= 13) {
            return "th";
        }
        switch (day % 10) {
            case 1:
                return "st";
            case 2:
                return "nd";
            case 3:
                return "rd";
            default:
                return "th";
        }
    }

    // Function to calculate the difference in hours
    public static long hoursBetween(long startInMilliSec, long endInMilliSec) {
        long diffInMilliseconds = endInMilliSec - startInMilliSec;
        long diffInSeconds = diffInMilliseconds / 1000;
        // Both divisions truncate toward zero, so partial hours are dropped. For example,
        // 7,199,999 ms is 7,199 s, which is 1 hour. A start later than the end gives zero or a
        // negative count.
        return diffInSeconds / 3600;
    }

    public static long minutesBetween(long startInMilliSec, long endInMilliSec) {
        long diffInMilliseconds = endInMilliSec - startInMilliSec;
        // Also truncates toward zero: 119,999 ms gives 1 minute, and -59,999 ms gives 0.
        return diffInMilliseconds / 60000;
    }

}
