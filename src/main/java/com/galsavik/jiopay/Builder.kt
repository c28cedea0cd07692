/*
 * Declares the chained setters that fill an order request. Each one returns the concrete
 * OrderInfoBuilder, so a chain of calls can end in its build().
 */
package com.galsavik.jiopay

import androidx.annotation.Keep

import com.galsavik.stbstart.InvalidInputException

@Keep
interface Builder {

    fun setSkuId(skuId: Int): OrderInfoBuilder

    /**
     * The text overloads parse their input and report bad text as InvalidInputException instead of
     * a parse error.
     */
    @Throws(InvalidInputException::class)
    fun setSkuId(skuId: String): OrderInfoBuilder

    fun setOrderId(orderID: String): OrderInfoBuilder

    @Throws(InvalidInputException::class)
    fun setStartDate(startDate: String?): OrderInfoBuilder
    fun setStartDate(startDate: Long?): OrderInfoBuilder

    fun setUdf1(udf1: String?): OrderInfoBuilder

    fun setUdf2(udf2: String?): OrderInfoBuilder

    fun setObfUserId(obfUserId: String?): OrderInfoBuilder

    fun setChecksum(checksum: String?): OrderInfoBuilder

    fun setTimestamp(timestamp: String?): OrderInfoBuilder
}
