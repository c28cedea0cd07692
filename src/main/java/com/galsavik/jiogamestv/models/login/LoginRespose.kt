/*
 * Holds a login reply: status and message text wrapping one Payload.
 */
package com.galsavik.jiogamestv.models.login

data class LoginRespose(
    val message: String,
    val payload: Payload,
    val status: String
)
