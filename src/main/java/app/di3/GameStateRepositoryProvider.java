package app.di3;

import checks.KeyEncoder;
import app.feedback.FeedbackApi;
import inject.Provider;
import retrofit2.Retrofit;

public final class GameStateRepositoryProvider implements Provider {
  public static FeedbackApi provide(Retrofit retrofit) {
    return KeyEncoder.checkNotNull(NetworkModule.shared.provideGameRatingApiService(retrofit));
  }
}
