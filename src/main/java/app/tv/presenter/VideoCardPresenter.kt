/*
 * Leanback presenter that fills a program-detail card in one of three ways: a "View all" tile, a
 * Video card, or a bare placeholder for any other item. A Video card shows the title, channel,
 * date, view counts and duration or a LIVE badge. Each bind installs a rounded outline and binds
 * the view through ProgramDetailBinding. Glide loads the images: logos get a center crop with 6dp
 * rounded corners, and the channel avatar gets a circle crop.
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
import app.common.VideoHelper
import app.common.dpToPx
import app.ui.binding.ProgramDetailBinding
import com.bumptech.glide.Glide
import com.example.jiolivsample.R
import com.example.jiolivsample.model.Video
import kotlin.math.roundToInt
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.CircleCrop

/**
 * When isMultipleData is true, the details block's bottom margin is set to 0 in the "View all" and
 * Video branches.
 */
class VideoCardPresenter(private val isMultipleData: Boolean? = false) : Presenter() {
    override fun onBindViewHolder(viewHolder: ViewHolder, item: Any) {
        val context = viewHolder.view.context
        // The outline only shapes the shadow, because with clipToOutline false the content is not
        // clipped to it.
        viewHolder.view.outlineProvider = RoundedOutlineProvider(context)
        viewHolder.view.clipToOutline = false
        // Any item whose string form contains "ViewAll" takes this branch, so this check runs
        // before the Video type check.
        if (item.toString().contains("ViewAll")) {
            val data = ProgramDetailBinding.bind(viewHolder.view)
            data.duration.visibility = View.GONE
            data.thumbnail.visibility = View.GONE
            data.channel.visibility = View.GONE
            Glide.with(viewHolder.view.context)
                .load(ContextCompat.getDrawable(viewHolder.view.context, R.drawable.view_all_card))
                .transform(CenterCrop(), RoundedCorners(dpToPx(6f, viewHolder.view.context).toInt()))
                .into(data.logo)
            // INVISIBLE rather than GONE keeps these text views' space, so the tile keeps the same
            // size as a normal card.
            data.rating.visibility = View.INVISIBLE
            data.titleText.visibility = View.INVISIBLE
            data.genre.visibility = View.INVISIBLE
            data.year.visibility = View.INVISIBLE
            data.description.visibility = View.INVISIBLE
            if (isMultipleData == true) {
                data.details.setBottomMargin(0)
            }
        } else if (item is Video) {
            val data = ProgramDetailBinding.bind(viewHolder.view)
            if (isMultipleData == true) {
                data.details.setBottomMargin(0)
            }
            data.year.visibility = View.VISIBLE
            data.channel.visibility = View.VISIBLE
            data.thumbnail.visibility = View.VISIBLE
            data.rating.visibility = View.VISIBLE
            data.titleText.visibility = View.VISIBLE
             data.genre.visibility = View.VISIBLE
             data.year.visibility = View.VISIBLE

            val movie = item as Video
            data.rating.text = movie.title
            data.titleText.text = movie.signingChannel.name
            // A null description leaves the genre text null, which clears whatever an earlier bind
            // showed.
            data.genre.text = movie.description?.let { VideoHelper().formatDate(it) }

            // Live videos show viewersCount and others show viewCount; for example, 120 gives "120
            // Viewers" or "120 Views".
            if (movie.status == "live") {
                data.year.text = "${movie.viewersCount} "+"Viewers"
            } else {
                data.year.text = "${movie.viewCount} "+"Views"
            }

            // A rating text longer than 25 characters, such as a 30-character title, gets one
            // minimum line for the genre; shorter titles get two.
            if (data.rating.text.length > 25) {
                data.genre.minLines = 1
            } else {
                data.genre.minLines = 2
            }

            // Live videos hide the description and show the LIVE badge; other videos show the
            // formatted duration and hide the badge view.
            if (movie.status == "live") {
                data.description.visibility = View.INVISIBLE
                data.time.text = "LIVE"
                data.duration.visibility = View.VISIBLE
            } else {
                data.description.visibility = View.VISIBLE
                data.description.text = VideoHelper().formatDuration(movie.duration)
                data.time.text = movie.duration.toString()
                data.duration.visibility = View.GONE
            }

            // The channel avatar is cropped to a circle.
            Glide.with(viewHolder.view.context)
                .load(movie.signingChannel.thumbnail?.replace("/^http:/i", "https"))
                .transform(CircleCrop())
                .into(data.thumbnail)

            // Fall back to the stream URL when there is no thumbnail
            var logoUrl = movie.thumbnailUrl ?: ""
            // A null thumbnail and an empty one both fall back to the stream URL.
            if (logoUrl.isEmpty()) {
                logoUrl = movie.videoStreamUrl ?: ""
            }
            // The placeholder shows while the logo loads and also replaces it if the load fails.
            var placeholderResId: Int = R.drawable.placeholder
            Glide.with(viewHolder.view.context)
                .load(logoUrl)
                .transform(CenterCrop(), RoundedCorners(dpToPx(6f, viewHolder.view.context).toInt()))
                .placeholder(placeholderResId)
                .error(placeholderResId)
                .into(data.logo)

        } else {
            // Items that are neither "View all" nor Video only get the placeholder logo, and their
            // other views are not changed.
            val data = ProgramDetailBinding.bind(viewHolder.view)
            var placeholderResId: Int = R.drawable.placeholder
            Glide.with(viewHolder.view.context)
                .load(placeholderResId)
                .transform(CenterCrop(), RoundedCorners(dpToPx(6f, viewHolder.view.context).toInt()))
                .into(data.logo)
        }
    }

    /**
     * Cards are made focusable so the remote's D-pad can move focus onto them.
     */
    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        val data = ProgramDetailBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        data.root.apply {
            isFocusable = true
            isFocusableInTouchMode = true
        }
        return ViewHolder(data.root)
    }

    override fun onUnbindViewHolder(viewHolder: ViewHolder) {

    }

    /**
     * The outline is always 70dp tall whatever the view's height, with 4dp corners; at a density
     * of 2 that is 140px tall with an 8px radius.
     */
    private class RoundedOutlineProvider(private val context: Context) : ViewOutlineProvider() {
        override fun getOutline(view: View, outline: Outline) {
            val width = view.width
            val height = dpToPx(70f, context).roundToInt()
            val cornerRadius = dpToPx(4f, context)
            outline.setRoundRect(0, 0, width, height, cornerRadius)
        }
    }

    /**
     * This assumes the view's layout params are MarginLayoutParams, and the cast throws otherwise.
     * Setting layoutParams again makes the view lay itself out with the new margin.
     */
    fun View.setBottomMargin(bottomMargin: Int) {
        val params = layoutParams as ViewGroup.MarginLayoutParams
        params.setMargins(params.leftMargin, params.topMargin, params.rightMargin, bottomMargin)
        layoutParams = params
    }
}
