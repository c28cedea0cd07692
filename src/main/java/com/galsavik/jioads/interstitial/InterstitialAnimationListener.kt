/*
 * Closes the interstitial activity when an animation ends; start and repeat events do nothing.
 */
package com.galsavik.jioads.interstitial

import android.view.animation.Animation

class InterstitialAnimationListener(val activity: InterstitialActivity) :
    Animation.AnimationListener {
    override fun onAnimationStart(animation: Animation) {
    }

    override fun onAnimationEnd(animation: Animation) {
        // Runs only after the animation has finished, not when it starts.
        activity.finish()
    }

    override fun onAnimationRepeat(animation: Animation) {
    }
}
