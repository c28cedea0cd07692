/*
 * Pairs a plan group name and id with a mutable isSelected flag that starts false.
 */
package com.galsavik.jiogamestv.models.sub

data class FiltterPlans(
    val group_name: String,
    val group_Id:Int,
   var isSelected:Boolean=false
)
