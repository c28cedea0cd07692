/*
 * Measures how many frames per second a video decoder can put out by feeding it a bundled test
 * clip for up to six seconds. measureAverageFps loads the raw resource, creates a VideoDecoder
 * whose drainOutput loop is started through a BaseTask, then walks the clip record by record and
 * hands the payloads to decodeFrame. Frame counting and timing sit in static fields that are
 * filled from outside through onFrameDecoded, setStartTime and setEndTime, so only one test at a
 * time gives a meaningful result. After the walk the average is computed first and the decoder is
 * closed second, because closing also resets the counters.
 */
package com.melvaRel.GameCloud.video;

import android.content.Context;
import android.view.Surface;

import com.melvaRel.GameCloud.BaseTask;
import com.melvaRel.GameCloud.DebugLog;
import com.melvaRel.GameCloud.ui.GameActivityRes;

import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;

public class DecoderFpsTester {
    private static final String TAG = "e";

    /*
     * Public States
     */
    public static final long TEST_TIMEOUT_MS = 1000 * 6; // 6秒鐘
    public static final int TARGET_FPS = 60; // the target frame per second test
    /**
     * True from decoder creation in createDecoder until stopTestVideoThread2 closes the decoder.
     */
    public static boolean testRunning;

    /*
     * Private States
     */
    private final int videoWidth = 1280;
    private final int videoHeight = 720;
    /**
     * Each record in the test clip starts with this many header bytes, and its payload follows
     * them.
     */
    private static final int NAL_HEADER_SIZE = 13;
    private VideoDecoder decoder = null;
    /**
     * Static so the static setters can fill them without an instance; stopTestVideoThread2 clears
     * startTimeMs but leaves endTimeMs at its last value.
     */
    private static long startTimeMs, endTimeMs;
    /**
     * Counts frames reported through onFrameDecoded since the last reset in stopTestVideoThread2.
     */
    private static int decodedFrameCount;

    public DecoderFpsTester() {

    }

    private int calculateAverageFps() {

        // Example: start 1000 ms and end 7000 ms give 6.0 s, and 359 frames give 59.83, which the
        // cast truncates to 59; a zero or negative span returns 0 instead of dividing.
        double totalTestTimeSec = (endTimeMs - startTimeMs) / 1000d;
        DebugLog.i(TAG, "calculateAverageOutputFps() totalTestTimeSec: " + totalTestTimeSec + ", mOutputDecodedFrameNum: " +
                decodedFrameCount);
        return (totalTestTimeSec > 0) ? (int) (decodedFrameCount / totalTestTimeSec) : 0;
    }

    public static void onFrameDecoded() {
        decodedFrameCount++;
    }

    /**
     * drainOutput keeps polling until close clears the decoder's running flag, so this must run
     * after the decoder exists and before it is closed.
     */
    private void startDecodeThread() {
        if (decoder != null) {
            new BaseTask(new Runnable() {
                @Override
                public void run() {
                    decoder.drainOutput();
                }
            }).start();
        }
    }

