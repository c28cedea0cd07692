/*
 * Shows a full-screen dialog with one question row for each item in the "feedback" argument, plus
 * a Submit button. Each row's RadioGroup is tagged with the question id, and each RadioButton's
 * view id is the answer option id. On submit, onSubmitClicked finds each group again by its tag
 * and collects the checked ids as requests. Only when every question has an answer does it record
 * an analytics event and post the list through SettingsViewModel. observeFeedbackResult shows the
 * outcome as a toast.
 */
package settings

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.Button
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import com.galsavik.jiogamestv.R
import analytics.Tracker
import app.common.data.ApiResult
import app.feedback.AppFeedBackRequest
import app.feedback.BaseDialogFragment
import app.feedback2.FeedbackResponse
import com.galsavik.jiogamestv.util.FormatUtils
import com.galsavik.jiogamestv.settings.SettingsViewModel
import toast.ToastUtils

class FeedbackDialogFragment : BaseDialogFragment() {
    private val TAG = FeedbackDialogFragment::class.java.getSimpleName()
    /**
     * LinearLayout that gets the question rows and then the button. It stays null until
     * onViewCreated runs.
     */
    private var container: LinearLayout? = null
    /**
     * Scoped to the hosting activity, so the post call and the result LiveData come from the
     * activity's instance.
     */
    private val settingsViewModel: SettingsViewModel by activityViewModels()
    /**
     * Stays null if Tracker.create throws. The tracker?. call on submit then skips the analytics
     * event.
     */
    private var analytics: Tracker? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set in onCreate because a DialogFragment's style must be set before its dialog is
        // created.
        setStyle(
            STYLE_NO_TITLE,
            android.R.style.Theme_Holo_Light_Dialog_NoActionBar_MinWidth
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // A window feature has to be requested before content is added, so this runs before the
        // layout is inflated.
        getDialog()?.window?.requestFeature(Window.FEATURE_NO_TITLE)
        getDialog()?.window?.setBackgroundDrawable(
            ColorDrawable(
                resources.getColor(
                    R.color.dialog_background_ratingbar
                )
            )
        )
        return inflater.inflate(R.layout.dialog_feedback, container, false)
    }

    override fun onStart() {
        super.onStart()
        // Stretches the dialog window to fill the screen each time the fragment starts.
        getDialog()?.window?.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.MATCH_PARENT
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        try {
            analytics = Tracker.create(this.context, null, null)
        } catch (e: Exception) {
        }
        this.container = view.findViewById(R.id.container)

        // Fetch appFeedbackQuestion from arguments
        val appFeedBackQuestion = this.arguments?.getParcelable<FeedbackResponse>("feedback")
        // If the argument or its list is missing, no rows are added and only the Submit button
        // shows.
        appFeedBackQuestion?.appfeedback?.forEach { feedbackItem ->
            val row = requireActivity().layoutInflater.inflate(R.layout.feedback_row_item, null)
            val question = row.findViewById<TextView>(R.id.question)
            val radioGroup = row.findViewById<RadioGroup>(R.id.radio_group)
            question.text = feedbackItem.question
            // onSubmitClicked finds this group by the same string. For example, question id 5
            // becomes tag "5".
            radioGroup.tag = feedbackItem.id.toString()
            feedbackItem.answerOptions.forEach { answerOption ->
                Log.d(TAG, "onViewCreated: " + answerOption.options)
                val radioButton = RadioButton(this.context)
                radioButton.text = answerOption.options
                // Using the option id as the view id means checkedRadioButtonId is the answer id
                // that is sent on submit.
                radioButton.id = answerOption.id!!
                radioButton.textSize = 12f

                // Set RadioButton layout parameters
                val layoutParams = RadioGroup.LayoutParams(
                    RadioGroup.LayoutParams.WRAP_CONTENT,
                    FormatUtils.dpToPx(radioButton.context, 33) // Height in dp
                )
                radioGroup.addView(radioButton, layoutParams)
            }
            this.container?.addView(row)
        }

        // Dynamically create the submit button
        val submit_button = Button(this.context)
        // Fixed 70 by 25 dp size, turned into pixels for the current display.
        var submit_button_params = LinearLayout.LayoutParams(
            FormatUtils.dpToPx(submit_button.context, 70),
            FormatUtils.dpToPx(submit_button.context, 25)
        )
        submit_button_params.leftMargin = FormatUtils.dpToPx(submit_button.context, 10)
        submit_button.let {
            submit_button_params.bottomMargin = FormatUtils.dpToPx(it.context, 30)
        }
        submit_button?.textSize = FormatUtils.pxToSp(10,submit_button.context).toFloat()
        submit_button.setPadding(0, 0, 0, 0)
        submit_button.setLayoutParams(submit_button_params)
        submit_button.gravity = Gravity.CENTER
        // Clearing the transformation method stops a Button's default all-caps display, so the
        // label shows as "Submit".
        submit_button.transformationMethod = null
        submit_button.text = "Submit"
        submit_button.setBackgroundResource(R.drawable.game_play_submit_feedback_selector)

        submit_button.setTextColor(requireContext().getColor(R.color.white))

        // The root view is passed so the tag lookup can search every row.
        submit_button.setOnClickListener { clickedView ->
            onSubmitClicked(appFeedBackQuestion, view, clickedView)
        }

        // Add submit button to the container
        this.container?.gravity = Gravity.LEFT
        // Added after the rows, so the button always comes last.
        this.container?.addView(submit_button)

        // Observe the feedback result
        observeFeedbackResult();
    }

