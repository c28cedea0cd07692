/*
 * Declares the app's one Room database. The entity list defines its tables, the registered
 * converters turn list and object fields into text columns, and each abstract accessor hands out a
 * DAO whose body Room generates. Callers reach it through getInstance, which returns the shared
 * instance built in GetDBInstance, so every DAO works against the same database file.
 */
package com.galsavik.jiogamestv.models.db

import android.content.Context
import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import app.welrevel.db.WelreVelConfig
import app.welrevel.db.WelreVelConfigDao
import app.games.model.JgValidate
import app.results.dao.SearchDao
import app.validate.JgValidateDao
import com.galsavik.jiogamestv.models.db.dao.DownloadDao
import com.galsavik.jiogamestv.models.db.dao.FavouritesDao
import com.galsavik.jiogamestv.models.db.dao.HomePageLocalDao
import com.galsavik.jiogamestv.models.db.dao.HomePageRemoteKeysDao
import com.galsavik.jiogamestv.models.db.dao.InstallToInternalMemoryDao
import com.galsavik.jiogamestv.models.db.dao.InstallingDao
import com.galsavik.jiogamestv.models.db.dao.MyGameDao
import com.galsavik.jiogamestv.models.db.dao.RecommendedResponseDao
import com.galsavik.jiogamestv.models.db.dao.RedeemLoginValidateDao
import com.galsavik.jiogamestv.models.db.dao.RewardedAdsDao
import com.galsavik.jiogamestv.models.db.dao.STBEventsAnalyticsDao
import com.galsavik.jiogamestv.models.db.dao.SaveHomePageDao
import com.galsavik.jiogamestv.models.db.dao.TimeStampDao
import com.galsavik.jiogamestv.models.db.dao.TryAndBuyDao
import com.galsavik.jiogamestv.models.db.dao.UpdateDao
import com.galsavik.jiogamestv.models.redeem.RedeemLoginResponse
import com.galsavik.jiogamestv.models.search.Results
import com.galsavik.jiogamestv.models.sub.Plan
import com.galsavik.jiogamestv.models.sub.SubscriptionStatusItem

/**
 * Each entity listed here becomes a table. Changing any entity's columns requires raising version
 * above 41. GetDBInstance builds with fallbackToDestructiveMigration and adds no migrations, so a
 * version change drops and recreates every table, losing the rows already stored. exportSchema =
 * false stops Room from writing a schema JSON file at build time.
 */
@Database(
    entities = [DownloadingModel::class, FavouriteIdsModel::class, InstallingModel::class, MyGameModel::class
        , UserRecommendedModel::class, UpdatingModel::class, NotificationModel::class, Results::class
        , JgValidate::class, RewardedAdsModel::class, STBEventsAnalytics::class, TryAndBuyIdsModel::class
        , TimeStampModel::class, RedeemLoginResponse::class, InstallToInternalMemoryModel::class
        , Plan::class, SubscriptionStatusItem::class, WelreVelConfig::class, SaveHomePageData::class
        , HomePageLocalModel::class, HomePageRemoteKeysModel::class], version = 41, exportSchema = false
)
/**
 * Converters registered at database level apply to every entity and DAO of this database. Room
 * chooses one by matching a field's type to a converter method's parameter or return type.
 */
@TypeConverters(
    IconsConverter::class
    , CategoriesConverter::class
    , ImageConverter::class
    , FeatureConverter::class, GamesConverter::class, SubscriptionPlanConverter::class
)
abstract class AppDatabase : RoomDatabase() {

    /**
     * Connect the recommended response Dao
     */
    abstract fun responseDao(): RecommendedResponseDao

    /**
     * Connect the installing Dao
     */
    abstract fun installDao(): InstallingDao

    /**
     * Connect the updating Dao
     */
    abstract fun updateDao(): UpdateDao

    /**
     * Connect the favourites Dao
     */
    abstract fun favouritesDao(): FavouritesDao

    /**
     * Connect the searchDao Dao
     */
    abstract fun searchDao(): SearchDao

    /**
     * Connect the Validate Dao
     */
    abstract fun jgValidateDao(): JgValidateDao

    /**
     * Connect the My Game Dao
     */
    abstract fun myGameDao(): MyGameDao

    /**
     * Connect the Download Game Dao
     */
    abstract fun downloadDao(): DownloadDao

    /**
     * Connect the Try And Buy Dao
     */
    abstract fun TryAndBuyDao(): TryAndBuyDao

    /**
     * Connect the Rewarded Ads Dao
     */
    abstract fun rewardedAdsDao(): RewardedAdsDao

    /**
     * Connect the STB events analytics Dao
     */
    abstract fun stbEventsAnalyticsDao(): STBEventsAnalyticsDao

    /**
     * To save time stamp
     */
    abstract fun TimeStampDao(): TimeStampDao

    /**
     * To save redeem login response
     */
    abstract fun redeemLoginResponseDAO(): RedeemLoginValidateDao

    /**
     * Connect the  Install to Internal memory Dao
     */
    abstract fun InstallToInternalMemoryDao(): InstallToInternalMemoryDao

    /**
     * These accessors without KDoc work like the ones above: Room generates the implementation,
     * and each returns a DAO bound to this database's tables.
     */
    abstract fun WelreVelConfigDao(): WelreVelConfigDao

    abstract fun HomePageRemoteKeysDao(): HomePageRemoteKeysDao

    abstract fun HomePageLocalDao(): HomePageLocalDao

    abstract fun SaveHomePageDao(): SaveHomePageDao

    companion object {

        /**
         * Fetches the database instance held by GetDBInstance
         */
        fun getInstance(context: Context): AppDatabase {

            // Returns the lazily built shared instance, so the first call anywhere triggers the
            // Room build.
            return GetDBInstance.INSTANCE
        }
    }
}
