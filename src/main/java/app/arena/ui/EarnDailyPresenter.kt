/*
 * Builds and fills a focusable Leanback info card for the daily earn entry, inflating
 * earn_daily_item into it at creation. Binding looks up the card's text views, installs a focus
 * listener that swaps background and text colors, and writes the claimed count when the item is a
 * RewardedAdsModel. Binding relies on the card it gets holding the ids inflated at creation.
 */
package app.arena.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.leanback.widget.BaseCardView
import app.presenter.BaseCardPresenter
import com.galsavik.jiogamestv.R
import com.galsavik.jiogamestv.models.db.RewardedAdsModel
import com.galsavik.jiogamestv.util.getViewColor

class EarnDailyPresenter(context: Context) : BaseCardPresenter<BaseCardView>(context, 0) {


    /**
     * Focusability is set here so that the focus listener added in onBindViewHolder can fire.
     */
    override fun onCreateView(): BaseCardView {
        val cardView = BaseCardView(context, null, R.style.SideInfoCardStyle)

        cardView.isFocusable = true
        cardView.setCardType(BaseCardView.CARD_TYPE_INFO_UNDER)
        cardView.setInfoVisibility(BaseCardView.CARD_REGION_VISIBLE_ALWAYS)
        val inflater = LayoutInflater.from(context)
        inflater.inflate(R.layout.earn_daily_item, null).also {
            cardView.addView(it)
        }
        return cardView
    }

    override fun onBindViewHolder(item: Any?, cardView: BaseCardView?) {

        // A null cardView, or any of these ids missing from the card, makes the non-null cast
        // throw before anything is bound.
        val rewardedOrCompleted = cardView?.findViewById<View>(R.id.rewarded_or_completed) as TextView
        val msg = cardView.findViewById<View>(R.id.msg) as TextView
        val crownsNum = cardView.findViewById<View>(R.id.crowns_num) as TextView
        val claimButton = cardView.findViewById<View>(R.id.claim_button) as TextView
        val climedText = cardView.findViewById<View>(R.id.climed_text) as TextView
        // Each bind replaces the card's previous listener, so the colors act on the views found in
        // the latest bind. Focused gives a white background with search_background text, and
        // unfocused gives menu_passive_element with white text.
        cardView.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                cardView.findViewById<View>(R.id.cardview1)
                    .setBackgroundColor(cardView.getViewColor(R.color.white))
                rewardedOrCompleted?.setTextColor(rewardedOrCompleted.getViewColor(R.color.search_background))
                msg?.setTextColor(rewardedOrCompleted.getViewColor(R.color.search_background))
                crownsNum?.setTextColor(rewardedOrCompleted.getViewColor(R.color.search_background))
                claimButton?.setTextColor(rewardedOrCompleted.getViewColor(R.color.search_background))
                climedText?.setTextColor(rewardedOrCompleted.getViewColor(R.color.search_background))
            } else {
                cardView.findViewById<View>(R.id.cardview1)
                    .setBackgroundColor(cardView.getViewColor(R.color.menu_passive_element))
                rewardedOrCompleted?.setTextColor(rewardedOrCompleted.getViewColor(R.color.white))
                msg?.setTextColor(rewardedOrCompleted.getViewColor(R.color.white))
                crownsNum?.setTextColor(rewardedOrCompleted.getViewColor(R.color.white))
                claimButton?.setTextColor(rewardedOrCompleted.getViewColor(R.color.white))
                climedText?.setTextColor(rewardedOrCompleted.getViewColor(R.color.white))

            }

        }
        // Other item types leave the claimed text as it was. A count of 2 shows as "2/3" on one
        // line and "Claimed" on the next.
        if(item is RewardedAdsModel){
            climedText.text = "${item.count}/3 \nClaimed"
        }

    }
}
