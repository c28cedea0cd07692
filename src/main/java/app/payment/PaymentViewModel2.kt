/*
 * Starts a transaction-history fetch on the IO dispatcher inside viewModelScope, so the launched
 * coroutine is cancelled when the ViewModel is cleared; results reach the caller only through the
 * given HistoryCallback.
 */
package app.payment

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class PaymentViewModel2: ViewModel() {
    private var fetcher: TxnHistoryFetcher = TxnHistoryFetcher()
    fun fetchPaymentList(handle: HistoryCallback, activity: Context){
        viewModelScope.launch(Dispatchers.IO) {
            getFetcher().fetchHistory(handle, activity)
        }
    }
    fun getFetcher(): TxnHistoryFetcher{
        return fetcher
    }
}
