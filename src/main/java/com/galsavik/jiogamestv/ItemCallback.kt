/*
 * Callback contract with two hooks: a click carrying the chosen item, and a no-argument action.
 */
package com.galsavik.jiogamestv

interface ItemCallback {
    fun onItemClick(item: Any)
    fun onAction()
}
