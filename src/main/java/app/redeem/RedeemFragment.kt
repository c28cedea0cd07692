/*
 * Shows a TV screen of redeemable coupons in leanback rows, keeps the user's crown balance on a
 * button, and runs coupon purchase through dialogs. onViewCreated builds the rows adapter, shows a
 * loading dialog, asks the wallet and redeem view models for data and then registers LiveData
 * observers, which rebuild or patch the rows when results arrive. A full rebuild adds up to three
 * rows in order: priority coupons, categories, then coupons last. Clicking a category string
 * stores it in selectedFilter and passes it to the view model. Clicking a coupon stores
 * selectedCoupon and opens a detail dialog, and purchase or check results open a shared
 * confirmation dialog. The loading dialog reference is replaced on each new request, so observers
 * dismiss whichever instance was shown most recently.
 */
package app.redeem

import analytics.Tracker
import android.os.Bundle
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.widget.Button
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.leanback.app.RowsSupportFragment
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.BaseGridView
import androidx.leanback.widget.ClassPresenterSelector
import androidx.leanback.widget.HeaderItem
import androidx.leanback.widget.ListRow
import androidx.leanback.widget.OnItemViewClickedListener
import androidx.leanback.widget.OnItemViewSelectedListener
import androidx.leanback.widget.Presenter
import androidx.leanback.widget.Row
import androidx.leanback.widget.RowPresenter
import app.common.data.ApiResult
import app.arena.ui.CardListRow
import app.ui.ArenaRowPresenter
import com.galsavik.jiogamestv.fragment.MainFragment
import app.ui.FragmentNavigator
import app.presenter.CategoryCardPresenter
import app.presenter.CouponCardPresenter
import app.presenter.RedeemCardPresenter
import app.presenter.RedeemEmptyCardPresenter
import rewards.RewardsFragment
import com.galsavik.jiogamestv.R
import com.galsavik.jiogamestv.arena.viewmodel.MyWalletViewModel
import com.galsavik.jiogamestv.models.redeem.PriorityCoupons
import com.galsavik.jiogamestv.redeem.RedeemViewmodel
import com.galsavik.jiogamestv.util.HeaderRowPresenter
import com.galsavik.jiogamestv.util.LoadingDialogFragment
import com.galsavik.jiogamestv.util.getViewColor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The fragment is its own focus, click and selection listener, so one instance is registered on
 * both buttons and on the rows fragment.
 */
