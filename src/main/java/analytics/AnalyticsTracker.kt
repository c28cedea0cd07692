/*
 * Forwards the module's analytics calls to the JioWatchListener the host last registered, and
 * drops them while none is set. Event calls pass their ten nullable strings straight to
 * insertAnalyticsData, page opens go to insertPVAnalyticsData and page closes to
 * destroyPVAnalyticsData. The other named entry points all funnel into trackEvent or one of the
 * two trackPageView overloads, so every call reads the same listener field.
 */
package analytics

import app.leanback.JioWatchListener

/**
 * Hands the Watch module's analytics to the host through its JioWatchListener: events (ten
 * values), page opens (page id, page name, session id) and page closes (page name, session id).
 * Nothing is recorded until the host has set its listener.
 */
object AnalyticsTracker {
    /**
     * The one listener shared by every call; setting it to null turns all tracking into no-ops.
     */
    private var listener: JioWatchListener? = null

    fun setListener(listener: JioWatchListener?) {
        this.listener = listener
    }

    fun trackEvent(
        v1: String?, v2: String?, v3: String?, v4: String?, v5: String?,
        v6: String?, v7: String?, v8: String?, v9: String?, v10: String?
    ) {
        // With no listener set, the event is dropped rather than queued, so anything sent before
        // setListener is lost.
        listener?.insertAnalyticsData(v1, v2, v3, v4, v5, v6, v7, v8, v9, v10)
    }

    fun trackClick(
        v1: String?, v2: String?, v3: String?, v4: String?, v5: String?,
        v6: String?, v7: String?, v8: String?, v9: String?, v10: String?
    ) = trackEvent(v1, v2, v3, v4, v5, v6, v7, v8, v9, v10)

    fun logEvent(
        v1: String?, v2: String?, v3: String?, v4: String?, v5: String?,
        v6: String?, v7: String?, v8: String?, v9: String?, v10: String?
    ) = trackEvent(v1, v2, v3, v4, v5, v6, v7, v8, v9, v10)

    fun trackPageView(pageId: String, pageName: String, sessionId: String) {
        listener?.insertPVAnalyticsData(pageId, pageName, sessionId)
    }

    /**
     * Although it shares its name with the three-argument overload, this two-argument form reports
     * a page close, not a page view.
     */
    fun trackPageView(pageName: String, sessionId: String) {
        listener?.destroyPVAnalyticsData(pageName, sessionId)
    }

    fun logPageOpen(pageId: String, pageName: String, sessionId: String) = trackPageView(pageId, pageName, sessionId)
    fun pageStart(pageId: String, pageName: String, sessionId: String) = trackPageView(pageId, pageName, sessionId)
    fun trackPage(pageId: String, pageName: String, sessionId: String) = trackPageView(pageId, pageName, sessionId)
    fun trackScreenEntry(pageId: String, pageName: String, sessionId: String) = trackPageView(pageId, pageName, sessionId)
    fun trackScreenStart(pageId: String, pageName: String, sessionId: String) = trackPageView(pageId, pageName, sessionId)
    fun trackScreenView(pageId: String, pageName: String, sessionId: String) = trackPageView(pageId, pageName, sessionId)

    fun logPageClose(pageName: String, sessionId: String) = trackPageView(pageName, sessionId)
    fun pageEnd(pageName: String, sessionId: String) = trackPageView(pageName, sessionId)
    fun trackPageExit(pageName: String, sessionId: String) = trackPageView(pageName, sessionId)
    fun trackScreenEnd(pageName: String, sessionId: String) = trackPageView(pageName, sessionId)
    fun trackScreenExit(pageName: String, sessionId: String) = trackPageView(pageName, sessionId)
}
