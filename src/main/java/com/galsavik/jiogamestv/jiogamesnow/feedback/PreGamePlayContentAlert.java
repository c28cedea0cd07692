/*
 * Shows an alert before play and reports the user's answer to a ResultCallback. The ok button
 * sends true and the skip button sends false, and either one then closes the dialog.
 */
package com.galsavik.jiogamestv.jiogamesnow.feedback;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import androidx.annotation.NonNull;

import com.galsavik.jiogamestv.R;
import com.galsavik.jiogamestv.util.ResultCallback;

public class PreGamePlayContentAlert extends Dialog implements View.OnClickListener {
    private final static String TAG = PreGamePlayContentAlert.class.getSimpleName();
    /**
     * Must be non-null, since onClick calls it without a check. The constructor takes the raw
     * callback type, so its value type is not checked at compile time.
     */
    private final ResultCallback<Boolean> anyEventListener;

    public PreGamePlayContentAlert(@NonNull Context context, ResultCallback anyEventListener) {
        super(context);
        this.anyEventListener = anyEventListener;

    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // The callback runs before dismiss, so it runs while the dialog is still showing.
        if (id == R.id.ok_btn) {
            anyEventListener.onResult(true);
            PreGamePlayContentAlert.this.dismiss();
        } else if (id == R.id.skip) {
            anyEventListener.onResult(false);
            PreGamePlayContentAlert.this.dismiss();
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_pre_game_play_content_alert);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        findViewById(R.id.ok_btn).setOnClickListener(this);
        findViewById(R.id.skip).setOnClickListener(this);



    }
}
