package com.galsavik.jiogamestv;

import androidx.leanback.widget.HeaderItem;
import androidx.leanback.widget.ListRow;
import androidx.leanback.widget.ObjectAdapter;

/**
 * Customized ListRow which keeps an item count, initially the size of its adapter.
 */
public class GameListRow extends ListRow {
    private int itemCount = 1;

    public GameListRow(HeaderItem header, ObjectAdapter adapter) {
        super(header, adapter);
        // The initial 1 is always replaced here by adapter.size(), so an empty adapter gives 0.
        // adapter must not be null.
        this.setItemCount(adapter.size());
    }

    public int getItemCount() {
        return itemCount;
    }

    public void setItemCount(int itemCount) {
        this.itemCount = itemCount;
    }
}
