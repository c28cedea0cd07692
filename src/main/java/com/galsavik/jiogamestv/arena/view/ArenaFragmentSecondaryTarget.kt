/*
 * Shows a TV wallet screen with a crown balance card and a ledger of transactions that can be
 * filtered as All, Inflow or Outflow through three tabs. onViewCreated connects the child
 * RowsSupportFragment to rowsAdapter, attaches the focus and key listeners, starts observing
 * walletState and asks the view model to load. The observer fills in the balance and ledger, or
 * shows the empty view, and also shows or dismisses a loading dialog. selectedFilter is state
 * shared by the focus handler, the key handler and the grid's key intercept, and it decides which
 * tab focus returns to. A page-view record is started in onCreateView and updated in onStop.
 */
package com.galsavik.jiogamestv.arena.view

import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.leanback.app.BrowseSupportFragment
import androidx.leanback.app.RowsSupportFragment
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.BaseGridView
import androidx.leanback.widget.HeaderItem
import androidx.leanback.widget.Presenter
import androidx.leanback.widget.Row
import app.arena.ui.WalletLedgerPresenter
import app.common.data.ApiResult
import app.databinding.MyWalletFragmentBinding
import app.games.model.CurrentBalance
import app.games.model.LedgerEntries
import app.ui.ArenaRowPresenter
import app.ui.handleBack
import analytics.Tracker
import com.galsavik.jiogamestv.GameListRow
import com.galsavik.jiogamestv.R
import com.galsavik.jiogamestv.arena.viewmodel.MyWalletViewModel
import com.galsavik.jiogamestv.fragment.MainFragment
import com.galsavik.jiogamestv.util.FocusEffects
import com.galsavik.jiogamestv.util.LoadingDialogFragment
import com.galsavik.jiogamestv.util.getViewColor
import com.galsavik.jiogamestv.util.hide
import com.galsavik.jiogamestv.util.show

/**
 * Implements MainFragmentAdapterProvider so a BrowseSupportFragment can host it, and acts as its
 * own focus and key listener for the card, tabs and earn-coins view.
 */
