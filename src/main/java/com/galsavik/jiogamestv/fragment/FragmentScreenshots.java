/*
 * Leanback rows fragment for the game details screen. It owns one rowsAdapter of ListRows, and its
 * public add methods append rows for screenshots and videos, similar games, recommendations, the
 * leaderboard and a privacy-policy card. Each add is skipped when a row with the same header
 * already exists. Clicks are routed by row header and item type: each logs a Tracker event with
 * ids read from GameDetailsActivity, then opens the privacy page, a video player or screenshot
 * viewer, the full leaderboard, or another game's details. The Context is held weakly; it is set
 * in onAttach, cleared in onDestroyView, and passed to the card presenters.
 */
package com.galsavik.jiogamestv.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.leanback.app.RowsSupportFragment;
import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.HeaderItem;
import androidx.leanback.widget.ListRow;
import androidx.leanback.widget.ListRowPresenter;
import androidx.leanback.widget.OnItemViewClickedListener;
import androidx.leanback.widget.OnItemViewSelectedListener;
import androidx.leanback.widget.Presenter;
import androidx.leanback.widget.Row;
import androidx.leanback.widget.RowPresenter;
import androidx.leanback.widget.VerticalGridView;

import toast.ToastUtils;

import app.presenter.RecommendedPresenter;
import app.presenter.ScreenshotCardPresenter;

import analytics.Tracker;

import com.galsavik.jiogamestv.activity.LeaderBoardActivity;
import com.galsavik.jiogamestv.activity.ScreenshotActivityGame;
import com.galsavik.jiogamestv.activity.SupportPagesActivity;
import com.galsavik.jiogamestv.activity.VideoPlaybackActivity;
import com.galsavik.jiogamestv.controller.ApplicationController;
import com.galsavik.jiogamestv.detailsactivity.GameDetailsActivity;
import com.galsavik.jiogamestv.models.gamedetails.RecommendedGameItem;
import com.galsavik.jiogamestv.models.gamedetails.ScreenshotItem;
import com.galsavik.jiogamestv.models.leaderboards.LeadersItem;
import com.galsavik.jiogamestv.util.Common;
import com.galsavik.jiogamestv.util.NetworkUtils;
import com.galsavik.jiogamestv.util.TopHeaderPresenter;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import tv.privacy.PrivacyPolicyCardPresenter;

public class FragmentScreenshots extends RowsSupportFragment implements OnItemViewClickedListener, OnItemViewSelectedListener {

    /**
     * One adapter for all rows. It is set in the constructor and handed to the fragment, so rows
     * added later appear without another setAdapter call.
     */
    private ArrayObjectAdapter rowsAdapter = null;
    /**
     * Held weakly so that this reference alone does not keep the activity alive; it is null until
     * onAttach.
     */
    WeakReference<Context> contextRef;
    /**
     * The last list passed to addScreenshotsRow, which a screenshot click passes whole to the
     * viewer.
     */
    List<ScreenshotItem> screenshots;
    List<RecommendedGameItem> recommendedGames;
    List<RecommendedGameItem> similarGames;
    /**
     * Zero-based position of the last clicked item within its row; analytics receives it plus one.
     */
    int selectedIndex=0;



    public FragmentScreenshots(){
        // Shadows and the selection dim effect are turned off, and every row's header uses
        // TopHeaderPresenter.
        ListRowPresenter presenter = new ListRowPresenter();
        presenter.setShadowEnabled(false);
        presenter.setSelectEffectEnabled(false);
        presenter.setHeaderPresenter(new TopHeaderPresenter());
        rowsAdapter= new ArrayObjectAdapter(presenter);
        screenshots =new ArrayList<>();
        similarGames = new ArrayList<>();
        recommendedGames = new ArrayList<>();
        setAdapter(rowsAdapter);
    }

