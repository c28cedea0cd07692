/*
 * Carries transactions or, for non-array responses, a code and message.
 */
package com.galsavik.jiogamestv.models.payment

class TxnReports {
    var txnList: ArrayList<TxnReport> = ArrayList();
    var code: String? = "";
    var msg: String? ="";
}
