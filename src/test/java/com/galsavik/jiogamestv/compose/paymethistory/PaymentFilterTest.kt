/*
 * Tests filterList over reports that differ only by status. "All" keeps all four, "Successful"
 * keeps SUCCESS and TXN_SUCCESS, and "Failed" keeps FAILED and PENDING, each in input order.
 */
package com.galsavik.jiogamestv.compose.paymethistory

import androidx.test.ext.junit.runners.AndroidJUnit4
import com.galsavik.jiogamestv.models.payment.TxnReport
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AndroidJUnit4::class)
class PaymentFilterTest {
    /** The history's filter dialog: "Successful" keeps both success spellings, any other choice keeps the rest. */
    @Test
    fun filterSplitsSuccessfulFromTheRest() {
        // Four TxnReport objects whose status is set after construction.
        val txns = listOf("SUCCESS", "FAILED", "TXN_SUCCESS", "PENDING").map { s -> TxnReport().apply { status = s } }
        assertEquals(4, filterList("All", txns).size)
        assertEquals(listOf("SUCCESS", "TXN_SUCCESS"), filterList("Successful", txns).map { it.status })
        assertEquals(listOf("FAILED", "PENDING"), filterList("Failed", txns).map { it.status })
    }
}
