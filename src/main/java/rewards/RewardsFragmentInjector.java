package rewards;

/**
 * Injector entry of RewardsFragment, implemented by the application's fragment component.
 */
public interface RewardsFragmentInjector {
    void injectRewardsFragment(RewardsFragment fragment);
}
