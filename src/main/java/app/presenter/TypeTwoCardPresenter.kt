/*
 * Binds DetailsModel items to leanback BaseCardViews built from the home_card_item_view_type_two
 * layout, choosing portrait art for the poster. onCreateView builds each card and installs the
 * focus listener. onBindViewHolder fills it with a more tile or a game tile, a platform badge, a
 * poster and a heart whose favourite state is looked up off the main thread. Game names come from
 * item.game and are kept in the card's tag for the focus handler. The portraitIconFound field is
 * shared by all binds and reset before each icon scan.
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
import com.galsavik.jiogamestv.models.homepage.DetailsModel
import com.galsavik.jiogamestv.util.isFavourite

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class TypeTwoCardPresenter(context:Context): BaseCardPresenter<BaseCardView>(context, 0) {

    /**
     * This is installed by onCreateView, so view is the card, whose tag holds the game name for
     * game tiles and null for more tiles.
     */
    private fun onCardFocusChanged(
        cardView: BaseCardView,
        presenter: TypeTwoCardPresenter,
        view: View,
        hasFocus: Boolean
    ) {
        if (hasFocus) {
            // relative_main is revealed only when the icon card is hidden, which is the case on
            // game tiles.
            if (cardView.findViewById<View>(androidx.media.R.id.icon).visibility == View.GONE) {
                cardView.findViewById<View>(R.id.relative_main).visibility = View.VISIBLE
            }
            if (view.tag != null) {
                val textView = view.findViewById<TextView>(R.id.primary_text)
                textView.text =
                    (cardView.tag) as String
            }
        } else {
            // On blur the overlay is hidden and the title turns light grey.
            cardView.findViewById<View>(R.id.relative_main).visibility =
                View.GONE
            val textView = cardView.findViewById<TextView>(R.id.primary_text)
            textView.setTextColor(presenter.context.resources.getColor(R.color.light_grey))
            // the icon's visibility is read here without being acted upon
            cardView.findViewById<View>(androidx.media.R.id.icon).visibility
        }
    }

    /**
     * landScape may be null; with an error drawable set, Glide then shows default_card_bg.
     */
    private fun loadPosterImage(
        landScape: String?,
        imagePoster: ImageView
    ) {
        // Any exception raised while building or starting the request is caught and dropped, so
        // binding carries on to the rest of the card.
        try {
            val options = RequestOptions()
                .placeholder(R.drawable.default_card_bg)
                .error(R.drawable.default_card_bg)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .priority(Priority.HIGH)
            Glide.with(context)
                .load(landScape)
                .apply(options)
                .into(imagePoster)
        } catch (e: Exception) {
        }
    }

    /**
     * This is reset to false before each portrait scan, so its value reflects only the current
     * item.
     */
    private var portraitIconFound = false

    override fun onBindViewHolder(item: Any?, cardView: BaseCardView?) {
        if (item is DetailsModel) {
            if (cardView != null) {
                val poster = cardView.findViewById<ImageView>(R.id.image_outside)
                val laterGameType = cardView.findViewById<ImageView>(R.id.game_type)
                val primaryText = cardView.findViewById<TextView>(R.id.primary_text)
                val relativeMain = cardView.findViewById<RelativeLayout>(R.id.relative_main)
                val iconCard = cardView.findViewById<CardView>(androidx.media.R.id.icon)
                val relativeLayout = cardView.findViewById<RelativeLayout>(R.id.rel_layout)

                // relative_main is set here as well as in the focus handler, so a freshly bound
                // game tile shows its overlay before it gains focus.
                if (item.isMoreCard) {
                    iconCard.visibility = View.VISIBLE
                    relativeLayout.visibility = View.GONE
                    primaryText.visibility = View.GONE
                    relativeMain.visibility = View.GONE
                    primaryText.text = null
                    cardView.tag = null
                } else {
                    iconCard.visibility = View.GONE
                    relativeLayout.visibility = View.VISIBLE
                    relativeMain.visibility = View.VISIBLE
                    primaryText.visibility = View.VISIBLE
                    // Game tiles require item.game to be non-null, because the !! throws on a null
                    // game.
                    primaryText.text = item.game!!.name
                    cardView.tag = item.game!!.name
                }
                // The match ignores case: "html" gives native_game, "cloud" cloud_games and
                // "native" downloadable; other values keep the previous badge.
                if (item.game_platform.equals("HTML", true)) {
                    laterGameType.setBackgroundResource(R.drawable.native_game)
                } else if (item.game_platform.equals("CLOUD", true)) {
                    laterGameType.setBackgroundResource(R.drawable.cloud_games)
                } else if (item.game_platform.equals("NATIVE", true)) {
                    laterGameType.setBackgroundResource(R.drawable.downloadable)
                }

                val heart_image = cardView.findViewById<ImageView>(R.id.heart_image)
                // The plain tag holds the item, so the Main-thread step can detect a rebind by
                // identity.
                heart_image.tag = item
                CoroutineScope(Dispatchers.IO).launch {

                    val game = item.game
                    if (game != null) {
                        // This needs game.id to be non-null; the result is written onto the game
                        // object, which the Main block reads back.
                        game.is_fav = isFavourite(item.game?.id!!)
                    }

                    CoroutineScope(Dispatchers.Main).launch {
                        // The card may have been rebound to another item meanwhile.
                        if (heart_image.tag !== item) return@launch
                        // A missing game clears the heart, so the card shows no favourite mark
                        // left from an earlier bind.
                        if (item.game!=null) {
                            if (item.game!!.is_fav) {
                                heart_image.setImageResource(R.drawable.ic_favorite_border_black_24dp)
                                heart_image.background=cardView.context.getDrawable(R.drawable.orb_view)
                            }else{
                                heart_image.setImageResource(android.R.color.transparent)
                                heart_image.background=null
                            }
                        }
                        else {
                            heart_image.setImageResource(android.R.color.transparent)
                            heart_image.background = null
                        }

                    }
                }
                val icons  = item.available_icon_sizes

                // available_icon_sizes is dereferenced without a null check, so it must be
                // non-null.
                if (icons.size!= 0){
                    portraitIconFound = false
                    for ((size,url) in icons){
                        // Each portrait entry starts a load into the same ImageView, so the last
                        // one issued is what shows; url may be null here.
                        if (size.contentEquals("portrait")) {
                            loadPosterImage(url, poster)
                            portraitIconFound = true
                        }
                    }
                    // Example: sizes [landscape] gives no portrait match, so item.icon is loaded;
                    // an empty list takes the else branch to the same fallback.
                    if (!portraitIconFound){
                        val mobile_path = item.icon
                        loadPosterImage(mobile_path, poster)
                    }
                }else{
                    val mobile_path = item.icon
                    loadPosterImage(mobile_path, poster)
                }
            }
        }
    }

    /**
     * The card is built once per view holder, and the listener captures it, so focus callbacks act
     * on the same view that binding fills.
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
            LayoutInflater.from(this.context).inflate(R.layout.home_card_item_view_type_two, null, false)
        )
        return cardView
    }
}
