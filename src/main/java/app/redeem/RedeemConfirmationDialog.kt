/*
 * A borderless dialog that shows one coupon and the outcome of a redeem attempt, built from the
 * values in its arguments bundle. onCreateView inflates the view binding and strips the window's
 * title and background. onViewCreated fills the views from the "PromotedCoupon" parcelable,
 * attaches focus and click listeners, and then switches the layout to a success or failure state
 * based on the "isSuccess" and "isMaxCap" flags. The binding exists only between onCreateView and
 * onDestroyView. Click handlers log an analytics event and then pass navigation to the parent
 * fragment, which they cast to RedeemFragment.
 */
package app.redeem

import android.app.Dialog
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.View.OnFocusChangeListener
import android.view.ViewGroup
import android.view.Window
import android.widget.Button

import androidx.fragment.app.DialogFragment

import analytics.Tracker

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.galsavik.jiogamestv.R
import com.galsavik.jiogamestv.models.redeem.PriorityCoupons
import com.galsavik.jiogamestv.util.FormatUtils
import com.galsavik.jiogamestv.util.getViewColor
import com.galsavik.jiogamestv.util.hide
import com.galsavik.jiogamestv.util.show

import app.databinding.RedeemConfirmationBinding

class RedeemConfirmationDialog : DialogFragment(), OnFocusChangeListener {

    /**
     * Nullable reference to the inflated layout. It is cleared in onDestroyView so the fragment
     * does not keep views after they are torn down.
     */
    private var binding: RedeemConfirmationBinding? = null
    /**
     * Non-null accessor. It throws if read before onCreateView or after onDestroyView, so it may
     * only be used while the view exists.
     */
    private val getBinding get() = binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // STYLE_NO_FRAME removes the dialog's own frame, so only the inflated layout is drawn.
        setStyle(STYLE_NO_FRAME, android.R.style.Theme_Holo_Light)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = RedeemConfirmationBinding.inflate(inflater, container, false)
        val view: View = getBinding.root

        val dialog: Dialog? = dialog
        dialog?.let {
            // Removes the title area so the layout fills the dialog window.
            it.window?.requestFeature(Window.FEATURE_NO_TITLE)

            // A transparent window background leaves only the layout's own drawing visible around
            // its edges.
            it.window?.setBackgroundDrawable(ColorDrawable(resources.getColor(R.color.transparent)))
        }

        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /**
     * Shared by every button registered below. A focused button gets black text and an unfocused
     * one gets white. The cast means a non-Button view registered here would throw
     * ClassCastException.
     */
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        if (hasFocus) {
            (v as Button).setTextColor(v.getViewColor(R.color.black))
        } else {
            (v as Button).setTextColor(v.getViewColor(R.color.white))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // If the bundle or key is missing, coupon is null and the whole let block is skipped. That
        // block includes the success/failure switch, so the layout stays as inflated.
        val coupon = arguments?.getParcelable<PriorityCoupons>("PromotedCoupon")
        // Absent flags count as false, which selects the failure state with the not-enough-coins
        // message.
        val isSuccess = arguments?.getBoolean("isSuccess")?:false
        val isMaxCap = arguments?.getBoolean("isMaxCap")?:false

        getBinding.apply {
            coupon?.let {
                tvCouponCode.text = coupon.couponName
                tvCouponDesc.text = coupon.couponDesc

                tvCouponExpiresOnDate.text =
                    "Expires on " + FormatUtils.formatDateWithOrdinal(coupon.expiryDate)

                // A zero pointValue falls back to burnValue. This changes the coupon object
                // itself. For example, pointValue 0 and burnValue 50 gives "…for 50 Crowns?".
                if (coupon.pointValue == 0) coupon.pointValue = coupon.burnValue
                msg.text = "Do you wish to redeem this coupon for " + coupon.pointValue + " Crowns?"

                // CenterCrop fills the image view first, then RoundedCorners(16) rounds the
                // corners of that cropped bitmap, so the corners match the visible bounds.
                val options = RequestOptions().transform(
                    CenterCrop(),
                    RoundedCorners(16)
                )
                Glide.with(ivCouponImage.context).load(coupon.uploadImageUrl).apply(options)
                    .into(ivCouponImage)

                // These listeners recolor button text as key focus moves between the three
                // buttons.
                yesButton.onFocusChangeListener = this@RedeemConfirmationDialog
                btnBack.onFocusChangeListener = this@RedeemConfirmationDialog
                myRewards.onFocusChangeListener = this@RedeemConfirmationDialog

                // The analytics event depends on isSuccess, but both paths end in the same parent
                // navigation call. The cast requires that this dialog was shown from a
                // RedeemFragment.
                yesButton.setOnClickListener {
                    if (isSuccess) {
                        Tracker.getInstance(activity, null, null).insertAnalyticsData(
                            "",
                            "",
                            "aci_s_cr",
                            "Spend",
                            coupon.couponName,
                            "",
                            "",
                            "Coupon redeemed",
                            "",
                            "clk"
                        )
                    } else {
                        Tracker.getInstance(activity, null, null).insertAnalyticsData(
                            "Earn Crowns Page",
                            "",
                            "aci_s_ec",
                            "Spend",
                            coupon.couponName,
                            "",
                            "",
                            "Back",
                            "",
                            "clk"
                        )
                    }
                    (parentFragment as RedeemFragment).navigateBackToParent()
                }

                btnBack.setOnClickListener {
                    Tracker.getInstance(activity, null, null).insertAnalyticsData(
                        "Back to Redeem Home Page",
                        "",
                        "aci_s_b",
                        "Spend",
                        coupon.couponName,
                        "",
                        "",
                        "Back",
                        "",
                        "clk"
                    )
                   // dismissAllowingStateLoss lets dismissal proceed even after the host state is
                   // saved. Any exception it throws is ignored, so the click handler returns
                   // normally.
                   try {
                       dismissAllowingStateLoss()
                   }catch (e:Exception){

                   }
                }

                // No analytics event is logged for this button, unlike the other two.
                myRewards.setOnClickListener {
                    (parentFragment as RedeemFragment).dismissPromotedAndOpen()
                }

            // This runs after the listeners are attached, and the labels set by either state
            // replace the layout's defaults.
            if (isSuccess) {
                showRedeemSuccess()
            } else {
                showRedeemFailure(isMaxCap)
            }

            }
        }
    }

    /**
     * Failure state. When isMaxCap is false, the message reads not enough coins; when true, it
     * reads limit reached. Success-only views are hidden. With isMaxCap, yesButton is also hidden,
     * leaving Back as the remaining action. myRewards is not touched, so it keeps its layout
     * visibility.
     */
    fun showRedeemFailure(isMaxCap: Boolean) {
        getBinding.apply {
            msg.show()
            msg.text = if (!isMaxCap) "You don’t have enough coins to redeem this coupon!" else "Maximum limit reached for this Coupon, " +
                    "Please try a different coupon."
            msg1.hide()
            congratulations.hide()
            couponcode.hide()
            yesButton.text = "Earn Crowns"
            btnBack.text = "Back"
            if (isMaxCap) yesButton.hide()
        }
    }

    /**
     * Success state. It hides msg and shows myRewards, msg1 and congratulations. The button labels
     * are the same as in the failure state.
     */
    fun showRedeemSuccess() {
        getBinding.apply {
            msg.hide()
            myRewards.show()
            msg1.show()
            congratulations.show()
            couponcode.hide()
            yesButton.text = "Earn Crowns"
            btnBack.text = "Back"
        }
    }


}
