/*
 * Foreground service that keeps a session alive and, when destroyed, reports how the session ended
 * as an MQTT message. Clients bind to get a Messenger whose handler receives their messages.
 * onCreate registers notification channel "1" on Android O and later, then calls startForeground
 * with a notification from buildNotification, which showNotification also uses for its own post.
 * The public fields startExtras, exitConfigJson and exitCode are read in onDestroy to choose and
 * send the exit message. onTaskRemoved sets taskRemoved before stopping, so onDestroy can record
 * the exit as stopped by the user.
 */
package com.melbero.cgxlib;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Messenger;
import android.os.SystemClock;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.melbero.logs.LogsManager;

import locale.LocaleContextHolder;
import locale.LocaleManager;

import org.json.JSONException;
import org.json.JSONObject;

public class ServiceCGX extends Service {
    /**
     * Session start parameters; while this is null, onDestroy sends no exit message at all.
     */
    public Bundle startExtras = null;
	/**
	 * Exit payload as JSON text with an ER field; when startExtras is set, onDestroy calls isEmpty
	 * on it, so it must be non-null by then.
	 */
	public String exitConfigJson = null;
    /**
     * Used only when exitConfigJson is empty, to build a generated exit message.
     */
    public int exitCode = -11;

    /**
     * The same Messenger binder goes to every client in onBind; incoming messages reach a
     * ServiceMessageHandler that holds this service.
     */
    public final Messenger messenger = new Messenger(new ServiceMessageHandler(this, 0));
    /**
     * Set by onTaskRemoved before stopSelf, so onDestroy can tell a swipe-away from other
     * shutdowns.
     */
    public boolean taskRemoved = false;

