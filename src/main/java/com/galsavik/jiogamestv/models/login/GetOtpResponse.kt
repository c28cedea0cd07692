/*
 * Wraps exactly one Success object, exposed through the read-only success property.
 */
package com.galsavik.jiogamestv.models.login

data class GetOtpResponse (
            val success : Success)
