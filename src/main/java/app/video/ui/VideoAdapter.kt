/*
 * Shows videos as focusable rows with a rounded thumbnail, title and channel name. setItems
 * supplies the list and redraws every row. The ExoPlayerView passed in is the listener for both
 * row clicks and row focus. When a row gains focus, its thumbnail scales in and a green tick
 * appears. When it loses focus, the thumbnail scales back and the tick is hidden.
 */
package app.video.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.common.VideoHelper
import media.MediaManager
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.example.jiolivsample.R
import com.example.jiolivsample.model.Video
import com.example.jiolivsample.player_view.ExoPlayerView

class VideoAdapter(
    val context: Context,
    private val mediaManager: MediaManager,
    private val exoPlayerView: ExoPlayerView
) :
    RecyclerView.Adapter<VideoAdapter.VideoViewHolder>() {

    /**
     * Null until setItems is called, which leaves the list showing zero rows.
     */
    private var items: ArrayList<Video>? = null
    private var listener: VideoItemListener? = null

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): VideoViewHolder {
        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.layout_adapter_video, parent, false)
        // The listener is always the ExoPlayerView given to the constructor, reassigned on every
        // holder creation; this compiles only because ExoPlayerView implements VideoItemListener.
        listener = exoPlayerView
        return VideoViewHolder(itemView,context,listener as ExoPlayerView)
    }

    override fun onBindViewHolder(
        holder: VideoViewHolder,
        position: Int
    ) {
        // With no list set, the row is left without any bound content.
        val video = items?.get(position) ?: return
        val videoUrl = VideoHelper().resolveVideoUrl(video)
        // The thumbnail loads from the resolved video URL. The placeholder shows while loading and
        // on failure. The image is center-cropped, then given 12 px rounded corners.
        Glide.with(context).load(videoUrl)
            .placeholder(R.drawable.ic_image_placeholder)
            .error(R.drawable.ic_image_placeholder)
            .transform(CenterCrop(), RoundedCorners(12))
            .into(holder.thumbnail)

        holder.titleView.text = video.title.orEmpty()

        holder.metaView.text = video.signingChannel.name.orEmpty()

        // A click sends the position captured at bind time, together with that row's video.
        holder.recommendedView.setOnClickListener {
            listener?.onVideoSelected(position, video)
        }
    }

    fun setItems(data: ArrayList<Video>) {
        // Keeps a reference to the caller's list rather than a copy; notifyDataSetChanged then
        // rebinds all rows.
        items = data
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items?.size ?: 0

    /**
     * Looks up the row views once at creation, and its focus handler reports focus to the
     * listener.
     */
    class VideoViewHolder(
        itemView: View,
        context: Context,
        onRecommendationClick: VideoItemListener
    ) :
        RecyclerView.ViewHolder(itemView) {
        var thumbnail: ImageView = itemView.findViewById(R.id.videoThumbnail)
            private set
        var titleView: TextView = itemView.findViewById(R.id.videoTitle)
            private set
        var metaView: TextView = itemView.findViewById(R.id.videoMeta)
            private set
        val recommendedView: ConstraintLayout = itemView.findViewById(R.id.recommendedView)
        val greenTick :ImageView = itemView.findViewById(R.id.greenTick)

        init {
            itemView.setOnFocusChangeListener { view, hasFocus ->
                if (hasFocus) {
                    // absoluteAdapterPosition is read when focus arrives, so it reflects the row's
                    // current place in the adapter.
                    onRecommendationClick.onItemFocused(absoluteAdapterPosition)
                    val anim = AnimationUtils.loadAnimation(context, R.anim.scale_in_item)
                    greenTick.visibility=View.VISIBLE
                    thumbnail.startAnimation(anim)
                    // fillAfter keeps the thumbnail at the animation's final scale instead of
                    // snapping back when it ends.
                    anim.fillAfter = true
                } else {
                    val anim = AnimationUtils.loadAnimation(context, R.anim.scale_out_item)
                    thumbnail.startAnimation(anim)
                    greenTick.visibility=View.GONE
                    anim.fillAfter = true
                }
            }
        }
    }


    /**
     * Both methods are invoked by this adapter: onVideoSelected on click, onItemFocused when a row
     * gains focus.
     */
    interface VideoItemListener {
        fun onVideoSelected(position: Int, video: Video)
        fun onItemFocused(position: Int)
    }

}
