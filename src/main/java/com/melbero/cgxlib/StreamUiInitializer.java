/*
 * Sets up the stream activity from the session config. It picks the rendering surface, sets the
 * statistics display, resolves and applies the screen orientation, loads the gamepad overlay and
 * editor when enabled, and sets the network timeout. Results go into fields of the activity,
 * reached through the SessionActionReceiver. Other code reads these fields; StopStreamRunnable,
 * for example, uses surfaceView_ and renderSurface.
 */
package com.melbero.cgxlib;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.opengl.GLSurfaceView;
import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;

import com.melbero.cgxlib.inputs.TorlaLiaController;
import com.melbero.logs.LogsManager;

public final class StreamUiInitializer implements Runnable {
	public final SessionActionReceiver owner;

	public StreamUiInitializer(SessionActionReceiver exitPrompt) {
		owner = exitPrompt;
	}

	@Override
	public final void run() {
		Config config = owner.activity.cgxSession_.config;
		owner.activity.relaunchRequests_ = config.GetInt(Config.BaseTypeInt.BatchSessionTimeout);
		// A missing BatchSessionTimeout leaves relaunchRequests_ at 0.
		if (owner.activity.relaunchRequests_ == null) owner.activity.relaunchRequests_ = 0;
		Boolean openGLDisabled = config.GetBool(Config.BaseTypeBool.DisableOpenGLRender);
		// Only an explicit false selects the OpenGL surface, and a missing value or true uses the
		// plain SurfaceView; the unused view is hidden so that only one is laid out.
		if (openGLDisabled != null && !openGLDisabled.booleanValue()) {
			owner.activity.findViewById(R.id.cgxlib_surface).setVisibility(View.GONE);
			owner.activity.surfaceView_ = (SurfaceView) owner.activity.findViewById(R.id.cgxlib_glSurface);
			((GLSurfaceView) owner.activity.surfaceView_).setEGLContextClientVersion(2);
			((GLSurfaceView) owner.activity.surfaceView_).setRenderMode(GLSurfaceView.RENDERMODE_CONTINUOUSLY);
		} else {
			owner.activity.findViewById(R.id.cgxlib_glSurface).setVisibility(View.GONE);
			owner.activity.surfaceView_ = (SurfaceView) owner.activity.findViewById(R.id.cgxlib_surface);
			// Only the plain surface registers the activity as its SurfaceHolder callback, so
			// surface lifecycle events reach the activity on this path.
			owner.activity.surfaceView_.getHolder().addCallback(owner.activity);
		}
		// A missing DisplayStats counts as false.
		owner.activity.tickerEnabled_ = Boolean.TRUE.equals(config.GetBool(Config.BaseTypeBool.DisplayStats));
		// Copies the stats flag into the Application extra config so later readers see the same
		// value.
		config.getExtra(Config.BaseTypeExtra.Application).SetBool(Config.ApplicationTypeBool.DisplayStatistics, owner.activity.tickerEnabled_);
		owner.activity.networkStatusText_.setVisibility(owner.activity.tickerEnabled_ ? View.VISIBLE : View.GONE);
        String orientation = config.GetString(Config.BaseTypeString.ScreenOrientation);
        if (orientation != null) {
            // Matching is case-insensitive, so Landscape and LANDSCAPE both work; any other value
            // leaves lastDisplayRotation_ unchanged.
            switch (orientation.toLowerCase()) {
                case "landscape":
                    owner.activity.lastDisplayRotation_ = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE;
                    break;
                case "portrait":
                    owner.activity.lastDisplayRotation_ = ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT;
                    break;
            }
        }

        // Read after the string, these two flags override it: landscape alone gives sensor
        // landscape, portrait alone gives sensor portrait, both give full sensor, and neither
        // keeps what the string set.
        Boolean landscape = config.GetBool(Config.BaseTypeBool.OrientationLandscape);
        if (landscape == null) { landscape = false; }
        Boolean portrait = config.GetBool(Config.BaseTypeBool.OrientationPortrait);
        if (portrait == null) { portrait = false; }

        if (landscape && !portrait) {
            owner.activity.lastDisplayRotation_ = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE;
        }
        else if (!landscape && portrait) {
            owner.activity.lastDisplayRotation_ = ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT;
        }
        else if (landscape && portrait) {
            owner.activity.lastDisplayRotation_ = ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR;
        }

        LogsManager.LogDebug("Activity requested orientation = " + owner.activity.lastDisplayRotation_);
		// An orientation is requested only when one was chosen; the field is then reloaded from
		// getRequestedOrientation so it matches what the activity has requested, even when nothing
		// was set here.
		if (owner.activity.lastDisplayRotation_ != ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED) {
			owner.activity.setRequestedOrientation(owner.activity.lastDisplayRotation_);
		}
		owner.activity.lastDisplayRotation_ = owner.activity.getRequestedOrientation();
        LogsManager.LogDebug("Activity orientation = " + owner.activity.lastDisplayRotation_);

        if (owner.activity.cgxSession_.isTorlaLiaEnabled()) {
            // Load Gamepad Overlay

            Config configCloudGaming = app.gamepad.TorlaLiaController.findLayoutConfig(owner.activity.cgxSession_);
            // Without a layout config the overlay is skipped, and renderSurface and gestureHandler
            // are left as they were.
            if (configCloudGaming != null) {
                LayoutInflater inflater = (LayoutInflater) owner.activity.getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                // With a parent given, inflate attaches the layout to it and returns the parent,
                // so overlayView is the container that holds the overlay.
                View overlayView = inflater.inflate(R.layout.cgxlib_torlalia_overlay, (ViewGroup) owner.activity.findViewById(R.id.cgxlib_overlayContainer));

                owner.activity.renderSurface = new app.gamepad.TorlaLiaController(owner.activity.cgxSession_, overlayView, configCloudGaming);
                owner.activity.renderSurface.attach();

                // The overlay starts INVISIBLE with no saved layout; StopStreamRunnable applies
                // the saved layout and the final visibility.
                owner.activity.renderSurface.applyLayout(null, View.INVISIBLE);
                View controlsOverlay = null;
                if (AppFlags.defaultShown.booleanValue()) {
                    controlsOverlay = inflater.inflate(R.layout.cgxlib_torlalia_editor, (ViewGroup) owner.activity.findViewById(R.id.cgxlib_controlsContainer));
                } else {
                    controlsOverlay = inflater.inflate(R.layout.cgxlib_torlalia_editor, (ViewGroup) owner.activity.findViewById(R.id.cgxlib_controlsContainer));
                }
                TorlaLiaController gestureHandler = new TorlaLiaController(owner.activity.cgxSession_, owner.activity);
                gestureHandler.bindViews(controlsOverlay);
                // The editor is hidden straight after binding, and requestLayout makes the GONE
                // state take effect in the next layout pass.
                if (gestureHandler.visibility != View.GONE) {
                    gestureHandler.visibility = View.GONE;
                    gestureHandler.rootView.setVisibility(View.GONE);
                    gestureHandler.rootView.requestLayout();
                }
                owner.activity.gestureHandler = gestureHandler;
            }
        }

		Integer badNetworkDuration = config.GetInt(Config.BaseTypeInt.BadNetworkDbgBoxDuration);
		// Multiplies by 1000, as from seconds to milliseconds, so 5 becomes 5000; a missing value
		// gives 0.
		owner.activity.networkTimeoutMillis = badNetworkDuration != null ? badNetworkDuration.intValue() * 1000 : 0;
		
	}
}
