package app.repository

import api.ClaimsResolver
import app.subscription.SubscriptionDao
import app.subscription.UserCategorySubscription
import app.subscription.UserChannelSubscription
import app.subscription.UserLiveSubscription
import app.subscription.UserVodSubscription
import app.video.data.BaseDao
import app.common.VideoHelper
import com.example.jiolivsample.model.Category
import com.example.jiolivsample.model.Channel
import com.example.jiolivsample.model.ResolveRequest
import com.example.jiolivsample.model.Video
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import subscription.api.SubscriptionApi
import media.MediaManager
import util.substringAtDelimiter

class SubscriptionsRepository(
    private val subscriptionService: SubscriptionApi,
    private val claimService: ClaimsResolver,
    private val baseDao: BaseDao,
    private val subscriptionDao: SubscriptionDao,
    private val mediaManager: MediaManager
) {

    /**
     * Removes every kind of stored subscription in one DAO call.
     */
    suspend fun clearSubscriptions() {
        subscriptionDao.clearAll()
    }

    suspend fun fetchCategorySubscriptions(offset: String) {

        val categoryIds = subscriptionService.getCategorySubscriptions(offset)

        // Only the part of each id before "#" is stored as the subscription key, while the
        // resolver below still receives the full ids.
        val isSubbedCategories = categoryIds.map {
            UserCategorySubscription(it.substringAtDelimiter("#"))
        }

        // Subscription rows are written before resolution, so if resolving throws, those rows
        // remain without matching saved categories.
        subscriptionDao.addCategorySubscriptions(isSubbedCategories)
        val resolvedCategories = claimService.resolveCategories(ResolveRequest(categoryIds)).values.toList()

        baseDao.saveCategories(resolvedCategories)
    }

    suspend fun fetchChannelSubscriptions(offset: String) {
        // Only each entry's uri is kept; both the subscription keys and the resolve request are
        // built from it.
        val channelIds = subscriptionService.getChannelSubscriptions(offset)
            .map { it.uri }

        val isSubbedChannels = channelIds.map {
            UserChannelSubscription(it.substringAtDelimiter("#"))
        }

        subscriptionDao.addChannelSubscriptions(isSubbedChannels)
        val resolvedChannels = claimService.resolveChannels(ResolveRequest(channelIds)).values.toList()

        baseDao.saveChannels(resolvedChannels)
    }

    suspend fun fetchLivestreamsOfSubscriptions(offset: String) {
        val liveIds = subscriptionService.getLiveFromSubscriptions(offset)
        val isSubbedLives = liveIds.map{
            UserLiveSubscription(videoId = it.substringAtDelimiter("#"))
        }

        subscriptionDao.addLiveSubscriptions(isSubbedLives)

        val resolvedLives = claimService.resolveVideos(ResolveRequest(liveIds)).values.toList()
        baseDao.saveVideos(resolvedLives)
    }

    suspend fun fetchVODsOfSubscriptions(offset: String) {
        val vodIds = subscriptionService.getVODsFromSubscriptions(offset)

        val isSubbedVOD = vodIds.map{
            UserVodSubscription(it.substringAtDelimiter("#"))
        }

        subscriptionDao.addVodSubscriptions(isSubbedVOD)

        val resolvedVod = claimService.resolveVideos(ResolveRequest(vodIds)).values.toList()

        baseDao.saveVideos(resolvedVod)

    }

    fun getCategories(): Flow<List<Category>>{
        return subscriptionDao.getSubscribedCategoriesFlow()
    }

    fun getChannels(): Flow<List<Channel>>{
        return subscriptionDao.getSubscribedChannelsFlow()
    }

    fun getLiveSubscriptions(): Flow<List<Video>>{
        val activeLivesFlow = subscriptionDao.getVodVideosFlow()
        return activeLivesFlow.map{
            it.map{attachMediaSource(it)}
        }
    }

    fun getVODSubscriptions(): Flow<List<Video>> {
        val activeVODFlow = subscriptionDao.getLiveVideosFlow()
        return activeVODFlow.map{
            it.map{attachMediaSource(it)}
        }

    }


    /**
     * Mutates the given video in place and returns the same instance, so every list emitted by the
     * flows carries the updated thumbnail URL.
     */
    private fun attachMediaSource(video: Video): Video {
        // A null thumbnailSources counts as empty, and the video is then returned unchanged.
        if ((video.thumbnailSources?.size ?: 0) > 0)
            video.setThumbnailUrl(VideoHelper().resolveVideoUrl(video))
        return video
    }

}
