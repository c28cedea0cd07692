/*
 * Groups four nullable lists: channels, categories, and two video lists, vods and lives. Each
 * defaults to empty but may be set to null.
 */
package following

import com.example.jiolivsample.model.Category
import com.example.jiolivsample.model.Channel
import com.example.jiolivsample.model.Video

data class FollowingItemGrid(
    val channels: List<Channel>?= emptyList(),
    val categories: List<Category>?= emptyList(),
    val vods: List<Video>?= emptyList(),
    val lives: List<Video>?= emptyList(),
)
