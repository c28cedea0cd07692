/*
 * Full-screen screenshot viewer. onCreate measures the display, finds the fragment and image view,
 * and then reads the screenshot list and the selected id from the launching intent's "screenshots"
 * and "index" extras. The nested rows fragment builds one row of image screenshots, leaving out
 * .mp4 entries, and selects the requested one. On each selection it uses Glide to load the image
 * at screen size and sets it, with a gradient on top, as the image view's background. The search
 * key goes through the activity's own IndexListener callback, which opens SearchActivity.
 */
package com.galsavik.jiogamestv.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.leanback.app.RowsSupportFragment;
import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.BaseOnItemViewClickedListener;
import androidx.leanback.widget.BaseOnItemViewSelectedListener;
import androidx.leanback.widget.HeaderItem;
import androidx.leanback.widget.ListRow;
import androidx.leanback.widget.ListRowPresenter;
import androidx.leanback.widget.OnItemViewSelectedListener;
import androidx.leanback.widget.Presenter;
import androidx.leanback.widget.Row;
import androidx.leanback.widget.RowPresenter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import app.presenter.ScreenshotPresenter;

import com.galsavik.jiogamestv.IndexListener;
import com.galsavik.jiogamestv.R;
import com.galsavik.jiogamestv.models.gamedetails.ScreenshotItem;
import com.galsavik.jiogamestv.util.Common;
import com.galsavik.jiogamestv.util.NetworkUtils;

import tv.privacy.RowPresenterSelector;

import java.util.ArrayList;
import java.util.List;

public class ScreenshotActivityGame extends FragmentActivity implements IndexListener {

    private FragmentScreenshots screenshotFragment;
    private List<ScreenshotItem> screenshots;
    /**
     * Holds the value of the "index" extra, or 0 when it is absent; setScreenshots compares it
     * with screenshot ids, not list positions.
     */
    private int selectedIndex = 0;
    private ConstraintLayout noInternetLayout;
    private ImageView screenshotView;
    /**
     * Display size in pixels, filled in onCreate before loadScreenshots so that showScreenshot can
     * size the image.
     */
    private DisplayMetrics metrics;

    public void loadScreenshots() {

        // The extra must hold an ArrayList of ScreenshotItem; setScreenshots iterates it, so it
        // cannot be absent.
        screenshots = (ArrayList<ScreenshotItem>) getIntent().getSerializableExtra("screenshots");
        this.selectedIndex = getIntent().getIntExtra("index", 0);
        // Runs from onCreate, so the fragment declared in the layout has already been found.
        screenshotFragment.setScreenshots(screenshots, this.selectedIndex);
    }

    /**
     * Set to this activity in onCreate; dispatchKeyEvent sends the search key through it.
     */
    IndexListener keyListener;

    public void setKeyListener(IndexListener listener) {
        this.keyListener = listener;
    }

    /**
     * Shows a single screenshot row and draws the selected screenshot into the parent's image
     * view. It casts getActivity to ScreenshotActivityGame, so it must be hosted by that activity.
     */
    public static class FragmentScreenshots extends RowsSupportFragment implements OnItemViewSelectedListener {
        private ArrayObjectAdapter rowsAdapter = null;

        public FragmentScreenshots() {
            super();
            // The rows adapter exists from construction, so setScreenshots can add to it as soon
            // as the activity calls it.
            rowsAdapter = new ArrayObjectAdapter(new RowPresenterSelector());
            setAdapter(rowsAdapter);
        }

        public void setScreenshots(List<ScreenshotItem> screenshots, int indexToBeSelected) {

            // Add Screenshots Row
            ArrayObjectAdapter screenshotsAdapter = new ArrayObjectAdapter(new ScreenshotPresenter(getActivity()));


            // Skip videos and map the selected id to its position among the shown screenshots
            for (ScreenshotItem screenshot : screenshots) {
                // Any URL containing ".mp4" is left out, so positions in the row can differ from
                // positions in the input list.
                if (!screenshot.getImageUrl().contains(".mp4")) {
                    screenshotsAdapter.add(screenshot);

                    // The id is turned into its row position. For example, ids 5 (image), 6 (.mp4)
                    // and 7 (image) with a selection of 7 give a row of 5 and 7, and the selection
                    // becomes position 1. If no id matches, the value stays as it was passed.
                    if (screenshot.getId() == indexToBeSelected) {
                        indexToBeSelected = screenshotsAdapter.indexOf(screenshot);
                    }
                }
            }

            // Add Screenshots Row and set the screenshot presenter
            HeaderItem sHeaderItem = new HeaderItem("Screenshots");
            ListRow screenshotsRow = new ListRow(sHeaderItem, screenshotsAdapter);
            // Each call adds one more row to rowsAdapter, which keeps any rows from earlier calls.
            rowsAdapter.add(screenshotsRow);

            setAdapter(rowsAdapter);

            // Only a value inside the row is selected. With 2 shown screenshots, a value of 2 or
            // more selects nothing and shows no image.
            if (indexToBeSelected < screenshotsAdapter.size()) {
                ListRowPresenter.SelectItemViewHolderTask task =
                        new ListRowPresenter.SelectItemViewHolderTask(indexToBeSelected);
                // Selects row 0 with smooth scrolling, and the task selects the item inside it
                // once the row's view holder is ready.
                getMainFragmentRowsAdapter().setSelectedPosition(0, true, task);
                // Shows the image at once, without the network check that onItemSelected makes.
                showScreenshot((ScreenshotItem) screenshotsAdapter.get(indexToBeSelected));
            }

        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Registers the fragment as its own selection listener, so moving along the row calls
            // onItemSelected.
            setOnItemViewSelectedListener(this);
        }

