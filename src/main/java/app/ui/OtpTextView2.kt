/*
 * Draws one box of a code-entry row: a FrameLayout holding a centred TextView and, if enabled, a
 * bar along the bottom. The constructor reads the OtpTextView styleable attributes once. It sets
 * the text style and stores background resources and bar colours for four states. Callers then use
 * setText for the box's character and setViewState to switch background and bar colour. In masked
 * mode the character is never shown, and a pin drawable marks that one was entered.
 */
package app.ui

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import app.utils.DisplayUtils
import com.galsavik.jiogamestv.R

class OtpTextView2(context: Context, attrs: AttributeSet?) :
    FrameLayout(context, attrs) {
    /**
     * Created in applyStyledAttributes during init, so it is non-null for the rest of the view's
     * life.
     */
    private var textView: TextView? = null
    /**
     * Stays null unless bar_enabled is true. setViewState still changes the box background then,
     * but the bar-colour calls do nothing.
     */
    private var divider: View? = null
    /**
     * Bar colours for states 1, 0, -1 and 2, filled from the active, inactive, error and success
     * attributes.
     */
    private var stateOneColor = 0
    private var stateZeroColor = 0
    private var stateMinusOneColor = 0
    private var stateTwoColor = 0
    /**
     * Background resource ids for the same four states. Each falls back to the otp_box_background
     * value.
     */
    private var stateOneBackground = 0
    private var stateZeroBackground = 0
    private var stateTwoBackground = 0
    private var stateMinusOneBackground = 0
    /**
     * Drawable shown behind the cleared text in masked mode once a character is present; defaults
     * to bg_pin.
     */
    private var pinBackground = 0
    private var emptyColor = 0
    private var isMasked = false

    init{
        loadAttributes(attrs)
    }

    private fun applyStyledAttributes(a: TypedArray) {
        // Pixel defaults used when the layout omits the attributes: a 2dp bar height and 24dp
        // text.
        val defDivSize: Float = DisplayUtils.dp(context, 2f)
        val defOtpTextSize: Float = DisplayUtils.dp(context, 24f)
        // Without android:textColor the text defaults to transparent, so unmasked characters stay
        // invisible unless the layout sets a colour.
        val otpTextColor = a.getColor(R.styleable.OtpTextView_android_textColor, resources.getColor(R.color.transparent))

        val otpDividerHeight: Float = a.getDimension(R.styleable.OtpTextView_bar_height_size, defDivSize)
        val otpDividerMargin: Float =
            a.getDimension(R.styleable.OtpTextView_bar_margin, DisplayUtils.dp(context, 0).toFloat())
        // These per-side margins default to 2 raw pixels, not 2dp.
        val otpDividerMarginBottom: Float = a.getDimension(R.styleable.OtpTextView_bar_margin_bottom, 2f)
        val otpDividerMarginRight: Float = a.getDimension(R.styleable.OtpTextView_bar_margin_right, 2f)
        val otpDividerMarginLeft: Float = a.getDimension(R.styleable.OtpTextView_bar_margin_left, 2f)
        val otpDividerMarginTop: Float = a.getDimension(R.styleable.OtpTextView_bar_margin_top, 2f)
        isMasked = a.getBoolean(R.styleable.OtpTextView_hide_otp, false)
        pinBackground = a.getResourceId(R.styleable.OtpTextView_hide_otp_drawable, R.drawable.bg_pin)
        emptyColor = resources.getColor(R.color.transparent)
        val showDiv = a.getBoolean(R.styleable.OtpTextView_bar_enabled, false)
        val otpTextSize: Float = a.getDimension(R.styleable.OtpTextView_otp_text_size, defOtpTextSize)
        val fontName = a.getString(R.styleable.OtpTextView_text_typeface)
        val containerBackground =
                a.getResourceId(R.styleable.OtpTextView_otp_box_background, (resources.getColor(R.color.transparent)))


        stateOneBackground = a.getResourceId(R.styleable.OtpTextView_otp_box_background_active, containerBackground)
        stateZeroBackground = a.getResourceId(R.styleable.OtpTextView_otp_box_background_inactive, containerBackground)
        stateTwoBackground = a.getResourceId(R.styleable.OtpTextView_otp_box_background_success, containerBackground)
        stateMinusOneBackground = a.getResourceId(R.styleable.OtpTextView_otp_box_background_error, containerBackground)
        stateOneColor = a.getColor(
                R.styleable.OtpTextView_bar_active_color,
                ResourcesCompat.getColor(context.resources, R.color.colorRed, null)
        )
        stateZeroColor = a.getColor(
                R.styleable.OtpTextView_bar_inactive_color,
                ResourcesCompat.getColor(context.resources, androidx.leanback.R.color.lb_grey, null)
        )
        stateMinusOneColor = a.getColor(
                R.styleable.OtpTextView_bar_error_color,
                ResourcesCompat.getColor(context.resources, R.color.colorRed, null)
        )
        stateTwoColor = a.getColor(
                R.styleable.OtpTextView_bar_success_color,
                ResourcesCompat.getColor(context.resources, R.color.transparent, null)
        )

        // Applies the shared background first; setViewState later replaces it with a
        // state-specific one.
        setBackgroundResource(containerBackground)
        // The TextView fills the whole box and centres its text, so a single character sits in the
        // middle whatever the box size.
        val textViewParam = LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT)
        textViewParam.gravity = Gravity.CENTER
        textView = TextView(context)
        textView!!.gravity = Gravity.CENTER


        // If the named asset font is missing or cannot be read, the stack trace is printed and the
        // default typeface stays.
        if (fontName != null) {
            try {
                val myTypeface =
                        Typeface.createFromAsset(context.assets, fontName)
                textView!!.typeface = myTypeface
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        textView!!.setTextColor(otpTextColor)
        // Pixel units are used because getDimension has already converted dp or sp values to
        // pixels.
        textView!!.setTextSize(TypedValue.COMPLEX_UNIT_PX, otpTextSize)

        addView(textView, textViewParam)

        // The bar is added after the TextView, so it is drawn on top of the lower edge of the text
        // area.
        if (showDiv) {
            val viewParam =
                LayoutParams(
                    LayoutParams.MATCH_PARENT,
                    otpDividerHeight.toInt()
                )
            viewParam.gravity = Gravity.BOTTOM
            var marginLeft: Float = otpDividerMarginLeft
            var marginTop: Float = otpDividerMarginTop
            var marginRight: Float = otpDividerMarginRight
            var marginBottom: Float = otpDividerMarginBottom

            // a non-zero common margin overrides the individual sides
            if (otpDividerMargin != 0f) {
                // For example, a bar_margin of 4px sets all four margins to 4, whatever the
                // per-side attributes say.
                marginRight = otpDividerMargin
                marginLeft = marginRight
                marginBottom = marginLeft
                marginTop = marginBottom
            }

            // Margins are cut to whole pixels, so 2.7 becomes 2.
            viewParam.leftMargin = marginLeft.toInt()
            viewParam.rightMargin = marginRight.toInt()
            viewParam.bottomMargin = marginBottom.toInt()
            viewParam.topMargin = marginTop.toInt()
            divider = View(context)
            addView(divider, viewParam)
        }
    }

    /**
     * Unmasked, shows value as given. Masked, always clears the text and signals only through the
     * background: an empty value sets the empty background, and any other value the pin drawable.
     */
    fun setText(value: String) {
        if (!isMasked) textView?.setText(value) else {
            textView?.setText("")
            if (value == "") textView?.setBackgroundResource(
                emptyColor
            ) else textView?.setBackgroundResource(
                pinBackground
            )
        }
    }

    /**
     * Maps state codes to the stored values: 1 active, 0 inactive, -1 error, 2 success. Any other
     * code leaves the view unchanged.
     */
    fun setViewState(state: Int) {
        when (state) {
            1 -> {
                divider?.setBackgroundColor(stateOneColor)
                setBackgroundResource(stateOneBackground)
            }

            0 -> {
                divider?.setBackgroundColor(stateZeroColor)
                setBackgroundResource(stateZeroBackground)
            }

            -1 -> {
                divider?.setBackgroundColor(stateMinusOneColor)
                setBackgroundResource(stateMinusOneBackground)
            }

            2 -> {
                divider?.setBackgroundColor(stateTwoColor)
                setBackgroundResource(stateTwoBackground)
            }
        }
    }

    /**
     * Reads the attributes with no default style and applies them. The TypedArray is recycled only
     * afterwards, because it must not be read once recycled; the view keeps only the values it
     * extracted.
     */
    private fun loadAttributes(attrs: AttributeSet?) {
        val a = context.obtainStyledAttributes(
            attrs,
            R.styleable.OtpTextView
        )
        applyStyledAttributes(a)
        a.recycle()
    }

    companion object
}
