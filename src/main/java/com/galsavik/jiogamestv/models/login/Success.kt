/*
 * Holds a reply made of a code, a message and a token.
 */
package com.galsavik.jiogamestv.models.login

data class Success(
    val code: String,
    val msg: String,
    val token: String
)
