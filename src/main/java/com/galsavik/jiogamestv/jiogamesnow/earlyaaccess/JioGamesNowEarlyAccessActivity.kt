/*
 * Shows a user's profile in an editable form driven by D-pad keys and submits it as an
 * early-access request. onCreate may redirect a deep link to login and may set up app-wide
 * context, analytics and cookies. It then fetches the profile when the device is online. Pressing
 * select on a card opens the profile update screen with request code 1, and onActivityResult
 * refills the fields from the model that comes back. Pressing select on apply validates the
 * fields, builds a JSON body for the view model and, from the response's status, shows a pending
 * dialog or an approved splash; both share one callback that ends this screen.
 */
package com.galsavik.jiogamestv.jiogamesnow.earlyaaccess

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.KeyEvent
import android.view.View
import androidx.activity.viewModels
import app.databinding.ProfileBinding
import app.ui.AppUtils
import analytics.Tracker
import toast.ToastUtils.showToast
import com.galsavik.jiogamestv.R
import com.galsavik.jiogamestv.activity.MainActivity
import com.galsavik.jiogamestv.activity.SplashActivity
import com.galsavik.jiogamestv.controller.ApplicationController
import com.galsavik.jiogamestv.models.profile.ProfileModel
import com.galsavik.jiogamestv.models.profile.UserProfile
import com.galsavik.jiogamestv.pref.MyPreferenceManager
import com.galsavik.jiogamestv.pref.PersistentCookieStore
import com.galsavik.jiogamestv.util.NetworkUtils
import com.galsavik.jiogamestv.util.LoadingDialogFragment
import com.galsavik.jiogamestv.util.ResultCallback
import java.net.CookieHandler
import java.net.CookieManager
import java.net.CookiePolicy
import java.text.SimpleDateFormat
import java.util.Calendar
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * Acts as the focus and key listener for the seven card views, and passes itself to the view model
 * as the handler for fetch and submit.
 */
class JioGamesNowEarlyAccessActivity : JioGamesNowEarlyAccessActivityBase(), View.OnFocusChangeListener, View.OnKeyListener, EarlyAccessHandler {
    /**
     * Set only in onCreate, for an ACTION_VIEW launch when the user is logged in. Together with
     * the START_HOME preference it makes back open MainActivity. It is cleared once used.
     */
    private var startHomeOnBack = false
    /**
     * Assigned in onCreate and read with !! in onBackPressed, so onCreate must have run first.
     */
    private var preferences: MyPreferenceManager? = null
    private var binding: ProfileBinding? = null
    private var analytics: Tracker? = null
    /**
     * Stays null until onProfileLoaded or a result from the update screen arrives. Every reader
     * uses safe calls, so with no model nothing is marked and no state is sent.
     */
    private var profileModel: ProfileModel? = null

    /**
     * A fresh instance is made in each showProgress and dropped in hideProgress.
     */
    private var loadingDialog: LoadingDialogFragment? = null
    private val viewModel: JioGamesNowEarlyAccessViewModel by viewModels()
    /**
     * Filled by submitForm only after the date passes validation, in yyyy-MM-dd form, and sent as
     * "dob". Locals named dob in submitForm and onActivityResult shadow it.
     */
    private var dob: String = ""
    private val tag: String = JioGamesNowEarlyAccessActivity::class.java.simpleName
    /**
     * Checks connectivity on every call and passes this activity as both arguments of
     * fetchEarlyAccess.
     */
    private fun fetchProfile(){
        if (NetworkUtils.isInternetConnected()) {
            setNoInternetVisible(false)
            viewModel.fetchEarlyAccess(this, this)
        } else {
            // With no connection nothing is fetched and q.rootLayout is shown; clicking q.icon runs
            // fetchProfile again.
            setNoInternetVisible(true)
        }
    }

    /**
     * Click handler for q.icon; it only runs fetchProfile again on the given activity.
     */
    private fun onApplyClick(activity: JioGamesNowEarlyAccessActivity, view: View){
        activity.fetchProfile()
    }

