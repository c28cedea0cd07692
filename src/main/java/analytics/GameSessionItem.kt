package analytics

import app.analytics.session.GameSession

/**
 * One game session as the sync sends it: the values of its GameSession row, the cloud session and
 * provider under the names of the game-plays upload (providerSessionId, vendorName).
 */
class GameSessionItem(session: GameSession) {
    val gameSessionId: String = session.id
    val gameId: String? = session.gameId
    val gameName: String? = session.gameName
    val appSessionId: String? = session.appSessionId
    val opentime: Long? = session.openTime
    val duration: Long = session.duration ?: 0
    val score: Int = session.score ?: 0
    val gameType: String? = session.gameType
    val rca: Boolean = session.isRca
    val isArena: Boolean = session.isArena
    val errorCode: String? = session.errorCode
    val providerSessionId: String? = session.cloudSessionId
    val vendorName: String? = session.cloudProvider
}
