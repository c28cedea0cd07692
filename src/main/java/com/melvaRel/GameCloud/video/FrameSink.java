package com.melvaRel.GameCloud.video;

/**
 * Where the video decoder's frames go besides the screen; released with the decoder.
 */
public class FrameSink {

    private volatile boolean released;

    public void release() {
        released = true;
    }
}
