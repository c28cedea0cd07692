/*
 * Shows either the user's favourite games or their downloaded games as Leanback card rows, chosen
 * by the "ItemType" argument. onCreateView inflates the layout and finds the child
 * RowsSupportFragment. onViewCreated builds the row presenter and outer adapter, registers this
 * fragment as click and selection listener, asks FavouriteViewModel to load the matching list,
 * then observes its LiveData. Each ApiResult state drives the UI: Loading shows one shared
 * LoadingDialogFragment, Success or Error dismiss it, and a non-empty list is appended as rows of
 * up to four cards. An empty favourites list triggers a recommendation load, whose result is
 * appended as one more row.
 */
package app.home

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.leanback.app.BrowseSupportFragment
import androidx.leanback.app.RowsSupportFragment
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.BaseGridView
import androidx.leanback.widget.FocusHighlight
import androidx.leanback.widget.HeaderItem
import androidx.leanback.widget.OnItemViewClickedListener
import androidx.leanback.widget.OnItemViewSelectedListener
import androidx.leanback.widget.Presenter
import androidx.leanback.widget.Row
import androidx.leanback.widget.RowPresenter
import app.common.data.ApiResult
import app.databinding.FragmentFavouriteBinding
import app.home2.HomeRowPresenter
import app.presenter.FavoritePresenter
import app.presenter.FavouriteRecentlyPlayed
import app.arena.ui.CardListRow
import com.galsavik.jiogamestv.R
import com.galsavik.jiogamestv.compose.analytics.TrackerViewModel
import com.galsavik.jiogamestv.compose.common.SwitchScreens
import com.galsavik.jiogamestv.favourite.FavouriteViewModel
import com.galsavik.jiogamestv.models.gamedetails.RecommendedGameItem
import com.galsavik.jiogamestv.models.homepage.HomeMenuType
import com.galsavik.jiogamestv.models.homepage.RecentlyPlayed
import com.galsavik.jiogamestv.util.HeaderRowPresenter
import com.galsavik.jiogamestv.util.LoadingDialogFragment
import com.galsavik.jiogamestv.util.hide
import com.galsavik.jiogamestv.util.show
import java.io.Serializable

/**
 * Implementing MainFragmentAdapterProvider lets a BrowseSupportFragment host embed this fragment
 * through the adapter returned by getMainFragmentAdapter.
 */
