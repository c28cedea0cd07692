package com.galsavik.jiogamestv.compose.subscription

import android.util.Log
import androidx.compose.runtime.MutableState
import androidx.navigation.NavHostController
import com.galsavik.jiogamestv.models.sub.Plan
import com.galsavik.jiogamestv.models.sub.toJson

/** Opens the address screen with the currently selected plan serialized into the route. */
private fun onPlanSelected(
    selectedPlan: MutableState<Plan?>,
    navController: NavHostController
): (Plan, Boolean) -> Unit = { plan, isUpdateMobilenum ->
    val json = selectedPlan.value?.let { it.toJson() }
    Log.d("TAG", "Subscriptionpage: $json")
    navController.navigate("AddAddress?plan=$json&isUpdateMobilenum=$isUpdateMobilenum")
}
