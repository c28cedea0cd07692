/*
 * Holds direct references to the views of activity_game_details, each looked up once by id when
 * the binding is built. Callers create it only through inflate, which inflates the layout detached
 * and passes the root to the private constructor. The constructor fills the public fields with
 * findViewById on that root. Three included sub-layouts are wrapped in nested holders, and each
 * holder looks up its own children under the include's root. The data-binding overrides at the end
 * do nothing, so the binding never changes a view itself: callers set text, visibility and
 * listeners on the fields directly.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.galsavik.jiogamestv.R;

/**
 * The views of res/layout/activity_game_details.xml that detailsactivity/GameDetailsActivity uses. The layout has no
 * data-binding variables, so there is nothing to bind; unbind() and setLifecycleOwner come from ViewDataBinding.
 */
public class ActivityGameDetailsBinding extends ViewDataBinding {
  /**
   * Each view field from here through vendorName is whatever findViewById returned for its id. It
   * is null when the inflated layout has no view with that id.
   */
  public final Button action;
  public final FrameLayout adContainer;
  public final TextView ageRating;
  public final Button backButton;
  public final Button btnEarlyaccess;
  public final Button btnSub;
  public final Button buyButton;
  public final Button buyGameButton;
  public final Button cancel;
  public final Button categoryButton;
  public final TextView categoryName;
  public final LinearLayout container;
  public final LinearLayout contentLayout;
  public final TextView description;
  public final LinearLayout detailsLayout;
  public final Button earlyAccessButton;
  public final TextView extraInfo;
  public final Button favoriteButton;
  public final Button favourite;
  public final Button favouriteButton;
  public final TextView favouriteText;
  public final TextView gameDescription;
  public final TextView gameName;
  public final TextView gameRating;
  public final TextView gameRatingName;
  public final TextView inAppPurchase;
  public final Button installButton;
  public final LinearLayout labels;
  public final Button leaderboard;
  public final FrameLayout loadingOverlay;
  public final ProgressBar loadingView;
  public final Button multiplayer;
  public final TextView platformName;
  public final Button play;
  public final Button playButton;
  public final TextView playButtonText;
  public final TextView playText;
  public final TextView playerMode;
  public final Button premium;
  public final FrameLayout prerollAdContainer;
  public final TextView pricingType;
  public final Button rateThisGame;
  public final Button readMoreButton;
  /**
   * Typed as plain View, so a caller must cast it before using anything beyond View methods.
   */
  public final View recommendedGamesList;
  public final FrameLayout rootLayout;
  public final Button secondaryButton;
  public final Button shareButton;
  public final Button subscribeButton;
  public final TextView supportedControllers;
  public final TextView textSwitcher;
  public final Button trailerButton;
  public final Button tryAndBuyButton;
  public final TextView tryAndBuyText;
  public final Button uninstall;
  public final Button uninstallButton;
  public final TextView vendorName;
  /**
   * These three holders are always constructed, but each needs its include id to be present in the
   * layout.
   */
  public final NoInternetLayout noInternetLayout;
  public final LayoutButtons layoutButtons;
  public final PlaceholderLayout placeholderLayout;

