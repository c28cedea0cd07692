/*
 * Shows one game's leaderboard on a TV screen: the current player's own entry sits in a header
 * above a leanback grid of leader cards, six per row. onCreate reads the game from the launching
 * intent, shows a progress dialog and asks LeaderBoardViewModel2 for both the leaderboard and the
 * profile, passing this activity as the callback. onSuccess routes each result by its runtime
 * type, and both onSuccess and onError dismiss the dialog. D-pad up and down post header show/hide
 * work that checks the selected grid row. The search key goes through keyListener, which is this
 * activity, and opens the search screen.
 */
package com.galsavik.jiogamestv.activity

import android.app.ProgressDialog
import android.content.Intent
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.KeyEvent
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import androidx.leanback.app.RowsSupportFragment
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.HeaderItem
import androidx.leanback.widget.ListRow
import androidx.leanback.widget.ListRowPresenter
import androidx.lifecycle.ViewModelProvider
import analytics.Tracker
import app.databinding.GameSelectionBinding
import app.leaderboard.remote.LeaderBoardCardPresenter
import app.leaderboard.remote.LeaderBoardHandler
import app.leaderboard.remote.LeaderBoardViewModel2
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.galsavik.jiogamestv.IndexListener
import com.galsavik.jiogamestv.R
import com.galsavik.jiogamestv.models.gamedetails.GameDetails
import com.galsavik.jiogamestv.models.leaderboards.CurrentUserGameplay
import com.galsavik.jiogamestv.models.leaderboards.LeaderBoardResponse
import com.galsavik.jiogamestv.models.leaderboards.LeadersItem
import com.galsavik.jiogamestv.models.profile.ProfileModel
import com.galsavik.jiogamestv.pref.MyPreferenceManager
import com.galsavik.jiogamestv.util.Common
import com.galsavik.jiogamestv.util.FocusEffects
import com.galsavik.jiogamestv.util.RecentlyPlayedHelper
import database2.MainFragmentDBSource

/**
 * Acts as its own IndexListener for the search key and its own LeaderBoardHandler for the view
 * model's results.
 */
class LeaderBoardActivity : FragmentActivity(), IndexListener, LeaderBoardHandler {

    /**
     * Looked up from the layout in onCreate and then dereferenced with !!, so the layout must
     * contain this fragment.
     */
    private var resultHolder: RowsSupportFragment? = null
    private var rowsAdapter: ArrayObjectAdapter? = null
    private var gameDetails: GameDetails? = null
    /**
     * Set to an empty list in onCreate and replaced by the response's leaders in onSuccess.
     */
    private var leaders: List<LeadersItem>? = null
    private var mediaUrl: String? = null
    private var platform: String? = null
    /**
     * Set to this activity at the end of onCreate; dispatchKeyEvent forwards the search key to it.
     */
    private var keyListener: IndexListener? = null
    private var binding: GameSelectionBinding? = null
    private var viewModel: LeaderBoardViewModel2? = null
    private var progressDialog: ProgressDialog? = null
    private var preferenceManager: MyPreferenceManager? = null
    private var currentUserGameplay: CurrentUserGameplay? = null
    /**
     * Used only in onActivityResult to record the finished game as recently played.
     */
    private val dbSource = MainFragmentDBSource()

