/*
 * Starts a cloud-streamed game from a live-play URL, picking one of two streaming activities by
 * the URL's host. launchCloudGame parses the URL, then fetches a remote config through the view
 * model on an IO coroutine. It switches to the main thread to find the matching provider entry,
 * and either shows that entry's maintenance message or starts the activity. launchUbitusGame and
 * launchGameStreamGame build the intents and send them through the caller's result launcher, so
 * the caller receives the activity result. onCloudGameplayQuestionnaire passes feedback settings
 * to shared preference logic when the feedback is flagged to show.
 */
package com.galsavik.jiogamestv.compose.common

import toast.ToastUtils
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Log
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import app.cloud.config.CloudServiceProviders
import com.galsavik.jiogamestv.compose.gamedetail.viewmodels.GamePlayViewModel
import com.galsavik.jiogamestv.jiogamesnow.feedback.FeedBack
import com.galsavik.jiogamestv.jiogamesnow.gamestream.GameStreamActivity
import com.galsavik.jiogamestv.jiogamesnow.ubitus.activity.UbitusGamePlayActivity
import com.galsavik.jiogamestv.pref.MyPreferenceManager
import com.galsavik.jiogamestv.util.Common
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Holds the data for one game and the launcher that starts its play activity; gameId is copied
 * into every intent this class builds.
 */
