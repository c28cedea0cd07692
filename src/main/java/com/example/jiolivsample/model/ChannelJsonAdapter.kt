/*
 * Converts Channel to and from a flat JSON object with fourteen keys. fromJson starts every field
 * as null and fills each one as its key arrives, in any order, skipping keys it does not know.
 * After endObject it builds the Channel, and a required field that is still unset throws. Three
 * adapters serve several fields each: the Long adapter handles subscription_count and view_count,
 * the String adapter handles every required text field, and the nullable String adapter handles
 * channel_category and banner. toJson writes all fourteen keys in the order of options.
 */
package com.example.jiolivsample.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ChannelJsonAdapter(moshi: Moshi) : JsonAdapter<Channel>() {
    /**
     * Each name's position is the index selectName returns, from tags at 0 to ownername at 13.
     * Inserting or reordering a name shifts every when branch that follows it.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "tags",
        "subscription_count",
        "username_updates",
        "isCreator",
        "view_count",
        "title",
        "name",
        "user_id",
        "claim_id",
        "thumbnail",
        "created_at",
        "channel_category",
        "banner",
        "ownername"
    )

    private val tagsAdapter: JsonAdapter<List<String>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, String::class.java),
        emptySet(),
        "tags"
    )

    /**
     * This adapter uses the primitive long type. The same instance reads and writes view_count.
     */
    private val subscriptionCountAdapter: JsonAdapter<Long> =
        moshi.adapter(Long::class.javaPrimitiveType, emptySet(), "subscription_count")

    /**
     * This adapter uses the boxed Integer type, so username_updates can be null. No null check
     * follows its reads.
     */
    private val usernameUpdatesAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "username_updates")

    private val isCreatorAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "isCreator")

    /**
     * Although the adapter is named for title, every required string field shares it. Each use
     * adds its own null check that carries the correct property name.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "title")

    /**
     * Reads through this adapter have no null check, so channel_category and banner may be null or
     * absent. banner reuses this adapter.
     */
    private val channelCategoryAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "channel_category")

    override fun fromJson(reader: JsonReader): Channel {
        // Every local starts as null, so after the loop a null required field means its key never
        // appeared.
        var tags: List<String>? = null
        var subscriptionCount: Long? = null
        var usernameUpdates: Int? = null
        var isCreator: Boolean? = null
        var viewCount: Long? = null
        var title: String? = null
        var name: String? = null
        var userId: String? = null
        var claimId: String? = null
        var thumbnail: String? = null
        var createdAt: String? = null
        var channelCategory: String? = null
        var banner: String? = null
        var ownername: String? = null

        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // For an unknown key, both the name and the value are skipped so that the next
                    // hasNext call sees the following entry.
                    reader.skipName()
                    reader.skipValue()
                }

                // tags, username_updates, channel_category and banner are assigned without a null
                // check, so a JSON null simply leaves them null.
                0 -> tags = tagsAdapter.fromJson(reader)
                // For a required field, an explicit JSON null throws unexpectedNull here, which
                // names the key and the reader. A missing key is handled only after endObject.
                1 -> subscriptionCount =
                    subscriptionCountAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "subscription_count", "subscription_count", reader
                    )

                2 -> usernameUpdates = usernameUpdatesAdapter.fromJson(reader)
                3 -> isCreator =
                    isCreatorAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "isCreator", "isCreator", reader
                    )

                // view_count is decoded by the subscription_count adapter. Only the name in the
                // error message differs.
                4 -> viewCount =
                    subscriptionCountAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "view_count", "view_count", reader
                    )

                5 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "title", "title", reader
                )

                6 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "name", "name", reader
                )

                7 -> userId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "user_id", "user_id", reader
                )

                8 -> claimId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "claim_id", "claim_id", reader
                )

                9 -> thumbnail = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "thumbnail", "thumbnail", reader
                )

                10 -> createdAt = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "created_at", "created_at", reader
                )

                11 -> channelCategory = channelCategoryAdapter.fromJson(reader)
                12 -> banner = channelCategoryAdapter.fromJson(reader)
                13 -> ownername = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "ownername", "ownername", reader
                )
            }
        }

        reader.endObject()

        // Optional fields pass through as they were read. Each required field throws
        // missingProperty if its key never appeared. The arguments are evaluated in order, so if
        // both title and name are missing, the error reports title.
        return Channel(
            tags = tags,
            subscription_count = subscriptionCount
                ?: throw Util.missingProperty("subscription_count", "subscription_count", reader),
            username_updates = usernameUpdates,
            isCreator = isCreator ?: throw Util.missingProperty("isCreator", "isCreator", reader),
            view_count = viewCount ?: throw Util.missingProperty("view_count", "view_count", reader),
            title = title ?: throw Util.missingProperty("title", "title", reader),
            name = name ?: throw Util.missingProperty("name", "name", reader),
            user_id = userId ?: throw Util.missingProperty("user_id", "user_id", reader),
            claim_id = claimId ?: throw Util.missingProperty("claim_id", "claim_id", reader),
            thumbnail = thumbnail ?: throw Util.missingProperty("thumbnail", "thumbnail", reader),
            created_at = createdAt ?: throw Util.missingProperty("created_at", "created_at", reader),
            channel_category = channelCategory,
            banner = banner,
            ownername = ownername ?: throw Util.missingProperty("ownername", "ownername", reader)
        )
    }

    override fun toJson(writer: com.squareup.moshi.JsonWriter, channel: Channel?) {
        // Writing a null Channel is rejected. A caller that needs null output must use the
        // nullSafe wrapper named in the message.
        if (channel == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written in the order of options. Null optional fields are still named and
        // passed to their adapters instead of being left out.
        writer.beginObject()
        writer.name("tags")
        tagsAdapter.toJson(writer, channel.tags)
        writer.name("subscription_count")
        subscriptionCountAdapter.toJson(writer, channel.subscription_count)
        writer.name("username_updates")
        usernameUpdatesAdapter.toJson(writer, channel.username_updates)
        writer.name("isCreator")
        isCreatorAdapter.toJson(writer, channel.isCreator)
        writer.name("view_count")
        subscriptionCountAdapter.toJson(writer, channel.view_count)
        writer.name("title")
        stringAdapter.toJson(writer, channel.title)
        writer.name("name")
        stringAdapter.toJson(writer, channel.name)
        writer.name("user_id")
        stringAdapter.toJson(writer, channel.user_id)
        writer.name("claim_id")
        stringAdapter.toJson(writer, channel.claim_id)
        writer.name("thumbnail")
        stringAdapter.toJson(writer, channel.thumbnail)
        writer.name("created_at")
        stringAdapter.toJson(writer, channel.created_at)
        writer.name("channel_category")
        channelCategoryAdapter.toJson(writer, channel.channel_category)
        writer.name("banner")
        channelCategoryAdapter.toJson(writer, channel.banner)
        writer.name("ownername")
        stringAdapter.toJson(writer, channel.ownername)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(Channel)"

}
