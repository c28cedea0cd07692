/*
 * Shows the user's tournaments as D-pad-navigable cards in three layouts: upcoming for "open" or
 * "reg_closed" entries, completed for any other non-blank state, and an empty placeholder for a
 * blank state. getItemViewType turns each state into a view type, onCreateViewHolder inflates the
 * matching layout, and onBindViewHolder fills the card from the Tournaments item. Each holder
 * wires its click, key and focus listeners once in init, then reads the current item by position
 * when an event arrives and passes it to the shared GameActionListener. Focus changes recolour a
 * border view and report the row through onTabSelected, while D-pad up on the first row, or
 * anywhere on the empty placeholder, calls onClose.
 */
package app.arena.ui

import android.graphics.drawable.Drawable
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import app.games.model.Tournaments
import app.ui.AppUtils
import app.ui.GameActionListener
import app.ui.GameStatus

import com.galsavik.jiogamestv.R
import com.galsavik.jiogamestv.util.CountDownTimerView
import com.galsavik.jiogamestv.util.getViewColor
import com.galsavik.jiogamestv.util.hide
import com.galsavik.jiogamestv.util.show

/**
 * The list itself is held by ListAdapter and changes only through submitList; the holders report
 * every user action to the one itemClick listener given here.
 */
class MyTournamentsAdapter(private var itemClick: GameActionListener) :
    ListAdapter<Tournaments, RecyclerView.ViewHolder>(ItemDiffCallback()) {

    /**
     * ListAdapter diffs the new list against the current one with ItemDiffCallback off the main
     * thread, then dispatches the changes. Submitting the same list instance as last time is
     * ignored by ListAdapter, so a caller that changes one ArrayList in place and submits it again
     * sees no update.
     */
    fun updateList(list: ArrayList<Tournaments>, type: String) {
        submitList(list)
    }

    /**
     * Matching is exact and case-sensitive: "open" and "reg_closed" give UPCOMING, "" gives -1,
     * and anything else, such as "OPEN" or "cancel", gives COMPLETED. An enum ordinal is never
     * negative, so -1 cannot clash with one and always reaches the else branch of
     * onCreateViewHolder.
     */
    override fun getItemViewType(position: Int): Int {
        return when (getItem(position).state) {
            "open", "reg_closed" -> GameStatus.UPCOMING.ordinal
            // A blank state falls through to the empty placeholder layout
            "" -> -1
            else -> GameStatus.COMPLETED.ordinal
        }
    }

    /**
     * The holder's class was chosen by onCreateViewHolder from the view type. Each view that one
     * branch shows or hides is set again in the other branch, because RecyclerView reuses holders
     * and a card last bound to a cancelled item would otherwise keep that layout.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is UpcomingViewHolder -> {
                val item = getItem(position)
                // The crown icon is set on every bind as the right-hand compound drawable of the
                // prize text.
                val drawable: Drawable? = ContextCompat.getDrawable(holder.playButton.context, R.drawable.button_arena_crown)
                holder.prizePool.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null)
                if (item.state.equals("CANCEL", true)) {
                    holder.footerLayout.hide()
                    holder.cancelLayout.show()
                    holder.playButton.hide()
                    holder.moreInfoButton.hide()
                } else {
                    holder.footerLayout.show()
                    holder.cancelLayout.hide()
                    holder.playButton.show()
                    holder.moreInfoButton.show()
                    holder.playersCount.text = item.currentEnrollment.toString()
                    // An empty crownPrizePool shows 0. The trailing space keeps the number apart
                    // from the end drawable.
                    holder.prizePool.text = "${item.crownPrizePool.firstOrNull()?.value ?: 0} "
                    // The timer is stopped and its text cleared before it is reset, so a countdown
                    // left from this holder's earlier item neither keeps running nor stays shown.
                    holder.endTimer.stopTimer()
                    holder.endTimer.text = ""
                    item.endTime?.let { endTime ->
                        holder.endTimer.setTime(endTime.toLong()*1000 - System.currentTimeMillis())
                        holder.endTimer.startTimer()
                    }

                }
                holder.gameName.text = item.gameName
                holder.description.text = item.description
                // landscapeThumbnail must be non-null for every bound item; the !! throws
                // otherwise.
                AppUtils.loadImage(item.landscapeThumbnail!!, holder.gameImage)

            }

            is CompletedViewHolder -> {
                val item = getItem(position)

                if (item.state.equals("CANCEL", true)) {
                    holder.footerLayout.hide()
                    holder.cancelLayout.show()
                    holder.resultButton.hide()
                } else {
                    holder.footerLayout.show()
                    holder.cancelLayout.hide()
                    holder.resultButton.show()
                    // A missing selfResult shows 0 for rank, score and prize; the prize shown is
                    // the value of the first prize entry only.
                    holder.yourRank.text = (item.selfResult?.rank ?: 0).toString()
                    holder.score.text = "${item.selfResult?.score ?: 0}"
                    holder.prize.text = (item.selfResult?.prize?.get(0)?.value ?: 0).toString()
                }
                holder.gameName.text = item.gameName
                holder.description.text = item.description
                AppUtils.loadImage(item.landscapeThumbnail!!, holder.gameImage)
            }

            is EmptyViewHolder -> {
            }
        }
    }

    /**
     * viewType is whatever getItemViewType returned. Any value other than the two ordinals, in
     * practice -1, inflates the empty placeholder, which gets no item data in onBindViewHolder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            GameStatus.COMPLETED.ordinal -> {
                CompletedViewHolder(
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.my_tournaments_item_completed, parent, false),
                    itemClick
                )
            }

            GameStatus.UPCOMING.ordinal -> {
                UpcomingViewHolder(
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.my_tournaments_item, parent, false),
                    itemClick
                )
            }

            else -> {
                EmptyViewHolder(
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.my_tournaments_item_empty, parent, false),
                )
            }
        }
    }

    /**
     * Listeners are attached once per holder and look the item up by bindingAdapterPosition when
     * the event fires, so they stay correct after the holder is rebound to another position. The
     * holder is inner so it can call the adapter's getItem.
     */
    inner class CompletedViewHolder(cardView: View, itemClick: GameActionListener) :
        RecyclerView.ViewHolder(cardView) {
        val footerLayout = cardView.findViewById<RelativeLayout>(R.id.footer_layout)
        val cancelLayout = cardView.findViewById<RelativeLayout>(R.id.cancel_layout)
        val borderView = cardView.findViewById<View>(R.id.view)
        val gameImage: ImageView = cardView.findViewById(R.id.game_image)
        val description: TextView = cardView.findViewById(R.id.discription)
        val gameName: TextView = cardView.findViewById(R.id.game_name)
        val resultButton: Button = cardView.findViewById(R.id.result)
        val yourRank: TextView = cardView.findViewById(R.id.your_rank)
        val score: TextView = cardView.findViewById(R.id.score)
        val prize: TextView = cardView.findViewById(R.id.prize)

        init {
            // D-pad up on the first row calls onClose. Returning false leaves the event
            // unconsumed, so the normal focus search still runs after onClose.
            resultButton.setOnKeyListener { _, _, event ->
                if (event.action == KeyEvent.ACTION_DOWN && event.keyCode == KeyEvent.KEYCODE_DPAD_UP && bindingAdapterPosition == 0) itemClick.onClose()
                false
            }

            cancelLayout.setOnKeyListener { _, _, event ->
                if (event.action == KeyEvent.ACTION_DOWN && event.keyCode == KeyEvent.KEYCODE_DPAD_UP && bindingAdapterPosition == 0) itemClick.onClose()
                false
            }
            resultButton.setOnClickListener {
                // NO_POSITION occurs while the holder is being removed or before a pending layout
                // settles; the click is dropped then instead of reading a wrong index.
                if (bindingAdapterPosition != RecyclerView.NO_POSITION) getItem(bindingAdapterPosition)?.let { game -> itemClick.onGameClicked(game) }
            }
            // Focus on either the cancel layout or the result button reports the row through
            // onTabSelected and colours the shared border; losing focus restores the select_box
            // colour.
            cancelLayout.setOnFocusChangeListener { view, hasFocus ->
                if (hasFocus) {
                    itemClick.onTabSelected(adapterPosition)
                    borderView.setBackgroundColor(
                        view.getViewColor(R.color.arena_border_view_background
                        )
                    )
                } else {
                    borderView.setBackgroundColor(view.getViewColor(R.color.select_box))
                }
            }
            resultButton.setOnFocusChangeListener { view, hasFocus ->
                if (hasFocus) {
                    itemClick.onTabSelected(adapterPosition)
                    // Focused button text turns black and unfocused text white, in step with the
                    // border highlight.
                    resultButton.setTextColor(resultButton.getViewColor(R.color.black))
                    borderView.setBackgroundColor(
                        view.getViewColor(R.color.arena_border_view_background
                        )
                    )
                } else {
                    resultButton.setTextColor(resultButton.getViewColor(R.color.white))
                    borderView.setBackgroundColor(view.getViewColor(R.color.select_box))
                }
            }
        }
    }

    /**
     * Takes no listener in its constructor, so it uses the adapter's itemClick through the
     * inner-class reference.
     */
    inner class EmptyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val participateButton: Button = view.findViewById(R.id.participate_now)

        init {
            // Unlike the card holders, D-pad up calls onClose from any position, not only the
            // first row.
            participateButton.setOnKeyListener { _, _, event ->
                if (event.action == KeyEvent.ACTION_DOWN && event.keyCode == KeyEvent.KEYCODE_DPAD_UP) itemClick.onClose()
                false
            }
            participateButton.setOnClickListener {
                // onStop2 takes no item; getItem here only ties the call to there being an item at
                // a valid position.
                if (bindingAdapterPosition != RecyclerView.NO_POSITION) getItem(bindingAdapterPosition)?.let { game -> itemClick.onStop2() }
            }
            participateButton.setOnFocusChangeListener { _, hasFocus ->
                if (hasFocus) {
                    participateButton.setTextColor(participateButton.getViewColor(R.color.black))
                } else {
                    participateButton.setTextColor(participateButton.getViewColor(R.color.white))
                }
            }
        }
    }

    /**
     * Holds the upcoming card's views. Play and more-info both send D-pad up on the first row to
     * onClose, and the play button, more-info button and cancel layout each report focus through
     * onTabSelected and recolour the border as in CompletedViewHolder.
     */
    inner class UpcomingViewHolder(cardView: View, itemClick: GameActionListener) :
        RecyclerView.ViewHolder(cardView) {
        val footerLayout = cardView.findViewById<LinearLayout>(R.id.footer_layout)
        val cancelLayout = cardView.findViewById<RelativeLayout>(R.id.cancel_layout)
        val borderView = cardView.findViewById<View>(R.id.view)
        val gameImage: ImageView = cardView.findViewById(R.id.game_image)
        val description: TextView = cardView.findViewById(R.id.discription)
        val gameName: TextView = cardView.findViewById(R.id.game_name)
        val playButton: Button = cardView.findViewById(R.id.play_now)
        val moreInfoButton: Button = cardView.findViewById(R.id.more_info)
        val playersCount: TextView = cardView.findViewById(R.id.players_count)
        val prizePool: TextView = cardView.findViewById(R.id.prize_pool)
        val endTimer: CountDownTimerView = cardView.findViewById(R.id.end_in)
        val entryText: TextView = cardView.findViewById(R.id.entry_text)

        init {
            playButton.setOnClickListener {
                // Play goes to clickPlayNoW and more-info to onDetailsClicked, each with the item
                // at the holder's current position.
                if (bindingAdapterPosition != RecyclerView.NO_POSITION) getItem(bindingAdapterPosition)?.let { game -> itemClick.clickPlayNoW(game) }
            }
            playButton.setOnFocusChangeListener { view, hasFocus ->
                if (hasFocus) {
                    itemClick.onTabSelected(adapterPosition)
                    playButton.setTextColor(playButton.getViewColor(R.color.black))
                    borderView.setBackgroundColor(
                        view.getViewColor(R.color.arena_border_view_background)
                    )
                } else {
                    playButton.setTextColor(playButton.getViewColor(R.color.white))
                    borderView.setBackgroundColor(view.getViewColor(R.color.select_box))
                }
            }
            cancelLayout.setOnFocusChangeListener { view, hasFocus ->
                if (hasFocus) {
                    itemClick.onTabSelected(adapterPosition)
                    borderView.setBackgroundColor(
                        view.getViewColor(R.color.arena_border_view_background)
                    )
                } else {
                    borderView.setBackgroundColor(view.getViewColor(R.color.select_box))
                }
            }

            playButton.setOnKeyListener { _, _, event ->
                if (event.action == KeyEvent.ACTION_DOWN && event.keyCode == KeyEvent.KEYCODE_DPAD_UP &&  bindingAdapterPosition == 0) itemClick.onClose()
                false
            }
            moreInfoButton.setOnKeyListener { _, _, event ->
                if (event.action == KeyEvent.ACTION_DOWN && event.keyCode == KeyEvent.KEYCODE_DPAD_UP && bindingAdapterPosition == 0) itemClick.onClose()
                false
            }
            moreInfoButton.setOnClickListener {
                if (bindingAdapterPosition != RecyclerView.NO_POSITION) getItem(bindingAdapterPosition)?.let { game -> itemClick.onDetailsClicked(game) }
            }
            moreInfoButton.setOnFocusChangeListener { view, hasFocus ->
                if (hasFocus) {
                    itemClick.onTabSelected(adapterPosition)
                    moreInfoButton.setTextColor(moreInfoButton.getViewColor(R.color.black))
                    borderView.setBackgroundColor(
                        view.getViewColor(R.color.arena_border_view_background
                        )
                    )

                } else {
                    moreInfoButton.setTextColor(moreInfoButton.getViewColor(R.color.white))
                    borderView.setBackgroundColor(view.getViewColor(R.color.select_box))
                }
            }
        }
    }

    /**
     * Two items are the same row when their tournamentId matches, so DiffUtil can treat an edit as
     * a change of that row and not as a removal plus an insertion. Contents compare with ==, which
     * calls equals, so a changed field causes a rebind only if equals compares it.
     */
    class ItemDiffCallback : DiffUtil.ItemCallback<Tournaments>() {
        override fun areItemsTheSame(oldItem: Tournaments, newItem: Tournaments): Boolean {
            return oldItem.tournamentId == newItem.tournamentId
        }

        override fun areContentsTheSame(oldItem: Tournaments, newItem: Tournaments): Boolean {
            return oldItem == newItem
        }
    }
}
