/*
 * Builds and binds Leanback cards for a list of string choices, marking the card whose text equals
 * selectedValue with a check icon and giving it focus. onCreateView inflates the age_select layout
 * into a BaseCardView and attaches a focus listener that switches background, text and check
 * colours between a focused and an unfocused style. onBindViewHolder then sets the label and the
 * check's visibility on that same layout. The focus listener only tints the check when it is
 * visible, so the tint it applies depends on the visibility that binding set.
 */
package app.profile

import android.content.Context
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.leanback.widget.BaseCardView
import app.presenter.BaseCardPresenter
import com.galsavik.jiogamestv.R

/**
 * selectedValue is fixed at construction and nothing here changes it, so the same choice stays
 * marked for the presenter's lifetime.
 */
class AgeCardPresenter(private var selectedValue: String, context: Context) :
    BaseCardPresenter<BaseCardView>(context, 0) {

    override fun onBindViewHolder(
        item: Any?,
        row: BaseCardView?
    ) {

        // Items that are not Strings are skipped, so the card keeps whatever text and check state
        // it had before.
        if (item is String) {
            val text = row?.findViewById<TextView>(R.id.age_text)
            val check = row?.findViewById<ImageView>(R.id.age_check)
            val ageCard = row?.findViewById<LinearLayout>(R.id.age_card)

            text?.text = item
            // The match must be exact and case-sensitive. Any other string hides the check.
            if (selectedValue.contentEquals(item.toString())) {
                check?.visibility = View.VISIBLE

                // Give the selected card focus once it has been laid out
                val handler = Handler()
                handler.postDelayed({
                    // The label is read again because the card may have been rebound to another
                    // item within the 100 ms; focus is only requested if it still shows the
                    // selected value.
                    if (selectedValue.contentEquals(text?.text.toString())) {
                        row?.requestFocus()
                        row?.isSelected = true
                    }
                }, 100)


            } else {
                check?.visibility = View.GONE
            }
        }


    }

    override fun onCreateView(): BaseCardView {

        val mCardView: BaseCardView = BaseCardView(context, null, R.style.SideInfoCardStyle)
        mCardView.setCardType(2)
        mCardView.setInfoVisibility(View.VISIBLE)
        mCardView.setFocusable(true)

        val layout: View =
            LayoutInflater.from(context).inflate(R.layout.age_select, null)

        layout.findViewById<View>(R.id.outer_view).isFocusable = true
        layout.findViewById<View>(R.id.outer_view).isClickable = true

        // Focused cards get a white background, a visible dot, and text in search_no_focus;
        // unfocused cards get select_box, a hidden dot and white text. A hidden check keeps its
        // tint.
        mCardView.onFocusChangeListener =
            View.OnFocusChangeListener { v, hasFocus ->
                if (hasFocus) {
                    (layout.findViewById<View>(R.id.age_card) as LinearLayout).setBackgroundColor(context.resources.getColor(R.color.white))
                    (layout.findViewById<View>(R.id.age_dot_image) as ImageView).visibility =
                        View.VISIBLE
                    if (layout.findViewById<View>(R.id.age_check).visibility == View.VISIBLE) {
                        (layout.findViewById<View>(R.id.age_check) as ImageView).setColorFilter(
                            context.resources.getColor(R.color.search_no_focus)
                        )
                    }
                    (layout.findViewById<View>(R.id.age_text) as TextView).setTextColor(context.resources.getColor(R.color.search_no_focus))
                } else {
                    (layout.findViewById<View>(R.id.age_card) as LinearLayout).setBackgroundColor(context.resources.getColor(R.color.select_box))
                    (layout.findViewById<View>(R.id.age_dot_image) as ImageView).visibility =
                        View.GONE
                    if (layout.findViewById<View>(R.id.age_check).visibility == View.VISIBLE) {
                        (layout.findViewById<View>(R.id.age_check) as ImageView).setColorFilter(
                            context.resources.getColor(
                                R.color.white
                            )
                        )
                    }
                    (layout.findViewById<View>(R.id.age_text) as TextView).setTextColor(
                        context.resources.getColor(R.color.white)
                    )

                }
            }
        // The inflated layout becomes the card's only added child, which is where
        // onBindViewHolder's findViewById calls find the text and check.
        mCardView.addView(layout)
        return mCardView
    }


}
