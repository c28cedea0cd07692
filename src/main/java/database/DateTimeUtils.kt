package database

import java.text.SimpleDateFormat
import java.util.Date

object DateTimeUtils {

    /**
     * Now, as "yyyy-MM-dd hh:mm:ss" (12-hour, no AM/PM marker). NetworkUtils.parseIsoDate reads
     * this form with the 24-hour HH.
     */
    @JvmStatic
    fun getCurrentTimeStamp(): String {
        return SimpleDateFormat("yyyy-MM-dd hh:mm:ss").format(Date())
    }
}
