/*
 * Reports swipes from fling gestures through the host's callbacks: the axis with the larger
 * displacement is chosen, and a swipe fires only if that axis passes both thresholds below.
 * Returns true for every completed fling, swiped or not, and false only when reporting throws.
 */
package com.galsavik.jioads.interstitial

import android.view.GestureDetector
import android.view.MotionEvent
import com.galsavik.jioads.utils.Constants
import kotlin.math.abs

internal class SwipeGestureListener(
    private val host: WebViewClickHandler
) : GestureDetector.SimpleOnGestureListener() {

    /**
     * Pixels and pixels per second; both must be strictly exceeded.
     */
    private val minSwipeDistance = 100
    private val minSwipeVelocity = 100

    override fun onFling(
        start: MotionEvent?,
        end: MotionEvent,
        velocityX: Float,
        velocityY: Float
    ): Boolean {
        return try {
            val deltaY = end.y - (start?.y ?: 0f)
            val deltaX = end.x - (start?.x ?: 0f)

            // Example: deltaX -150, deltaY 40, velocityX -300 gives SWIPE_LEFT; equal magnitudes
            // fall to the vertical branch.
            if (abs(deltaX) > abs(deltaY)) {
                if (abs(deltaX) > minSwipeDistance && abs(velocityX) > minSwipeVelocity) {
                    if (deltaX > 0) host.callbacks.onAdTouchEvent(Constants.AdTouchEvents.SWIPE_RIGHT)
                    else host.callbacks.onAdTouchEvent(Constants.AdTouchEvents.SWIPE_LEFT)
                }
            } else if (abs(deltaY) > minSwipeDistance && abs(velocityY) > minSwipeVelocity) {
                if (deltaY > 0) host.callbacks.onAdTouchEvent(Constants.AdTouchEvents.SWIPE_DOWN)
                else host.callbacks.onAdTouchEvent(Constants.AdTouchEvents.SWIPE_UP)
            }

            true
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }
}
