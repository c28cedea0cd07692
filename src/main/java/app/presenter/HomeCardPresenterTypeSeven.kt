/*
 * Binds home-screen cards that take one of three shapes: a pair of games from a DetailsModels, a
 * single game from a DetailsModel, or a "more" card from a DetailsModel whose isMoreCard is set.
 * onCreateView wraps one inflated layout in a focusable BaseCardView. onBindViewHolder shows only
 * the group for the item's shape and wires focus and click listeners onto it. A focused inner card
 * puts the selector background on its outer container, and focus on the outer card is passed down
 * to the visible inner card. Clicks reach the listener given at construction, and
 * updateFavAndGameType reads the favourite flag on a background thread before setting the heart
 * and platform badge on the main thread.
 */
package app.presenter

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.cardview.widget.CardView
import androidx.leanback.widget.BaseCardView
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.galsavik.jiogamestv.R
import com.galsavik.jiogamestv.models.homepage.DetailsModel
import com.galsavik.jiogamestv.models.homepage.DetailsModels
import com.galsavik.jiogamestv.models.homepage.HomeCardPresenterTypeSevenCardLisners
import com.galsavik.jiogamestv.util.isFavourite
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class HomeCardPresenterTypeSeven(context: Context, lisner: HomeCardPresenterTypeSevenCardLisners) :
    BaseCardPresenter<BaseCardView?>(context, 0) {
    /**
     * Stored as nullable, so every click handler reaches it through a null check or a safe call,
     * even though the constructor argument itself is non-null.
     */
    private val listener: HomeCardPresenterTypeSevenCardLisners? = lisner

    override fun onBindViewHolder(item: Any?, cardView: BaseCardView?) {
        Log.d("TAG", "onBindViewHolder: $item")
        // Card views are recycled, so the three inner groups are hidden before each branch shows
        // its own. An item that is neither DetailsModels nor DetailsModel leaves all three hidden.
        val firstItem = cardView?.findViewById<LinearLayout>(R.id.first_item)
        firstItem?.visibility = View.GONE
        val secondItem = cardView?.findViewById<CardView>(R.id.second_item)
        secondItem?.visibility = View.GONE
        val moreItem = cardView?.findViewById<CardView>(R.id.more_item)
        moreItem?.visibility = View.GONE
        val outerFirst = cardView?.findViewById<LinearLayout>(R.id.outer_first)
        val outerSecond = cardView?.findViewById<LinearLayout>(R.id.outer_second)
        val outerThird = cardView?.findViewById<LinearLayout>(R.id.outer_thired)
        val outerMore = cardView?.findViewById<LinearLayout>(R.id.outer_more)
        val inneritem1 = cardView?.findViewById<CardView>(R.id.card_first_item)
        val inneritem2 = cardView?.findViewById<CardView>(R.id.card_second_item)
        val imageview1 = cardView?.findViewById<ImageView>(R.id.imageview)
        val imageview2 = cardView?.findViewById<ImageView>(R.id.imageview2)
        val imageview3 = cardView?.findViewById<ImageView>(R.id.imageview3)

        val game_type1 = cardView?.findViewById<ImageView>(R.id.game_type1)
        val heart_image1 = cardView?.findViewById<ImageView>(R.id.heart_image1)
        val game_type2 = cardView?.findViewById<ImageView>(R.id.game_type2)
        val heart_image2 = cardView?.findViewById<ImageView>(R.id.heart_image2)
        val game_type3 = cardView?.findViewById<ImageView>(R.id.game_type)
        val heart_image3 = cardView?.findViewById<ImageView>(R.id.heart_image)

        if (item is DetailsModels) {
            secondItem?.visibility = View.GONE
            firstItem?.visibility = View.VISIBLE
            moreItem?.visibility = View.GONE
            outerFirst?.visibility = View.VISIBLE
            outerSecond?.visibility = View.VISIBLE
            outerThird?.visibility = View.GONE
            outerMore?.visibility = View.GONE

            // Setting a listener replaces the one from an earlier binding, so rebinding a recycled
            // view does not stack listeners.
            inneritem1?.setOnFocusChangeListener { _, hasFocus ->
                setFirstFocusBackground(
                    outerFirst,
                    hasFocus
                )
            }
            inneritem2?.setOnFocusChangeListener { _, hasFocus ->
                setSecondFocusBackground(
                    outerSecond,
                    hasFocus
                )
            }

            val firstCard = item.firstDetailsModel
            if (firstCard != null) {
                loadIcon(firstCard.icon, imageview1!!)
                updateFavAndGameType(heart_image1!!, game_type1!!, firstCard)
                // The first-slot click is only wired when firstDetailsModel was non-null at bind
                // time, which onFirstModelClick relies on when it unwraps it.
                inneritem1?.setOnClickListener { onFirstModelClick(this, item!!) }
            }

            val secondCard = item.secondDetailsModel
            // A missing second game hides its image, so a pair card can show a single game.
            if (secondCard != null) {
                imageview2?.visibility = View.VISIBLE
                updateFavAndGameType(heart_image2!!, game_type2!!, secondCard)
                loadIcon(secondCard.icon, imageview2!!)
            } else imageview2?.visibility = View.GONE
            // This listener is attached even without a second game; onSecondModelClick then does
            // nothing because its safe-call chain ends at the null model.
            inneritem2?.setOnClickListener { onSecondModelClick(this, item!!) }

        } else if (item is DetailsModel) {
            // isMoreCard picks the "more" layout over the single-game layout for the same model
            // type.
            if (item.isMoreCard) {
                secondItem?.visibility = View.GONE
                firstItem?.visibility = View.GONE
                moreItem?.visibility = View.VISIBLE
                outerFirst?.visibility = View.GONE
                outerSecond?.visibility = View.GONE
                outerThird?.visibility = View.GONE
                outerMore?.visibility = View.VISIBLE

                moreItem?.setOnFocusChangeListener { _, hasFocus ->
                    setMoreFocusBackground(
                        outerMore,
                        hasFocus
                    )
                }
                moreItem?.setOnClickListener {
                    onMoreCardClick(this, item)
                }
            } else {
                secondItem?.visibility = View.VISIBLE
                firstItem?.visibility = View.GONE
                moreItem?.visibility = View.GONE
                outerFirst?.visibility = View.GONE
                outerSecond?.visibility = View.GONE
                outerThird?.visibility = View.VISIBLE
                outerMore?.visibility = View.GONE

                loadIcon(item.icon, imageview3!!)
                updateFavAndGameType(heart_image3!!, game_type3!!, item)
                secondItem?.setOnFocusChangeListener { _, hasFocus ->
                    setThirdFocusBackground(
                        outerThird,
                        hasFocus
                    )
                }
                secondItem?.setOnClickListener { onThirdCardClick(this, item!!) }
            }
        }

        // Hand the focus of the outer card on to the visible inner card
        cardView?.setOnFocusChangeListener { _, hasFocus ->
            restoreCardFocus(
                item,
                inneritem1,
                moreItem,
                secondItem,
                hasFocus
            )
        }
    }

    /**
     * All four focus setters behave the same: the selector drawable while focused, and a
     * transparent background once focus leaves.
     */
    private fun setFirstFocusBackground(view: View?, hasFocus: Boolean) {
        if (hasFocus) view?.setBackgroundResource(R.drawable.seven_card_selecter)
        else view?.setBackgroundResource(android.R.color.transparent)
    }

    private fun setSecondFocusBackground(view: View?, hasFocus: Boolean) {
        if (hasFocus) view?.setBackgroundResource(R.drawable.seven_card_selecter)
        else
            view?.setBackgroundResource(android.R.color.transparent)
    }

    private fun setThirdFocusBackground(view: View?, hasFocus: Boolean) {
        if (hasFocus) view?.setBackgroundResource(R.drawable.seven_card_selecter)
        else view?.setBackgroundResource(android.R.color.transparent)
    }

    private fun setMoreFocusBackground(view: View?, hasFocus: Boolean) {
        if (hasFocus) view?.setBackgroundResource(R.drawable.seven_card_selecter)
        else view?.setBackgroundResource(android.R.color.transparent)
    }

    /**
     * The cast and both unwraps assume the item is a DetailsModels whose first model is set. The
     * bind step only attaches this handler when that holds.
     */
    private fun onFirstModelClick(whichOne: HomeCardPresenterTypeSeven, item: Any?) {
        if (whichOne.listener != null) whichOne.listener.onItemClicked((item as DetailsModels?)!!.firstDetailsModel!!)
    }

    /**
     * For a null item or a missing second model, the chain stops and the listener is not called.
     */
    private fun onSecondModelClick(whichOne: HomeCardPresenterTypeSeven, item: Any?) {
        (item as DetailsModels?)?.secondDetailsModel?.let { whichOne.listener?.onItemClicked(it) }
    }

    /**
     * Acts only when focus is gained, and picks the target with the same type tests as
     * onBindViewHolder. A pair card always hands focus to its first inner card, a "more" card to
     * more_item, and a single game to item3.
     */
    private fun restoreCardFocus(
        item: Any?,
        inneritem1: CardView?,
        more_item: CardView?,
        item3: CardView?,
        hasFocus: Boolean
    ) {
        if (hasFocus) {
            if (item is DetailsModels) inneritem1?.requestFocus()
            else if (item is DetailsModel) {
                if (item.isMoreCard) more_item?.requestFocus()
                else item3?.requestFocus()
            }
        }
    }

    /**
     * Only attached in the single-game branch, so the item is always a DetailsModel here.
     */
    private fun onThirdCardClick(whichOne: HomeCardPresenterTypeSeven, item: Any) {
        whichOne.listener?.onItemClicked(item as DetailsModel)
    }

    /**
     * Reports the "more" card through the same onItemClicked callback as a game card, so the
     * listener has to tell them apart by isMoreCard.
     */
    private fun onMoreCardClick(whichOne: HomeCardPresenterTypeSeven, item: Any) {
        whichOne.listener?.onItemClicked(item as DetailsModel)
    }

    /**
     * default_card_bg shows while the image loads and if loading fails. DiskCacheStrategy.ALL
     * keeps both the fetched and the transformed image on disk, and HIGH priority puts these icons
     * ahead of normal-priority Glide requests.
     */
    private fun loadIcon(icon: String?, imgView: ImageView) {
        val heroOptions = RequestOptions().placeholder(R.drawable.default_card_bg)
            .error(R.drawable.default_card_bg)
            .diskCacheStrategy(DiskCacheStrategy.ALL).priority(Priority.HIGH)
        Glide.with(context).load(icon).apply(heroOptions)
            .into(imgView)
    }

    /**
     * The info region is always visible under the card. The layout is inflated with no parent, so
     * the XML layout params of its root are dropped and addView applies default ones.
     */
    override fun onCreateView(): BaseCardView {
        val cardView = BaseCardView(context, null, R.style.SideInfoCardStyle)
        cardView.isFocusable = true
        cardView.setCardType(BaseCardView.CARD_TYPE_INFO_UNDER)
        cardView.setInfoVisibility(BaseCardView.CARD_REGION_VISIBLE_ALWAYS)
        cardView.addView(
            LayoutInflater.from(context).inflate(R.layout.home_card_item_view_type_seven, null, false)!!
        )
        return cardView
    }

    /**
     * The tag records which item this heart view was last bound to. The main-thread block checks
     * it by identity, so if a recycled view is rebound before the lookup finishes, the stale
     * result is dropped. The item must be a DetailsModel or the cast below throws.
     */
    fun updateFavAndGameType(heart_image: ImageView, game_type: ImageView, item: Any) {
        heart_image.tag = item
        // The favourite lookup runs on the IO dispatcher and writes its result into the game model
        // itself. Later reads of is_fav therefore see the refreshed value.
        CoroutineScope(Dispatchers.IO).launch {

            // Background: refresh the favourite flag of the game
            val game = (item as DetailsModel).game
            if (game != null) {
                game.is_fav = isFavourite(item.game?.id!!)
            }
            // View changes must run on the main thread, so a second coroutine is launched on the
            // Main dispatcher.
            CoroutineScope(Dispatchers.Main).launch {
                //  UI Thread
                if (heart_image.tag !== item) return@launch
                // The heart and its orb background appear only for a game marked favourite. A
                // non-favourite game or a missing game clears both, undoing any earlier binding.
                if (item.game != null) {
                    if (item.game!!.is_fav) {
                        heart_image.setImageResource(R.drawable.ic_favorite_border_black_24dp)
                        heart_image.setBackground(context.getDrawable(R.drawable.orb_view))
                    } else {
                        heart_image.setImageResource(android.R.color.transparent)
                        heart_image.setBackground(null)
                    }

                } else {
                    heart_image.setImageResource(android.R.color.transparent)
                    heart_image.setBackground(null)
                }

                // Matching ignores case: "cloud" picks cloud_games, for example. A null or
                // unlisted platform matches none of the branches and leaves whatever badge the
                // recycled view already had.
                val platform = item.game_platform
                if (platform.equals("HTML", true)) {
                    game_type.setBackgroundResource(R.drawable.native_game)
                } else if (platform.equals("CLOUD", true)) {
                    game_type.setBackgroundResource(R.drawable.cloud_games)
                } else if (platform.equals("NATIVE", true)) {
                    game_type.setBackgroundResource(R.drawable.downloadable)
                }

            }

        }

    }
}
