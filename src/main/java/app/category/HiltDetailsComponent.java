/*
 * Declares one injection method taking a CategoryPageFragment, which the generated component
 * implements.
 */
package app.category;

public interface HiltDetailsComponent {

	void injectFragment(CategoryPageFragment fragment);
}
