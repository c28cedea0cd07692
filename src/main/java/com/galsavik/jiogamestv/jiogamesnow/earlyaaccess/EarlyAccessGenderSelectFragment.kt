/*
 * Lets the user pick one of three gender cards on a focus-driven screen and returns the edited
 * profile to the host activity. onViewCreated reads the ProfileModel from the activity intent's
 * "ProfileObject" extra, registers this fragment as both focus and click listener on all three
 * cards, and focuses the card that matches the stored code. Focus changes scale and recolor a
 * card. A click marks that card as chosen and calls saveGender, which writes the code into the
 * profile, sets RESULT_FIRST_USER with the profile and finishes the activity. The binding exists
 * only after onCreateView has run.
 */
package com.galsavik.jiogamestv.jiogamesnow.earlyaaccess

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.databinding.FragmentGenderSelectBinding
import com.galsavik.jiogamestv.R
import com.galsavik.jiogamestv.models.profile.ProfileModel

class EarlyAccessGenderSelectFragment: Fragment(), View.OnFocusChangeListener,View.OnClickListener {

    /**
     * Null until onViewCreated reads it from the intent. While it is null, clicks still update the
     * cards, but saveGender does nothing and the activity stays open.
     */
    private var profile: ProfileModel? = null
    /**
     * Assigned in onCreateView. Reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var fragmentGenderBinding: FragmentGenderSelectBinding

    private fun saveGender(selectedGender: String) {
        // The profile goes back under the same "ProfileObject" key it arrived under. If
        // userProfile is null, the gender is not written, but the profile is still returned and
        // the activity still finishes.
        profile?.let {profile->
            val resultIntent = Intent()
            profile.userProfile?.gender = selectedGender
            resultIntent.putExtra("ProfileObject",profile)
            // RESULT_FIRST_USER is used here rather than RESULT_OK, so the caller must check for
            // this code.
            activity?.setResult(Activity.RESULT_FIRST_USER,resultIntent)
            activity?.finish()
        }
    }

    /**
     * Each branch shows only the clicked card's selected marker and image, hides the other two,
     * tints the shown image, and then saves a one-letter code: male_card gives "M", female_card
     * "F" and other_card "O". A click from any other id does nothing.
     */
    override fun onClick(v: View?) {

        when(v?.id) {
            R.id.male_card -> {
                fragmentGenderBinding.maleImage.setColorFilter(
                    requireContext().resources.getColor(R.color.search_no_focus))
                fragmentGenderBinding.maleSelected.visibility = View.VISIBLE
                fragmentGenderBinding.femaleSelected.visibility = View.GONE
                fragmentGenderBinding.otherSelected.visibility = View.GONE

                fragmentGenderBinding.maleImage.visibility = View.VISIBLE
                fragmentGenderBinding.femaleImage.visibility = View.GONE
                fragmentGenderBinding.otherImage.visibility = View.GONE
                // When a profile is present, saveGender finishes the activity straight away, so
                // this visual change is seen only briefly.
                saveGender("M")
            }
            R.id.female_card -> {
                fragmentGenderBinding.femaleImage.setColorFilter(
                    requireContext().resources.getColor(R.color.search_no_focus))

                fragmentGenderBinding.maleSelected.visibility = View.GONE
                fragmentGenderBinding.femaleSelected.visibility = View.VISIBLE
                fragmentGenderBinding.otherSelected.visibility = View.GONE

                fragmentGenderBinding.maleImage.visibility = View.GONE
                fragmentGenderBinding.femaleImage.visibility = View.VISIBLE
                fragmentGenderBinding.otherImage.visibility = View.GONE
                saveGender("F")

            }

            R.id.other_card -> {
                fragmentGenderBinding.otherImage.setColorFilter(
                    requireContext().resources.getColor(R.color.search_no_focus))
                fragmentGenderBinding.maleSelected.visibility = View.GONE
                fragmentGenderBinding.femaleSelected.visibility = View.GONE
                fragmentGenderBinding.otherSelected.visibility = View.VISIBLE

                fragmentGenderBinding.maleImage.visibility = View.GONE
                fragmentGenderBinding.femaleImage.visibility = View.GONE
                fragmentGenderBinding.otherImage.visibility = View.VISIBLE
                saveGender("O")
            }

        }

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        fragmentGenderBinding = FragmentGenderSelectBinding.inflate(inflater, container, false)
        return fragmentGenderBinding.root
    }

