package com.melvaRel.GameCloud.input;

/**
 * Whether the player's input is being recorded for the stream: paused while streaming is paused,
 * and stopped when the service stops.
 */
public class InputRecorder {

    private static boolean paused;
    private static boolean stopped;

    public static synchronized void pause() {
        paused = true;
    }

    public static synchronized void resume() {
        paused = false;
        stopped = false;
    }

    public static synchronized void stop() {
        stopped = true;
    }
}
