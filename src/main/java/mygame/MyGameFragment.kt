/*
 * Shows the user's game library as a column of five filter cards beside a Leanback rows grid of
 * game cards, three cards per row. Focusing a filter card stores its name in selectedFilter. When
 * that name differs from lastFilter, loadData fetches the matching list from the view model on an
 * IO coroutine, and setDataToAdapter rebuilds the rows on the main thread. Selecting a grid card
 * updates selectedRow and selectedColumn and pushes that game's details and image to MainFragment
 * and MainActivity; clicking it opens the details screen, or the no-internet panel when offline.
 * D-pad keys move focus between the filter cards and the grid, and onViewCreated must run first to
 * wire listeners, show the loading dialog and start the fetch.
 */
package mygame

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.DisplayMetrics
import android.util.Log
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.leanback.app.BrowseSupportFragment
import androidx.leanback.app.RowsSupportFragment
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.HeaderItem
import androidx.leanback.widget.ListRow
import androidx.leanback.widget.ListRowPresenter
import androidx.leanback.widget.OnItemViewClickedListener
import androidx.leanback.widget.OnItemViewSelectedListener
import androidx.leanback.widget.Presenter
import androidx.leanback.widget.Row
import androidx.leanback.widget.RowPresenter
import androidx.lifecycle.ViewModelProvider

import analytics.Tracker

import app.databinding.MyGameBinding
import app.presenter.GameCardPresenter
import app.row.GameRow

import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.galsavik.jiogamestv.ItemCallback
import com.galsavik.jiogamestv.R
import com.galsavik.jiogamestv.activity.MainActivity
import com.galsavik.jiogamestv.controller.ApplicationController
import com.galsavik.jiogamestv.detailsactivity.GameDetailsActivity
import com.galsavik.jiogamestv.fragment.MainFragment
import com.galsavik.jiogamestv.models.db.MyGameSingleItemModel
import com.galsavik.jiogamestv.util.FormatUtils
import com.galsavik.jiogamestv.util.GridRowPresenter
import com.galsavik.jiogamestv.util.HeaderRowPresenter
import com.galsavik.jiogamestv.util.LoadingDialogFragment
import com.galsavik.jiogamestv.util.getViewColor
import com.galsavik.jiogamestv.util.isPackageInstalled

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * One instance acts as the listener for focus, keys, clicks and row events, so every filter card,
 * the retry buttons and the rows fragment report back here. Its ItemCallback methods onItemClick
 * and onAction are what end the loading dialog shown in onViewCreated.
 */
