/*
 * Declares the abstract binding for the layout dialog_tv_leader_board and keeps a final reference
 * to each of its 18 named views. These are cards, text labels, check and dot images, a profile
 * image and guidelines. The constructor receives the views in a fixed order from a subclass and
 * stores each one under its field. The static inflate and bind methods load or attach that layout
 * through ViewDataBinding and return the object typed as this abstract class. Callers then read
 * the public fields directly to change the dialog's views.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.galsavik.jiogamestv.R;

/**
 * The class is abstract, so inflate and bind return an instance of a concrete subclass obtained
 * through ViewDataBinding.
 */
public abstract class GameSelectionBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout allCard;

  @NonNull
  public final TextView allGames;

  @NonNull
  public final ImageView allGamesCheck;

  @NonNull
  public final ImageView allGamesDot;

  @NonNull
  public final TextView rank;

  @NonNull
  public final TextView favorites;

  @NonNull
  public final ImageView favouriteCheck;

  @NonNull
  public final ImageView favouriteDot;

  @NonNull
  public final ConstraintLayout friendsCard;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ImageView profileImage;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView score;

  @NonNull
  public final ConstraintLayout background;

  @NonNull
  public final TextView header;

  @NonNull
  public final Guideline verticalGuideline;


  /**
   * The view arguments must come in this exact order, because each is assigned to the field of the
   * same position; swapping two views of the same type would still compile but leave the fields
   * pointing at the wrong widgets.
   */
  protected GameSelectionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout allCard,
      TextView allGames,
      ImageView allGamesCheck,
      ImageView allGamesDot,
      TextView rank,
      TextView favorites,
      ImageView favouriteCheck,
      ImageView favouriteDot,
      ConstraintLayout friendsCard,
      Guideline guideline,
      Guideline guideline2,
      ImageView image,
      ImageView profileImage,
      TextView name,
      TextView score,
      ConstraintLayout background,
      TextView header,
      Guideline verticalGuideline) {
    // The local field count is handed to the base class, which uses it for its table of observed
    // fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.allCard = allCard;
    this.allGames = allGames;
    this.allGamesCheck = allGamesCheck;
    this.allGamesDot = allGamesDot;
    this.rank = rank;
    this.favorites = favorites;
    this.favouriteCheck = favouriteCheck;
    this.favouriteDot = favouriteDot;
    this.friendsCard = friendsCard;
    this.guideline = guideline;
    this.guideline2 = guideline2;
    this.image = image;
    this.profileImage = profileImage;
    this.name = name;
    this.score = score;
    this.background = background;
    this.header = header;
    this.verticalGuideline = verticalGuideline;
  }

  @NonNull
  public static GameSelectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default binding component and forwards to the deprecated overload that does the
    // work.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GameSelectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inflates dialog_tv_leader_board; when attachToRoot is false the view takes root's layout
    // params but is not added to it.
    return ViewDataBinding.<GameSelectionBinding>inflateInternal(inflater, R.layout.dialog_tv_leader_board, root, attachToRoot, component);
  }

  @NonNull
  public static GameSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GameSelectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the caller must add the returned root
    // view itself.
    return ViewDataBinding.<GameSelectionBinding>inflateInternal(inflater, R.layout.dialog_tv_leader_board, null, false, component);
  }

  public static GameSelectionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static GameSelectionBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast throws ClassCastException if the binding found for the view's layout does not
    // extend this class.
    return (GameSelectionBinding)bind(component, view, R.layout.dialog_tv_leader_board);
  }
}
