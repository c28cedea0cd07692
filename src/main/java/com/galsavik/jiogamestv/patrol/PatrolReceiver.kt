/*
 * Decides when to end the app process after a native game launch. onReceive restarts PatrolService
 * for the package saved under NATIVE_APP_LAUNCHED, then fetches a remote JSON array whose first
 * object may carry exit_timer. Success and failure both lead to exitApp, which replaces any
 * pending Timer with one running ExitCheckTask after that delay, or after one second when the
 * broadcast asked for an immediate exit. The task syncs tracked data only when the ButtonState
 * check returns false, and three seconds after the sync callback it exits the process unless
 * AppLifeCycleObserver reports the app in the foreground.
 */
package com.galsavik.jiogamestv.patrol

import state.ButtonState
import analytics.ResultListener
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Handler
import android.util.Log
import com.android.volley.Request
import com.android.volley.RequestQueue
import com.android.volley.VolleyError
import com.android.volley.toolbox.JsonArrayRequest
import com.android.volley.toolbox.Volley
import com.galsavik.jiogamestv.Lifecycle.AppLifeCycleObserver
import com.galsavik.jiogamestv.controller.ApplicationController
import java.net.CookieHandler
import java.net.CookieManager
import java.net.CookiePolicy
import java.util.Timer
import java.util.TimerTask
import kotlin.system.exitProcess
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import com.galsavik.jiogamestv.pref.PersistentCookieStore
import com.galsavik.jiogamestv.pref.MyPreferenceManager
import org.json.JSONArray
import org.json.JSONException

class PatrolReceiver : BroadcastReceiver() {

  companion object{
    /**
     * Kept in the companion because every broadcast gets a new PatrolReceiver; exitApp cancels the
     * previous timer through it, so only the latest schedule survives.
     */
    private var exitTimer: Timer?= null

    /**
     * Created lazily from the application context on the first fetch and reused by later
     * broadcasts.
     */
    private var requestQueue: RequestQueue? = null

    fun getTimer(): Timer? {
      return exitTimer
    }

    fun setTimer(timer: Timer?) {
      exitTimer = timer
    }

    private fun onConfigLoaded(receiver: PatrolReceiver, immediate: Boolean, response: JSONArray) {
      try {
        val jObject = response.getJSONObject(0)
        // A missing exit_timer falls back to 20000 ms; an empty array makes getJSONObject(0) throw
        // JSONException, which is only logged, so no exit timer is scheduled.
        val exitTimer = jObject.optLong("exit_timer", 20000L)
        Log.i("PatrolReceiver", "exit_timer is set to $exitTimer milliseconds")
        receiver.exitApp(exitTimer, immediate)

      } catch (e: JSONException) {
        e.printStackTrace()
      }
    }

    /**
     * A network or parse failure still schedules the exit, using the same 20000 ms default as an
     * absent key.
     */
    private fun onConfigFailed(receiver: PatrolReceiver, immediate: Boolean, error: VolleyError) {
      receiver.exitApp(20000L, immediate)
      error.printStackTrace()


    }
  }
    override fun onReceive(context: Context, intent: Intent) {
        Log.d("receiver", " patrol receiverrrrrrrrrrrrrrrrrrrrr")

        val packageName: String? = MyPreferenceManager.getInstance(context).getString("NATIVE_APP_LAUNCHED")
        val gameId = MyPreferenceManager.getInstance(context).getInt("NATIVE_APP_GAMEID")
        Log.i("PatrolReceiver","PatrolReceiver onReceive $packageName $gameId")
        // A null or empty saved package, which PatrolService writes when it goes idle, skips the
        // service start, but the exit config is still fetched below.
        if (packageName != null && packageName.isNotEmpty()) {
            val serviceIntent = Intent(context, PatrolService::class.java)
            serviceIntent.action = "START"
            serviceIntent.putExtra("packageName",packageName)
            serviceIntent.putExtra("gameId",gameId)


            // From API 26 a service started from the background must use startForegroundService;
            // PatrolService calls startForeground in onCreate to meet that.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                context.startForegroundService(serviceIntent)
            else
                context.startService(serviceIntent)

        }

      if(intent.getBooleanExtra("immediate",false)){

        Log.i("PatrolReceiver", "Activity finishing")
        fetchExitConfig(context, true)
      }else{

        fetchExitConfig(context, false)

      }

    }

