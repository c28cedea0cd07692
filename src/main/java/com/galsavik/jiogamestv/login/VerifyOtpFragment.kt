/*
 * Verifies a six-digit OTP on a screen driven by D-pad keys, in one of two flows chosen by the
 * "isforgetpassword" argument. onViewCreated reads the phone number, token and flag from the
 * arguments, wires the text watcher, focus and key listeners and the submit handler, then starts a
 * 60-second countdown that keeps the resend button disabled. In the forgot-password flow the phone
 * and OTP go to verifyForgetPasswordOtp, and success navigates to the reset-password screen with
 * both values in a bundle. Otherwise loginWithOtp runs with the stored token, and success rewrites
 * SessionManager prefs, saves any live sessionid cookie through SessionSaver and opens
 * MainActivity.
 */
package com.galsavik.jiogamestv.login

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.Navigation
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import com.google.gson.JsonObject
import com.galsavik.jiogamestv.R
import com.galsavik.jiogamestv.activity.MainActivity
import com.galsavik.jiogamestv.models.CDNTokenModel
import com.galsavik.jiogamestv.models.SingletonData
import com.galsavik.jiogamestv.models.login.LoginBody
import data.Resource
import databinding.FragmentOtpBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject
import preferences.SessionManager
import session.SessionSaver
import utils.AppUtils
import utils.ProgressDialogFragment
import utils.ViewUtils
import java.net.CookieManager
import java.net.HttpCookie

class VerifyOtpFragment : LoginBaseFragment(), View.OnKeyListener {
    /**
     * Set in onCreateView; every access goes through !! or getBinding(), so view code must only
     * run while the view exists.
     */
    private var binding: FragmentOtpBinding? = null
    private val viewModel: OtpLoginViewModel by viewModels()
    private val phoneNo = ""
    private val navController by lazy { findNavController() }


    /**
     * Holds the phone and OTP sent to verifyForgetPasswordOtp; it is read back on success to build
     * the navigation bundle.
     */
    var pendingBody: JsonObject ? = null

    /**
     * Starts as the "token" argument and is replaced by the token returned from a successful
     * resend in getOtp; the login flow refuses to call loginWithOtp while it is null or empty.
     */
    var token: String?=null
    /**
     * Hides the invalid-OTP message on every edit, and toggles the submit button's look by length;
     * it only restyles the button and never disables it, so handleSubmit checks the length again
     * itself.
     */
    private val otpTextWatcher: TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(
            charSequence: CharSequence,
            start: Int,
            count: Int,
            after: Int
        ) {
        }

