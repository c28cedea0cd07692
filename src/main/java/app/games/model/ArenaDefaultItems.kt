package app.games.model

data class ArenaDefaultItems(
    val name: String,
    val image: Int,
)
