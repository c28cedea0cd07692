/*
 * Wraps a SearchRepository2 that is built with this manager as its argument, and hands every
 * search call, with its query, type, listener and context, straight to that repository's
 * fetchSearchData.
 */
package com.galsavik.jiogamestv.search

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob

class SearchManager() {
    private val searchEngine : SearchRepository2 = SearchRepository2(this)
    private val parentJob = SupervisorJob()

    private val scopeJob = Job()
    private val searchScope = CoroutineScope(Dispatchers.IO+ scopeJob)

    fun search(query: String, searchType: String, handler: SearchResultListener2, activity: Context) {
        searchEngine.fetchSearchData(query,searchType,handler,activity)
    }
}
