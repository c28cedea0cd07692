/*
 * Runs one password screen in three modes, chosen from the fragment arguments and the passed
 * profile. It resets a forgotten password when both "phonenum" and "otp" arguments are present,
 * sets a first password when the profile's isPasswordSet is 0, and changes the password otherwise.
 * The submit click checks the fields, shows a progress dialog, builds a JsonObject body and passes
 * it to OtpLoginViewModel. Results return through LiveData observers registered in
 * observeViewModel, which show toasts, dismiss the dialog and then finish the activity or
 * navigate. Text and focus listeners write LoginUiState values that the button-state observer
 * turns into submit-button styling.
 */
package com.galsavik.jiogamestv.login

import android.content.Context
import android.content.Intent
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
import android.widget.Toast
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.NavHostFragment
import com.google.gson.JsonObject
import com.galsavik.jiogamestv.R
import com.galsavik.jiogamestv.controller.ApplicationController
import com.galsavik.jiogamestv.models.login.ForgetPasswordModel
import com.galsavik.jiogamestv.models.profile.ProfileModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import network.Resource
import session.CookieStore
import session.SessionManager
import security.Encryptor
import org.json.JSONObject
import databinding.ResetPasswordBinding
import toast.Toaster
import utils.AppUtils
import utils.ProgressDialogFragment
import utils.ViewUtils
import java.net.CookieHandler
import java.net.CookieManager
import java.net.CookiePolicy

class ResetPasswordFragment : BaseFragment() {
    private var _binding: ResetPasswordBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws a
     * NullPointerException because of the non-null assertion.
     */
    private val binding get() = _binding!!

    /**
     * viewModels() scopes the view model to this fragment, so its LiveData results and button
     * state belong to this screen alone.
     */
    private val viewModel: OtpLoginViewModel by viewModels()

