/*
 * Routes order, transaction, purchase-history and SKU queries to a separate service reached
 * through a bound IBinder, and opens a payment screen for pay requests. Each public entry point
 * stores its arguments and listener in this object's fields and sets request to the matching
 * RequestType. It then calls the matching private worker at once when binderService is set, or
 * binds the service first. onServiceConnected stores the binder and dispatches on request to the
 * same worker; each worker makes the remote call on Dispatchers.IO, clears request on
 * Dispatchers.Main and hands the result to the stored listener. onServiceDisconnected clears the
 * binder and sends a -1 failure result to the listener for most pending request types, and because
 * all state lives in one object, a new call overwrites the fields of any earlier pending one.
 */
package com.galsavik.stbstart

import aidl.IOrderTransactionService
import android.annotation.SuppressLint
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder
import android.util.Log
import androidx.annotation.Keep
import com.galsavik.jiopay.OrderInfo
import com.galsavik.jiopay.common.IJiopayOrderConfirmation
import com.galsavik.jiopay.common.IJiopayOrderDetails
import com.galsavik.jiopay.common.IJiopayPurchaseTransactionHistory
import com.galsavik.jiopay.common.IJiopayRequestPayListener
import com.galsavik.jiopay.common.IJiopaySkuDetails
import com.galsavik.jiopay.common.IJiopaySkuInfo
import com.galsavik.jiopay.common.IJiopayTransactionHistory
import com.galsavik.jiopay.common.response.TransactionResponse
import com.galsavik.jiopay.sku.presentation.viewmodel.model.SkuDetails
import com.galsavik.jiopay.transaction.history.presentation.viewmodel.model.PurchaseHistory
import com.galsavik.jiopay.transaction.history.presentation.viewmodel.model.TransactionHistory
import com.galsavik.jiopay.transaction.purchaseacknowledgement.presentation.viewmodel.model.OrderConfirmationResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Facade class to make order & transaction based API request from anywhere in app.
 */
@SuppressLint("StaticFieldLeak")
@Keep
object OrderTransactionHelper : ServiceConnection {


    // Constants

    private const val SUCCESS = "SUCCESS"


    // Member

    private var cachedHelper: OrderTransactionHelper? = null
    /**
     * Kept so onServiceConnected can pass it to fetchOfflineSkuInfo when fetchSkuInfo had to bind
     * first.
     */
    private var skuId = 0
    /**
     * Set only in onServiceConnected and cleared in onServiceDisconnected; every entry point tests
     * it to choose between calling its worker directly and binding first.
     */
    internal var binderService: IBinder? = null
    /**
     * Readable from outside but set only by doRequestPay, before the payment activity is started.
     */
    var requestPayListener: IJiopayRequestPayListener? = null
        private set
    /**
     * Must be set before startJiopayService runs, because the connection callbacks branch on it
     * once binding finishes; workers reset it to null on the main thread just before calling the
     * listener.
     */
    internal var request: RequestType? = null
        private set
    /**
     * Used by startJiopayService to bind; getOrderDetails does not set it, so when it has to bind
     * it relies on an earlier entry point having set it.
     */
    private lateinit var context: Context
    /**
     * Sent with txnId to confirmOrder by the doOrderConfirmation worker.
     */
    internal lateinit var purchaseAck : String
    internal lateinit var txnId : String
    /**
     * Read by the doOrderDetails worker, which may run later from onServiceConnected.
     */
    internal lateinit var orderId: String
    internal var availableSkuDetails: IJiopaySkuDetails? = null
    /**
     * Passed to getTransactionHistory and getAvailableSku to name the caller.
     */
    private lateinit var callingPackageName: String
    internal var transactionHistory: IJiopayTransactionHistory? = null
    internal var availableSkuInfo: IJiopaySkuInfo? = null
    internal var purchaseTransactionHistory: IJiopayPurchaseTransactionHistory? = null
    internal var orderConfirmation: IJiopayOrderConfirmation? = null
    internal var jiopayOrderDetails: IJiopayOrderDetails? = null


