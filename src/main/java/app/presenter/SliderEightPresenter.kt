/*
 * Presents home-slider cards for DetailsModel items in the type-eight layout. createCard builds a
 * BaseCardView whose info region is always shown. bindCard sets the platform badge and outline
 * right away, checks the favourite state on an IO coroutine, then switches to the main thread to
 * set the heart icon and main image. The view is tagged with its data before the background work,
 * and the main-thread block compares that tag, so a view already rebound to another item is left
 * alone. The main image prefers the first game's landscape icon and falls back to data.icon.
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
import com.galsavik.jiogamestv.R
import com.galsavik.jiogamestv.models.homepage.DetailsModel
import com.galsavik.jiogamestv.util.isFavourite
import com.bumptech.glide.request.RequestOptions
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SliderEightPresenter(context: Context) :
    AbstractCardPresenter<BaseCardView>(context) {

    /**
     * Shared by every card this presenter binds; each main-thread block resets it and then sets it
     * when a landscape entry is found for its own item.
     */
    internal var landscapeShown = false


    override fun bindCard(data: Any?, cardView: BaseCardView?) {
        // Any other data type or a null view leaves the card untouched.
        if (data is DetailsModel && cardView != null) {





            val mainImage = cardView.findViewById<ImageView>(R.id.image_outside)
            val gameType = cardView.findViewById<ImageView>(R.id.game_type)
            val cardviewoutline = cardView.findViewById<View>(R.id.card_view_outer) as CardView

            gameType.visibility= View.VISIBLE
            cardviewoutline.visibility= View.VISIBLE

            // games must be non-null or !! throws; the plain tag gets the first game's name, or an
            // empty string when any link in that chain is null.
            if(data.games!!.isNotEmpty()) {
                cardView.tag=data?.games?.get(0)?.game?.name?:""
            }


            // Matching ignores case; a platform other than these three sets no badge, so a reused
            // view keeps its earlier one.
            if (data.game_platform.equals("HTML",true)) {
                gameType.setBackgroundResource(R.drawable.native_game)
            }else if (data.game_platform.equals("CLOUD",true)) {
                gameType.setBackgroundResource(R.drawable.cloud_games)
            }
            else if (data.game_platform.equals("NATIVE",true)) {
                gameType.setBackgroundResource(R.drawable.downloadable)
            }


            // Keyed tag holding this exact data object, checked by reference in the main-thread
            // block.
            cardView.setTag(R.id.card_view_outer, data)
            CoroutineScope(Dispatchers.IO).launch {

                // Runs off the main thread and stores the result on the model; data.game must be
                // non-null or !! throws.
                data?.game?.is_fav = isFavourite(data.game!!.id)
                CoroutineScope(Dispatchers.Main).launch {
                    // If the view was rebound while the lookup ran, its tag is a different object
                    // and this stale result is dropped rather than overwriting the newer card.
                    if (cardView.getTag(R.id.card_view_outer) !== data) return@launch

                    val heartImage = cardView.findViewById<ImageView>(R.id.heart_image);
                    var game = data.game;
                    if(game != null){
                        // A favourite shows the border heart over the orb background; a
                        // non-favourite or a null game clears the heart to transparent with no
                        // background.
                        if (game?.is_fav ?: false) {
                            heartImage.setImageResource(R.drawable.ic_favorite_border_black_24dp);
                            heartImage.setBackground(cardView.context.getDrawable(R.drawable.orb_view_main))
                        } else {
                            heartImage.setImageResource(android.R.color.transparent);
                            heartImage.setBackground(null)

                        }
                    }
                    else{

                        heartImage.setImageResource(android.R.color.transparent);
                        heartImage.setBackground(null)
                    }











                    // With an empty games list no image load starts at all.
                    if (data!!.games!!.isNotEmpty()) {

                        if ((data.games!!.get(0)
                                .available_icon_sizes != null) && (data.games!!.get(0)
                                .available_icon_sizes!!.isNotEmpty())
                        ) {
                            landscapeShown = false
                            // Every key equal to "landscape" loads its value; e.g. sizes {square:
                            // s, landscape: l} load l and set the flag, while {square: s} leaves
                            // it false so data.icon is used.
                            for ((key, value) in (data.games!!.get(0).available_icon_sizes!!)!!.iterator()) {

                                if (key.contentEquals("landscape")) {
                                    loadImage(value, mainImage)
                                    landscapeShown = true
                                }


                            }

                            if(!landscapeShown){
                                loadImage(data.icon, mainImage)
                            }
                        } else {
                            loadImage(data.icon, mainImage)

                        }
                    }


                }
            }






        }
    }

    override fun createCard(): BaseCardView {







        val cardView = BaseCardView(context, null, R.style.SideInfoCardStyle)
        cardView.cardType = BaseCardView.CARD_TYPE_INFO_UNDER
        cardView.infoVisibility = BaseCardView.CARD_REGION_VISIBLE_ALWAYS
        cardView.setFocusable(true);

        val inflater = LayoutInflater.from(context)

        // Inflated with no parent, so the root's own layout params are not applied before the card
        // adds it as a child.
        val targetView = inflater.inflate(R.layout.home_card_slider_view_type_eight, null, false)
        cardView.addView(targetView)

        return cardView
    }



    /**
     * Exceptions thrown while building or starting the request are caught and ignored, leaving the
     * card as it was; a load that fails later shows default_card_bg through error().
     */
    private fun loadImage(imageUrl: String, image:ImageView) {
        try {
            val options = RequestOptions()
                .placeholder(R.drawable.default_card_bg)
                .error(R.drawable.default_card_bg)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .priority(Priority.HIGH);

            Glide.with(context)
                .load(imageUrl)
                .apply(options)
                .into(image)
        } catch (e: Exception) {

        }
    }


}
