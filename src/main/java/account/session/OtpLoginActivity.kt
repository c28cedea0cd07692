/*
 * Hosts the login navigation graph and passes an SSO login result to LoginViewModelLocal. onCreate
 * inflates the layout through data binding and logs two stored profile values. onActivityResult
 * reads a serialized LoginData from the returned intent. onBackPressed closes the activity from
 * the landing destination instead of popping back.
 */
package account.session

import android.content.Intent
import android.os.Bundle
import android.util.Log
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.navigation.fragment.NavHostFragment
import com.galsavik.jiogamestv.R
import com.galsavik.jiogamestv.compose.auth.LoginData
import com.galsavik.jiogamestv.controller.ApplicationController
import com.galsavik.jiogamestv.login.LoginViewModelLocal
import com.galsavik.jiogamestv.pref.MyPreferenceManager
import dagger.hilt.android.AndroidEntryPoint
import databinding.ActivityOtpLoginScreenBinding
import java.lang.ref.WeakReference

@AndroidEntryPoint
class OtpLoginActivity : AppCompatActivity() {

    private lateinit var binding: ActivityOtpLoginScreenBinding

    /**
     * viewModels() scopes this to the activity, so it outlives configuration changes.
     */
    private val loginViewModel: LoginViewModelLocal by viewModels()

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        Log.d("OtpLoginActivity", "onActivityResult: ")
        // Result of the SSO login screen
        if (requestCode == 1000 && resultCode == RESULT_OK && data != null) {
            Log.d("OtpLoginActivity", "SSO Login 5: onActivityResult")
            // The nullable cast gives null when the extra is missing, and the check below skips
            // it; an extra of another type would throw ClassCastException.
            val loginData = data.getSerializableExtra("result") as LoginData?
            if (loginData != null) {
                // A WeakReference lets the view model reach the activity without keeping it from
                // being collected.
                loginViewModel.processLoginData(loginData, WeakReference(this), false)
            }
        }
    }

    override fun onBackPressed() {
        // Requires the NavHostFragment to be in the layout under this id, since the !! below
        // throws otherwise.
        val navHostFragment =
            supportFragmentManager.findFragmentById(R.id.my_nav_host_fragment) as NavHostFragment?
        val currentDestination = navHostFragment!!.navController.currentDestination
        // On the landing screen the activity finishes; on any other destination, or a null one,
        // the default back handling runs.
        if (currentDestination != null && currentDestination.id == R.id.otp_landing_fragment) {
            finish()
        } else {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_otp_login_screen)
        Log.d(
            "getProfileName",
            "getProfiFULLNAMEleName " + MyPreferenceManager.getInstance(ApplicationController.getAppContext())
                .getString("full_name")
        )
        Log.d(
            "getProfileName",
            "getProfiEleName " + MyPreferenceManager.getInstance(ApplicationController.getAppContext())
                .getString("gamername")
        )
    }
}