class MyGameFragment : Fragment(), BrowseSupportFragment.MainFragmentAdapterProvider, ItemCallback,View.OnKeyListener,
    View.OnFocusChangeListener, OnItemViewClickedListener, OnItemViewSelectedListener,
    View.OnClickListener {
    /**
     * Non-null only between onCreateView and onDestroyView. Code that can run outside that window,
     * such as coroutines and key handlers, reaches views through safe calls.
     */
    var binding: MyGameBinding? = null
        private set
    /**
     * Child RowsSupportFragment found in the inflated layout. It receives rowsAdapter and the item
     * click and selection listeners in onViewCreated, and it is cleared in onDestroyView.
     */
    var rowsFragment: RowsSupportFragment? = null
        private set
    /**
     * Last list fetched for the current filter. loadData and faviouriteStatusUpdate write it from
     * IO coroutines, and setDataToAdapter then lays it out.
     */
    var gameList: List<MyGameSingleItemModel>? = null
    /**
     * Width and height of the default display in pixels, read in onCreate and used as the Glide
     * target size for the background image.
     */
    private var screenWidth = 0
    private var screenHeight = 0
    private lateinit var viewModel: BenchmarkStartTask
    var loadingDialog: LoadingDialogFragment? = null
        private set
    private var analytics: Tracker? = null
    /**
     * Zero-based index of the last selected card within its row. It is kept unchanged if the
     * selected object is not found in the row.
     */
    private var selectedColumn = 0
    /**
     * Set to true whenever a filter card gains focus, and set back to false only by DPAD_RIGHT.
     * While it is true, updateDetailsPanel does nothing, so the details panel follows the grid
     * rather than the filter column.
     */
    private var focused = false
    private var selectedItem: Any? = null
    /**
     * Page-view start time taken in onCreate. onStop passes the same value back to the tracker so
     * both records refer to one visit.
     */
    private var startTime: Long = 0
    private var selectedGame: MyGameSingleItemModel? = null
    /**
     * Index of the selected row in rowsAdapter, or -1 before any row has been selected.
     */
    private var selectedRow = -1
    /**
     * Handed to the enclosing BrowseSupportFragment through getMainFragmentAdapter.
     */
    private val rowAdapterProvider: BrowseSupportFragment.MainFragmentAdapter<MyGameFragment> =
        BrowseSupportFragment.MainFragmentAdapter(this)
    /**
     * Presenter for every row in rowsAdapter; init turns off its shadow and select effect and
     * replaces its header presenter.
     */
    private val rowPresenter: ListRowPresenter = GridRowPresenter()
    var selectedPosition = -1
        private set
    /**
     * Takes one of "AllGames", "Favorites", "RecentlyPlayed", "AtoZ" or "Download", set by the
     * focused filter card. Other code compares it to lastFilter without regard to case.
     */
    var selectedFilter = "AllGames"
        private set
    /**
     * Filter whose list is currently shown. It starts as a value equal to none of the filter
     * names, so the first loadData call always fetches.
     */
    private var lastFilter = "";
    /**
     * Holds one ListRow per group of up to three games and is attached to rowsFragment in
     * onViewCreated.
     */
    var rowsAdapter: ArrayObjectAdapter? = ArrayObjectAdapter(rowPresenter)
        private set

    init {
        rowPresenter.shadowEnabled = false;
        rowPresenter.selectEffectEnabled = false;
        rowPresenter.headerPresenter = HeaderRowPresenter()
    }

    /**
     * Wraps one group of games in a row whose cards use GameCardPresenter. The list must not be
     * empty, because its first element is passed to GameRow. The items are copied into the new
     * adapter, so the caller may clear and reuse the list afterwards.
     */
    private fun buildRow(setting_list: List<MyGameSingleItemModel>): ListRow {
        val adapter = ArrayObjectAdapter(GameCardPresenter(activity))
        for (grid in setting_list) {
            adapter.add(grid)
        }
        // Blank header text: rows carry no visible title.
        val header = HeaderItem("")
        return GameRow(header, adapter,setting_list[0])
    }


    /**
     * Marks the active filter card once focus has moved away from the filter column. The title
     * turns white, the end icon is hidden, and the start icon shows in the focus colour on a white
     * background.
     */
    private fun highlightCard(
        container: ConstraintLayout,
        title: TextView,
        iconEnd: ImageView,
        iconStart: ImageView
    ) {
        // Both the container colour and the start icon's fill are guarded by whether the start
        // icon has a background; the fills cast the drawables to GradientDrawable.
        if (iconStart.background != null) {
            val durationDrawable = (container.background as GradientDrawable)
            durationDrawable.setColor(ContextCompat.getColor(ApplicationController.appContext!!, R.color.primary_action_focus))
        }
        title.setTextColor(ContextCompat.getColor(ApplicationController.appContext!!, R.color.white))
        iconEnd.visibility = View.GONE
        iconStart.visibility = View.VISIBLE
        iconStart.setColorFilter(ContextCompat.getColor(ApplicationController.appContext!!, R.color.primary_action_focus))
        if (iconStart.background != null) {
            (iconStart.background as GradientDrawable).setColor(
                ContextCompat.getColor(ApplicationController.appContext!!, R.color.white)
            )
        }
    }


    /**
     * Styles one filter card as focused or unfocused. A focused card gets a white background, a
     * passive-colour title and both icons, with the start icon drawn white on a dark fill. An
     * unfocused card gets the select_box background, a white title and no icons.
     */
    private fun styleCard(
        container: ConstraintLayout,
        title: TextView, iconEnd: ImageView, iconStart: ImageView, isFocused: Boolean
    ) {
        if (isFocused) {
            if (container.background != null) {
                (container.background as GradientDrawable).setColor(
                    ContextCompat.getColor(ApplicationController.appContext!!, R.color.white)
                )
            }
            title.setTextColor(
                ContextCompat.getColor(
                    ApplicationController.appContext!!,
                    R.color.menu_passive_element
                )
            )
            iconEnd.visibility = View.VISIBLE
            iconStart.visibility = View.VISIBLE
            iconStart.setColorFilter(
                ContextCompat.getColor(
                    ApplicationController.appContext!!,
                    R.color.white
                )
            )
            if (iconStart.background != null) {
                val drawable = iconStart.background as GradientDrawable
                drawable.setColor(Color.parseColor("#2e323c"))
            }
        } else {
            // Here the container background is cast to GradientDrawable without a null check,
            // unlike the focused branch.
            val drawable = container.background as GradientDrawable
            drawable.setColor(
                ContextCompat.getColor(
                    ApplicationController.appContext!!,
                    R.color.select_box
                )
            )
            title.setTextColor(
                ContextCompat.getColor(
                    ApplicationController.appContext!!,
                    R.color.white
                )
            )
            iconEnd.visibility = View.GONE
            iconStart.visibility = View.GONE
        }
    }

    /**
     * Opens the details screen for a clicked game, but only when the device is online. Offline, it
     * shows the no-internet panel instead; its retry button later calls this again with
     * selectedGame.
     */
    private fun openGameDetails(rowItemObj: Any?) {
        if (FormatUtils.isInternetConnected()) {
            rowItemObj?.let {
                if (it is MyGameSingleItemModel) {
                    // The position sent is one-based across the grid. For example, selectedRow 1
                    // and selectedColumn 2 give 1*3+2+1 = 6, the sixth card.
                    analytics?.insertAnalyticsData(
                        "Game Details",it.gameId.toString(), "mg_gi", "Game Icon", selectedFilter,
                        (selectedRow * 3 + selectedColumn + 1).toString(),
                        it.cat_id, "", "", "clk"
                    )
                    val intent = Intent(activity, GameDetailsActivity::class.java)
                    intent.putExtra("single", it)
                    intent.putExtra("coming_from", "mygame")
                    // Started through the activity with request code 100, so the result arrives at
                    // the activity rather than this fragment.
                    activity?.startActivityForResult(intent, 100)
                }
            }

        } else {
            toggleGameLibPanel(true)
        }
    }

    /**
     * Re-registers this fragment as the focus listener of all five filter cards. It is used by the
     * delayed task in onResume.
     */
    private fun attachFocusListeners(binding: MyGameBinding, fragment: MyGameFragment) {
        binding.headerContainer.onFocusChangeListener = fragment
        binding.thirdContainer.onFocusChangeListener = fragment
        binding.fifthContainer.onFocusChangeListener = fragment
        binding.secondContainer.onFocusChangeListener = fragment
        binding.firstContainer.onFocusChangeListener = fragment
    }

    /**
     * Rebuilds the grid from a game list. Callers run on IO coroutines, so the work is moved to
     * the main thread before touching the adapter or views. A non-empty list hides the navigation
     * bar layout, and an empty list shows it in place of rows.
     */
    private fun setDataToAdapter(it: List<MyGameSingleItemModel>?) {
        CoroutineScope(Dispatchers.Main).launch {
            rowsAdapter?.clear()
            if (it?.size != 0) {
                binding?.navigationBar?.rootLayout?.visibility = View.GONE
                val list = it!!

                // Splits the games into rows of three cards
                val total = list.size
                // Counts rows by rounding up. For example, 7 games give 7/3 = 2 with a remainder,
                // so 3 rows holding 3, 3 and 1 cards.
                val groups = if (total % 3 == 0) total / 3 else (total / 3) + 1
                var index = 0
                val grid: MutableList<MyGameSingleItemModel> = ArrayList()
                for (i in 0 until groups) {
                    // One list is reused for every group; this works because buildRow copies the
                    // items into its own adapter before the list is cleared.
                    grid.clear()
                    for (j in 0..2) {
                        // Stops early on the last row when fewer than three games remain.
                        if (index == total) break
                        grid.add(list[index])
                        index++
                    }
                    rowsAdapter!!.add(buildRow(grid))
                }

            } else {
                binding?.navigationBar?.rootLayout?.visibility = View.VISIBLE
            }
        }
    }

    private fun registerRowListeners() {
        rowsFragment?.onItemViewClickedListener = this
        rowsFragment?.onItemViewSelectedListener = this
    }

    /**
     * Shows or hides the no-internet layout and asks the parent to adjust its margins to match.
     * parentFragment must be a MainFragment, or the cast throws.
     */
    private fun toggleGameLibPanel(show: Boolean) {
        if (show) {
            binding!!.noInternet.noInternetLayout.visibility = View.VISIBLE
            val fragment = parentFragment as MainFragment
            fragment.applyLayoutMargins()
        } else {
            binding!!.noInternet.noInternetLayout.visibility = View.GONE
            val fragment = parentFragment as MainFragment
            fragment.updateScaleFrameMargins()
        }
    }

    /**
     * Refetches and redraws the list for the current filter, even when it equals lastFilter,
     * unlike loadData. It does not update lastFilter. Each branch fetches on an IO coroutine and
     * hands the result to setDataToAdapter.
     */
    fun faviouriteStatusUpdate() {
        when (selectedFilter) {
            "Favorites" -> {
                CoroutineScope(Dispatchers.IO).launch {
                    gameList = viewModel.getFavoriteOrRecentGames(true)
                    setDataToAdapter(gameList)
                }
            }

            "AllGames" -> {
                CoroutineScope(Dispatchers.IO).launch {
                    gameList = viewModel.getAllGames()
                    setDataToAdapter(gameList)
                }
            }

            "RecentlyPlayed" -> {
                CoroutineScope(Dispatchers.IO).launch {
                    gameList = viewModel.getFavoriteOrRecentGames(false)
                    setDataToAdapter(gameList)
                }
            }

            "AtoZ" -> {
                CoroutineScope(Dispatchers.IO).launch {
                    gameList = viewModel.getGamesSortedAtoZ()
                    setDataToAdapter(gameList)
                }
            }

            "Download" -> {
                CoroutineScope(Dispatchers.IO).launch {
                    // "Download" keeps only games of type "NATIVE" whose package is installed on
                    // the device. If the fragment has no activity, nothing passes the check and
                    // the list stays empty.
                    val downloadlist: MutableList<MyGameSingleItemModel>? = viewModel.getGamesByType("NATIVE")
                    gameList = ArrayList()
                    downloadlist?.forEach { game ->
                        if (activity?.isPackageInstalled(game.package_name) == true) {
                            (gameList as ArrayList<MyGameSingleItemModel>).add(game)
                        }
                    }
                    setDataToAdapter(gameList)
                }
            }
        }
    }


    /**
     * Scaling is switched off on every call before the shared adapter is returned to the browse
     * fragment.
     */
    override fun getMainFragmentAdapter(): BrowseSupportFragment.MainFragmentAdapter<*> {
        rowAdapterProvider.setScalingEnabled(false)
        return rowAdapterProvider
    }

    /**
     * Acts only while the fragment is attached to an activity and only for the value 2. It then
     * loads the current filter's list on an IO coroutine and dismisses the loading dialog.
     */
    override fun onItemClick(value: Any?) {
        if (isAdded && !isDetached && activity != null && value == 2) {
            CoroutineScope(Dispatchers.IO).launch {
                loadData(false)

                try {
                    // Exceptions from dismissing the dialog are swallowed, so a dialog that is
                    // already gone does not stop the load.
                    loadingDialog?.dismissAllowingStateLoss()
                } catch (e: Exception) {
                }
            }
        }
    }

    /**
     * Remembers the clicked game in selectedGame so the no-internet retry in onClick can reopen
     * the same game. The object must be a MyGameSingleItemModel, or the cast throws.
     */
    override fun onItemClicked(
        itemViewHolder: Presenter.ViewHolder?,
        rowItemObj: Any?,
        rowViewHolder: RowPresenter.ViewHolder?,
        row: Row?
    ) {
        if (rowItemObj != null) {
            selectedGame = rowItemObj as MyGameSingleItemModel
            openGameDetails(rowItemObj)
        }
    }


    /**
     * Records where the selection is in the grid and refreshes the details panel for the selected
     * game.
     */
    override fun onItemSelected(
        itemViewHolder: Presenter.ViewHolder?,
        rowItemObj: Any?,
        rowViewHolder: RowPresenter.ViewHolder?,
        row: Row?
    ) {
        // Rows are matched by identity, not equality. If no row matches, selectedRow keeps its
        // previous value.
        for (i in 0 until rowsAdapter!!.size()) {
            if (row === rowsAdapter!![i]) {
                selectedRow = i
                break
            }
        }

        if (row is ListRow) {
            val listRow = row
            for (i in 0 until listRow.adapter.size()) {
                if (listRow.adapter[i] === rowItemObj) {
                    selectedColumn = i
                    break
                }
            }
        }
        // Only the column is exposed, so selectedPosition 0 means the first card of whichever row
        // is selected.
        selectedPosition = selectedColumn
        selectedItem = rowItemObj
        updateDetailsPanel()
    }

    override fun onAction() {
        try {
            loadingDialog?.dismissAllowingStateLoss()
        } catch (e: Exception) {
        }
    }

    /**
     * Shares the selected game with MainFragment and sets its image as the activity's back-button
     * background, but only while no filter card holds focus.
     */
    private fun updateDetailsPanel() {
        if (!focused) {
            if (selectedItem is MyGameSingleItemModel) {

                val item = selectedItem as MyGameSingleItemModel
                Log.d("selectedFilter", "selectedFilter: $selectedFilter")
                // These static setters copy fields of the selected game into MainFragment's
                // companion, so it reads the state of the last selected card.
                MainFragment.Companion.setLastUpdateTime(item.download_id)
                MainFragment.Companion.setLastSelectedIndex(item.gameId)
                MainFragment.Companion.setSelectedSection("mygame")
                MainFragment.Companion.setStoragePermissionState(item.download_status)
                MainFragment.Companion.setCachedFlag(item.isIs_favorite)
                if (item.banner != null) MainFragment.Companion.setDeepLinkUri(
                    Uri.parse(item.banner)
                ) else MainFragment.Companion.setDeepLinkUri(null)

                // Skips loading when the URL is missing or is the literal text "null", leaving the
                // previous background in place.
                if (item.url != null && !item.url.equals("null", ignoreCase = true)) {

                    // The gradient is both the placeholder and the error drawable. The image is
                    // fetched without disk caching and at low priority, at full-screen size.
                    val requestOptions = RequestOptions()
                        .placeholder(R.drawable.gradient_home_bg)
                        .error(R.drawable.gradient_home_bg)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .priority(Priority.LOW)
                    Glide.with(requireActivity())
                        .load(Uri.parse(item.url))
                        .apply(requestOptions).into(
                            object : SimpleTarget<Drawable>(
                                screenWidth,
                                screenHeight
                            ) {


                                override fun onResourceReady(
                                    resource: Drawable,
                                    glideAnimation: Transition<in Drawable>?
                                ) {
                                    activity?.run {
                                        // The fetched image is the bottom layer and the gradient
                                        // is drawn over it, since a LayerDrawable paints its
                                        // layers in array order. The activity must be a
                                        // MainActivity, or the cast throws.
                                        val backgrounds = arrayOf<Drawable?>(
                                            resource,
                                            ContextCompat.getDrawable(
                                                this,
                                                R.drawable.gradient_home_bg
                                            )
                                        )
                                        (this as MainActivity).binding!!.backButton.setImageResource(R.drawable.gradient_home_bg)
                                        (this as MainActivity).binding!!.backButton.background =
                                            LayerDrawable(backgrounds)
                                        Log.d("selectedFilter", "onFocusChange: onResourceReady ")
                                    }
                                }

                                // On failure, the error drawable configured above takes the
                                // image's place under the same gradient layer.
                                override fun onLoadFailed(errorDrawable: Drawable?) {
                                    super.onLoadFailed(errorDrawable)
                                    activity?.run {
                                        val backgrounds = arrayOf<Drawable?>(
                                            errorDrawable,
                                            ContextCompat.getDrawable(
                                                this,
                                                R.drawable.gradient_home_bg
                                            )
                                        )
                                        (this as MainActivity).binding!!.backButton.setImageResource(R.drawable.gradient_home_bg)
                                        (this as MainActivity).binding!!.backButton.background =
                                            LayerDrawable(backgrounds)
                                    }
                                }

                            }
                        )
                }
            }
        }
    }

    /**
     * The tracker is created once the fragment has an activity; until then analytics stays null
     * and every event call is skipped.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        analytics = Tracker.create(activity, null, null)
    }

    /**
     * The open_game_lib view switches the parent MainFragment to position 4 and logs the click.
     * Any other clicked view is treated as a retry: it hides the no-internet panel and tries again
     * to open selectedGame.
     */
    override fun onClick(v: View?) {
        if (v != null && v.id == R.id.open_game_lib) {
            val fragment = parentFragment as MainFragment
            fragment.setSelectedPosition(4)
            analytics?.insertAnalyticsData(
                "Categories Page", "", "mg", selectedFilter, "", "",
                "", "", "", "clk"
            )
        } else {
            toggleGameLibPanel(false)
            openGameDetails(selectedGame)
        }
    }

    /**
     * The view model is scoped to this fragment, so it survives configuration changes for as long
     * as the fragment does.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(this).get(BenchmarkStartTask::class.java)
        val displayMetrics = DisplayMetrics()
        activity?.windowManager?.defaultDisplay?.getMetrics(displayMetrics)
        screenHeight = displayMetrics.heightPixels
        screenWidth = displayMetrics.widthPixels
        startTime=System.currentTimeMillis()
        // Logs the page-view start with startTime; onStop completes it with the same value.
        Tracker.create(activity, null, null)
            .insertAnalyticsPVData("pv", "mg", "", "", "", startTime, 0)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        binding = MyGameBinding.inflate(inflater, container, false)
        // The RowsSupportFragment must be declared in the inflated layout under this id, or the
        // cast throws.
        rowsFragment =
            childFragmentManager.findFragmentById(R.id.mygames_list_view) as RowsSupportFragment

        // Keeps the selected row 17% down from the top of the grid. The 200 dp bottom padding lets
        // the last rows scroll up to that line.
        rowsFragment?.verticalGridView?.setWindowAlignmentOffset(0)
        rowsFragment?.verticalGridView?.setWindowAlignmentOffsetPercent(17f)
        rowsFragment?.verticalGridView?.setPadding(
            0,
            0,
            0,
            FormatUtils.dpToPx(requireActivity(), 200)
        )
        binding?.noInternet?.retryButton?.setOnClickListener(this)
        return binding?.root
    }

    /**
     * Clears the rows fragment's listeners and drops the view references so nothing holds the
     * destroyed view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        rowsFragment?.onItemViewClickedListener = null;
        rowsFragment?.onItemViewSelectedListener = null;
        binding = null;
        rowsFragment = null;
    }

    /**
     * Handles focus changes on the filter cards and on the retry button. Focusing a card makes it
     * the selected filter, restyles all five cards so only it looks focused, and loads its list if
     * it differs from lastFilter.
     */
    override fun onFocusChange(view: View?, hasFocus: Boolean) {

        if (hasFocus) focused = hasFocus
        // Whenever anything here gains focus, the back button's image is replaced with a plain
        // gradient and colour, hiding the game image from the details panel.
        activity?.let {
            if (hasFocus) {
                (it as MainActivity).binding!!.backButton.background = it.resources?.getDrawable(R.drawable.profile_bg_gradient)
                it.binding!!.backButton.setImageResource(R.color.lb_default_brand_color)
            }
        }
        // Each card id styles a fixed container; their vertical order, as the DPAD_UP and
        // DPAD_DOWN handling shows, is header, third, fifth, second, first.
        binding?.run {
            when (view?.id) {
                R.id.all_games_card -> {
                    selectedFilter = "AllGames"
                    styleCard(
                        headerContainer,
                        headerTitle,
                        headerIconEnd,
                        headerIconStart,
                        hasFocus
                    )
                    styleCard(thirdContainer, thirdTitle, thirdIconEnd, thirdIconStart, false)
                    styleCard(fifthContainer, fourthTitle, fifthIconEnd, fifthIconStart, false)
                    styleCard(secondContainer, secondTitle, secondIconEnd, secondIconStart, false)
                    styleCard(firstContainer, firstTitle, firstIconEnd, firstIconStart, false)
                    // run is inline, so this return leaves onFocusChange and skips the reload when
                    // the filter has not changed.
                    if (selectedFilter.equals(lastFilter, true)) return
                    CoroutineScope(Dispatchers.IO).launch {
                        loadData(false)
                    }
                }

                R.id.favourite_card -> {
                    selectedFilter = "Favorites"
                    styleCard(thirdContainer, thirdTitle, thirdIconEnd, thirdIconStart, hasFocus)
                    styleCard(fifthContainer, fourthTitle, fifthIconEnd, fifthIconStart, false)
                    styleCard(secondContainer, secondTitle, secondIconEnd, secondIconStart, false)
                    styleCard(firstContainer, firstTitle, firstIconEnd, firstIconStart, false)
                    styleCard(headerContainer, headerTitle, headerIconEnd, headerIconStart, false)
                    if (selectedFilter.equals(lastFilter, true)) return
                    CoroutineScope(Dispatchers.IO).launch {
                        loadData(false)
                    }
                }

                R.id.recently_played_card -> {
                    selectedFilter = "RecentlyPlayed"
                    styleCard(fifthContainer, fourthTitle, fifthIconEnd, fifthIconStart, hasFocus)
                    styleCard(secondContainer, secondTitle, secondIconEnd, secondIconStart, false)
                    styleCard(firstContainer, firstTitle, firstIconEnd, firstIconStart, false)
                    styleCard(headerContainer, headerTitle, headerIconEnd, headerIconStart, false)
                    styleCard(thirdContainer, thirdTitle, thirdIconEnd, thirdIconStart, false)
                    if (selectedFilter.equals(lastFilter, true)) return
                    CoroutineScope(Dispatchers.IO).launch {
                        loadData(false)
                    }
                }

                R.id.downloaded_card -> {
                    selectedFilter = "Download"
                    styleCard(secondContainer, secondTitle, secondIconEnd, secondIconStart, hasFocus)
                    styleCard(firstContainer, firstTitle, firstIconEnd, firstIconStart, false)
                    styleCard(headerContainer, headerTitle, headerIconEnd, headerIconStart, false)
                    styleCard(thirdContainer, thirdTitle, thirdIconEnd, thirdIconStart, false)
                    styleCard(fifthContainer, fourthTitle, fifthIconEnd, fifthIconStart, false)
                    if (selectedFilter.equals(lastFilter, true)) return
                    CoroutineScope(Dispatchers.IO).launch {
                        loadData(false)
                    }
                }

                R.id.atoz_card -> {
                    selectedFilter = "AtoZ"
                    styleCard(firstContainer, firstTitle, firstIconEnd, firstIconStart, hasFocus)
                    styleCard(headerContainer, headerTitle, headerIconEnd, headerIconStart, false)
                    styleCard(thirdContainer, thirdTitle, thirdIconEnd, thirdIconStart, false)
                    styleCard(fifthContainer, fourthTitle, fifthIconEnd, fifthIconStart, false)
                    styleCard(secondContainer, secondTitle, secondIconEnd, secondIconStart, false)
                    if (selectedFilter.equals(lastFilter, true)) return
                    CoroutineScope(Dispatchers.IO).launch {
                        loadData(false)
                    }
                }

                // Inverts the button's text colour to black when it gains focus and back to white
                // when it loses focus.
                R.id.open_game_lib -> {
                    binding?.navigationBar?.retryButton?.apply {
                        val col = getViewColor(
                            this,
                            if (hasFocus) R.color.black else R.color.white
                        )
                        setTextColor(col)
                    }
                }
            }
        }
    }

    /**
     * Handles key-down events on the filter cards and the retry button. LEFT and BACK go back.
     * RIGHT and CENTER move focus into the grid or onto the empty-state button. UP and DOWN step
     * through the filter cards. It returns true every time, so every key event delivered here is
     * consumed.
     */
    override fun onKey(view: View?, keyCode: Int, event: KeyEvent?): Boolean {
        if (event?.action == KeyEvent.ACTION_DOWN) {
            when (keyCode) {
                KeyEvent.KEYCODE_DPAD_LEFT, KeyEvent.KEYCODE_BACK -> {
                    // A selectedPosition of 0 is reset to -1 before going back.
                    if (selectedPosition == 0) {
                        selectedPosition = -1
                    }
                    requireActivity().onBackPressed()
                }

                KeyEvent.KEYCODE_DPAD_RIGHT -> {
                    // Clearing focused lets updateDetailsPanel run again, so the panel shows the
                    // grid's selected game after focus leaves the filters.
                    focused = false
                    if (binding?.navigationBar?.rootLayout?.visibility == View.VISIBLE)
                        binding?.navigationBar?.retryButton?.requestFocus()
                    else
                        if (rowsFragment?.verticalGridView?.hasFocus() == false) {
                            rowsFragment?.verticalGridView?.requestFocus()
                        }
                    // highlightCard then keeps the active filter visibly marked while focus is
                    // elsewhere.
                    updateDetailsPanel()
                    binding?.let {

                        when (selectedFilter) {
                            "AllGames" -> {
                                highlightCard(
                                    it.headerContainer, it.headerTitle,
                                    it.headerIconEnd, it.headerIconStart
                                )
                            }

                            "Favorites" -> {
                                highlightCard(
                                    it.thirdContainer, it.thirdTitle, it.thirdIconEnd,
                                    it.thirdIconStart
                                )
                            }

                            "RecentlyPlayed" -> {
                                highlightCard(
                                    it.fifthContainer, it.fourthTitle, it.fifthIconEnd,
                                    it.fifthIconStart
                                )
                            }

                            "Download" -> {
                                highlightCard(
                                    it.secondContainer, it.secondTitle, it.secondIconEnd,
                                    it.secondIconStart
                                )
                            }

                            "AtoZ" -> {
                                highlightCard(
                                    it.firstContainer, it.firstTitle, it.firstIconEnd,
                                    it.firstIconStart
                                )
                            }
                        }
                    }

                }

                // Same move as DPAD_RIGHT, except the visible button is also clicked, and the
                // chosen filter is logged as an analytics event.
                KeyEvent.KEYCODE_DPAD_CENTER -> {
                    if (binding?.navigationBar?.rootLayout?.visibility == View.VISIBLE)
                        binding?.navigationBar?.retryButton?.requestFocus()
                    else {
                        rowsFragment?.verticalGridView?.requestFocus()
                    }
                    // The button is clicked only if the focus request just made actually gave it
                    // focus.
                    if (binding?.navigationBar?.retryButton?.hasFocus() == true)
                        binding?.navigationBar?.retryButton?.performClick()

                    binding?.let {
                        when (selectedFilter) {
                            "AllGames" -> {
                                analytics?.insertAnalyticsData(
                                    "", "", "mg_f_ag", selectedFilter, "", "",
                                    "", "", "Filters", "clk"
                                )
                                highlightCard(
                                    it.headerContainer, it.headerTitle,
                                    it.headerIconEnd, it.headerIconStart
                                )
                            }

                            "Favorites" -> {
                                analytics?.insertAnalyticsData(
                                    "", "", "mg_f_fav", selectedFilter, "", "",
                                    "", "", "Filters", "clk"
                                )
                                highlightCard(
                                    it.thirdContainer, it.thirdTitle, it.thirdIconEnd,
                                    it.thirdIconStart
                                )
                            }

                            "RecentlyPlayed" -> {
                                analytics?.insertAnalyticsData(
                                    "", "", "mg_f_rp", selectedFilter, "", "",
                                    "", "", "Filters", "clk"
                                )
                                highlightCard(
                                    it.fifthContainer, it.fourthTitle, it.fifthIconEnd, it.fifthIconStart
                                )
                            }

                            "Download" -> {
                                analytics?.insertAnalyticsData(
                                    "", "", "mg_f_d", selectedFilter, "", "",
                                    "", "", "Filters", "clk"
                                )
                                highlightCard(
                                    it.secondContainer, it.secondTitle, it.secondIconEnd,
                                    it.secondIconStart
                                )
                            }

                            "AtoZ" -> {
                                analytics?.insertAnalyticsData(
                                    "", "", "mg_s_a2z", selectedFilter, "", "",
                                    "", "", "Filters", "clk"
                                )
                                highlightCard(
                                    it.firstContainer, it.firstTitle, it.firstIconEnd,
                                    it.firstIconStart
                                )
                            }
                        }
                    }


                }
            }
            // Moves focus one card up or down through the order header, third, fifth, second,
            // first. The top card ignores UP and the bottom card ignores DOWN.
            when (keyCode) {
                KeyEvent.KEYCODE_DPAD_UP -> {
                    when (view?.id) {
                        R.id.favourite_card ->
                            binding?.headerContainer?.requestFocus()

                        R.id.recently_played_card ->
                            binding?.thirdContainer?.requestFocus()

                        R.id.downloaded_card ->
                            binding?.fifthContainer?.requestFocus()

                        R.id.atoz_card ->
                            binding?.secondContainer?.requestFocus()
                    }
                }

                KeyEvent.KEYCODE_DPAD_DOWN -> {
                    when (view?.id) {
                        R.id.all_games_card -> {
                            binding?.thirdContainer?.requestFocus()
                        }

                        R.id.favourite_card -> {
                            binding?.fifthContainer?.requestFocus()
                        }

                        R.id.recently_played_card -> {
                            binding?.secondContainer?.requestFocus()

                        }

                        R.id.downloaded_card -> {
                            binding?.firstContainer?.requestFocus()

                        }
                    }
                }
            }
        }
        // Returning true for unhandled keys too means focus never moves by the system's default
        // D-pad search from these views.
        return true
    }

    /**
     * Detaching the filter-card focus listeners stops focus changes while paused from switching
     * the filter.
     */
    override fun onPause() {
        binding?.run {
            headerContainer.onFocusChangeListener = null
            thirdContainer.onFocusChangeListener = null
            fifthContainer.onFocusChangeListener = null
            secondContainer.onFocusChangeListener = null
            firstContainer.onFocusChangeListener = null
        }
        super.onPause()
    }

    /**
     * When onPause removed the listeners, they are re-attached 300 ms later. Focus changes during
     * that delay do not reach onFocusChange. On the first resume the listeners set in
     * onViewCreated are present, so nothing is posted.
     */
    override fun onResume() {
        super.onResume()
        val currentBinding = binding
        // The binding is captured now, so the delayed task uses the same binding even if the field
        // changes before it runs.
        if (currentBinding != null && currentBinding.headerContainer.onFocusChangeListener == null) {
            val fragment = this
            Handler(Looper.getMainLooper()).postDelayed({ attachFocusListeners(currentBinding, fragment) }, 300)
        }
    }

    override fun onStop() {
        super.onStop()
        Tracker.create(activity, null, null).updateAnalyticsPVData(startTime)
    }

    /**
     * Wires everything that needs the view. It adjusts the parent's margins, shows the loading
     * dialog and starts the fetch. It then attaches rowsAdapter and all listeners and styles the
     * "AllGames" card as focused to match the default selectedFilter.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val fragment = parentFragment as MainFragment
        fragment.updateScaleFrameMargins()
        (parentFragment as? MainFragment)?.setProfileVisible(true)
        // This dialog stays up until onItemClick or onAction dismisses it.
        loadingDialog = LoadingDialogFragment()
        loadingDialog!!.show(childFragmentManager, LoadingDialogFragment::class.simpleName)
        activity?.let {
            // Passes this fragment, which implements ItemCallback, along with the activity as
            // context.
            viewModel.fetchMyGames(
                this,
                context = it
            )
        }
        rowsFragment?.adapter = rowsAdapter
        registerRowListeners()
        binding?.run {
            headerContainer.onFocusChangeListener = this@MyGameFragment
            thirdContainer.onFocusChangeListener = this@MyGameFragment
            fifthContainer.onFocusChangeListener = this@MyGameFragment
            secondContainer.onFocusChangeListener = this@MyGameFragment
            firstContainer.onFocusChangeListener = this@MyGameFragment
            binding?.navigationBar?.retryButton?.apply {
                onFocusChangeListener = this@MyGameFragment
                setOnClickListener(this@MyGameFragment)
                setOnKeyListener(this@MyGameFragment)
            }

            headerContainer.setOnKeyListener(this@MyGameFragment)
            thirdContainer.setOnKeyListener(this@MyGameFragment)
            fifthContainer.setOnKeyListener(this@MyGameFragment)
            secondContainer.setOnKeyListener(this@MyGameFragment)
            firstContainer.setOnKeyListener(this@MyGameFragment)
            styleCard(firstContainer, firstTitle, firstIconEnd, firstIconStart, false)
            styleCard(headerContainer, headerTitle, headerIconEnd, headerIconStart, true)
            styleCard(thirdContainer, thirdTitle, thirdIconEnd, thirdIconStart, false)
            styleCard(fifthContainer, fourthTitle, fifthIconEnd, fifthIconStart, false)
            styleCard(secondContainer, secondTitle, secondIconEnd, secondIconStart, false)
        }

    }

    /**
     * Fetches the list for the current filter and redraws the grid. The fetch happens only when
     * the filter differs from lastFilter. A true isSearch forces a redraw of the current gameList
     * even when the filter is unchanged.
     */
    suspend fun loadData(isSearch: Boolean) {
        // The filter is read once, so a focus change during the suspending calls cannot mix one
        // filter's fetch with another filter's lastFilter.
        val filter = selectedFilter
        if (!filter.equals(lastFilter, true)) {
            Log.d("TAG", "loadData:selectedFilter $filter")
            when (filter) {
                "AllGames" -> {
                    gameList = viewModel.getAllGames()
                }

                "Favorites" -> {
                    gameList = viewModel.getFavoriteOrRecentGames(true)
                }

                "RecentlyPlayed" -> {
                    gameList = viewModel.getFavoriteOrRecentGames(false)
                }

                "AtoZ" -> {
                    gameList = viewModel.getGamesSortedAtoZ()
                }

                "Download" -> {
                    val downloadlist: MutableList<MyGameSingleItemModel>? = viewModel.getGamesByType("NATIVE")
                    // Assigned to gameList before being filled, so the same list object receives
                    // the installed games.
                    val tempList = ArrayList<MyGameSingleItemModel>()
                    gameList = tempList

                    downloadlist?.forEach { game ->
                        if (activity?.isPackageInstalled(game.package_name) == true) {
                            tempList.add(game)
                        }
                    }
                }

                else -> {
                    gameList = viewModel.getAllGames()
                }
            }
        }
        // lastFilter is updated right after the redraw is launched on the main thread, not after
        // it finishes.
        if (isSearch || (!filter.equals(lastFilter, true))) {
            setDataToAdapter(gameList)
            lastFilter = filter
        }
    }
}
