package com.galsavik.jiogamestv.jiogamesnow.earlyaaccess

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.galsavik.jiogamestv.R
import com.galsavik.jiogamestv.util.ResultCallback
import java.util.Timer
import java.util.TimerTask

public class JioGamesNowSplash : DialogFragment() {

    /**
     * Must be set before the timer fires; if it is null then, the result is dropped.
     */
    var callback:ResultCallback<Boolean>?=null

    private var timer: Timer? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // giving style of full-screen
        setStyle(STYLE_NORMAL, android.R.style.Theme_Black_NoTitleBar_Fullscreen)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.jiogamesnow_spalsh_screen, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

            // Dismisses itself 3000 ms after the view is created, then reports true. The TimerTask
            // runs on the Timer's own thread, not the main thread, and posts the work to the view's thread.
            timer = Timer()
            timer?.schedule(object : TimerTask() {
                override fun run() {
                    view.post {
                        this@JioGamesNowSplash.dismissAllowingStateLoss()
                        callback?.onResult(true)
                    }
                }
            }, 3000)
    }

    override fun onDestroyView() {
        timer?.cancel()
        timer = null
        super.onDestroyView()
    }
}
