/*
 * Handles a tap on a carousel item. Items with a click URL or deeplink send a ClickRequest whose
 * callback is a CarouselAdClickHandler for that item; others go to the renderer's native ad click
 * handling.
 */
package com.galsavik.jioads.carousel.view

import com.galsavik.jioads.carousel.data.CarouselItem
import com.galsavik.jioads.common.ClickRequest
import com.galsavik.jioads.native_.renderer.CarouselAdRenderer

class ItemClickFunction(private val carouselView: CarouselView): (CarouselItem) -> Unit{
    override fun invoke(carouselItem: CarouselItem) {

        // Either link is enough; when both are null or empty no request is sent.
        if (!carouselItem.clickUrl.isNullOrEmpty() || !carouselItem.deeplink.isNullOrEmpty()) {
            // adId and adSeqId come from the view's carousel data, so every item reports the same
            // ad identifiers.
            ClickRequest(
                context = carouselView.context,
                adParams = carouselView.adParams,
                url = null,
                clickUrl = carouselItem.clickUrl,
                deeplinkUrl = carouselItem.deeplink,
                macros = null,
                adId = carouselView.carouselData.adId,
                adSeqId = carouselView.carouselData.adSeqId,
                cis = null,
                extQueryParams = null,
                adClickCallback = CarouselAdClickHandler(carouselView, carouselItem),
                1
            ).send()
        }else{
            (carouselView.adActionHandler as CarouselAdRenderer).nativeAdViewRenderer.handleNativeAdClick()

        }


    }
}
