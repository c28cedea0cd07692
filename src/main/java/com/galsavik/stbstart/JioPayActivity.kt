/*
 * Takes an OrderInfo from its launching intent, validates it, packs it into an InputForPGSDK and
 * starts a payment activity in another package with startActivityForResult. When that result comes
 * back, it either reports a TransactionResponse to the listener taken from OrderTransactionHelper
 * or passes the result code and data back to its own caller through setResult, and then finishes.
 * onCreate must read the extras and the listener before validating, and validation throws before
 * any launch. When the activity is recreated with saved state, it does not launch again and waits
 * for the pending result.
 */
package com.galsavik.stbstart

import util.ButtonState

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.widget.Toast

import androidx.annotation.Keep

import com.galsavik.jiopay.OrderInfo
import com.galsavik.jiopay.common.IJiopayRequestPayListener
import com.galsavik.jiopay.common.InputForPGSDK
import com.galsavik.jiopay.common.response.TransactionResponse

import text.PatternMatcher

class JioPayActivity : Activity() {
    /**
     * Set in onCreate; reading it before then throws UninitializedPropertyAccessException.
     */
    lateinit var orderInfo: OrderInfo
    var environment: String? = null
    /**
     * Non-null selects the listener path in onActivityResult; null selects the path that returns
     * the result through setResult.
     */
    var requestPayListener: IJiopayRequestPayListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // If the extra is missing, null is cast to the non-null OrderInfo type and this line
        // throws, so callers must supply ORDER_INFO.
        orderInfo = intent.extras?.get(ORDER_INFO) as OrderInfo
        environment = intent.extras?.getString(ENVIRONMENT)
        requestPayListener = OrderTransactionHelper.orderTransactionHelper.requestPayListener
        Log.i(TAG, "requestPayListenerRaw $requestPayListener")
        Log.i(TAG, "savedInstanceState $savedInstanceState")
        Log.i(TAG, "Calling Package $callingPackage")
        // Any InvalidInputException propagates out of onCreate, so an invalid order never reaches
        // startPaymentFlow.
        validateOrderInput()
        startPaymentFlow(savedInstanceState)
    }

    fun startPaymentFlow(savedInstanceState: Bundle?) {
        val intent = Intent()
        intent.putExtra(SDK_INPUT, createSdkInput())
        intent.putExtra(ENVIRONMENT, environment)
        // The target is a fixed activity class inside whatever package ButtonState resolves for
        // this device.
        intent.component = ButtonState.Companion.resolvePackageName(this).let { ComponentName(it, "com.galsavik.jiopay.common.JioPayActivity") }

        // A non-null bundle means the activity was recreated after the payment screen was already
        // launched; launching again would start a second payment.
        if (savedInstanceState == null) {
            // The build flavour is fixed to "stb" here
            val isInstalled = if("stb" == "mobile") {
                ButtonState.Companion.isPackageInstalled("com.galsavik.jiopay", this) || ButtonState.Companion.isPackageInstalled("", this)
            } else {
                ButtonState.Companion.isPackageInstalled("com.galsavik.jiopay", this)
            }
            // If the package is missing, the activity finishes without calling setResult, so a
            // caller waiting on a result gets Activity.RESULT_CANCELED and the listener is never
            // called.
            if(isInstalled) {
                startActivityForResult(intent, JiopayResponseCodes.REQUEST_PAY)
            } else {
                Toast.makeText(this, "Jiopay service is not installed. Please connect with your admin.", Toast.LENGTH_LONG).show()
                finish()
            }
        }else {
            Log.i(TAG,"onActivityResult Scenario, Skip payment")
        }
    }

    /**
     * Rules: orderID must be non-empty and skuId must be positive. Only when a checksum is
     * present, timestamp must be non-empty and digits only, so "1700000000" passes while "17:00"
     * or "" throws.
     */
    fun validateOrderInput() {
        if (TextUtils.isEmpty(orderInfo.orderID))
            throw InvalidInputException("Provide valid Order-ID")
        if (orderInfo.skuId <= 0) {
            Log.d("ClientSdk", "SkuId is " + orderInfo.skuId)
            throw InvalidInputException("Provide valid Sku-ID")
        }
        if(!orderInfo.checksum.isNullOrEmpty()) {
            if(orderInfo.timestamp.isNullOrEmpty()) {
                Log.d("ClientSdk", "Time Stamp is null")
                throw InvalidInputException("Provide Valid Time Stamp")
            }
            if (orderInfo.timestamp != null && !PatternMatcher("^[0-9]*$").matches(orderInfo.timestamp!!)) {
                Log.d("ClientSdk", "Time Stamp is " + orderInfo.timestamp)
                throw InvalidInputException("Provide Valid Time Stamp ")
            }
        }
    }

    /**
     * Arguments are positional and must follow the InputForPGSDK constructor order; skuId and
     * startDate are sent as their string forms, so skuId 42 becomes "42".
     */
    fun createSdkInput() = InputForPGSDK(
        orderInfo.orderID,
        orderInfo.skuId.toString(),
        orderInfo.startDate.toString(),
        orderInfo.udf1,
        orderInfo.udf2,
        orderInfo.obfUserId,
        orderInfo.checksum,
        orderInfo.timestamp
    )

    /**
     * Results for other request codes are ignored here apart from the superclass call.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if(requestCode == JiopayResponseCodes.REQUEST_PAY) {
            Log.d(TAG, "onActivityResult of SDKJIopay Activity requestPayListener = $requestPayListener")
            if (requestPayListener == null) {
                handleIntentScenarioResult(resultCode, data)
            }
            else
                handlePaymentResult(resultCode, data)
        }
    }

    /**
     * Builds one TransactionResponse from the returned extras and gives it to the listener, then
     * finishes in every case. On success or failure, a parcelled response is reused with only its
     * code overwritten; otherwise a new one is built from the message and status extras.
     */
    fun handlePaymentResult(
        resultCode: Int,
        data: Intent?
    ) {
        var transactionResponse: TransactionResponse? =
            data?.extras?.getParcelable(JiopayResponseCodes.TXN_RESPONSE)
        val message =
            data?.extras?.getString(JiopayResponseCodes.RESP_MESSAGE)
        val status = data?.extras?.getString(JiopayResponseCodes.STATUS)
        when (resultCode) {
            JiopayResponseCodes.RESULT_SUCCESS -> {
                if (transactionResponse != null)
                    transactionResponse.code = JiopayResponseCodes.RESULT_SUCCESS
                else
                    transactionResponse = TransactionResponse(
                        JiopayResponseCodes.RESULT_SUCCESS,
                        message,
                        status
                    )
                requestPayListener?.onPurchaseUpdated(transactionResponse)
            }
            JiopayResponseCodes.RESULT_FAILURE -> {
                Log.i(TAG,"Something went wrong on sdk")

                // With no parcelled response, an empty or missing message extra becomes "Payment
                // Failed", and a message such as "Insufficient balance" is passed through
                // unchanged.
                val responseMessage: String? = if (transactionResponse != null)
                    transactionResponse.status + " \n" + message
                else if (TextUtils.isEmpty(message))
                    "Payment Failed"
                else
                    message

                if (transactionResponse != null)
                    transactionResponse.code = JiopayResponseCodes.RESULT_FAILURE
                else
                    transactionResponse = TransactionResponse(
                        JiopayResponseCodes.RESULT_FAILURE,
                        responseMessage,
                        status
                    )
                requestPayListener?.onPurchaseUpdated(transactionResponse)
            }
            // Cancelled and timed-out results always build a new response with a fixed message;
            // any parcelled response is dropped and only the status extra is kept.
            JiopayResponseCodes.RESULT_CANCELLED -> {
                val transactionResponse = TransactionResponse(
                    JiopayResponseCodes.RESULT_CANCELLED,
                    "Cancelled",
                    status
                )
                requestPayListener?.onPurchaseUpdated(transactionResponse)
            }
            JiopayResponseCodes.RESULT_TIMEDOUT -> {
                val transactionResponse = TransactionResponse(
                    JiopayResponseCodes.RESULT_TIMEDOUT,
                    "Timed Out",
                    status
                )
                requestPayListener?.onPurchaseUpdated(transactionResponse)
            }
            else -> {
                val transactionResponse = TransactionResponse(
                    JiopayResponseCodes.RESULT_TIMEDOUT,
                    "Something went wrong.",
                    status
                )
                requestPayListener?.onPurchaseUpdated(transactionResponse)
            }
        }
        finish()
    }

    /**
     * Passes the returned data Intent back to this activity's caller unchanged, only mapping the
     * result code. The four known codes are forwarded as they are, and anything else, such as 287
     * or Activity.RESULT_CANCELED, becomes RESULT_FAILURE. Every branch overwrites the initial
     * RESULT_CANCELED.
     */
    fun handleIntentScenarioResult(
        resultCode: Int,
        data: Intent?
    ) {
        Log.d(TAG, "setResultForIntentScenario Success response")
        var result = Activity.RESULT_CANCELED
        when (resultCode) {
            JiopayResponseCodes.RESULT_SUCCESS -> {
                Log.d(TAG, "SDKFirst return Success response")
                result = JiopayResponseCodes.RESULT_SUCCESS
                setResult(result, data)
            }
            JiopayResponseCodes.RESULT_FAILURE -> {
                Log.d(TAG, "SDKFirst return failure response 1")
                result =  JiopayResponseCodes.RESULT_FAILURE
                setResult(result, data)
            }
            JiopayResponseCodes.RESULT_CANCELLED -> {
                Log.d(TAG, "Transaction cancelled")
                result =  JiopayResponseCodes.RESULT_CANCELLED
                setResult(result, data)
            }
            JiopayResponseCodes.RESULT_TIMEDOUT -> {
                Log.d(TAG, "Enter VPA return failure response 1")
                result = JiopayResponseCodes.RESULT_TIMEDOUT
                setResult(result, data)
            }
            else -> {
                Log.d(TAG, "SDKFirst return failure response 2")
                result = JiopayResponseCodes.RESULT_FAILURE
                setResult(result, data)
            }
        }
        finish()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        Log.d(TAG, "JioPayActivity - onConfigurationChanged newConfig = $newConfig")
    }


    /**
     * This only drops this activity's own reference; OrderTransactionHelper still holds the
     * listener.
     */
    override fun onDestroy() {
        super.onDestroy()
        requestPayListener=null
    }

    @Keep
    companion object {
        @Keep
        const val TAG = "PGSDK"

        @Keep
        const val ORDER_INFO = "orderInfo"

        @Keep
        const val SDK_INPUT = "sdkInput"

        @Keep
        const val ENVIRONMENT = "environment"

        @Keep
        const val JIOPAY_LISTNER = "jiopaylistener"
    }
}
