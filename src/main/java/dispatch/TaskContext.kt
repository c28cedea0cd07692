/*
 * Declares a task mode value and an onRelease callback for implementers.
 */
package dispatch

interface TaskContext {
    val taskMode: Int
    fun onRelease()
}
