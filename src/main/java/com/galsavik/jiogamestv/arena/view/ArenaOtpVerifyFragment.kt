/*
 * Shows a dialog where the user enters an OTP sent to a phone number, sends it for verification
 * through the view model, and can go back or ask for a new code. onCreate reads the number from
 * the arguments, onCreateView inflates the layout, and onViewCreated wires the buttons and starts
 * a 30 second timer that re-enables Resend. onActivityCreated then observes two view model
 * streams, one for verify and one for resend. Both streams share progressDialog, which they show
 * on Loading and dismiss on Error or Success. Clicking Resend disables the button, and the resend
 * result restarts the timer stored in periodicJob.
 */
package com.galsavik.jiogamestv.arena.view

import android.app.Dialog
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.Log
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import analytics.Tracker
import app.common.data.ApiResult
import app.games.model.LoginRequest
import app.games.model.OtpVerifyRequest
import app.ui.ArenaActionListener
import app.ui.RefreshListener
import com.galsavik.jiogamestv.R
import com.galsavik.jiogamestv.activity.MainActivity
import com.galsavik.jiogamestv.arena.utils.OtpTextView
import com.galsavik.jiogamestv.arena.viewmodel.OtpLoginVerifyViewModel
import com.galsavik.jiogamestv.util.Common
import com.galsavik.jiogamestv.util.LoadingDialogFragment
import com.galsavik.jiogamestv.util.getViewColor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * Acts as its own focus, click and OTP listener, so every callback below reads and updates the
 * same button and OTP view fields.
 */
