/*
 * Shows home-page DetailsModel entries as focusable leanback cards. onBindViewHolder switches
 * between a "more" card and a game card, picks a platform badge and tags the card with the game
 * name for the focus listener created in onCreateView. It also looks up the favourite state on an
 * IO coroutine, applies it on the main thread and loads a landscape icon when one is listed. The
 * focus listener reads the card's tag, so it depends on bind having set it.
 */
package app.presenter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.View.OnFocusChangeListener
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

class HomeCardPresenterTypeOne(context: Context?) : BaseCardPresenter<BaseCardView>(context) {
    /**
     * This flag is shared by every bind of this presenter, but it is reset at the start of each
     * icon lookup, so it only has meaning within one bind.
     */
    private var hasLandscape=false
    override fun onBindViewHolder(item: Any?, view: BaseCardView?) {
        if (item is DetailsModel&&view!=null) {
            val imageOutside = view.findViewById<ImageView>(R.id.image_outside)
            val gameType = view.findViewById<ImageView>(R.id.game_type)
            val primaryText = view.findViewById<TextView>(R.id.primary_text)
            val cardIcon = view.findViewById<CardView>(androidx.media.R.id.icon)
            val relLayout = view.findViewById<RelativeLayout>(R.id.rel_layout)
            val item = item
            // A "more" card shows only the icon view, and its tag and title are cleared so the
            // focus listener has no name to restore.
            if (item.isMoreCard) {
                cardIcon.visibility = View.VISIBLE
                relLayout.visibility = View.GONE
                primaryText.visibility = View.GONE
                primaryText.text=null
                view.tag=null
            } else {

                cardIcon.visibility = View.GONE
                relLayout.visibility = View.VISIBLE
                // Clearing first matters for recycled cards, so that a game with no name does not
                // keep the previous game's title or tag.
                primaryText.text=null
                view.tag=null
                item.game?.let {game->
                    game.name?.let{
                        primaryText.visibility=View.VISIBLE
                        view.tag = game.name
                        primaryText.text = game.name
                    }
                }
            }
            // The platform match ignores case: HTML gives native_game, CLOUD gives cloud_games and
            // NATIVE gives downloadable. Any other value leaves the badge background as it was.
            if (item.game_platform.equals(
                    "HTML",
                    ignoreCase = true
                )
            ) gameType.setBackgroundResource(
                R.drawable.native_game
            ) else if (item.game_platform.equals(
                    "CLOUD",
                    ignoreCase = true
                )
            ) gameType.setBackgroundResource(
                R.drawable.cloud_games
            ) else  if (item.game_platform.equals(
                    "NATIVE",
                    ignoreCase = true)){
                gameType.setBackgroundResource(
                    R.drawable.downloadable
                )
            }
            val heartImage = view.findViewById<ImageView>(R.id.heart_image)
            // Tagging the heart with this item lets the main-thread step detect that the card was
            // rebound to another item while the lookup ran, and skip the stale update.
            heartImage.tag = item
            // isFavourite runs on the IO dispatcher, and its result is stored on the game before
            // the UI step is launched on Main.
            CoroutineScope(Dispatchers.IO).launch {
                 item.game?.let {
                     it.is_fav = isFavourite(it.id)
                 }

                CoroutineScope(Dispatchers.Main).launch {
                    if (heartImage.tag !== item) return@launch
                    item.game?.let {
                        // Favourite games get the heart icon on the orb_view background.
                        // Non-favourites and items without a game get a transparent image and no
                        // background.
                        if (it.is_fav) {
                            heartImage.setImageResource(R.drawable.ic_favorite_border_black_24dp)
                            heartImage.background=view.context.getDrawable(R.drawable.orb_view)
                        } else {
                            heartImage.setImageResource(android.R.color.transparent)
                            heartImage.background=null
                        }
                    }?:kotlin.run {
                        heartImage.setImageResource(android.R.color.transparent)
                        heartImage.background=null
                    }
                }
            }
            // Prefer a landscape icon; fall back to the default icon otherwise
            item.available_icon_sizes.takeIf { it.size != 0 }?.let {
                hasLandscape = false
                // Each entry named "landscape" starts a load into the same view. If none matches,
                // item.icon is used, and an empty map also falls back to item.icon.
                for ((resolution, url) in it) {
                    if (resolution.contentEquals("landscape")) {
                        loadImage(url, imageOutside)
                        hasLandscape = true
                    }
                }
                if (!hasLandscape) {
                    loadImage(item.icon, imageOutside)
                }
            } ?: kotlin.run {
                loadImage(item.icon, imageOutside)
            }
        }
    }

    /**
     * This is the same Glide request as in the coupon card but without cropping, and exceptions
     * are swallowed.
     */
    private fun loadImage(url: String?, imageView: ImageView) {
        try {
            val requestOptions = RequestOptions()
                .placeholder(R.drawable.default_card_bg)
                .error(R.drawable.default_card_bg)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .priority(Priority.HIGH)
            Glide.with(this.context)
                .load(url)
                .apply(requestOptions)
                .into(imageView)
        } catch (e: Exception) {
        }
    }

    override fun onCreateView(): BaseCardView? {
        val cardView = BaseCardView(context, null, R.style.SideInfoCardStyle)
        cardView.cardType = BaseCardView.CARD_TYPE_INFO_UNDER
        cardView.infoVisibility = View.VISIBLE
        cardView.isFocusable = true
        // On focus, the relative_main overlay is shown only for game cards, where the icon view is
        // gone, and the title is restored from the tag that bind set to the game name. On losing
        // focus, the overlay hides and the title turns light grey.
        cardView.onFocusChangeListener =
            OnFocusChangeListener { v: View, hasFocus: Boolean ->
                if (hasFocus) {
                    if (cardView.findViewById<View>(androidx.media.R.id.icon).visibility == View.GONE) {
                        cardView.findViewById<View>(R.id.relative_main).visibility =
                            View.VISIBLE
                    }
                    v.tag?.also {
                        val textView = v.findViewById<View>(R.id.primary_text) as TextView
                        // v is the card itself, so this is the same tag checked above, and it must
                        // be a String.
                        val tag = cardView.tag as String
                        textView.text = tag
                    }
                } else {
                    cardView.findViewById<View>(R.id.relative_main).visibility =
                        View.GONE
                    val textView = cardView.findViewById<View>(R.id.primary_text) as TextView
                    textView.setTextColor(context.getResources().getColor(R.color.light_grey))
                    if (cardView.findViewById<View>(androidx.media.R.id.icon).visibility == View.GONE) {
                    }
                }
            }
        cardView.addView(
            LayoutInflater.from(context)
                .inflate(R.layout.home_card_item_view_type_one, null, false)
        )
        return cardView
    }
}
