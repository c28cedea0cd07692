/*
 * Builds an ACTION_VIEW intent for the uri, limited to this app's own package, then logs and
 * starts it and records a successful session start.
 */
package com.galsavik.jiogamestv.jiogamesnow.gamestream

import android.content.Intent
import android.net.Uri

fun startClient(activity: GameStreamActivity, uri: String) {
    val intent = Intent()
    intent.action = Intent.ACTION_VIEW
    intent.data = Uri.parse(uri)
    intent.setPackage(activity.packageName)
    GameStreamActivity.logFromInner(activity, "startClient uri : " + Uri.parse(uri))
    activity.startActivity(intent)
    activity.trackSessionEvent(failStart = false, errorMsg = null)
}
