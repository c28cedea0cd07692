/*
 * Leanback presenter that builds and binds the cards in the state list. onCreateView wraps the
 * inflated state_select layout in an always-visible BaseCardView and wires its focus changes to
 * onFocusChanged, which recolours that inner layout. onBindViewHolder only sets the label text, so
 * focus styling and binding stay independent.
 */
package com.galsavik.jiogamestv.jiogamesnow.earlyaaccess

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.leanback.widget.BaseCardView
import app.presenter.BaseCardPresenter
import com.galsavik.jiogamestv.R

class StateCardPresenter : BaseCardPresenter<BaseCardView> {

    private var stateCallBack : StateSelectListener;
    private var selectedState: String

    constructor(stateCallBack: StateSelectListener,selected: String, context: Context):super(context) {
        this.stateCallBack = stateCallBack
        this.selectedState = selected
    }

    /**
     * A focused card gets a white background, a visible dot and black text. An unfocused card gets
     * the highlight background, a hidden dot and white text. The check mark is recoloured only
     * when it is already visible; this method never changes whether it shows.
     */
    private fun onFocusChanged(
        cardView: View,
        view: View,
        hasFocus: Boolean
    ) {
        if (hasFocus) {
            cardView.findViewById<LinearLayout>(R.id.age_card)
                .setBackgroundColor(context.resources.getColor(R.color.white))
            cardView.findViewById<ImageView>(R.id.age_dot_image).visibility = View.VISIBLE

            if (cardView.findViewById<View>(R.id.age_check).visibility == View.VISIBLE) {
                cardView.findViewById<ImageView>(R.id.age_check).setColorFilter(context.resources.getColor(R.color.search_no_focus))
            }
            cardView.findViewById<TextView>(R.id.age_text)
                .setTextColor(context.resources.getColor(R.color.black))
        } else {
            cardView.findViewById<LinearLayout>(R.id.age_card)
                .setBackgroundColor(context.resources.getColor(R.color.indicator_highlight_color))
            cardView.findViewById<ImageView>(R.id.age_dot_image).visibility = View.GONE
            if (cardView.findViewById<View>(R.id.age_check).visibility == View.VISIBLE) {
                cardView.findViewById<ImageView>(R.id.age_check)
                    .setColorFilter(context.resources.getColor(R.color.white))
            }

            cardView.findViewById<TextView>(R.id.age_text)
                .setTextColor(context.resources.getColor(R.color.white))
        }
    }

    /**
     * Accepts either a plain String or a StateModel and shows the string, or the model's name, in
     * age_text. Any other item leaves the card's previous text in place.
     */
    override fun onBindViewHolder(item: Any?, cardView: BaseCardView?) {

        if (item is String) {
            val card = cardView?.findViewById<TextView>(R.id.age_text)
            val column_card = cardView?.findViewById<ImageView>(R.id.age_check)
            val age_card = cardView?.findViewById<LinearLayout>(R.id.age_card)
            card?.text = item as CharSequence?
        } else if (item is StateModel) {
            val card = cardView?.findViewById<TextView>(R.id.age_text)
            card?.text = item?.name
        }
    }

    override fun onCreateView(): BaseCardView {
        val view = BaseCardView(context, null,
            R.style.SideInfoCardStyle
        )
        view.setCardType(BaseCardView.CARD_TYPE_INFO_UNDER)
        view.setInfoVisibility(BaseCardView.CARD_REGION_VISIBLE_ALWAYS)
        view.setFocusable(true)

        // Inflated with a null parent and then added as the card's child. The focus listener sits
        // on the outer BaseCardView but receives this inner view, so its id lookups find the
        // layout's views.
        val cardView = LayoutInflater.from(context).inflate(R.layout.state_select, null)
        cardView.findViewById<View>(R.id.outer_view).setFocusable(true)

        cardView.findViewById<View>(R.id.outer_view).setClickable(true)
        view.setOnFocusChangeListener { v, hasFocus ->
            onFocusChanged(cardView, v, hasFocus)
        }
        view.addView(cardView)

        return view
    }

}
