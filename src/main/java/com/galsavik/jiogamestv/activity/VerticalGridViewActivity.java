/*
 * Hosts a vertical grid fragment, an on-screen keyboard fragment and a background image, and
 * routes remote-control keys. onCreate finds the views and fragments declared in the layout and
 * makes this activity the keyboard's ActionCallback, so the keyboard's primary action focuses the
 * grid. dispatchKeyEvent opens SearchActivity when the search key is pressed, and hands D-pad down
 * and the four color keys to keyListener when they are released. Activity results go on to the
 * grid fragment. A finishing onPause drops every held reference.
 */
package com.galsavik.jiogamestv.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.galsavik.jiogamestv.IndexListener;
import com.galsavik.jiogamestv.R;
import com.galsavik.jiogamestv.fragment.CustomKeyboard;
import com.galsavik.jiogamestv.util.ActionCallback;
import com.galsavik.jiogamestv.verticalgridview.VerticalGridFragment;

public class VerticalGridViewActivity  extends BaseVerticalGridActivity implements ActionCallback {



    Guideline verticalGuideline;
    CustomKeyboard keyboard;
    ConstraintLayout keyboardLayout;
    VerticalGridFragment gridFragment;
    /**
     * Public, so other classes can change the screen background through it; it is null after a
     * finishing pause.
     */
    public ImageView backgroundImage;
    /**
     * Receives the codes of the forwarded keys; when it is null those keys are still consumed.
     */
    IndexListener keyListener;

    public TextView searchHeader;
    @Override
    public void onPrimaryAction() {
        // Focus moves to the grid when the keyboard reports its primary action.
        focusGrid();

    }

    @Override
    public void onNamedAction(String title) {
        title.isEmpty();
    }


    @Override
    public void onDismiss() {

    }

    public void focusGrid(){
        // Goes through the grid fragment's presenter to its grid view, so gridFragment must still
        // be set, between onCreate and a finishing onPause.
        gridFragment.gridPresenter.gridView.requestFocus();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {

        // Handled on key down and consumed, so no view sees the search press.
        if (event.getKeyCode() == KeyEvent.KEYCODE_SEARCH && (event.getAction() == KeyEvent.ACTION_DOWN)){
            Intent intent = new Intent(this, SearchActivity.class);
            startActivity(intent);
            return true;
        }

        else if((event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN &&event.getAction() == KeyEvent.ACTION_UP) || (event.getKeyCode() == KeyEvent.KEYCODE_PROG_RED && event.getAction() == KeyEvent.ACTION_UP) || (event.getKeyCode() == KeyEvent.KEYCODE_PROG_GREEN && event.getAction() == KeyEvent.ACTION_UP) || (event.getKeyCode() == KeyEvent.KEYCODE_PROG_YELLOW && event.getAction() == KeyEvent.ACTION_UP) || (event.getKeyCode() == KeyEvent.KEYCODE_PROG_BLUE && event.getAction() == KeyEvent.ACTION_UP)) {

            if (keyListener != null) {

                // The argument is the raw key code, for example KEYCODE_PROG_BLUE, not a grid
                // position.
                keyListener.onPositionChanged(event.getKeyCode());

            }
            // These keys are consumed on release even without a listener, so the focused view
            // never gets their key-up.
            return true;
        }
        // Any other key or action follows the normal dispatch path.
        return super.dispatchKeyEvent(event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,@Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The grid fragment receives every result after the activity's own handling.
        gridFragment.onActivityResult(requestCode,resultCode,data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vertical_gridview);

        this.verticalGuideline = (Guideline) findViewById(R.id.vertical_guideline);

        this.searchHeader = (TextView) findViewById(R.id.search_header);
        this.keyboardLayout = (ConstraintLayout) findViewById(R.id.search_keyboard_layout);
        // The keyboard fragment comes from the layout, so it can be found right after
        // setContentView.
        this.keyboard = (CustomKeyboard) getSupportFragmentManager().findFragmentById(R.id.keyboard_fragment);
        // Registering this activity sends the keyboard's primary action to focusGrid.
        this.keyboard.setListener(this);
        this.gridFragment = (VerticalGridFragment) getSupportFragmentManager().findFragmentById(R.id.vertical_grid_fragment);
        this.backgroundImage = (ImageView)findViewById(R.id.image_background);


    }

    @Override
    protected void onPause() {

        super.onPause();

        // References are dropped only when the activity is finishing, not on an ordinary pause.
        if (isFinishing()) {

            this.keyListener = null;

            this.verticalGuideline = null;
            // This activity stops being the keyboard's listener before the keyboard reference is
            // dropped.
            keyboard.setListener(null);
            keyboard = null;

            gridFragment = null;
            backgroundImage = null; }
    }

    @Override
    public boolean onSearchRequested() {
        // Opens the same screen as the search key; returning true marks the request as handled.
        Intent intent = new Intent(this, SearchActivity.class);
        startActivity(intent);
        return true;
    }
}
