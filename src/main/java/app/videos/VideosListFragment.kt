/*
 * Shows a vertical leanback grid of channels, categories, videos or live streams, picked by a type
 * string, and loads it page by page from FollowingViewAllModel. onCreate settles the type and the
 * column count, and onViewCreated starts collecting the model's state. It also installs a
 * selection listener that asks for the next page once focus passes the middle of the list. Each
 * successful page is merged into one accumulated list, and the grid adapter is rebuilt from that
 * list. A click logs an analytics event and then opens the player for a video, or swaps in a
 * channel or category page.
 */
package app.videos

import analytics.AnalyticsTracker
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.leanback.app.BackgroundManager
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.OnItemViewClickedListener
import androidx.leanback.widget.OnItemViewSelectedListener
import androidx.leanback.widget.Presenter
import androidx.leanback.widget.Row
import androidx.leanback.widget.RowPresenter
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.category.CategoryPageFragment
import channel.viewall.ChannelPageFragment
import com.example.jiolivsample.CategoryGridPresenter
import com.example.jiolivsample.R
import com.example.jiolivsample.model.Category
import com.example.jiolivsample.model.Channel
import com.example.jiolivsample.model.Video
import com.example.jiolivsample.player_view.ExoPlayerView
import com.example.jiolivsample.ui.following.FollowingViewAllModel
import com.example.jiolivsample.ui.shared.ListPageTitleView
import app.common.Result
import kotlinx.coroutines.launch
import app.tv.presenter.CategoryPresenter
import app.tv.presenter.ChannelPresenter
import app.tv.presenter.VideoCardPresenter

class VideosListFragment : HiltVerticalGridFragment() {
    companion object {
        private const val TAG = "VideosListFragment"
        /**
         * Column counts read by initGridPresenter: video grids get 4 columns and every other type
         * gets 6.
         */
        private const val COLUMNS_VIDEO = 4
        private const val COLUMNS_DEFAULT = 6
        private const val ITEM_WIDTH = 200
        private const val ITEM_HEIGHT = 200
        private const val TALL_ITEM_HEIGHT = 300
    }

    private lateinit var viewAllModel: FollowingViewAllModel
    private lateinit var backgroundManager: BackgroundManager
    /**
     * Start index of the most recently requested page. It grows by pageSize per request, so with
     * 20 the requests go 20, 40, 60.
     */
    private var offset = 0
    /**
     * Guards against overlapping page requests. It stays true after an empty page, so no further
     * pages are ever requested.
     */
    private var isLoading = false
    private var pageSize = 20
    /**
     * Every item loaded so far, kept in insertion order without duplicates. Click positions, the
     * half-way paging test and each rebuilt adapter all read this list.
     */
    private var array: ArrayList<Any?> = ArrayList();
    private lateinit var type: String


    private fun initClickListener() {
        onItemViewClickedListener = OnItemViewClickedListener { p0, p1, p2, p3 ->
            onItemClicked(Bundle(), p0, p1, p2, p3)
        }
    }

    /**
     * The bundle arrives empty on each click, so the next page receives only the one id set here.
     * The position is the item's index in the accumulated list, or -1 if it is absent, and it is
     * logged as text.
     */
    private fun onItemClicked(
        bundle: Bundle,
        itemViewHolder: Presenter.ViewHolder?,
        item: Any?,
        rowViewHolder: RowPresenter.ViewHolder?,
        row: Row?
    ) {
        val position = array.indexOf(item);
        if (item is Video) {
            AnalyticsTracker.logEvent(
                "",
                "",
                "wls_vi", "Video Icon",
                item.channelId, position.toString(), "", "", "", ""
            )

            val intent = Intent(requireActivity(), ExoPlayerView::class.java)
            intent.putExtra("Video Details", item)

            startActivity(intent)
        } else if (item is Channel) {
            AnalyticsTracker.logEvent(
                "",
                "",
                "wslp_sp", "ChannelIcon",
                item.name ?: "", position.toString(), "", "", "", ""
            )
            bundle.putString("claim_id", item.claim_id)
            navigateTo(fragment = ChannelPageFragment(), bundle = bundle)
        } else if (item is Category) {
            AnalyticsTracker.logEvent(
                "",
                "",
                "wc_gi", "Game Icon",
                item.name ?: "", position.toString(), "", "", "", ""
            )
            bundle.putString("category_id", item.category_id)
            navigateTo(fragment = CategoryPageFragment(), bundle = bundle)
        }
    }


