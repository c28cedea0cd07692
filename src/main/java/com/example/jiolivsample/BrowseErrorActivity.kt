package com.example.jiolivsample

import android.os.Bundle
import android.os.Handler
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.leanback.JioWatchListener
import app.fentano.FentaNoFragment

/**
 * Hosts FentaNoFragment in main_frame_browse_error, then stacks an error fragment and a spinner
 * above it. After DELAY_MILLIS (3000 ms) the spinner is removed and the error is shown. The
 * WatchListener callbacks are empty here.
 */
class BrowseErrorActivity : FragmentActivity(),JioWatchListener {

    private lateinit var errorFragment: ErrorFragment
    private lateinit var spinnerFragment: SpinnerFragment
    private val delayHandler = Handler()
    private val hideSpinnerTask = Runnable { hideSpinnerAndShowError(this) }

    companion object {
        private val DELAY_MILLIS = 3000L
        private val spinnerWidth: Int = 100
        private val spinnerHeight: Int = 100
        /**
         * Takes the activity as a parameter because it lives in the companion. The spinner removal
         * uses commitAllowingStateLoss(), which runs later, so showError() may run before the
         * spinner is actually gone; a screen stopped within the delay has saved its state already,
         * and a restore drops the saved spinner in setupFragments.
         */
        private fun hideSpinnerAndShowError(activityBrowseError: BrowseErrorActivity) {
            val ft = activityBrowseError.supportFragmentManager.beginTransaction()
            ft.remove(activityBrowseError.spinnerFragment).commitAllowingStateLoss()
            activityBrowseError.errorFragment.showError()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_browse_error)

        // Adds FentaNoFragment only on first creation, because after recreation the fragment
        // manager restores it. commitNow() attaches it before the overlays below are added on top.
        if(savedInstanceState == null) {
            val newFragment = FentaNoFragment()
            newFragment.setWatchListener(this)
            supportFragmentManager.beginTransaction()
                .replace(
                    R.id.main_frame_browse_error,
                    newFragment
                ).commitNow()
        }
        // This runs on every creation, including after a restore: restored error and spinner
        // fragments are removed, then new ones and a new 3-second timer are added.
        setupFragments()
    }

    private fun setupFragments() {
        val restored = supportFragmentManager.fragments
            .filter { it is ErrorFragment || it is SpinnerFragment }
        if (restored.isNotEmpty()) {
            val removeTransaction = supportFragmentManager.beginTransaction()
            restored.forEach { removeTransaction.remove(it) }
            removeTransaction.commitNow()
        }
        errorFragment = ErrorFragment()
        supportFragmentManager.beginTransaction()
            .add(R.id.main_frame_browse_error, errorFragment)
            .commit()

        spinnerFragment = SpinnerFragment()
        supportFragmentManager.beginTransaction().add(R.id.main_frame_browse_error, spinnerFragment)
            .commit()

        // The handler binds to the looper of the thread that creates the activity, the main thread.
        // The task fires once.
        delayHandler.postDelayed(hideSpinnerTask, DELAY_MILLIS)
    }

    override fun onDestroy() {
        delayHandler.removeCallbacks(hideSpinnerTask)
        super.onDestroy()
    }

    override fun removeFocusFromJioWatch() {
    }

    override fun onAuthError() {
    }

    class SpinnerFragment : Fragment() {
        override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
        ): View {
            val progressBar = ProgressBar(container?.context)
            // Only a FrameLayout parent gets these params, so Gravity.CENTER can take effect. The
            // sizes are raw pixels, 100 x 100.
            if (container is FrameLayout) {
                val layoutParams =
                    FrameLayout.LayoutParams(spinnerWidth, spinnerHeight, Gravity.CENTER)
                progressBar.layoutParams = layoutParams
            }
            return progressBar
        }
    }
    override fun insertVideoAnalytics(
        actionType: String,
        videoType: String,
        videoLoadTime: String,
        videoId: String,
        videoName: String,
        channelName: String,
        videoCategory: String,
        timeStamp: String,
        videoLength: String,
        watchDuration: String,
        videoQualitySelected: String,
        viewType: String,
        playListName: String,
        isReplay: String
    ) {
    }

    override fun insertPVAnalyticsData(
        pageId: String?,
        pageName: String?,
        sessionId: String?
    ) {
    }

    override fun insertAnalyticsData(
        contentId: String?,
        clickPos: String?,
        visibleDuration: String?,
        widDuration: String?,
        fullDuration: String?,
        wsDuration: String?,
        bsDuration: String?,
        teamId: String?,
        uPlayed: String?,
        uMarked: String?
    ) {
    }

    override fun destroyPVAnalyticsData(pageName:String?, sessionId:String?) {
    }
}
