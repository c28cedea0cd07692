package app.di3;

import android.content.Context;

import dagger.internal.Preconditions;
import com.galsavik.jiogamestv.compose.profile.datasource.ProfileApiService;
import com.galsavik.jiogamestv.compose.profile.repo.ProfileRepository;
import javax.inject.Provider;

public final class ProfileRepositoryProvider implements Provider {
  public static ProfileRepository provide(ProfileApiService apiService, Context context) {
    return Preconditions.checkNotNull(NetworkModule.shared.provideProfileRepository(apiService, context));
  }
}