    // Checks whether a row with the given header is already present
    private boolean hasRow(String presenter) {
        // Linear scan of the rows by exact header name. For example, hasRow("Leaderboard") becomes
        // true once addLeaderboardRow has added its row, and "" matches only the privacy-policy
        // row.
        if(rowsAdapter.size()>0) {
            for (int i = 0; i < rowsAdapter.size(); i++) {
                ListRow row = (ListRow) rowsAdapter.get(i);
                if (row.getHeaderItem().getName().equals(presenter)){
                    return true;
                }
            }
        }
        return false;
    }


    @Override
    public void onItemClicked(Presenter.ViewHolder itemViewHolder, Object item, RowPresenter.ViewHolder rowViewHolder, Row row) {

        Log.d("TAG", "onClick: " + item);

        // selectedIndex is found by identity within the clicked row's adapter; if the item is not
        // found, it keeps its previous value.
        if (row instanceof ListRow) {
            for (int i = 0; i < ((ListRow) row).getAdapter().size(); i++) {
                if (((ListRow) row).getAdapter().get(i) == item) {
                    selectedIndex = i;
                    break;
                }
            }
        }


        // The empty header marks the privacy-policy row, so this branch is tested before the item
        // types. That row's card is an Integer, which matches none of the later branches.
        if (row.getHeaderItem().getName().equals("")) {
            Tracker analytics = Tracker.create(requireContext(), null, null);
            analytics.insertAnalyticsData("",""+((GameDetailsActivity)requireActivity()).getGameId(),"gd_pp","Privacypolicy","","",""+((GameDetailsActivity)requireActivity()).getSourcePage(),"","","clk");
            // The page opens only for a non-null, non-empty policy URL; otherwise a toast is shown
            // and nothing is launched.
            if(((GameDetailsActivity)contextRef.get()).getGameDetails().getGamePrivacyPolicy()!=null &&
                    !((GameDetailsActivity)contextRef.get()).getGameDetails().getGamePrivacyPolicy().isEmpty()){
                Intent intent = new Intent(contextRef.get(), SupportPagesActivity.class);
                intent.putExtra("html_URL",((GameDetailsActivity)contextRef.get()).getGameDetails().getGamePrivacyPolicy());
                intent.putExtra("CHECK",true);
                intent.putExtra("type","support");
                contextRef.get().startActivity(intent);
            }else {
                ToastUtils.show(contextRef.get(),"Privacy Policy being uploaded, Will be available soon");
            }
        }
        else if (item instanceof ScreenshotItem) {
            Tracker analytics = Tracker.create(requireContext(), null, null);
            // Example: clicking the third screenshot sets selectedIndex to 2, which is logged as
            // position 3.
            analytics.insertAnalyticsData("",""+((GameDetailsActivity)requireActivity()).getGameId(),"gd_ss","Screenshorts","",String.valueOf(selectedIndex + 1),""+((GameDetailsActivity)requireActivity()).getSourcePage(),"","","clk");
            // Analytics is logged even when offline. With no connection, a connection error is
            // shown and nothing is launched.
            if (NetworkUtils.isInternetConnected()) {
                ScreenshotItem screenshotItem = (ScreenshotItem) item;
                // Any URL containing .mp4 is played as video. Every other item opens the image
                // viewer with the whole screenshots list and the clicked item's id.
                if (screenshotItem.getImageUrl().contains(".mp4")) {
                    Intent intent = new Intent(contextRef.get(), VideoPlaybackActivity.class);
                    intent.putExtra("videourl", screenshotItem.getImageUrl());
                    contextRef.get().startActivity(intent);
                } else {
                    Intent screenshotIntent = new Intent(contextRef.get(), ScreenshotActivityGame.class);
                    screenshotIntent.putExtra("index", screenshotItem.getId());
                    screenshotIntent.putExtra("screenshots", (Serializable) screenshots);
                    contextRef.get().startActivity(screenshotIntent);
                }
            } else {
                Common.showConnectionError(contextRef.get());
            }
        } else if(item instanceof LeadersItem) {
            LeadersItem leaderListItem = (LeadersItem) item;
            // Only the View All card reacts to a click; tapping a regular leader does nothing.
            if (leaderListItem.getName() != null && leaderListItem.getName().equals("View All")) {
                Tracker analytics = Tracker.create(requireContext(), null, null);
                analytics.insertAnalyticsData("",""+((GameDetailsActivity)requireActivity()).getGameId(),"gd_lb_vm","Leaderboard","",String.valueOf(selectedIndex + 1),""+((GameDetailsActivity)requireActivity()).getSourcePage(),"","","clk");
                // The instanceof check guards these casts before the leaderboard screen receives
                // the game details and platform.
                if (getActivity() instanceof GameDetailsActivity) {
                    Intent intent = new Intent(getActivity(), LeaderBoardActivity.class);
                    intent.putExtra("gameDetails", ((GameDetailsActivity) getActivity()).getGameDetails());
                    intent.putExtra("game_plateform",(((GameDetailsActivity)getActivity()).getGameDetails().getGame_platform()));
                    startActivity(intent);
                }
            }
        } else if (item instanceof RecommendedGameItem) {
            // The header picks the analytics event: "You might also like" rows log one event id,
            // and every other recommended row, such as a "Similar to" row, logs another.
            if(row.getHeaderItem().getName().contains("You might also like")) {
                Tracker analytics = Tracker.create(requireContext(), null, null);
                analytics.insertAnalyticsData("",""+((RecommendedGameItem) item).getGameId(),"gdrec_rg_gi","Game Icon","",String.valueOf(selectedIndex + 1),""+((GameDetailsActivity)requireActivity()).getSourcePage(),"","You Might Also like recommendation category","clk");
            }else {
                Tracker analytics = Tracker.create(requireContext(), null, null);
                analytics.insertAnalyticsData("",""+((RecommendedGameItem) item).getGameId(),"gdrec_rc_gi","Game Icon","",String.valueOf(selectedIndex + 1),""+((GameDetailsActivity)requireActivity()).getSourcePage(),"","","clk");
            }
            // The current details activity is finished before the next game's details start, so
            // the old details screen is not left behind it.
            getActivity().finish();
            Intent intentNextGame = new Intent(getActivity(), GameDetailsActivity.class);
            intentNextGame.putExtra("single", (RecommendedGameItem) item);
            intentNextGame.putExtra("coming_from", "main");
            startActivity(intentNextGame);
        }
    }

