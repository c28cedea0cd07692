/*
 * Shows a frameless dialog that offers ways to get a controller connected. It logs clicks on its
 * connect and how-to buttons through the tracker and passes them to a listener that the host sets
 * with setListener. The view binding exists only between onCreateView and onDestroyView, and
 * requireBinding enforces that window. Focus changes swap each button's text between black and
 * white. An isShowOnlyGamePad argument replaces the message and hides the two controller layouts.
 */
package com.galsavik.jiogamestv.arena.view

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import analytics.Tracker
import app.databinding.ConnectDeviceBinding
import com.galsavik.jiogamestv.R
import com.galsavik.jiogamestv.arena.viewmodel.OtpLoginVerifyViewModel
import com.galsavik.jiogamestv.util.getViewColor
import com.galsavik.jiogamestv.util.hide

/**
 * Implements both listener interfaces itself, so one instance serves clicks and focus changes from
 * both buttons and tells them apart by view id.
 */
class ConnectDeviceDialog : DialogFragment(), View.OnFocusChangeListener, View.OnClickListener {
    /**
     * Nullable so onDestroyView can drop it; it is non-null only between onCreateView and
     * onDestroyView.
     */
    private var binding: ConnectDeviceBinding? = null
    /**
     * A plain field set only through setListener; a recreated dialog starts with null, and the
     * safe calls then skip the callbacks.
     */
    private var listener: ConnectDeviceListener? = null
    private val viewModel: OtpLoginVerifyViewModel by viewModels()
    private var tracker:Tracker?=null

    interface ConnectDeviceListener {
        fun onConnectNow()
        fun onHowToConnect()
        fun onBuyNow()
    }

    /**
     * dismissAllowingStateLoss does not throw after the host's state is saved, as dismiss would;
     * any other exception is swallowed so a click never crashes here.
     */
    private fun dismissSafely() {
        try {
            dismissAllowingStateLoss()
        } catch (_: Exception) { }
    }

    /**
     * checkNotNull throws IllegalStateException if called before onCreateView or after
     * onDestroyView.
     */
    private fun requireBinding(): ConnectDeviceBinding {
        return checkNotNull(binding)
    }

    fun setListener(listener: ConnectDeviceListener?) {
        this.listener = listener
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Created on each attach; until then tracker is null and onClick's safe calls skip
        // logging.
        tracker= Tracker.create(activity,null,null)
    }
    /**
     * Each branch logs a click event first and then notifies the listener; only the connect branch
     * also closes the dialog, so the other branches leave it open.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btn_buy -> {
                tracker?.insertAnalyticsData("Jio.com (external link)","", "cjp_bn", "Buy Now","","","","","","clk")
                listener?.onBuyNow()
            }

            R.id.btn_connect -> {
                tracker?.insertAnalyticsData("STB settings Page","", "cjp_cn", "Connect Now","","","","","","clk")
                listener?.onConnectNow()
                dismissSafely()
            }

            R.id.btn_how -> {
                tracker?.insertAnalyticsData("How to connect Page","", "cjp_htc", "How to Connect","","","","","","clk")
                listener?.onHowToConnect()
            }
        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // No frame over a light Holo theme, so the inflated layout draws the whole dialog.
        setStyle(DialogFragment.STYLE_NO_FRAME, android.R.style.Theme_Holo_Light)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Done here because requestFeature only works before the window's content is set.
        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(resources.getColor(R.color.dialog_background)))
        binding = ConnectDeviceBinding.inflate(inflater, container, false)
        return requireBinding().root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the destroyed view tree; later requireBinding calls throw.
        binding = null
    }

    /**
     * Moving focus from connect to how turns connect's text white and how's black; views with
     * other ids are ignored.
     */
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        val binding = requireBinding()
        when (v?.id) {
            R.id.btn_connect -> {
                if (hasFocus) {
                    binding.btnConnect.setTextColor(binding.btnConnect.getViewColor(R.color.black))
                } else {
                    binding.btnConnect.setTextColor(binding.btnConnect.getViewColor(R.color.white))
                }
            }

            R.id.btn_how -> {
                if (hasFocus) {
                    binding.btnHow.setTextColor(binding.btnHow.getViewColor(R.color.black))
                } else {
                    binding.btnHow.setTextColor(binding.btnHow.getViewColor(R.color.white))
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = requireBinding()

        // Only these two buttons get the focus and click listeners.
        binding.btnConnect.onFocusChangeListener = this
        binding.btnHow.onFocusChangeListener = this

        binding.btnConnect.setOnClickListener(this)
        binding.btnHow.setOnClickListener(this)

        // If the dialog was opened only for a gamepad check,
        // switch the message and hide the controller layouts.
        val isShowOnlyGamePad = arguments?.getBoolean("isShowOnlyGamePad") == true
        // Missing arguments or a missing key both read as false, so the default message and
        // layouts stay.
        if (isShowOnlyGamePad) {
            binding.messageText.text = "Please connect a Jiohome app to continue playing this game"
            binding.buyControllerLayout.hide()
            binding.controllerLayout.hide()
        }
    }

}
