/*
 * Gives typed access to the card, join button and message text of the join_crowns_dialog layout
 * and inflates that layout through the AndroidX data binding library. inflate forwards to
 * inflateWithComponent with the default binding component, and inflateInternal returns the
 * concrete binding whose constructor fills the three fields.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galsavik.jiogamestv.R;

public abstract class JoinCrownsDialogBinding extends ViewDataBinding {
  @NonNull
  public final CardView cardView;

  @NonNull
  public final Button joinButton;

  @NonNull
  public final TextView message;

  /**
   * Subclasses must pass the views in the order card, button, message; the constructor only stores
   * them and reads nothing from the layout.
   */
  protected JoinCrownsDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cardView, Button joinButton, TextView message) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardView = cardView;
    this.joinButton = joinButton;
    this.message = message;
  }

  @NonNull
  public static JoinCrownsDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static JoinCrownsDialogBinding inflateWithComponent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (JoinCrownsDialogBinding)ViewDataBinding.inflateInternal(inflater, R.layout.join_crowns_dialog, root, attachToRoot, component);
  }
}
