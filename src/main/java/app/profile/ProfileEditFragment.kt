/*
 * Lets the user change one profile field, the gamer name or the e-mail, and hands the updated
 * profile back to the hosting activity. onViewCreated reads the profile and the mode from the
 * activity's intent and fills the single edit field. save checks the trimmed text and passes it to
 * GamerProfileViewModel, with this fragment as the ProfileUpdateCallback. The callback methods
 * below then drive the progress dialog (onAccept, onReject), the status text (onError) and the
 * finishing result (onUpdateSuccess, onProfileLoaded).
 */
package app.profile

import android.app.Activity
import android.app.ProgressDialog
import android.content.Intent
import android.os.Bundle
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.databinding.EditProfileBinding
import com.galsavik.jiogamestv.models.profile.ProfileModel
import toast.ToastUtils

/**
 * Edits the gamer name (extra "Type" = "Name") or the e-mail ("Email") of the old profile page's
 * ProfileObject. Save checks the gamer name's availability (ProfileApi) or the e-mail's form and
 * sends it; on success the activity finishes with the updated profile, as GenderSelectFragment does.
 */
class ProfileEditFragment : Fragment(), ProfileUpdateCallback {
    private lateinit var binding: EditProfileBinding
    private lateinit var viewModel: GamerProfileViewModel
    private lateinit var progressDialog: ProgressDialog
    private var profileModel: ProfileModel? = null
    /**
     * True only when the intent's "Type" is exactly "Email"; any other value, or none, selects the
     * gamer-name mode.
     */
    private var isEmail = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = EditProfileBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        progressDialog = ProgressDialog(activity)
        viewModel = ViewModelProvider(this).get(GamerProfileViewModel::class.java)
        // Null when there is no activity or no such extra; save then returns without sending
        // anything.
        profileModel = activity?.intent?.getParcelableExtra("ProfileObject")
        isEmail = activity?.intent?.getStringExtra("Type") == "Email"
        binding.titleText.text = if (isEmail) "Enter Email Id" else "Enter User Name"
        binding.nameLabel.visibility = if (isEmail) View.GONE else View.VISIBLE
        binding.emailLabel.visibility = if (isEmail) View.VISIBLE else View.GONE
        // Prefills the current value of the chosen field; a null profile or field leaves the edit
        // text empty.
        binding.nameEdit.setText(if (isEmail) profileModel?.userProfile?.email else profileModel?.userProfile?.gamerName)
        binding.nameEdit.requestFocus()
        binding.cancelButton.setOnClickListener { activity?.finish() }
        binding.saveButton.setOnClickListener { save() }
    }

    private fun save() {
        val value = binding.nameEdit.text.toString().trim()
        // Without a profile from the launching intent nothing is sent.
        val model = profileModel ?: return
        if (isEmail) {
            if (!Patterns.EMAIL_ADDRESS.matcher(value).matches()) {
                binding.statusText.text = "Please enter a valid email id"
                return
            }
            // Sent under the field key "email", the same key onUpdateSuccess tests to decide which
            // field of the profile it overwrites.
            viewModel.submitProfileField("email", value, model, requireActivity(), this)
        } else {
            if (value.isEmpty()) {
                binding.statusText.text = "Please enter a user name"
                return
            }
            viewModel.submitGamerName(value, model, requireActivity(), this)
        }
    }

    override fun onUpdateSuccess(fieldName: String, value: String?, profileModel: ProfileModel) {
        // Any field name other than "email", such as the "gamer_name" passed by onProfileLoaded,
        // writes the gamer name.
        if (fieldName == "email") profileModel.userProfile.email = value else profileModel.userProfile.gamerName = value
        val result = Intent()
        result.putExtra("ProfileObject", profileModel)
        // The caller gets RESULT_FIRST_USER with the updated profile under the same
        // "ProfileObject" key it sent in.
        activity?.setResult(Activity.RESULT_FIRST_USER, result)
        activity?.finish()
    }

    override fun onError(message: String) {
        binding.statusText.text = message
    }

    override fun showToast(message: String) {
        ToastUtils.show(context, message)
    }

    // The gamer-name check (ProfileApi.checkGamerName) answers its success here, with the name.
    override fun onProfileLoaded(gamerName: String?, profileModel: ProfileModel) {
        onUpdateSuccess("gamer_name", gamerName, profileModel)
    }

    override fun onAccept() {
        progressDialog.show()
        progressDialog.setMessage("Please Wait ...")
    }

    override fun onReject() {
        progressDialog.dismiss()
    }
}
