/*
 * Activity whose DialogType extra picks one of two roles. For Profile it hosts a
 * ProfileEditFragment built from the ProfileObject extra. For any other value, on a fresh start,
 * it records an app-close time through the analytics Tracker and calls finishAffinity to close
 * this task's activities. It acts as its own IndexListener, so a search key press opens
 * SearchActivity. Back handling pops fragment entries in Profile mode before finishing.
 */
package com.galsavik.jiogamestv.fragment;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.leanback.app.GuidedStepSupportFragment;

import analytics.Tracker;

import com.galsavik.jiogamestv.IndexListener;
import com.galsavik.jiogamestv.R;

import com.galsavik.jiogamestv.activity.SearchActivity;
import app.profile.ProfileEditFragment;

public class ExitdialogActivity extends FragmentActivity implements IndexListener {
    public static final String TAG ="ExitdialogActivity";
    IndexListener keyListener;
    private Tracker analytics;
    String dialogType;

    public void setKeyListener(IndexListener keyListener) {
        this.keyListener = keyListener;
    }
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only the ACTION_DOWN of the search key is forwarded, and returning true consumes it. The
        // matching up event and all other keys go to the default dispatch.
        if(event.getKeyCode() == KeyEvent.KEYCODE_SEARCH) {
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                if (keyListener != null) {
                    keyListener.onPositionChanged(event.getKeyCode());
                            }
                        return true;
                    }
                }
        return super.dispatchKeyEvent(event);

    }
    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.detail_view_related_background)));
        dialogType =getIntent().getStringExtra("DialogType");
        // The null check comes first because the extra may be absent; any other value, including
        // null, takes the close path.
        if(dialogType!=null && dialogType.equals("Profile")){
            ProfileEditFragment profileEditFragment=new ProfileEditFragment();
            Bundle bundle=new Bundle();
            // The profile parcel is copied from the launch intent straight into the fragment's
            // arguments.
            bundle.putParcelable("ProfileObject",getIntent().getParcelableExtra("ProfileObject"));
            profileEditFragment.setArguments(bundle);
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, profileEditFragment).commit();
        }else {
            // Skipped when the activity is recreated from saved state, so the close time is marked
            // only on a fresh launch.
            if (savedInstanceState == null) {
                analytics = Tracker.create(this, null, null);
                analytics.markAppClose(System.currentTimeMillis());
                finishAffinity();
            }
        }
        // Routes key codes forwarded by dispatchKeyEvent to this activity's own onPositionChanged.
        this.setKeyListener(this);

    }
    @Override
    public void onBackPressed() {
        dialogType=getIntent().getStringExtra("DialogType");
        // The type is read again from the intent. Every non-Profile type simply finishes.
        if(dialogType!=null && dialogType.equals("Profile")) {
            int backStackCount = getSupportFragmentManager().getBackStackEntryCount();
            Log.d(TAG, "Fragment in stack count " + backStackCount);
            // With more than one entry, the stack is popped down to and including the entry named
            // Later Transaction. With zero or one entry, default back handling runs.
            if (backStackCount > 1) {
                getSupportFragmentManager().popBackStack("Later Transaction", FragmentManager.POP_BACK_STACK_INCLUSIVE);
            }else {
                super.onBackPressed();
            }
        }else finish();
    }

    @Override
    public void onPositionChanged(int position) {
        if (position == KeyEvent.KEYCODE_SEARCH) {
            startActivity(new Intent(ExitdialogActivity.this, SearchActivity.class));
        }
    }

}
