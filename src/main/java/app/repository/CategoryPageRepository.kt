/*
 * Loads a category page's lists from the category API, resolves their uris into full claims
 * through the resolver, stores those claims through the DAO and returns only the raw response or
 * the ids. Screens then read the category, videos and channels back as Flows from the DAO, so a
 * fetch has to run before the matching get has data to emit. The paging fetches read an offset
 * held in the companion object and set by setOffset, so setOffset must be called before the next
 * page is fetched, and it changes the offset for every instance.
 */
package app.repository

import api.ClaimsResolver
import app.category.remote.CategoryApi
import app.common.VideoHelper
import app.video.data.BaseDao
import com.example.jiolivsample.data.remote.categorypage.CategoryPageResponse
import com.example.jiolivsample.model.Category
import com.example.jiolivsample.model.Channel
import com.example.jiolivsample.model.ResolveRequest
import com.example.jiolivsample.model.Video
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.mapLatest
import media.MediaManager

class CategoryPageRepository(
    private val categoryPageService: CategoryApi,
    private val claimService: ClaimsResolver,
    private val baseDao: BaseDao,
    private val mediaManager: MediaManager
) {

    /**
     * Stores the value exactly as given; the next fetchCategoryStreamer, fetchLiveVideos and
     * fetchVideos calls send it as their offset.
     */
    fun setOffset(offet: String) {
        offset = offet
    }

    /**
     * Changes the video in place and returns the same instance; thumbnailUrl is replaced only when
     * thumbnailSources is non-null and has at least one entry.
     */
    private fun attachMediaSources(video: Video): Video {
        video.thumbnailSources?.let {
            if(it.size> 0){
                video.thumbnailUrl = VideoHelper().resolveVideoUrl(video)
            }
        }
        return video
    }

    suspend fun fetchCategoryData(categoryId: String): CategoryPageResponse {
        val data = categoryPageService.fetchCategoryPage(categoryId)

        // All three uri lists go into one resolve call, so regular videos, live streams and
        // previous live streams are stored by a single insert.
        val request = ResolveRequest(data.videos + data.livestreams + data.previousLivestreams)
        val claimData = claimService.resolveVideos(request)

        // Streamers are resolved as channels from their channelUrl, separately from the video
        // claims above.
        val claimChannelData = claimService.resolveChannels(ResolveRequest(data.streamers.map { it.channelUrl }))

        baseDao.insertVideos(claimData.values.toList())
        baseDao.insertChannels(claimChannelData.values.toList())

        return data
    }

    suspend fun fetchCategoryStreamer(
        categoryId: String, sortBy: String
    ): List<String> {
        val data = categoryPageService.fetchStreamers(
            categoryId = categoryId, offset = offset, limit = defaultLimit, sort = sortBy,
        )
        val claimChannelData = claimService.resolveChannels(ResolveRequest(data.map { it.channelUrl }))
        baseDao.insertChannels(claimChannelData.values.toList())
        // Keeps only the part after '#', so "x#abc" becomes "abc"; a url with no '#' is returned
        // whole.
        return data.map { it.channelUrl }.map {
            it.substringAfter('#')
        }
    }

    suspend fun fetchLiveVideos(categoryId: String): List<String> {
        // Live streams are always requested with sort "mr", whatever order the caller uses for
        // other lists.
        val data = categoryPageService.fetchLiveStreams(
            categoryId = categoryId, offset = offset, limit = defaultLimit, sort = "mr"
        )
        val claimData = claimService.resolveVideos(ResolveRequest(data.uris))
        baseDao.insertVideos(claimData.values.toList())

        return data.uris
    }

    suspend fun fetchVideos(categoryId: String, sortBy: String): List<String> {
        val data = categoryPageService.fetchVideos(
            categoryId = categoryId, offset = offset, limit = defaultLimit, sort = sortBy
        )
        val claimData = claimService.resolveVideos(ResolveRequest(data.uris))
        baseDao.insertVideos(claimData.values.toList())

        return data.uris
    }

    fun getCategory(id: String): Flow<Category?> = baseDao.getCategory(id)

    fun getVideos(ids: List<String>): Flow<List<Video>> {
        // mapLatest drops an unfinished mapping of an older emission when the DAO emits a newer
        // list.
        return baseDao.getVideos(ids).mapLatest { videos ->
            videos.map { attachMediaSources(it) }
        }
    }


    fun getChannels(ids: List<String>): Flow<List<Channel>> {
        return baseDao.getChannels(ids)
    }

    companion object {
        // Paging offset shared by all instances
        private var offset = "0"
        private val defaultLimit = "20"
    }
}
