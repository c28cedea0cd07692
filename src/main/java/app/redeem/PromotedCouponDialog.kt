/*
 * Shows a confirmation dialog for one coupon taken from the fragment arguments under
 * "PromotedCoupon", filling in its name, description, expiry, crown cost and a rounded image. The
 * yes button asks the grandparent RedeemFragment to purchase and then dismisses. The no button
 * logs an analytics click and dismisses without buying. Both buttons swap their text between black
 * and white as focus moves. The view binding exists only between onCreateView and onDestroyView,
 * so getBinding may be called only in that window.
 */
package app.redeem

import analytics.Tracker
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import androidx.fragment.app.DialogFragment
import app.databinding.RedeemConfirmationBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.galsavik.jiogamestv.R
import com.galsavik.jiogamestv.models.redeem.PriorityCoupons
import com.galsavik.jiogamestv.util.FormatUtils
import com.galsavik.jiogamestv.util.getViewColor

/**
 * Must be a child of RewardDetailDialog, which must itself be a child of RedeemFragment; otherwise
 * the casts in onCloseClicked throw.
 */
class PromotedCouponDialog : DialogFragment(), View.OnFocusChangeListener {
    private var binding: RedeemConfirmationBinding? = null
    /**
     * Throws if called before onCreateView or after onDestroyView, when binding is null.
     */
    private fun getBinding() = binding!!

    private fun onCloseClicked(view: View?) {
        val parent: RedeemFragment =
            ((parentFragment as RewardDetailDialog).parentFragment as RedeemFragment)
        // No coupon is handed over, because purchaseSelectedCoupon takes no argument.
        parent.purchaseSelectedCoupon()
        // Any exception from dismissing is swallowed, so the click handler always returns
        // normally.
        try {
            dismissAllowingStateLoss()
        }
        catch (e: Exception){

        }
    }

    private fun onHomeClicked(priorityCoupons: PriorityCoupons,view : View) {
        // Logs a "Back to Redeem Home Page" click labelled with the coupon name; no purchase
        // happens on this path.
        Tracker.create(this.activity, null, null).insertAnalyticsData(
            "Back to Redeem Home Page",
            "",
            "aci_s_rhp",
            "Spend",
            priorityCoupons.couponName,
            "",
            "",
            "No",
            "",
            "clk"
        )
        try {
            dismissAllowingStateLoss()
        }
        catch (e: Exception){

        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Drops the dialog frame and uses the Holo light theme instead.
        setStyle(STYLE_NO_FRAME, android.R.style.Theme_Holo_Light)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = RedeemConfirmationBinding.inflate(inflater, container, false)
        dialog?.apply {
            // Window features must be requested before the dialog gets its content, so this runs
            // during view creation.
            window?.requestFeature(Window.FEATURE_NO_TITLE)
            window?.setBackgroundDrawable(ColorDrawable(resources.getColor(R.color.transparent)))
        }
        return getBinding().root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the binding so the fragment holds no views once they are destroyed.
        binding = null
    }

    override fun onFocusChange(view: View?, hasFocus: Boolean) {
        // The cast assumes the listener is attached only to buttons, which holds for yesButton and
        // noButton here.
        if (hasFocus) {
            (view as Button).setTextColor(view.getViewColor(R.color.black))
        } else {
            (view as Button).setTextColor(view.getViewColor(R.color.white))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Returns null when the argument is missing, and then the block below is skipped, leaving
        // the buttons without listeners.
        val priorityCoupons = arguments?.getParcelable<PriorityCoupons>("PromotedCoupon")
        getBinding().apply {
            priorityCoupons?.also {
                couponName.text = it.couponName
                couponDescription.text = it.couponDesc
                expDate.text = "Expires on ${FormatUtils.formatDateWithOrdinal(it.expiryDate)}"
                // A zero point value falls back to the burn value, so pointValue 0 and burnValue
                // 50 shows "for 50 Crowns". This also changes the argument object itself.
                if(it.pointValue == 0){
                    it.pointValue = it.burnValue
                }
                msg.text = "Do you wish to redeem this coupon for ${it.pointValue} Crowns?"
                Glide.with(image.context)
                    .load(it.uploadImageUrl)
                    .apply(RequestOptions().transform(CenterCrop(), RoundedCorners(16)))
                    .into(image)



                yesButton.onFocusChangeListener = this@PromotedCouponDialog
                noButton.onFocusChangeListener = this@PromotedCouponDialog
                yesButton.setOnClickListener {
                    onCloseClicked(it)
                }
                noButton.setOnClickListener {
                    // priorityCoupons is non-null inside also, so the lambda captures it directly.
                    onHomeClicked(priorityCoupons, it)
                }
            }
        }
    }
}
