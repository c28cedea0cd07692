/*
 * Shows the first login screen, where the user picks mobile or username login, and reports
 * analytics around it. onCreate stamps startTime and sends a page view; onStop later passes that
 * same startTime to sendTimeSpent. Each of the mobile and username buttons sends a click event and
 * then navigates through the nav controller to its own next screen. All three buttons use this
 * fragment as their focus listener, so they share one scaling animation.
 */
package account.session

import analytics.AnalyticsManager
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.galsavik.jiogamestv.R
import com.galsavik.jiogamestv.pref.MyPreferenceManager
import com.galsavik.jiogamestv.util.LoadingDialog
import dagger.hilt.android.AndroidEntryPoint
import account.session.FragmentOtpLandingBinding

@AndroidEntryPoint
class OtpLandingFragment : Fragment(), View.OnFocusChangeListener {

    /**
     * Assigned in onCreateView only when the fragment has an activity. Because it is lateinit,
     * reading it before that assignment throws.
     */
    lateinit var myPreferenceManager: MyPreferenceManager

    var loadingDialog: LoadingDialog? = null
        private set

    private var startTime: Long = 0

    /**
     * Lazy, so it is first resolved in a click handler, once the fragment is inside its NavHost.
     */
    private val navController by lazy { findNavController() }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Kept in a field because onStop needs it. It is not reset on later starts, so every
        // onStop measures from this creation time.
        startTime = System.currentTimeMillis()
        AnalyticsManager.getInstance(activity, null, null).sendPageView("pv", "lgin", "", "", "n", startTime, 0)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        activity?.let {
            myPreferenceManager = MyPreferenceManager.getInstance(it.applicationContext)
        }
        val binding: FragmentOtpLandingBinding =
            DataBindingUtil.inflate(inflater, R.layout.fragment_otp_landing, container, false)
        binding.btnLoginWithMobile.setOnClickListener {
            AnalyticsManager.getInstance(activity, null, null)
                .sendClickEvent("HomePage", "", "lgop_lgmb", "LoginwithMobile", "initiative", "", "", "", "", "clk")
            navController.navigate(R.id.action_otp_landing_get_otp)
        }
        binding.btnLoginWithUsername.setOnClickListener {
            AnalyticsManager.getInstance(activity, null, null)
                .sendClickEvent("HomePage", "", "lgop_lgun", "LoginwithUsername", "initiative", "", "", "", "", "clk")
            navController.navigate(R.id.action_otp_landing_fragment_to_fragment_continue_with_email)
        }
        // Scaling in onFocusChange happens only for views registered here, so a new button needs
        // the same line.
        binding.btnLoginWithMobile.onFocusChangeListener = this
        binding.btnLoginSso.onFocusChangeListener = this
        binding.btnLoginWithUsername.onFocusChangeListener = this
        return binding.root
    }

    // Enlarges the focused button
    override fun onFocusChange(v: View, hasFocus: Boolean) {
        if (hasFocus) {
            // Scales to 1.2 wide and 1.1 tall over 150 ms; the else branch animates back to 1.0 so
            // the button that loses focus returns to normal size.
            v.animate().scaleX(1.2f).scaleY(1.1f).setDuration(150L)
        } else {
            v.animate().scaleX(1.0f).scaleY(1.0f).setDuration(150L)
        }
    }

    override fun onStop() {
        super.onStop()
        AnalyticsManager.getInstance(activity, null, null).sendTimeSpent(startTime)
    }
}
