package config

/**
 * Layout settings of the game-detail rows; initialize() is called before a row is drawn and is
 * safe to call again.
 */
object LayoutConfig {
    var initialized: Boolean = false
        private set

    fun initialize() {
        initialized = true
    }
}
