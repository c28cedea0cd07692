/*
 * Opens one content screen chosen by the intent's fragment_details bundle and hosts it in
 * main_frame_browse_error. createFragment reads the bundle's strings and compares fragment_name,
 * ignoring case, against a fixed set of names. It then builds the matching fragment with an
 * arguments bundle whose keys depend on the branch, and some branches log an analytics event
 * first. The fragment is added only on first creation; after recreation the fragment manager
 * restores it with its arguments.
 */
package com.example.jiolivsample

import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import androidx.fragment.app.Fragment
import analytics.AnalyticsTracker
import app.category.CategoryPageFragment
import app.categorylist.ui.CategoryListFragment
import channel.viewall.ChannelPageFragment
import app.ui.channels.ChannelListFragment
import app.videos.FollowingFragment
import videoslist.VideosListFragment

class MyWatchActivity : BenchmarkConstants() {


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_browse_error)

        // commitNow attaches the fragment before onCreate returns.
        if (savedInstanceState == null) {
            val fragmentManager = supportFragmentManager
            val fragmentTransaction = fragmentManager.beginTransaction()
            fragmentTransaction.replace(R.id.main_frame_browse_error,
                createFragment(intent)
            )
                .commitNow()
        }
    }

    private fun createFragment(intent: Intent): Fragment {
        // If the intent has no fragment_details extra, every value below is null and the when
        // falls through to the Following screen.
        val fragmentDetailsBundle = intent.getBundleExtra("fragment_details")
        val element = fragmentDetailsBundle?.getString("fragment_location")
        val elementType = fragmentDetailsBundle?.getString("fragment_name")
        val elementId = fragmentDetailsBundle?.getString("fragment_id")
        val channelUri = fragmentDetailsBundle?.getString("channel_uri")
        val fragmentLabel = fragmentDetailsBundle?.getString("fragment_label")
        val channelElementId = fragmentDetailsBundle?.getString("channel_element_id")
        val categoriesElementId = fragmentDetailsBundle?.getString("categories_element_id")
        val bundle = Bundle()
        // Every branch gets fragment_label, even when it is null.
        bundle.putString("fragment_label", fragmentLabel)
        // Kotlin's String?.equals with ignoreCase returns false when a null receiver is compared
        // with a non-null string. A missing fragment_name therefore matches no case and reaches
        // else. Matching ignores case, so "vod" picks the VOD branch.
        when {
            elementType.equals("CategoryPage",true) -> {
                // The id is passed as category_id here and as claim_id for channel pages.
                bundle.putString("category_id", elementId)
                val categoryPageFragment = CategoryPageFragment()
                categoryPageFragment.arguments = bundle
                return categoryPageFragment
            }
            elementType.equals("ChannelPage",true) -> {
                bundle.putString("claim_id", elementId)
                bundle.putString("channel_uri", channelUri)
                val fragmentChannel = ChannelPageFragment()
                fragmentChannel.arguments = bundle
                return fragmentChannel
            }
            elementType.equals("Live",true) -> {
                // element is fragment_location, and a null value counts as not static_row. A
                // static_row sends the id as tab_id; any other value sends it as element_id.
                if (element.equals("static_row",true)) {
                    AnalyticsTracker.trackEvent("", "", "wh_f_l", "Live", "", "2", "", "", "Filter Option", "")

                    bundle.putString("tab_id", elementId)
                } else {
                    AnalyticsTracker.trackEvent("", "", "wh_tls_vm", "View More", "", "", "", "", "Top Live Streams", "")

                    bundle.putString("element_id", elementId)

                }
                if (elementType != null) {
                    // Stored with the casing it arrived in, not the casing of the constant matched
                    // above.
                    bundle.putString("element_type", elementType)
                }

                val videosListFragment = VideosListFragment()
                videosListFragment.arguments = bundle
                return videosListFragment
            }
            // Unlike Live, the non-static path here logs no event.
            elementType.equals( "VOD",true) -> {
                if (element.equals( "static_row",true)) {
                    AnalyticsTracker.trackEvent("", "", "wh_f_tv", "Top Videos", "", "5", "", "", "Filter Option", "")

                    bundle.putString("tab_id", elementId)
                } else {
                    bundle.putString("element_id", elementId)
                }
                if (elementType != null) {
                    bundle.putString("element_type", elementType)
                }
                val videosListFragment = VideosListFragment()
                videosListFragment.arguments = bundle
                return videosListFragment
            }
            elementType.equals("L-VOD",true) -> {
                // L-VOD always uses tab_id, whatever fragment_location holds, and logs no event.
                bundle.putString("tab_id", elementId)
                if (elementType != null) {
                    bundle.putString("element_type", elementType)
                }
                val videosListFragment = VideosListFragment()
                videosListFragment.arguments = bundle
                return videosListFragment
            }
            elementType.equals( "Categories",true) -> {
                if (element.equals("static_row",true)) {
                    AnalyticsTracker.trackEvent("", "", "wh_f_c", "Categories", "", "3", "", "", "Filter Option", "")

                    bundle.putString("tab_id", elementId)
                } else {
                    AnalyticsTracker.trackEvent("", "", "wh_pc_vm", "View More", "", "", "", "", "Popular Categories", "")

                    bundle.putString("element_id", elementId)

                }
                if (elementType != null) {
                    bundle.putString("element_type", elementType)
                }
                val categoryListFragment = CategoryListFragment()
                categoryListFragment.arguments = bundle
                return categoryListFragment
            }
            elementType.equals("Channels",true) -> {
                // A static Channels row logs no event; only the other path does.
                if (element.equals( "static_row",true)) {
                    bundle.putString("tab_id", elementId)
                } else {
                    AnalyticsTracker.trackEvent("", "", "wh_tsmr_vm", "View More", "", "", "", "", "Top Streamers", "")

                    bundle.putString("element_id", elementId)
                }
                if (elementType != null) {
                    bundle.putString("element_type", elementType)
                }
                val channelListFragment = ChannelListFragment()
                channelListFragment.arguments = bundle
                return channelListFragment
            }
            else -> {
                AnalyticsTracker.trackEvent("", "", "wh_f_f", "Following", "", "0", "", "", "Filter Option", "")

                bundle.putString("channel_element_id", channelElementId)
                bundle.putString("categories_element_id", categoriesElementId)
                val followingFragment = FollowingFragment()
                followingFragment.arguments = bundle
                return followingFragment
            }
        }
    }

    /**
     * Passes every key to the superclass unchanged.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        return super.onKeyDown(keyCode, event)
    }

}
