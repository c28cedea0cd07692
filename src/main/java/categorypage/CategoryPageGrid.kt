/*
 * Immutable holder grouping one category with its videos, live videos, previous lives and streamer
 * channels.
 */
package categorypage

import com.example.jiolivsample.model.Category
import com.example.jiolivsample.model.Channel
import com.example.jiolivsample.model.Video

/**
 * Each list defaults to empty, yet a caller may still pass null explicitly.
 */
data class CategoryPageGrid(
    val category: Category? = null,
    val videos: List<Video>? = emptyList(),
    val lives: List<Video>? = emptyList(),
    val previousLives: List<Video>? = emptyList(),
    val streamers: List<Channel>? = emptyList()
)
