package com.galsavik.jiopay.common

import androidx.annotation.Keep

import com.galsavik.jiopay.sku.presentation.viewmodel.model.SkuDetails

@Keep
interface IJiopaySkuDetails {
    /**
     * Get available sku details
     *
     * @see [com.galsavik.jiopay.sku.presentation.viewmodel.model.SkuDetails]
     *
     * @param skuDetails : [SkuDetails]
     */
    fun onAvailableSkuDetails(skuDetails: SkuDetails)

}
