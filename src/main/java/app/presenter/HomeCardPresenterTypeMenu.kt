/*
 * Builds and binds focusable menu cards for DetailsModel items, showing the item's name over a
 * background colour taken from its bg_hex_code. Binding stores the whole item in the card's tag,
 * and the focus listener reads it back to restore that colour when focus leaves. While focused,
 * the card turns white with black text.
 */
package app.presenter

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.View.VISIBLE
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.leanback.widget.BaseCardView
import com.galsavik.jiogamestv.R
import com.galsavik.jiogamestv.models.homepage.DetailsModel

class HomeCardPresenterTypeMenu(context: Context?) : BaseCardPresenter<BaseCardView>(context, 0) {

    @SuppressLint("ResourceType")
    override fun onCreateView(): BaseCardView {
        val cardView = BaseCardView(context, null, R.style.SideInfoCardStyle)
        cardView.setCardType(BaseCardView.CARD_TYPE_INFO_UNDER)
        cardView.setInfoVisibility(BaseCardView.CARD_REGION_VISIBLE_ALWAYS)
        cardView.isFocusable = true
        cardView.onFocusChangeListener =
            View.OnFocusChangeListener { focusedView: View, hasFocus: Boolean ->
                applyFocusStyle(cardView, this, focusedView, hasFocus)
            }
        val inflater = LayoutInflater.from(context)
        val view = inflater.inflate(R.layout.home_card_item_view_type_menu, null, false)
        cardView.addView(view)
        return cardView
    }

    private fun applyFocusStyle(
        cardView: BaseCardView,
        cardPresenterTypeMenu: HomeCardPresenterTypeMenu,
        focusedView: View,
        hasFocus: Boolean
    ) {
        // The listener sits on the card, so this is the tag set by onBindViewHolder, and the cast
        // only succeeds once the card has been bound.
        val tag = focusedView.tag as DetailsModel
        if (hasFocus) {
            cardView.findViewById<CardView>(R.id.card_view_outer).setCardBackgroundColor(
                cardPresenterTypeMenu.context.getColor(R.color.white)
            )
            cardView.findViewById<TextView>(R.id.primary_text).setTextColor(
                cardPresenterTypeMenu.context.getColor(R.color.black)
            )
        } else {
            // This repeats the bind-time colour choice, so the unfocused card looks as it did when
            // first bound.
            var color = cardPresenterTypeMenu.context.getColor(R.color.search_no_focus)
            // Empty strings are skipped because Color.parseColor rejects them. A non-empty value
            // not in a format it accepts ("#RRGGBB", "#AARRGGBB" or a colour name) keeps the default.
            tag.bg_hex_code?.let {
                if (it.isNotEmpty()) {
                    color = try { Color.parseColor(it) } catch (e: IllegalArgumentException) { color }
                }
            }
            cardView.findViewById<CardView>(R.id.card_view_outer).setCardBackgroundColor(color
            )
            cardView.findViewById<TextView>(R.id.primary_text).setTextColor(
                cardPresenterTypeMenu.context.getColor(R.color.white)
            )
        }
    }

    override fun onBindViewHolder(item: Any?, cardView: BaseCardView?) {
        if (item is DetailsModel && cardView != null) {
            val primary_text = cardView.findViewById<TextView>(R.id.primary_text)
            primary_text.visibility = VISIBLE
            // The whole item is stored, not just its name, because the focus handler needs its
            // bg_hex_code.
            cardView.tag = item

            primary_text.text = item.name

            // For example, "#1A1A1A" yields that opaque grey, while "1A1A1A" without the hash
            // makes parseColor throw, so search_no_focus stays; null and "" also keep it.
            var color = cardView.context.getColor(R.color.search_no_focus)
            item.bg_hex_code?.let {
                if (it.isNotEmpty()) {
                    color = try { Color.parseColor(it) } catch (e: IllegalArgumentException) { color }
                }
            }
            cardView.findViewById<CardView>(R.id.card_view_outer).setCardBackgroundColor(
                color
            )
        }
    }
}
