package v4;

/**
 * Whether the home and my-games responses are cached (NetworkUtils: 12 hours) or fetched again at once.
 */
public final class CacheConfig {
    public static boolean useCache = true;

    private CacheConfig() {
    }
}
