/*
 * Builds and fills leanback cards that show redeemable coupons. onCreateView creates each card
 * with its info region always visible and inflates the coupon layout into it. It also attaches a
 * focus listener that recolors the card through applyFocusColors. onBindViewHolder then fills that
 * layout from a PriorityCoupons item and hands the image URL to loadCardImage for a Glide load.
 */
package app.presenter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.leanback.widget.BaseCardView
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.galsavik.jiogamestv.R
import com.galsavik.jiogamestv.models.redeem.PriorityCoupons
import com.galsavik.jiogamestv.util.FormatUtils
import com.galsavik.jiogamestv.util.getViewColor

class RedeemCardPresenter(context: Context) : BaseCardPresenter<BaseCardView>(context,0){

    override fun onCreateView(): BaseCardView? {
        val cardView = BaseCardView(context, null, R.style.SideInfoCardStyle)
        cardView.setCardType(BaseCardView.CARD_TYPE_INFO_UNDER)
        cardView.setInfoVisibility(BaseCardView.CARD_REGION_VISIBLE_ALWAYS)

        cardView.isFocusable = true
        // Until the first focus change the card keeps the colors set by the inflated layout. After
        // that, each gain or loss of focus repaints it.
        cardView.onFocusChangeListener = View.OnFocusChangeListener { view, hasFocus ->
            applyFocusColors(cardView, view, hasFocus)
        }
        cardView.addView(
            LayoutInflater.from(context).inflate(R.layout.redeem_card_presenter, null, false))
        return cardView
    }
    private fun applyFocusColors(
        cardView: BaseCardView, view: View, hasFocus: Boolean
    ) {
        // These views are looked up again on every focus change rather than kept from creation.
        val discount: TextView = cardView.findViewById(R.id.discount)
        val title: TextView = cardView.findViewById(R.id.title)
        val relLayout: RelativeLayout = cardView.findViewById(R.id.rel_layout)

        // A focused card shows black text on white, and an unfocused one shows white text on the
        // passive menu color.
        if(hasFocus){
            discount.setTextColor(getViewColor(view, R.color.black))
            title.setTextColor(getViewColor(view, R.color.black))
            relLayout.setBackgroundColor(getViewColor(view,R.color.white))
        }else{
            relLayout.setBackgroundColor(getViewColor(view,R.color.menu_passive_element))
            discount.setTextColor(getViewColor(view, R.color.white))
            title.setTextColor(getViewColor(view, R.color.white))
        }

    }

    override fun onBindViewHolder(item: Any?, cardView: BaseCardView?) {
        if (cardView == null) return

        val itemImage: ImageView = cardView.findViewById(R.id.item_image)
        val title: TextView = cardView.findViewById(R.id.title)
        val validity: TextView = cardView.findViewById(R.id.validity)
        val price: TextView = cardView.findViewById(R.id.price)
        val title2: TextView = cardView.findViewById(R.id.title)
        val validTill: TextView = cardView.findViewById(R.id.valid_till)
        val discount: TextView = cardView.findViewById(R.id.discount)
        val footerLayout = cardView.findViewById<RelativeLayout>(R.id.footer_layout)
        // Items of any other type leave the card's views as they already were.
        if(item is PriorityCoupons){
             val img = item.uploadImageUrl
            loadCardImage(img,itemImage)
            validity.text = FormatUtils.formatDateWithOrdinal(item.expiryDate)
            title.text = item.couponName
            discount.text = item.couponDesc

            title.text  = item.couponName

            // Coupons without a point value fall back to their burn value
            if(item.pointValue==0){
                // This writes back into the item itself, so later binds of the same object see the
                // burn value. For example, pointValue 0 and burnValue 50 shows "50 crowns".
                item.pointValue=item.burnValue
            }
            price.text  = item.pointValue.toString() +" crowns"
        }



    }
    private fun loadCardImage(
        imagePoster: String?,
        itemImage: ImageView
    ) {
        try {
            // The default card background shows while loading and also if the load fails. The
            // image is center-cropped, cached on disk in all forms and requested at high priority.
            val requestOptions = RequestOptions()
                .placeholder(R.drawable.default_card_bg).centerCrop().error(R.drawable.default_card_bg)
                .diskCacheStrategy(DiskCacheStrategy.ALL).priority(Priority.HIGH)
            // The request is bound to the presenter's context, and into() fills the view once the
            // image arrives rather than during bind.
            Glide.with(context)
                .load(imagePoster)
                .apply(requestOptions).into(itemImage)
        } catch (e: Exception) {
        }
    }
}
