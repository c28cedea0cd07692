/*
 * Funnels analytics calls from the Compose screens into one Tracker held by a ViewModel, so ad
 * events and page-view events share one tracker and context. The insert methods pass their
 * arguments to the tracker unchanged. addGamesAdAnalytics also reads the stored subscriber id and
 * passes everything on in the order the tracker expects.
 */
package com.galsavik.jiogamestv.compose.analytics

import android.content.Context
import android.util.Log
import androidx.lifecycle.ViewModel
import analytics.Tracker
import com.galsavik.jiogamestv.activity.GameViewActivity
import com.galsavik.jiogamestv.pref.MyPreferenceManager

class TrackerViewModel(private val tracker: Tracker,private val context:Context) : ViewModel() {
   fun insertAnalyticsData(
        data1: String?,
        data2: String?,
        data3: String?,
        data4: String?,
        data5: String?,
        data6: String?,
        data7: String?,
        data8: String?,
        data9: String?,
        data10: String?,
    ){
        tracker.insertAnalyticsData(data1,data2,data3,data4,data5,data6,
            data7,data8,data9,data10)
    }

    /**
     * Optional fields default to empty strings, a zero timestamp and zero dms, so callers may pass
     * only the event type.
     */
    fun insertAnalyticsPVData(
        ect: String?,
        pid: String? = "",
        cn: String?="",
        cid: String? = "",
        rca: String?="",
        timestamp: Long? = 0,
        dms: Int = 0
    ){
        tracker.insertAnalyticsPVData(ect,pid,cn,cid,rca,timestamp,dms)
    }

    fun getContext() = context
    fun getTracker() = tracker

    fun addGamesAdAnalytics(
        package_name:String,gameid:Int,gameSessionId:String,gameName:String,ts:String,adm:String,ads:String,ec:String,bls:String,cmp:String,adf:String,p1:String,p2:String,p3:String,p4:String,unm:String,tysrc:String,deeplink:Boolean
    ){
        Log.d(GameViewActivity.TAG, "addGamesAdAnalytics: ")
        // Read on each call, so a subscriber id saved later is picked up by the next event.
        val subId = MyPreferenceManager.getInstance(context).getString("subscriber-id")
        // The argument order differs from this method's own parameters. gameid is sent as text, so
        // the -1 that checkAds uses for a missing game arrives as "-1".
        tracker?.addGamesAdAnalyticstoSession(
            ts,
            adm,
            ads,
            ec,
            bls,
            cmp,
            package_name,
            gameid.toString(),
            adf,
            gameSessionId,
            p1,
            p2,
            p3,
            p4,
            subId,
            unm,
            tysrc,
            gameName,deeplink
        )
    }
}
