/*
 * Download, install and uninstall outcomes, plus NONE and the in-progress DOWNLOADING state.
 */
package com.galsavik.jiogamestv.compose.gamedetail.repo

enum class InstallState {
    INSTALL_SUCCESS, INSTALL_FAIL, DOWNLOAD_FAIL, DOWNLOAD_SUCCESS, UNINSTALL_SUCCESS, UNINSTALL_FAIL, NONE, DOWNLOADING
}