    /**
     * Items that are already present, judged by equals, are skipped. Then a fresh adapter holding
     * the whole accumulated list replaces the old one, so the grid always shows every page loaded
     * so far. If the type matches none of the four branches, the list still grows but the grid and
     * title are left unchanged.
     */
    private fun renderItems(data: List<Any?>) {
        for (it in data) {
            if (!array.contains(it))
                this.array.add(it)
        }

        if (type.equals("channel", true)) {
            title = resources.getString(R.string.Channels)
            val objectAdapter = ArrayObjectAdapter(ChannelPresenter())
            objectAdapter.addAll(0, array)
            adapter = objectAdapter

        } else if (type.equals("category", true)) {
            title = resources.getString(R.string.Categories)
            val objectAdapter = ArrayObjectAdapter(CategoryPresenter())
            objectAdapter.addAll(0, array)
            adapter = objectAdapter

        } else if (type.equals("video", true)) {
            title = resources.getString(R.string.All_Videos)
            val objectAdapter = ArrayObjectAdapter(VideoCardPresenter())
            objectAdapter.addAll(0, array)
            adapter = objectAdapter
        }
        else if(type.equals("live", true)) {
            title = resources.getString(R.string.Live_Streams)
            val objectAdapter = ArrayObjectAdapter(VideoCardPresenter())
            objectAdapter.addAll(0, array)
            adapter = objectAdapter
        }
    }


    /**
     * Collection runs only while the view is at least STARTED. It is cancelled when the view stops
     * and starts again from the current state each time it restarts. The elementType parameter is
     * not read.
     */
    private fun subscribeObservers(elementType: String?) {
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewAllModel.state.collect {
                    // Every emission, including Loading and Failure, clears the flag, so a failed
                    // page can be requested again on the next selection: its offset is stepped back.
                    if (it is Result.Error && isLoading && offset > 0) offset -= pageSize
                    isLoading = false
                    when (it) {
                        is Result.Success -> {
                            val data = (it).data
                            if (data.isEmpty()) {
                                // nothing more to load
                                isLoading = true
                                return@collect
                            }
                            renderItems(data)
                        }

                        is Result.Loading -> {}
                        is Result.Error -> {
                            onLoadFailed()
                        }
                    }
                }
            }
        }
    }

    private fun onLoadFailed() {
    }

    fun setType(type: String) {

        this.type = type
    }

    private fun navigateTo(fragment: Fragment, bundle: Bundle) {
        // The fragment replaces the content of main_frame_browse_error, and the back stack entry
        // lets Back return to this grid. The entry's name is built from the bundle's text.
        fragment.arguments = bundle
        parentFragmentManager
            .beginTransaction()
            .replace(R.id.main_frame_browse_error, fragment)
            .addToBackStack("navigateTo$bundle")
            .commit()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val backgroundManager = BackgroundManager.getInstance(requireActivity())
        // The BackgroundManager instance is shared by the activity, so it is attached to the
        // window only when it is not attached yet.
        if (!backgroundManager.isAttached) {
            backgroundManager.attach(requireActivity().window)
        }
        backgroundManager.setThemeDrawableResourceId(R.drawable.main_fragment_bg)
        this.backgroundManager = backgroundManager
        initClickListener()
        // Reads `type`; when setType was not called before onCreate, the "element_type" argument
        // is used.
        if (!this::type.isInitialized)
            // If the argument is missing, calling toString on null gives the text "null". That
            // value matches no type branch, so the default column count is used.
            type = arguments?.getString("element_type").toString()
        // This must come after type is set, because the column count depends on it.
        initGridPresenter()
    }

    private fun initGridPresenter() {
        val vp = CategoryGridPresenter(3, false)
        if (type.equals("video", true))
            vp.numberOfColumns = COLUMNS_VIDEO
        else
            vp.numberOfColumns = COLUMNS_DEFAULT

        vp.setShadowEnabled(false)
        gridPresenter = vp
    }

    override fun onInflateTitleView(
        inflater: LayoutInflater?,
        parent: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater?.inflate(
            R.layout.custom_title_duration_filter,
            parent,
            false
        ) ?: return null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        // The model must exist before subscribeObservers, and the selection listener also uses it.
        viewAllModel = ViewModelProvider(this).get(FollowingViewAllModel::class.java)
        val type = getArguments()?.getString("element_type")
        savedInstanceState?.putString("element_type", type)
        // This always replaces the type with the argument value, including the text "null" when no
        // argument exists. Any value given to setType earlier therefore lasts only until the view
        // is created.
        this.type = type.toString()
        super.onViewCreated(view, savedInstanceState)
        subscribeObservers(type)
        (this.titleView as ListPageTitleView).hideButtons()
        this.setOnItemViewSelectedListener(object : OnItemViewSelectedListener,
            View.OnScrollChangeListener {
            override fun onItemSelected(
                p0: Presenter.ViewHolder?,
                p1: Any?,
                p2: RowPresenter.ViewHolder?,
                p3: Row?
            ) {
                // Every selection makes the title visible again.
                this@VideosListFragment.titleView.visibility = View.VISIBLE

                // load the next page once the selection passes the middle of the list
                val num = array.indexOf(p1);
                // Example: with 20 items loaded, selecting index 11 (more than 10) sets offset to
                // 20 and requests "20". Until the model emits again, isLoading blocks any further
                // request.
                if (num > array.size / 2)
                    if (!isLoading) {
                        isLoading = true
                        offset = offset.plus(pageSize);
                        viewAllModel.updateData(offset.toString())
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

        });


    }
}
