/*
 * Receives history results: onLoading on request failure, onHistoryLoaded with parsed reports.
 */
package app.payment

interface HistoryCallback {
    fun onLoading()
    fun onHistoryLoaded(data: ArrayList<Any>)
}
