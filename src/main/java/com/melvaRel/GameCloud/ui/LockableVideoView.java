/*
 * A VideoView that takes its size from setSize instead of its measure specs and acts as its own
 * touch and key listener. Touch events and non-volume keys are consumed when mTouchable is true
 * and passed on otherwise. Volume keys always go to VideoView's key-down handling.
 */
package com.melvaRel.GameCloud.ui;

import android.content.Context;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.VideoView;

import com.melvaRel.GameCloud.DebugLog;

public class LockableVideoView extends VideoView implements View.OnTouchListener, View.OnKeyListener {

    private static final String TAG = "com.melvaRel.GameCloud.ui.b";
    private boolean mTouchable;
    private int mWidth, mHeight;

    public LockableVideoView(Context context) {
        super(context);
        initListeners(context);
    }

    /**
     * This method is used to set the video view size
     *
     * @param width  - Width of the view
     * @param height - Height of the view
     */
    public void setSize(int width, int height) {
        this.mWidth = width;
        this.mHeight = height;
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent event) {
        DebugLog.d(TAG, "onKey keyCode = " + keyCode);
        if ((keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) || (keyCode == KeyEvent.KEYCODE_VOLUME_UP)) {
            // Volume keys skip the mTouchable check so the volume can still be changed.
            return super.onKeyDown(keyCode, event);
        }
        return mTouchable;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Parent constraints are ignored, so the view is 0x0 until setSize runs. setSize does not
        // request a layout, so new values apply at the next measure pass.
        setMeasuredDimension(mWidth, mHeight);
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        DebugLog.d(TAG, "onTouch mTouchable = " + mTouchable);
        return mTouchable;
    }

    private void initListeners(Context context) {
        setOnTouchListener(this);
        setOnKeyListener(this);
    }
}
