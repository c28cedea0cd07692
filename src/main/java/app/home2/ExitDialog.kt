/*
 * Shows a frameless dialog that asks the user to continue playing or exit, above a child grid
 * fragment of recommendations. Both buttons log a click event; one dismisses the dialog, the other
 * closes the activity and may end the process. Listeners are attached in onViewCreated once the
 * binding exists, and the child grid is looked up there, which onKey then relies on. The
 * focusMoved flag is shared between D-pad down and up handling. The open time taken in onCreate is
 * sent to analytics in onStop.
 */
package app.home2

import android.content.DialogInterface
import android.os.Bundle
import android.util.Log
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.fragment.app.DialogFragment
import analytics.Tracker
import app.databinding.ExitDialogBinding
import com.galsavik.jiogamestv.Lifecycle.AppLifeCycleObserver
import com.bumptech.glide.Glide
import com.galsavik.jiogamestv.R
import com.galsavik.jiogamestv.controller.ApplicationController
import com.galsavik.jiogamestv.home.ExitDialogVerticalGridFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ExitDialog : DialogFragment(), View.OnClickListener, DialogInterface.OnKeyListener,
    View.OnFocusChangeListener {
    private lateinit var exitDialogFragment: ExitDialogVerticalGridFragment
    /**
     * With five or more grid children and the selection at position 4 or later, the first DOWN
     * release only sets this flag and the second moves focus to the primary button; UP and
     * Continue clear it.
     */
    private var focusMoved = false
    private val tag: String = "ExitDialog"
    override fun onClick(v: View?) {
        val id = v?.id
        if (id == R.id.btn_continue) {
            Tracker.create(
                activity,
                null,
                null
            ).insertAnalyticsData( "", "", "gep_cp", "Continue Playing", "", "", "","", "", "clk")
            dismiss()
            // Reset after dismissing so a later showing starts without a pending DOWN press.
            focusMoved = false
        } else if (id == R.id.btn_exit) {
            Tracker.create(
                activity,
                null,
                null
            ).insertAnalyticsData("Home Page", "", "gep_ex", "Exit", "", "", "", "", "","clk")
            exitApp()
        }
    }

    private fun exitApp() {
        // The close time is recorded before the activity is finished.
        ApplicationController.getInstance().tracker.markAppClose(System.currentTimeMillis())
        activity?.finish()

        // Force kill process after a short delay
        CoroutineScope(Dispatchers.Main).launch {
            delay(2500)
            if (!AppLifeCycleObserver.inForeground) {
                Log.d("devuser"," devuser exitApp 4")
                System.exit(0)
            }
        }
    }

    /**
     * Set in onCreate and passed to analytics in onStop.
     */
    private var openedAt: Long = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_FRAME, android.R.style.Theme_Holo_Light)
        openedAt = System.currentTimeMillis()
    }

    private var binding: ExitDialogBinding? = null
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // The binding stays null until here, so the listener setup in onViewCreated uses safe
        // calls on it.
        binding = ExitDialogBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDestroyView() {
        // Clears Glide's in-memory image cache when the dialog's views go away.
        Glide.get(binding!!.root.context).clearMemory()

        binding!!.primaryButton.setOnClickListener(null)
        super.onDestroyView()
    }

    override fun onFocusChange(view: View?, hasFocus: Boolean) {
        // The cast holds because only the two buttons register this listener, in onViewCreated.
        if (hasFocus) {
            (view as Button).setTextColor(
                requireActivity().resources.getColor(
                    R.color.profile_page_text_color_focus
                )
            )
        } else {
            (view as Button).setTextColor(
                requireActivity().resources.getColor(
                    R.color.text_white_exit_popup
                )
            )
        }
    }

    override fun onKey(__dialog: DialogInterface?, keyCode: Int, keyEvent: KeyEvent?): Boolean {
        // This is read for every key event, down and up alike, before the action filter below.
        val currentRow = exitDialogFragment.selectedGridPosition()

        if ((keyEvent != null) && (keyEvent.action == KeyEvent.ACTION_UP)) {  // Check the type of key event

            when (keyCode) {

                KeyEvent.KEYCODE_DPAD_DOWN -> {  // Dpad Key Down
                    // Example: with 8 grid children and selection at 2, the grid handles DOWN
                    // itself; at 6, the flag logic below applies.
                    if (currentRow!! < 4 && exitDialogFragment.gridChildCount()>=5) {
                        return false
                    }
                    // With fewer than five children, the first DOWN goes straight to the primary
                    // button.
                    if (focusMoved || exitDialogFragment.gridChildCount()<5) {
                        binding?.primaryButton?.requestFocus()

                    }
                    focusMoved = true
                }

                KeyEvent.KEYCODE_DPAD_UP -> {  // DPad Key Up
                    focusMoved = false
                    if (currentRow!! < 4 && exitDialogFragment.gridChildCount()>=5) {
                        return false
                    }

                    // From position 4 or later, or with a small grid, UP returns focus to the grid
                    // view.
                    exitDialogFragment.gridPresenter?.gridView?.requestFocus()

                }
            }
        }

        // Returning false leaves every key to the dialog's default handling, even after focus was
        // moved here.
        return false
    }

    override fun onStart() {
        super.onStart()
        dialog?.apply {
        }
    }

    override fun onStop() {
        super.onStop()
        Tracker.create(activity, null, null)
            .updateAnalyticsPVData(openedAt)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.primaryButton?.setOnClickListener(this)
        binding?.secondaryButton?.setOnClickListener(this)
        binding?.primaryButton?.onFocusChangeListener = this
        binding?.secondaryButton?.onFocusChangeListener = this

        // The cast fails if the fragment at this id is of another type.
        exitDialogFragment =
            childFragmentManager.findFragmentById(R.id.recommendation_list) as ExitDialogVerticalGridFragment
        dialog?.setOnKeyListener(this)
    }
}
