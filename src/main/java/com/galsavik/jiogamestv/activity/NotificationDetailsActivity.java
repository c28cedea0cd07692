/*
 * Hosts the notification details screen. onCreate inflates its layout, stores this instance in a
 * static context field and fetches the analytics tracker, which NotificationDetailfragment reaches
 * by casting its activity. The search key's down event is swallowed, and pressing back returns
 * RESULT_OK with the update and ONBACK flags before finishing.
 */
package com.galsavik.jiogamestv.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.galsavik.jiogamestv.R;

import listeners.KeyCodeListener;

import analytics.AnalyticsTracker;

public class NotificationDetailsActivity extends FragmentActivity implements KeyCodeListener {

    public static final String TAG = "NotificationDetailsActivity";
    /**
     * Set in onCreate. onDestroy clears it only while it still points to this instance, so
     * destroying an older instance does not wipe a newer one's reference.
     */
    public static Context activityContext;
    /**
     * Public so the fragment can track events through it after casting getActivity().
     */
    public AnalyticsTracker analytics;
    KeyCodeListener listener;

    @Override
    public void onKeyCode(int keycode) {
        Log.d(TAG, "keyCode: "+keycode);
    }

    public void setListener(KeyCodeListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only the search key's down event is consumed. Returning true stops it from reaching any
        // view, while its up event and every other key go through normal dispatch.
        if (event.getKeyCode() == KeyEvent.KEYCODE_SEARCH
                && event.getAction() == KeyEvent.ACTION_DOWN) {
            return true;
        }

        return super.dispatchKeyEvent(event);
    }

    @Override
    public void onBackPressed() {
        Log.d(TAG, "onBackPressed: notification details");
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putBoolean("update", true);
        bundle.putBoolean("ONBACK", true);
        intent.putExtras(bundle);
        setResult(RESULT_OK,intent);
        Log.d(TAG, "onBackPressed: finish");
        finish();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.notificationdetails_layout);

        activityContext = this;

        analytics = AnalyticsTracker.getInstance(this,null,null);

        NotificationDetailsActivity.this.setListener(NotificationDetailsActivity.this);

    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Guards against a newer instance having already replaced the static reference before this
        // one is destroyed.
        if (activityContext == this) {
            activityContext = null;
        }
        super.onDestroy();
    }
}