    /**
     * Decides between calling the worker and binding on an IO coroutine, so it returns to the
     * caller at once.
     */
    fun getOrderDetails(orderId: String, jiopayOrderDetails: IJiopayOrderDetails){
        this.orderId = orderId
        this.jiopayOrderDetails = jiopayOrderDetails
        request = RequestType.ORDER_DETAILS
        CoroutineScope(Dispatchers.IO).launch {
            if (binderService != null) {
                doOrderDetails()
            } else {
                startJiopayService()
            }
        }
    }

    /**
     * Confirms with the literal "SUCCESS" as the purchase acknowledgement, e.g.
     * doOrderConfirmation(ctx, "T1", listener) sends confirmOrder("T1", "SUCCESS").
     */
    fun doOrderConfirmation(context : Context, txnId: String, orderConfirmation : IJiopayOrderConfirmation){
        doOrderConfirmation(context, txnId, "SUCCESS", orderConfirmation)
    }

    /**
     * Stores context, txnId, purchaseAck and listener before choosing a path, because the
     * connection callback reads them from the fields, not from arguments.
     */
    fun doOrderConfirmation(context: Context,txnId: String, purchaseAck: String, orderConfirmation: IJiopayOrderConfirmation) {
        this.context = context
        this.txnId = txnId
        this.purchaseAck = purchaseAck
        this.orderConfirmation = orderConfirmation
        request = RequestType.ORDER_CONFIRMATION
        CoroutineScope(Dispatchers.IO).launch {
            if (binderService != null) {
                doOrderConfirmation()
            } else {
                startJiopayService()
            }
        }
    }

    fun getTransactions(context: Context, callingPackageName: String, transactionHistory: IJiopayTransactionHistory) {
        this.context = context
        this.callingPackageName = callingPackageName
        this.transactionHistory = transactionHistory
        request = RequestType.TRANSACTION_HISTORY
        CoroutineScope(Dispatchers.IO).launch {
            if (binderService != null) {
                doTransactionHistory()
            } else {
                startJiopayService()
            }
        }
    }

    /**
     * Decides on the caller's thread; fetchAvailableSku still makes the remote call on its own IO
     * coroutine.
     */
    fun fetchSkuList(context: Context, callingPackageName: String, skuDetails: IJiopaySkuDetails) {
        this.context = context
        this.callingPackageName = callingPackageName
        availableSkuDetails = skuDetails
        request = RequestType.QUERY_AVAILABLE_SKU
        if (binderService != null) {
            fetchAvailableSku()
        } else {
            startJiopayService()
        }
    }

    /**
     * Like fetchSkuList, decides on the caller's thread; skuId is saved so a later
     * onServiceConnected can replay it.
     */
    fun fetchSkuInfo(context: Context, skuId: Int, skuInfoListener: IJiopaySkuInfo) {
        this.context = context
        availableSkuInfo = skuInfoListener
        this.skuId = skuId
        request = RequestType.QUERY_OFFLINE_SKU
        if (binderService != null) {
            Log.d("PGSDK", "About to fetch skuInfo offline..")
            fetchOfflineSkuInfo(skuId)
        } else {
            startJiopayService()
        }
    }

    fun fetchPurchaseTransactionHistory(context: Context, purchaseTransactionHistory: IJiopayPurchaseTransactionHistory) {
        this.context = context
        this.purchaseTransactionHistory = purchaseTransactionHistory
        request = RequestType.QUERY_PURCHASE_TRANSACTION_HISTORY
        CoroutineScope(Dispatchers.IO).launch {
            if (binderService != null) {
                fetchPurchaseTransactionHistory()
            } else {
                startJiopayService()
            }
        }
    }

    /**
     * Returns the cached helper instance.
     */
    val orderTransactionHelper: OrderTransactionHelper
        get() {
            // The first access stores this object itself, so every access returns the same
            // singleton.
            if (cachedHelper == null) {
                cachedHelper = this
            }
            return cachedHelper!!
        }



