package app.leanback

/**
 * Callbacks from the Watch module to its host app: analytics records, focus hand-back to the
 * host's menu, and a session that the back end refused.
 */
interface JioWatchListener {

    fun insertVideoAnalytics(
        actionType: String, videoType: String, videoLoadTime: String, videoId: String, videoName: String,
        channelName: String, videoCategory: String, timeStamp: String, videoLength: String, watchDuration: String,
        videoQualitySelected: String, viewType: String, playListName: String, isReplay: String
    )

    fun insertPVAnalyticsData(pageId: String?, pageName: String?, sessionId: String?)

    fun insertAnalyticsData(
        actionType: String?, channelName: String?, channelCategory: String?, channelLanguage: String?,
        channelType: String?, channelId: String?, pvTime: String?, browsingCategory: String?,
        bannerName: String?, sourceClicked: String?
    )

    fun destroyPVAnalyticsData(pageName: String?, sessionId: String?)

    fun removeFocusFromJioWatch()

    fun onAuthError()
}
