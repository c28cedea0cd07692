package app.redeem

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.fragment.app.DialogFragment
import com.galsavik.jiogamestv.R

/**
 * A coupon's terms and conditions: the page at the "url" argument, shown in a dialog.
 */
class TermsDialog : DialogFragment() {
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val root = inflater.inflate(R.layout.redeem_terms_and_conditions, container, false) as ViewGroup
        root.addView(WebView(requireContext()).apply { loadUrl(arguments?.getString("url") ?: "") })
        return root
    }
}
