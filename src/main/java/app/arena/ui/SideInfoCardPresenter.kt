/*
 * Renders portrait info-under cards for two model types on the same layout. onCreateView builds a
 * focusable card whose focus listener does nothing. onBindViewHolder picks the texts by runtime
 * type: a GameDetails2 shows an event count and its name, and a Tournaments shows a player count
 * and its prize.
 */
package app.arena.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.leanback.widget.BaseCardView
import app.games.model.GameDetails2
import app.games.model.Tournaments
import app.presenter.BaseCardPresenter
import app.ui.AppUtils
import com.galsavik.jiogamestv.R

class SideInfoCardPresenter constructor(context: Context) :
    BaseCardPresenter<BaseCardView>(context, 0) {

    override fun onCreateView(): BaseCardView {
        val cardView = BaseCardView(context, null, R.style.SideInfoCardStyle)
        cardView.isFocusable = true

        cardView.setOnFocusChangeListener { _: View?, _: Boolean ->
        }

        cardView.setCardType(BaseCardView.CARD_TYPE_INFO_UNDER)
        cardView.setInfoVisibility(BaseCardView.CARD_REGION_VISIBLE_ALWAYS)
        cardView.addView(LayoutInflater.from(context).inflate(R.layout.arena_item_four, null))

        return cardView
    }


    override fun onBindViewHolder(item: Any?, cardView: BaseCardView?) {
        // cardView must be non-null and hold views with these ids from the inflated layout, or the
        // !! or the casts throw.
        val imageView =
            cardView!!.findViewById<View>(R.id.game_image) as ImageView
        val count =
            cardView.findViewById<View>(R.id.count) as TextView
        val name =
            cardView.findViewById<View>(R.id.name) as TextView

        // An activeTournaments of 3 gives "3 Events". Items of any other type leave the views as
        // they were, and both branches need a non-null portraitThumbnail or !! throws.
        if (item is GameDetails2) {
            count.text =
                item.activeTournaments.toString() + " " + "Events"
            name.text = item.name
            AppUtils.loadImage(item.portraitThumbnail!!, imageView)
        } else if (item is Tournaments) {
            count.text =
                item.currentEnrollment.toString() + " " + "Players"
            // The first crownPrizePool value is used, so a value of 500 shows "Win 500"; an empty
            // pool shows "Win 0".
            name.text = "Win " + (item.crownPrizePool.firstOrNull()?.value ?: 0)
            AppUtils.loadImage(item.portraitThumbnail!!, imageView)
        }
    }
}
