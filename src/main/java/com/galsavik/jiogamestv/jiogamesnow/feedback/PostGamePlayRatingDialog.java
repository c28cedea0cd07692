/*
 * Shows a five-star rating dialog after a game session, built for focus navigation. onCreate
 * inflates one star view per rating into stars_container, sets each view's id to 1 through 5, and
 * focuses the star given by the feedback's default rating. Focus changes swap star icons and
 * attach zoom animations. A click colours the stars, disables further clicks, and 100 ms later
 * dismisses the dialog and logs the rating. Ratings one to three then open
 * PostGamePlaySelectOptionDialog, while four and five may also send session feedback.
 */
package com.galsavik.jiogamestv.jiogamesnow.feedback;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import analytics.Tracker;

import com.galsavik.jiogamestv.R;
import com.galsavik.jiogamestv.pref.MyPreferenceManager;

import analytics.session.SessionEventLogger;

public class PostGamePlayRatingDialog extends Dialog implements View.OnClickListener, View.OnFocusChangeListener {


    LinearLayout stars_container;

    LinearLayout rating1;
    LinearLayout rating2;
    LinearLayout rating3;
    LinearLayout rating4;
    LinearLayout rating5;

    /**
     * Supplies resources, the layout inflater and the tracking context, and is passed as both
     * context arguments of the follow-up dialog.
     */
    private final Activity appCompatActivity;
    private final FeedBack feedBack;



    public PostGamePlayRatingDialog(@NonNull Context context, Activity appCompatActivity, FeedBack feedBack) {
        super(context);
        this.appCompatActivity = appCompatActivity;
        this.feedBack = feedBack;
    }

    @Override
    public void onClick(View v) {
        // Stars before the chosen one turn green with small btn_color text, the chosen one turns
        // green with larger white text, and later stars turn grey.
        if (v.getId() == rating1.getId()) {

            MarkAsGreen(rating1, true);
            MarkAsGrey(rating2);
            MarkAsGrey(rating3);
            MarkAsGrey(rating4);
            MarkAsGrey(rating5);

            // Ratings of three or below go to the option selection dialog instead of through
            // storeRating.
            showSecondDialog("one");

        } else if (v.getId() == rating2.getId()) {

            MarkAsGreen(rating1, false);
            MarkAsGreen(rating2, true);
            MarkAsGrey(rating3);
            MarkAsGrey(rating4);
            MarkAsGrey(rating5);

            showSecondDialog("two");

        } else if (v.getId() == rating3.getId()) {

            MarkAsGreen(rating1, false);
            MarkAsGreen(rating2, false);
            MarkAsGreen(rating3, true);
            MarkAsGrey(rating4);
            MarkAsGrey(rating5);

            showSecondDialog("three");

        } else if (v.getId() == rating4.getId()) {
            MarkAsGreen(rating1, false);
            MarkAsGreen(rating2, false);
            MarkAsGreen(rating3, false);
            MarkAsGreen(rating4, true);
            MarkAsGrey(rating5);

            // Ratings of four and five skip the follow-up dialog.
            storeRating("four");


        } else if(v.getId() == rating5.getId()){
            MarkAsGreen(rating1, false);
            MarkAsGreen(rating2, false);
            MarkAsGreen(rating3, false);
            MarkAsGreen(rating4, false);
            MarkAsGreen(rating5, true);
            storeRating("five");

        }

    }

    /**
     * The parameter named rating1 is whichever star is passed in, not the field. currentRating
     * picks white 12sp text for the chosen star and btn_color 10sp text for the others.
     */
    private void MarkAsGreen(LinearLayout rating1, boolean currentRating) {
        ImageView iv = rating1.findViewById(R.id.star_iv);
        TextView star_name = rating1.findViewById(R.id.star_name_tv);
        iv.setImageResource(R.drawable.rating_star_green);
        if (currentRating) {
            star_name.setTextColor(appCompatActivity.getResources().getColor(R.color.white));
            star_name.setTextSize(12f);
        }else{
            star_name.setTextColor(appCompatActivity.getResources().getColor(R.color.btn_color));
            star_name.setTextSize(10f);
        }
    }

