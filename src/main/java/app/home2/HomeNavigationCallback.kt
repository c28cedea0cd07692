/*
 * Declares a contract of two no-argument methods, refresh and reset, neither returning a value.
 */
package app.home2

interface HomeNavigationCallback {
    fun refresh()

    fun reset()
}
