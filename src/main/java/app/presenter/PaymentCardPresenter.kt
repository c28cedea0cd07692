/*
 * Shows TxnReport payment records as focusable cards. onCreateView inflates payment_card_item
 * through data binding at a fixed width and sets a focus listener that highlights the card.
 * onBindViewHolder fills the title, amount, status and game icon from the report. The binding
 * field holds only the root of the most recently created card.
 */
package app.presenter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.View.OnFocusChangeListener
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.leanback.widget.BaseCardView
import app.databinding.PaymentStatusBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.galsavik.jiogamestv.R
import com.galsavik.jiogamestv.models.payment.TxnReport
import com.galsavik.jiogamestv.util.NetworkUtils.dpToPx

class PaymentCardPresenter(context: Context) : BaseCardPresenter<BaseCardView>(context) {
    private var binding: PaymentStatusBinding? = null
    override fun onBindViewHolder(item: Any?, view: BaseCardView?) {
        // view must not be null, because the !! throws otherwise. Items that are not TxnReport
        // leave the views found here unchanged.
        val imageOutside = view!!.findViewById<View>(R.id.image_outside) as ImageView
        val title = view.findViewById<View>(androidx.media.R.id.title) as TextView
        val amount = view.findViewById<View>(R.id.amount) as TextView
        val status = view.findViewById<View>(R.id.status) as TextView
        if (item is TxnReport) {
            title.setText(item.getSkuTitle())
            // The amount is prefixed with the rupee sign and a space, so an amount of 199 shows as
            // "₹ 199".
            amount.setText("\u20b9 " + item.getAmount())
            // The try covers both status and image loading, so an exception silently skips the
            // rest of the block after whatever was already set.
            try {
                // Only the exact status "TXN_SUCCESS" counts as successful, and any other value
                // shows "Unsuccessful".
                if (item.getStatus().equals("TXN_SUCCESS")) {
                    status.setText("Successful")
                } else {
                    status.setText("Unsuccessful")
                }

                // No request is made when the icon is null, so the image view keeps whatever it
                // already showed.
                item.getGame_icon()?.let {
                    val requestOptions = RequestOptions()
                        .placeholder(R.drawable.default_banner_bg)
                        .error(R.drawable.default_banner_bg)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .priority(Priority.HIGH)
                    Glide.with(context)
                        .load(item.getGame_icon())
                        .apply(requestOptions)
                        .into(imageOutside)
                }
            } catch (e: Exception) {
            }
        }
    }

    override fun onCreateView(): BaseCardView? {
        val mCardView = BaseCardView(context, null, R.style.SideInfoCardStyle)
        mCardView.isFocusable = true
        mCardView.onFocusChangeListener =
            OnFocusChangeListener { view: View?, hasFocus: Boolean ->
                if (hasFocus) {
                    mCardView.findViewById<View>(R.id.selected_card).visibility = View.VISIBLE
                    mCardView.findViewById<View>(R.id.rel_layout)
                        .setBackgroundColor(context.resources.getColor(R.color.white))
                    mCardView.findViewById<TextView>(androidx.media.R.id.title)
                        .setTextColor(context.resources.getColor(R.color.black))
                    mCardView.findViewById<TextView>(R.id.amount)
                        .setTextColor(context.resources.getColor(R.color.black))
                    mCardView.findViewById<TextView>(R.id.status)
                        .setTextColor(context.resources.getColor(R.color.black))
                } else {
                    mCardView.findViewById<View>(R.id.selected_card).visibility = View.GONE
                    mCardView.findViewById<View>(R.id.rel_layout)
                        .setBackgroundColor(context.resources.getColor(R.color.select_box))
                    mCardView.findViewById<TextView>(androidx.media.R.id.title)
                        .setTextColor(context.resources.getColor(R.color.white))
                    mCardView.findViewById<TextView>(R.id.amount)
                        .setTextColor(context.resources.getColor(R.color.white))
                    mCardView.findViewById<TextView>(R.id.status)
                        .setTextColor(context.resources.getColor(R.color.white))
                }
            }
        mCardView.cardType = BaseCardView.CARD_TYPE_INFO_UNDER
        mCardView.infoVisibility = View.VISIBLE
        // This is overwritten on each call, so binding refers to the last card created, not to the
        // card being bound.
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.payment_card_item,
            null,
            false
        )
        // The width is 632 passed through dpToPx with the context, and the height wraps the
        // content.
        binding?.root?.setLayoutParams(
            ViewGroup.LayoutParams(
                dpToPx(
                    context,
                    632
                ), ViewGroup.LayoutParams.WRAP_CONTENT
            )
        )
        mCardView.addView(binding?.root)
        return mCardView
    }
}
