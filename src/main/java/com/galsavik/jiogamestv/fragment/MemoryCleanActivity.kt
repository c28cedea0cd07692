/*
 * Lists the games installed on the device next to an optional game to install, so the user can
 * uninstall games and then install the new one. onCreate puts the GameDetails extra at row 0 of
 * items, shows a progress dialog and asks the view model for recently played games.
 * observeViewModel passes the result to checkInstalledGames, which keeps installed packages on an
 * IO thread and builds the adapter on Main. Download broadcasts, registered only between onStart
 * and onStop, update row 0 or remove uninstalled rows. items is shared by the background
 * coroutine, the adapter and onReceive, and recentlyPlayedMap links pending uninstalls to their
 * rows.
 */
package com.galsavik.jiogamestv.fragment

import android.app.DownloadManager
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.galsavik.jiogamestv.R
import com.galsavik.jiogamestv.controller.ApplicationController
import com.galsavik.jiogamestv.favourite.FavouriteViewModel
import com.galsavik.jiogamestv.models.gamedetails.GameDetails
import com.galsavik.jiogamestv.models.homepage.RecentlyPlayed
import com.galsavik.jiogamestv.models.homepage.RecentlyPlayedRespose
import e6.InstallActionListener
import g6.GameCleanAdapter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import m6.Resource
import m7.SessionManager
import q6.DownloadActionListener
import q6.DownloadBroadcastReceiver
import t4.AnalyticsTracker
import u6.DownloadRepository
import v6.MemoryCleanLayoutBinding
import x6.DownloadHelper
import y7.AppUtils
import y7.DateUtils
import y7.DrawableItemDecoration
import y7.ProgressDialogFragment
import y7.ResultListener
import java.lang.ref.WeakReference

/**
 * The overrides below handle download broadcasts (onReceive), row actions from the adapter
 * (onRemoveClick, install, cancelInstall) and result callbacks (onError, onBuySuccess,
 * onMyGamesLoaded).
 */
