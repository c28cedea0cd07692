/*
 * Returns one constant class-name string that serves as the category page view-model key.
 */
package app.category;

public final class CategoryPageViewModelKeys {
	public static String getViewModelKey(){
		return "com.example.jiolivsample.ui.category.CategoryPageViewModel";
	}
}
