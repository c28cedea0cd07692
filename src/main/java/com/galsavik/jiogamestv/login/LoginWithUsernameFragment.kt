/*
 * Drives a TV-style login screen where the user types a gamer name and password and submits them
 * through OtpLoginViewModel. Edits in either field push Enabled or Disabled into the view model's
 * continue-button state, and focus on the button pushes Focused or Enabled. observeViewModel feeds
 * that state back into handleContinueButtonState, so the button's look follows the LiveData. A
 * click builds a JsonObject from the gamer name, the password passed through Encryptor.encrypt and
 * an "en" flag, shows a progress dialog and calls viewModel.login. The login-result observer
 * either stores session values and opens MainActivity, or shows the server's message as a toast
 * and closes the dialog.
 */
package com.galsavik.jiogamestv.login

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.text.method.PasswordTransformationMethod
import android.util.Log
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.google.gson.JsonObject
import com.galsavik.jiogamestv.R
import com.galsavik.jiogamestv.activity.MainActivity
import com.galsavik.jiogamestv.models.CDNTokenModel
import com.galsavik.jiogamestv.models.SingletonData
import com.galsavik.jiogamestv.models.login.LoginRespose
import m6.Resource
import m7.SessionManager
import o6.Encryptor
import org.json.JSONObject
import v6.FragmentLoginBinding
import y7.ProgressDialogFragment
import y7.errorMessage
import y7.hide
import y7.show

/**
 * Acts as its own View.OnKeyListener so the password field and the eye icon share one D-pad rule
 * in onKey.
 */
class LoginWithUsernameFragment : BaseFragment2() , View.OnKeyListener {

    private var _binding: FragmentLoginBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws a
     * NullPointerException from the !!.
     */
    private val binding get() = _binding!!
    private var loadingDialog: ProgressDialogFragment? = null
    private var sessionManager: SessionManager? = null
    /**
     * True while the password is shown as plain text; the eye icon's focus listener reads it to
     * pick the matching icon.
     */
    private var passwordVisible = false
    private val viewModel: OtpLoginViewModel by viewModels()
    /**
     * Lazy, so findNavController runs only on the first navigation, after the fragment is
     * attached.
     */
    private val navController by lazy { findNavController() }

    /**
     * Only the continueButtonState observer calls this. Focused leaves isEnabled unchanged and
     * only restyles, while Enabled and Disabled also set isEnabled.
     */
    private fun handleContinueButtonState(state: LoginUiState) {
        Log.d("TAG", "subscribeObserver: continueButtonUIStatesHandle$state")
        val button = binding.btnContinue
        when (state) {
            is LoginUiState.Focused -> {
                button.background = resources.getDrawable(R.drawable.redeem_btn_selector)
                button.setTextColor(resources.getColorStateList(R.color.black))
                button.backgroundTintList = resources.getColorStateList(R.color.white)
            }

            is LoginUiState.Enabled -> {
                binding.btnContinue.isEnabled = true
                button.background = resources.getDrawable(R.drawable.redeem_btn_selector)
                button.backgroundTintList = resources.getColorStateList(R.color.select_box)
                button.setTextColor(resources.getColorStateList(R.color.white))
            }

            is LoginUiState.Disabled -> {
                binding.btnContinue.isEnabled = false
                button.background = resources.getDrawable(R.drawable.redeemcrownsbackground)
                button.backgroundTintList = resources.getColorStateList(R.color.text_disable)
                button.setTextColor(resources.getColorStateList(R.color.text_disable))
            }

        }
    }

    /**
     * Flips passwordVisible and applies the matching display; starting from false, the first click
     * shows the text with the password_unselect icon, and the second masks it again.
     */
    private fun togglePasswordVisibility() {
        if (passwordVisible) {
            passwordVisible = false
            updatePasswordToggle()
        } else {
            passwordVisible = true
            showPasswordText()
        }
    }

    /**
     * Despite its name, this masks the password again and restores the password_select icon.
     */
    private fun updatePasswordToggle() {
        binding.ivEye.setImageDrawable(activity?.getDrawable(R.drawable.password_select))
        binding.etPassword.transformationMethod = PasswordTransformationMethod.getInstance()
    }

