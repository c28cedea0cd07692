package categorylist;

import app.categorylist.ui.CategoryListFragment;

/**
 * The generated component that injects into CategoryListFragment.
 */
public interface CategoryListFragmentInjector {
    void injectCategoryListFragment(CategoryListFragment fragment);
}
