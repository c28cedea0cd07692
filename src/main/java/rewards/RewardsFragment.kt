/*
 * Shows the rewards a user has won as a Leanback list on a TV screen, with a redeem button above
 * it. The row presenter and top-level adapter are built once at construction, then wired to the
 * child rows fragment in onViewCreated. That method also shows a loading dialog, asks the view
 * model for rewards and observes the answer. A success result replaces the list with one row and
 * dismisses the dialog; an error only dismisses it. startTime ties the page-view analytics insert
 * in onCreate to the update in onStop.
 */
package rewards

import android.content.Context
import android.os.Bundle
import android.util.DisplayMetrics
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.widget.Button
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.leanback.app.RowsSupportFragment
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.BaseGridView
import androidx.leanback.widget.HeaderItem
import androidx.leanback.widget.ListRow
import androidx.leanback.widget.OnItemViewClickedListener
import androidx.leanback.widget.Presenter
import androidx.leanback.widget.Row
import androidx.leanback.widget.RowPresenter
import app.common.data.ApiResult
import app.common.dpToPx
import app.presenter.SizedCardPresenter
import app.redeem.RewardDetailDialog
import analytics.Tracker
import com.galsavik.jiogamestv.GameListRow
import com.galsavik.jiogamestv.GameRowPresenter2
import com.galsavik.jiogamestv.R
import com.galsavik.jiogamestv.compose.common.SwitchScreens
import com.galsavik.jiogamestv.compose.deeplinks.DeepLinkEnum
import com.galsavik.jiogamestv.fragment.MainFragment
import com.galsavik.jiogamestv.models.rewards.WinnerDetail
import com.galsavik.jiogamestv.redeem.RedeemViewmodel
import com.galsavik.jiogamestv.util.HeaderRowPresenter
import com.galsavik.jiogamestv.util.LoadingDialogFragment
import com.galsavik.jiogamestv.util.getViewColor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import settings.RewardCardPresenter

/**
 * programName defaults to "all" and is passed unchanged to the view model's rewards request.
 */
