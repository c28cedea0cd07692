/*
 * Declares the callbacks a UI element uses to report a primary action, a named action or its
 * dismissal.
 */
package com.galsavik.jiogamestv.util

interface ActionCallback {
    fun onPrimaryAction()
    fun onNamedAction(name: String)
    fun onDismiss()
}
