/*
 * The three opacity states an OpacityResolver can report for a canvas.
 */
package transform

enum class Opacity {
    UNCHANGED,
    TRANSLUCENT,
    OPAQUE
}
