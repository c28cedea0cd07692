package app.common

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import com.example.jiolivsample.R
import com.google.android.material.snackbar.BaseTransientBottomBar

/**
 * Built only through make(), which inflates the layout and pairs the content view with its
 * animation callback.
 */
class CustomSnackbar private constructor(
    parent: ViewGroup,
    content: View,
    callback: SnackbarContentCallback
) : BaseTransientBottomBar<CustomSnackbar>(parent, content, callback) {
    companion object {
        /**
         * Make a Snackbar to display a message.
         *
         * @param parent The parent to which the Snackbar will be added as a child.
         * @param duration The duration for which the Snackbar should be visible. Can be one of
         * [BaseTransientBottomBar.LENGTH_SHORT],
         * [BaseTransientBottomBar.LENGTH_LONG], or a custom duration in
         * milliseconds.
         * @param message The text to show, if any.
         */
        fun make(parent:ViewGroup, duration:Int, message: String?): CustomSnackbar {
            // attachToRoot is false, so inflate returns the content view itself rather than the
            // parent.
            val content = LayoutInflater.from(parent.context).inflate(R.layout.snackbar_view,parent,false)
            val callback = SnackbarContentCallback(content)
            val snackBar: CustomSnackbar = CustomSnackbar(parent,content,callback)
            // Colours the bar's outer view, not the inflated content.
            snackBar.view.setBackgroundColor(ContextCompat.getColor(parent.context, R.color.snackbar_background))
            snackBar.duration = duration

            // A null message leaves whatever text the layout already holds.
            message?.let {
                snackBar.setMessage(it)
            }
            return snackBar
        }
    }

    /**
     * The layout must contain a TextView with R.id.snackbar_text, or the cast throws. Returns
     * this so calls can be chained.
     */
    fun setMessage(text: CharSequence): CustomSnackbar {
        val textView = view
            .findViewById<View>(R.id.snackbar_text) as TextView
        textView.text = text
        return this
    }

    /**
     * Scales the content vertically as the bar enters and leaves.
     */
    private class SnackbarContentCallback(content: View) :
        ContentViewCallback {
        private val contentView: View

        /**
         * Constructor
         *
         * @param content The inflated content view of the Snackbar.
         */
        init {
            contentView = content
        }

        override fun animateContentIn(delay: Int, duration: Int) {
            // Resetting scale first makes every entry start from fully collapsed, even if a
            // previous animation was cut short.
            ViewCompat.setScaleY(contentView, 0f)
            ViewCompat.animate(contentView)
                .scaleY(1f)
                .setDuration(duration.toLong())
                .startDelay = delay.toLong()
        }

        override fun animateContentOut(delay: Int, duration: Int) {
            // Starts from full height so the exit always shrinks to zero.
            ViewCompat.setScaleY(contentView, 1f)
            ViewCompat.animate(contentView)
                .scaleY(0f)
                .setDuration(duration.toLong())
                .startDelay = delay.toLong()
        }
    }
}
