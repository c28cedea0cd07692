/*
 * Holds one video's details as mutable, serializable fields, all nullable except id, which
 * defaults to 0. equals and hashCode both use all seven fields, so two instances are equal only
 * when every field matches, with null matching null. toString leaves out description and studio.
 */
package com.example.jiolivsample

import java.io.Serializable

/*
 * Movie class represents video entity with title, description, image thumbs and video url.
 */
class Movie(
    var id: Long = 0,
    var title: String? = null,
    var description: String? = null,
    var backgroundImageUrl: String? = null,
    var cardImageUrl: String? = null,
    var videoUrl: String? = null,
    var studio: String? = null
) : Serializable {

    /**
     * Reads title directly, so its value changes whenever title is reassigned.
     */
    val titleText: String?
        get() = title

    val descriptionText: String?
        get() = description

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Movie) return false

        val movie = other as Movie?

        if (id != movie!!.id) return false
        if (title != movie.title) return false
        if (description != movie.description) return false
        if (backgroundImageUrl != movie.backgroundImageUrl) return false
        if (cardImageUrl != movie.cardImageUrl) return false
        if (videoUrl != movie.videoUrl) return false
        return studio == movie.studio

    }

    override fun hashCode(): Int {
        // Folds in each field with multiplier 31, and a null field adds 0. For id 1 with every
        // other field null, the result starts at 1, then becomes 31, 961 and so on, ending at 31^6
        // = 887503681.
        var result = id.hashCode()
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + (description?.hashCode() ?: 0)
        result = 31 * result + (backgroundImageUrl?.hashCode() ?: 0)
        result = 31 * result + (cardImageUrl?.hashCode() ?: 0)
        result = 31 * result + (videoUrl?.hashCode() ?: 0)
        result = 31 * result + (studio?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "Movie{" +
                "id=" + id +
                ", title='" + title + '\'' +
                ", videoUrl='" + videoUrl + '\'' +
                ", backgroundImageUrl='" + backgroundImageUrl + '\'' +
                ", cardImageUrl='" + cardImageUrl + '\'' +
                '}'
    }

    companion object
}
