/*
 * Builds and fills the focusable leaderboard cards for a Leanback row. onCreateView runs first: it
 * wraps an inflated leaderboard layout in a BaseCardView and attaches a focus listener that
 * restyles the card through applyFocusState. onBindViewHolder then fills the reused card from
 * either a LeadersItem or a ScreenshotItem. A LeadersItem is either the "View All" entry, which
 * shows a rotated more icon, or a ranked player, whose avatar is loaded with Glide as a circle.
 * The defaultImages list supplies the random placeholder, error and fallback avatars for every
 * ranked card.
 */
package com.galsavik.jiogamestv.fragment

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.leanback.widget.BaseCardView
import app.presenter.BaseCardPresenter
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.galsavik.jiogamestv.R
import com.galsavik.jiogamestv.models.gamedetails.ScreenshotItem
import com.galsavik.jiogamestv.models.leaderboards.LeadersItem
import com.galsavik.jiogamestv.util.Common
import java.lang.ref.WeakReference

/**
 * The base presenter gets con.get(), which is null if the referenced Context has already been
 * cleared.
 */
class LeaderboardCardPresenter(con: WeakReference<Context>) : BaseCardPresenter<BaseCardView?>(con.get()) {
    private val contextRef = con
    /**
     * Eleven bundled avatar drawables, indexed 0 to 10 by the random picks in onBindViewHolder.
     */
    private val defaultImages = arrayListOf(
        R.drawable.profileimage1,
        R.drawable.profileimage2,
        R.drawable.profileimage3,
        R.drawable.profileimage4,
        R.drawable.profileimage5,
        R.drawable.profileimage7,
        R.drawable.profileimage8,
        R.drawable.profileimage9,
        R.drawable.profileimage10,
        R.drawable.profileimage11,
        R.drawable.profileimage12
    )

    /**
     * Swaps the card between two looks by finding each view by id on every call. Focused gives a
     * white orb badge with black text, white title and score, and the selected_card overlay shown.
     * Unfocused gives the score_orb badge with white text, light grey title and score, and the
     * overlay removed, so every property set in one branch is reset in the other.
     */
    private fun applyFocusState(cardView: BaseCardView, itemView: View, hasFocus: Boolean) {

            if (hasFocus) {
                cardView.findViewById<TextView>(R.id.badge).setBackground(
                    ContextCompat.getDrawable(
                        itemView.getContext(),
                        R.drawable.orb_shape_white
                    )
                )
                cardView.findViewById<TextView>(R.id.title)
                    .setTextColor(itemView.getContext().getResources().getColor(R.color.white))
                cardView.findViewById<TextView>(R.id.score)
                    .setTextColor(itemView.getContext().getResources().getColor(R.color.white))
                cardView.findViewById<TextView>(R.id.badge)
                    .setTextColor(itemView.getContext().getResources().getColor(R.color.black))
                cardView.findViewById<ImageView>(R.id.selected_card).setVisibility(View.VISIBLE)
            } else {
                cardView.findViewById<TextView>(R.id.badge).setBackground(
                    ContextCompat.getDrawable(
                        itemView.getContext(),
                        R.drawable.score_orb
                    )
                )
                cardView.findViewById<TextView>(R.id.title)
                    .setTextColor(itemView.getContext().getResources().getColor(R.color.light_grey))
                cardView.findViewById<TextView>(R.id.score)
                    .setTextColor(itemView.getContext().getResources().getColor(R.color.light_grey))
                cardView.findViewById<TextView>(R.id.badge)
                    .setTextColor(itemView.getContext().getResources().getColor(R.color.white))
                cardView.findViewById<ImageView>(R.id.selected_card).setVisibility(View.GONE)
            }
    }


