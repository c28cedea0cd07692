/*
 * Builds and fills focusable Leanback info-under cards for ArenaDefaultItem values. onCreateView
 * makes the card once, inflates its inner layout and installs a focus listener that swaps colors.
 * onBindViewHolder then fills the inflated views for each item, so the ids it looks up must exist
 * in that layout.
 */
package app.arena.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.leanback.widget.BaseCardView
import app.games.model.ArenaDefaultItem
import app.presenter.BaseCardPresenter
import app.ui.AppUtils
import com.galsavik.jiogamestv.R

class ArenaItemPresenter(context: Context) : BaseCardPresenter<BaseCardView>(context, -4) {
    override fun onCreateView(): BaseCardView {
        val cardView = BaseCardView(context, null, R.style.SideInfoCardStyle)
        cardView.isFocusable = true
        // On focus the outer card turns white with black price text; on losing focus it returns to
        // the search_no_focus background with white text, so the two branches must be kept in
        // step.
        cardView.setOnFocusChangeListener { _: View?, hasFocus: Boolean ->
            if (hasFocus) {
                cardView.findViewById<CardView>(R.id.card_view_outer)
                    .setCardBackgroundColor(context.getColor(R.color.white))

                cardView.findViewById<TextView>(R.id.price)
                    .setTextColor(context.getColor(R.color.black))
            } else {
                cardView.findViewById<CardView>(R.id.card_view_outer)
                    .setCardBackgroundColor(context.getColor(R.color.search_no_focus))

                cardView.findViewById<TextView>(R.id.price)
                    .setTextColor(context.getColor(R.color.white))
            }
        }
        cardView.setCardType(BaseCardView.CARD_TYPE_INFO_UNDER)
        cardView.setInfoVisibility(BaseCardView.CARD_REGION_VISIBLE_ALWAYS)
        cardView.addView(LayoutInflater.from(context).inflate(R.layout.arena_item_two, null))

        return cardView
    }

    /**
     * The view with id price receives the item's name, not a price; item must be an
     * ArenaDefaultItem and cardView non-null, or the cast or !! throws.
     */
    override fun onBindViewHolder(item: Any?, cardView: BaseCardView?) {
        val imageView =
            cardView!!.findViewById<View>(R.id.image) as ImageView
        val priceTxt =
            cardView.findViewById<View>(R.id.price) as TextView
        val item = item as ArenaDefaultItem
        priceTxt.text = item.name

        AppUtils.loadImage(item.image, imageView)
    }
}
