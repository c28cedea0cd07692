/*
 * Shows the games of one category in a four-column Leanback grid and loads them page by page.
 * onCreate reads the category id, ref_id and compatibleGameFrom from intent extras or a deeplink.
 * It then shows a loading dialog and calls VerticalGridViewModel.getCategoryList with this
 * fragment as the handler, which answers through onItemsLoaded with the items and the next page
 * URL. setupFragment appends each page to both gameList and the adapter, then dismisses the
 * dialog. Selecting a card records its position, schedules a delayed background image through a
 * Timer and Handler, and near the end of the list requests the next page, guarded by canLoadMore.
 * Local broadcasts, the details screen result and the D-pad callback each update the items or the
 * selection.
 */
package com.galsavik.jiogamestv.verticalgridview

import android.app.Activity.RESULT_OK
import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.util.DisplayMetrics
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.leanback.app.VerticalGridSupportFragment
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.ClassPresenterSelector
import androidx.leanback.widget.OnItemViewClickedListener
import androidx.leanback.widget.OnItemViewSelectedListener
import androidx.leanback.widget.Presenter
import androidx.leanback.widget.Row
import androidx.leanback.widget.RowPresenter
import androidx.lifecycle.ViewModelProvider
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import analytics.Tracker
import app.presenter.ItemAllPresenter
import app.presenter.SizedCardPresenter
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.galsavik.jiogamestv.FlagListener
import com.galsavik.jiogamestv.IndexListener
import com.galsavik.jiogamestv.R
import com.galsavik.jiogamestv.activity.SplashActivity
import com.galsavik.jiogamestv.activity.VerticalGridViewActivity
import com.galsavik.jiogamestv.compose.gamedetail.ui.GameDetailsComposeActivity
import com.galsavik.jiogamestv.models.gamecategory.ItemAllModel
import com.galsavik.jiogamestv.models.gamedetails.GameDetailsResponse
import com.galsavik.jiogamestv.models.search.Results
import com.galsavik.jiogamestv.pref.MyPreferenceManager
import com.galsavik.jiogamestv.search.SearchResultListener2
import com.galsavik.jiogamestv.search.SearchViewModel2
import com.galsavik.jiogamestv.util.ActionCallback
import com.galsavik.jiogamestv.util.Common
import com.galsavik.jiogamestv.util.LargePaddingGridPresenter
import com.galsavik.jiogamestv.util.LoadingDialogFragment
import com.galsavik.jiogamestv.util.RecentlyPlayedHelper
import database2.MainFragmentDBSource
import java.util.Timer
import java.util.TimerTask
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Passed as the handler to getCategoryList and used as the loading dialog callback;
 * onPrimaryAction, onNamedAction, onResults2 and onDismiss have empty bodies here.
 */
