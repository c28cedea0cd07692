/*
 * Builds the leanback screen of followed channels, categories, videos and live streams.
 * onViewCreated attaches the background and asks FollowingViewModel for data. It then collects the
 * view model's state while the view is at least STARTED. Each Success either opens
 * ChannelsCategoriesDialogFragment when nothing is followed or hands the grid to
 * FollowingRowsAdapter. Clicks log an analytics event chosen by the row title, then either push a
 * page fragment onto the back stack or start the player. refreshPending and resumed are shared
 * between the lifecycle callbacks and the collector to decide when the dialog may appear and when
 * rows may be rebound.
 */
package app.videos

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.leanback.app.BackgroundManager
import androidx.leanback.widget.ListRow
import androidx.leanback.widget.OnItemViewClickedListener
import androidx.leanback.widget.OnItemViewSelectedListener
import androidx.leanback.widget.Presenter
import androidx.leanback.widget.RowPresenter
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import analytics.AnalyticsTracker
import app.category.CategoryPageFragment
import app.common.Result
import app.common.VideoHelper
import app.leanback.RowHeaderPresenter2
import listing.ListingHelper
import channel.viewall.ChannelPageFragment
import com.example.jiolivsample.ChannelsCategoriesDialogFragment
import com.example.jiolivsample.R
import com.example.jiolivsample.model.Category
import com.example.jiolivsample.model.Channel
import com.example.jiolivsample.model.Video
import com.example.jiolivsample.model.ViewAll
import com.example.jiolivsample.ui.following.FollowingViewModel
import following.FollowingItemGrid
import kotlinx.coroutines.launch

class FollowingFragment : HiltDetailsFragment(), ChannelsCategoriesDialogFragment.OnBackClickListener {
    private lateinit var viewModel: FollowingViewModel

    private var rowsAdapter: FollowingRowsAdapter? = null

    private var backgroundManager: BackgroundManager? = null

    private val rowPresenter = RowHeaderPresenter2()
    /**
     * True until the first non-empty result is bound. onCreateView resets it, so an empty result
     * after the view is recreated, for example on return from the back stack, can show the follow
     * dialog again.
     */
    private var refreshPending = true
    /**
     * Cleared in onPause and set in onResume. While it is false the collector skips bindContent
     * and leaves the rows as they were.
     */
    private var resumed = true
    /**
     * Creation time in milliseconds, passed to both logPageOpen and logPageClose so the two events
     * share one id.
     */
    private val sessionId = System.currentTimeMillis().toString()

