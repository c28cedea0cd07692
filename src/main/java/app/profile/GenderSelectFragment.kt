/*
 * Lets the user choose one of three gender cards and saves the choice to the profile.
 * onViewCreated reads a ProfileModel from the host activity's intent, makes this fragment the
 * focus and click listener for each card, and marks and focuses the stored value. A click marks
 * only that card, writes its code into the model and sends it through GamerProfileViewModel. On
 * success the updated model goes back to the activity as result data and the activity finishes.
 * Focus changes restyle each card with a dot, colours and a 1.1 scale.
 */
package app.profile

import android.app.Activity
import android.app.ProgressDialog
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.databinding.GenderSelectionBinding
import toast.ToastUtils
import com.galsavik.jiogamestv.R
import com.galsavik.jiogamestv.models.profile.ProfileModel

class GenderSelectFragment : Fragment(), View.OnFocusChangeListener, View.OnClickListener,
    ProfileUpdateCallback {
    /**
     * Assigned in onCreateView; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var fragmentGenderBinding: GenderSelectionBinding
    /**
     * Stays null when the activity intent has no "ProfileObject" extra; then no card is preset and
     * clicks change the views but save nothing.
     */
    private var profileModel: ProfileModel? = null


    private lateinit var viewModel: GamerProfileViewModel
    /**
     * Created in onViewCreated; onAccept shows it and onReject dismisses it, so neither may run
     * before the view exists.
     */
    private lateinit var progressDialog: ProgressDialog

    companion object {
        private var LOG_TAG = "GenderSelectFragment"

        fun getLogTag(): String {
            return LOG_TAG
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        fragmentGenderBinding = GenderSelectionBinding.inflate(inflater, container, false)
        // The binding's root is the fragment's view; onViewCreated wires the cards on it.
        return fragmentGenderBinding.root
    }

    /**
     * A focused card shows its dot, tints its text and any visible check with search_no_focus, and
     * scales to 110% over 150 ms. Losing focus reverses this with white and scale 1.0. Views other
     * than the three cards fall through both when blocks.
     */
    override fun onFocusChange(v: View?, hasFocus: Boolean) {

        if (hasFocus) {
            when (v?.id) {
                R.id.male_card -> {

                    fragmentGenderBinding.maleDot.visibility = View.VISIBLE

                    // A hidden check is not tinted; onClick sets the tint itself before showing
                    // the check.
                    if (fragmentGenderBinding.maleCheck.visibility == View.VISIBLE) {
                        fragmentGenderBinding.maleCheck.setColorFilter(
                            requireContext().resources.getColor(
                                R.color.search_no_focus
                            )
                        )

                    }
                    fragmentGenderBinding.maleText.setTextColor(
                        requireContext().resources.getColor(
                            R.color.search_no_focus
                        )
                    )
                    (fragmentGenderBinding.maleCard.animate()?.scaleX(1.1f)?.scaleY(1.1f))?.setDuration(150)
                }

                R.id.female_card -> {


                    if (fragmentGenderBinding.femaleCheck.visibility == View.VISIBLE) {
                        fragmentGenderBinding.femaleCheck.setColorFilter(
                            requireContext().resources.getColor(
                                R.color.search_no_focus
                            )
                        )

                    }
                    fragmentGenderBinding.femaleDot.visibility = View.VISIBLE
                    fragmentGenderBinding.femaleText.setTextColor(
                        requireContext().resources.getColor(
                            R.color.search_no_focus
                        )
                    )


                    (fragmentGenderBinding.femaleCard.animate()?.scaleX(1.1f)?.scaleY(1.1f))?.setDuration(150)
                }

                R.id.other_card -> {
                    if (fragmentGenderBinding.otherCheck.visibility == View.VISIBLE) {
                        fragmentGenderBinding.otherCheck.setColorFilter(
                            requireContext().resources.getColor(
                                R.color.search_no_focus
                            )
                        )

                    }
                    fragmentGenderBinding.otherDot.visibility = View.VISIBLE
                    fragmentGenderBinding.otherText.setTextColor(
                        requireContext().resources.getColor(
                            R.color.search_no_focus
                        )
                    )
                    (fragmentGenderBinding.otherCard.animate()?.scaleX(1.1f)?.scaleY(1.1f))?.setDuration(150)

                }
            }
        } else {
            when (v?.id) {
                R.id.male_card -> {

                    fragmentGenderBinding.maleDot.visibility = View.GONE
                    fragmentGenderBinding.maleText.setTextColor(
                        requireContext().resources.getColor(
                            R.color.white
                        )
                    )
                    (fragmentGenderBinding.maleCard.animate()?.scaleX(1.0f)?.scaleY(1.0f))?.setDuration(150)

                    if (fragmentGenderBinding.maleCheck.visibility == View.VISIBLE) {
                        fragmentGenderBinding.maleCheck.setColorFilter(
                            requireContext().resources.getColor(
                                R.color.white
                            )
                        )

                    }
                }

                R.id.female_card -> {

                    if (fragmentGenderBinding.femaleCheck.visibility == View.VISIBLE) {
                        fragmentGenderBinding.femaleCheck.setColorFilter(
                            requireContext().resources.getColor(
                                R.color.white
                            )
                        )

                    }
                    fragmentGenderBinding.femaleDot.visibility = View.GONE
                    fragmentGenderBinding.femaleText.setTextColor(
                        requireContext().resources.getColor(
                            R.color.white
                        )
                    )
                    (fragmentGenderBinding.femaleCard.animate()?.scaleX(1.0f)?.scaleY(1.0f))?.setDuration(150)
                }

                R.id.other_card -> {

                    if (fragmentGenderBinding.otherCheck.visibility == View.VISIBLE) {
                        fragmentGenderBinding.otherCheck.setColorFilter(
                            requireContext().resources.getColor(
                                R.color.white
                            )
                        )

                    }
                    fragmentGenderBinding.otherDot.visibility = View.GONE
                    fragmentGenderBinding.otherText.setTextColor(
                        requireContext().resources.getColor(
                            R.color.white
                        )
                    )
                    (fragmentGenderBinding.otherCard.animate()?.scaleX(1.0f)?.scaleY(1.0f))?.setDuration(150)
                }
            }
        }

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        progressDialog = ProgressDialog(activity)
        // Scoped to this fragment, so the ViewModel is kept across configuration changes of this
        // fragment and cleared with it.
        viewModel = ViewModelProvider(this).get(GamerProfileViewModel::class.java)


        // The same "ProfileObject" key is used for the result intent in onUpdateSuccess.
        profileModel = activity?.intent?.getParcelableExtra("ProfileObject")


        // Listeners are attached before the preset requestFocus below, so that focus change runs
        // onFocusChange and styles the preset card as focused.
        fragmentGenderBinding.maleCard.onFocusChangeListener = this
        fragmentGenderBinding.femaleCard.onFocusChangeListener = this
        fragmentGenderBinding.otherCard.onFocusChangeListener = this

        fragmentGenderBinding.maleCard.setOnClickListener(this)
        fragmentGenderBinding.femaleCard.setOnClickListener(this)
        fragmentGenderBinding.otherCard.setOnClickListener(this)

        // Only "M", "F" and "O" are recognised; any other value, or a null model, leaves every
        // check hidden and focus where the layout puts it.
        when (profileModel?.userProfile?.gender) {

            "M" -> {
                fragmentGenderBinding.maleCheck.visibility = View.VISIBLE
                fragmentGenderBinding.maleCard.requestFocus()
            }
            "F" -> {
                fragmentGenderBinding.femaleCheck.visibility = View.VISIBLE
                fragmentGenderBinding.femaleCard.requestFocus()
            }
            "O" -> {
                fragmentGenderBinding.otherCheck.visibility = View.VISIBLE
                fragmentGenderBinding.otherCard.requestFocus()
            }
        }

    }

    /**
     * Each branch shows only the clicked card's dot and check, hides the other two, and saves that
     * card's code. The check is tinted first to match the focused style from onFocusChange.
     */
    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.male_card -> {
                fragmentGenderBinding.maleCheck.setColorFilter(
                    requireContext().resources.getColor(
                        R.color.search_no_focus
                    )
                )

                fragmentGenderBinding.maleDot.visibility = View.VISIBLE

                fragmentGenderBinding.femaleDot.visibility = View.GONE
                fragmentGenderBinding.otherDot.visibility = View.GONE
                fragmentGenderBinding.maleCheck.visibility = View.VISIBLE
                fragmentGenderBinding.femaleCheck.visibility = View.GONE
                fragmentGenderBinding.otherCheck.visibility = View.GONE
                saveGender("M")
            }

            R.id.female_card -> {
                fragmentGenderBinding.femaleCheck.setColorFilter(
                    requireContext().resources.getColor(
                        R.color.search_no_focus
                    )
                )
                fragmentGenderBinding.maleDot.visibility = View.GONE
                fragmentGenderBinding.femaleDot.visibility = View.VISIBLE
                fragmentGenderBinding.otherDot.visibility = View.GONE
                fragmentGenderBinding.maleCheck.visibility = View.GONE
                fragmentGenderBinding.femaleCheck.visibility = View.VISIBLE
                fragmentGenderBinding.otherCheck.visibility = View.GONE
                saveGender("F")
            }
            R.id.other_card -> {
                fragmentGenderBinding.otherCheck.setColorFilter(
                    requireContext().resources.getColor(
                        R.color.search_no_focus
                    )
                )

                fragmentGenderBinding.maleDot.visibility = View.GONE
                fragmentGenderBinding.femaleDot.visibility = View.GONE
                fragmentGenderBinding.otherDot.visibility = View.VISIBLE
                fragmentGenderBinding.maleCheck.visibility = View.GONE
                fragmentGenderBinding.femaleCheck.visibility = View.GONE
                fragmentGenderBinding.otherCheck.visibility = View.VISIBLE
                saveGender("O")
            }
        }
    }


    private fun saveGender(gender: String) {
        // The code is written into the model before submitting, so the model already holds the new
        // value while the request runs.
        profileModel?.userProfile?.gender = gender
        // If no model was read from the intent, nothing is submitted and no callback follows.
        profileModel?.let {
            var gender = it.userProfile.gender
            // The activity is passed as the Context, and this fragment receives the result through
            // ProfileUpdateCallback.
            viewModel.submitProfileField("gender", gender, profileModel!!, requireActivity(), this)
        }

    }


    override fun onUpdateSuccess(key: String, value: String?, profileModel: ProfileModel) {
        if (key.contentEquals("gender")) {
            // The value that comes back is written into the model the service returned, not into
            // this fragment's field; other keys leave that model unchanged.
            profileModel.userProfile.gender = value
        }
        Log.d(LOG_TAG, "onUpdateSuccess: $profileModel")

        val result = Intent()
        // The caller reads the updated model from its activity result under "ProfileObject".
        result.putExtra("ProfileObject", profileModel)

        // RESULT_FIRST_USER is sent instead of RESULT_OK, so the caller must check for that code
        // to pick up the change.
        activity?.setResult(Activity.RESULT_FIRST_USER, result)
        activity?.finish()
    }

    override fun onError(message: String) {

    }


    override fun showToast(message: String) {
        ToastUtils.show(context, message)
    }

    override fun onProfileLoaded(gamerName: String?, profileModel: ProfileModel) {
    }

    /**
     * Needs progressDialog from onViewCreated; the message is set after show and updates the
     * dialog already on screen.
     */
    override fun onAccept() {
        progressDialog.show()
        progressDialog.setMessage("Please Wait ...")
    }

    override fun onReject() {
        progressDialog.dismiss()
    }
}
