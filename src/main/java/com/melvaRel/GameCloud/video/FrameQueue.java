/*
 * Keeps two FIFO lists for matching data by key: frame records, each holding a transfer time with
 * a width and height, and pairs of frame ID and render time. Producers append with addFrame and
 * addTimestamp, and consumers call takeFrame or takeTimestamp, which pop from the head until the
 * requested key appears. Each list has its own lock, so work on one never waits on the other.
 * After release both lists are null; every add and count call then returns -1, and each take
 * returns its empty result.
 */
package com.melvaRel.GameCloud.video;

import java.util.LinkedList;

public class FrameQueue {
    private static final String TAG = "f";

    /*
     * Private States
     */
    private final Object frameLock = new Object();
    private final Object timestampLock = new Object();
    /**
     * Null only after release, so each method checks for null under the matching lock.
     */
    private LinkedList<FrameInfo> frames = null;
    private LinkedList<TimestampPair> timestamps = null;

    /*
     * Public Description
     * - Frame related methods which added frame info and record frame into link list.
     */
    public FrameQueue() {
        frames = new LinkedList<>();
        timestamps = new LinkedList<>();
    }

    /**
     * Returns 0 when stored, or -1 when any argument is zero or negative or after release.
     */
    public int addFrame(long wifiTransTime, int w, int h) {
        int ret = -1;

        if (wifiTransTime > 0 && w > 0 && h > 0) {
            synchronized (frameLock) {
                if (frames != null) {
                    frames.add(new FrameInfo(wifiTransTime, w, h));
                    ret = 0;
                }
            }
        }

        return ret;
    }

    /**
     * -1 means released, which is distinct from 0 for an empty list.
     */
    public int getFrameCount() {
        int ret = -1;

        synchronized (frameLock) {
            if (frames != null) {
                ret = frames.size();
            }
        }

        return ret;
    }

    /**
     * Unlike release, this leaves both lists usable.
     */
    public void clear() {
        synchronized (frameLock) {
            if (frames != null) {
                frames.clear();
            }
        }

        synchronized (timestampLock) {
            if (timestamps != null) {
                timestamps.clear();
            }
        }
    }

    public int addTimestamp(long frameID, long frameRenderTime) {
        int ret = -1;

        // Zero or negative IDs and times are rejected with -1.
        if (frameID > 0 && frameRenderTime > 0) {
            synchronized (timestampLock) {
                if (timestamps != null) {
                    timestamps.add(new TimestampPair(frameID, frameRenderTime));
                    ret = 0;
                }
            }
        }

        return ret;
    }

    /**
     * Example: with IDs 3, 4, 5 queued, a request for 4 drops 3, returns 4's render time and
     * leaves 5. With no match the whole list is emptied and -1 is returned, and with duplicate IDs
     * only the first is consumed.
     */
    public long takeTimestamp(long frameID) {
        long ret = -1;

        if (frameID <= 0) {
            return ret;
        }

        synchronized (timestampLock) {
            if (timestamps == null || timestamps.isEmpty()) {
                return ret;
            }
            while (!timestamps.isEmpty()) {
                final TimestampPair timestamp = timestamps.remove();
                final long timestampFrameID = timestamp.getKey();

                if (timestampFrameID >= frameID && timestampFrameID == frameID) {
                    ret = timestamp.getValue();
                    break;
                }
            }
        }

        return ret;
    }

    /*
     * Class Name: Resolution
     */
    public class Resolution {
        private int width, height;

        public Resolution(int width, int height) {
            this.width = width;
            this.height = height;
        }

        public int getWidth() {
            return width;
        }

        public int getHeight() {
            return height;
        }
    }

    /*
     * Class Name: FrameInfo
     */
    private class FrameInfo {

        private long timestamp;
        private int width, height;

        public FrameInfo(long timestamp, int width, int height) {
            this.timestamp = timestamp;
            this.width = width;
            this.height = height;
        }

        public int getWidth() {
            return width;
        }

        public int getHeight() {
            return height;
        }

        public long getTimestamp() {
            return timestamp;
        }
    }


    /**
     * The key is the frame ID and the value is the render time.
     */
    private class TimestampPair {

        private long key, value;

        public TimestampPair(long key, long value) {
            this.key = key;
            this.value = value;
        }

        public long getValue() {
            return value;
        }

        public long getKey() {
            return key;
        }
    }

    /**
     * Returns null for a non-positive key or an empty or released list. Example: with times 10,
     * 20, 30 queued, a request for 20 drops 10 and returns 20's size; with no match the list ends
     * up empty and the result holds -1 for width and height.
     */
    public Resolution takeFrame(long wifiTransTime) {
        Resolution ret = null;

        if (wifiTransTime <= 0) {
            return ret;
        }

        final int notFound = -1;
        int frameWidth = notFound;
        int frameHeight = notFound;

        synchronized (frameLock) {
            if (frames == null || frames.isEmpty()) {
                return ret;
            }
            while (!frames.isEmpty()) {
                final FrameInfo frame = frames.remove();
                final long frameKey = frame.getTimestamp();

                if (frameKey >= wifiTransTime && frameKey == wifiTransTime) {
                    frameWidth = frame.getWidth();
                    frameHeight = frame.getHeight();

                    break;
                }
            }
        }

        ret = new Resolution(frameWidth, frameHeight);

        return ret;
    }

    /**
     * Afterwards adds fail with -1 instead of recreating the lists.
     */
    public void release() {
        synchronized (frameLock) {
            if (frames != null) {
                frames.clear();
                frames = null;
            }
        }

        synchronized (timestampLock) {
            if (timestamps != null) {
                timestamps.clear();
                timestamps = null;
            }
        }
    }
}
