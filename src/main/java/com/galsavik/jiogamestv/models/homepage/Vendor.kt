/*
 * Immutable serializable vendor record; privacy_policy is its only nullable and optional field.
 */
package com.galsavik.jiogamestv.models.homepage

import java.io.Serializable

data class Vendor(val id: Int, val name: String, val email: String, val address: String, val privacy_policy : String? = "") : Serializable
