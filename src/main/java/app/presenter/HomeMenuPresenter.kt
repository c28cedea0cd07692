/*
 * Builds and binds focusable menu cards for HomeMenuItem entries, reusing the menu card layout and
 * showing only the item's name. Focus styling here uses fixed colours: white with black text when
 * focused, and the search_no_focus colour with white text otherwise. Nothing from the bound item
 * is read when focus changes.
 */
package app.presenter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.View.VISIBLE
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.leanback.widget.BaseCardView
import com.galsavik.jiogamestv.R
import com.galsavik.jiogamestv.models.homepage.HomeMenuItem

class HomeMenuPresenter(context: Context?) : BaseCardPresenter<BaseCardView>(context, 0) {


    @SuppressLint("ResourceType")
    override fun onCreateView(): BaseCardView {
        val cardView = BaseCardView(context, null, R.style.SideInfoCardStyle)
        cardView.setCardType(BaseCardView.CARD_TYPE_INFO_UNDER)
        cardView.setInfoVisibility(BaseCardView.CARD_REGION_VISIBLE_ALWAYS)
        cardView.isFocusable = true
        // The listener is installed once per created card, so each rebind of a recycled card keeps
        // the same styling listener.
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
        cardPresenterTypeMenu: HomeMenuPresenter,
        focusedView: View,
        hasFocus: Boolean
    ) {
        // Only the background and text colours change here, and the text and tag are left to
        // onBindViewHolder.
        if (hasFocus) {
            cardView.findViewById<CardView>(R.id.card_view_outer).setCardBackgroundColor(
                cardPresenterTypeMenu.context.getColor(R.color.white)
            )
            cardView.findViewById<TextView>(R.id.primary_text).setTextColor(
                cardPresenterTypeMenu.context.getColor(R.color.black)
            )
        } else {
            cardView.findViewById<CardView>(R.id.card_view_outer).setCardBackgroundColor(
                cardPresenterTypeMenu.context.getColor(R.color.search_no_focus)
            )
            cardView.findViewById<TextView>(R.id.primary_text).setTextColor(
                cardPresenterTypeMenu.context.getColor(R.color.white)
            )
        }
    }

    override fun onBindViewHolder(item: Any?, cardView: BaseCardView?) {
        // Items of other types, or a null card, leave the view as it was.
        if (item is HomeMenuItem && cardView != null) {
            val primary_text = cardView.findViewById<TextView>(R.id.primary_text)
            // With a null name the text and tag are cleared, so a recycled card shows no
            // previous item's label.
            if (item.name != null) {
                primary_text.visibility = VISIBLE
                // The tag holds the name string, though nothing in this class reads it back.
                cardView.tag = item.name
                primary_text.text = item.name
            } else {
                cardView.tag = null
                primary_text.text = ""
            }
        }
    }
}
