/*
 * Carries msisdn, password and otp strings together; all three are required constructor arguments.
 */
package com.galsavik.jiogamestv.models.login

data class LoginBody( val msisdn:String,val password:String,  val otp:String)