        @Override
        public void setOnItemViewClickedListener(BaseOnItemViewClickedListener listener) {
            super.setOnItemViewClickedListener(listener);
        }

        @Override
        public void setOnItemViewSelectedListener(BaseOnItemViewSelectedListener listener) {
            super.setOnItemViewSelectedListener(listener);
        }

        @Override
        public void onItemSelected(Presenter.ViewHolder itemViewHolder, Object item, RowPresenter.ViewHolder rowViewHolder, Row row) {
            // Only screenshot items load an image. When there is no connection, the image view is
            // hidden and a connection error is shown. Any other selected item just makes the image
            // view visible again.
            if (item instanceof ScreenshotItem) {
                if (NetworkUtils.isInternetConnected()) {
                    showScreenshot((ScreenshotItem) item);
                } else {
                    ((ScreenshotActivityGame) getActivity()).screenshotView.setVisibility(View.GONE);
                    Common.showConnectionError(getActivity());
                }
            } else {
                ((ScreenshotActivityGame) getActivity()).screenshotView.setVisibility(View.VISIBLE);
            }
        }

        public void showScreenshot(ScreenshotItem screenshotItem) {

            // The image view is sized to the whole display, for example 1920 by 1080 pixels, and
            // Glide is asked for a drawable of that same size.
            int screen_width = ((ScreenshotActivityGame) getActivity()).metrics.widthPixels;
            int screen_height = ((ScreenshotActivityGame) getActivity()).metrics.heightPixels;
            ((ScreenshotActivityGame) getActivity()).screenshotView.getLayoutParams().height = screen_height;
            ((ScreenshotActivityGame) getActivity()).screenshotView.getLayoutParams().width = screen_width;
            ((ScreenshotActivityGame) getActivity()).screenshotView.setVisibility(View.VISIBLE);

            // The controller drawable shows while loading and when loading fails; the source and
            // the resized image are both cached on disk, and the request runs at high priority.
            RequestOptions options = new RequestOptions()
                    .placeholder(R.drawable.game_controller)
                    .error(R.drawable.game_controller)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .priority(
                            Priority.HIGH
                    );

            // Glide ties the request to the activity's lifecycle, and the result goes to a custom
            // target instead of straight into the ImageView.
            Glide.with(getActivity()).load(screenshotItem.getImageUrl())
                    .apply(options)
                    .into(new SimpleTarget<Drawable>(screen_width, screen_height) {
                                            @Override
                                            public void onResourceReady(@NonNull Drawable resource1, @Nullable Transition<? super Drawable> transition) {
                                                // The gradient is index 1, so LayerDrawable draws it
                                                // over the screenshot, and the pair becomes the
                                                // view's background rather than its image.
                                                Drawable[] layers = new Drawable[2];
                                                layers[0] = resource1;
                                                layers[1] = getActivity().getResources().
                                                        getDrawable(R.drawable.trending_gradient_shape);
                                                final LayerDrawable layerDrawable = new LayerDrawable(layers);
                                                ((ScreenshotActivityGame) getActivity()).screenshotView.setBackground(layerDrawable);
                                            }
                                        }
                    );


        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the self-reference held in keyListener and the fragment reference once the
        // activity is destroyed.
        this.keyListener = null;
        this.screenshotFragment = null;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only the search key's down event is taken, and it is consumed even when keyListener is
        // null.
        if (event.getKeyCode() == KeyEvent.KEYCODE_SEARCH && (event.getAction() == KeyEvent.ACTION_DOWN)) {
            if (this.keyListener != null) {
                keyListener.onPositionChanged(event.getKeyCode());
            }
            return true;

        }
        return super.dispatchKeyEvent(event);
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.screenshot_view);
        // The fragment is declared in the layout, so setContentView must come first.
        this.screenshotFragment = (FragmentScreenshots)
                getSupportFragmentManager().findFragmentById(R.id.screenshotfragment);
        this.noInternetLayout = (ConstraintLayout) findViewById(R.id.lt_screenshot_nointernet);
        // The display metrics are filled now, because showScreenshot reads them during
        // loadScreenshots.
        metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        this.setKeyListener(this);
        // loadScreenshots replaces this list right away with the one from the intent.
        this.screenshots = new ArrayList<>();
        this.screenshotView = (ImageView) findViewById(R.id.screenshot_views);
        // Runs last because setScreenshots may call showScreenshot, which needs the metrics and
        // the image view found above.
        this.loadScreenshots();
    }

    @Override
    public void onPositionChanged(int index) {

        // Only the search key code opens anything; other codes are ignored.
        if (index == KeyEvent.KEYCODE_SEARCH) {
            Intent intent = new Intent(this, SearchActivity.class);
            startActivity(intent);
        }
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
