/*
 * Wraps a Boolean callback in a function-type class that forwards each value unchanged.
 */
package com.galsavik.jiogamestv.compose

class NoNetVisibilityCallback(
    private val isNoNetScreenVisible: (Boolean) -> Unit
) : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        isNoNetScreenVisible(value)
    }
}
