/*
 * Passes early access profile fetch and submit calls to the repository, which reports back through
 * the given EarlyAccessHandler. The view model also provides the email and phone checks used
 * before submitting.
 */
package com.galsavik.jiogamestv.jiogamesnow.earlyaaccess

import android.content.Context
import android.text.TextUtils
import android.util.Patterns
import androidx.lifecycle.ViewModel

class JioGamesNowEarlyAccessViewModel(private val repository: EarlyAccessRepository) : ViewModel() {


    fun fetchEarlyAccess(context: Context, jioGamesNowEarlyAccessHandler: EarlyAccessHandler) {
        repository.fetchEarlyAccessProfile(context, jioGamesNowEarlyAccessHandler)
    }


    fun submitEarlyAccess(context: Context, requestBody: String,jioGamesNowEarlyAccessHandler: EarlyAccessHandler) {
        repository.submitEarlyAccessRequest(context,requestBody, jioGamesNowEarlyAccessHandler)
    }

    fun isValidEmail(target: CharSequence?): Boolean {
        // Null or empty input returns false before the pattern is tried.
        return !TextUtils.isEmpty(target) && Patterns.EMAIL_ADDRESS.matcher(target).matches()
    }

    fun isValidPhone(phoneNumber: String): Boolean {
        // Only emptiness and an exact length of 10 characters are checked, so "12345abcde" passes
        // and "+919876543210" fails.
        return !TextUtils.isEmpty(phoneNumber) && phoneNumber.length==10
    }


}