    /**
     * Only the icon and text size change, so the label keeps whatever colour it last had.
     */
    private void MarkAsGrey(LinearLayout rating1) {
        ImageView iv = rating1.findViewById(R.id.star_iv);
        TextView star_name = rating1.findViewById(R.id.star_name_tv);
        iv.setImageResource(R.drawable.rating_star_grey);
        star_name.setTextSize(10f);
    }

    /**
     * Paired by index: tags[i] becomes the view id of the star labelled names[i].
     */
    public final static Integer[] tags = {1, 2, 3, 4, 5};
    public final static String[] names = {"Very Poor", "Poor", "Average", "Good", "Very Good"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, which Android enforces. The transparent background then
        // leaves only the layout's own drawing visible.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_rating_post_game_play);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        stars_container = findViewById(R.id.stars_container);

        LayoutInflater inflater = this.appCompatActivity.getLayoutInflater();

        // Inflated with no parent, so the root layout attributes from the XML are not applied, and
        // addView in initGreyStars gives default params.
        rating1 = (LinearLayout) inflater.inflate(R.layout.star_rating_layout, null);
        initGreyStars(rating1, tags[0], names[0]);

        rating2 = (LinearLayout) inflater.inflate(R.layout.star_rating_layout, null);
        initGreyStars(rating2, tags[1], names[1]);

        rating3 = (LinearLayout) inflater.inflate(R.layout.star_rating_layout, null);
        initGreyStars(rating3, tags[2], names[2]);

        rating4 = (LinearLayout) inflater.inflate(R.layout.star_rating_layout, null);
        initGreyStars(rating4, tags[3], names[3]);

        rating5 = (LinearLayout) inflater.inflate(R.layout.star_rating_layout, null);
        initGreyStars(rating5, tags[4], names[4]);

        rating1.setOnClickListener(this);
        rating2.setOnClickListener(this);
        rating3.setOnClickListener(this);
        rating4.setOnClickListener(this);
        rating5.setOnClickListener(this);

        rating1.setOnFocusChangeListener(this);
        rating2.setOnFocusChangeListener(this);
        rating3.setOnFocusChangeListener(this);
        rating4.setOnFocusChangeListener(this);
        rating5.setOnFocusChangeListener(this);

       // Values 1, 2, 4 and 5 focus their own star; 3 and any other value, such as 0 or 6, focus
       // the middle star.
       switch (feedBack.getDefault_rating()) {
            case 1:
                rating1.requestFocus();
                break;
            case 2:
                rating2.requestFocus();
                break;
            case 4:
                rating4.requestFocus();
                break;
            case 5:
                rating5.requestFocus();
                break;
           default:
               rating3.requestFocus();
        }

    }

    private void initGreyStars(LinearLayout ll, int id, String name) {

        // This small numeric id is what onClick and onFocusChange compare against.
        ll.setId(id);
        ImageView iv = ll.findViewById(R.id.star_iv);
        iv.setImageResource(R.drawable.rating_star_grey);
        TextView star_name = ll.findViewById(R.id.star_name_tv);
        star_name.setText(name);
        star_name.setTextSize(10f);
        stars_container.addView(ll);

    }


    /**
     * The focused star shows green with zoomin, and removeFocus reverses this with grey and
     * zoomout. Because both set the icon directly, moving focus away from a clicked star turns it
     * grey again.
     */
    private void setFocusOnCurrentItem(LinearLayout v) {

        ImageView iv = v.findViewById(R.id.star_iv);
        iv.setImageResource(R.drawable.rating_star_green);
        v.setAnimation(AnimationUtils.loadAnimation(v.getContext(), R.anim.zoomin));

    }

