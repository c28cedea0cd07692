/*
 * A vendor record that implements Serializable, so it can go through Java object serialization.
 */
package com.galsavik.jiogamestv.models.search

import java.io.Serializable

data class Vendor(
    val id: Int,
    val name: String,
    val email: String,
    val address: String,
    val privacy_policy: String,
): Serializable
