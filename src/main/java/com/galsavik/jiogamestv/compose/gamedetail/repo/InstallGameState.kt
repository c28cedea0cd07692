/*
 * One package's install or download update, with errorRes defaulting to -1 and progress to 0.
 */
package com.galsavik.jiogamestv.compose.gamedetail.repo

data class InstallGameState(
    val state: InstallState, val mpackage: String, val errorRes: Int = -1, val progress: Int = 0
)
