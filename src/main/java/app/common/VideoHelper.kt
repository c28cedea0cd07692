/*
 * Groups UI and formatting helpers for video screens. It shows an unfollow confirmation dialog and
 * a report-reason dialog that answer through FollowClickListener and ReportClickListener, formats
 * counts, durations and dates, builds media URIs, and starts or restarts ExoPlayerView with a
 * Video extra. The report flow keeps state on the instance: a chip click stores a keyword in
 * selectedChipName, and the submit handler later hands that keyword to the listener. Each dialog
 * method stores the AlertDialog returned by show() in a local var, and its click lambdas read that
 * var when clicked, so they can dismiss the dialog. The companion formats elapsed time without an
 * instance.
 */
package app.common

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import com.bumptech.glide.Glide
import com.example.jiolivsample.R
import com.example.jiolivsample.model.Video
import com.example.jiolivsample.player_view.ExoPlayerView
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipDrawable
import com.google.android.material.chip.ChipGroup
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.shape.CornerFamily
import de.hdodenhof.circleimageview.CircleImageView
import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone
import kotlin.math.floor
import kotlin.math.ln
import kotlin.math.pow
import kotlin.math.roundToInt

class VideoHelper {
    /**
     * Indexed by the power of 1000 computed in formatCount: index 0 adds no suffix, 1 means
     * thousands, 2 millions, and so on.
     */
    private val suffixes = listOf("", "K", "M", "B", "T", "P", "E", "Z", "Y")
    /**
     * Set by onChipSelected and read by onReportSubmitClick, which forwards it only when it is
     * non-empty.
     */
    private var selectedChipName: String = ""

    fun showUnfollowDialog(
        activity: Activity,
        uri: Uri,
        userName: String?,
        tvPlans: String?,
        isDefaultIcon: Boolean,
        onFollowButtonClicked: FollowClickListener,
    ) {
        val confirmFollowDialogBuilder =
            AlertDialog.Builder(activity)
        // Stays null until show() returns at the end of the method; the button lambdas read this
        // var at click time, not when they are created.
        var confirmFollowDialog: AlertDialog? = null
        val inflater = activity.layoutInflater
        val dialogView: View = inflater.inflate(R.layout.custom_dialog_unfollow, null)
        val shapeChannelImg = dialogView.findViewById<ShapeableImageView>(R.id.shapeableImage)
        val placeholderImage = dialogView.findViewById<CircleImageView>(R.id.civPlaceholder)
        val tvUsername = dialogView.findViewById<TextView>(R.id.tvUserName)
        val tvPlanDesc = dialogView.findViewById<TextView>(R.id.tvPlanDesc)
        // Null or empty plan text leaves the layout's own text in place.
        if ((tvPlans?.length ?: 0) > 0) tvPlanDesc.text = tvPlans

        // A real image goes into an 85x113 dp rectangle with rounded corners, and the default icon
        // goes into the circular view; only one of the two views is visible.
        if(!isDefaultIcon) {
            // image is there
            placeholderImage.visibility = View.GONE
            shapeChannelImg.visibility = View.VISIBLE
            shapeChannelImg.apply {
                val cornerRadius = shapeAppearanceModel.toBuilder().setAllCorners(
                    CornerFamily.ROUNDED, 6f
                ).build()
                shapeAppearanceModel = cornerRadius
                val params = layoutParams as ViewGroup.LayoutParams
                params.height = dpToPx(113f, activity).roundToInt()
                params.width = dpToPx(85f, activity).roundToInt()
                layoutParams = params
            }
            // Both branches load the same uri and differ only in the target view and in the
            // drawable shown while loading or on error.
            Glide.with(activity)
                .load(uri)
                .placeholder(R.drawable.ic_watchlist_placeholder)
                .error(R.drawable.ic_watchlist_placeholder)
                .into(shapeChannelImg)
        } else{
            // default circle icon
            placeholderImage.visibility = View.VISIBLE
            shapeChannelImg.visibility = View.GONE
            Glide.with(activity)
                .load(uri)
                .placeholder(R.drawable.ic_default_image_placeholder)
                .error(R.drawable.ic_default_image_placeholder)
                .into(placeholderImage)
        }

        val btnUnFollow = dialogView.findViewById<TextView>(R.id.btn_unfollow)
        btnUnFollow.requestFocus()
        confirmFollowDialogBuilder.setView(dialogView)
        tvUsername.text = userName

        // Confirm and cancel both call the same listener, with true for confirm and false for
        // cancel, and both dismiss the dialog.
        btnUnFollow.setOnClickListener {
            onUnfollowConfirm(
                onFollowButtonClicked,
                confirmFollowDialog,
                it
            )
        }

        val btnCancel = dialogView.findViewById<TextView>(R.id.btnCancel)
        btnCancel.setOnClickListener {
            onUnfollowCancel(
                onFollowButtonClicked,
                confirmFollowDialog,
                it
            )
        }

        confirmFollowDialog = confirmFollowDialogBuilder.show()

    }


