/*
 * Splash callback that waits for onReady, then starts the stored intent and finishes the splash
 * screen so it leaves the back stack; onStart and onCancel do nothing.
 */
package com.melbero.cgxlib;

import android.content.Intent;

public final class SplashNavigator implements LifecycleCallbacks {
	public final ActivitySplashscreen splashscreen;
	public Intent launchIntent;

	public SplashNavigator(ActivitySplashscreen activitySplashscreen, Intent intent) {
		splashscreen = activitySplashscreen;
		launchIntent = null;
		launchIntent = intent;
	}

	@Override
	public final void onStart() {

	}

	@Override
	public final void onReady() {
		splashscreen.startActivity(launchIntent);
		splashscreen.finish();
	}

	@Override
	public final void onCancel() {

	}
}
