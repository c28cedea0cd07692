/*
 * Exposes eight views of a payment status layout, among them the amount, status and title texts,
 * as final public fields. A subclass resolves the views from the inflated layout and passes them
 * to the protected constructor, which forwards the root and component to ViewDataBinding and
 * stores each view.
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

public abstract class PaymentStatusBinding extends ViewDataBinding {
  @NonNull
  public final TextView amount;

  @NonNull
  public final CardView cardViewOuter;

  @NonNull
  public final ImageView imageOutside;

  @NonNull
  public final LinearLayout paymentStatus;

  @NonNull
  public final RelativeLayout relLayout;

  @NonNull
  public final ImageView selectedCard;

  @NonNull
  public final TextView status;

  @NonNull
  public final TextView title;

  /**
   * amount, status and title are all TextViews, so passing them out of order compiles and shows
   * text in the wrong view.
   */
  protected PaymentStatusBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView amount, CardView cardViewOuter, ImageView imageOutside, LinearLayout paymentStatus,
      RelativeLayout relLayout, ImageView selectedCard, TextView status, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.amount = amount;
    this.cardViewOuter = cardViewOuter;
    this.imageOutside = imageOutside;
    this.paymentStatus = paymentStatus;
    this.relLayout = relLayout;
    this.selectedCard = selectedCard;
    this.status = status;
    this.title = title;
  }
}
