package com.galsavik.jiopay.common

import androidx.annotation.Keep

import com.galsavik.jiopay.sku.presentation.viewmodel.model.SkuInfo

@Keep
interface IJiopaySkuInfo {
    /**
     * Get available sku-info
     *
     * @see [com.galsavik.jiopay.sku.presentation.viewmodel.model.SkuInfo]
     *
     * @param skuInfo : [SkuInfo]
     */
    fun onAvailableSkuInfo(skuInfo: SkuInfo)
}
