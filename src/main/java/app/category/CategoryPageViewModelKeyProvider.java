/*
 * Supplies the view-model key string and throws NullPointerException if the key lookup ever
 * returns null.
 */
package app.category;

import dagger.internal.Preconditions;

public final class CategoryPageViewModelKeyProvider {
  public static String provide() {
    return Preconditions.checkNotNullFromProvides(CategoryPageViewModelKeys.getViewModelKey());
  }
}
