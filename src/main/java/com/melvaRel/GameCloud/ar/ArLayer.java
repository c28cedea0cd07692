package com.melvaRel.GameCloud.ar;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.melvaRel.GameCloud.DebugLog;

/**
 * The layer over the game surface for the stream's augmented-reality messages (those holding
 * "_AR").
 */
public class ArLayer {

    private final View view;

    public ArLayer(Context context) {
        view = new FrameLayout(context);
    }

    public View getView() {
        return view;
    }

    public void onMessage(String msg) {
        DebugLog.i("ArLayer", "onMessage() " + msg);
    }
}
