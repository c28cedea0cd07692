/*
 * Mutable holder tied to one session, with a public frametimestamp that starts at 0.
 */
package com.melbero.cgxlib;

import android.view.Surface;

public final class SurfaceState {
	public final CGXSession session;
	public Surface s;
	public long frametimestamp;

	public SurfaceState(CGXSession cgxSession) { session = cgxSession; }
}
