/*
 * Shows a full-screen dialog that asks one feedback question and lays its answer options out as
 * toggle buttons alternating between two flexbox columns. It then posts the chosen answers, with
 * the game id and rating, through the view model. onViewCreated reads the arguments and builds the
 * buttons, and only then starts observing the post result. onClick toggles selections, checks that
 * at least one is chosen and submits them. The observer closes the dialog and updates the host
 * activity's rating state and its stored counter. Each option's selection state lives only in its
 * button tag, "0" or "1". The host must be a GameDetailsActivity, because result handling casts
 * the activity to that type.
 */
package app.feedback

import android.graphics.drawable.ColorDrawable
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels

import com.google.android.flexbox.FlexboxLayout
import com.galsavik.jiogamestv.R
import com.galsavik.jiogamestv.detailsactivity.DetailsGameViewModel
import com.galsavik.jiogamestv.detailsactivity.GameDetailsActivity
import com.galsavik.jiogamestv.util.dpToPx

import analytics.Tracker
import app.common.data.ApiResult
import app.feedback2.FeedbackQuestion
import toast.ToastUtils

import android.os.Bundle

class FeedbackDialogFragment : BaseDialogFragment(), View.OnClickListener, View.OnFocusChangeListener {

    /**
     * Scoped to this fragment, so the post request and its appFeedBack result belong to this
     * dialog's own view model instance rather than the activity's.
     */
    private val viewModel by viewModels<DetailsGameViewModel>()
    private var leftOptions: FlexboxLayout? = null
    private var rightOptions: FlexboxLayout? = null
    private var feedback: FeedbackQuestion? = null
    /**
     * Overwritten in onViewCreated. Values 1 and 2 decide which analytics event is sent on submit.
     */
    private var rating: Int? = 0
    private var gameId: Int? = 0
    private var category: String? = ""
    /**
     * Only read when rating is 1, to choose between the two analytics codes and labels.
     */
    private var isRateUs:Boolean? = false
    private fun observeAppFeedback() {
        // Every emission except Loading dismisses the dialog before it is handled.
        viewModel.appFeedBack.observe(this) { result ->
            if (result !is ApiResult.Loading) dismiss()
            when (result) {
                is ApiResult.Success -> {
                    result.data.also { it ->
                        if (it.status == "Success") {
                            (activity as GameDetailsActivity).canRateLiveData.value = false
                            ToastUtils.show(activity, "Game Play rating posted successfully.")
                            // take from shared prefs and update
                            val info = (activity as GameDetailsActivity).getPreferenceManager()
                            info?.let { sharedPreferences ->
                                val localCounter = sharedPreferences.getInt(
                                    "FeedBackLocalCounter"
                                )
                                // Increments the stored counter by one. The whole update is
                                // skipped when the activity returns no preference manager.
                                sharedPreferences.putInt("FeedBackLocalCounter", localCounter + 1)
                            }
                        } else {
                            // Uses the server's message when there is one, and a fixed text
                            // otherwise.
                            it.message?.let {
                                ToastUtils.show(requireActivity(), message = it)
                            } ?: kotlin.run {
                                ToastUtils.show(
                                    requireActivity(),
                                    "Game Play rating failed to post"
                                )
                            }
                        }
                    }
                }
                is ApiResult.Error -> {
                    // Only 400 and 429 show a toast; any other error code just closes the dialog.
                    result.responseCode.let {
                        when (it) {
                            400 -> {
                                ToastUtils.show(
                                    requireActivity(),
                                    "\t\tAlready Submitted.\nThanks for your feedback!"
                                )
                            }
                            429 -> {
                                // quota full
                                val info = (activity as GameDetailsActivity).getPreferenceManager()
                                // Sets the counter directly to 5 instead of incrementing it,
                                // whatever its previous value was.
                                info?.putInt(
                                    "FeedBackLocalCounter",
                                    5
                                )
                                ToastUtils.show(
                                    requireActivity(),
                                    "You have exceeded your daily rating limit, Please try later."
                                )
                            }
                            else -> {
                            }
                        }
                    }
                }

                is ApiResult.Loading -> {
                }
            }

        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style must be set before the dialog is created, which is why this call sits in
        // onCreate and not in onCreateView.
        setStyle(DialogFragment.STYLE_NO_FRAME, android.R.style.Theme_Holo_Light)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        dialog?.window?.apply {
            // A window feature has to be requested before content is added, so this runs before
            // the layout is inflated and returned.
            requestFeature(Window.FEATURE_NO_TITLE)
            setBackgroundDrawable(
                ColorDrawable(
                    resources.getColor(R.color.dialog_background_ratingbar)
                )
            )
            setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        }
        return inflater.inflate(R.layout.dialog_select_option_game_play, container, false)

    }

    /**
     * Only attached to submit and skip, so the Button casts hold. Focused text turns black and
     * unfocused text turns white.
     */
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        if (hasFocus)
            (v as Button).setTextColor(resources.getColor(R.color.black))
        else
            (v as Button).setTextColor(resources.getColor(R.color.white))

    }