    private fun onUnfollowConfirm(
        onFollowButtonClicked: FollowClickListener,
        confirmFollowDialog: AlertDialog?,
        view: View,
    ) {
        onFollowButtonClicked.onFollowChanged(isChannelUnfollowed = true)
        confirmFollowDialog?.dismiss()
    }

    private fun onUnfollowCancel(
        onFollowButtonClicked: FollowClickListener,
        confirmFollowDialog: AlertDialog?,
        view: View,
    ) {
        onFollowButtonClicked.onFollowChanged(isChannelUnfollowed = false)
        confirmFollowDialog?.dismiss()
    }

    interface FollowClickListener {
        fun onFollowChanged(isChannelUnfollowed: Boolean)
    }

    /**
     * Scales by powers of 1000 and truncates the result. For 1,500 the log ratio is about 1.06, so
     * power is 1, value is 1.5 and the output is "1K"; 999 gives power 0 and "999"; 2,500,000
     * gives "2M". A count of zero or less returns "0" before ln is reached.
     */
    fun formatCount(count: Long, withAbbr: Boolean = true, decimals: Float = 1.0f): String {
        if(count <= 0) return "0"
        val unit = 1000
        val power = floor(ln(count.toDouble()) / ln(unit.toDouble()))
        val value = count / unit.toDouble().pow(power)
        val `val` = value.toInt().toString()
        return if(withAbbr) `val` + suffixes[power.toInt()] else `val`
    }

    /**
     * Treats time as seconds: 3725 gives "01:02:05", and null gives all zeros.
     */
    fun formatDuration(time: Long?): String {
        val duration = time ?: return "00:00:00"
        return String.format(
            Locale.getDefault(), "%02d:%02d:%02d",
            duration / 3600,
            (duration % 3600) / 60,
            duration % 60
        )
    }

    /**
     * Strings containing "fs/" get AppConfig.baseUrl and a slash in front; other strings are
     * parsed as given, and null parses an empty string.
     */
    fun buildMediaUri(string: String?): Uri {
        string?.let { media ->
            if(media.contains("fs/")) {
                return Uri.parse(AppConfig.baseUrl + "/" + media)
            }

            return Uri.parse(media)
        }
        return Uri.parse("")
    }

