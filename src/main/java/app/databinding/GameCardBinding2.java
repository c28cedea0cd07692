/*
 * Exposes nine views of a game card layout as final public fields so callers can reach them
 * directly. A subclass resolves the views from the inflated layout and passes them to the
 * protected constructor, which hands the root and component to ViewDataBinding and then stores
 * each view.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

public abstract class GameCardBinding2 extends ViewDataBinding {
  @NonNull
  public final LinearLayout cardItem;

  @NonNull
  public final CardView cardViewOuter;

  @NonNull
  public final TextView description;

  @NonNull
  public final ImageView gameType;

  @NonNull
  public final ImageView heartImage;

  @NonNull
  public final CardView iconCard;

  @NonNull
  public final ImageView imageOutside;

  @NonNull
  public final RelativeLayout relLayout;

  @NonNull
  public final TextView title;

  /**
   * GameCardBindingImpl passes its mapped views by position, so reordering these parameters would
   * swap same-typed views such as gameType, heartImage and imageOutside without any cast failure.
   */
  protected GameCardBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout cardItem, CardView cardViewOuter, TextView description, ImageView gameType,
      ImageView heartImage, CardView iconCard, ImageView imageOutside, RelativeLayout relLayout,
      TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardItem = cardItem;
    this.cardViewOuter = cardViewOuter;
    this.description = description;
    this.gameType = gameType;
    this.heartImage = heartImage;
    this.iconCard = iconCard;
    this.imageOutside = imageOutside;
    this.relLayout = relLayout;
    this.title = title;
  }
}
