/*
 * Holds the app's single Room database, lists every entity table it stores and exposes four DAOs
 * over them. Callers reach it only through getInstance, which builds it on the first call and
 * returns the same object afterwards. ModelConverters supplies the type conversions Room needs for
 * entity fields.
 */
package com.example.jiolivsample.data.local

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import app.channel.ChannelLiveDao
import app.channel.ChannelLiveStream
import app.channel.ChannelTopLiveStream
import app.channel.ChannelVodEntity
import app.db.converters.ModelConverters
import app.subscription.SubscriptionDao
import app.subscription.UserCategorySubscription
import app.subscription.UserChannelSubscription
import app.subscription.UserLiveSubscription
import app.subscription.UserVodSubscription
import app.video.data.BaseDao
import com.example.jiolivsample.model.Category
import com.example.jiolivsample.model.Channel
import com.example.jiolivsample.model.Video
import showcase.ShowcaseTemplateDao
import showcase.ShowcaseTemplateEntity

/**
 * Raising this version without a migration makes the destructive fallback in createDatabase drop
 * and recreate all tables, so stored rows are lost.
 */
@Database(
    entities = [ShowcaseTemplateEntity::class, Category::class, UserCategorySubscription::class, Video::class, UserVodSubscription::class, UserLiveSubscription::class,
        Channel::class, UserChannelSubscription::class, ChannelVodEntity::class, ChannelLiveStream::class, ChannelTopLiveStream::class
                ],
    version = 14
)

@TypeConverters(ModelConverters::class)
abstract class AppDatabase : RoomDatabase() {

    abstract fun getVideoDao(): ShowcaseTemplateDao
    abstract fun getCategoryDao(): BaseDao
    abstract fun getWatchHistoryDao(): SubscriptionDao
    abstract fun getChannelDao(): ChannelLiveDao

    companion object {
        /**
         * Volatile lets a thread see an instance that another thread just stored, without taking
         * the lock.
         */
        @Volatile
        private var INSTANCE: AppDatabase? = null

         fun getInstance(context: Context): AppDatabase {
            // The second null check inside the lock stops two threads that both saw null from
            // building two databases.
            return INSTANCE ?: synchronized(this) {
                INSTANCE ?: createDatabase(context).also { INSTANCE = it }
            }
        }


        private fun createDatabase(context: Context): AppDatabase {
            return Room.databaseBuilder(context, AppDatabase::class.java, "watch-db")
                .fallbackToDestructiveMigration()
                .build()
        }

    }
}
