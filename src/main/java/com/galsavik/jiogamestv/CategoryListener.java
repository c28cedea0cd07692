/*
 * Callback pair for loading categories: one call when the load starts, one with the total count
 * and the items.
 */
package com.galsavik.jiogamestv;

import com.galsavik.jiogamestv.models.gamecategory.CategoriesItem;

import java.util.List;

public interface CategoryListener {

    public void onLoadStarted();
    public void onCategoriesLoaded(int totalCount, List<CategoriesItem> categories);
}
