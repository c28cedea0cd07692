/*
 * Collects a phone number, checks it as it is typed, and asks the view model for an OTP, then
 * moves to the verify screen. Typing and focus changes write a LoginUiState into the view model's
 * continueButtonState, and an observer turns that state into button styling. A valid click shows a
 * loader and collects the view model's getOtp flow. Success dismisses the loader and navigates
 * with the phone number, the returned token and a false isforgetpassword flag. The otpResponse
 * LiveData is handled the same way, and views may be touched only between onCreateView and
 * onDestroyView.
 */
package com.galsavik.jiogamestv.login

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import com.galsavik.jiogamestv.R
import com.galsavik.jiogamestv.models.login.GetOtpResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import m6.Resource
import v6.FragmentGetOtpBinding
import y7.ProgressDialogFragment
import y7.hide
import y7.show

class GetOtpFragment : BaseGetOtpFragment() {
    private val viewModel: OtpLoginViewModel by viewModels()
    private val navController by lazy { findNavController() }
    private var _binding: FragmentGetOtpBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, because _binding is null outside
     * that window.
     */
    private val binding get() = _binding!!
    /**
     * Created on the first showLoader call and reused after that, so one dialog instance serves
     * every request.
     */
    private var loadingDialog: ProgressDialogFragment? = null

