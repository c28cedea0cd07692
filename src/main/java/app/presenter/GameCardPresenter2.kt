/*
 * Binds DetailsModel items to home-row cards that show either a "more" tile or a game tile with
 * its name, platform badge, icon image and favourite heart. createCard builds the card once and
 * attaches a focus listener; bindCard fills it for each model it is recycled onto. The card's tag
 * carries the game name from bindCard to updateFocusState, which restores the title and reveals
 * relative_main on focus. Favourite status is read off the main thread, and a keyed tag on the
 * heart view ties each async result to the model that requested it.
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

class GameCardPresenter2(context: Context?,val bgImage: String, val description: String) : AbstractCardPresenter<BaseCardView>(context)  {

    override fun bindCard(o: Any?, cardView: BaseCardView?) {
        // Non-DetailsModel items and null views are skipped without resetting the card.
        if (o is DetailsModel && cardView != null)  {

            val imageOutside = cardView.findViewById<ImageView>(R.id.image_outside)
            val mainImage = cardView.findViewById<ImageView>(R.id.selected_card)
            val primaryText = cardView.findViewById<TextView>(R.id.primary_text)
            val gameTypeImg = cardView.findViewById<ImageView>(R.id.game_type)

            val cardViewOuter = cardView.findViewById<CardView>(R.id.card_view_outer)

            val iconView = cardView.findViewById<CardView>(R.id.icon)
            val relativeMain = cardView.findViewById<RelativeLayout>(R.id.relative_main)

            // A more card shows only the icon view and clears both text and tag, so
            // updateFocusState finds no tag and leaves the title empty.
            if (o.isMoreCard) {
                iconView.visibility = View.VISIBLE
                cardViewOuter.visibility = View.GONE
                relativeMain.visibility = View.GONE
                mainImage.visibility = View.GONE
                primaryText.visibility = View.GONE
                cardView.findViewById<TextView>(R.id.primary_text).text = null
                cardView?.tag = null
            } else {
                // relative_main starts hidden in both branches; only focus makes it visible.
                iconView.visibility = View.GONE
                relativeMain.visibility = View.GONE
                cardViewOuter.visibility = View.VISIBLE
                mainImage.visibility = View.VISIBLE
                primaryText.visibility = View.VISIBLE
                // A non-more model must carry a game, because the !! throws otherwise.
                cardView.findViewById<TextView>(R.id.primary_text).text = o.game!!.name
                cardView?.tag = o.game!!.name
            }

           val  heart = cardView.findViewById<ImageView>(R.id.heart_image)
            // Views are recycled, so the heart is tagged with this model under its own id key; the
            // async callback compares against it to tell whether the heart still belongs to o.
            heart.setTag(R.id.heart_image, o)
            // isFavourite runs on the IO dispatcher, and the result is written into o.game.is_fav
            // before the UI update is posted to Main. The job is not tied to the view, so the
            // identity check below keeps a stale result off a rebound card.
            CoroutineScope(Dispatchers.IO).launch {
                // Without a game id no lookup happens, and the heart keeps its earlier look.
                val gameId = o.game?.id ?: return@launch
                o.game?.is_fav = isFavourite(gameId)
                CoroutineScope(Dispatchers.Main).launch{
                    // This is a reference comparison: if the heart was rebound to another model
                    // meanwhile, the result is dropped.
                    if (heart.getTag(R.id.heart_image) !== o) return@launch
                    if(o.game?.is_fav == true){
                        heart.setImageResource(R.drawable.ic_favorite_border_black_24dp)
                        heart.background=cardView.context.getDrawable(R.drawable.orb_view)
                    }
                    else{
                        heart.setImageResource(android.R.color.transparent)
                        heart.background=null
                    }

                }
            }


            // Matching ignores case, so "cloud" picks cloud_games. A null or unknown platform
            // matches no branch, and the badge keeps its earlier background.
            if (o.game_platform.equals("HTML",true)) {
                gameTypeImg.setBackgroundResource(R.drawable.native_game)
            } else if (o.game_platform.equals("CLOUD",true)) {
                gameTypeImg.setBackgroundResource(R.drawable.cloud_games)
            } else if (o?.game_platform.equals("NATIVE",true)){
                gameTypeImg.setBackgroundResource(R.drawable.downloadable)
            }


            // Only the first entry is checked, and contentEquals is case-sensitive. For example,
            // sizes [portrait, landscape] still fall back to o.icon, while [landscape, ...] loads
            // that entry's image.
            if(o.available_icon_sizes.size!=0){
                if(o.available_icon_sizes.get(0).name.contentEquals("landscape")){
                    loadImage(o.available_icon_sizes.get(0).image, imageOutside)
                }else{
                    loadImage(o.icon, imageOutside)
                }
            }else{
                loadImage(o.icon, imageOutside)
            }


        }
    }
    /**
     * Glide shows default_card_bg while loading and on failure, and caches on disk with
     * DiskCacheStrategy.ALL. Exceptions thrown while starting the request are swallowed.
     */
    private fun loadImage(url: String?, imageView: ImageView) {
        try {
            val requestOptions = RequestOptions()
                .placeholder(R.drawable.default_card_bg)
                .error(R.drawable.default_card_bg)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .priority(Priority.HIGH)
            Glide.with(context)
                .load(url)
                .apply(requestOptions)
                .into(imageView)
        } catch (e: Exception) {
            // Image loading failures are ignored
        }
    }

    override fun createCard(): BaseCardView {
        val fullCardView = BaseCardView(context, null, R.style.SideInfoCardStyle)

        fullCardView.cardType = BaseCardView.CARD_TYPE_INFO_UNDER
        fullCardView.infoVisibility = BaseCardView.CARD_REGION_VISIBLE_ALWAYS
        fullCardView.isFocusable = true
        // The listener is set once per card rather than per bind because it reads only the view's
        // current tag.
        fullCardView.setOnFocusChangeListener { v, hasFocus->
            updateFocusState(fullCardView, v, hasFocus)
        }
        fullCardView.addView(
            LayoutInflater.from(context).inflate(
                R.layout.home_card_item_view_type_zero,
                null,
                false
            )
        )
        return fullCardView
    }
    /**
     * v is the card itself because the listener sits on fullCardView. Gaining focus rewrites the
     * title from the tag when one is set and shows relative_main; losing focus hides relative_main
     * again.
     */
    private fun updateFocusState(cardView: BaseCardView, v: View, hasFocus: Boolean) {
        if (hasFocus) {
            if(v.tag!=null){
                (v.findViewById<View>(R.id.primary_text) as TextView).text = cardView.tag as String
            }
            v.findViewById<View>(R.id.relative_main).visibility = View.VISIBLE
        } else {
           v.findViewById<View>(R.id.relative_main).visibility = View.GONE

        }
    }
}