    private fun showPasswordText() {
        binding.ivEye.setImageDrawable(activity?.getDrawable(R.drawable.password_unselect))
        // With no transformation method, the field draws the raw characters.
        binding.etPassword.transformationMethod = null
    }


    /**
     * One instance serves both fields, and each edit rechecks both of them; for example, clearing
     * the username while the password holds "abc" yields Disabled.
     */
    private val textWatcher = object : TextWatcher {
        override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {
            // Not implemented
        }

        override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
            if (binding.etPassword.text.toString().isNotEmpty() && binding.etUsername.text.toString().isNotEmpty()) {
                viewModel.continueButtonState().value = LoginUiState.Enabled
            } else {
                viewModel.continueButtonState().value = LoginUiState.Disabled
            }
        }

        override fun afterTextChanged(editable: Editable) {
            // Not implemented
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // handleLoginState uses this with !!, relying on onCreate having run before any login
        // result arrives.
        sessionManager = SessionManager.getInstance(requireActivity())
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        _binding = FragmentLoginBinding.inflate(inflater, container, false)
        return binding.root


    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding stops the fragment holding the destroyed view hierarchy; later
        // binding access throws.
        _binding = null
    }

    /**
     * Consumes only a DPAD_DOWN key-down on the password field or the eye icon. Focus goes to the
     * continue button if it is enabled, otherwise to the forgot-password link. Every other key
     * returns false, so normal focus search handles it.
     */
    override fun onKey(v: View?, keyCode: Int, event: KeyEvent?): Boolean {
        if ((v?.id == R.id.et_password || v?.id == binding.ivEye.id)) {
            if (event?.action == KeyEvent.ACTION_DOWN) {
                when {
                    keyCode == KeyEvent.KEYCODE_DPAD_DOWN -> {
                        if (binding.btnContinue.isEnabled) {
                            binding.btnContinue.requestFocus()
                        } else {
                            binding.tvForgotPassword.requestFocus()
                        }
                        return true
                    }
                }
            }
        }
        return false
    }

    override fun onViewCreated(_view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(_view, savedInstanceState)
        // Observers are registered before the listeners below, so state they post reaches the
        // button.
        observeViewModel()

        binding.etUsername.requestFocus()
        // Both fields start empty; the text watcher updates the state only after the first edit.
        binding.btnContinue.isEnabled = false

        binding.btnContinue.setOnClickListener {
            val userName = binding.etUsername.text.toString()
            // The request is sent only when both fields are non-empty.
            if (userName.isNotEmpty()) {
                val password = binding.etPassword.text.toString()
                if (password.isNotEmpty()) {
                    showLoading()
                    val userNameError = binding.tvErrorUsername
                    userNameError.hide()
                    val passError = binding.tvErrorPassword
                    passError.hide()
                    // Request body keys are gamer_name, password and en; the name is re-read from
                    // the field and matches userName.
                    val params = JsonObject()
                    params.addProperty("gamer_name",binding.etUsername.text.toString())
                    params.addProperty(
                        "password",
                        Encryptor.encrypt(binding.etPassword.text.toString())
                    )
                    params.addProperty(
                        "en", 1
                    )

                    // The reply comes back through loginResult into handleLoginState, which closes
                    // the loading dialog on both success and error.
                    viewModel.login(params)
                    return@setOnClickListener
                }
            }
            // Reached only when a field is empty. Username is checked first, so one click shows at
            // most one error label.
            if (userName.isEmpty()) {
                binding.tvErrorUsername.show()
            } else if (binding.etPassword.text.toString().isEmpty()) {
                binding.tvErrorPassword.show()
            }



        }
        binding.tvForgotPassword.setOnClickListener {
            navController.navigate(R.id.action_fragment_continue_with_email_to_fragment_forgetpassword)
        }
        binding.etPassword.setOnKeyListener(this)
        // The IME Done action only hides the keyboard; it does not submit the form.
        binding.etPassword.setOnEditorActionListener { view, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                val imm =
                    requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(binding.etPassword.windowToken, 0)
                true
            } else {
                false
            }
        }



