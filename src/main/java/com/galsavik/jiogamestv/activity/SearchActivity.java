/*
 * Hosts the search screen. onCreate sets the search_activity layout after the base class has
 * injected this activity. dispatchKeyEvent sends the search key and the four colour programme keys
 * to keyEventListener. onNewIntent passes later intents to the SearchFragment found by id.
 * onSearchRequested relaunches SearchActivity itself rather than opening a search overlay.
 */
package com.galsavik.jiogamestv.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.galsavik.jiogamestv.IndexListener;
import com.galsavik.jiogamestv.R;
import com.galsavik.jiogamestv.search.SearchFragment;

/**
 * Search Activity.
 *
 * In this activity, we load SearchFragment into its view
 */
public class SearchActivity extends BaseSearchActivity{

    /**
     * Package-visible and never assigned in this class. While it is null, the matched keys are
     * still consumed and no one is notified.
     */
    IndexListener keyEventListener;



    /**
     * The search key acts on ACTION_DOWN and the colour keys act on ACTION_UP; the other action of
     * each key falls through to super. Example: KEYCODE_PROG_RED DOWN goes to super, then UP calls
     * onPositionChanged(KEYCODE_PROG_RED) and returns true.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_SEARCH && event.getAction() == KeyEvent.ACTION_DOWN) {
            if(keyEventListener!=null){
                keyEventListener.onPositionChanged(event.getKeyCode());
            }
            return true;
        }else if( (event.getKeyCode() == KeyEvent.KEYCODE_PROG_RED && event.getAction() == KeyEvent.ACTION_UP)
                || (event.getKeyCode() == KeyEvent.KEYCODE_PROG_GREEN && event.getAction() == KeyEvent.ACTION_UP)
                || (event.getKeyCode() == KeyEvent.KEYCODE_PROG_YELLOW && event.getAction() == KeyEvent.ACTION_UP)
                || (event.getKeyCode() == KeyEvent.KEYCODE_PROG_BLUE && event.getAction() == KeyEvent.ACTION_UP)){
            if(keyEventListener!=null){
                keyEventListener.onPositionChanged(event.getKeyCode());
            }
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * super.onCreate must stay first, because the base class injects this activity during it,
     * before the layout is inflated.
     */
    @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.search_activity);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    /**
     * The new intent has no extras, so when it reaches onNewIntent here, EMPTY_RESULT reads false
     * and the handleIntent branch runs.
     */
    @Override public boolean onSearchRequested() {
        startActivity(new Intent(this, SearchActivity.class));
        return true;
    }

    /**
     * setIntent is not called, so getIntent() keeps returning the intent the activity was created
     * with. If no SearchFragment holds search_fragment, the intent is dropped.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Log.d("TAG", "onNewIntent: "+intent);
        FragmentManager manager = getSupportFragmentManager();
        Fragment fragment = manager.findFragmentById(R.id.search_fragment);
        if(fragment instanceof SearchFragment){
            Log.d("TAG", "onNewIntent: " );

            // EMPTY_RESULT defaults to false, so only an explicit true shows recent searches;
            // every other intent goes to handleIntent.
            if(intent.getBooleanExtra("EMPTY_RESULT",false)){
                ((SearchFragment) fragment).loadRecentSearch(null);
            }else{
                ((SearchFragment) fragment).handleIntent(intent);
            }
        }
    }
}
