package com.galsavik.jiogamestv.compose

import com.galsavik.jiogamestv.settings.SettingsViewModel

/**
 * A function class that implements the `Function1` interface from Kotlin to handle logging out a user.
 * It calls the `logout` method of the `SettingsViewModel` with the provided user token.
 *
 * @param settingsViewModel The ViewModel that contains the logic for handling user settings, including logout.
 */
internal class MenuNavigationLogout(private val settingsViewModel: SettingsViewModel) :
    Function1<String, Unit> {

    /**
     * Implementation of invoke method of Function1.
     *
     * Calls the `logout` method of `SettingsViewModel` with the provided user token.
     *
     * @param userToken The token of the user to be logged out.
     */
    override fun invoke(userToken: String) {
        // The token is forwarded unchanged, and an empty string is not filtered here. Implementing
        // Function1 lets this object be passed anywhere a (String) -> Unit is expected.
        settingsViewModel.logout(userToken)
    }
}
