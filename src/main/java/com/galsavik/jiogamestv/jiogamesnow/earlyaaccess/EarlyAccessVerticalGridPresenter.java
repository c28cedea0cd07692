/*
 * Customises the Leanback vertical grid for early access items and keeps a handle to the grid view
 * it sets up.
 */
package com.galsavik.jiogamestv.jiogamesnow.earlyaaccess;

import android.view.ViewGroup;

import androidx.leanback.widget.VerticalGridPresenter;
import androidx.leanback.widget.VerticalGridView;

public class EarlyAccessVerticalGridPresenter extends VerticalGridPresenter {

    /**
     * Points to the grid of the most recently initialised view holder, and stays null until
     * initializeGridViewHolder has run.
     */
    public VerticalGridView gridView;

    public EarlyAccessVerticalGridPresenter(int focusZoom, boolean keepPrimaryItemAligned) {
        super(focusZoom, keepPrimaryItemAligned);
    }

    @Override
    protected void initializeGridViewHolder(ViewHolder vh) {
        super.initializeGridViewHolder(vh);
        gridView = vh.getGridView();

        int t = gridView.getPaddingTop();
        int b = gridView.getPaddingBottom();
        int r = gridView.getPaddingRight();
        int l = gridView.getPaddingLeft();
        gridView.setPadding(l, t, r, b);

        // Spacing is in pixels: there is no gap between columns and 10 between rows.
        gridView.setHorizontalSpacing(0);
        gridView.setVerticalSpacing(10);

        ViewGroup.LayoutParams params = vh.getGridView().getLayoutParams();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
    }
}
