package com.galsavik.jiogamestv.fragment

import android.content.res.Resources
import androidx.leanback.app.BrowseSupportFragment

/**
 * The leanback main shell of the older screens (hosted by activity_main's main_browse_fragment):
 * a browse fragment whose headers are the app's sections. Its companion keeps the screen size that
 * the start activities record and that the rows and cards read to size themselves.
 */
class MainFragment : BrowseSupportFragment() {

    companion object {
        /** The default display's height in pixels, recorded by the start activities. */
        @JvmStatic
        var screenHeightValue: Int = Resources.getSystem().displayMetrics.heightPixels

        /** The default display's width in pixels. */
        @JvmStatic
        var screenWidth: Int = Resources.getSystem().displayMetrics.widthPixels

        /** The item last focused in a home row and what the home rows record about it. */
        @JvmStatic
        var pendingEntranceData: Any? = null

        @JvmStatic
        var searchFocused: Boolean = false

        @JvmStatic
        var lastSelectedIndex: Int? = null

        @JvmStatic
        var userName: String? = null

        @JvmStatic
        var pendingDataString: String? = null

        @JvmStatic
        var selectedSection: String? = null

        @JvmStatic
        fun setScreenHeight(height: Int) {
            screenHeightValue = height
        }
    }
}
