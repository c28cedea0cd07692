/*
 * Displays a list of Video items as focusable cards in a RecyclerView, each showing thumbnails,
 * channel data, formatted date, view count and duration or a live label. setVideos stores the list
 * and refreshes every row, and onBindViewHolder reads the item at each holder's absolute position.
 * onCreateViewHolder installs the HistoryActivity as the click listener, so a tap on a row reaches
 * onVideoClick. When a row gains or loses focus, its holder scales it and reports its position to
 * onListScrolled. The watch-progress bar appears only outside the favourites page.
 */
package history.adapter

import android.content.Context
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.example.jiolivsample.R
import com.example.jiolivsample.history.ui.activity.HistoryActivity
import com.example.jiolivsample.model.Video
import com.google.android.material.progressindicator.LinearProgressIndicator

import de.hdodenhof.circleimageview.CircleImageView

import media.MediaManager

import app.common.VideoHelper
import app.common.dpToPx

import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.bitmap.CenterCrop

/**
 * isFavouritePage decides whether rows show the watch-progress bar.
 */
class VideoHistoryAdapter(
    val context: Context,
    private val mediaManager: MediaManager,
    private val historyActivity: HistoryActivity,  // Pass HistoryActivity directly
    private var isFavouritePage: Boolean
) : RecyclerView.Adapter<VideoHistoryAdapter.VideoViewHolder>() {

    /**
     * Stays null until setVideos runs, so getItemCount returns 0 and no row is bound before then.
     */
    private var videos: ArrayList<Video>? = null  // Full list of videos
    private var listener: OnVideoClickListener? = null  // Listener for video click events

    // Single-click listener to handle video click
    private fun handleVideoClick(video: Video, view: View) {
        // listener is assigned only in onCreateViewHolder, so before any holder exists the call
        // does nothing.
        listener?.onVideoClick(video)
    }

    override fun onBindViewHolder(holder: VideoViewHolder, position: Int) {
        videos?.let {
            // Indexes by the holder's absolute adapter position, not by the position argument.
            val video = it[holder.absoluteAdapterPosition]
            val thumbnailUrl = VideoHelper().resolveVideoUrl(video)
            // Disk and memory caching are both off, so every bind fetches the thumbnail again; the
            // image is centre-cropped before its corners are rounded by 6dp converted to pixels.
            Glide.with(context)
                .load(thumbnailUrl)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true)
                .placeholder(R.drawable.default_video_thumbnail)
                .error(R.drawable.default_video_thumbnail)
                .transform(CenterCrop(), RoundedCorners(dpToPx(6f, context).toInt()))
                .into(holder.thumbnail)

            Glide.with(context)
                .load(Uri.parse(video.signingChannel.thumbnail))
                .placeholder(R.drawable.default_channel_thumbnail)
                .error(R.drawable.default_channel_thumbnail)
                .into(holder.channelThumbnail)

            // Show either duration or "LIVE" based on the video status
            if (video.status == "live") {
                holder.liveLabel.visibility = View.VISIBLE
                holder.duration.visibility = View.GONE
            } else {
                holder.liveLabel.visibility = View.GONE
                holder.duration.visibility = View.VISIBLE
            }

            holder.duration.text = VideoHelper().formatDuration(video.duration) // Update duration
            holder.title.text = video.title // Update title
            holder.channelTitle.text = video.signingChannel.title
            // The date text comes from the description, with an empty string passed when the
            // description is null.
            holder.uploadDate.text = VideoHelper().formatDate(video.description ?: "")
            holder.views.text = VideoHelper().formatCount(video.viewCount) + " Views"

            holder.rootLayout.setOnClickListener { view ->
                handleVideoClick(video, view) // Set a single click listener
            }

            // Calculate the watch percentage
            if (video.duration != null && video.duration != 0L && video.watchTime != null && !isFavouritePage) {
                // Integer division truncates; e.g. watchTime 30 and duration 600 give 3000 / 600 =
                // 5.
                val watchPercentage = (video.watchTime?.toLong() ?: 0.toLong()) * 100 / video.duration!!
                holder.watchTimeIndicator.progress =
                    when {
                        // Values up to 5 show 5, so even a barely started video shows some
                        // progress. 95 through 98 show 95, and 6 through 94 show as they are.
                        // Anything from 99 up shows 100; e.g. 597 of 600 gives 99, so the bar is
                        // full.
                        watchPercentage <= 5 -> 5
                        watchPercentage in 95..98 -> 95
                        watchPercentage < 98 -> watchPercentage.toInt()
                        else -> 100
                    }
                holder.watchTimeIndicator.visibility = View.VISIBLE
            } else {
                // INVISIBLE rather than GONE keeps the bar's space, so row height stays the same.
                holder.watchTimeIndicator.visibility = View.INVISIBLE // Hide if data is unavailable or on the favourites page
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VideoViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_video_history, parent, false)

        // Get the root view
        val rootView = view

        // Make the root view focusable
        rootView.isFocusable = true
        // Letting the root take focus, also in touch mode, is what triggers the holder's focus
        // listener and its scaling animation.
        rootView.isFocusableInTouchMode = true

        // Initialize the listener with the provided historyActivity
        listener = historyActivity

        // The cast holds because listener was just set to historyActivity.
        return VideoViewHolder(rootView, context, listener as HistoryActivity)
    }

    fun setVideos(data: ArrayList<Video>) {
        videos = data
        // The adapter keeps the caller's list by reference and rebinds every row.
        notifyDataSetChanged()  // This will update the whole list
    }

    override fun getItemCount() : Int {
        // Returns 0 while no list has been set.
        return videos?.size ?: 0
    }

    // ViewHolder class to hold views for each item
    class VideoViewHolder(itemView: View, context: Context, onItemClicked: HistoryActivity?) : RecyclerView.ViewHolder(itemView) {
        val thumbnail: ImageView = itemView.findViewById(R.id.videoThumbnail)
        val duration: TextView = itemView.findViewById(R.id.videoDuration)
        val channelThumbnail: CircleImageView = itemView.findViewById(R.id.channelThumbnail)
        val watchTimeIndicator: LinearProgressIndicator = itemView.findViewById(R.id.watchTime)
        val title: TextView = itemView.findViewById(R.id.videoTitle)
        val channelTitle: TextView = itemView.findViewById(R.id.channelTitle)
        val uploadDate: TextView = itemView.findViewById(R.id.videoUploadDate)
        val views: TextView = itemView.findViewById(R.id.videoViews)
        val rootLayout: ConstraintLayout = itemView.findViewById(R.id.rootLayout)
        val liveLabel: TextView = itemView.findViewById(R.id.liveButtonLabel)

        init {
            // Registered once per holder, so the same listener serves every item later bound to
            // it.
            itemView.setOnFocusChangeListener { view, hasFocus ->
                animateFocus(context, itemView, onItemClicked, this, view, hasFocus)
            }
        }

        private fun animateFocus(context: Context, itemView: View, onThumbClicked: HistoryActivity?, viewHolder: VideoViewHolder, view: View, hasFocus: Boolean) {
            if (hasFocus) {
                val zoomInAnimation: Animation = AnimationUtils.loadAnimation(context, R.anim.scale_in_item);
                itemView.startAnimation(zoomInAnimation);
                // fillAfter keeps the scaled size after the animation ends, until the opposite
                // animation replaces it.
                zoomInAnimation.fillAfter = true;
            } else {
                val zoomOutAnimation: Animation = AnimationUtils.loadAnimation(context, R.anim.scale_out_item);
                itemView.startAnimation(zoomOutAnimation);
                zoomOutAnimation.fillAfter = true;
            }

            if (onThumbClicked != null) {
                // On both gaining and losing focus the activity is told the position, which can be
                // RecyclerView.NO_POSITION if the holder is no longer bound.
                onThumbClicked.onListScrolled(viewHolder.absoluteAdapterPosition);
            }
        }
    }

    // Interface to handle video click events
    interface OnVideoClickListener {
        /**
         * Receives the Video bound to the row that was tapped.
         */
        fun onVideoClick(video: Video)
    }
}
