/*
 * Returns the qualified class name of ChannelListViewModel, passed through Dagger's non-null check
 * for provided values.
 */
package channellist;

import dagger.internal.Preconditions;

public final class ChannelListViewModelKeyProvider {
  public static String provide() {
    return Preconditions.checkNotNullFromProvides("com.example.jiolivsample.ui.channellist.ChannelListViewModel");
  }
}