    @Override
    public void onItemSelected(Presenter.ViewHolder itemViewHolder, Object item, RowPresenter.ViewHolder rowViewHolder, Row row) {

    }


    public void addSimilarGamesRow(List<RecommendedGameItem> recommendedGames, String gameName) {

        // The list is kept in a field, while the row below gets its own adapter filled with the
        // same items.
        this.recommendedGames = recommendedGames;
        ArrayObjectAdapter listRowAdapter = new ArrayObjectAdapter(new RecommendedPresenter(ApplicationController.instance.getApplicationContext()));
        for (RecommendedGameItem recommendedGameItem : recommendedGames) {
            listRowAdapter.add(recommendedGameItem);
        }
        // The header includes the game name, so calls with different names each add a row, while a
        // second call with the same name adds nothing.
        HeaderItem header = new HeaderItem("Similar to " + gameName);
        // The duplicate check runs after the item adapter is filled, so a duplicate call still
        // builds that adapter before returning.
        if (hasRow("Similar to " + gameName)) {
            return;
        }
        rowsAdapter.add(new ListRow(header, listRowAdapter));

    }


    public void addYouMightLikeRow(List<RecommendedGameItem> recommendedGames) {
        ArrayObjectAdapter GameIconPresenter = new ArrayObjectAdapter(new RecommendedPresenter(ApplicationController.instance.getApplicationContext()));
        for (RecommendedGameItem recommendedGameItem : recommendedGames) {
            GameIconPresenter.add(recommendedGameItem);
        }
        HeaderItem youmightalsolikeHeader = new HeaderItem("You might also like");
        // The header is fixed, so only the first call adds a row and the lists from later calls
        // are dropped.
        if (hasRow("You might also like")) {
            return;
        }
        rowsAdapter.add(new ListRow(youmightalsolikeHeader, GameIconPresenter));
    }

