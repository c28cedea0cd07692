/*
 * Adapts SSO login callbacks to the login view model, passing login data and the flag through
 * unchanged while rewrapping the context reference.
 */
package com.galsavik.jiogamestv.compose

import android.content.Context
import com.galsavik.jiogamestv.compose.auth.LoginData
import com.galsavik.jiogamestv.login.LoginViewModelLocal
import java.lang.ref.WeakReference

class SsoLoginHandler(
    private val viewModel: LoginViewModelLocal
) : Function3<LoginData?, WeakReference<Context?>?, Boolean, Unit> {

    override fun invoke(
        loginData: LoginData?,
        contextReference: WeakReference<Context?>?,
        flag: Boolean
    ) {
        // A null outer reference or a cleared one yields a new WeakReference holding null.
        viewModel.handleSsoData(
            loginData,
            WeakReference<Context>(contextReference?.get()),
            flag
        )
    }

}
