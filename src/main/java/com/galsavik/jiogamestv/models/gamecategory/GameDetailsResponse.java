package com.galsavik.jiogamestv.models.gamecategory;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The category list (api/v1/category/categoryList, its "category" array) as app/gamecategory/CategoryFetcher reads
 * it: each category with its game count.
 */
public class GameDetailsResponse {

	@SerializedName("category")
	public List<CategoriesItem> categories;
}
