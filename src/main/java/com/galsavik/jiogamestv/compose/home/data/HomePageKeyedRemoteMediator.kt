/*
 * Connects a paged home-template endpoint to a Room cache for a Paging 3 pager, scoped to one tab
 * id. initialize decides whether the pager refreshes on launch. load then picks a page number from
 * the stored remote keys, fetches that page, and writes one key row and one item row per element
 * in a single transaction. Both tables are keyed by tId, so each mediator clears and fills only
 * its own tab's rows. Failures come back as MediatorResult.Error rather than being thrown.
 */
package com.galsavik.jiogamestv.compose.home.data

import android.util.Log
import androidx.paging.ExperimentalPagingApi
import androidx.paging.LoadType
import androidx.paging.PagingState
import androidx.paging.RemoteMediator
import androidx.paging.RemoteMediator.InitializeAction.LAUNCH_INITIAL_REFRESH
import androidx.paging.RemoteMediator.InitializeAction.SKIP_INITIAL_REFRESH
import androidx.room.withTransaction
import app.home2.HomeApi
import com.google.gson.Gson
import com.galsavik.jiogamestv.models.db.AppDatabase
import com.galsavik.jiogamestv.models.db.HomePageLocalModel
import com.galsavik.jiogamestv.models.db.HomePageRemoteKeysModel
import com.galsavik.jiogamestv.models.homepage.HomeResponseModel
import java.util.concurrent.TimeUnit

