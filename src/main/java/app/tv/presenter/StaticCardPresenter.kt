/*
 * Leanback presenter that binds static category cards and tints their icons to mark the selected
 * one. Each bind adds the card view to a shared list that stops growing at six. updateHighlight
 * stores the selection, and once five or more cards are recorded it clears the tint on the card
 * whose title matches and tints the rest. A bind that happens after a highlight was requested
 * reapplies it, using the context saved in onCreateViewHolder.
 */
package app.tv.presenter

import android.content.Context
import android.graphics.PorterDuff
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.leanback.widget.Presenter
import app.ui.binding.StaticCardBinding
import com.example.jiolivsample.R
import com.example.jiolivsample.ui.views.StaticCardView
import java.util.ArrayList

class StaticCardPresenter : Presenter() {
    private var cards: ArrayList<StaticCardView> = ArrayList()
    private var highlighted = false
    private var selectedPosition = ""
    private var context: Context? = null
    fun updateHighlight(status: Boolean, currentPosition: String) {
        highlighted = status
        selectedPosition = currentPosition
        // With fewer than five recorded cards nothing is tinted yet, but the stored state lets
        // onBindViewHolder reapply it later.
        if (cards.size < 5) return
        // Clear the tint on the card whose title matches, tint all the others
        (1..cards.size).forEach {
            val title =
                cards[it - 1].findViewById<TextView>(R.id.card_title)?.text!!
            if (title == currentPosition) {
                cards[it - 1].findViewById<ImageView>(R.id.card_icon)?.colorFilter = null
            } else {
                cards[it - 1].findViewById<ImageView>(R.id.card_icon)?.setColorFilter(
                    ContextCompat.getColor(
                        context!!,
                        R.color.inactiveIconTint
                    ), PorterDuff.Mode.SRC_IN
                )
            }
        }

    }

    override fun onBindViewHolder(viewHolder: ViewHolder, item: Any?) {
        checkNotNull(item)
        // Items are '#'-separated strings and the title is the third part, so "a#b#Games" gives
        // "Games"; an item with fewer than three parts throws here.
        val title = (item as String).split("#")[2]
        with(viewHolder.view as StaticCardView) {
            bindCategory(title)
            // Only the first six bound views are kept, so views bound later are never tinted.
            if (cards.size < 6) {
                cards.add(this)
            }
            if (highlighted) {
                if (cards.size > 4) {
                    updateHighlight(highlighted, selectedPosition)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        context = parent.context
        val binding = StaticCardBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding.root)
    }

    override fun onUnbindViewHolder(viewHolder: ViewHolder) {
    }
}
