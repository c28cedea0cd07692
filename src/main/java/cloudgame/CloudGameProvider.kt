package cloudgame

/**
 * The cloud streaming services a CLOUD game can be played through. The name is what the play
 * result and the session analytics carry.
 */
enum class CloudGameProvider {
    GameStream,
    Ubitus
}
