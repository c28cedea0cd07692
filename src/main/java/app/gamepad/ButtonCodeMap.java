/*
 * Builds a fixed table from control names to the resource ids of the editor's piece views, filled
 * once in the constructor. Because it is a raw HashMap, keys and values come back as Object, so
 * callers cast the key to String and the value to Integer before passing it to findViewById.
 */
package app.gamepad;

import com.melbero.cgxlib.R;

import java.util.HashMap;

/**
 * Maps control names to the pad editor's view ids. A name that is not listed makes get return null.
 */
public final class ButtonCodeMap extends HashMap {
    public ButtonCodeMap() {
        put("PadD", R.id.cgxlib_piecePadD);
        put("PadL", R.id.cgxlib_piecePadL);
        put("PadR", R.id.cgxlib_piecePadR);

        put("BtA", R.id.cgxlib_pieceBtA);
        put("BtB", R.id.cgxlib_pieceBtB);
        put("BtX", R.id.cgxlib_pieceBtX);
        put("BtY", R.id.cgxlib_pieceBtY);
        put("BtL", R.id.cgxlib_pieceBtL);
        put("BtR", R.id.cgxlib_pieceBtR);
        put("BtSelect", R.id.cgxlib_pieceBtSelect);
        put("BtStart", R.id.cgxlib_pieceBtStart);

        put("BtEnter", R.id.cgxlib_pieceBtEnter);
        put("BtEsc", R.id.cgxlib_pieceBtEsc);

        put("BtL3", R.id.cgxlib_pieceBtL3);
        put("BtR3", R.id.cgxlib_pieceBtR3);
        put("BtLTr", R.id.cgxlib_pieceBtLTr);
        put("BtRTr", R.id.cgxlib_pieceBtRTr);

        put("BtSettings", R.id.cgxlib_pieceBtSettings);
    }
}
