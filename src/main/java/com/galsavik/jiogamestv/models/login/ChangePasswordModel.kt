/*
 * Holds status and message strings; status here is text, not a boolean.
 */
package com.galsavik.jiogamestv.models.login

data class ChangePasswordModel(val status: String, val message: String)
