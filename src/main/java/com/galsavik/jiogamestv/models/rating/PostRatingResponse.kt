package com.galsavik.jiogamestv.models.rating

//rating post api response
data class PostRatingResponse(
    val message: String,
    val status: Int = 0
)
