/*
 * Keeps one static Entry, obtained from the given context, for other code to reach.
 */
package gamepad;

import android.content.Context;

import com.melvaRel.GameCloud.resource.Entry;

/**
 * Entry句柄
 */
public class EntryHolder {
    public static Entry entry;

    /**
     * 获取Entry句柄
     */
    public static void initEntry(Context context) {
        entry = Entry.getInstance(context);
    }
}
