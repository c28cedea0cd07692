/*
 * Turns list and single-object model fields into JSON text and back, so Room can keep each of them
 * in one column. Each model type has one @TypeConverter method that writes it and one that reads
 * it. Both directions use adapters built once per converter instance from a single Moshi instance.
 * Writers return the adapter's JSON string unchanged. Readers parse that string; for the three
 * showcase element-list types, a null parse result becomes an empty list, while the other readers
 * return null as it is.
 */
package app.db.converters

import androidx.room.TypeConverter
import com.example.jiolivsample.model.AdsList
import com.example.jiolivsample.model.Category
import com.example.jiolivsample.model.CategoryThumbnailSource
import com.example.jiolivsample.model.Video
import com.example.jiolivsample.model.VideoMediaSource
import com.example.jiolivsample.model.VideoSource
import com.example.jiolivsample.model.VideoThumbnailSource
import com.example.jiolivsample.model.showcaseConfig.CategoryListElement
import com.example.jiolivsample.model.showcaseConfig.ChannelListElement
import com.example.jiolivsample.model.showcaseConfig.StaticRowElement
import com.example.jiolivsample.model.showcaseConfig.VideoListElement
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class ModelConverters {
    /**
     * A plain Moshi instance with no extra factories. Kotlin runs property initializers in
     * declaration order, so this must come before every adapter below that reads it.
     */
    private val moshi = Moshi.Builder().build()

    /**
     * Types.newParameterizedType keeps the element class, which a plain List class literal loses
     * at runtime. The adapter therefore decodes each array item as that model type.
     */
    private val videoListType = Types.newParameterizedType(
        List::class.java,
        Video::class.java
    )


    private val videoListAdapter = moshi.adapter<List<Video>>(videoListType)

    private val categoryListType = Types.newParameterizedType(
        List::class.java,
        Category::class.java
    )
    private val categoryListAdapter = moshi.adapter<List<Category>>(categoryListType)

    private val videoElementListType = Types.newParameterizedType(
        List::class.java,
        VideoListElement::class.java
    )
    private val videoElementListAdapter = moshi.adapter<List<VideoListElement>>(videoElementListType)

    private val categoryElementListType = Types.newParameterizedType(
        List::class.java,
        CategoryListElement::class.java
    )
    private val categoryElementListAdapter = moshi.adapter<List<CategoryListElement>>(categoryElementListType)

    private val channelElementListType = Types.newParameterizedType(
        List::class.java,
        ChannelListElement::class.java
    )
    private val channelElementListAdapter = moshi.adapter<List<ChannelListElement>>(channelElementListType)


    /**
     * This is the only adapter for a single object rather than a list, so staticRowToJson writes a
     * JSON object, not an array.
     */
    private val staticRowAdapter = moshi.adapter(StaticRowElement::class.java)

    private val stringListType = Types.newParameterizedType(
        List::class.java,
        String::class.java
    )
    private val stringListAdapter = moshi.adapter<List<String>>(stringListType)

    private val categoryThumbnailSourceListType = Types.newParameterizedType(
        List::class.java,
        CategoryThumbnailSource::class.java
    )
    private val categoryThumbnailSourceListAdapter =
        moshi.adapter<List<CategoryThumbnailSource>>(categoryThumbnailSourceListType)

    private val videoThumbnailSourceListType = Types.newParameterizedType(
        List::class.java,
        VideoThumbnailSource::class.java
    )
    private val videoThumbnailSourceListAdapter =
        moshi.adapter<List<VideoThumbnailSource>>(videoThumbnailSourceListType)

    private val mediaSourceListType = Types.newParameterizedType(
        List::class.java,
        VideoMediaSource::class.java
    )
    private val mediaSourceListAdapter = moshi.adapter<List<VideoMediaSource>>(mediaSourceListType)

    private val videoSourceListType = Types.newParameterizedType(
        List::class.java,
        VideoSource::class.java
    )
    private val videoSourceListAdapter = moshi.adapter<List<VideoSource>>(videoSourceListType)

    private val adsListType = Types.newParameterizedType(
        List::class.java,
        AdsList::class.java
    )
    private val adsListAdapter = moshi.adapter<List<AdsList>>(adsListType)


    /////////to json////////////
    @TypeConverter
    fun categoryElementsToJson(members: List<CategoryListElement>): String {
        // A two-element list becomes a JSON array string holding two objects. toCategoryElements
        // reads that same form back with the same adapter, so the column round-trips.
        return categoryElementListAdapter.toJson(members)
    }

    @TypeConverter
    fun channelElementsToJson(members: List<ChannelListElement>): String? {
        return channelElementListAdapter.toJson(members)

    }

    @TypeConverter
    fun adsListToJson(adsList: List<AdsList>?): String {
        // Pairs with toAdsList. Both directions must use adsListAdapter so the stored text parses
        // back into the same list type.
        return adsListAdapter.toJson(adsList)

    }

    @TypeConverter
    fun categoryThumbnailSourcesToJson(categoryThumbnailSources: List<CategoryThumbnailSource>): String {
        return categoryThumbnailSourceListAdapter.toJson(categoryThumbnailSources)

    }


    /**
     * The reader for this column is toVideoSources. Any change to the element type must be made on
     * both sides.
     */
    @TypeConverter
    fun videoSourcesToJson(videoSource: List<VideoSource>?): String? {
        return videoSourceListAdapter.toJson(videoSource)

    }

    @TypeConverter
    fun mediaSourcesToJson(videoMediaSources: List<VideoMediaSource>?): String? {
        return mediaSourceListAdapter.toJson(videoMediaSources)

    }


    @TypeConverter
    fun staticRowToJson(staticRow: StaticRowElement?): String? {
        // Pairs with toStaticRowElement, which parses this object form back.
        return staticRowAdapter.toJson(staticRow)

    }


    @TypeConverter
    fun stringListToJson(strings: List<String>?): String {
        // Pairs with toStringList. Each string is stored as one element of a JSON array.
        return stringListAdapter.toJson(strings)
    }

        @TypeConverter
    fun videoElementsToJson(members: List<VideoListElement>): String {
        // Pairs with toVideoElements, which turns a null parse into an empty list.
        return videoElementListAdapter.toJson(members)
    }

    /////////from json////////////

    @TypeConverter
    fun toCategoryElements(string: String): List<CategoryListElement> {
        // A null parse result becomes an empty list, so this column never reads as null. Text that
        // is not valid JSON makes fromJson throw instead.
        return categoryElementListAdapter.fromJson(string) ?: emptyList()
    }

    @TypeConverter
    fun toChannelElements(string: String): List<ChannelListElement> {
        return channelElementListAdapter.fromJson(string) ?: emptyList()
    }

    @TypeConverter
    fun toStaticRowElement(string: String): StaticRowElement? {
        // Unlike the element-list readers, this has no fallback, so a null parse reaches the
        // caller as null.
        return staticRowAdapter.fromJson(string)
    }

    @TypeConverter
    fun toStringList(string: String): List<String>? {
        return stringListAdapter.fromJson(string)
    }

    @TypeConverter
    fun toVideoElements(string: String): List<VideoListElement> {
        return videoElementListAdapter.fromJson(string) ?: emptyList()
    }

    @TypeConverter
    fun toAdsList(string: String): List<AdsList>? {
        // Returns the parse result unchanged, including null.
        return adsListAdapter.fromJson(string)
    }

    @TypeConverter
    fun toCategoryThumbnailSources(string: String): List<CategoryThumbnailSource>? {
        return categoryThumbnailSourceListAdapter.fromJson(string)
    }

    @TypeConverter
    fun toVideoSources(string: String): List<VideoSource>? {
        // Same pattern as toAdsList: a null parse result is passed through.
        return videoSourceListAdapter.fromJson(string)
    }

    @TypeConverter
    fun toMediaSources(string: String): List<VideoMediaSource>? {
        return mediaSourceListAdapter.fromJson(string)
    }

}
