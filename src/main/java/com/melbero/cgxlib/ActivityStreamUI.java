/*
 * Hosts the full-screen streaming activity. It builds the status, loading and network-warning
 * views, creates a CGXSession from the launching intent, and gives keys, motion and touch events
 * to the session's input handler before normal dispatch. Lifecycle callbacks drive the rest:
 * onResume starts the loading-dots timer, audio, sensors, GPS updates and, when enabled, the stats
 * ticker, and onPause stops them again. Layout changes recompute a centred, letterboxed surface
 * size, and its size and offsets are written back into the session so input can be mapped into
 * render space. finishSession releases what onCreate registered and sets finished_, which
 * onDestroy checks before running it.
 */
package com.melbero.cgxlib;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.hardware.display.DisplayManager;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.gamepad.NoKeyboardInputHandler;
import app.gamepad.TorlaLiaController;
import com.melbero.cgxlib.inputs.KeyPressTask;
import locale.LoadingIndicator;
import locale.LocaleManager;
import locale.LocaleState;
import com.melbero.cgxlib.sensors.GpsListener;
import com.melbero.cgxlib.sensors.SensorThread;
import com.melbero.cgxlib.utils.AnimateView;
import com.melbero.cgxlib.utils.IndicatorTimerTask;
import com.melbero.logs.LogsManager;

import java.util.Timer;
import java.util.concurrent.FutureTask;

