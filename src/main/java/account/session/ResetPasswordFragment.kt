/*
 * Collects two password entries and submits one of three password requests through the
 * activity-scoped OtpLoginViewModel, choosing the request from the fragment arguments and the
 * profile's isPasswordSet flag. Non-empty phone number and OTP arguments select the
 * forgotPasswordChange request. Otherwise a stored subscriber id is required: isPasswordSet 0
 * selects setPassword, and any other value or a missing profile selects changePassword. A text
 * watcher and a focus listener push LoginState values into the view model, and an observer of that
 * state restyles the submitting button. Two result observers show messages, record analytics,
 * dismiss the loading dialog, and either finish the activity or navigate onward.
 */
package account.session

import toast.ToastUtils
import analytics.Tracker
import android.annotation.SuppressLint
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
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.NavHostFragment
import app.common.data.ApiResult
import app.databinding.ResetPasswordBinding
import app.ui.AppUtils
import com.google.gson.JsonObject
import com.galsavik.jiogamestv.R
import com.galsavik.jiogamestv.controller.ApplicationController
import com.galsavik.jiogamestv.login.OtpLoginViewModel
import com.galsavik.jiogamestv.models.profile.ProfileModel
import com.galsavik.jiogamestv.pref.MyPreferenceManager
import com.galsavik.jiogamestv.pref.PersistentCookieStore
import com.galsavik.jiogamestv.util.Common
import com.galsavik.jiogamestv.util.LoadingDialogFragment
import com.galsavik.jiogamestv.util.stripApiErrorPrefix
import java.net.CookieHandler
import java.net.CookieManager
import java.net.CookiePolicy
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject

class ResetPasswordFragment : Fragment() {

    /**
     * Scoped to the hosting activity, so the LiveData observed below is shared with other
     * fragments of that activity and outlives this fragment's view.
     */
    private val viewModel: OtpLoginViewModel by activityViewModels()
    private var _binding: ResetPasswordBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws on
     * the non-null assertion.
     */
    private val binding get() = _binding!!
    private var preferenceManager: MyPreferenceManager? = null
    /**
     * Created lazily by showLoadingDialog and set back to null by dismissLoadingDialog, so each
     * show after a dismiss builds a fresh dialog.
     */
    private var loadingDialog: LoadingDialogFragment? = null
    /**
     * Filled from the "ProfileObject" argument in onViewCreated; null when that argument is
     * absent, which later routes a successful create toward navigation instead of finishing with a
     * result.
     */
    private var profile : ProfileModel ? = null


    fun getProfile(): ProfileModel? {
        return profile
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // onCreate runs after attachment, so requireActivity does not throw here.
        preferenceManager = MyPreferenceManager.getInstance(requireActivity())
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = ResetPasswordBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the destroyed view hierarchy is not held while the fragment itself
        // may stay alive on the back stack.
        _binding = null
    }

    @SuppressLint("UseRequireInsteadOfGet")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The phone number and OTP arguments default to empty strings, so a missing argument
        // behaves like an empty one in every later length check.
        profile= arguments?.getParcelable("ProfileObject")
        val phonenum = arguments?.getString("phonenum") ?: ""
        val otp = arguments?.getString("otp") ?: ""
        Log.d("ResetPasswordFragment", "onViewCreated: $phonenum")
        Log.d("ResetPasswordFragment", "onViewCreated: ${profile?.userProfile}")


        binding.passwordField.requestFocus();

        // Both values must be non-empty to count as the reset flow; for example a phone number
        // with an empty OTP falls through to the profile-based labels.
        if (phonenum.length > 0 && otp.length > 0) {
            binding.titleText.text = "Enter password"
            binding.passwordField.hint = "Enter password"

        } else {
            // A null profile or userProfile compares unequal to 0, so it takes the new-password
            // labels.
            if (profile?.userProfile?.isPasswordSet==0) {
                binding.titleText.text = "Enter password"
                binding.passwordField.hint = "Enter password"
            } else {
                binding.messageText.text = "Enter new password"
                binding.usernameField.hint = "Enter new password"
            }
        }


        // Must follow binding inflation because the loginState observer touches the binding as
        // soon as it receives a value.
        subscribeObservers()
        // submitButton only triggers back navigation; the password request is sent from
        // cancelButton's click handler below.
        binding.submitButton.setOnClickListener(View.OnClickListener {
            requireActivity().onBackPressedDispatcher.onBackPressed()
        })