    private void removeFocus(LinearLayout v) {

        ImageView iv = v.findViewById(R.id.star_iv);
        iv.setImageResource(R.drawable.rating_star_grey);
        v.setAnimation(AnimationUtils.loadAnimation(v.getContext(), R.anim.zoomout));
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {

        if (v.getId() == rating1.getId()) {
            if (hasFocus) {
                setFocusOnCurrentItem(rating1);
                // Each star points right navigation at the next star's id when it gains focus.
                // rating5 gets no right target, so Android's default focus search applies there.
                rating1.setNextFocusRightId(rating2.getId());
            } else {
                removeFocus(rating1);
            }
        } else if (v.getId() == rating2.getId()) {
            if (hasFocus) {
                setFocusOnCurrentItem(rating2);
                rating2.setNextFocusRightId(rating3.getId());
            } else {
                removeFocus(rating2);
            }
        } else if (v.getId() == rating3.getId()) {
            if (hasFocus) {
                setFocusOnCurrentItem(rating3);
                rating3.setNextFocusRightId(rating4.getId());
            } else {
                removeFocus(rating3);
            }
        } else if (v.getId() == rating4.getId()) {
            if (hasFocus) {
                setFocusOnCurrentItem(rating4);
                rating4.setNextFocusRightId(rating5.getId());
            } else {
                removeFocus(rating4);
            }
        }else if (v.getId() == rating5.getId()) {
            if (hasFocus) {
                setFocusOnCurrentItem(rating5);
            } else {
                removeFocus(rating5);
            }
        }

    }

    private static final String RATING = "RATING";
    private final static String TAG = PostGamePlayRatingDialog.class.getSimpleName();

    /**
     * Shared pattern with storeRating: clicks are disabled at once, then the work runs 100 ms
     * later on the calling thread's looper, which is the main thread when called from onClick.
     */
    private void showSecondDialog(String rating){
        disableClicks();
        final Handler handler  = new Handler();

        handler.postDelayed(() -> {
            PostGamePlayRatingDialog.this.dismiss();

            String userType ="";
            // The game id is sent as a string, with an empty user type, RATING as the fourth
            // argument and an empty last argument.
            Tracker.create(appCompatActivity, null, null).markGamePlayFeedBack(feedBack.getGameId()+"", rating , userType , RATING , "" );

            // appCompatActivity serves as both the context and the activity argument, and the
            // rating word, such as "two", is passed on.
            Dialog dialog = new PostGamePlaySelectOptionDialog(appCompatActivity, appCompatActivity,feedBack,
               rating );
            dialog.setCancelable(true);
            dialog.show();
        }, 100);

    }

    /**
     * Makes each child of stars_container non-clickable, so further presses on the stars are
     * ignored while the delayed work is pending.
     */
    private void disableClicks(){
        //Disable all children so they can't be clicked

        for(int i = 0; i < stars_container.getChildCount(); i++){
            View child = stars_container.getChildAt(i);
            child.setClickable(false);
        }


    }

    /**
     * Handles four and five stars. After the delay it dismisses and logs like showSecondDialog,
     * then sends session feedback only when enable_MQTT is TRUE and both gp and the cloud session
     * id are non-null, adding the subscriber id read from preferences.
     */
    private void storeRating(String rating){

        disableClicks();
        final Handler handler  = new Handler();

        handler.postDelayed(() -> {
            PostGamePlayRatingDialog.this.dismiss();
                String userType ="";
                Tracker.create(appCompatActivity, null, null).markGamePlayFeedBack(feedBack.getGameId()+"", rating , userType , RATING , "" );

                if (Boolean.TRUE.equals(feedBack.getEnable_MQTT()) && feedBack.getGp()!= null && feedBack.getCloudGameSessionID() != null)
                SessionEventLogger.INSTANCE.sendSessionFeedback(appCompatActivity.getApplicationContext(), rating,
                        feedBack.getCloudGameSessionID(), MyPreferenceManager.getInstance(appCompatActivity).getString("subscriber-id"), feedBack.getGp());
        }, 100);


    }

}
