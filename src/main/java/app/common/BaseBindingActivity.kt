/*
 * Base activity that builds its view binding through a subclass factory, sets it as the content
 * view and tints the status bar. onCreate calls inflateBinding before setContentView, and
 * onDestroy clears the reference, so binding is usable only between those two callbacks.
 */
package app.common

import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding
import com.example.jiolivsample.R

abstract class BaseBindingActivity<Binding : ViewBinding> : AppCompatActivity() {

    private var _binding: Binding? = null
    /**
     * Throws NullPointerException if read before onCreate has inflated the binding or after
     * onDestroy has cleared it.
     */
    val binding: Binding get() = _binding!!

    abstract fun inflateBinding(inflater: LayoutInflater): Binding

    /**
     * Open, so subclasses can change the tinting. Any exception is caught and printed, so a window
     * failure does not abort onCreate.
     */
    open fun applyStatusBarColor(color: Int) {
        try {
            var window = this.window
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.setStatusBarColor(color)

        }catch (e:Exception){
            e.printStackTrace()
        }

    }
    override fun applyOverrideConfiguration(overrideConfiguration: Configuration) {
        super.applyOverrideConfiguration(overrideConfiguration)
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        _binding = inflateBinding(LayoutInflater.from(this))
        setContentView(binding.root)
        // Runs after setContentView, so an override sees the activity's window already populated.
        applyStatusBarColor(getColor(R.color.status_bar))
    }

    override fun onDestroy() {
        super.onDestroy()
        _binding = null
    }

    override fun onResume() {
        super.onResume()
    }
}
