/*
 * Stores one process-wide boolean that nothing shown here ever reads.
 */
package app.flags

class GlobalFlag {

    companion object FlagSetter {

        private var enabled: Boolean = false

        fun setFlag(enabled: Boolean) {
            this.enabled = enabled
        }

    }
}