    companion object {
        // Lives in the companion, so all instances share it; each onCreate replaces it with a new
        // Tracker.
        private var analyticsClient: Tracker? = null
        val TAG: String = LeaderBoardActivity::class.java.simpleName
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(this, R.layout.dialog_tv_leader_board)
        viewModel = ViewModelProvider(this).get(LeaderBoardViewModel2::class.java)

        resultHolder = supportFragmentManager.findFragmentById(R.id.home_list_view) as RowsSupportFragment?
        val mPresenter = ListRowPresenter().apply {
            shadowEnabled = false
            setSelectEffectEnabled(false)
        }

        rowsAdapter = ArrayObjectAdapter(mPresenter)


        // Negative vertical spacing pulls each row 100 pixels up into the one above, so
        // consecutive rows overlap.
        resultHolder!!.verticalGridView.setVerticalSpacing(-100)
        resultHolder!!.verticalGridView.setHorizontalSpacing(100)
        // The adapter is attached empty; rows appear only when addLeaderRows runs after the
        // leaderboard arrives.
        resultHolder!!.adapter = rowsAdapter


        // Set up focus change listeners
        binding!!.background.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                // Focus grows the player header to 1.1 and turns its text and rank orb white;
                // losing focus drops it to 1.0 and light grey, below the initial 1.05.
                binding!!.background.animate().scaleX(1.1f).scaleY(1.1f).setDuration(150)
                binding!!.name.setTextColor(resources.getColor(R.color.white))
                binding!!.score.setTextColor(resources.getColor(R.color.white))
                binding!!.rank.background = resources.getDrawable(R.drawable.orb_shape_white)
            } else {
                binding!!.background.animate().scaleX(1.0f).scaleY(1.0f).setDuration(150)
                binding!!.name.setTextColor(resources.getColor(R.color.light_grey))
                binding!!.score.setTextColor(resources.getColor(R.color.light_grey))
                binding!!.rank.background = resources.getDrawable(R.drawable.orb_view)
            }
        }

        // The all and friends cards behave as a pair: focusing one applies the focus style to it
        // and clears the selected style on the other.
        binding!!.allCard.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                binding!!.allCard.animate().scaleX(1.1f).scaleY(1.1f).setDuration(150)
                FocusEffects.applyCardFocus(
                    binding!!.allCard,
                    binding!!.allGames,
                    binding!!.allGamesDot,
                    binding!!.allGamesCheck,
                    this
                )
                // Unselect friends card
                binding!!.friendsCard.animate().scaleX(1.0f).scaleY(1.0f).setDuration(150)
                // Passing false draws the friends card as not selected while the all card holds
                // focus.
                FocusEffects.applyCardSelection(
                    binding!!.friendsCard,
                    binding!!.favorites,
                    binding!!.favouriteDot,
                    binding!!.favouriteCheck,
                    false,
                    this
                )
            } else {
                // On focus loss the all card is also drawn unselected, so neither card keeps a
                // highlight once focus leaves both.
                binding!!.allCard.animate().scaleX(1.0f).scaleY(1.0f).setDuration(150)
                FocusEffects.applyCardSelection(
                    binding!!.allCard,
                    binding!!.allGames,
                    binding!!.allGamesDot,
                    binding!!.allGamesCheck,
                    false,
                    this
                )
            }
        }

        // Mirror of the all card listener, with the roles of the two cards swapped.
        binding!!.friendsCard.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                binding!!.friendsCard.animate().scaleX(1.1f).scaleY(1.1f).setDuration(150)
                FocusEffects.applyCardFocus(
                    binding!!.friendsCard,
                    binding!!.favorites,
                    binding!!.favouriteDot,
                    binding!!.favouriteCheck,
                    this
                )
                // Unselect all card
                FocusEffects.applyCardSelection(
                    binding!!.allCard,
                    binding!!.allGames,
                    binding!!.allGamesDot,
                    binding!!.allGamesCheck,
                    false,
                    this
                )
            } else {
                binding!!.friendsCard.animate().scaleX(1.0f).scaleY(1.0f).setDuration(150)
                FocusEffects.applyCardSelection(
                    binding!!.friendsCard,
                    binding!!.favorites,
                    binding!!.favouriteDot,
                    binding!!.favouriteCheck,
                    false,
                    this
                )
            }
        }

        // Set up click listeners
        binding!!.allCard.setOnClickListener {
            // A click only reapplies the focus styling; no fetch or filter runs from here.
            FocusEffects.applyCardFocus(
                binding!!.allCard,
                binding!!.allGames,
                binding!!.allGamesDot,
                binding!!.allGamesCheck,
                this
            )
        }

        binding!!.friendsCard.setOnClickListener {
            FocusEffects.applyCardFocus(
                binding!!.friendsCard,
                binding!!.favorites,
                binding!!.favouriteDot,
                binding!!.favouriteCheck,
                this
            )
        }

        // Start with the primary tab slightly enlarged
        binding!!.background.animate().scaleX(1.05f).scaleY(1.05f).setDuration(150)

        // Without extras both gameDetails and platform stay null.
        if (intent.extras != null) {
            gameDetails = intent.extras!!.getSerializable("gameDetails") as GameDetails?
            platform = intent.extras!!.getString("game_plateform")
        }
        // Starts empty so leaders is non-null before any response arrives.
        leaders = ArrayList()
        // Without game details nothing is fetched and no dialog is created, so onSuccess and
        // onError never run.
        if (gameDetails != null) {

            progressDialog = ProgressDialog(this)
            progressDialog!!.setMessage("Loading...")
            progressDialog!!.show()
            // Both requests share one dialog; the first callback to return dismisses it.
            viewModel!!.fetchLeaderBoard(gameDetails!!.game.id, this, this)
            viewModel!!.fetchProfile(this, this)
            try {
                // Memory cache is skipped but disk caching stays on, so a repeat load is read back
                // from disk.
                val options =
                    RequestOptions().placeholder(R.drawable.profileimage2).error(R.drawable.profileimage2)
                        .skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.ALL).priority(
                            Priority.HIGH
                        )
                // A CustomTarget is used instead of a view so the icon can be combined with a
                // gradient before it becomes the header background.
                Glide.with(this).load(gameDetails!!.icon).apply(options)
                    .into(object : CustomTarget<Drawable>() {
                        override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                            try {
                                if (binding != null && binding!!.background != null) {
                                    // LayerDrawable draws later entries on top, so the gradient is
                                    // painted over the game icon.
                                    val layers = arrayOf(
                                        resource,
                                        ContextCompat.getDrawable(
                                            binding!!.background.context,
                                            R.drawable.gradient_home_bg
                                        )
                                    )
                                    val layeredDrawable = LayerDrawable(layers)
                                    binding!!.background.background = layeredDrawable
                                }
                            } catch (e: Exception) {
                                Log.d(TAG, "" + e.message)
                            }
                        }

                        override fun onLoadCleared(placeholder: Drawable?) {}
                    })
            } catch (ignored: Exception) {
            }
        }
        analyticsClient = Tracker.create(null, null, null)
        preferenceManager = MyPreferenceManager.getInstance(this)
        // Makes the search key handled in dispatchKeyEvent reach onPositionChanged in this class.
        setKeyListener(this)
    }

    /**
     * Called once per fetch, so it normally runs twice: once with the profile and once with the
     * leaderboard.
     */
    override fun onSuccess(resultData: Any) {
        progressDialog!!.dismiss()
        if (resultData is ProfileModel) {
            loadProfileImage(resultData)
        } else if (resultData is LeaderBoardResponse) {
            val response = resultData
            currentUserGameplay = response.currentUserGameplay
            // The !! requires every leaderboard response to carry the current user's gameplay.
            bindCurrentUser(currentUserGameplay!!)
            mediaUrl = response.mediaUrl
            leaders = response.leaders
            // An empty leader list adds no rows, leaving the grid blank under the header.
            if (leaders!!.isNotEmpty()) {
                addLeaderRows()
            }
        }
    }

    private fun bindCurrentUser(c: CurrentUserGameplay) {
        binding!!.name.text = c.fname
        binding!!.score.text = c.score
        binding!!.rank.text = c.rank
    }

    private fun loadProfileImage(any: ProfileModel) {
        try {
            // Glide refuses a destroyed activity, so a profile arriving after the screen closes is
            // dropped here.
            if (isFinishing || isDestroyed) {
                return
            }
            val options =
                RequestOptions()
                    .placeholder(R.drawable.game_keypad)
                    .error(R.drawable.game_keypad)
                    .diskCacheStrategy(DiskCacheStrategy.ALL).priority(Priority.HIGH)
            val cdnToken: String? = Common.getCdnToken(this)
            // The CDN token is appended as a query parameter; for a profileImage of a/b.png this
            // gives a/b.png?AkaToken= followed by the token, and a null token becomes the text
            // null.
            val imgUrl: String =
                any.userProfile!!.profileImage + "?AkaToken=" + (cdnToken)
            // Circle crop is applied after the placeholder options, so the loaded image is shown
            // as a circle.
            Glide.with(binding!!.profileImage.context).load(imgUrl)
                .apply(options).apply(RequestOptions.circleCropTransform())
                .into(
                    binding!!.profileImage
                )
        } catch (e: Exception) {
        }
    }

    private fun scheduleShowHeader(act: LeaderBoardActivity) {
        // A zero delay still defers the check until after super.dispatchKeyEvent has passed the
        // key to the grid, so selectedPosition already reflects the move.
        Handler().postDelayed({ showHeader(act) }, 0)
    }

    private fun showHeader(act: LeaderBoardActivity) {
        // Only a return to row 0 restores the header, with the guideline at 60 percent of the
        // layout.
        if (resultHolder!!.verticalGridView.selectedPosition == 0) {
            val params = binding!!.guideline.layoutParams as ConstraintLayout.LayoutParams
            params.guidePercent = 0.6f
            binding!!.guideline.layoutParams = params
            binding!!.score.visibility = View.VISIBLE
            binding!!.name.visibility = View.VISIBLE
            binding!!.background.visibility = View.VISIBLE
            binding!!.header.visibility = View.VISIBLE
        }
    }

    private fun scheduleHideHeader(act: LeaderBoardActivity) {
        Handler().postDelayed({ hideHeader(act) }, 0)
    }

    /**
     * Read-only access to the binding; it is null until onCreate has set the content view.
     */
    val binding1: GameSelectionBinding?
        get() = binding

    private fun hideHeader(act: LeaderBoardActivity) {
        // Hides only when the selection lands on row 1; moving further down leaves the already
        // hidden header alone, and a guide of 0 collapses its area.
        if (resultHolder!!.verticalGridView.selectedPosition == 1) {
            val params = binding!!.guideline.layoutParams as ConstraintLayout.LayoutParams
            params.guidePercent = 0.0f
            binding!!.guideline.layoutParams = params
            binding!!.score.visibility = View.GONE
            binding!!.name.visibility = View.GONE
            binding!!.background.visibility = View.GONE
            binding!!.header.visibility = View.GONE
        }
    }

    /**
     * The search key is consumed here; up and down schedule header changes but still reach the
     * grid through super.
     */
    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        if (event.keyCode == KeyEvent.KEYCODE_SEARCH && event.action == KeyEvent.ACTION_DOWN) {
            keyListener?.onPositionChanged(event.keyCode)
            return true
        }
        val act = this
        if (event.keyCode == KeyEvent.KEYCODE_DPAD_UP && event.action == KeyEvent.ACTION_DOWN) {
            // dispatchKeyEvent already runs on the UI thread, so runOnUiThread runs the block
            // immediately and the Handler post supplies the deferral.
            act.runOnUiThread { scheduleShowHeader(act) }
        } else if (event.keyCode == KeyEvent.KEYCODE_DPAD_DOWN && event.action == KeyEvent.ACTION_DOWN) {
            act.runOnUiThread { scheduleHideHeader(act) }
        }
        return super.dispatchKeyEvent(event)
    }

    override fun onPositionChanged(position: Int) {
        // 84 is KeyEvent.KEYCODE_SEARCH, the code dispatchKeyEvent forwards.
        if (position == 84) {
            startActivity(Intent(this, SearchActivity::class.java))
        }
    }

    /**
     * Splits leaders into rows of six; for 14 leaders the rows hold indices 0 to 5, 6 to 11 and 12
     * to 13.
     */
    fun addLeaderRows() {
        var i = 0
        while (i < leaders!!.size) {
            // Each row gets its own presenter and adapter.
            val mCardPresenter = LeaderBoardCardPresenter(this)
            val cardRowAdapter = ArrayObjectAdapter(mCardPresenter)
            var j = i
            while (j < i + 6) {
                if (j >= leaders!!.size) break
                val gameItem = leaders!![j]
                // Position is the leader's index across the whole list, not within its row, so the
                // first card of row two gets 6.
                gameItem.position = j
                cardRowAdapter.add(gameItem)
                j++
            }
            // Rows get an empty header title.
            val header = HeaderItem("")
            rowsAdapter!!.add(ListRow(header, cardRowAdapter))
            // Each row holds six leaders
            i += 6
        }
    }


    /**
     * A failure only closes the dialog; no message is shown and the grid stays empty.
     */
    override fun onError() {
        progressDialog!!.dismiss()
    }

    // LeaderBoardHandler's VoidCallback part: the data source reports through onSuccess/onError only.
    override fun onAccept() {}

    override fun onReject() {}

    /**
     * Dismissing here keeps a still-showing dialog from outliving the activity window.
     */
    override fun onDestroy() {
        progressDialog?.dismiss()
        super.onDestroy()
    }

    /**
     * The listener replaces any earlier one; null stops search key forwarding.
     */
    fun setKeyListener(listener: IndexListener?) {
        keyListener = listener
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful result for request code 2 is handled; data must then be non-null
        // because of the !!.
        if (requestCode == 2) if (resultCode == RESULT_OK) {
            RecentlyPlayedHelper.saveRecentlyPlayed(
                data!!.getIntExtra("gameId", 0),
                this,
                dbSource
            )
            // The game id for analytics and the broadcast comes from preferences, while the
            // recently played entry uses the gameId in the returned intent, defaulting to 0.
            analyticsClient!!.markGameClose("" + preferenceManager!!.getInt("gameId"))
            Common.sendLaunchStateBroadcast(
                this,
                preferenceManager!!.getInt("gameId"),
                "stopped"
            )
        }
    }
}
