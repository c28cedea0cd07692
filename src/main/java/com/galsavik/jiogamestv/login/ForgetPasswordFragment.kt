/*
 * Collects a ten-digit phone number for a password reset, asks the view model to send an OTP for
 * it, and on success navigates to the OTP verification destination with the number and a
 * forget-password flag. isValidPhone checks the input as it is typed, when the send button is
 * clicked and when it takes focus. The OTP result is handled along two routes: the flow returned
 * by sendOtp, collected in lifecycleScope on each click, and the otpState LiveData observed from
 * onViewCreated. Both routes handle success and error the same way. showLoader and dismissLoader
 * share one lazily created progress dialog.
 */
package com.galsavik.jiogamestv.login

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.NavHostFragment
import com.google.gson.JsonObject
import com.galsavik.jiogamestv.R
import kotlinx.coroutines.launch
import m6.Resource
import v6.ForgetPasswordBinding
import y7.ProgressDialogFragment
import y7.hide
import y7.show

class ForgetPasswordFragment : BaseFragment() {

    private var _binding: ForgetPasswordBinding? = null
    /**
     * Non-null accessor for _binding; reading it before onCreateView assigns _binding throws a
     * NullPointerException.
     */
    private val binding get() = _binding!!
    private val viewModel: OtpLoginViewModel by viewModels()
    /**
     * Created on the first showLoader call and kept afterwards, so later clicks reuse the same
     * dialog instead of creating new ones.
     */
    private var loadingDialog: ProgressDialogFragment? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = ForgetPasswordBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registered once per view, against viewLifecycleOwner, before any click can trigger a
        // request.
        observeViewModel()
        binding.phoneInput.requestFocus()

        binding.sendButton.setOnClickListener {
            // Handle send button click
            val phoneNo = binding.phoneInput.text.toString()
            if (isValidPhone(phoneNo)) {
                showLoader()
                binding.invalidMsg.hide()
                // The request body is a JSON object with a single "phone" property; the field's
                // text is read again here rather than reusing phoneNo.
                val body = JsonObject()
                body.addProperty("phone", binding.phoneInput.text.toString())

                // Runs in the fragment's lifecycleScope, so collection is tied to the fragment's
                // lifecycle, not to the view's.
                lifecycleScope.launch {
                    viewModel.sendOtp(body).collect { state ->
                        when (state) {
                            is Resource.Success -> {
                                // Handle successful OTP response
                                val navHostFragment: NavHostFragment =
                                    requireActivity().supportFragmentManager.findFragmentById(R.id.my_nav_host_fragment) as NavHostFragment
                                val navController = navHostFragment.navController
                                val bundle = bundleOf()
                                bundle.putString("phonenum", binding.phoneInput.text.toString())
                                bundle.putString("token", "")
                                bundle.putBoolean("isforgetpassword", true)
                                // navigate throws IllegalArgumentException when the current
                                // destination has no such action. This check makes a second
                                // success, such as one from the observer route after navigation
                                // has already happened, do nothing.
                                if (navController.currentDestination?.getAction(R.id.action_fragment_forgetpassword_to_fragment_verify_otp) != null) {
                                    navController.navigate(
                                        R.id.action_fragment_forgetpassword_to_fragment_verify_otp,
                                        bundle
                                    )
                                }
                                dismissLoader()
                            }

                            is Resource.Error -> {
                                // Handle error
                                if (state.message.orEmpty().contains("EJL005") || state.message.orEmpty()
                                        .contains("01042")
                                ) {
                                    // A toast appears only when the message contains one of these
                                    // two codes; a null message is treated as empty. Any other
                                    // error just closes the loader without feedback.
                                    Toast.makeText(
                                        activity,
                                        "Maximum OTP send limit exceed.Please try after sometime",
                                        Toast.LENGTH_SHORT
                                    ).show()
                                }
                                dismissLoader()
                            }

                            is Resource.Loading -> {}

                            else -> {}
                        }
                    }
                }

            } else {
                // When the number is invalid, only the message is shown: no loader appears and no
                // request is sent.
                binding.invalidMsg.show()
            }
        }

