/*
 * Draws one line of white, centered text onto a transparent 300x50 SurfaceView pinned to the top
 * right of a FrameLayout. setupSurface sets the layout and registers a callback that publishes the
 * holder when the surface exists and clears it when the surface is destroyed. drawText takes the
 * same lock, so a frame is never drawn while the surface is being torn down, and it draws nothing
 * while no holder is set.
 */
package com.melvaRel.GameCloud.ui;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.FrameLayout;

import com.melvaRel.GameCloud.DebugLog;

public class FpsOverlay {
    private static final String TAG = "d";
    /**
     * Guards holder, which is written by the surface callbacks and read by callers of drawText on
     * other threads.
     */
    private final Object lock = new Object();
    PorterDuffXfermode clearMode = new PorterDuffXfermode(PorterDuff.Mode.CLEAR);
    PorterDuffXfermode overMode = new PorterDuffXfermode(PorterDuff.Mode.DST_OVER);
    private SurfaceView surfaceView;
    private SurfaceHolder holder;

    public void onDestroy() {
        DebugLog.d(TAG, "FPS onDestroy()");
    }

    private void setupSurface() {
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(300, 50);
        layoutParams.gravity = Gravity.RIGHT | Gravity.TOP;
        surfaceView.setLayoutParams(layoutParams);
        // Putting the view on top and giving it a transparent pixel format lets the text show over
        // surfaces beneath it, with the rest of the area see-through.
        surfaceView.setZOrderOnTop(true);
        surfaceView.getHolder().setFormat(PixelFormat.TRANSPARENT);
        SurfaceHolder.Callback callback = new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder surfaceHolder) {
                DebugLog.d(getLogTag(), "surfaceCreated()");
                synchronized (lock) {
                    holder = surfaceView.getHolder();
                }
            }

            @Override
            public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {

            }

            @Override
            public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
                synchronized (lock) {
                    holder = null; // drawing is skipped while there is no holder
                }
                DebugLog.d(getLogTag(), "surfaceDestroyed()");
            }
        };
        surfaceView.getHolder().addCallback(callback);
    }

    static String getLogTag() {
        return TAG;
    }

    /**
     * Can be called from any thread. Each call redraws the whole overlay rather than adding to
     * what is already there.
     */
    public void drawText(final String displayText) {
        if (surfaceView == null) {
            DebugLog.d(TAG, "draw() wait currentThread id = " + Thread.currentThread().getId());
        }
        synchronized (lock) {
            DebugLog.d(TAG, "draw() text = " + displayText + ", mHolder = " + holder);
            if (holder == null) {
                return;
            }
            Canvas canvas = holder.lockCanvas();
            Rect rect = new Rect(0, 0, 300, 50); // On screen
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setTextSize(20);
            // Painting with CLEAR first wipes the previous frame to full transparency, because a
            // locked canvas may still hold old pixels.
            paint.setXfermode(clearMode);
            canvas.drawPaint(paint); // Clear
            paint.setXfermode(overMode);
            paint.setColor(Color.WHITE);
            Paint.FontMetricsInt fontMetrics = paint.getFontMetricsInt();
            // Centers the line vertically in the 50-pixel box. For instance, with a font top of
            // -19 and bottom of 5, (50 - 5 - 19) / 2 = 13, and 13 + 19 gives a baseline of 32.
            int baseline = rect.top + (rect.bottom - rect.top - fontMetrics.bottom + fontMetrics.top) / 2 - fontMetrics.top;
            paint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(displayText, rect.centerX(), baseline, paint);
            // Every locked canvas must be posted, or the next lockCanvas cannot get the surface.
            holder.unlockCanvasAndPost(canvas);
        }
    }
}
