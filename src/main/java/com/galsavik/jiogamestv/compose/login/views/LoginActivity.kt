package com.galsavik.jiogamestv.compose.login.views

import android.os.Bundle
import android.util.Log
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.navigation.compose.rememberNavController
import com.galsavik.jiogamestv.compose.analytics.TrackerViewModel
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class LoginActivity : Hilt_LoginActivity() {
    val tracker: TrackerViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Log.d("LoginActivity", "onCreate: ")
        setContent {
            // rememberNavController keeps the same controller across recompositions, so the
            // navigation back stack is not rebuilt each time the content recomposes.
            val navController = rememberNavController()
            navigationGraph(navController)
        }
    }

}
