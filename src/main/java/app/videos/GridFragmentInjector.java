package app.videos;

/**
 * The generated component which injects into the grid fragment.
 */
public interface GridFragmentInjector {
    /**
     * Called at most once per fragment, from HiltVerticalGridFragment.injectIfNeeded.
     */
    void injectGridFragment(VideosListFragment fragment);
}
