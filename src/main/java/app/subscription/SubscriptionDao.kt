/*
 * Room DAO for per-user subscription rows in four link tables (live, VOD, category, channel). The
 * reads join each link table to its content table and return Flows that Room runs again whenever a
 * table changes. The inserts replace any row with the same primary key. clearSubscriptions empties
 * all four tables together.
 */
package app.subscription

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.example.jiolivsample.model.Category
import com.example.jiolivsample.model.Channel
import com.example.jiolivsample.model.Video
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged

@Dao
 interface SubscriptionDao {
    /**
     * The inner join drops link rows with no matching videos.claim_id, and there is no user_id
     * filter, so rows from every user are included.
     */
    @Query("SELECT videos.* FROM user_live_subscription JOIN videos on user_live_subscription.video_id = videos.claim_id")
    fun getLiveVideos(): Flow<List<Video>>

    @Query("SELECT videos.* FROM user_vod_subscription JOIN videos on user_vod_subscription.video_id = videos.claim_id")
    fun getVodVideos(): Flow<List<Video>>
    
    /**
     * REPLACE means inserting an existing (user_id, video_id) pair overwrites that row instead of
     * throwing a constraint error.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertLiveSubscriptions(subs: List<UserLiveSubscription>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertVodSubscriptions(subs: List<UserVodSubscription>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertCategorySubscriptions(subs: List<UserCategorySubscription>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertChannelSubscriptions(subs: List<UserChannelSubscription>)

    @Query("DELETE FROM user_live_subscription")
    suspend fun clearLiveSubscriptions()

    @Query("DELETE FROM user_vod_subscription")
    suspend fun clearVodSubscriptions()

    @Query("DELETE FROM user_category_subscription")
    suspend fun clearCategorySubscriptions()

    @Query("DELETE FROM user_channel_subscription")
    suspend fun clearChannelSubscriptions()

    /**
     * Runs the four deletes in one transaction, so if any delete throws, none of the tables stays
     * cleared.
     */
    @Transaction
    suspend fun clearSubscriptions() {
        clearLiveSubscriptions()
        clearVodSubscriptions()
        clearCategorySubscriptions()
        clearChannelSubscriptions()
    }

    /**
     * Channels match on claim_id, the same key that videos use.
     */
    @Query("SELECT channels.* FROM user_channel_subscription JOIN channels on user_channel_subscription.channel_id = channels.claim_id")
    fun getSubscribedChannels(): Flow<List<Channel>>

    /**
     * Categories match on their own category_id column, not on claim_id.
     */
    @Query("SELECT categories.* FROM user_category_subscription JOIN categories on user_category_subscription.category_id = categories.category_id")
    fun getSubscribedCategories(): Flow<List<Category>>

    // Room re-emits on every table change; these skip repeated equal results.
    fun getSubscribedCategoriesDistinct(): Flow<List<Category>> = getSubscribedCategories().distinctUntilChanged()

    fun getSubscribedChannelsDistinct(): Flow<List<Channel>> = getSubscribedChannels().distinctUntilChanged()

    fun getLiveVideosDistinct(): Flow<List<Video>> = getLiveVideos().distinctUntilChanged()

    fun getVodVideosDistinct(): Flow<List<Video>> = getVodVideos().distinctUntilChanged()
}
