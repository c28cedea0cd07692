/*
 * Presents category name strings as focusable Leanback info cards whose colours and icon follow
 * focus. onCreateView builds an empty card from the category layout. onBindViewHolder fills the
 * title, tag and unselected icon, then installs a focus listener that calls updateCategoryFocus.
 * Icons come from the same registry lookup in both bind and focus handling, and a missing entry
 * leaves the image untouched.
 */
package app.presenter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.leanback.widget.BaseCardView

import app.redeem.RedeemCategoryRegistry

import com.galsavik.jiogamestv.R

/**
 * Cards are bound to a category name string. The name is the card's title, its tag, and the key
 * into RedeemCategoryRegistry.getCategories() for the selected and unselected icons.
 */
class CategoryCardPresenter(context: Context?) : BaseCardPresenter<BaseCardView>(context, 0) {


    override fun onBindViewHolder(item: Any?, cardView: BaseCardView?) {
        // Any other item type, or a null view, is skipped, so a recycled card keeps whatever it
        // showed last.
        if (item is String && cardView != null) {
            val title = cardView.findViewById<TextView>(R.id.primary_text)
            val categoryImg = cardView.findViewById<ImageView>(R.id.category_img)

            title.visibility = View.VISIBLE
            cardView.tag = item
            title.text = item
            // With no registry entry for this name, the ImageView keeps the drawable it already
            // held.
            val drawable = RedeemCategoryRegistry.getCategories()[item]
            if (drawable != null) {
                categoryImg.setImageResource(drawable.unSelect)
            }
            // The listener is replaced on every bind, so it always refers to the current item and
            // image view; left is true when the card gains focus.
            cardView.setOnFocusChangeListener { thisApply, left ->
                updateCategoryFocus(cardView, cardView, item, categoryImg, thisApply, left)
            }

        }
    }

    /**
     * Gaining focus sets a white background, black text and the select icon; losing it sets
     * search_no_focus, white text and unSelect. The two branches must stay mirrored so that losing
     * focus fully undoes gaining it.
     */
    private fun updateCategoryFocus(cardView: BaseCardView, thisApply: BaseCardView, item : Any, categoryImg: ImageView, thisApply1: View, left: Boolean) {
        if (left) {
            cardView.findViewById<CardView>(R.id.card_view_outer)
                .setCardBackgroundColor(thisApply.context.getColor(R.color.white))
            cardView.findViewById<TextView>(R.id.primary_text)
                .setTextColor(thisApply.context.getColor(R.color.black))
            val drawable = RedeemCategoryRegistry.getCategories()[item]
            if (drawable != null) {
                categoryImg.setImageResource(drawable.select)
            }

        } else {

            cardView.findViewById<CardView>(R.id.card_view_outer)
                .setCardBackgroundColor(thisApply.context.getColor(R.color.search_no_focus))
            cardView.findViewById<TextView>(R.id.primary_text)
                .setTextColor(thisApply.context.getColor(R.color.white))
            val drawable = RedeemCategoryRegistry.getCategories()[item]
            if (drawable != null) {
                categoryImg.setImageResource(drawable.unSelect)
            }

        }
    }

    override fun onCreateView(): BaseCardView {
        val fullCardView = BaseCardView(context, null, R.style.SideInfoCardStyle)
        // The info region sits under the main region and is always visible, so the title shows
        // whether or not the card has focus.
        fullCardView.cardType = BaseCardView.CARD_TYPE_INFO_UNDER
        fullCardView.infoVisibility = BaseCardView.CARD_REGION_VISIBLE_ALWAYS
        // The card must be focusable for the focus listener to fire at all.
        fullCardView.isFocusable = true
        // Inflating with a null root and attachToRoot false drops the XML root's layout params, so
        // addView supplies default ones.
        fullCardView.addView(
            LayoutInflater.from(context).inflate(
                R.layout.redeem_card_item_view_type_categories,
                null,
                false
            )
        )
        return fullCardView
    }
}
