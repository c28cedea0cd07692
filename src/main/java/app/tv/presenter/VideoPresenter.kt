/*
 * Binds a Video into a banner card showing the title, the signing channel's name, a duration
 * badge, a circular channel icon and a thumbnail with 12 dp rounded corners. Every item is cast to
 * Video, with no view-all case. The badge shows the readable duration on one background, or the
 * word LIVE on another when the video has no duration.
 */
package app.tv.presenter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.leanback.widget.Presenter
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.example.jiolivsample.R
import com.example.jiolivsample.model.Video
import app.common.dpToPx
import app.common.readableTime
import app.ui.binding.BannerBinding
import com.bumptech.glide.load.resource.bitmap.CircleCrop

class VideoPresenter : Presenter() {
    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        val binding = BannerBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        binding.root.isFocusable = true
        binding.root.isFocusableInTouchMode = true
        return ViewHolder(binding.root)
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, item: Any) {
        val video = item as Video
        // Binds to the existing view on each call, since Presenter.ViewHolder keeps no binding
        // reference.
        val binding = BannerBinding.bind(viewHolder.view)
        with(binding) {
            duration.text = video.title
            heading.text = video.signingChannel.name
            // For example, a null duration sets LIVE and the next check picks live_background,
            // while any duration value is formatted and gets badge_background.
            caption.text = video.duration?.let { it.readableTime() } ?: "LIVE"
            if (caption.text == "LIVE"){
                caption.background = viewHolder.view.context.getDrawable(R.drawable.live_background)
            }else{
                caption.background = viewHolder.view.context.getDrawable(R.drawable.badge_background)
            }
            Glide.with(viewHolder.view.context)
                .load(
                    video.signingChannel.thumbnail?.replace(
                        "/^http:/i",
                        "https"
                    )
                )
                .transform(CircleCrop())
                .into(icon)
            // A failed thumbnail load falls back to the shared placeholder drawable.
            Glide.with(viewHolder.view.context)
                .load(video.thumbnailUrl)
                .placeholder(R.drawable.placeholder)
                .error(R.drawable.placeholder)
                .transform(CenterCrop(), RoundedCorners(dpToPx(12f , viewHolder.view.context).toInt()))
                .into(thumbnail)
        }
    }

    override fun onUnbindViewHolder(viewHolder: ViewHolder) {}
}
