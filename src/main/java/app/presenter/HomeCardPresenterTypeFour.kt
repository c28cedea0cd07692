/*
 * Builds and binds focusable Leanback info-under cards for DetailsModel items, each holding an
 * inflated layout with an outer card, a title, a description, a separate "more" icon, a platform
 * badge, a heart image and a cover image. onCreateView wires a focus listener that swaps the card
 * between a white background with black text and a dark background with white text.
 * onBindViewHolder picks the "more" layout or the game layout, sets the badge, resolves the
 * favourite flag on a background coroutine and loads the cover through loadImage. Each bind resets
 * the shared landscapeFound field before it searches the icon sizes.
 */
package app.presenter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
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
import com.galsavik.jiogamestv.util.isFavourite
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class HomeCardPresenterTypeFour(context: Context) : BaseCardPresenter<BaseCardView>(context, 0) {
    /**
     * Only onBindViewHolder writes this, and it resets it to false before each scan, so a value
     * left from an earlier bind never blocks the fallback icon.
     */
    private var landscapeFound = false

    @SuppressLint("ResourceType")
    override fun onCreateView(): BaseCardView {
        val cardView = BaseCardView(context, null, R.style.SideInfoCardStyle)
        cardView.isFocusable = true
        // The listener is attached to the card itself, so focusedView is this same card and its
        // tag is whatever the last bind stored.
        cardView.onFocusChangeListener =
            View.OnFocusChangeListener { focusedView: View, hasFocus: Boolean ->
                applyFocusStyle(cardView, this, focusedView, hasFocus)
            }
        cardView.setCardType(BaseCardView.CARD_TYPE_INFO_UNDER)
        cardView.setInfoVisibility(BaseCardView.CARD_REGION_VISIBLE_ALWAYS)
        val inflater = LayoutInflater.from(context)
        val view = inflater.inflate(R.layout.home_card_item_view_type_four, null, false)
        cardView.addView(view)
        return cardView
    }

    private fun applyFocusStyle(
        cardView: BaseCardView,
        cardPresenterTypeFour: HomeCardPresenterTypeFour,
        focusedView: View,
        hasFocus: Boolean
    ) {
        if (hasFocus) {
            cardView.findViewById<CardView>(R.id.card_view_outer).setCardBackgroundColor(
                cardPresenterTypeFour.context.getColor(R.color.white)
            )
            cardView.findViewById<TextView>(R.id.title).setTextColor(
                cardPresenterTypeFour.context.getColor(R.color.black)
            )
            cardView.findViewById<TextView>(R.id.description).setTextColor(
                cardPresenterTypeFour.context.getColor(R.color.black)
            )
            // Normal cards carry the game name as their tag and "more" cards carry null, so only
            // cards that show a title get it rewritten, and the String cast relies on this.
            if (focusedView.tag != null) {
                (focusedView.findViewById<View>(R.id.title) as TextView).text =
                    cardView.tag as String
            }

        } else {
            cardView.findViewById<CardView>(R.id.card_view_outer).setCardBackgroundColor(
                cardPresenterTypeFour.context.getColor(R.color.search_background)
            )
            cardView.findViewById<TextView>(R.id.title).setTextColor(
                cardPresenterTypeFour.context.getColor(R.color.white)
            )
            cardView.findViewById<TextView>(R.id.description).setTextColor(
                cardPresenterTypeFour.context.getColor(R.color.white)
            )
            cardView.findViewById<View>(R.id.icon).visibility
        }
    }

    override fun onBindViewHolder(item: Any?, cardView: BaseCardView?) {
        if (item is DetailsModel) {
            var image_outside = cardView!!.findViewById<ImageView>(R.id.image_outside)
            val icon: CardView = cardView.findViewById(R.id.icon) as CardView
            val card_view_outer: CardView = cardView.findViewById(R.id.card_view_outer) as CardView
            val image_badge = cardView.findViewById<ImageView>(R.id.game_type)
            val title: TextView = cardView.findViewById(R.id.title) as TextView
            val description: TextView = cardView.findViewById(R.id.description) as TextView
            // A "more" card shows only the icon view and clears its text and tag, so a recycled
            // card keeps no game name and the focus handler skips the title rewrite.
            if (item.isMoreCard) {
                icon.visibility = VISIBLE
                card_view_outer.visibility = GONE
                title.visibility = GONE
                description.visibility = GONE
                title.text = null
                description.text = null
                cardView.tag = null
            } else {
                icon.visibility = GONE
                card_view_outer.visibility = VISIBLE
                title.visibility = VISIBLE
                description.visibility = VISIBLE
                // game is asserted non-null here, so a non-more item without a game throws.
                cardView.tag = item.game!!.name
                title.text = item.game?.name
            }

            // Matching ignores case, so "html", "Cloud" and "NATIVE" each select a badge, while
            // any other platform, null included, leaves the badge background unchanged.
            if (item.game_platform.equals("HTML", true)) {
                image_badge.setBackgroundResource(R.drawable.native_game)
            } else if (item.game_platform.equals("CLOUD", true)) {
                image_badge.setBackgroundResource(R.drawable.cloud_games)
            } else if (item.game_platform.equals("NATIVE", true)) {
                image_badge.setBackgroundResource(R.drawable.downloadable)
            }

            val heartImage = cardView.findViewById<ImageView>(R.id.heart_image)
            // Tagging the heart with the bound item lets the main-thread block below check that
            // this view still shows the same item when the lookup returns.
            heartImage.tag = item
            CoroutineScope(Dispatchers.IO).launch {
                item.game?.let {
                    // The lookup runs on the IO dispatcher and writes into the shared game object.
                    // When game is null, nothing is looked up and the heart is cleared below.
                    it.is_fav = isFavourite(item.game?.id!!)
                }
                CoroutineScope(Dispatchers.Main).launch {
                    // This is an identity check: if the card was rebound while the lookup ran, the
                    // heart now holds another item and this stale result is dropped.
                    if (heartImage.tag !== item) return@launch
                    if (item.game?.is_fav == true) {
                        heartImage.setImageResource(R.drawable.ic_favorite_border_black_24dp)
                        heartImage.background =
                            context.getDrawable(R.drawable.orb_view)
                    } else {
                        heartImage.setImageResource(android.R.color.transparent)
                        heartImage.background = null
                    }
                }
            }

            // Prefer a landscape icon; fall back to the plain icon otherwise
            landscapeFound = false
            if (item.available_icon_sizes.isNotEmpty()) {
                for (indexedSize in item.available_icon_sizes.withIndex()) {
                    var urlObject = indexedSize.value
                    // Every entry named "landscape" starts a load into the same view, and an entry
                    // that is null or has a null name throws here.
                    if (urlObject?.name!!.contentEquals("landscape")) {
                        var url = urlObject.image
                        loadImage(url, image_outside)
                        landscapeFound = true
                    }
                }
                // For example, sizes named only "portrait" and "square" leave landscapeFound
                // false, so the plain icon is loaded.
                if (!landscapeFound) loadImage(item.icon, image_outside)
            } else {
                loadImage(item.icon, image_outside)
            }

        }
    }

    /**
     * Uses the default card background as both placeholder and error image, with full disk caching
     * and high priority; any exception raised while building or starting the request is swallowed.
     */
    private fun loadImage(urlString: String?, imageView: ImageView) {
        try {
            val options: RequestOptions = RequestOptions()
                .placeholder(R.drawable.default_card_bg)
                .error(R.drawable.default_card_bg)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .priority(Priority.HIGH)
            Glide.with(context)
                .load(urlString)
                .apply(options)
                .into(imageView)
        } catch (e: Exception) {
        }
    }
}
