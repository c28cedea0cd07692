package com.galsavik.jiogamestv.compose.subscription

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.navigation.compose.rememberNavController
import dagger.hilt.android.AndroidEntryPoint

/**
 * Entry point for the subscription pages. The extra "optionName" picks the start route
 * ("Browse Subscriptions" or "My Plans"); "iscomingfromSettings" is set when Settings opened it.
 */
@AndroidEntryPoint
class SubscriptionActivity : Hilt_SubscriptionActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val optionName = intent.getStringExtra("optionName") ?: "My Plans"
        val iscomingfromSettings = intent.getBooleanExtra("iscomingfromSettings", false)
        setContent {
            SubscriptionNavigation(rememberNavController(), optionName, iscomingfromSettings)
        }
    }
}
