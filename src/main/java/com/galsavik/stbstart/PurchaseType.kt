/*
 * Enum with the two constants C and NC; @Keep keeps their names through shrinking.
 */
package com.galsavik.stbstart

import androidx.annotation.Keep

@Keep
enum class PurchaseType {
    C, NC
}
