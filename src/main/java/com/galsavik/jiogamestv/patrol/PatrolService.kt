/*
 * Keeps a foreground service alive while launched native games are tracked, one
 * NativeGameAnalytics per package name in gameAnalytics. START intents add a tracker for a package
 * not yet present; STOP intents remove it and post stopServiceIfIdle ten seconds later. That check
 * acts only if the map is empty: it broadcasts toStop on POST_FG_PACKAGE, clears the saved
 * launched package and announces an empty package, leaves the foreground and ends the process.
 */
package com.galsavik.jiogamestv.patrol

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.ResolveInfo
import android.graphics.Color
import android.os.Build
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.util.Log
import androidx.annotation.RequiresApi
import androidx.core.app.NotificationCompat
import analytics.NativeGameAnalytics
import kotlin.system.exitProcess
import com.galsavik.jiogamestv.pref.MyPreferenceManager

class PatrolService : Service() {
      /**
       * Keyed by package name, so repeated START intents for the same game keep the first tracker
       * instead of creating another.
       */
      private val gameAnalytics = HashMap<String, NativeGameAnalytics>()

      companion object{
        private fun stopServiceIfIdle(patrolService: PatrolService) {
          // A START arriving during the ten-second wait refills the map and so cancels the
          // shutdown, because the map is read only when the delay fires.
          if(patrolService.gameAnalytics.isEmpty()){
            //Tell receivers to stop and clear the launched package name
            val intent = Intent()
            intent.setAction("com.galsavik.action.POST_FG_PACKAGE")
            intent.putExtra("toStop", true)
            patrolService.sendBroadcast(intent)
            patrolService.clearLaunchedPackage(patrolService)
            patrolService.stopForeground(true)
            patrolService.stopSelf()
            exitProcess(0)
          }
        }
      }

      /**
       * Empties NATIVE_APP_LAUNCHED so PatrolReceiver no longer restarts this service, then sends
       * an empty package to each receiver that answers SET_WHITE_PACKAGE.
       */
      private fun clearLaunchedPackage(context:Context) {
        MyPreferenceManager.getInstance(context).putString("NATIVE_APP_LAUNCHED", "")
        val intent = Intent("com.galsavik.action.SET_WHITE_PACKAGE")
          .setFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES)
        // FLAG_INCLUDE_STOPPED_PACKAGES lets the query and broadcast reach apps in the stopped
        // state; each match gets an explicit component so delivery goes straight to it.
        val list = context.packageManager.queryBroadcastReceivers(intent, 0)
        for (info: ResolveInfo in list) {
          intent.component =
            ComponentName(info.activityInfo.packageName, info.activityInfo.name)
          intent.putExtra("package", "")
          // The same Intent object is reused, so each pass overwrites the component while the
          // extra and category are set again to the same values.
          intent.addCategory("android.intent.category.DEFAULT")
          context.sendBroadcast(intent)
        }
        Log.d("patrol: ","intent with packageName to empty")
      }




      override fun onBind(intent: Intent): IBinder? {
        return null
      }

      override fun onCreate() {
        super.onCreate()
        Log.i("Patrol", "Patrol onCreate")
        // API O and above use the channel notification. Older API levels take the plain
        // Notification() path.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
          startForegroundNotification()
        }else{
          startForeground(1, Notification())
        }
      }

      override fun onDestroy() {
        Log.i("Patrol", "Patrol onDestroy")
        gameAnalytics.clear()
        super.onDestroy()
      }

      override fun onStartCommand(intent: Intent, flags: Int, startId: Int): Int {
        super.onStartCommand(intent, flags, startId)
        val packageName = intent.getStringExtra("packageName")
        // -1 marks a START whose intent carried no gameId.
        val gameId = intent.getIntExtra("gameId",-1)
        val action = intent.action

        Log.i("Patrol", "onStartCommand intent action $action  $packageName $gameId")

        if (action == "START") {
          if (packageName != null) {
            if(!gameAnalytics.containsKey(packageName)) {
              gameAnalytics[packageName] = NativeGameAnalytics(this,packageName,gameId)
              Log.i("Patrol", "onStartCommand nativeGameAnalyticsList size ${gameAnalytics.size}" )
            }
          }
        }else if(action == "STOP"){
          // A STOP for a null or untracked package still schedules the idle check.
          scheduleStop(packageName)
        }
        // With START_NOT_STICKY a killed service is not recreated with a null intent, which
        // matters because intent is declared non-null here.
        return Service.START_NOT_STICKY
      }

      private fun scheduleStop(packageName: String?) {
        Log.i("Patrol", "Patrol sstopthisService  $packageName")
        if(packageName != null && gameAnalytics.containsKey(packageName)){
          gameAnalytics.remove(packageName)
        }
        Log.i("Patrol", "Patrol nativeGameAnalyticsList size  ${gameAnalytics.size}")
        Log.i("Patrol", "Patrol nativeGameAnalytics List   ${gameAnalytics.values}")

        //after 10 secs stop service if there is no game
        Handler(Looper.getMainLooper())
          .postDelayed({ stopServiceIfIdle(this) }, 10000)

      }


      /**
       * Needs API 26 for NotificationChannel and is called only from onCreate's version branch.
       */
      @RequiresApi(Build.VERSION_CODES.O)
      private fun startForegroundNotification() {
        val chan = NotificationChannel(
          "jiogames.patrol",
          "JiogamesPatrol Service",
          NotificationManager.IMPORTANCE_NONE
        )
        chan.setLightColor(Color.BLUE)
        chan.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE)
        val manager = (getSystemService(Context.NOTIFICATION_SERVICE)) as NotificationManager
        manager.createNotificationChannel(chan)
        val notificationBuilder = NotificationCompat.Builder(this, "jiogames.patrol")
        val notification: Notification =
          notificationBuilder.setOngoing(true)
            .setContentTitle("Jiogames is running in background")
            .setPriority(NotificationManager.IMPORTANCE_MIN)
            .setCategory(Notification.CATEGORY_SERVICE)
            .build()
        // This path uses id 2 and the older path id 1; startForeground rejects an id of zero.
        startForeground(2, notification)
      }

    }
