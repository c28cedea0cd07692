package app.di3;

import dagger.internal.Preconditions;
import app.feedback.FeedbackApi;
import javax.inject.Provider;
import retrofit2.Retrofit;

public final class GameStateRepositoryProvider implements Provider {
  public static FeedbackApi provide(Retrofit retrofit) {
    return Preconditions.checkNotNull(NetworkModule.shared.provideGameRatingApiService(retrofit));
  }
}
