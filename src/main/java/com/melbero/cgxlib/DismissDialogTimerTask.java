/*
 * Timer task that checks whether the activity still has a network dialog. If so, it zeroes the
 * countdown, dismisses the dialog, and cancels, purges and clears the network dialog timer.
 */
package com.melbero.cgxlib;

import android.app.Dialog;

import java.util.TimerTask;

public final class DismissDialogTimerTask extends TimerTask {
    public final ActivityStreamUI activity;
    public DismissDialogTimerTask(ActivityStreamUI activity){
        this.activity = activity;
    }

    @Override
    public void run() {
        Dialog networkDialog = this.activity.networkDialog_;
        // With no dialog, nothing is touched, including the timer.
        if(null != networkDialog){
            this.activity.network_dialog_time_left = 0;
            networkDialog.dismiss();
            this.activity.networkDialogTimer_.cancel();
            this.activity.networkDialogTimer_.purge();
            this.activity.networkDialogTimer_ = null;
        }
    }
}
