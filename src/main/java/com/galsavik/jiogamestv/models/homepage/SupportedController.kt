/*
 * Pairs a controller name with a numeric id; java.io.Serializable makes it serializable.
 */
package com.galsavik.jiogamestv.models.homepage

import java.io.Serializable

data class SupportedController(var name: String, var id: Int):Serializable
