/*
 * Presents one leaderboard row as a focusable Leanback info card. Two constructor flags shape it:
 * isExitLeaderboardItem picks which of two row layouts is inflated at creation, and isCompleted
 * makes every bound row read "Won" in its game type field. Creation also installs a focus listener
 * that recolors the row. Binding fills rank, player, score and prize from a LeaderboardItem and
 * loads a circular profile picture through Glide, falling back to a random bundled drawable when
 * the URL is null.
 */
package app.arena.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.leanback.widget.BaseCardView
import app.games.model.LeaderboardItem
import app.presenter.BaseCardPresenter
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.galsavik.jiogamestv.R
import com.galsavik.jiogamestv.util.getViewColor

class LeaderboardItemPresenter(
    context: Context,
    private var isExitLeaderboardItem: Boolean,
    private var isCompleted: Boolean
) :
    BaseCardPresenter<BaseCardView>(context, 0) {

    /**
     * Eleven bundled drawables. loadProfileImage picks one at random for a row whose profilePicUrl
     * is null.
     */
    private var profileImages = arrayListOf(
        R.drawable.profileimage1,
        R.drawable.profileimage2,
        R.drawable.profileimage3,
        R.drawable.profileimage4,
        R.drawable.profileimage5,
        R.drawable.profileimage7,
        R.drawable.profileimage8,
        R.drawable.profileimage9,
        R.drawable.profileimage10,
        R.drawable.profileimage11,
        R.drawable.profileimage12
    )

    override fun onCreateView(): BaseCardView {
        val cardView = BaseCardView(context, null, R.style.SideInfoCardStyle)
        cardView.isFocusable = true
        // The listener looks the views up on every focus change rather than caching them, so it
        // works with whichever layout was inflated. Both layouts therefore need every id it casts,
        // or the cast throws on the first focus change. Gaining focus gives a white background
        // with black text, and losing it restores menu_passive_element with white text.
        cardView.setOnFocusChangeListener { view, hasFocus ->
            val profileImage = cardView.findViewById<View>(R.id.profile_image) as ImageView
            val rankText = cardView.findViewById<View>(R.id.rank_text) as TextView
            val profileName = cardView.findViewById<View>(R.id.profile_name) as TextView
            val scoreNum = cardView.findViewById<View>(R.id.score_num) as TextView
            val crowNum = cardView.findViewById<View>(R.id.crown_num) as TextView
            val gameType = cardView.findViewById<View>(R.id.game_type) as TextView
            val rank = cardView.findViewById<View>(R.id.rank) as TextView
            val score = cardView.findViewById<View>(R.id.score) as TextView
            if (hasFocus) {
                cardView.findViewById<View>(R.id.cardview1)
                    .setBackgroundColor(cardView.getViewColor(R.color.white))
                rankText.setTextColor(rankText.getViewColor(R.color.black))
                profileName.setTextColor(profileName.getViewColor(R.color.black))
                scoreNum.setTextColor(scoreNum.getViewColor(R.color.black))
                crowNum.setTextColor(crowNum.getViewColor(R.color.black))
                gameType.setTextColor(gameType.getViewColor(R.color.black))
                rank.setTextColor(gameType.getViewColor(R.color.black))
                score.setTextColor(gameType.getViewColor(R.color.black))
            } else {
                cardView.findViewById<View>(R.id.cardview1)
                    .setBackgroundColor(cardView.getViewColor(R.color.menu_passive_element))
                rankText.setTextColor(rankText.getViewColor(R.color.white))
                profileName.setTextColor(profileName.getViewColor(R.color.white))
                scoreNum.setTextColor(scoreNum.getViewColor(R.color.white))
                crowNum.setTextColor(crowNum.getViewColor(R.color.white))
                gameType.setTextColor(gameType.getViewColor(R.color.white))
                rank.setTextColor(gameType.getViewColor(R.color.white))
                score.setTextColor(gameType.getViewColor(R.color.white))

            }
        }

        cardView.setCardType(BaseCardView.CARD_TYPE_INFO_UNDER)
        cardView.setInfoVisibility(BaseCardView.CARD_REGION_VISIBLE_ALWAYS)

        val inflater = LayoutInflater.from(context)
        // The layout choice is fixed for each presenter instance, because the flag is read only
        // here at creation.
        if (isExitLeaderboardItem) {
            inflater.inflate(R.layout.arena_leaderboard_item2, null).also {
                cardView.addView(it)
            }
        } else {
            inflater.inflate(R.layout.arena_leaderboard_item, null).also {
                cardView.addView(it)
            }
        }

        return cardView
    }

    override fun onBindViewHolder(item: Any?, cardView: BaseCardView?) {
        // This throws if cardView is null or an id is missing, and the cast below throws if item
        // is not a LeaderboardItem.
        val profileImage = cardView!!.findViewById<View>(R.id.profile_image) as ImageView
        val rankText = cardView.findViewById<View>(R.id.rank_text) as TextView
        val profileName = cardView.findViewById<View>(R.id.profile_name) as TextView
        val scoreNum = cardView.findViewById<View>(R.id.score_num) as TextView
        val crowNum = cardView.findViewById<View>(R.id.crown_num) as TextView
        val gameType = cardView.findViewById<View>(R.id.game_type) as TextView
        item as LeaderboardItem
        rankText?.text = item.rank.toString()
        profileName?.text = item.player.toString()
        scoreNum?.text = item.score.toString()



        // A null prize list and an empty one both show "-" with no icon. Otherwise only the first
        // prize is shown, as its value and currencyType joined by a space, with the crown icon at
        // the end. For example, a first prize of value 50 shows as "50", then a space, then its
        // currency type.
        if (item.prize != null) {
            if (item.prize!!.isNotEmpty()) {
                crowNum?.text = "${item.prize!![0].value.toString()} ${item.prize!![0].currencyType}"
                crowNum?.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.button_arena_crown, 0)
            } else {
                crowNum?.text = "-"
                crowNum?.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            }
        }else{
            crowNum?.text = "-"
            crowNum?.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
        }

        loadProfileImage(item.profilePicUrl, profileImage)
        // When isCompleted is false, the game type text is not written here, so it keeps whatever
        // the view already holds.
        if(isCompleted) gameType.text = "Won"
        
    }
    
    /**
     * The options give a default_card_bg placeholder and error image, full disk caching, a circle
     * crop and high priority, and each request applies the circle crop again. A null url picks an
     * index uniformly from profileImages.indices, 0 to 10 for the eleven entries, so the same row
     * can show a different avatar each time it is bound.
     */
    private fun loadProfileImage(url: String?, imageView: ImageView) {
        val options: RequestOptions = RequestOptions()
            .placeholder(R.drawable.default_card_bg)
            .error(R.drawable.default_card_bg)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .apply(RequestOptions.circleCropTransform())
            .priority(Priority.HIGH)
        if(url == null){
            Glide
                .with(context)
                .load(profileImages[(profileImages.indices).random()])
                .apply(options)
                .apply(RequestOptions.circleCropTransform())
                .into(imageView)
        }else{
            Glide
                .with(context)
                .load(url)
                .apply(options)
                .apply(RequestOptions.circleCropTransform())
                .into(imageView)
        }

    }
}
