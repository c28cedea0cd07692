/*
 * Shows Tournaments as RecyclerView rows with play and info buttons and forwards user actions to a
 * GameActionListener. submitTournaments hands a list to ListAdapter, which diffs it against the
 * current one with ItemDiffCallback. onCreateViewHolder inflates a row and ArenaViewHolder wires
 * its click, focus and key listeners once, while onBindViewHolder fills the texts, image and crown
 * icons for each position. The listeners read the row's adapter position when the event fires, so
 * they follow items that have moved.
 */
package app.arena.ui

import android.graphics.drawable.Drawable
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.View.OnFocusChangeListener
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.games.model.Tournaments
import app.ui.AppUtils
import app.ui.GameActionListener
import com.galsavik.jiogamestv.R
import com.galsavik.jiogamestv.util.getViewColor

class GameListAdapter(private var itemClick: GameActionListener) :
    ListAdapter<Tournaments, RecyclerView.ViewHolder>(
        ItemDiffCallback()
    ) {

    /**
     * submitList diffs the new list on a background thread and then updates rows, keeping items
     * with the same tournamentId as the same row.
     */
    fun submitTournaments(list: java.util.ArrayList<Tournaments>, type: String) {
        this.submitList(list)
    }

    /**
     * Returning the position gives every row its own view type, so RecyclerView recycles a holder
     * only back into the same position, and onCreateViewHolder receives that position as viewType.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ArenaViewHolder) {
            val item = getItem(position) as Tournaments
            holder.gameName.text = item.gameName
            holder.description.text = item.description
            // Only the first crown prize pool entry is shown; with an empty pool the text is not
            // set here and keeps whatever the layout or an earlier bind left.
            if (item.crownPrizePool.size > 0) {
                holder.prizePool.text = item.crownPrizePool.get(0).value.toString()
            }
            holder.playersCount.text = "${item.currentEnrollment}"
            // endTime is converted to a Long and formatted as a countdown; a null endTime sets the
            // text to null, clearing it.
            holder.endIn.text = item.endTime?.toLong()?.let { AppUtils.formatCountdown(it) }
            val moreButton = holder.playNowButton
            val context = moreButton.context
            val drawableId = R.drawable.button_arena_crown

            val drawable: Drawable? = ContextCompat.getDrawable(context, drawableId)

            // The crown drawable sits to the right of the prize value, and the same drawable
            // instance is reused below for the join fee.
            holder.prizePool.setCompoundDrawablesWithIntrinsicBounds(
                null,       // Left
                null,       // Top
                drawable,   // Right
                null        // Bottom
            )

            AppUtils.loadImage(item.landscapeThumbnail!!, holder.gameImage)

            // enrolled is compared with true, so null counts as not enrolled. The label chosen
            // here is also the action text passed to clickPlayNoW: enrolled rows get "Play Now", a
            // joinFee of 10 gives "Join @ 10" and a game type of " 10", both with crown icons, and
            // no fee gives "Join Free".
            if (item.enrolled == true) {
                holder.playNowButton.text = "Play Now"
                holder.playNowButton.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
                holder.gameType.text = "Free"
                holder.gameType.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
            } else {
                var joinFee = item.prizeDistributionTemplates?.joinFee
                if (joinFee != null) {
                    holder.playNowButton.text = "Join @ $joinFee"
                    holder.playNowButton.setCompoundDrawablesWithIntrinsicBounds(
                        null,       // Left
                        null,       // Top
                        drawable,   // Right
                        null        // Bottom
                    )
                    holder.gameType.text = " $joinFee"
                    holder.gameType.setCompoundDrawablesWithIntrinsicBounds(
                        null,       // Left
                        null,       // Top
                        drawable,   // Right
                        null        // Bottom
                    )
                } else {
                    holder.playNowButton.text = "Join Free"
                    holder.playNowButton.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
                    holder.gameType.text = "Free"
                    holder.gameType.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
                }
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        Log.d("AllGamesAdapter", "setData:  $viewType")
        val view = LayoutInflater.from(parent.context).inflate(
            R.layout.allgamelist_item, parent, false
        )
        return ArenaViewHolder(view, itemClick)
    }

    /**
     * Holds one row's views and installs its listeners once at creation; as an inner class it
     * reads items through the adapter's getItem.
     */
    inner class ArenaViewHolder(cardView: View, itemClick: GameActionListener) :
        RecyclerView.ViewHolder(cardView) {
        private val footerLayout = cardView.findViewById<LinearLayout>(R.id.footer_layout)
        private val divider = cardView.findViewById<View>(R.id.view)
        val gameImage: ImageView = cardView.findViewById(R.id.game_image)
        val description: TextView = cardView.findViewById(R.id.discription)
        val gameName: TextView = cardView.findViewById(R.id.game_name)
        val playNowButton: Button = cardView.findViewById(R.id.play_now)
        private val moreInfoButton: Button = cardView.findViewById(R.id.more_info)
        val playersCount: TextView = cardView.findViewById(R.id.players_count)
        val prizePool: TextView = cardView.findViewById(R.id.prize_pool)
        val endIn: TextView = cardView.findViewById(R.id.end_in)
        val gameType: TextView = cardView.findViewById(R.id.game_type)
        private val gamePlatform: ImageView = cardView.findViewById(R.id.game_platform)

        init {
            // bindingAdapterPosition is NO_POSITION while the row is being removed or is not yet
            // bound, and such a click is dropped instead of looking up an index that is no longer
            // valid.
            playNowButton.setOnClickListener {
                val clickPosition = bindingAdapterPosition
                if (clickPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                val item = getItem(clickPosition)
                if (item != null) {
                    itemClick.clickPlayNoW(item, playNowButton.text.toString())
                }
            }
            // Focus on either button reports the row to onTabSelected, switches the button text to
            // black and highlights the divider; losing focus restores white text and the
            // select_box divider.
            playNowButton.onFocusChangeListener =
                OnFocusChangeListener { view, hasFocus ->
                    if (hasFocus) {
                        itemClick.onTabSelected(adapterPosition)
                        playNowButton.setTextColor(playNowButton.getViewColor(R.color.black))

                        divider.setBackgroundColor(
                            view.context.getColor(R.color.arena_border_view_background)
                        )
                    } else {
                        playNowButton.setTextColor(playNowButton.getViewColor(R.color.white))
                        divider.setBackgroundColor(view.context.getColor(R.color.select_box))
                    }
                }

            // Pressing up on the first row calls onClose; returning false still lets the key go on
            // to normal focus handling.
            playNowButton.setOnKeyListener(object : View.OnKeyListener {
                override fun onKey(v: View?, keyCode: Int, event: android.view.KeyEvent): Boolean {
                    if (event.keyCode == android.view.KeyEvent.KEYCODE_DPAD_UP && event.action == android.view.KeyEvent.ACTION_DOWN) {
                        val position = absoluteAdapterPosition
                        if (position == 0) {
                            itemClick.onClose()
                        }
                    }
                    return false
                }
            })

            moreInfoButton.setOnKeyListener(object : View.OnKeyListener {
                override fun onKey(v: View?, keyCode: Int, event: android.view.KeyEvent): Boolean {
                    if (event.keyCode == android.view.KeyEvent.KEYCODE_DPAD_UP && event.action == android.view.KeyEvent.ACTION_DOWN) {
                        val position = absoluteAdapterPosition
                        if (position == 0) {
                            itemClick.onClose()
                        }
                    }
                    return false
                }
            })
            moreInfoButton.setOnClickListener {
                val clickPosition = bindingAdapterPosition
                if (clickPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                val item = getItem(clickPosition)
                if (item != null) {
                    itemClick.onDetailsClicked(item)
                }
            }
            moreInfoButton.onFocusChangeListener =
                OnFocusChangeListener { view, hasFocus ->
                    if (hasFocus) {
                        itemClick.onTabSelected(adapterPosition)
                        moreInfoButton.setTextColor(
                            moreInfoButton.getViewColor(R.color.black
                            )
                        )
                        divider.setBackgroundColor(view.context.getColor(R.color.arena_border_view_background))
                    } else {
                        moreInfoButton.setTextColor(moreInfoButton.getViewColor(R.color.white))
                        divider.setBackgroundColor(view.context.getColor(R.color.select_box))
                    }
                }

            //UI update after key navigation
            footerLayout.onFocusChangeListener =
                OnFocusChangeListener { view, hasFocus ->
                    if (hasFocus) {
                        itemClick.onTabSelected(adapterPosition)
                        divider.setBackgroundColor(
                            view.getViewColor(R.color.arena_border_view_background
                            )
                        )
                    } else {
                        divider.setBackgroundColor(view.getViewColor(R.color.select_box))
                    }
                }
        }
    }

    /**
     * Rows are matched by tournamentId and redrawn only when equals reports a change, so two
     * tournaments with the same id are treated as one row across updates.
     */
    class ItemDiffCallback : DiffUtil.ItemCallback<Tournaments>() {
        override fun areItemsTheSame(
            oldItem: Tournaments,
            newItem: Tournaments
        ): Boolean {
            return oldItem.tournamentId == newItem.tournamentId
        }

        override fun areContentsTheSame(
            oldItem: Tournaments,
            newItem: Tournaments
        ): Boolean {
            return oldItem == newItem
        }
    }
}
