/*
 * Returns the Moshi instance from NetworkModule, and throws if that instance is null.
 */
package di;

import com.squareup.moshi.Moshi;
import dagger.internal.Preconditions;

public final class ConverterProvider {
  public static Moshi provide() {
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideMoshi());
  }
}
