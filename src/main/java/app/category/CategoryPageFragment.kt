/*
 * Shows a category's detail page on a leanback details screen: a custom title view with the
 * category header and a follow button, above rows of videos, channels and view-all tiles.
 * onViewCreated reads the category id, creates three view models, attaches the background,
 * installs the row listeners, starts collecting the category state and only then assigns the row
 * adapter. Each category Success fills the title, restarts the following-list collector that sets
 * the button's label and click handler, and then either fills the rows or inflates an empty
 * layout. Clicks open the player or replace this page with another fragment, and each click is
 * logged to analytics under the clicked row's header. Follow and unfollow requests go through
 * ChannelPageViewModel, and the follower count shown is adjusted locally in followerCount.
 */
package app.category

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.leanback.app.BackgroundManager
import androidx.leanback.widget.BrowseFrameLayout
import androidx.leanback.widget.ListRow
import androidx.leanback.widget.OnItemViewClickedListener
import androidx.leanback.widget.OnItemViewSelectedListener
import androidx.leanback.widget.Presenter
import androidx.leanback.widget.RowPresenter
import androidx.leanback.widget.VerticalGridView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import analytics.AnalyticsTracker
import app.common.AppConfig
import app.common.CustomSnackbar
import app.common.Result
import app.common.VideoHelper
import app.leanback.RowHeaderPresenter2
import app.network3.Result as ApiResult
import app.ui.channels.ChannelListFragment
import listing.ListingHelper
import categorypage.CategoryPageGrid
import channel.viewall.ChannelPageFragment
import com.example.jiolivsample.R
import com.example.jiolivsample.model.Category
import com.example.jiolivsample.model.Channel
import com.example.jiolivsample.model.Video
import com.example.jiolivsample.model.ViewAll
import com.example.jiolivsample.ui.category.CategoryPageTitleView
import com.example.jiolivsample.ui.category.CategoryPageViewModel
import com.example.jiolivsample.ui.channelpage.ChannelPageViewModel
import com.example.jiolivsample.ui.following.FollowingViewModel
import following.FollowingItemGrid
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Implements VideoHelper.FollowClickListener so that the unfollow dialog opened from the follow
 * button reports its outcome back through onFollowChanged.
 */
