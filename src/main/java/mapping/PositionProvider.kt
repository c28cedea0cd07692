/*
 * Lets a type expose an integer position that may be null.
 */
package mapping

interface PositionProvider {
    val position: Int?
}
