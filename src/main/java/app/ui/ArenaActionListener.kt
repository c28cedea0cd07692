/*
 * Callback interface with a retry hook and a handler that receives a completed OTP string.
 */
package app.ui

interface ArenaActionListener {
    fun onRetry()
    fun onOTPComplete(otp : String)
}