class CategoryPageFragment : HiltDetailsSupportFragment(),
    VideoHelper.FollowClickListener {
    companion object

    /**
     * Root view returned by onCreateView; it is the parent for the empty-state layout and the
     * anchor for the error snackbar, and it is null before onCreateView runs.
     */
    private var browseFrameLayout: BrowseFrameLayout? = null

    /**
     * All three view models are lateinit, so initViewModels must run before subscribeObservers and
     * before any follow action touches them.
     */
    private lateinit var viewModel: CategoryPageViewModel
    private lateinit var followingViewModel: FollowingViewModel
    private lateinit var channelPage: ChannelPageViewModel

    /**
     * One presenter instance is shared by the rows adapter and onItemSelected, which calls
     * selectHolder on it.
     */
    private val rowPresenter = RowHeaderPresenter2()
    /**
     * Guards applyWindowAlignmentOffset; onResume also sets it, so once the page has resumed, the
     * Success path does not apply the offset again.
     */
    private var offsetApplied = false

    private var rowAdapter: HomeRowsAdapter? = null

    /**
     * Stored by setupFollowButton; it stays null until the first following-list Success, so
     * onFollowChanged and onFollowStateChanged change nothing before then.
     */
    private var followButton: Button? = null

    /**
     * Seeded from the category's followers on every category Success, then moved up or down by one
     * on each successful follow or unfollow.
     */
    private var followerCount: Int = 0
    /**
     * Read from the "category_id" argument, or empty when that argument is missing; it is used for
     * the following check, the follow requests and analytics.
     */
    private var categoryId: String = ""
    /**
     * Rebuilt from scratch on each following Success, so a category that is no longer followed
     * does not stay in the list.
     */
    private var followingList: ArrayList<String>? = null
    /**
     * Holds the current following-list collector so that loadFollowingList can cancel it before
     * starting a new one.
     */
    private var followingJob: Job? = null

    //access for background image
    private lateinit var backgroundManager: BackgroundManager

    /**
     * Taken once at creation so that the page-view event and the page-exit event carry the same
     * session value.
     */
    private val sessionId: String = System.currentTimeMillis().toString()



    override fun onCreate(savedInstanceState: Bundle?) {
        requireContext().theme?.applyStyle(R.style.BackgroundFullAlpha, false)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The cast throws ClassCastException unless the superclass's root view is a
        // BrowseFrameLayout.
        val view = super.onCreateView(inflater, container, savedInstanceState)
        browseFrameLayout = view as BrowseFrameLayout
        return browseFrameLayout
    }

    override fun onDestroy() {
        AnalyticsTracker.trackPageExit(
            "Category detail page",
            sessionId
        )
        super.onDestroy()
    }

    /**
     * subscribeObservers and onFollowStateChanged cast titleView to CategoryPageTitleView, so this
     * layout's root must be that type.
     */
    override fun onInflateTitleView(
        inflater: LayoutInflater?,
        parent: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        return inflater?.inflate(R.layout.custom_details_title_view, parent, false)
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        // Sets a 200 px alignment offset on the rows grid on every resume, and marks it applied so
        // the later call from the Success path does nothing.
        requireView().findViewById<VerticalGridView>(R.id.container_list)
            .setWindowAlignmentOffset(200)
        offsetApplied = true
        super.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // ListingHelper is prepared here and released on the first category Success, in
        // subscribeObservers.
        ListingHelper.prepare(requireContext())
        // categoryId must be set before initViewModels and subscribeObservers, because the follow
        // check and the analytics events read it.
        categoryId = arguments?.getString("category_id") ?: ""
        savedInstanceState?.putString("category_id", categoryId)
        super.onViewCreated(view, savedInstanceState)
        // Initialize ViewModel
        initViewModels()
        AnalyticsTracker.trackPageView(
            "wg",
            "Category detail page",
            sessionId
        )

        backgroundManager = BackgroundManager.getInstance(requireActivity())
        // BackgroundManager is per activity, so attaching is skipped when the activity's manager
        // is already attached, for example on returning to this page.
        if (!backgroundManager.isAttached) backgroundManager.attach(requireActivity().window)
        backgroundManager.setThemeDrawableResourceId(R.drawable.background_image)
        view.setBackgroundColor(requireContext().getColor(R.color.black_background))

        // Enables the progress bar so that the Loading and Success states can show and hide it.
        progressBarManager.enableProgressBar()

        setupRowListeners()
        subscribeObservers()
        rowPresenter.setShadowEnabled(false)
        rowPresenter.setSelectEffectEnabled(false)
        // The adapter starts empty; rows only arrive through updateRows when the category state
        // reports Success.
        rowAdapter = HomeRowsAdapter(rowPresenter)
        adapter = rowAdapter
    }

    private fun setupRowListeners() {
        // Both listeners only forward to onItemClicked and onItemSelected below.
        onItemViewClickedListener =
            OnItemViewClickedListener { itemViewHolder, item, rowViewHolder, row ->
                onItemClicked(itemViewHolder, item, rowViewHolder, row)
            }
        setOnItemViewSelectedListener(OnItemViewSelectedListener { itemViewHolder, item, rowViewHolder, row ->
                onItemSelected(itemViewHolder, item, rowViewHolder, row)
            })
    }

    private fun onItemClicked(
        itemViewHolder: Presenter.ViewHolder?,
        item: Any?,
        rowViewHolder: RowPresenter.ViewHolder?,
        row: Any?
    ) {
        // Every clicked row must be a ListRow or this cast throws; a missing header name gives an
        // empty title, which matches none of the analytics cases below.
        val headerTitle = (row as ListRow).headerItem?.name ?: ""
        // Position of the row in the adapter; it is logged as text, so a null adapter is logged as
        // "null".
        val index: Int? = rowAdapter?.indexOf(row)

        // A Video opens the player, a Channel opens its channel page, a ViewAll opens a list page;
        // any other item type is ignored.
        when (item) {
            is Video -> {
                val videoObject = item
                val clamId = videoObject.claimId
                val name = videoObject.categoryDetails?.name
                val channelId = videoObject.channelId
                // This local categoryId comes from the video and shadows the field of the same
                // name inside this branch.
                val categoryId = videoObject.categoryDetails?.category_id
                VideoHelper().openPlayer(requireActivity(), videoObject)

                // Headers are matched case-insensitively by substring and the first match wins, so
                // a header "Popular Live Streams" contains both "Live" and "Popular" and is logged
                // as wg_pls_vi, not wg_pv_vi.
                when {
                    headerTitle.contains("Live", true) -> {
                        AnalyticsTracker.trackEvent(
                            clamId,
                            name,
                            "wg_pls_vi",
                            "Video Icon",
                            channelId,
                            index.toString(),
                            categoryId,
                            "",
                            "Popular Live Streams",
                            "",
                        )
                    }

                    headerTitle.contains("Top Streams", true) -> {
                        AnalyticsTracker.trackEvent(
                            clamId,
                            name,
                            "wg_ts_vi",
                            "Video Icon",
                            channelId,
                            index.toString(),
                            categoryId,
                            "",
                            "Top Streams",
                            "",
                        )
                    }

                    headerTitle.contains("Popular", true) -> {
                        AnalyticsTracker.trackEvent(
                            clamId,
                            name,
                            "wg_pv_vi",
                            "Video Icon",
                            channelId,
                            index.toString(),
                            categoryId,
                            "",
                            "Popular Videos",
                            "",
                        )
                    }

                    headerTitle.contains("Streamers", true) -> {
                        // this.categoryId is written out because the local categoryId from the
                        // video shadows the field in this branch.
                        AnalyticsTracker.trackEvent(
                            clamId ?: "",
                            "",
                            "wg_tsmr_si",
                            "View More",
                            "",
                            "",
                            this.categoryId,
                            "",
                            "Top Streamers",
                            "",
                        )
                    }
                }
            }

            is Channel -> {
                val channel = item
                AnalyticsTracker.trackEvent(
                    "",
                    "",
                    "wg_tsmr_si",
                    "Streamer Icon",
                    channel.user_id,
                    index.toString(),
                    "",
                    "",
                    "Top Streamers",
                    "",
                )
                val claimId = channel.claim_id
                // The channel page gets its claim_id as an argument, and the back-stack entry is
                // tagged "navigateTo" plus that id.
                val args = Bundle()
                args.putString("claim_id", claimId)
                val fragment = ChannelPageFragment().apply {
                    arguments = args
                }
                navigateToFragment(fragment, "navigateTo" + claimId)
            }

            is ViewAll -> {
                val type = item.element_type
                val id = item.element_id

                // The same first-match substring order applies here; no local shadows categoryId
                // in this branch, so it is the field.
                when {
                    headerTitle.contains("Live", true) -> {
                        AnalyticsTracker.trackEvent(
                            "",
                            "",
                            "wg_pls_vm",
                            "View More",
                            "",
                            "",
                            categoryId,
                            "",
                            "Popular Live Streams",
                            "",
                        )
                    }

                    headerTitle.contains("Top Stream", true) -> {
                        AnalyticsTracker.trackEvent(
                            "",
                            "",
                            "wg_ts_vm",
                            "View More",
                            "",
                            "",
                            categoryId,
                            "",
                            "Top Streams",
                            "",
                        )
                    }

                    headerTitle.contains("Popular", true) -> {
                        AnalyticsTracker.trackEvent(
                            "",
                            "",
                            "wg_pv_vm",
                            "View More",
                            "",
                            "",
                            categoryId,
                            "",
                            "Popular Videos",
                            "",
                        )
                    }

                    headerTitle.contains("Streamers", true) -> {
                        AnalyticsTracker.trackEvent(
                            "",
                            "",
                            "wg_tsmr_vm",
                            "View More",
                            "",
                            "",
                            categoryId,
                            "",
                            "Top Streamers",
                            "",
                        )
                    }
                }
                // A "ChannelPage" type opens the channel list with element_id and cat_id; any
                // other type opens the category view-all page with the type, the row header and
                // category_id. Both back-stack tags are "CategoryPage" plus the type.
                if (type == "ChannelPage") {
                    val fragment = ChannelListFragment()
                    val args = Bundle().apply { putString("element_id", id) }
                    args.putString("cat_id", categoryId)
                    fragment.arguments = args
                    navigateToFragment(fragment, "CategoryPage" + type)
                } else {
                    val fragment = CategoryViewAllFragment()
                    val args = Bundle().apply {
                        putString("element_type", type)
                        putString("header_title", row.headerItem.name)
                    }
                    args.putString("category_id", categoryId)
                    fragment.arguments = args
                    navigateToFragment(fragment, "CategoryPage" + type)
                }
            }
        }
    }

    private fun onItemSelected(
        itemViewHolder: Presenter.ViewHolder?,
        item: Any?,
        rowViewHolder: RowPresenter.ViewHolder,
        row: Any?,
    ) {
        // Every selection passes the row holder to the shared presenter's selectHolder and keeps
        // the title view visible.
        rowAdapter?.indexOf(row)

        val mRowPresenter: RowHeaderPresenter2 = rowPresenter

        mRowPresenter.selectHolder(rowViewHolder)
        titleView.visibility = View.VISIBLE
    }

    /**
     * Applies the same 200 px offset as onResume, at most once, after the first rows have been
     * set.
     */
    private fun applyWindowAlignmentOffset(view: View) {
        if (!offsetApplied) {
            val mainFragmentRowsAdapter =
                view.findViewById<VerticalGridView>(R.id.container_list)
            mainFragmentRowsAdapter.setWindowAlignmentOffset(200)
            offsetApplied = true
        }
    }

    private fun initViewModels() {
        // ViewModelProvider(this) scopes each view model to this fragment rather than to the
        // activity.
        viewModel = ViewModelProvider(this)[CategoryPageViewModel::class.java]
        followingViewModel = ViewModelProvider(this)[FollowingViewModel::class.java]
        channelPage = ViewModelProvider(this)[ChannelPageViewModel::class.java]
    }

    private fun subscribeObservers() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection is tied to the view's lifecycle: it stops when the view drops below
            // STARTED and restarts when the view is started again.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.state.collect { state ->
                    when (state) {
                        is Result.Success -> {
                            progressBarManager.hide() // Hides loading indicator
                            ListingHelper.release()

                            // Access data from state
                            val data = state.data as CategoryPageGrid
                            val customTitleView = titleView as CategoryPageTitleView
                            // A null category or null followers leaves the count at 0.
                            followerCount = data.category?.followers?.toInt() ?: 0
                            customTitleView.setTitleViewData(data.category)
                            // Each Success emission replaces the following-list collector.
                            loadFollowingList(customTitleView, data.category)

                            // When all four lists are null or empty, an empty-state layout is
                            // inflated straight into the root frame and the rows are left
                            // untouched.
                            if (data.lives.isNullOrEmpty() && data.previousLives.isNullOrEmpty() &&
                                data.streamers.isNullOrEmpty() && data.videos.isNullOrEmpty()
                            ) {
                                LayoutInflater.from(context).inflate(
                                    R.layout.fragment_custom_view,
                                    browseFrameLayout,
                                    true
                                )
                            } else {
                                rowAdapter?.updateRows(data)
                                applyWindowAlignmentOffset(requireView())
                            }
                        }

                        is Result.Loading -> progressBarManager.show()
                        is Result.Error -> {
                            progressBarManager.hide()
                            // Show error message
                            browseFrameLayout?.let { bFrameLayout ->
                                CustomSnackbar.make(
                                    bFrameLayout,
                                    duration = 0,
                                    resources.getString(R.string.error_message)
                                ).show()
                            }
                        }

                        else -> {
                        }
                    }
                }
            }
        }
    }

    private fun loadFollowingList(titleView: CategoryPageTitleView, category: Category?) {
        // Cancelling first keeps a single collector updating the follow button; this one runs on
        // the fragment's own lifecycle, not the view's.
        followingJob?.cancel()
        followingJob = lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                followingViewModel.stateFlow.collect { state ->
                    when (state) {
                        is Result.Success -> {
                            followingList = ArrayList()
                            // The Success payload must be a FollowingItemGrid; any other type
                            // makes this cast throw.
                            val data = state.data as FollowingItemGrid
                            data.categories?.forEach { category ->
                                followingList?.add(category.category_id)
                            }
                            // For example, with categoryId "42" and followed ids ["7", "42"], the
                            // button shows the following label and background; otherwise it keeps
                            // whatever the title view set.
                            if (followingList?.contains(categoryId) == true) {
                                titleView.findViewById<Button>(R.id.browseBtn).text =
                                    getString(R.string.following)
                                titleView.findViewById<Button>(R.id.browseBtn).background =
                                    ContextCompat.getDrawable(
                                        requireContext(),
                                        R.drawable.following_btn_background
                                    )
                            }
                            // The handler is attached after the label is set, and it is set again
                            // on each Success; setOnClickListener replaces the previous handler.
                            setupFollowButton(titleView, category)
                        }

                        is Result.Loading -> {
                        }

                        is Result.Error -> {
                        }

                        else -> {
                        }
                    }
                }
            }
        }
    }

    private fun setupFollowButton(titleView: CategoryPageTitleView, category: Category?) {
        // Kept so that onFollowChanged and onFollowStateChanged can change the button later.
        followButton = titleView.findViewById(R.id.browseBtn)
        titleView.findViewById<Button>(R.id.browseBtn)
            .setOnClickListener { onFollowButtonClicked(category, it) }
    }

    // view is the clicked follow button
    private fun onFollowButtonClicked(category: Category?, view: View) {
        // The button's label is the follow state: the following label opens the unfollow dialog,
        // whose answer comes back through onFollowChanged; any other label starts a follow.
        if (view.findViewById<Button>(R.id.browseBtn).text == getString(R.string.following)) {
            VideoHelper().showUnfollowDialog(
                requireActivity(),
                Uri.parse(AppConfig.baseUrl + "/" + category?.images?.sources?.last()?.url),
                category?.title,
                getString(R.string.unfollow_dialog_title),
                isDefaultIcon = false,
                onFollowButtonClicked = this
            )
        } else {
            AnalyticsTracker.trackEvent(
                "",
                categoryId,
                "wg_flw",
                "Follow",
                "",
                "",
                "",
                "",
                "",
                "",
            )
            // The label is switched before the request returns; onFollowStateChanged puts the
            // follow label back if the request fails.
            view.findViewById<Button>(R.id.browseBtn).text = getString(R.string.following)
            observeFollowState(true)
        }
    }

    override fun onFollowChanged(isChannelUnfollowed: Boolean) {
        // True means the user confirmed the unfollow in the dialog, so the label and background
        // are reset and an unfollow is sent; false means the dialog was cancelled, and that is
        // only logged.
        if (isChannelUnfollowed) {
            AnalyticsTracker.trackEvent(
                "",
                categoryId,
                "wg_uflw",
                "Unfollow",
                "",
                "",
                "",
                "",
                "Unfollow",
                "",
            )
            followButton?.text = getString(R.string.follow)
            followButton?.background = ContextCompat.getDrawable(
                requireContext(),
                R.drawable.action_btn_background
            )
            observeFollowState(false)
        } else {
            AnalyticsTracker.trackEvent(
                "",
                categoryId,
                "wg_uflwcan",
                "Cancel",
                "",
                "",
                "",
                "",
                "Unfollow",
                "",
            )
        }
    }

    /**
     * true sends a follow and false an unfollow, both with the type "category"; each result from
     * the returned LiveData goes to onFollowStateChanged.
     */
    private fun observeFollowState(isFollowing: Boolean) {
        // The view is the lifecycle owner, so the observer goes with this fragment's view. Each
        // call adds another observer.
        channelPage.subscribeChannel(categoryId, isFollowing, "category")
            .observe(viewLifecycleOwner) { result ->
                onFollowStateChanged(isFollowing, result)
            }
    }

    private fun onFollowStateChanged(isFollowing: Boolean, result: ApiResult<*>) {
        if (result is ApiResult.Success) {
            if (isFollowing) {
                // The count is adjusted locally, for example 10 becomes 11 after a successful
                // follow. A failure leaves the count unchanged and puts the button text back.
                followerCount += 1
            } else {
                // A successful unfollow lowers the count, for example 11 becomes 10.
                followerCount -= 1
            }
            (titleView as CategoryPageTitleView).setFollowText(followerCount.toString())
        } else if (result is ApiResult.Failure) {
            // A failure restores the previous label: follow after a failed follow, following after
            // a failed unfollow; the background is left as it is. Results that are neither Success
            // nor Failure are ignored.
            followButton?.text = getString(if (isFollowing) R.string.follow else R.string.following)
        }
    }

    /**
     * Replaces the content of main_frame_browse_error in the parent fragment manager and adds the
     * transaction to the back stack under the given tag, so Back returns to this page.
     */
    fun navigateToFragment(fragment: Fragment, tag: String) {
        parentFragmentManager.beginTransaction().replace(R.id.main_frame_browse_error, fragment)
            .addToBackStack(tag).commit()
    }
}
