/*
 * Acts on a how-to-connect API result for the settings fragment. It unwraps the success data and
 * logs it, then starts either video playback or the support page from the fragment's activity.
 */
package settings

import android.content.Intent
import android.util.Log
import app.common.data.ApiResult
import com.galsavik.jiogamestv.R
import com.galsavik.jiogamestv.activity.SupportPagesActivity
import com.galsavik.jiogamestv.activity.VideoPlaybackActivity

class SubscribeObserverCoroutine(
        private val result: ApiResult<HowToConnectRes>,
        private val fragment: SettingsFragment
) {

    suspend operator fun invoke() {
        // Only a Success result is handled; any other ApiResult fails this cast with
        // ClassCastException.
        val response = (result as ApiResult.Success<HowToConnectRes>).data
        Log.d("TAG", "subscribeObserver: howtoConnect$response")
        // Content containing "video" (as the details page reads it) plays videoUrl. Anything else,
        // including a null response or null content, opens the support page instead.
        if (response != null && response.content != null && (response.content.contains(
                "video"
            ))
        ) {
            val intent = Intent(fragment.activity, VideoPlaybackActivity::class.java)
            intent.putExtra("videourl", response.videoUrl)
            fragment.activity?.startActivity(intent)
        } else {
            // The support page receives a help URL, the privacy HTML string from resources and the
            // type "support" as extras.
            val intent = Intent(fragment.activity, SupportPagesActivity::class.java)
            intent.putExtra("html_URL", "https://help.example/doc/how-to-connect/?store_id=15")
            intent.putExtra("html_str", fragment.activity?.resources?.getString(R.string.privacy_html))
            intent.putExtra("type", "support")
            fragment.activity?.startActivity(intent)
        }
    }
}