    override fun onBindViewHolder(`object`: Any?, itemView: BaseCardView?) {

        try {
            // A null itemView throws here, and the catch at the end of this method drops the
            // exception, so nothing is bound.
            val rank = itemView!!.findViewById<TextView>(R.id.badge)
            val image = itemView.findViewById<ImageView>(R.id.image)
            val title = itemView.findViewById<TextView>(R.id.title)
            val score = itemView.findViewById<TextView>(R.id.score)
            if (`object` is LeadersItem) {
                // The rank badge is hidden by default and only the ranked-player branch shows it
                // again.
                rank.setVisibility(View.GONE)
                // The "View All" entry is recognised by an exact, case-sensitive match on its
                // name, not by a separate flag.
                if (`object`.name != null && `object`.name == "View All") {
                    title.setText(`object`.name)
                    image.setImageResource(R.drawable.ic_more)
                    score.setVisibility(View.GONE)
                    // The more icon is turned a quarter turn. The ranked branch sets rotation back
                    // to 0 and clears the background because cards are reused.
                    image.setRotation(90f)
                    image.setBackgroundResource(R.drawable.circle_shape)
                } else {
                    score.setVisibility(View.VISIBLE)
                    rank.setVisibility(View.VISIBLE)
                    title.setText(`object`.name)
                    score.setText(`object`.score)
                    // position is zero-based, so an item with position 0 shows the badge "1".
                    rank.setText((`object`.position + 1).toString())

                    image.setRotation(0f)
                    image.setBackgroundResource(0)
                    // Placeholder and error each draw their own random index, so a single card can
                    // flash one default avatar and then settle on a different one if the load
                    // fails.
                    val options: RequestOptions =
                        RequestOptions()
                            .placeholder(defaultImages[(0 until defaultImages.size).random()])
                            .error(defaultImages[(0 until defaultImages.size).random()])
                            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                            .priority(Priority.LOW)
                            .circleCrop()
                    val profileImageUrl = `object`.profile_image
                    if (profileImageUrl != null && !profileImageUrl.isEmpty()) {
                        // The CDN token is appended as a query parameter, so ".../p.png" is
                        // requested as ".../p.png?AkaToken=" followed by the token from Common.
                        val StrUrl = "$profileImageUrl?AkaToken=" + Common.getCdnToken(context)
                        Glide.with(image.context).load(StrUrl)
                            .apply(options!!).circleCrop()
                            .into(image)
                    } else {
                        // With no profile URL, a random bundled avatar goes through the same Glide
                        // options, so it is circle-cropped like a downloaded one.
                        Glide.with(image.context)
                            .load(defaultImages[(0 until defaultImages.size).random()])
                            .apply(options).circleCrop()
                            .into(image)
                    }
                }
            } else if (`object` is ScreenshotItem) {
                score.setVisibility(View.GONE)
                title.setVisibility(View.GONE)
                // A null imageUrl leaves the image view unchanged from its previous binding.
                `object`.imageUrl?.let {
                    if (`object`.imageUrl.contains(".mp4")) {
                        // URLs containing ".mp4" are requested with asBitmap, so Glide delivers a
                        // single still Bitmap. Disk caching is off here and in the other branch,
                        // so each bind fetches the image again.
                        val options: RequestOptions =
                            RequestOptions()
                                .placeholder(R.drawable.default_banner_bg)
                                .error(R.drawable.default_banner_bg)
                                .diskCacheStrategy(DiskCacheStrategy.NONE)
                                .priority(Priority.LOW)
                        Glide.with(image.context)
                            .asBitmap()
                            .apply(options).load(`object`.imageUrl).
                            circleCrop()
                            .into(image)

                    } else {
                        val options: RequestOptions =
                            RequestOptions()
                                .placeholder(R.drawable.default_banner_bg)
                                .error(R.drawable.default_banner_bg)
                                .diskCacheStrategy(DiskCacheStrategy.NONE)
                                .priority(Priority.LOW)
                        Glide.with(image.context)
                            .load(`object`.imageUrl)
                            .apply(options).
                            circleCrop()
                            .into(image)
                    }
                }
            }
        } catch (ignored: Exception) {
        }
    }


    /**
     * The card uses SideInfoCardStyle with card type 3 and its info area visible. The -20 px top
     * padding pulls the content upward. The layout is inflated with a null parent, so attributes
     * of its root that depend on a parent are ignored when it is added to the card.
     */
    override fun onCreateView(): BaseCardView {
        val cardView: BaseCardView =
            BaseCardView(context, null, R.style.SideInfoCardStyle)
        cardView.setCardType(3)
        cardView.setInfoVisibility(View.VISIBLE)
        cardView.isFocusable = true
        cardView.setPadding(0, -20, 0, 0)
        val child = LayoutInflater.from(context).inflate(R.layout.card_layout_leaderboard_item,
            null)
        cardView.addView(child)
        cardView.onFocusChangeListener = object : View.OnFocusChangeListener {
            override fun onFocusChange(v: View?, hasFocus: Boolean) {
                // v is the card this listener is set on, so applyFocusState reads resources from
                // the card's own context.
                applyFocusState(cardView, v as View, hasFocus)
            }
        }
        return cardView
    }


}