class RedeemFragment : BaseFragment(R.layout.layout_redeem_fragment),
    View.OnFocusChangeListener,
    OnItemViewClickedListener,
    OnItemViewSelectedListener {

    /**
     * Set in onCreate and passed to the tracker both there and in onStop, so the page-view insert
     * and its later update share one start time.
     */
    private var startTimeMillis: Long = 0
    /**
     * Child RowsSupportFragment from the layout; it stays null until onViewCreated, and the key
     * interceptor reads it through this field.
     */
    var rowsFragment: RowsSupportFragment? = null
        private set
    /**
     * Outer adapter holding the rows; several methods dereference it with !!, so they must not run
     * before onViewCreated has created it.
     */
    private var mRowsAdapter: ArrayObjectAdapter? = null
    private var rowPresenter: ArenaRowPresenter? = null
    private var myCrownsButton: Button? = null
    var myRewardsButton: Button? = null
        private set
    var loadingDialog: LoadingDialogFragment? = null
        private set
    /**
     * Last known balance from the wallet or a purchase response, with null stored as 0; it is sent
     * along with every buy request.
     */
    private var mBalance: Int = 0
    /**
     * Position of the focused card inside its row, kept by onItemSelected and reported 1-based in
     * click analytics.
     */
    private var selectedCouponIndex = 0

    /**
     * Set when a coupon card is clicked and read when buying and when filling dialog arguments; it
     * is not cleared after a purchase.
     */
    var selectedCoupon: PriorityCoupons? = null
        private set
    private var detailDialog: RewardDetailDialog? = null
    /**
     * Created on first need and reused; its arguments are replaced before each show.
     */
    var confirmationDialog: RedeemConfirmationDialog? = null

    // viewModels
    val redeemViewModel by viewModels<RedeemViewmodel>()
    private val walletViewModel by viewModels<MyWalletViewModel>()
    /**
     * "all" makes the coupon list observer rebuild every row; any other value only swaps the cards
     * of the last row. The comparison is case-sensitive, so clicking the inserted "All" category
     * sets "All" and takes the swap path.
     */
    var selectedFilter = "all"
        private set

    /**
     * Index of the row holding the focused item, -1 until the first selection event.
     */
    private var selectedRow = -1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Recorded before the page-view insert so onStop can pass the same value to the update.
        startTimeMillis = System.currentTimeMillis()
        Tracker.create(activity, null, null)
            .insertAnalyticsPVData("pv", "arhp", "", "", "n", startTimeMillis, 0)
    }

    /**
     * Shared by both buttons: black text while focused, white otherwise; the cast means it must
     * only be registered on Button views.
     */
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        if (hasFocus) {
            (v as Button).setTextColor(v.getViewColor(R.color.black))
        } else {
            (v as Button).setTextColor(v.getViewColor(R.color.white))
        }
    }

    override fun onPause() {
        super.onPause()
        try {
            // Dismissed without a state commit so a pause during a request does not leave the
            // spinner up; any exception is logged and ignored.
            loadingDialog?.dismissAllowingStateLoss()
        } catch (e: Exception) {
            Log.d("TAG", e.toString())
        }
    }

    override fun onResume() {
        super.onResume()
        Log.d("TAG", "onResume:redem ")
        // Posted on the button, so after a 1000 ms delay focus lands on My Rewards on the UI
        // thread each time the fragment resumes.
        myRewardsButton?.postDelayed({
            requestButtonFocus()
        }, 1000)
    }

    private fun requestButtonFocus() {
        myRewardsButton?.requestFocus()
    }

    override fun onStop() {
        super.onStop()
        // Closes the page-view record opened in onCreate, keyed by the same start time.
        Tracker.create(activity, null, null)
            .updateAnalyticsPVData(startTimeMillis)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        myCrownsButton = view.findViewById(R.id.my_crowns)
        myRewardsButton = view.findViewById(R.id.my_rewards)
        // A nullable cast: if no fragment has this id, rowsFragment is null and every later
        // rowsFragment?. call does nothing.
        rowsFragment = childFragmentManager.findFragmentById(R.id.cupons_list) as RowsSupportFragment?
        rowPresenter = ArenaRowPresenter(MainFragment.screenHeightValue, 1).apply {
            headerPresenter = HeaderRowPresenter()
        }
        // Shadow and select effect are turned off before the presenter is handed to the adapter.
        rowPresenter?.setShadowEnabled(false)
        rowPresenter?.setSelectEffectEnabled(false)
        mRowsAdapter = ArrayObjectAdapter(rowPresenter)
        rowsFragment?.adapter = mRowsAdapter
        rowsFragment?.setOnItemViewSelectedListener(this)
        rowsFragment?.setOnItemViewClickedListener(this)
        myRewardsButton?.onFocusChangeListener = this
        myRewardsButton?.setOnClickListener {
            Tracker.create(activity, null, null)
                .insertAnalyticsData("", "", "ar_mr", "My Rewards", "", "", "", "", "", "clk")
            openRedeemScreen()
        }
        myCrownsButton?.onFocusChangeListener = this
        myCrownsButton?.setOnClickListener {
            (parentFragment as RedeemNavigatorFragment).openEarnCrowns()
        }
        // Requests go out before the observers are registered; LiveData still hands each observer
        // the latest value once it becomes active.
        refreshBalance()
        loadingDialog = LoadingDialogFragment()
        loadingDialog?.show(childFragmentManager, LoadingDialogFragment::class.simpleName)
        redeemViewModel.logActivity()
        observeViewModels()
        // Runs last because it needs rowsFragment and its grid view, which are set earlier in this
        // method.
        setupKeyInterceptor()
    }

    private fun observeViewModels() {
        redeemViewModel.cuponList.observe(viewLifecycleOwner) { response ->
            when (response) {
                is ApiResult.Success -> {
                    // The block is dispatched on Dispatchers.Main, so it runs in a later turn of
                    // the main thread rather than inside the observer call.
                    CoroutineScope(Dispatchers.Main).launch {
                        loadingDialog?.dismiss()
                        Log.d("TAG", "subscribeObserver: $selectedFilter")
                        if (selectedFilter == "all") {
                            mRowsAdapter?.clear()
                            response.data.apply {
                                // Edits the response's own category list in place, putting "All"
                                // first before the rows are built from it.
                                categories.add(0, "All")
                                // Priority coupons win; promoted coupons are used only when that
                                // list is null or empty. Either list is appended to coupons, so
                                // with 2 priority and 5 regular coupons the first row has 2 cards
                                // and the coupons row has 7.
                                if (!priorityCoupons.isNullOrEmpty()) {
                                    addPriorityRow(priorityCoupons)
                                    coupons.addAll(priorityCoupons)
                                } else {
                                    promotedCoupons?.let {
                                        this.priorityCoupons = it
                                        addPriorityRow(priorityCoupons)
                                        coupons.addAll(priorityCoupons)
                                    }
                                }

                                categories?.run {
                                    // Since "All" was just inserted, the size is at least 1 here,
                                    // so the categories row is added.
                                    if (this.size > 0) addCategoriesRow(this)
                                }
                                coupons?.run {
                                    addCouponsRow(this)
                                }
                            }
                        } else {
                            mRowsAdapter?.run {
                                // Relies on an earlier "all" rebuild, which leaves the coupons
                                // CardListRow last, so the last row's adapter can be refilled in
                                // place.
                                val lastRow = this.size() - 1
                                val couponRow = this.get(lastRow) as CardListRow
                                val rowAdapter = couponRow.adapter
                                (rowAdapter as ArrayObjectAdapter).clear()
                                val coupons = response.data.coupons
                                if (!coupons.isNullOrEmpty()) {
                                    rowAdapter.addAll(0, coupons)
                                    rowAdapter.notifyArrayItemRangeChanged(0, coupons.size)
                                } else {
                                    // The String item is drawn by the String presenter registered
                                    // in addCouponsRow.
                                    rowAdapter.add("There are no coupons available currently")
                                    rowAdapter.notifyArrayItemRangeChanged(0, 1)
                                }
                            }
                        }

                    }
                }

                is ApiResult.Loading -> {

                }

                is ApiResult.Error -> {
                    CoroutineScope(Dispatchers.Main).launch {
                        loadingDialog?.dismiss()
                    }
                }
            }
        }

        // Success is handled directly in the observer, not in a coroutine, and leaves the loading
        // dialog showing.
        redeemViewModel.mCoupansResponse.observe(viewLifecycleOwner) { response ->
            when (response) {
                is ApiResult.Success -> {
                    // The coupons row is the last row, whichever rows come before it. It is
                    // replaced by a coupons row built from this response's coupons.
                    mRowsAdapter?.run { if (size() > 0) removeItems(size() - 1, 1) }
                    addCouponsRow(response.data.coupons)
                }

                is ApiResult.Loading -> {

                }

                is ApiResult.Error -> {
                    CoroutineScope(Dispatchers.Main).launch {
                        loadingDialog?.dismiss()
                    }
                }
            }
        }

        walletViewModel.walletState.observe(viewLifecycleOwner) { response ->
            when (response) {
                is ApiResult.Success -> {
                    try {
                        // The balance is the currencyValue of the first currentBalance entry, e.g.
                        // 120 shows "120 Crowns". A null or empty list, or a null value, gives 0,
                        // a null body leaves the button unchanged, and exceptions are ignored.
                        val userAccounts = response.data.responseBuffer?.body
                        if (userAccounts != null) {
                            if (userAccounts.currentBalance != null) {

                                if (userAccounts.currentBalance.size > 0) {
                                    val userCurrentBalance: Int =
                                        userAccounts.currentBalance.get(0).currencyValue ?: 0
                                    updateBalance(userCurrentBalance)
                                } else {
                                    updateBalance(0)
                                }


                            } else {
                                updateBalance(0)


                            }
                        }


                    } catch (e: Exception) {

                    }

                }

                is ApiResult.Loading -> {

                }

                is ApiResult.Error -> {
                    CoroutineScope(Dispatchers.Main).launch {
                        loadingDialog?.dismiss()
                    }

                }
            }
        }

        redeemViewModel.buyCoupon.observe(viewLifecycleOwner) { response ->
            when (response) {
                is ApiResult.Success -> {
                    CoroutineScope(Dispatchers.Main).launch {
                        // The balance comes from remaining_points in the purchase response, not
                        // from a new wallet request.
                        updateBalance(response.data.remaining_points)
                        loadingDialog?.dismissAllowingStateLoss()
                        if (confirmationDialog == null)
                            confirmationDialog = RedeemConfirmationDialog()
                        // With no selected coupon the dialog keeps the arguments from its previous
                        // show.
                        selectedCoupon?.apply {
                            val bundlePO = bundleOf()
                            bundlePO.putParcelable("PromotedCoupon", selectedCoupon)
                            bundlePO.putBoolean("isSuccess", true)
                            confirmationDialog?.arguments = bundlePO
                        }
                        confirmationDialog?.show(childFragmentManager, RedeemConfirmationDialog::class.simpleName)
                    }
                }

                is ApiResult.Loading -> {

                }

                is ApiResult.Error -> {
                    // Same dialog path as success, but isSuccess is false and the balance is left
                    // unchanged.
                    CoroutineScope(Dispatchers.Main).launch {
                        loadingDialog?.dismissAllowingStateLoss()
                        if (confirmationDialog == null)
                            confirmationDialog = RedeemConfirmationDialog()
                        selectedCoupon?.apply {
                            val bundlePO = bundleOf()
                            bundlePO.putParcelable("PromotedCoupon", selectedCoupon)
                            bundlePO.putBoolean("isSuccess", false)
                            confirmationDialog?.arguments = bundlePO
                        }
                        confirmationDialog?.show(childFragmentManager, RedeemConfirmationDialog::class.simpleName)
                    }
                }
            }
        }

        // Only an error result acts here; success and loading do nothing.
        redeemViewModel.couponCheck.observe(viewLifecycleOwner) { response ->
            when (response) {
                is ApiResult.Success -> {

                }

                is ApiResult.Loading -> {

                }

                is ApiResult.Error -> {
                    CoroutineScope(Dispatchers.Main).launch {
                        loadingDialog?.dismissAllowingStateLoss()
                        if (confirmationDialog == null)
                            confirmationDialog = RedeemConfirmationDialog()
                        selectedCoupon?.apply {
                            val bundlePO = bundleOf()
                            bundlePO.putParcelable("PromotedCoupon", selectedCoupon)
                            bundlePO.putBoolean("isSuccess", false)
                            // True when the error message contains "maxCap" in any letter case,
                            // e.g. "Coupon MAXCAP reached".
                            bundlePO.putBoolean("isMaxCap", response.message.contains("maxCap", true))
                            confirmationDialog?.arguments = bundlePO
                        }
                        confirmationDialog?.show(childFragmentManager, RedeemConfirmationDialog::class.simpleName)
                    }
                }
            }
        }
    }

    /**
     * A non-empty list gets an adapter with the given presenter. A null or empty list becomes one
     * placeholder card drawn by RedeemEmptyCardPresenter, so the row is never empty.
     */
    private fun createRow(
        dataModel: List<Any>?,
        headerName: String,
        presenter: Presenter
    ): Row {
        val listRowAdapter = if (dataModel.isNullOrEmpty().not()) {
            ArrayObjectAdapter(presenter).apply {
                this.addAll(0, dataModel)
            }

        } else {
            ArrayObjectAdapter(RedeemEmptyCardPresenter()).apply {
                add("There are no coupons available currently")
            }
        }
        val headerItem = HeaderItem(headerName)
        return CardListRow(headerItem, listRowAdapter)
    }

    /**
     * A null balance is shown and stored as 0; 250 gives the text "250 Crowns".
     */
    private fun updateBalance(balance: Int?) {
        mBalance = balance ?: 0
        val content = "${balance ?: 0} Crowns"
        myCrownsButton?.text = content
    }

    /**
     * Does nothing without a selected coupon. Otherwise it closes the detail dialog, shows a new
     * loading dialog and sends the coupon with mBalance; the result arrives in the buyCoupon
     * observer.
     */
    fun purchaseSelectedCoupon() {
        if (selectedCoupon != null) {
            detailDialog?.dismissAllowingStateLoss()
            loadingDialog = LoadingDialogFragment()
            loadingDialog?.show(childFragmentManager, LoadingDialogFragment::class.simpleName)
            redeemViewModel.buyCoupon(selectedCoupon!!, mBalance)
        }
    }

    /**
     * A PriorityCoupons item opens the detail dialog. Any String item is treated as a category
     * filter, including the placeholder card text.
     */
    override fun onItemClicked(
        itemViewHolder: Presenter.ViewHolder?,
        item: Any?,
        rowViewHolder: RowPresenter.ViewHolder?,
        row: Row?
    ) {
        if (item is PriorityCoupons) {
            Tracker.create(activity, null, null)
                .insertAnalyticsData(
                    "",
                    "",
                    "ar_ci",
                    "Coupon Icon",
                    item.planId,
                    (selectedCouponIndex + 1).toString(),
                    "",
                    "",
                    "Sliders",
                    "clk"
                )

            selectedCoupon = item
            detailDialog = RewardDetailDialog()
            val bundlePO = bundleOf()
            bundlePO.putParcelable("extraData", selectedCoupon)
            detailDialog?.arguments = bundlePO
            detailDialog?.show(childFragmentManager, RewardDetailDialog::class.simpleName)
        } else if (item is String) {
            // Stored before the request so the coupon list observer can choose between a full
            // rebuild and the last-row swap.
            selectedFilter = item
            Tracker.create(activity, null, null)
                .insertAnalyticsData(
                    "",
                    "",
                    RedeemCategoryRegistry.getCategories()[item]?.buttonId,
                    item,
                    "",
                    (selectedCouponIndex + 1).toString(),
                    "",
                    "Coupon Icon",
                    "Filter",
                    "clk"
                )
            redeemViewModel.logActivity(item)
        }
    }

    /**
     * Finds the focused row and item by reference identity; if no match is found the previous
     * index is kept. Focusing the third card of the second row gives selectedRow 1 and
     * selectedCouponIndex 2, which analytics reports as "3".
     */
    override fun onItemSelected(
        itemViewHolder: Presenter.ViewHolder?,
        item: Any?,
        rowViewHolder: RowPresenter.ViewHolder?,
        row: Row?
    ) {
        val rowsAdapter = mRowsAdapter!!
        for (i in 0 until rowsAdapter.size()) {
            val currentRow = rowsAdapter.get(i)
            if (row === currentRow) {
                selectedRow = i
                break
            }
        }
        // The item index is updated only when the row is a ListRow.
        if (row is ListRow) {
            val adapter = row.adapter
            for (i in 0 until adapter.size()) {
                val currentItem = adapter.get(i)
                if (currentItem === item) {
                    selectedCouponIndex = i
                    break
                }
            }
        }
    }

    /**
     * On key down, D-pad Up while the first row is selected moves focus to My Rewards and returns
     * true to consume the event. Every other key returns false, so the grid handles it normally.
     */
    private fun setupKeyInterceptor() {
        rowsFragment?.verticalGridView?.setOnKeyInterceptListener(object :
            BaseGridView.OnKeyInterceptListener {
            override fun onInterceptKeyEvent(event: KeyEvent?): Boolean {
                if (event?.action == KeyEvent.ACTION_DOWN) {
                    when (event.keyCode) {
                        KeyEvent.KEYCODE_DPAD_UP -> {
                            val rowsView = rowsFragment
                            val gridView = rowsView?.verticalGridView
                            if (rowsView != null && gridView != null && gridView.selectedPosition == 0) {
                                // First row selected: move focus up to the My Rewards button
                                myRewardsButton?.requestFocus()
                                return true
                            }
                        }

                        else -> {}
                    }
                }
                return false
            }
        })
    }

    /**
     * Closes the confirmation dialog, then hands navigation to the parent, which must be a
     * RedeemNavigatorFragment.
     */
    fun navigateBackToParent() {
        confirmationDialog?.dismissAllowingStateLoss()
        (parentFragment as RedeemNavigatorFragment).openEarnCrowns()
    }

    fun dismissPromotedAndOpen() {
        confirmationDialog?.dismissAllowingStateLoss()
        openRedeemScreen()
    }

    fun addCouponsRow(list: List<Any>) {
        // Chooses each card's presenter by the item's class: coupons get the coupon card and
        // Strings get the placeholder card.
        val couponPresenter = ClassPresenterSelector().apply {
            addClassPresenter(PriorityCoupons::class.java, CouponCardPresenter(requireContext()))
            addClassPresenter(String::class.java, RedeemEmptyCardPresenter())
        }

        ArrayObjectAdapter(couponPresenter).run {
            if (list.isNotEmpty()) {
                addAll(0, list)
            } else {
                add("There are no coupons available currently")
            }
            // The row is added even for an empty list, with a placeholder card in that case.
            mRowsAdapter!!.add(CardListRow(HeaderItem(""), this))
        }
    }

    /**
     * Built through createRow, so an empty list still yields a row with one placeholder card.
     */
    fun addPriorityRow(list: List<Any>) {
        mRowsAdapter!!.add(createRow(list, "", RedeemCardPresenter(requireContext())))
    }

    fun addCategoriesRow(list: List<String>) {
        mRowsAdapter!!.add(createRow(list, "", CategoryCardPresenter(requireContext())))
    }

    /**
     * Only starts the wallet request; the button text changes when walletState delivers a result.
     */
    fun refreshBalance() {
        walletViewModel.loadUserTransaction()
    }

    /**
     * Adds a new RewardsFragment into redeem_fragment_container through the parent's manager,
     * passing this fragment as the previous one and the class string as the tag.
     */
    fun openRedeemScreen() {
        val rewardFragment = RewardsFragment()
        FragmentNavigator.addFragmentAndHidePrevious(
            parentFragmentManager,
            rewardFragment,
            RewardsFragment::class.toString(),
            this,
            R.id.redeem_fragment_container
        )
    }

    /**
     * Returns true unconditionally.
     */
    fun isBackHandled(): Boolean {
        return true
    }

}
