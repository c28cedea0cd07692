/*
 * Room entity for one app session, storing a String session id and open, close, app-loaded and
 * duration times. Next to those columns it carries ten lists of this package's event entities,
 * marked @Ignore so Room neither writes nor reads them; they stay null until a caller loads the
 * related rows and assigns them through the setters. It implements Serializable.
 */
package app.analytics.session;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import java.io.Serializable;
import java.util.List;

@Entity
public class SessionWithDetails implements Serializable {

    /**
     * This int key has the same type as the Integer session columns in ApiCallLog, GameLaunch,
     * PageVisit and others, while the String sessionId below matches the String ones in
     * ButtonClick, NotificationEvent and PaymentAnalytics.
     */
    @ColumnInfo(name = "id")
    @PrimaryKey(autoGenerate = true)
    public int id;

    @ColumnInfo(name = "sessionId")
    public String sessionId;

    /**
     * The time columns start at 0, so a new row stores 0, not null, for any time not yet set.
     */
    @ColumnInfo(name = "opentime")
    public Long openTime = 0l;

    /**
     * closeTime has no getter or setter, so it is read and written through the public field.
     */
    @ColumnInfo(name = "closetime")
    public Long closeTime = 0l;

    /**
     * appLoadedTime has a getter but no setter; it is written through the public field.
     */
    @ColumnInfo(name = "apploadedtime")
    public Long appLoadedTime = 0l;

    /**
     * Starts at 0 like the time columns, so a row whose duration is never written stores 0.
     */
    @ColumnInfo(name = "duration")
    public Long duration = 0L;

    /**
     * Not stored by Room: after a query each list is null, so readers must check for null or fill
     * it first.
     */
    @Ignore
    public List<GameLaunch> games = null;

    @Ignore
    public List<GameLoadEvent> gameLoads = null;

    @Ignore
    public List<GameStartEvent> gameStarts = null;

    @Ignore
    public List<VersionUpdate> versionUpdates = null;

    @Ignore
    public List<SearchEvent> searches = null;

    @Ignore
    public List<PageVisit> pageVisits = null;

    @Ignore
    public List<NotificationEvent> notifications = null;

    @Ignore
    public List<ApiCallLog> apiCalls = null;

    @Ignore
    private List<PaymentAnalytics> payments = null;

    /**
     * Unlike most lists, buttonClicks is private, so it is reached only through getButtonClicks
     * and setButtonClicks.
     */
    @Ignore
    private List<ButtonClick> buttonClicks = null;

    public SessionWithDetails() {
    }

    public List<ApiCallLog> getApiCalls() {
        return apiCalls;
    }

    public Long getAppLoadedTime() {
        return appLoadedTime;
    }

    public List<PageVisit> getPageVisits() {
        return pageVisits;
    }

    public List<GameLaunch> getGames() {
        return games;
    }

    public Long getDuration() {
        return duration;
    }

    public List<ButtonClick> getButtonClicks() {
        return buttonClicks;
    }

    public int getId() {
        return id;
    }

    public List<GameLoadEvent> getGameLoads() {
        return gameLoads;
    }

    public List<NotificationEvent> getNotifications() {
        return notifications;
    }

    public Long getOpenTime() {
        return openTime;
    }

    public List<SearchEvent> getSearches() {
        return searches;
    }

    public String getSessionId() {
        return sessionId;
    }

    public List<GameStartEvent> getGameStarts() {
        return gameStarts;
    }

    public List<VersionUpdate> getVersionUpdates() {
        return versionUpdates;
    }

    /**
     * Each list setter keeps the caller's list object, so later changes to that list show through
     * the matching getter.
     */
    public void setApiCalls(List<ApiCallLog> apiCalls) {
        this.apiCalls = apiCalls;
    }

    public void setPageVisits(List<PageVisit> pageVisits) {
        this.pageVisits = pageVisits;
    }

    public void setGames(List<GameLaunch> games) {
        this.games = games;
    }

    public void setButtonClicks(List<ButtonClick> buttonClicks) {
        this.buttonClicks = buttonClicks;
    }

    public void setGameLoads(List<GameLoadEvent> gameLoads) {
        this.gameLoads = gameLoads;
    }

    public void setNotifications(List<NotificationEvent> notifications) {
        this.notifications = notifications;
    }

    public void setOpenTime(Long openTime) {
        this.openTime = openTime;
    }

    public void setSearches(List<SearchEvent> searches) {
        this.searches = searches;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setGameStarts(List<GameStartEvent> gameStarts) {
        this.gameStarts = gameStarts;
    }

    public void setVersionUpdates(List<VersionUpdate> versionUpdates) {
        this.versionUpdates = versionUpdates;
    }
}
