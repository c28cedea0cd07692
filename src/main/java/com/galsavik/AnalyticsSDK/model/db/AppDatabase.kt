/*
 * Declares the Room schema of the analytics store: the entity classes in @Database become its
 * tables, and callers reach them only through the abstract getters. Room checks each DAO's queries
 * against those tables when the app is built. When the database opens, Room compares schema
 * version 40 with the version stored on the device.
 */
package com.galsavik.AnalyticsSDK.model.db

import androidx.room.Database
import androidx.room.RoomDatabase
import app.analytics.dao.AdsGameSessionDao
import app.analytics.dao.ApiErrorDao
import app.analytics.dao.AppSessionDao
import app.analytics.dao.DeepLinksDao
import app.analytics.dao.DownloadDao2
import app.analytics.dao.GameSessionDao
import app.analytics.dao.InstallDao
import app.analytics.dao.NotificationAnalyticsDao
import app.analytics.dao.PaymentAnalyticsDao
import app.analytics.dao.SearchClickResultsDao
import app.analytics.dao.StbEventsAnalyticsDao
import app.analytics.dao.StbVideoAnalyticsDao
import app.analytics.dao.UninstallDao
import app.analytics.dao.UpdateDao2
import app.analytics.session.AdsGameSession
import app.analytics.session.ApiCallLog
import app.analytics.session.ButtonClick
import app.analytics.session.GameLaunch
import app.analytics.session.GameLoadEvent
import app.analytics.session.GameSession
import app.analytics.session.GameStartEvent
import app.analytics.session.NotificationEvent
import app.analytics.session.PageVisit
import app.analytics.session.PaymentAnalytics
import app.analytics.session.STBVideoAnalytics
import app.analytics.session.SearchEvent
import app.analytics.session.SessionWithDetails
import app.analytics.session.VersionUpdate

/**
 * The analytics database ("analytics.db", opened by DbController): the app sessions and the events
 * recorded in them until they are synced to the analytics endpoint. Room's AppDatabase_Impl
 * implements the DAO getters.
 */
@Database(
    entities = [ApiCallLog::class, SessionWithDetails::class, PageVisit::class, GameLaunch::class,
        GameSession::class, GameLoadEvent::class, NotificationEvent::class, SearchEvent::class,
        GameStartEvent::class, VersionUpdate::class, PaymentAnalytics::class, ButtonClick::class,
        STBVideoAnalytics::class, AdsGameSession::class], version = 40, exportSchema = false
)
/**
 * Changing, adding or removing an entity changes the schema Room expects, so it needs a version
 * above 40 plus a migration or a destructive fallback. Keeping 40 after such a change makes Room
 * reject the existing on-device database when it opens. With exportSchema false no schema JSON is
 * written, so there are no stored schemas to base automatic migrations on.
 */
abstract class AppDatabase : RoomDatabase() {

    abstract fun getApiErrorDao(): ApiErrorDao

    abstract fun getAppsessionDao(): AppSessionDao

    abstract fun getDeepLinksDao(): DeepLinksDao

    abstract fun getDownloadDao(): DownloadDao2

    abstract fun getGameSessionDao(): GameSessionDao

    abstract fun getInstallDao(): InstallDao

    abstract fun getUninstallDao(): UninstallDao

    abstract fun getNotificationAnalyticsDao(): NotificationAnalyticsDao

    abstract fun getSearchClickResultsDao(): SearchClickResultsDao

    abstract fun getUpdateDao(): UpdateDao2

    abstract fun getPaymentAnalyticsDao(): PaymentAnalyticsDao

    abstract fun getSTBEventsAnalyticsDao(): StbEventsAnalyticsDao

    abstract fun getSTBVideoAnalyticsDao(): StbVideoAnalyticsDao

    abstract fun getAdsGameSessionDao(): AdsGameSessionDao
}