    /**
     * Internal, unlike the other workers; it makes the blocking binder call on IO, then clears
     * request and delivers on Main.
     */
    internal fun fetchPurchaseTransactionHistory() {
        CoroutineScope(Dispatchers.IO).launch {
            val purchaseHistory = IOrderTransactionService.Stub.asInterface(binderService).getPurchaseTransactionHistory()
            withContext(Dispatchers.Main) {
                request = null
                purchaseTransactionHistory?.onPurchaseTransactionHistory(purchaseHistory)
            }
        }
    }

    /**
     * This function launch `JioPayActivity` by passing order info through intent.
     * @param context : Context of application where method is being called.
     * @param orderInfo : Order info needed to perform intended request call.
     * @param requestPayListener : Attach listener for getting response of request.
     */
    fun doRequestPay(
        context: Context,
        orderInfo: OrderInfo,
        requestPayListener: IJiopayRequestPayListener
    ) {
        this.context = context
        this.requestPayListener = requestPayListener
        // Explicit intent for JioPayActivity, carrying the order under the extra key "orderInfo".
        val intent = Intent(context, JioPayActivity::class.java)
        intent.putExtra("orderInfo", orderInfo)
        context.startActivity(intent)
    }

    /**
     * This function binds to the jiopay order transaction service.
     */
    private fun startJiopayService() {
        // Targets a component in another package by full class name, so that package must be
        // installed for bindService to succeed.
        val jiopayOrderService = "com.galsavik.jiopay.transaction.order_transaction.domain.OrderTransactionService"
        val jiopayPackageName = "com.galsavik.jiopay"
        val intent = Intent()
        intent.component = ComponentName(jiopayPackageName, jiopayOrderService)
        // BIND_AUTO_CREATE creates the service if it is not running; true only means the bind was
        // accepted, and the binder arrives later through onServiceConnected.
        val isJiopayServiceBound = context.bindService(
            intent,
            this,
            Context.BIND_AUTO_CREATE
        )
        Log.d("PGSDK", if (isJiopayServiceBound) "Binding to service true" else "Binding to service false")
    }

    /**
     * This function will disconnect bound service.
     */
    private fun stopJiopayService() {
        // Passes this same object, the connection used by bindService, as the connection to
        // release.
        context.unbindService(this)
        Log.d("PGSDK", "Un-binding to service true")
    }

    private fun doTransactionHistory() {
        CoroutineScope(Dispatchers.IO).launch {
            // asInterface wraps the current binder on every call; the IPC blocks, which is why it
            // runs on Dispatchers.IO.
            val transactionHistory: TransactionHistory = IOrderTransactionService.Stub.asInterface(binderService).getTransactionHistory(callingPackageName)
            withContext(Dispatchers.Main) {
                request = null
                // Qualified with the object name because the local val transactionHistory shadows
                // the listener field.
                this@OrderTransactionHelper.transactionHistory?.onTransactionHistory(transactionHistory)
            }
        }
    }

    /**
     * Reads txnId and purchaseAck from the fields as they stand when the coroutine runs.
     */
    private fun doOrderConfirmation() {
        CoroutineScope(Dispatchers.IO).launch {
            val orderConfirmationResponse: OrderConfirmationResponse =
                IOrderTransactionService.Stub.asInterface(binderService).confirmOrder(txnId,purchaseAck)
            withContext(Dispatchers.Main) {
                request = null
                orderConfirmation?.onOrderConfirmation(orderConfirmationResponse)
            }
        }
    }

    /**
     * Uses the orderId field, so a later getOrderDetails call before this runs changes which order
     * is queried.
     */
    private fun doOrderDetails() {
        CoroutineScope(Dispatchers.IO).launch {
            val orderDetails: TransactionResponse = IOrderTransactionService.Stub.asInterface(binderService).getOrderDetails(orderId)
            withContext(Dispatchers.Main) {
                request = null
                jiopayOrderDetails?.onOrderDetails(orderDetails)
            }
        }
    }

