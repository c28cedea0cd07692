/*
 * Relays a foreground-package report: a broadcast carrying toStop ends the whole process,
 * otherwise the foregroundPackage extra is rebroadcast as packageName under the native.counter
 * action.
 */
package com.galsavik.jiogamestv.patrol

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.util.Log
import kotlin.system.exitProcess

class ForegrounfAppReceiver : BroadcastReceiver() {
  override fun onReceive(context: Context, intent: Intent) {
    Log.d("receiver", " foregroundapp receiverrrrrrrrrrrrrrrrrrrrr")
    val bundle= intent.extras
    val toStop = intent.getBooleanExtra("toStop",false)
    if(toStop){
      Log.d("patrol","ForegrounfAppReceiver exiting killed")
      exitProcess(0)
    }
    // The extras bundle is asserted non-null, so a broadcast without extras throws here.
    var packageName = bundle!!.getString("foregroundPackage")
    Log.d("patrol", "ForegrounfAppReceiver package on foreground: $packageName")
    val intent = Intent()
    intent.action = "native.counter"
    intent.putExtra("packageName", packageName)
    context.sendBroadcast(intent)
  }

}
