/*
 * Shows one channel's page on a leanback browse screen. ChannelPageViewModel's uiState fills the
 * custom header with channel info, and HomeRowsAdapter fills the rows. Header buttons handle
 * follow and report: unfollowing goes through a VideoHelper dialog that calls back
 * onFollowChanged, and the report dialog calls back onReportReasonSelected. Clicking an item logs
 * an analytics event, then opens the player for a Video or a VideosListFragment for a ViewAll.
 * Most handlers read channelClaim, which is set only when a Success carries a channel, so follow,
 * report and view-more clicks need that data to have arrived first.
 */
package channel.viewall

import analytics.AnalyticsTracker
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.leanback.app.BackgroundManager
import androidx.leanback.widget.ListRow
import androidx.leanback.widget.Presenter
import androidx.leanback.widget.RowPresenter
import androidx.leanback.widget.VerticalGridView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.example.jiolivsample.Movie
import com.example.jiolivsample.R
import com.example.jiolivsample.model.Channel
import com.example.jiolivsample.model.Video
import com.example.jiolivsample.model.ViewAll
import com.example.jiolivsample.player_view.ExoPlayerView
import com.example.jiolivsample.player_view.viewmodel.ExoPlayerViewModel
import com.example.jiolivsample.ui.channelpage.ChannelPageViewModel
import com.example.jiolivsample.ui.channelpage.header.ChannelPageTitleView
import com.example.jiolivsample.ui.following.FollowingViewModel
import app.common.Result
import app.common.VideoHelper
import app.common.VideoHelper.FollowClickListener
import app.common.VideoHelper.ReportClickListener
import app.flags.GlobalFlag
import following.FollowingItemGrid
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import media.MediaManager
import app.network3.Result as NetworkResult
import app.leanback.RowHeaderPresenter2

/**
 * Implements the two VideoHelper listener interfaces so the unfollow and report dialogs opened
 * here can report back through onFollowChanged and onReportReasonSelected.
 */
class ChannelPageFragment : BrowseBaseFragment(), FollowClickListener, ReportClickListener {
    private lateinit var viewModel: ChannelPageViewModel
    /**
     * Assigned only in setChannelClaim. Reading it earlier throws, because it is lateinit.
     */
    private lateinit var channelClaim: Channel
    /**
     * True once the following list has shown this channel and the button has been restyled. It
     * stops a repeat restyle until onStop clears it.
     */
    private var following = false
    private var rowAdapter: HomeRowsAdapter? = null
    private val selectionHandler = RowHeaderPresenter2()
    /**
     * Shared by applyWindowAlignment and onResume so the grid offset is applied at most once from
     * the data path.
     */
    private var alignmentApplied = false
    private lateinit var exoPlayerViewModel: ExoPlayerViewModel
    /**
     * Comes from the "claim_id" argument, or "" when it is absent. It is passed to updateSubsCount
     * and to VideosListFragment.
     */
    private var claimId: String = ""
    private var channelUri: String = ""
    /**
     * Rebuilt from scratch on every Success from the following flow.
     */
    private var followingIds: ArrayList<String>? = null
    private lateinit var followingViewModel: FollowingViewModel
    private lateinit var backgroundManager: BackgroundManager
    private var mediaManager: MediaManager? = null
    private var movie: Movie? = null
    /**
     * Keeps the following collector so loadFollowingList starts at most one while that job is
     * active.
     */
    private var followingJob: Job? = null
    /**
     * Captured once per instance, so trackScreenStart in onCreate and trackScreenEnd in onDestroy
     * report the same session.
     */
    private val sessionId = System.currentTimeMillis().toString()

    /**
     * Inflates the header without attaching it to parent. Every later cast of titleView to
     * ChannelPageTitleView depends on this layout producing that type.
     */
    override fun onInflateTitleView(
        inflater: LayoutInflater?,
        parent: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater?.inflate(R.layout.custom_header_view, parent, false)
        view?.clipToOutline = true
        return view
    }

