package viewall;

import channel.viewall.ChannelPageFragment;

/**
 * The generated component that injects into ChannelPageFragment.
 */
public interface ViewAllFragmentInjector {
    void injectChannelPageFragment(ChannelPageFragment fragment);
}