    /**
     * Parses a UTC timestamp with milliseconds and a literal Z, then renders it in the device time
     * zone with pattern, so the day shown can differ from the UTC day. Any parse failure is
     * printed and returns null.
     */
    fun formatDate(date: String, pattern: String = "dd MMM yyyy"): String? {
        val inputFormat: DateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'") // if Z at the end
        val outputFormat =
            SimpleDateFormat(pattern)
        inputFormat.timeZone = TimeZone.getTimeZone("UTC")
        outputFormat.timeZone = TimeZone.getDefault()

        return try {

            outputFormat.format(inputFormat.parse(date))
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * When thumbnailSources is non-empty, this overwrites videoData.thumbnailUrl with the first
     * source's url, or with an empty string if that url is null. It returns thumbnailUrl, or an
     * empty string if that is still null.
     */
    fun resolveVideoUrl(videoData: Video): String {
        val videoUrl = ""
        if ((videoData.thumbnailSources?.size ?: 0) > 0) {
            videoData.thumbnailUrl = videoData.thumbnailSources?.get(0)?.url ?: ""
        }
        return videoData.thumbnailUrl ?: videoUrl
    }


    fun openPlayer(activity: Activity, videoData: Video) {
        val playIntent = Intent(activity, ExoPlayerView::class.java)
        // relaunchPlayer uses the same "Video Details" key, so the player reads one extra on both
        // paths.
        playIntent.putExtra("Video Details", videoData)
        activity.startActivity(playIntent)
    }

    interface ReportClickListener {
        fun onReportReasonSelected(reportReason: String)
    }


    /**
     * Fills a chip group from AppConfig.reportReasons under a single submit button that works in
     * two stages.
     */
    fun showReportDialog(activity : Activity, onReportButtonClicked: ReportClickListener) {
        val reportDialog =
            AlertDialog.Builder(activity, com.example.jiolivsample.R.style.AppTheme)
        var reportDialogs: AlertDialog? = null
        val inflater = activity.layoutInflater
        val dialogView: View = inflater.inflate(R.layout.report_user_exo, null)
        val chipGroup = dialogView.findViewById<ChipGroup>(R.id.reasonChips)
        val reportButtonClicked = dialogView.findViewById<TextView>(R.id.reportButtonClicked)
        val reportDetailsHeader = dialogView.findViewById<RelativeLayout>(R.id.reportHeader)
        val thankyouText = dialogView.findViewById<TextView>(R.id.thankyouText)
        val titleText = dialogView.findViewById<TextView>(R.id.titleText)
        val detailsText = dialogView.findViewById<TextView>(R.id.detailsText)

        chipGroup.requestFocus()
        reportDetailsHeader.visibility = View.VISIBLE

        reportDialog.setView(dialogView)
        reportDialog.setCancelable(true)

        populateReportChips(chipGroup, activity)

        reportButtonClicked.setOnClickListener {
            onReportSubmitClick(
                titleText,
                activity,
                reportDialogs,
                onReportButtonClicked,
                chipGroup,
                thankyouText,
                detailsText,
                reportButtonClicked,
                it
            )
        }

        reportDialogs = reportDialog.show()

    }

    /**
     * The first click forwards the selected keyword, if there is one, hides the chips and texts,
     * and sets the title to txt_close. Because the title then matches, the next click only
     * dismisses the dialog.
     */
    private fun onReportSubmitClick(
        titleText: TextView,
        activity: Activity,
        reportDialogs: AlertDialog?,
        onReportButtonClicked: ReportClickListener,
        reasonChips: ChipGroup,
        thankyouText: TextView,
        detailsText: TextView,
        reportButtonClicked: TextView,
        view: View,
    ) {
        if (titleText.text == activity.getText(R.string.txt_close)) {
            reportDialogs?.dismiss()
        } else {
            if (selectedChipName.isNotEmpty()) {
                onReportButtonClicked.onReportReasonSelected(selectedChipName)
            }

            reasonChips.visibility = View.GONE
            thankyouText.visibility = View.GONE
            detailsText.visibility = View.GONE
            titleText.text = activity.getText(R.string.txt_close)
            reportButtonClicked.text = activity.getText(R.string.txt_thankyou)
        }
    }

    /**
     * Rebuilds the chips on every call. Each chip's text and tag hold the reason, and its
     * transitionName holds the keyword at the same index in AppConfig.reportKeywords, so that list
     * needs at least as many entries as reportReasons. Gaining or losing focus swaps the text
     * colour. Afterwards the first chip takes focus, which expects at least one reason.
     */
    private fun populateReportChips(chips: ChipGroup, context: Context) {
        chips.removeAllViews()
        AppConfig.reportReasons.forEachIndexed { index, vidQuality ->
            val chip = Chip(context)
            chip.text = vidQuality
            val chipDrawable = ChipDrawable.createFromResource(
                context,
                R.xml.invite_chip
            )
            chip.setChipDrawable(chipDrawable)
            chip.isCloseIconVisible = false
            chip.textSize = 16f

            chip.id.toString()

            chip.tag = vidQuality
            chip.transitionName = AppConfig.reportKeywords[index]

            chip.setOnClickListener {
                onChipSelected(view = it)
            }

            chip.onFocusChangeListener = View.OnFocusChangeListener { view, hasFocus ->
                if (hasFocus) {
                    chip.setTextColor(context.getColor(R.color.faq_txt_color))
                } else {
                    chip.setTextColor(context.getColor(R.color.tab_txt_color))
                }
            }
            chips.addView(chip)
        }
        val selectedChip = chips.getChildAt(0)
        selectedChip.requestFocus()
    }

    private fun onChipSelected(view: View) {
        // Stores the keyword kept in transitionName, not the visible reason text.
        selectedChipName = view.transitionName
    }

    /**
     * Finishes the current activity and starts intent with animations suppressed on both sides.
     * currentTime and resolutionKey are added only when key is non-empty.
     */
    fun relaunchPlayer(activity: Activity, intent: Intent, videoData: Video,  currentTime: Long?, key: String?) {
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
        intent.putExtra("Video Details", videoData)
        if(key != null && key.isNotEmpty()) {
            intent.putExtra("currentTime", currentTime)
            intent.putExtra("resolutionKey", key)
        }
        activity.finish()
        activity.overridePendingTransition(0, 0)
        activity.startActivity(intent)
        activity.overridePendingTransition(0, 0)
    }

    companion object TimeAgoFormatter {
        /**
         * Returns "" for empty input. Otherwise it parses time with AppConfig.dateFormat in tz and
         * subtracts it from now, in seconds; a time that cannot be parsed falls back to now and
         * gives "0 mins ago". Under 60 minutes it shows minutes, otherwise whole hours, so 125
         * minutes gives "2 hours ago".
         */
        fun formatTimeAgo(time: String): String {
            if (time.isEmpty()) return ""
            val tz = TimeZone.getTimeZone("IST+05:30")
            val simpleDateFormat = SimpleDateFormat(AppConfig.dateFormat)
            simpleDateFormat.timeZone = tz
            val currentDataTime = Calendar.getInstance(tz)

            val videoReleaseTime = try { simpleDateFormat.parse(time) } catch (e: ParseException) { null } ?: currentDataTime.time
            val timeInMs = (currentDataTime.time.time  - videoReleaseTime.time) / 1000
            val timeInMin = timeInMs / 60
            var timeAgo = if (timeInMin > 59) "${(timeInMin/60).toInt()} hours ago" else "${timeInMin.toInt()} mins ago"

            return timeAgo
        }
    }
}