    /**
     * Registers the click and selection listeners before super.onCreate. It then applies BaseTheme
     * to the context theme with force false, so attributes the theme already sets are kept.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        initListeners()
        requireContext().theme.applyStyle(R.style.BaseTheme, false)
        super.onCreate(savedInstanceState)
        AnalyticsTracker.trackScreenStart("wsmr", "Streamer Page", sessionId)
    }

    /**
     * The view models are created first because setupObservers uses them. Both arguments fall back
     * to "" when missing.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        initViewModels()
        claimId = arguments?.getString("claim_id") ?: ""
        channelUri = arguments?.getString("channel_uri") ?: ""

        savedInstanceState?.putString("claim_id", claimId)
        savedInstanceState?.putString("channel_uri", channelUri)
        // titleView exists after this call, and setupTitleButtons and the observers cast it.
        super.onViewCreated(view, savedInstanceState)
        mediaManager = MediaManager(requireContext())
        movie = Movie()
        // BackgroundManager is shared per activity. attach is called only when it is not yet
        // attached, and the background drawable is set on every view creation.
        backgroundManager = BackgroundManager.getInstance(requireActivity()).apply {
            if (!isAttached) attach(requireActivity().window)
            setThemeDrawableResourceId(R.drawable.main_fragment_bg)
        }

        setupObservers()
        // The selection handler is configured before setupRowAdapter hands it to HomeRowsAdapter.
        setupSelectionHandler()
        setupRowAdapter()
        setupTitleButtons()
    }


    /**
     * Adapts the browse listeners to the narrower handlers. Clicks drop the row view holder, and
     * selections keep only the row view holder and row.
     */
    private fun initListeners() {
        setOnItemViewClickedListener { itemViewHolder, item, _, row ->
            onItemClicked(itemViewHolder, item, row)
        }

        setOnItemViewSelectedListener { _, _, rowViewHolder, row ->
            onItemSelected(rowViewHolder, row)
        }
    }

    /**
     * ViewModelProvider(this) scopes all three view models to the fragment, so a recreated view
     * gets the same instances.
     */
    private fun initViewModels() {
        exoPlayerViewModel = ViewModelProvider(this)[ExoPlayerViewModel::class.java]
        viewModel = ViewModelProvider(this)[ChannelPageViewModel::class.java]
        followingViewModel = ViewModelProvider(this)[FollowingViewModel::class.java]
    }

