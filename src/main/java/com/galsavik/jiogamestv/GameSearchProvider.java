/*
 * Turns a list of game search models into rows of a matrix cursor and hands the filled cursor to a
 * listener. Each row holds the id as text, the name, the vendor name, the icon and a fixed action
 * string, followed by four empty columns.
 */
package com.galsavik.jiogamestv;

import android.content.ContentProvider;
import android.database.MatrixCursor;

import com.galsavik.jiogamestv.models.search.GamesItem;

import java.util.List;

/**
 * The search adapter for the game app.
 */
public class GameSearchProvider extends ContentProvider implements CursorListener {

    public static Boolean defaultFlag = false;

    /**
     * Must be created with nine columns before addSearchRows runs, because MatrixCursor.addRow
     * rejects a value array of any other length; addSearchRows only appends to it.
     */
    MatrixCursor resultCursor;

    final void addSearchRows(List<GamesItem> modelList, CursorListener cursorListener) {

        GamesItem entity = null;
        // An empty list adds no rows, but the listener is still called with the cursor.
        for (int i = 0; i < modelList.size(); i++) {
            entity = modelList.get(i);

            String[] columnValues = {
                    "" + entity.getId(),
                    entity.getName(),
                    entity.getVendor().getName(),
                    entity.getIcon(),
                    "com.jiostb.jiogames.GLOBALSEARCH",
                    "",
                    "",
                    "",
                    ""
            };
            resultCursor.addRow(columnValues);
        }
        // The listener gets the same shared cursor, including any rows added by earlier calls.
        cursorListener.onCursorLoaded(resultCursor);
    }
}
