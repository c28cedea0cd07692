package database

import java.text.SimpleDateFormat
import java.util.Date

object DateTimeUtils {

    /**
     * Now, as "yyyy-MM-dd HH:mm:ss" (24-hour), the form NetworkUtils.parseIsoDate reads.
     */
    @JvmStatic
    fun getCurrentTimeStamp(): String {
        return SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Date())
    }
}