        override fun onTextChanged(
            charSequence: CharSequence,
            start: Int,
            before: Int,
            count: Int
        ) {
            Log.d("VerifiyOtpFra", "onTextChanged: ${charSequence.length}")
            ViewUtils.gone(binding!!.invalidOtpTxtView)

            // At exactly six characters the keyboard is hidden and focus jumps to submit, so a
            // remote user can confirm with one press; five or seven characters get the greyed-out
            // look.
            if (charSequence.length == 6) {
                AppUtils.hideKeyboard(requireActivity())
                binding!!.submitOtpBtn.background =
                    resources.getDrawable(R.drawable.redeem_btn_selector)
                binding!!.submitOtpBtn.setTextColor(resources.getColorStateList(R.color.black))
                binding!!.submitOtpBtn.backgroundTintList =
                    resources.getColorStateList(R.color.white)
                binding!!.submitOtpBtn.requestFocus()

            } else {
                binding!!.submitOtpBtn.background =
                    resources.getDrawable(R.drawable.redeemcrownsbackground)
                binding!!.submitOtpBtn.backgroundTintList =
                    resources.getColorStateList(R.color.text_disable)
                binding!!.submitOtpBtn.setTextColor(resources.getColorStateList(R.color.text_disable))
            }

        }
        override fun afterTextChanged(editable: Editable) {}
    }
    /**
     * Assigned only by startCountdown; onDestroyView guards with isInitialized, while the other
     * cancel calls rely on onViewCreated having already started it.
     */
    lateinit var countdown_timer: CountDownTimer
    /**
     * 60000 ms with the 1000 ms interval used in startCountdown gives about sixty ticks before
     * resend is enabled.
     */
    private var countdownMillis: Long = 60000
    /**
     * Created lazily by showLoading and reused for later requests, so one dialog instance serves
     * the whole fragment.
     */
    private var loadingDialog: ProgressDialogFragment? = null
    private var prefs: SessionManager? = null
    /**
     * Throws a NullPointerException if called before onCreateView has inflated the layout.
     */
    private fun getBinding(): FragmentOtpBinding = binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Fetched here so the login success path can clear and rewrite the stored session values.
        prefs = SessionManager.getInstance(requireActivity())
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        binding = FragmentOtpBinding.inflate(inflater, container, false)
        return getBinding().root
    }

    override fun onDestroyView() {
        // Cancelling stops onTick and onFinish from touching views after they are gone; the guard
        // covers a view destroyed before startCountdown ran.
        if (::countdown_timer.isInitialized) countdown_timer.cancel()
        super.onDestroyView()
    }
    fun setupViews() {

    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Null when arguments are missing; the masked display and handleSubmit both depend on it.
        val phoneNumber = arguments?.getString("phonenum", "")
        token= arguments?.getString("token", "")
        // Defaults to false, meaning the login flow, when there are no arguments or no such key.
        val isForgetPassword=arguments?.getBoolean("isforgetpassword", false)?:false
        setupViews()
        getBinding().otpEt.addTextChangedListener(otpTextWatcher)

        // Only the first two and the last two digits of the number are shown
        getBinding().sentNumTxtView.text =
            "Sent to mobile number  " + phoneNumber?.substring(0, 2) + "******" + phoneNumber?.substring(
                8,
                10
            )

        // Local function so it captures phoneNumber and isForgetPassword; it does nothing, without
        // any message, unless the phone is non-empty and the OTP is exactly six characters.
        fun handleSubmit() {
                if (!phoneNumber.isNullOrEmpty() && getBinding().otpEt.text.toString().length == 6) {
                    showLoading()
                    if(isForgetPassword){
                        // Builds a body like {"phone": "9876543210", "otp": "123456"} that the
                        // success branch reads back by the same keys.
                        pendingBody = JsonObject().apply {
                            addProperty("phone", phoneNumber)
                        }
                        pendingBody?.addProperty("otp", getBinding().otpEt.text.toString())
                        pendingBody?.let {
                            lifecycleScope.launch {
                                    // Results arrive through a Flow; Loading is ignored because
                                    // the dialog was already shown before launching.
                                    viewModel.verifyForgetPasswordOtp(it).collect { result ->
                                        when (result) {
                                            is Resource.Success -> {
                                                Log.d("VerifiyOtpFra", "isForgetPassword subscribeObserver:Success ")
                                                // The controller is looked up through the activity's
                                                // my_nav_host_fragment, and the !! below requires
                                                // that host to exist.
                                                var fragment =
                                                    requireActivity().supportFragmentManager
                                                        .findFragmentById(R.id.my_nav_host_fragment) as NavHostFragment?
                                                pendingBody?.let { body ->
                                                    val bundle = bundleOf().apply {
                                                        // The reset-password destination receives the phone
                                                        // under "phonenum" and the verified OTP under "otp".
                                                        putString("phonenum", body["phone"].asString)
                                                        putString("otp", body["otp"].asString)
                                                        Log.d("VerifiyOtpFra", "isForgetPassword subscribeObserver: ${body["phone"]}")
                                                        Log.d("VerifiyOtpFra", "isForgetPassword subscribeObserver: otp received")

                                                    }
                                                    dismissLoading()
                                                    // Stops the countdown before leaving so its
                                                    // callbacks do not keep restyling this screen.
                                                    countdown_timer.cancel()
                                                    fragment!!.navController.navigate(
                                                        R.id.action_fragment_verify_otp_to_fragment_resetpassword,
                                                        bundle
                                                    )
                                                }
                                            }

                                            is Resource.Loading -> {
                                            }

                                            is Resource.Error -> {
                                                // Handle error
                                                val getDetailedError = ViewUtils.getDetailedError(
                                                    result.message,
                                                    result.code
                                                )
                                                // Unparsable error text becomes an empty object, so
                                                // no toast appears but the invalid-OTP message is
                                                // still shown below.
                                                val jObjError = try { JSONObject(getDetailedError) } catch (e: Exception) { JSONObject() }
                                                if (jObjError.has("message")) {
                                                    Toast.makeText(
                                                        getActivity(),
                                                        jObjError.getString("message"),
                                                        Toast.LENGTH_SHORT
                                                    ).show()
                                                }
                                                // Shows the invalid-OTP text and closes the dialog
                                                // on the main dispatcher, for both the
                                                // server-message and no-message cases.
                                                CoroutineScope(Dispatchers.Main).launch{

                                                    ViewUtils.visible(getBinding().invalidOtpTxtView)
                                                    dismissLoading()
                                                }
                                            }
                                        }
                                    }

                            }
                        }

                    }else{

                        // Login flow: the token fetched with the earlier OTP request is required
                        // alongside the phone and OTP.
                        lifecycleScope.launch {
                            val token =this@VerifyOtpFragment.token
                            // With no token the dialog is closed and the request is skipped, and
                            // the user gets no message.
                            if (token.isNullOrEmpty()) {
                                dismissLoading()
                                return@launch
                            }
                            val loginBody = LoginBody(phoneNumber, "", getBinding().otpEt.text.toString())
                            viewModel.loginWithOtp(loginBody, this@VerifyOtpFragment.token!!).collect { result ->
                                when (result) {
                                    is Resource.Success -> {
                                        Log.d("VerifiyOtpFra", "subscribeObserver: ${result.data.toString()}")
                                        // Falls back to username when gamer_name is null or empty;
                                        // for example gamer_name "" and username "neo" give "neo".
                                        val gamerName = result.data.payload.gamer_name?.takeIf { it.isNotEmpty() } ?: result.data.payload.username
                                        // A missing profile image is passed on as an empty string.
                                        val image =result.data.payload.profile_image ?:""

                                        // The CDN token and expiry are kept in the in-memory
                                        // singleton as well as in prefs below.
                                        SingletonData.getInstance().setCdnToken(
                                            CDNTokenModel(
                                                result.data.payload.token_expire,
                                                result.data.payload.cdn_dict.cdn_token
                                            )
                                        )

                                        // Clearing first means no value from an earlier session
                                        // survives next to the new login data.
                                        prefs!!.clear()
                                        prefs!!.putString("jwt_token", result.data.payload.jwt_token)
                                        prefs!!.putString(
                                            "cdn_token",
                                            result.data.payload.cdn_dict.cdn_token
                                        )
                                        prefs!!.putString(
                                            "cdn_token_expiry",
                                            result.data.payload.token_expire.toString()
                                        )
                                        prefs!!.putString("name", gamerName)
                                        prefs!!.putString(
                                            "subscriber-id",
                                            result.data.payload.subscriber_id
                                        )
                                        prefs!!.putBoolean("LOGGED_IN", true)

                                        // Reads cookies from the process-wide java.net default
                                        // handler; the cast requires that default to have been
                                        // installed as a CookieManager.
                                        var cookies =
                                            (CookieManager.getDefault() as CookieManager).cookieStore.cookies

                                        if (cookies != null && cookies.size >= 1) {

                                            for (c: HttpCookie in cookies) {
                                                // Only a cookie named exactly "sessionid" that has
                                                // not expired is passed to SessionSaver, together
                                                // with the name, image and username.
                                                if (c.name.contentEquals("sessionid") && !c.hasExpired()) {
                                                    Log.d(
                                                        "Loginwithotp",
                                                        "session cookie found"
                                                    )
                                                    SessionSaver.saveSession(
                                                        requireContext(),
                                                        c.value,gamerName,
                                                        image,
                                                        result.data.payload.username
                                                    )

                                                }
                                            }
                                        }
                                        // Runs whether or not a session cookie was found, so login
                                        // completes even without a saved session.
                                        navigateToMain()
                                    }

                                    is Resource.Loading -> {
                                    }

                                    is Resource.Error -> {
                                        Log.d("TAG", "subscribeObserver: ${result.message}")
                                        try {


                                            // Handle error
                                            val jObjError = JSONObject(ViewUtils.getDetailedError(result.message,result.code))
                                            if (jObjError.has("error")) {
                                                try {
                                                    Toast.makeText( getActivity(), jObjError.getJSONObject("error").getString("msg"), Toast.LENGTH_SHORT).show()
                                                } catch (th: Exception) {
                                                    try {
                                                        Toast.makeText( getActivity(), jObjError.getJSONArray("error").getJSONObject(
                                                            0
                                                        ).getString("msg"), Toast.LENGTH_SHORT).show()
                                                    } catch (ex: Exception) {
                                                        Toast.makeText( getActivity(), "Something went wrong, Please try after some time", Toast.LENGTH_SHORT).show()
                                                    }
                                                }
                                            }
                                        }
                                        catch (e:Exception){
                                            // Reached when the detailed error text is not valid
                                            // JSON.
                                            Toast.makeText( getActivity(), "Something went wrong, Please try after some time", Toast.LENGTH_SHORT).show()

                                        }
                                        // The invalid-OTP text is shown and the dialog closed for
                                        // any login error, whatever message was toasted.
                                        CoroutineScope(Dispatchers.Main).launch{

                                        ViewUtils.visible(getBinding().invalidOtpTxtView)
                                        dismissLoading()
                                        }


                                    }
                                }
                            }
                        }

                    }

                }

        }



        // Submitting is only wired to clicks; a D-pad centre press reaches this through the
        // button's normal click handling.
        getBinding().submitOtpBtn.setOnClickListener {
            handleSubmit()
        }

        // Listeners are set before the countdown starts, so the resend button is already disabled
        // when the first tick updates its text.
        cursorFocusListeners(phoneNumber)
        startCountdown()

    }

    /**
     * phoneNumber is passed in so the resend click can request a new OTP for the same number.
     */
    private fun cursorFocusListeners(phoneNumber: String?) {
        // Disabled until the countdown's onFinish enables it.
        getBinding().resendOtpBtn.isEnabled = false

        getBinding().submitOtpBtn.setOnKeyListener(this)
        // Looks depend on both OTP length and focus: six characters and focused gives a white
        // background with black text, six characters unfocused gives the passive tint with white
        // text, anything shorter gives the disabled look.
        getBinding().submitOtpBtn.setOnFocusChangeListener { v, hasFocus ->
            if (getBinding().otpEt.text!!.length == 6) {
                if (hasFocus) {
                    getBinding().submitOtpBtn.background =
                        resources.getDrawable(R.drawable.redeem_btn_selector)
                    getBinding().submitOtpBtn.setTextColor(resources.getColorStateList(R.color.black))
                    getBinding().submitOtpBtn.backgroundTintList =
                        resources.getColorStateList(R.color.white)
                } else {
                    getBinding().submitOtpBtn.background =
                        resources.getDrawable(R.drawable.redeem_btn_selector)
                    getBinding().submitOtpBtn.setTextColor(resources.getColorStateList(R.color.white))
                    getBinding().submitOtpBtn.backgroundTintList =
                        resources.getColorStateList(R.color.menu_passive_element)
                }
            } else {
                getBinding().submitOtpBtn.background =
                    resources.getDrawable(R.drawable.redeemcrownsbackground)
                getBinding().submitOtpBtn.backgroundTintList =
                    resources.getColorStateList(R.color.text_disable)
                getBinding().submitOtpBtn.setTextColor(resources.getColorStateList(R.color.text_disable))
            }
        }

        getBinding().resendOtpBtn.setOnKeyListener(this)
        getBinding().resendOtpBtn.isEnabled = false
        // Same pattern as submit, keyed on isEnabled instead of OTP length, so the resend button
        // looks disabled while the countdown runs.
        getBinding().resendOtpBtn.setOnFocusChangeListener { view, b ->
            if (getBinding().resendOtpBtn.isEnabled) {
                if (b) {
                    getBinding().resendOtpBtn.background =
                        resources.getDrawable(R.drawable.redeem_btn_selector)
                    getBinding().resendOtpBtn.setTextColor(resources.getColorStateList(R.color.black))
                    getBinding().resendOtpBtn.backgroundTintList =
                        resources.getColorStateList(R.color.white)
                } else {
                    getBinding().resendOtpBtn.background =
                        resources.getDrawable(R.drawable.redeem_btn_selector)
                    getBinding().resendOtpBtn.setTextColor(resources.getColorStateList(R.color.white))
                    getBinding().resendOtpBtn.backgroundTintList =
                        resources.getColorStateList(R.color.menu_passive_element)
                }
            } else {
                getBinding().resendOtpBtn.background =
                    resources.getDrawable(R.drawable.redeemcrownsbackground)
                getBinding().resendOtpBtn.backgroundTintList =
                    resources.getColorStateList(R.color.text_disable)
                getBinding().resendOtpBtn.setTextColor(resources.getColorStateList(R.color.text_disable))
            }
        }

        // A new timer replaces the old one without cancelling it; the old one has already
        // finished, because the button is only enabled in onFinish.
        getBinding().resendOtpBtn.setOnClickListener {
            startCountdown()
            getBinding().resendOtpBtn.isEnabled = false
            getBinding().invalidOtpTxtView.visibility = View.INVISIBLE
            // Clearing the field fires the text watcher, which greys out the submit button again.
            getBinding().otpEt.text!!.clear()
            getBinding().otpEt.requestFocus()
            getBinding().backBtn.visibility = View.VISIBLE

            applyDisabledStyle(getBinding().resendOtpBtn)

            // A null phone number only logs, leaving the countdown restarted without a new OTP
            // request.
            if (phoneNumber != null) {
                getOtp(phoneNumber)
            } else {
                Log.e("VerifyOtp", "Phone number is null.")
            }
        }
        getBinding().backBtn.setOnKeyListener(this)
        // Back shows black text when focused and white text otherwise.
        getBinding().backBtn.setOnFocusChangeListener { v, hasFocus ->
            val color = if (hasFocus) {
                R.color.black
            } else {
                R.color.white
            }
            getBinding().backBtn.setTextColor(resources.getColor(color))
        }


        getBinding().otpEt.setOnKeyListener(this)
        // The soft keyboard is requested whenever the OTP field gains focus, including after a
        // resend.
        getBinding().otpEt.onFocusChangeListener = View.OnFocusChangeListener { view, hasFocus ->
            if(hasFocus){
                val imm = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.showSoftInput(getBinding().otpEt, InputMethodManager.SHOW_IMPLICIT)
            }

        }

        // The Done action only hides the keyboard; it does not submit the OTP.
        getBinding().otpEt.setOnEditorActionListener { view, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                val keyboard = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                keyboard.hideSoftInputFromWindow(getBinding().otpEt.windowToken, 0)
                return@setOnEditorActionListener true // Return true to indicate that the event has been consumed
            }
            return@setOnEditorActionListener false // Return false if the event should be passed along to other listeners or the default handling
        }

        // Cancels the countdown, then pops back to the previous screen on the nav graph.
        getBinding().backBtn.setOnClickListener { view ->
            countdown_timer.cancel()
            view?.let {
                Navigation.findNavController(it)?.popBackStack()
            }
        }
    }

    /**
     * Same three properties the inline listeners set for the greyed-out state.
     */
    fun applyDisabledStyle(view: Button) {
        view.background = resources.getDrawable(R.drawable.redeemcrownsbackground)
        view.backgroundTintList = resources.getColorStateList(R.color.text_disable)
        view.setTextColor(resources.getColorStateList(R.color.text_disable))
    }

    /**
     * Matches the inline focused look: selector background, black text, white tint.
     */
    fun applyFocusedStyle(view: Button) {
        view.background = resources.getDrawable(R.drawable.redeem_btn_selector)
        view.setTextColor(resources.getColorStateList(R.color.black))
        view.backgroundTintList = resources.getColorStateList(R.color.white)
    }

    /**
     * Matches the inline unfocused look: selector background, white text, passive tint.
     */
    fun applyUnfocusedStyle(view: Button) {
        view.background = resources.getDrawable(R.drawable.redeem_btn_selector)
        view.setTextColor(resources.getColorStateList(R.color.white))
        view.backgroundTintList = resources.getColorStateList(R.color.menu_passive_element)
    }

    /**
     * Handles only key-down events; returning false lets Android's default focus search move
     * focus, and true means focus was set here or deliberately kept.
     */
    override fun onKey(v: View, keyCode: Int, event: KeyEvent): Boolean {
        if (event.action == KeyEvent.ACTION_DOWN) {
            var nextFocus: View? = null
            when (keyCode) {
                KeyEvent.KEYCODE_DPAD_DOWN -> {
                    // Down from the OTP field always goes to back; down from any other view uses
                    // default handling.
                    if (v.id == R.id.otp_et) {
                        nextFocus = getBinding().backBtn
                    } else {
                        return false
                    }
                }

                KeyEvent.KEYCODE_DPAD_LEFT -> {
                    // Left from resend goes to submit when six digits are entered, otherwise to
                    // back.
                    if (v.id == R.id.resend_otp_btn) {
                        nextFocus =
                            if (getBinding().submitOtpBtn.isEnabled && getBinding().otpEt.text.toString().length == 6) {
                                getBinding().submitOtpBtn
                            } else {
                                getBinding().backBtn
                            }
                        nextFocus?.requestFocus()
                        return true
                    } else {
                        return false
                    }
                }

                KeyEvent.KEYCODE_DPAD_RIGHT -> {
                    if (v.id == R.id.submit_otp_btn) {
                        nextFocus = if (getBinding().resendOtpBtn.isEnabled) {
                            getBinding().resendOtpBtn
                        } else {
                            // With resend disabled, right from submit falls through to default
                            // focus search.
                            return false
                        }
                    } else if (v.id == R.id.back_btn) {
                        // Right from back prefers submit when six digits are entered, then resend
                        // if enabled.
                        nextFocus = if (getBinding().submitOtpBtn.isEnabled && getBinding().otpEt.text.toString().length == 6) {
                            getBinding().submitOtpBtn
                        } else if (getBinding().resendOtpBtn.isEnabled) {
                            getBinding().resendOtpBtn
                        } else {
                            // Consuming the key keeps focus on back when neither target is usable.
                            return true
                        }
                        nextFocus?.requestFocus()
                        return true
                    } else {
                        return false
                    }
                }

                else -> return false
            }
            nextFocus?.requestFocus()
            return true
        }
        return false
    }

    /**
     * Each call builds a fresh timer from countdownMillis and starts it immediately.
     */
    private fun startCountdown() {
        countdown_timer = object : CountDownTimer(countdownMillis, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // Integer division truncates, so 42500 ms left shows "Resend in 42" and anything
                // under 1000 ms shows "Resend".
                val secondsRemaining = (millisUntilFinished / 1000).toInt()
                getBinding().resendOtpBtn.text =
                    if (secondsRemaining != 0) "Resend in $secondsRemaining" else "Resend"
            }

            // Enabling happens only here, with the unfocused style, so the resend button becomes
            // usable once the full countdown has elapsed.
            override fun onFinish() {
                getBinding().resendOtpBtn.background =
                    resources.getDrawable(R.drawable.redeem_btn_selector)
                getBinding().resendOtpBtn.setTextColor(resources.getColorStateList(R.color.white))
                getBinding().resendOtpBtn.backgroundTintList =
                    resources.getColorStateList(R.color.menu_passive_element)
                getBinding().resendOtpBtn.isEnabled = true
            }
        }
        countdown_timer.start()
    }

    /**
     * Shows the dialog, requests a new OTP, and on success stores the returned token so the next
     * login uses it.
     */
    fun getOtp(phno: String) {
        showLoading()
        lifecycleScope.launch {
            viewModel.getOtp(phno).collect { result ->
                when (result) {
                    is Resource.Success -> {
                        CoroutineScope(Dispatchers.Main).launch {
                            dismissLoading()
                            token=result.data.success.token
                            // Handle success
                            Toast.makeText(
                                getActivity(),
                                "Successfully resent OTP.",
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    }

                    is Resource.Loading -> {
                    }

                    is Resource.Error -> {
                        // Only messages containing either of these two codes get the limit toast;
                        // other errors just close the dialog.
                        if(result.message.contains("EJL005") || result.message.contains("01042")){
                            Toast.makeText(
                                getActivity(),
                                "Maximum OTP send limit exceed.Please try after sometime",
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                        dismissLoading()
                    }
                }
            }
        }
    }


    /**
     * Finishing the hosting activity keeps back navigation from returning to the login screens.
     */
    private fun navigateToMain() {
        startActivity(Intent(activity, MainActivity::class.java))
        dismissLoading()
        activity?.finish()
    }

    fun showLoading() {
        if (loadingDialog == null) {
            loadingDialog = ProgressDialogFragment()
        }
        // Showing only when not yet added avoids adding the same dialog fragment twice when
        // requests overlap.
        if (loadingDialog != null && !loadingDialog!!.isVisible && !loadingDialog!!.isAdded) {
            loadingDialog!!.show(
                getChildFragmentManager(),
                ProgressDialogFragment::class.simpleName
            )
        }
    }

    /**
     * Allows state loss so dismissal works even after state was saved, and any exception here is
     * ignored.
     */
    fun dismissLoading() {
        try {
            loadingDialog?.dismissAllowingStateLoss()
        } catch (e: Exception) {
        }
    }

}
