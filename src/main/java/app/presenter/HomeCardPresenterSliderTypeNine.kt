/*
 * Turns a DetailsModel into a leanback slider card. createCard builds a focusable BaseCardView
 * around an inflated layout, and bindCard fills it in. Binding tags the card with the first game's
 * name and sets the platform badge. It then looks up the favourite flag on an IO coroutine and
 * switches to Main to draw the heart and load portrait art through loadCardImage. The item stored
 * under the heart_image key lets late results for a recycled card be dropped.
 */
package app.presenter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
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

class HomeCardPresenterSliderTypeNine(context: Context) : AbstractCardPresenter<BaseCardView?>(context) {

    /**
     * Builds one reusable card with its info region always visible and focus enabled. The slider
     * layout is inflated without a parent and added as the card's only child, so bindCard can find
     * its views by id.
     */
    override fun createCard(): BaseCardView {
        val cardView = BaseCardView(context, null, R.style.SideInfoCardStyle)
        cardView.cardType = BaseCardView.CARD_TYPE_INFO_UNDER
        cardView.infoVisibility = BaseCardView.CARD_REGION_VISIBLE_ALWAYS
        cardView.isFocusable = true

        val layoutInflator = LayoutInflater.from(context)
        val linearLayout = layoutInflator.inflate(R.layout.home_card_slider_view_type_nine, null, false)

        cardView.addView(linearLayout)

        return cardView
    }

    /**
     * item.games may be empty; the card is then tagged with an empty name.
     */
    override fun bindCard(item: Any?, cardView: BaseCardView?) {

        if (item is DetailsModel) {
            if (cardView != null) {

                val gameIcon = cardView.findViewById<ImageView>(R.id.image_outside)

                val gametag = cardView.findViewById<ImageView>(R.id.game_type)
                val gamecard: CardView = cardView.findViewById(R.id.card_view_outer)
                gametag.visibility = View.VISIBLE

                gamecard.visibility = View.VISIBLE
                val nameArray = item.games;
                cardView.setTag(nameArray.firstOrNull()?.game?.name ?: "")

                // Platform matching ignores case; any value other than HTML, CLOUD or NATIVE sets
                // no badge background, so the view keeps whatever it already had.
                if (item.game_platform.equals("HTML", true)) {
                    gametag.setBackgroundResource(R.drawable.native_game)
                } else if (item.game_platform.equals("CLOUD", true)) {
                    gametag.setBackgroundResource(R.drawable.cloud_games)
                } else if (item.game_platform.equals(
                        "NATIVE",
                        true)
                )
                    gametag.setBackgroundResource(R.drawable.downloadable)

                // The favourite state is looked up in the background, the views are updated on the main thread
                cardView.setTag(R.id.heart_image, item)
                // The lookup writes its answer into item.game.is_fav, so the model itself carries
                // the favourite flag; when item.game is null no lookup runs and the heart is
                // cleared.
                CoroutineScope(Dispatchers.IO).launch {

                    item.game?.let { it.is_fav = isFavourite(item.game?.id!!) }

                    CoroutineScope(Dispatchers.Main).launch {

                        // The card may have been rebound while the lookup ran; the reference check
                        // drops the result for any item other than the one last stored under the
                        // heart_image key.
                        if (cardView.getTag(R.id.heart_image) !== item) return@launch
                        val favimageView = cardView.findViewById<ImageView>(R.id.heart_image)

                        if (item.game == null) {
                            favimageView.setImageResource(android.R.color.transparent)
                            favimageView.background = null
                        } else if (item.game!!.is_fav) {

                            favimageView.setImageResource(R.drawable.ic_favorite_border_black_24dp)
                            favimageView.background =
                                cardView.context.getDrawable(R.drawable.orb_view_main)
                        } else {

                            favimageView.setImageResource(android.R.color.transparent)
                            favimageView.background = null
                        }
                        // Artwork comes from the first entry of item.games and is loaded only when
                        // that list is non-empty; a null or empty size table falls back to
                        // item.icon.
                        if (item.games.isNotEmpty()) {
                            val sizeArray = item.games[0].available_icon_sizes
                            if(sizeArray==null || sizeArray.isEmpty()){
                                loadCardImage(item.icon, gameIcon)
                            }else {
                                portraitLoaded = false
                                // Keys are compared exactly, case included; for sizes {landscape:
                                // a, portrait: b} only b is loaded, the flag turns true and the
                                // fallback is skipped.
                                sizeArray.forEach { (key, value) ->
                                    if (key.contentEquals("portrait")) {

                                        loadCardImage(value, gameIcon)
                                        portraitLoaded =true
                                    }
                                }
                                // Fall back to the default icon when no portrait image exists
                                if(!portraitLoaded){
                                    loadCardImage(item.icon, gameIcon)
                                }
                            }
                        }
                    }
                }
            }

        }
    }
    /**
     * Scratch flag shared by every card this presenter binds; it is reset and read inside one
     * main-thread block with no suspension, so two binds cannot interleave on it.
     */
    var portraitLoaded =false

    /**
     * Glide shows default_card_bg while loading and on failure, caches both source and resized
     * images on disk, and runs at high priority; exceptions while building or starting the request
     * are swallowed.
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
