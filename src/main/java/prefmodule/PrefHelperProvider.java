/*
 * Creates a new PrefHelper on the given context on every call.
 */
package prefmodule;

import android.content.Context;
import app.prefs.PrefHelper;
import dagger.internal.Preconditions;

public final class PrefHelperProvider {
  public static PrefHelper provide(Context context) {
    return Preconditions.checkNotNullFromProvides(new PrefHelper(context));
  }
}
