/*
 * Shows a frameless dialog with the player's daily streak and its top crown reward, read from a
 * "Streak" parcelable in the arguments. The claim button's label doubles as its state: the first
 * press reports a claim and the next press asks to earn more. Whether a claim closes the dialog
 * depends on whether the parent fragment is an EarnCrownsFragment. The binding is set in
 * onCreateView and then used by every handler. The listener is cleared in onDestroyView.
 */
package com.galsavik.jiogamestv.arena.view

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.DialogFragment
import app.databinding.EarnDailyBonusBinding
import app.games.model.CurrentBalance
import app.games.model.CurrentStreak
import com.galsavik.jiogamestv.R

class EarnDailyBonusDialog : DialogFragment() {
    /**
     * lateinit: any use before onCreateView throws UninitializedPropertyAccessException; it is
     * never cleared.
     */
    private lateinit var binding: EarnDailyBonusBinding
    /**
     * Cleared in onDestroyView, so callbacks reach the host only while the view exists and after
     * setListener has run.
     */
    private var listener: EarnDailyBonusListener? = null

    interface EarnDailyBonusListener {
        fun onCrownsClaimed()

        fun onEarnMoreRequested()
    }

    /**
     * Runs after bindStreak in onViewCreated. Both buttons share the same colour-on-focus pattern.
     */
    private fun bindListeners() {
        binding.claimRewardsButton.setOnFocusChangeListener { view, hasFocus ->
            onEarnFocusChanged(view, hasFocus)
        }
        binding.skipRewardsButton.setOnFocusChangeListener { view, hasFocus ->
            onDismissFocusChanged(view, hasFocus)
        }
        binding.skipRewardsButton.setOnClickListener { view -> onDismissClicked(view) }
        binding.claimRewardsButton.setOnClickListener { view -> onEarnClicked(view) }
    }

    /**
     * A focused claim button gets the menu_passive_element text colour and an unfocused one gets
     * white; the button's own context resolves the colours.
     */
    private fun onEarnFocusChanged(
        view: View,
        hasFocus: Boolean
    ) {
        if (hasFocus) {
            binding.claimRewardsButton.setTextColor(
                view.context.resources.getColor(
                    R.color.menu_passive_element
                )
            )
        } else {
            binding.claimRewardsButton.setTextColor(
                view.context.resources.getColor(
                    R.color.white
                )
            )
        }
    }

    private fun onDismissFocusChanged(
        view: View,
        hasFocus: Boolean
    ) {
        if (hasFocus) {
            binding.skipRewardsButton.setTextColor(
                view.context.resources.getColor(
                    R.color.menu_passive_element
                )
            )
        } else {
            binding.skipRewardsButton.setTextColor(
                view.context.resources.getColor(
                    R.color.white
                )
            )
        }
    }

    /**
     * Closes without notifying the listener.
     */
    private fun onDismissClicked(view: View) {
        dismiss()
    }

    private fun onEarnClicked(view: View) {
        // Example: under a parent that is not EarnCrownsFragment, the first press calls
        // onCrownsClaimed and relabels the button "Earn More". The second press matches here,
        // calls onEarnMoreRequested and closes.
        if (binding.claimRewardsButton.text.toString() == "Earn More") {
            // Bonus already claimed: let the listener handle earning more, then close
            listener?.onEarnMoreRequested()
            dismiss()
        } else {
            listener?.onCrownsClaimed()
            // parentFragment is null when the dialog is shown from an activity, so that case takes
            // the relabel path.
            if (parentFragment is EarnCrownsFragment) {
                // if the dialog is called from EarnCrownsFragment, we don't need to change the button text and image
                dismiss()
            } else {
                // otherwise switch the button text to "Earn More" and show the earned crown image
                binding.claimRewardsButton.text = "Earn More"
                binding.imgDaily.setImageResource(R.drawable.arena_earned_crown)
            }
        }
    }

    /**
     * A null streak leaves the layout's default texts.
     */
    private fun bindStreak(streak: CurrentStreak?) {
        streak?.let { stk ->
            binding.dayText.text = "Day " + stk.streakNum
            if (stk.isToday) {
                binding.dayText.text = "Today"
            }
            var text = "Win upto "
            // Only the first entry of maxRewardValue is read, and it must be a CurrentBalance.
            // Example: currencyValue 50 gives "Win upto 50 Crowns".
            text += (stk.maxRewardValue[0] as CurrentBalance).currencyValue
            text += " Crowns"
            binding.crownEarnedText.text = text
            // Starts D-pad focus on the claim button; onResume requests it again each time the
            // dialog returns.
            binding.claimRewardsButton.requestFocus()
        }
    }

    fun setListener(listener: EarnDailyBonusListener?) {
        this.listener = listener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NO_FRAME, android.R.style.Theme_Holo_Light)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = EarnDailyBonusBinding.inflate(inflater, container, false)
        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(resources.getColor(R.color.dialog_background)))
        return binding.root
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        // The cast fails when the arguments or the "Streak" entry are missing, so callers must
        // supply it.
        val streak = arguments?.getParcelable<CurrentStreak>("Streak") as CurrentStreak
        bindStreak(streak)
        bindListeners()
    }

    override fun onResume() {
        super.onResume()
        // make sure the claim button is focused
        binding.claimRewardsButton.requestFocus()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Only the listener is dropped; the binding keeps its last value.
        listener = null
    }
}
