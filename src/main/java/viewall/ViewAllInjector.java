package viewall;

import channel.viewall.VideosListFragment;

/**
 * The generated component that injects into the channel page's view-all grid.
 */
public interface ViewAllInjector {
    void injectVideosListFragment(VideosListFragment fragment);
}