    /**
     * Queries with the stored callingPackageName and delivers to availableSkuDetails on Main.
     */
    private fun fetchAvailableSku() {
        CoroutineScope(Dispatchers.IO).launch {
            val skuDetails = IOrderTransactionService.Stub.asInterface(binderService).getAvailableSku(callingPackageName)
            withContext(Dispatchers.Main) {
                request = null
                availableSkuDetails?.onAvailableSkuDetails(skuDetails)
            }
        }
    }

    /**
     * Takes skuId as a parameter; onServiceConnected supplies it from the field.
     */
    private fun fetchOfflineSkuInfo(skuId: Int) {
        CoroutineScope(Dispatchers.IO).launch {
            val skuInfo = IOrderTransactionService.Stub.asInterface(binderService).getOfflineSkuInfo(skuId)
            withContext(Dispatchers.Main) {
                request = null
                Log.d("PGSDK","Available offline sku is $skuInfo")
                availableSkuInfo?.onAvailableSkuInfo(skuInfo)
            }
        }
    }

    /**
     * Call after service is connected
     * @param componentName: Components name
     * @param iBinder : Binder interface to access service API
     */
    override fun onServiceConnected(componentName: ComponentName, iBinder: IBinder) {
        // Android calls this on the main thread once the bind started in startJiopayService
        // completes.
        Log.d("PGSDK", "onServiceConnected: Service connected")
        // Stored first so the worker chosen below can build its interface from it.
        binderService = iBinder
        if (request != null) {
            // Replays the request that was pending while binding, using the arguments saved in the
            // fields.
            when (request) {
                RequestType.TRANSACTION_HISTORY -> doTransactionHistory()
                RequestType.ORDER_DETAILS -> doOrderDetails()
                RequestType.ORDER_CONFIRMATION -> doOrderConfirmation()
                RequestType.QUERY_PURCHASE_TRANSACTION_HISTORY -> fetchPurchaseTransactionHistory()
                RequestType.QUERY_AVAILABLE_SKU -> fetchAvailableSku()
                RequestType.QUERY_OFFLINE_SKU -> fetchOfflineSkuInfo(skuId)
                else -> {}
            }
        }
    }

    /**
     * Call after service is disconnected
     * @param componentName: Components name
     */
    override fun onServiceDisconnected(componentName: ComponentName) {
        Log.d("PGSDK", "onServiceConnected: Service not connected")
        // Cleared so the next entry point binds again instead of using a dead binder.
        binderService = null
        if (request != null) {
            when (request) {
                // Failure results use code -1 and a message; the pending request stays set because
                // nothing here clears it.
                RequestType.TRANSACTION_HISTORY -> transactionHistory?.onTransactionHistory(
                    TransactionHistory(-1, "Service is not bounded", null)
                )
                RequestType.ORDER_DETAILS -> jiopayOrderDetails?.onOrderDetails(
                    TransactionResponse(
                        -1,
                        "Service not bounded",
                        "FAILED"
                    )
                )
                RequestType.ORDER_CONFIRMATION -> this.orderConfirmation?.onOrderConfirmation(
                    OrderConfirmationResponse(-1, "Service is not bounded", "")
                )
                RequestType.QUERY_PURCHASE_TRANSACTION_HISTORY -> this.purchaseTransactionHistory?.onPurchaseTransactionHistory(
                    PurchaseHistory(-1, "Service not bounded", null)
                )
                // QUERY_OFFLINE_SKU falls to the else branch, so its listener gets no result here.
                RequestType.QUERY_AVAILABLE_SKU -> this.availableSkuDetails?.onAvailableSkuDetails(
                    SkuDetails(
                        -1,
                        "Service not bounded",
                        null
                    )
                )
                else -> {}
            }
        }
    }

    /**
     * One value for each binder-backed entry point; doRequestPay starts an activity and uses none.
     */
    enum class RequestType {
        TRANSACTION_HISTORY, ORDER_CONFIRMATION, ORDER_DETAILS, QUERY_PURCHASE_TRANSACTION_HISTORY, QUERY_AVAILABLE_SKU, QUERY_OFFLINE_SKU
    }
}
