/*
 * Shows the user's purchase history as a leanback rows list, with three filter cards (All,
 * Completed, Unsuccessful) beside it. onCreate shows a loading dialog, asks PaymentViewModel2 to
 * fetch the history with this activity as its HistoryCallback, and wires the rows fragment and the
 * cards. onHistoryLoaded or onLoading then dismisses the dialog and fills the list on the main
 * thread. The full list stays in allListData, and selectedFilter, which changes when a card takes
 * focus, decides what applyFilter puts into the list; an empty result shows a placeholder card.
 * D-pad keys on the cards are handled by hand, and page-view and click events go to Tracker.
 */
package com.galsavik.jiogamestv.activity

import android.os.Bundle
import android.util.Log
import android.view.KeyEvent
import android.view.View

import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import androidx.leanback.app.RowsSupportFragment
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.BaseGridView
import androidx.leanback.widget.HeaderItem
import androidx.leanback.widget.OnItemViewClickedListener
import androidx.leanback.widget.OnItemViewSelectedListener
import androidx.leanback.widget.Presenter
import androidx.leanback.widget.Row
import androidx.leanback.widget.RowPresenter
import androidx.lifecycle.ViewModelProvider

import analytics.Tracker
import com.galsavik.jiogamestv.CustomListRow
import com.galsavik.jiogamestv.R
import com.galsavik.jiogamestv.fragment.MainFragment
import com.galsavik.jiogamestv.models.payment.TxnReport
import com.galsavik.jiogamestv.pref.MyPreferenceManager
import com.galsavik.jiogamestv.util.FocusEffects
import com.galsavik.jiogamestv.util.HeaderRowPresenter
import com.galsavik.jiogamestv.util.LoadingDialogFragment
import app.databinding.FilterBindingBase
import app.payment.HistoryCallback
import app.payment.PaymentRowPresenter
import app.payment.PaymentViewModel2
import app.payment.PurchaseDetailsDialog
import app.presenter.PaymentCardPresenter
import app.presenter.SizedCardPresenter

import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

