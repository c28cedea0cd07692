/*
 * A click anywhere on the row flips the switch, then brings the label's text and leading icon in
 * line with the new state and passes the click on to an optional listener.
 */
package com.melbero.cgxlib;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

/**
 * The config dialog's virtual pad row: a switch, its label and an icon that show whether the pad
 * is displayed. OK on the row, or A, toggles it.
 */
public final class TorlaLiaControls implements View.OnClickListener {
	public final LinearLayout layout;
	public final Switch toggle;
	public final TextView label;
	public final String checkedText;
	public final String uncheckedText;
	public final Drawable selected;
	public final Drawable normal;
	public View.OnClickListener clickListener = null;

	public TorlaLiaControls(LinearLayout layout, Switch toggle, TextView label, String checkedText,
							String uncheckedText, Drawable selected, Drawable normal) {
		this.layout = layout;
		this.toggle = toggle;
		this.label = label;
		this.checkedText = checkedText;
		this.uncheckedText = uncheckedText;
		this.selected = selected;
		this.normal = normal;
		// The row layout, not the switch, is the click target that leads to toggleChecked.
		layout.setOnClickListener(this);
	}

	public final boolean isChecked() {
		return toggle.isChecked();
	}

	public final boolean isFocused() {
		return layout.hasFocus();
	}

	public final void toggleChecked() {
		toggle.setChecked(!toggle.isChecked());
		// Reads the switch again after setChecked, so the text follows the new state: going from
		// off to on shows checkedText.
		label.setText(toggle.isChecked() ? checkedText : uncheckedText);
		// The icon follows the same new state, with selected when on and normal when off.
		label.setCompoundDrawablesWithIntrinsicBounds(toggle.isChecked() ? selected : normal, null, null, null);
		// The listener runs only after the row is updated, and it gets the layout as its view.
		if (clickListener != null)
			clickListener.onClick(layout);
	}

	@Override
	public final void onClick(View v) {
		toggleChecked();
	}
}
