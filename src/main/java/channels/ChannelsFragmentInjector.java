package channels;

import app.ui.channels.ChannelListFragment;

/**
 * The generated component that injects into ChannelListFragment.
 */
public interface ChannelsFragmentInjector {
    void injectChannelListFragment(ChannelListFragment fragment);
}