    /**
     * The callbacks pass this receiver to the companion so exitApp runs on it; Volley delivers
     * them on the main thread.
     */
    private fun fetchExitConfig(context: Context, immediate: Boolean) {
      val url =
        "https://jiogames.akamaized.net/AndroidTV/com.jiogames.appoptimiser.json"
      val jsObjRequest = JsonArrayRequest(
        Request.Method.GET,
        url,
        null,
        { response ->
          PatrolReceiver.onConfigLoaded(this,immediate, response)
        }, { error ->
          PatrolReceiver.onConfigFailed(this, immediate,error)
        }
      )

      val queue = requestQueue ?: Volley.newRequestQueue(context.applicationContext).also { requestQueue = it }
      queue.add(jsObjRequest)
    }

    private fun exitApp(longMSeconds: Long, immediate: Boolean) {
      Log.i("PatrolReceiver", " timer "+exitTimer)
      if(exitTimer != null ){
        Log.i("PatrolReceiver", " older timer ")
        exitTimer?.cancel()
        exitTimer?.purge()
        exitTimer = null
      }

      exitTimer = Timer()
      // For example, immediate=true with exit_timer 20000 gives a 1000 ms delay, while
      // immediate=false gives the full 20000 ms.
      val delay  =  if(immediate) 1000L else longMSeconds
      Log.i("PatrolReceiver", " current timer "+exitTimer+" ms "+delay)
      exitTimer?.schedule(ExitCheckTask(), delay)
    }

    /**
     * Runs on the Timer's own thread, so the sync is handed to an IO coroutine and the delayed
     * exit check is posted from the main dispatcher.
     */
    class ExitCheckTask: TimerTask() {

      override fun run() {
        Log.i("PatrolReceiver", " timer 2 "+getTimer())
        val isJioGamesFound  = ButtonState.getInstance().isJioGamesFound()
        Log.i("PatrolReceiver", "com.jiostb.jiogames in $isJioGamesFound")
        if (isJioGamesFound == false) {
          // Installs a process-wide cookie manager backed by PersistentCookieStore only if none is
          // set yet, before the sync request goes out.
          if ((CookieHandler.getDefault() as CookieManager?) == null) {
            CookieHandler.setDefault(
              java.net.CookieManager(
                PersistentCookieStore(ApplicationController.getInstance()),
                CookiePolicy.ACCEPT_ORIGINAL_SERVER
              )
            )
          }
          CoroutineScope(Dispatchers.IO).launch {
            Log.i("AppTracker", "syncDataToServer called ")
            ApplicationController.getInstance().getAppTracker().syncDataToServer(true, ResultListener { onSyncCompleted(it) })
          }
        }
      }

      private fun onSyncCompleted(success:Boolean?):Boolean{
        Log.i("PatrolReceiver", " syncDataToServer completed " + AppLifeCycleObserver.inForeground)

        CoroutineScope(Dispatchers.Main).launch {
          // Handler() without a Looper binds to the current thread's looper, which is why it is
          // built inside the Main dispatcher; the check runs 3000 ms after the sync reports,
          // whatever the success value.
          Handler().postDelayed({ exitIfNotSynced() }, 3000)
        }
        return true
      }

      /**
       * Exits only when the app is not in the foreground; otherwise the process keeps running and
       * nothing reschedules the check.
       */
      private fun exitIfNotSynced() {
        if (!AppLifeCycleObserver.inForeground) {
          Log.i("PatrolReceiver", "com.jiostb.jiogames getting killed")
          exitProcess(0)
        }
      }



    }


}
