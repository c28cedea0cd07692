/*
 * Relays a request to a same-named activity in the package that ButtonState.resolveServicePackage
 * returns, and hands that activity's result back to the caller. onCreate passes its saved state to
 * startSDK. On a fresh start, startSDK launches the target for a result if the package check
 * passes; otherwise it shows a toast and finishes. onActivityResult then copies the returned code
 * and data into this activity's result and closes it.
 */
package com.galsavik.jiopay.common

import util.ButtonState

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.util.Log
import android.widget.Toast

import androidx.annotation.Keep

@Keep
class AccountPaymentSettingActivity : Activity() {

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Log.i("PGSDK-Client", "savedInstanceState $savedInstanceState")
        Log.i("PGSDK-Client", "Calling Package $callingPackage")
        startSDK(savedInstanceState)
    }

    private fun startSDK(savedInstanceState: Bundle?) {
        // Only the explicit component is set, so no extras from this activity's own intent are
        // passed on.
        val intent = Intent()

        intent.component = ComponentName(
            ButtonState.resolveServicePackage(context = this),
            "com.galsavik.jiopay.common.AccountPaymentSettingActivity"
        )
        // After recreation the earlier launch is still pending, so launching again would open a
        // second copy. Its result still arrives in onActivityResult.
        if (savedInstanceState == null) {
            if ("stb" == "mobile") {
                if (ButtonState
                        .isInstalled("com.galsavik.jiopay", this) ||
                    ButtonState
                        .isInstalled("", this)
                ) {
                    startActivityForResult(intent, 201)
                } else {
                    Toast.makeText(
                        this,
                        "Jiopay service is not installed. Please connect with your admin.",
                        Toast.LENGTH_LONG
                    ).show()
                    finish()
                }
            } else {
                if (ButtonState
                        .isInstalled("com.galsavik.jiopay", this)
                ) {
                    startActivityForResult(intent, 201)
                } else {
                    Toast.makeText(
                        this,
                        "Jiopay service is not installed. Please connect with your admin.",
                        Toast.LENGTH_LONG
                    ).show()
                    // Finishing without setResult leaves the caller with the default
                    // RESULT_CANCELED and no data.
                    finish()
                }

            }
        } else {
            Log.i("PGSDK", "onActivityResult Scenario, Skip payment")
        }
    }

    public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The request code is not checked, so whatever comes back is forwarded unchanged,
        // including a null data intent.
        setResult(resultCode, data)
        finish()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        Log.d("PGSDK-Client", "AccountPaymentSettingActivity - onConfigurationChanged newConfig = $newConfig")
    }
}
