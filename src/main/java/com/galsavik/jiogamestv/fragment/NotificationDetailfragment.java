/*
 * Shows the notification passed as the "notification" extra of the host activity's intent, and
 * routes its call-to-action button by the cta value. Some actions open another activity over the
 * host. Others return RESULT_OK with the notification and finish. "ldbr" fetches game details over
 * the network and then opens the leaderboard, with failures going to ErrorListener, which can
 * retry through RetryCallback. The fragment must live in NotificationDetailsActivity, because its
 * click handlers cast getActivity() to read the analytics tracker.
 */
package com.galsavik.jiogamestv.fragment;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.galsavik.jiogamestv.R;
import com.galsavik.jiogamestv.activity.LeaderBoardActivity;
import com.galsavik.jiogamestv.activity.MainActivity;
import com.galsavik.jiogamestv.activity.NotificationDetailsActivity;
import com.galsavik.jiogamestv.activity.VerticalGridViewActivity;
import com.galsavik.jiogamestv.controller.ApplicationController;
import com.galsavik.jiogamestv.detailsactivity.GameDetailsActivity;
import com.galsavik.jiogamestv.models.db.NotificationModel;
import com.galsavik.jiogamestv.models.gamedetails.GameDetails;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import analytics.AnalyticsTracker;

import imagecache.DiskCacheStrategy;

import imagerequest.RequestOptions;

import imagetransform.CenterCrop;
import imagetransform.RoundedCorners;

import network.Response;

import repository.NotificationRepository;

import requests.StringRequest;

import session.SessionManager;

import utils.AppUtils;
import utils.DateUtils;

public class NotificationDetailfragment extends Fragment {

    public static final String TAG = NotificationDetailsActivity.class.getSimpleName();
    /**
     * Static, so it is shared by all instances; it is refilled from the default display each time
     * a view is created.
     */
    private static DisplayMetrics displayMetrics;
    private static SessionManager sessionManager;
    /**
     * Holds the first element of the last parsed details response; the main-thread runnable in
     * loadGameDetails reads it after parsing.
     */
    GameDetails gameDetails = null;
    /**
     * Taken when the view is created and passed to the page-view event as its timestamp.
     */
    private Long startTime = 0L;
    private NotificationRepository statusUpdater;
    /**
     * Found in onViewCreated; setInternetLayoutVisible dereferences it, so it can only be called
     * after the view exists.
     */
    private ConstraintLayout internetLayout;

    /**
     * Fetches the details of the given game and opens its leaderboard once they arrive.
     *
     * @param gameId id of the game to load
     */
    final void loadGameDetails(final int gameId)
    {
        // Created before the request and shared with ErrorListener, so both the success path and
        // the failure path can dismiss it.
        final ProgressDialog dialog = new ProgressDialog(getActivity());

        // The game id and device model go into the path and query; the store id and make
        // parameters are fixed.
        String url = "https://games-api.example/api/v1/games/gameMaster/" + gameId
                + "/details/?store_id=15&make=stb&model=" + AppUtils.getDeviceModel(null);
        // The call returns at once; the anonymous listener receives the body and ErrorListener
        // receives failures.
        StringRequest str_game_search = new StringRequest(0, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            dialog.setMessage("Loading...");
                            dialog.show();
                            if (response != null) {
                                ArrayList<GameDetails> gamedetails;
                                Gson gson = new Gson();
                                // The anonymous TypeToken subclass keeps the generic type, so Gson
                                // builds GameDetails elements rather than generic maps.
                                final Type type = new TypeToken<ArrayList<GameDetails>>() {
                                }.getType();
                                gamedetails = gson.fromJson(response, type);
                                // Only the first element is used. An empty array makes get(0)
                                // throw, and the catch below dismisses the dialog and logs the
                                // failure.
                                gameDetails = gamedetails.get(0);
                                // A game id of 0 with its package still installed triggers an
                                // uninstall prompt, a toast and closing the screen. With id 0 and
                                // the package not installed, the code falls through to the
                                // leaderboard launch.
                                if (gameDetails.getGame().getId() == 0) {
                                    if(AppUtils.isAppInstalled(getActivity(),gameDetails.getJsonMemberPackage()))
                                    {
                                        AppUtils.uninstallApp(getActivity(),gameDetails.getJsonMemberPackage());
                                        Toast.makeText(getActivity(), "‘This game is no longer present in GameZone", Toast.LENGTH_LONG).show();
                                        getActivity().finish();
                                        dialog.dismiss();
                                        return;
                                    }
                                }

                                // Posted to the main looper so the dialog and the activity launch
                                // run on the UI thread. Connectivity is checked again here because
                                // time has passed since the click.
                                new Handler(Looper.getMainLooper()).post(new Runnable() {
                                    @Override
                                    public void run() {
                                        dialog.dismiss();
                                        try {
                                            Intent intent;
                                            if (gameDetails != null) {
                                                if (!DateUtils.isInternetAvailable()) {
                                                    AppUtils.showNoInternetMessage(getActivity());
                                                    setInternetLayoutVisible(true);
                                                } else {
                                                    Log.d(TAG, "Detail launch LB: ");
                                                    intent = new Intent(getActivity(), LeaderBoardActivity.class);
                                                    // The whole GameDetails object goes along as an
                                                    // extra, and the platform is also passed on its own.
                                                    intent.putExtra("gameDetails",
                                                            gameDetails);
                                                    intent.putExtra("game_plateform",gameDetails.getGame_platform());
                                                    startActivity(intent);
                                                }
                                            } else {
                                                intent = new Intent(getActivity(), MainActivity.class);
                                                startActivity(intent);
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                });


                            }

                        } catch (Exception e) {
                            // A parse failure only dismisses the dialog and logs; unlike the
                            // network-error path, no retry is offered.
                            dialog.dismiss();
                            Log.d(TAG, "onResponse: JSON - GSON Parsing Failed" + e.getLocalizedMessage());
                        }
                    }
                }, new ErrorListener(this, dialog, gameId)) {

            @Override
            public Map<String, String> getHeaders() {
                // Each request carries the "sf" header with the same 15 used as store_id in the
                // URL.
                Map<String, String> headers = new HashMap<String, String>();
                headers.put("sf", "15");
                return headers;
            }
        };
        // Queued on the app-wide controller under a tag string; the result arrives later through
        // the listeners above.
        ApplicationController.getInstance().addToRequestQueue(str_game_search, "jio_game_search_req");
    }

