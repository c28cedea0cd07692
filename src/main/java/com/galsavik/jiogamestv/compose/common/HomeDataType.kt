/*
 * Declares four plain constants, HOME, INSTANT, CLOUD and SEARCH, with no other state or behavior.
 */
package com.galsavik.jiogamestv.compose.common

enum class HomeDataType {
    HOME,
    INSTANT,
    CLOUD,
    SEARCH
}
