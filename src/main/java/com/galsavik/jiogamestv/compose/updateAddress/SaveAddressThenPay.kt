/*
 * Asks the profile view model to save the address and passes a DoPaymentCallback, so the payment
 * action runs when that callback is invoked.
 */
package com.galsavik.jiogamestv.compose.updateAddress

import com.galsavik.jiogamestv.compose.profile.viewmodel.ProfileViewModel

internal class SaveAddressThenPay(
    private val profileViewModel: ProfileViewModel,
    private val doPayment: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        profileViewModel.getProfileDataSaveAddrees(DoPaymentCallback(doPayment));
    }
}
