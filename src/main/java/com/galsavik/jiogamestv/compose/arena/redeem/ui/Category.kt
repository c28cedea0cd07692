/*
 * Pairs a drawable resource id with a button id string for one redeem category.
 */
package com.galsavik.jiogamestv.compose.arena.redeem.ui

import androidx.annotation.DrawableRes

data class Category(@DrawableRes val image:Int,val buttonId:String)
