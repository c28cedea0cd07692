/*
 * Configures and pre-caches custom native ads for listing items, then shows them when asked.
 * checkAds creates one JioAdView for each item whose source is "jioads". It picks the view's
 * layout and image size through addLayout and starts caching. When an ad reports prepared, its
 * model is inserted into the shared bannerList and the caller is told through adsLoadSucess.
 * loadJIOAd is the later step that attaches a prepared view to a CardView and loads it, so it only
 * shows an ad after that callback has fired.
 */
package com.galsavik.jiogamestv.compose.adutils

import android.content.Context
import android.util.Log
import android.view.View
import androidx.cardview.widget.CardView
import androidx.compose.runtime.snapshots.SnapshotStateMap
import com.galsavik.jioads.adinterfaces.JioAdError
import com.galsavik.jioads.adinterfaces.JioAdListener
import com.galsavik.jioads.adinterfaces.JioAdView
import com.galsavik.jioads.adinterfaces.JioAds
import com.galsavik.jiogamestv.R
import com.galsavik.jiogamestv.compose.analytics.TrackerViewModel
import com.galsavik.jiogamestv.models.homepage.DetailsModel

/**
 * Chooses the container layout from the spot type and content type, and for spot types other than
 * "MAIN" also the image size. For "MAIN", an unlisted content type leaves the container unchanged.
 * For any other spot type the generic custom_banner_view is set first, so an unlisted content type
 * still gets that layout but no custom image size.
 */
fun JioAdView.addLayout(adspot_type: String,adspot_contenttype:Int){
    if(adspot_type == "MAIN"){
        when(adspot_contenttype){
            10302->{
                setCustomNativeAdContainer(R.layout.ad_main_banner_view3)
            }
            80101->{
                setCustomNativeAdContainer(R.layout.ad_main_banner_view4)
            }
            80201->{
                setCustomNativeAdContainer(R.layout.ad_main_banner_view5)
            }
            80301->{
                setCustomNativeAdContainer(R.layout.ad_main_banner_view6)
            }
        }
    }else{
        // Default for every non-MAIN ad; the branches below may replace it.
        setCustomNativeAdContainer(R.layout.custom_banner_view)
        when(adspot_contenttype){
            10302->{
                // Only the size changes here; the layout stays the default set above.
                setCustomImageSize(1200,627)

            }
            30301->{
                setCustomNativeAdContainer(R.layout.custom_banner_view)
                setCustomImageSize(1920,1080)
            }
            10301->{
                setCustomNativeAdContainer(R.layout.custom_banner_view)
                setCustomImageSize(1920,1080)


            }
            80101->{
                setCustomNativeAdContainer(R.layout.custom_banner_view4)
                setCustomImageSize(864,468)
            }
            80201,80202->{
                setCustomNativeAdContainer(R.layout.custom_banner_view5)
                setCustomImageSize(1720,476)
            }
            10303->{
                setCustomNativeAdContainer(R.layout.custom_banner_view1)
                setCustomImageSize(1720,476)
            }
            80301->{
                setCustomNativeAdContainer(R.layout.custom_banner_view6)
                setCustomImageSize(1920,720)
            }
        }
    }

}

/**
 * Builds and caches one ad for each "jioads" item and skips items with other sources; a null
 * listItems does nothing. bannerList is filled only from the prepared callback, so it grows as ads
 * finish, not when this function returns.
 */
