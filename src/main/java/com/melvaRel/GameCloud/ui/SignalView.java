/*
 * A single banner, 215x108 and centered at the top of its parent, that shows which of up to four
 * gamepad slots are connected. When SignalReceiver gets a signal broadcast, it updates the
 * per-slot flags and recomposes the indicator from the slot icons. It then calls
 * setViewVisibility(VISIBLE), which slides the banner in and schedules it to slide out after
 * HIDE_DELAY_MS; further signals while it is shown push that deadline back. attach moves the one
 * view between parents. onDestroy detaches it, recycles its bitmaps and clears the instance so
 * that the next getInstance builds a new one.
 */
package com.melvaRel.GameCloud.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.melvaRel.GameCloud.Constants;
import com.melvaRel.GameCloud.DebugLog;

public class SignalView extends FrameLayout {
    public static final String ACTION_JOYSTICK_DISCONNECTED = "joystickDisconnected";
    private static final String TAG = SignalView.class.getSimpleName();
    /**
     * Holds the context passed to the first getInstance call until onDestroy clears it.
     */
    private static SignalView sInstance = null;
    private static final int WIDTH = 215;
    private static final int HEIGHT = 108;
    public static final int HIDE_DELAY_MS = 3000;
    private static final int MSG_HIDE = 0;
    /**
     * Values of the "type" extra of a signal broadcast.
     */
    public static final int TYPE_LEVEL = 0;
    public static final int TYPE_PLAYER_INDEX = 1;
    public static final int LEVEL_INVALID_LOW = -2;
    public static final int LEVEL_UNKNOWN = -1;
    public static final int LEVEL_0 = 0;
    public static final int LEVEL_1 = 1;
    public static final int LEVEL_2 = 2;
    public static final int LEVEL_3 = 3;
    public static final int LEVEL_4 = 4;
    public static final String ACTION_JOYSTICK_CONNECTED = "joystickConnected";
    /**
     * One icon per slot index, drawn by composeBitmap when that slot's flag is positive.
     */
    private final Bitmap[] iconBitmaps = new Bitmap[4];
    /**
     * 1 means the slot is connected and 0 means it is not. The index is the player index from the
     * broadcast.
     */
    private final int[] playerConnected = new int[4]; // Only 4 gamepads are supported
    private Bitmap currentBitmap;
    private Context context;
    private Bitmap mSpareBitmap;
    private FrameLayout attachedParent;
    private ImageView signalImage;
    private ImageView flashImage;
    /**
     * Index 0 slides the banner in and index 1 slides it out.
     */
    private Animation slideAnimations[] = new Animation[2];
    private BroadcastReceiver receiver;
    /**
     * Keep the signal indicator show in time
     */
    private Handler hideHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            /**
             * Hide signal layer after {@link #HIDE_DELAY_MS}, and then change its visibility to
             * View.GONE by animation
             */
            switch (msg.what) {
                case MSG_HIDE:
                    setViewVisibility(View.GONE);
                    break;
            }
        }
    };

    private SignalView(Context context) {
        super(context);
        this.context = context;
        FrameLayout.LayoutParams flparams = new FrameLayout.LayoutParams(WIDTH, HEIGHT);
        flparams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
        setLayoutParams(flparams);

        signalImage = new ImageView(context);
        flashImage = new ImageView(context);
        addView(signalImage);
        addView(flashImage);

        // Moves Y from one view height above down to 0, so the banner drops in from above its top
        // edge.
        TranslateAnimation show = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, -1.0f, Animation.RELATIVE_TO_SELF, 0.0f);
        show.setDuration(500);
        show.setInterpolator(AnimationUtils.loadInterpolator(this.context, android.R.anim.decelerate_interpolator));
        slideAnimations[0] = show;

        TranslateAnimation hide = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, -1.0f);
        hide.setDuration(500);
        hide.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Runs once the slide-out finishes, so the flash image stays visible during the
                // animation.
                flashImage.setImageResource(0); // Clear the image
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        slideAnimations[1] = hide;

        // Starting as GONE makes the first setViewVisibility(VISIBLE) take the slide-in branch.
        setVisibility(View.GONE);
    }

    /**
     * Draws the icon at the origin and, when text is given, white 30-pixel text with its baseline
     * at (100, 30).
     */
    private Bitmap createTextBitmap(Bitmap icon, String text, int width, int height) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawBitmap(bitmap, 0, 0, null);
        canvas.drawBitmap(icon, 0, 0, null);
        if (text != null) {
            Paint textPaint = new Paint();
            textPaint.setTextSize(30);
            textPaint.setColor(Color.WHITE);
            canvas.drawText(text, 100, 30, textPaint);
        }
        return bitmap;
    }

    /**
     * Not synchronized. The context argument is ignored once an instance exists.
     */
    public static SignalView getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new SignalView(context);
        }
        return sInstance;
    }

    /**
     * Attaching to the current parent does nothing. Moving to another parent removes the view from
     * the old one first, because addView rejects a view that already has a parent.
     */
    public void attach(FrameLayout parent) {
        if (attachedParent != parent) {
            if (attachedParent != null) {
                attachedParent.removeView(this);
            }
            attachedParent = parent;
            attachedParent.addView(this);
        }
    }

    public void onDestroy() {
        if (attachedParent != null) {
            attachedParent.removeView(this);
        }
        if (receiver != null) {
            context.unregisterReceiver(receiver);
        }
        for (Bitmap bitmap : iconBitmaps) {
            if (bitmap != null && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
        }
        if (currentBitmap != null && !currentBitmap.isRecycled()) {
            currentBitmap.recycle();
        }
        // Clearing the singleton means a later getInstance creates a new view rather than reusing
        // one with recycled bitmaps.
        sInstance = null;
    }

    /**
     * Hide/show signal indicator automatically
     *
     * @param visible the new visibility gave by {@link android.view.View}
     */
    public void setViewVisibility(int visible) {
        // Going from GONE to VISIBLE slides in and schedules a hide. Going from VISIBLE to GONE
        // slides out and schedules nothing. VISIBLE to VISIBLE drops the pending hide and
        // schedules a new one, so signals at 0 and 2000 ms hide the banner at 5000 ms. Any other
        // pair is ignored.
        if (visible == View.VISIBLE && getVisibility() == View.GONE) {
            setVisibility(visible);
            startAnimation(slideAnimations[0]);
        } else if (visible == View.GONE && getVisibility() == View.VISIBLE) {
            setVisibility(visible);
            startAnimation(slideAnimations[1]);
            return;
        } else if (visible == View.VISIBLE && getVisibility() == View.VISIBLE) {
            if (hideHandler.hasMessages(MSG_HIDE)) {
                // remove old message from queue
                hideHandler.removeMessages(MSG_HIDE);
            }
        } else {
            return;
        }
        hideHandler.sendEmptyMessageDelayed(MSG_HIDE, HIDE_DELAY_MS);
    }

    @Override
    public void setVisibility(int visibility) {
        // Every change to GONE, including the one the handler itself makes, cancels a pending hide
        // so that an old message cannot hide a later showing early.
        if (visibility == GONE && hideHandler.hasMessages(MSG_HIDE)) {
            hideHandler.removeMessages(MSG_HIDE);
        }
        super.setVisibility(visibility);
    }

    /**
     * Builds a transparent ARGB canvas and layers the icon of every slot whose flag is positive.
     * For example, flags {1,0,1,0} draw icons 0 and 2.
     */
    private Bitmap composeBitmap(int[] array, int width, int height) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawBitmap(bitmap, 0, 0, null);
        for (int i = 0; i < array.length; i++) {
            if (array[i] > 0) {
                canvas.drawBitmap(iconBitmaps[i], 0, 0, null);
            }
        }
        return bitmap;
    }

    private void notifyLevel(int level, String text) {
    }

    private void notifyPlayerIndex(String action, int playerIndex) {
        DebugLog.d(TAG, "notifyPlayerIndex action = " + action + ", index = " + playerIndex);
        // An index outside 0 to 3 leaves the flags and the image untouched.
        if (playerIndex < 0 || playerIndex >= iconBitmaps.length) {
            return;
        }
        // Actions are compared without regard to case. Any other action changes no flag, but the
        // indicator is still recomposed.
        if (ACTION_JOYSTICK_CONNECTED.equalsIgnoreCase(action)) {
            playerConnected[playerIndex] = 1;
        } else if (ACTION_JOYSTICK_DISCONNECTED.equalsIgnoreCase(action)) {
            playerConnected[playerIndex] = 0;
        }
        // The previous composite is recycled before a new one is built and set on the image.
        if (currentBitmap != null && !currentBitmap.isRecycled()) {
            currentBitmap.recycle();
        }
        currentBitmap = composeBitmap(playerConnected, WIDTH, HEIGHT);
        signalImage.setImageBitmap(currentBitmap);
    }

    private class SignalReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            Bundle bundle = intent.getExtras();
            if (action.equalsIgnoreCase(Constants.SIGNAL_BROADCAST)) {
                // The "type" extra picks which handler runs. An unknown type updates nothing but
                // still shows the banner below.
                switch (bundle.getInt("type")) {
                    case TYPE_LEVEL: {
                        int level = bundle.getInt("level");
                        String text = bundle.getString("text");
                        notifyLevel(level, text);
                        break;
                    }
                    case TYPE_PLAYER_INDEX: {
                        String actions = bundle.getString("action");
                        int playerIndex = bundle.getInt("index");
                        notifyPlayerIndex(actions, playerIndex);
                        break;
                    }
                }
                // Shows the banner, or extends how long it stays, for any signal broadcast
                // whatever its type.
                setViewVisibility(View.VISIBLE);
            }
        }
    }

}