class RewardsFragment(private val programName : String = "all") :
    DownloadRequiredRunnable(R.layout.rewards_layout),
    OnItemViewClickedListener, View.OnFocusChangeListener {

    /**
     * The view model is scoped to this fragment, so it lives as long as the fragment, not just its
     * view.
     */
    private val redeemViewModel: RedeemViewmodel by viewModels()
    private var rowsFragment: RowsSupportFragment? = null
    /**
     * Built once in init and handed to the rows fragment in onViewCreated; every top-level row
     * added to it is drawn by rowPresenter.
     */
    private var rowsAdapter: ArrayObjectAdapter? = null
    private var rowPresenter: GameRowPresenter2? = null
    private var redeemButton: Button? = null
    private var dialog: LoadingDialogFragment? = null
    /**
     * Holds the value from onCreate so that the insert and the later update pass the same
     * timestamp.
     */
    private var startTime = 0L

    init {

        // The screen height is read from MainFragment.screenHeightValue only once, when this
        // fragment is constructed.
        rowPresenter = GameRowPresenter2(MainFragment.screenHeightValue, 4)

        rowPresenter!!.shadowEnabled = false

        rowPresenter?.headerPresenter = HeaderRowPresenter()

        rowsAdapter = ArrayObjectAdapter(rowPresenter)
    }

    /**
     * Adds each WinnerDetail in list order under an empty header, and sets the row count to the
     * list size, so 3 rewards give setNumRows(3). It needs an attached activity for the card
     * presenter.
     */
    private fun createCardRow(rewads: List<WinnerDetail>): ListRow {
        val cardPresenter = RewardCardPresenter(activity as Context)

        Log.d("TAG", "createCardRow: ${rewads.size}")
        val listRowAdapter = ArrayObjectAdapter(cardPresenter)

        for (i in rewads.indices) {
            listRowAdapter.add(rewads[i])
        }
        rowPresenter?.setNumRows(rewads.size)
        val header = HeaderItem("")
        return GameListRow(header, listRowAdapter)

    }
    /**
     * Card width is the display width divided by 2.5, so a 1920px-wide display gives 768px cards,
     * with an 80dp minimum converted to pixels. If there is no activity, the presenter is null.
     */
    private fun createMessageRow(header: HeaderItem, msg : String?): Row {
        val mMetrics = DisplayMetrics()
        activity?.run {
            windowManager?.run {
                defaultDisplay?.getMetrics(mMetrics)
            }
        }
        val width = mMetrics.widthPixels
        val presenter = activity?.run {
            val min = dpToPx(80f, this).toInt()
            SizedCardPresenter( (width/2.5).toInt(), min)
        }
        val listRowAdapter = ArrayObjectAdapter(presenter)

        // A null message falls back to a default text, so the row always holds exactly one item
        // and setNumRows gets 1.
        val message = msg ?: "No Rewards"

        header.contentDescription = ""
        header.description = ""

        listRowAdapter.add(message)
        rowPresenter?.setNumRows(listRowAdapter.size())
        return GameListRow(header, listRowAdapter)
    }
    /**
     * The clicked view is ignored; the button always opens the redeem deep link.
     */
    private fun onRedeemClicked(view : View) {
        SwitchScreens.navigateToDeepLinksActivity(requireContext(), DeepLinkEnum.REDEEM)
    }
    /**
     * The observer is bound to viewLifecycleOwner, so it is removed when the view is destroyed.
     * Loading results change nothing.
     */
    private fun subscribeObserver() {
        redeemViewModel.mRewardsResponse.observe(viewLifecycleOwner) { result ->
            when (result) {
                is ApiResult.Loading -> {

                }
                is ApiResult.Success -> {
                    // Clearing first means that a repeated success result replaces the single row
                    // instead of stacking another one under it.
                    rowsAdapter?.clear()
                    dismissDialog()
                    val rewards = result.data.winnerDetails
                    if(rewards.isEmpty()) {
                        rowsAdapter?.add( createMessageRow(HeaderItem(""), "No Rewarded Items"))
                    }else {
                        rowsAdapter?.add(
                            createCardRow(rewads = rewards)
                        )
                    }

                    // Focus moves into the grid once the content exists, so the D-pad starts on
                    // the list.
                    rowsFragment?.verticalGridView?.requestFocus()
                }
                is ApiResult.Error -> {
                    // On error the rows are left as they were, which is empty on the first load;
                    // only the dialog goes away.
                    CoroutineScope(Dispatchers.Main).launch {
                        dismissDialog()
                    }
                }
            }

        }
    }
    /**
     * dismissAllowingStateLoss lets this run after state is saved, as from onPause. Clearing the
     * field makes later calls do nothing.
     */
    fun dismissDialog() {
        dialog?.dismissAllowingStateLoss()
        dialog = null
    }

    fun getRowsFragment(): RowsSupportFragment? {
        return rowsFragment
    }

    fun getRowPresenter(): GameRowPresenter2? {
        return rowPresenter
    }

    fun getRedeemButton(): Button? {
        return redeemButton
    }

    override fun onItemClicked(itemViewHolder: Presenter.ViewHolder?, item: Any?, rowViewHolder: RowPresenter.ViewHolder?, row: Row?) {
        // Only WinnerDetail items open the detail dialog, so clicks on the message row's string do
        // nothing. The item is passed under "extraData".
        if (item is WinnerDetail) {
            val detailDialog = RewardDetailDialog().apply {
                arguments = bundleOf().apply {
                    putParcelable("extraData", item)
                }
            }
            detailDialog.show(childFragmentManager, RewardDetailDialog::class.simpleName)
        }
    }

    // Pressing up on the first row moves focus to the redeem button.
    fun installKeyInterceptor() {
        rowsFragment?.verticalGridView?.setOnKeyInterceptListener(object : BaseGridView.OnKeyInterceptListener {
            override fun onInterceptKeyEvent(event: KeyEvent?): Boolean {
                Log.d("TAG", "onInterceptKeyEvent: ${event?.action}")
                Log.d("TAG", "onInterceptKeyEvent: ${event?.keyCode}")
                // Only the key-down of D-pad up is checked. Returning true consumes it so the grid
                // does not move; every other event returns false and reaches the grid as usual.
                return if(event?.action == KeyEvent.ACTION_DOWN && event.keyCode == KeyEvent.KEYCODE_DPAD_UP) {

                    return if(getRowPresenter()?.getSelectedPosition() == 0) {
                        getRedeemButton()?.requestFocus()
                        true
                    }else false

                }else false

            }
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        startTime = System.currentTimeMillis()
        Tracker.getInstance(activity, null, null).insertAnalyticsPVData("pv", "amr", "", "", "n", startTime, 0)
    }

    override fun onFocusChange(view: View?, hasFocus: Boolean) {
        // Registered only on the redeem button: its text turns black when it gains focus and white
        // when it loses it.
        if(hasFocus) {
            (view as Button).setTextColor((view as View).getViewColor(R.color.black))
        }else {
            (view as Button).setTextColor((view as View).getViewColor(R.color.white))
        }
    }

    override fun onPause() {
        super.onPause()
        // A failure here is logged and not rethrown, so pausing continues.
        try {
            dismissDialog()
        }catch (e: Exception) {
            Log.d("TAG", e.toString())
        }

    }

    override fun onStop() {
        super.onStop()
        // Reuses the startTime from onCreate so the page-view record opened there is the one
        // updated.
        Tracker.getInstance(activity, null, null).updateAnalyticsPVData(startTime)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        redeemButton = view.findViewById(R.id.redeem)

        // The rows fragment comes from the layout's cupons_list container and is given the
        // prebuilt adapter and this click listener.
        rowsFragment = childFragmentManager.findFragmentById(R.id.cupons_list) as RowsSupportFragment?
        rowsFragment?.run {
            adapter = rowsAdapter
            onItemViewClickedListener = this@RewardsFragment
        }
        redeemButton?.run {
            setOnClickListener {
                onRedeemClicked(it)
            }
        }
        redeemButton?.onFocusChangeListener = this@RewardsFragment
        // The dialog is shown before the request so it covers loading. Success, error or onPause
        // dismisses it.
        dialog = LoadingDialogFragment()
        dialog?.show(childFragmentManager, LoadingDialogFragment::class.simpleName)

        // The request is started before the observer is attached.
        redeemViewModel.logActivityRewards(programName)

        subscribeObserver()

        // Installed after rowsFragment is assigned; before that the safe call would skip it.
        installKeyInterceptor()


    }
}
