/*
 * Sets the profile container layout, then places an ArenaDialogComponent into
 * profile_fragment_container; setContentView must come first so that the container view exists.
 */
package com.galsavik.jiogamestv.arena.view

import android.os.Bundle
import com.galsavik.jiogamestv.R
import app.ui.FragmentNavigator

class ProfileEditCommanActivity:ProfileEditActivityBase() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.comman_profile_container)
        FragmentNavigator.addFragmentOnly(supportFragmentManager,ArenaDialogComponent(),"Mobile",R.id.profile_fragment_container)
    }
}