    private val phoneTextWatcher = object : TextWatcher {
        override fun beforeTextChanged(charSequence: CharSequence, p1: Int, p2: Int, p3: Int) {

        }

        // Validity is judged only at exactly ten characters: "9876543210" hides the message and
        // enables the button, while "5876543210" shows it and disables the button. Any other
        // length hides the message but leaves the button state as it was.
        override fun onTextChanged(charSequence: CharSequence, p1: Int, p2: Int, p3: Int) {
            if (charSequence.length == 10) {
                if (isValidPhone(charSequence.toString())) {
                    binding.invalidMsg.hide()
                    viewModel.continueButtonState.value = LoginUiState.Enabled
                } else {
                    binding.invalidMsg.show()
                    viewModel.continueButtonState.value = LoginUiState.Disabled
                }
            } else {
                binding.invalidMsg.hide()
            }
        }

        override fun afterTextChanged(editable: Editable) {

        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentGetOtpBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onPause() {

        super.onPause()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view binding so the fragment holds no views once its view is gone; binding
        // must not be read after this.
        _binding = null
    }

    /**
     * Listeners and observers are attached here because subscribeObserver needs
     * viewLifecycleOwner, which exists only once the view is created.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.phoneEditText.requestFocus()
        binding.continueButton.setOnClickListener(::onContinueClicked)
        binding.phoneEditText.addTextChangedListener(phoneTextWatcher)
        binding.phoneEditText.setOnFocusChangeListener(::onPhoneFocusChanged)
        binding.phoneEditText.setOnEditorActionListener(::onPhoneEditorAction)
        binding.continueButton.setOnFocusChangeListener(::onContinueFocusChanged)
        subscribeObserver()

    }

    private fun onPhoneFocusChanged(view: View, hasFocus: Boolean) {
        if (hasFocus) {
            val imm = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.showSoftInput(binding.phoneEditText, InputMethodManager.SHOW_IMPLICIT)
        }
    }

    /**
     * Consumes only the Done action by returning true after hiding the keyboard; other actions
     * return false and get their default handling.
     */
    private fun onPhoneEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
        return if (actionId == EditorInfo.IME_ACTION_DONE) {
            val imm = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(binding.phoneEditText.windowToken, 0)
            true
        } else {
            false
        }
    }

    /**
     * The state follows the text first and focus second: invalid text gives Disabled whatever the
     * focus, valid text with focus gives Focused, and valid text without focus gives Enabled.
     */
    private fun onContinueFocusChanged(view: View, hasFocus: Boolean) {
        if (isValidPhone(binding.phoneEditText.text.toString())) {
            if (hasFocus) {
                if (isValidPhone(binding.phoneEditText.text.toString())) {
                    viewModel.continueButtonState.value = LoginUiState.Focused
                } else {
                    viewModel.continueButtonState.value = LoginUiState.Enabled
                }
            } else {
                viewModel.continueButtonState.value = LoginUiState.Enabled
            }
        } else {
            viewModel.continueButtonState.value = LoginUiState.Disabled
        }
    }

    /**
     * Validity is checked again on click because the Disabled state only restyles the button, so
     * clicks still arrive here.
     */
    private fun onContinueClicked(view: View) {
        if (isValidPhone(binding.phoneEditText.text.toString())) {
            getOtp()
        } else {
            binding.invalidMsg.show()
        }
    }

    /**
     * Both observers are tied to the view lifecycle, so they stop delivering at onDestroyView and
     * re-attach with the next view.
     */
    fun subscribeObserver() {
        viewModel.otpResponse.observe(viewLifecycleOwner, ::onOtpResult)
        viewModel.continueButtonState.observe(viewLifecycleOwner, ::updateContinueButton)
    }

    /**
     * Mirrors the handling in getOtp for values from otpResponse. It navigates only while the
     * current destination is fragment_get_otp, so a value delivered after leaving this screen does
     * not navigate again.
     */
    private fun onOtpResult(resource: Resource<GetOtpResponse>) {
        when (resource) {
            is Resource.Success -> {
                CoroutineScope(Dispatchers.Main).launch {
                    Log.d("TAG", "subscribeObserver: back" + resource.data)
                    dismissLoader()
                    // The nav host is looked up through the activity's fragment manager by id
                    // rather than through the lazy navController field.
                    val navHostFragment =
                        requireActivity().supportFragmentManager.findFragmentById(R.id.my_nav_host_fragment) as NavHostFragment?
                    val bundle=bundleOf()
                    bundle.putString("phonenum",binding.phoneEditText.text.toString())
                    bundle.putString("token",resource.data.success.token)
                    bundle.putBoolean("isforgetpassword",false)
                    val navController = navHostFragment!!.navController
                    if (navController.currentDestination!!.id==R.id.fragment_get_otp)
                    {
                        navController.navigate(R.id.action_fragment_get_otp_to_fragment_verify_otp,bundle)
                    }
                }
            }
            is Resource.Error -> {
                // A message containing either code shows the rate-limit toast, and any other error
                // only dismisses the loader with no message shown.
                if (resource.message.contains("EJL005")||resource.message.contains("01042")) {
                    Toast.makeText(activity, "Maximum OTP send limit exceed.Please try after sometime", Toast.LENGTH_SHORT).show()
                }
                dismissLoader()
            }
            is Resource.Loading -> {
            }
        }
    }

    /**
     * Each state sets the background drawable, the tint and the text colour together. Disabled
     * uses text_disable for both tint and text, and Focused and Enabled share a drawable but swap
     * the white and other colours.
     */
    private fun updateContinueButton(state: LoginUiState) {
        Log.d("TAG", "subscribeObserver: continueButtonUIStatesHandle" + state)
        when (state) {
            is LoginUiState.Disabled -> {
                binding.continueButton.background=resources.getDrawable(R.drawable.redeemcrownsbackground)
                binding.continueButton.backgroundTintList=resources.getColorStateList(R.color.text_disable)
                binding.continueButton.setTextColor(resources.getColorStateList(R.color.text_disable))
            }
            is LoginUiState.Focused -> {
                binding.continueButton.background=resources.getDrawable(R.drawable.redeem_btn_selector)
                binding.continueButton.setTextColor(resources.getColorStateList(R.color.black))
                binding.continueButton.backgroundTintList=resources.getColorStateList(R.color.white)
            }
            is LoginUiState.Enabled -> {
                binding.continueButton.background=resources.getDrawable(R.drawable.redeem_btn_selector)
                binding.continueButton.setTextColor(resources.getColorStateList(R.color.white))
                binding.continueButton.backgroundTintList=resources.getColorStateList(R.color.select_box)
            }
        }

    }

    /**
     * Shows the dialog only when it is neither visible nor already added, so repeated calls while
     * it is up do not add a second one.
     */
    fun showLoader() {
        if (loadingDialog == null)
            loadingDialog = ProgressDialogFragment()
        if (loadingDialog != null && !loadingDialog!!.isVisible && loadingDialog != null && !loadingDialog!!.isAdded) {
            loadingDialog?.show(
                childFragmentManager,
                ProgressDialogFragment::class.simpleName
            )
        }
    }

    /**
     * Does nothing if showLoader never ran. dismissAllowingStateLoss lets dismissal run even after
     * state is saved, and any exception is swallowed.
     */
    fun dismissLoader() {
        try {
            loadingDialog?.dismissAllowingStateLoss()
        } catch (e: Exception) {
        }
    }


    /**
     * Shows the loader and clears the error, then collects the OTP flow in the fragment's
     * lifecycleScope. Success navigates with the phonenum, token and isforgetpassword keys, errors
     * follow the same code check as onOtpResult, and Loading is ignored because the loader is
     * already showing.
     */
    fun getOtp() {
        showLoader()
        binding.invalidMsg.hide()
        lifecycleScope.launch {
            viewModel.getOtp(binding.phoneEditText.text.toString()).collect { result ->
                when (result) {
                    is Resource.Success -> {
                        CoroutineScope(Dispatchers.Main).launch {
                            dismissLoader()
                            val bundle=bundleOf()
                            bundle.putString("phonenum",binding.phoneEditText.text.toString())
                            bundle.putString("token",result.data.success.token)
                            bundle.putBoolean("isforgetpassword",false)
                            navController.navigate(R.id.action_fragment_get_otp_to_fragment_verify_otp,bundle)
                        }

                    }
                    is Resource.Error -> {
                        if (result.message.contains("EJL005")||result.message.contains("01042")) {
                            Toast.makeText(activity, "Maximum OTP send limit exceed.Please try after sometime", Toast.LENGTH_SHORT).show()
                        }
                        dismissLoader()
                    }
                    is Resource.Loading -> {
                    }
                }
            }
        }

    }

    // Accepts ten digits starting with 6, 7, 8 or 9
    fun isValidPhone(phoneNo: String?): Boolean {
        // A null argument also fails here, since null?.length is null and so not equal to 10.
        if (phoneNo?.length != 10) {
            return false
        } else if (phoneNo[0] != '8' && phoneNo[0] != '9' && phoneNo[0] != '7' && phoneNo[0] != '6') {
            return false
        } else {
            // The first-digit check only looks at index 0, so this loop rejects strings like
            // "98765a3210". Character.isDigit also accepts non-ASCII Unicode digits.
            var flag = true
            val num = phoneNo.toCharArray()
            for (char in num) {
                if (!Character.isDigit(char)) {
                    flag = false
                }
            }
            return flag
        }
    }

}
