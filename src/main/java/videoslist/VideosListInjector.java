package videoslist;


/**
 * The generated component that injects into VideosListFragment.
 */
public interface VideosListInjector {
    void injectVideosListFragment(VideosListFragment fragment);
}
