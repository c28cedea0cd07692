/*
 * Forwards the outcome of a carousel item's click to the view's action handler, cast to
 * CarouselAdRenderer: success passes along the clicked item, fallback reports the carousel ad fell
 * back.
 */
package com.galsavik.jioads.carousel.view

import com.galsavik.jioads.carousel.data.CarouselItem
import com.galsavik.jioads.common.AdClickCallback
import com.galsavik.jioads.native_.renderer.CarouselAdRenderer

class CarouselAdClickHandler(
    val carouselView: CarouselView,
    val carouselItem: CarouselItem
): AdClickCallback {
    override fun onItemClickSuccess() {
        (carouselView.adActionHandler as CarouselAdRenderer).onItemClickSuccess(carouselItem)

    }

    override fun onItemClickFallback() {
        (carouselView.adActionHandler as CarouselAdRenderer).onCarouselAdDidFallback()

    }
}
