/*
 * Turns a DetailsModel into a leanback card that is either a regular game tile or a "more" tile.
 * createCard builds the card and a focus listener that shows the relative_main overlay and
 * refreshes the title from the card's plain tag. bindCard switches the views between the two modes
 * and stores the game name, or null, in that tag. It then looks up the favourite flag on an IO
 * coroutine and, on Main, draws the heart and loads landscape art unless the card was rebound
 * meanwhile.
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

class HomeCardPresenterTypeZero(context: Context) : AbstractCardPresenter<BaseCardView?>(context) {
    /**
     * Scratch flag for landscape art, shared by all cards of this presenter; it is reset and read
     * inside one main-thread block, so binds cannot interleave on it.
     */
    var landscapeLoaded = false

    override fun createCard(): BaseCardView {
        val cardView = BaseCardView(context, null, R.style.SideInfoCardStyle)
        cardView.cardType = BaseCardView.CARD_TYPE_INFO_UNDER
        cardView.infoVisibility = BaseCardView.CARD_REGION_VISIBLE_ALWAYS
        cardView.isFocusable = true
        // On focus, the title is refreshed from the card's plain tag; bindCard sets that tag to
        // the game name, or to null for the more card, so the more card's title is left alone.
        cardView.onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                if (v.tag != null) {
                    val itemTitle = v.findViewById<View>(R.id.primary_text) as TextView
                    // The cast requires the plain tag to be a String; the item stored under the
                    // heart_image key is a separate tag and does not affect it.
                    itemTitle.text = cardView.tag as String
                }
                val relativeMain =
                    v.findViewById<View>(R.id.relative_main)
                relativeMain.visibility = View.VISIBLE
            } else {
                val relativeMain =
                    v.findViewById<View>(R.id.relative_main)
                relativeMain.visibility = View.GONE
            }
        }

        val layoutInflator = LayoutInflater.from(context)
        val linearLayout = layoutInflator.inflate(R.layout.home_card_item_view_type_zero, null, false)

        cardView.addView(linearLayout)

        return cardView
    }

    override fun bindCard(item: Any?, cardView: BaseCardView?) {

        if (item is DetailsModel) {
            if (cardView != null) {
                val gameIcon = cardView.findViewById<ImageView>(R.id.image_outside)
                val seleted = cardView.findViewById<ImageView>(R.id.selected_card)
                val gametag = cardView.findViewById<ImageView>(R.id.game_type)
                val itemTitle = cardView.findViewById<TextView>(R.id.primary_text)
                val gamecardmore: CardView = cardView.findViewById(R.id.icon)
                val gamecard: CardView = cardView.findViewById(R.id.card_view_outer)
                val relativeMain = cardView.findViewById<RelativeLayout>(R.id.relative_main)
                // The more card shows only the icon view and hides the game art, badge, title and
                // selection frame.
                if (item.isMoreCard) {
                    gamecardmore.visibility = View.VISIBLE
                    gamecard.visibility = View.GONE
                    relativeMain.visibility = View.GONE
                    seleted.visibility = View.GONE
                    itemTitle.visibility = View.GONE
                    gametag.visibility = View.GONE
                    itemTitle.text = null
                    cardView.setTag(null)
                } else {
                    gametag.visibility = View.VISIBLE
                    gamecardmore.visibility = View.GONE
                    // relative_main starts hidden on every bind; only the focus listener reveals
                    // it.
                    relativeMain.visibility = View.GONE
                    gamecard.visibility = View.VISIBLE
                    seleted.visibility = View.VISIBLE
                    itemTitle.visibility = View.VISIBLE
                    // Regular cards require item.game; a null game here throws before the
                    // favourite lookup starts.
                    itemTitle.text = item.game!!.name
                    cardView.setTag(item.game!!.name)

                    // Case-insensitive; platform values other than these three set no badge
                    // background.
                    if (item.game_platform.equals("HTML", true)) {
                        gametag.setBackgroundResource(R.drawable.native_game)
                    } else if (item.game_platform.equals("CLOUD", true)) {
                        gametag.setBackgroundResource(R.drawable.cloud_games)
                    } else if (item.game_platform.equals(
                            "NATIVE",
                            true))
                        gametag.setBackgroundResource(R.drawable.downloadable)
                }


                // The favourite state is looked up in the background, the views are updated on the main thread
                cardView.setTag(R.id.heart_image, item)
                // More cards also pass through the lookup; when item.game is null no lookup runs
                // and the heart is cleared. The answer is written into item.game.is_fav on the
                // shared model.
                CoroutineScope(Dispatchers.IO).launch {

                    item.game?.let { it.is_fav = isFavourite(item.game?.id!!) }

                    CoroutineScope(Dispatchers.Main).launch {
                        // The card may have been bound to another item since this lookup started.
                        if (cardView.getTag(R.id.heart_image) !== item) return@launch

                        val favimageView = cardView.findViewById<ImageView>(R.id.heart_image)

                        if (item.game == null) {
                            favimageView.setImageResource(android.R.color.transparent)
                            favimageView.background = null
                        } else if (item.game!!.is_fav) {

                            // A favourite shows the heart icon on the orb background; otherwise
                            // both the image and the background are cleared.
                            favimageView.setImageResource(R.drawable.ic_favorite_border_black_24dp)
                            favimageView.background =
                                cardView.context.getDrawable(R.drawable.orb_view_main)
                        } else {

                            favimageView.setImageResource(android.R.color.transparent)
                            favimageView.background = null
                        }
                        // Landscape art is read from the item's own available_icon_sizes, and an
                        // empty table uses item.icon directly; for {portrait: a, landscape: b}
                        // only b is loaded and the fallback is skipped.
                        if(item.available_icon_sizes.size == 0){
                            loadCardImage(item.icon,gameIcon)
                        }else{
                            landscapeLoaded = false
                            item.available_icon_sizes.forEach{ (key, value) ->
                                if (key.contentEquals("landscape")) {
                                    loadCardImage(value,gameIcon)
                                    landscapeLoaded = true
                                }
                            }
                            // Fall back to the default icon when no landscape image exists
                            if(!landscapeLoaded){
                                loadCardImage(item.icon,gameIcon)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Uses default_card_bg as both placeholder and error image, caches source and resized data on
     * disk and requests high priority; any exception from building or starting the request is
     * swallowed.
     */
    private fun loadCardImage(url: String?, imageView: ImageView) {
        try {
            val requestOptions: RequestOptions = RequestOptions().placeholder(R.drawable.default_card_bg)
                .error(R.drawable.default_card_bg)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .priority(Priority.HIGH)
            Glide.with(context).load(url).apply(requestOptions).into(imageView)
        } catch (e: Exception) {
            // Loading errors are ignored
        }
    }

}
