/*
 * Declares one injection method taking a CategoryViewAllFragment, which the generated component
 * implements.
 */
package app.category;

public interface HiltVerticalGridComponent {

	void injectFragment(CategoryViewAllFragment fragment);
}
