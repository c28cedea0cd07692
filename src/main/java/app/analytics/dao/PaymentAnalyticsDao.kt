/*
 * Room access to PaymentAnalytics rows keyed by a string sessionId: reads or deletes all rows of
 * that session.
 */
package app.analytics.dao

import androidx.room.Dao
import androidx.room.Query
import app.analytics.session.PaymentAnalytics

@Dao
interface PaymentAnalyticsDao {
    @Query("SELECT * FROM PaymentAnalytics WHERE sessionId = :sessionId")
    suspend fun getBySessionId(sessionId: String?): List<PaymentAnalytics>
    @Query("DELETE FROM PaymentAnalytics WHERE sessionId = :sessionId")
    suspend fun deleteBySessionId(sessionId: String?)
}
