/*
 * Wraps a single msisdn string as a request object.
 */
package com.galsavik.jiogamestv.models.login

data class SendMobileNumRequest(
    val msisdn: String
)
