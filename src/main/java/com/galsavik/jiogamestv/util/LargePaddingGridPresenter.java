/*
 * Configures a Leanback vertical grid with a wide fixed left padding, no gap between columns,
 * slightly overlapping rows, full-width layout, and a focus keyline a quarter of the way down the
 * window. The grid view of the most recently initialized holder is kept in a public field until a
 * view detaches.
 */
package com.galsavik.jiogamestv.util;

import android.view.ViewGroup;

import androidx.leanback.widget.Presenter;
import androidx.leanback.widget.VerticalGridPresenter;
import androidx.leanback.widget.VerticalGridView;

public class LargePaddingGridPresenter extends VerticalGridPresenter {
    /**
     * Holds the grid of the latest initialized holder and is set back to null on any detach, so
     * readers must check for null.
     */
    public VerticalGridView gridView;

    public LargePaddingGridPresenter(int zoomFactor, boolean enableParallax) {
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
        // setPadding works in raw pixels, so the left edge becomes 190 px on every screen density
        // while the other three paddings keep their values.
        gridView.setPadding(190, t, r, b);
        gridView.setHorizontalSpacing(0);
        // A spacing of -10 makes each row overlap the previous one by 10 pixels.
        gridView.setVerticalSpacing(-10);
        final VerticalGridView gridView = vh.getGridView();
        gridView.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
        gridView.setWindowAlignment(VerticalGridView.WINDOW_ALIGN_BOTH_EDGE);
        // The focused row is held 25 percent into the window, except near either end of the list,
        // where the content edge aligns with the window edge.
        gridView.setWindowAlignmentOffsetPercent(25.0f);


    }

    @Override
    public void onViewDetachedFromWindow(Presenter.ViewHolder vh) {
        super.onViewDetachedFromWindow(vh);
        gridView = null;
    }
}
