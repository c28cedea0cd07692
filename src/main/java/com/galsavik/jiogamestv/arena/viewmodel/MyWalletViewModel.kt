/*
 * Loads the user's transaction history through the repository into LiveData, and filters the
 * loaded ledger entries by transaction type. loadUserTransaction must run first, because
 * filterByWalletType reads only the latest posted value.
 */
package com.galsavik.jiogamestv.arena.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.common.data.ApiResult
import app.games.model.AppEconomyTransactionResponse
import app.games.model.LedgerEntries
import arena.repo.AppEconomyRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class MyWalletViewModel(private val appEconomyRepository: AppEconomyRepository) : ViewModel() {
    private var mutableWalletState = MutableLiveData<ApiResult<AppEconomyTransactionResponse>>()
    val walletState: LiveData<ApiResult<AppEconomyTransactionResponse>> = mutableWalletState

    // Ledger entries of the loaded transactions matching the given type; null until a successful load
    fun filterByWalletType(walletType: String):List<LedgerEntries>? {
        // Any null among responseBuffer, body or ledgerEntries also yields null, while a loaded
        // list with no matching type yields an empty list.
        return if (walletState.value is ApiResult.Success<AppEconomyTransactionResponse>) {
            (walletState.value as ApiResult.Success<AppEconomyTransactionResponse>).data.responseBuffer?.body?.ledgerEntries?.filter { it.transactionType == walletType }
        } else null
    }

    fun loadUserTransaction() {
        viewModelScope.launch(Dispatchers.IO) {
            val response = appEconomyRepository.getUserTransactions()
            response.collect {
                // postValue is needed because collection runs on an IO thread; if several results
                // arrive before the main thread runs, observers see only the latest.
                mutableWalletState.postValue(it)
            }
        }
    }
}
