/*
 * Collects order fields through chainable setters and copies them into a new OrderInfo on build().
 * The text setters convert skuId and startDate to numbers first. build() resets nothing, so fields
 * keep their last value and one builder can be changed between builds.
 */
package com.galsavik.jiopay

import androidx.annotation.Keep

import com.galsavik.stbstart.InvalidInputException

@Keep
class OrderInfoBuilder : Builder {

    //region Private members
    private var skuId: Int = 0

    /**
     * This field has no default, so calling build() before setOrderId throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var orderID: String

    private var startDate: Long? = null

    private var udf1: String? = null

    private var udf2: String? = null

    private var obfUserId: String? = null

    private var checksum: String? = null

    private var timestamp: String? = null
    //endregion

    //region Public methods
    override fun setSkuId(skuId: Int) = apply { this.skuId = skuId }

    @Throws(InvalidInputException::class)
    override fun setSkuId(skuId: String): OrderInfoBuilder = try {
        apply { this.skuId = skuId.toInt() }
    } catch (e: Exception) {
        throw InvalidInputException("Provide valid Sku-ID")
    }

    override fun setOrderId(orderID: String) = apply { this.orderID = orderID }

    @Throws(InvalidInputException::class)
    override fun setStartDate(startDate: String?): OrderInfoBuilder = try {
        // A null string clears startDate through the safe call instead of failing. "abc" raises
        // InvalidInputException.
        apply { this.startDate = startDate?.toLong() }
    } catch (e: Exception) {
        throw InvalidInputException("Provide valid start-date")
    }

    override fun setStartDate(startDate: Long?): OrderInfoBuilder = apply {
        this.startDate = startDate
    }

    override fun setUdf1(udf1: String?) = apply { this.udf1 = udf1 }

    override fun setUdf2(udf2: String?) = apply { this.udf2 = udf2 }

    override fun setObfUserId(obfUserId: String?) = apply { this.obfUserId = obfUserId }

    override fun setChecksum(checksum: String?) = apply { this.checksum = checksum }

    override fun setTimestamp(timestamp: String?): OrderInfoBuilder = apply {
        this.timestamp = timestamp
    }

    /**
     * skuId is 0 and the nullable fields are null unless they were set.
     */
    fun build(): OrderInfo = OrderInfo(
        orderID = orderID,
        skuId = skuId,
        startDate = startDate,
        udf1 = udf1,
        udf2 = udf2,
        obfUserId = obfUserId,
        checksum = checksum,
        timestamp = timestamp
    )
    //endregion
}