@OptIn(ExperimentalPagingApi::class)
class HomePageKeyedRemoteMediator(
    private val homeApiService: HomeApi,
    private val db: AppDatabase,
    private val model: String,
    private val make: String,
    private val tId: Int,
) : RemoteMediator<Int, HomePageLocalModel>() {


    /**
     * Yields null when the response has no body; load treats a null body or a null result list as
     * an error.
     */
    private suspend fun getHomeItems(pageNumber: Int) = homeApiService.getHomeTemplate(
        page = pageNumber,
        model = model,
        make = make,
        tid = tId
    ).body()

    /**
     * get the remote key of the item closest to the anchor position
     */
    private suspend fun getRemoteKeyClosestToCurrentPosition(
        state: PagingState<Int, HomePageLocalModel>
    ): HomePageRemoteKeysModel? {
        // The paging library is trying to load data after the anchor position
        // Get the item closest to the anchor position
        return state.anchorPosition?.let { position ->
            state.closestItemToPosition(position)?.elementId?.let { elementId ->
                db.withTransaction {
                    // Looks up the key by element id and tab id together; a null result makes the
                    // REFRESH branch in load start from page 1.
                    db.HomePageRemoteKeysDao().remoteKeyByElementId(elementId, tId)
                }
            }
        }
    }

    /**
     * get remote key of last item in the current page from the local database
     */
    private suspend fun getRemoteKeyForLastItem(
        state: PagingState<Int, HomePageLocalModel>
    ): HomePageRemoteKeysModel? {
        // Get the last item that was retrieved
        return state.lastItemOrNull()
            ?.let { lastElement ->
                Log.d(TAG, "getRemoteKeyForLastItem: lastElementId: ${lastElement.elementId}")
                db.withTransaction {
                    // A missing key row yields null here, which load treats as "pagination not
                    // finished" rather than as the end.
                    db.HomePageRemoteKeysDao().remoteKeyByElementId(lastElement.elementId, tId)
                }
            }
            .also {
                Log.d(TAG, "getRemoteKeyForLastItem: Remote Key: $it")
            }
    }

    /**
     * checks whether we have already cached data in local database.
     */
    override suspend fun initialize(): InitializeAction {
        return when (tId.toInt() != 109) {
            true -> {
                /**
                 *  tabs other than 109 always refresh on launch
                 */
                LAUNCH_INITIAL_REFRESH
            }

            else -> {
                /** tab 109: reuse the cache while it is fresh */
                val oldestTimestamp = db.HomePageRemoteKeysDao().getOldestTimestamp(tId)
                Log.d(
                    TAG, "initialize: oldestTS: $oldestTimestamp"
                )
                //10 minutes
                if (System.currentTimeMillis() - (oldestTimestamp
                        ?: 0L) < CACHE_TIMEOUT_HOME_TID_MILLIS
                ) { //cached data exits
                    // Reached only when the oldest key for tab 109 is under 600,000 ms old. For
                    // example, 240,000 ms old stays below the limit, so the cache is reused. A
                    // missing timestamp counts as 0, so an empty cache always launches a refresh.
                    SKIP_INITIAL_REFRESH
                } else { //More than 10 minutes since last successful insert from server
                    LAUNCH_INITIAL_REFRESH
                }
            }
        }.also {
            Log.d(TAG, "initialize: $it")
        }
    }

    override suspend fun load(loadType: LoadType,
                              state: PagingState<Int, HomePageLocalModel>): MediatorResult {
        try {
            Log.d(
                TAG,
                "load: $loadType, NextKey: ${state.pages.firstOrNull()?.nextKey}\nAnchor Position:${state.anchorPosition}"
            )

            val pageNumber: Int = when (loadType) {
                LoadType.PREPEND -> {
                    // Pages start at 1 and nothing precedes the first page, so prepending never
                    // fetches.
                    return MediatorResult.Success(endOfPaginationReached = true)
                }

                LoadType.REFRESH -> {
                    // Reloads the page holding the item nearest the anchor. A key with nextKey 4
                    // gives page 3. With no anchor, no key, or a null nextKey (a last-page item),
                    // it falls back to page 1.
                    val remoteKeys = getRemoteKeyClosestToCurrentPosition(state)
                    remoteKeys?.nextKey?.minus(1) ?: 1
                }

                LoadType.APPEND -> {
                    // A null key ends the load as not finished. A key whose nextKey is null
                    // reports the end of pagination.
                    val remoteKeys = getRemoteKeyForLastItem(state)

                    //no remote key: pagination is not finished;
                    //a key without a next key: end of pagination reached

                    remoteKeys?.nextKey ?: return MediatorResult.Success(
                        endOfPaginationReached = remoteKeys != null
                    )
                }

            }
            Log.d(TAG, "load: pageNumber: $pageNumber")
            val responseData = getHomeItems(pageNumber)
            val serverList = responseData?.result
            if (responseData == null || serverList == null) return MediatorResult.Error(
                Exception("Failed to load data"))


            Log.d(TAG, "load: 178")
            // Both a null and a false hasNext end pagination.
            val endOfPaginationReached = responseData.hasNext != true

            //saving data to database in transaction
            db.withTransaction {
                // clear this tab's cached keys and items
                if (loadType == LoadType.REFRESH) {
                    // Clearing inside the same transaction as the inserts removes rows from pages
                    // the new response no longer reaches. If the fetch or a write fails, the old
                    // rows survive.
                    db.HomePageRemoteKeysDao().clearRemoteKeys(tid = tId)
                    db.HomePageLocalDao().deleteAll(tid = tId)
                }
                // Every element on a page shares one key pair. Page 3 with more pages to come
                // stores prevKey 2 and nextKey 4.
                val prevKey = if (pageNumber == 1) null else pageNumber - 1
                val nextKey = if (endOfPaginationReached) null else pageNumber + 1
                val keys = serverList.map { result ->
                    HomePageRemoteKeysModel(
                        elementId = result.element_id,
                        tid = tId,
                        timestamp = System.currentTimeMillis(),
                        prevKey = prevKey,
                        nextKey = nextKey
                    )
                }

                // These timestamps are what initialize reads back through getOldestTimestamp for
                // tab 109.
                db.HomePageRemoteKeysDao().insertAll(keys)
                val localData = serverList
                    .map { result ->
                        HomePageLocalModel(
                            elementId = result.element_id,
                            tid = tId,
                            erefId = result.eref_id,
                            elementOrder = result.element_order,
                            elementJson = Gson().toJson(result, HomeResponseModel::class.java),
                            expiryTime = System.currentTimeMillis() + TimeUnit.MINUTES.toMillis(15)
                        )
                    }
                db.HomePageLocalDao().insertHomePageList(localData)
            }


            return MediatorResult.Success(endOfPaginationReached = endOfPaginationReached)

        } catch (ex: Exception) {
            // This catches exceptions from the fetch and the transaction alike; withTransaction
            // rolls back any partial writes before this runs.
            return MediatorResult.Error(ex)
        }
    }
}

/**
 * Top-level constant used as the log tag for every log call in this mediator.
 */
const val TAG = "HomePagination"
/**
 * Equals 600,000 ms, compared in initialize against the age of the oldest key row.
 */
const val CACHE_TIMEOUT_HOME_TID_MILLIS = 10 * 60 * 1000
