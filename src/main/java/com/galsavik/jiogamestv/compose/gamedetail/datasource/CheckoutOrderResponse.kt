/*
 * Holds a checkout order's fields as an immutable value that @Parcelize makes Parcelable, and
 * @Keep stops code shrinking from removing or renaming it.
 */
package com.galsavik.jiogamestv.compose.gamedetail.datasource

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class CheckoutOrderResponse(
    val id: String,
    val sku_code: String,
    val timestamp: String,
    val checksum: String,
    val freetraildays: Int,
    val tnxtoken: String,
    val validity: Int
) : Parcelable