fun checkAds(view_type:Int?, listItems:List<DetailsModel>?, context:Context, bannerList:MutableList<DetailsModel>, trackerViewModel: TrackerViewModel,adView: SnapshotStateMap<String,Pair<JioAdView,CardView>>? = null, adsLoadSucess: (JioAdView?, String,Int) -> Unit){
    listItems?.let{
        for( model in listItems){
            if(model.source =="jioads"){
                Log.d("TAG", "checkAds: ${model.adspot_key}")
                Log.d("TAG", "checkAds: $model")
                Log.d("TAG", "checkAds: view_type$view_type")

                // A new view for each item; the listener captures this variable so the failure
                // path can destroy it and drop it.
                var jioAdViewNative: JioAdView? = JioAdView(context,model.adspot_key,JioAdView.AD_TYPE.CUSTOM_NATIVE)
                jioAdViewNative?.enableMediaCaching(JioAds.MediaType.ALL)
                jioAdViewNative?.adListener = object: JioAdListener(){
                    override fun onAdFailedToLoad(adView: JioAdView?, adError: JioAdError?) {
                        Log.d("TAG", "onAdFailedToLoad: $model")
                        // Releases the failed view; its model is not added to bannerList and
                        // adsLoadSucess is not called.
                        jioAdViewNative?.onDestroy()
                        jioAdViewNative = null
                        trackerViewModel.addGamesAdAnalytics(
                            model.package_name ?: "",
                            model.game?.id ?: -1,
                            "Not Applicable MASTHEAD",
                            model.game?.name?:"",
                            (System.currentTimeMillis() / 1000).toString(),
                            "onAdFailedToLoad",
                            model.adspot_key,
                            adError?.errorCode ?:"",
                            "Failure",
                            "",
                            "",
                            "",
                            "",
                            "",
                            "",
                            "",
                            "",
                            true
                        )
                    }

                    override fun onAdPrepared(adView: JioAdView?) {
                     Log.d("TAG", "onAdPrepared: ${model.order-1} ")
                     Log.d("TAG", "onAdPrepared: ${model.adspot_key} ")
                     Log.d("TAG", "onAdPrepared: $model")
                        trackerViewModel.addGamesAdAnalytics(
                            model.package_name ?: "",
                            model.game?.id ?: -1,
                            "Not Applicable MASTHEAD",
                            model.game?.name?:"",
                            (System.currentTimeMillis() / 1000).toString(),
                            "onAdPrepared",
                            model.adspot_key,
                            "",
                            "Success",
                            "",
                            "",
                            "",
                            "",
                            "",
                            "",
                            "",
                            "",
                            true
                        )
                        // Insert the ad at its configured position when it fits, otherwise append it
                        try {
                            // order is 1-based. With 5 entries, order 3 inserts at index 2 and
                            // order 9 appends; order 0 gives -1 and appends. Order -2 gives index
                            // -3, which passes this check, so add throws and the catch appends
                            // instead.
                            when {
                                (model.order-1 != -1 && model.order-1 < bannerList.size)->{
                                    bannerList.add(model.order-1,model)
                                }
                                else->{
                                    bannerList.add(model)
                                }
                            }
                        }catch (e:Exception){
                            bannerList.add(model)
                        }
                        // Runs after the insertion, so the callback sees bannerList already
                        // holding this model.
                        adsLoadSucess(adView,model.adspot_key,model.eref_id)

                    }
                    override fun onAdClosed(
                        adView: JioAdView?,
                        isUserNavigation: Boolean,
                        isBackgroundClick: Boolean
                    ) {
                        Log.d("TAG", "onAdClosed: ")
                    }

                    override fun onAdMediaEnd(adView: JioAdView?) {
                        Log.d("TAG", "onAdPrepared: ")
                    }

                    override fun onAdRender(adView: JioAdView?) {
                        Log.d("TAG", "onAdRender: ")
                    }
                }

                // Without a view_type, no layout or image size is applied before caching.
                view_type?.let{ jioAdViewNative?.addLayout(model.adspot_type, it) }

                // Called after the listener is attached, so both the prepared and the failure
                // outcomes reach it.
                jioAdViewNative?.cacheAd()
            }

            Log.d("TAG", "checkAds: ${bannerList.size}")
        }
    }
}
/**
 * Shows the ad only when the view is in the PREPARED state: it adds the receiver's adView to the
 * card, makes the card visible and calls loadAd. In any other state the card is left as it is and
 * only a log line is written.
 */
fun loadJIOAd(jioAdView: JioAdView, cardView: CardView): Unit = jioAdView.run {

    if(adState == JioAdView.AdState.PREPARED){
        cardView.addView(adView)
        cardView.visibility = View.VISIBLE
        loadAd()
    }else{
        Log.d("TAG", "loadJIOAd: ad is not prepare ")
    }
}
