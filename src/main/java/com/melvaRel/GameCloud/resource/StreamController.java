/*
 * Starts and stops pushing the player's stream to an RTMP endpoint on background threads, gated by
 * one static readiness flag. Each accepted request clears the flag before spawning its thread, so
 * later requests are refused until setReady(true) runs again. That happens from the event
 * broadcaster on stream result codes, or here when a push throws.
 */
package com.melvaRel.GameCloud.resource;

import android.util.Log;

import com.melvaRel.GameCloud.CloudGamePlayer;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class StreamController {
    private static String tag = "WatchHandler";

    private static boolean pushReady = false;
    private static int maxKeyLength = 1024;

    /**
     * Returns the MD5 of srcStr's UTF-8 bytes as 32 lower-case hex digits; a byte such as 0x0A
     * gets a leading zero to become "0a", since toHexString alone gives "a". Both checked
     * exceptions are rethrown unchecked.
     */
    private static String md5Hex(String srcStr) {
        MessageDigest messageDigests;
        try {
            messageDigests = MessageDigest.getInstance("MD5");
            byte data[] = messageDigests.digest(srcStr.getBytes("UTF-8"));
            StringBuilder stringBuilder = new StringBuilder(data.length * 2);
            for (byte b : data) {
                if ((b & 0xFF) < 0x10) {
                    stringBuilder.append("0");
                }
                stringBuilder.append(Integer.toHexString(b & 0xFF));
            }
            return stringBuilder.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException("NoSuchAlgorithmException", e);
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException("UnsupportedEncodingException", e);
        }
    }

    public static void stopStream() {
        if(false == pushReady) {
            Log.i(tag, "Not ready to stop stream");
            return;
        }

        // Clearing the flag before the thread starts makes a second stop or push return early
        // until the flag is set again.
        setReady(false);

        Thread streamerThread = new Thread(tag + ".stopPushStream()") {
            public void run() {
                CloudGamePlayer player = Entry.m_player;
                if (player != null) {
                    player.stopPushStream();
                }
            }
        };

        streamerThread.start();
    }

    public static void pushStream2(String URL, String key) {
        // Null or empty URL or key is rejected before the readiness flag is touched, so bad input
        // leaves the flag as it was.
        if ((null == URL) || (0 == URL.length()) || (null == key) || (0 == key.length())) {
            Log.e(tag, "pushStream() " + "with empty or null rtmp parameters");
            return;
        }

        // Keys of up to 1024 characters pass; a 1025-character key is refused with the flag
        // unchanged.
        if (key.length() > maxKeyLength) {
            Log.i(tag, "rtmp key length = " + key.length() + ", longer tham " + maxKeyLength);
            return;
        }

        if(false == pushReady) {
            Log.i(tag, "Not ready to push stream");
            return;
        }

        setReady(false);

        final String url = URL;
        final String k = key;

        Thread pusherThread = new Thread(tag + ".pushStream()") {
            public void run() {
                try {
                    CloudGamePlayer player = Entry.m_player;
                    if (player != null) {
                        player.pushStream(url, k);
                    }
                } catch (Exception e) {
                    // Only a failed push re-arms the flag here; a normal return leaves it cleared
                    // until a result code arrives.
                    Log.e(tag, "pushStream() failed", e);
                    setReady(true);
                }
            }
        };

        pusherThread.start();
    }

    /**
     * Plain static field with no locking; written from the broadcaster and from pusher threads.
     */
    public static void setReady(boolean status) {
        pushReady = status;
    }
}
