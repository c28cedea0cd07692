/*
 * Builds a ProfileRepository from a ProfileApiService and a Context through NetworkModule, so the
 * API service must be provided first, and throws NullPointerException on null.
 */
package app.di3;

import android.content.Context;

import dagger.internal.Preconditions;
import com.galsavik.jiogamestv.compose.profile.datasource.ProfileApiService;
import com.galsavik.jiogamestv.compose.profile.repo.ProfileRepository;

public final class ProfileRepositoryProvider {
  public static ProfileRepository provide(ProfileApiService apiService, Context context) {
    return Preconditions.checkNotNull(NetworkModule.INSTANCE.provideProfileRepository(apiService, context));
  }
}
