/*
 * Shows one category of videos in a grid and loads more pages as the user moves through it.
 * onCreate sets up the background, listeners and grid presenter; onViewCreated reads the arguments
 * and starts collecting the view model's state, which asks for a type and offset "0". Each
 * successful result is merged into the videos list and shown through a new adapter. Selecting a
 * card past the middle of the list moves the offset forward by pageLimit, and the isLoading flag
 * stops a second request until a result or error arrives.
 */
package channel.viewall

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.leanback.app.BackgroundManager
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.OnItemViewSelectedListener
import androidx.leanback.widget.Presenter
import androidx.leanback.widget.Row
import androidx.leanback.widget.RowPresenter
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.category.CategoryPageFragment
import app.common.Result
import app.tv.presenter.VideoCardPresenter
import com.example.jiolivsample.CategoryGridPresenter
import com.example.jiolivsample.R
import com.example.jiolivsample.model.Category
import com.example.jiolivsample.model.Channel
import com.example.jiolivsample.model.Video
import com.example.jiolivsample.player_view.ExoPlayerView
import com.example.jiolivsample.ui.channelpage.ChannelPageViewModel
import com.example.jiolivsample.ui.shared.ListPageTitleView
import kotlinx.coroutines.launch
import com.example.jiolivsample.model.ChannelPageData

class VideosListFragment : ViewAllBaseFragment() {