    private var progressDialog: ProgressDialogFragment? = null
    private var sessionManager: SessionManager? = null
    private var profileModel: ProfileModel? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Fetched in onCreate so it is ready before any click handler reads the "subscriber-id"
        // entry from it.
        sessionManager = SessionManager.getInstance(requireActivity())
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment using view binding
        _binding = ResetPasswordBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding here stops the fragment from holding the destroyed view hierarchy
        // while the fragment instance itself lives on.
        _binding = null
    }

    override fun onViewCreated(_view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(_view, savedInstanceState)

        // May be null when the caller passes no "ProfileObject"; forgetPasswordResult then
        // navigates instead of returning the profile to the calling activity.
        profileModel = arguments?.getParcelable("ProfileObject")

        // Missing arguments become empty strings, so the emptiness checks below choose the mode.
        // Only both values non-empty selects the reset flow.
        val phonenum = arguments?.getString("phonenum") ?: ""
        val otp = arguments?.getString("otp") ?: ""

        Log.d("ResetPasswordFragment", "onViewCreated: $phonenum")
        // Only the OTP length is logged, as stars; for example "482913" is logged as "******".
        Log.d("ResetPasswordFragment", "onViewCreated: ${"*".repeat(otp.length)}")
        Log.d("ResetPasswordFragment", "onViewCreated: ${profileModel?.getUserProfile()}")
        binding.password.requestFocus()
        // If either argument is empty, this is not the reset flow and the profile decides the
        // labels. A null profile or user profile does not compare equal to 0, so it falls into the
        // change-password labelling.
        if(phonenum == "" || otp == "") {
            if (profileModel?.getUserProfile()?.getIsPasswordSet() == 0) {
                binding.passTxt.text = "Enter password"
                binding.password.hint = "Enter password"
            } else {
                binding.oldPassTxt.text = "Enter new password"
                binding.confirmPassword.hint = "Enter new password"
            }
        }else{
            binding.passTxt.text = "Enter password"
            binding.password.hint = "Enter password"
        }
        observeViewModel()

        // The current-password row also works as a back control by forwarding the click to the
        // activity's back dispatcher.
        binding.currentLayout.setOnClickListener {
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }

        // Each focusable field swaps its text to black when focused and white otherwise, so the
        // focused item stays readable against its focused background.
        binding.currentLayout.setOnFocusChangeListener { v, hasFocus ->
            binding.currentLayout.setTextColor(resources.getColorStateList(if (hasFocus) R.color.black else R.color.white))
        }

        binding.password.setOnFocusChangeListener { v, hasFocus ->
            binding.password.setTextColor(resources.getColorStateList(if (hasFocus) R.color.black else R.color.white))
        }

        binding.confirmPassword.setOnFocusChangeListener { v, hasFocus ->
            binding.confirmPassword.setTextColor(resources.getColorStateList(if (hasFocus) R.color.black else R.color.white))
        }

        // Both fields must pass AppUtils.isValidPassword before any mode-specific checks run. A
        // failure on either one skips the request and shows the "Invalid Password" toast.
        binding.changeSubmit.setOnClickListener {
            if(AppUtils.isValidPassword(binding.password.text.toString())
                && AppUtils.isValidPassword(binding.confirmPassword.text.toString())){
                // The match check applies when isPasswordSet is 0 and in the forgot-password flow.
                // In change mode the two fields are expected to differ.
                if(profileModel?.getUserProfile()?.getIsPasswordSet() == 0 || (phonenum.isNotEmpty() && otp.isNotEmpty())) {
                    // Example: "abc123" and "abc124" stop here with a toast before the progress
                    // dialog is shown, so there is nothing to dismiss.
                    if (binding.password.text.toString() != binding.confirmPassword.text.toString()) {
                        Toaster.show(
                            activity,
                            "The password and confirmation password do not match."
                        )
                        return@setOnClickListener
                    }
                }
                showProgressDialog()
                // This value is sent as the auth argument for set and change requests. It is not
                // needed in the reset flow, which is checked first.
                val authToken = sessionManager?.getString("subscriber-id")
                Log.d(
                    "ResetPasswordFragment",
                    "onViewCreated: SUBS_ID${profileModel?.getUserProfile()?.getIsPasswordSet()}"
                )

                // In the reset flow the password is sent as typed. The other two branches pass it
                // through Encryptor.encrypt and add "en" set to 1.
                if (phonenum.isNotEmpty() && otp.isNotEmpty()){
                    val passwordMap = JsonObject()
                    passwordMap.addProperty("phone", phonenum)
                    passwordMap.addProperty("otp", otp)
                    passwordMap.addProperty("password", binding.password.text.toString())
                    viewModel.forgetPassword(passwordMap)
                }else if (authToken != null) {
                    if (profileModel?.getUserProfile()?.getIsPasswordSet() == 0) {
                        val passwordMap = JsonObject()
                        passwordMap.addProperty(
                            "password",
                            Encryptor.encrypt(binding.password.text.toString())
                        )
                        passwordMap.addProperty("en", 1)


                        // Reuses the process-wide CookieManager if one is installed. Otherwise it
                        // installs one backed by CookieStore, with ACCEPT_ORIGINAL_SERVER, so
                        // later lookups in the process share the same store.
                        var manager = CookieHandler.getDefault() as CookieManager?
                        if (manager == null){
                            val cookieStore = CookieStore(ApplicationController.getAppContext())
                            manager =
                                CookieManager(cookieStore, CookiePolicy.ACCEPT_ORIGINAL_SERVER)
                            CookieHandler.setDefault(manager)
                        }

                        val cookies = manager.cookieStore.cookies

                        // setPassword is called once for each cookie named "sessionid". If there
                        // is no such cookie, no request is sent and the dialog is dismissed.
                        var sent = false
                        if(cookies != null && cookies.size >= 1) {
                            for(i in cookies) {
                                // Cookie names are compared exactly, so a cookie named "SessionId"
                                // would not match.
                                val name = i.name
                                if(name.contentEquals("sessionid")) {
                                    viewModel.setPassword(passwordMap, authToken, i.value)
                                    sent = true
                                }
                            }
                        }
                        if (!sent) dismissProgressDialog()
                    } else {
                        // In change mode the first field holds the old password and the second
                        // holds the new one, which is why the match check above is skipped for
                        // this mode.
                        val passwordMap = JsonObject()
                        passwordMap.addProperty(
                            "old_password",
                            Encryptor.encrypt(binding.password.text.toString())
                        )
                        passwordMap.addProperty(
                            "new_password",
                            Encryptor.encrypt(binding.confirmPassword.text.toString())
                        )
                        passwordMap.addProperty("en", 1)
                        viewModel.changePassword(passwordMap, authToken)
                    }
                } else {
                    // With no "subscriber-id" stored outside the reset flow, nothing is sent, so
                    // the dialog shown above is closed here.
                    dismissProgressDialog()
                }
            }else{
                Toaster.show(
                    activity,
                    "Invalid Password"
                )
            }
        }
        // One watcher serves both fields because it always re-reads both fields rather than using
        // the changed text.
        binding.password.addTextChangedListener(passwordTextWatcher)
        binding.confirmPassword.addTextChangedListener(passwordTextWatcher)
        // IME Done hides the keyboard and consumes the action. Returning false for other actions
        // leaves them to the default handling.
        binding.password.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                val imm = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm?.hideSoftInputFromWindow(binding.password.windowToken, 0)
                true
            } else {
                false
            }
        }

        binding.confirmPassword.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_DONE || (event != null && event.keyCode == KeyEvent.KEYCODE_ESCAPE && event.action == KeyEvent.ACTION_DOWN)) {
                val imm = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(binding.confirmPassword.windowToken, 0)
                true
            } else {
                false
            }
        }

        // Focus changes restyle the button only when both fields have text. Otherwise the Disabled
        // state set by the text watcher stays in place.
        binding.changeSubmit.setOnFocusChangeListener { v, hasFocus ->
            if (binding.password.text.toString().isNotEmpty() && binding.confirmPassword.text.toString().isNotEmpty()) {
                if (hasFocus) {
                    viewModel.buttonState().value = LoginUiState.Focused
                } else {
                    viewModel.buttonState().value = LoginUiState.Enabled
                }
            }
        }
    }

    /**
     * Created with the fragment but reads the binding, so it must only fire while the view exists.
     * Each text change sets Enabled when both fields are non-empty and Disabled otherwise.
     */
    private val passwordTextWatcher = object : TextWatcher {
        override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
            if (binding.password.text.toString().isNotEmpty() && binding.confirmPassword.text.toString().isNotEmpty()) {
                viewModel.buttonState().value = LoginUiState.Enabled
            } else {
                viewModel.buttonState().value = LoginUiState.Disabled
            }
        }

        override fun afterTextChanged(editable: Editable) {}
    }

    /**
     * The observed state maps to the background drawable, tint and text color. Focused uses black
     * text on a white tint, and Enabled uses white text on the select_box tint.
     */
    private fun updateSubmitButton(state: LoginUiState) {
        when (state) {
            is LoginUiState.Disabled -> {
                binding.changeSubmit.setBackgroundDrawable(resources.getDrawable(R.drawable.redeemcrownsbackground))
                binding.changeSubmit.backgroundTintList = resources.getColorStateList(R.color.text_disable)
                binding.changeSubmit.setTextColor(resources.getColorStateList(R.color.text_disable))
            }
            is LoginUiState.Enabled -> {
                binding.changeSubmit.setBackgroundDrawable(resources.getDrawable(R.drawable.redeem_btn_selector))
                binding.changeSubmit.backgroundTintList = resources.getColorStateList(R.color.select_box)
                binding.changeSubmit.setTextColor(resources.getColorStateList(R.color.white))
            }
            is LoginUiState.Focused -> {
                binding.changeSubmit.setBackgroundDrawable(resources.getDrawable(R.drawable.redeem_btn_selector))
                binding.changeSubmit.setTextColor(resources.getColorStateList(R.color.black))
                binding.changeSubmit.backgroundTintList = resources.getColorStateList(R.color.white)
            }
        }
    }

    /**
     * The dialog is created once and reused. The isAdded check keeps a second tap from showing the
     * same fragment again while it is still attached.
     */
    fun showProgressDialog() {
        if (progressDialog == null) {
            progressDialog = ProgressDialogFragment()
        }
        if (progressDialog != null && !progressDialog!!.isVisible && !progressDialog!!.isAdded)
            progressDialog!!.show(
                childFragmentManager,
                ProgressDialogFragment::class.simpleName
            )
    }

    /**
     * Null-safe when no dialog was ever created. dismissAllowingStateLoss lets it run after the
     * state has been saved, and any exception from it is ignored.
     */
    fun dismissProgressDialog() {
        try {
            progressDialog?.dismissAllowingStateLoss()
        } catch (e: Exception) {
        }
    }

    fun observeViewModel() {
        // On success the toast is shown first, then a main-thread coroutine closes the dialog and
        // finishes the activity. On error the error body is parsed, and its "message" field is
        // shown only if present.
        viewModel.changePasswordResult().observe(viewLifecycleOwner) { result ->
            Log.d("mForgetPasswordOTP", "subscribeObserver: mChangePasswordOTP$result")
            when (result) {
                is Resource.Success -> {
                    Toast.makeText(activity, "Password changed successfully.", Toast.LENGTH_SHORT).show()
                    CoroutineScope(Dispatchers.Main).launch {
                        dismissProgressDialog()
                        activity?.finish()
                    }
                }

                is Resource.Error -> {
                    val res = result
                    Log.d("ResetPasswordFragment", "subscribeObserver: ${res.code}")
                    Log.d("ResetPasswordFragment", "subscribeObserver: responcecode${ViewUtils.getErrorResponse(res.errorBody, res.code)}")
                    val message = JSONObject(ViewUtils.getErrorResponse(res.errorBody, res.code))
                    if (message.has("message")) {
                        Toast.makeText(activity, message.getString("message"), Toast.LENGTH_SHORT).show()
                    }
                    CoroutineScope(Dispatchers.Main).launch {
                        dismissProgressDialog()
                    }
                }

                else -> {}
            }
        }

        // A successful response still carries a status flag. True completes the flow, and false
        // shows the server's detail text without leaving the screen.
        viewModel.forgetPasswordResult().observe(viewLifecycleOwner) { result ->
            Log.d("mForgetPasswordOTP", "subscribeObserver: mForgetPasswordOTP$result")
            when (result) {
                is Resource.Success -> {
                    dismissProgressDialog()
                    if ((result.data as ForgetPasswordModel).getStatus()) {
                        Toast.makeText(activity, "Password created successfully.", Toast.LENGTH_SHORT).show()
                        if (profileModel != null) {
                            // The flag is set to 1 before the profile goes back, so the caller
                            // sees that a password now exists. The activity result code is 1.
                            profileModel?.getUserProfile()?.setIsPasswordSet(1)
                            val returnIntent = Intent()
                            returnIntent.putExtra("ProfileObject", profileModel)
                            activity?.setResult(1, returnIntent)
                            activity?.finish()
                        } else {
                            val navHostFragment =
                                requireActivity().supportFragmentManager.findFragmentById(R.id.my_nav_host_fragment) as NavHostFragment
                            // Without a profile the fragment was opened inside the login
                            // navigation graph, so it moves to the OTP landing destination instead
                            // of finishing.
                            navHostFragment.navController.navigate(R.id.action_fragment_resetpassword_to_otp_landing_fragment)
                        }
                    } else {
                        Toast.makeText(activity, (result.data as ForgetPasswordModel).getDetail(), Toast.LENGTH_SHORT).show()
                    }
                }

                is Resource.Error -> {
                    val res = result
                    val message = JSONObject(ViewUtils.getErrorResponse(res.errorBody, res.code))
                    if (message.has("message")) {
                        Toast.makeText(activity, message.getString("message"), Toast.LENGTH_SHORT).show()
                    } else if (message.has("detail")) {
                        Toast.makeText(activity, message.getString("detail"), Toast.LENGTH_SHORT).show()
                    }
                    CoroutineScope(Dispatchers.Main).launch {
                        dismissProgressDialog()
                    }
                }

                else -> {}
            }
        }

        // The only consumer of button state, so every Enabled, Disabled or Focused value written
        // above is rendered here through updateSubmitButton.
        viewModel.buttonState().observe(viewLifecycleOwner) { result ->
            updateSubmitButton(result)
        }
    }
}
