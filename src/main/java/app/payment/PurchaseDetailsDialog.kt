/*
 * Shows the details of one purchase as a frameless dialog and logs analytics for its page view and
 * for its two buttons. The TxnReport comes in through the fragment arguments under the "TxnReport"
 * key. onViewCreated reads it and fills three text views, and Glide loads an image. buildOrderText
 * turns the order id, amount and date into separate lines. The opening time is taken once in
 * onCreate and passed again from onStop, so both page-view calls carry the same value.
 */
package app.payment

import toast.ToastUtils
import analytics.Tracker
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import app.databinding.PaymentInvoiceBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.galsavik.jiogamestv.R
import com.galsavik.jiogamestv.controller.ApplicationController
import com.galsavik.jiogamestv.models.payment.TxnReport
import com.galsavik.jiogamestv.pref.MyPreferenceManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

class PurchaseDetailsDialog() : DialogFragment() {

    private val job = SupervisorJob()
    private val scope = CoroutineScope(Dispatchers.Main + job)
    private var txnReport: TxnReport? = null
    private lateinit var prefs: MyPreferenceManager
    /**
     * Milliseconds since the epoch, set once in onCreate and reused unchanged by onStop.
     */
    private var openedAt: Long = 0

    /**
     * Set in onCreateView; every later use goes through safe calls, so a missing view skips the
     * update instead of throwing.
     */
    private var binding: PaymentInvoiceBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        binding = PaymentInvoiceBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Retrieve TxnReport from arguments
        txnReport = arguments?.getSerializable("TxnReport") as TxnReport

        binding?.apply {
            payButton.setOnClickListener { onBackClicked(it) } // Back button action
            closeButton.setOnClickListener { onSupportClicked(it) } // Support button action
        }

        // Populate fields with data from TxnReport
        txnReport?.let { txn ->
            try {
                // The three fields are assigned in order; an exception in one skips the remaining
                // assignments and leaves those views as inflated.
                binding?.dateText?.text = txn.skuTitle
                binding?.amountText?.text = txnReport?.game_developer
                binding?.titleText?.text = buildOrderText(txn)
            } catch (ex: Exception) {
                // Handle exceptions silently
            }
        }

        // Load game icon using Glide
        if (txnReport?.game_icon != null) {
            // Placeholder and error share one drawable, so a slow load and a failed load look the
            // same; ALL caches both the source and the transformed image on disk.
            val options = RequestOptions()
                    .placeholder(R.drawable.default_banner_bg)
                    .error(R.drawable.default_banner_bg)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .priority(Priority.HIGH)

            binding?.invoiceImage?.let { imageView ->
                Glide.with(imageView.context)
                        .load(txnReport?.game_icon)
                        .apply(options)
                        .into(imageView)
            }
        }
    }

    private fun onBackClicked(v: View) {
        // Ten positional strings are sent, all empty except the object id, object name and event
        // type that mark this button; the dialog is dismissed only after logging.
        val tracker = Tracker.create(activity, null, null)
        val prevScreenName = ""
        val screenName = ""
        val objectId = "pi_b"
        val objectName = "Back"
        val programId = ""
        val programName = ""
        val programType = ""
        val showtime = ""
        val category = ""
        val eventType = "clk"

        tracker.insertAnalyticsData(
                prevScreenName, screenName, objectId, objectName,
                programId, programName, programType, showtime, category, eventType
        )

        dismiss()
    }

    private fun onSupportClicked(view: View) {
        // Same event shape as onBackClicked, except that a category is also filled; afterwards a
        // toast is shown and the dialog stays open.
        val tracker = Tracker.create(activity, null, null)
        val prevScreenName = ""
        val screenName = ""
        val objectId = "pi_sup"
        val objectName = "Support"
        val programId = ""
        val programName = ""
        val programType = ""
        val showtime = ""
        val category = "Support Page"
        val eventType = "clk"

        tracker.insertAnalyticsData(
                prevScreenName, screenName, objectId, objectName,
                programId, programName, programType, showtime, category, eventType
        )

        ToastUtils.show(requireActivity(), "For any Kind of Query & Support Please help to contact : support@helpdesk.example and call @ 1800 000 0000")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle has to run here, before the dialog is created, or the frameless style and the
        // Holo light theme are not applied.
        setStyle(DialogFragment.STYLE_NO_FRAME, android.R.style.Theme_Holo_Light)
        // appContext must be non-null at this point, or the !! throws and the fragment fails
        // during creation.
        prefs = MyPreferenceManager.getInstance(ApplicationController.appContext!!)
        openedAt = System.currentTimeMillis()
        val tracker = Tracker.create(activity, null, null)
        // Logs the page view with openedAt as its time and 0 as the last argument; the short codes
        // are passed as they are.
        tracker.insertAnalyticsPVData(
                "pv", "pi", "", "", "",
                openedAt, 0
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels the SupervisorJob, so any coroutine started in scope ends together with the
        // fragment.
        job.cancel()
    }

    override fun onStart() {
        super.onStart()
        dialog
    }

    override fun onStop() {
        super.onStop()
        // Runs on every stop, so a dialog that is hidden and shown again sends this update more
        // than once with the same openedAt.
        Tracker.create(activity, null, null).updateAnalyticsPVData(openedAt)
    }

    /**
     * Adds one newline-terminated line per present field; with orderId A1, amount 99 and a null
     * timestamp the result is "Order ID: A1\nOrder Amount: ₹ 99 (Inclusive of GST)\n", and with
     * all three null it is an empty string.
     */
    fun buildOrderText(myPurchases: TxnReport): String {
        val orderText = StringBuilder("")
        if (myPurchases.orderId != null) {
            orderText.append("Order ID: " + myPurchases.orderId)
            orderText.append("\n")
        }
        if (myPurchases.amount != null) {
            orderText.append("Order Amount: ₹ " + myPurchases.amount + " (Inclusive of GST)")
            orderText.append("\n")
        }
        if (myPurchases.timestamp != null) {
            try {
                // Only when timestamp is set, the first ten characters of startDate are shown; a
                // shorter value throws, and the date line is dropped while the earlier lines
                // remain.
                val date = myPurchases.startDate.substring(0, 10)
                orderText.append("Order Date: $date")
                orderText.append("\n")
            } catch (e: Exception) {
            }
        }
        return orderText.toString()
    }
}
