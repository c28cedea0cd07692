/*
 * Returns the qualified class name of ChannelPageViewModel, passed through Dagger's non-null check
 * for provided values.
 */
package channelpage;

import dagger.internal.Preconditions;

public final class ChannelPageViewModelKeyProvider {
  public static String provide() {
    return Preconditions.checkNotNullFromProvides("com.example.jiolivsample.ui.channelpage.ChannelPageViewModel");
  }
}
