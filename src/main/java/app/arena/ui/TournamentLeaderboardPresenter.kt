/*
 * Shows one tournament leaderboard row, or a message row, as a focusable Leanback info card built
 * from arena_tournament_details_view_leaderboard. Binding switches on the item. A LeaderboardItem
 * fills rank, player name and score and hides the message parts. A String hides the leanback main
 * region and shows the string with the full-leaderboard image. Binding then installs the focus
 * colors and loads a random bundled avatar.
 */
package app.arena.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.leanback.widget.BaseCardView
import app.games.model.LeaderboardItem
import app.presenter.BaseCardPresenter
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.galsavik.jiogamestv.R

class TournamentLeaderboardPresenter (context: Context) : BaseCardPresenter<BaseCardView>(context, 0) {

    /**
     * Eleven bundled avatar drawables, from which loadProfileImage picks one at random on every
     * bind.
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
        cardView.setCardType(BaseCardView.CARD_TYPE_INFO_UNDER)
        cardView.setInfoVisibility(BaseCardView.CARD_REGION_VISIBLE_ALWAYS)

        val inflater = LayoutInflater.from(context)
        inflater.inflate(R.layout.arena_tournament_details_view_leaderboard, null).also {
            cardView.addView(it)
        }

        return cardView
    }

    override fun onBindViewHolder(item: Any?, cardView: BaseCardView?) {
        // main uses the leanback library's own region id, not one from this app's layout. It is
        // looked up with a nullable call, so a card without it just skips the visibility changes
        // below.
        val main = cardView?.findViewById<RelativeLayout>(androidx.leanback.R.id.main)
        // The other lookups use non-null casts, so a null cardView or a missing id throws here.
        val profileImage = cardView!!.findViewById<View>(R.id.profile_image) as ImageView
        val more = cardView.findViewById<View>(R.id.more) as ImageView
        val rank = cardView.findViewById<View>(R.id.rank) as TextView
        val name = cardView.findViewById<View>(R.id.username) as TextView
        val score = cardView.findViewById<View>(R.id.score) as TextView
        val scoreText = cardView.findViewById<View>(R.id.score_text) as TextView
        val noLeadrboard = cardView.findViewById<View>(R.id.no_leaderboard) as TextView

        // The two branches set the same three visibilities in opposite ways, so a card bound first
        // as one kind of row and then as the other shows only the latest kind.
        if (item is LeaderboardItem) {
            more?.visibility = View.GONE
            noLeadrboard?.visibility = View.GONE
            main?.visibility = View.VISIBLE

            rank?.text = "${item.rank}"
            name?.text = item.player.toString()
            // The score value goes into score_text. The score view itself only has its color
            // changed by the focus listener.
            scoreText?.text = item.score.toString()
        }
        else {
            more?.visibility = View.VISIBLE
            noLeadrboard?.visibility = View.VISIBLE
            main?.visibility = View.GONE
            // Any item that is neither a LeaderboardItem nor a String fails this cast.
            noLeadrboard.text = item as String
            more?.setImageResource(R.drawable.arena_full_leaderboard)
        }

        
        // This is set on every bind, replacing the previous listener and capturing the views found
        // above. Focused gives a white card with menu_passive_element text, and unfocused gives
        // the reverse.
        cardView.setOnFocusChangeListener { view, hasFocus ->
            if (hasFocus) {
                cardView.findViewById<CardView>(R.id.cardview).setCardBackgroundColor(context.resources.getColor(R.color.white))
                rank.setTextColor(context.resources.getColor(R.color.menu_passive_element))
                name.setTextColor(context.resources.getColor(R.color.menu_passive_element))
                scoreText.setTextColor(context.resources.getColor(R.color.menu_passive_element))
                score.setTextColor(context.resources.getColor(R.color.menu_passive_element))
                noLeadrboard.setTextColor(context.resources.getColor(R.color.menu_passive_element))
            } else {
                cardView.findViewById<CardView>(R.id.cardview).setCardBackgroundColor(context.resources.getColor(R.color.menu_passive_element))
                rank.setTextColor(context.resources.getColor(R.color.white))
                name.setTextColor(context.resources.getColor(R.color.white))
                scoreText.setTextColor(context.resources.getColor(R.color.white))
                score.setTextColor(context.resources.getColor(R.color.white))
                noLeadrboard.setTextColor(context.resources.getColor(R.color.white))
            }
        }
        loadProfileImage("", profileImage)
    }

    /**
     * The image always comes from profileImages at a uniformly random index, so it can change on
     * every bind. The options give a default_card_bg placeholder and error image, full disk
     * caching, a circle crop and high priority.
     */
    private fun loadProfileImage(url: String, imageView: ImageView) {
        val options: RequestOptions = RequestOptions()
            .placeholder(R.drawable.default_card_bg)
            .error(R.drawable.default_card_bg)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .apply(RequestOptions.circleCropTransform())
            .priority(Priority.HIGH)




        Glide
            .with(context)
            .load(profileImages[(profileImages.indices).random()])
            .apply(options)
            .into(imageView)
    }
}
