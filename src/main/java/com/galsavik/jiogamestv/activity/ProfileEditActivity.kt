/*
 * Hosts one profile-editing fragment in the framelayout container, picked by the intent's "Type"
 * extra. Gender, Name or Email, Age and ChangePassword each add their own fragment, and only the
 * password fragment gets arguments.
 */
package com.galsavik.jiogamestv.activity

import account.session.ResetPasswordFragment
import android.os.Bundle
import androidx.core.os.bundleOf
import profile.DobDialogFragment
import com.galsavik.jiogamestv.R
import app.profile.GenderSelectFragment
import app.profile.ProfileEditFragment

class ProfileEditActivity : InjectingFragmentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_profile_edit)

        // When Type is missing or matches no branch, no fragment is added and the container stays
        // empty, because Kotlin's nullable equals returns false here instead of throwing.
        if (intent.getStringExtra("Type").equals("Gender")) {
            supportFragmentManager.beginTransaction().add(R.id.framelayout, GenderSelectFragment(), "").commit()
        } else if (intent.getStringExtra("Type").equals("Name") || intent.getStringExtra("Type").equals("Email")) {
            supportFragmentManager.beginTransaction().add(R.id.framelayout, ProfileEditFragment(), "").commit()
        } else if (intent.getStringExtra("Type").equals("Age")) {
            supportFragmentManager.beginTransaction().add(R.id.framelayout, DobDialogFragment(), "").commit()
        } else if (intent.getStringExtra("Type").equals("ChangePassword")) {
            val resetPassword = ResetPasswordFragment()
            val bundle = bundleOf()
            // The ProfileObject parcelable from the launching intent is passed on to the password
            // fragment through its arguments bundle.
            bundle.putParcelable("ProfileObject", intent?.getParcelableExtra("ProfileObject"))
            resetPassword.arguments = bundle
            supportFragmentManager.beginTransaction().add(R.id.framelayout, resetPassword, "")
                .commit()

        }

    }
}
