/*
 * Shows a five-star rating dialog for a game and routes the chosen score down one of two paths.
 * Stars one and two close it after a one-second delay and open FeedbackDialogFragment, passing the
 * same arguments plus the rating. Stars three to five log an analytics click, then after one
 * second post the rating through DetailsGameViewModel. The dialog watches that view model's
 * appFeedBack result to close itself, show a toast and update a local feedback counter.
 * onViewCreated must build the star views and read the arguments before any click or focus
 * callback runs, because those callbacks use the lateinit star fields and gameId.
 */
package app.feedback

import toast.ToastUtils
import analytics.Tracker
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import app.common.data.ApiResult
import app.feedback2.FeedbackQuestion
import com.galsavik.jiogamestv.R
import com.galsavik.jiogamestv.detailsactivity.DetailsGameViewModel
import com.galsavik.jiogamestv.detailsactivity.GameDetailsActivity

/**
 * Acts as its own click and focus listener for the five star views, telling them apart by view id.
 */
class GameRatingDialog : BaseDialogFragment(), View.OnClickListener, View.OnFocusChangeListener {
    companion object {

        private val TAG = GameRatingDialog::class.java.simpleName
        /**
         * The entries become the star views' ids through setupStar, so a star's id is also its
         * rating, from 1 to 5.
         */
        private val RATING_VALUES = arrayOf(1, 2, 3, 4, 5)
        /**
         * Labels line up by index with RATING_VALUES, so index 2 pairs rating 3 with "Average".
         */
        private val RATING_LABELS = arrayOf("Very Poor", "Poor", "Average", "Good", "Very Good")

        /**
         * The rating dialog is dismissed before the follow-up one is built; the new dialog gets
         * the feedback, game id, rate-us flag, category and rating under the keys this class reads
         * in onViewCreated, plus "rating".
         */
        private fun showFeedbackDialog(dialog: GameRatingDialog, rating: Int) {
            dialog.dismiss()
            // show next feedback
            val feedbackDialog = FeedbackDialogFragment()
            val args = Bundle()
            args.putParcelable("feedback", dialog.feedback)
            // Throws if the dialog had no arguments, since gameId then stays null.
            args.putInt("gameId", dialog.gameId!!)
            // A missing rate-us flag is passed on as false.
            args.putBoolean("isRateUs", dialog.isRateUs ?: false)
            args.putInt("rating", rating)
            args.putString("CAT", dialog.category)
            feedbackDialog.arguments = args
            feedbackDialog.isCancelable = false
            // Nothing is shown if the fragment is already detached and activity is null.
            val activity = dialog.activity
            if (activity != null) {
                val fm = activity.supportFragmentManager
                if (fm != null) {
                    feedbackDialog.show(fm, "")
                }
            }
        }

        /**
         * Posts only when a feedback question came in the arguments; otherwise nothing is sent, so
         * no result arrives and the dialog stays open.
         */
        private fun postRatingToModel(dialog: GameRatingDialog, rating: Int) {
            if (dialog.feedback != null) {
                dialog.viewModel
                    .postGamePlayFeedback(
                        GameRatingFeedBackRequest(
                            dialog.gameId!!,
                            rating
                        )
                    )
            }
        }
    }

