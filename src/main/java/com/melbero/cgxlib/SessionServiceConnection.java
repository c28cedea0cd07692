/*
 * Tracks the Messenger for a bound service: it is created when the service connects and cleared
 * when the connection drops or the binding is null, so callers must check serviceMessenger for
 * null before sending.
 */
package com.melbero.cgxlib;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Messenger;

public final class SessionServiceConnection implements ServiceConnection {
	public Messenger serviceMessenger = null;

	public final CGXSession session;

	public SessionServiceConnection(CGXSession cgxSession) { session = cgxSession; }

	@Override
	public final void onNullBinding(ComponentName name) {
		// A null binding never reaches onServiceConnected, so the messenger is reset here as well.
		serviceMessenger = null;
		ServiceConnection.super.onNullBinding(name);
	}

	@Override
	public final void onServiceConnected(ComponentName className, IBinder service) {
		serviceMessenger = new Messenger(service);
	}

	@Override
	public final void onServiceDisconnected(ComponentName arg0) {
		serviceMessenger = null;
	}
}
