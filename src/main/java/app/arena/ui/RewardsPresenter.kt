/*
 * Shows one reward tier as a focusable Leanback info card built from
 * arena_tournament_details_view_one. Creation installs a focus listener that swaps the inner
 * CardView background and the rank and name text colors. Binding writes the tier's rank range and
 * reward value from a Rewards item.
 */
package app.arena.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.leanback.widget.BaseCardView
import app.games.model.Rewards
import app.presenter.BaseCardPresenter
import com.galsavik.jiogamestv.R

class RewardsPresenter(context: Context) : BaseCardPresenter<BaseCardView>(context, 0) {

    override fun onCreateView(): BaseCardView {
        val cardView = BaseCardView(context, null, R.style.SideInfoCardStyle)

        cardView.isFocusable = true
        // Views are looked up on each focus change. Focused gives a white card with
        // menu_passive_element text, and unfocused gives the reverse with white text.
        cardView.setOnFocusChangeListener { view, hasFocus ->
            if (hasFocus) {
                cardView.findViewById<CardView>(R.id.cardview).setCardBackgroundColor(context.resources.getColor(R.color.white))
                cardView.findViewById<TextView>(R.id.rank).setTextColor(context.resources.getColor(R.color.menu_passive_element))
                cardView.findViewById<TextView>(R.id.name).setTextColor(context.resources.getColor(R.color.menu_passive_element))
            } else {
                cardView.findViewById<CardView>(R.id.cardview).setCardBackgroundColor(context.resources.getColor(R.color.menu_passive_element))
                cardView.findViewById<TextView>(R.id.rank).setTextColor(context.resources.getColor(R.color.white))
                cardView.findViewById<TextView>(R.id.name).setTextColor(context.resources.getColor(R.color.white))
            }
        }
        cardView.setCardType(BaseCardView.CARD_TYPE_INFO_UNDER)
        cardView.setInfoVisibility(BaseCardView.CARD_REGION_VISIBLE_ALWAYS)

        val inflater = LayoutInflater.from(context)
        inflater.inflate(R.layout.arena_tournament_details_view_one, null).also {
            cardView.addView(it)
        }

        return cardView
    }

    override fun onBindViewHolder(item: Any?, cardView: BaseCardView?) {
        // A null cardView or a missing id makes the non-null cast throw.
        val rank = cardView?.findViewById<View>(R.id.rank) as TextView
        val name = cardView.findViewById<View>(R.id.name) as TextView

        item as Rewards
        // Only the first staticReward is shown, and an empty list shows nothing. A non-Rewards
        // item fails the cast above.
        name?.text = "${item.staticReward.firstOrNull()?.value ?: ""}"
        // A tier with rankStart 1 and rankEnd 10 shows as "Rank 1-10". The range is printed in
        // this form even when both ends are equal.
        rank?.text = "Rank ${item.rankStart}-${item.rankEnd}"
    }
}