class HomeRowsFragment : BaseBrowseFragment(),
    OnItemViewSelectedListener,
    OnItemViewClickedListener,
    BrowseSupportFragment.MainFragmentAdapterProvider {
    private val favouriteViewModel by viewModels<FavouriteViewModel>()
    private val trackerViewModel by viewModels<TrackerViewModel>()

    /**
     * Assigned in onViewCreated and null before it.
     */
    private var rowPresenter: HomeRowPresenter? = null
    /**
     * Outer adapter holding one Row per card row; both observers append to it, so rows appear in
     * the order results arrive.
     */
    private var rowsAdapter: ArrayObjectAdapter? = null
    /**
     * Looked up from the inflated layout in onCreateView; if no RowsSupportFragment has that id it
     * stays null and every use below does nothing.
     */
    var rowsFragment: RowsSupportFragment? = null
        private set

    var binding: FragmentFavouriteBinding? = null
        private set
    /**
     * Shared by both observers, so a Loading state from either one shows at most one dialog; it is
     * reset to null on dismiss so the next Loading creates a fresh instance.
     */
    var loadingDialog: LoadingDialogFragment? = null

    /**
     * Overwritten in onViewCreated from the "ItemType" argument; it selects which list is loaded
     * and which empty-state message is shown.
     */
    var menuType: HomeMenuType = HomeMenuType.MyFavorites
        private set

    /**
     * Created once with this fragment as owner and handed back unchanged on every
     * getMainFragmentAdapter call.
     */
    private val mainFragmentAdapter = BrowseSupportFragment.MainFragmentAdapter(this)

    override fun getMainFragmentAdapter(): BrowseSupportFragment.MainFragmentAdapter<*> {
        return mainFragmentAdapter
    }

    override fun onItemClicked(
        itemViewHolder: Presenter.ViewHolder?,
        item: Any?,
        rowViewHolder: RowPresenter.ViewHolder?,
        row: Row?
    ) {
        // activity is null once the fragment is detached, and then the click is ignored.
        activity?.let { ctx ->
            // Both item types (RecentlyPlayed, RecommendedGameItem) open the game's details page.
            if (item is RecentlyPlayed || item is RecommendedGameItem) {
                SwitchScreens.navigateToGameDetailsActivity(ctx, item, trackerViewModel = trackerViewModel)
            }
        }
    }

    override fun onItemSelected(
        itemViewHolder: Presenter.ViewHolder?,
        item: Any?,
        rowViewHolder: RowPresenter.ViewHolder?,
        row: Row?
    ) {
    }
    /**
     * Wraps at most the first nine items in a CardListRow with the given title, so 12 items give a
     * row of items 0 to 8; observeFavourites passes at most four, so the cap never trims its rows.
     */
    private fun buildRecentRow(
        categories: List<RecentlyPlayed>,
        title: String,
        presenter: Presenter,
        elementId: Int
    ): Row {
        // Every card in the row is drawn by the presenter the caller supplies.
        val listRowAdapter = ArrayObjectAdapter(presenter)
        val mGames = ArrayList<RecentlyPlayed>()
        if (categories.size > 9) {
            mGames.addAll(categories.subList(0, 9))
        } else {
            mGames.addAll(categories)
        }
        // Inserting at index 0 of a new, empty adapter keeps the list order.
        listRowAdapter.addAll(0, mGames)
        val header = HeaderItem(title)
        return CardListRow(header, listRowAdapter)
    }
    /**
     * Same steps as buildRecentRow for recommended items; here the caller passes the whole
     * recommendation list, so the nine-item cap can cut it.
     */
    private fun buildRecommendedRow(
        categories: List<RecommendedGameItem>,
        title: String,
        presenter: Presenter,
        elementId: Int
    ): Row {
        val listRowAdapter = ArrayObjectAdapter(presenter)
        val mGames = ArrayList<RecommendedGameItem>()
        if (categories.size > 9) {
            mGames.addAll(categories.subList(0, 9))
        } else {
            mGames.addAll(categories)
        }
        listRowAdapter.addAll(0, mGames)
        val header = HeaderItem(title)
        return CardListRow(header, listRowAdapter)
    }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated without attaching to the container, because the framework attaches the returned
        // root itself.
        binding = FragmentFavouriteBinding.inflate(inflater, container, false)

        // The child fragment is declared in the layout, so childFragmentManager can find it right
        // after inflation.
        rowsFragment = childFragmentManager.findFragmentById(R.id.home_list_view) as RowsSupportFragment?
        return binding?.root
    }

    /**
     * Runs on every return to this screen and reapplies grid alignment and focus.
     */
    override fun onResume() {
        super.onResume()
        rowsFragment?.verticalGridView?.setWindowAlignment(BaseGridView.WINDOW_ALIGN_LOW_EDGE)
        rowsFragment?.verticalGridView?.setWindowAlignmentOffset(0)
        rowsFragment?.verticalGridView?.setWindowAlignmentOffsetPercent(70f)
        // Focus goes to the root view and then to the row grid, so D-pad input reaches the cards.
        view?.requestFocus()
        rowsFragment?.verticalGridView?.requestFocus()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Focused cards zoom slightly, and shadows and select dimming are switched off.
        rowPresenter = HomeRowPresenter(FocusHighlight.ZOOM_FACTOR_SMALL).apply {
            headerPresenter = HeaderRowPresenter()
            shadowEnabled = false
            selectEffectEnabled = false
        }
        rowsAdapter = ArrayObjectAdapter(rowPresenter)

        rowsFragment?.apply {
            // Rows added to rowsAdapter later show up without reassigning the adapter.
            adapter = rowsAdapter
            setOnItemViewSelectedListener(this@HomeRowsFragment)
            setOnItemViewClickedListener(this@HomeRowsFragment)
        }
        // Because the cast uses as rather than as?, the fragment must be created with a
        // HomeMenuType under "ItemType", or this line throws.
        menuType = arguments?.getSerializable("ItemType") as HomeMenuType
        // Any other menu type loads nothing and leaves the title unchanged, but the observers are
        // still attached.
        if (menuType == HomeMenuType.MyFavorites) {
            favouriteViewModel.loadFavouriteList()
            binding?.title?.text = "Favourite"
        } else if (menuType == HomeMenuType.MyDownloads) {
            favouriteViewModel.loadDownloadedList()
            binding?.title?.text = "Downloads"
        }
        // LiveData hands an active observer its latest value, so a result posted before this
        // subscription is still delivered.
        observeFavourites()
    }

    private fun observeFavourites() {
        // Tied to viewLifecycleOwner, so the observer is removed when the view is destroyed and is
        // not duplicated when the view is recreated.
        favouriteViewModel.favouriteresponse.observe(viewLifecycleOwner) { result ->
            when (result) {
                is ApiResult.Success -> {
                    // Any exception from dismissing is swallowed so that row building still runs.
                    try {
                        dismissLoadingDialog()
                    } catch (e: Exception) {
                    }
                    val favouriteResultList = result.data.results

                    if (favouriteResultList.size > 0) {
                        binding?.emptyView?.hide()
                        binding?.fragmentContainer?.show()
                        var i = 0
                        val rowLimit = 4
                        // Split the results into rows of up to four games each
                        while (i < favouriteResultList.size) {
                            // With 10 results, i runs 0, 4 and 8; at 8, 8 + 4 exceeds 10, so
                            // subList(8, 10) yields the last two games, giving rows of 4, 4 and 2.
                            // Each row has an empty title and a new FavouriteRecentlyPlayed
                            // presenter.
                            rowsAdapter?.add(
                                buildRecentRow(
                                    if (i + rowLimit > favouriteResultList.size)
                                        favouriteResultList.subList(
                                            i,
                                            favouriteResultList.size
                                        )
                                    else
                                        favouriteResultList.subList(i, i + rowLimit),
                                    "",
                                    FavouriteRecentlyPlayed(requireActivity()),
                                    1
                                )
                            )
                            i += rowLimit
                        }
                        // Moves focus into the rows just added.
                        rowsFragment?.verticalGridView?.requestFocus()
                    } else {
                        binding?.emptyView?.show()
                        binding?.fragmentContainer?.hide()
                        if (menuType == HomeMenuType.MyFavorites) {
                            binding?.empMsg?.text = "Your favourite games will appear here."
                            // Only the favourites view falls back to recommendations; their result
                            // comes through the recommendation observer below.
                            favouriteViewModel.loadRecommendation()
                        } else if (menuType == HomeMenuType.MyDownloads) {
                            binding?.empMsg?.text = "Your download or installed games will appear here."

                        }
                    }
                }

                is ApiResult.Error -> {
                    // An error only closes the dialog and leaves the rows and messages as they
                    // are.
                    try {
                        dismissLoadingDialog()
                    } catch (_: Exception) {
                    }
                }

                is ApiResult.Loading -> {
                    // Created lazily and reused while a load is still in progress.
                    if (loadingDialog == null)
                        loadingDialog = LoadingDialogFragment()

                    // Both checks stop the same dialog instance being shown again while already
                    // added, which FragmentManager refuses with an exception.
                    if (loadingDialog?.isVisible == false && loadingDialog?.isAdded == false) {
                        loadingDialog?.show(
                            childFragmentManager,
                            LoadingDialogFragment::class.simpleName
                        )
                    }
                }
            }
        }
        // This observer receives data only after loadRecommendation, which this class calls only
        // when the favourites list is empty.
        favouriteViewModel.recommendation.observe(viewLifecycleOwner) { result ->
            when (result) {
                is ApiResult.Success -> {
                    try {
                        dismissLoadingDialog()
                    } catch (e: Exception) {
                    }
                    // The whole list becomes one row titled "Recommended For You", which
                    // buildRecommendedRow caps at nine cards.
                    val favouriteResultList = result.data.userRecommendations
                    rowsAdapter?.add(
                        buildRecommendedRow(
                            favouriteResultList,
                            "Recommended For You",
                            FavoritePresenter(requireActivity()),
                            1
                        )
                    )


                }

                is ApiResult.Error -> {
                    try {
                        dismissLoadingDialog()
                    } catch (_: Exception) {
                    }
                }

                is ApiResult.Loading -> {
                    if (loadingDialog == null)
                        loadingDialog = LoadingDialogFragment()

                    if (loadingDialog?.isVisible == false && loadingDialog?.isAdded == false) {
                        loadingDialog?.show(
                            childFragmentManager,
                            LoadingDialogFragment::class.simpleName
                        )
                    }
                }

            }
        }
    }

    /**
     * dismissAllowingStateLoss also works after state has been saved, the safe call does nothing
     * when no dialog exists, and clearing the field makes the next Loading build a new dialog.
     */
    fun dismissLoadingDialog() {
        loadingDialog?.dismissAllowingStateLoss()
        loadingDialog = null
    }
}
