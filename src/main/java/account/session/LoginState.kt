/*
 * Three singleton states for login: Success2, Empty and Loading.
 */
package account.session

sealed class LoginState {
    object Success2 : LoginState()
    object Empty : LoginState()
    object Loading : LoginState()
}
