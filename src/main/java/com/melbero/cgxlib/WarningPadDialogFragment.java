package com.melbero.cgxlib;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;

import com.melbero.cgxlib.inputs.TorlaLiaController;

/**
 * The pad editor's warning: pieces may not overlap or leave the screen. selectedIndex names the
 * editor button that asked for it.
 */
public final class WarningPadDialogFragment extends DialogFragment {
	public TorlaLiaController controller = null;
	public int selectedIndex = 0;

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		return new AlertDialog.Builder(getActivity())
				.setMessage(getString(R.string.cgxlib_warning_pad))
				.setPositiveButton(getString(R.string.cgxlib_ok), null)
				.create();
	}
}
