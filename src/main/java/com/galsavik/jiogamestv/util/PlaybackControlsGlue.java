/*
 * Adds a repeat action and a ten-second fast-forward action to Leanback's transport control glue.
 * Clicking repeat shows a toast and advances the repeat mode. Fast-forward seeks ahead, capped at
 * the duration. When playback completes and repeat is not NONE, play restarts on a later handler
 * pass and the controls overlay is hidden. The overlay is created with auto-hide turned off.
 */
package com.galsavik.jiogamestv.util;

import android.app.Activity;
import android.os.Handler;
import android.widget.Toast;

import androidx.leanback.media.PlaybackTransportControlGlue;
import androidx.leanback.widget.Action;
import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.PlaybackControlsRow;

import java.util.concurrent.TimeUnit;

public class PlaybackControlsGlue<T extends LeanbackPlayerAdapter> extends PlaybackTransportControlGlue<LeanbackPlayerAdapter> {

    private final PlaybackControlsRow.RepeatAction repeatAction;
    private final PlaybackControlsRow.FastForwardAction fastForwardAction;
    /**
     * This evaluates to 10000 ms.
     */
    private static final long seekIntervalMs = TimeUnit.SECONDS.toMillis(10);
    /**
     * The no-argument Handler binds to the looper of the thread that constructs the glue and is
     * used to defer the repeat restart.
     */
    Handler handler=new Handler();



    public PlaybackControlsGlue(Activity context, T playerAdapter) {
        super(context, playerAdapter);
        repeatAction = new PlaybackControlsRow.RepeatAction(context);
        fastForwardAction = new PlaybackControlsRow.FastForwardAction(context);
        setControlsOverlayAutoHideEnabled(false);
    }

    @Override
    protected void onCreatePrimaryActions(ArrayObjectAdapter primaryActionsAdapter) {
        super.onCreatePrimaryActions(primaryActionsAdapter);
        primaryActionsAdapter.add(repeatAction);
        primaryActionsAdapter.add(fastForwardAction);
    }

    public void seekForward() {
        // A duration of -1 means unknown, and then no seek happens. For example, at 95000 of
        // 100000 ms the target 105000 is capped to 100000.
        if (getDuration() > -1) {
            long position = getCurrentPosition() + seekIntervalMs;
            position = position > getDuration() ? getDuration() : position;
            (getPlayerAdapter()).seekTo(position);
        }
    }

    @Override
    public void onActionClicked(Action action) {
        if (action == repeatAction) {
            cycleRepeatMode((PlaybackControlsRow.RepeatAction) action);
        } else {
            // After seeking, the fast-forward click is still passed on to the superclass handler.
            if (action == fastForwardAction) {
                seekForward();
            }
            super.onActionClicked(action);
        }
    }

    private void cycleRepeatMode(PlaybackControlsRow.RepeatAction action) {
        // The toast is shown before the index advances, so its text comes from the action's state
        // before the change.
        Toast.makeText(getContext(), action.toString(), Toast.LENGTH_SHORT).show();
        action.nextIndex();
        ArrayObjectAdapter adapter = (ArrayObjectAdapter) getControlsRow().getPrimaryActionsAdapter();
        int index = adapter.indexOf(action);
        // Notifying only this item's position makes the row redraw the repeat icon for its new
        // index.
        adapter.notifyArrayItemRangeChanged(index, 1);
    }


    @Override
    protected void onPlayCompleted() {
        super.onPlayCompleted();
        // Posting defers the restart until after the superclass's completion handling has
        // returned.
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Any mode other than NONE replays the content. Playing ends up in the adapter,
                // which rewinds an ended player to the item's default position.
                if (repeatAction.getIndex() != PlaybackControlsRow.RepeatAction.NONE) {
                    play();
                    getHost().hideControlsOverlay(false);
                }
            }
        });

    }
}
