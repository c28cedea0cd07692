/*
 * Presents leanback list rows with shadows and the select effect turned off. Each row's horizontal
 * grid is centered and asked for focus when its view holder is created.
 */
package com.galsavik.jiogamestv;

import android.view.Gravity;
import android.view.ViewGroup;

import androidx.leanback.widget.HorizontalGridView;
import androidx.leanback.widget.ListRowPresenter;
import androidx.leanback.widget.RowPresenter;

/**
 * Row presenter without shadows or select effect, with a centered grid.
 */

public class GameRowPresenter extends ListRowPresenter {
    /**
     * Holds the grid of the row holder that was most recently created or initialized; each new row
     * replaces it.
     */
    private HorizontalGridView gridView;
    private int columnCount;

    public GameRowPresenter(int columns, int focusZoomFactor) {
        // ListRowPresenter uses focusZoomFactor to zoom an item when it gets focus.
        super(focusZoomFactor);
        this.columnCount = columns;
        setShadowEnabled(false);
        setSelectEffectEnabled(false);
    }

    @Override
    protected RowPresenter.ViewHolder createRowViewHolder(ViewGroup parent) {
        ListRowPresenter.ViewHolder vh = (ListRowPresenter.ViewHolder) super.createRowViewHolder(parent);
        gridView = vh.getGridView();
        // Centers the items inside the row and requests focus as soon as the holder exists.
        gridView.setGravity(Gravity.CENTER);
        gridView.requestFocus();
        return vh;
    }

    @Override
    protected void initializeRowViewHolder(RowPresenter.ViewHolder holder) {
        super.initializeRowViewHolder(holder);
        gridView = ((ListRowPresenter.ViewHolder) holder).getGridView();
        // Shadows are turned off again after the parent has finished initializing the holder.
        setShadowEnabled(false);
    }

    @Override
    protected void onBindRowViewHolder(RowPresenter.ViewHolder vh, Object item) {
        super.onBindRowViewHolder(vh, item);
    }
}
