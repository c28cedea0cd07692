package config;

/**
 * Build-time constants that the app reads. GET_LATEST_HANDLER is where ApplicationController fetches
 * the cloud-games handler config (the JSON that MainFragmentDBSource parses into CloudGamesHandler).
 */
public final class BuildConfig {
    public static final String GET_LATEST_HANDLER = "https://cdn.example/configs/cloud_handler.json";

    private BuildConfig() {
    }
}
