/*
 * Queries an NTP server over UDP and keeps the result in static fields that every getter reads.
 * syncTime stores the listener, calls requestTime against a fixed public pool host with a 5000 ms
 * timeout and, on success, hands the listener a formatted date string. requestTime sends a 48-byte
 * client packet stamped with the local send time, reads the server's stamps back from the same
 * buffer, and derives the clock offset and round trip. The stored NTP time counts milliseconds
 * from 1601, so callers must subtract FILETIME_EPOCH_OFFSET (in ms) to get Unix milliseconds.
 */
package com.melvaRel.GameCloud.utils;

import android.os.SystemClock;

import com.melvaRel.GameCloud.DebugLog;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.text.SimpleDateFormat;
import java.util.TimeZone;

public class NtpClient {
    private static final String TAG = "a";
    private static final int OFFSET_REFERENCE = 16;
    private static final int OFFSET_ORIGINATE = 24;
    private static final int OFFSET_RECEIVE = 32;
    private static final int OFFSET_TRANSMIT = 40;
    private static final int PACKET_LENGTH = 48;
    private static final int NTP_PORT = 123;
    private static final int NTP_VERSION = 3;
    private static final int NTP_MODE_CLIENT = 3;
    /**
     * Seconds from the NTP epoch (1900) to the Unix epoch (1970); readTimestamp and writeTimestamp
     * use the same literal inline.
     */
    private static final long NTP_EPOCH_OFFSET = 2208988800L;
    /**
     * Seconds from 1601 to 1970; requestTime adds it in milliseconds and syncTime subtracts it
     * again.
     */
    private static final long FILETIME_EPOCH_OFFSET = 11644473600L;
    /**
     * Milliseconds since 1601 at the moment the response arrived; stays 0 until a request succeeds
     * and is overwritten only on success.
     */
    private static long mNtpTime;
    /**
     * SystemClock.elapsedRealtime() ticks at the moment the response arrived.
     */
    private static long mNtpTimeReference;
    private static long mRoundTripTime;
    /**
     * Wall-clock time when the result was stored; estimatedNtpTime measures elapsed time from
     * here.
     */
    private static long mCurrentTimeMillis;
    /**
     * Set by syncTime and used by requestTime to report failures.
     */
    private static NtpListener listener;

    public static long currentTimeMillis() {
        return mCurrentTimeMillis;
    }

    public static long ntpTime() {
        return mNtpTime;
    }

    public static long ntpTimeReference() {
        return mNtpTimeReference;
    }

    public static long roundTripTime() {
        return mRoundTripTime;
    }

    /**
     * Advances the stored time by the wall-clock time passed since the sync: if 2000 ms have
     * passed, it returns mNtpTime + 2000. A manual change to the device clock after the sync
     * shifts this result too.
     */
    public static long estimatedNtpTime() {
        return mNtpTime + System.currentTimeMillis() - mCurrentTimeMillis;
    }

    private static long readUnsignedInt(byte[] buffer, int idx) {
        int b0 = buffer[idx];
        // Turns the signed byte back into 0..255, so byte -1 (0xFF) becomes 128 + 127 = 255; the
        // four bytes are then combined big-endian.
        b0 = (b0 & 128) == 128 ? 128 + (b0 & 127) : b0;
        int b1 = buffer[idx + 1];
        b1 = (b1 & 128) == 128 ? 128 + (b1 & 127) : b1;
        int b2 = buffer[idx + 2];
        b2 = (b2 & 128) == 128 ? 128 + (b2 & 127) : b2;
        int b3 = buffer[idx + 3];
        b3 = (b3 & 128) == 128 ? 128 + (b3 & 127) : b3;
        return ((long)b0 << 24) + ((long)b1 << 16) + ((long)b2 << 8) + (long)b3;
    }

    private static long readTimestamp(byte[] buffer, int offset) {
        long seconds = readUnsignedInt(buffer, offset);
        long fraction = readUnsignedInt(buffer, offset + 4);
        // The fraction is in units of 1/2^32 second, so 0x80000000 (2147483648) gives 500 ms; the
        // seconds are rebased from 1900 to Unix time.
        return (seconds - 2208988800L) * 1000L + fraction * 1000L / 4294967296L;
    }