        // Applies only when both fields have text, so focus moving over a disabled button does not
        // overwrite Disabled with Enabled.
        binding.btnContinue.setOnFocusChangeListener { view, hasFocus ->
            if (binding.etPassword.text.toString().length > 0 && binding.etUsername.text.toString().length > 0) {
                viewModel.continueButtonState().value =
                    if (hasFocus) LoginUiState.Focused else LoginUiState.Enabled
            }
        }
        // The link text is black while focused and white otherwise.
        binding.tvForgotPassword.setOnFocusChangeListener { view, b ->
            if (b) {
                binding.tvForgotPassword.setTextColor(resources.getColorStateList(R.color.black))
            } else {
                binding.tvForgotPassword.setTextColor(resources.getColorStateList(R.color.white))
            }
        }


        binding.etUsername.setOnFocusChangeListener { view, hasFocus ->
            if (hasFocus) {
                binding.etUsername.setHintTextColor(resources.getColorStateList(R.color.text_hint_color))
                binding.etUsername.setTextColor(resources.getColorStateList(R.color.black))
            } else {
                binding.etUsername.setTextColor(resources.getColorStateList(R.color.white))
                binding.etUsername.setHintTextColor(resources.getColorStateList(R.color.text_hint_hide_color))
            }
        }

        // Both this listener and the eye icon's listener write the underline tint and the password
        // text color, so they must keep the same colors.
        binding.etPassword.setOnFocusChangeListener { view, hasFocus ->
            if (hasFocus) {
                binding.lineView.backgroundTintList = resources.getColorStateList(R.color.white)
                binding.etPassword.setHintTextColor(resources.getColorStateList( (R.color.text_hint_color)))
                binding.etPassword.setTextColor(resources.getColorStateList(R.color.black))
            } else {
                binding.etPassword.setTextColor(resources.getColorStateList(R.color.white))
                binding.lineView.backgroundTintList = resources.getColorStateList(R.color.select_box)
                binding.etPassword.setHintTextColor(resources.getColorStateList(R.color.text_hint_hide_color))
            }
        }


        binding.ivEye.setOnKeyListener(this)
        // Chooses one of four icons. Focused and visible gives password_unselect, focused and
        // hidden gives password_select, unfocused and visible gives password_unselect_unfocus, and
        // unfocused and hidden gives password_select_unfocus.
        binding.ivEye.setOnFocusChangeListener { view, hasFocus ->
            val drawableResId: Int
            val eyeImageView = binding.ivEye
            if (hasFocus) {
                binding.lineView.backgroundTintList = resources.getColorStateList(R.color.white)
                binding.etPassword.setTextColor(resources.getColorStateList(R.color.black))
                drawableResId = if (passwordVisible) {
                    R.drawable.password_unselect
                } else {
                    R.drawable.password_select
                }
            } else {
                binding.etPassword.setTextColor(resources.getColorStateList(R.color.white))
                binding.lineView.backgroundTintList = resources.getColorStateList(R.color.select_box)
                drawableResId = if (passwordVisible) {
                    R.drawable.password_unselect_unfocus
                } else{
                    R.drawable.password_select_unfocus
                }
            }
            val drawable = activity?.getDrawable(drawableResId)
            eyeImageView.setImageDrawable(drawable)
        }

        binding.ivEye.setOnClickListener {
            togglePasswordVisibility()
        }