    /**
     * Builds one request for each answered question. It posts only when the answered count equals
     * the question count, and otherwise shows a toast.
     */
    private fun onSubmitClicked(
        appFeedBackQuestion: FeedbackResponse?,
        view: View,
        submitView: View
    ) {
        val requestList = arrayListOf<AppFeedBackRequest?>()

        appFeedBackQuestion?.appfeedback?.forEach { appFeedback ->
            val radioGroup = view.findViewWithTag<RadioGroup>(appFeedback.id.toString())
            if (radioGroup != null) {
                Log.d(
                    TAG,
                    "count=" + radioGroup.childCount + "  and slected id is" + radioGroup.checkedRadioButtonId
                )
                // A value of -1 means nothing is checked. That question adds no request, so the
                // list ends up shorter than the question list.
                if (radioGroup.checkedRadioButtonId != -1) {
                    requestList.add(
                        AppFeedBackRequest(
                            question_id = appFeedback.id!!,
                            answer_id = radioGroup.checkedRadioButtonId
                        )
                    )
                }
            } else {
                Log.d(TAG, "view not found ")
            }

        }

        // Validate that all questions are answered
        val allQuestionsAnswered =
            appFeedBackQuestion?.appfeedback?.size == requestList.size

        if (allQuestionsAnswered) {
            var tracker = analytics
            var gaEvent = "Filters"
            var account_id = ""
            var profile_id = ""
            var page_name = "stg_f_sup_fb"
            var page_type = "Support"
            var section_name = "Capture Submit button count"
            var component_name = ""
            var genreArray = ""
            var subgenreArray = "Feedback"
            var position = "clk"
            // Fixed values that mark a Support-page submit click. The call is skipped when
            // analytics is null.
            tracker?.insertAnalyticsData(
                account_id,
                profile_id,
                page_name,
                page_type,
                section_name,
                component_name,
                genreArray,
                subgenreArray,
                gaEvent,
                position
            )

            // Handle submission
            settingsViewModel.postAppFeedBack(requestList)
        } else {
            ToastUtils.showToast(requireContext(), "please select all Questions")
        }
    }

    private fun observeFeedbackResult() {
        // Loading does nothing. Error shows a failure toast but leaves the dialog open, so Submit
        // can be pressed again.
        settingsViewModel.getPostFeedBack().observe(viewLifecycleOwner) {
            when (it) {
                is ApiResult.Success -> {
                    // The nested with makes this refer to data.message inside the branches below.
                    it.data.let { data ->
                        with(data.message) {
                            // Only an exact "Success" status shows the success toast. Otherwise
                            // the server message is shown, or a generic failure if there is none.
                            // Every Success result dismisses the dialog.
                            if (data.status != null && data.status.equals("Success")) {
                                ToastUtils.showToast(
                                    this@FeedbackDialogFragment.requireActivity(),
                                    "App Feedback posted successfully."
                                )
                            } else if (this != null) {
                                ToastUtils.showToast(
                                    this@FeedbackDialogFragment.requireActivity(),
                                    this
                                )
                            } else {
                                ToastUtils.showToast(
                                    this@FeedbackDialogFragment.requireActivity(),
                                    "App Feedback failed to post"
                                )
                            }
                            dismiss()
                        }
                    }
                }

                is ApiResult.Loading -> {
                    // Nothing to do while loading
                }

                is ApiResult.Error -> {
                    ToastUtils.showToast(
                        this@FeedbackDialogFragment.requireActivity(),
                        "App Feedback failed to post"
                    )
                }

                else -> {}
            }

        }
    }
}
