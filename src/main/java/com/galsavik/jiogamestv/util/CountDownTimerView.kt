package com.galsavik.jiogamestv.util

import android.content.Context
import android.os.CountDownTimer
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import app.ui.AppUtils

/**
 * Text that counts down the time left, once a second, from the time set by setTime. Used for the
 * "ends in" label of tournament cards and the tournament details page.
 */
class CountDownTimerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatTextView(context, attrs) {

    private var timeLeft = 0L
    private var timer: CountDownTimer? = null

    // AppUtils.formatCountdown takes the end time in epoch seconds.
    private fun showTimeLeft() {
        text = AppUtils.formatCountdown((System.currentTimeMillis() + maxOf(timeLeft, 0L)) / 1000)
    }

    fun setTime(millisInFuture: Long) {
        timeLeft = millisInFuture
        showTimeLeft()
    }

    fun startTimer() {
        stopTimer()
        if (timeLeft <= 0L) return
        timer = object : CountDownTimer(timeLeft, 1000L) {
            override fun onTick(millisUntilFinished: Long) {
                timeLeft = millisUntilFinished
                showTimeLeft()
            }

            override fun onFinish() {
                timeLeft = 0L
                showTimeLeft()
            }
        }.start()
    }

    fun stopTimer() {
        timer?.cancel()
        timer = null
    }

    override fun onDetachedFromWindow() {
        stopTimer()
        super.onDetachedFromWindow()
    }
}
