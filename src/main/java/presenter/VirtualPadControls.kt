/*
 * Presents streak days as leanback info cards. onCreateView builds a focusable card with its info
 * region always visible and the earn_daily_item layout inside it. onBindViewHolder then fills that
 * layout's label, crown count and claim views from one CurrentStreak item.
 */
package presenter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.leanback.widget.BaseCardView
import app.games.model.CurrentStreak
import app.presenter.BaseCardPresenter
import com.galsavik.jiogamestv.R

/**
 * Cards of the weekly login streak (CurrentStreak items) on the leanback earn-crowns page: the
 * day, its crowns, and whether it is claimed or can be claimed today.
 */
class VirtualPadControls(context: Context) : BaseCardPresenter<BaseCardView>(context, 0) {

    override fun onCreateView(): BaseCardView {
        val cardView = BaseCardView(context, null, R.style.SideInfoCardStyle)
        cardView.isFocusable = true
        cardView.setCardType(BaseCardView.CARD_TYPE_INFO_UNDER)
        cardView.setInfoVisibility(BaseCardView.CARD_REGION_VISIBLE_ALWAYS)
        // The layout is inflated without a parent, so its root layout params are dropped, and
        // addView gives it default ones.
        LayoutInflater.from(context).inflate(R.layout.earn_daily_item, null).also {
            cardView.addView(it)
        }
        return cardView
    }

    override fun onBindViewHolder(item: Any?, cardView: BaseCardView?) {
        // Any other item type, or a missing card, leaves the view as it was.
        if (item !is CurrentStreak || cardView == null) return
        cardView.findViewById<TextView>(R.id.msg).text = if (item.isToday) "Today" else "Day ${item.streakNum}"
        // The first entry of value wins, then the first of maxRewardValue, then 0. For example, a
        // null value with a max reward of 50 shows "50 Crowns".
        val crowns = item.value?.firstOrNull()?.currencyValue ?: item.maxRewardValue.firstOrNull()?.currencyValue ?: 0
        cardView.findViewById<TextView>(R.id.crowns_num).text = "$crowns Crowns"
        cardView.findViewById<TextView>(R.id.climed_text).visibility = if (item.isClaimed) View.VISIBLE else View.GONE
        // The claim button shows only on today's card while it is unclaimed, so it never appears
        // together with the claimed text.
        cardView.findViewById<TextView>(R.id.claim_button).visibility =
            if (item.isToday && !item.isClaimed) View.VISIBLE else View.GONE
    }
}
