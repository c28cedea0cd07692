package com.melbero.cgxlib;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.melbero.cgxlib.sensors.GpsListener;
import com.melbero.cgxlib.sensors.SensorThread;
import com.melbero.logs.LogsManager;

/**
 * Starts a session from its URI, off the UI thread. It starts ServiceCGX, builds the session's
 * Config (the intent's extras, the device settings and the URI's language), and has the native
 * side load the session config the URI names (its fragment is the session key). It then announces
 * CONFIG_AVAILABLE, or CONFIG_UNAVAILABLE and stops. Last it starts the stream; a start that fails
 * announces CONNECTION_FAILED.
 */
public final class SessionStartThread extends Thread {
	public final CGXSession session;
	public final Uri uri;
	public final boolean forceRefresh;
	public final Bundle bundle;

	public SessionStartThread(CGXSession session, Uri uri, boolean forceRefresh, Bundle bundle) {
		this.session = session;
		this.uri = uri;
		this.forceRefresh = forceRefresh;
		this.bundle = bundle;
	}

	@Override
	public final void run() {
		LogsManager.LogDebug("SessionStartThread::run");
		Context context = session.context;
		context.startService(new Intent(context, ServiceCGX.class));

		Config config = new Config(context, bundle, session.clientInfo);
		config.applyDeviceSettings(context);
		String language = uri.getQueryParameter("language");
		if (language != null)
			config.SetString(Config.BaseTypeString.Language, language);
		session.config = config;

		long thisC = CGXSession.getThisC(session);
		if (!CGXSession.createConfig(session, thisC, config, uri.toString(), forceRefresh)) {
			context.sendBroadcast(session.newActionIntent(CGXSession.IntentAction.CONFIG_UNAVAILABLE));
			return;
		}
		// Both read the session config's Sensors part and stay idle without it.
		session.sensorCollector = new SensorThread(session);
		session.locationThread = new GpsListener(session);
		context.sendBroadcast(session.newActionIntent(CGXSession.IntentAction.CONFIG_AVAILABLE));

		if (isInterrupted())
			return;
		if (CGXSession.startSession(thisC, session) != 0)
			context.sendBroadcast(session.newActionIntent(CGXSession.IntentAction.CONNECTION_FAILED));
	}
}
