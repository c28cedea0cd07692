package com.galsavik.stbstart

import androidx.annotation.Keep

/*
struct for SDKerrorcode
 */
@Keep
object JiopayResponseCodes {
    /**
     * Request codes passed to startActivityForResult.
     */
    const val REQUEST_PAY = 200
    const val REQUEST_SETTINGS = 201
    /**
     * Result codes compared against the values the payment app returns. They must match that app.
     */
    const val RESULT_FAILURE = 281 // "Failure"
    const val RESULT_SUCCESS = 280 //"Success"
    const val RESULT_SKIP = 287 // "Skip"

    const val RESULT_CANCELLED = 286 // "Cancelled"
    const val RESULT_TIMEDOUT = 288 // "Timed Out"
    /**
     * Keys of extras read from the payment app's result intent.
     */
    const val TXN_RESPONSE = "txn_response"
    const val RESP_MESSAGE = "respMessage"
    const val STATUS = "status"
    const val VAULT_MANAGEMENT_RESULT_FAILURE = 291 // Vault Management Failure
    const val VAULT_MANAGEMENT_RESULT_SUCCESS = 290 // Vault Management Success
    const val VAULT_MANAGEMENT_NOT_ALLOWED = 292 // "NotAllowed"
    const val RETRY_FLAG = "retryFlag"

}
