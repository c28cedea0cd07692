/*
 * Logs each broadcast's action and its user_type extra, then turns on kids mode through DimenUtils
 * when that extra asks for it.
 */
package com.galsavik.jiogamestv.compose.receivers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.util.Log
import utils.DimenUtils

class ProfileChangeBroadcastreceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        Log.d("ProfileChangeBroadcastreceiver", "ProfileChangeBroadcastreceiver ${intent.action}")
        Log.d(
            "ProfileChangeBroadcastreceiver",
            "ProfileChangeBroadcastreceiver ${intent.getStringExtra("user_type")}"
        )
        // The match is case-sensitive. A null extra or any other value skips the call, and nothing
        // here ever turns kids mode back off.
        if(intent.getStringExtra("user_type")== "Kids"){
            DimenUtils.isKidsMode(true)
        }
    }
}