        // Each focus listener here swaps the text color, black while focused and white otherwise,
        // presumably for contrast against a focused background.
        binding.submitButton.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) binding.submitButton.setTextColor(resources.getColorStateList(R.color.black)) else binding.submitButton.setTextColor(
                resources.getColorStateList(R.color.white)
            )
        }

        binding.passwordField.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) binding.passwordField.setTextColor(resources.getColorStateList(R.color.black)) else binding.passwordField.setTextColor(
                resources.getColorStateList(R.color.white)
            )
        }

        binding.usernameField.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) binding.usernameField.setTextColor(resources.getColorStateList(R.color.black)) else binding.usernameField.setTextColor(
                resources.getColorStateList(R.color.white)
            )
        }


        binding.cancelButton.setOnClickListener(View.OnClickListener {
            // Both fields must pass Common.isValidPassword before any match check or request;
            // otherwise the "Invalid Password" toast is the only effect.
            if (Common.isValidPassword(binding.passwordField.text.toString()) && Common.isValidPassword(
                    binding.usernameField.text.toString()
                )
            ) {

                // The match check runs when isPasswordSet is 0 or in the reset flow, where the two
                // fields are password and confirmation. In the change flow they are old and new
                // password, so they must differ in meaning. Outside the reset flow, a null profile
                // compares unequal to 0 and skips the check.
                if(profile?.userProfile?.isPasswordSet==0 || (phonenum.length > 0 && otp.length > 0))
                    if(binding.passwordField.text.toString() != binding.usernameField.text.toString()){
                        ToastUtils.showToast(activity, "The password and confirmation password do not match.")
                        return@OnClickListener
                    }
                // Shown before the branch, so every path that sends no request has to dismiss it
                // again, as at the missing-cookie and missing-subscriber-id exits.
                showLoadingDialog()
                val subscriberId = preferenceManager?.getString("subscriber-id");
               Log.d("ResetPasswordFragment", "onViewCreated: SUBS_ID"+profile?.userProfile?.isPasswordSet)
                // The reset request sends the password unencrypted and without an "en" flag,
                // unlike the two subscriber-id branches below.
                if (phonenum.length > 0 && otp.length > 0) {
                    val jsonObject = JsonObject()
                    jsonObject.addProperty("phone", phonenum)
                    jsonObject.addProperty("otp", otp)
                    jsonObject.addProperty("password", binding.passwordField.text.toString())
                    viewModel.forgotPasswordChange(jsonObject)
                } else if (subscriberId != null) {
                    if(profile?.userProfile?.isPasswordSet==0){
                        val jsonObject = JsonObject()
                        // The password is passed through AppUtils.encrypt, and "en" set to 1
                        // accompanies the encrypted value in both subscriber-id requests.
                        jsonObject.addProperty(
                            "password",
                            AppUtils.encrypt(binding.passwordField.text.toString())
                        )
                        jsonObject.addProperty("en", 1)
                        // If no process-wide cookie handler exists yet, one backed by
                        // PersistentCookieStore is created and installed as the default, so later
                        // lookups in this process reuse the same store.
                        var cookieManager = CookieHandler.getDefault() as CookieManager?
                        if (cookieManager == null) {
                            cookieManager = CookieManager(PersistentCookieStore( ApplicationController.getAppContext()!!), CookiePolicy.ACCEPT_ORIGINAL_SERVER)
                            CookieHandler.setDefault(cookieManager);
                        }
                        val cookieStore = cookieManager.cookieStore
                        val cookies = cookieStore.cookies;
                        // Only a cookie named "sessionid" triggers setPassword, with its value
                        // passed along. If the store is empty or has no such cookie, no request is
                        // sent and the loading dialog shown above is dismissed.
                        var sent = false
                        if (!(cookies == null || cookies!!.size < 1)) {
                            for (cookie in cookies) {
                                val cookieName = cookie.name
                                if (cookieName.contentEquals("sessionid")) {
                                    // Each cookie named "sessionid" in the store triggers its own
                                    // setPassword call, so duplicates would send the request more
                                    // than once.
                                    viewModel.setPassword(jsonObject, subscriberId,cookie.value)
                                    sent = true
                                }
                            }
                        }
                        if (!sent) dismissLoadingDialog()

                    } else {
                        // Change flow: passwordField supplies the old password and usernameField
                        // the new one, both encrypted.
                        val jsonObject = JsonObject()
                        jsonObject.addProperty(
                            "old_password",
                            AppUtils.encrypt(binding.passwordField.text.toString())
                        )
                        jsonObject.addProperty(
                            "new_password",
                            AppUtils.encrypt(binding.usernameField.text.toString())
                        );
                        jsonObject.addProperty("en", 1);
                        viewModel.changePassword(jsonObject, subscriberId);
                    }
                } else {
                    // Without a stored subscriber id outside the reset flow, nothing is sent and
                    // the dialog is simply closed.
                    dismissLoadingDialog()
                }
            } else {
                ToastUtils.showToast(activity, "Invalid Password")
            }
        })

        // One watcher instance serves both fields, so an edit to either re-evaluates the pair
        // together.
        val textWatcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                // No action needed here
            }

            // For example, text "abc" in passwordField with usernameField empty sets Empty, and
            // the observer below gives cancelButton its disabled look.
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                if (binding.passwordField.getText().toString().length > 0 && binding.usernameField.getText()
                        .toString().length > 0
                ) {
                    viewModel.loginState.value = LoginState.Success2
                } else {
                    viewModel.loginState.value = LoginState.Empty
                }
            }

            override fun afterTextChanged(s: Editable) {
                // No action needed here
            }
        }
        binding.passwordField.addTextChangedListener(textWatcher)
        binding.usernameField.addTextChangedListener(textWatcher)

        // Hides the soft keyboard on the Done action and consumes the event; other actions return
        // false so the system handles them.
        binding.passwordField.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                val imm = requireContext().getSystemService(
                    Context.INPUT_METHOD_SERVICE
                ) as InputMethodManager
                imm.hideSoftInputFromWindow(binding.passwordField.windowToken, 0)
                true // consume the event
            } else {
                false // let the system handle the event
            }
        }

        // Also treats an Escape key press (ACTION_DOWN) as a request to hide the keyboard.
        binding.usernameField.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_DONE ||
                (event != null && event.keyCode == KeyEvent.KEYCODE_ESCAPE && event.action == KeyEvent.ACTION_DOWN)
            ) {
                val imm =
                    requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(binding.usernameField.windowToken, 0)
                true // consume the event
            } else {
                false // let the system handle the event
            }
        }

        // Only acts when both fields are filled: focusing cancelButton sets Loading and leaving it
        // restores Success2, while with an empty field the state set by the watcher stays
        // unchanged.
        binding.cancelButton.setOnFocusChangeListener { v, hasFocus ->
            if (binding.passwordField.getText().toString()
                    .length > 0 && binding.usernameField.getText().toString().length > 0
            ) {
                if (hasFocus) viewModel.loginState.value =
                    LoginState.Loading else viewModel.loginState.value = LoginState.Success2
            }
        }
    }

    /**
     * Creates the dialog lazily and shows it only when it is neither added nor visible, so
     * repeated calls do not add the same dialog fragment twice.
     */
    fun showLoadingDialog() {
        if (loadingDialog == null) {
            loadingDialog = LoadingDialogFragment()
        }
        if (loadingDialog != null && !loadingDialog!!.isVisible && !loadingDialog!!.isAdded) loadingDialog!!.show(
            childFragmentManager,
            LoadingDialogFragment::class.java.simpleName
        )
    }

    /**
     * dismissAllowingStateLoss works even after the activity state is saved; any exception is
     * swallowed and the reference is cleared only on success.
     */
    fun dismissLoadingDialog() {
        try {
            if (loadingDialog != null) {
                loadingDialog!!.dismissAllowingStateLoss()
                loadingDialog = null
            }
        } catch (e: Exception) {
            //we are closing Dialog.
        }
    }

    @SuppressLint("UseRequireInsteadOfGet")
    fun subscribeObservers() {

        // Observed with viewLifecycleOwner, so the observer is removed with the view; being new,
        // it also receives whatever value the shared LiveData already holds when subscribed.
        viewModel.mChangePasswordOTP.observe(viewLifecycleOwner) { result ->
            Log.d("mForgetPasswordOTP", "subscribeObserver: mChangePasswordOTP$result")
            if (result is ApiResult.Success) {
                Toast.makeText(
                    activity,
                    "Password changed successfully.",
                    Toast.LENGTH_SHORT
                ).show()
                // Success and failure record the same "pf_chpw" event, differing only in the
                // "Succes" or "Fail" field.
                val tracker = Tracker.create(requireActivity(), null, null)
                tracker.insertAnalyticsData(
                    "",
                    "",
                    "pf_chpw",
                    "set/change Password",
                    "Succes",
                    "",
                    "",
                    "change Password",
                    "",
                    "clk"
                )
                // Launching on Dispatchers.Main schedules the dismissal and finish as a later
                // main-thread task instead of running them inside the observer callback.
                CoroutineScope(Dispatchers.Main).launch {
                    dismissLoadingDialog()
                    activity?.finish()
                }

            } else if (result is ApiResult.Error) {
                Log.d(
                    "ResetPasswordFragment",
                    "subscribeObserver: " + result.responseCode
                );
                Log.d(
                    "ResetPasswordFragment",
                    "subscribeObserver: responcecode" + result.message.stripApiErrorPrefix(result.responseCode)
                );
                val tracker = Tracker.create(requireActivity(), null, null)
                tracker.insertAnalyticsData(
                    "",
                    "",
                    "pf_chpw",
                    "set/change Password",
                    "Fail",
                    "",
                    "",
                    "change Password",
                    "",
                    "clk"
                )
                // The error message, after stripApiErrorPrefix removes its response-code prefix,
                // is parsed as JSON; a toast appears only when that object has a "message" key.
                val jsonObject = JSONObject(result.message.stripApiErrorPrefix(result.responseCode))
                if (jsonObject.has("message")) Toast.makeText(
                    activity,
                    jsonObject.getString("message"),
                    Toast.LENGTH_SHORT
                ).show()
                CoroutineScope(Dispatchers.Main).launch { dismissLoadingDialog() }
            } else if (result is ApiResult.Loading) {

            }
        }


        // A Success result is checked again through data.status: true counts as a created
        // password, false shows data.detail as a toast.
        viewModel.mForgetPasswordOTP.observe(viewLifecycleOwner) { result ->
            Log.d("mForgetPasswordOTP", "subscribeObserver: mForgetPasswordOTP$result")
            if (result is ApiResult.Success) {
                dismissLoadingDialog()
                if (result.data.status) {
                    Toast.makeText(activity, "Password created successfully.", Toast.LENGTH_SHORT)
                        .show()
                    // With a profile, the activity finishes with result code 1 and the profile
                    // extra; without one, navigation moves on to the OTP landing destination.
                    if (getProfile() != null) {
                        val intent=Intent()
                        intent.putExtra("ProfileObject",getProfile())
                        val tracker = Tracker.create(requireActivity(), null, null)
                        tracker.insertAnalyticsData(
                            "",
                            "",
                            "pf_stpw",
                            "set/change Password",
                            "Succes",
                            "",
                            "",
                            "set Password",
                            "",
                            "clk"
                        )
                        // Marks the in-memory profile as having a password, so its isPasswordSet
                        // is no longer 0 after a successful create.
                        if (profile!!.userProfile != null) {
                            profile!!.userProfile!!.isPasswordSet = 1
                        }
                        activity?.setResult(1,intent)
                        activity?.finish()
                    } else {
                        // Looks up the activity's NavHostFragment by id; the cast assumes that
                        // container holds a NavHostFragment.
                        val navHostFragment =
                            requireActivity().supportFragmentManager
                                .findFragmentById(R.id.my_nav_host_fragment) as NavHostFragment
                        val navController = navHostFragment.navController
                        navController.navigate(R.id.action_fragment_resetpassword_to_otp_landing_fragment)
                    }
                } else {
                    Toast.makeText(activity, result.data.detail, Toast.LENGTH_SHORT).show()
                }

            } else if (result is ApiResult.Error) {
                // The "pf_stpw" failure event is recorded only when a profile argument was given,
                // matching the success path, which records it only in that case.
                if (getProfile() != null) {
                   val tracker = Tracker.create(requireActivity(), null, null)
                    tracker.insertAnalyticsData(
                        "",
                        "",
                        "pf_stpw",
                        "set/change Password",
                        "Fail",
                        "",
                        "",
                        "set Password",
                        "",
                        "clk"
                    )
                }
                // Prefers the "message" key and falls back to "detail"; when neither exists, no
                // toast is shown but the dialog is still dismissed.
                var jsonObject = JSONObject(result.message.stripApiErrorPrefix(result.responseCode))
                if (jsonObject.has("message")) Toast.makeText(
                    activity,
                    jsonObject.getString("message"),
                    Toast.LENGTH_SHORT
                ).show() else if (jsonObject.has("detail")) Toast.makeText(
                    activity,
                    jsonObject.getString("detail"),
                    Toast.LENGTH_SHORT
                ).show()
                CoroutineScope(Dispatchers.Main).launch { dismissLoadingDialog() }
            } else if (result is ApiResult.Loading) {

            }
        }

        // Empty gives cancelButton the disabled drawable and tints, Loading the focused
        // black-on-white look, and Success2 the enabled select_box tint with white text.
        viewModel.loginState.observe(viewLifecycleOwner) { b: LoginState ->

            if (b is LoginState.Empty) {
                binding.cancelButton.setBackgroundDrawable(resources.getDrawable(R.drawable.redeemcrownsbackground))
                binding.cancelButton.setBackgroundTintList(resources.getColorStateList(R.color.text_disable))
                binding.cancelButton.setTextColor(resources.getColorStateList(R.color.text_disable))
            } else if (b is LoginState.Loading) {
                binding.cancelButton.setBackgroundDrawable(resources.getDrawable(R.drawable.redeem_btn_selector))
                binding.cancelButton.setTextColor(resources.getColorStateList(R.color.black))
                binding.cancelButton.setBackgroundTintList(resources.getColorStateList(R.color.white))
            } else if (b is LoginState.Success2) {
                binding.cancelButton.setBackgroundDrawable(resources.getDrawable(R.drawable.redeem_btn_selector))
                binding.cancelButton.setBackgroundTintList(resources.getColorStateList(R.color.select_box))
                binding.cancelButton.setTextColor(resources.getColorStateList(R.color.white))
            }
        }

    }


}
