/*
 * Displays wallet ledger entries as focusable Leanback cards. onCreateView inflates the item
 * layout and installs a focus listener that inverts the card and text colors. onBindViewHolder
 * fills the amount, description and date from a LedgerEntries, and uses formatDate to turn the ISO
 * timestamp into display text.
 */
package app.arena.ui

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.leanback.widget.BaseCardView
import app.games.model.LedgerEntries
import app.presenter.BaseCardPresenter
import app.ui.AppUtils
import com.galsavik.jiogamestv.R
import com.galsavik.jiogamestv.util.FormatUtils

class WalletLedgerPresenter(context: Context) : BaseCardPresenter<BaseCardView>(context, 0) {
    override fun onCreateView(): BaseCardView {
        val cardView = BaseCardView(context, null, R.style.SideInfoCardStyle)
        cardView.isFocusable = true
        // Focused cards get a white background with menu_passive_element text, and unfocused cards
        // swap the two colors, so all three text views must be recolored in both branches.
        cardView.setOnFocusChangeListener { v: View?, hasFocus: Boolean ->
            if (hasFocus) {
                cardView.findViewById<CardView>(R.id.cardview)
                    .setCardBackgroundColor(context.resources.getColor(R.color.white))
                cardView.findViewById<TextView>(R.id.crown_num)
                    .setTextColor(context.resources.getColor(R.color.menu_passive_element))
                cardView.findViewById<TextView>(R.id.crownname)
                    .setTextColor(context.resources.getColor(R.color.menu_passive_element))
                cardView.findViewById<TextView>(R.id.date)
                    .setTextColor(context.resources.getColor(R.color.menu_passive_element))
            } else {
                cardView.findViewById<CardView>(R.id.cardview)
                    .setCardBackgroundColor(context.resources.getColor(R.color.menu_passive_element))
                cardView.findViewById<TextView>(R.id.crown_num)
                    .setTextColor(context.resources.getColor(R.color.white))
                cardView.findViewById<TextView>(R.id.crownname)
                    .setTextColor(context.resources.getColor(R.color.white))
                cardView.findViewById<TextView>(R.id.date)
                    .setTextColor(context.resources.getColor(R.color.white))
            }
        }
        cardView.setCardType(BaseCardView.CARD_TYPE_INFO_UNDER)
        cardView.setInfoVisibility(BaseCardView.CARD_REGION_VISIBLE_ALWAYS)
        cardView.addView(LayoutInflater.from(context).inflate(R.layout.my_wallet_item, null))

        return cardView
    }

    override fun onBindViewHolder(item: Any?, cardView: BaseCardView?) {
        // A null cardView fails at the cast, and item must be a LedgerEntries or the later cast
        // throws.
        val crownName =
            cardView?.findViewById<View>(R.id.crownname) as TextView
        val crownNum =
            cardView.findViewById<View>(R.id.crown_num) as TextView
        val date =
            cardView.findViewById<View>(R.id.date) as TextView
        val entries = item as LedgerEntries

        // Entries matched to "Cr" get "+" and entries matched to "Dr" get "-". For example,
        // currencyValue 50 shows "+ 50 Crowns". When neither matches, crownNum is cleared.
        if (entries.transactionType.equals("Cr", false)) {
            // The comparison is case-sensitive, so "cr" or "CR" falls to the empty case; the Cr
            // and Dr branches read txnAmount[0], so those entries need at least one amount.
            crownNum.text = "+ " + entries.txnAmount[0].currencyValue + " Crowns"
        } else if (entries.transactionType.equals("Dr", false)) {
            crownNum.text = "- " + entries.txnAmount[0].currencyValue + " Crowns"
        } else {
            crownNum.text = ""
        }

        // Only the first policy description is shown. An empty list clears the text.
        if (entries.policyDescription.size > 0) {
            crownName.text = entries.policyDescription[0]
        } else {
            crownName.text = ""
        }

        // A null timestamp sets the date text to null, leaving it blank.
        date.text = entries.timestamp?.let { formatDate(it) }
    }

    /**
     * Parses the ISO string with FormatUtils.parseIsoDate, converts the result to a Long and
     * formats it with AppUtils.formatDate; the raw input is logged first.
     */
    fun formatDate(date: String): String {
        Log.d("TAG", "setDate: $date")
        val time: Long = FormatUtils.parseIsoDate(date).toLong()
        return AppUtils.formatDate(time)
    }
}
