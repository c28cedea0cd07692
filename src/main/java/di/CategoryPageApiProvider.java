/*
 * Creates the CategoryApi from a Retrofit instance through NetworkModule, failing fast if the
 * result is null.
 */
package di;

import app.category.remote.CategoryApi;
import retrofit2.Retrofit;
import dagger.internal.Preconditions;

public final class CategoryPageApiProvider {
  public static CategoryApi provide(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideCategoryPageService(retrofit));
  }
}
