package app.di3;

import android.content.Context;

import checks.KeyEncoder;
import com.galsavik.jiogamestv.compose.profile.datasource.ProfileApiService;
import com.galsavik.jiogamestv.compose.profile.repo.ProfileRepository;
import inject.Provider;

public final class ProfileRepositoryProvider implements Provider {
  public static ProfileRepository provide(ProfileApiService apiService, Context context) {
    return KeyEncoder.checkNotNull(NetworkModule.shared.provideProfileRepository(apiService, context));
  }
}
