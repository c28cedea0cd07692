package mapping

import com.example.jiolivsample.model.Category
import com.example.jiolivsample.model.Channel
import com.example.jiolivsample.model.Video
import com.example.jiolivsample.model.showcaseConfig.CategoryListElement
import com.example.jiolivsample.model.showcaseConfig.ChannelListElement
import com.example.jiolivsample.model.showcaseConfig.ElementResponse
import com.example.jiolivsample.model.showcaseConfig.VideoListElement

/**
 * Build typed list elements from a raw element response by copying its label, position, type and
 * id and attaching an item list that the caller has already loaded. The three functions differ
 * only in the item type and the element class they return.
 */
fun ElementResponse.toCategoryListElement(resItems: List<Category>): CategoryListElement =
    CategoryListElement(label, position, type, resItems, id)

fun ElementResponse.toChannelListElement(resItems: List<Channel>): ChannelListElement =
    ChannelListElement(label, position, type, resItems, id)

fun ElementResponse.toVideoListElement(resItems: List<Video>): VideoListElement =
    VideoListElement(label, position, type, resItems, id)
