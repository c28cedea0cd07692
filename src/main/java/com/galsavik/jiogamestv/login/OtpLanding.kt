/*
 * Shows a login choice screen with three buttons: the mobile-OTP and username buttons each record
 * an analytics click event and then navigate to their own destination. A page view is logged in
 * onCreate with the creation time, and onStop reports page end against that same start time, so
 * the reported duration runs from creation to the first stop. Every button also grows while
 * focused, for remote-control navigation.
 */
package com.galsavik.jiogamestv.login

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.navigation.fragment.findNavController
import com.galsavik.jiogamestv.R
import m7.SessionManager
import t4.AnalyticsTracker
import v6.FragmentOtpLandingBinding

class OtpLanding : BaseFragment(), View.OnFocusChangeListener {
    /**
     * pageStartTime used in the analytics framework to track
     *      the page load time
     */
    private var pageStartTime: Long = 0

    /**
     * Resolved on first click, after the view exists, because findNavController needs the fragment
     * to be attached to a navigation host.
     */
    private val navController by lazy { findNavController() }

    lateinit var preferenceManager: SessionManager

    private fun onGetOtpClicked(view: View) {
        //Analytics event
        AnalyticsTracker.getInstance(activity, null, null).trackEvent("HomePage", "", "lgop_lgmb", "LoginwithMobile", "", "", "", "", "","clk")

        navController.navigate(R.id.action_otp_landing_get_otp)
    }

    private fun onNoOpClicked(view: View) {
    }

    private fun onUsernameLoginClicked(view: View) {
        //Analytics event
        AnalyticsTracker.getInstance(activity, null, null).trackEvent("HomePage", "", "lgop_lgun", "LoginwithUsername", "", "", "", "", "","clk")

        navController.navigate(R.id.action_otp_landing_fragment_to_fragment_continue_with_email)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This time is stored so the page-view event here and the page-end event in onStop use the
        // same start time.
        pageStartTime = System.currentTimeMillis()

        //Analytics event
        AnalyticsTracker.getInstance(activity, null, null).trackPageView("pv", "lgin", "", "", "n", pageStartTime,0)
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        // Set only when an activity is attached. If it is not, the lateinit field stays unset and
        // reading it would throw.
        activity?.let { preferenceManager = SessionManager.getInstance(it.applicationContext) }

        // attachToRoot is false because the fragment manager adds the returned root view to the
        // container itself.
        val binding: FragmentOtpLandingBinding = DataBindingUtil.inflate(
                inflater, R.layout.fragment_otp_landing, container, false
        )

        binding.getOtpButton.setOnClickListener(this::onGetOtpClicked)
        binding.noOpButton.setOnClickListener(this::onNoOpClicked)
        binding.usernameLoginButton.setOnClickListener(this::onUsernameLoginClicked)
        // The same listener serves all three buttons; onFocusChange acts only on the view it
        // receives.
        binding.getOtpButton.onFocusChangeListener = this
        binding.noOpButton.onFocusChangeListener = this
        binding.usernameLoginButton.onFocusChangeListener = this

        return binding.root
    }

    override fun onFocusChange(v: View, hasFocus: Boolean) {

        // On focus a button animates over 150 ms to 1.2 times its width and 1.1 times its height,
        // and it returns to 1.0 when focus leaves.
        v.animate().scaleX(if (hasFocus) 1.2f else 1.0f).scaleY(if (hasFocus) 1.1f else 1.0f).duration = 150
    }

    override fun onStop() {
        super.onStop()
        //Analytics event
        AnalyticsTracker.getInstance(activity, null, null).trackPageEnd(pageStartTime)
    }
}
