/*
 * Leanback vertical grid presenter that, after the standard holder setup, gives each grid fixed
 * padding, item spacing and a focus alignment line. It keeps the most recently set-up grid in the
 * public field gridView.
 */
package com.galsavik.jiogamestv.util;

import androidx.leanback.widget.BaseGridView;
import androidx.leanback.widget.VerticalGridPresenter;
import androidx.leanback.widget.VerticalGridView;
import androidx.recyclerview.widget.RecyclerView;

public class PaddedGridPresenter extends VerticalGridPresenter {


    public VerticalGridView gridView;

    public PaddedGridPresenter(int zoomFactor, boolean focusZoom) {
        super(zoomFactor, focusZoom);
    }

    @Override
    protected void initializeGridViewHolder(ViewHolder vh) {
        // The superclass runs first, so the values set below override whatever the base setup
        // applies.
        super.initializeGridViewHolder(vh);
        gridView = vh.getGridView();
        int paddingTop = gridView.getPaddingTop();
        int paddingBottom = gridView.getPaddingBottom();
        int paddingRight = gridView.getPaddingRight();
        int paddingLeft = gridView.getPaddingLeft();
        // Left 19, top 20 and the two spacings are raw pixels. Only the bottom is converted, 200
        // dp through dpToPx, and the right keeps its current value.
        gridView.setPadding(19, 20, paddingRight,
                NetworkUtils.dpToPx(vh.getGridView().getContext(), 200));
        gridView.setHorizontalSpacing(18);
        gridView.setVerticalSpacing(10);

        gridView = vh.getGridView();
        gridView.getLayoutParams().width = RecyclerView.LayoutParams.MATCH_PARENT;
        gridView.setWindowAlignment(BaseGridView.WINDOW_ALIGN_BOTH_EDGE);
        // The focused row lines up at 25% of the grid's height plus 50 px. Both-edge alignment
        // lets the first and last rows stop at the grid's edges instead.
        gridView.setWindowAlignmentOffsetPercent(25F);
        gridView.setWindowAlignmentOffset(50);
    }
}
