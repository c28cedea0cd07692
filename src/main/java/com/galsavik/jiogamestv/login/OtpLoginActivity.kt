/*
 * Hosts the login navigation graph through its layout and changes back-press handling, so that
 * back on the landing destination closes the activity.
 */
package com.galsavik.jiogamestv.login

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.navigation.fragment.NavHostFragment
import com.galsavik.jiogamestv.R
import v6.ActivityOtpLoginBinding

class OtpLoginActivity : BaseActivity() {
    private lateinit var binding: ActivityOtpLoginBinding

    override fun onBackPressed() {
        // The !! throws if the layout has no fragment with this id. On the landing destination the
        // activity finishes; everywhere else the default back handling runs.
        val navHostFragment = supportFragmentManager.findFragmentById(R.id.my_nav_host_fragment) as NavHostFragment?
        val navController = navHostFragment!!.navController

        if (navController.currentDestination != null && navController.currentDestination!!.id == R.id.otp_landing_fragment) {
            finish()
        } else {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_otp_login_screen)
    }
}
