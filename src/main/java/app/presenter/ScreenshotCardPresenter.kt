/*
 * Renders ScreenshotItem URLs into screenshot cards through Glide. Any URL ending in .mp4 also
 * shows a play overlay. onCreateView builds a padded, focusable card from card_layout_screenshot,
 * and onBindViewHolder picks the image path per item.
 */
package app.presenter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView

import androidx.leanback.widget.BaseCardView

import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions

import com.galsavik.jiogamestv.R
import com.galsavik.jiogamestv.models.gamedetails.ScreenshotItem

import java.lang.ref.WeakReference

// Presenter for screenshot cards
class ScreenshotCardPresenter(context: Context) : BaseCardPresenter<BaseCardView>(WeakReference(context).get()) {
    /**
     * Other item types, and items with a null imageUrl, leave the image and play overlay as they
     * were.
     */
    override fun onBindViewHolder(item: Any, cardView: BaseCardView) {
        if (item is ScreenshotItem) {
            val bgImage = cardView.findViewById<ImageView>(R.id.image_outside)
            val playImage = cardView.findViewById<ImageView>(R.id.video_play)
            // Screenshot requests skip the disk cache and load at low priority.
            val requestOptions = RequestOptions()
                .placeholder(R.drawable.default_card_bg)
                .error(R.drawable.default_card_bg)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .priority(Priority.LOW)

            if (item.imageUrl != null) {
                // This is a case-sensitive suffix test: "clip.mp4" gets the play icon, but
                // "clip.MP4" or "clip.mp4?x=1" is treated as a still image.
                if (item.imageUrl!!.endsWith(".mp4")) {
                    playImage.visibility = View.VISIBLE
                    // The main request uses the image view's context and the given options; the
                    // thumbnail loads the same URL through the presenter's context without them.
                    Glide.with(bgImage.context)
                        .load(item.imageUrl)
                        .apply(requestOptions)
                        .thumbnail(
                            Glide.with(context)
                                .load(item.imageUrl)
                        )
                        .into(bgImage)

                } else {
                    playImage.visibility = View.GONE
                    Glide.with(bgImage.context)
                        .load(item.imageUrl)
                        .apply(requestOptions)
                        .into(bgImage)
                }

            }
        }
    }

    override fun onCreateView(): BaseCardView {

        val cardView = BaseCardView(context, null, R.style.SideInfoCardStyle)

        cardView.isFocusable = true
        cardView.setPadding(0, -20, 0, 0)
        cardView.tag = "screenshot"

        // The info region sits under the image and is always visible.
        cardView.cardType = BaseCardView.CARD_TYPE_INFO_UNDER
        cardView.infoVisibility = BaseCardView.CARD_REGION_VISIBLE_ALWAYS

        cardView.addView(LayoutInflater.from(context).inflate(R.layout.card_layout_screenshot, null))

        return cardView
    }

    /**
     * Only the base cleanup runs; Glide requests on the image view are not cleared here.
     */
    override fun onUnbindViewHolder(cardView: BaseCardView) {
        super.onUnbindViewHolder(cardView)
    }
}