class VerticalGridFragment : VerticalGridSupportFragment(), IndexListener,
    FlagListener, ActionCallback, SearchResultListener2,
    VerticalGridResultHandler {
    /**
     * Screen size used by loadBackgroundImage as the Glide target size; it is read with !! there,
     * so it must be set in onCreate before any background load runs.
     */
    private var displayMetrics: DisplayMetrics? = null
    /**
     * Holds at most one pending background load; scheduleBackgroundUpdate cancels it and replaces
     * it on every selection change.
     */
    private var backgroundTimer: Timer? = null
    /**
     * Public field; setupFragment and updateFav reach the grid view through it to request focus
     * and refresh the cards.
     */
    @JvmField
    var gridPresenter: LargePaddingGridPresenter? = null

    private var analytics: Tracker? = null
    private var gridViewModel: VerticalGridViewModel? = null

    /**
     * Page view start time; it is written by the insert call in onCreate and passed again to the
     * update call in onStop.
     */
    private var startTimeMillis: Long = 0
    private var loadingDialog: LoadingDialogFragment? = null
    lateinit var myPreferenceManager: MyPreferenceManager

    /**
     * Holds the same ItemAllModel objects that setupFragment adds to the adapter, so the broadcast
     * receivers change the displayed items through this list.
     */
    var gameList: ArrayList<ItemAllModel>? = null

    private var downloadStatusReceiver: DownloadStatusReceiver? = null
    private var favouriteUpdateReceiver: FavouriteUpdateReceiver? = null


    private var downloadManager: DownloadManager? = null
    private var gameDetailsResponse: GameDetailsResponse? = null
    private var gameViewModel: SearchViewModel2? = null

    /**
     * Adapter index of the last selected game card; updateFav, the click analytics and
     * onPositionChanged all read it.
     */
    var selectedItemPosition = 0
    /**
     * Set on each game selection; the next D-pad down event in onPositionChanged clears it instead
     * of moving the selection.
     */
    var loading = false
    private var isFromDeeplink = false
    var categoryId = 0
    private var isJgn = false


    /**
     * Cleared when a next page request starts and set again by onItemsLoaded, so selection events
     * cannot issue a second request while one is pending.
     */
    var canLoadMore = true

    private var adapter: ArrayObjectAdapter? = null

    private val NUM_COLUMNS = 4
    /**
     * Milliseconds to wait after a selection before the background image is loaded.
     */
    private val BACKGROUND_UPDATE_DELAY = 300
    /**
     * Created with the looper of the thread that builds the fragment; UpdateBackgroundTask posts
     * through it so the image load leaves the Timer thread.
     */
    private val mHandler: Handler = Handler()

    private var isFavourite = false
    private var gamePackage: String? = ""
    private var gameId = 0
    /**
     * Image URI of the selected game; null means no background.
     */
    private var bgURI: Uri? = null
    private val mainFragmentDBSource: MainFragmentDBSource? = MainFragmentDBSource()
    private val REQUEST_IMAGE_CAPTURE = 1
    /**
     * Stays -1 unless the gtf or gType extras or a deeplink set it.
     */
    var compatibleGameFrom = -1

    /**
     * An empty value means there is no further page to request.
     */
    var nextPageUrl = ""

    private var launchedFrom = ""


    var ref_id = -1

    private var eventType = "gc"
    private var eventTitle = ""
    private val layoutType = "single"

    companion object {
        private val TAG = VerticalGridFragment::class.java.simpleName
        /**
         * Kept in the companion object, so its value is shared by every instance of this fragment.
         */
        private var lastSelectedItem: Any? = null
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        Log.d(TAG, "onCreate")
        super.onCreate(savedInstanceState)
        myPreferenceManager = MyPreferenceManager.getInstance(activity)

        gameViewModel = ViewModelProvider(this)[SearchViewModel2::class.java]

        gridViewModel = ViewModelProvider(this)[VerticalGridViewModel::class.java]

        // A not-logged-in ACTION_VIEW launch forwards the link URI and the action to the splash
        // screen and finishes the activity.
        val action = activity?.intent?.action
        val intent = activity?.intent
        if (action != null && action.equals(
                Intent.ACTION_VIEW,
                ignoreCase = true
            )
        ) {
            Log.d(TAG, "onCreate: checking login for deeplink trigger for Category")
            if (!myPreferenceManager.getBoolean("LOGGED_IN")) {
                val openSplashScreen = Intent(activity, SplashActivity::class.java)
                val deeplinkURI = activity?.intent?.data
                openSplashScreen.putExtra("DATA", deeplinkURI.toString())
                openSplashScreen.putExtra("INTENT_ACTION", action)
                startActivity(openSplashScreen)
                activity?.finish()
            }
        }
        // eventType starts as "gc". Opening from the details page makes it "gdrc", and the isJGN
        // extra then overrides it: "cdrc" from the details page, "cc" otherwise.
        val comingFromDetailPage = activity?.intent?.getStringExtra("coming_from")
        if (comingFromDetailPage == "gamedetails") {
            eventType = "gdrc"
            eventTitle = "Categories"
        }
        val extras = activity?.intent?.extras
        if (extras != null && (extras.getBoolean("isJGN", false))) {
            eventType = if (comingFromDetailPage == "gamedetails") "cdrc" else "cc"

        }

        // A missing "id" or "eref_id" extra gives 0.
        categoryId = activity?.intent?.getIntExtra("id", 0)!!
        ref_id = activity?.intent?.getIntExtra("eref_id", 0)!!
        if (activity?.intent?.hasExtra("gtf") == true) {
            compatibleGameFrom = activity?.intent?.getIntExtra("gtf", 0)!!
        }

        // Read after "gtf", so when both extras are present gType decides compatibleGameFrom.
        if (activity?.intent?.hasExtra("gType") == true) {
            compatibleGameFrom = activity?.intent?.getIntExtra("gType", 0)!!
        }
        // Both local receivers are registered here and unregistered in onDestroyView.
        val downloadfileIntentFilter = IntentFilter("com.update.download")
        downloadStatusReceiver = DownloadStatusReceiver()
        LocalBroadcastManager.getInstance(requireActivity())
            .registerReceiver(downloadStatusReceiver!!, downloadfileIntentFilter)

        analytics = Tracker.create(null, null, null)

        /*If game is added in favorite from gamedetails*/
        favouriteUpdateReceiver = FavouriteUpdateReceiver()
        LocalBroadcastManager.getInstance(requireActivity()).registerReceiver(
            favouriteUpdateReceiver!!,
            IntentFilter("com.favourite.update")
        )
        // Shows the loading dialog before the first request; setupFragment, or an empty first
        // result in onItemsLoaded, dismisses it.
        onAccept()
        // INTENT_ACTION and DATA are the extra names put on the splash intent above. With
        // ACTION_VIEW in INTENT_ACTION the link comes from DATA; otherwise a direct ACTION_VIEW
        // intent is parsed from its data URI.
        val intentAction: String? = intent?.getStringExtra("INTENT_ACTION")
        val actionCallback: String? = intent?.action
        if (intentAction != null && intentAction.equals(
                Intent.ACTION_VIEW,
                ignoreCase = true
            )
        ) {
            Log.d(TAG, "onCreate: coming from deeplink for category after login")
            // Runs before getCategoryList below, so catId and gtf from the link replace the id,
            // gtf and gType extras read earlier.
            handleDeeplink(intent?.getStringExtra("DATA"), true)
            myPreferenceManager.putBoolean("START_HOME", true)
            isFromDeeplink = true
            Log.d(TAG, "onCreate: isFromDeeplink:$isFromDeeplink")
        } else if (actionCallback != null && actionCallback.equals(
                Intent.ACTION_VIEW,
                ignoreCase = true
            )
        ) {
            Log.d(TAG, "onCreate: extras is not null, coming from deeplink")
            handleDeeplink(intent?.data.toString(), false)
            myPreferenceManager.putBoolean("START_HOME", true)
            isFromDeeplink = true
            Log.d(TAG, "onCreateView: isFromDeeplink:$isFromDeeplink")
        }

        // Four columns with shadows turned off.
        gridPresenter = LargePaddingGridPresenter(1, false)
        gridPresenter!!.numberOfColumns = NUM_COLUMNS
        gridPresenter!!.shadowEnabled = false
        setGridPresenter(gridPresenter)

        // Chooses the card type by item class: ItemAllModel gets ItemAllPresenter, and String gets
        // SizedCardPresenter, used for the "No Data Found" entry.
        val presenterSelector = ClassPresenterSelector()
        val itemAllPresenter = ItemAllPresenter(activity)

        val displayMetrics = DisplayMetrics()
        activity?.windowManager?.defaultDisplay?.getMetrics(displayMetrics)
        // loadBackgroundImage sizes the selected game's background by these metrics
        this.displayMetrics = displayMetrics

        // For a 1920 by 1080 display the String card is 1920 / 2 + 300 = 1260 wide and 1080 / 2 +
        // 100 = 640 high.
        val height = displayMetrics.heightPixels / 2 + 100
        val width = displayMetrics.widthPixels / 2 + 300
        val sizedCardPresenter = SizedCardPresenter(width, height)

        presenterSelector.addClassPresenter(ItemAllModel::class.java, itemAllPresenter)
        presenterSelector.addClassPresenter(String::class.java, sizedCardPresenter)

        adapter = ArrayObjectAdapter(presenterSelector)
        gameList = java.util.ArrayList<ItemAllModel>()
        setAdapter(adapter)
        setSearchAffordanceColor(
            ContextCompat.getColor(
                requireActivity(),
                R.color.indicator_highlight_color
            )
        )

        title = activity?.intent?.getStringExtra("name")
        setupListeners()

        // isJgn is false when there are no extras or no isJGN value.
        try {
            val extra = activity?.intent?.extras
            isJgn = extra?.getBoolean("isJGN", false) == true
        } catch (e: Exception) {

        }

        // When isJgn is set, 3 is passed where compatibleGameFrom goes otherwise; onItemSelected
        // repeats the same choice for later pages.
        if (isJgn) {
            gridViewModel?.getCategoryList(categoryId, this, ref_id, activity as Context, 3)
        } else {
            gridViewModel?.getCategoryList(categoryId, this, ref_id, activity as Context, compatibleGameFrom)
        }

        // Records the page view start; onStop updates the record by the same start time.
        startTimeMillis = System.currentTimeMillis()
        Tracker.create(activity, null, null)
            .insertAnalyticsPVData(
                "pv",
                eventType, title?.toString() ?: "", "",
                "",
                startTimeMillis,
                0
            )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The Leanback layout from super is kept, and its grid dock is pushed 70 pixels down from
        // the top.
        val v = super.onCreateView(inflater, container, savedInstanceState)!!
        val displayMetrics = DisplayMetrics()
        activity?.windowManager?.defaultDisplay?.getMetrics(displayMetrics)
        val mBrowseGridDock = v.findViewById<ViewGroup>(R.id.browse_grid_dock)
        val topMargin = 70
        val params = mBrowseGridDock.layoutParams as FrameLayout.LayoutParams
        params.setMargins(0, topMargin, 0, 0)
        mBrowseGridDock.layoutParams = params
        return v
    }

    override fun onDestroy() {
        super.onDestroy()

        // Stops any pending background load so it cannot run after the fragment is gone.
        if (backgroundTimer != null) {
            Log.d(TAG, "onDestroy: $backgroundTimer")
            backgroundTimer!!.cancel()
        }
    }

    /**
     * Unregisters both receivers, then drops held references; any exception while clearing is
     * swallowed.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        if (downloadStatusReceiver != null) {
            LocalBroadcastManager
                .getInstance(requireActivity())
                .unregisterReceiver(downloadStatusReceiver!!)
        }
        if (favouriteUpdateReceiver != null) {
            LocalBroadcastManager.getInstance(requireActivity()).unregisterReceiver(favouriteUpdateReceiver!!)
        }
        try {
            gridPresenter?.gridView = null
            gridPresenter = null
            gameList?.clear()
            gameList = null
            loadingDialog = null
            downloadStatusReceiver = null
            favouriteUpdateReceiver = null
            downloadManager = null
            gameDetailsResponse = null
            gameViewModel = null
            adapter = null
            bgURI = null
            displayMetrics = null
            analytics = null

            // Cancels and purges any pending background task before dropping the timer.
            backgroundTimer?.cancel()
            backgroundTimer?.purge()
            backgroundTimer = null
        } catch (ignored: Exception) {
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // The permission result is only logged.
        if (requestCode == REQUEST_IMAGE_CAPTURE) {
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Log.d(TAG, "Permission Granted")
            } else {
                Log.d(TAG, "Denied Permission")
            }
        }
    }

    override fun onResume() {
        super.onResume()
        Log.d(TAG, "onresume")
        showTitle(false)
    }

    override fun onStop() {
        super.onStop()
        Tracker.create(requireActivity(), null, null).updateAnalyticsPVData(startTimeMillis)
    }


    override fun onDismiss() {}

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        Log.d("TAG", "${requestCode}Request code and Result code $resultCode")
        // For request code 2 the returned gameId is saved as recently played. The close analytics
        // and the "stopped" broadcast use the id stored in preferences under "gameId", not the
        // returned extra.
        if (requestCode == 2 && resultCode == RESULT_OK) {
            val id = data!!.getIntExtra("gameId", 0)
            RecentlyPlayedHelper.saveRecentlyPlayed(
                id,
                requireActivity(),
                mainFragmentDBSource!!
            )
            analytics!!.markGameClose(myPreferenceManager.getInt("gameId").toString())
            Common.sendLaunchStateBroadcast(
                requireActivity(),
                myPreferenceManager.getInt("gameId"),
                "stopped"
            )
        } else if (requestCode == 100 && resultCode == RESULT_OK && data != null) {
            updateFav(data.getBooleanExtra("gameData", false))
        }
    }

    /**
     * Applies the flag to the item at selectedItemPosition, then notifies the grid adapter so the
     * cards are redrawn.
     */
    private fun updateFav(data: Boolean) {
       if(adapter != null && adapter!!.size() > 0){
           val  item : ItemAllModel = adapter!![selectedItemPosition] as ItemAllModel
           item.setIs_favorite(data)

           gridPresenter?.gridView?.adapter?.notifyDataSetChanged()


       }
    }

    private fun setupListeners() {
        onItemViewClickedListener = ItemClickListener()

        setOnItemViewSelectedListener(ItemSelectionListener())
    }

    /**
     * Runs on the Timer thread and reads bgURI only when it fires, so the latest selection decides
     * the image; a null bgURI loads nothing.
     */
    inner class UpdateBackgroundTask : TimerTask() {
        override fun run() {
            mHandler.post { bgURI?.let { loadBackgroundImage(it.toString()) } }
        }
    }

    override fun onFlagChanged(forKey: String?, isOn: Boolean) {
        if (forKey.equals(
                "Removed game from favorites",
                ignoreCase = true
            )
        ) {

        }
    }

    private inner class ItemSelectionListener : OnItemViewSelectedListener {


        /**
         * Each call clears lastSelectedItem and hides the title before the new item is examined.
         */
        override fun onItemSelected(
            itemViewHolder: Presenter.ViewHolder?,
            item: Any?,
            rowViewHolder: RowPresenter.ViewHolder?,
            row: Row?
        ) {
            lastSelectedItem = null
            showTitle(false)

            if (item is ItemAllModel) {
                Log.d(TAG, "onItemSelected: " + item)
                selectedItemPosition = adapter!!.indexOf(item)

                Log.d(TAG, "onItemSelected: $selectedItemPosition")
                Log.d(TAG, "onItemSelected: " + adapter?.size())
                loading = true
                lastSelectedItem = item

                // A null URL or the literal text "null" clears the background at once. The
                // scheduled task then finds bgURI null and does nothing.
                if (item.getUrl() == null || item.getUrl().equals("null", ignoreCase = true)) {
                    bgURI = null
                    scheduleBackgroundUpdate()
                    (activity as VerticalGridViewActivity).backgroundImage?.background = null
                } else {
                    bgURI = Uri.parse(item.getUrl())
                    scheduleBackgroundUpdate()
                }

                gamePackage = item.getPackage_name()
                gameId = item.getGameId()
                isFavourite = item.isIs_favorite()

            } else {
                lastSelectedItem = null
                bgURI = null
                scheduleBackgroundUpdate()
            }

            // load the next page when the selection nears the end of the list
            if (adapter!!.indexOf(item) > adapter!!.size() - 9) {
                // With 40 items the check passes for indexes 32 to 39. canLoadMore is cleared
                // first, so later selections wait until onItemsLoaded.
                if (nextPageUrl.isNotEmpty() && canLoadMore) {

                    Log.d(TAG, "onItemSelected: do api call")

                    canLoadMore = false
                    // For categoryId 12312, -99 or -96 no request is made, and canLoadMore stays
                    // false.
                    if(categoryId != 12312 && categoryId != -99 && categoryId != -96){
                        if(isJgn){
                            gridViewModel?.getCategoryList(categoryId, this@VerticalGridFragment, ref_id, requireActivity(), 3, nextPageUrl)
                        }else{
                            gridViewModel?.getCategoryList(categoryId, this@VerticalGridFragment, ref_id, requireActivity(), compatibleGameFrom, nextPageUrl)
                        }

                    }
                }


            }

        }
    }

    /**
     * Copies a download status onto every game in gameList whose package name matches, ignoring
     * case.
     */
    inner class DownloadStatusReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (intent.action.equals(
                    "com.update.download",
                    ignoreCase = true
                )
            ) {

                if (gameList == null) {
                    return
                }
                val status = intent.getIntExtra("download_status", 0)
                val downloadPackage = intent.getStringExtra("download_package")
                if (status == DownloadManager.STATUS_PENDING) {
                    intent.getLongExtra("download_id_ref", 0)
                }
                // With DownloadManager's constants (PENDING 1, RUNNING 2, PAUSED 4, SUCCESSFUL 8,
                // FAILED 16), the range 1..7 passes pending, running and paused states and drops
                // successful and failed ones.
                if (status in 1..7) {
                    gameList?.forEach { game ->
                        if (game.getPackage_name().equals(
                                downloadPackage,
                                ignoreCase = true
                            )
                        ) {
                            game.setDownload_status(status)
                        }
                    }
                }
            }
        }
    }

    /**
     * A null URL leaves categoryId and compatibleGameFrom unchanged.
     */
    private fun handleDeeplink(deeplinkUrl: String?, isAfterLogin: Boolean) {
        if (deeplinkUrl != null) {
            val deeplinkURI = Uri.parse(deeplinkUrl)
            // A missing or non-numeric parameter gives 0 for the category and -1 for gtf.
            categoryId = deeplinkURI.getQueryParameter("catId")?.toIntOrNull() ?: 0
            compatibleGameFrom = deeplinkURI.getQueryParameter("gtf")?.toIntOrNull() ?: -1

        }
    }

    /**
     * Stores the next page URL, which may be empty, and allows paging again. A non-empty page is
     * appended. An empty result while the adapter is still empty dismisses the dialog and shows
     * the "No Data Found" text card.
     */
    override fun onItemsLoaded(list: ArrayList<ItemAllModel>?, nextPage: String) {
        Log.d(TAG, "onSuccessResponse: " + list?.size)
        this.nextPageUrl = nextPage
        canLoadMore = true
        if (list != null && list.size > 0) {
            setupFragment(list)
        } else if (adapter != null && adapter!!.size() <= 0 ) {
            onReject()
            adapter!!.add("No Data Found")
        }
    }

    /**
     * Sets the favourite flag on every game in gameList with the broadcast game_id; a missing
     * game_id is read as 0.
     */
    inner class FavouriteUpdateReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (intent.action.equals(
                    "com.favourite.update",
                    ignoreCase = true
                ) && gameList != null
            ) {
                val gameId = intent.getIntExtra("game_id", 0)
                val fav_status = intent.getBooleanExtra("fav_status", false)
                    gameList?.forEach { game ->
                    if (game.getGameId() == gameId){
                        game.setIs_favorite(fav_status)
                    }
                    }
                }
            }

        }


    /**
     * Only ItemAllModel cards react to clicks; the text card and null items do nothing.
     */
    private inner class ItemClickListener : OnItemViewClickedListener {
        override fun onItemClicked(
            itemViewHolder: Presenter.ViewHolder?,
            item: Any?,
            rowViewHolder: RowPresenter.ViewHolder?,
            row: Row?
        ) {


            if (item != null) {
                if (item is ItemAllModel) {
                    Log.d(TAG, "onItemClicked: " + item.getGameId())
                    Log.d(TAG, "onItemClicked: $item")
                    // The reported position is 1-based, taken from the current selection: index 0
                    // is sent as "1".
                    analytics?.insertAnalyticsData(
                        "Game details Page",
                        item.getGameId().toString(),
                        "cd_gi",
                        "Game Icon",
                        item.getCategoryName(),
                        (selectedItemPosition+1).toString(),
                        categoryId.toString(), "", "Categories",
                        "clk"
                    )

                    // The game id travels as a String; the activity starts the screen with request
                    // code 100, the code onActivityResult checks for the favourite result.
                    val gameDetailsIntent =
                        Intent(requireActivity(), GameDetailsComposeActivity::class.java)
                    gameDetailsIntent.putExtra("gameId", item.getGameId().toString())
                    gameDetailsIntent.putExtra("gameName", item.getName())
                    requireActivity().startActivityForResult(gameDetailsIntent, 100)
                }
            }

        }
    }

    /**
     * Runs on the main dispatcher because it changes the adapter and focus. Both branches append
     * at the current end, which is index 0 for an empty adapter. Errors are logged, and the dialog
     * is dismissed either way.
     */
    private fun setupFragment(list: ArrayList<ItemAllModel>?) {
        CoroutineScope(Dispatchers.Main).launch {
            try {
                if (list != null) {
                    gameList?.addAll(list)
                    adapter?.let {
                        if (it.size() > 0) {

                            it.addAll(it.size(), list)
                        } else {
                            it.addAll(0, list)
                        }

                    }
                    gridPresenter?.gridView?.requestFocus()
                }
            } catch (e: java.lang.Exception) {
                Log.d(TAG, "" + e.message)
            }

            try {
                onReject()
            } catch (ignored: java.lang.Exception) {
            }
        }
    }

    /**
     * Debounces selection changes: a cancelled Timer cannot be rescheduled, so each call replaces
     * it. Crossing three cards within 300 ms loads only the third card's image.
     */
    private fun scheduleBackgroundUpdate() {

        if (backgroundTimer != null) {
            backgroundTimer!!.cancel()
        }
        backgroundTimer = Timer()
        backgroundTimer!!.schedule(UpdateBackgroundTask(), BACKGROUND_UPDATE_DELAY.toLong())
    }

    /**
     * Loads the image at full screen size and layers the gradient drawable above it, since a
     * LayerDrawable draws later layers on top. The game controller drawable shows while loading
     * and on error.
     */
    private fun loadBackgroundImage(url: String?) {
        val width: Int = displayMetrics!!.widthPixels
        val height: Int = displayMetrics!!.heightPixels
        if (url != null && !url.equals("null", true)) {
            (activity as VerticalGridViewActivity).backgroundImage?.background = null

            val requestOptions = RequestOptions()
                .placeholder(R.drawable.game_controller)
                .error(R.drawable.game_controller)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .priority(Priority.HIGH)

            Glide.with(requireActivity())
                .load(url)
                .apply(requestOptions)
                .into(object : SimpleTarget<Drawable>(width, height) {
                    override fun onResourceReady(
                        drawable: Drawable,
                        transition: Transition<in Drawable>?
                    ) {
                        val mLayers =
                            arrayOf(
                                drawable,
                                requireActivity().resources
                                    .getDrawable(R.drawable.gradient_home_bg)
                            )
                        val backgroundDrawable = LayerDrawable(mLayers)
                        (activity as VerticalGridViewActivity).backgroundImage?.background =
                            backgroundDrawable
                    }
                })
        } else {
            (activity as VerticalGridViewActivity).backgroundImage?.background = null

        }
        // The task has run, so its timer thread is ended.
        backgroundTimer!!.cancel()
    }

    override fun onPositionChanged(position: Int) {
        Log.d(TAG, "${position}pressed")
        // 20 is the D-pad down key code: jump to the start of the next row near the end of the list
        if (position == 20) {
            // Example: 38 items, selection 35, so 38 - 35 = 3, which lies in 1..NUM_COLUMNS. The
            // selection moves to 35 + (4 - 35 % 4) = 36. A selection more than NUM_COLUMNS from
            // the end, or a pending `loading` flag from the last selection, only clears the flag.
            // A next row start beyond the last item is not selected.
            if (loading || (adapter!!.size() - selectedItemPosition) > NUM_COLUMNS || (adapter!!.size() - selectedItemPosition) < 1) {
                loading = false
            } else {
                // Adds the distance to the next multiple of NUM_COLUMNS; an index already at a row
                // start, such as 36, gives 40.
                val nextRowStart = selectedItemPosition + (NUM_COLUMNS - (selectedItemPosition % NUM_COLUMNS))
                if (nextRowStart < adapter!!.size()) setSelectedPosition(nextRowStart)
            }
        }
    }

    /**
     * Shows a new dialog on each call and keeps only the latest reference; a failure to show is
     * swallowed.
     */
    override fun onAccept() {
        try {
            loadingDialog = LoadingDialogFragment()
            loadingDialog!!.show(childFragmentManager, LoadingDialogFragment::class.simpleName)
        } catch (e: Exception) {
        }
    }

    /**
     * dismissAllowingStateLoss lets this run even after the state is saved; with no dialog it does
     * nothing.
     */
    override fun onReject() {
        try {
            loadingDialog?.dismissAllowingStateLoss()
        } catch (e: Exception) {
        }
    }

    override fun onPrimaryAction() {
    }

    override fun onNamedAction(search: String) {
    }

    /**
     * A finished search only dismisses the loading dialog.
     */
    override fun onSearchComplete() {
        onReject()
    }

    override fun onResults2(list: ArrayList<Results>?) {
    }
}
