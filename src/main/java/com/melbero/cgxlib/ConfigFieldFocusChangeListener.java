/*
 * Edits a config text field in place: gaining focus clears the box, and losing focus stores the
 * typed string in stringValues under the field, or restores the stored string when the box was
 * left empty.
 */
package com.melbero.cgxlib;

import android.view.View;
import android.widget.EditText;

public final class ConfigFieldFocusChangeListener implements View.OnFocusChangeListener {
	public final ActivityConfig config;

	public ConfigFieldFocusChangeListener(ActivityConfig activityConfig) {
		config = activityConfig;
	}

	@Override
	public final void onFocusChange(View view, boolean hasFocus) {
		EditText editText = (EditText) view;
		if (hasFocus)
			editText.setText("");
		 else
			try {
				String value = editText.getText().toString();
				if (value.isEmpty()) {
					editText.setText("" + (String) config.stringValues.get(editText));
				} else {
					config.stringValues.put(editText, value);
				}
			} catch (Exception e) {
				// Any exception also resets the field to its stored string; a missing entry
				// concatenates to the text null.
				editText.setText("" + (String) config.stringValues.get(editText));
			}
	}

	/**
	 * The int argument is ignored.
	 */
	public ConfigFieldFocusChangeListener(ActivityConfig activityConfig, int i) {
		this(activityConfig);
	}
}
