/*
 * Builds a leanback browse screen with six rows of movie cards and one row of text tiles, and
 * reacts to focus and clicks on them. onActivityCreated runs the setup in a fixed order: the
 * background manager and screen metrics, then the title and colors, then the rows, then the
 * listeners. Selecting a movie stores its background URL and restarts a one-shot 300 ms Timer. The
 * timer thread posts to the main-thread handler, which loads the image with Glide at screen size
 * into the BackgroundManager. Clicking a movie opens DetailsActivity with a shared-element
 * transition, and clicking the error tile opens BrowseErrorActivity.
 */
package com.example.jiolivsample

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Handler
import android.util.DisplayMetrics
import android.util.Log
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.core.app.ActivityOptionsCompat
import androidx.core.content.ContextCompat
import androidx.leanback.app.BackgroundManager
import androidx.leanback.app.BrowseSupportFragment
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.HeaderItem
import androidx.leanback.widget.ImageCardView
import androidx.leanback.widget.ListRow
import androidx.leanback.widget.ListRowPresenter
import androidx.leanback.widget.OnItemViewClickedListener
import androidx.leanback.widget.OnItemViewSelectedListener
import androidx.leanback.widget.Presenter
import androidx.leanback.widget.Row
import androidx.leanback.widget.RowPresenter
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import java.io.Serializable
import java.util.Collections
import java.util.Timer
import java.util.TimerTask

class MainFragment : BrowseSupportFragment() {
    /**
     * Holds at most one pending timer. startBackgroundTimer cancels the old one before replacing
     * it, so only the last selection within the delay loads an image.
     */
    private var backgroundTimer: Timer? = null
    /**
     * Written on selection and read when the timer fires, so the load uses whichever movie was
     * selected last.
     */
    private var backgroundUri: String? = null
    private lateinit var backgroundManager: BackgroundManager
    private var defaultBackground: Drawable? = null
    private lateinit var metrics: DisplayMetrics
    /**
     * Created on the thread that builds the fragment, the main thread, so posts from the Timer
     * thread run there.
     */
    private val handler = Handler()

