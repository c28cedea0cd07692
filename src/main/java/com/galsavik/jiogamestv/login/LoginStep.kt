/*
 * Models the login flow as three fixed singleton steps, so a when over them is exhaustive.
 */
package com.galsavik.jiogamestv.login

sealed interface LoginStep {
    object Initial : LoginStep
    object Verify : LoginStep
    object Done : LoginStep
}
