/*
 * Shows a frameless dialog telling the user how many days remain before the username can be
 * changed again, closed by its OK button. The view binding lives only between onCreateView and
 * onDestroyView.
 */
package profile

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.DialogFragment
import app.databinding.UserNameEditDialogBinding
import com.galsavik.jiogamestv.R

class UsernameChangeDialog : DialogFragment() {
    private var _binding: UserNameEditDialogBinding? = null
    /**
     * Throws NullPointerException if read before onCreateView or after onDestroyView.
     */
    private val binding: UserNameEditDialogBinding get() = _binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style is set in onCreate so it applies before the dialog is built.
        setStyle(STYLE_NO_FRAME, android.R.style.Theme_Holo_Light)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = UserNameEditDialogBinding.inflate(inflater, container, false)
        dialog?.apply {
            window?.requestFeature(Window.FEATURE_NO_TITLE)
            window?.setBackgroundDrawable(
                ColorDrawable(
                    resources.getColor(
                        R.color.dialog_background
                    )
                )
            ) // Our custom background drawable
        }
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // When arguments exist, getInt yields 0 for a missing NUMDAYS key, so the message then
        // reads 0 days; without arguments the text is left as laid out.
        arguments?.getInt("NUMDAYS")?.let {
            binding.messageText.text =
                "You recently changed your username and can’t change your username for next $it days."
        }
        binding.okButton.setTextColor(resources.getColor(R.color.black))
        binding.okButton.setOnClickListener(::onCloseClicked)
    }

    private fun onCloseClicked(anchorView: View) {
        dismiss()
    }
}
