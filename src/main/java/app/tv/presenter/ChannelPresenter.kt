/*
 * Binds channel cards for a Leanback row in the same way as the category cards. A view-all item,
 * found by its string form containing ViewAll, shows a fixed icon and hides both labels. Any other
 * item is cast to Channel and shows its title, a formatted subscriber count and its thumbnail. The
 * thumbnail URL has http: swapped for https: before Glide loads it with a center crop and a 140 px
 * corner radius. The nested outline provider is 128 dp tall with a 128 dp corner radius, and
 * clipping is off.
 */
package app.tv.presenter

import android.content.Context
import android.graphics.Outline
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import androidx.core.content.ContextCompat
import androidx.leanback.widget.Presenter
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.example.jiolivsample.R
import com.example.jiolivsample.model.Channel
import app.common.dpToPx
import app.common.pretty
import app.ui.binding.ImageCaptionBinding
import kotlin.math.roundToInt

class ChannelPresenter : Presenter() {
    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        val binding = ImageCaptionBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        binding.root.isFocusable = true
        binding.root.isFocusableInTouchMode = true
        return ViewHolder(binding.root)
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, item: Any) {
        val context = viewHolder.view.context
        viewHolder.view.outlineProvider = ChannelOutlineProvider(context)
        viewHolder.view.clipToOutline = false

        when {
            // Any item that is not view-all must be a Channel, or the cast below throws
            // ClassCastException.
            item.toString().contains("ViewAll") -> {
                val binding = ImageCaptionBinding.bind(viewHolder.view)
                binding.image.setImageDrawable(
                    ContextCompat.getDrawable(viewHolder.view.context,R.drawable.view_all_channel_icon)
                )
                binding.title.visibility = View.INVISIBLE
                binding.subtitle.visibility = View.INVISIBLE
            }
            else -> {
                val channel = item as Channel
                val binding = ImageCaptionBinding.bind(viewHolder.view)
                val formattedSubscriptionCount = channel.subscription_count.pretty()
                // Recycled views may still carry the INVISIBLE labels left by a view-all bind, so
                // both are shown again.
                binding.title.visibility = View.VISIBLE
                binding.subtitle.visibility = View.VISIBLE
                binding.title.text = channel.title
                binding.title.visibility = View.VISIBLE
                binding.subtitle.visibility = View.VISIBLE
                binding.subtitle.text = context.getString(R.string.subscriberCount, formattedSubscriptionCount)
                Glide.with(viewHolder.view.context)
                    .load(channel.thumbnail.replace("http:", "https:"))
                    .placeholder(R.drawable.channel_placeholder)
                    .error(R.drawable.channel_placeholder)
                    .transform(CenterCrop(), RoundedCorners(140))
                    .into(binding.image)
            }
        }
    }

    override fun onUnbindViewHolder(viewHolder: ViewHolder) {}

    class ChannelOutlineProvider(private val context: Context) : ViewOutlineProvider() {
        override fun getOutline(view: View, outline: Outline) {
            val left = 0
            val top = 0
            val right = view.width
            val bottom = dpToPx(128f, context).roundToInt()
            val cornerRadius = dpToPx(128f, context)
            outline.setRoundRect(left, top, right, bottom, cornerRadius)
        }
    }
}
