package com.melbero.cgxlib;

import android.app.Activity;
import android.os.Bundle;

/**
 * Started when the stream screen leaves multi-window mode. It finishes at once, which brings the
 * stream screen back in front of it, full screen.
 */
public class ActivityDummy extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		finish();
	}
}
