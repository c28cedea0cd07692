/*
 * A full-screen dialog reads a ten-digit mobile number, asks OtpLoginVerifyViewModel to generate
 * an OTP, and on success opens ArenaOtpVerifyFragment as a child dialog carrying that number. The
 * button click and the keyboard Done action both read the trimmed input, check it and call
 * generateOtp. The view model's response LiveData, observed once the activity is created, shows or
 * dismisses a loading dialog and shows toasts. Focus, key and text-watcher callbacks move D-pad
 * focus between the input and the button, and onRefresh, called by the verify fragment, closes
 * this dialog.
 */
package com.galsavik.jiogamestv.arena.view

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.viewModels
import app.games.model.LoginRequest
import app.games.model.LoginResponse
import app.common.data.ApiResult
import app.ui.OtpTextWatcher
import app.ui.RefreshListener
import com.galsavik.jiogamestv.R
import com.galsavik.jiogamestv.arena.viewmodel.OtpLoginVerifyViewModel
import com.galsavik.jiogamestv.util.LoadingDialogFragment
import com.galsavik.jiogamestv.util.getViewColor
import analytics.Tracker
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ArenaDialogComponent : ArenaDialogFragment(),
    View.OnFocusChangeListener,
    View.OnClickListener,
    TextView.OnEditorActionListener,
    RefreshListener, View.OnKeyListener, OtpTextWatcher.OtpSubmitListener {

    private var verifyButton: Button? = null
    private var mobileNumberInput: EditText? = null

    private val viewModel: OtpLoginVerifyViewModel by viewModels()
    /**
     * Holds the last trimmed input so the Success branch can hand it to the verify fragment.
     */
    private var phoneNumber: String? = null
    /**
     * Created on the first Loading result and reused for later requests.
     */
    var loadingFragment: LoadingDialogFragment? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_FRAME, android.R.style.Theme_Holo_DialogWhenLarge)
    }

    private fun requestOtp(phoneNumber: String?) {
        if (isValidPhoneNumber(phoneNumber)) {
            val request = LoginRequest()
            request.mobileNumber = phoneNumber
            viewModel.generateOtp(request)
        } else {
            Toast.makeText(
                context,
                "Please enter the valid Mobile Number",
                Toast.LENGTH_LONG
            ).show()
        }
    }

    private fun isValidPhoneNumber(phoneNumber: String?): Boolean {
        // Only the length is checked, so any 10 characters pass. A null number fails, because null
        // == 10 is false.
        return phoneNumber?.length == 10
    }

    private fun observeResponse() {
        viewModel.response.observe(viewLifecycleOwner) { response: ApiResult<LoginResponse>? ->
            when (response) {
                is ApiResult.Loading -> {
                    if (loadingFragment == null) {

                        loadingFragment = LoadingDialogFragment()
                    }
                    // Shows the dialog only when it is neither visible nor added, so repeated
                    // Loading results don't show it twice.
                    if (loadingFragment?.isVisible == false) {
                        if (loadingFragment?.isAdded == false) {
                            loadingFragment?.show(
                                childFragmentManager,
                                LoadingDialogFragment::class.simpleName
                            )
                        }
                    }
                }

                is ApiResult.Success -> {
                    // Throws if status is null. False means the server refused, and its detail
                    // text is shown instead.
                    if (response.data.status!!) {

                        // Hides this dialog after one second on the main thread rather than
                        // dismissing it, so the fragment that owns the child verify dialog stays
                        // alive.
                        CoroutineScope(Dispatchers.IO).launch {
                            delay(1000)
                            CoroutineScope(Dispatchers.Main).launch {
                                dialog?.hide()
                            }
                        }

                        val arenaOtpVerifyFragment = ArenaOtpVerifyFragment()
                        // The verify fragment calls onRefresh through this listener, which
                        // dismisses this dialog.
                        arenaOtpVerifyFragment.listener = this // Pass the listener here
                        val bundle = Bundle()
                        // The verify fragment receives the number under the key "PhoneNumber".
                        bundle.putString("PhoneNumber", phoneNumber)
                        arenaOtpVerifyFragment.arguments = bundle
                        arenaOtpVerifyFragment.show(childFragmentManager, "")
                        try {
                            // dismissAllowingStateLoss still works after state is saved, and any
                            // exception is ignored so navigation goes on.
                            loadingFragment?.dismissAllowingStateLoss()
                        } catch (_: Exception) {
                        }

                    } else {
                        try {
                            loadingFragment?.dismissAllowingStateLoss()
                        } catch (_: Exception) {
                        }
                        // requireContext throws if the fragment is no longer attached.
                        val context: Context = requireContext()

                        Toast.makeText(
                            context, response.data.detail, Toast.LENGTH_LONG
                        ).show()
                    }
                }

                is ApiResult.Error -> {
                    // Throws if responseCode is null, and then the loading dialog below is not
                    // dismissed.
                    response.responseCode!!
                    try {
                        loadingFragment?.dismissAllowingStateLoss()
                    } catch (_: Exception) {
                    }
                }

                else -> {

                }
            }
        }
    }

    override fun onRefresh() {
        dismiss()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Runs here because viewLifecycleOwner is only available once the view exists.
        observeResponse()
    }

    override fun onClick(v: View?) {
        // If the input view is null, text?.trim() is null and toString() gives "null". That is
        // four characters, so it fails validation.
        phoneNumber = mobileNumberInput?.text?.trim().toString()
        requestOtp(phoneNumber)
        // Records the Get OTP click whether or not the number was valid.
        Tracker.getInstance(activity, null, null)
            .insertAnalyticsData("", "", "alp_emn_gotp", "Get OTP", "", "", "", "", "Enter Mobile Number", "clk")
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val dialog = dialog
        if (dialog != null) {
            // Window features must be requested before content is set, which is why this runs in
            // onCreateView.
            dialog.window?.requestFeature(Window.FEATURE_NO_TITLE)
            dialog.window?.setBackgroundDrawable(
                ColorDrawable(
                    resources.getColor(R.color.dialog_background)
                )
            )
        }
        return inflater.inflate(R.layout.mobile_verification, container, false)
    }

    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        phoneNumber = mobileNumberInput?.text?.trim().toString()
        // Only the Done action sends the request. Returning false lets the system handle the
        // action as well.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            requestOtp(phoneNumber)
        }
        return false
    }

    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        // Text turns black while the button is focused and white otherwise.
        verifyButton?.let {
            if (hasFocus) {
                verifyButton?.setTextColor(it.getViewColor(R.color.black)!!)
            } else {
                verifyButton?.setTextColor(it.getViewColor(R.color.white)!!)
            }
        }
    }

    override fun onKey(v: View?, keyCode: Int, event: KeyEvent?): Boolean {
        // D-pad up on the button sends focus back to the number field. Returning false lets the
        // event keep its default handling.
        if (keyCode == KeyEvent.KEYCODE_DPAD_UP &&
            event != null && event.keyCode == KeyEvent.KEYCODE_DPAD_UP
        ) {
            mobileNumberInput?.requestFocus()
        }
        return false
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        verifyButton = view.findViewById(R.id.btn_verifyphone)
        mobileNumberInput = view.findViewById(R.id.et_mobilenumber)
        verifyButton?.onFocusChangeListener = this
        verifyButton?.setOnClickListener(this)
        mobileNumberInput?.setOnEditorActionListener(this)
        verifyButton?.setOnKeyListener(this)
        // The watcher calls onSubmit on this dialog.
        mobileNumberInput?.addTextChangedListener(OtpTextWatcher(1, this))
    }

    override fun onSubmit() {
        // Moves focus to the button so the D-pad user can press it at once.
        verifyButton?.requestFocus()
    }

}
