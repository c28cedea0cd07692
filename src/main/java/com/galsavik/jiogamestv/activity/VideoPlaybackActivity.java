/*
 * Shows the playback layout and intercepts remote keys. Every key code is logged, and left and
 * right D-pad releases go to keyListener when one is set.
 */
package com.galsavik.jiogamestv.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.galsavik.jiogamestv.R;
import com.galsavik.jiogamestv.IndexListener;

public class VideoPlaybackActivity extends FragmentActivity {
    /**
     * Receives the left or right key code; the keys are consumed even when it is null.
     */
    IndexListener keyListener;

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {

        Log.d("keycode",""+event.getKeyCode());
        // Only the key-up of left and right is taken, and it is consumed either way, so the
        // focused view never receives it.
        if ((event.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT &&event.getAction() == KeyEvent.ACTION_UP) || (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT && event.getAction() == KeyEvent.ACTION_UP)) {

            if (keyListener != null) {

                keyListener.onPositionChanged(event.getKeyCode());

            }
            return true;
        }
        // Key-down events and all other keys follow the normal dispatch path.
        return super.dispatchKeyEvent(event);
    }


    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_playback);
    }

}
