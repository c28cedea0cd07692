/*
 * Builds and binds focusable search-result cards for Results items, each with a cover image, a
 * platform badge, a name and a selection frame. The focus listener shows the selection frame and
 * the name only while the card is focused and hides both otherwise. onBindViewHolder sets the
 * badge and name, then requests images into the cover view: first the plain icon when present,
 * then either every "landscape" icon size or the plain icon again through loadImage. The
 * landscapeFound field is reset at the start of each icon search.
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
import androidx.leanback.widget.BaseCardView
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.galsavik.jiogamestv.R
import com.galsavik.jiogamestv.models.search.Results

class SearchCardPresenter(context: Context) : BaseCardPresenter<BaseCardView>(context) {
    private var landscapeFound = false

    @SuppressLint("ResourceType")
    override fun onCreateView(): BaseCardView {
        val cardView = BaseCardView(context, null, R.style.SideInfoCardStyle)
        cardView.isFocusable = true
        cardView.onFocusChangeListener =
            View.OnFocusChangeListener { focusedView: View?, hasFocus: Boolean ->
                applyFocusStyle(cardView, focusedView, hasFocus)
            }
        cardView.setCardType(BaseCardView.CARD_TYPE_INFO_UNDER)
        cardView.setInfoVisibility(BaseCardView.CARD_REGION_VISIBLE_ALWAYS)
        val inflater = LayoutInflater.from(context)
        val view = inflater.inflate(R.layout.search_card_layout, null, false)
        cardView.addView(view)
        return cardView
    }

    private fun applyFocusStyle(
        cardView: BaseCardView, focusedView: View?, hasFocus: Boolean
    ) {
        // Visibility is toggled rather than text or colours, so an unfocused card shows only its
        // image and badge.
        if (hasFocus) {
            cardView.findViewById<View>(R.id.selected_card).visibility = VISIBLE
            cardView.findViewById<View>(R.id.primary_text).visibility = VISIBLE
        } else {
            cardView.findViewById<View>(R.id.selected_card).visibility = GONE
            cardView.findViewById<View>(R.id.primary_text).visibility = GONE
        }
    }

    override fun onBindViewHolder(item: Any?, cardView: BaseCardView?) {
        if (item is Results) {
            val image_badge: ImageView? = cardView?.findViewById(R.id.game_type)
            val primary_text: TextView? = cardView?.findViewById(R.id.primary_text)
            // Matching ignores case, and any other platform value leaves the badge's previous
            // background in place.
            if (item.game_platform.equals("HTML", true)) {
                image_badge?.setBackgroundResource(R.drawable.native_game)
            } else if (item.game_platform.equals("CLOUD", true)) {
                image_badge?.setBackgroundResource(R.drawable.cloud_games)
            } else if (item.game_platform.equals("NATIVE", true)) {
                image_badge?.setBackgroundResource(R.drawable.downloadable)
            }
            primary_text?.text = item.name
            val imageOutside = cardView!!.findViewById<View>(R.id.image_outside) as ImageView
            // This request uses the banner background as its placeholder and error image, while
            // the loadImage calls below use the card background, and all of them target the same
            // view.
            if (item.icon != null) {Glide.with(context).load(item.icon)
                .apply(
                    RequestOptions()
                        .placeholder(R.drawable.default_banner_bg)
                        .error(R.drawable.default_banner_bg)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .priority(Priority.HIGH)
                )
                .into(imageOutside)}
            // Prefer a landscape icon; fall back to the plain icon otherwise
            landscapeFound = false
            val availableIconSizes = item.available_icon_sizes
            // isNullOrEmpty covers a missing list as well as an empty one, so both fall back to
            // the plain icon.
            if (!availableIconSizes.isNullOrEmpty()) {
                for (indexedSize in availableIconSizes.withIndex()) {
                    var urlObject = indexedSize.value
                    // An entry that is null or has a null name throws here.
                    if (urlObject?.name!!.contentEquals("landscape")) {
                        loadImage(urlObject.image, imageOutside)
                        landscapeFound = true
                    }
                }
                if (!landscapeFound) loadImage(item.icon, imageOutside)
            } else {
                loadImage(item.icon, imageOutside)
            }
        }
    }

    /**
     * This has no exception handling, and a null imageView throws at the assertion; the URL may be
     * null and is passed to Glide unchanged.
     */
    private fun loadImage(urlString: String?, imageView: ImageView?) {
        val options: RequestOptions = RequestOptions()
            .placeholder(R.drawable.default_card_bg)
            .error(R.drawable.default_card_bg)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .priority(Priority.HIGH)
        Glide.with(context)
            .load(urlString)
            .apply(options)
            .into(imageView!!)

    }
}
