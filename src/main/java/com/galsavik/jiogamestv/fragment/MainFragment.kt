package com.galsavik.jiogamestv.fragment

import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.leanback.app.BrowseSupportFragment
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.HeaderItem
import androidx.leanback.widget.ListRowPresenter
import androidx.leanback.widget.PageRow
import androidx.leanback.widget.Row
import app.home2.ExitDialog
import app.home2.HomeNavigationFragment
import com.galsavik.jiogamestv.R
import com.galsavik.jiogamestv.jiogamesnow.JioGamesNowFragment

/**
 * The leanback main shell of the older screens (hosted by activity_main's main_browse_fragment):
 * a browse fragment whose headers are the app's sections, each a page row whose fragment the
 * page factory makes. Its companion keeps the screen size that the start activities record and
 * that the rows and cards read to size themselves.
 */
class MainFragment : BrowseSupportFragment() {

    /** The no-internet view laid over the content (no_internet_layout, with its iv_refresh button). */
    private var internetLayout: View? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        headersState = HEADERS_ENABLED
        isHeadersTransitionOnBackEnabled = true
        mainFragmentRegistry.registerFragment(PageRow::class.java, PageFragmentFactory())
        adapter = ArrayObjectAdapter(ListRowPresenter()).apply {
            add(PageRow(HeaderItem(HEADER_HOME, "Home")))
            add(PageRow(HeaderItem(HEADER_CLOUD_GAMES, "Cloud Games")))
        }
    }

    /** The section of each header: Home holds the home rows (HomeNavigationFragment), Cloud Games the cloud beta's (JioGamesNowFragment). */
    private class PageFragmentFactory : BrowseSupportFragment.FragmentFactory<Fragment>() {
        override fun createFragment(row: Any?): Fragment = when ((row as Row).headerItem.id) {
            HEADER_CLOUD_GAMES -> JioGamesNowFragment()
            else -> HomeNavigationFragment()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val root = super.onCreateView(inflater, container, savedInstanceState) as ViewGroup
        internetLayout = inflater.inflate(R.layout.no_internet_layout, root, false).also {
            it.visibility = View.GONE
            root.addView(it)
        }
        return root
    }

    /** Whether the section headers are showing (back from a section returns to them first). */
    val isHeadersShown: Boolean
        get() = isShowingHeaders

    fun getInternetLayout(): View? = internetLayout

    fun setInternetVisible(isVisible: Boolean) {
        internetLayout?.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    /** The title bar (profile and search) shows on the sections that ask for it. */
    fun setProfileVisible(isVisible: Boolean) {
        showTitle(isVisible)
    }

    /** Content fills the screen beside the headers: the scale frame keeps no start margin. */
    fun updateScaleFrameMargins() {
        view?.findViewById<View>(androidx.leanback.R.id.scale_frame)?.let {
            (it.layoutParams as? ViewGroup.MarginLayoutParams)?.marginStart = 0
            it.requestLayout()
        }
    }

    /** A search page hosted here hides the title bar and the headers. */
    fun onSearchViewCreated() {
        showTitle(false)
        startHeadersTransition(false)
    }

    /** Moves to the Cloud Games section, the cloud beta's rows. */
    fun selectCloudBetaRow() {
        setSelectedPosition(1)
        startHeadersTransition(false)
    }

    /** Back on the headers asks before leaving the app. */
    fun showExitDialog() {
        ExitDialog().show(childFragmentManager, ExitDialog::class.java.simpleName)
    }

    companion object {
        const val HEADER_HOME = 1L
        const val HEADER_CLOUD_GAMES = 2L

        /** Set while a permission request is showing; back then goes to MainActivity's backPressCallback. */
        @JvmStatic
        var permissionGranted: Boolean = false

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
