/*
 * Fetches a page of channel uris from the element data service, either by element id or by tab id,
 * then resolves them into channel claims and stores those through the DAO before returning the
 * ids. The caller supplies the offset on each call, so no paging state is shared between calls.
 * getChannels then reads the stored channels back as a Flow.
 */
package app.repository

import api.ClaimsResolver
import api.ElementDataService
import app.video.data.BaseDao
import com.example.jiolivsample.model.Channel
import com.example.jiolivsample.model.ResolveRequest
import kotlinx.coroutines.flow.Flow

class ChannelListRepository(
    private val uriListService: ElementDataService,
    private val claimService: ClaimsResolver,
    private val baseDao: BaseDao
) {

    // Fetches channel uris and caches the resolved channels
    suspend fun getChannelIds(
        element_id: String,
        sortOrder: String,
        offset: String
    ): List<String> {

        val data = uriListService.getElementDataById(
            elementId = element_id, limit = defaultLimit, sort = sortOrder, offset = offset
        )

        // Resolution uses the full uris, before the '#' trimming below.
        val claimCall = claimService.resolveChannels(ResolveRequest(data.uris))

        // save claim response
        baseDao.insertChannels(claimCall.values.toList())

        // "a#b" becomes "b"; a uri without '#' is returned unchanged.
        return data.uris.map {
            it.substringAfter('#')
        }
    }

    // The filter row's Channels opens the list by its tab id (MyWatchActivity's static_row branch), as the category list does
    suspend fun getChannelIdsForTab(tabId: String, sortOrder: String, offset: String): List<String> {
        val data = uriListService.getElementDataByTab(tabId = tabId, sort = sortOrder, offset = offset, limit = defaultLimit)
        // Same resolve-then-insert step as getChannelIds, and the insert finishes before the ids
        // are returned.
        baseDao.insertChannels(claimService.resolveChannels(ResolveRequest(data.uris)).values.toList())
        return data.uris.map { it.substringAfter('#') }
    }

    fun getChannels(uris: List<String>): Flow<List<Channel>> = baseDao.getChannels(uris)

    companion object {
        // Page size sent as a string on every request.
        private const val defaultLimit = "20"
    }
}
