/*
 * Converts between JSON objects and Video instances with Moshi, passing each property to a
 * per-type adapter that is resolved once from the Moshi instance. Reading matches each key against
 * a fixed name table by index and keeps the value in a local variable. It then builds a Video by a
 * direct constructor call, or through a cached reflective constructor with default-argument
 * bitmasks when aspect_ratio, duration or thumbnailUrl was absent. Required properties fail on an
 * explicit null while reading, and on absence after the object ends. Writing emits every key in
 * one fixed order. The name table, the when branches, both construction paths and toJson must list
 * the properties consistently.
 */
package com.example.jiolivsample.model

import java.lang.reflect.Constructor

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import com.squareup.moshi.internal.Util

@Suppress("UNCHECKED_CAST", "RedundantNullableReturnType")
class VideoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Video>() {

  /**
   * Each name's position is the index selectName returns and the when branch in fromJson that
   * handles it, so inserting or reordering a name means renumbering those branches. Names must
   * equal the JSON keys exactly, including the camelCase ones such as videoStreamUrl and
   * thumbnailSources.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("age_limit", "aspect_ratio",
      "category_details", "channel_id", "chat_mode", "claim_id", "content_type", "created_at", "description",
      "dislikes", "duration", "enable_chat", "language", "likes", "live_msg_count", "livestream_id", "max_views",
      "modified_at", "videoStreamUrl", "name", "playlist", "signing_channel", "thumbnailSources", "videoSources",
      "status", "storeType", "tags", "thumbnail_file", "title", "view_count", "viewers_count", "watchTime",
      "thumbnailUrl", "ads")

  /**
   * Boxed Int, so a JSON null comes back as null; shared by age_limit, live_msg_count and
   * max_views. The last argument only names a property for Moshi's messages and does not limit
   * where the adapter is reused.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
      "age_limit")

  /**
   * Reused for every optional string property, so its label names only the first of them.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "aspect_ratio")

  private val categoryDetailsAdapter: JsonAdapter<CategoryDetails?> =
      moshi.adapter(CategoryDetails::class.java, emptySet(), "category_details")

  /**
   * Non-null adapter for channel_id, claim_id and name; fromJson still checks its result so that a
   * JSON null becomes an unexpectedNull error naming the property.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "channel_id")

  /**
   * Primitive int type, used for dislikes and likes, whose nulls are rejected in fromJson.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "dislikes")

  private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(),
      "duration")

  /**
   * Boxed and nullable despite its name; used only for enable_chat.
   */
  private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(),
      "enable_chat")

  private val signingChannelAdapter: JsonAdapter<SigningChannel?> =
      moshi.adapter(SigningChannel::class.java, emptySet(), "signing_channel")

  private val thumbnailSourcesAdapter: JsonAdapter<List<VideoMediaSource>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, VideoMediaSource::class.java), emptySet(),
      "thumbnailSources")

  private val videoSourcesAdapter: JsonAdapter<List<VideoSource>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, VideoSource::class.java), emptySet(),
      "videoSources")

  private val tagsAdapter: JsonAdapter<List<String>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "tags")

  /**
   * Primitive long, used only for view_count; viewers_count goes through nullableLongAdapter
   * instead.
   */
  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "view_count")

  /**
   * Boxed Double, so a missing or null watchTime stays null.
   */
  private val doubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType, emptySet(),
      "watchTime")

  /**
   * The only list adapter whose result fromJson does not null-check, so a missing or null ads
   * value reaches Video as null.
   */
  private val adsAdapter: JsonAdapter<List<AdsList>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, AdsList::class.java), emptySet(),
      "ads")

  @Volatile
  private var constructorRef: Constructor<Video>? = null

  override fun fromJson(reader: JsonReader): Video? {
    var ageLimit: Int? = null
    var aspectRatio: String? = null
    var categoryDetails: CategoryDetails? = null
    var channelId: String? = null
    var chatMode: String? = null
    var claimId: String? = null
    var contentType: String? = null
    var createdAt: String? = null
    var description: String? = null
    var dislikes: Int? = null
    var duration: Long? = null
    var enableChat: Boolean? = null
    var language: String? = null
    var likes: Int? = null
    var liveMsgCount: Int? = null
    var livestreamId: String? = null
    var maxViews: Int? = null
    var modifiedAt: String? = null
    var videoStreamUrl: String? = null
    var name: String? = null
    var playlist: String? = null
    var signingChannel: SigningChannel? = null
    var thumbnailSources: List<VideoMediaSource>? = null
    var videoSources: List<VideoSource>? = null
    var status: String? = null
    var storeType: String? = null
    var tags: List<String>? = null
    var thumbnailFile: String? = null
    var title: String? = null
    var viewCount: Long? = null
    var viewersCount: Long? = null
    var watchTime: Double? = null
    var thumbnailUrl: String? = null
    var ads: List<AdsList>? = null
    // Bitmasks for Kotlin's default-argument constructor: bit n of mask0 stands for parameter n
    // and bit n of mask1 for parameter 32+n, and a set bit asks for that parameter's default.
    // Starting at -1 sets every bit. A branch clears the bit of a defaulted parameter once its key
    // is read, even when the value is null.
    var mask0 = -1
    var mask1 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // A repeated key overwrites the earlier value, and a mask bit that has been cleared stays
      // cleared.
      when (reader.selectName(options)) {
        0 -> ageLimit = nullableIntAdapter.fromJson(reader)
        1 -> {
          aspectRatio = nullableStringAdapter.fromJson(reader)
          // Clears bit 1, the position of aspectRatio, so a present aspect_ratio, even null,
          // replaces its default.
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> categoryDetails = categoryDetailsAdapter.fromJson(reader)
        // A JSON null for a required property throws here during the read; an absent key throws
        // missingProperty only after endObject.
        3 -> channelId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("channel_id", "channel_id",
            reader)
        4 -> chatMode = nullableStringAdapter.fromJson(reader)
        5 -> claimId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("claim_id", "claim_id", reader)
        6 -> contentType = nullableStringAdapter.fromJson(reader)
        7 -> createdAt = nullableStringAdapter.fromJson(reader)
        8 -> description = nullableStringAdapter.fromJson(reader)
        9 -> dislikes = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("dislikes", "dislikes", reader)
        10 -> {
          duration = nullableLongAdapter.fromJson(reader)
          // Clears bit 10, the position of duration; 0xfffffbff is every bit except 1 shl 10.
          mask0 = mask0 and 0xfffffbff.toInt()
        }
        11 -> enableChat = booleanAdapter.fromJson(reader)
        12 -> language = nullableStringAdapter.fromJson(reader)
        13 -> likes = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("likes", "likes", reader)
        14 -> liveMsgCount = nullableIntAdapter.fromJson(reader)
        15 -> livestreamId = nullableStringAdapter.fromJson(reader)
        16 -> maxViews = nullableIntAdapter.fromJson(reader)
        17 -> modifiedAt = nullableStringAdapter.fromJson(reader)
        18 -> videoStreamUrl = nullableStringAdapter.fromJson(reader)
        19 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
        20 -> playlist = nullableStringAdapter.fromJson(reader)
        21 -> signingChannel =
                signingChannelAdapter.fromJson(reader) ?: throw Util.unexpectedNull("signing_channel",
            "signing_channel", reader)
        22 -> thumbnailSources =
                thumbnailSourcesAdapter.fromJson(reader) ?: throw Util.unexpectedNull("thumbnailSources",
            "thumbnailSources", reader)
        23 -> videoSources =
                videoSourcesAdapter.fromJson(reader) ?: throw Util.unexpectedNull("videoSources",
            "videoSources", reader)
        24 -> status = nullableStringAdapter.fromJson(reader)
        25 -> storeType = nullableStringAdapter.fromJson(reader)
        // tags must be a non-null array; an empty array is accepted as an empty list.
        26 -> tags = tagsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tags", "tags", reader)
        27 -> thumbnailFile = nullableStringAdapter.fromJson(reader)
        28 -> title = nullableStringAdapter.fromJson(reader)
        29 -> viewCount = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("view_count", "view_count",
            reader)
        30 -> viewersCount = nullableLongAdapter.fromJson(reader)
        31 -> watchTime = doubleAdapter.fromJson(reader)
        32 -> {
          thumbnailUrl = nullableStringAdapter.fromJson(reader)
          // thumbnailUrl is parameter 32, the first beyond mask0's 32 bits, so its flag is bit 0
          // of mask1.
          mask1 = mask1 and 0xfffffffe.toInt()
        }
        33 -> ads = adsAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Equality holds only when bits 1 and 10 of mask0 and bit 0 of mask1 are all clear, that is,
    // when aspect_ratio, duration and thumbnailUrl were all present; the other bits never change.
    // Example: without duration, mask0 ends as 0xfffffffd, the test fails, and the reflective path
    // lets Video apply duration's default.
    if (mask0 == 0xfffffbfd.toInt() && mask1 == 0xfffffffe.toInt()) {
      // Required values are checked in argument order, so the first absent one in this list is the
      // one reported.
      return Video(
          ageLimit = ageLimit,
          aspectRatio = aspectRatio,
          categoryDetails = categoryDetails,
          channelId = channelId ?: throw Util.missingProperty("channel_id", "channel_id", reader),
          chatMode = chatMode,
          claimId = claimId ?: throw Util.missingProperty("claim_id", "claim_id", reader),
          contentType = contentType,
          createdAt = createdAt,
          description = description,
          dislikes = dislikes ?: throw Util.missingProperty("dislikes", "dislikes", reader),
          duration = duration,
          enableChat = enableChat,
          language = language,
          likes = likes ?: throw Util.missingProperty("likes", "likes", reader),
          liveMsgCount = liveMsgCount,
          livestreamId = livestreamId,
          maxViews = maxViews,
          modifiedAt = modifiedAt,
          videoStreamUrl = videoStreamUrl,
          name = name ?: throw Util.missingProperty("name", "name", reader),
          playlist = playlist,
          signingChannel = signingChannel ?: throw Util.missingProperty("signing_channel", "signing_channel", reader),
          thumbnailSources = thumbnailSources ?: throw Util.missingProperty("thumbnailSources", "thumbnailSources",
              reader),
          videoSources = videoSources ?: throw Util.missingProperty("videoSources", "videoSources", reader),
          status = status,
          storeType = storeType,
          tags = tags ?: throw Util.missingProperty("tags", "tags", reader),
          thumbnailFile = thumbnailFile,
          title = title,
          viewCount = viewCount ?: throw Util.missingProperty("view_count", "view_count", reader),
          viewersCount = viewersCount,
          watchTime = watchTime,
          thumbnailUrl = thumbnailUrl,
          ads = ads
      )
    } else {
      @Suppress("DEPRECATION")
      var constructor = this.constructorRef
      if (constructor == null) {
        // Parameter types must match Video's synthetic constructor exactly in order and
        // primitiveness. Integer.TYPE marks primitive int (dislikes, likes) and Long.TYPE marks
        // primitive long (view_count), while boxed classes mark nullable parameters. The two
        // trailing Integer.TYPE entries are mask0 and mask1, and the marker type selects Kotlin's
        // default-argument constructor.
        constructor = Video::class.java.getDeclaredConstructor(
          Integer::class.javaObjectType,
          String::class.java,
          CategoryDetails::class.java,
          String::class.java,
          String::class.java,
          String::class.java,
          String::class.java,
          String::class.java,
          String::class.java,
          Integer.TYPE,
          java.lang.Long::class.java,
          java.lang.Boolean::class.java,
          String::class.java,
          Integer.TYPE,
          Integer::class.java,
          String::class.java,
          Integer::class.java,
          String::class.java,
          String::class.java,
          String::class.java,
          String::class.java,
          SigningChannel::class.java,
          List::class.java,
          List::class.java,
          String::class.java,
          String::class.java,
          List::class.java,
          String::class.java,
          String::class.java,
          java.lang.Long.TYPE,
          java.lang.Long::class.java,
          java.lang.Double::class.java,
          String::class.java,
          List::class.java,
          Integer.TYPE,
          Integer.TYPE,
          Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also {
          // Stored so that later reads skip the reflective lookup.
          this.constructorRef = it
        }
      }
      // Arguments follow the type order above. Values are passed for every parameter, but the
      // constructor ignores those whose mask bit is still set and uses their defaults. The final
      // null fills the marker parameter.
      return constructor.newInstance(
          ageLimit,
          aspectRatio,
          categoryDetails,
          channelId ?: throw Util.missingProperty("channel_id", "channel_id", reader),
          chatMode,
          claimId ?: throw Util.missingProperty("claim_id", "claim_id", reader),
          contentType,
          createdAt,
          description,
          dislikes ?: throw Util.missingProperty("dislikes", "dislikes", reader),
          duration,
          enableChat,
          language,
          likes ?: throw Util.missingProperty("likes", "likes", reader),
          liveMsgCount,
          livestreamId,
          maxViews,
          modifiedAt,
          videoStreamUrl,
          name ?: throw Util.missingProperty("name", "name", reader),
          playlist,
          signingChannel ?: throw Util.missingProperty("signing_channel", "signing_channel", reader),
          thumbnailSources ?: throw Util.missingProperty("thumbnailSources", "thumbnailSources", reader),
          videoSources ?: throw Util.missingProperty("videoSources", "videoSources", reader),
          status,
          storeType,
          tags ?: throw Util.missingProperty("tags", "tags", reader),
          thumbnailFile,
          title,
          viewCount ?: throw Util.missingProperty("view_count", "view_count", reader),
          viewersCount,
          watchTime,
          thumbnailUrl,
          ads,
          mask0,
          mask1,
          null
      )
    }
  }

  /**
   * Writes all 34 keys in the name table's order, whatever was present when the JSON was read.
   * Null values go through the nullable adapters, and whether those pairs appear in the output
   * depends on the writer's serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, value_: Video?) {
    if (value_ == null) {
      // A null Video is rejected rather than written as JSON null; wrapping the adapter with
      // nullSafe() handles null values.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("age_limit")
    nullableIntAdapter.toJson(writer, value_.ageLimit)

    writer.name("aspect_ratio")
    nullableStringAdapter.toJson(writer, value_.aspectRatio)

    writer.name("category_details")
    categoryDetailsAdapter.toJson(writer, value_.categoryDetails)

    writer.name("channel_id")
    stringAdapter.toJson(writer, value_.channelId)

    writer.name("chat_mode")
    nullableStringAdapter.toJson(writer, value_.chatMode)

    writer.name("claim_id")
    stringAdapter.toJson(writer, value_.claimId)

    writer.name("content_type")
    nullableStringAdapter.toJson(writer, value_.contentType)

    writer.name("created_at")
    nullableStringAdapter.toJson(writer, value_.createdAt)

    writer.name("description")
    nullableStringAdapter.toJson(writer, value_.description)

    writer.name("dislikes")
    intAdapter.toJson(writer, value_.dislikes)

    writer.name("duration")
    nullableLongAdapter.toJson(writer, value_.duration)

    writer.name("enable_chat")
    booleanAdapter.toJson(writer, value_.enableChat)

    writer.name("language")
    nullableStringAdapter.toJson(writer, value_.language)

    writer.name("likes")
    intAdapter.toJson(writer, value_.likes)

    writer.name("live_msg_count")
    nullableIntAdapter.toJson(writer, value_.liveMsgCount)

    writer.name("livestream_id")
    nullableStringAdapter.toJson(writer, value_.livestreamId)

    writer.name("max_views")
    nullableIntAdapter.toJson(writer, value_.maxViews)

    writer.name("modified_at")
    nullableStringAdapter.toJson(writer, value_.modifiedAt)

    writer.name("videoStreamUrl")
    nullableStringAdapter.toJson(writer, value_.videoStreamUrl)

    writer.name("name")
    stringAdapter.toJson(writer, value_.name)

    writer.name("playlist")
    nullableStringAdapter.toJson(writer, value_.playlist)

    writer.name("signing_channel")
    signingChannelAdapter.toJson(writer, value_.signingChannel)

    writer.name("thumbnailSources")
    thumbnailSourcesAdapter.toJson(writer, value_.thumbnailSources)

    writer.name("videoSources")
    videoSourcesAdapter.toJson(writer, value_.videoSources)

    writer.name("status")
    nullableStringAdapter.toJson(writer, value_.status)

    writer.name("storeType")
    nullableStringAdapter.toJson(writer, value_.storeType)

    writer.name("tags")
    tagsAdapter.toJson(writer, value_.tags)

    writer.name("thumbnail_file")
    nullableStringAdapter.toJson(writer, value_.thumbnailFile)

    writer.name("title")
    nullableStringAdapter.toJson(writer, value_.title)

    writer.name("view_count")
    // viewCount is a primitive long, so it is always written as a number.
    longAdapter.toJson(writer, value_.viewCount)

    writer.name("viewers_count")
    nullableLongAdapter.toJson(writer, value_.viewersCount)

    writer.name("watchTime")
    doubleAdapter.toJson(writer, value_.watchTime)

    writer.name("thumbnailUrl")
    nullableStringAdapter.toJson(writer, value_.thumbnailUrl)

    writer.name("ads")
    // ads may be null here, because fromJson accepts it missing or null.
    adsAdapter.toJson(writer, value_.ads)

    writer.endObject()
  }

  override fun toString(): String {
    // The capacity 27 equals the length of "GeneratedJsonAdapter(Video)": 21 characters for the
    // prefix, 5 for Video and 1 for the closing parenthesis.
    val sb = java.lang.StringBuilder(27)
    sb.append("GeneratedJsonAdapter(").append("Video").append(')')
    return sb.toString()
  }
}
