/*
 * Loads one page of video URIs for an element or a tab, resolves them into Video objects, stores
 * those through baseDao and returns their ids, while getVideos observes stored videos by URI. Both
 * paths overwrite each video's thumbnailUrl with the VideoHelper result before it leaves the
 * repository.
 */
package app.repository

import api.ClaimsResolver
import api.ElementDataService
import media.MediaManager
import app.common.VideoHelper
import app.video.data.BaseDao
import com.example.jiolivsample.model.ResolveRequest
import com.example.jiolivsample.model.Video
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.mapLatest

class VideosListRepository(
    private val uriListService: ElementDataService,
    private val claimService: ClaimsResolver,
    private val mediaManager: MediaManager,
    private val baseDao: BaseDao,
) {

    /**
     * The returned ids cover every URI on the page, including any the resolver returned no video
     * for, while only resolved videos are inserted.
     */
    suspend fun getVideoIdsForElemet(
        element_id: String,
        sortOrder: String,
        offset: String
    ): List<String> {
        val elementsResponse = uriListService.getElementDataById(element_id, sortOrder, offset, PAGE_LIMIT)
        val resolvedVideos = claimService.resolveVideos(ResolveRequest(elementsResponse.uris))
        val videos = resolveVideos(elementsResponse.uris, resolvedVideos)
        baseDao.insertVideos(videos)
        // Video ids are the URIs without the part after '#'
        return elementsResponse.uris.map { it.substringBefore('#') }
    }

    suspend fun getVideoIdsForTab(
        tab_id: String, sortOrder: String,
        offset: String
    ): List<String> {
        val elementsResponse = uriListService.getElementDataByTab(tab_id, sortOrder, offset, PAGE_LIMIT)
        val resolvedVideos = claimService.resolveVideos(ResolveRequest(elementsResponse.uris))
        val videos = resolveVideos(elementsResponse.uris, resolvedVideos)
        baseDao.insertVideos(videos)
        return elementsResponse.uris.map { it.substringBefore('#') }
    }

    /**
     * Walks uris in page order and skips any URI missing from result, so a duplicate URI adds the
     * same Video twice; each kept Video is changed in place rather than copied.
     */
    private fun resolveVideos(uris: List<String>, result: Map<String, Video>): List<Video> {
        val videoItemList = mutableListOf<Video>()
        uris.forEach {
            result[it]?.let { video ->
                val newFormatStreamUrl = VideoHelper().resolveVideoUrl(video)
                video.apply {
                    thumbnailUrl = newFormatStreamUrl
                }
                videoItemList.add(video)
            }
        }
        return videoItemList
    }

    fun getVideos(uris: List<String>): Flow<List<Video>> {
        // mapLatest reapplies the URL rewrite on every list the DAO flow emits and cancels an
        // unfinished mapping when a newer list arrives.
        return baseDao.getVideos(uris).mapLatest { videos ->
            videos.map { video ->
                val newFormatStreamUrl = VideoHelper().resolveVideoUrl(video)
                video.apply {
                    thumbnailUrl = newFormatStreamUrl
                }
            }
        }
    }

    companion object {
        /**
         * Sent as the page size on both service calls.
         */
        private const val PAGE_LIMIT = "20"
        private const val DEFAULT_OFFSET = "0"
    }

}