    private void stopTestVideoThread2() {
        DebugLog.i(TAG, "stopTestVideoThread()");
        try {
            if (decoder != null) {
                // The counters below are cleared even when close throws, so the next run starts
                // from zero.
                testRunning = false;

                decoder.close();
                decoder = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        startTimeMs = 0;
        decodedFrameCount = 0;
    }

    public static void setStartTime(long startTimeMs) {
        DecoderFpsTester.startTimeMs = startTimeMs;
    }


    /**
     * Returns the average fps, or 0 when the resource cannot be read; the decoder uses codec type
     * 31, which VideoDecoder maps to video/avc.
     */
    public int measureAverageFps(Context context, Surface testSurface) {

        int ret = 0;
        byte fileBuffer[] = null;
        int fpsTestResourceFileSize = 0;

        InputStream inputStream = context.getResources().openRawResource(GameActivityRes.fpsTestVideo);

        try {
            // available() is taken as the whole resource size; the buffer is sized from it and
            // filled by a single read.
            fpsTestResourceFileSize = inputStream.available();
            DebugLog.i(TAG, "startDecoderTestAverageOutputFps() fileSize: " + fpsTestResourceFileSize);

            fileBuffer = new byte[fpsTestResourceFileSize];

            inputStream.read(fileBuffer);
            inputStream.close();
        } catch (IOException e) {
            return ret;
        }

        // Decoding and output draining are both set up before any input is queued.
        createDecoder(testSurface, videoWidth, videoHeight, 31);

        // Deadline for the whole walk, checked at the top of every pass.
        long timeoutThresholdMs = System.currentTimeMillis() + TEST_TIMEOUT_MS;
        byte[] spsPpsBuffer = null;
        boolean spsPpsBufferState = true;

        for (int i = 0; i < fpsTestResourceFileSize; ) {
            try {
                if (System.currentTimeMillis() > timeoutThresholdMs) { // timeout
                    DebugLog.i(TAG, "startDecoderTestAverageOutputFps() timeout break");
                    break;
                }

                // A record starts with three 0xF0 bytes, and bytes 7 to 10 hold a big-endian
                // length that includes the 13-byte header; for example 00 00 01 0D gives 269, so
                // the payload is 256 bytes starting at i + 13.
                if (240 == (fileBuffer[i] & 0xFF) && 240 == (fileBuffer[i + 1] & 0xFF) && 240 == (fileBuffer[i + 2] & 0xFF)) {
                    final int frameNum = ((fileBuffer[7 + i] & 0xFF) << 24) | ((fileBuffer[8 + i] & 0xFF) << 16)
                            | ((fileBuffer[9 + i] & 0xFF) << 8) | ((fileBuffer[10 + i]) & 0xFF);
                    final int fSize = frameNum - NAL_HEADER_SIZE;
                    // A length below 13 makes fSize negative and creating the array throws; the
                    // catch then reaches the same break as a zero-length record.
                    final byte[] frameBuffer = new byte[fSize];

                    if (fSize > 0) {
                        Arrays.fill(frameBuffer, (byte) 0);

                        i += NAL_HEADER_SIZE;
                        System.arraycopy(fileBuffer, i, frameBuffer, 0, fSize);

                        // The first SPS record is held back and joined to the next record without
                        // one, so decodeFrame, which configures itself from the first SPS it sees,
                        // gets parameter sets and picture together; later records longer than one
                        // byte go straight in.
                        if (spsPpsBufferState) { // detect and send whole sps & pps data if needed
                            // As a side effect, extractSps also reports the stream resolution to
                            // the player when an SPS is present.
                            byte[] sps = decoder.extractSps(frameBuffer, fSize);
                            // extract need FPS test spsPps
                            if (sps != null) {
                                // If several SPS records come in a row, each replaces the stored
                                // one and only the last is combined.
                                spsPpsBuffer = frameBuffer.clone();
                            } else {
                                // combine need FPS test spsPps
                                final byte[] combineBuffer = new byte[spsPpsBuffer.length + fSize];

                                System.arraycopy(spsPpsBuffer, 0, combineBuffer, 0, spsPpsBuffer.length);
                                System.arraycopy(frameBuffer, 0, combineBuffer, spsPpsBuffer.length, fSize);

                                DebugLog.i(TAG, "startDecoderTestAverageOutputFps() spsPpsBuffer.length: " + spsPpsBuffer.length + ", " +
                                        "frameBuffer.length: " + fSize + ", combineBuffer.length: " + combineBuffer.length);

                                // Presentation time and codec argument are both 0, so every test
                                // frame is queued with timestamp 0.
                                decoder.decodeFrame(combineBuffer, 0, 0);
                                spsPpsBufferState = false;
                            }
                        } else if (fSize > 1) {
                            decoder.decodeFrame(frameBuffer, 0, 0);
                        }
                        // i already skipped the header above, so this lands on the next record.
                        i += fSize;
                        continue;
                    }
                } else {
                    // not a frame header: the position is not advanced, the timeout ends the test
                    continue;
                }
            } catch (Exception e) {
            }
            // an empty frame or an error ends the test
            break;
        }

        /*
         * Decode Output Frames Test End
         */
        ret = calculateAverageFps();
        // Runs only after the average is taken, since it resets the start time and frame count.
        stopTestVideoThread2();

        DebugLog.i(TAG, "startDecoderTestAverageOutputFps() ret: " + ret);
        return ret;
    }

    public static void setEndTime(long endTimeMs) {
        DecoderFpsTester.endTimeMs = endTimeMs;
    }

    private void createDecoder(Surface testSurface, int pLiveWidth, int pLiveHeight, int pVideoCodecType) {

        // Only one decoder exists at a time; a call while one is open does nothing.
        if (decoder == null) {
            decoder = new VideoDecoder(testSurface, pLiveWidth, pLiveHeight, pVideoCodecType);
            testRunning = true;
            startDecodeThread();
        }
    }
}