    /**
     * setupBackground must run before any selection, because updateBackground reads the lateinit
     * metrics and backgroundManager.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        Log.i(TAG, "onCreate")
        super.onActivityCreated(savedInstanceState)
        setupBackground()
        setupUi()
        setupRows()
        setupEventListeners()
    }

    override fun onDestroy() {
        super.onDestroy()
        Log.d(TAG, "onDestroy: $backgroundTimer")
        // Stops a pending background update so that no timer task outlives the fragment.
        if(backgroundTimer!= null) backgroundTimer?.cancel()
    }

    private fun setupRows() {
        val list = MovieList.movies
        val adapter = ArrayObjectAdapter(ListRowPresenter())
        val cardPresenter = CardPresenter()

        // Header ids run from 0 to NUM_ROWS - 1 for the movie rows, and the preferences row takes
        // NUM_ROWS, which is 6.
        for (i in 0 until NUM_ROWS) {
            // The first row keeps the list order. Each later row shuffles it first, so the rows
            // differ.
            if (i != 0) {
                Collections.shuffle(list)
            }
            val listRowAdapter = ArrayObjectAdapter(cardPresenter)
            for (j in 0 until NUM_ITEMS_PER_ROW) {
                // Cycles through the first five movies. Indices 0..14 map to 0,1,2,3,4,0,..., so
                // each movie appears three times. The list must hold at least five movies.
                listRowAdapter.add(list[j % 5])
            }
            // MovieList.categories needs at least NUM_ROWS entries, one title per row.
            val header = HeaderItem(i.toLong(), MovieList.categories[i])
            adapter.add(ListRow(header, listRowAdapter))
        }

        val gridHeader = HeaderItem(NUM_ROWS.toLong(), "PREFERENCES")

        // The tiles hold plain strings. ItemClickListener matches them by text, so only the
        // error_fragment tile opens a screen.
        val mGridPresenter = TextPresenter()
        val gridRowAdapter = ArrayObjectAdapter(mGridPresenter)
        gridRowAdapter.add(resources.getString(R.string.personal_settings))
        gridRowAdapter.add(getString(R.string.error_fragment))
        gridRowAdapter.add(resources.getString(R.string.watch_home))
        adapter.add(ListRow(gridHeader, gridRowAdapter))

        setAdapter(adapter)
    }

    private fun setupBackground() {
        backgroundManager = BackgroundManager.getInstance(activity)
        // attach needs the window, so the fragment must already be attached to its activity here.
        backgroundManager.attach(activity!!.window)
        defaultBackground =
            ContextCompat.getDrawable(activity!!, R.drawable.default_background)
        metrics = DisplayMetrics()
        // The screen size in pixels is stored once and later used as the Glide target size.
        activity!!.windowManager.defaultDisplay.getMetrics(metrics)
    }

    private fun setupUi() {
        title = getString(R.string.browse_title)
        // Shows the row headers, and back moves focus from the rows to the headers.
        headersState = HEADERS_ENABLED
        isHeadersTransitionOnBackEnabled = true

        // set fastLane (or headers) background color
        brandColor = ContextCompat.getColor(activity!!, R.color.fastlane_background)
        // set search icon color
        searchAffordanceColor = ContextCompat.getColor(activity!!, R.color.search_opaque)
    }

    private fun setupEventListeners() {
        setOnSearchClickedListener {
            Toast.makeText(
                activity!!,
                "Implement your own in-app search",
                Toast.LENGTH_LONG
            ).show()
        }

        onItemViewClickedListener = ItemClickListener()
        onItemViewSelectedListener = ItemSelectedListener()
    }

    private inner class TextPresenter : Presenter() {
        override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
            val cardView = TextView(parent.context)
            cardView.layoutParams = ViewGroup.LayoutParams(GRID_ITEM_WIDTH, GRID_ITEM_HEIGHT)
            // Focusable so that D-pad navigation can select and click the tiles.
            cardView.isFocusable = true
            cardView.isFocusableInTouchMode = true
            cardView.setBackgroundColor(
                ContextCompat.getColor(
                    activity!!,
                    R.color.default_background
                )
            )
            cardView.setTextColor(Color.WHITE)
            cardView.gravity = Gravity.CENTER
            return ViewHolder(cardView)
        }

        override fun onBindViewHolder(viewHolder: ViewHolder, item: Any) {
            (viewHolder.view as TextView).text = item as String
        }

        override fun onUnbindViewHolder(viewHolder: ViewHolder) {}
    }

    private inner class ItemClickListener : OnItemViewClickedListener {
        override fun onItemClicked(
            itemViewHolder: Presenter.ViewHolder,
            item: Any,
            rowViewHolder: RowPresenter.ViewHolder,
            row: Row
        ) {
            if (item is Movie) {
                Log.d(TAG, "Item: $item")
                val intent = Intent(activity!!, DetailsActivity::class.java)
                // The cast throws ClassCastException unless Movie implements Serializable.
                intent.putExtra("Movie", item as Serializable?)

                // The card's main image becomes the shared element named "hero", so the clicked
                // view must be an ImageCardView or the cast throws.
                val bundle =
                    ActivityOptionsCompat.makeSceneTransitionAnimation(
                        activity!!,
                        (itemViewHolder.view as ImageCardView).mainImageView,
                        "hero"
                    )
                        .toBundle()
                startActivity(intent, bundle)
            } else if (item is String) {
                // Matches on a substring of the resource string, so any tile whose text contains
                // it opens BrowseErrorActivity. Other strings are shown in a toast.
                if (item.contains(getString(R.string.error_fragment))) {
                    val intent = Intent(activity!!, BrowseErrorActivity::class.java)
                    startActivity(intent)
                } else {
                    Toast.makeText(activity!!, item, Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    private fun updateBackground(uri: String?) {
        // The target is the full screen in pixels. centerCrop fills it, and a failed load shows
        // defaultBackground.
        val width = metrics.widthPixels
        val height = metrics.heightPixels
        Glide.with(activity!!)
            .load(uri)
            .centerCrop()
            .error(defaultBackground)
            .into(object : SimpleTarget<Drawable>(width, height) {
                override fun onResourceReady(
                    drawable: Drawable,
                    transition: Transition<in Drawable>?
                ) {
                    // Runs on the main thread once Glide has the decoded image.
                    backgroundManager.drawable = drawable
                }
            })
      // A Timer keeps its thread until it is cancelled, so the timer is cancelled once the load
      // has started.
      backgroundTimer?.cancel()
    }

    private inner class ItemSelectedListener : OnItemViewSelectedListener {
        override fun onItemSelected(
            holder: Presenter.ViewHolder?,
            item: Any?,
            rowViewHolder: RowPresenter.ViewHolder,
            row: Row
        ) {
            // Only movie cards change the background. Text tiles and null selections leave it
            // unchanged.
            if (item is Movie) {
                backgroundUri = item.backgroundImageUrl
                startBackgroundTimer()
            }
        }
    }

    private fun startBackgroundTimer() {
        backgroundTimer?.cancel()
        // Creates a new Timer each time, because a cancelled Timer cannot schedule again.
        backgroundTimer = Timer()
        backgroundTimer!!.schedule(
            UpdateBackgroundTask(),
            BACKGROUND_UPDATE_DELAY.toLong()
        )
    }

    private inner class UpdateBackgroundTask : TimerTask() {

        override fun run() {
            // run executes on the Timer thread, so the Glide and BackgroundManager work is handed
            // to the main thread through handler.
            handler.post(Runnable { updateBackground(backgroundUri) })
        }
    }


    companion object {
        private val TAG = "MainFragment"

        /**
         * Delay in milliseconds between a movie selection and its background load.
         */
        private val BACKGROUND_UPDATE_DELAY = 300
        private val GRID_ITEM_WIDTH = 200
        private val GRID_ITEM_HEIGHT = 200
        private val NUM_ROWS = 6
        private val NUM_ITEMS_PER_ROW = 15
    }
}
