/*
 * Hides the config activity's soft keyboard when the user presses the Go action in a text field.
 */
package com.melbero.cgxlib;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

public final class ConfigEditorActionListener implements TextView.OnEditorActionListener {
	public final ActivityConfig config;

	public ConfigEditorActionListener(ActivityConfig activityConfig) {
		config = activityConfig;
	}

	@Override
	public final boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
		if (actionId == EditorInfo.IME_ACTION_GO) {
			config.inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
			// Returns false in both branches, so the framework still applies its default handling
			// after the keyboard is hidden.
			return false;
		}
		return false;
	}

	/**
	 * The int argument is ignored; this behaves the same as the one-argument constructor.
	 */
	public ConfigEditorActionListener(ActivityConfig activityConfig, int i) {
		this(activityConfig);
	}
}
