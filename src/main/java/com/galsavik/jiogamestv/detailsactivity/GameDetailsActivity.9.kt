package com.galsavik.jiogamestv.detailsactivity

import analytics.Tracker
import android.util.Log
import android.view.View
import android.view.ViewGroup
import com.bumptech.glide.Glide
import com.galsavik.jiogamestv.FlagListener
import com.galsavik.jiogamestv.IndexListener
import com.galsavik.jiogamestv.R
import com.galsavik.jiogamestv.arena.view.ConnectDeviceDialog
import com.galsavik.jiogamestv.fragment.FragmentScreenshots
import com.galsavik.jiogamestv.models.gamedetails.GameDetails
import com.galsavik.jiogamestv.models.gamedetails.ScreenshotItem
import com.galsavik.jiogamestv.pref.MyPreferenceManager
import com.galsavik.jiogamestv.util.LoadingDialogFragment
import app.databinding.ActivityGameDetailsBinding

/**
 * Details screen for one game, navigated with a D-pad: it handles clicks, keys and focus, and
 * moves focus between the buttons, the description and the screenshot fragment.
 */
class GameDetailsActivity : GameDetailsHiltActivity(),
    View.OnClickListener,
    FlagListener,
    View.OnFocusChangeListener,
    GameDetailsView,
    View.OnKeyListener,
    ConnectDeviceDialog.ConnectDeviceListener, TryAndBuyDialog.TryAndBuyListener {


    /**
     * Set to null in onDestroy; any callback that runs after that sees no binding.
     */
    private var binding: ActivityGameDetailsBinding? = null
    private var imageLoadingHelper: LoadingDialogFragment? = null
    private val logTag = GameDetailsActivity::class.java.simpleName
    private lateinit var cdnKey: String
    private var adapter: IndexListener? = null;
    private var currentGameDetails: GameDetails? = null
    private var gamePlatform: String? = null
    private var analytics: Tracker? = null
    private var listener: FlagListener? = null
    private var screenshotsFragment: FragmentScreenshots? = null
    /**
     * Starts as an empty list rather than null, and becomes null only in onDestroy.
     */
    private var screenshots: List<ScreenshotItem>? = mutableListOf()

    private var preferenceManager : MyPreferenceManager? = null


    override fun onDestroy() {
        super.onDestroy()
        Log.d(logTag, "onDestroy: ")
        // Uses the binding's root context, so this must run before binding is set to null below,
        // or the `!!` throws.
        Glide.get(binding!!.root.context).clearMemory()
        // Remove focus change listeners
        binding!!.play.onFocusChangeListener = null
        binding!!.favourite.onFocusChangeListener = null
        binding!!.cancel.onFocusChangeListener = null
        binding!!.uninstall.onFocusChangeListener = null
        binding!!.buyGameButton.onFocusChangeListener = null
        binding!!.action.onFocusChangeListener = null
        // Remove click listeners
        binding!!.action.setOnClickListener(null)
        binding!!.layoutButtons.confirmButton.setOnClickListener(null)
        binding!!.play.setOnClickListener(null)
        binding!!.favourite.setOnClickListener(null)
        binding!!.cancel.setOnClickListener(null)
        binding!!.uninstall.setOnClickListener(null)
        binding!!.buyGameButton.setOnClickListener(null)

        // Remove key listeners
        binding!!.play.setOnKeyListener(null)
        binding!!.favourite.setOnKeyListener(null)
        binding!!.cancel.setOnKeyListener(null)
        binding!!.uninstall.setOnKeyListener(null)
        binding!!.buyGameButton.setOnKeyListener(null)
        binding!!.action.setOnKeyListener(null)
        binding!!.container.setOnKeyListener(null)

        // Clean up the binding
        binding!!.lifecycleOwner = null
        (binding!!.root as ViewGroup).removeAllViews()
        binding!!.unbind()
        binding = null

        // Clean up other resources
        analytics = null
        listener = null
        screenshots = null
        binding = null
        currentGameDetails = null
        screenshotsFragment = null
        adapter = null
        listener = null
        imageLoadingHelper = null
        preferenceManager=null
    }


    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        // A null view yields a null id, which matches no branch, so nothing changes.
        when (v?.id) {
            R.id.play -> {
                // The platform match ignores case. For NATIVE the down target is set on both
                // gaining and losing focus; other platforms set it only on gaining focus.
                if (gamePlatform != null && gamePlatform!!.equals("NATIVE", true)) {
                    binding!!.play.nextFocusDownId = R.id.uninstall
                } else if (hasFocus) {
                    binding!!.play.nextFocusDownId = R.id.screenshot_fragment

                }

                if (hasFocus) {
                    // Focused buttons show black text and unfocused ones white; every branch below
                    // follows the same rule.
                    binding?.play?.setTextColor(resources.getColor(R.color.black))
                } else {
                    binding?.play?.setTextColor(resources.getColor(R.color.white))
                }
            }

            R.id.btn_sub -> {
                if (hasFocus) {
                    binding?.btnSub?.setTextColor(resources.getColor(R.color.black))
                } else {
                    binding?.btnSub?.setTextColor(resources.getColor(R.color.white))
                }
            }

            R.id.favourite -> {
                if (gamePlatform != null && gamePlatform!!.equals("NATIVE", true)) {
                    binding!!.favourite.nextFocusDownId = R.id.uninstall
                } else if (hasFocus) {
                    binding!!.favourite.nextFocusDownId = R.id.screenshot_fragment

                }
                if (hasFocus) {
                    binding?.favourite?.setTextColor(resources.getColor(R.color.black))
                } else {
                    binding?.favourite?.setTextColor(resources.getColor(R.color.white))
                }
            }

            R.id.cancel -> {
                if (gamePlatform != null && gamePlatform!!.equals("NATIVE", true)) {
                    binding!!.cancel.nextFocusDownId = R.id.uninstall
                } else if (hasFocus) {
                    binding!!.cancel.nextFocusDownId = R.id.screenshot_fragment

                }

                if (hasFocus) {
                    binding?.cancel?.setTextColor(resources.getColor(R.color.black))
                } else {
                    binding?.cancel?.setTextColor(resources.getColor(R.color.white))
                }
            }

            // Uninstall always leads down to the screenshots, whatever the platform.
            R.id.uninstall -> {

                if (hasFocus) {
                    binding!!.uninstall.nextFocusDownId = R.id.screenshot_fragment

                }

                if (hasFocus) {
                    binding?.uninstall?.setTextColor(resources.getColor(R.color.black))
                } else {
                    binding?.uninstall?.setTextColor(resources.getColor(R.color.white))
                }
            }

            R.id.action -> {
                if (hasFocus) {
                    // Action is reached from uninstall, so left leads back there and down leads to
                    // rate_this_game.
                    binding!!.action.nextFocusDownId = R.id.rate_this_game
                    binding!!.action.nextFocusLeftId = R.id.uninstall

                }

                if (hasFocus) {
                    binding?.action?.setTextColor(resources.getColor(R.color.black))
                } else {
                    binding?.action?.setTextColor(resources.getColor(R.color.white))
                }
            }

            R.id.rate_this_game -> {

                if (hasFocus) {
                    // Up returns to action, matching action's down target, so the pair can be
                    // crossed in both directions.
                    binding!!.rateThisGame.nextFocusUpId = R.id.action
                    binding!!.rateThisGame.nextFocusDownId = R.id.screenshot_fragment
                }

                if (hasFocus) {
                    binding?.rateThisGame?.setTextColor(resources.getColor(R.color.black))
                } else {
                    binding?.rateThisGame?.setTextColor(resources.getColor(R.color.white))
                }
            }

            R.id.premium -> {
                if (gamePlatform != null && gamePlatform!!.equals("NATIVE", true)) {
                    binding!!.premium.nextFocusDownId = R.id.screenshot_fragment
                } else if (hasFocus) {
                    binding!!.premium.nextFocusDownId = R.id.screenshot_fragment

                }
                if (hasFocus) {
                    binding?.premium?.setTextColor(resources.getColor(R.color.black))
                } else {
                    binding?.premium?.setTextColor(resources.getColor(R.color.white))
                }
            }

            R.id.multiplayer -> {
                if (gamePlatform != null && gamePlatform!!.equals("NATIVE", true)) {
                    binding!!.multiplayer.nextFocusDownId = R.id.screenshot_fragment
                } else if (hasFocus) {
                    binding!!.multiplayer.nextFocusDownId = R.id.screenshot_fragment

                }
                if (hasFocus) {
                    binding?.multiplayer?.setTextColor(resources.getColor(R.color.black))
                } else {
                    binding?.multiplayer?.setTextColor(resources.getColor(R.color.white))
                }
            }

            R.id.buyGameButton -> {
                // Only a focused NATIVE buy button gets a down target; otherwise the layout's
                // default focus order applies.
                if (gamePlatform != null && gamePlatform!!.equals("NATIVE", true) && hasFocus) {
                    binding!!.buyGameButton.nextFocusDownId = R.id.screenshot_fragment
                }
                if (hasFocus) {
                    binding?.buyGameButton?.setTextColor(resources.getColor(R.color.black))
                } else {
                    binding?.buyGameButton?.setTextColor(resources.getColor(R.color.white))
                }

            }

            R.id.cancel_button -> {
                if (hasFocus) {
                    binding?.layoutButtons?.cancelButton?.setTextColor(resources.getColor(R.color.black))
                } else {
                    binding?.layoutButtons?.cancelButton?.setTextColor(resources.getColor(R.color.white))
                }

            }

            // Description is the only view that also changes its background: white behind black
            // text when focused, transparent behind white text when not.
            R.id.description -> {
                if (hasFocus) {
                    binding?.description?.setBackgroundColor(resources.getColor(R.color.white))
                    binding?.description?.setTextColor(resources.getColor(R.color.black))
                } else {
                    binding?.description?.setBackgroundColor(resources.getColor(R.color.transparent))
                    binding?.description?.setTextColor(resources.getColor(R.color.white))
                }
            }

            R.id.btn_earlyaccess -> {
                // Early access gets a down target only for CLOUD games, while the play, favourite
                // and cancel buttons check for NATIVE.
                if (gamePlatform != null && gamePlatform!!.equals("CLOUD", true)) {
                    if (hasFocus) {
                        binding!!.btnEarlyaccess.nextFocusDownId = R.id.screenshot_fragment

                    }
                }
                if (hasFocus) {
                    binding?.btnEarlyaccess?.setTextColor(resources.getColor(R.color.black))
                } else {
                    binding?.btnEarlyaccess?.setTextColor(resources.getColor(R.color.white))
                }

            }
        }
    }

}
