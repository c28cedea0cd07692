package dispatch

/**
 * Carries only a mode value, so there is never anything to release.
 */
internal class TaskContextImpl(override val taskMode: Int) : TaskContext {
    override fun onRelease() {
        // Nothing to release
    }

}
