/*
 * Shows the main browse screen under a spinner for three seconds. onCreate sets the layout and
 * adds a MainBrowseFragment and then a LoadingFragment to the same container. A handler then
 * removes the spinner after 3000 ms and tells the browse fragment to show its content. onDestroy
 * cancels the pending step so it does not run after the activity is gone.
 */
package com.galsavik.jiogamestv.activity;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.galsavik.jiogamestv.R;
import com.galsavik.jiogamestv.fragment.MainBrowseFragment;

/*
 * Shows a loading indicator over the browse fragment, then shows its content after a delay.
 */
public class BrowseErrorActivity extends Activity {

    private MainBrowseFragment browseFragment;
    private LoadingFragment loadingFragment;
    /**
     * Schedules the delayed removal of the spinner; it is kept in a field so onDestroy can cancel
     * that step.
     */
    private Handler handler;

    private void setupFragments() {
        browseFragment = new MainBrowseFragment();
        // The browse fragment is committed before the loading fragment, so the spinner's view is
        // added after it in the shared container.
        getFragmentManager()
                .beginTransaction()
                .add(R.id.main_browse_fragment, browseFragment)
                .commit();

        loadingFragment = new LoadingFragment();
        getFragmentManager()
                .beginTransaction()
                .add(R.id.main_browse_fragment, loadingFragment)
                .commit();

        // The no-argument Handler binds to the looper of the calling thread, which is the main
        // thread here because onCreate calls this method.
        handler = new Handler();
        handler
                .postDelayed(
                        new Runnable() {
                            @Override
                            public void run() {
                                // commitAllowingStateLoss lets the removal go through even if the
                                // activity's state has already been saved when the three seconds
                                // end.
                                getFragmentManager().beginTransaction().remove(loadingFragment).commitAllowingStateLoss();
                                browseFragment.showContent();
                            }
                        },
                        3000);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main);
        setupFragments();
    }

    @Override
    protected void onDestroy() {
        if (handler != null) {
            // A null token removes every pending callback and message of this handler, including
            // the delayed spinner removal.
            handler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    /**
     * Its whole view is a bare spinner with no layout file.
     */
    public static class LoadingFragment extends Fragment {

        @Override
        public View onCreateView(
                LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            // The container's context builds the spinner, so the fragment must be given a non-null
            // container.
            ProgressBar progressBar = new ProgressBar(container.getContext());
            // The 100 by 100 pixel, centered params are set only when the parent is a FrameLayout,
            // because this params type belongs to that layout.
            if (container instanceof FrameLayout) {
                FrameLayout.LayoutParams layoutParams =
                        new FrameLayout.LayoutParams(100, 100, Gravity.CENTER);
                progressBar.setLayoutParams(layoutParams);
            }
            return progressBar;
        }
    }
}
