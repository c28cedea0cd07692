/*
 * The three states a game can be in: live, completed or upcoming.
 */
package app.ui

enum class GameStatus {
    LIVE,
    COMPLETED,
    UPCOMING
}
