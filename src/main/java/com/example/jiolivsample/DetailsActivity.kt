/*
 * Shows DetailFragment in the details_fragment container, adding it only on first creation so a
 * recreated activity keeps the fragment its fragment manager restores.
 */
package com.example.jiolivsample

import android.os.Bundle
import androidx.fragment.app.FragmentActivity

class DetailsActivity : FragmentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_details)

        if (savedInstanceState == null) {
            supportFragmentManager
                .beginTransaction()
                .replace(R.id.details_fragment, DetailFragment())
                .commitNow()
        }
    }

    companion object
}