    /**
     * GONE takes the view out of layout, not just out of sight.
     */
    private fun setNoInternetVisible(visible: Boolean) {
        binding?.q?.rootLayout?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    private fun goToHome(context: Context) {
        // Plain intent with no flags; callers finish this activity themselves.
        val homeIntent = Intent(context, MainActivity::class.java)
        context.startActivity(homeIntent)
    }

    /**
     * Opens the profile update page for the field named by [type], marking [btn] as the selected field.
     */
    private fun openProfileUpdate(btn: Int, type: String) {
        // Set before the model is put in the intent so the update screen gets the marker. Codes
        // used by onKey: 5 Name, 2 Gender, 3 Age, 4 Email, 6 Phone, 7 State.
        profileModel?.userProfile?.selected = btn
        val intent = Intent(
            this,
            JioGamesNowEarlyAccessProfileUpdate::class.java
        )
        intent.putExtra("Type", type)
        intent.putExtra("ProfileObject", profileModel)
        // Request code 1 is the only one onActivityResult handles.
        startActivityForResult(intent, 1)
    }

    /**
     * Checks run in order, and the first failure shows a toast and returns without submitting. For
     * example, "Anna" (4 characters) fails the length check, while "Annie" passes.
     */
    private fun submitForm() {
        if (binding?.j?.text.toString().isEmpty()) {
            showToast(this, "Please enter Name")
            return
        }  else if (binding?.j?.text.toString().length <= 4) {
            showToast(this, "Please enter at least 5 characters in the name")
            return
        } else if (!viewModel.isValidPhone(binding?.p?.text.toString())) {
            showToast(this, "Please enter the valid phone number")
            return
        } else if (binding?.n?.text.toString().isEmpty()) {
            showToast(this, "Please select gender")
            return
        } else if (binding?.c?.text.toString().isEmpty()) {
            showToast(this, "Please enter the Date of birth")
            return
        } else {
            try {
                // Non-lenient parsing rejects impossible dates: "31/02/2000" throws, and the catch
                // below shows the date toast.
                val simpleDateFormat =
                    SimpleDateFormat("dd/MM/yyyy")
                simpleDateFormat.isLenient = false
                val oldDate = simpleDateFormat.parse(binding?.c?.text.toString())
                val calendar = Calendar.getInstance()
                calendar.time = oldDate
                val timeOne = calendar.timeInMillis
                // A date later than now is rejected.
                if (timeOne > System.currentTimeMillis()) {
                    showToast(this, "Please enter valid Date of Birth")
                    return
                }
                // Lower bound is 31 Dec 1899 23:59:59 (milliseconds taken from now). So 31/12/1899
                // fails and 01/01/1900 passes.
                val dob = Calendar.getInstance()
                dob[Calendar.SECOND] = 59
                dob[Calendar.MINUTE] = 59
                dob[Calendar.HOUR_OF_DAY] = 23
                dob[Calendar.MONTH] = 11
                dob[Calendar.DAY_OF_MONTH] = 31
                dob[Calendar.YEAR] = 1899
                if (dob.timeInMillis > timeOne) {
                    showToast(this, "Please enter valid Date of Birth")
                    return
                } else {
                    // Reformats for the request, e.g. "05/03/1990" becomes "1990-03-05".
                    this.dob =
                        SimpleDateFormat("yyyy-MM-dd").format(calendar.time)
                }
            } catch (e: Exception) {
                showToast(this, "Please enter valid Date of Birth")
                return
            }
        }

        // Runs after the date block, so a bad email still leaves the field dob updated from this
        // attempt.
        if (!viewModel.isValidEmail(binding?.h?.text)) {
            showToast(this, "Please enter Email")
            return
        }
        val gender = binding?.n?.text.toString()
        // Display text maps back to one-letter codes. Any other text, including an empty field,
        // becomes "".
        val genderCode: String = when (gender) {
            "Male" -> "M"
            "Female" -> "F"
            "Others" -> "O"
            else -> ""
        }
        val jsonBody = JSONObject()

        try {
            jsonBody.put("full_name", binding?.j?.text.toString())
            jsonBody.put("email", binding?.h?.text.toString())
            jsonBody.put("dob", dob)
            jsonBody.put("gender", genderCode)
            // "state" is added only when the model has a state_code; it is taken from the model,
            // not from a view.
            profileModel?.userProfile?.state_code?.let { jsonBody.put("state", it) }
            val body = jsonBody.toString()
            // The analytics event is recorded right after the submit call, with the text of d as
            // one argument.
            viewModel.submitEarlyAccess(this, body, this)
            analytics?.insertAnalyticsData("", "", "apy", binding?.d?.text.toString(), "", "", "", "", "", "cclk")
        } catch (e: Exception) {
        }
    }

    /**
     * Fills the form from a loaded profile. Gender codes null, "null", "", "U" and unknown values
     * show blank; M, F and O map case-insensitively.
     */
    override fun onProfileLoaded(profileModel: ProfileModel) {
        Log.d(tag, "setProfileDetails: $profileModel")
        this.profileModel = profileModel
        val userProfile: UserProfile = profileModel.getUserProfile()
        val gender = userProfile.getGender()
        val genderTxt = if (gender == null || gender.equals("null", true) || gender.equals("", true) || gender.equals("U", true)) {
            ""
        } else if (gender.equals("M", true)) {
            "Male"
        } else if (gender.equals("F", true)) {
            "Female"
        } else if (gender.equals("O", true)) {
            "Others"
        } else {
            ""
        }
        // The phone value is decrypted with AppUtils.decrypt for the view. The decrypted value is
        // also written into the model, so the update screen receives it.
        binding?.p?.setText(if (userProfile.getPhoneNumber().isNullOrEmpty()) "" else AppUtils.decrypt(userProfile.getPhoneNumber()))
        profileModel.getUserProfile()?.setMobile_number(
            if (userProfile.getPhoneNumber().isNullOrEmpty()) "" else AppUtils.decrypt(userProfile.getPhoneNumber())
        )
        binding?.n?.text = genderTxt
        binding?.h?.setText(profileModel.userProfile.email)
        binding?.j?.setText(profileModel.user.fullname)
        // The stored yyyy-MM-dd date is shown as dd/MM/yyyy and written back into the model,
        // matching the format submitForm parses. For example, "1990-03-05" becomes "05/03/1990". A
        // parse failure leaves c unchanged.
        try {
            if (!TextUtils.isEmpty(profileModel.userProfile.dob)) {
                val buttonCalender = SimpleDateFormat("yyyy-MM-dd")
                buttonCalender.isLenient = false
                val oldDate = buttonCalender.parse(profileModel.userProfile.dob!!)
                val calendar = Calendar.getInstance()
                calendar.time = oldDate
                val dateFormat = SimpleDateFormat("dd/MM/yyyy")
                val dobValue = dateFormat.format(calendar.time)
                binding?.c?.text = dobValue
                profileModel.userProfile.dob = dobValue
            }
        } catch (e: Exception) {
        }

    }

    /**
     * Chooses a dialog from the response's "status". A response without "status" shows a retry
     * toast, and any other status value does nothing.
     */
    override fun onEarlyAccessResponse(response: String) {
        response?.let {
            val jsonObject = JSONObject(response)
            // Shared by both dialogs. On true it ends this screen; on false it does nothing. It
            // returns false in every case.
            val callback = object : ResultCallback<Boolean> {
                override fun onResult(result: Boolean): Boolean {
                    if (result) {
                        // When launched with the GameDetailsActivity extra set to true, the raw
                        // response goes back to the caller as RESULT_OK. Otherwise the screen
                        // finishes and opens the app URI with ACTION_VIEW.
                        if (intent != null && intent.getBooleanExtra(
                                "GameDetailsActivity",
                                false
                            )
                        ) {
                            val returnIntent = Intent()
                            returnIntent.putExtra("early_access_response", response.toString())
                            setResult(Activity.RESULT_OK, returnIntent)
                            finish()
                        } else {
                            finish()
                            startActivity(
                                Intent(
                                    Intent.ACTION_VIEW,
                                    Uri.parse("app://jiogames.stb.homesection/3")
                                )
                            )
                        }
                    }
                    return false
                }
            }
            if (jsonObject.has("status")) {
                val status = jsonObject.getString("status")
                if (status == "pending") {
                    val fr = EarlyAccessPendingDialog()
                    fr.setResultCallback(callback)
                    // Not cancelable, so the dialog closes only through its own flow and the
                    // callback.
                    fr.isCancelable = false
                    fr.show(supportFragmentManager.beginTransaction(), "pending")
                    // e is hidden only for the pending status.
                    binding?.e?.visibility = View.GONE
                } else if (status == "approved") {
                    val fr = JioGamesNowSplash()
                    fr.callback = callback
                    fr.isCancelable = false
                    fr.show(supportFragmentManager.beginTransaction(), "approved")
                }
            } else showToast(this, "Please try again")
        }


    }

    /**
     * Skips the dialog when the activity is destroyed or finishing. Each call creates a new
     * LoadingDialogFragment and shows it under its class name.
     */
    override fun showProgress() {
        if (!isDestroyed && !isFinishing) {
            loadingDialog = LoadingDialogFragment()
            if (!loadingDialog!!.isVisible && loadingDialog != null && !loadingDialog!!.isAdded) {
                loadingDialog?.show(
                    supportFragmentManager,
                    LoadingDialogFragment::class.simpleName
                )
            }
        }

    }

    override fun hideProgress() {
        if (!isDestroyed && !isFinishing) {
            // dismissAllowingStateLoss lets the dismissal go ahead even after the activity's state
            // is saved.
            loadingDialog?.dismissAllowingStateLoss()
            loadingDialog = null
        }

    }


    /**
     * Handles results from openProfileUpdate. Only request code 1 with extras is read.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1) {
            if (data != null && data.extras != null) {
                val model: ProfileModel? =
                    data.extras?.getParcelable<ProfileModel>("ProfileObject")
                // Replaced even when the result carries no "ProfileObject"; profileModel then
                // becomes null and no field is refilled.
                this@JioGamesNowEarlyAccessActivity.profileModel = model
                if (model != null) {
                    var dob: String? = ""

                    // Get DOB
                    dob = if (profileModel?.userProfile?.dob == null ||
                        profileModel?.userProfile?.dob.equals("null", true) ||
                        profileModel?.userProfile?.dob.equals("", true)) {
                        ""
                    } else {
                        // The date is shown exactly as the model holds it, with no format
                        // conversion here.
                        profileModel?.userProfile?.dob
                    }

                    // Get Gender
                    val gender = if (profileModel?.userProfile?.gender == null ||
                        profileModel?.userProfile?.gender.equals("null", true) ||
                        profileModel?.userProfile?.gender.equals("", true) ||
                        profileModel?.userProfile?.gender.equals("U", true)) {
                        ""
                    } else {
                        // Unlike onProfileLoaded, "P" maps here to "Prefer Not to Mention".
                        if (profileModel?.userProfile?.gender.equals("M", true)) {
                            "Male"
                        } else if (profileModel?.userProfile?.gender.equals("F", true)) {
                            "Female"
                        } else if (profileModel?.userProfile?.gender.equals("O", true)) {
                            "Others"
                        } else if (profileModel?.userProfile?.gender.equals("P", true)) {
                            "Prefer Not to Mention"
                        } else {
                            ""
                        }
                    }

                    binding?.c?.text = dob
                    binding?.n?.text = gender
                    binding?.j?.setText(profileModel?.user?.fullname)
                    binding?.h?.setText(profileModel?.userProfile?.email)
                    // The phone is set from mobile_number, which onProfileLoaded filled with the
                    // decrypted value.
                    binding?.p?.setText(profileModel?.userProfile?.mobile_number)

                    // u is filled only here, and only when a state_code is present;
                    // onProfileLoaded never sets it.
                    if (!TextUtils.isEmpty(profileModel?.userProfile?.state_code)) {
                        profileModel?.userProfile?.state_name.also { binding?.u?.text = it }
                    }
                }
            }
        }

    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Goes home only when both the flag and the START_HOME preference are true. The preference
        // is reset so a later back press finishes normally. Every path finishes the activity.
        if (startHomeOnBack && preferences!!.getBoolean("START_HOME")) {
            startHomeOnBack = false
            goToHome(this)
            preferences?.putBoolean("START_HOME", false)
            finish()
        } else finish()
    }

    /**
     * Inflates the layout, handles deep-link launches, and does app-level setup when no app
     * context exists. It then wires the listeners and makes the first fetch.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ApplicationController.mainActivityName = JioGamesNowEarlyAccessActivity::class.toString()
        binding = ProfileBinding.inflate(layoutInflater)
        setContentView(binding!!.root)
        preferences = MyPreferenceManager.getInstance(this)
        val action = intent.action
        if (action != null && action.equals(Intent.ACTION_VIEW, true)) {
            Log.d(tag, "onCreateView: checking login for deeplink trigger")
            // A logged-out deep link is handed to SplashActivity with the link data and action,
            // and this activity finishes.
            if (!preferences!!.getBoolean("LOGGED_IN")) {
                val splashIntent = Intent(this, SplashActivity::class.java)
                splashIntent.putExtra("DATA", intent.data.toString())
                splashIntent.putExtra("INTENT_ACTION", action)
                startActivity(splashIntent)
                finish()
            } else {
                preferences?.putBoolean("START_HOME", true)
                startHomeOnBack = true
            }
        }
        // App context is null when the process starts straight into this screen. Then context,
        // preferences, analytics and cookies are set up here, and stored tracking data is synced.
        if (ApplicationController.getAppContext() == null) {
            ApplicationController.setAppContext(ApplicationController.getInstance().applicationContext)
            preferences = MyPreferenceManager.getInstance(ApplicationController.getAppContext()!!)
            ApplicationController.getInstance().initAnalytics()
            analytics = Tracker.create(ApplicationController.getAppContext()!!, null, null)
            analytics?.markAppLoaded(System.currentTimeMillis())
            Log.d(tag, "onCreate: TIMECHECK:Home loaded:" + System.currentTimeMillis())
            preferences?.putBoolean("SPLASH_ACTIVITY", false)
            // A CookieManager backed by PersistentCookieStore is installed only if no default
            // handler exists. It uses ACCEPT_ORIGINAL_SERVER.
            if (CookieHandler.getDefault() as CookieManager? == null) {
                CookieHandler.setDefault(
                    CookieManager(
                        PersistentCookieStore(this),
                        CookiePolicy.ACCEPT_ORIGINAL_SERVER
                    )
                )
            }
            // The sync runs on the IO dispatcher in a new scope. Its lambda starts the
            // current-session sync and returns true.
            CoroutineScope(Dispatchers.IO).launch {
                Log.i("AppTracker", "syncDataToServer called ")
                ApplicationController.getInstance().tracker.syncDataToServer(false) {
                    ApplicationController.getInstance().tracker.syncCurrentSessionToServer("al")
                    true
                }
            }
        }
        // Ensures submitForm has a tracker when the setup branch above was skipped.
        if(analytics==null){
            analytics = Tracker.create(ApplicationController.getAppContext()!!, null, null)
        }
        // set focus change listener
        binding?.k?.onFocusChangeListener = this
        // The same seven views get both listeners; their ids are matched in onFocusChange and
        // onKey.
        binding?.m?.onFocusChangeListener = this
        binding?.b?.onFocusChangeListener = this
        binding?.g?.onFocusChangeListener = this
        binding?.r?.onFocusChangeListener = this
        binding?.s?.onFocusChangeListener = this
        binding?.d?.onFocusChangeListener = this

        binding?.k?.setOnKeyListener(this)
        binding?.m?.setOnKeyListener(this)
        binding?.b?.setOnKeyListener(this)
        binding?.g?.setOnKeyListener(this)
        binding?.r?.setOnKeyListener(this)
        binding?.s?.setOnKeyListener(this)
        binding?.d?.setOnKeyListener(this)
        binding?.q?.icon?.setOnClickListener {
            onApplyClick(this, it)
        }
        // First fetch; without a connection it shows q.rootLayout instead.
        fetchProfile()
    }

    override fun onDestroy() {
        super.onDestroy()
        Log.d(tag, "onDestroy: ");
        // Releases the binding once the activity is destroyed.
        binding?.unbind()
    }

    /**
     * Recolors the header and value text of the card whose focus changed, using focus or no-focus
     * colors. apply has only a text color. Exceptions are logged, not thrown.
     */
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        try {
            val id = v?.id
            val drawHeader = if (hasFocus) R.color.profile_page_header_color_focus else R.color.profile_page_header_color_no_focus
            val drawTxt = if (hasFocus) R.color.profile_page_text_color_focus else R.color.profile_page_text_color_no_focus

            when (id) {
                R.id.email_id_card -> {
                    binding?.f?.setTextColor(resources.getColor(drawHeader))
                    binding?.h?.setTextColor(resources.getColor(drawTxt))

                }
                R.id.fullnamecard -> {
                    binding?.i?.setTextColor(resources.getColor(drawHeader))
                    binding?.j?.setTextColor(resources.getColor(drawTxt))
                }
                R.id.age_card -> {
                    binding?.a?.setTextColor(resources.getColor(drawHeader))
                    binding?.c?.setTextColor(resources.getColor(drawTxt))
                }
                R.id.gender_card -> {
                    binding?.l?.setTextColor(resources.getColor(drawHeader))
                    binding?.n?.setTextColor(resources.getColor(drawTxt))
                }
                R.id.mobilelink_card -> {
                    binding?.o?.setTextColor(resources.getColor(drawHeader))
                    binding?.p?.setTextColor(resources.getColor(drawTxt))
                }
                R.id.state_card -> {
                    binding?.t?.setTextColor(resources.getColor(drawHeader))
                    binding?.u?.setTextColor(resources.getColor(drawTxt))
                }
                R.id.apply -> {
                    binding?.d?.setTextColor(resources.getColor(drawTxt))
                }
            }
        }
        catch (e: Exception) {
            e.printStackTrace()
            Log.e("TAG", "onFocusChange: $Unit", )
        }

    }

