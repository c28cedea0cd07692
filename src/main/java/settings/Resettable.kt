/*
 * Contract with one method, reset(), that takes no arguments and returns nothing.
 */
package settings

interface Resettable {
    fun reset()
}
