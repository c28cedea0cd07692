/*
 * Edits one profile field through a single text box and returns the changed profile to the host
 * activity. The "Type" intent extra chooses the field: "Age", "Name", "Email" or "Phone".
 * onViewCreated reads the ProfileModel from the "ProfileObject" extra, sets the label, hint, input
 * type and length limit for that type, prefills the current value, and installs the matching
 * editor-action handler. Each handler checks the text and calls saveField, which writes the value,
 * puts the profile back with RESULT_FIRST_USER and finishes the activity. Any other type leaves
 * the box unconfigured, with no handler.
 */
package com.galsavik.jiogamestv.jiogamesnow.earlyaaccess

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.InputFilter
import android.text.InputType
import android.text.TextUtils
import android.util.Log
import android.util.Patterns
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import app.databinding.EarlyAccessProfileUpdateBinding
import toast.ToastUtils
import com.galsavik.jiogamestv.models.profile.ProfileModel
import java.text.SimpleDateFormat
import java.util.Calendar

class EarlyAccessProfileUpdateFragment : Fragment() {

    /**
     * Assigned in onCreateView. Every handler reads nameEditText through it.
     */
    lateinit var layoutBinding: EarlyAccessProfileUpdateBinding
    /**
     * Null when the intent lacks the extra. The handlers' profile!! then throws, and their catch
     * blocks absorb the exception.
     */
    private var profile: ProfileModel? = null

    /**
     * The type key picks the field to write, and selectedGender carries the text for it.
     * "age_group" and "email" use !!, so a null userProfile throws before any result is set.
     * "phonenumber" skips the write but still returns the profile. An unknown key writes nothing
     * yet still finishes.
     */
    private fun saveField(type: String, selectedGender: String, profile: ProfileModel) {
        when (type) {
            "age_group" -> {
                profile.userProfile!!.dob = selectedGender
            }
            "full_name" -> {
                profile.user.fullname = selectedGender
            }
            "phonenumber" -> {
                profile.userProfile?.mobile_number = selectedGender
            }
            "email" -> {
                profile.userProfile!!.email = selectedGender
            }
        }

        val resultIntent = Intent()
        resultIntent.putExtra("ProfileObject", profile)
        requireActivity().setResult(Activity.RESULT_FIRST_USER, resultIntent)
        activity?.finish()
    }

