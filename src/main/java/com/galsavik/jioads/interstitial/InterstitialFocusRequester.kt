/*
 * Callable that moves input focus to the activity's focus view, if one is set.
 */
package com.galsavik.jioads.interstitial

class InterstitialFocusRequester(val activity: InterstitialActivity) : () -> Unit {
    override fun invoke() {
        activity.focusView?.requestFocus()
    }
}
