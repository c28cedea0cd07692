package com.galsavik.jiogamestv.detailsactivity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.util.Log
import androidx.activity.ComponentActivity
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import com.galsavik.jiogamestv.R
import com.galsavik.jiogamestv.activity.SupportPagesActivity
import com.galsavik.jiogamestv.activity.VideoPlaybackActivity
import com.galsavik.jiogamestv.models.db.TryAndBuyIdsModel
import com.galsavik.jiogamestv.models.gamedetails.GameDetails
import com.galsavik.jiogamestv.util.ResultCallback
import app.common.data.ApiResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import settings.HowToConnectRes

// Compares the server play count with the locally stored one and keeps the higher value.
internal suspend fun GameDetailsActivity.playedCountSync(details: GameDetails) {
    var clientPlayedCount = 0
    val serverPlayedCount = details.played_count
    // details.game and its id must be non-null, or this throws.
    val model: TryAndBuyIdsModel? = tryAndBuyRepository.getTryAndBuyModel(details.game?.id!!)
    // A stored record counts only when its gameId is positive; otherwise the local count stays 0.
    if (model != null && model.gameId > 0) {
        clientPlayedCount = model.played_count
    }
    Log.d(tag, "played_count from server=$serverPlayedCount")
    Log.d(tag, "played_count from client=$clientPlayedCount")
    // Runs on the main thread because the binding is touched; the repository write runs here too.
    withContext(Dispatchers.Main) {
        // Server count higher than the local one: the local record is raised. Otherwise the
        // details take the local count. Example: server 7, local 5 stores 7; server 3, local 5
        // sets details to 5.
        if (serverPlayedCount > clientPlayedCount) {
            clientPlayedCount = serverPlayedCount
            tryAndBuyRepository.updatePlayedCount(details.game?.id!!, clientPlayedCount)
        } else {
            details.played_count = clientPlayedCount
        }
        binding!!.tryAndBuyButton.text = "Try & Buy"
    }
}

// Compares the server play count with the locally stored one and keeps the higher value.
internal suspend fun GameDetailsActivity.playedCountSyncRetry(details: GameDetails) {
    var clientPlayedCount = 0
    val serverPlayedCount = details.played_count
    val model: TryAndBuyIdsModel? = tryAndBuyRepository.getTryAndBuyModel(details.game?.id!!)
    if (model != null && model.gameId > 0) {
        clientPlayedCount = model.played_count
    }
    Log.d(tag, "played_count from server=$serverPlayedCount")
    Log.d(tag, "played_count from client=$clientPlayedCount")
    withContext(Dispatchers.Main) {
        // Same rule: the higher of the server and local counts wins, and ties keep the local value
        // in details.
        if (serverPlayedCount > clientPlayedCount) {
            clientPlayedCount = serverPlayedCount
            tryAndBuyRepository.updatePlayedCount(details.game?.id!!, clientPlayedCount)
        } else {
            details.played_count = clientPlayedCount
        }
        binding!!.tryAndBuyButton.text = "Try & Buy"
    }
}

internal suspend fun GameDetailsActivity.tryAndBuyDialogShower(
    availableFreePlayCount: Int,
    showInstallButton: Boolean
) {
    // Reuses the existing dialog and replaces its arguments, so only one instance is kept.
    if (tryAndBuyDialog != null) {
        val bundle = bundleOf()
        // The direct purchase price must be non-null, or this throws before any dialog is created.
        bundle.putString("price", gameDetails?.directPurchasePricing?.price!!)
        bundle.putInt("availableFreePlayCount", availableFreePlayCount)
        bundle.putBoolean("showInstallButton", showInstallButton)
        tryAndBuyDialog!!.arguments = bundle
    } else {
        val bundle = bundleOf()
        bundle.putString("price", gameDetails?.directPurchasePricing?.price!!)
        bundle.putInt("availableFreePlayCount", availableFreePlayCount)
        bundle.putBoolean("showInstallButton", showInstallButton)
        tryAndBuyDialog = TryAndBuyDialog()
        tryAndBuyDialog!!.arguments = bundle
    }
    val activity: Activity? = this
    // Shows the dialog only while the activity is alive, and skips it if already visible, so it is
    // never shown twice.
    if (activity != null && !activity.isDestroyed && !isFinishing) {
        if (!tryAndBuyDialog!!.isVisible) {
            tryAndBuyDialog!!.show(supportFragmentManager, "")
            tryAndBuyDialog!!.setListener(this)
        }
    }
}

// Opens the video guide when the response points to a video, otherwise the support page.
internal suspend fun GameDetailsActivity.supportLauncher(result: ApiResult<HowToConnectRes>) {
    // The result must be an ApiResult.Success, or this cast throws.
    val howToConnect = (result as ApiResult.Success<HowToConnectRes>).data
    val context: Context = this
    // Any type containing "video" counts, not just an exact match.
    if (howToConnect != null && howToConnect.type != null && howToConnect.type.contains("video")) {
        val intent = Intent(context, VideoPlaybackActivity::class.java)
        intent.putExtra("videourl", howToConnect.url)
        context.startActivity(intent)
    } else {
        val intent = Intent(context, SupportPagesActivity::class.java)
        intent.putExtra("html_URL", "https://support.example/doc/how-to-connect/?store_id=15")
        intent.putExtra("html_str", context.resources?.getString(R.string.privacy_html))
        intent.putExtra("type", "support")
        context.startActivity(intent)
    }
}

class ActivityViewModelFactoryProducer(private val activity: ComponentActivity) :
    () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}

class ActivityViewModelStoreProducer(private val activity: ComponentActivity) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}

class ActivityCreationExtrasProducer(
    private val extrasProducer: (() -> CreationExtras?)?,
    private val activity: ComponentActivity
) : () -> CreationExtras {
    /**
     * Uses the supplied extras and falls back to the activity defaults when the producer is absent
     * or returns null.
     */
    override fun invoke(): CreationExtras {
        val producer = extrasProducer
        if (producer != null) {
            val extras = producer.invoke()
            if (extras != null) {
                return extras
            }
        }
        return activity.defaultViewModelCreationExtras
    }
}

class ViewModelFactoryProducer(private val activity: ComponentActivity) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}

class ViewModelStoreProducer(private val activity: ComponentActivity) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}

class CreationExtrasProducer(
    private val extrasProducer: (() -> CreationExtras?)?,
    private val activity: ComponentActivity
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        val producer = extrasProducer
        if (producer != null) {
            val extras = producer.invoke()
            if (extras != null) {
                return extras
            }
        }
        return activity.defaultViewModelCreationExtras
    }
}

class FeedbackResultCallback internal constructor(private val activity: GameDetailsActivity) : ResultCallback {
    override fun onResult(result: Any?): Any? {
        // The result must be a non-null Boolean, or this cast throws.
        return onBooleanResult(result as Boolean)
    }

    fun onBooleanResult(shouldGetQuestion: Boolean): Boolean {
        if (shouldGetQuestion) {
            activity.feedbackHelper.getGameFeedBackQuestion()
        }
        // Always reports true, whether or not questions were requested.
        return true
    }
}

class ConfirmResultCallback internal constructor(private val activity: GameDetailsActivity) : ResultCallback {
    override fun onResult(result: Any?): Any? {
        return onConfirmed(result as Boolean)
    }

    fun onConfirmed(confirmed: Boolean): Boolean {
        if (confirmed) {
            activity.settingsViewModel.refresh()
        }
        return true
    }
}
