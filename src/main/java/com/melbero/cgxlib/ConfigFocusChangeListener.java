/*
 * Integer version of the string field listener: gaining focus clears the box, and losing focus
 * parses the text and stores it in intValues under the field.
 */
package com.melbero.cgxlib;

import android.view.View;
import android.widget.EditText;

public final class ConfigFocusChangeListener implements View.OnFocusChangeListener {

	public final ActivityConfig config;

	public ConfigFocusChangeListener(ActivityConfig activityConfig) { config = activityConfig; }

	@Override
	public final void onFocusChange(View view, boolean hasFocus) {
		EditText editText = (EditText) view;
		if (hasFocus)
			editText.setText("");
		 else
			try {
				// Empty or non-numeric text such as 12a throws, and the catch puts back the last
				// stored value, so the map only receives parsed integers.
				int value = Integer.parseInt(editText.getText().toString());
				config.intValues.put(editText, value);
			} catch (Exception e) {
				editText.setText("" + config.intValues.get(editText));
			}
	}

	/**
	 * The int argument is ignored.
	 */
	public ConfigFocusChangeListener(ActivityConfig activityConfig, int i) {
		this(activityConfig);
	}
}
