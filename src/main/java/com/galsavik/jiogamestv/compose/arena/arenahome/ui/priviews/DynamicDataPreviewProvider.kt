/*
 * Supplies one sample Task2 to Compose previews by parsing an embedded JSON string with Gson when
 * the provider is constructed. The keys are snake_case, so they fill Task2 only where its field
 * names or serialized-name annotations match them.
 */
package com.galsavik.jiogamestv.compose.arena.arenahome.ui.priviews

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import app.games.model.Task2
import com.google.gson.Gson

class DynamicDataPreviewProvider : PreviewParameterProvider<Task2> {

    /**
     * A raw string keeps the quotes and line breaks unescaped, and Gson skips the surrounding
     * whitespace.
     */
    val jsonString = """{
        "task_id":1,
        "target":10,
        "prize":{
            "currency_type":"CouponCDS",
            "currency_metadata":{
                "description":"2 Face Serums at Rs. 299 worth Rs. 1198",
                "sponsorer":"ACME COSMETICS",
                "planId":"PLAN_ID_PLACEHOLDER",
                "image":"https://cdn.example/tournaments/challenge_coupon_images/09304438_5ad0e103.png"
            }
        },
        "completed":false,
        "task_game":{
            "game_id":1,
            "game_name":"Ninja",
            "play_url":"https://games.example/android-games/NinjaAction_v1/",
            "orientation":2,
            "square_thumbnail":"https://cdn.example/tournaments/square_thumbnails/c444d025_98e5ce87.webp",
            "landscape_thumbnail":"https://cdn.example/tournaments/landscape_thumbnails/c2d02af7_c8010b25.webp",
            "portrait_thumbnail":"https://cdn.example/tournaments/portrait_thumbnails/dab010c5_98e5ce87.webp",
            "banner_four_three":"https://cdn.example/tournaments/banner_four_threes/1cc32925_398bbf88.webp",
            "banner_sixteen_nine":"https://cdn.example/tournaments/banner_sixteen_nines/04d68826_eaed4203.webp"
        }
    }"""

    /**
     * Property initializers run top to bottom, so jsonString must stay declared above this line or
     * it would still be null here.
     */
    val task: Task2 = Gson().fromJson(jsonString, Task2::class.java)

    /**
     * One element makes the preview render exactly once, with this task.
     */
    override val values = sequenceOf(
       task
    )
}
