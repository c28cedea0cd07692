/*
 * Runs the interstitial's skip countdown, ticking each second. Each tick stores the whole seconds
 * left on the activity and builds the counter text. It shows that text in the skip view, hides the
 * hint view, makes the skip view unfocusable and blocks back press. On finish it sets the count to
 * zero, makes the skip view focusable, and ends the interstitial while allowing back press again.
 * On a television UI, how it ends depends on the counter mode and the finish text.
 */
package com.galsavik.jioads.interstitial;

import android.content.res.Configuration;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.galsavik.jioads.util.Utility;

import h4.b_2;
import za.n_2;

/**
 * Shows the remaining skip time on the interstitial activity's skip view and
 * finishes the interstitial when the countdown ends.
 */
public final class SkipCountdownTimer extends CountDownTimer {

    public final InterstitialActivity activity;

    public SkipCountdownTimer(InterstitialActivity interstitialActivity, long totalMillis) {
        super(totalMillis, 1000L);
        this.activity = interstitialActivity;
    }

    @Override // android.os.CountDownTimer
    public void onFinish() {
        // Off television the skip view's background is removed; on television it is kept.
        if (Utility.INSTANCE.getCurrentUIModeType(activity) != Configuration.UI_MODE_TYPE_TELEVISION) {
            View view = this.activity.skipView;
            if (view != null) {
                view.setBackground(null);
            }
        }
        this.activity.remainingSeconds = 0L;
        View view2 = this.activity.skipView;
        if (view2 != null) {
            view2.setFocusable(true);
        }
        if (Utility.INSTANCE.getCurrentUIModeType(activity) == Configuration.UI_MODE_TYPE_TELEVISION) {
            Integer num = this.activity.skipCounterMode;
            // On television, a counter mode of -1 ends the interstitial at once.
            if (num != null && num.intValue() == -1) {
                this.activity.finishInterstitial();
                this.activity.allowBackPress();
                return;
            }
            // Otherwise a non-empty finish text is shown before ending. With neither, the
            // television interstitial stays open and back press is not allowed again here.
            if (!TextUtils.isEmpty(this.activity.skipTextOnFinish)) {
                TextView textView = this.activity.skipView;
                if (textView != null) {
                    textView.setText(this.activity.skipTextOnFinish);
                }
                this.activity.allowBackPress();
                this.activity.finishInterstitial();
                return;
            }
            return;
        }
        this.activity.finishInterstitial();
        this.activity.allowBackPress();
    }

    @Override // android.os.CountDownTimer
    public void onTick(long millisUntilFinished) {
        // Integer division drops the fraction, so 4999 ms left is shown as 4.
        this.activity.remainingSeconds = millisUntilFinished / 1000;
        String obj = null;
        if (!TextUtils.isEmpty(this.activity.skipCounterFormat)) {
            String str = this.activity.skipCounterFormat;
            // the format may carry a SKIP_COUNTER placeholder for the remaining seconds
            if (!(str == null || !n_2.O(str, "SKIP_COUNTER", false, 2, null))) {
                String str2 = this.activity.skipCounterFormat;
                if (str2 != null) {
                    obj = n_2.F(str2, "SKIP_COUNTER", this.activity.remainingSeconds + "s", false, 4, null);
                }
            } else {
                // A format without the placeholder gets the count after a space, so "Skip" with 5
                // seconds left gives "Skip 5s".
                obj = this.activity.skipCounterFormat + " " + this.activity.remainingSeconds + "s";
            }
        } else {
            // With no format the text is just the count, for example "5s".
            obj = this.activity.remainingSeconds + "s";
        }
        // Only the plain counter gets the drawable background, black text (-16777216 is
        // 0xFF000000) and centered gravity (17).
        if (TextUtils.isEmpty(this.activity.skipCounterFormat)) {
            View view = this.activity.skipView;
            if (view != null) {
                view.setBackground(ContextCompat.getDrawable(this.activity, b_2.b));
            }
            TextView textView = this.activity.skipView;
            if (textView != null) {
                textView.setTextColor(-16777216);
            }
            TextView textView2 = this.activity.skipView;
            if (textView2 != null) {
                textView2.setGravity(17);
            }
        }
        TextView textView3 = this.activity.skipView;
        if (textView3 != null) {
            textView3.setText(obj);
        }
        View view2 = this.activity.skipView;
        if (view2 != null) {
            // 0 is View.VISIBLE; the hint view below gets 8, View.GONE.
            view2.setVisibility(0);
        }
        View view3 = this.activity.hintView;
        if (view3 != null) {
            view3.setVisibility(8);
        }
        // A tick that computes 0 seconds calls onFinish directly. The focus and back-press lines
        // below still run afterwards, so the skip view ends unfocusable and back press blocked.
        if (this.activity.remainingSeconds == 0) {
            onFinish();
        }
        View view4 = this.activity.skipView;
        if (view4 != null) {
            view4.setFocusable(false);
        }
        this.activity.restrictBackPress();
    }
}
