/*
 * Builds and binds leanback info cards for recently played games, each with a heart badge for
 * favourites. onCreateView makes a BaseCardView with the fav_item_recentlyplayed layout inside it
 * and a focus listener. onBindViewHolder then fills in that layout from a RecentlyPlayed item. The
 * card's tag holds the game name, which the focus listener reads back into the title. The heart is
 * set by a coroutine that calls isFavourite on the IO dispatcher and then updates the view on the
 * main dispatcher.
 */
package app.presenter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.leanback.widget.BaseCardView
import androidx.media.R
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.galsavik.jiogamestv.models.homepage.RecentlyPlayed
import com.galsavik.jiogamestv.util.isFavourite
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class FavouriteRecentlyPlayed(context: Context?) : BaseCardPresenter<BaseCardView?>(context, 0) {
    /**
     * One field per presenter instance, shared by every bind, so onBindViewHolder resets it before
     * scanning the icon sizes.
     */
    private var landscape_found: Boolean = false

    override fun onCreateView(): BaseCardView {

        var mCardView: BaseCardView =
            BaseCardView(getContext(), null, com.galsavik.jiogamestv.R.style.SideInfoCardStyle)


        mCardView.setCardType(BaseCardView.CARD_TYPE_INFO_UNDER) //Info Below Card

        mCardView.setInfoVisibility(View.VISIBLE)
        mCardView.setFocusable(true)
        // On focus, a game card (its icon card is GONE) shows relative_main, and a tagged card
        // gets its name back as title text. On focus loss, relative_main is hidden and the title
        // turns light grey.
        mCardView.setOnFocusChangeListener { view, hasfocus ->
            if (hasfocus) {
                if (mCardView.findViewById<View>(R.id.icon).getVisibility() == View.GONE) {
                    mCardView.findViewById<View>(com.galsavik.jiogamestv.R.id.relative_main).setVisibility(View.VISIBLE)
                }

                // The tag is set only for a named game card. The "more" card and an unnamed card
                // have a null tag, so their title is left alone.
                if (view.tag != null) {
                    (view.findViewById<View>(com.galsavik.jiogamestv.R.id.primary_text) as TextView).text =
                        mCardView.tag as String
                }

            } else {
                mCardView.findViewById<View>(com.galsavik.jiogamestv.R.id.relative_main)
                    .setVisibility(View.GONE)
                (mCardView.findViewById<View>(com.galsavik.jiogamestv.R.id.primary_text) as TextView).setTextColor(
                    context.getResources()
                        .getColor(com.galsavik.jiogamestv.R.color.light_grey)
                )
                if (mCardView.findViewById<View>(R.id.icon).getVisibility() == View.GONE) {
                }
            }
        }


        // The inflated layout is the child that onBindViewHolder and the focus listener search by
        // view id.
        mCardView.addView(
            LayoutInflater.from(context)
                .inflate(com.galsavik.jiogamestv.R.layout.fav_item_recentlyplayed, null, false)
        )


        return mCardView

    }

    override fun onBindViewHolder(data: Any?, cardView: BaseCardView?) {

        if (data is RecentlyPlayed && cardView != null) {
            var iv_img: ImageView = cardView.findViewById(com.galsavik.jiogamestv.R.id.image_outside)
            var iv_cloud_game_icon: ImageView =
                cardView.findViewById(com.galsavik.jiogamestv.R.id.game_type)
            var tv_title: TextView = cardView.findViewById(com.galsavik.jiogamestv.R.id.primary_text)
            var mIcon: CardView = cardView.findViewById(R.id.icon)
            var rel_layout: RelativeLayout =
                cardView.findViewById(com.galsavik.jiogamestv.R.id.rel_layout)

            // A "more" card shows only the icon card. Its title and tag are cleared so that a
            // recycled card keeps no old name.
            if (data.isMoreCard) {
                mIcon.setVisibility(View.VISIBLE)
                rel_layout.setVisibility(View.GONE)
                tv_title.setVisibility(View.GONE)
                tv_title.setText(null)
                cardView.setTag(null)
            } else {
                mIcon.setVisibility(View.GONE)
                rel_layout.setVisibility(View.VISIBLE)

                // A null name hides and clears the title and clears the tag, as for the "more"
                // card.
                if (data.name != null) {
                    tv_title.setVisibility(View.VISIBLE)
                    // The focus listener reads this tag as a String to restore the title.
                    cardView.setTag(data.name)
                    tv_title.setText(data.name)
                } else {
                    tv_title.setVisibility(View.GONE)
                    tv_title.setText(null)
                    cardView.setTag(null)
                }

            }

            // Matching ignores case, so "cloud" selects the cloud icon. Any value outside the
            // three leaves the badge background as it was.
            if (data.gamePlatform.equals("HTML", true)) {
                iv_cloud_game_icon.setBackgroundResource(com.galsavik.jiogamestv.R.drawable.native_game)
            } else if (data.gamePlatform.equals("CLOUD", true)) {
                iv_cloud_game_icon.setBackgroundResource(com.galsavik.jiogamestv.R.drawable.cloud_games)
            } else if (data.gamePlatform.equals("NATIVE", true)) {
                iv_cloud_game_icon.setBackgroundResource(com.galsavik.jiogamestv.R.drawable.downloadable)
            }

            val iv_fav = cardView.findViewById<ImageView>(com.galsavik.jiogamestv.R.id.heart_image)
            // Tagging the heart with this item lets the coroutine tell whether the view has since
            // been bound to another item.
            iv_fav.setTag(data)

            // Look up the favourite state off the main thread, then update the heart on the main thread
            CoroutineScope(Dispatchers.IO).launch {

                // With a null id the lookup is skipped, and is_fav keeps whatever value the item
                // already had.
                if (data.id != null) {
                    data.is_fav = isFavourite(data.id!!.toInt())
                }

                // View changes must run on the main thread, so the result is applied there.
                CoroutineScope(Dispatchers.Main).launch {
                    // If the card was rebound while the lookup ran, this result is dropped so it
                    // cannot overwrite the newer item's heart.
                    if (iv_fav.tag !== data) return@launch

                    if (data.is_fav) {

                        iv_fav.setImageResource(com.galsavik.jiogamestv.R.drawable.ic_favorite_border_black_24dp)
                        iv_fav.setBackground(cardView.getContext().getDrawable(com.galsavik.jiogamestv.R.drawable.orb_view));
                    } else {
                        // Without the transparent image and a null background, a recycled card
                        // would still show a heart.
                        iv_fav.setImageResource(android.R.color.transparent)
                        iv_fav.setBackground(null);
                    }
                }
            }

            // Prefer the landscape icon; fall back to the default icon
            if (data.availableIconSizes != null) {

                // An empty list loads the default icon and returns early. The favourite lookup was
                // already launched, so it still runs.
                if (data.availableIconSizes!!.size == 0) {
                    data.icon?.let {
                        loadImage(data?.icon!!, iv_img!!)
                    }
                    return
                }
                landscape_found = false
                // The loop does not stop at a match. With two landscape entries that both have
                // URLs, both load and the later one is shown.
                for (data in data.availableIconSizes !!) {
                    val (p, u) = data

                    // This match is case-sensitive, unlike the platform checks above. A landscape
                    // entry with a null URL does not count as found, so the default icon is then
                    // loaded.
                    if (p.equals("landscape")) {
                        u?.let { loadImage(it, iv_img!!); landscape_found = true }
                    }
                }

                if (!landscape_found) {
                    data.icon?.let { loadImage(it, iv_img!!) }
                }

            } else {
                data.icon?.let { loadImage(it, iv_img!!) }
            }
        }
    }

    /**
     * The placeholder and the error image are the same default card background.
     * DiskCacheStrategy.ALL caches both the source data and the decoded images.
     */
    private fun loadImage(url: String, view: ImageView) {
        val options =
            RequestOptions().placeholder(com.galsavik.jiogamestv.R.drawable.default_card_bg).error(com.galsavik.jiogamestv.R.drawable.default_card_bg)
                .diskCacheStrategy(DiskCacheStrategy.ALL).priority(Priority.HIGH)

        Glide.with(context).load(url).apply(options).into(view)
    }
}
