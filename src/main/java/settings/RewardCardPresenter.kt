/*
 * Shows a WinnerDetail reward as a focusable Leanback info card with its coupon code, formatted
 * expiry date, description, name and image, and swaps its colors when focus changes. onCreateView
 * builds each card once, inflating the reward layout into it and attaching a focus listener.
 * onBindViewHolder then fills that layout whenever an item is bound. The focus listener recolors
 * the same views by id, so both paths depend on the ids in reward_item_layout.
 */
package settings

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.leanback.widget.BaseCardView
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.request.RequestOptions
import com.galsavik.jiogamestv.R
import app.presenter.BaseCardPresenter
import com.galsavik.jiogamestv.models.rewards.WinnerDetail
import com.galsavik.jiogamestv.util.FormatUtils
import com.galsavik.jiogamestv.util.getViewColor

class RewardCardPresenter(context: Context) : BaseCardPresenter<BaseCardView>(context) {

    override fun onCreateView(): BaseCardView {
        val cardView = BaseCardView(context, null, R.style.SideInfoCardStyle)
        cardView.cardType = BaseCardView.CARD_TYPE_INFO_UNDER
        cardView.setInfoVisibility(BaseCardView.CARD_REGION_VISIBLE_ALWAYS)
        cardView.isFocusable = true
        // The card takes focus before its children, so the focus listener on the card fires
        // instead of focus moving to an inner view.
        cardView.descendantFocusability = ViewGroup.FOCUS_BEFORE_DESCENDANTS
        val inflate =
            LayoutInflater.from(context).inflate(R.layout.reward_item_layout, null)
        cardView.addView(inflate)
        // The listener gets this card, so the lookups in bindFocusColors find this card's own
        // views and not those of a recycled neighbour.
        cardView.setOnFocusChangeListener { v, hasFocus -> bindFocusColors(cardView, this, v, hasFocus) }
        return cardView
    }

    override fun onBindViewHolder(item: Any?, view: BaseCardView?) {
        // A null view or an item of any other type leaves the card showing whatever it was last
        // bound to.
        if (item is WinnerDetail && view != null) {
            val code_text = view.findViewById<TextView>(R.id.code_text)
            val code = view.findViewById<TextView>(R.id.code)
            val valid_till_text = view.findViewById<TextView>(R.id.valid_till_text)
            val valid_till = view.findViewById<TextView>(R.id.valid_till)
            val desc = view.findViewById<TextView>(R.id.desc)
            val name = view.findViewById<TextView>(R.id.name)
            val img = view.findViewById<ImageView>(R.id.img)
            code_text.text =   item.couponCode
            valid_till_text.text =   FormatUtils.formatDateWithOrdinal(item.expiryDate)
            desc.text =   item.desc
            name.text =   item.name
            // The image is loaded only when the layout has an img view; the text fields above are
            // assumed to exist.
            if(img!=null)
       loadImage(item.img,img)
        }
    }

    /**
     * The placeholder shows while the image loads and the error drawable shows if it fails. Both
     * are default_card_bg, so the card never looks empty. Only exceptions thrown while setting up
     * the request reach the catch.
     */
    private fun loadImage(url: String, view: ImageView) {
        try {
            val options = RequestOptions()
                .placeholder(R.drawable.default_card_bg)
                .error(R.drawable.default_card_bg)
                .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)
                .priority(Priority.HIGH)
            // Glide ties the request to the context's lifecycle, and into(view) replaces any
            // earlier request on the same ImageView.
            Glide.with(context)
                .load(url)
                .apply(options)
                .into(view)
        } catch (e: Exception) {
            // image loading failures are ignored
        }
    }

    /**
     * On focus the card turns white and its text black; off focus the card takes search_no_focus
     * and the text turns white.
     */
    private fun bindFocusColors(cardView: BaseCardView, rewardCardPresenter: RewardCardPresenter, v: View, hasFocus: Boolean) {

        val code_text = cardView.findViewById<TextView>(R.id.code_text)
        val code = cardView.findViewById<TextView>(R.id.code)
        val valid_till_text = cardView.findViewById<TextView>(R.id.valid_till_text)
        val valid_till = cardView.findViewById<TextView>(R.id.valid_till)
        val desc = cardView.findViewById<TextView>(R.id.desc)
        val name = cardView.findViewById<TextView>(R.id.name)
        val img = cardView.findViewById<ImageView>(R.id.img)
        if (hasFocus) {
            // card_view_outer must exist in the layout, because calling a method on a missing view
            // here throws a NullPointerException.
            cardView.findViewById<CardView>(R.id.card_view_outer)
                .setCardBackgroundColor(context.getColor(R.color.white))
            code_text.setTextColor(v.getViewColor(R.color.black))
            code.setTextColor(v.getViewColor(R.color.black))
            valid_till_text.setTextColor(v.getViewColor(R.color.black))
            valid_till.setTextColor(v.getViewColor(R.color.black))
            desc.setTextColor(v.getViewColor(R.color.black))
            name.setTextColor(v.getViewColor(R.color.black))
        } else {
            cardView.findViewById<CardView>(R.id.card_view_outer)
                .setCardBackgroundColor(context.getColor(R.color.search_no_focus))
            code_text.setTextColor(v.getViewColor(R.color.white))
            code.setTextColor(v.getViewColor(R.color.white))
            valid_till_text.setTextColor(v.getViewColor(R.color.white))
            valid_till.setTextColor(v.getViewColor(R.color.white))
            desc.setTextColor(v.getViewColor(R.color.white))
            name.setTextColor(v.getViewColor(R.color.white))
        }
    }
}
