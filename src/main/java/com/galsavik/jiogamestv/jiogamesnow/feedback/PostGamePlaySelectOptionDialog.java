/*
 * Shows a dialog of toggle buttons, one per option in a FeedBack, and lets the user pick any
 * number of them or skip. onCreate places the option buttons in two flex rows, alternating between
 * them, and stores each button's chosen state in its view tag. onClick flips those tags, and on
 * submit it collects the ids of the chosen buttons from both rows. Each chosen option, or the skip
 * id, is logged to the tracker as its own event. sendUserGamePlayFeedBack then joins the ids after
 * the rating into one comma-separated string for the session logger. onCreate must run before any
 * click, because the rows are only looked up there.
 */
package com.galsavik.jiogamestv.jiogamesnow.feedback;

import toast.ToastUtils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import analytics.Tracker;

import com.google.android.flexbox.FlexboxLayout;
import com.galsavik.jiogamestv.R;
import com.galsavik.jiogamestv.pref.MyPreferenceManager;

import analytics.session.SessionEventLogger;

import java.util.ArrayList;

public class PostGamePlaySelectOptionDialog extends Dialog implements View.OnClickListener,View.OnFocusChangeListener {
    private final static String TAG = PostGamePlaySelectOptionDialog.class.getSimpleName();
    private final FeedBack feedBack;
    private final Activity activity;
    /**
     * Tag values that mark an option button as chosen or not. The submit scan and the toggle
     * branch compare against these with equals, and onCreate starts every option button at the
     * unselected value.
     */
    private final static String selected = "1";
    private final static String unselected = "0";
    private final static String REVIEW = "REVIEW";
    /**
     * Rating text from the caller, which becomes the first field of the string built in
     * sendUserGamePlayFeedBack.
     */
    private String rating;
    /**
     * Id reported in place of option ids when the user skips, both to the tracker and after the
     * rating in the sent string.
     */
    private String skipOptionId="100";
    public PostGamePlaySelectOptionDialog(@NonNull Context context, Activity activity, FeedBack feedBack, String rating) {
        super(context);
        this.activity = activity;
        this.feedBack = feedBack;
        this.rating = rating;

    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.submit) {
            // Reads the first row, then the second. Because options alternate between rows, five
            // chosen options come out in the order 0, 2, 4, 1, 3.
            ArrayList<Integer> selectedStatus = new ArrayList<>();
            for (int inc = 0; inc < flexboxLayout.getChildCount(); inc++) {
                View element = flexboxLayout.getChildAt(inc);
                Log.d(TAG, "button id is: " + element.getId() + ", option selection status: " + element.getTag());
                if (element.getTag().equals(selected)) {
                    selectedStatus.add(element.getId());
                }
            }
            for (int inc = 0; inc < flexboxLayout2.getChildCount(); inc++) {
                View element = flexboxLayout2.getChildAt(inc);
                Log.d(TAG, "button id is: " + element.getId() + ", option selection status: " + element.getTag());
                if (element.getTag().equals(selected)) {
                    selectedStatus.add(element.getId());
                }
            }

            // With nothing chosen, the dialog stays open and only a toast appears. Otherwise one
            // tracker event per option id is sent before the combined feedback and the dismiss.
            if(selectedStatus.size()>0){
                Tracker tracker = Tracker.create(null, null, null);
                for(int optionId: selectedStatus){
                    tracker.markGamePlayFeedBack("" + feedBack.getGameId(), "" + optionId, feedBack.getQuestionId(), REVIEW, "");
                }
                sendUserGamePlayFeedBack(selectedStatus);
                dismiss();

            }else{
                ToastUtils.show(activity,"You have not selected any option");
            }
        } else if (id == R.id.skip) {
            // Skip sends one tracker event with skipOptionId and passes null, so
            // sendUserGamePlayFeedBack appends that id instead of a list.
            Tracker.create(null, null, null).markGamePlayFeedBack("" + feedBack.getGameId(), "" + skipOptionId, feedBack.getQuestionId(), REVIEW, "");
            sendUserGamePlayFeedBack(null);
            dismiss();

        } else if(view instanceof Button){
            if(view.getTag().equals(unselected)){
                view.setTag(selected);
                view.setBackground(null);
                view.setBackgroundResource(R.drawable.game_play_btn_selected);
            }else if(view.getTag().equals(selected)){
                view.setTag(unselected);
                view.setBackground(null);
                view.setBackgroundResource(R.drawable.game_play_btn_focus_selector);

            }
        }
    }

    /**
     * These rows are filled in onCreate, and the submit branch of onClick reads them.
     */
    private FlexboxLayout flexboxLayout,flexboxLayout2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_select_option_post_game_play);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        findViewById(R.id.submit).setOnClickListener(this);
        findViewById(R.id.skip).setOnClickListener(this);

        Button submitBtn = findViewById(R.id.submit);
        Button skipBtn = findViewById(R.id.skip);
        submitBtn.setOnClickListener(this);
        skipBtn.setOnClickListener(this);

        submitBtn.setOnFocusChangeListener(this);
        skipBtn.setOnFocusChangeListener(this);


        flexboxLayout = findViewById(R.id.flexboxLayout1);
        flexboxLayout2 = findViewById(R.id.flexboxLayout2);

        // Sizes here are in pixels, as LayoutParams and setPadding take them. The same params
        // object is set on every option button.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, 40);
        params.setMargins(15, 20, 15, 20);


        for (int inc=0;inc< feedBack.getOptions().size();inc++) {
            FeedBack.Option option = feedBack.getOptions().get(inc);
            Button btnTag = new Button(activity);
            btnTag.setLayoutParams(params);
            btnTag.setPadding(8, 4, 8, 4);
            btnTag.setBackgroundResource(R.drawable.game_play_btn_focus_selector);
            btnTag.setText(option.display_text);
            btnTag.setTextColor(activity.getResources().getColor(R.color.white));
            // The button id is the option id, and that id is what the submit scan reports and the
            // tracker receives.
            btnTag.setId(option.id);
            btnTag.setTextSize(12);
            btnTag.setAllCaps(false);
            btnTag.setTag(unselected);

            btnTag.setOnClickListener(this);
            // Even indexes go to the first row and odd ones to the second. With five options, the
            // rows hold 0, 2, 4 and 1, 3.
            if(inc%2==0)
                flexboxLayout.addView(btnTag);
            else
                flexboxLayout2.addView(btnTag);

        }


        flexboxLayout.requestFocus();

    }


    /**
     * Only submit and skip register this listener, so the cast to Button holds. A focused button
     * gets black text and an unfocused one white.
     */
    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if(hasFocus){
            ((Button)view).setTextColor(activity.getResources().getColor(R.color.black));
        }else{
            ((Button)view).setTextColor(activity.getResources().getColor(R.color.white));
        }
    }


    /**
     * Builds "rating,ids". With rating "4" and ids [12, 15], toString gives "[12, 15]", cutting
     * the brackets leaves "12, 15", and the result is "4,12, 15". A null list gives "4," plus
     * skipOptionId. The string is sent only when MQTT is enabled and both gp and the cloud session
     * id are non-null. Any exception ends the method quietly.
     */
    public void sendUserGamePlayFeedBack(ArrayList<Integer> option) {
       try {
            String rating = this.rating;
            try {
                if(option==null){
                    rating = rating + "," + skipOptionId;

                }else {
                    String es = option.toString();
                    rating = rating + ",";
                    rating = rating + es.substring(1, es.length() - 1);
                }
            } catch (Exception e) {
                // keep whatever rating text was built so far
            }

            if (feedBack.getEnable_MQTT() && feedBack.getGp() != null &&
                    feedBack.getCloudGameSessionID() != null) {
                SessionEventLogger.INSTANCE.sendSessionFeedback(activity.getApplicationContext(),
                        rating, feedBack.getCloudGameSessionID(),
                        MyPreferenceManager.getInstance(activity).getString("subscriber-id"),
                        feedBack.getGp());
            }

        } catch (Exception e) {
            return;
        }
    }


}
