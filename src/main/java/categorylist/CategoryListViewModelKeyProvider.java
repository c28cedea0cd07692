/*
 * Supplies CategoryListViewModel's class name as a non-null string for its ViewModel map key.
 */
package categorylist;

import dagger.internal.Preconditions;

public final class CategoryListViewModelKeyProvider {
  public static String provide() {
    return Preconditions.checkNotNullFromProvides("com.example.jiolivsample.ui.categorylist.CategoryListViewModel");
  }
}
