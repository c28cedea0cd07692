/*
 * Binds home-page detail items to leanback info cards, whose layout onCreateView inflates from a
 * fixed resource. Each bind tags the card with its item and looks up the game's favourite flag on
 * an IO coroutine. The views are then filled on the main thread, but only if the card's tag still
 * points at that item. A "more" item shows only the icon container, while a game item shows the
 * outer card, an image, its title and a platform badge. Focus changes show or hide an overlay and
 * copy the title back from the card's plain tag, which binding sets to the game name.
 */
package app.presenter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.leanback.widget.BaseCardView
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.galsavik.jiogamestv.R
import com.galsavik.jiogamestv.models.homepage.DetailsModel
import com.galsavik.jiogamestv.models.homepage.GameIconModel
import com.galsavik.jiogamestv.util.isFavourite
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class HomeCardPresenterTypeThree(context: Context) :
    BaseCardPresenter<BaseCardView?>(context, 0) {

    /**
     * Reset and set on each main-thread bind. Because it belongs to the presenter and not to a
     * card, its value reflects only the most recently bound item's icon list.
     */
    var imageLoaded: Boolean = false
    /**
     * Items that are not DetailsModel are ignored, so a recycled card keeps showing its previous
     * contents.
     */
    override fun onBindViewHolder(item: Any, viewHolder: BaseCardView?) {

        if (item is DetailsModel) {
            val card = viewHolder
            // The card is tagged with its latest item, so late lookups for an earlier bind are skipped
            card?.setTag(R.id.card_view_outer, item)
            // The lookup mutates the item's game object in place, so the main-thread code below
            // reads is_fav straight from it.
            CoroutineScope(Dispatchers.IO).launch {
                item.game?.let {
                    it.is_fav = isFavourite(it.id)
                }
                CoroutineScope(Dispatchers.Main).launch {
                    // Requires a non-null card. If a newer item was bound in the meantime, this
                    // stale result is dropped.
                    if (card!!.getTag(R.id.card_view_outer) !== item) return@launch

                    val mainView = card.findViewById<CardView>(R.id.card_view_outer)
                    val imageOutside = card.findViewById<ImageView>(R.id.image_outside)
                    val relativeLayout = card.findViewById<CardView>(androidx.media.R.id.icon)
                    val imgGameType = card.findViewById<ImageView>(R.id.game_type)
                    val title_text = card.findViewById<TextView>(R.id.primary_text)

                    // A more card shows only the icon container. Clearing the plain tag makes the
                    // focus handler leave the title alone.
                    if (item.isMoreCard) {
                        relativeLayout.visibility = View.VISIBLE
                        imageOutside.visibility = View.GONE
                        mainView.visibility = View.GONE
                        title_text.visibility = View.GONE
                        title_text.text = null
                        card.tag = null
                    } else {
                        mainView.visibility = View.VISIBLE
                        relativeLayout.visibility = View.GONE

                        imageOutside.visibility = View.VISIBLE
                        title_text.visibility = View.VISIBLE
                        title_text.text = item.game?.name
                        // This plain view tag is separate from the keyed tag and holds the name
                        // that onFocusChanged writes back into the title. item.game must be
                        // non-null for a game card.
                        card.tag = item.game!!.name
                    }
                    // Matching ignores case. Any other platform value leaves whatever badge
                    // background an earlier bind set.
                    if (item.game_platform.equals("HTML", ignoreCase = true))
                        imgGameType.setBackgroundResource(R.drawable.native_game)
                    else if (item.game_platform.equals("CLOUD", ignoreCase = true))
                        imgGameType.setBackgroundResource(R.drawable.cloud_games)
                    else if (item.game_platform.equals("NATIVE", ignoreCase = true))
                        imgGameType.setBackgroundResource(R.drawable.downloadable)
                    val heart = card.findViewById<ImageView>(R.id.heart_image)

                    // Repeats the favourite check and applies the same rebind guard before
                    // touching the heart.
                    CoroutineScope(Dispatchers.IO).launch {
                        item.game?.let {
                            it.is_fav = isFavourite(it.id)
                        }
                        CoroutineScope(Dispatchers.Main).launch {
                            if (card.getTag(R.id.card_view_outer) !== item) return@launch
                            // A favourite gets an outline icon on an orb background. Other cards
                            // get a transparent image and no background, so a recycled heart is
                            // cleared.
                            if (item.game?.is_fav == true) {
                                heart.setImageResource(R.drawable.ic_favorite_border_black_24dp)
                                heart.background = context.getDrawable(R.drawable.orb_view)
                            } else {
                                heart.setImageResource(android.R.color.transparent)
                                heart.background = null

                            }
                        }
                    }
                    val game_available_sizes_list: List<GameIconModel> = item.available_icon_sizes
                    if (game_available_sizes_list.isNotEmpty()) {
                        // The presenter is shared between cards, so start each bind without a portrait image
                        imageLoaded = false
                        // Every entry and its name must be non-null. For example, entries named
                        // "square" and "portrait" load only the portrait URL. If two portrait
                        // entries exist, both requests target the same view and Glide keeps the
                        // later one.
                        for (i in game_available_sizes_list) {
                            if (i?.name!!.contentEquals("portrait")) {
                                setCardImage(this@HomeCardPresenterTypeThree, i.image, imageOutside)
                                imageLoaded = true
                            }
                        }
                        // Fall back to the default icon when no portrait image exists
                        if (!imageLoaded)
                            setCardImage(this@HomeCardPresenterTypeThree, item.icon, imageOutside)
                    } else {
                        setCardImage(this@HomeCardPresenterTypeThree, item.icon, imageOutside)
                    }
                }
            }
        }
    }

    override fun onCreateView(): BaseCardView {
        val card = BaseCardView(context, null, R.style.SideInfoCardStyle)

        card.isFocusable = true
        // Routes focus events, together with the card and this presenter, to the companion's
        // handler.
        card.onFocusChangeListener =
            View.OnFocusChangeListener { v, hasFocus ->
                onFocusChanged(
                    card,
                    this@HomeCardPresenterTypeThree, v, hasFocus
                )
            }

        // The info region sits under the main region and stays visible whether or not the card has
        // focus.
        card.cardType = BaseCardView.CARD_TYPE_INFO_UNDER

        card.infoVisibility = BaseCardView.CARD_REGION_VISIBLE_ALWAYS

        // Inflated without a parent and then added as the card's only child view.
        val mRelativeLayout = LayoutInflater.from(context)
            .inflate(R.layout.home_card_item_view_type_three, null, false)
        card.addView(mRelativeLayout)
        return card
    }

    companion object {
        /**
         * The companion has no presenter of its own, so the caller passes one in to reach its
         * private loader.
         */
        private fun setCardImage(
            currentRef: HomeCardPresenterTypeThree,
            imageSrc: String,
            cardImageView: ImageView,
        ) {
            currentRef.loadImage(imageSrc, cardImageView)
        }

        private fun onFocusChanged(
            card: BaseCardView,
            presenter: HomeCardPresenterTypeThree?,
            view: View?,
            hasFocus: Boolean,
        ) {
            if (hasFocus) {
                // The overlay is shown only for game cards, which are the cards whose icon
                // container is gone.
                if (card.findViewById<View>(androidx.media.R.id.icon).visibility == View.GONE) {
                    card.findViewById<View>(R.id.relative_main).visibility = View.VISIBLE
                }
                // The listener is attached to the card itself, so view's tag is the game name set
                // at bind. More cards have a null tag and keep their current title.
                if (view != null && view.tag != null) {
                    val title: TextView = view.findViewById(R.id.primary_text)
                    title.text = card.tag as String
                }
            } else {
                // On losing focus, every card hides the overlay and greys its title. This path
                // requires a non-null presenter.
                card.findViewById<View>(R.id.relative_main).visibility = View.GONE
                val title: TextView = card.findViewById(R.id.primary_text)
                title.setTextColor(
                    presenter!!.context.resources.getColor(R.color.light_grey)
                )

                if (card.findViewById<View>(androidx.media.R.id.icon).visibility == View.GONE)
                    return
            }
        }
    }

    private fun loadImage(
        imageUrl: String,
        imageView: ImageView,
    ) {
        try {

            // The same drawable is shown while loading and on error. ALL caches both the source
            // and the transformed image on disk.
            val requestOptions = RequestOptions()
                .placeholder(R.drawable.default_card_bg)
                .error(R.drawable.default_card_bg)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .priority(
                    Priority.HIGH
                )

            // Any exception thrown while starting the request is swallowed, leaving the image view
            // as it was.
            Glide.with(context)
                .load(imageUrl)
                .apply(requestOptions)
                .into(imageView)

        } catch (ignored: Exception) {
        }
    }
}
