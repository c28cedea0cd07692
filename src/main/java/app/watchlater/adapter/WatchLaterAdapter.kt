/*
 * Shows a list of Video records as focusable cards in a RecyclerView. Each card loads its video
 * thumbnail and channel avatar with Glide and formats duration, date and view count through
 * VideoHelper. The activity passed in handles clicks and focus: onCreateViewHolder stores it as
 * the listener, a card click calls onVideoClicked, and each focus change calls onLoadMore with the
 * holder's position. No cards appear until setVideos is called, because the list starts null and
 * getItemCount returns zero until then.
 */
package app.watchlater.adapter

import android.content.Context
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.example.jiolivsample.R
import com.example.jiolivsample.model.Video
import com.example.jiolivsample.watchLater.ui.activity.WatchLaterActivity
import de.hdodenhof.circleimageview.CircleImageView
import java.util.ArrayList
import media.MediaManager
import app.common.VideoHelper
import app.common.dpToPx
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.bitmap.CenterCrop

class WatchLaterAdapter(
    val context: Context,
    private val mediaManager: MediaManager,
    private val activity: WatchLaterActivity
) :
    RecyclerView.Adapter<WatchLaterAdapter.VideoViewHolder>() {

    /**
     * Null until setVideos runs. It holds the caller's list object itself, so changes made to that
     * list show only after a notify call.
     */
    private var videos: ArrayList<Video>? = null
    /**
     * Assigned only in onCreateViewHolder, where it is set to the activity again each time a
     * holder is created.
     */
    private var listener: VideoClickListener? = null

    interface VideoClickListener {
        fun onVideoClicked(video: Video)
        fun onLoadMore(index: Int)
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VideoViewHolder {
        val view =
            LayoutInflater.from(context).inflate(R.layout.item_video_card, parent, false)
        view.isFocusable = true
        view.isFocusableInTouchMode = true
        listener = activity
        // The cast cannot fail because the listener was set to the activity on the line before.
        return VideoViewHolder(view, context, listener as WatchLaterActivity)
    }

    override fun onBindViewHolder(holder: VideoViewHolder, position: Int) {
        videos?.let { videoList ->
            val video = videoList[holder.absoluteAdapterPosition]
            val videoUrl = VideoHelper().resolveVideoUrl(video)
            Glide.with(context)
                .load(videoUrl)
                .placeholder(R.drawable.placeholder)
                .error(R.drawable.placeholder)
                .transform(
                    CenterCrop(),
                    RoundedCorners(dpToPx(6f, context).toInt())
                )
                .into(holder.thumbnail)
            Glide.with(context)
                .load(Uri.parse(video.signingChannel.thumbnail))
                .placeholder(R.drawable.thumbnail)
                .error(R.drawable.thumbnail)
                .into(holder.channelThumbnail)
            // Only the exact string "live" shows the live label and hides the duration. Any other
            // status does the reverse, so a recycled card never keeps the previous video's state.
            if (video.status == "live") {
                holder.liveLabel.visibility = View.VISIBLE
                holder.duration.visibility = View.GONE
            } else {
                holder.liveLabel.visibility = View.GONE
                holder.duration.visibility = View.VISIBLE
            }
            // The duration text is set even when it is hidden, so the view always matches the
            // bound video.
            holder.duration.setText(VideoHelper().formatDuration(video.duration))
            holder.title.setText(video.title)
            holder.channelTitle.setText(video.signingChannel.name)
            // The upload date is formatted from the description field, and a null description
            // becomes an empty string.
            holder.uploadDate.setText(VideoHelper().formatDate(video.description ?: ""))
            holder.views.setText(VideoHelper().formatCount(video.viewCount) + " Views")

            // The listener is set again on every bind, so a recycled card reports the video now
            // bound to it.
            holder.rootLayout.setOnClickListener { view -> onVideoClick(video, view) }

        }
    }

    private fun onVideoClick(video: Video, view: View){
        if (listener != null) {
            listener?.onVideoClicked(video)
        }
    }

    fun setVideos(videos: ArrayList<Video>){
        this.videos = videos
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return if (videos == null) 0 else videos!!.size
    }

    /**
     * onItemClicked is used only to report focus positions through onLoadMore.
     */
    class VideoViewHolder(itemView: View, context: Context,
                          onItemClicked: WatchLaterActivity?) : RecyclerView.ViewHolder(itemView) {

        var thumbnail: ImageView = itemView.findViewById(R.id.videoThumbnail)
        var duration: TextView = itemView.findViewById(R.id.videoDuration)

        var channelThumbnail: CircleImageView = itemView.findViewById(R.id.channelThumbnail)
        var title: TextView = itemView.findViewById(R.id.videoTitle)
        var channelTitle: TextView = itemView.findViewById(R.id.channelTitle)
        var uploadDate: TextView = itemView.findViewById(R.id.videoUploadDate)
        val views: TextView = itemView.findViewById(R.id.videoViews)
        val rootLayout: ConstraintLayout = itemView.findViewById(R.id.rootLayout)
        val liveLabel: TextView = itemView.findViewById(R.id.liveButtonLabel)


        init {
            // Scales the card on focus changes and reports the focused position to the activity
            itemView.onFocusChangeListener =
                View.OnFocusChangeListener { view, hasFocus ->
                    if (hasFocus) {
                        val zoomIn =
                            AnimationUtils.loadAnimation(context, R.anim.scale_in_item)
                        itemView.startAnimation(zoomIn)
                        // fillAfter keeps the card at its final scale after the animation ends
                        // instead of letting it snap back.
                        zoomIn.fillAfter = true
                    } else {
                        val zoomOut =
                            AnimationUtils.loadAnimation(context, R.anim.scale_out_item)
                        itemView.startAnimation(zoomOut)
                        zoomOut.fillAfter = true
                    }
                    // This runs both when focus is gained and when it is lost, so one focus move
                    // sends two positions. The position is RecyclerView.NO_POSITION (-1) if the
                    // holder is not bound.
                    onItemClicked?.onLoadMore(absoluteAdapterPosition)
                }
        }
    }
}
