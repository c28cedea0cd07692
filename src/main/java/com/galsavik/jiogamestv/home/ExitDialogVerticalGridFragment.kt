/*
 * Shows a four-column Leanback grid of recommended games inside an exit dialog, and logs analytics
 * events for it. onCreate builds the grid presenter and an empty adapter, records a start time and
 * logs a page view. onActivityCreated reads the cached recommendation JSON on an IO coroutine and
 * parses it on the main thread. It fills the grid only when there are at least three games, and
 * logs a load-complete event that reuses the same start time. The selection listener keeps
 * selectedIndex current so the click listener can report it when it opens the details screen and
 * closes the dialog.
 */
package com.galsavik.jiogamestv.home

import analytics.Tracker
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.DisplayMetrics
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.leanback.app.VerticalGridSupportFragment
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.ListRow
import androidx.leanback.widget.ObjectAdapter
import androidx.leanback.widget.OnItemViewClickedListener
import androidx.leanback.widget.OnItemViewSelectedListener
import androidx.leanback.widget.Presenter
import androidx.leanback.widget.Row
import androidx.leanback.widget.RowPresenter
import app.home2.ExitDialog
import app.presenter.RecommendedPresenter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.galsavik.jiogamestv.R
import com.galsavik.jiogamestv.detailsactivity.GameDetailsActivity
import com.galsavik.jiogamestv.models.db.UserRecommendedModel
import com.galsavik.jiogamestv.models.gamedetails.RecommendedGameItem
import com.galsavik.jiogamestv.pref.MyPreferenceManager
import com.galsavik.jiogamestv.util.SmallPaddingGridPresenter
import database2.MainFragmentDBSource
import java.io.Serializable
import java.util.ArrayList
import java.util.Timer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ExitDialogVerticalGridFragment : VerticalGridSupportFragment() {

    lateinit var preferenceManager: MyPreferenceManager
    /**
     * Source of the cached recommendation record, read once per onActivityCreated under a fixed
     * key.
     */
    private val dbSource: MainFragmentDBSource = MainFragmentDBSource()
    private val numberOfColumns: Int = 4
    private var adapter: ArrayObjectAdapter? = null
    private var displayMetrics: DisplayMetrics? = null
    @JvmField
    var gridPresenter: SmallPaddingGridPresenter? = null
    private var timer: Timer? = null
    private var tracker: Tracker? = null
    /**
     * Zero-based position of the most recently selected item. Written by ItemSelectionListener and
     * read by ItemClickListener.
     */
    private var selectedIndex = 0
    /**
     * Set in onCreate and passed to both the page-view event and the load-complete event.
     */
    private var startTime: Long = 0
    /**
     * The anonymous TypeToken subclass keeps the List<RecommendedGameItem> element type at
     * runtime, so Gson builds typed items instead of generic maps.
     */
    private fun parseRecommendedList(userResponse: UserRecommendedModel): List<RecommendedGameItem> {
        val gson = Gson()
        return gson.fromJson(userResponse.response, object : TypeToken<List<RecommendedGameItem>>() {}.type)
    }
    private fun setListeners() {
        setOnItemViewClickedListener(ItemClickListener())
        setOnItemViewSelectedListener(ItemSelectionListener())
    }
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        displayMetrics = DisplayMetrics()
        // Fills the new DisplayMetrics from the host window. It stays unfilled if the fragment has
        // no activity.
        this.activity?.windowManager?.defaultDisplay?.getMetrics(displayMetrics)

        // The database read runs on IO and the adapter work on Main. The adapter null check
        // matters because onDestroyView clears the adapter while the read may still be running.
        CoroutineScope(Dispatchers.IO).launch {
            val userResponse = dbSource.getUserRecommended("recommended_res_key")
                CoroutineScope(Dispatchers.Main).launch {
                    if (userResponse != null && adapter != null) {
                        val recommendedGameList = parseRecommendedList(userResponse)
                        // Only show the grid when there are enough recommendations
                        if (recommendedGameList.size >= 3) {
                            updateAdapter(recommendedGameList)
                            /**
                             * Analytics event for load complete of recommended game
                             */
                            Tracker.create(activity, null, null)
                                .updateAnalyticsRCAData(startTime, "")
                        }
                    }
                }
        }

    }
    /**
     * Caps the grid at MAX_ITEMS. With 12 games, items 0 to 7 are copied and inserted. With 5
     * games, all 5 are inserted. A null list throws at the !! below.
     */
    private fun updateAdapter(recommendedGameList: List<RecommendedGameItem>?) {
        val listToAdd = ArrayList<RecommendedGameItem?>()

        val listSize = recommendedGameList?.size!!
        if (listSize > 0 && listSize > MAX_ITEMS) {
            for (i in 0 until MAX_ITEMS) {
                listToAdd.add(recommendedGameList?.get(i))
            }

            // Items are inserted at position 0, so they go before anything the adapter already
            // holds.
            adapter!!.addAll(0, listToAdd)
        } else {
            adapter!!.addAll(0, recommendedGameList)
        }

        // Sets the adapter on the grid again after the insert.
        setAdapter(adapter)
    }

    /**
     * Returns 0 when the presenter or its grid view is missing, for example after onDestroyView.
     * It counts laid-out child views, not adapter items.
     */
    fun gridChildCount(): Int {
        val currentGridPresenter = gridPresenter ?: return 0
        val currentGridView = currentGridPresenter.gridView ?: return 0
        return currentGridView.childCount
    }

    /**
     * Null when either the presenter or its grid view is missing.
     */
    fun selectedGridPosition(): Int? {
        return gridPresenter?.gridView?.selectedPosition
    }
    companion object {
        private val TAG = ExitDialogVerticalGridFragment::class.java.simpleName
        /**
         * Upper bound on how many recommendations updateAdapter inserts.
         */
        private const val MAX_ITEMS = 8
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        Log.d(TAG, "onAttach:1 ")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        Log.d(TAG, "onCreate")
        super.onCreate(savedInstanceState)

        preferenceManager = MyPreferenceManager.getInstance(activity)

        // The presenter is configured before setGridPresenter so that the grid is created with
        // four columns and no shadows.
        gridPresenter = SmallPaddingGridPresenter(1, false)

        gridPresenter!!.setNumberOfColumns(numberOfColumns)

        gridPresenter!!.setShadowEnabled(false)
        setGridPresenter(gridPresenter)

        // Starts empty and is shown at once. The coroutine in onActivityCreated fills it later.
        adapter = ArrayObjectAdapter(RecommendedPresenter(activity))
        setAdapter(adapter)

        //Custom Search Color
        setSearchAffordanceColor(
            ContextCompat.getColor(
                activity!!,
                R.color.indicator_highlight_color
            )
        )

        val intent = activity?.intent

        // The title comes from the host activity's "name" extra and is null when the extra is
        // absent.
        val name = intent?.getStringExtra("name")
        title = name
        startTime = System.currentTimeMillis()
        // The page-view event is stamped with startTime so the later load-complete event can be
        // matched to it.
        Tracker.create(activity, null, null).insertAnalyticsPVData("pv", "gep", "", "", "n", startTime, 0)

        setListeners()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels the timer only if one has been assigned.
        if (timer != null) {
            Log.d(TAG, "onDestroy: $timer")
            timer!!.cancel()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        try {
            // Clearing these fields makes the pending coroutine skip its update and makes
            // gridChildCount return 0.
            gridPresenter = null
            adapter = null
            displayMetrics = null
            tracker = null
        } catch (ignored: Exception) {
        }
    }

    override fun onResume() {
        super.onResume()
        Log.d(TAG, "onresume")
    }

    private inner class ItemClickListener : OnItemViewClickedListener {
        override fun onItemClicked(
            itemViewHolder: Presenter.ViewHolder?,
            o: Any?,
            rowViewHolder: RowPresenter.ViewHolder?,
            row: Row?
        ) {
            val tracker = Tracker.create(activity, null, null)
            // A clicked item that is not a RecommendedGameItem throws ClassCastException here.
            val selGame: RecommendedGameItem = o as RecommendedGameItem
            // Sends the one-based position: a selectedIndex of 2 is reported as "3".
            tracker.insertAnalyticsData(
                "Game details Page",
                "${selGame.gameId}",
                "ep_gi",
                "Game Icon",
                "",
                "${selectedIndex + 1}",
                "${selGame.categoryId}",
                "",
                "gdrec_rg_gi",
                "clk"
            )


            // The parent fragment must be an ExitDialog, or the cast in dismissParent throws.
            // Dismissal runs 100 ms later, after the details activity has been started (by then
            // the shell may be stopped with its state saved, so the dismissal allows state loss).
            Handler(Looper.getMainLooper()).postDelayed({
                dismissParent()
            },100)

            // The selected game goes in as a Serializable under "single". The activity is started
            // through the host activity with request code 100, so the result goes to the host
            // activity and not to this fragment.
            val intent = Intent(requireContext(), GameDetailsActivity::class.java)
            intent.putExtra("single", o as Serializable)
            intent.putExtra("coming_from", "main")
            activity?.startActivityForResult(intent, 100)
        }

        private fun dismissParent() {
            (parentFragment as ExitDialog).dismissAllowingStateLoss()
        }

    }

    private inner class ItemSelectionListener : OnItemViewSelectedListener {
        override fun onItemSelected(
            itemViewHolder: Presenter.ViewHolder?,
            item: Any?,
            rowViewHolder: RowPresenter.ViewHolder?,
            row: Row?
        ) {
            // For a ListRow, the index is searched for in that row's own adapter.
            if (row is ListRow) {
                val list: ObjectAdapter = row.adapter

                // Items are matched by identity (===), not equals. For other rows the index is
                // looked up in the grid's adapter. The click event
                // reports it as a 1-based position.
                for (j in 0 until list.size()) {
                    if (list.get(j) === item) {
                        selectedIndex = j
                        break
                    }
                }
            } else {
                // indexOf returns -1 for an unknown item, and a missing adapter also gives -1. In
                // both cases the previous selectedIndex is kept.
                val index = adapter?.indexOf(item) ?: -1
                if (index >= 0) {
                    selectedIndex = index
                }
            }
        }

    }
}
