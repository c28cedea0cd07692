/*
 * Callbacks for reporting user actions on tournaments, tabs, stopping and closing to the object
 * that implements them.
 */
package app.ui

import app.games.model.Tournaments

interface GameActionListener {
    fun clickPlayNoW(tournamentInfoFlat: Tournaments, gameType:String="")
    fun onDetailsClicked(id: Tournaments)
    fun onTabSelected(tournamentInfoFlat: Int)
    fun onStop2()
    fun onClose()
    fun onGameClicked(tournamentInfoFlat: Tournaments)
}