    /**
     * On gaining focus, a card shows its selected marker, tints its text (and its image, if
     * visible) with search_no_focus, and scales to 1.1 over 150 ms. On losing focus, each step is
     * undone: white colors and scale 1.0.
     */
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        if(hasFocus) {
            when(v?.id) {
                R.id.male_card -> {
                    fragmentGenderBinding.maleSelected.visibility = View.VISIBLE
                    // An image is recolored only while it is visible. After onViewCreated or a
                    // click, that is only the chosen card's image.
                    if(fragmentGenderBinding.maleImage.visibility == View.VISIBLE) fragmentGenderBinding.maleImage.setColorFilter(requireContext().resources.getColor(R.color.search_no_focus))
                    fragmentGenderBinding.maleText.setTextColor(requireContext().resources.getColor(R.color.search_no_focus))
                    fragmentGenderBinding.maleCard.animate().scaleX(1.1F).scaleY(1.1F).setDuration(150)
                }

                R.id.female_card -> {

                    if(fragmentGenderBinding.femaleImage.visibility == View.VISIBLE) fragmentGenderBinding.femaleImage.setColorFilter(requireContext().resources.getColor(R.color.search_no_focus))
                    fragmentGenderBinding.femaleSelected.visibility = View.VISIBLE
                    fragmentGenderBinding.femaleText.setTextColor(requireContext().resources.getColor(R.color.search_no_focus))
                    fragmentGenderBinding.femaleCard.animate().scaleX(1.1F).scaleY(1.1F).setDuration(150)
                }

                R.id.other_card -> {

                    if(fragmentGenderBinding.otherImage.visibility == View.VISIBLE) fragmentGenderBinding.otherImage.setColorFilter(requireContext().resources.getColor(R.color.search_no_focus))
                    fragmentGenderBinding.otherSelected.visibility = View.VISIBLE
                    fragmentGenderBinding.otherText.setTextColor(requireContext().resources.getColor(R.color.search_no_focus))
                    fragmentGenderBinding.otherCard.animate().scaleX(1.1F).scaleY(1.1F).setDuration(150)
                }

            }

        } else {
            when(v?.id) {
                R.id.male_card -> {
                    // Losing focus hides the marker even on the chosen card, so the marker that
                    // onClick shows lasts only while that card keeps focus.
                    fragmentGenderBinding.maleSelected.visibility = View.GONE
                    fragmentGenderBinding.maleText.setTextColor(requireContext().resources.getColor(R.color.white))
                    fragmentGenderBinding.maleCard.animate().scaleX(1.0F).scaleY(1.0F).setDuration(150)
                    if(fragmentGenderBinding.maleImage.visibility == View.VISIBLE) fragmentGenderBinding.maleImage.setColorFilter(requireContext().resources.getColor(R.color.white))

                }
                R.id.female_card -> {
                    if(fragmentGenderBinding.femaleImage.visibility == View.VISIBLE) fragmentGenderBinding.femaleImage.setColorFilter(requireContext().resources.getColor(R.color.white))
                    fragmentGenderBinding.femaleSelected.visibility = View.GONE
                    fragmentGenderBinding.femaleText.setTextColor(requireContext().resources.getColor(R.color.white))
                    fragmentGenderBinding.femaleCard.animate().scaleX(1.0F).scaleY(1.0F).setDuration(150)
                }
                R.id.other_card -> {
                    if(fragmentGenderBinding.otherImage.visibility == View.VISIBLE) fragmentGenderBinding.otherImage.setColorFilter(requireContext().resources.getColor(R.color.white))
                    fragmentGenderBinding.otherSelected.visibility = View.GONE
                    fragmentGenderBinding.otherText.setTextColor(requireContext().resources.getColor(R.color.white))
                    fragmentGenderBinding.otherCard.animate().scaleX(1.0F).scaleY(1.0F).setDuration(150)
                }

            }

        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Null when the intent has no such extra, which leaves clicks with no effect beyond the
        // UI.
        profile = activity?.intent?.getParcelableExtra<ProfileModel>("ProfileObject")
        // One listener serves all three cards, and each callback dispatches on the view id.
        fragmentGenderBinding.maleCard.onFocusChangeListener = this
        fragmentGenderBinding.femaleCard.onFocusChangeListener = this
        fragmentGenderBinding.otherCard.onFocusChangeListener = this

        fragmentGenderBinding.maleCard.setOnClickListener(this)
        fragmentGenderBinding.femaleCard.setOnClickListener(this)
        fragmentGenderBinding.otherCard.setOnClickListener(this)

        val selectedGender = profile?.userProfile?.gender
        // Only "F", "M" and "O" match. A null or any other value leaves every image at its layout
        // default and requests no focus. The matching image is made visible before requestFocus,
        // so the visibility check in onFocusChange includes it.
        when(selectedGender) {
            "F" -> {
                fragmentGenderBinding.femaleImage.visibility = View.VISIBLE
                fragmentGenderBinding.femaleCard.requestFocus()
            }
            "M" -> {
                fragmentGenderBinding.maleImage.visibility = View.VISIBLE
                fragmentGenderBinding.maleCard.requestFocus()
            }
            "O" -> {
                fragmentGenderBinding.otherImage.visibility = View.VISIBLE
                fragmentGenderBinding.otherCard.requestFocus()
            }
        }
    }

    companion object {
        private var TAG = "EarlyAccessGenderSelectFragment"
    }

}
