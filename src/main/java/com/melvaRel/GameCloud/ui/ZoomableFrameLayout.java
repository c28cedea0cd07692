/*
 * Pinch-zooms, double-tap-zooms and drags a separate child layer set through setLayer. It does
 * this by setting that layer's scale, pivot and position rather than drawing anything itself.
 * Touches are ignored until setScaleEnabled(true). After that, every event feeds the scale and
 * double-tap detectors, and move events pan the layer by how far the one- or two-finger center
 * point shifted since the last event. applyScale clamps the scale to 1 to 5 and is also called
 * from onDraw. Content size comes from AbstractScreen, with the longer side as the width, and
 * bounds panning while zoomed.
 */
package com.melvaRel.GameCloud.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.os.Build;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.Surface;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;

import androidx.annotation.RequiresApi;

import com.melvaRel.GameCloud.DebugLog;
import com.melvaRel.GameCloud.utils.AbstractScreen;

@RequiresApi(api = Build.VERSION_CODES.HONEYCOMB)
public class ZoomableFrameLayout extends FrameLayout {
    private static String TAG = "c";
    private final float MAX_SCALE = 5.0f;
    private final float MIN_SCALE = 1.0f;
    private final int ANIMATION_DURATION_MS = 200;
    private final float DOUBLE_TAP_SCALE = 2.0f;
    /**
     * Shared by the gesture callbacks and onDraw. 1.0 means unzoomed.
     */
    private float scaleFactor = 1.f;
    private boolean scaleEnabled = false;
    private FrameLayout layer;
    private ScaleGestureDetector detector;
    private GestureDetector gestures;
    private Context context;
    private int contentWidth = 1920;
    private int contentHeight = 1080;
    /**
     * Pointers down as counted by the pointer-down and pointer-up events. It starts at 1 for the
     * first finger.
     */
    private int touchCount = 1;
    /**
     * Pivot in the layer's unscaled coordinates, set when a pinch begins or a double tap zooms in.
     */
    private float pivotX = 0.0f;
    private float pivotY = 0.0f;
    /**
     * Previous center point used for panning. A value of 0 means there is no reference yet, and
     * moveLayer skips that move.
     */
    private float lastX = 0.0f;
    private float lastY = 0.0f;

    public ZoomableFrameLayout(Context context) {
        super(context);
        DebugLog.i(TAG, "GestureFrameLayout() : init");
        this.context = context;
        detector = new ScaleGestureDetector(context, new ScaleListener());
        gestures = new GestureDetector(context, new DoubleTapListener());
        setWillNotDraw(false);
        AbstractScreen screenManager = AbstractScreen.getNewGameScreen();
        // Width takes the longer side, height the shorter one
        contentWidth = Math.max(screenManager.getDisplayWidth(), screenManager.getDisplayHeight());
        contentHeight = Math.min(screenManager.getDisplayWidth(), screenManager.getDisplayHeight());
    }

    /**
     * The context must be an Activity because of this cast. At 90-degree rotation the status bar
     * offset is subtracted from the layer's screen X.
     */
    public int getDragCoordinateX() {
        final int rotation = ((Activity) context).getWindowManager().getDefaultDisplay().getRotation();
        int topOffset = rotation == Surface.ROTATION_90 ? DisplayUtils.getStatusBarOffset() : 0;
        if (layer != null) {
            int[] gamePos = new int[2];
            layer.getLocationOnScreen(gamePos);
            return gamePos[0] - topOffset;
        }
        DebugLog.e(TAG, "getDragCoordinateX() mLayer is null");
        return 0;
    }

    public int getDragCoordinateY() {
        final int rotation = ((Activity) context).getWindowManager().getDefaultDisplay().getRotation();
        // At 0-degree rotation the status bar offset is subtracted from the layer's screen Y
        // instead.
        int leftOffset = rotation == Surface.ROTATION_0 ? DisplayUtils.getStatusBarOffset() : 0;
        if (layer != null) {
            int[] gamePos = new int[2];
            layer.getLocationOnScreen(gamePos);
            return gamePos[1] - leftOffset;
        }
        DebugLog.e(TAG, "getDragCoordinateY() mLayer is null");
        return 0;
    }

