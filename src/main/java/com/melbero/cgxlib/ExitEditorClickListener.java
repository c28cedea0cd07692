/*
 * Dialog button handler that dismisses the dialog, cancels the activity's exit timer and finishes
 * that activity, which it reaches through the SessionActionReceiver passed in.
 */
package com.melbero.cgxlib;

import android.content.DialogInterface;

public final class ExitEditorClickListener implements DialogInterface.OnClickListener {
    public final SessionActionReceiver prompt;

    public ExitEditorClickListener(SessionActionReceiver prompt){
        this.prompt = prompt;
    }

    @Override
    public void onClick(DialogInterface dialog, int id){
        dialog.dismiss();
        this.prompt.activity.exitTimer_.cancel();
        this.prompt.activity.finish();
    }
}