    /**
     * Set to the chosen rating in sendRating.
     */
    private var selectedRating = 4
    private var feedback: FeedbackQuestion? = null
    private var gameId: Int? = null
    private var category:String? = null
    /**
     * Stays null when the dialog has no arguments, and null fails every isRateUs == false check in
     * onClick.
     */
    private var isRateUs: Boolean? = false
    private lateinit var star1Layout: LinearLayout
    private lateinit var star2Layout: LinearLayout
    private lateinit var star3Layout: LinearLayout
    private lateinit var star4Layout: LinearLayout
    private lateinit var star5Layout: LinearLayout
    private lateinit var starsContainer: LinearLayout
    /**
     * Scoped to this fragment, so the view model and its appFeedBack result live only as long as
     * this dialog.
     */
    private val viewModel: DetailsGameViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A frameless style, so the dialog window shows just the inflated layout on the background
        // set in onCreateView.
        setStyle(DialogFragment.STYLE_NO_FRAME, android.R.style.Theme_Holo_Light)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val d = dialog
        if (d != null) {
            val window = d.window
            // The title feature must be requested before the dialog's content view is set, which
            // happens after onCreateView returns.
            window?.requestFeature(Window.FEATURE_NO_TITLE)
            d.window?.setBackgroundDrawable(ColorDrawable(this.resources.getColor(R.color.dialog_background_ratingbar)))
        }
        // attachToRoot is false because the DialogFragment adds the returned view to the dialog
        // itself.
        return inflater.inflate(R.layout.dialog_rating_game_play, container, false)
    }

    /**
     * Lights every star up to the clicked one and greys the rest; only the clicked star gets the
     * larger white label.
     */
    override fun onClick(v: View) {
        if (v.id == star1Layout.id) {
            highlightStar(star1Layout, true)
            dimStar(star2Layout)
            dimStar(star3Layout)
            dimStar(star4Layout)
            dimStar(star5Layout)
            // Low ratings skip posting and go to the follow-up questions; the star id doubles as
            // the rating, so this passes 1.
            scheduleFeedbackDialog(star1Layout.id)
        } else if (v.id == star2Layout.id) {
            highlightStar(star1Layout, false)
            highlightStar(star2Layout, true)
            dimStar(star3Layout)
            dimStar(star4Layout)
            dimStar(star5Layout)
            scheduleFeedbackDialog(star2Layout.id)
        } else if (v.id == star3Layout.id) {
            // The page name is empty and the labels become "gd_rt" and "Rate US" when isRateUs is
            // true or null.
            Tracker.create(activity, null, null).insertAnalyticsData(
                if (isRateUs == false)
                    "Game Detail Page"
                else "",
                gameId.toString(),
                if (isRateUs == false)
                    "gr_a"
                else
                    "gd_rt",
                if (isRateUs == false)
                    "Average"
                else "Rate US",
                "",
                star3Layout.id.toString(),
                category,
                "", "", "clk"
            )
            highlightStar(star1Layout, false)
            highlightStar(star2Layout, false)
            highlightStar(star3Layout, true)
            dimStar(star4Layout)
            dimStar(star5Layout)
            // Unlike stars one and two, ratings of three and above post straight to the server.
            sendRating(star3Layout.id)
        } else if (v.id == star4Layout.id) {
            // Unlike star three, the page name here is always "Game Detail Page", whatever
            // isRateUs is.
            Tracker.create(activity, null, null).insertAnalyticsData(
                "Game Detail Page",
                gameId.toString(),
                if (isRateUs == false)
                    "gr_g"
                else
                    "gd_rt",
                if (isRateUs == false)
                    "Good"
                else "Rate US",
                "",
                star4Layout.id.toString(),
                category,
                "", "", "clk"
            )
            highlightStar(star1Layout, false)
            highlightStar(star2Layout, false)
            highlightStar(star3Layout, false)
            highlightStar(star4Layout, true)
            dimStar(star5Layout)
            sendRating(star4Layout.id)
        } else if (v.id == star5Layout.id) {
            Tracker.create(activity, null, null).insertAnalyticsData(
                "Game Detail Page",
                gameId.toString(),
                if (isRateUs == false)
                    "gr_vg"
                else
                    "gd_rt",
                if (isRateUs == false)
                    "Very Good"
                else "Rate US",
                "",
                star5Layout.id.toString(),
                category,
                "", "", "clk"
            )
            highlightStar(star1Layout, false)
            highlightStar(star2Layout, false)
            highlightStar(star3Layout, false)
            highlightStar(star4Layout, false)
            highlightStar(star5Layout, true)
            sendRating(star5Layout.id)
        }
    }

    /**
     * A focused star turns green and zooms in, and an unfocused one turns grey and zooms out.
     */
    override fun onFocusChange(v: View, hasFocus: Boolean) {
        if (v.id == star1Layout.id) {
            if (hasFocus) {
                animateStarIn(star1Layout)
                // D-pad right moves to the next star; it is set on each focus gain because the
                // stars are inflated without a parent.
                star1Layout.nextFocusRightId = star2Layout.id
            } else {
                animateStarOut(star1Layout)
            }
        } else if (v.id == star2Layout.id) {
            if (hasFocus) {
                animateStarIn(star2Layout)
                star2Layout.nextFocusRightId = star3Layout.id
            } else {
                animateStarOut(star2Layout)
            }
        } else if (v.id == star3Layout.id) {
            if (hasFocus) {
                animateStarIn(star3Layout)
                star3Layout.nextFocusRightId = star4Layout.id
            } else {
                animateStarOut(star3Layout)
            }
        } else if (v.id == star4Layout.id) {
            if (hasFocus) {
                animateStarIn(star4Layout)
                star4Layout.nextFocusRightId = star5Layout.id
            } else {
                animateStarOut(star4Layout)
            }
        } else if (v.id == star5Layout.id) {
            // As the last star, star five gets no right-hand focus target.
            if (hasFocus) {
                animateStarIn(star5Layout)
            } else {
                animateStarOut(star5Layout)
            }
        }
    }

    /**
     * The five stars are inflated from one template and added in order to stars_container, then
     * the arguments are read.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        starsContainer = view.findViewById(R.id.stars_container) as LinearLayout
        val inflater = requireActivity().layoutInflater

        // Inflated with a null parent; setupStar then adds it to starsContainer.
        star1Layout = inflater.inflate(R.layout.star_rating_layout, null) as LinearLayout
        setupStar(star1Layout, RATING_VALUES[0], RATING_LABELS[0])

        star2Layout = inflater.inflate(R.layout.star_rating_layout, null) as LinearLayout
        setupStar(star2Layout, RATING_VALUES[1], RATING_LABELS[1])

        star3Layout = inflater.inflate(R.layout.star_rating_layout, null) as LinearLayout
        setupStar(star3Layout, RATING_VALUES[2], RATING_LABELS[2])

        star4Layout = inflater.inflate(R.layout.star_rating_layout, null) as LinearLayout
        setupStar(star4Layout, RATING_VALUES[3], RATING_LABELS[3])

        star5Layout = inflater.inflate(R.layout.star_rating_layout, null) as LinearLayout
        setupStar(star5Layout, RATING_VALUES[4], RATING_LABELS[4])

        star1Layout.setOnClickListener(this)
        star2Layout.setOnClickListener(this)
        star3Layout.setOnClickListener(this)
        star4Layout.setOnClickListener(this)
        star5Layout.setOnClickListener(this)

        star1Layout.onFocusChangeListener = this
        star2Layout.onFocusChangeListener = this
        star3Layout.onFocusChangeListener = this
        star4Layout.onFocusChangeListener = this
        star5Layout.onFocusChangeListener = this
        // Read after the listeners are attached but before any input can be handled, so click
        // handlers see these values.
        feedback = arguments?.getParcelable("feedback")
        // getInt returns 0 if the key is missing, but null if there are no arguments at all.
        gameId = arguments?.getInt("gameId")
        gameId = arguments?.getInt("gameId")
        category =arguments?.getString("CAT")
        isRateUs = arguments?.getBoolean("isRateUs")

        // Starts watching for post results before any star can send a rating.
        observeFeedbackResult()
        // The dialog opens with focus on the fourth star, "Good".
        star4Layout.requestFocus()
    }

    /**
     * Every star passed here shows the green icon; value only picks the label style, white at 12sp
     * for the chosen star and btn_color at 10sp for the others.
     */
    private fun highlightStar(starContainer: LinearLayout, value: Boolean) {
        val starIv = starContainer.findViewById(R.id.star_iv) as ImageView
        val starNameTv = starContainer.findViewById(R.id.star_name_tv) as TextView
        starIv.setImageResource(R.drawable.rating_star_green)
        if (value) {
            starNameTv.setTextColor(starNameTv.resources.getColor(R.color.white))
            starNameTv.textSize = 12f
        } else {
            starNameTv.setTextColor(starNameTv.resources.getColor(R.color.btn_color))
            starNameTv.textSize = 10f
        }
    }

    /**
     * Makes the icon grey and shrinks the label without changing its color, so a label keeps
     * whatever color it had last.
     */
    private fun dimStar(starContainer: LinearLayout) {
        val starIv = starContainer.findViewById(R.id.star_iv) as ImageView
        val starNameTv = starContainer.findViewById(R.id.star_name_tv) as TextView
        starIv.setImageResource(R.drawable.rating_star_grey)
        starNameTv.textSize = 10f
    }

    /**
     * Turns off clicks on every child of starsContainer, so a second tap during the one-second
     * delay cannot start another post or dialog.
     */
    private fun disableStarClicks() {
        for (i in 0 until starsContainer.childCount) {
            starsContainer.getChildAt(i).isClickable = false
        }
    }

    private fun setupStar(starContainer: LinearLayout, value: Int, name: String) {
        // Using the rating as the view id is what lets onClick and onFocusChange compare v.id with
        // each star's id.
        starContainer.id = value
        val starIv = starContainer.findViewById(R.id.star_iv) as ImageView
        starIv.setImageResource(R.drawable.rating_star_grey)
        val starNameTv = starContainer.findViewById(R.id.star_name_tv) as TextView
        starNameTv.text = name
        starNameTv.textSize = 10f
        // Stars appear in the order setupStar is called, one to five from left to right.
        starsContainer.addView(starContainer)
    }

    /**
     * Runs when a star loses focus, even if it was just chosen; it sets the icon back to grey.
     */
    private fun animateStarOut(starContainer: LinearLayout) {
        val starIv = starContainer.findViewById(R.id.star_iv) as ImageView
        starIv.setImageResource(R.drawable.rating_star_grey)
        starContainer.animation = AnimationUtils.loadAnimation(starContainer.context, R.anim.zoomout)
    }

    private fun animateStarIn(starContainer: LinearLayout) {
        val starIv = starContainer.findViewById(R.id.star_iv) as ImageView
        starIv.setImageResource(R.drawable.rating_star_green)
        starContainer.animation = AnimationUtils.loadAnimation(starContainer.context, R.anim.zoomin)
    }

    private fun scheduleFeedbackDialog(rating: Int) {
        disableStarClicks()
        // A Handler made on the main thread, so the callback runs on the UI thread one second
        // later.
        Handler().postDelayed(
            { showFeedbackDialog(this@GameRatingDialog, rating) },
            1000
        )
    }

    /**
     * Saves the rating, locks the stars, and posts after one second, which leaves time for the
     * zoom animation.
     */
    private fun sendRating(rating: Int) {
        selectedRating = rating
        disableStarClicks()
        Handler().postDelayed(
            { postRatingToModel(this@GameRatingDialog, rating) },
            1000
        )
    }

    private fun observeFeedbackResult() {
        // Every emission except Loading dismisses the dialog.
        viewModel.appFeedBack.observe(this) { appFeedbackApiResult ->
            if (appFeedbackApiResult !is ApiResult.Loading) {
                // Error results and any other non-Loading result also close the dialog, before
                // their toasts are shown.
                dismiss()
            }
            if (appFeedbackApiResult is ApiResult.Success) {
                val response = appFeedbackApiResult.data
                // The HTTP result can succeed while the body's status still reports a failure;
                // that case falls through to the message toast.
                if (response.status != null && response.status == "Success") {
                    (activity as GameDetailsActivity).canRateLiveData.setValue(false)
                    ToastUtils.showToast(activity, "Game Play rating posted successfully.")
                    val preferenceManager = (activity as GameDetailsActivity).getPreferenceManager()
                    if (preferenceManager != null) {
                        // Counts ratings posted on this device: a stored 2 becomes 3.
                        val feedLocalCounter =
                            preferenceManager.getInt("FeedBackLocalCounter")
                        preferenceManager.putInt(
                            "FeedBackLocalCounter",
                            feedLocalCounter + 1
                        )
                    }
                } else {
                    // Shows the server's message if it sent one, else a default failure text.
                    if (response.message != null) {
                        ToastUtils.showToast(requireActivity(), response.message)
                    } else ToastUtils.showToast(requireActivity(), "Game Play rating failed to post")
                }
            } else if (appFeedbackApiResult is ApiResult.Loading) {
            } else if (appFeedbackApiResult is ApiResult.Error) {
                val responseCode = appFeedbackApiResult.responseCode
                // 400 is shown as a rating that was already submitted, and 429 as the daily limit;
                // other error codes close the dialog without a toast.
                if (responseCode == 400) {
                    ToastUtils.showToast(
                        requireActivity(),
                        "\t\tAlready Submitted.\nThanks for your feedback!"
                    )
                } else if (responseCode == 429) {
                    // daily limit reached: mark the local counter as exhausted
                    val preferenceManager = (activity as GameDetailsActivity).getPreferenceManager()
                    // Sets the counter to 5 on a 429 response, whatever it held before.
                    preferenceManager?.putInt("FeedBackLocalCounter", 5)
                    ToastUtils.showToast(
                        requireActivity(),
                        "You have exceeded your daily rating limit, Please try later."
                    )
                }
            }
        }
    }
}