class CloudGameLauncher(
    val context: Context,
    val gameId: Int,
    val gameName: String,
    val livePlayUrl: String,
    val ageRating: String?,
    val ip_type: String?,
    val gamePlayLauncher: ManagedActivityResultLauncher<Intent, ActivityResult>,
    val gamePlayViewModel: GamePlayViewModel,
) {

    val TAG = "CloudGameLauncher"

    /**
     * Strips "+" and parses what is left: "18+" gives 18, a null rating gives -1, and text such as
     * "PG" throws NumberFormatException, which is caught and also gives -1.
     */
    private fun extractAgeNumber(): Int {
        return try {
            val age = ageRating?.replace("+", "", ignoreCase = true)?.toInt()
            age ?: -1
        } catch (e: Exception) {
            -1
        }
    }

    private fun getControlbackFromCloudGamePlay(){
        try {
            CoroutineScope(Dispatchers.IO).launch {
                withContext(Dispatchers.Main) {
                }
            }
        } catch (ex: java.lang.Exception) {
            Log.d(TAG, "getControlbackFromCloudGamePlay ex1:" + ex.localizedMessage)
        }
    }

    /**
     * enableMqtt defaults to false, which is what launchCloudGame relies on when no config or no
     * "gamestream" entry exists.
     */
    fun launchGameStreamGame(gameLabel : String, enableMqtt: Boolean = false){
        val intent = Intent(context, GameStreamActivity::class.java)
        intent.putExtra("gameLabel", gameLabel)
        intent.putExtra("gameId", gameId)
        intent.putExtra("enable_MQTT", enableMqtt)
        gamePlayLauncher.launch(intent)
    }

    /**
     * enableNetworkUi has no default, so every caller must decide it; launchCloudGame passes false
     * when there is no usable config.
     */
    fun launchUbitusGame(gameLabel: String, enableMqtt: Boolean = false, enableNetworkUi: Boolean) {
        var intent = Intent()
        intent.putExtra("gameLabel", gameLabel)
        intent.putExtra("gameId", gameId)
        intent.putExtra("enableNetworkUI", enableNetworkUi)
        // The "IPv6" extra is only set when ip_type is non-null. An exact, case-sensitive "IPv6"
        // gives true and any other value gives false. A null ip_type leaves the extra out, so the
        // receiving activity's own default applies.
        ip_type?.let {
            if (ip_type == "IPv6") {
                intent.putExtra("IPv6", true)
            } else {
                intent.putExtra("IPv6", false)
            }
        }
        intent.putExtra("enable_MQTT", enableMqtt)
        intent.setClass(
            context,
            UbitusGamePlayActivity::class.java
        )
        gamePlayLauncher.launch(intent)
    }

    fun launchCloudGame() {
        try {
            val uri = Uri.parse(livePlayUrl)
            val authority = uri.authority
            val gameLabel = uri.lastPathSegment

            if (authority == null || gameLabel == null) {
                Log.d(TAG, "authority or gameLabel are not valid")
            } else {
                if (authority == "ubitus.net") {
                    //go for launching game
                    CoroutineScope(Dispatchers.IO).launch {
                        // The config is fetched off the main thread; a null result means the game
                        // launches with default flags instead of being blocked.
                        val jioGamesCloudHandler = gamePlayViewModel.getWelreVelConfig()
                        // Showing a toast and starting an activity both happen back on the main
                        // thread.
                        withContext(Dispatchers.Main) {
                            try {
                                if (jioGamesCloudHandler != null) {
                                    val cloudServiceProvider = jioGamesCloudHandler.gamePlay.serviceProviders
                                    val ubitusCloudProvider: MutableList<CloudServiceProviders> =
                                        ArrayList()
                                    for (cloudProvider in cloudServiceProvider) {
                                        if (cloudProvider.name == "ubitus") {
                                            ubitusCloudProvider.add(cloudProvider)
                                        }
                                    }
                                    // An empty match list launches the game as it does without a
                                    // config. Only the first
                                    // provider named "ubitus" is consulted.
                                    if (ubitusCloudProvider.isEmpty()) {
                                        launchUbitusGame(gameLabel, enableNetworkUi = false)
                                    } else if (ubitusCloudProvider[0].underMaintenance) {
                                        ToastUtils.showToast(
                                            context,
                                            ubitusCloudProvider[0].maintenanceBody
                                        )
                                    } else {
                                        // The provider's MQTT and network-UI flags are passed
                                        // through to the play activity.
                                        launchUbitusGame(gameLabel, ubitusCloudProvider[0].enable_MQTT, ubitusCloudProvider[0].enableNetworkUI)
                                    }
                                } else {
                                    launchUbitusGame(gameLabel, enableNetworkUi = false)
                                }
                            } catch (e: Exception) {
                                // Any failure while picking a provider or launching is only
                                // logged, so the user sees neither the game nor a message.
                                Log.d(TAG, "launchUbitusGame " + e.message)
                            }
                        }
                    }
                } else if (authority == "gamestream.net") {
                    //go for launching game
                    CoroutineScope(Dispatchers.IO).launch {
                        val jioGamesCloudHandler = gamePlayViewModel.getWelreVelConfig()
                        withContext(Dispatchers.Main) {
                            try {
                                if (jioGamesCloudHandler != null) {
                                    val cloudServiceProvider = jioGamesCloudHandler.gamePlay.serviceProviders
                                    val gameStreamCloudProvider: MutableList<CloudServiceProviders> =
                                        ArrayList()
                                    for (cloudProvider in cloudServiceProvider) {
                                        if (cloudProvider.name == "gamestream") {
                                            gameStreamCloudProvider.add(cloudProvider)
                                        }
                                    }
                                    // Same rule as the ubitus branch: no "gamestream" entry launches
                                    // with defaults, and duplicates after the first are ignored.
                                    if (gameStreamCloudProvider.isEmpty()) {
                                        launchGameStreamGame(gameLabel)
                                    } else if (gameStreamCloudProvider[0].underMaintenance) {
                                        ToastUtils.showToast(
                                            context,
                                            gameStreamCloudProvider[0].maintenanceBody
                                        )
                                    } else {
                                        // Only the MQTT flag applies here; the GameStream intent
                                        // has no network-UI or IPv6 extras.
                                        launchGameStreamGame(gameLabel, gameStreamCloudProvider[0].enable_MQTT)
                                    }
                                } else {
                                    launchGameStreamGame(gameLabel)
                                }
                            } catch (e: Exception) {
                                Log.d(TAG, "launchGameStreamGame " + e.message)
                            }
                        }
                    }
                } else {
                    // Reached for any authority other than the two exact host strings, including a
                    // different case such as "Ubitus.net".
                    ToastUtils.showToast(context, "Not Valid Url")
                }
            }
        } catch (e: Exception) {
            // This catch only covers the synchronous URL parsing; code inside the coroutines is
            // handled by its own catch blocks.
            Log.d(TAG, "" + e.localizedMessage)
        }
    }

    fun onCloudGameplayQuestionnaire(feedBack: FeedBack) {
        // Feedback is only considered when the server flags it to show; Common.shouldShowFeedback
        // then makes the final decision using the stored preferences.
        if (feedBack.isShow) {
            val prefs = MyPreferenceManager.getInstance(context)
            Common.shouldShowFeedback(prefs, feedBack)
        }
    }

}
