/*
 * Declares the injection entry point Hilt_SearchFragment calls to fill SearchFragment.
 */
package com.galsavik.jiogamestv.search;

public interface SearchFragmentComponent {
	void inject(SearchFragment fragment);
}