    private fun setupObservers() {
        // Resets the offset to "0" on every view creation, before collection starts.
        viewModel.setOffset("0")
        // Bound to the view, so the collector started by an earlier view ends with that view.
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection starts each time the view reaches STARTED and is cancelled when it drops
            // below, so uiState is collected again after each restart.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.uiState.collect { result ->
                    when (result) {
                        is Result.Success -> {
                            setChannelClaim(result.data.channel)
                            val popular = result.data.popularVideos
                            val topStream = result.data.topStreams
                            val stream = result.data.streams
                            // The empty-channel message shows only when every list came back present but empty
                            val isEmptyChannel =
                                result.data.channel != null && popular?.size == 0 && topStream?.size == 0 && stream?.size == 0
                            // Example: if popularVideos is null, then null == 0 is false, so
                            // isEmptyChannel stays false and the message and avatar stay hidden.
                            setTitleVisibility(isEmptyChannel)
                            rowAdapter?.updateRows(result.data)
                            // Runs after the rows are updated. The alignmentApplied flag limits it
                            // to one application.
                            applyWindowAlignment(requireView())
                        }
                        is Result.Loading -> {}

                        is Result.Error -> {}
                    }
                }
            }
        }
    }

    /**
     * The error message and the avatar are always shown or hidden together.
     */
    private fun setTitleVisibility(isEmptyChannel: Boolean) {
        if (isEmptyChannel) {
            (titleView as ChannelPageTitleView).binding.txtErrorMsg.visibility = View.VISIBLE
            (titleView as ChannelPageTitleView).binding.ivAvatar.visibility = View.VISIBLE
        } else {
            (titleView as ChannelPageTitleView).binding.txtErrorMsg.visibility = View.GONE
            (titleView as ChannelPageTitleView).binding.ivAvatar.visibility = View.GONE
        }
    }

    /**
     * A null channel changes nothing: the previous channelClaim and header stay. The following
     * list is loaded only after channelClaim is set, because its collector compares against
     * channelClaim.claim_id.
     */
    private fun setChannelClaim(channel: Channel?) {
        channel?.let {
            channelClaim = it
            (titleView as ChannelPageTitleView).setChannelInfo(
                channelClaim.title,
                channelClaim.thumbnail,
                channelClaim.banner,
                VideoHelper().formatCount(channelClaim.subscription_count),
                VideoHelper().formatCount(channelClaim.view_count),
                channelClaim.tags
            )
            loadFollowingList()
        }
    }

    /**
     * Every call adds a new observer on the result of subscribeChannel. Only a Success changes
     * anything here; any other result leaves the count as it was, and the button label that
     * toggleFollow or onFollowChanged set before the request stays.
     */
    private fun observeFollowState(followAction: Boolean) {
        viewModel.subscribeChannel(channelClaim.claim_id, followAction, "channel")
            .observe(viewLifecycleOwner) { result ->
                when (result) {
                    is NetworkResult.Success -> {
                        // The count is adjusted locally instead of being refetched. Example: 10
                        // followers becomes 11 after a follow and 9 after an unfollow.
                        channelClaim.subscription_count += if (followAction) 1 else -1
                        // Runs on a new thread and reads the count already changed on the line
                        // above.
                        Thread { updateFollowCount() }.start()
                        (titleView as ChannelPageTitleView).setChannelInfo(
                            channelClaim.title,
                            channelClaim.thumbnail,
                            channelClaim.banner,
                            VideoHelper().formatCount(channelClaim.subscription_count),
                            VideoHelper().formatCount(channelClaim.view_count), channelClaim.tags
                        )
                        GlobalFlag.setFlag(true)
                        val followButton = findButton(R.id.channelFollowButton)
                        if (!followAction) {
                            // The label reflects the action just confirmed. toggleFollow later
                            // reads it to decide which action comes next.
                            followButton.text = getString(R.string.follow)
                        } else {
                            followButton.text = getString(R.string.unFollow)
                        }
                    }

                    else -> {}
                }
            }
    }

    /**
     * Sends the locally adjusted count keyed by the argument claimId, whereas subscribeChannel was
     * keyed by channelClaim.claim_id.
     */
    private fun updateFollowCount() {
        viewModel.updateSubsCount(channelClaim.subscription_count, claimId)
    }

    /**
     * Hands the selected row holder to the header presenter and makes the title view visible on
     * every selection.
     */
    private fun onItemSelected(rowHolder: RowPresenter.ViewHolder, row: Any?) {
        selectionHandler.selectHolder(rowHolder)
        rowAdapter?.indexOf(row)
        titleView.visibility = View.VISIBLE
    }

    /**
     * Sets a 160 offset on the container_list grid once. If the grid is not found, the flag is
     * still set, so no retry happens.
     */
    private fun applyWindowAlignment(view: View) {
        if (!alignmentApplied) {
            val verticalGridView =
                view.findViewById<View>(R.id.container_list) as VerticalGridView?
            verticalGridView?.windowAlignmentOffset = 160
            alignmentApplied = true
        }
    }

    private fun setupRowAdapter() {
        rowAdapter = HomeRowsAdapter(
            selectionHandler
        )
        // Assigning adapter hands the rows to the browse base, which HomeRowsAdapter.updateRows
        // then refreshes.
        adapter = rowAdapter
    }

    /**
     * Turns off the row shadow and select effect before the adapter is built.
     */
    private fun setupSelectionHandler() {
        selectionHandler.setShadowEnabled(false)
        selectionHandler.setSelectEffectEnabled(false)
    }

    /**
     * Uses one listener for both header buttons and dispatches by view id. Clicks from any other
     * id are ignored.
     */
    private fun setupTitleButtons() {
        val headerView = titleView as ChannelPageTitleView
        headerView.setButtonClickListener { view ->
            when (view.id) {
                R.id.channelFollowButton -> toggleFollow()
                R.id.channelReportButton -> reportChannel()
            }
        }
    }

    /**
     * Logs the report event, then opens the report dialog. The chosen reason comes back through
     * onReportReasonSelected.
     */
    private fun reportChannel() {
        AnalyticsTracker.trackEvent(
            "", "", "wsmr_repc",
            "Report", "",
            "",
            "${channelClaim.claim_id}/${channelClaim.user_id}",
            "", "Report channel", ""
        )
        VideoHelper().showReportDialog(
            requireActivity(),
            this@ChannelPageFragment
        )
    }

    private fun findButton(id: Int): Button {
        val headerView = titleView as ChannelPageTitleView
        return headerView.findButton(id)
    }

    /**
     * A null claim_id is sent as "". The observer ignores the result, so success and failure look
     * the same here. It is bound to the fragment, not the view lifecycle.
     */
    override fun onReportReasonSelected(reason: String) {
        exoPlayerViewModel.postReport(channelClaim.claim_id ?: "", reason, "channel")
            .observe(this@ChannelPageFragment) {}
    }

    /**
     * Example: with the label "Follow", the event is logged, the label switches to unFollow at
     * once, and the follow request is sent. With the unFollow label, only the dialog opens.
     */
    private fun toggleFollow() {
        val btnFollow = findButton(R.id.channelFollowButton)
        val buttonText = btnFollow.text
        // Follow state is read from the button label. An "unfollow" label asks for confirmation
        // first, and the answer comes back through onFollowChanged.
        if (buttonText == getString(R.string.unFollow)) {
            VideoHelper().showUnfollowDialog(requireActivity(),
                Uri.parse(channelClaim.thumbnail),
                channelClaim.title,
                "",
                true,
                this@ChannelPageFragment
            )
        } else {
            AnalyticsTracker.trackEvent(
                "", "", "wsmr_flw",
                "Follow",
                "${channelClaim.claim_id}/${channelClaim.user_id}",
                "",
                "",
                "", "", ""
            )
            btnFollow.text =
                getString(R.string.unFollow)
            observeFollowState(true)
        }
    }

    private fun loadFollowingList() {
        // Skips starting a second collector while one is still running. The job belongs to the
        // fragment's lifecycleScope, so it outlives view recreation.
        if (followingJob?.isActive == true) return
        followingJob = lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                followingViewModel.stateFlow
                    .collect { result ->
                        when (result) {
                            is Result.Success -> {
                                followingIds = arrayListOf()
                                // The cast assumes every Success on this flow carries a
                                // FollowingItemGrid. A null channel list leaves followingIds
                                // empty, so isFollowed is false.
                                val list = (result.data as FollowingItemGrid).channels
                                list?.forEach { channel ->
                                    followingIds?.add(channel.claim_id)
                                }
                                val isFollowed =
                                    followingIds?.contains(channelClaim.claim_id) ?: false
                                // Restyles the button only on the first match after a start. A
                                // later Success without this channel does not change the button
                                // back.
                                if (isFollowed && !following) {
                                    following = true

                                    val btnFollow = findButton(R.id.channelFollowButton)
                                    btnFollow.text =
                                        getString(R.string.unFollow)
                                    btnFollow.background =
                                        ContextCompat.getDrawable(requireContext(),
                                            R.drawable.transparent_border
                                        )
                                }
                            }

                            is Result.Loading -> { }
                            is Result.Error -> { }
                        }
                    }
            }
        }
    }

    private fun onItemClicked(
        itemViewHolder: Presenter.ViewHolder?,
        item: Any?,
        row: Any?
    ) {
        // The row must be a ListRow. A missing header gives an empty title, which matches none of
        // the analytics branches below.
        val listRow = row as ListRow
        val title = listRow.headerItem?.name ?: ""
        // Logged through toString, so a null rowAdapter shows up as the string "null".
        val position = rowAdapter?.indexOf(row)
        when (item) {
            is Video -> {
                // Title matching ignores case. A Video in a row with any other title logs nothing
                // but still opens the player.
                if (title.equals("Streams", ignoreCase = true)) {
                    AnalyticsTracker.trackEvent(
                        item.claimId,
                        item.categoryDetails?.name,
                        "wsmr_s_vi",
                        "Video Icon",
                        item.channelId,
                        position.toString(),
                        item.categoryDetails?.category_id,
                        "",
                        "Streams",
                        ""
                    )
                } else if (title.equals("Top Streams", ignoreCase = true)) {
                    AnalyticsTracker.trackEvent(
                        item.claimId,
                        item.categoryDetails?.name,
                        "wsmr_ts_vi",
                        "Video Icon",
                        item.channelId,
                        position.toString(),
                        item.categoryDetails?.category_id,
                        "",
                        "Top Streams",
                        ""
                    )
                } else if (title.equals("Popular", ignoreCase = true)) {
                    AnalyticsTracker.trackEvent(
                        item.claimId,
                        item.categoryDetails?.name,
                        "wsmr_pv_vi",
                        "Video Icon",
                        item.channelId,
                        position.toString(),
                        item.categoryDetails?.category_id,
                        "",
                        "Popular Videos",
                        ""
                    )
                }

                val intent = Intent(requireActivity(), ExoPlayerView::class.java)
                val videoDetails = item
                // putExtra accepts Video only as Parcelable or Serializable. The player reads it
                // under the "Video Details" key.
                intent.putExtra("Video Details", videoDetails)
                startActivity(intent)
            }

            is ViewAll -> {
                // Order matters. "Live" is checked first. The contains check then takes every
                // title holding "Streams" except "Top Streams", which goes to the "Top Stream"
                // branch.
                if (title.equals("Live", ignoreCase = true)) {
                    AnalyticsTracker.trackEvent(
                        "",
                        "",
                        "wg_pls_vm",
                        "View More",
                        "",
                        "",
                        "${channelClaim.claim_id}/${channelClaim.user_id}",
                        "",
                        "Popular Live Streams",
                        ""
                    )
                } else if (title.contains("Streams", ignoreCase = true) && !title.equals("Top Streams", ignoreCase = true)) {
                    // Example: a header "Popular Live Streams" lands here, as does "Streams",
                    // while "Top Streams" is excluded and goes to the next branch.
                    AnalyticsTracker.trackEvent(
                        "",
                        "",
                        "wsmr_s_vm",
                        "View More",
                        "",
                        "",
                        "${channelClaim.claim_id}/${channelClaim.user_id}",
                        "",
                        "Streams",
                        ""
                    )
                } else if (title.equals("Top Stream", ignoreCase = true) || title.equals("Top Streams", ignoreCase = true)) {
                    AnalyticsTracker.trackEvent(
                        "",
                        "",
                        "wsmr_ts_vm",
                        "View More",
                        "",
                        "",
                        "${channelClaim.claim_id}/${channelClaim.user_id}",
                        "",
                        "Top Streams",
                        ""
                    )
                } else if (title.equals("Popular", ignoreCase = true)) {
                    AnalyticsTracker.trackEvent(
                        "",
                        "",
                        "wsmr_pv_vm",
                        "View More",
                        "",
                        "",
                        "${channelClaim.claim_id}/${channelClaim.user_id}",
                        "",
                        "Popular Videos",
                        ""
                    )
                }


                // Builds the arguments for VideosListFragment. Unlike title above, headerItem.name
                // is read here without a null check, so the header item must be present.
                val elementType = item.element_type
                val navigateTo: Fragment = VideosListFragment()
                val bundle = Bundle()
                bundle.putString("element_type", elementType)
                bundle.putString("header_title", listRow.headerItem.name)
                bundle.putString("claim_id", claimId)
                navigateTo.arguments = bundle
                // The back stack tag is "navigateTo" plus the element type, for example
                // "navigateToX" for type X.
                navigateToFragment(navigateTo, "navigateTo$elementType")
            }
        }
    }

    /**
     * Replaces whatever is in main_frame_browse_error in the parent fragment manager. Adding the
     * transaction to the back stack lets Back return to this page.
     */
    fun navigateToFragment(fragment: Fragment, tag: String) {
        val fragmentManager = parentFragmentManager
        val transaction = fragmentManager.beginTransaction()
        transaction.replace(R.id.main_frame_browse_error, fragment)
        transaction.addToBackStack(tag)
        transaction.commit()
    }

    /**
     * Called by the unfollow dialog. A confirmation restores the Follow label and plain background
     * before sending the unfollow. A cancellation only logs an event, and the label stays
     * unFollow.
     */
    override fun onFollowChanged(isChannelUnfollowed: Boolean) {
        val btnFollow = findButton(R.id.channelFollowButton)
        if (isChannelUnfollowed) {
            AnalyticsTracker.trackEvent("",  "", "wsmr_uflw",
               "Unfollow",
                "${channelClaim.claim_id}/${channelClaim.user_id}",
                "", "",
               "", "Unfollow", ""
            )
            btnFollow.text = getString(R.string.follow)
            btnFollow.background =
                ContextCompat.getDrawable(
                    requireContext(),
                    R.drawable.transparent_background
                )
            observeFollowState(false)
        } else {
            AnalyticsTracker.trackEvent("",  "", "wsmr_uflwcan",
                "Unfollow",
                "${channelClaim.claim_id}/${channelClaim.user_id}",
                "", "",
                "", "Unfollow", ""
            )
        }
    }

    /**
     * Reapplies the same 160 offset on every resume, before super.onResume, and sets
     * alignmentApplied so later data updates skip applyWindowAlignment.
     */
    override fun onResume() {
        val mainLayout =
            requireView().findViewById<View>(R.id.container_list) as VerticalGridView?
        mainLayout?.windowAlignmentOffset = 160
        alignmentApplied = true
        super.onResume()
    }

    /**
     * Clearing the flag lets the following collector restyle the button again after the next
     * start.
     */
    override fun onStop() {
        super.onStop()
        following = false
    }

    override fun onDestroy() {
        // Ends the session begun with the same sessionId in onCreate.
        AnalyticsTracker.trackScreenEnd("Streamer Page", sessionId)
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
    }
}