    private fun isValidEmail(email: String?): Boolean {
        // Null or empty text fails before the matcher runs. Anything else must match
        // Patterns.EMAIL_ADDRESS in full.
        return !TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email)
            .matches()
    }

    private fun isValidPhone(phoneNumber: String): Boolean {
        // Only the length is checked, not the characters. For example, "9876543210" passes and
        // "98765" fails.
        if (phoneNumber.isNotEmpty() && phoneNumber.length == 10) return true
        return false
    }

    /**
     * Acts only on IME_ACTION_DONE. It returns false on every path, so the editor's default
     * handling of the action still runs.
     */
    private fun onDobEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
        try {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                if (layoutBinding.nameEditText.text != null) {
                    // With lenient parsing off, an impossible date such as "31/02/2000" throws.
                    // The catch below turns that into the same toast.
                    val sdf = SimpleDateFormat("dd/MM/yyyy")
                    sdf.isLenient = false
                    val strDate = sdf.parse(layoutBinding.nameEditText.text.toString())

                    val enteredCalendar = Calendar.getInstance()
                    enteredCalendar.time = strDate
                    val inMillis = enteredCalendar.timeInMillis
                    // Compared with the current time in milliseconds, so any date after now is
                    // rejected.
                    if (inMillis > System.currentTimeMillis()) {
                        ToastUtils.showToast(
                            requireActivity(),
                            "Please enter valid Date of Birth"
                        )
                        return false
                    }

                    // Dates up to the end of 1899 are rejected
                    val minCal = Calendar.getInstance()
                    // The other fields keep today's values, including the current millisecond,
                    // until this date is read via timeInMillis.
                    minCal[Calendar.SECOND] = 59
                    minCal[Calendar.MINUTE] = 59
                    minCal[Calendar.HOUR_OF_DAY] = 23
                    minCal[Calendar.MONTH] = Calendar.DECEMBER
                    minCal[Calendar.DATE] = 31
                    minCal[Calendar.YEAR] = 1899

                    // For example, 31/12/1899 parses to midnight, which is before minCal's
                    // 23:59:59 that day, so it is rejected. 01/01/1900 is later and passes.
                    if (minCal.timeInMillis > inMillis) {
                        ToastUtils.showToast(
                            requireContext(),
                            "Please enter valid Date of Birth"
                        )
                        return false
                    }

                    // The text is stored as typed, not reformatted from the parsed date.
                    saveField("age_group", layoutBinding.nameEditText.text.toString(), profile!!)
                }
            }
        } catch (e: java.lang.Exception) {
            // A bad date string and a null profile both end up here and show the same message.
            Log.d(TAG, "" + e.message)
            ToastUtils.showToast(
                requireActivity(),
                "Please enter valid Date of Birth"
            )
        }
        return false
    }

    /**
     * The action id is not checked, so any editor action triggers this. It saves only when
     * userProfile.selected is 5; otherwise nothing happens.
     */
    private fun onNameEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
        try {
            // A local val, so the null checks below apply to one snapshot of the field.
            val profile = profile
            if (profile?.userProfile?.selected == 5) {
                saveField(
                    "full_name",
                    layoutBinding.nameEditText.text.toString(),
                    profile!!
                )
            }
        } catch (e: java.lang.Exception) {
            Log.d(TAG, "" + e.message)
        }
        return false
    }

    /**
     * Acts only on IME_ACTION_DONE. After either saving or showing the error toast it returns
     * true, consuming the action; any other action returns false. The view argument only supplies
     * a context for the toast.
     */
    private fun onEmailEditorAction(
        view: View,
        v: TextView,
        actionId: Int,
        event: KeyEvent?
    ): Boolean {
        try {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                if (isValidEmail(layoutBinding.nameEditText.text.toString())) {
                    saveField("email", layoutBinding.nameEditText.text.toString(), profile!!)
                } else {
                    Toast.makeText(view.context, "Please enter the valid email id", Toast.LENGTH_LONG).show()
                }
                return true
            }

        } catch (e: java.lang.Exception) {
            Log.d(TAG, "" + e.message)
        }
        return false
    }

    private fun onPhoneEditorAction(view: View, v: TextView, actionId: Int, event: KeyEvent?): Boolean {
        try {
            // Because LengthFilter caps the box at 10 characters, any text that passes after
            // trimming had no surrounding spaces. Saving the untrimmed text below therefore stores
            // the same value.
            val phone = layoutBinding.nameEditText.text.toString().trim()
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                if (isValidPhone(phone)) {
                    saveField(
                        "phonenumber",
                        layoutBinding.nameEditText.text.toString(),
                        profile!!
                    )
                } else {
                    Toast.makeText(view.context, "Please enter the valid phone number ", Toast.LENGTH_LONG).show()
                }
                return true
            }
        } catch (e: java.lang.Exception) {
            Log.d(TAG, "" + e.message)
        }
        return false
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        layoutBinding = EarlyAccessProfileUpdateBinding.inflate(inflater, container, false)

        return layoutBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        try {
            profile = activity?.intent?.getParcelableExtra<ProfileModel>("ProfileObject")
            val type = activity?.intent?.getStringExtra("Type")
            // The 10-character limit fits the DD/MM/YYYY form exactly, which onDobEditorAction
            // parses.
            if (type == "Age") {
                layoutBinding.nameEditText.visibility = View.VISIBLE
                layoutBinding.nameLabel.visibility = View.VISIBLE
                layoutBinding.nameLabel.text = "Enter your Date of Birth"
                layoutBinding.nameEditText.hint = "DD/MM/YYYY"
                layoutBinding.nameEditText.maxEms = 10
                layoutBinding.nameEditText.inputType = InputType.TYPE_CLASS_PHONE
                layoutBinding.nameEditText.filters = arrayOf(InputFilter.LengthFilter(10))
                layoutBinding.nameEditText.addTextChangedListener(DateFormatTextWatcher())

                // The text is set after the watcher is added, so the watcher also sees the stored
                // date of birth.
                layoutBinding.nameEditText.setText(profile?.userProfile?.dob ?: "")
                layoutBinding.nameEditText.setOnEditorActionListener { v, actionId, event ->
                    onDobEditorAction(
                        v,
                        actionId,
                        event
                    )
                }
            } else if (type == "Name") {
                // The label and the prefill apply only when selected is 5. Otherwise the box
                // starts empty under the layout's label, and onNameEditorAction will not save.
                var fullname : String? = ""

                if (profile?.userProfile?.selected == 5) {
                    layoutBinding.nameLabel.text = "Enter your Full Name"
                    fullname = profile?.user?.fullname ?: ""
                }

                layoutBinding.nameEditText.visibility = View.VISIBLE
                layoutBinding.nameLabel.visibility = View.VISIBLE

                layoutBinding.nameEditText.setText(fullname)
                layoutBinding.nameEditText.setOnEditorActionListener { v, actionId, event ->
                    onNameEditorAction(
                        v,
                        actionId,
                        event
                    )
                }
            } else if (type == "Email") {
                layoutBinding.nameEditText.visibility = View.VISIBLE
                layoutBinding.nameLabel.visibility = View.VISIBLE
                layoutBinding.nameLabel.text = "Enter your Email Address"
                // Text class with the email-address variation.
                layoutBinding.nameEditText.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
                layoutBinding.nameEditText.setText(profile?.userProfile?.email ?: "")
                layoutBinding.nameEditText.setOnEditorActionListener { v, actionId, event ->
                    onEmailEditorAction(view, v, actionId, event)
                }
            } else if (type == "Phone") {
                layoutBinding.nameEditText.visibility = View.VISIBLE
                layoutBinding.nameLabel.visibility = View.VISIBLE
                layoutBinding.nameLabel.text = "Provide your mobile number"

                //Get the mobile number stored if already exists
                val mobileNumber = profile?.userProfile?.mobile_number ?: ""
                layoutBinding.nameEditText.setText(mobileNumber)

                layoutBinding.nameEditText.inputType = InputType.TYPE_CLASS_PHONE
                // Matches the exact length of 10 that isValidPhone requires.
                layoutBinding.nameEditText.filters = arrayOf(InputFilter.LengthFilter(10))
                layoutBinding.nameEditText.setOnEditorActionListener { v, actionId, event ->
                    onPhoneEditorAction(view, v, actionId, event)
                }
            }
        } catch (e: java.lang.Exception) {
            // Any exception here is only logged, so the screen may be left partly configured.
            Log.d(TAG, "" + e.message)
        }
    }

    companion object {
        private var TAG = "EarlyAccessProfileUpdateFragment"
    }

}