	/**
	 * Builds the service notification in the language stored under the language and
	 * language-region keys of the settings preferences and posts it to channel "1", which onCreate
	 * registers. With setActivityIntent true, a tap opens ActivityStreamUI through an immutable
	 * PendingIntent that replaces its extras when reused.
	 */
	public static NotificationCompat.Builder buildNotification(Context context, boolean setActivityIntent) {
		LocaleContextHolder localeHolder = LocaleManager.contextHolder;
		Context localeContext = LocaleManager.createContext(context, context.getSharedPreferences("settings", Context.MODE_PRIVATE).getString("language", ""), context.getSharedPreferences("settings", Context.MODE_PRIVATE).getString("language-region", ""));

		NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(localeContext, "1");
		notificationBuilder.setCategory(Notification.CATEGORY_SERVICE);
		if (setActivityIntent) notificationBuilder.setContentIntent(PendingIntent.getActivity(localeContext, 0, new Intent(localeContext, ActivityStreamUI.class), PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
		notificationBuilder.setContentText(localeContext.getString(R.string.cgxlib_content_text));
		String notificationTitle = localeContext.getString(R.string.cgxlib_app_name);
		// The separator is added only when an app name exists, so an empty name gives just the
		// service label, while a name such as Demo gives "Demo: " followed by the label.
		if (!notificationTitle.isEmpty()) notificationTitle += ": ";
		notificationTitle += localeContext.getString(R.string.cgxlib_service_label);
		notificationBuilder.setContentTitle(notificationTitle);
		notificationBuilder.setDefaults(Notification.DEFAULT_VIBRATE | Notification.DEFAULT_LIGHTS);
		notificationBuilder.setLargeIcon(BitmapFactory.decodeResource(localeContext.getResources(), R.drawable.ic_cloud_queue_black_24dp));
		// Local-only keeps the notification from bridging to other devices, and setOngoing(false)
		// lets the user swipe it away.
		notificationBuilder.setLocalOnly(true);
		notificationBuilder.setNumber(1);
		notificationBuilder.setOngoing(false);
		// Only the first post alerts; later updates under the same id are silent.
		notificationBuilder.setOnlyAlertOnce(true);
		notificationBuilder.setSmallIcon(R.drawable.ic_notification);

		return notificationBuilder;
	}

	/**
	 * Posts under id 1, the id startForeground uses, so this updates the foreground notification
	 * and adds the tap intent to it.
	 */
	public static void showNotification(Context context) {
		NotificationManagerCompat notificationManager = NotificationManagerCompat.from(context);
		try {
			notificationManager.notify(1, buildNotification(context, true).build());
		} catch (SecurityException ignored) { }
	}

    /**
     * Reads the broker and session settings from the start extras and sends only when the payload
     * and every string are non-empty and a port was given; for example a bundle without a topic
     * sends nothing, and ssl defaults to true.
     */
    public static void sendExitMessage(Bundle extras, String exitConfigJson) {
        String sessionId = extras.getString("sessionID", "");
        boolean ssl = extras.getBoolean("ssl", true);
        String host = extras.getString("host", "");
        int port = extras.getInt("port", -1);
        String topic = extras.getString("topic", "");
        String username = extras.getString("user", "");
        String password = extras.getString("password", "");

        if (!exitConfigJson.isEmpty() && !sessionId.isEmpty() && !host.isEmpty() && port != -1 && !topic.isEmpty() && !username.isEmpty() && !password.isEmpty())
            CGXSession.SendMQTTMsg(exitConfigJson, sessionId, ssl, host, port, topic, username, password);
    }

    @Override public final IBinder onBind(Intent intent) { return messenger.getBinder(); }

    /**
     * START_STICKY asks the system to recreate the service after it is killed; the intent is not
     * read.
     */
    @Override public final int onStartCommand(Intent intent, int flags, int startId) { return START_STICKY; }

    @Override
    public final void onCreate() {
        NotificationManager notificationManager = (NotificationManager)getSystemService(Context.NOTIFICATION_SERVICE);

        // Channels exist only from Android O on, and the id "1" must match the channel
        // buildNotification posts to.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel("1", getString(R.string.cgxlib_channel_name), NotificationManager.IMPORTANCE_HIGH);
            String channelDescription = getString(R.string.cgxlib_app_name);
            // Same separator rule as the notification title.
            if (!channelDescription.isEmpty()) channelDescription += ": ";
            channelDescription += getString(R.string.cgxlib_channel_description);
            channel.setDescription(channelDescription);
            notificationManager.createNotificationChannel(channel);
        }

        // Promotes the service to the foreground under id 1, with a notification that has no tap
        // intent.
        startForeground(1, buildNotification(this, false).build());

        super.onCreate();
    }

    @Override
    public final boolean onUnbind(Intent intent) { return super.onUnbind(intent); }
    @Override
    public final void onDestroy() {
        // Without startExtras nothing is sent, but the foreground state is still dropped below.
        if (startExtras != null) {
            // A non-empty exitConfigJson is forwarded with at most its ER code changed; otherwise
            // a message is generated from exitCode.
            if (!exitConfigJson.isEmpty()) {
                // Determine if session finished due to user stopping session
                if (taskRemoved) {
                    // Code 7 is recorded only when this session id equals the one last saved in
                    // the exitreason preferences; a missing sessionID skips the record.
                    String currentSID = startExtras.getString("sessionID", null);
                    if (currentSID != null) {
                        SharedPreferences exitReason = getSharedPreferences ("exitreason", Context.MODE_PRIVATE);
                        String lastSID = exitReason.getString("sessionID", "");

                        LogsManager.LogDebug("Exit Reason: sessionIDCurrent " + currentSID + " sessionIDLast " + lastSID);

                        if (currentSID.compareTo(lastSID) == 0) {
                            LogsManager.LogDebug("Exit Reason: 7 Sessions stopped by user");

                            SharedPreferences.Editor ereditor = exitReason.edit ();
                            ereditor.putInt("code", 7);
                            ereditor.putString("label", "Sessions stopped by user");
                            // commit writes synchronously, so the record is stored before the
                            // service finishes tearing down.
                            ereditor.commit();
                        }
                    }
                }

                try {
                    JSONObject wrappedJson = new JSONObject(exitConfigJson);
                    // getInt throws JSONException when ER is missing or not numeric, and then no
                    // exit message is sent.
                    Integer err = wrappedJson.getInt("ER");

                    // A swipe-away turns code 6 into 7 to match the stored record, so {"ER":6}
                    // becomes {"ER":7}; other codes pass unchanged.
                    if (taskRemoved && err != null && err == 6) {
                        wrappedJson.put("ER", 7);
                    }

                    sendExitMessage(startExtras, wrappedJson.toString());
                } catch (JSONException e) { }
            } else {
				// Duration is SystemClock.elapsedRealtime() minus the stored startTime, so
				// startTime must come from that clock; for example 95000 minus 20000 gives 75000
				// ms, and a missing startTime counts as 0.
				sendExitMessage(startExtras, CGXSession.GenerateMQTTExitMsg(startExtras.getString("sessionID", ""), SystemClock.elapsedRealtime() - startExtras.getLong("startTime", 0), exitCode));
            }
        }

        // Removes the foreground notification as the service goes away.
        stopForeground(true);
        super.onDestroy();
        Log.e("GSJ", "Service destroyed");
    }

    @Override
    public final void onTaskRemoved(Intent rootIntent) {
        // Indicates user stopped session by swiping the app away from recents
        Log.e("GSJ", "Service onTaskRemoved");
        // Set before stopSelf, so the flag is already true when onDestroy runs.
        taskRemoved = true;
        stopSelf();
        super.onTaskRemoved(rootIntent);
    }

}
