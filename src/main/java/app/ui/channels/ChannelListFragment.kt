/*
 * Shows a paged grid of channels loaded through ChannelListViewModel and opens a channel page when
 * one is clicked. onCreate wires the listeners, background and grid, and onViewCreated attaches
 * the adapter, starts collecting view model state and wires the sort buttons in the title. The
 * offset and loading fields are shared by the selection listener and the state collector.
 * Selecting a channel past the middle of the loaded list advances offset to ask for the next page.
 * A Success result replaces the list when offset is 0 and otherwise appends to it, with duplicates
 * dropped by claim id.
 */
package app.ui.channels

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.leanback.app.BackgroundManager
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.DiffCallback
import androidx.leanback.widget.OnItemViewClickedListener
import androidx.leanback.widget.OnItemViewSelectedListener
import androidx.leanback.widget.Presenter
import androidx.leanback.widget.Row
import androidx.leanback.widget.RowPresenter
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import analytics.AnalyticsTracker
import app.common.Result
import listing.ListingHelper
import app.tv.presenter.ChannelPresenter
import channel.viewall.ChannelPageFragment
import com.example.jiolivsample.CategoryGridPresenter
import com.example.jiolivsample.R
import com.example.jiolivsample.model.Channel
import com.example.jiolivsample.ui.channellist.ChannelListViewModel
import com.example.jiolivsample.ui.shared.ListPageTitleView
import kotlinx.coroutines.launch

class ChannelListFragment : BenchmarkStartTask()  {

    private lateinit var viewModel: ChannelListViewModel
    private lateinit var backgroundManager: BackgroundManager
    /**
     * The single adapter given to the grid; its items are always replaced in one step through
     * setItems with diffCallback.
     */
    private val rowAdapter = ArrayObjectAdapter(ChannelPresenter())

    /**
     * Holds every loaded channel, including duplicates across pages; it drives the page threshold
     * and the click index, while the adapter receives a deduplicated copy.
     */
    private var channels = arrayListOf<Channel>()
    /**
     * Step added to offset for each page request, so requests go 0, 20, 40 and so on.
     */
    private var pageSize: Int = 20
    private var offset = 0
    private var loading = false
    /**
     * Makes the title focus its first button only on the first view creation of this fragment
     * instance.
     */
    private var firstLoad = true
    /**
     * Creation time in milliseconds, passed to both pageStart and pageEnd so the two events share
     * one session.
     */
    private val sessionId = System.currentTimeMillis().toString()
    private val diffCallback = ChannelDiffCallback()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ListingHelper.setup(requireContext())
        setupListeners()
        // Setup BackgroundManager
        backgroundManager = BackgroundManager.getInstance(requireActivity()).apply {
            // attach is skipped when the activity's BackgroundManager is already attached, for
            // example by an earlier instance of this fragment.
            if (!isAttached) attach(requireActivity().window)
            setThemeDrawableResourceId(R.drawable.channel_list_bg)
        }

