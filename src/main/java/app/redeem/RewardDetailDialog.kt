/*
 * A borderless dialog that shows details for either a purchasable coupon or an already won reward,
 * chosen by the runtime type of the "extraData" parcelable. The binding has the same
 * create/destroy lifetime as the view. A PriorityCoupons value shows its crown price on a spend
 * button, which opens PromotedCouponDialog, plus a T&C button. A WinnerDetail value shows its
 * coupon code, hides the spend button and offers only T&C. Any other type, or a missing argument,
 * leaves the layout as inflated with no click handlers. Nested dialogs go through
 * childFragmentManager, so they belong to this dialog.
 */
package app.redeem

import android.app.Dialog
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.View.OnFocusChangeListener
import android.view.ViewGroup
import android.view.Window
import android.widget.Button

import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment

import analytics.Tracker

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.galsavik.jiogamestv.R
import com.galsavik.jiogamestv.models.redeem.PriorityCoupons
import com.galsavik.jiogamestv.models.rewards.WinnerDetail
import com.galsavik.jiogamestv.util.FormatUtils
import com.galsavik.jiogamestv.util.getViewColor
import com.galsavik.jiogamestv.util.hide
import com.galsavik.jiogamestv.util.show

import app.databinding.CouponDetailBinding

class RewardDetailDialog : DialogFragment(), OnFocusChangeListener {

    private var binding: CouponDetailBinding? = null
    /**
     * Non-null accessor. It throws if used before onCreateView or after onDestroyView.
     */
    private val getBinding get() = binding!!

    /**
     * Typed Any because it holds one of two parcelable types. Kotlin cannot smart-cast a mutable
     * property, so the branches below use explicit as casts after their is checks.
     */
    private var data: Any? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_FRAME, android.R.style.Theme_Holo_Light)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = CouponDetailBinding.inflate(inflater, container, false)
        val view: View = getBinding.root

        val dialog: Dialog? = dialog
        dialog?.let {
            it.window?.requestFeature(Window.FEATURE_NO_TITLE)

            // The window background uses the dialog_background color instead of the default window
            // background.
            it.window?.setBackgroundDrawable(
                ColorDrawable(
                    resources.getColor(
                        R.color.dialog_background
                    )
                )
            )
        }

        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /**
     * Focused registered buttons get black text and unfocused ones white. A non-Button view would
     * fail the cast.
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

        // Reading as plain Parcelable accepts any type. The is checks below decide how, or
        // whether, it is shown.
        data = arguments?.getParcelable<Parcelable>("extraData")


        getBinding.apply {
            if(data is PriorityCoupons){

                var coupon = data as PriorityCoupons
                tvCouponCode.text = coupon.couponName
                tvCouponDesc.text = coupon.couponDesc

                // Both the title and the description show couponDesc.
                tvCouponTitle.text = coupon.couponDesc
                tvCouponExpiresOnDate.text =
                    "Expires on " + FormatUtils.formatDateWithOrdinal(coupon.expiryDate)

                // A zero pointValue falls back to burnValue and changes the coupon itself. For
                // example, pointValue 0 and burnValue 120 gives "Spend 120 ", with the trailing
                // space separating the number from the crown icon added below.
                if (coupon.pointValue == 0) coupon.pointValue = coupon.burnValue
                spendCrowns.text = "Spend " + coupon.pointValue + " "

                spendCrowns.onFocusChangeListener = this@RewardDetailDialog
                btnTnc.onFocusChangeListener = this@RewardDetailDialog

                val options = RequestOptions().transform(
                    CenterCrop(),
                    RoundedCorners(16)
                )
                Glide.with(ivCouponImage.context).load(coupon.uploadImageUrl).apply(options)
                    .into(ivCouponImage)

                // Only the end (right) slot gets a drawable. A 0 in the other slots means no
                // drawable.
                spendCrowns.setCompoundDrawablesWithIntrinsicBounds(
                    0,
                    0,
                    R.drawable.arena_crown_joinbbutton,
                    0
                )

                // Logs the T&C click with the coupon name, then opens TermsDialog with the
                // coupon's tnc passed under "url".
                btnTnc.setOnClickListener {

                    Tracker.getInstance(activity, null, null).insertAnalyticsData(
                        "T&C pop up",
                        "",
                        "aci_t&c",
                        "Terms & Conditions",
                        coupon.couponName,
                        "",
                        "",
                        "Terms and Conditions",
                        "",
                        "clk"
                    )

                    val termsDialog = TermsDialog()
                    termsDialog.arguments =
                        bundleOf(
                            "url" to coupon.tnc
                        )
                    termsDialog.show(childFragmentManager, TermsDialog::class.java.simpleName)
                }

                // Passes the same coupon object, including any pointValue replaced above, under
                // the "PromotedCoupon" key.
                spendCrowns.setOnClickListener {
                    val promotedDetailsDialog = PromotedCouponDialog()
                    promotedDetailsDialog.arguments =
                        bundleOf(
                            "PromotedCoupon" to coupon
                        )
                    promotedDetailsDialog.show(
                        childFragmentManager,
                        PromotedCouponDialog::class.java.simpleName
                    )

                }
            } else if(  data is WinnerDetail){
                var rewards = data as WinnerDetail

                tvCouponCode.text = rewards.couponName

                tvCouponDesc.text = rewards.couponDesc
                tvCouponTitle.text = rewards.couponDesc

                // The coupon code row is made visible only in this branch.
                couponcode.show()
                couponcode.text  =  "COUPON CODE : " + rewards.couponCode

                tvCouponExpiresOnDate.text = "Expires on " +  FormatUtils.formatDateWithOrdinal(rewards.expiryDate)

                // Hiding the spend button leaves T&C as the only visible action.
                spendCrowns.hide()
                spendCrowns.onFocusChangeListener = this@RewardDetailDialog
                btnTnc.onFocusChangeListener = this@RewardDetailDialog

                val options = RequestOptions().transform(
                    CenterCrop(),
                    RoundedCorners(16)
                )
                // The image comes from rewards.img rather than uploadImageUrl.
                Glide.with(ivCouponImage.context).load(rewards.img).apply(options).into(ivCouponImage)

                btnTnc.setOnClickListener {

                    // Logged under a different event id, and the coupon name field is left empty.
                    Tracker.getInstance(activity, null, null).insertAnalyticsData(
                        "T&C pop up",
                        "",
                        "amr_ri_t&c",
                        "Reward icon",
                        "",
                        "",
                        "",
                        "Terms and Conditions",
                        "",
                        "clk"
                    )

                    val termsDialog = TermsDialog()
                    termsDialog.arguments =
                        bundleOf(
                            "url" to rewards.tnc
                        )
                    termsDialog.show(childFragmentManager, TermsDialog::class.java.simpleName)
                }

            }

        }

    }
}