    public float getScaleFactor() {
        return scaleFactor;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.save();
        // Nothing is drawn while the canvas is scaled. What matters is the applyScale call, which
        // pushes the current scale onto the layer on each redraw.
        canvas.scale(scaleFactor, scaleFactor);
        applyScale(); // should be applied to be synced to gesture
        canvas.restore();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false when disabled means the rest of this gesture is not delivered here.
        if (!scaleEnabled) {
            return false;
        }
        // Both detectors see every event before the switch, so scale and double-tap callbacks
        // still fire for events that the switch consumes.
        detector.onTouchEvent(event);
        gestures.onTouchEvent(event);
        try {
            // Only move events fall through to the default handling
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_POINTER_DOWN:
                    // When the second finger lands, the reference is reset to the two-finger
                    // center so that the pan does not jump from the old single-finger point.
                    ++touchCount;
                    if (touchCount == 2) {
                        DebugLog.i(TAG, "number of touch finger change from 1 to 2");
                        recordTouchPoints(event);
                    }
                    return true;

                case MotionEvent.ACTION_MOVE:
                    // Pans by the change in the center point, then keeps that point as the
                    // reference for the next move.
                    float[] newest = getCenterPoint(event);
                    moveLayer(newest);
                    lastX = newest[0];
                    lastY = newest[1];
                    break;
                case MotionEvent.ACTION_POINTER_UP:
                    if (touchCount > 1) {
                        --touchCount;
                        if (touchCount == 1) {
                            DebugLog.i(TAG, "number of touch finger change from 2 to 1");
                            // The reference moves to the finger still down. If the lifted pointer
                            // is at index 0, the remaining one is at index 1; otherwise it is at
                            // index 0.
                            int remaining = event.getActionIndex() == 0 ? 1 : 0;
                            lastX = event.getX(remaining);
                            lastY = event.getY(remaining);
                        }
                    }
                    return true;

                case MotionEvent.ACTION_UP:
                    lastX = 0.0f;
                    lastY = 0.0f;
                    // When unzoomed, lifting the last finger snaps the layer back to the origin.
                    if (scaleFactor == MIN_SCALE) {
                        layer.setX(0.0f);
                        layer.setY(0.0f);
                    }
                    return true;

                case MotionEvent.ACTION_CANCEL:
                    touchCount = 1;
                    lastX = 0.0f;
                    lastY = 0.0f;
                    return true;

                default:
                    return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return super.onTouchEvent(event);
        }
        // Only move events and caught exceptions reach the default handling.
        return super.onTouchEvent(event);
    }

    public void setLayer(FrameLayout layer) {
        this.layer = layer;
    }

    public void setScaleEnabled(boolean enable) {
        scaleEnabled = enable;
    }