    private fun registerListeners() {
        onItemViewClickedListener = OnItemViewClickedListener { itemViewHolder, item, rowViewHolder, row ->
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
        // Cast without a check. Every row FollowingRowsAdapter places in the outer adapter is a
        // ListRow.
        val selectedRow = (row as ListRow)
        // The header text selects the analytics event below. A missing header gives an empty
        // title, which matches none of the branches.
        val title = selectedRow.headerItem?.name
            ?: ""
        // This is the row's position among the rows currently shown, not a fixed slot, because
        // empty rows are filtered out. For example, the live row is 1 when channels are shown and
        // 0 otherwise. The value is logged as text.
        val rowIndex = rowsAdapter?.indexOf(selectedRow)

        // Channel and Category items open their page with the id in the arguments. The back-stack
        // tag embeds the same id after navigateTo.
        if (item is Channel) {
            val claimId = item.claim_id
            AnalyticsTracker.logEvent("","","wf_cn_cni","Channel Icon",claimId,rowIndex.toString(),"","","Channels you follow","")
            val bundle = Bundle().apply {
                putString("claim_id", claimId)
            }
            val channelFragment = ChannelPageFragment().apply {
                arguments = bundle
            }
            openFragment(channelFragment, "navigateTo$claimId")
        } else if (item is Category) {
            val id = item.category_id
            AnalyticsTracker.logEvent("","","wf_c_ci","Category Icon",id,rowIndex.toString(),"","","Categories you follow","")
            val bundle = Bundle().apply {
                putString("category_id", id)
            }
            val categoryFragment = CategoryPageFragment().apply {
                arguments = bundle
            }
            openFragment(categoryFragment, "navigateTo$id")
        } else if (item is ViewAll) {
            // The checks ignore case, so "Channels you follow" matches the adapter header
            // "Channels you Follow". They only choose the event; every ViewAll then opens the list
            // below.
            if (title.contains("Live", true)) {

                AnalyticsTracker.logEvent("","","wf_ls_vm","View More","","","","","Live Streams from the channels you follow","")
            }
            else if (title.contains("Videos from the channels",true)) {

                AnalyticsTracker.logEvent("","","wf_vl_vm","View More","","","","","Videos from the channels you follow","")
            } else if (title.contains("Channels you follow",true))
            {
                AnalyticsTracker.logEvent("","","wf_cn_vm","View More","","","","","Channels you follow","")
            }
            else if (title.contains("Categories",true))
            {
                AnalyticsTracker.logEvent("","","wf_c_vm","View More","","","","","Categories you follow","")
            }
            // element_type is the tag FollowingRowsAdapter gives its ViewAll (Channel, Category,
            // Video or Live). It is passed both as an argument and through setType.
            val elementType = item.element_type
            val pageFragment = VideosListFragment()
            pageFragment.apply {
                val bundle = Bundle().apply {
                    putString("element_type", elementType)
                }
                arguments = bundle
                setType(elementType)
            }
            openFragment(pageFragment, "navigateToFollowing$elementType")
        } else if (item is Video) {
            // A Video is logged only in the live and videos rows, but the player opens whatever
            // the title is.
            if (title.contains("Live", true)) {
                AnalyticsTracker.logEvent(item.claimId,
                    item.categoryDetails?.name,"wf_ls_vi","Video Icon",item.channelId,rowIndex.toString(),item.categoryDetails?.category_id,"","Live Streams from the channels you follow","")

            }
            else if (title.contains("Videos from the channels",true)) {
                AnalyticsTracker.logEvent(item.claimId,
                    item.categoryDetails?.name,"wf_vl_vi","Video Icon",item.channelId,rowIndex.toString(),item.categoryDetails?.category_id,"","Videos from the channels you follow","")

            }
            VideoHelper().openPlayer(requireActivity(), item)
        }
    }

    private fun onItemSelected(
        itemViewHolder: Presenter.ViewHolder?,
        item: Any?,
        rowViewHolder: RowPresenter.ViewHolder,
        row: Any?
    ) {
        rowPresenter.selectHolder(rowViewHolder)
        rowsAdapter?.indexOf(row)
        // Keeps the title bar shown each time focus moves to an item.
        titleView.visibility = View.VISIBLE
    }

    /**
     * Holds the last dialog shown. The collector checks isAdded on it to tell whether the dialog
     * is currently on screen.
     */
    private var followDialog: ChannelsCategoriesDialogFragment? = null

    // Inside apply{} a bare requireActivity() is the new dialog's (not yet attached: IllegalStateException): the page's activity shows it
    private fun showFollowDialog() {
        // Element ids come from this fragment's own arguments. Null ids are replaced before
        // setElementIds.
        val channelElementId = arguments?.getString("channel_element_id")
        val categoriesElementId = arguments?.getString("categories_element_id")
        followDialog = ChannelsCategoriesDialogFragment().apply {
            arguments = Bundle()
            show(
                this@FollowingFragment.requireActivity().supportFragmentManager, ChannelsCategoriesDialogFragment::class.java.simpleName
            )
        }
        followDialog?.dismiss()
        followDialog?.view?.findViewById<TextView>(R.id.dialogTextView)
        followDialog = ChannelsCategoriesDialogFragment().apply {
            arguments = Bundle()
            show(
                this@FollowingFragment.requireActivity().supportFragmentManager, ChannelsCategoriesDialogFragment::class.java.simpleName
            )
        }
        // Ids, the back listener and the cancelable flag are set after show(). A back press in the
        // dialog reaches onBack below.
        followDialog?.setElementIds(channelElementId ?: "", categoriesElementId ?: "")
        followDialog?.setOnBackClickListener(this)
        followDialog?.setCancelable(true)
    }

    private fun subscribeObservers() {
        // Collection restarts each time the view reaches STARTED and stops when the view falls
        // below it.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.stateFlow.collect {
                    when (it) {
                        is Result.Error -> {
                            ListingHelper.hideLoader()
                        }
                        is Result.Loading -> Unit
                        is Result.Success -> {
                            // Cast without a check: a Success here must carry a FollowingItemGrid,
                            // or a ClassCastException is thrown.
                            val following = it.data as FollowingItemGrid
                            // The dialog needs both lists non-null and empty. A null list makes
                            // its size test false, so the grid is bound instead. Example: 0
                            // channels, 0 categories and refreshPending true shows the dialog. The
                            // same data after a bind (refreshPending false) calls bindContent,
                            // leaving no rows.
                            if ((following.categories?.size == 0 && following.channels?.size == 0) && refreshPending) {
                                if (followDialog?.isAdded != true) showFollowDialog()
                            } else {
                                // Content arrived, so an open dialog is closed.
                                if (followDialog?.isAdded == true) {
                                    followDialog?.dismiss()
                                    followDialog?.view?.findViewById<TextView>(R.id.dialogTextView)
                                }
                                refreshPending = false
                                // While paused the grid is dropped, not queued. The rows change
                                // only on a later Success.
                                if (resumed) rowsAdapter?.bindContent(following)
                            }
                            // The loader shown in onViewCreated is hidden on both Error and
                            // Success; Loading leaves it visible.
                            ListingHelper.hideLoader()
                        }
                    }
                }
            }
        }
    }

    /**
     * Back in the follow dialog finishes the whole activity rather than popping this fragment.
     */
    override fun onBack() {
        requireActivity().finish()
    }

    /**
     * Replaces the contents of main_frame_browse_error and adds the transaction to the back stack
     * under the tag. Back therefore returns here with a freshly created view.
     */
    fun openFragment(fragment: Fragment, tag: String) {
        parentFragmentManager.beginTransaction()
                .replace(R.id.main_frame_browse_error, fragment)
                .addToBackStack(tag)
                .commit()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Reset on each view creation so the empty-follow check runs again for the new view.
        refreshPending = true
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onDestroy() {
        // Uses the same sessionId as logPageOpen so the close pairs with the open.
        AnalyticsTracker.logPageClose("Following Page", sessionId)
        super.onDestroy()

    }

    /**
     * Supplies the title_view layout in place of the default title view.
     */
    override fun onInflateTitleView(inflater: LayoutInflater?, parent: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater?.inflate(R.layout.title_view, parent, false)
    }

    override fun onPause() {
        resumed = false
        super.onPause()
    }

    override fun onResume() {
       super.onResume()
        resumed = true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ListingHelper.showLoader(requireContext())

        // BackgroundManager is one per activity and attaching it twice fails, so it is attached
        // only if it is not already attached.
        val bm = BackgroundManager.getInstance(requireActivity())
        if (!bm.isAttached) bm.attach(requireActivity().window)
        bm.setThemeDrawableResourceId(R.drawable.fragment_background)
        backgroundManager = bm
        AnalyticsTracker.logPageOpen("wf","Following Page",sessionId)
        // Scoped to this fragment, so the view model outlives view recreation while the fragment
        // sits on the back stack.
        viewModel = ViewModelProvider(this).get(FollowingViewModel::class.java)
        // Requested before the collector exists. The collector only runs once the view is STARTED,
        // after this method returns, so rowsAdapter is set by then.
        viewModel.getData()
        registerListeners()
        subscribeObservers()
        // Turned off before the adapter is set, so rows draw with no shadow and no select effect.
        rowPresenter.shadowEnabled = false
        rowPresenter.selectEffectEnabled = false

        /**
         * Setup Adapter
         */
        rowsAdapter = FollowingRowsAdapter(rowPresenter)
        adapter = rowsAdapter
    }
}
