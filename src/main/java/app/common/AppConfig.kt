/*
 * Process-wide settings held in a singleton: the REST and websocket URLs, which are vars and can
 * be reassigned at runtime, the report reason labels, matching keywords, and a timestamp pattern.
 */
package app.common

object AppConfig {
    var baseUrl: String = "https://games-api.example/api/"
    var socketUrl: String = "wss://games-api.example/chat"


    val reportReasons = mutableListOf(
        "Hateful Conduct",
        "Impersonation",
        "Infringes my rights",
        "Violence & treat to harm",
        "Terrorism & violent extermism",
        "Offensive (Racism or discriminating)",
        "Scam, Spam or malicious activity"
    )


    /**
     * Each keyword is a lowercase word from the reason at the same index in reportReasons.
     */
    val reportKeywords = mutableListOf(
        "hateful",
        "impersonation",
        "infringe",
        "violence",
        "terrorism",
        "offensive",
        "scam"
    )

    /**
     * The 'Z' is quoted as a literal, so text in this pattern carries no zone of its own.
     */
    val dateFormat:String = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"

}