class ArenaOtpVerifyFragment : ArenaSecondaryDialogFragment(),View.OnFocusChangeListener,View.OnClickListener,
    ArenaActionListener {

    /**
     * Receives onRefresh after a successful verification, just before the host MainActivity is
     * refreshed.
     */
    var listener: RefreshListener? = null
    private var confirmButton: Button? = null
    private var changeButton: Button? = null
    private var resendButton: Button? = null
    private var otpView: OtpTextView?=null
    /**
     * Filled from the "PhoneNumber" argument in onCreate, and stays null when that argument is
     * absent.
     */
    private var phoneNumber:String?=null
    private var descriptionView: TextView? = null
    /**
     * Created on the first Loading state and set back to null by dismissProgress, so the next
     * Loading state builds a new one.
     */
    var progressDialog:LoadingDialogFragment?=null
    /**
     * Holds only the latest timer job, and enableResendButton and onDestroy cancel whichever job
     * it holds at that moment.
     */
    var periodicJob: Job?=null
    private val viewModel: OtpLoginVerifyViewModel by viewModels()
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        descriptionView = view.findViewById(R.id.tv_decrption)
        confirmButton = view.findViewById(R.id.btn_confirm)
        changeButton = view.findViewById(R.id.btn_change)
        otpView = view.findViewById(R.id.otp_view)
        resendButton = view.findViewById(R.id.btn_resend)
        descriptionView?.text = "Please send verification code sent on $phoneNumber"
        confirmButton?.setOnFocusChangeListener(this)
        changeButton?.setOnFocusChangeListener(this)
        resendButton?.setOnFocusChangeListener(this)
        confirmButton?.setOnClickListener(this)
        changeButton?.setOnClickListener(this)
        resendButton?.setOnClickListener(this)
        otpView?.setOtpListener(this)
        // Re-enables the resend button once the interval has passed
        periodicJob = CoroutineScope(Dispatchers.IO + SupervisorJob()).launchPeriodicAsync(
            30000,
            action = {
                CoroutineScope(Dispatchers.Main).launch {
                    // The timer runs on Dispatchers.IO, so the action moves to the main dispatcher
                    // because enableResendButton touches views. That call cancels periodicJob, so
                    // the action fires once, 30 seconds after the view is created.
                    Log.d("TAG", "onViewCreated: launchPeriodicAsync")
                    enableResendButton()
                }
            }
        )
    }



    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // observeViewModel needs viewLifecycleOwner, which exists here because this callback runs
        // after onViewCreated.
        observeViewModel()
    }

    override fun onClick(v: View?) {
        when(v?.id){
            R.id.btn_confirm->{
                // Each branch logs its click first, and the !! makes a null tracker throw before
                // the button's action runs.
                val tracker: Tracker? = Tracker.getInstance(activity,  null,null)
                tracker!!.insertAnalyticsData(
                    "",
                    "",
                    "alp_emn_votp_v",
                    "Verify OTP",
                    "",
                    "",
                    "",
                    "Verify OTP",
                    "Enter Mobile Number",
                    "clk"
                )
                // If otpView is null, otp is null and toString() yields "null", which has 4
                // characters and fails isValidOtp. Input "123456 " trims to "123456" and passes.
                val otp = otpView?.otp?.trim()

                val request = OtpVerifyRequest(phoneNumber, otp.toString())
                if(isValidOtp(otp.toString())){
                    viewModel.verifyOtp(request)
                }else{
                    Toast.makeText(activity!!, "Otp Must be 6 Digits!!", Toast.LENGTH_LONG).show()
                }

            }
            R.id.btn_change->{
                val tracker: Tracker? = Tracker.getInstance(activity,  null,null)
                tracker!!.insertAnalyticsData(
                    "",
                    "",
                    "alp_emn_votp_b",
                    "Verify OTP",
                    "",
                    "",
                    "",
                    "Back",
                    "Enter Mobile Number",
                    "clk"
                )
                // ArenaDialogComponent is shown at once, and one second later this fragment's
                // dialog is hidden on the main thread rather than dismissed, so this fragment
                // stays added.
                val scope = CoroutineScope(Dispatchers.IO)
                scope.launch {
                    delay(1000)
                    CoroutineScope(Dispatchers.Main).launch {
                        dialog?.hide()
                    }
                }
                val resendOtp = ArenaDialogComponent()

                resendOtp.show(childFragmentManager,"")
            }
            R.id.btn_resend->{
                val tracker: Tracker? = Tracker.getInstance(activity,  null,null)
                tracker!!.insertAnalyticsData(
                    "",
                    "",
                    "alp_emn_votp_r",
                    "Verify OTP",
                    "",
                    "",
                    "",
                    "Resend",
                    "Enter Mobile Number",
                    "clk"
                )
                // Limits sending to one request per timer cycle, because the button is disabled
                // right after the request and is only re-enabled when restartResendTimer's job
                // fires.
                if(resendButton?.isEnabled == true){
                    resendButton?.setTextColor(resendButton!!.getViewColor(R.color.gray))
                    val loginPhoneNoRequest=LoginRequest()
                    loginPhoneNoRequest.mobileNumber = phoneNumber
                    viewModel.generateOtp(loginPhoneNoRequest)
                    resendButton?.setEnabled(false)
                    // Clears the old entry and focuses the OTP field, ready for the new code.
                    otpView?.setOTP("")
                    otpView?.requestFocusOTP()
                }

            }
        }

    }
    /**
     * Checks only the length, so "12ab56" counts as valid and "12345" does not.
     */
    private fun isValidOtp(mOtp: String): Boolean {
        if (mOtp.length != 6)
            return false
        else
            return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            phoneNumber=it.getString("PhoneNumber")
        }
        // Uses a frameless style with the Holo light theme, and onCreateView adds the background
        // color.
        setStyle(
            DialogFragment.STYLE_NO_FRAME,
            android.R.style.Theme_Holo_Light
        )
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // onDialogKey returns false, so the dialog's default key handling, such as Back, still
        // runs after it.
        dialog.setOnKeyListener { _, keyCode, event ->
            onDialogKey(keyCode, event)
        }
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The dialog already exists here because onCreateDialog runs before onCreateView, and
        // requestFeature must be called before the window's content is set.
        val dialog: Dialog? = dialog
        if (dialog != null) {
            dialog.window?.requestFeature(Window.FEATURE_NO_TITLE)
            dialog.window?.setBackgroundDrawable(
                ColorDrawable(
                    resources.getColor(R.color.dialog_background)
                )
            )
        }
        val rootView: View = inflater.inflate(
            R.layout.verify_otp_profile,
            container, false
        )

        return rootView
    }

    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        // Views other than the three buttons leave this null, so their text color is not changed.
        var textView: TextView?=null
        when(v?.id){
            R.id.btn_confirm->
                textView=confirmButton

            R.id.btn_change->
                textView=changeButton
            R.id.btn_resend->
                textView=resendButton
        }
        // Focused buttons get black text and unfocused ones white. A disabled button keeps gray
        // text.
        textView?.setTextColor(
            textView.getViewColor(
                if (!textView.isEnabled) R.color.gray else if (hasFocus) R.color.black else R.color.white
            )
        )
    }
    /**
     * Moves focus to Confirm so the next select press submits. The otp argument is not used,
     * because Confirm reads the code from otpView again.
     */
    override fun onOTPComplete(otp: String) {
        Log.d("TAG", "onOTPComplete")
        Common.hideKeyboard(requireActivity())
        confirmButton?.requestFocus()
    }

    private fun onDialogKey(keyCode: Int, event: KeyEvent?): Boolean {
        Log.d("TAG", "onCreateDialog:event $keyCode")
        // KEYCODE_PROG_RED clears the entered OTP
        if (keyCode == KeyEvent.KEYCODE_PROG_RED)
            otpView?.setOTP("")
        // Returning false leaves the key unconsumed, including after the red key clears the OTP.
        return false
    }
    private fun observeViewModel(){

        // Observes the verify stream, which is driven by viewModel.verifyOtp from the Confirm
        // click.
        viewModel.verifyOTP.observe(viewLifecycleOwner) { state ->
            when(state){
                is ApiResult.Loading -> {
                    if (progressDialog == null) {
                        progressDialog = LoadingDialogFragment()
                    }
                    // The isVisible and isAdded checks stop the same fragment being shown twice
                    // when Loading is posted again.
                    if (progressDialog != null && !progressDialog!!.isVisible && !progressDialog!!.isAdded) {
                        progressDialog!!.show(
                            childFragmentManager,
                            LoadingDialogFragment::class.simpleName
                        )
                    }
                }

                is ApiResult.Error -> {
                    // Only a 400 response whose message contains "OTP is wrong" shows a toast, and
                    // any other error just closes the loading dialog.
                    if(state.responseCode == 400 &&
                        state.message.contains("OTP is wrong")){
                        Toast.makeText(requireContext(),
                            "OTP entered is invalid. Please verify entered OTP or resend OTP.",
                            Toast.LENGTH_LONG).show()
                    }
                    // Any exception from dismissing is swallowed, so the observer keeps running
                    // after a failed dismiss.
                    try {
                        dismissProgress()
                    }catch (_: Exception){}
                }

                is ApiResult.Success -> {
                    val res = state.data
                    // A null status throws here. On success, listener is refreshed before the
                    // host, and the cast fails if the host activity is not MainActivity.
                    if (res.status!!) {
                        listener?.onRefresh()
                        val mainActivity = requireActivity() as MainActivity
                        mainActivity.onRefresh()
                    } else {
                        Toast.makeText(
                            requireContext(),
                            res.detail,
                            Toast.LENGTH_LONG
                        ).show()
                    }
                    try {
                        dismissProgress()
                    }catch (_: Exception){}
                }
            }
        }


        // Observes the resend stream, which is driven by viewModel.generateOtp from the Resend
        // click.
        viewModel.response.observe(viewLifecycleOwner) { state ->
            when(state){
                is ApiResult.Loading -> {
                    if (progressDialog == null) {
                        progressDialog = LoadingDialogFragment()
                    }
                    if (progressDialog != null && !progressDialog!!.isVisible && !progressDialog!!.isAdded) {
                        progressDialog!!.show(
                            childFragmentManager,
                            LoadingDialogFragment::class.simpleName
                        )
                    }
                }

                is ApiResult.Error -> {
                    // Only a 400 response shows a toast, but every error still restarts the timer
                    // below.
                    if(state.responseCode == 400){
                        Log.d(
                            "TAG",
                            "NetworkResult.Error ${state.responseCode}  ${state.message}"
                        )
                        Toast.makeText(requireContext(),"Error is sending OTP. Please try after sometime", Toast.LENGTH_LONG).show()
                    }
                    restartResendTimer()
                    try {
                        dismissProgress()
                    }catch (_: Exception){}
                }

                is ApiResult.Success -> {
                    val res = state.data
                    // When status is false, no toast is shown and the timer still restarts.
                    if (res.status!!){
                        Toast.makeText(requireContext(), res.detail, Toast.LENGTH_LONG).show()
                        resendButton?.setTextColor(resendButton!!.getViewColor(R.color.gray))
                    }
                    // The resend click disabled the button, and this restarts the 30 second wait
                    // after a send, whether it succeeded or not.
                    restartResendTimer()
                    try {
                        dismissProgress()
                    }catch (_: Exception){}

                }
            }
            }

    }

    /**
     * Starts a fresh 30 second job and replaces periodicJob without cancelling the job it held
     * before.
     */
    private fun restartResendTimer() {
        periodicJob = CoroutineScope(Dispatchers.IO + SupervisorJob()).launchPeriodicAsync(
            30000,
            action = {
                CoroutineScope(Dispatchers.Main).launch {
                    enableResendButton()
                }
            }
        )
    }

    /**
     * Cancelling periodicJob stops the loop in launchPeriodicAsync, so the action does not repeat
     * every 30 seconds.
     */
    private fun enableResendButton() {
        resendButton?.setEnabled(true)
        resendButton?.setTextColor(resendButton!!.getViewColor(R.color.white))
        periodicJob?.cancel()
    }

    /**
     * Sets the field to null so a later Loading state creates a new dialog instead of reusing a
     * dismissed one.
     */
    fun dismissProgress(){
        progressDialog?.dismissAllowingStateLoss()
        progressDialog = null
    }

    /**
     * Returns a Deferred from async in the receiver scope. A positive interval waits first and
     * repeats until cancelled, so 30000 fires at 30 s, 60 s and so on. An interval of zero or less
     * runs the action once with no delay.
     */
    fun CoroutineScope.launchPeriodicAsync(repeatInterval: Long, action: () -> Unit) = async {
        while(repeatInterval > 0 && isActive) {
            delay(repeatInterval)
            action()
        }
        if(repeatInterval <= 0) { // Run just once
            action()
        }
    }
    override fun onDestroy() {
        super.onDestroy()
        // Stops the timer held at destroy time, so it cannot call enableResendButton after the
        // fragment is gone.
        periodicJob?.cancel()
    }

    /**
     * Overrides a supertype member with an empty body, so a retry does nothing on this screen.
     */
    override fun onRetry() {

    }


}