public class ActivityStreamUI extends AppCompatActivity
		implements DisplayManager.DisplayListener, ViewTreeObserver.OnGlobalLayoutListener, SurfaceHolder.Callback	{

	/**
	 * Set only at the end of finishSession. onDestroy reads it so teardown already done by a
	 * finishing onPause is not repeated.
	 */
	public boolean finished_ = false;
	public CGXSession cgxSession_ = null;
	public long startTimeMillis_ = 0;

	public SessionActionReceiver sessionReceiver_ = null;

	public int lastDisplayRotation_ = -1;
	/**
	 * True whenever the activity is not resumed. updateNetworkDialog uses it to choose between
	 * showing and hiding the network dialog.
	 */
	public boolean paused_ = true;

	public ConstraintLayout rootLayout_ = null;
	public AnimateView animateView_ = null;
	public TextView statusText_ = null;
	public LoadingIndicator loadingAnimator_ = null;
	public ImageView networkIcon_ = null;
	/**
	 * Non-null exactly while the bad-network icon is blinking. updateNetworkIcon treats null as
	 * "not started".
	 */
	public Timer networkBlinkTimer_ = null;
	public AlertDialog networkDialog_ = null;
	public Timer networkDialogTimer_ = null;

	/**
	 * Time in ms the network dialog stays up each time it is armed. Zero means the dialog is never
	 * shown, because showing requires time left above zero.
	 */
	public int networkTimeoutMillis = 0;

	public boolean surfaceReady_ = false;
	public Timer backgroundTimer_ = null;

	public SurfaceView surfaceView_ = null;
	public View decorView_ = null;

	public int layoutWidth_ = 0;
	public int layoutHeight_ = 0;
	/**
	 * Width divided by height of the decor view, compared with scaleFactor_ in updateSurfaceSize.
	 */
	public float aspectRatio_ = 0;
	public int surfaceWidth_ = 0;
	public int surfaceHeight_ = 0;
	public int reservedWidth_ = 0;
	public int reservedHeight_ = 0;
	/**
	 * Target width-to-height ratio of the render surface. The default of 1 yields a square surface
	 * inside the layout.
	 */
	public float scaleFactor_ = 1;
	public int offsetX_ = 0;
	public int offsetY_ = 0;

	public ConfigDialogFragment connectionMonitor = null;

	public TorlaLiaController renderSurface = null;
	public com.melbero.cgxlib.inputs.TorlaLiaController gestureHandler = null;

	public boolean networkBad_ = false;
	/**
	 * Holds the remaining display time in ms while the dialog is hidden, but an absolute
	 * wall-clock deadline while it is shown. updateNetworkDialog converts between the two forms.
	 */
	public long network_dialog_time_left = 0;

	public boolean tickerEnabled_ = false;
	public TextView networkStatusText_ = null;
	public Timer tickTimer_ = null;

	public String statusMessage_ = "";
	public String pendingMessage_ = "";

	public LocaleState localeState_ = null;

	public boolean inMultiWindow = false;
	public static final int ZERO = 0;

	/**
	 * Any value above zero makes onDestroy launch a separate auto-start activity after teardown.
	 */
	public Integer relaunchRequests_ = ZERO;

	public Timer auxTimer_ = null;
	public AlertDialog auxDialog_ = null;
	public Timer exitTimer_ = null;
	public AlertDialog exitDialog_ = null;

	public ActivityStreamUI() {}

	@Override
	public void attachBaseContext(Context base) {
		LogsManager.LogDebug("ActivityStreamUI::attachBaseContext");
		SharedPreferences prefs = base.getSharedPreferences("settings", MODE_PRIVATE);
		String language = prefs.getString("language", "");
		String region = base.getSharedPreferences("settings", MODE_PRIVATE).getString("language-region", "");
		Context wrapper = LocaleManager.createContext(base, language, region);
		super.attachBaseContext(wrapper);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LogsManager.LogDebug("ActivityStreamUI::onCreateUI");
		Intent intent = getIntent();
		finished_ = false;
		startTimeMillis_ = System.currentTimeMillis();
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
			// Remembered so onConfigurationChanged can detect the switch out of multi-window mode.
			inMultiWindow = isInMultiWindowMode();
		}

		//UI components
		setContentView(R.layout.cgxlib_activity_stream);
		rootLayout_ = findViewById(R.id.cgxlib_rootLayout);
		rootLayout_.setBackgroundColor(getResources().getColor(AppResourceIds.configResourceId));
		animateView_ = findViewById(R.id.cgxlib_animateView);
		statusText_ = findViewById(R.id.cgxlib_statusText);
		loadingAnimator_ = new LoadingIndicator();
		loadingAnimator_.activity = this;
		loadingAnimator_.textView = statusText_;
		// The layout's initial status text is captured as the indicator's base text before three
		// spaces are appended, so the base excludes them.
		loadingAnimator_.baseText = statusText_.getText().toString();
		loadingAnimator_.textView.append("   ");
		networkIcon_ = findViewById(R.id.cgxlib_networkIcon);
		networkStatusText_ = findViewById(R.id.cgxlib_networkStatusText);

		lastDisplayRotation_ = -1;
		paused_ = true;
		surfaceView_ = null;
		decorView_ = null;
		surfaceReady_ = false;

		backgroundTimer_ = new Timer();

		sessionReceiver_ = new SessionActionReceiver(this);
		// From API 33 a runtime receiver must declare whether it is exported. It is kept private
		// to the app here and stays registered until finishSession unregisters it.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			registerReceiver(sessionReceiver_,
					CGXSession.IntentFilter,
					Context.RECEIVER_NOT_EXPORTED);
		} else {
			registerReceiver(sessionReceiver_,
					CGXSession.IntentFilter);
		}

		DisplayManager displayManager = (DisplayManager) getSystemService(Context.DISPLAY_SERVICE);
		// A null handler delivers display callbacks on the calling thread's looper, here the main
		// thread.
		displayManager.registerDisplayListener(this,null);

		decorView_ = getWindow().getDecorView();
		// Layout callbacks drive onGlobalLayout, which writes into cgxSession_. The first callback
		// arrives after onCreate returns, by which time the session below has been assigned.
		decorView_.getViewTreeObserver().addOnGlobalLayoutListener(this);
		// Built from the application context and the launching intent, with the same start time
		// recorded above.
		cgxSession_ = new CGXSession(getApplicationContext(), intent, startTimeMillis_);
		LogsManager.LogDebug("ActivityStreamUI::onCreate done");
	}

	@Override
	public void onResume() {
		// Cleared first so that the updateNetworkDialog call at the end takes its show branch.
		paused_ = false;
		super.onResume();
		LogsManager.LogDebug("ActivityStreamUI::onResume");

		if (statusText_.getVisibility() == View.VISIBLE) {
			LoadingIndicator indicator = loadingAnimator_;
			if (indicator.baseText != null) {
				indicator.dotCount = 0;
				// A fresh Timer is needed on each resume because onPause cancels and drops the old
				// one. The task first runs after 100 ms and then every 500 ms.
				indicator.timer = new Timer();
				indicator.timer.schedule(new IndicatorTimerTask(indicator), 100, 500);
			}
		}

		if (renderSurface != null) {
			renderSurface.attach();
			cgxSession_.resetTorlaLia();
		}
		// Restores the session's own paused flag rather than forcing playback on, because onPause
		// always pauses the tracker.
		cgxSession_.audioTracker.setPaused(cgxSession_.audioPaused);
		cgxSession_.audioTracker.start();
		SensorThread sensorCollector_ = cgxSession_.sensorCollector;
		if (sensorCollector_ != null) {
			sensorCollector_.registerAll();
		}
		GpsListener locationThread_ = cgxSession_.locationThread;
		if (locationThread_ != null) {
			// Locked on the listener, as onPause does, so the interval and the manager are read
			// consistently. A minTimeMs of zero or less requests no updates.
			synchronized (locationThread_) {
				int interval = locationThread_.minTimeMs;
				if (interval > 0) {
					LocationManager locationManager = locationThread_.locationManager;
					if (locationManager != null) {
						// A minimum distance of 0 limits updates only by the time interval.
						locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, interval, 0, locationThread_);
					}
				}
			}
		}

		if(tickerEnabled_) {
			// Any earlier ticker is cancelled first so two stats tasks never run at once.
			if (tickTimer_ != null) {
				tickTimer_.cancel();
				tickTimer_.purge();
			}
			tickTimer_ = new Timer();
			// Fixed-rate scheduling runs one StreamStatsTimerTask per second after an initial
			// one-second delay.
			tickTimer_.scheduleAtFixedRate(new StreamStatsTimerTask(this), 1000, 1000);
		}

		// Passing false builds nothing. It only reshows a dialog that is already built and still
		// has time left, and it restarts blinking if the network is still marked bad.
		updateNetworkDialog(false);
		updateNetworkIcon(networkBad_);
	}

	@Override
	public void onPause() {
		// Set before the calls below so updateNetworkDialog takes its hide branch.
		paused_ = true;
		super.onPause();
		LogsManager.LogDebug("ActivityStreamUI::onPause");
		if (statusText_.getVisibility() == View.VISIBLE) {
			LoadingIndicator indicator = loadingAnimator_;
			if (indicator.timer != null) {
				indicator.timer.cancel();
				indicator.timer.purge();
				indicator.timer = null;
			}
		}

		if (renderSurface != null) {
			renderSurface.detach();
		}

		// false stops the blinking, but the icon stays visible while networkBad_ is set.
		updateNetworkIcon(false);
		// With paused_ set, this hides a visible dialog and keeps its unused time for the next
		// resume.
		updateNetworkDialog(false);
		if(tickTimer_ != null)
		{
			tickTimer_.cancel();
			tickTimer_.purge();
			tickTimer_ = null;
		}
		// The tracker is paused explicitly here. onResume later restores the session's audioPaused
		// value.
		cgxSession_.audioTracker.setPaused(true);
		cgxSession_.audioTracker.stop();
		SensorThread sensorCollector_ = cgxSession_.sensorCollector;
		if (sensorCollector_ != null) {
			sensorCollector_.unregisterAll();
		}
		GpsListener locationThread_ = cgxSession_.locationThread;
		if (locationThread_ != null) {
			synchronized (locationThread_) {
				LocationManager locationManager = locationThread_.locationManager;
				if (locationManager != null) {
					locationManager.removeUpdates(locationThread_);
				}
			}
		}
		// Checked before isFinishing below. finish() marks the activity as finishing immediately,
		// so the session is released in this same call.
		if(cgxSession_.clientInfo.statusCode == 3) { finish(); }

		// release the session when the activity is finishing
		if(this.isFinishing()) {
			finishSession();
		}
	}

	@Override
	public void onBackPressed() {
		// check for config mode pressed back and force save
		if (gestureHandler != null
			&& gestureHandler.allowActions == 0)
			gestureHandler.showSaveDialog();
		else {
			// Otherwise the SendBackEvent setting decides. true sends an Escape key to the stream,
			// while false or a missing value broadcasts the DISPLAY_CONFIG_DBG action.
			NoKeyboardInputHandler torlaLia = cgxSession_.inputHandler;
			Boolean bSend = torlaLia.cgxSession.config.GetBool(Config.BaseTypeBool.SendBackEvent);
			if (bSend != null && bSend)
			{
				// The handler's lock guards pendingTask, so only one Escape press is in flight. A
				// back press while a task is pending does nothing.
				torlaLia.lock.lock();
				if (torlaLia.pendingTask == null) {
					torlaLia.handleKeyboardKey(KeyEvent.KEYCODE_ESCAPE, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ESCAPE));
					// Stored before submission so the pending check above sees it even before the
					// executor runs it.
					FutureTask<?> task = torlaLia.pendingTask = new FutureTask<>(new KeyPressTask(torlaLia), 0);
					torlaLia.executor.submit(task);
				}
				torlaLia.lock.unlock();
			}
			else
			{
				CGXSession session = torlaLia.cgxSession;
				Intent intent = session.newActionIntent(CGXSession.IntentAction.DISPLAY_CONFIG_DBG);
				session.context.sendBroadcast(intent);
			}
		}
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// The input handler sees every key first. A key it consumes never reaches normal dispatch,
		// including the path to onBackPressed.
		return cgxSession_.inputHandler.onKeyEvent(event.getKeyCode(), event) ||
				super.dispatchKeyEvent(event);
	}

	@Override
	public boolean dispatchGenericMotionEvent(MotionEvent event) {
		// Give the input handler the first chance at the event
		return cgxSession_.inputHandler.onGenericMotion(event, cgxSession_.renderWidth, cgxSession_.renderHeight) || super.dispatchGenericMotionEvent(event);
	}

	@Override
    public void finalize() throws Throwable {
		LogsManager.LogDebug("ActivityStreamUI::finalize end");
		super.finalize();
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
		LogsManager.LogDebug("ActivityStreamUI::onRequestPermissionsResult");
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
	}

	@Override
	public final boolean onTouchEvent(MotionEvent event) {
		// The event is offered first as generic motion, and is treated as touch only if that is
		// not consumed.
		boolean isTouch = cgxSession_.inputHandler.onGenericMotion(event, cgxSession_.renderWidth, cgxSession_.renderHeight);
		if (!isTouch) {
			// Shifts coordinates into the letterboxed render area for the handler, then shifts
			// them back so the caller sees the event unchanged. With renderOffsetX 120, a touch at
			// x=500 reaches the handler as x=380.
			event.offsetLocation(-cgxSession_.renderOffsetX, -cgxSession_.renderOffsetY);
			isTouch = cgxSession_.inputHandler.onTouchEvent(event, cgxSession_.renderWidth, cgxSession_.renderHeight);
			event.offsetLocation(cgxSession_.renderOffsetX, cgxSession_.renderOffsetY);
		}
		return isTouch;
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);

		// Reapplied on every focus gain because the system bars can reappear while the window is
		// unfocused. Sticky mode lets a swipe show them briefly without clearing these flags.
		int flags = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
				| View.SYSTEM_UI_FLAG_LAYOUT_STABLE
				| View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
				| View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
				| View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
				| View.SYSTEM_UI_FLAG_FULLSCREEN;

		if (hasFocus) {
			getWindow().getDecorView().setSystemUiVisibility(flags);
		}
	}

	@Override
	public void surfaceCreated(@NonNull SurfaceHolder surfaceHolder) {
		LogsManager.LogDebug("surfaceCreated");
	}

	@Override
	public void surfaceChanged(@NonNull SurfaceHolder surfaceHolder, int format, int width, int height) {
		LogsManager.LogDebug("surfaceChanged fmt: " + format + " w: " + width + " h: " + height);
		// Every format or size change gives the current Surface to the session. surfaceDestroyed
		// passes null instead.
		cgxSession_.UpdateRenderState(surfaceHolder.getSurface());
	}

	@Override
	public void surfaceDestroyed(@NonNull SurfaceHolder surfaceHolder) {
		LogsManager.LogDebug("surfaceDestroyed");
		cgxSession_.UpdateRenderState(null);
	}

	@Override
	public void onDisplayAdded(int displayId) {
		LogsManager.LogDebug("onDisplayAdded " + displayId);
	}

	@Override
	public void onDisplayRemoved(int displayId) {
		LogsManager.LogDebug("onDisplayRemoved " + displayId);
	}

	// Logs the refresh rate when the default display changes
	@Override
	public void onDisplayChanged(int displayId) {
		LogsManager.LogDebug("onDisplayChanged " + displayId);
		if (displayId != Display.DEFAULT_DISPLAY)
			return;
		WindowManager manager = (WindowManager) getSystemService(WINDOW_SERVICE);
		Display display = manager.getDefaultDisplay();
		float refresh_rate = display.getRefreshRate();
		LogsManager.LogDebug("Display render rate = " + refresh_rate);
	}

	@Override
	public void onGlobalLayout() {
		int w = decorView_.getWidth();
		int h = decorView_.getHeight();
		// Global layout fires often, so the surface is recomputed only when the decor view's size
		// actually changes.
		if (w != layoutWidth_ || h != layoutHeight_) {
			LogsManager.LogDebug("onGlobalLayout w: " + w + " h: " + h);
			layoutWidth_ = w;
			layoutHeight_ = h;
			// For example, 2400x1080 gives a ratio of about 2.22.
			aspectRatio_ = ((float) w) / ((float) h);
			updateSurfaceSize();
		}
	}

	/**
	 * Fits a surface of ratio scaleFactor_ inside the layout and centres it. If the target is at
	 * least as wide as the layout, the width is kept and the height shrinks; otherwise the height
	 * is kept and the width shrinks. Example: a 2400x1080 layout (2.22) with scaleFactor_ 16/9
	 * takes the else branch, giving a 1920x1080 surface with offsetX 240 and offsetY 0.
	 */
	public final void updateSurfaceSize() {
		surfaceWidth_ = layoutWidth_;
		surfaceHeight_ = layoutHeight_;
		if (scaleFactor_ >= aspectRatio_) {
			surfaceHeight_ = (int) (surfaceWidth_ / scaleFactor_);
		}
		else {
			surfaceWidth_ = (int) (surfaceHeight_ * scaleFactor_);
		}
		offsetX_ = (layoutWidth_ - surfaceWidth_) / 2;
		offsetY_ = (layoutHeight_ - surfaceHeight_) / 2;
		if (surfaceView_ != null) {
			// Fixes the surface buffer at the computed size, independent of the view's own
			// dimensions.
			surfaceView_.getHolder().setFixedSize(surfaceWidth_, surfaceHeight_);
		}
		if (renderSurface != null) {
			renderSurface.updateLayout();
		}
		// Published to the session, where onTouchEvent and dispatchGenericMotionEvent read it to
		// map input.
		cgxSession_.renderWidth = surfaceWidth_;
		cgxSession_.renderHeight = surfaceHeight_;
		cgxSession_.renderOffsetX = offsetX_;
		cgxSession_.renderOffsetY = offsetY_;
	}

	@Override
	public void onConfigurationChanged(@NonNull Configuration config) {
		LogsManager.LogDebug("ActivityStreamUI::onConfigurationChanged");
		super.onConfigurationChanged(config);

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
			boolean newMultiWindow = isInMultiWindowMode();
			// Only leaving multi-window mode starts ActivityDummy. Entering it, or staying in
			// either mode, just updates the flag.
			if (!newMultiWindow && inMultiWindow) {
				LogsManager.LogDebug("ActivityStreamUI::onConfigurationChanged starting Dummy window");
				Intent uiIntent = new Intent(new Intent(this, ActivityDummy.class));
				startActivity(uiIntent);

			}
			inMultiWindow = newMultiWindow;
		}
	}

	/**
	 * Works in two phases. With dialog_on, it builds the dialog once and arms a fresh timeout if
	 * no timer is running. Then, whatever the argument, a resumed activity shows an armed dialog
	 * and starts its dismissal timer, while a paused one hides it. Because time left becomes a
	 * deadline on show and a remainder on hide, a 5000 ms dialog paused after 2000 ms reappears
	 * for 3000 ms. synchronized keeps concurrent calls from interleaving.
	 */
	public final synchronized void updateNetworkDialog(boolean dialog_on) {
		// Create the dialog if it doesn't exist yet
		if (dialog_on) {
			if (networkDialog_ == null) {
				AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.CgxlibDialog);
				builder.setCancelable(false);

				// Set the title
				TextView customTitle = new TextView(this, null, 0, R.style.CgxlibDialog);
				customTitle.setText(R.string.cgxlib_network_bad_title);
				customTitle.setGravity(Gravity.CENTER);
				customTitle.setPadding(10, 10, 10, 10);
				customTitle.setTextSize(20);

				builder.setCustomTitle(customTitle);

				// Inflate the contents
				View dialogContents = View.inflate(this, R.layout.cgxlib_network_dialog, null);
				TextView dialogTextView = dialogContents.findViewById(R.id.cgxlib_networkMessage);
				dialogTextView.setText(R.string.cgxlib_network_bad_message);
				builder.setView(dialogContents);

				networkDialog_ = builder.create();
			}
			if (networkDialogTimer_ == null) {
				// Rearmed only while no dismissal timer runs, so repeated bad-network reports do
				// not extend a dialog already on screen.
				network_dialog_time_left = networkTimeoutMillis;
			}
		}

		// There is a dialog to show and it is not visible yet
		if (!paused_) {
			if (networkDialog_ != null && network_dialog_time_left > 0 && networkDialogTimer_ == null) {
				LogsManager.LogDebug("Activating network bad state dialog box for " + network_dialog_time_left + " ms");

				// Keep the dialog from taking focus
				Window window = networkDialog_.getWindow();
				// Key events keep going to the activity's dispatchKeyEvent while the dialog is up.
				window.setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
				window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
				networkDialog_.show();

				// Start the dismissal timer
				networkDialogTimer_ = new Timer();
				networkDialogTimer_.schedule(new DismissDialogTimerTask(this), network_dialog_time_left);
				network_dialog_time_left += System.currentTimeMillis();
			}
		}
		else {
			// Only a dialog shown by this method has a timer, so the timer also serves as the
			// "visible" flag.
			if (networkDialogTimer_ != null) {
				// Dismiss the dialog
				networkDialog_.dismiss();

				// Stop the timer
				network_dialog_time_left -= System.currentTimeMillis();
				networkDialogTimer_.cancel();
				networkDialogTimer_.purge();
				networkDialogTimer_ = null;
			}
		}
	}

	/**
	 * value controls only the blink timer, and a repeated true while it runs does nothing.
	 * Visibility always comes from networkBad_, so onPause's false stops the blinking but leaves a
	 * bad-network icon shown. UiThreadTimerTask runs every 500 ms after a 500 ms delay.
	 */
	public final synchronized void updateNetworkIcon(boolean value) {
		if (value) {
			// Create a timer on 500ms to control when the network icon needs to be flashed
			if (networkBlinkTimer_ == null) {
				LogsManager.LogDebug("Activating network bad state icon");
				networkBlinkTimer_ = new Timer();
				networkBlinkTimer_.schedule(new UiThreadTimerTask(this), 500, 500);
			}
		}
		else {
			if (networkBlinkTimer_ != null) {
				networkBlinkTimer_.cancel();
				networkBlinkTimer_.purge();
				networkBlinkTimer_ = null;
			}
		}

		// Update the network icon now
		networkIcon_.setVisibility(networkBad_ ? View.VISIBLE : View.GONE);
	}

	/**
	 * Mirrors onCreate: it stops the timers, closes the exit dialog, terminates the session, and
	 * removes the receiver and both listeners before setting finished_. Callers rely on finished_
	 * to avoid a second run, because unregistering the same receiver again throws.
	 */
	public final void finishSession()
	{
		LogsManager.LogDebug("ActivityStreamUI::FinishSession");
		if(tickTimer_ != null) {
			tickTimer_.cancel();
			tickTimer_.purge();
			tickTimer_ = null;
		}

		// Created only in onCreate, so once cancelled it cannot be scheduled again in this
		// instance.
		backgroundTimer_.cancel();
		if (exitTimer_ != null) {
			exitTimer_.cancel();
			exitTimer_ = null;
		}
		if (exitDialog_ != null) {
			exitDialog_.dismiss();
			exitDialog_ = null;
		}
		if (cgxSession_ != null) {
			cgxSession_.Terminate();
		}
		// instanceof is false for null, so this also skips the step when no surface view was set.
		if (surfaceView_ instanceof SurfaceView) {
			surfaceView_.getHolder().removeCallback(this);
		}

		unregisterReceiver(sessionReceiver_);

		decorView_.getViewTreeObserver().removeOnGlobalLayoutListener(this);

		DisplayManager displayManager = (DisplayManager) getSystemService(Context.DISPLAY_SERVICE);
		displayManager.unregisterDisplayListener(this);

		finished_ = true;
		LogsManager.LogDebug("ActivityStreamUI::FinishSession done");
	}

	@Override
	public void onDestroy() {
		LogsManager.LogDebug("ActivityStreamUI::onDestroy");
		// Runs teardown only if onPause did not already do it while finishing.
		if (!finished_) { finishSession(); }
		LogsManager.LogDebug("ActivityStreamUI::onDestroy done");
		super.onDestroy();
		// Runs after super.onDestroy. It brings another application's auto-start activity, named
		// explicitly by class, to the front.
		if (relaunchRequests_ > 0) {
			Intent startIntent = new Intent();
			startIntent.setClassName("biz.gamestream.sample_gamefront", "biz.gamestream.sample_gamefront.AutoStart");
			LogsManager.LogError("activity: FLAG_ACTIVITY_BROUGHT_TO_FRONT");
			startIntent.setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
			startActivity(startIntent);
		}
	}
}
