/*
 * Builds the FeedbackApi service from the given Retrofit via NetworkModule and throws on a null
 * result.
 */
package app.di3;

import dagger.internal.Preconditions;
import app.feedback.FeedbackApi;
import retrofit2.Retrofit;

public final class GameStateRepositoryProvider {
  public static FeedbackApi provide(Retrofit retrofit) {
    return Preconditions.checkNotNull(NetworkModule.INSTANCE.provideGameRatingApiService(retrofit));
  }
}
