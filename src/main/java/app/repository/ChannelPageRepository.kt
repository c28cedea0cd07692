/*
 * Fetches pages of a channel's live streams and videos from the network, records which video ids
 * belong to the channel through the channel DAO, then resolves the full URIs and stores the video
 * details through the base DAO. The read methods return DAO flows and pass each emitted video
 * through attachMediaSources. Paging reads a companion-object offset, so setOffset changes it for
 * every instance and must be called before a fetch to move pages.
 */
package app.repository

import api.ClaimsResolver
import app.channel.ChannelLiveDao
import app.channel.ChannelLiveStream
import app.channel.ChannelTopLiveStream
import app.channel.ChannelVodEntity
import app.common.VideoHelper
import media.MediaManager
import app.network.ChannelVideosApi
import app.video.data.BaseDao
import com.example.jiolivsample.data.remote.channelpage.VODResponse
import com.example.jiolivsample.model.Channel
import com.example.jiolivsample.model.ResolveRequest
import com.example.jiolivsample.model.Video
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.mapLatest

class ChannelPageRepository(
    private val channelPageService: ChannelVideosApi,
    private val claimService: ClaimsResolver,
    private val baseDao: BaseDao,
    private val channelPageDao: ChannelLiveDao,
    private val mediaManager: MediaManager
) {


    companion object {
        private val pageLimit: String = "10"
        /**
         * Starts at "0" and, being in the companion object, is shared across all repository
         * instances.
         */
        private var offset: String = "0"
    }

    fun setOffset(offet:String) {
        offset = offet
    }

    suspend fun fetchChannelLiveStreams(
        channelId: String,
        sort: String
    ) {

        val response: VODResponse =
            channelPageService.fetchLiveStreams(channelId, sort, offset, pageLimit)

        // A null livestreams list skips all inserts and resolution. An empty list still runs both
        // inserts and the resolve call with no URIs.
        val uris = response.livestreams ?: return
        // Only "pp" goes to the channel lives table. Any other sort value, including an empty one,
        // is stored as a top live.
        when (sort) {
            "pp" -> {
                // substringBefore keeps the text before the first "#", or the whole URI if none:
                // "abc#12" gives "abc".
                val items = uris.map { uri ->
                    ChannelLiveStream(
                        videoId = uri.substringBefore("#"),
                        type = sort,
                        channelId = channelId
                    )
                }
                channelPageDao.insertChannelLives(items)
            }
            else -> {
                val items = uris.map { uri ->
                    ChannelTopLiveStream(
                        videoId = uri.substringBefore("#"),
                        channelId = channelId
                    )
                }
                channelPageDao.insertChannelTopLives(items)
            }
        }
        // Link rows store uri.substringBefore("#") as videoId, while resolution receives the full URIs.
        val resolved = claimService.resolveVideos(ResolveRequest(urls = uris))
        baseDao.insertVideos(resolved.values.toList())
    }

    suspend fun fetchChannelVideos(
        channelId: String
    ) {

        // The sort is fixed to "mv" and the type to "vod". The URIs are read from urisList rather
        // than livestreams.
        val response: VODResponse =
            channelPageService.fetchChannelVideos(channelId, "mv", offset, pageLimit, "vod")
        val uris = response.urisList ?: return
        val items = uris.map { uri ->
            ChannelVodEntity(
                videoId = uri.substringBefore("#"),
                channelId = channelId
            )
        }
        channelPageDao.insertChannelVods(items)
        val resolved = claimService.resolveVideos(ResolveRequest(urls = uris))
        baseDao.insertVideos(resolved.values.toList())
    }

    fun getChannel(channelId:String): Flow<Channel> {
        return baseDao.getChannel(channelId)
    }

    fun getChannelLive(channelId:String): Flow<List<Video>> {
        // Because mapLatest is used, a new DAO emission cancels the mapping still running for the
        // previous list.
        return channelPageDao.queryChannelVideos(channelId).mapLatest { videos ->
            videos.map { attachMediaSources(it) }
        }
    }

    fun getChannelTopLive(channelId:String): Flow<List<Video>> {
        return channelPageDao.queryChannelMainVideos(channelId).mapLatest { videos ->
            videos.map { attachMediaSources(it) }
        }
    }

    fun getChannelVod(channelId:String): Flow<List<Video>> {
        return channelPageDao.queryChannelReplays(channelId).mapLatest { videos ->
            videos.map { attachMediaSources(it) }
        }
    }

    suspend fun resolveUri(channelUris: List<String> ) : List<Channel> {
        val resolved = claimService.resolveChannels(ResolveRequest(urls = channelUris))
        baseDao.insertChannels(resolved.values.toList())
        // Returns the same resolved values that were just inserted, in the map's value order.
        return resolved.values.toList()
    }

    fun removeClaimAsync(id: Long, claimid:String) {
        // Runs on a new thread that is not awaited, so callers get no completion or error signal.
        Thread { baseDao.updateChannelSubscriptionCount(id, claimid) }.start()
    }


    private fun attachMediaSources(video: Video): Video {

        // Mutates and returns the same instance. Null or empty thumbnailSources leave thumbnailUrl
        // unchanged.
        if(video.thumbnailSources?.size ?: 0 > 0) video.thumbnailUrl = VideoHelper().resolveVideoUrl(video)
        return video
    }


}
