/*
 * In-memory singleton holding the watched, saved, featured and trending video lists. The getters
 * return copies, so callers cannot change the stored lists through them. Only addWatchedVideo
 * notifies the registered observers.
 */
package app.common

import androidx.recyclerview.widget.RecyclerView
import com.example.jiolivsample.model.Video

object VideoRepository {

    private var watchedVideos = ArrayList<Video>()
    private var savedVideos = ArrayList<Video>()
    private var listeners = ArrayList<RecyclerView.AdapterDataObserver>()

    fun getWatchedVideos(): List<Video> = watchedVideos.toList()
    fun getSavedVideos(): List<Video> = savedVideos.toList()

    fun addWatchedVideo(video: Video) {
        // contains uses Video's equals, so an equal video is skipped and no observer is notified.
        if (!watchedVideos.contains(video)) {
            watchedVideos.add(video)
            listeners.forEach { it.onChanged() }
        }
    }

    fun addSavedVideo(video: Video) {
        // Unlike addWatchedVideo, this notifies no observer.
        if (!savedVideos.contains(video)) savedVideos.add(video)
    }

    private var featuredVideos: List<Video>? = null
    private var trendingVideos: List<Video>? = null

    fun setFeaturedVideos(list: List<Video>) {
        featuredVideos = list
    }

    fun setTrendingVideos(list: List<Video>) {
        trendingVideos = list
    }

    /**
     * Stores the caller's list itself, not a copy, so later changes made by the caller show up
     * here.
     */
    fun setWatchedVideos(videos: ArrayList<Video>) {
        watchedVideos = videos
    }
    fun setSavedVideos(videos: ArrayList<Video>) {
        savedVideos = videos
    }
}