    public static void syncTime(NtpListener ntpListener) {
        listener = ntpListener;
        boolean synced = requestTime("2.centos.pool.ntp.org", 5000);
        if(synced) {
            long time = ntpTime() - FILETIME_EPOCH_OFFSET * 1000L;
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ");
            format.setTimeZone(TimeZone.getTimeZone("Asia/Seoul"));
            String formatted = format.format(time);
            listener.onTimeSynced(formatted);
        }

    }

    private static void writeTimestamp(byte[] buffer, int offset, long time) {
        long seconds = time / 1000L;
        long ntpSeconds = seconds + 2208988800L;
        long millis = time - seconds * 1000L;
        // Inverse of readTimestamp: 500 ms gives 500 * 2^32 / 1000 = 2147483648.
        long fraction = millis * 4294967296L / 1000L;
        buffer[offset++] = (byte)((int)(ntpSeconds >> 24));
        buffer[offset++] = (byte)((int)(ntpSeconds >> 16));
        buffer[offset++] = (byte)((int)(ntpSeconds >> 8));
        buffer[offset++] = (byte)((int)(ntpSeconds >> 0));
        buffer[offset++] = (byte)((int)(fraction >> 24));
        buffer[offset++] = (byte)((int)(fraction >> 16));
        buffer[offset++] = (byte)((int)(fraction >> 8));
        // lowest fraction byte is filled with random noise
        double random = Math.random();
        random *= 255.0d;
        buffer[offset] = (byte)((int)random);
    }

    public static boolean requestTime(String host, int timeout) {
        boolean succeeded = false;
        DatagramSocket socket = null;
        try {
            socket = new DatagramSocket();
            socket.setSoTimeout(timeout);
            InetAddress inetAddress = InetAddress.getByName(host);
            byte[] buffer = new byte[48];
            DatagramPacket requestPacket = new DatagramPacket(buffer, buffer.length, inetAddress, 123);
            // leap indicator 0, version 3, mode 3 (client)
            buffer[0] = 27;
            // The wall time goes into the packet as the originate stamp, while the monotonic ticks
            // time the round trip so clock changes during the request do not distort it.
            long requestTimeMillis = System.currentTimeMillis();
            long requestTicks = SystemClock.elapsedRealtime();
            writeTimestamp(buffer, 40, requestTimeMillis);
            socket.send(requestPacket);
            // The same buffer receives the reply and overwrites the request; the server echoes our
            // transmit stamp back at offset 24.
            DatagramPacket responsePacket = new DatagramPacket(buffer, buffer.length);
            socket.receive(responsePacket);
            long responseTicks = SystemClock.elapsedRealtime();
            long elapsed = responseTicks - requestTicks;
            // The local wall time at arrival is rebuilt from the send time plus monotonic elapsed
            // time, not read again from the clock.
            long responseTime = requestTimeMillis + elapsed;
            long originateTime = readTimestamp(buffer, 24);
            long receiveTime = readTimestamp(buffer, 32);
            long transmitTime = readTimestamp(buffer, 40);
            // Standard NTP offset ((T2 - T1) + (T3 - T4)) / 2 added to the arrival time T4, which
            // gives the server's estimated time at arrival.
            long ntpTime = responseTime + (receiveTime - originateTime + (transmitTime - responseTime)) / 2L;
            mNtpTime = ntpTime + 11644473600000L;
            mNtpTimeReference = responseTicks;
            // Network round trip only: the server's hold time between receive and transmit is
            // taken out of the measured elapsed time.
            mRoundTripTime = elapsed - (transmitTime - receiveTime);
            mCurrentTimeMillis = System.currentTimeMillis();
            DebugLog.i(TAG, (new StringBuilder()).append("mNtpTime = ").append(mNtpTime).append(", mNtpTimeReference = ").append
                    (mNtpTimeReference).append(", mRoundTripTime = ").append(mRoundTripTime).append(", mCurrentTimeMillis = ").append
                    (mCurrentTimeMillis).toString());
            succeeded = true;
        } catch (Exception error) {
            error.printStackTrace();
            // Any failure lands here, including a receive timeout; the static fields keep their
            // previous values and the method returns false.
            listener.onError(error);
        } finally {
            if (socket != null) {
                socket.close();
            }
        }

        return succeeded;
    }

    public interface NtpListener {
        void onError(Exception error);

        void onTimeSynced(String time);
    }
}
