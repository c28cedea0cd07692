package app.videos;

/**
 * The generated component which injects into the fragment.
 */
public interface FragmentInjector {
    /**
     * Called at most once per fragment, from HiltDetailsFragment.injectIfNeeded.
     */
    void injectFragment(FollowingFragment fragment);
}
