package state

import android.app.ActivityManager
import android.content.Context
import com.galsavik.jiogamestv.controller.ApplicationController

/**
 * Whether the games app itself is what the TV shows, as the patrol's exit check asks before it
 * syncs and ends the app's process.
 */
class ButtonState private constructor() {

    /** True while a process of this app is in the foreground. */
    fun isJioGamesFound(): Boolean {
        val context = ApplicationController.getInstance()
        val manager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        return manager.runningAppProcesses.orEmpty().any {
            it.processName.startsWith(context.packageName) &&
                it.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
        }
    }

    companion object {
        private val instance = ButtonState()

        @JvmStatic
        fun getInstance(): ButtonState = instance
    }
}
