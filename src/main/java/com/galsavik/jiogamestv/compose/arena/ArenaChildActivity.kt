/*
 * Hosts the arena screens and the rewarded interstitial ad flow. onCreate reads the "root" intent
 * extra. When it is non-empty, it starts a NavHost at that route, and ArenaNavHostBuilder gets
 * this activity and the NavHostController to add the destinations. loadRewardedAd builds a
 * JioAdView and passes it to cacheAndLoadInterStitialAd. That method's listener moves the shared
 * EarnCrownsViewModel state to Loading, Visible and then Rewarded or Initial, or to Failed.
 */
package com.galsavik.jiogamestv.compose.arena

import android.os.Bundle
import android.util.Log
import android.widget.Toast
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.lifecycle.Lifecycle
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import com.galsavik.jioads.adinterfaces.JioAdError
import com.galsavik.jioads.adinterfaces.JioAdListener
import com.galsavik.jioads.adinterfaces.JioAdView
import com.galsavik.jioads.adinterfaces.JioAds
import com.galsavik.jiogamestv.R
import com.galsavik.jiogamestv.compose.arena.earncrowns.EarnCrownsViewModel
import com.galsavik.jiogamestv.compose.arena.earncrowns.RewardedAdState
import dagger.hilt.android.AndroidEntryPoint

/**
 * Hilt entry point, which the hiltViewModel() calls in the hosted destinations need.
 */
@AndroidEntryPoint
class ArenaChildActivity : Hilt_ArenaChildActivity() {
    /**
     * Activity-scoped view model. The ad listener writes RewardedAdState here, and internal access
     * lets arena code that holds this activity read it.
     */
    internal val earnCrownsViewModel: EarnCrownsViewModel by viewModels()


    /**
     * A null view goes straight to Failed. Otherwise the state is Loading until the listener
     * callbacks move it on.
     */
    private fun cacheAndLoadInterStitialAd(
        adView: JioAdView?,
        position: Int
    ) {
        if (adView == null) {
            earnCrownsViewModel.updateRewardedVideoAdState(RewardedAdState.Failed)
            return
        }
        earnCrownsViewModel.updateRewardedVideoAdState(RewardedAdState.Loading)
        adView.enableMediaCaching(JioAds.MediaType.ALL)
        // The listener is attached before cacheAd() is called, so it is in place for that request.
        adView.adListener = object : JioAdListener() {
            override fun onAdClosed(jioAdView: JioAdView?, isCompleted: Boolean, isRewarded: Boolean) {
                Log.d("","gamer onAdClose: $adView videoCompleted:$isCompleted isRewarded: $isRewarded")
                // A close without a reward (BACK during the video) lets the user ask for a new ad.
                if(isRewarded) {
                    earnCrownsViewModel.updateRewardedVideoAdState(RewardedAdState.Rewarded)
                } else earnCrownsViewModel.updateRewardedVideoAdState(RewardedAdState.Initial)
            }

            // A failure shows a toast, destroys the view and returns to Initial, so a later
            // loadRewardedAd call starts over with a fresh JioAdView.
            override fun onAdFailedToLoad(jioAdView: JioAdView, e: JioAdError) {
                Log.d("","gamer onAdFailedToLoad ${adView.adState}")
                Log.d("","gamer onAdFailedToLoad $e")
                Toast.makeText(
                    this@ArenaChildActivity,
                    "Ad not available in Inventory, Pleases try after some time.",
                    Toast.LENGTH_SHORT
                ).show()
                adView.onDestroy()
                earnCrownsViewModel.updateRewardedVideoAdState(RewardedAdState.Initial)
            }

            // Media end only closes the ad and changes no state itself.
            override fun onAdMediaEnd(jioAdView: JioAdView?) {
                Log.d("","gamer onAdMediaEnd")
                jioAdView?.closeAd()
            }

            // Visible is set only once media playback starts, not when the ad is prepared.
            override fun onAdMediaStart(jioAdView: JioAdView) {
                Log.d("","gamer onAdMediaStart")
                earnCrownsViewModel.updateRewardedVideoAdState(RewardedAdState.Visible)
            }

            override fun onAdPrepared(jioAdView: JioAdView?) {
                Log.d("","gamer onAdReady ")
                try {
                    // The ad is loaded only while the activity is resumed. Otherwise nothing is
                    // loaded and the state stays Loading.
                    if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                        // container layouts for video, HTML and native creatives
                        jioAdView?.setCustomInterstitialAdContainer(
                            R.layout.stb_video_landscape,
                            R.layout.stb_video_landscape,
                            1
                        )
                        jioAdView?.setCustomInterstitialAdContainer(
                            R.layout.stb_video_landscape,
                            R.layout.stb_html_landscape,
                            12
                        )
                        jioAdView?.setCustomInterstitialAdContainer(
                            R.layout.stb_video_landscape,
                            R.layout.stb_native_landscape,
                            6
                        )
                        jioAdView!!.loadAd()
                    }
                }
                catch (e: Exception) {
                    earnCrownsViewModel.updateRewardedVideoAdState(RewardedAdState.Failed)
                }
            }

            override fun onAdRender(jioAdView: JioAdView) {}
        }
        adView.disableFocus()
        adView.cacheAd()
    }

    /**
     * Each call builds a new interstitial JioAdView bound to this activity, so repeated calls
     * never reuse a view.
     */
    internal fun loadRewardedAd(position: Int) {
        val adView = JioAdView(
            this,
            "YOUR_ADSPOT_ID",
            JioAdView.AD_TYPE.INTERSTITIAL
        )
        cacheAndLoadInterStitialAd(adView, position)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            // Keyed on the extra's value, so the state is recreated only if the intent's "root"
            // string changes.
            val root = remember(intent.getStringExtra("root")) {
                mutableStateOf(
                    intent.getStringExtra(
                        "root"
                    )
                )
            }

            Log.d("TAG", "onCreate: "+root.value)
            // A null or empty root composes nothing, so the activity shows no content.
            root.value?.let {
                if (it.length > 0) {
                    val navData: NavHostController = rememberNavController()
                    // The root string is the start destination, so it has to match a route that
                    // ArenaNavHostBuilder registers.
                    NavHost(
                        navController = navData,
                        startDestination = root.value ?: ""
                    ){
                        // ArenaNavHostBuilder receives this NavGraphBuilder to register the
                        // destinations.
                        ArenaNavHostBuilder(this@ArenaChildActivity, navData)(this)
                    }

                    LaunchedEffect(root.value) {
                        if (root.value?.length!! > 0) {
                            navData.run {
                                if (root.value?.isNotEmpty() == true) {
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
