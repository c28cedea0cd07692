package com.example.jiolivsample

import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.leanback.app.ErrorSupportFragment

/**
 * The error screen BrowseErrorActivity shows after its spinner (written for the missing class of
 * the TV template): a message and a dismiss button that closes the screen.
 */
class ErrorFragment : ErrorSupportFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        title = getString(R.string.browse_title)
    }

    fun showError() {
        imageDrawable = ContextCompat.getDrawable(requireActivity(), androidx.leanback.R.drawable.lb_ic_sad_cloud)
        message = getString(R.string.error_fragment)
        setDefaultBackground(true)
        buttonText = getString(R.string.dismiss_error)
        buttonClickListener = android.view.View.OnClickListener {
            parentFragmentManager.beginTransaction().remove(this@ErrorFragment).commit()
        }
    }
}
