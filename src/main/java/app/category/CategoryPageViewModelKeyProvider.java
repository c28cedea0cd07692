package app.category;

import checks.KeyEncoder;
import inject.Provider;

public final class CategoryPageViewModelKeyProvider implements Provider {
  public static String provide() {
    return KeyEncoder.checkNotNull(CategoryPageViewModelKeys.getViewModelKey());
  }
}
