package com.galsavik.jiogamestv.detailsactivity

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.galsavik.jiogamestv.FlagListener
import com.galsavik.jiogamestv.IndexListener
import com.galsavik.jiogamestv.R
import com.galsavik.jiogamestv.arena.view.ConnectDeviceDialog
import com.galsavik.jiogamestv.fragment.FragmentScreenshots
import com.galsavik.jiogamestv.models.db.MyGameSingleItemModel
import com.galsavik.jiogamestv.models.gamedetails.GameDetails
import com.galsavik.jiogamestv.models.gamedetails.RecommendedGameItem
import com.galsavik.jiogamestv.models.gamedetails.ScreenshotItem
import com.galsavik.jiogamestv.pref.MyPreferenceManager
import com.galsavik.jiogamestv.util.hide
import com.galsavik.jiogamestv.util.show
import app.databinding.ActivityGameDetailsBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.a1_2
import kotlinx.coroutines.launch

class GameDetailsActivity : GameDetailsHiltActivity(), View.OnClickListener, FlagListener,
    View.OnFocusChangeListener, GameDetailsView, View.OnKeyListener,
    ConnectDeviceDialog.ConnectDeviceListener, TryAndBuyDialog.TryAndBuyListener {

    val logTag = GameDetailsActivity::class.java.simpleName
    private var adapter: IndexListener? = null
    private var binding: ActivityGameDetailsBinding? = null
    private var searchType: String? = null
    private var buyEnabled = false
    private var gamePlatform: String? = null
    private var hasJioHomeApp = false
    private var isGameLoaded = false
    private var gameLoaded = false
    private var gamepadCheckSkipped = false
    private var favoriteFlag = false
    private var preferenceManager: MyPreferenceManager? = null
    private var screenshotsFragment: FragmentScreenshots? = null
    private var screenshots: List<ScreenshotItem>? = null
    private var categoryId: Int = 0
    private var currentGameDetails: GameDetails? = null
    private var myGameItem: MyGameSingleItemModel? = null
    private var categoryName: String? = ""
    private var categoryRecommendations: List<RecommendedGameItem>? = null
    private var selectedIndex: Int = 0
    private val feedbackViewModel: FeedbackViewModel by viewModels()


    // Binds the game details to the screen and picks the buy, subscribe or play buttons to show
    @SuppressLint("SuspiciousIndentation")
    fun setData(details: GameDetails?) {

        // A null details throws here, outside the try. An id of 0 skips the whole bind and leaves
        // the screen as it was.
        if (details!!.game.id != 0){
            // Any exception from here on is swallowed without logging. Everything after the
            // failing line is left unbound, which can include the buttons, the controllers and the
            // LAUNCH/play handling.
            try {
            gamePlatform = details.game_platform


            binding!!.installButton.isFocusable = true
            binding!!.installButton.isFocusableInTouchMode = true
            binding!!.installButton.isEnabled = true
            val options: RequestOptions = RequestOptions().placeholder(R.drawable.game_details_bg)
                .m(R.drawable.game_details_bg)
                .diskCacheStrategy(DiskCacheStrategy.b)
                .priority(Priority.LOW)
            Glide.with(binding!!.rootLayout.context)
                .load(details.icon).apply(options).into(object : CustomTarget<Drawable>() {
                    override fun onResourceReady(
                        resource: Drawable,
                        transition: Transition<in Drawable>?
                    ) {

                        try {
                        // The image arrives asynchronously, so binding may already be null by the
                        // time it does. The background is only replaced while binding is still
                        // set.
                        if (binding!=null && binding!!.rootLayout!=null) {
                            run {
                                // LayerDrawable draws its layers in array order, so the gradient
                                // is painted over the icon.
                                val backgroundImage: Drawable = LayerDrawable(
                                    arrayOf<Drawable?>(
                                        resource,
                                        ContextCompat.getDrawable(
                                            binding!!.rootLayout.context,
                                            R.drawable.gradient_home_bg
                                        )
                                    )
                                )
                                binding!!.rootLayout.background = backgroundImage
                            }
                            }

                    }catch (e:Exception){
                            Log.d(this@GameDetailsActivity.logTag, "" + e.message)
                        }
                    }

                    // This is a no-op, so the root layout keeps whatever background it last had.
                    override fun onLoadCleared(drawable: Drawable?) {}
                })




            binding!!.ageRating.text = details.game.age_rating
            if (gamePlatform != null) {
                binding!!.platformName.text = gamePlatform
            }
            if (details.game.game_rating.isNullOrBlank()) {
                binding!!.gameRating.visibility = View.GONE
                binding!!.gameRatingName.visibility = View.GONE
            } else {
                binding!!.gameRatingName.text = details.game.game_rating
            }
            // Only the first category is used. An empty categories list throws here, and the outer
            // catch then skips the rest of the bind.
            categoryId = details.categories.get(0).category.id
             categoryName = details.categories.get(0).category.name




                // Shows the label of the user's subscription level
                binding?.labels?.removeAllViews()
                // This reads currentGameDetails, not the details argument, so the labels reflect
                // whatever currentGameDetails holds at this point. Only tags whose name equals
                // level_name are added. Duplicate matching tags each add a label.
                currentGameDetails?.user_subscription?.level_list?.forEach { tag ->
                        if (tag != null) {
                            if (!currentGameDetails?.user_subscription?.level_name.isNullOrEmpty() && tag.name.equals(currentGameDetails?.user_subscription?.level_name)){
                                val inflater = LayoutInflater.from(this)
                                val subLebelItem =
                                    inflater.inflate(R.layout.sub_lebel_item, binding?.labels, false)

                                val lebeltext: TextView =
                                    subLebelItem.findViewById<View>(R.id.lable_text) as TextView
                                lebeltext.text = tag.name

                                binding?.labels?.addView(subLebelItem)
                            }
                        }

                }

            // The screen shows a locked state only when the game is not playable, not free and not
            // purchased. The branches are tried in order: purchasable subscription, then buy, then
            // subscribe. If none applies, every button keeps its previous visibility.
            if (!isPlayable(details) && !details.user_subscription.is_free && !isPurchased(details)) {

                    // open the sub flow

                    if (isSubscriptionPurchasable()) {
                        binding?.subscribeButton?.let{show(it)}
                        binding?.playButton?.let{hide(it)}
                        binding?.favouriteButton?.let{hide(it)}
                        binding?.installButton?.let{hide(it)}
                        binding?.secondaryButton?.let{hide(it)}
                        show(binding!!.buyGameButton)
                        binding!!.buyGameButton.requestFocus()

                        if (details.directPurchasePricing != null) {
                            // For a free trial the price text is not set, so the buy button keeps
                            // its current label.
                            if (details.game.free_trail)
                            {
                                Log.d(logTag, "setData: game plat21"+details.directPurchasePricing)
                                // free trail
                                CoroutineScope(a1_2.b()).launch {
                                    PlayedCountSync(details,this@GameDetailsActivity )
                                }
                            }else{
                                Log.d(logTag, "setData: game plat22"+details.directPurchasePricing)
                                binding!!.buyGameButton.text ="Buy @ Rs "+details.directPurchasePricing.price
                            }

                        }
                    } else if (canBuyGame()) {
                        // open the buy game flow

                        binding?.subscribeButton?.let{hide(it)}
                        binding?.playButton?.let{hide(it)}
                        binding?.favouriteButton?.let{hide(it)}
                        binding?.installButton?.let{hide(it)}
                        binding?.secondaryButton?.let{hide(it)}
                        show(binding!!.buyGameButton)
                        binding!!.buyGameButton.requestFocus()
                        if (details.directPurchasePricing != null) {
                            if (details.game.free_trail)
                            {
                                Log.d(logTag, "setData: game plat21"+details.directPurchasePricing)
                                // free trail
                                CoroutineScope(a1_2.b()).launch {
                                    PlayedCountSyncRetry(details,this@GameDetailsActivity )
                                }
                            }else{
                                Log.d(logTag, "setData: game plat22"+details.directPurchasePricing)
                                binding!!.buyGameButton.text ="Buy @ Rs "+details.directPurchasePricing.price
                            }

                        }
                    } else if (canSubscribe()) {
                        // open the subscribe game flow
                        binding?.subscribeButton?.let{show(it)}
                        binding?.playButton?.let{hide(it)}
                        binding?.favouriteButton?.let{hide(it)}
                        binding?.installButton?.let{hide(it)}
                        binding?.secondaryButton?.let{hide(it)}
                        hide(binding!!.buyGameButton)
                        binding!!.subscribeButton.requestFocus()
                    }
            }


            else {
                // play/ update/install game
                binding!!.buyGameButton.visibility = View.GONE
                binding!!.subscribeButton.visibility = View.GONE
                // A null gamePlatform matches none of these three branches. Play, favourite and
                // install visibility are then left as they were.
                if (gamePlatform.equals("", true)) {
                    binding!!.playButton.visibility = View.VISIBLE
                    binding!!.favouriteButton.visibility = View.VISIBLE
                    binding!!.installButton.visibility = View.VISIBLE
                    binding!!.playButton.requestFocus()
                } else if (gamePlatform.equals("HTML", true)) {
                    binding!!.playButton.visibility = View.VISIBLE
                    binding!!.favouriteButton.visibility = View.VISIBLE
                    binding!!.installButton.visibility = View.GONE
                    binding!!.playButton.requestFocus()
                } else if (gamePlatform.equals("CLOUD", true)) {
                    binding!!.playButton.visibility = View.VISIBLE
                    binding!!.favouriteButton.visibility = View.VISIBLE
                    binding!!.installButton.visibility = View.GONE
                    binding!!.playButton.requestFocus()
                }
            }
            binding!!.gameName.text = details.game.name
            binding!!.vendorName.text = details.game.vendor.name

            // Example: a 400-char description becomes the first 355 chars plus "... show more",
            // 368 chars in all. The span starts at 359, which is 355 plus the 4 chars of "... ",
            // so only "show more" turns blue.
            if (details.game.description.length > 355) {

                // Long descriptions are cut and end in a highlighted "show more"
                val str = details.game.description.substring(0, 355)
                val mystring = str + "... show more"
                val toSpan: Spannable = SpannableString(mystring)
                toSpan.setSpan(
                    ForegroundColorSpan(Color.BLUE), 359, toSpan.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                binding!!.gameDescription.text = toSpan
            } else {

                binding!!.gameDescription.text = details.game.description
            }
            binding!!.textSwitcher.visibility = View.GONE
            binding!!.extraInfo.visibility = View.GONE
            // Cloud games hide the rate-this-game control and both rating views.
            if (gamePlatform != null && gamePlatform.equals("CLOUD", true)) {
                hide(binding!!.rateThisGame)
                hide(binding!!.gameRating)
                hide(binding!!.gameRatingName)
            }
            Log.d("ADAPTER", "setData: " + details.isIs_favorite)

            // A null user_details or a null is_favorite throws here. The outer catch then skips
            // the controllers, showViews and the pending launch.
            if (details.user_details?.is_favorite!!) {
                binding!!.favouriteButton.text = "Unfavourite"
            } else {
                binding!!.favouriteButton.text = "Favourite"
            }
            if (details.isIs_multi_player) binding!!.playerMode.text = "Multiplayer" else binding!!.playerMode.text =
                "Single Player"
            if (details.isPaid) binding!!.pricingType.text = "Premium" else binding!!.pricingType.text =
                "Free To Play"
            if (details.game.include_iap) binding!!.inAppPurchase.visibility =
                View.VISIBLE else binding!!.inAppPurchase.visibility = View.INVISIBLE



                // Names are joined with ", " and there is no separator after the last one. For
                // example, Gamepad and Remote give "Gamepad, Remote". A null entry contributes the
                // text "null".
                val size: Int = details.game?.supported_controller?.size ?: 0
                if (size > 0) {
                    var supportedNames = ""
                    details.game?.supported_controller?.forEachIndexed { index, it ->
                        Log.d(logTag, "setData:supportedController?.name ${it?.name}")
                        // These flags are only ever set to true here and never reset. A value set
                        // by an earlier bind therefore persists.
                        when(it?.name){
                            "JioHome App" -> hasJioHomeApp = true
                            "Gamepad" -> gameLoaded = true
                            "Remote" -> gamepadCheckSkipped = true
                        }
                        supportedNames += (it?.name+"${if(index == details.game?.supported_controller?.size!!.minus(1)) {
                        ""
                    } else {
                        ", "
                    }}")

                    }
                    binding!!.supportedControllers.text = supportedNames
                }else{
                    // A null or empty controller list is shown as "Remote" and is treated like a
                    // Remote entry.
                    binding!!.supportedControllers.text="Remote"
                    gamepadCheckSkipped=true
                }

            showViews()

            Log.d(logTag, "setData: searchType:$searchType")
            // The pending search type is acted on once and then cleared, so a later bind does not
            // relaunch the game. The launch is based on currentGameDetails, not on details.
            if (searchType != null) {
                if (searchType.equals("LAUNCH", true) || searchType.equals("play", true)) {

                    handleGamePlatform(currentGameDetails)

                }
                searchType = null
            }
        }catch (e:Exception){

        }
    }
    }

}