    override fun onKey(v: View?, keyCode: Int, event: KeyEvent?): Boolean {
        // Only ACTION_DOWN acts, but every event is consumed, because each path returns true.
        if (event?.action == KeyEvent.ACTION_DOWN) {
            when {
                // Back does nothing in this branch and falls through to onBackPressed below.
                keyCode == KeyEvent.KEYCODE_BACK -> {}
                // Moves focus between cards by explicit targets. fullnamecard has no up target,
                // and apply has no down target.
                keyCode == KeyEvent.KEYCODE_DPAD_UP -> {
                    when (v?.id) {
                        R.id.mobilelink_card -> binding?.k?.requestFocus()
                        R.id.gender_card -> binding?.r?.requestFocus()
                        R.id.age_card -> binding?.m?.requestFocus()
                        R.id.fullnamecard -> {}
                        R.id.email_id_card -> binding?.b?.requestFocus()
                        R.id.state_card -> binding?.g?.requestFocus()
                        R.id.apply -> binding?.s?.requestFocus()
                    }
                    return true
                }
                keyCode == KeyEvent.KEYCODE_DPAD_DOWN -> {
                    when (v?.id) {
                        R.id.fullnamecard -> binding?.r?.requestFocus()
                        R.id.mobilelink_card -> binding?.m?.requestFocus()
                        R.id.gender_card -> binding?.b?.requestFocus()
                        R.id.age_card -> binding?.g?.requestFocus()
                        R.id.email_id_card -> binding?.s?.requestFocus()
                        R.id.state_card -> binding?.d?.requestFocus()
                    }
                    return true
                }
                // Select or gamepad A opens the update screen for the focused card, or submits the
                // form from apply.
                keyCode == KeyEvent.KEYCODE_DPAD_CENTER || keyCode == KeyEvent.KEYCODE_BUTTON_A -> {
                    when (v?.id) {
                        R.id.fullnamecard -> openProfileUpdate(
                            5,
                            "Name"
                        )
                        R.id.gender_card -> openProfileUpdate(
                            2,
                            "Gender"
                        )
                        R.id.age_card -> openProfileUpdate(
                            3,
                            "Age"
                        )
                        R.id.email_id_card -> openProfileUpdate(
                            4,
                            "Email"
                        )
                        R.id.mobilelink_card -> openProfileUpdate(
                            6,
                            "Phone"
                        )
                        R.id.state_card -> openProfileUpdate(
                            7,
                            "State"
                        )
                        R.id.apply -> submitForm()
                    }
                    return true
                }
                // Gamepad B, like back, falls through to onBackPressed. Every other key, including
                // left and right, is consumed without action.
                keyCode == KeyEvent.KEYCODE_BUTTON_B -> {}
                else -> return true
            }
            onBackPressed()
        }
        return true
    }

}