class PaymentListActivity : FragmentActivity() , View.OnKeyListener,
    View.OnFocusChangeListener ,
    OnItemViewSelectedListener, OnItemViewClickedListener,
    HistoryCallback {

    /**
     * Nullable, so every view access goes through binding?. and does nothing if it is unset.
     */
    private var binding: FilterBindingBase? = null

    /**
     * Adapter behind the rows fragment; every rebuild clears it and adds exactly one row.
     */
    private var rowsAdapter: ArrayObjectAdapter? = null
    /**
     * Taken from the layout in onCreate, so it can only be used after setContentView has run.
     */
    private lateinit var childRows: RowsSupportFragment
    /**
     * Shared by every row; createDataRow and createNoPurchaseRow call setNumRows on it each time a
     * row is built.
     */
    private var rowPresenter: PaymentRowPresenter? = null
    private var viewModel: PaymentViewModel2? = null
    var loadingDialog: LoadingDialogFragment? = null
    private var preferences: MyPreferenceManager? = null
    /**
     * Only onHistoryLoaded sets it, so applyFilter checks isInitialized before it reads the list.
     */
    lateinit var allListData: ArrayList<Any>

    /**
     * Recorded when the page-view event is sent in onCreate and passed back to Tracker in onStop.
     */
    private var startTime: Long = 0

    /**
     * SupervisorJob, so one failing coroutine in uiScope does not cancel the others.
     */
    private val job: CompletableJob = SupervisorJob()

    // The scope defines the threading policy
    private val uiScope: CoroutineScope = CoroutineScope(Dispatchers.Main + job)

    private val TAG = PaymentListActivity::class.java.simpleName


    /**
     * With a list, each item becomes a PaymentCardPresenter card, and the shared presenter's row
     * count is set to the item count (7 reports give setNumRows(7)). With null, the row gets an
     * empty adapter and the row count is left unchanged.
     */
    private fun createDataRow(listData: List<Any>? ,header: HeaderItem?): Row {
        val returnRow: Row
        var mCardColumnAdapter: ArrayObjectAdapter? = null
        if (listData != null) {
            val rowCardPresenter = PaymentCardPresenter(this)
            mCardColumnAdapter = ArrayObjectAdapter(rowCardPresenter)
            for (i in listData!!.indices) {
                mCardColumnAdapter.add(listData[i])
            }

            rowPresenter?.setNumRows(listData!!.size)
            returnRow = CustomListRow(header, mCardColumnAdapter)
        } else {
            mCardColumnAdapter = ArrayObjectAdapter()
            returnRow = CustomListRow(header, mCardColumnAdapter!!)
        }

        return returnRow
    }

    /**
     * Builds the empty-state row: one text card sized from MainFragment's screen values, two
     * thirds of the width and half the height (a width of 1920 gives 1920 - 640 = 1280). The
     * header's descriptions are blanked and the presenter's row count becomes 1. The header must
     * not be null.
     */
    private fun createNoPurchaseRow(header: HeaderItem?): Row {
        var mCardColumnAdapter: ArrayObjectAdapter? = null

        val rowCardPresenter = SizedCardPresenter(MainFragment.screenWidth-MainFragment.screenWidth/3, MainFragment.screenHeightValue/2)
        mCardColumnAdapter = ArrayObjectAdapter(rowCardPresenter)

        header!!.contentDescription = ""
        header!!.description = ""

        mCardColumnAdapter.add("No purchase ")

        rowPresenter?.setNumRows(mCardColumnAdapter.size())

        return CustomListRow(header, mCardColumnAdapter)
    }

    /**
     * Only "All", "Completed" and "Unsuccessful" are assigned here. The same strings pick the
     * branch in applyFilter, loadFilteredRows and onKey, so any new value needs a case in each.
     */
    var selectedFilter: String = "All"


    /**
     * Rebuilds the list for one filter. If no history has arrived yet, or it is empty, every
     * filter shows the placeholder row. This makes it safe to call from onFocusChange before the
     * fetch returns.
     */
    private fun applyFilter(filterBy: String) {
        Log.d(PaymentListActivity::class.java.simpleName , "selectedFilter : $filterBy")
        if (this::allListData.isInitialized && allListData.size!=0) {
            rowsAdapter?.clear()
            when (filterBy) {
                "All" -> {
                    //load all the TransactionSummary
                    val curHeaderPresneter = HeaderItem(filterBy)
                    val row = createDataRow(allListData ,curHeaderPresneter)
                    rowsAdapter?.add(row)
                }

                "Completed" -> {
                    loadFilteredRows("TXN_SUCCESS")
                }

                "Unsuccessful" -> {
                    loadFilteredRows("TXN_FAILED")
                }
            }
        } else {
            rowsAdapter?.clear()
            val curHeaderPresneter = HeaderItem(filterBy)
            val row = createNoPurchaseRow(curHeaderPresneter)
            rowsAdapter?.add(row)
        }

    }

    /**
     * Filtering goes by selectedFilter, not by the status string passed in, so selectedFilter must
     * already be set when this runs. Every item in allListData must be a TxnReport, or the cast
     * throws.
     */
    private fun loadFilteredRows(txnReportStatus: String) {

        val listDataTemp = ArrayList<Any>()
        listDataTemp.clear()

        // Completed keeps successful transactions, Unsuccessful keeps every other status
        for (list in allListData) {
            val report = list as TxnReport
            if (selectedFilter == "Completed" &&

                report.status.equals("TXN_SUCCESS")) {
                listDataTemp.add(list)
            } else if (selectedFilter == "Unsuccessful" &&
                !report.status.equals("TXN_SUCCESS")) {
                listDataTemp.add(list)
            }
         }
        // A filter that matches nothing, such as Completed with only failed reports, shows the
        // placeholder row instead of an empty row.
        if (listDataTemp.size > 0) {
            rowsAdapter?.add(createDataRow(listDataTemp , HeaderItem(selectedFilter)))
        } else {
            rowsAdapter?.add(createNoPurchaseRow(HeaderItem(selectedFilter)))
        }

    }

    /**
     * dismissAllowingStateLoss does not throw if the activity's state was already saved. Clearing
     * the field makes later isAdded checks false, so the dialog is dismissed once.
     */
    fun dismissLoading() {
        loadingDialog?.dismissAllowingStateLoss()
        loadingDialog = null
    }

    /**
     * Sets the starting look: All is drawn as selected, to match the initial selectedFilter, and
     * the other two as not selected.
     */
    private fun bindFilterCards() {
        binding?.let { b ->
            FocusEffects.applyCardSelection(b.allCard,  b.all,  b.allDot,  b.allCheck,  true, this)
            FocusEffects.applyCardSelection(b.completedCard,  b.completedText,  b.completedDot,  b.completedCheck, false, this)
            FocusEffects.applyCardSelection(b.unsuccessfulCard,  b.unsuccessfulTitle,  b.unsuccessfulDot,  b.unsuccessfulCheck,  false, this)
        }
    }

    /**
     * Keeps the full list, then does the dialog and adapter work inside uiScope, whose
     * Dispatchers.Main posts the block. An answer that arrives while onCreate is still running is
     * therefore applied after rowsAdapter exists.
     */
    override fun onHistoryLoaded(listData: ArrayList<Any>) {
        Log.d(TAG, "onSuccess: $listData")
        allListData = listData
        uiScope.launch {
            try {
                // isAdded, not isVisible: an answer that comes before the dialog's window is up
                // dismisses it too (it stayed over the screen and took the remote's keys).
                if (loadingDialog?.isAdded == true) {
                    dismissLoading()
                }
            } catch (e: Exception) {

            }

            // A non-empty list goes through the current filter, so a card chosen before the data
            // arrived is kept.
            if (listData!=null && listData.size > 0) {
                applyFilter(selectedFilter)
            } else {
                rowsAdapter?.clear()
                rowsAdapter?.add(createNoPurchaseRow(HeaderItem(selectedFilter)))
            }
        }
    }

    /**
     * Only TxnReport items open the details dialog. The report is passed as a Serializable
     * argument under the key "TxnReport".
     */
    override fun onItemClicked(
        itemViewHolder: Presenter.ViewHolder?,
        item: Any?,
        rowViewHolder: RowPresenter.ViewHolder?,
        row: Row?
    ) {
        if (item is TxnReport) {
            val dialogTitle:TxnReport = item
            val purchaseDetailsDialog = PurchaseDetailsDialog()
            val bundle = bundleOf()
            bundle.putSerializable("TxnReport",dialogTitle)
            purchaseDetailsDialog.arguments = bundle
            purchaseDetailsDialog!!.show(supportFragmentManager, "")
        }

    }

    /**
     * Shows or hides the header of the selected row. It gets the row from the grid's selected
     * position and casts it to CustomListRow.
     */
    override fun onItemSelected(
        itemViewHolder: Presenter.ViewHolder?,
        item: Any?,
        rowViewHolder: RowPresenter.ViewHolder?,
        row: Row?
    ) {
        if (item != null && item is TxnReport) {
            val curRow = rowsAdapter?.get(childRows.getVerticalGridView()?.selectedPosition ?: 0)
                    as CustomListRow
            // Rows of up to 3 cards always keep their header. Longer rows show it only while
            // rowPresenter.selectedRowIndex() is below 2. With 5 cards and an index of 3, the
            // header is hidden.
            if (curRow!!.getAdapter().size() > 3) {

                if (rowPresenter!!.selectedRowIndex() < 2) {
                    rowViewHolder?.headerViewHolder?.view?.visibility = View.VISIBLE
                } else {
                    rowViewHolder?.headerViewHolder?.view?.visibility = View.GONE
                }
            } else {
                rowViewHolder?.headerViewHolder?.view?.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Ends loading without data: unless the activity is finishing, it dismisses the dialog on the
     * main thread and replaces the list with the placeholder row for the current filter.
     */
    override fun onLoading(){
        Log.d("TAG", "onError: ")
        try {
            if(isFinishing) return
            uiScope.launch {
                try {
                    if (loadingDialog?.isAdded == true) {
                        dismissLoading()
                    }
                } catch (e: Exception) {

                }
                rowsAdapter?.clear()
                rowsAdapter?.add(createNoPurchaseRow(HeaderItem(selectedFilter)))
            }
        } catch (e: Exception) {
        }

    }


    /**
     * The order matters. The rows fragment is looked up only after setContentView, and the adapter
     * and listeners are attached before any result is posted to the main thread.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(
            this@PaymentListActivity,
             R.layout.payment_list_layout)
        childRows = supportFragmentManager.findFragmentById(R.id.settings_list_view) as RowsSupportFragment
        viewModel = ViewModelProvider(this).get(PaymentViewModel2::class.java)

        // The dialog is shown before the fetch starts, so both callbacks can find it and dismiss
        // it with the isAdded check.
        try {
            loadingDialog = LoadingDialogFragment()
            loadingDialog?.show(supportFragmentManager, LoadingDialogFragment::class.simpleName)
        } catch (e: Exception) {

        }

        if (preferences == null) {
            preferences = MyPreferenceManager.getInstance(this)
        }
        preferences?.getString("subscriber-id")
        viewModel?.fetchPaymentList(this, this)

        // The second argument, 2, is passed to PaymentRowPresenter unexplained in this code.
        rowPresenter = PaymentRowPresenter(MainFragment.screenHeightValue,2)
        rowPresenter!!.setHeaderPresenter(HeaderRowPresenter());

        rowsAdapter = ArrayObjectAdapter(rowPresenter)

        // Keeps the focused row aligned to the grid's low edge, at 85 percent of the window with a
        // -20 pixel offset.
        childRows.getVerticalGridView()!!.setWindowAlignment(
            BaseGridView.WINDOW_ALIGN_LOW_EDGE
        )
        childRows.getVerticalGridView()!!.setWindowAlignmentOffset(-20)
        childRows.getVerticalGridView()!!.setWindowAlignmentOffsetPercent(
            85f
        )

        childRows.setAdapter(rowsAdapter)
        childRows.setOnItemViewSelectedListener(this)
        childRows.setOnItemViewClickedListener(this)

        // Each of the three cards uses this activity for both focus and key handling, so
        // onFocusChange and onKey below handle all of their focus and key events.
        binding?.apply {
            allCard.setOnFocusChangeListener(this@PaymentListActivity)
            completedCard.setOnFocusChangeListener(this@PaymentListActivity)
            unsuccessfulCard.setOnFocusChangeListener(this@PaymentListActivity)
            allCard.setOnKeyListener(this@PaymentListActivity)
            completedCard.setOnKeyListener(this@PaymentListActivity)
            unsuccessfulCard.setOnKeyListener(this@PaymentListActivity)
        }

        // The same startTime goes to updateAnalyticsPVData in onStop, which pairs the two
        // page-view calls.
        startTime = System.currentTimeMillis()
        Tracker.getInstance(this, null, null).insertAnalyticsPVData(
            "pv",
            "stg_mp",
            "",
            "",
            "",
            startTime,
            0
        )

        bindFilterCards()
    }


    /**
     * Redraws all three cards so that only the focused one looks selected. The filter is applied
     * only when it changes, so moving focus back to the current card does not rebuild the list. A
     * card losing focus matches the current filter and changes nothing.
     */
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        when (v?.id) {
            R.id.all_card -> {
                binding?.let { b ->
                    FocusEffects.applyCardSelection(b.allCard,  b.all,  b.allDot,  b.allCheck,  hasFocus, this)
                    FocusEffects.applyCardSelection(b.completedCard,  b.completedText,  b.completedDot,  b.completedCheck, false, this)
                    FocusEffects.applyCardSelection(b.unsuccessfulCard, b.unsuccessfulTitle, b.unsuccessfulDot, b.unsuccessfulCheck, false, this)
                }

                if (selectedFilter != "All") {
                    selectedFilter = "All"
                    applyFilter("All")
                }

            }
            R.id.completed_card -> {
                binding?.let { b ->
                    FocusEffects.applyCardSelection(b.allCard,  b.all,  b.allDot,  b.allCheck,  false, this)
                    FocusEffects.applyCardSelection(b.completedCard,  b.completedText,  b.completedDot,  b.completedCheck, hasFocus, this)
                    FocusEffects.applyCardSelection(b.unsuccessfulCard, b.unsuccessfulTitle, b.unsuccessfulDot, b.unsuccessfulCheck, false, this)
                }
                if (selectedFilter != "Completed") {
                    selectedFilter = "Completed"
                    applyFilter("Completed")
                }
            }

            R.id.unsuccessful_card -> {
                binding?.let { b ->
                    FocusEffects.applyCardSelection(b.allCard,  b.all,  b.allDot,  b.allCheck,  false, this)
                    FocusEffects.applyCardSelection(b.completedCard,  b.completedText,  b.completedDot,  b.completedCheck, false, this)
                    FocusEffects.applyCardSelection(b.unsuccessfulCard, b.unsuccessfulTitle, b.unsuccessfulDot, b.unsuccessfulCheck, hasFocus, this)
                }
                if (selectedFilter != "Unsuccessful") {
                    selectedFilter = "Unsuccessful"
                    applyFilter("Unsuccessful")
                }
            }
        }
    }

    /**
     * Returns true for every key, so the cards consume all keys, even unhandled ones, and focus
     * moves only as coded here. Up from All and Down from Unsuccessful do nothing.
     */
    override fun onKey(v: View?, keyCode: Int, event: KeyEvent?): Boolean {
        if (event?.action == KeyEvent.ACTION_DOWN) {
            when (keyCode) {
                KeyEvent.KEYCODE_DPAD_UP -> {
                    when (v?.id) {
                        R.id.completed_card ->  binding?.allCard?.requestFocus()
                        R.id.unsuccessful_card ->  binding?.completedCard?.requestFocus()
                    }
                }
                KeyEvent.KEYCODE_DPAD_DOWN -> {
                    when (v?.id) {
                        R.id.all_card ->  binding?.completedCard?.requestFocus()
                        R.id.completed_card ->  binding?.unsuccessfulCard?.requestFocus()
                    }
                }

                // On the cards, Left acts like Back and leaves the screen.
                KeyEvent.KEYCODE_DPAD_LEFT -> onBackPressed()

                // Moves focus into the list, then redraws the card of the current filter with
                // applyCardFocus so it stays marked while focus is elsewhere.
                KeyEvent.KEYCODE_DPAD_RIGHT -> {
                    childRows.getVerticalGridView()?.requestFocus()
                    when(selectedFilter) {
                        "Unsuccessful" -> {
                            binding?.let { b ->
                                FocusEffects.applyCardFocus(b.unsuccessfulCard,  b.unsuccessfulTitle,  b.unsuccessfulDot,  b.unsuccessfulCheck, this)
                            }
                         }
                        "Completed" -> {
                            binding?.let { b ->
                                FocusEffects.applyCardFocus(b.completedCard,  b.completedText,  b.completedDot,  b.completedCheck, this)
                            }
                        }
                        "All" -> {
                            binding?.let { b ->
                                FocusEffects.applyCardFocus(b.allCard,  b.all,  b.allDot,  b.allCheck, this)
                            }
                        }
                    }
                }

                // Center moves focus into the list like Right, and also sends a click event whose
                // key depends on the filter (stg_mp_un, stg_mp_c or stg_mp_a).
                KeyEvent.KEYCODE_DPAD_CENTER -> {
                    childRows.getVerticalGridView()?.requestFocus()
                    when (selectedFilter) {
                        "Unsuccessful" -> {
                            Tracker.getInstance(this, null, null).insertAnalyticsData(
                                "",
                                "",
                                "stg_mp_un",
                                selectedFilter,
                                selectedFilter,
                                "",
                                "",
                                "",
                                "My Purchases",
                                "clk"
                            )

                            binding?.let { b ->
                                FocusEffects.applyCardFocus(b.unsuccessfulCard,  b.unsuccessfulTitle,  b.unsuccessfulDot,  b.unsuccessfulCheck, this)
                            }

                        }
                        "Completed" -> {
                            Tracker.getInstance(this, null, null).insertAnalyticsData(
                                "",
                                "",
                                "stg_mp_c",
                                selectedFilter,
                                selectedFilter,
                                "",
                                "",
                                "",
                                "My Purchases",
                                "clk"
                            )

                            binding?.let { b ->
                                FocusEffects.applyCardFocus(b.completedCard,  b.completedText,  b.completedDot,  b.completedCheck, this)
                            }

                        }
                        "All" -> {
                            Tracker.getInstance(this, null, null).insertAnalyticsData(
                                "",
                                "",
                                "stg_mp_a",
                                selectedFilter,
                                selectedFilter,
                                "",
                                "",
                                "",
                                "My Purchases",
                                "clk"
                            )

                            binding?.let { b ->
                                FocusEffects.applyCardFocus(b.allCard,  b.all,  b.allDot,  b.allCheck, this)
                            }

                        }
                    }
                }
                KeyEvent.KEYCODE_BACK -> onBackPressed()
            }
        }
        return true
    }

    /**
     * Sends the page-view update with the time stored in onCreate, each time the activity stops.
     */
    override fun onStop() {
        super.onStop()
        Tracker.getInstance(this, null, null).updateAnalyticsPVData(startTime)
    }
}
