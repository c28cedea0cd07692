/*
 * One named image URL; getSliderImage matches the name against "background" or a format.
 */
package com.galsavik.jiogamestv.models.homepage

import java.io.Serializable

data class GameIconModel(var name: String,val image: String): Serializable {

}
