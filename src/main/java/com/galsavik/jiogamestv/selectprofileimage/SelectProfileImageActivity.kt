/*
 * Hosts the profile image grid: it inflates select_profile_layout and fetches the fragment with
 * the id home_list_view from the support fragment manager.
 */
package com.galsavik.jiogamestv.selectprofileimage

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.galsavik.jiogamestv.R

class SelectProfileImageActivity : FragmentActivity() {
    private var gridFragment: ProfileImagesVerticalGridFragement? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.select_profile_layout)
        // The cast to a non-null type throws if no fragment has that id, or if the fragment there
        // has a different type.
        gridFragment =
            supportFragmentManager.findFragmentById(R.id.home_list_view) as ProfileImagesVerticalGridFragement
    }
}