class MemoryCleanActivity : BaseActivity(), DownloadActionListener, ResultListener,
    InstallActionListener {
    /**
     * The game offered for install. When it is set it is row 0 of items, which is why every
     * progress update in onReceive targets position 0.
     */
    var gameDetails: GameDetails? = null
        private set
    var binding: MemoryCleanLayoutBinding? = null
        private set
    /**
     * Holds a mix of one GameDetails, RecentlyPlayed entries and a String placeholder. onReceive
     * removes entries from it and then notifies the adapter by position.
     */
    var items: ArrayList<Any>? = null
        private set
    private var downloadReceiver: DownloadBroadcastReceiver? = null
    var adapter: GameCleanAdapter? = null
    var downloadHelper: DownloadHelper? = null
        private set
    private lateinit var preferenceManager: SessionManager
    lateinit var downloadManager: DownloadManager
    private var progressDialog: ProgressDialogFragment? = null
    private var tryAndBuy = false
    private var analyticsTracker: AnalyticsTracker? = null
    private val repository: DownloadRepository = DownloadRepository()
    /**
     * Parent of every coroutine launched on coroutineScope. Cancelling it in onDestroy stops any
     * pending work, and Main is the scope's default dispatcher.
     */
    private val repositoryJob: Job = Job()
    private val coroutineScope = CoroutineScope(Dispatchers.Main + repositoryJob)

    private val viewModel: FavouriteViewModel by viewModels()
    /**
     * Keyed by package name. An entry is added when an uninstall starts, so that a later status 4
     * broadcast for that package can find and remove its row.
     */
    private var recentlyPlayedMap: HashMap<String, RecentlyPlayed> = HashMap()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        analyticsTracker = AnalyticsTracker.create(ApplicationController.cxt!!, null, null)
        preferenceManager = SessionManager.getInstance(ApplicationController.cxt!!)
        binding = DataBindingUtil.setContentView(this, R.layout.memory_clean_layout)
        downloadHelper = DownloadHelper(WeakReference(this), preferenceManager)
        downloadManager = getSystemService(DOWNLOAD_SERVICE) as DownloadManager
        // If the extra is absent, gameDetails stays null and no install row is shown.
        gameDetails = intent?.extras?.getSerializable("GameDetails") as GameDetails?
        tryAndBuy = intent?.extras?.getBoolean("istryandbuy") ?: false

        items = arrayListOf()
        // Added first so that the install game sits at adapter position 0.
        if (gameDetails != null) items?.add(gameDetails!!)

        binding?.recyclerView?.layoutManager = LinearLayoutManager(this)
        progressDialog = ProgressDialogFragment()
        // The dialog is shown only while the activity is still alive. It is dismissed when the
        // view model reports Error or Success.
        if (!isDestroyed && !isFinishing)
            progressDialog?.show(
                supportFragmentManager,
                ProgressDialogFragment::class.simpleName
            )
        // Loading starts before observing. The observer uses this activity as its lifecycle owner,
        // so it receives the current value.
        viewModel.loadRecentlyPlayed()
        observeViewModel()
    }

    private fun checkInstalledGames(
        list: ArrayList<RecentlyPlayed>?
    ) {
        // Each isInstalled check runs on IO. A null list adds nothing, so only the install row or
        // the placeholder is shown.
        coroutineScope.launch(Dispatchers.IO) {
            // Sorted ascending by parsed updatedAt, so earlier-updated games come first. Entries
            // with a null package_name are skipped.
            list?.sortedWith(UpdatedAtComparator())?.forEach {
                if (it.package_name != null && AppUtils.isInstalled(
                        baseContext,
                        it.package_name!!
                    )
                ) {
                    items?.add(it)
                }
            }
            // The placeholder is added only when items is fully empty. For example, with
            // gameDetails set and no installed games, size is 1 and no placeholder is added.
            if (items?.size == 0) {
                items?.add("No Native Games are installed, consider cleaning up your device memory.")
            }
            // The adapter and decorations touch views, so this block switches to Main. The outer
            // coroutine waits here until the block finishes.
            withContext(Dispatchers.Main) {
                adapter = GameCleanAdapter(items!!, this@MemoryCleanActivity, tryAndBuy)
                binding?.recyclerView?.adapter = adapter
                val dividerItemDecoration = DividerItemDecoration(
                    this@MemoryCleanActivity,
                    DividerItemDecoration.VERTICAL
                )
                ContextCompat.getDrawable(
                    this@MemoryCleanActivity,
                    R.drawable.line_divider
                )?.let { dividerItemDecoration.setDrawable(it) }
                // The decoration attached between rows draws the line_divider drawable.
                binding?.recyclerView?.addItemDecoration(
                    DrawableItemDecoration(
                        ContextCompat.getDrawable(
                            this@MemoryCleanActivity,
                            R.drawable.line_divider
                        )
                    )
                )
            }
            // Logs whether row 1 holds a real game, meaning there is at least one entry after row
            // 0 and it is not the placeholder String.
            Log.d("TAG", "checkAllGamesINDataBase: ${items!!.size >= 2 && items!![1] !is String}")
        }
    }

    private fun observeViewModel() {
        // Loading does nothing, so the dialog stays up. Error and Success both dismiss it, and
        // Error lists the games with a null source.
        viewModel.recentlyPlayed.observe(this) {
            when (it) {
                is Resource.Loading -> {
                }

                is Resource.Error -> {
                    // Any exception from dismissing is swallowed so the list can still be built.
                    try {
                        progressDialog?.dismissAllowingStateLoss()
                    } catch (_: Exception) {
                    }
                    checkInstalledGames(null)
                }

                is Resource.Success -> {
                    try {
                        progressDialog?.dismissAllowingStateLoss()
                    } catch (_: Exception) {
                    }
                    val response = it.data as RecentlyPlayedRespose
                    checkInstalledGames(response.results)
                }
            }
        }
    }

    /**
     * Only games with a package name are handled. The game is recorded in recentlyPlayedMap before
     * the uninstall starts, so the later broadcast can find its row.
     */
    override fun onRemoveClick(gameModel: RecentlyPlayed) {
        if (gameModel.package_name != null) {
            // The event fields come from gameDetails, the install game, not from the removed one.
            // A null id becomes the text "null" through toString.
            analyticsTracker?.trackEvent(
                "",
                gameDetails?.game?.id.toString(),
                "fsb_rm",
                "Free up Space Banner",
                gameDetails?.game?.name,
                "",
                gameDetails?.categories?.get(0)?.category?.id.toString(),
                "Remove",
                "",
                "clk",
            )
            recentlyPlayedMap[gameModel.package_name!!] = gameModel
            AppUtils.uninstallApp(this, gameModel.package_name)
        }
    }

    /**
     * Only the action com.update.download is handled, compared without regard to case.
     */
    override fun onReceive(intent: Intent) {
        if (intent.action.equals("com.update.download", ignoreCase = true)) {
            // Missing extras default to 0. Status 0 matches no branch below, so such a broadcast
            // changes nothing.
            val status = intent.getIntExtra("download_status", 0)
            val packageName = intent.getStringExtra("download_package")
            val downloadProgress = intent.getIntExtra("download_progress", 0)
            // Status codes as sent with the download broadcast
            if (status != 4 && packageName != gameDetails?.jsonMemberPackage) return
            when (status) {
                // Every status below except 4 updates row 0 only, for the package of gameDetails.
                3 -> {
                    // setInstallSuccess closes the screen with RESULT_OK, but only when row 0 has
                    // a view holder.
                    setInstallSuccess(0)
                }

                6 -> {
                    resetInstallButton(0)
                }

                1 -> {
                    // With progress 0, the bar is shown and the button reads Cancel.
                    updateDownloadProgress(0, 0)
                }

                8 -> {
                    Log.d("TAG", "handleDownloadGame: download_progress")
                    updateDownloadProgress(0, downloadProgress)
                }

                2 -> {
                    // The bar is filled to 100 and the label is switched to Installing.
                    updateDownloadProgress(0, 100)
                    setInstalling(0)
                }

                4 -> {
                    // Only packages uninstalled from this screen are handled. Any other package is
                    // ignored.
                    if (recentlyPlayedMap.containsKey(packageName)) {
                        // The index is read before the removal, so notifyItemRemoved gets the old
                        // position. For example, with [game, A, B], removing A gives 1 and leaves
                        // [game, B].
                        val value = items?.indexOf(recentlyPlayedMap[packageName] as Any)
                        items?.remove(recentlyPlayedMap[packageName] as Any)
                        recentlyPlayedMap.remove(packageName)
                        // Only the install row, or nothing, is left. The
                        // placeholder is added and the whole list refreshed.
                        if (items!!.size <= (if (gameDetails != null) 1 else 0)) {
                            // Worked case: with gameDetails set, [game, A] becomes [game] after
                            // the removal, size 1 ≤ 1, so the placeholder is appended. Without
                            // gameDetails, [A] becomes [], size 0 ≤ 0.
                            items?.add("No Native Games are installed, consider cleaning up your device memory.")
                            adapter?.notifyDataSetChanged()
                        } else {
                            if (value != null) {
                                adapter?.notifyItemRemoved(value)
                                // Row 0 is rebound as well after the removal.
                                adapter?.notifyItemChanged(0)
                            }

                        }

                    }
                }

            }
        }
    }

    override fun onError() {
        // The dismissal is posted to Main whatever thread the callback arrives on.
        coroutineScope.launch(Dispatchers.Main) {
            try {
                progressDialog?.dismissAllowingStateLoss()
            } catch (_: Exception) {
            }
        }
    }

    /**
     * Returns buy=true with RESULT_OK to the caller and closes the screen.
     */
    override fun onBuySuccess(game: GameDetails) {
        val intent = Intent()
        intent.putExtra("buy", true)
        setResult(RESULT_OK, intent)
        finish()
    }

    override fun onMyGamesLoaded(result: Any?) {
        Log.d("TAG", "onSuccessMyGame:123 ")
        coroutineScope.launch(Dispatchers.Main) {
            try {
                progressDialog?.dismissAllowingStateLoss()
            } catch (_: Exception) {
            }
            // Only ArrayList results are passed on. The cast does not check the element type, so
            // it assumes RecentlyPlayed entries.
            if (result is ArrayList<*>) {
                checkInstalledGames(result as ArrayList<RecentlyPlayed>)
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Create a new broadcast receiver
        downloadReceiver = DownloadBroadcastReceiver()
        downloadReceiver?.setListener(this)
        // Register the receiver using LocalBroadcastManager
        val intentFilter = IntentFilter("com.update.download")
        LocalBroadcastManager.getInstance(this).registerReceiver(downloadReceiver!!, intentFilter)
    }


    override fun onStop() {
        super.onStop()
        // Unregister the broadcast receiver
        if (downloadReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(downloadReceiver!!)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling stops any coroutines still running in coroutineScope, such as filtering,
        // downloads and cancellations.
        repositoryJob.cancel()
    }

    override fun install(game: GameDetails) {
        analyticsTracker?.trackEvent(
            "Install Success",
            gameDetails?.game?.id.toString(),
            "fsb_rm_In",
            "Install",
            "",
            "",
            gameDetails?.categories?.get(0)?.category?.id.toString(),
            "",
            "",
            "clk",
        )
        // The download starts on IO. Its progress comes back later through the com.update.download
        // broadcasts handled in onReceive.
        coroutineScope.launch(Dispatchers.IO) {
            downloadHelper!!.startDownload(
                Uri.parse(game.downloadUrl),
                game.jsonMemberPackage,
                downloadManager,
                "detail",
                game.game.id,
                game
            )
        }
    }

    override fun cancelInstall(game: GameDetails) {
        coroutineScope.launch(Dispatchers.IO) {
            // Cancellation goes ahead only if the game has a download record whose status is 1. In
            // any other case the coroutine returns without doing anything.
            if (repository.isDownloading(game.jsonMemberPackage)) {
                val model =
                    repository.getDownloadingModel(game.jsonMemberPackage)
                if (model?.status != 1) {
                    return@launch
                }
            } else {
                return@launch
            }
            // The removal and the broadcast below use the package of gameDetails, the row 0 game,
            // rather than that of game.
            if (repository.isDownloading(gameDetails!!.jsonMemberPackage)) {
                val model = repository.getDownloadingModel(
                    gameDetails!!.jsonMemberPackage
                )
                if (model?.download_id != null) {
                    downloadManager.remove(model.download_id!!)
                }
                repository.deleteDownload(gameDetails!!.jsonMemberPackage)
            }
            val statusIntent = Intent().apply {
                action = "com.update.download"
                putExtra("download_status", 6)
                putExtra(
                    "download_package",
                    gameDetails!!.jsonMemberPackage
                )
            }
            // Sends status 6 locally, which onReceive turns into resetInstallButton(0) if the
            // receiver is registered.
            LocalBroadcastManager.getInstance(this@MemoryCleanActivity).sendBroadcast(statusIntent)
        }
    }

    fun updateDownloadProgress(itemPosition: Int, progress: Int) {
        Log.d("TAG", "updateDownloadProgressBar: ")
        // findViewHolderForAdapterPosition returns null for a row that is not laid out, and then
        // nothing changes. The three methods below use the same lookup.
        val holder =
            binding?.recyclerView?.findViewHolderForAdapterPosition(itemPosition) as GameCleanAdapter.GameCleanViewHolder?
        holder?.let {
            it.progressBar.visibility = View.VISIBLE
            it.progressBar.progress = progress
            it.installButton.text = "Cancel"
        }
    }

    /**
     * The screen finishes only if the holder is found. If row 0 has no holder, the activity stays
     * open.
     */
    fun setInstallSuccess(itemPosition: Int) {
        val holder =
            binding?.recyclerView?.findViewHolderForAdapterPosition(itemPosition) as GameCleanAdapter.GameCleanViewHolder?
        holder?.let { it ->
            it.progressBar.visibility = View.GONE
            it.installButton.text = "Installation Success"
            setResult(RESULT_OK)
            finish()
        }
    }

    fun setInstalling(itemPosition: Int) {
        val holder =
            binding?.recyclerView?.findViewHolderForAdapterPosition(itemPosition) as GameCleanAdapter.GameCleanViewHolder?
        holder?.let {
            it.progressBar.visibility = View.VISIBLE
            it.installButton.text = "Installing"
        }
    }

    fun resetInstallButton(itemPosition: Int) {
        val holder =
            binding?.recyclerView?.findViewHolderForAdapterPosition(itemPosition) as GameCleanAdapter.GameCleanViewHolder?
        holder?.let {
            it.progressBar.visibility = View.GONE
            it.installButton.text = "Install"
        }
    }

    private class UpdatedAtComparator : Comparator<RecentlyPlayed> {
        override fun compare(o1: RecentlyPlayed, o2: RecentlyPlayed): Int {
            // compareValues places a null before any non-null value, so a game whose date parses
            // to null sorts first.
            return compareValues(DateUtils.parse(o1.updatedAt), DateUtils.parse(o2.updatedAt))
        }
    }
}
