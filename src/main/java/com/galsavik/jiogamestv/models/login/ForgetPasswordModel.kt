/*
 * Holds a boolean status with a detail string, both immutable vals.
 */
package com.galsavik.jiogamestv.models.login

data class ForgetPasswordModel(val status: Boolean, val detail: String)
