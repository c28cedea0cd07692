package toast

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.widget.Toast

/**
 * Shows a toast with the given text; a null context or message shows nothing. Callers on other threads
 * (SplashActivity's IO coroutine, network callbacks) get it shown from the main thread.
 */
object ToastUtils {

    @JvmStatic
    fun show(context: Context?, message: String?) {
        if (context == null || message == null) return
        if (Looper.myLooper() != Looper.getMainLooper()) {
            Handler(Looper.getMainLooper()).post { show(context, message) }
            return
        }
        Toast.makeText(context, message, Toast.LENGTH_LONG).show()
    }

    @JvmStatic
    fun showShort(context: Context?, message: String?) {
        if (context == null || message == null) return
        if (Looper.myLooper() != Looper.getMainLooper()) {
            Handler(Looper.getMainLooper()).post { showShort(context, message) }
            return
        }
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }

    @JvmStatic
    fun showToast(context: Context?, message: String?) {
        show(context, message)
    }
}
