/*
 * Binds RecentlyPlayed items to leanback BaseCardViews built from the home_card_item_view_type_one
 * layout. onCreateView builds each card once and wires its focus listener, and onBindViewHolder
 * fills the card for each item. Binding picks between a more tile and a game tile, sets a platform
 * badge, starts a background favourite lookup for the heart and loads a poster through
 * loadPosterImage. The card's tag carries the game name from binding to the focus handler, which
 * restores the title on focus and hides the relative_main overlay on blur.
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

import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.galsavik.jiogamestv.R
import com.galsavik.jiogamestv.models.homepage.RecentlyPlayed
import com.galsavik.jiogamestv.util.isFavourite

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class RecentlyPlayedCardPresenter(context:Context): BaseCardPresenter<BaseCardView>(context, 0) {

    /**
     * Shared by every bind of this presenter, but reset to false before each landscape scan, so a
     * previous item's result never decides the fallback.
     */
    private var landscapeIconFound: Boolean = false

    /**
     * Called by the listener from onCreateView, so view is the card itself and cardView.tag is the
     * String name stored at bind time, or null.
     */
    private fun onCardFocusChanged(
        cardView: BaseCardView,
        presenter: RecentlyPlayedCardPresenter,
        view: View,
        hasFocus: Boolean
    ) {
        if (hasFocus) {
            // The icon card is visible only on more tiles, so the overlay is revealed only for
            // game tiles.
            if (cardView.findViewById<View>(androidx.media.R.id.icon).visibility == View.GONE) {
                cardView.findViewById<View>(R.id.relative_main).visibility = View.VISIBLE
            }
            // A null tag means a more tile or a game bound without a name, and the title is then
            // left as it is.
            if (view.tag != null) {
                val textView = view.findViewById<TextView>(R.id.primary_text)
                textView.text =
                    (cardView.tag) as String
            }
        } else {
            cardView.findViewById<View>(R.id.relative_main).visibility =
                View.GONE
            val textView = cardView.findViewById<TextView>(R.id.primary_text)
            textView.setTextColor(presenter.context.resources.getColor(R.color.light_grey))

            // the icon's visibility is read here without being acted upon
            cardView.findViewById<View>(androidx.media.R.id.icon).visibility
        }
    }

    private fun loadPosterImage(
        landScape: String,
        imagePoster: ImageView
    ){
        // The same default_card_bg drawable is shown while loading and on failure;
        // DiskCacheStrategy.ALL keeps both the source and the transformed image on disk for later
        // binds of the same URL.
        val options = RequestOptions()
            .placeholder(R.drawable.default_card_bg)
            .error(R.drawable.default_card_bg)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .priority(Priority.HIGH)

        Glide.with(context)
            .load(landScape)
            .apply(options)
            .into(imagePoster)
    }

    override fun onBindViewHolder(item: Any?, cardView: BaseCardView?) {
        if (item is RecentlyPlayed) {
            if (cardView != null) {
                val poster = cardView.findViewById<ImageView>(R.id.image_outside)
                val laterGameType = cardView.findViewById<ImageView>(R.id.game_type)
                val primaryText = cardView.findViewById<TextView>(R.id.primary_text)
                val iconCard = cardView.findViewById<CardView>(androidx.media.R.id.icon)
                val relativeLayout = cardView.findViewById<RelativeLayout>(R.id.rel_layout)
                // A more tile shows only the icon card; clearing the tag stops the focus handler
                // from writing a stale name into the title.
                if (item.isMoreCard) {
                    iconCard.visibility = View.VISIBLE
                    relativeLayout.visibility = View.GONE
                    primaryText.visibility = View.GONE
                    primaryText.text = null
                    cardView.tag = null
                } else {
                    iconCard.visibility = View.GONE
                    relativeLayout.visibility = View.VISIBLE
                    // When name is null, the title keeps the visibility, text and card tag from
                    // the view's previous bind.
                    if (item.name != null) {
                        primaryText.visibility = View.VISIBLE
                        cardView.tag = item.name
                        primaryText.text = item.name
                    }
                }
                // The match ignores case, so "cloud" selects cloud_games; any other value leaves
                // the badge from the previous bind.
                if (item.gamePlatform.equals("HTML", true)) {
                    laterGameType.setBackgroundResource(R.drawable.native_game)
                } else if (item.gamePlatform.equals("CLOUD", true)) {
                    laterGameType.setBackgroundResource(R.drawable.cloud_games)
                } else if (item.gamePlatform.equals("NATIVE", true)) {
                    laterGameType.setBackgroundResource(R.drawable.downloadable)
                }
                val heart_image = cardView.findViewById<ImageView>(R.id.heart_image)
                // The item is stored under a keyed tag so the Main-thread step below can tell
                // whether this heart still belongs to it.
                heart_image.setTag(R.id.heart_image, item)
                // The lookup runs on the IO dispatcher and the heart is updated on Main; if id is
                // null, is_fav keeps whatever value the item already had.
                CoroutineScope(Dispatchers.IO).launch {

                    val gameId = item.id
                    if (gameId != null) {
                        item.is_fav = isFavourite(gameId)
                    }

                    CoroutineScope(Dispatchers.Main).launch {
                        // Example: the card is bound to item A, then rebound to B before A's
                        // lookup ends; the tag now holds B, so A's result is dropped instead of
                        // overwriting B's heart.
                        if (heart_image.getTag(R.id.heart_image) !== item) return@launch
                        if (item.is_fav) {
                            heart_image.setImageResource(R.drawable.ic_favorite_border_black_24dp)
                            heart_image.background=cardView.context.getDrawable(R.drawable.orb_view)
                        }else{
                            heart_image.setImageResource(android.R.color.transparent)
                            heart_image.background=null
                        }

                    }
                }
                val icons = item.availableIconSizes

                if (icons != null) {
                    // Every entry whose size is "landscape" starts a load into the same ImageView,
                    // so the last one issued is what remains.
                    if (icons.size != 0) {
                        landscapeIconFound = false
                        for (model in icons){
                            val (size,url) = model
                            if (size.contentEquals("landscape")) {

                                if (url != null) {
                                    loadPosterImage(url, poster)
                                }
                                // This is set even when url is null, so a landscape entry without
                                // a URL suppresses the item.icon fallback and issues no load.
                                landscapeIconFound = true
                            }
                        }
                        // The fallback order is landscape URL, then item.icon; a null, empty or
                        // landscape-less list ends here or in the branches below.
                        if (!landscapeIconFound){
                            val mobile_path = item.icon
                            if (mobile_path != null) {
                                loadPosterImage(mobile_path, poster)
                            }
                        }
                    }
                    else {
                        val mobile_path = item.icon
                        if (mobile_path != null) {
                            loadPosterImage(mobile_path, poster)
                        }
                    }
                }
                else {
                    val mobile_path = item.icon
                    if (mobile_path != null) {
                        loadPosterImage(mobile_path, poster)
                    }
                }
            }
        }
    }

    /**
     * The listener captures this cardView, so focus callbacks act on the same view that
     * onBindViewHolder later fills.
     */
    override fun onCreateView():BaseCardView {
        val cardView = BaseCardView(context, null, R.style.SideInfoCardStyle)
        cardView.cardType = BaseCardView.CARD_TYPE_INFO_UNDER
        cardView.infoVisibility = BaseCardView.CARD_REGION_VISIBLE_ALWAYS
        cardView.isFocusable = true
        cardView.onFocusChangeListener =
            View.OnFocusChangeListener { view, hasFocus ->
                this.onCardFocusChanged(
                    cardView,
                    this,
                    view,
                    hasFocus
                )
            }
        cardView.addView(
            LayoutInflater.from(this.context).inflate(R.layout.home_card_item_view_type_one, null, false)
        )
        return cardView
    }
}
