package com.melbero.cgxlib.utils;

import android.graphics.Color;
import android.graphics.Paint;

import java.util.ArrayList;

import locale.LocaleState;

/**
 * Task that redraws the plot of the corresponding LocaleState instance:
 * it fills the area below the stored data points, strokes the outline
 * path and then requests a redraw of the view.
 */

public final class PlotDrawer implements Runnable {

    public final LocaleState plot;

    public PlotDrawer(LocaleState plot_) {
        plot = plot_;
    }

    @Override public final void run() {
        // Hold the lock while drawing
        plot.drawLock.lock();

        // Leftmost x so that the last point lands on rightX
        int leftX = plot.rightX - plot.points.size();

        // For example, rightX 200 with 50 points starts at 150, puts the last point at 199 and
        // closes down to baseY at 200.
        plot.path.rewind();
        plot.path.moveTo(leftX, plot.baseY);
        for (Integer val : plot.points) {
            plot.path.lineTo(leftX, val);
            ++leftX;
        }
        plot.path.lineTo(plot.rightX, plot.baseY);

        // Clear canvas by painting it in white
        plot.canvas.drawColor(Color.WHITE);

        // Fill area containing the plot
        plot.paint.setStyle(Paint.Style.FILL_AND_STROKE);
        plot.paint.setColor(Color.BLACK);
        plot.canvas.drawPath(plot.path, plot.paint);

        // Trace data points
        plot.paint.setStyle(Paint.Style.STROKE);
        plot.paint.setColor(Color.GREEN);
        // outlinePath is not rebuilt here. It is drawn as it stands.
        plot.canvas.drawPath(plot.outlinePath, plot.paint);

        // The lock is released before the redraw request, so invalidation never waits on drawLock.
        plot.drawLock.unlock();

        // Request a redraw of the plot view
        plot.postInvalidate();
    }

}