        binding.backButton.setOnClickListener {
            // Handle back button click
            val navHostFragment: NavHostFragment =
                requireActivity().supportFragmentManager.findFragmentById(R.id.my_nav_host_fragment) as NavHostFragment
            val navController = navHostFragment.navController
            // Pops the current back stack entry; if nothing can be popped, popBackStack returns
            // false and the screen stays.
            navController.popBackStack() // This will take you back
        }
        binding.phoneInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Validation runs only at exactly ten characters; any other length just hides the
                // message and leaves the button colors unchanged. For example, 9876543210 turns
                // the button white with black text and moves focus to it, while 5876543210 shows
                // the message and greys the button.
                if (s.length == 10) {
                    if (isValidPhone(s.toString())) {
                        binding.invalidMsg.hide()
                        binding.sendButton.requestFocus()
                        binding.sendButton.backgroundTintList = resources.getColorStateList(R.color.white)
                        binding.sendButton.setTextColor(resources.getColorStateList(R.color.black))
                    } else {
                        binding.invalidMsg.show()
                        binding.sendButton.backgroundTintList = resources.getColorStateList(R.color.text_disable)
                        binding.sendButton.setTextColor(resources.getColorStateList(R.color.text_disable))
                    }
                } else {
                    binding.invalidMsg.hide()
                }
            }

            override fun afterTextChanged(s: Editable) {}
        })

        // Show keyboard when the phone input gains focus
        binding.phoneInput.onFocusChangeListener =
            View.OnFocusChangeListener { v, hasFocus ->
                if (hasFocus) {
                    val imm =
                        requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    // SHOW_IMPLICIT lets the input method decline to show the keyboard, unlike a
                    // forced show.
                    imm.showSoftInput(binding.phoneInput, InputMethodManager.SHOW_IMPLICIT)
                }
            }

        // Handle "Done" action
        binding.phoneInput.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                val imm =
                    requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                // Returning true consumes the Done action, so the editor's default handling does
                // not also run.
                imm.hideSoftInputFromWindow(binding.phoneInput.windowToken, 0)
                binding.sendButton.requestFocus()
                true
            } else {
                false
            }
        }

        // Add focus change listeners
        binding.sendButton.onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
            if (hasFocus && isValidPhone(binding.phoneInput.text.toString())) {
                // Focus styling reuses isValidPhone, so a partial or invalid number leaves the
                // focused button looking disabled. A click still reaches the send handler, which
                // then shows invalidMsg.
                binding.sendButton.setBackgroundDrawable(resources.getDrawable(R.drawable.redeem_btn_selector))
                binding.sendButton.setTextColor(resources.getColorStateList(R.color.black))
                binding.sendButton.backgroundTintList = resources.getColorStateList(R.color.white)
            } else {
                binding.sendButton.setBackgroundDrawable(resources.getDrawable(R.drawable.redeemcrownsbackground))
                binding.sendButton.backgroundTintList = resources.getColorStateList(R.color.text_disable)
                binding.sendButton.setTextColor(resources.getColorStateList(R.color.text_disable))
            }
        }

        binding.backButton.onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                // The back button has no background change, only its text switches between black
                // on focus and white otherwise.
                binding.backButton.setTextColor(resources.getColorStateList(R.color.black))
            } else {
                binding.backButton.setTextColor(resources.getColorStateList(R.color.white))
            }
        }
    }

    /**
     * True only for exactly ten characters that are all digits and start with 6, 7, 8 or 9; null
     * gives false. For example, 7012345678 passes, 5012345678 fails on the first character and
     * 70123-5678 fails the digit loop. Character.isDigit also accepts non-ASCII Unicode digits.
     */
    fun isValidPhone(phoneNo: String?): Boolean {
        // Validate phone number
        return if (phoneNo != null && phoneNo.length == 10) {
            if (phoneNo[0] == '8' || phoneNo[0] == '9' || phoneNo[0] == '7' || phoneNo[0] == '6') {
                // Check if all characters are digits
                for (char in phoneNo.toCharArray()) {
                    if (!Character.isDigit(char)) {
                        return false
                    }
                }
                true
            } else {
                false
            }
        } else false
    }

    fun showLoader() {
        if (loadingDialog == null) {
            loadingDialog = ProgressDialogFragment()
        }
        // The dialog is shown only when it is neither added nor visible, so repeated clicks while
        // a request is pending do not add it twice. Using childFragmentManager ties the dialog to
        // this fragment.
        if (loadingDialog?.isVisible == false && loadingDialog?.isAdded == false)
            loadingDialog?.show(
                childFragmentManager, ProgressDialogFragment::class.simpleName
            )
    }

    fun observeViewModel() {
        // Mirrors the click's collect handler. Whichever route reports success first navigates,
        // and the action check in both keeps the other from navigating again.
        viewModel.otpState().observe(viewLifecycleOwner) { state ->
            when (state) {
                is Resource.Loading -> {}

                is Resource.Success -> {
                    // Handle successful OTP response
                    val navHostFragment: NavHostFragment =
                        requireActivity().supportFragmentManager.findFragmentById(R.id.my_nav_host_fragment) as NavHostFragment
                    val navController = navHostFragment.navController
                    val bundle = bundleOf()
                    bundle.putString("phonenum", binding.phoneInput.text.toString())
                    bundle.putString("token", "")
                    bundle.putBoolean("isforgetpassword", true)
                    if (navController.currentDestination?.getAction(R.id.action_fragment_forgetpassword_to_fragment_verify_otp) != null) {
                        navController.navigate(
                            R.id.action_fragment_forgetpassword_to_fragment_verify_otp,
                            bundle
                        )
                    }
                    dismissLoader()
                }

                is Resource.Error -> {
                    // Handle error
                    if (state.message.orEmpty().contains("EJL005") || state.message.orEmpty()
                            .contains("01042")
                    ) {
                        Toast.makeText(
                            activity,
                            "Maximum OTP send limit exceed.Please try after sometime",
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                    dismissLoader()
                }

                else -> {}
            }
        }
    }

    /**
     * Does nothing if the dialog was never created, and any exception from dismissing is caught
     * and ignored. The reference is kept, so showLoader can show the same dialog again.
     */
    fun dismissLoader() {
        try {
            loadingDialog?.dismissAllowingStateLoss()
        } catch (ex: Exception) {

        }
    }
}
