package com.melvaRel.GameCloud.video;

/**
 * Keeps the last H.264 parameter sets (SPS and PPS NAL units) seen in the stream, so a decoder
 * started later can be configured with them.
 */
public class SpsPpsCache {

    private byte[] sps;
    private byte[] pps;

    /** The NAL unit type after a 4-byte start code: 7 is SPS, 8 is PPS. */
    private static int nalType(byte[] frame) {
        return frame.length > 4 ? frame[4] & 0x1f : -1;
    }

    public boolean shouldIntercept(byte[] frame) {
        int type = nalType(frame);
        return type == 7 || type == 8;
    }

    public void intercept(byte[] frame) {
        if (nalType(frame) == 7) {
            sps = frame.clone();
        } else {
            pps = frame.clone();
        }
    }

    public void release() {
        sps = null;
        pps = null;
    }
}
