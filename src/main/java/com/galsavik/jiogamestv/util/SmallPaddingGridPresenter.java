/*
 * Configures a Leanback vertical grid with a narrow fixed left padding, no gap between columns,
 * rows overlapping by 10 pixels, and full-width layout. The focus keyline is placed at the far end
 * of the window. The grid view of the latest initialized holder is kept in a public field.
 */
package com.galsavik.jiogamestv.util;

import android.view.ViewGroup;

import androidx.leanback.widget.VerticalGridPresenter;
import androidx.leanback.widget.VerticalGridView;

public class SmallPaddingGridPresenter extends VerticalGridPresenter {
    public VerticalGridView gridView;

    public SmallPaddingGridPresenter(int zoomFactor, boolean enableParallax) {
        super(zoomFactor, enableParallax);
    }

    @Override
    protected void initializeGridViewHolder(ViewHolder vh) {
        super.initializeGridViewHolder(vh);

        gridView = vh.getGridView();
        int t = gridView.getPaddingTop();
        int b = gridView.getPaddingBottom();
        int r = gridView.getPaddingRight();
        int l = gridView.getPaddingLeft();
        // The left padding becomes a fixed 50 raw pixels on every density, while the top, right
        // and bottom paddings are kept.
        gridView.setPadding( 50, t, r, b);
        gridView.setHorizontalSpacing(0);
        gridView.setVerticalSpacing(-10);
        final VerticalGridView gridView = vh.getGridView();
        gridView.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
        gridView.setWindowAlignment(VerticalGridView.WINDOW_ALIGN_BOTH_EDGE);
        // A 99 percent offset, adjusted by the 50-pixel offset set next, holds the focused row at
        // the far end of the window, except near the list's ends, where edges align instead.
        gridView.setWindowAlignmentOffsetPercent(99.0f);
        gridView.setWindowAlignmentOffset(50);

    }


}
