package com.galsavik.jiogamestv.compose.editprofile.ui

import android.os.Bundle
import androidx.activity.compose.setContent
import com.galsavik.jiogamestv.compose.editprofile.navigation.EditProfileNavGraph
import com.galsavik.jiogamestv.compose.editprofile.navigation.EditProfileScreen
import dagger.hilt.android.AndroidEntryPoint

/**
 * Entry point for EditProfile page. This activity
 * shows the edit profile nav graph, starting at the
 * profile loading screen with the intent's extras.
 */
@AndroidEntryPoint

class EditProfileActivity : Hilt_EditProfileActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            // The graph starts at the profile loading screen and gets the launching intent's
            // extras, which may be null.
            EditProfileNavGraph(EditProfileScreen.ProfileLoadingScreen.title, this.intent.extras)
        }
    }
}
