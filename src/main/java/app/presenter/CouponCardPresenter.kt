/*
 * Shows redeemable coupons as focusable leanback cards. onCreateView builds a card around the
 * redeem layout and sets a focus listener that swaps text and background colours. onBindViewHolder
 * later fills that same layout from a PriorityCoupons item. Views are found by id inside the
 * inflated layout on every bind and every focus change, so the layout must keep those ids. Coupon
 * images go through a Glide request that crops them to a circle.
 */
package app.presenter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.View.OnFocusChangeListener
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
import com.galsavik.jiogamestv.util.formatDateWithOrdinal
import com.galsavik.jiogamestv.util.getViewColor

class CouponCardPresenter(context: Context?) : BaseCardPresenter<BaseCardView>(context) {
    
    override fun onBindViewHolder(item: Any?, view: BaseCardView?) {
        // Items of any other type leave the card untouched, so a recycled card keeps whatever it
        // showed before.
        val isCoupon: Boolean = item is PriorityCoupons
        if (isCoupon) {
            view?.let {
                val coupon_image = it.findViewById<ImageView>(R.id.item_image)
                val txt_name = it.findViewById<TextView>(androidx.media.R.id.title)
                val txt_validity = it.findViewById<TextView>(R.id.validity)
                val txt_price = it.findViewById<TextView>(R.id.price)
                val txt_title = it.findViewById<TextView>(androidx.media.R.id.title)
                val valid_till = it.findViewById<TextView>(R.id.valid_till)
                val txt_description = it.findViewById<TextView>(R.id.discount)
                val relLayout = it.findViewById<RelativeLayout>(R.id.footer_layout)

                if (isCoupon) {
                    val coupons = item as PriorityCoupons
                    val coupon_url = coupons.uploadImageUrl
                    loadImage(coupon_url, coupon_image)
                    // The expiry date is shown in whatever text form formatDateWithOrdinal
                    // returns.
                    val validity: String = formatDateWithOrdinal(coupons.expiryDate)
                    txt_validity.setText(validity)
                    txt_name.setText(coupons.couponName)
                    txt_description.setText(coupons.couponDesc)
                    txt_title.setText(coupons.couponName)
                    // A zero point value falls back to the burn value, and the fallback is written
                    // into the coupon object itself, so later binds of the same object see the
                    // copied value. For example, pointValue 0 and burnValue 50 shows "50 crowns".
                    if (coupons.pointValue == 0) {
                        coupons.pointValue = coupons.burnValue
                    }
                    txt_price.setText("${coupons.pointValue.toString()} crowns")
                }
            }

        }


    }

    /**
     * Starts an asynchronous load. Both the placeholder and the error image are default_card_bg.
     * Any exception thrown while building or starting the request is swallowed, which leaves the
     * view as it was.
     */
    private fun loadImage(discipline_image: String?, imageView: ImageView) {
        try {
            val options = RequestOptions()
                .placeholder(R.drawable.default_card_bg)
                .circleCrop()
                .error(R.drawable.default_card_bg)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .priority(Priority.HIGH)
            Glide.with(context)
                .load(discipline_image)
                .apply(options)
                .into(imageView)
        } catch (e: Exception) {
        }
    }
    override fun onCreateView(): BaseCardView {
        val cardView = BaseCardView(context, null, R.style.SideInfoCardStyle)
        cardView.cardType = BaseCardView.CARD_TYPE_INFO_UNDER
        cardView.infoVisibility = View.VISIBLE
        cardView.isFocusable = true
        // Focus repaints the card: when focused, the discount and title text turn black on a white
        // rel_layout background; when not focused, they turn white on menu_passive_element.
        cardView.onFocusChangeListener =
            OnFocusChangeListener { v: View, hasFocus: Boolean ->
                val discount = cardView.findViewById<TextView>(R.id.discount)
                val name = cardView.findViewById<TextView>(androidx.media.R.id.title)
                val bckgound = cardView.findViewById<RelativeLayout>(R.id.rel_layout)
                if (hasFocus) {
                    discount.setTextColor(getViewColor(v, R.color.black))
                    name.setTextColor(getViewColor(v, R.color.black))
                    bckgound.setBackgroundColor(getViewColor(v, R.color.white))
                } else {
                    bckgound.setBackgroundColor(getViewColor(v, R.color.menu_passive_element))
                    discount.setTextColor(getViewColor(v, R.color.white))
                    name.setTextColor(getViewColor(v, R.color.white))
                }
            }
        // The inflated redeem_card_presenter layout becomes the card's child, and this is where
        // the bind and focus lookups find their views.
        cardView.addView(
            LayoutInflater.from(context)
                .inflate(R.layout.redeem_card_presenter, null, false)
        )
        return cardView
    }
}
