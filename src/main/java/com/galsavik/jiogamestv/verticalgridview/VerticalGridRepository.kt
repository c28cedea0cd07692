/*
 * Owns one database source and one remote source, and forwards category requests to the remote
 * source on a Default-dispatcher coroutine. That coroutine only builds and queues the Volley
 * request, and results reach the handler later.
 */
package com.galsavik.jiogamestv.verticalgridview

import android.content.Context
import database2.MainFragmentDBSource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

class VerticalGridRepository {

    private var dbSource: MainFragmentDBSource = MainFragmentDBSource()
    private val remoteDataSource = VerticalGridRemoteDataSource(dbSource)
    private val supervisorJob = SupervisorJob()
    private val job = Job()
    private val scope = CoroutineScope(Dispatchers.Default + job)

    fun getCategoryList(categoryId: Int, handler: VerticalGridResultHandler, erefId: Int, activity: Context,gameType: Int, nextpage: String) {
        scope.launch {
            remoteDataSource.fetchCategoryList(categoryId, handler, erefId, activity, gameType, nextpage)
        }
    }

}
