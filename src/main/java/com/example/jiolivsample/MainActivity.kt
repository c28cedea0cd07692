package com.example.jiolivsample

import android.os.Bundle
import app.repository.ShowcaseRepository
import javax.inject.Inject

/**
 * The module's own start screen (written for the missing class from its callers: AppComponent injects
 * [showcaseRepository], the host records its name as ApplicationController.mainActivityName). Hosts
 * MainFragment in activity_details' frame.
 */
class MainActivity : Hilt_MainActivity() {

    @Inject
    lateinit var showcaseRepository: ShowcaseRepository

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_details)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.details_fragment, MainFragment())
                .commitNow()
        }
    }
}