    /**
     * Handles skip, submit and every answer button created in onViewCreated, since they all share
     * this listener.
     */
    override fun onClick(view: View) {
        when (view.id) {
            R.id.skip -> {
                dismiss()
            }
            R.id.submit -> {

                // Collects the ids of options whose tag is "1", left column first, then right. For
                // example, with options 11, 12 and 13 placed left, right, left, selecting 12 and
                // 13 gives [13, 12].
                val list = ArrayList<Int>()
                // checks what  is selected answer or not
                for (i in 0 until leftOptions!!.childCount) {
                    val v = leftOptions!!.getChildAt(i)
                    Log.d(TAG, "button id is: ${v.id}, option selection status: ${v.tag}")
                    if (v.tag == "1")
                        list.add(v.id)
                }
                for (i in 0 until rightOptions!!.childCount) {
                    val v = rightOptions!!.getChildAt(i)
                    Log.d(TAG, "button id is: ${v.id}, option selection status: ${v.tag}")
                    if (v.tag == "1")
                        list.add(v.id)
                }

                // An empty selection posts nothing and leaves the dialog open with a toast.
                if (list.size > 0) {
                    // post response
                    val toBePosted =
                        GameRatingFeedBackRequest(gameId!!, rating!!)
                    list.forEach {
                        toBePosted.getFeedback().add(AppFeedBackRequest(feedback?.id!!, it))
                    }


                    // Analytics fire only for ratings 1 and 2; other ratings are posted without an
                    // event. For rating 1, isRateUs false gives gr_vp and "Very Poor", and any
                    // other value gives gd_rt and "Rate US".
                    if(rating != null && rating == 1){
                        Tracker.create(activity, null, null).insertAnalyticsData(
                            "Games rating reason box",
                            gameId.toString(),
                            if(isRateUs == false) "gr_vp" else "gd_rt",
                            if(isRateUs == false) "Very Poor" else "Rate US",
                            list.toString(),
                            rating?.toString() ?: "",
                            category,"","","clk"
                        )
                    }
                    else if(rating != null && rating == 2)
                    {
                        Tracker.create(activity, null, null).insertAnalyticsData(
                            "Games rating reason box",
                            gameId.toString(),
                            "gr_p",
                            "Poor",
                            list.toString(),
                            rating?.toString() ?: "",
                            category,"","","clk"
                        )
                    }
                    // The dialog stays open until the observer receives a result that is not
                    // Loading.
                    viewModel.postGamePlayFeedback(toBePosted)


                } else
                    ToastUtils.show(activity, message = "You have not selected any option")
            }
            else -> {
                // Any other Button is an answer option. Its tag flips between "0" and "1" and its
                // background switches to match; submit reads only the tag.
                if (view is Button) {
                    if (view.tag == "0") {
                        view.tag = "1"
                        view.setBackground(null)
                        view.setBackgroundResource(R.drawable.feedback_option_selected)
                    } else if (view.tag == "1") {
                        view.tag = "0"
                        view.setBackground(null)
                        view.setBackgroundResource(R.drawable.game_play_btn_focus_selector)
                    }
                }

            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Bundle.getInt and getBoolean return 0 or false for missing keys, but the safe call
        // yields null when there are no arguments at all.
        rating = arguments?.getInt("rating")
        feedback = arguments?.getParcelable("feedback")
        gameId = arguments?.getInt("gameId")
        category = arguments?.getString("CAT")
        isRateUs = arguments?.getBoolean("isRateUs")
        // Throws if no feedback question was passed in the arguments.
        view.findViewById<TextView>(R.id.header).text = feedback!!.question
        val submit = view.findViewById<Button>(R.id.submit)
        val skip = view.findViewById<Button>(R.id.skip)
        submit.setOnClickListener(this)
        submit.onFocusChangeListener = this
        skip.setOnClickListener(this)
        skip.onFocusChangeListener = this
        leftOptions = view.findViewById(R.id.flexboxLayout1)
        rightOptions = view.findViewById(R.id.flexboxLayout2)
        // One LayoutParams instance is shared by every option button. The top margin is 32 dp
        // converted to pixels, while the 15 side margins and 20 bottom margin are raw pixels.
        val params = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            leftOptions!!.context.dpToPx(32)
        )
        params.setMargins(15, rightOptions!!.context.dpToPx(32), 15, 20)
        for (index in 0 until feedback!!.answerOptions.size) {
            val (id, options) = feedback!!.answerOptions[index]
            val button = Button(activity).apply {
                layoutParams = params
                gravity = Gravity.CENTER
                setPadding(
                    context.dpToPx(24),
                    context.dpToPx(8),
                    context.dpToPx(24),
                    context.dpToPx(8)
                )
                setBackgroundResource(R.drawable.game_play_btn_focus_selector)
                text = options
                setTextColor(resources.getColor(R.color.white))
                // The answer id becomes the view id that submit later collects; a null id leaves
                // the button's default id in place.
                id?.let { answerId ->
                    setId(answerId)
                }
                textSize = 12f
                isAllCaps = false
                // Every option starts unselected.
                tag = "0"
                setOnClickListener(this@FeedbackDialogFragment)
            }
            // based on index add to left or right
            if (index % 2 == 0)
                // Even indices go left and odd ones go right, so indices 0, 2 and 4 land in the
                // left column and 1 and 3 in the right.
                leftOptions!!.addView(button)
            else
                rightOptions!!.addView(button)
        }

        // Observation starts only after the buttons exist, and it is tied to the fragment's own
        // lifecycle through this.
        observeAppFeedback()
    }

    companion object {
        private val TAG = FeedbackDialogFragment::class.java.simpleName
    }
}
