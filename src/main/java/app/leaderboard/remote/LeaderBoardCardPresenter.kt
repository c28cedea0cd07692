/*
 * Binds leaderboard entries and screenshots into leanback info cards, and restyles a card when
 * focus moves. onCreateView builds a BaseCardView holding the inflated card_leaderboard_item
 * layout and gives it a focus listener that calls applyFocusStyle. onBindViewHolder then fills
 * that layout's badge, image, title and score views, so it depends on those ids being in the
 * layout. A leader gets a rank badge, name, score and circular avatar loaded through Glide, or a
 * rotated more-icon for the "View All" entry, while a screenshot shows only a circular image. The
 * constructor context and the default avatar list are the state the card methods share.
 */
package app.leaderboard.remote

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.leanback.widget.BaseCardView
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.galsavik.jiogamestv.R
import com.galsavik.jiogamestv.models.gamedetails.ScreenshotItem
import com.galsavik.jiogamestv.models.leaderboards.LeadersItem
import com.galsavik.jiogamestv.util.Common
import app.presenter.BaseCardPresenter

/**
 * Presents leaderboard cards; the constructor context is kept for inflating the layout, reading
 * colors and getting the CDN token.
 */
class LeaderBoardCardPresenter(con: Context) : BaseCardPresenter<BaseCardView?>(con) {

    private var context = con

    /**
     * Seven local avatar drawables, from which a random one is drawn as the placeholder or error
     * image for a profile picture.
     */
    private var defaultImages: ArrayList<Int> = arrayListOf(
        R.drawable.profileimage5,
        R.drawable.profileimage7,
        R.drawable.profileimage8,
        R.drawable.profileimage9,
        R.drawable.profileimage10,
        R.drawable.profileimage11,
        R.drawable.profileimage12
    )

    /**
     * Looks up the four child views by id on every bind, then fills them according to the runtime
     * type of data; any other type leaves the card unchanged, and an exception thrown while
     * binding is caught and ignored.
     */
    override fun onBindViewHolder(data: Any?, viewHolder: BaseCardView?) {
        try {
            val position = viewHolder?.findViewById<View>(R.id.badge) as TextView
            val image = viewHolder.findViewById<View>(R.id.image) as ImageView
            val title = viewHolder.findViewById<View>(androidx.media.R.id.title) as TextView
            val score = viewHolder.findViewById<View>(R.id.score) as TextView
            when (data) {
                is LeadersItem -> {
                    position.visibility = View.VISIBLE
                    // The "View All" entry becomes a more-icon turned 90 degrees on a circle; its
                    // score is hidden and its position text is cleared.
                    if (data.name != null && data.name == "View All") {
                        score.visibility = View.GONE
                        position.text = ""
                        title.text = data.name
                        image.setImageResource(R.drawable.ic_more)
                        image.rotation = 90f
                        image.setBackgroundResource(R.drawable.circle_shape)
                    } else {
                        score.visibility = View.VISIBLE
                        title.text = data.name
                        score.text = data.score
                        // position is zero-based, so a leader at position 0 shows the badge "1".
                        position.text = (data.position + 1).toString()
                        // Reset the rotation and background, because a recycled card may last have
                        // shown the rotated "View All" icon.
                        image.rotation = 0f
                        image.setBackgroundResource(0)

                        var requestOptions: RequestOptions = RequestOptions().circleCrop()
                        // placeholder and error each pick their own random default avatar
                        requestOptions =
                            requestOptions.placeholder(defaultImages[(defaultImages.indices).random()])
                                .error(defaultImages[(defaultImages.indices).random()])

                        // DiskCacheStrategy.ALL keeps both the original and the transformed image
                        // in Glide's disk cache.
                        requestOptions =
                            requestOptions.diskCacheStrategy(DiskCacheStrategy.ALL)
                                .priority(Priority.HIGH)

                        // A non-empty address gets the value of Common.getCdnToken(context)
                        // appended as the AkaToken query parameter, so "a.png" becomes
                        // "a.png?AkaToken=" followed by that value.
                        if (data.profile_image != null && data.profile_image.isNotEmpty()) {
                            val url =
                                data.profile_image + "?AkaToken=" + Common.getCdnToken(context)
                            Glide.with(image.context)
                                .load(url)
                                .circleCrop()
                                .into(image)
                        } else {
                            // Here profile_image is null or empty, so the load fails and, with
                            // requestOptions applied, Glide shows the error drawable, one of the
                            // default avatars.
                            Glide.with(image.context)
                                .load(data.profile_image)
                                .circleCrop()
                                .apply(requestOptions)
                                .into(image)
                        }
                    }
                }
                is ScreenshotItem -> {
                    // Screenshot cards show only the image, so score and title are hidden; a null
                    // imageUrl leaves whatever image the card already had.
                    score.visibility = View.GONE
                    title.visibility = View.GONE
                    if (data.imageUrl != null) {
                        // Addresses ending in ".mp4" load a video frame as a bitmap; all others
                        // load as a still image.
                        if (data.imageUrl.endsWith(".mp4")) {
                            var requestOptions: RequestOptions = RequestOptions()
                            requestOptions =
                                requestOptions.placeholder(R.drawable.default_banner_bg)
                                    .error(R.drawable.default_banner_bg)
                                    .circleCrop()
                                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                                    .priority(Priority.HIGH)
                            // asBitmap asks Glide for a single still Bitmap from the video address
                            // rather than a drawable.
                            Glide.with(viewHolder.context).asBitmap().apply(requestOptions)
                                .load(data.imageUrl)
                                .circleCrop()
                                .into(image)
                        } else {
                            var requestOptions: RequestOptions = RequestOptions()
                            requestOptions =
                                requestOptions.placeholder(R.drawable.default_banner_bg)
                                    .error(R.drawable.default_banner_bg)
                                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                                    .priority(Priority.HIGH)

                            // Still images get the same banner placeholder, error image and circle
                            // crop, but load as Glide's default drawable type.
                            Glide.with(viewHolder.context).load(data.imageUrl).apply(requestOptions).circleCrop().into(image)
                        }
                    }
                }
            }
        } catch (e: Exception) {

        }
    }

