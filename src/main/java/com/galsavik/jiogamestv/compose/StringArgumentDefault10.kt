package com.galsavik.jiogamestv.compose

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType

/**
 * When invoked, sets a navigation argument to string type with the default value "Default".
 */
private object StringArgumentDefault10 : (NavArgumentBuilder) -> Unit { override fun invoke(builder: NavArgumentBuilder) { builder.type = NavType.StringType; builder.defaultValue = "Default" } }