class ArenaFragmentSecondaryTarget : ScoreFragmentBase(),
    View.OnKeyListener,
    View.OnFocusChangeListener,
    BrowseSupportFragment.MainFragmentAdapterProvider {
    /**
     * Non-null only between onCreateView and onDestroyView.
     */
    private var _binding: MyWalletFragmentBinding? = null
    /**
     * Throws if used before onCreateView sets _binding or after onDestroyView clears it.
     */
    private val binding get() = _binding!!
    /**
     * Returned unchanged by getMainFragmentAdapter, so the host always receives this same
     * instance.
     */
    private val mainFragmentAdapter = BrowseSupportFragment.MainFragmentAdapter(this)
    var loadingDialog: LoadingDialogFragment? = null
    /**
     * Set in onCreateView and passed again to updateAnalyticsPVData in onStop, which ties the two
     * page-view calls together.
     */
    private var startTime: Long = 0
    /**
     * Holds "ALL", "INFLOW" or "OUTFLOW" once syncFilterFocus has run in onViewCreated, because
     * syncFilterFocus turns the initial empty value into "ALL". Outside code can read it but
     * cannot set it.
     */
    var selectedFilter = ""
        private set
    private var tabLabel: String = ""

    /**
     * Assigned in onViewCreated. onKey, showLedgerEntries and showEmptyState read it, so they must
     * not run before that.
     */
    private lateinit var childRows: RowsSupportFragment
    /**
     * createLedgerRow changes this presenter's row count, and the grid key intercept reads its
     * grid view, so both depend on this one shared instance.
     */
    private val rowPresenter = ArenaRowPresenter(MainFragment.screenHeightValue, 4)
    /**
     * Holds at most one ledger row, because showLedgerEntries clears it before each add.
     */
    private val rowsAdapter: ArrayObjectAdapter = ArrayObjectAdapter(rowPresenter)
    private val walletViewModel: MyWalletViewModel by viewModels()

    init {
        // Set in init so the header presenter is in place before any row is bound.
        rowPresenter.headerPresenter = com.galsavik.jiogamestv.util.HeaderRowPresenter()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = MyWalletFragmentBinding.inflate(inflater, container, false)
        // Start time of the page-view record; onStop sends it back through updateAnalyticsPVData.
        startTime = System.currentTimeMillis()
        Tracker.getInstance(this.activity, null, null).insertAnalyticsPVData("pv", "amw", "", "", "n", startTime, 0)
        return binding.root
    }

    /**
     * Each tab branch logs a click event only when the tab gains focus, and styles the three tabs
     * so that only this one can look active. It reloads only when the filter actually changes,
     * then stores the new filter, which it also does when focus is lost. This means focus coming
     * back to the current tab, for example from the grid or earn coins, does not reload.
     */
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        when (v?.id) {
            R.id.all_text -> {
                if (hasFocus)
                    Tracker.getInstance(this.activity, null, null).insertAnalyticsData(
                        "",
                        "",
                        "amy_cb_all",
                        "",
                        "",
                        "",
                        "",
                        "All",
                        "Crown Balance",
                        "clk"
                    )
                FocusEffects.applyToggleStyle(binding.allText, hasFocus)
                FocusEffects.applyToggleStyle(binding.inflowText, false)
                FocusEffects.applyToggleStyle(binding.outflowText, false)
                // When focus moves from Inflow to All, selectedFilter goes from "INFLOW" to "ALL"
                // and a new load is requested from the view model instead of the ledger being
                // filtered locally.
                if (hasFocus && selectedFilter != "ALL") {
                    walletViewModel.loadUserTransaction()
                }
                selectedFilter = "ALL"
            }

            R.id.inflow_text -> {
                if (hasFocus)
                    Tracker.getInstance(this.activity, null, null).insertAnalyticsData(
                        "",
                        "",
                        "amy_cb_iflow",
                        "",
                        "",
                        "",
                        "",
                        "Inflow",
                        "Crown Balance",
                        "clk"
                    )
                FocusEffects.applyToggleStyle(binding.allText, false)
                FocusEffects.applyToggleStyle(binding.inflowText, hasFocus)
                FocusEffects.applyToggleStyle(binding.outflowText, false)
                if (hasFocus && selectedFilter != "INFLOW") {
                    // The filtered list goes straight to showLedgerEntries, so a null or empty
                    // result shows the empty view.
                    showLedgerEntries(walletViewModel.filterByWalletType("Cr"))
                }
                selectedFilter = "INFLOW"
            }

            R.id.outflow_text -> {
                if (hasFocus)
                    Tracker.getInstance(this.activity, null, null).insertAnalyticsData(
                        "",
                        "",
                        "amy_cb_oflow",
                        "",
                        "",
                        "",
                        "",
                        "Outflow",
                        "Crown Balance",
                        "clk"
                    )
                FocusEffects.applyToggleStyle(binding.allText, false)
                FocusEffects.applyToggleStyle(binding.inflowText, false)
                FocusEffects.applyToggleStyle(binding.outflowText, hasFocus)
                if (hasFocus && selectedFilter != "OUTFLOW") {
                    showLedgerEntries(walletViewModel.filterByWalletType("Dr"))
                }
                selectedFilter = "OUTFLOW"
            }

            // On gaining focus the card is highlighted, and syncFilterFocus restores the active
            // look of the remembered tab, because the tab just lost focus and was restyled as
            // inactive.
            R.id.cardview1 -> {
                if (hasFocus) {
                    binding.view.setBackgroundColor(binding.view.getViewColor(R.color.arena_border_view_background))
                    binding.crownName.setTextColor(binding.crownName.getViewColor(R.color.black))
                    binding.crownNum.setTextColor(binding.crownName.getViewColor(R.color.black))
                    binding.cardView1.setCardBackgroundColor(binding.cardView1.getViewColor(R.color.white))
                    syncFilterFocus()
                } else {
                    binding.crownNum.setTextColor(binding.crownName.getViewColor(R.color.white))
                    binding.crownName.setTextColor(binding.crownName.getViewColor(R.color.white))
                    binding.cardView1.setCardBackgroundColor(binding.cardView1.getViewColor(R.color.menu_passive_element))
                    binding.view.setBackgroundColor(binding.view.getViewColor(R.color.indicator_highlight_color))
                }
            }

            R.id.earn_coins -> {
                if (hasFocus) {
                    binding.earnCoins.setTextColor(binding.earnCoins.getViewColor(R.color.menu_passive_element))
                } else {
                    binding.earnCoins.setTextColor(binding.earnCoins.getViewColor(R.color.white))
                }
            }
        }
    }

    /**
     * Only ACTION_DOWN events are acted on, but the method returns true for every event, including
     * key-up events and keys it ignores. The framework's own focus search therefore never runs for
     * these views, and every D-pad move has to be coded here.
     */
    override fun onKey(v: View?, keyCode: Int, event: KeyEvent?): Boolean {
        if (event?.action == KeyEvent.ACTION_DOWN) {
            when (keyCode) {
                KeyEvent.KEYCODE_BACK -> {
                    requireActivity().onBackPressed()
                }

                // Center on earn coins hands off to handleBack. On the card or a tab it moves
                // focus into the ledger grid and keeps the tab highlight.
                KeyEvent.KEYCODE_DPAD_CENTER -> {
                    if (v?.id == R.id.earn_coins) {
                        handleBack(this)
                    } else {
                        childRows.verticalGridView.requestFocus()
                        syncFilterFocus()
                    }
                }

                KeyEvent.KEYCODE_DPAD_UP -> {
                    // Up from earn coins returns to the tab named by selectedFilter. From the card
                    // or a tab, up goes to the card.
                    if (v?.id == R.id.earn_coins) {
                        when (selectedFilter) {
                            "ALL" -> {
                                binding.allText.requestFocus()
                            }

                            "INFLOW" -> {
                                binding.inflowText.requestFocus()
                            }

                            "OUTFLOW" -> {
                                binding.outflowText.requestFocus()
                            }
                        }
                    } else {
                        binding.cardView1.requestFocus()
                    }
                }

                KeyEvent.KEYCODE_DPAD_DOWN -> {
                    // Down from the card goes to the remembered tab, with "ALL" as the fallback.
                    // From a tab or earn coins, down goes to the ledger if its grid is visible and
                    // otherwise to earn coins.
                    if (v?.id == R.id.cardview1) {
                        when (selectedFilter) {
                            "INFLOW" -> {
                                binding.inflowText.requestFocus()
                            }

                            "OUTFLOW" -> {
                                binding.outflowText.requestFocus()
                            }

                            else -> {
                                binding.allText.requestFocus()
                            }
                        }
                    } else {
                        if (childRows.verticalGridView.visibility == View.VISIBLE) {
                            childRows.verticalGridView.requestFocus()
                        } else {
                            binding.earnCoins.requestFocus()
                        }
                        syncFilterFocus()
                    }
                }

                // Left steps Outflow to Inflow to All. Left on All, the card or earn coins does
                // nothing, because the event is still consumed.
                KeyEvent.KEYCODE_DPAD_LEFT -> {
                    when (v?.id) {
                        R.id.outflow_text -> {
                            binding.inflowText.requestFocus()
                        }

                        R.id.inflow_text -> {
                            binding.allText.requestFocus()
                        }
                    }
                }
            }
            // Right steps All to Inflow to Outflow. It sits outside the when block but runs under
            // the same ACTION_DOWN check.
            if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                when (v?.id) {
                    R.id.inflow_text -> {
                        binding.outflowText.requestFocus()
                    }

                    R.id.all_text -> {
                        binding.inflowText.requestFocus()
                    }
                }
            }
        }
        return true
    }

    override fun onStop() {
        super.onStop()
        Tracker.getInstance(this.activity, null, null).updateAnalyticsPVData(startTime)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // After this, reading binding throws until onCreateView runs again.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The cast throws if the fragment with R.id.listview is missing or is not a
        // RowsSupportFragment.
        childRows =
            childFragmentManager.findFragmentById(R.id.listview) as RowsSupportFragment
        childRows.setAdapter(rowsAdapter)
        childRows.verticalGridView?.setWindowAlignmentOffset(44)
        childRows.verticalGridView?.setWindowAlignmentOffsetPercent(44.0f)
        childRows.verticalGridView?.setPadding(0, 0, 0, 40)

        // All three tabs start out inactive, so that syncFilterFocus below leaves only All marked.
        FocusEffects.applyToggleStyle(binding.allText, false)
        FocusEffects.applyToggleStyle(binding.inflowText, false)
        FocusEffects.applyToggleStyle(binding.outflowText, false)
        // Listeners are attached before cardView1 requests focus, so that focus change runs the
        // card-highlight branch of onFocusChange.
        bindFocusListeners()
        observeWalletState()
        syncFilterFocus()
        binding.cardView1.requestFocus()
        walletViewModel.loadUserTransaction()
    }

    /**
     * With a list, it builds an adapter that uses the given presenter and sets the shared
     * rowPresenter's row count to the list size, so three entries give setNumRows(3). With null,
     * it builds an adapter with no presenter and leaves the row count as it was. showLedgerEntries
     * only passes non-empty lists.
     */
    private fun createLedgerRow(
        ledgerEntries: List<LedgerEntries>?,
        headerItem: HeaderItem,
        presenter: Presenter
    ): Row {

        var listRow: Row
        if (ledgerEntries != null) {
            val listRowAdapter = ArrayObjectAdapter(presenter)
            listRowAdapter.addAll(0, ledgerEntries)
            rowPresenter.setNumRows(ledgerEntries.size)
            listRow = GameListRow(headerItem, listRowAdapter)
        } else {
            val listRowAdapter = ArrayObjectAdapter()
            listRow = GameListRow(headerItem, listRowAdapter)
        }
        return listRow
    }

    private fun bindFocusListeners() {
        binding.cardView1.onFocusChangeListener = this
        binding.allText.onFocusChangeListener = this
        binding.inflowText.onFocusChangeListener = this
        binding.outflowText.onFocusChangeListener = this
        binding.earnCoins.onFocusChangeListener = this
        binding.earnCoins.setOnKeyListener(this)
        binding.cardView1.setOnKeyListener(this)
        binding.allText.setOnKeyListener(this)
        binding.inflowText.setOnKeyListener(this)
        binding.outflowText.setOnKeyListener(this)
        // Moving up from the first ledger row returns focus to the selected filter tab
        val keyInterceptListener: BaseGridView.OnKeyInterceptListener = object : BaseGridView.OnKeyInterceptListener {
            // Always returns false, so the grid still handles the key itself; moving focus to the
            // tab happens in addition. If the grid view is null, the position check is false and
            // nothing happens.
            override fun onInterceptKeyEvent(event: KeyEvent?): Boolean {
                if (event != null) {
                    if (event.keyCode == KeyEvent.KEYCODE_DPAD_UP) {
                        val gridView = rowPresenter.getGridView()
                        if (gridView?.selectedPosition == 0) {
                            when (selectedFilter) {
                                "ALL" -> {
                                    binding.allText.requestFocus()
                                }

                                "INFLOW" -> {
                                    binding.inflowText.requestFocus()
                                }

                                "OUTFLOW" -> {
                                    binding.outflowText.requestFocus()
                                }
                            }
                        }
                    }
                }
                return false
            }
        }
        childRows.verticalGridView.setOnKeyInterceptListener(keyInterceptListener)
    }

    private fun observeWalletState() {
        // Tied to viewLifecycleOwner, so updates stop at onDestroyView, before binding is cleared.
        walletViewModel.walletState.observe(viewLifecycleOwner) { state ->
            when (state) {
                is ApiResult.Success -> {
                    val walletData = state.data
                    // With a body, the balance comes from the first currentBalance entry and the
                    // ledger is shown. Without one, the empty view is shown. The dialog is
                    // dismissed in both cases.
                    if (walletData.responseBuffer?.body != null) {
                        showCrownBalance(walletData.responseBuffer!!.body!!.currentBalance?.firstOrNull())
                        showLedgerEntries(walletData.responseBuffer!!.body!!.ledgerEntries)
                    } else {
                        showEmptyState()
                    }
                    // Any exception from dismissing is ignored, so the screen update is never
                    // interrupted here.
                    try {
                        loadingDialog?.dismissAllowingStateLoss()
                    } catch (e: Exception) {
                    }
                }

                is ApiResult.Loading -> {
                    // The dialog is created once and then reused. It is shown only when not
                    // already added, because showing the same fragment instance twice would throw.
                    if (loadingDialog == null) {
                        loadingDialog = LoadingDialogFragment()
                    }
                    loadingDialog?.let { dialog ->
                        if (!dialog.isVisible &&
                            !dialog.isAdded
                        ) {
                            loadingDialog?.show(
                                childFragmentManager,
                                LoadingDialogFragment::class.simpleName
                            )
                        }
                    }
                }

                else -> {
                    // Every other result type shows the empty view and dismisses the dialog.
                    showEmptyState()
                    try {
                        loadingDialog?.dismissAllowingStateLoss()
                    } catch (e: Exception) {
                    }
                }
            }
        }
    }

    private fun showCrownBalance(currentBalance: CurrentBalance?) {
        // A currencyValue of 250 shows "250 \nCrowns". A null balance or value shows "0 \nCrowns".
        binding.crownNum.text =
            "${currentBalance?.currencyValue ?: 0} \n" + "Crowns"
    }

    private fun showLedgerEntries(ledgerEntries: List<LedgerEntries>?) {
        if (!ledgerEntries.isNullOrEmpty()) {
            // The empty view and the grid swap visibility only when the empty view is showing. The
            // rows are then replaced with a single row whose header is blank.
            if (binding.emptyView.visibility == View.VISIBLE) {
                binding.emptyView.hide()
                childRows.verticalGridView.show()
            }
            rowsAdapter.clear()
            val headerItem = HeaderItem("")
            val presenter = WalletLedgerPresenter(requireContext())
            val listRowItem =
                createLedgerRow(ledgerEntries, headerItem, presenter)
            rowsAdapter.add(listRowItem)
        } else {
            showEmptyState()
        }
    }

    /**
     * Hiding the grid also changes DPAD_DOWN from a tab, which then goes to earn coins instead of
     * the ledger.
     */
    private fun showEmptyState() {
        binding.emptyView.show()
        childRows.verticalGridView.hide()
    }

    /**
     * Gives the remembered tab its focused look without moving real focus. Any value other than
     * "INFLOW" or "OUTFLOW" becomes "ALL".
     */
    private fun syncFilterFocus() {
        when (selectedFilter) {
            "INFLOW" -> FocusEffects.applyFocus(binding.inflowText)
            "OUTFLOW" -> FocusEffects.applyFocus(binding.outflowText)
            else -> {
                FocusEffects.applyFocus(binding.allText)
                selectedFilter = "ALL"
            }
        }
    }

    override fun getMainFragmentAdapter(): BrowseSupportFragment.MainFragmentAdapter<*> {
        return mainFragmentAdapter
    }
}