        setupGrid()
    }

    override fun onInflateTitleView(
        inflater: LayoutInflater?,
        parent: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated with attachToRoot false, so the view is returned rather than added to parent
        // here.
        val titleView = inflater?.inflate(R.layout.list_page_title_view, parent, false)
        titleView?.apply {
          setTop(150) // Adjust this value to shift title down
        }

        return titleView
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        viewModel = ViewModelProvider(this)[ChannelListViewModel::class.java]
        val elementId = arguments?.getString("element_id")
        val catId = arguments?.getString("cat_id")
        // These writes happen only when saved state exists; on a fresh creation savedInstanceState
        // is null and super receives null.
        savedInstanceState?.putString("element_id", elementId)
        savedInstanceState?.putString("cat_id", catId)
        super.onViewCreated(view, savedInstanceState)

        adapter = rowAdapter
        subscribeObservers()

        AnalyticsTracker.pageStart("wslp", "Streamers listing page", sessionId)

        // The cast fails with ClassCastException unless the inflated title layout is a
        // ListPageTitleView.
        val titleView = titleView as ListPageTitleView


            titleView.attachFocusListeners()

            if(firstLoad) {
                firstLoad = false
                titleView.focusButton(0)
            }

            titleView.setButtonClickListener { button ->

                offset = 0
                viewModel.resetOffset()

                // most_viewed_btn sends "mv" and selects button 1, last_updated_btn sends "mr" and
                // selects button 2, and any other button sends "pp" and selects button 0.
                when (button.id) {
                    R.id.most_viewed_btn -> {

                        AnalyticsTracker.logEvent(
                            "",
                            "",
                            "wslp_f_mv",
                            "Most Viewed",
                            "",
                            "",
                            "",
                            "",
                            "Filter",
                            ""
                        )


                        viewModel.pageTrigger.value = "mv"
                        titleView.selectButton(1)
                    }

                    R.id.last_updated_btn -> {
                        AnalyticsTracker.logEvent(
                            "",
                            "",
                            "wslp_f_r",
                            "Popular",
                            "",
                            "",
                            "",
                            "",
                            "Filter",
                            ""
                        )

                        viewModel.pageTrigger.value = "mr"
                        titleView.selectButton(2)

                    }

                    else -> {

                        AnalyticsTracker.logEvent(
                            "",
                            "",
                            "wslp_f_p",
                            "Recent",
                            "",
                            "",
                            "",
                            "",
                            "Filter",
                            ""
                        )

                        viewModel.pageTrigger.value = "pp"



                        titleView.selectButton(0)
                    }
                }
            }
    }


    private fun setupListeners() {

        onItemViewClickedListener = OnItemViewClickedListener { _, item, _, _ ->
            when (item) {
                is Channel -> {
                    // Position of the first equal element in the unfiltered channels list, or -1
                    // if none matches.
                    val index=channels.indexOf(element = item)
                    val titleView = titleView as ListPageTitleView

                    // The sort label for the click event comes from the title's selected button
                    // index.
                    val sortVal = when (titleView.selectedButton) {
                        1 -> "Most Viewed"
                        2 -> "Recent"
                        else -> "Popular"
                    }

                    AnalyticsTracker.logEvent("", "", "wslp_sp", "", item.name?:"", index.toString(), sortVal, "", "", "")

                    val id = item.claim_id
                    val bundle = Bundle()
                    bundle.putString("claim_id", id)
                    val frag = ChannelPageFragment()
                    frag.arguments = bundle
                    // The back stack tag carries the claim id, such as "navigateTo" followed by
                    // the id.
                    openFragment(frag, "navigateTo$id")
                }


            }
        }


        setOnItemViewSelectedListener(object : OnItemViewSelectedListener, View.OnScrollChangeListener {

                override fun onItemSelected(
                    itemViewHolder: Presenter.ViewHolder?,
                    item: Any?,
                    rowViewHolder: RowPresenter.ViewHolder?,
                    row: Row?
                ) {

                    // Selections that are not channels leave paging untouched.
                    if(item !is Channel){
                        return
                    }

                    titleView.visibility = View.VISIBLE
                    val last=channels.indexOf(item)
                    // Load the next page once selection passes the middle of the loaded list
                    if (last > channels.size / 2 && !loading) {
                        // With 20 channels loaded, selecting index 11 (greater than 10) sets
                        // loading, moves offset from 0 to 20 and sends "20" to the view model;
                        // loading blocks further requests until the collector sees the next state.
                        loading = true
                        offset += pageSize
                        viewModel.updateOffset(offset.toString())
                    }

                }
                override fun onScrollChange(
                    v: View?,
                    scrollX: Int,
                    scrollY: Int,
                    oldScrollX: Int,
                    oldScrollY: Int
                ) {
                }
            })


    }

    private fun setupGrid() {
        title = "Top Streamers"

        gridPresenter = CategoryGridPresenter(extraPadding = 3, roundCorners =  false).apply {
            numberOfColumns = 6
            shadowEnabled = false
        }
    }

    private fun subscribeObservers() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection runs only while the view is at least STARTED, is cancelled below that
            // state and starts again on the next start.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.state.collect { state ->
                    // A failed next page steps the offset back, so the next selection asks for it again.
                    if (state is Result.Error && loading && offset > 0) offset -= pageSize
                    // Cleared on every state, Error included, so a later selection past the middle
                    // can request a page again; for example, an Error at offset 40 leaves offset
                    // at 20 and the next request asks for 40 again.
                    loading=false
                    if (state is Result.Success) {
                        // Offset 0 means a first page or a sort change, so the list is replaced;
                        // any other offset appends.
                        if (offset == 0)  setChannels(state.data) else appendUniqueChannels(state.data)
                    }

                }
            }
        }
    }


    private fun setChannels(list: List<Channel>) {


        channels = arrayListOf<Channel>()
        channels.addAll(list)

        rowAdapter.setItems(list, diffCallback)
        // onItemsLoaded is called only when the replacing page is not empty.
        if(channels.size>0)
        ListingHelper.onItemsLoaded()


    }

    private fun appendUniqueChannels(list: List<Channel>) {

        // Duplicates stay in channels; each append rebuilds the filtered list from all loaded
        // channels.
        channels.addAll(list);

        // Keep only the first channel for each claim id
        val unique = HashSet<String?>()
        val filtered = ArrayList<Channel>()
        for (c in channels) {
            // The first channel seen for each claim_id wins, and all null claim ids share one key;
            // for example, A(x), B(y) plus C(x), D(z) gives A, B, D.
            if (unique.add(c.claim_id)) {
                filtered.add(c)
            }
        }


        // Because the adapter gets the filtered list, grid positions can differ from indexes in
        // channels.
        rowAdapter.setItems(filtered, diffCallback)


    }
    fun openFragment(fragment: Fragment, tag: String) {
        // Replaces the content of the main_frame_browse_error container and adds the transaction
        // to the back stack, so Back returns to this list.
        parentFragmentManager.beginTransaction()
            .replace(R.id.main_frame_browse_error, fragment)
            .addToBackStack(tag)
            .commit()
    }

    // ---------------- DIFF CALLBACK ----------------
    class ChannelDiffCallback : DiffCallback<Channel>() {

        /**
         * Items match on full Channel equality, while their contents match on claim_id alone.
         */
        override fun areItemsTheSame(oldItem: Channel, newItem: Channel): Boolean {
            return oldItem == newItem
        }

        override fun areContentsTheSame(oldItem: Channel, newItem: Channel): Boolean {
            return oldItem.claim_id == newItem.claim_id
        }
    }




    override fun onDestroy() {
        // Sent with the same sessionId that pageStart received in onViewCreated.
        AnalyticsTracker.pageEnd("Streamers listing page", sessionId)
        super.onDestroy()
    }

    companion object
}