  private ActivityGameDetailsBinding(View root) {
    // Passes no binding component and zero local fields, which matches the overrides below that
    // observe nothing.
    super((Object) null, root, 0);
    action = root.findViewById(R.id.action);
    adContainer = root.findViewById(R.id.adContainer);
    ageRating = root.findViewById(R.id.ageRating);
    backButton = root.findViewById(R.id.backButton);
    btnEarlyaccess = root.findViewById(R.id.btn_earlyaccess);
    btnSub = root.findViewById(R.id.btn_sub);
    buyButton = root.findViewById(R.id.buyButton);
    buyGameButton = root.findViewById(R.id.buyGameButton);
    cancel = root.findViewById(R.id.cancel);
    categoryButton = root.findViewById(R.id.categoryButton);
    categoryName = root.findViewById(R.id.categoryName);
    // Looked up by R.id.constraintLayout4 rather than an id named container, so renaming that id
    // in the layout must be matched here.
    container = root.findViewById(R.id.constraintLayout4);
    contentLayout = root.findViewById(R.id.contentLayout);
    description = root.findViewById(R.id.description);
    detailsLayout = root.findViewById(R.id.detailsLayout);
    earlyAccessButton = root.findViewById(R.id.earlyAccessButton);
    extraInfo = root.findViewById(R.id.extraInfo);
    favoriteButton = root.findViewById(R.id.favoriteButton);
    favourite = root.findViewById(R.id.favourite);
    favouriteButton = root.findViewById(R.id.favouriteButton);
    favouriteText = root.findViewById(R.id.favouriteText);
    gameDescription = root.findViewById(R.id.gameDescription);
    gameName = root.findViewById(R.id.gameName);
    gameRating = root.findViewById(R.id.gameRating);
    gameRatingName = root.findViewById(R.id.gameRatingName);
    inAppPurchase = root.findViewById(R.id.inAppPurchase);
    installButton = root.findViewById(R.id.installButton);
    labels = root.findViewById(R.id.labels);
    leaderboard = root.findViewById(R.id.leaderboard);
    loadingOverlay = root.findViewById(R.id.loadingOverlay);
    loadingView = root.findViewById(R.id.loadingView);
    multiplayer = root.findViewById(R.id.multiplayer);
    platformName = root.findViewById(R.id.platformName);
    play = root.findViewById(R.id.play);
    playButton = root.findViewById(R.id.playButton);
    playButtonText = root.findViewById(R.id.playButtonText);
    playText = root.findViewById(R.id.playText);
    playerMode = root.findViewById(R.id.playerMode);
    premium = root.findViewById(R.id.premium);
    prerollAdContainer = root.findViewById(R.id.prerollAdContainer);
    pricingType = root.findViewById(R.id.pricingType);
    rateThisGame = root.findViewById(R.id.rate_this_game);
    readMoreButton = root.findViewById(R.id.readMoreButton);
    // Bound to R.id.screenshot_fragment, not an id matching the field name.
    recommendedGamesList = root.findViewById(R.id.screenshot_fragment);
    rootLayout = root.findViewById(R.id.rootLayout);
    secondaryButton = root.findViewById(R.id.secondaryButton);
    shareButton = root.findViewById(R.id.shareButton);
    subscribeButton = root.findViewById(R.id.subscribeButton);
    supportedControllers = root.findViewById(R.id.supportedControllers);
    textSwitcher = root.findViewById(R.id.textSwitcher);
    trailerButton = root.findViewById(R.id.trailerButton);
    tryAndBuyButton = root.findViewById(R.id.tryAndBuyButton);
    tryAndBuyText = root.findViewById(R.id.tryAndBuyText);
    uninstall = root.findViewById(R.id.uninstall);
    uninstallButton = root.findViewById(R.id.uninstallButton);
    vendorName = root.findViewById(R.id.vendorName);
    // Each holder receives the root found for its include id. If that id is missing, the root is
    // null and the holder's first findViewById throws NullPointerException, so inflate fails
    // instead of leaving a half-filled holder.
    noInternetLayout = new NoInternetLayout(root.findViewById(R.id.noInternetLayout));
    layoutButtons = new LayoutButtons(root.findViewById(R.id.layoutButtons));
    placeholderLayout = new PlaceholderLayout(root.findViewById(R.id.placeholderLayout));
  }

  public static ActivityGameDetailsBinding inflate(LayoutInflater inflater) {
    // Inflates with no parent and attachToRoot false, so the root's layout_ attributes are not
    // applied here and the caller must attach getRoot() itself.
    return new ActivityGameDetailsBinding(inflater.inflate(R.layout.activity_game_details, null, false));
  }

  public static final class NoInternetLayout {
    public final View root;
    public final Button retryButton;
    public final Button settingsButton;
    NoInternetLayout(View root) {
      this.root = root;
      // retryButton is looked up by R.id.iv_refresh.
      retryButton = root.findViewById(R.id.iv_refresh);
      settingsButton = root.findViewById(R.id.settingsButton);
    }
  }

  public static final class LayoutButtons {
    public final View root;
    public final Button confirmButton;
    public final Button cancelButton;
    LayoutButtons(View root) {
      this.root = root;
      confirmButton = root.findViewById(R.id.confirm_button);
      cancelButton = root.findViewById(R.id.cancel_button);
    }
  }

  /**
   * Any view here is null when the placeholder include lacks the matching id.
   */
  public static final class PlaceholderLayout {
    public final View root;
    public final LinearLayout container;
    public final TextView message;
    public final ImageView icon;
    public final ImageView secondaryIcon;
    public final Button actionButton;
    PlaceholderLayout(View root) {
      this.root = root;
      container = root.findViewById(R.id.placeholderContainer);
      message = root.findViewById(R.id.placeholderMessage);
      icon = root.findViewById(R.id.placeholderIcon);
      secondaryIcon = root.findViewById(R.id.placeholderSecondaryIcon);
      actionButton = root.findViewById(R.id.placeholderAction);
    }
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No fields are observed, so no change ever asks for a rebind.
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Accepts no variable id, so setting a variable through the generic API leaves the views
    // untouched.
    return false;
  }

  /**
   * Empty, so executePendingBindings writes nothing to any view.
   */
  @Override
  protected void executeBindings() {
  }

  /**
   * Schedules nothing; together with hasPendingBindings returning false, no rebind pass is ever
   * pending.
   */
  @Override
  public void invalidateAll() {
  }

  @Override
  public boolean hasPendingBindings() {
    return false;
  }
}