    /**
     * The info region sits under the image and stays visible, so the name and score show whether
     * or not the card has focus; being focusable lets the card take D-pad focus and fire the
     * listener below.
     */
    override fun onCreateView(): BaseCardView {
        val cardView: BaseCardView =
            BaseCardView(context, null, R.style.SideInfoCardStyle)
        cardView.cardType = BaseCardView.CARD_TYPE_INFO_UNDER_WITH_EXTRA
        cardView.infoVisibility = BaseCardView.CARD_REGION_VISIBLE_ALWAYS
        cardView.isFocusable = true
        val inflater = LayoutInflater.from(context)
        // With a null root the layout's own root layout parameters are dropped, and addView gives
        // the view default ones.
        val view = inflater.inflate(R.layout.card_leaderboard_item, null)
        cardView.addView(view)

        // Each gain or loss of focus calls applyFocusStyle on this same card.
        cardView.setOnFocusChangeListener { v, hasFocus ->
            applyFocusStyle(cardView, this, v, hasFocus)
        }
        return cardView
    }

    /**
     * On focus the badge gets the white orb with black text, title and score turn white and the
     * selected_card overlay shows; on losing focus the badge returns to score_orb with white text,
     * title and score turn light grey and the overlay hides.
     */
    private fun applyFocusStyle(
        cardView: BaseCardView,
        leaderBoardCardPresenter: LeaderBoardCardPresenter,
        v: View,
        hasFocus: Boolean
    ) {
        if (hasFocus) {
            val position = cardView.findViewById<View>(R.id.badge) as TextView
            position.background = ContextCompat.getDrawable(v.context, R.drawable.orb_shape_white)

            val title = cardView.findViewById<View>(androidx.media.R.id.title) as TextView
            title.setTextColor(leaderBoardCardPresenter.context.resources.getColor(R.color.white))

            val score = cardView.findViewById<View>(R.id.score) as TextView
            score.setTextColor(leaderBoardCardPresenter.context.resources.getColor(R.color.white))

            val badge = cardView.findViewById<View>(R.id.badge) as TextView
            badge.setTextColor(leaderBoardCardPresenter.context.resources.getColor(R.color.black))

            val selectedCard = cardView.findViewById<View>(R.id.selected_card) as ImageView
            selectedCard.visibility = View.VISIBLE
        } else {
            val position = cardView.findViewById<View>(R.id.badge) as TextView
            position.background = ContextCompat.getDrawable(v.context, R.drawable.score_orb)

            val title = cardView.findViewById<View>(androidx.media.R.id.title) as TextView
            title.setTextColor(leaderBoardCardPresenter.context.resources.getColor(R.color.light_grey))

            val score = cardView.findViewById<View>(R.id.score) as TextView
            score.setTextColor(leaderBoardCardPresenter.context.resources.getColor(R.color.light_grey))

            val badge = cardView.findViewById<View>(R.id.badge) as TextView
            badge.setTextColor(leaderBoardCardPresenter.context.resources.getColor(R.color.white))

            val selectedCard = cardView.findViewById<View>(R.id.selected_card) as ImageView
            selectedCard.visibility = View.GONE
        }
    }
}