    public void addLeaderboardRow(List<LeadersItem> leaders) {
        // The presenter receives the weak reference itself rather than a resolved Context.
        ArrayObjectAdapter leaderboardCardPresenter = new ArrayObjectAdapter(new LeaderboardCardPresenter(contextRef));

        // With more than ten leaders, a View All card is placed first. For example, 11 leaders
        // give 12 cards, while exactly 10 give 10 cards and no View All.
        if (leaders.size() > 10) {
            LeadersItem viewAll = new LeadersItem();
            viewAll.setName("View All");
            leaderboardCardPresenter.add(viewAll);
        }
        for (LeadersItem leader : leaders) {
            leaderboardCardPresenter.add(leader);
        }
        if (hasRow("Leaderboard")) {
            return;
        }
        HeaderItem leaderboardHeader = new HeaderItem("Leaderboard");
        // When any row exists, the leaderboard goes at index 1, just below the first row; in an
        // empty adapter it becomes row 0.
        if(rowsAdapter.size()>0)
        rowsAdapter.add(1,new ListRow(leaderboardHeader, leaderboardCardPresenter));
        else
            rowsAdapter.add(new ListRow(leaderboardHeader, leaderboardCardPresenter));
    }

    public void addPrivacyPolicyRow() {
        // The empty header is the marker that both onItemClicked and hasRow use to recognise this
        // row.
        HeaderItem privacypolicyHeader = new HeaderItem("");
        ArrayObjectAdapter PrivacyPolicyCardPresenter1 = new ArrayObjectAdapter(new PrivacyPolicyCardPresenter(contextRef));
        // A single placeholder Integer card; the click handler never reads its value.
        PrivacyPolicyCardPresenter1.add(0);
        if (hasRow("")) {
            return;
        }
        rowsAdapter.add(new ListRow(privacypolicyHeader, PrivacyPolicyCardPresenter1));

    }

    public void addScreenshotsRow(List<ScreenshotItem> screenShotsInfo) {
        // The list the click handler sends to the viewer is replaced even when the row already
        // exists and nothing is added.
        this.screenshots = screenShotsInfo;
        // Calls contextRef.get() directly, so this needs onAttach to have run first; before that,
        // contextRef is null.
        ArrayObjectAdapter screenshotCardPresenter = new ArrayObjectAdapter(new ScreenshotCardPresenter(contextRef.get()));
        for (ScreenshotItem screenshotItem : screenShotsInfo) {
            screenshotCardPresenter.add(screenshotItem);
        }
        HeaderItem screenShotsinfoHeader = new HeaderItem("Screenshots & Videos");
        if (hasRow("Screenshots & Videos")) {
            return;
        }
        rowsAdapter.add(new ListRow(screenShotsinfoHeader, screenshotCardPresenter));
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // A new weak reference is made on each attach, and presenters created afterwards receive
        // it.
        contextRef = new WeakReference<>(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public void onDestroyView() {
        if (screenshots != null && !screenshots.isEmpty())
            rowsAdapter.removeItems(0, screenshots.size());
        // The adapter is detached and the field set to null, so an add method called after this
        // point fails on rowsAdapter.
        rowsAdapter = null;
        setAdapter(null);
        screenshots.clear();
        screenshots = null;
        setOnItemViewClickedListener(null);
        // After clearing, contextRef.get() returns null until the next onAttach.
        contextRef.clear();
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Rows align to the low edge, offset by 30 pixels plus 19 percent of the grid's size.
        this.getVerticalGridView().setWindowAlignment(VerticalGridView.WINDOW_ALIGN_LOW_EDGE);
        this.getVerticalGridView().setWindowAlignmentOffset(30);
        this.getVerticalGridView().setWindowAlignmentOffsetPercent(19.0F);
        // Click handling is attached only once the view exists, and is removed again in
        // onDestroyView.
        this.setOnItemViewClickedListener(this);
    }
}
