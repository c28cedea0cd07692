package com.galsavik.jiogamestv;

import android.database.Cursor;

public interface CursorListener {

    /**
     * Receives the cursor once SearchProvider has added every search row.
     */
    public void onCursorLoaded(Cursor cursor);
}
