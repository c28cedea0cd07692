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
    private var textView: TextView? = null
    private var divider: View? = null
    private var stateOneColor = 0
    private var stateZeroColor = 0
    private var stateMinusOneColor = 0
    private var stateTwoColor = 0
    private var stateOneBackground = 0
    private var stateZeroBackground = 0
    private var stateTwoBackground = 0
    private var stateMinusOneBackground = 0
    private var pinBackground = 0
    private var emptyColor = 0
    private var isMasked = false

    init{
        loadAttributes(attrs)
    }

    private fun applyStyledAttributes(a: TypedArray) {
        val defDivSize: Float = DisplayUtils.dp(context, 2f)
        val defOtpTextSize: Float = DisplayUtils.dp(context, 24f)
        val otpTextColor = a.getColor(0, resources.getColor(R.color.transparent))

        val otpDividerHeight: Float = a.getDimension(4, defDivSize)
        val otpDividerMargin: Float =
            a.getDimension(6, DisplayUtils.dp(context, 0).toFloat())
        val otpDividerMarginBottom: Float = a.getDimension(7, 2f)
        val otpDividerMarginRight: Float = a.getDimension(9, 2f)
        val otpDividerMarginLeft: Float = a.getDimension(8, 2f)
        val otpDividerMarginTop: Float = a.getDimension(10, 2f)
        isMasked = a.getBoolean(18, false)
        pinBackground = a.getResourceId(19, R.drawable.bg_pin)
        emptyColor = resources.getColor(R.color.transparent)
        val showDiv = a.getBoolean(2, false)
        val otpTextSize: Float = a.getDimension(27, defOtpTextSize)
        val fontName = a.getString(28)
        val containerBackground =
                a.getResourceId(22, (resources.getColor(R.color.transparent)))


        stateOneBackground = a.getResourceId(23, containerBackground)
        stateZeroBackground = a.getResourceId(25, containerBackground)
        stateTwoBackground = a.getResourceId(26, containerBackground)
        stateMinusOneBackground = a.getResourceId(24, containerBackground)
        stateOneColor = a.getColor(
                1,
                ResourcesCompat.getColor(context.resources, R.color.colorRed, null)
        )
        stateZeroColor = a.getColor(
                5,
                ResourcesCompat.getColor(context.resources, androidx.leanback.R.color.lb_grey, null)
        )
        stateMinusOneColor = a.getColor(
                3,
                ResourcesCompat.getColor(context.resources, R.color.colorRed, null)
        )
        stateTwoColor = a.getColor(
                11,
                ResourcesCompat.getColor(context.resources, R.color.transparent, null)
        )

        setBackgroundResource(containerBackground)
        val textViewParam = LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT)
        textViewParam.gravity = Gravity.CENTER
        textView = TextView(context)
        textView!!.gravity = Gravity.CENTER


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
        textView!!.setTextSize(TypedValue.COMPLEX_UNIT_PX, otpTextSize)

        addView(textView, textViewParam)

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
                marginRight = otpDividerMargin
                marginLeft = marginRight
                marginBottom = marginLeft
                marginTop = marginBottom
            }

            viewParam.leftMargin = marginLeft.toInt()
            viewParam.rightMargin = marginRight.toInt()
            viewParam.bottomMargin = marginBottom.toInt()
            viewParam.topMargin = marginTop.toInt()
            divider = View(context)
            addView(divider, viewParam)
        }
    }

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
