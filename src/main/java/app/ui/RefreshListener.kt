package app.ui

/**
 * Notified when the listener's content should be reloaded.
 */
interface RefreshListener {
    fun onRefresh()
}
