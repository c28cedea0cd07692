package database

import java.text.SimpleDateFormat
import java.util.Date

object DateTimeUtils {

    /**
     * Now, in the form NetworkUtils.parseIsoDate reads back ("yyyy-MM-dd hh:mm:ss").
     */
    @JvmStatic
    fun getCurrentTimeStamp(): String {
        return SimpleDateFormat("yyyy-MM-dd hh:mm:ss").format(Date())
    }
}