  /**
   * Holds the "element_type" argument, turned into a string, so a missing argument becomes the
   * text "null".
   */
  private var elementType: String? = null
  private lateinit var viewAllModel: ChannelPageViewModel
  private lateinit var backgroundManager: BackgroundManager
  /**
   * Offset of the next page. It goes up by pageLimit for each request and is sent to the view
   * model as a string.
   */
  private var offset = 0
  private var pageLimit = 10
  /**
   * Set when a page is requested and cleared when its result or error arrives, so only one request
   * is pending at a time.
   */
  private var isLoading = false
  private var headerTitle: String = ""
  /**
   * All videos received so far, in arrival order and without duplicates. Selection uses it to
   * decide when to load more.
   */
  private var videos: ArrayList<Video> = arrayListOf()
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // The BackgroundManager belongs to the activity, so it is attached to the window only if that
    // has not happened yet.
    BackgroundManager.getInstance(requireActivity()).also {
      if (it.isAttached.not()) it.attach(requireActivity().window)
      it.setThemeDrawableResourceId(R.drawable.fragment_background)
      backgroundManager = it
    }
    setupListeners()
    setupGridPresenter()
  }

  override fun onInflateTitleView(
    inflater: LayoutInflater?,
    parent: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    // The page uses its own title layout, and onViewCreated casts titleView to ListPageTitleView,
    // which depends on this layout.
    return inflater?.inflate(R.layout.list_page_title_view, parent, false)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    // headerTitle must be set before subscribeObservers, because both the request type and the
    // list that populateGrid reads are chosen from it.
    val elementType = arguments?.getString("element_type")
    headerTitle = arguments?.getString("header_title")?:""
    savedInstanceState?.putString("element_type", elementType)
    this.elementType = elementType.toString()
    super.onViewCreated(view, savedInstanceState)
    subscribeObservers(elementType)
    (titleView as ListPageTitleView).hideButtons()
    // The collecting block in subscribeObservers only runs once the view reaches STARTED, after
    // this line has set viewAllModel.
    viewAllModel = ViewModelProvider(this)[ChannelPageViewModel::class.java]


  }

  private fun setupListeners() {

    // One Bundle is shared by every click, so keys put in by earlier clicks stay in it.
    val args = Bundle()
    setOnItemViewClickedListener { itemViewHolder: Presenter.ViewHolder?, item: Any?, rowViewHolder: RowPresenter.ViewHolder?, row: Row? ->
      onItemClicked(
        args,
        itemViewHolder,
        item,
        rowViewHolder,
        row
      )
    }

    setOnItemViewSelectedListener(object : View.OnScrollChangeListener,
      OnItemViewSelectedListener {
      override fun onItemSelected(
        itemViewHolder: Presenter.ViewHolder?,
        item: Any?,
        rowViewHolder: RowPresenter.ViewHolder?,
        row: Row?
      ) {
        titleView.visibility = View.VISIBLE
        // Selections that are not a Video, including null, only show the title.
        if (item !is Video) return
        // Request the next page once the selection passes the middle of the list
        if (videos.indexOf(item) > videos.size/2 && !isLoading){
          isLoading = true
          offset += pageLimit
          viewAllModel.updateOffset(offset.toString())
        }
      }
      override fun onScrollChange(view: View, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {

      }

    })

  }

  private fun onItemClicked(
    args: Bundle,
    itemViewHolder: Presenter.ViewHolder?,
    item: Any?,
    rowViewHolder: RowPresenter.ViewHolder?,
    row: Row?
  ) {
    if (item is Video) {
      startActivity(Intent(requireActivity(), ExoPlayerView::class.java).apply {
        putExtra("Video Details", item)
      })
    } else if (item is Channel) {
      args.putString("claim_id", item.claim_id)
      navigateTo(ChannelPageFragment(), args)
    } else if (item is Category) {
      args.putString("category_id", item.category_id)
      navigateTo(CategoryPageFragment(), args)
    }

  }

  private fun populateGrid(grid: ChannelPageData) {
    // Each branch skips videos already held, compared by equals.
    if (headerTitle.startsWith("popular",true)){
      grid.popularVideos?.forEach {
        if (videos.contains(it).not()) videos.add(it)
      }
    } else if (headerTitle.startsWith("live",true) || headerTitle.equals("Streams",true)){
      grid.streams?.forEach {
        if (videos.contains(it).not()) videos.add(it)
      }
    }else{
      grid.topStreams?.forEach {
        if (videos.contains(it).not()) videos.add(it)
      }
    }
    // A new adapter holding every stored video replaces the old one on each result, not just the
    // new page.
    ArrayObjectAdapter(VideoCardPresenter()).also {
      it.addAll(0, videos)
      adapter = it
    }

    if (headerTitle.isNotEmpty())
      title = headerTitle
  }

  private fun navigateTo(fragment: Fragment, args: Bundle) {
    fragment.arguments = args
    // Replaces the contents of main_frame_browse_error and adds the change to the back stack under
    // a name that includes the arguments.
    parentFragmentManager.beginTransaction().replace(R.id.main_frame_browse_error, fragment)
      .addToBackStack("navigateTo" + args)
      .commit()
  }

  private fun setupGridPresenter() {
    CategoryGridPresenter(3, false).also {
      // The column count is set after construction to NUM_COLUMNS (4).
      it.numberOfColumns = NUM_COLUMNS
      it.shadowEnabled = false
      setGridPresenter(it)
    }
  }

  private fun onLoadFailed() {

  }

  private fun subscribeObservers(elementType: String?) {
    // Clears the stored videos each time the observers are set up on a new view.
    videos = arrayListOf()
    this@VideosListFragment.viewLifecycleOwner.lifecycleScope.launch {
      this@VideosListFragment.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
        // Each time the view reaches STARTED, paging restarts at offset "0" with the type taken
        // from the header: "popular" gives "2", "top streams" gives "1", anything else gives "0".
        viewAllModel.setOffset("0")
        if (headerTitle.startsWith("popular",true))
          viewAllModel.setType("2")
        else if (headerTitle.startsWith("top streams",true))
          viewAllModel.setType("1")
        else
          viewAllModel.setType("0")
        viewAllModel.uiState.collect {
          // A result or an error clears isLoading, so a later selection can request another page;
          // an error for a requested page steps the offset back so that page is requested again.
          when (it) {
            is Result.Success -> { isLoading = false; populateGrid(it.data) }
            is Result.Loading -> {}
            is Result.Error -> {
              // Only an error after a page request steps the offset back, so selecting again asks
              // for the same page.
              if (isLoading) offset -= pageLimit
              isLoading = false
              onLoadFailed()
            }
          }
        }
      }
    }
  }

  companion object {
    private const val TAG = "VideosListFragment"
    private const val CARD_WIDTH = 300
    private const val CARD_HEIGHT = 200
    private const val THUMBNAIL_HEIGHT = CARD_HEIGHT
    private const val NUM_COLUMNS = 4
  }
}