        // The same watcher is added to both fields so either edit re-evaluates the button.
        binding.etPassword.addTextChangedListener(textWatcher)
        binding.etUsername.addTextChangedListener(textWatcher)

    }
    /**
     * The host activity is finished after starting MainActivity, so Back does not return to the
     * login screen.
     */
    private fun navigateToMain() {
        startActivity(Intent(activity, MainActivity::class.java))
        dismissLoading()
        activity?.finish()
    }

    /**
     * Success data is cast to LoginRespose, which throws if it holds another type. The display
     * name is gamer_name when it is non-null and non-empty, otherwise username; for example,
     * gamer_name "" stores username. The CDN token and expiry go both into SingletonData and into
     * the session as strings.
     */
    private fun handleLoginState(result: Resource<*>?) {
        Log.d("TAG", "subscribeObserver: $result")
        when (result) {
            is Resource.Success<*> -> {
                val payload = (result.data as LoginRespose).payload
                SingletonData.getInstance().cdnToken =   CDNTokenModel(payload.token_expire,payload.cdn_dict.cdn_token)
                var name = if (payload.gamer_name != null && payload.gamer_name.isNotEmpty()) {
                    payload.gamer_name
                } else {
                    payload.username
                }
                // clear runs before the puts, so whatever it removes cannot erase the values
                // written next.
                sessionManager!!.clear()
                sessionManager!!.putString("jwt_token", payload.jwt_token)
                sessionManager!!.putString("cdn_token", payload.cdn_dict.cdn_token)
                sessionManager!!.putString("cdn_token_expiry", payload.token_expire.toString())
                sessionManager!!.putString("name", name)
                sessionManager!!.putString("subscriber-id", payload.subscriber_id)
                sessionManager!!.putBoolean("LOGGED_IN", true)
                navigateToMain()
            }

            is Resource.Error<*> -> {
                // Handles three shapes. {"error":{"msg":"X"}} shows X. {"error":[{"msg":"Y"}]}
                // makes getJSONObject throw, and the array fallback shows Y. Anything else, or
                // text that is not JSON, shows the generic toast.
                try {
                    val json = JSONObject(errorMessage(result.errorBody, result.code))
                    if (json.has("error")) {
                        try {
                            val errorMsg: String = json.getJSONObject("error").getString("msg")
                            Toast.makeText(activity, errorMsg, Toast.LENGTH_SHORT).show()

                        } catch (ex: Exception) {
                            try {
                                val errorMsg: String =
                                    json.getJSONArray("error").getJSONObject(0).getString("msg")
                                Toast.makeText(activity, errorMsg, Toast.LENGTH_SHORT).show()
                            } catch (ex1: Exception) {
                                Toast.makeText(
                                    activity,
                                    "Something went wrong, Please try after some time",
                                    Toast.LENGTH_SHORT
                                ).show()
                            }
                        }
                    }
                } catch (ex2: Exception) {
                    Toast.makeText(
                        activity,
                        "Something went wrong, Please try after some time",
                        Toast.LENGTH_SHORT
                    ).show()
                }
                // The dialog is dismissed whatever the parse outcome, so the user can retry.
                dismissLoading()
            }

            is Resource.Loading<*> -> {

            }

        }
    }
    /**
     * Uses viewLifecycleOwner so updates stop when the view and binding go away. It must be called
     * once the view exists, as in onViewCreated; before that, viewLifecycleOwner throws.
     */
    fun observeViewModel() {
        viewModel.loginResult().observe(viewLifecycleOwner) { result ->
            handleLoginState(result)
        }
        viewModel.continueButtonState().observe(viewLifecycleOwner) { state ->
            handleContinueButtonState(state)
        }
    }

    // Shows the loading dialog unless it is already visible or added
    fun showLoading() {
        // The dialog instance is created once and reused for later logins.
        if (loadingDialog == null)
            loadingDialog =
                ProgressDialogFragment()
        // Checking both isVisible and isAdded keeps a repeated click from adding the same dialog
        // twice.
        if (loadingDialog?.isVisible != true && loadingDialog?.isAdded != true) {
            loadingDialog?.show(childFragmentManager, ProgressDialogFragment::class.simpleName)

        }
    }
    /**
     * dismissAllowingStateLoss lets a result that arrives after state is saved close the dialog
     * without throwing. Any other exception is ignored, and nothing happens when no dialog was
     * ever created.
     */
    fun dismissLoading() {
        try {
            loadingDialog?.dismissAllowingStateLoss()
        } catch (e: Exception) {

        }

    }
}
