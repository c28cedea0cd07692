/*
 * Supplies the app database and the DAOs taken from it. Each DAO provider takes the database as
 * input, so the database must be provided first.
 */
package di

import android.content.Context
import app.channel.ChannelLiveDao
import com.example.jiolivsample.data.local.AppDatabase
import showcase.ShowcaseTemplateDao
import app.subscription.SubscriptionDao
import app.video.data.BaseDao

class DatabaseModule {

    /**
     * Delegates to AppDatabase.getInstance, so that method decides whether an instance is created
     * or reused.
     */
    fun provideDatabase(context: Context): AppDatabase {
        return AppDatabase.getInstance(context)
    }
    fun providePrimaryDao(appDatabase: AppDatabase): BaseDao {
        return appDatabase.getCategoryDao()
    }
    fun provideSecondaryDao(appDatabase: AppDatabase): ChannelLiveDao {
        return appDatabase.getChannelDao()
    }
    fun provideTertiaryDao(appDatabase: AppDatabase): ShowcaseTemplateDao {
        return appDatabase.getVideoDao()
    }
    fun provideQuaternaryDao(appDatabase: AppDatabase): SubscriptionDao {
        return appDatabase.getWatchHistoryDao()
    }
}
