package com.galsavik.jiogamestv.compose.home

/**
 * Element types of home rows that HomeTestPage lays out on its own.
 */
object ContentType {
    /** A native ad taking the place of the first row. */
    const val ELEMENT_TYPE_AD_NATIVE = "native_ad"
}
