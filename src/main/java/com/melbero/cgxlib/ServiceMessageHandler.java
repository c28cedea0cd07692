package com.melbero.cgxlib;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Receives what a session hands its ServiceCGX. Message 1 carries the session's exit: its MQTT
 * exit message ("mqttMsg") and status code ("statusCode"), which onDestroy reports.
 */
public final class ServiceMessageHandler extends Handler {
	public final ServiceCGX service;
	public int messagesHandled;

	public ServiceMessageHandler(ServiceCGX service, int messagesHandled) {
		super(Looper.getMainLooper());
		this.service = service;
		this.messagesHandled = messagesHandled;
	}

	@Override
	public final void handleMessage(Message msg) {
		messagesHandled++;
		if (msg.what == 1) {
			Bundle data = msg.getData();
			service.exitConfigJson = data.getString("mqttMsg", "");
			service.exitCode = data.getInt("statusCode", service.exitCode);
		}
	}
}