    private void setInternetLayoutVisible(boolean b) {
        // True shows the no-internet layout and false removes it from the layout entirely; nothing
        // in this class passes false.
        internetLayout.setVisibility(b?View.VISIBLE:View.GONE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.notificationdetails_dialog, container, false);
        displayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        sessionManager = SessionManager.getInstance(getActivity());
        // A page-view event is tracked each time the view is created, so recreating the fragment
        // records another one.
        startTime = System.currentTimeMillis();
        AnalyticsTracker.getInstance(getActivity(),null,null).trackPageView("pv", "n_n_ni", "", "", "",
                startTime, 0);
        return view;
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Used only by the play-now click, to mark an unread notification as read.
        statusUpdater = new NotificationRepository();

        internetLayout = view.findViewById(R.id.lt_notification_internet);
        Button playNow = view.findViewById(R.id.playnew);
        ImageView banner = view.findViewById(R.id.game_image);
        TextView title = view.findViewById(R.id.title);
        TextView desc = view.findViewById(R.id.message);
        TextView msgTime = view.findViewById(R.id.msgtime);

        // The extra must be present, because the following lines dereference the notification
        // without a null check.
        NotificationModel notification = (NotificationModel) getActivity().getIntent().getSerializableExtra("notification");

        msgTime.setText(DateUtils.formatTimestamp(notification.timestamp));
        desc.setText(notification.desc);
        title.setText(notification.title);
        // The button appears only when the notification supplies its own label.
        if(notification.cta_text != null){
            playNow.setText(notification.cta_text);
            playNow.setVisibility(View.VISIBLE);
        }else {
            playNow.setVisibility(View.GONE);
        }

        playNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Offline, the click only shows the message and the internet layout: no status
                // change, tracking or routing happens.
                if (!DateUtils.isInternetAvailable()) {
                    AppUtils.showNoInternetMessage(getContext());
                    setInternetLayoutVisible(true);
                }
                else {
                    Log.d("TAG", notification.toString());
                    // Status 1 moves to 2 only on an online click; any other status is left
                    // unchanged.
                    if (notification.status == 1)
                        statusUpdater.updateStatus(notification.notification_id, 2);

                    DateUtils.log("Tracking messageClicked event");
                    ((NotificationDetailsActivity) getActivity()).analytics.trackMessageEvent(notification.notification_id, "opn", System.currentTimeMillis(), notification.cta);
                    String action = notification.cta;
                    if (action != null) {
                        Intent intent;
                        // Checked first and case-sensitively as a substring, so for example
                        // "autoplay" also matches. The other branches compare the whole value,
                        // ignoring case.
                        if (action.contains("play")) {
                            ((NotificationDetailsActivity) getActivity()).analytics.trackEvent("Game details Page", String.valueOf(notification.game_id), "nd_pn", "Play Now", "", "", "", "", "", "clk");
                            intent = new Intent(getActivity(), GameDetailsActivity.class);
                            // Copies every extra of the host intent, including the notification,
                            // before adding the routing flags.
                            intent.putExtras(getActivity().getIntent());
                            intent.putExtra("NOTIF", true);
                            intent.putExtra("SEARCH_TYPE", "play");

                        } else if (notification.cta.equalsIgnoreCase("gmdt")) {
                            ((NotificationDetailsActivity) getActivity()).analytics.trackEvent("Game details Page", String.valueOf(notification.game_id), "nd_pn", "Play Now", "", "", "", "", "", "clk");
                            // Same target as the play branch but without SEARCH_TYPE.
                            intent = new Intent(getActivity(), GameDetailsActivity.class);
                            intent.putExtras(getActivity().getIntent());
                            intent.putExtra("NOTIF", true);

                        }

                        else if (notification.cta.equalsIgnoreCase("Gen")) {
                            ((NotificationDetailsActivity) getActivity()).analytics.trackEvent("Categories Page", String.valueOf(notification.game_id), "nd_pn", "Play Now", "", "", "", "", "", "clk");
                            // Opens the category grid for category_id and returns before the
                            // shared startActivity below, leaving the host screen open.
                            intent = new Intent(getActivity(), VerticalGridViewActivity.class);
                            intent.putExtra("id", notification.category_id);
                            getActivity().startActivity(intent);
                            return;
                        } else if (notification.cta.equalsIgnoreCase("mygm")) {
                            // The mygm, prfl and stng branches build identical results: the
                            // notification, delete false and KEEP_BACKSTACK true. Whoever receives
                            // the result can only tell them apart through the notification itself.
                            intent = new Intent();
                            Bundle b = new Bundle();
                            b.putSerializable("NotificationData", notification);
                            b.putBoolean("delete", false);
                            b.putBoolean("KEEP_BACKSTACK", true);
                            intent.putExtras(b);
                            getActivity().setResult(Activity.RESULT_OK, intent);
                            getActivity().finish();

                            return;
                        } else if (notification.cta.equalsIgnoreCase("ldbr")) {
                            // Connectivity is checked again before the request; offline, only the
                            // internet layout is shown.
                            if (DateUtils.isInternetAvailable()) {
                                loadGameDetails(notification.game_id);
                            }
                            else
                            {
                                setInternetLayoutVisible(true);
                            }
                            return;
                        } else if (notification.cta.equalsIgnoreCase("prfl")) {
                            intent = new Intent();
                            Bundle b = new Bundle();
                            b.putSerializable("NotificationData", notification);
                            b.putBoolean("delete", false);
                            b.putBoolean("KEEP_BACKSTACK", true);
                            intent.putExtras(b);
                            getActivity().setResult(Activity.RESULT_OK, intent);
                            getActivity().finish();

                            return;
                        } else if (notification.cta.equalsIgnoreCase("stng")) {
                            intent = new Intent();
                            Bundle b = new Bundle();

                            b.putBoolean("delete", false);
                            b.putSerializable("NotificationData", notification);

                            b.putBoolean("KEEP_BACKSTACK", true);
                            intent.putExtras(b);
                            getActivity().setResult(Activity.RESULT_OK, intent);
                            getActivity().finish();
                            return;
                        }
                        else {
                            // Any other cta does nothing beyond the tracking already done.
                            return;
                        }
                        // Reached only by the play and gmdt branches; the host activity stays open
                        // underneath.
                        startActivity(intent);
                    }
                }
            }
        });

        Button delete = view.findViewById(R.id.delete);
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((NotificationDetailsActivity) getActivity()).analytics.trackEvent("Notification Page", String.valueOf(notification.game_id), "nd_del", "Delete", "", "", "", "", "", "clk");
                // Delete returns the notification with delete true and closes the screen, with no
                // connectivity check or status update.
                Intent intent = new Intent();
                Bundle b = new Bundle();
                b.putBoolean("delete", true);
                b.putSerializable("NotificationData", notification);
                intent.putExtras(b);
                getActivity().setResult(Activity.RESULT_OK, intent);
                getActivity().finish();
            }
        });

        if (notification.img_url != null) {
            banner.setVisibility(View.VISIBLE);
            // The crop runs before the corner rounding. The same drawable serves as both
            // placeholder and error image, and all variants are disk-cached.
            RequestOptions options = new RequestOptions().transform(new CenterCrop(),
                    new RoundedCorners(16)).placeholder(R.drawable.game_controller).error(R.drawable.game_controller).diskCacheStrategy(DiskCacheStrategy.ALL).priority(Priority.HIGH);
            Glide.with(getContext()).load(notification.img_url).apply(options).into(banner);
        }
        else {
            // Without an image URL the banner is removed from the layout rather than left empty.
            banner.setVisibility(View.GONE);
        }
    }
}
