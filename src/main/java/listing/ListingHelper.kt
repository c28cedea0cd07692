package listing

import android.app.Dialog
import android.content.Context
import android.widget.ProgressBar

/**
 * The loading indicator of the Watch pages: a progress dialog shown while a page waits for its
 * items, dismissed once they have arrived. Back dismisses it too.
 */
object ListingHelper {
    private var dialog: Dialog? = null

    fun isPending(): Boolean = dialog?.isShowing == true

    fun showLoader(context: Context) {
        if (isPending()) return
        dialog = Dialog(context).apply {
            setContentView(ProgressBar(context))
            setCancelable(true)
            show()
        }
    }

    fun hideLoader() {
        dialog?.dismiss()
        dialog = null
    }

    fun setup(context: Context) = showLoader(context)
    fun prepare(context: Context) = showLoader(context)
    fun initialize(context: Context) = showLoader(context)

    fun prepare() = hideLoader()
    fun complete() = hideLoader()
    fun release() = hideLoader()
    fun reset() = hideLoader()
    fun onItemsLoaded() = hideLoader()
}
