package cloud

/**
 * Where the cloud-games handler config (JioGamesCloudHandler JSON) is fetched from; the same
 * document as config.BuildConfig.GET_LATEST_HANDLER.
 */
object CloudHandler {
    const val CLOUD_CONFIG_URL = "https://cdn.example/configs/cloud_handler.json"
}
