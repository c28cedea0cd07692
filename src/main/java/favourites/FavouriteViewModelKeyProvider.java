package favourites;

import dagger.internal.Preconditions;

/**
 * The ViewModel map key of FavouriteViewModel: its class name.
 */
public final class FavouriteViewModelKeyProvider {
  public static String provide() {
    return Preconditions.checkNotNullFromProvides("com.galsavik.jiogamestv.favourite.FavouriteViewModel");
  }
}
