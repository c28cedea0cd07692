/*
 * Plain local model pairing a display name with an integer image value, with no Gson mapping.
 */
package app.games.model

data class ArenaDefaultItem(
    val name: String,
    val image: Int,
)
