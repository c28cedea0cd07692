/*
 * Declares Room queries over the categories, channels and videos tables. Suspend inserts write
 * whole lists, and the observe queries return Flows that emit again whenever their table changes.
 * The get wrappers add distinctUntilChanged, so collectors see only emissions that differ by
 * equals from the previous one.
 */
package app.video.data

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.example.jiolivsample.model.Category
import com.example.jiolivsample.model.Channel
import com.example.jiolivsample.model.Video
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged

/**
 * Cache of resolved categories, channels and videos; ContentDaoImpl is its Room implementation.
 */
@Dao
interface BaseDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertCategories(categories: List<Category>)

    /**
     * IGNORE keeps a video already stored under the same key, unlike categories and channels,
     * where REPLACE overwrites the old row.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertVideos(videos: List<Video>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertChannels(channels: List<Channel>)

    @Query("SELECT * FROM categories WHERE categories.category_id IN (:ids) ")
    fun observeCategoriesByIds(ids: List<String>): Flow<List<Category>>

    @Query("SELECT * FROM channels WHERE channels.claim_id IN (:ids) ")
    fun observeChannelsByIds(ids: List<String>): Flow<List<Channel>>

    @Query("SELECT * FROM videos WHERE claim_id IN (:ids) ")
    fun observeVideosByClaimIds(ids: List<String>): Flow<List<Video>>

    /**
     * Not a suspend function, so it runs on the calling thread. In SQLite, NOT IN with an empty
     * list is true for every row, so an empty claimIds deletes all videos.
     */
    @Query("DELETE FROM videos WHERE claim_id NOT IN(:claimIds)")
    fun deleteVideosNotIn(claimIds: List<String>)

    @Query("SELECT * FROM categories WHERE category_id = :id")
    fun observeCategoryById(id: String): Flow<Category?>

    @Query("SELECT * FROM channels WHERE channels.claim_id = :id ")
    fun observeChannelByClaimId(id: String): Flow<Channel>

    /**
     * Also blocking; a claim id with no row updates nothing.
     */
    @Query("UPDATE channels SET subscription_count =:count WHERE channels.claim_id =:id")
    fun updateChannelSubscriptionCount(count: Long, id: String)

    fun getChannel(claimId: String): Flow<Channel> = observeChannelByClaimId(claimId).distinctUntilChanged()

    fun getChannels(ids: List<String>): Flow<List<Channel>> = observeChannelsByIds(ids).distinctUntilChanged()

    fun getVideos(ids: List<String>): Flow<List<Video>> = observeVideosByClaimIds(ids).distinctUntilChanged()

    fun getCategories(ids: List<String>): Flow<List<Category>> = observeCategoriesByIds(ids).distinctUntilChanged()

    fun getCategory(id: String): Flow<Category?> = observeCategoryById(id).distinctUntilChanged()
}