    private synchronized void applyScale() {
        // Clamps before applying. For example, 1.0 times 0.8 becomes 1.0, and 4.5 times 1.2, which
        // is 5.4, becomes 5.0.
        scaleFactor = Math.max(MIN_SCALE, Math.min(scaleFactor, MAX_SCALE));
        try {
            layer.setPivotX(pivotX);
            layer.setPivotY(pivotY);
            layer.setScaleX(scaleFactor);
            layer.setScaleY(scaleFactor);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    static String logTag() {
        return TAG;
    }

    private synchronized void recordTouchPoints(MotionEvent event) {
        float[] newPoint = getCenterPoint(event);
        lastX = newPoint[0];
        lastY = newPoint[1];
    }

    private synchronized void moveLayer(float[] newPoint) {
        if (newPoint == null) {
            return;
        }
        final float newX = newPoint[0];
        final float newY = newPoint[1];
        // Zero or negative coordinates mean there is no point, which matches the (0,0) that
        // getPointerCoords returns on failure.
        if (lastX <= 0.0f || lastY <= 0.0f || newX <= 0.0f || newY <= 0.0f) {
            return;
        }
        final float xDiff = newX - lastX;
        final float yDiff = newY - lastY;
        final float x = layer.getX();
        final float y = layer.getY();
        float[] matrixValue = new float[9];
        // Entries 2 and 5 of the layer's matrix are its X and Y translation.
        layer.getMatrix().getValues(matrixValue);
        // When unzoomed, the layer follows the finger without bounds.
        if (scaleFactor == MIN_SCALE) {
            layer.setX(x + xDiff);
            layer.setY(y + yDiff);
        } else if (scaleFactor > MIN_SCALE) {
            // Horizontal moves are allowed while the X translation lies between 0 and -(scale-1)
            // times contentWidth, or when they push back inward from either end. At scale 2 with a
            // width of 1920 the range is -1920 to 0. At 0 only leftward moves pass, and at -1920
            // only rightward ones.
            if (matrixValue[2] < 0.0f && matrixValue[2] > -((scaleFactor - 1) * (float) contentWidth) ||
                    matrixValue[2] >= 0.0f && xDiff < 0.0f ||
                    matrixValue[2] <= -((scaleFactor - 1) * (float) contentWidth) && xDiff > 0.0f) {
                layer.setX(x + xDiff);
            }
            // Applies the same bounds vertically, using the Y translation and contentHeight.
            if (matrixValue[5] < 0.0f && matrixValue[5] > -((scaleFactor - 1) * (float) contentHeight) ||
                    matrixValue[5] >= 0.0f && yDiff < 0.0f ||
                    matrixValue[5] <= -((scaleFactor - 1) * (float) contentHeight) && yDiff > 0.0f) {
                layer.setY(y + yDiff);
            }
        }
    }

    /**
     * Returns the midpoint of the first two pointers when more than one is tracked and the second
     * is valid; otherwise it returns the first pointer. For example, (100,200) and (300,400) give
     * (200,300).
     */
    private float[] getCenterPoint(MotionEvent event) {
        float[] touch1 = getPointerCoords(event, 0);
        float[] touch2 = getPointerCoords(event, 1);
        float finalX = touch1[0];
        float finalY = touch1[1];
        if (touchCount > 1 && touch2[0] > 0.0f && touch2[1] > 0.0f) {
            finalX = (touch1[0] + touch2[0]) / 2f;
            finalY = (touch1[1] + touch2[1]) / 2f;
        }
        return new float[]{finalX, finalY};
    }

    /**
     * Looks the first pointer up by index and others by id; any exception leaves (0,0), which
     * callers treat as no point.
     */
    private float[] getPointerCoords(MotionEvent event, int index) {
        float x = 0.0f;
        float y = 0.0f;
        try {
            if (index == 0) {
                x = event.getX(0);
                y = event.getY(0);
            } else if (index > 0 && touchCount > 1) {
                x = event.getX(event.findPointerIndex(index));
                y = event.getY(event.findPointerIndex(index));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new float[]{x, y};
    }

    private class DoubleTapListener extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onDoubleTap(MotionEvent event) {
            // Create scale animation for layer
            ScaleAnimation scaleAnimation;
            float start;
            float end;
            // A double tap toggles the zoom. From any zoomed state it returns to 1 and keeps the
            // old pivot. From 1 it zooms to 2 around the tapped point.
            if (scaleFactor > MIN_SCALE) { // Scale back to original
                DebugLog.i(logTag(), "onDoubleTap() ready to scale back to original");
                start = scaleFactor;
                end = MIN_SCALE;
            } else { // Scale up around the tapped point
                DebugLog.i(logTag(), "onDoubleTap() ready to scale up");
                start = MIN_SCALE;
                end = DOUBLE_TAP_SCALE;
                pivotX = event.getX();
                pivotY = event.getY();
            }
            // The animation plays the visual transition around the tap. Meanwhile scaleFactor
            // jumps straight to the end value and is applied at once.
            scaleAnimation = new ScaleAnimation(start, end, start, end, event.getX(), event.getY());
            scaleAnimation.setDuration(ANIMATION_DURATION_MS);
            layer.startAnimation(scaleAnimation);
            scaleFactor = end;
            applyScale();
            return true;
        }

        @Override
        public boolean onDown(MotionEvent e) {
            return false;
        }
    }

    private class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            // Gestures multiply onto the current scale, so 2.0 with a step of 1.1 becomes 2.2
            // before clamping.
            scaleFactor *= detector.getScaleFactor();
            applyScale();
            return true;
        }

        @Override
        public boolean onScaleBegin(ScaleGestureDetector detector) {
            final float toScreenX, toScreenY;
            // The focus is made relative to the layer's screen origin and then divided by the
            // current scale. For example, a focus X of 700, a layer X of 100 and a scale of 2 give
            // a pivot of 300.
            toScreenX = detector.getFocusX() - getDragCoordinateX(); // convert to layout coordinate
            toScreenY = detector.getFocusY() - getDragCoordinateY();
            pivotX = toScreenX / scaleFactor; // pivot point should be relative to previous scale size
            pivotY = toScreenY / scaleFactor;
            return super.onScaleBegin(detector);
        }
    }
}
