/*
 * Holds typed references to the views of the game detail screen, plus the nested binding of an
 * included no-internet layout and a bindable item model. A concrete subclass finds the views in
 * the inflated hierarchy and hands them to the single constructor, which stores each one in a
 * public final field, so the references never change after construction. The model field is
 * protected and starts null, so a subclass assigns it. The superclass keeps the root view and
 * observed-field count that drive its dirty-flag and rebind cycle.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.galsavik.jiogamestv.models.SingleItemModel;

/**
 * Abstract because finding the views is left to a subclass; this class only declares and stores
 * them and adds no binding logic of its own.
 */
public abstract class GameDetailBinding3 extends ViewDataBinding {
  /**
   * Fields are ordered by name, which is not the order of the constructor parameters;
   * noInternetLayout, for one, arrives between leaderboardText and mainCard.
   */
  @NonNull
  public final Button action;

  @NonNull
  public final TextView apkSize;

  @NonNull
  public final LinearLayout blue;

  @NonNull
  public final ConstraintLayout constraintLayout2;

  @NonNull
  public final ConstraintLayout constraintLayout3;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView descriptionHeader;

  @NonNull
  public final TextView developer;

  @NonNull
  public final TextView developerName;

  @NonNull
  public final TextView favTxt;

  @NonNull
  public final Button favourite;

  @NonNull
  public final TextView gameName;

  @NonNull
  public final TextView gameSize;

  @NonNull
  public final ConstraintLayout gamesizelayout;

  @NonNull
  public final LinearLayout green;

  /**
   * The Guideline fields, including verticalGuideline further down, are ConstraintLayout anchors
   * that draw nothing; holding them lets code read or shift anchor positions at run time.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final Guideline guideline3;

  @NonNull
  public final Guideline horizontalGuideline;

  @NonNull
  public final Guideline horizontalGuideline1;

  @NonNull
  public final ImageView imageViewGame;

  @NonNull
  public final ImageView imgBlueLegend;

  @NonNull
  public final TextView inAppPurchases;

  @NonNull
  public final TextView labelgamesize;

  @NonNull
  public final TextView labelsupport;

  @NonNull
  public final Button leaderboard;

  @NonNull
  public final TextView leaderboardText;

  /**
   * Bindable model for the screen; nothing in this class reads it, and it stays null until a
   * subclass sets it.
   */
  @Bindable
  protected SingleItemModel mModel;

  @NonNull
  public final ConstraintLayout mainCard;

  @NonNull
  public final LinearLayout mainIcons;

  @NonNull
  public final Button multiplayer;

  /**
   * A whole binding object for the included layout rather than a view, so its views and rebinding
   * are reached through it; the subclass forwards lifecycle, invalidation and pending-binding
   * checks to it.
   */
  @NonNull
  public final NoInternetLayoutBinding noInternetLayout;

  @NonNull
  public final LinearLayout optionLayout;

  @NonNull
  public final Button play;

  @NonNull
  public final TextView playText;

  @NonNull
  public final TextView playableVia;

  @NonNull
  public final TextView playableViaText;

  @NonNull
  public final Button premium;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final LinearLayout red;

  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final ConstraintLayout supportlayout;

  @NonNull
  public final TextView tags;

  @NonNull
  public final Button uninstall;

  @NonNull
  public final TextView uninstallTxt;

  @NonNull
  public final TextView valuegamesize;

  @NonNull
  public final TextView valuesupports;

  @NonNull
  public final Guideline verticalGuideline;

  @NonNull
  public final LinearLayout yellow;

  protected GameDetailBinding3(@NonNull Object _bindingComponent, @NonNull View _root,
      int _localFieldCount, @NonNull Button action, @NonNull TextView apkSize,
      @NonNull LinearLayout blue, @NonNull ConstraintLayout constraintLayout2,
      @NonNull ConstraintLayout constraintLayout3, @NonNull TextView description,
      @NonNull TextView descriptionHeader, @NonNull TextView developer,
      @NonNull TextView developerName, @NonNull TextView favTxt, @NonNull Button favourite,
      @NonNull TextView gameName, @NonNull TextView gameSize,
      @NonNull ConstraintLayout gamesizelayout, @NonNull LinearLayout green,
      @NonNull Guideline guideline, @NonNull Guideline guideline3,
      @NonNull Guideline horizontalGuideline, @NonNull Guideline horizontalGuideline1,
      @NonNull ImageView imageViewGame, @NonNull ImageView imgBlueLegend,
      @NonNull TextView inAppPurchases, @NonNull TextView labelgamesize,
      @NonNull TextView labelsupport, @NonNull Button leaderboard,
      @NonNull TextView leaderboardText,
      @NonNull NoInternetLayoutBinding noInternetLayout, @NonNull ConstraintLayout mainCard,
      @NonNull LinearLayout mainIcons, @NonNull Button multiplayer,
      @NonNull LinearLayout optionLayout, @NonNull Button play, @NonNull TextView playText,
      @NonNull TextView playableVia, @NonNull TextView playableViaText, @NonNull Button premium,
      @NonNull ProgressBar progressBar, @NonNull LinearLayout red,
      @NonNull RelativeLayout relativeLayout, @NonNull ConstraintLayout supportlayout,
      @NonNull TextView tags,
      @NonNull Button uninstall, @NonNull TextView uninstallTxt,
      @NonNull TextView valuegamesize, @NonNull TextView valuesupports,
      @NonNull Guideline verticalGuideline, @NonNull LinearLayout yellow) {
    // Hands the component, root view and observed-field count to ViewDataBinding, which keeps them
    // for its change listeners and rebind bookkeeping.
    super(_bindingComponent, _root, _localFieldCount);
    this.action = action;
    this.apkSize = apkSize;
    this.blue = blue;
    this.constraintLayout2 = constraintLayout2;
    this.constraintLayout3 = constraintLayout3;
    this.description = description;
    this.descriptionHeader = descriptionHeader;
    this.developer = developer;
    this.developerName = developerName;
    this.favTxt = favTxt;
    this.favourite = favourite;
    this.gameName = gameName;
    this.gameSize = gameSize;
    this.gamesizelayout = gamesizelayout;
    this.green = green;
    this.guideline = guideline;
    this.guideline3 = guideline3;
    this.horizontalGuideline = horizontalGuideline;
    this.horizontalGuideline1 = horizontalGuideline1;
    this.imageViewGame = imageViewGame;
    this.imgBlueLegend = imgBlueLegend;
    this.inAppPurchases = inAppPurchases;
    this.labelgamesize = labelgamesize;
    this.labelsupport = labelsupport;
    this.leaderboard = leaderboard;
    this.leaderboardText = leaderboardText;
    // The nested binding is stored like a view here; linking it to this binding as a child is done
    // by the subclass.
    this.noInternetLayout = noInternetLayout;
    this.mainCard = mainCard;
    this.mainIcons = mainIcons;
    this.multiplayer = multiplayer;
    this.optionLayout = optionLayout;
    this.play = play;
    this.playText = playText;
    this.playableVia = playableVia;
    this.playableViaText = playableViaText;
    this.premium = premium;
    this.progressBar = progressBar;
    this.red = red;
    this.relativeLayout = relativeLayout;
    this.supportlayout = supportlayout;
    this.tags = tags;
    this.uninstall = uninstall;
    this.uninstallTxt = uninstallTxt;
    this.valuegamesize = valuegamesize;
    this.valuesupports = valuesupports;
    this.verticalGuideline = verticalGuideline;
    this.yellow = yellow;
  }
}
