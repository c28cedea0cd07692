package com.galsavik.stbstart

import android.app.Activity
import android.content.Intent
import android.webkit.JavascriptInterface
import androidx.activity.result.ActivityResultLauncher
import androidx.annotation.Keep
import com.galsavik.jiopay.OrderInfoBuilder
import com.galsavik.jiopay.common.IJiopayOrderConfirmation

/**
 * @Keep is used to make sure proguard does not obfuscate the code here even if minify is enabled.
 */
@Keep
class TransactionScriptInterface(
    private val activity: Activity,
    private val resultLauncher1: ActivityResultLauncher<Intent>,
    private val listener: IJiopayOrderConfirmation
) {

    /**
     * Shared across all instances, so the most recent call from any page sets each name. Reading
     * one before it is first set throws UninitializedPropertyAccessException.
     */
    @Keep
    companion object {
        /**
         * This is the keep to do not touch the code
         * in program guard minify turned on cases
         */
        @Keep
        lateinit var buyProductCallback: String

        /**
         * Set only by purchaseAcknowledgement, never by the buy methods.
         */
        @Keep
        lateinit var purchaseAckCallback: String
    }

    /**
     * This method receives the buyProduct call from the WebView's JS
     * and triggers JioPay SDK to start the transaction flow
     * @param skuId this is a unique id for the Product / Service for which the user wants to make a payment
     * @param orderId this is a unique order id associated with Order
     * @param timeStamp this is the time stamp for the order
     * @param checkSum field that ensures the authenticity of data passed to JioPay
     * @param startDate this is the start date of the subscription
     * @param functionName is the callback function to which user wants the control to be returned post order confirmation
     * @param obfUserId this is the obfuscated user id
     * @param udf1 this is user defined field1
     * @param udf2 this is user defined field2
     *
     * Please note the JavascriptInterface annotation which exposes the below methods to be invoked by WebView's JS.
     */
    @JavascriptInterface
    fun buyProduct(skuId: Int, orderId: String, timeStamp: String, checkSum: String, startDate: Long,
                   functionName: String, obfUserId: String, udf1: String, udf2: String) {
        // Stored before the payment screen launches so the result can be routed back to this JS
        // function. A second buy call before the first returns overwrites it.
        buyProductCallback = functionName
        val orderInfo = OrderInfoBuilder()
            .setSkuId(skuId)
            .setOrderId(orderId)
            .setTimestamp(timeStamp)
            .setChecksum(checkSum)
            .setObfUserId(obfUserId)
            .setStartDate(startDate)
            .setUdf1(udf1)
            .setUdf2(udf2)
            .build()
        // The outcome comes back through resultLauncher1's result callback, not through this
        // method.
        val intent = Intent(activity, JioPayActivity::class.java)
        intent.putExtra("orderInfo", orderInfo)
        resultLauncher1.launch(intent)
    }

    /**
     * This method receives the buyProductOneTime call from the WebView's JS
     * and triggers JioPay SDK to start the transaction flow
     * @param skuId this is a unique id for the Product / Service for which the user wants to make a payment
     * @param orderId this is a unique order id associated with Order
     * @param timeStamp this is the time stamp for the order
     * @param checkSum field that ensures the authenticity of data passed to JioPay
     * @param functionName is the callback function to which user wants the control to be returned post order confirmation
     * @param obfUserId this is the obfuscated user id
     * @param udf1 this is user defined field1
     * @param udf2 this is user defined field2
     *
     * Please note the JavascriptInterface annotation which exposes the below methods to be invoked by WebView's JS.
     */
    @JavascriptInterface
    fun buyProductOneTime(skuId: Int, orderId: String, timeStamp: String, checkSum: String,
                          functionName: String, obfUserId: String, udf1: String, udf2: String) {
        // Shares buyProductCallback with buyProduct, so only one pending buy of either kind can be
        // tracked.
        buyProductCallback = functionName
        // Same order as buyProduct but without a start date, since a one-time purchase has no
        // subscription period.
        val orderInfo = OrderInfoBuilder()
            .setSkuId(skuId)
            .setOrderId(orderId)
            .setTimestamp(timeStamp)
            .setChecksum(checkSum)
            .setObfUserId(obfUserId)
            .setUdf1(udf1)
            .setUdf2(udf2)
            .build()
        val intent = Intent(activity, JioPayActivity::class.java)
        intent.putExtra("orderInfo", orderInfo)
        resultLauncher1.launch(intent)
    }

    /**
     * This method is invoked when WebView triggers a service confirmation request
     * @param orderId this is a unique order id associated with Order
     * @param callBackMethodName is the callback function to which the control is returned post acknowledgement
     *
     * Please note the JavascriptInterface annotation which exposes the below methods to be invoked by WebView's JS.
     */
    @JavascriptInterface
    fun purchaseAcknowledgement(orderId: String, callBackMethodName: String) {
        // Saved before confirmation starts so the listener's response can be returned to this JS
        // function.
        purchaseAckCallback = callBackMethodName
        // triggering service confirmation to JioPay
        OrderTransactionHelper.doOrderConfirmation(activity, orderId, listener)
    }
}
