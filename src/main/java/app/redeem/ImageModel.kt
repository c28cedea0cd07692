/*
 * Pairs a selected drawable, an unselected drawable and a button id.
 */
package app.redeem

data class ImageModel(
        val select: Int,
        val unSelect: Int,
        val buttonId: String
)
