/*
 * Syncs the user's subscriptions from a remote service into local storage and exposes them as
 * flows. Each fetch method takes one page of IDs by offset and stores a subscription row per ID.
 * It then resolves the full IDs into category, channel or video records and saves those through
 * baseDao. Reads come from subscriptionDao flows, and the video flows pass every item through
 * attachMediaSource before emitting. Subscription rows are inserted before the resolve call, so a
 * failing resolve leaves them stored without matching records.
 */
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

class SubscriptionsRepository(
    private val subscriptionService: SubscriptionApi,
    private val claimService: ClaimsResolver,
    private val baseDao: BaseDao,
    private val subscriptionDao: SubscriptionDao,
    private val mediaManager: MediaManager
) {

    suspend fun clearSubscriptions() {
        subscriptionDao.clearSubscriptions()
    }

    suspend fun fetchCategorySubscriptions(offset: String) {

        val categoryIds = subscriptionService.getCategorySubscriptions(offset)

        val isSubbedCategories = categoryIds.map {
            // Only the text before the first "#" is kept, so "abc#12" becomes "abc" and an ID
            // without "#" stays whole. The resolve request below still gets the untrimmed IDs.
            UserCategorySubscription(categoryId = it.substringBefore("#"))
        }

        subscriptionDao.insertCategorySubscriptions(isSubbedCategories)
        val resolvedCategories = claimService.resolveCategories(ResolveRequest(categoryIds)).values.toList()

        baseDao.insertCategories(resolvedCategories)
    }

    suspend fun fetchChannelSubscriptions(offset: String) {
        val channelIds = subscriptionService.getChannelSubscriptions(offset)
            .map { it.uri }

        val isSubbedChannels = channelIds.map {
            UserChannelSubscription(channelId = it.substringBefore("#"))
        }

        subscriptionDao.insertChannelSubscriptions(isSubbedChannels)
        val resolvedChannels = claimService.resolveChannels(ResolveRequest(channelIds)).values.toList()

        baseDao.insertChannels(resolvedChannels)
    }

    suspend fun fetchLivestreamsOfSubscriptions(offset: String) {
        val liveIds = subscriptionService.getLiveFromSubscriptions(offset)
        val isSubbedLives = liveIds.map{
            UserLiveSubscription(videoId = it.substringBefore("#"))
        }

        subscriptionDao.insertLiveSubscriptions(isSubbedLives)

        // Live and VOD both resolve through resolveVideos into the same video table. Only the
        // subscription table they were recorded in tells them apart.
        val resolvedLives = claimService.resolveVideos(ResolveRequest(liveIds)).values.toList()
        baseDao.insertVideos(resolvedLives)
    }

    suspend fun fetchVODsOfSubscriptions(offset: String) {
        val vodIds = subscriptionService.getVODsFromSubscriptions(offset)

        val isSubbedVOD = vodIds.map{
            UserVodSubscription(videoId = it.substringBefore("#"))
        }

        subscriptionDao.insertVodSubscriptions(isSubbedVOD)

        val resolvedVod = claimService.resolveVideos(ResolveRequest(vodIds)).values.toList()

        baseDao.insertVideos(resolvedVod)

    }

    fun getCategories(): Flow<List<Category>>{
        return subscriptionDao.getSubscribedCategoriesDistinct()
    }

    fun getChannels(): Flow<List<Channel>>{
        return subscriptionDao.getSubscribedChannelsDistinct()
    }

    fun getLiveSubscriptions(): Flow<List<Video>>{
        val activeLivesFlow = subscriptionDao.getLiveVideosDistinct()
        return activeLivesFlow.map{
            // This runs on every emission and changes the Video objects the DAO emitted.
            it.map{attachMediaSource(it)}
        }
    }

    fun getVODSubscriptions(): Flow<List<Video>> {
        val activeVODFlow = subscriptionDao.getVodVideosDistinct()
        return activeVODFlow.map{
            it.map{attachMediaSource(it)}
        }

    }


    /**
     * Returns the same instance it was given, changed in place rather than copied.
     */
    private fun attachMediaSource(video: Video): Video {
        // thumbnailUrl is only rewritten when at least one thumbnail source exists. With null or
        // empty sources, the size counts as 0 and the URL is left as it was.
        if ((video.thumbnailSources?.size ?: 0) > 0)
            video.thumbnailUrl = VideoHelper().resolveVideoUrl(video)
        return video
    }

}
