/*
 * Declares the public views of the join_no_crowns_dialog layout, a TextView for the crown balance
 * and an earn-more Button. A concrete subclass supplies both through the protected constructor.
 * The static inflate and bind helpers ask the library for that subclass by layout resource.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.galsavik.jiogamestv.R;

public abstract class JoinNoCrownsDialogBinding extends ViewDataBinding {
  @NonNull
  public final TextView crownBal;

  @NonNull
  public final Button earnMore;


  protected JoinNoCrownsDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView crownBal,
      Button earnMore) {
    // Passes the observable count up before storing the two views, which are final and set only
    // here.
    super(_bindingComponent, _root, _localFieldCount);
    this.crownBal = crownBal;
    this.earnMore = earnMore;
  }

  @NonNull
  public static JoinNoCrownsDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static JoinNoCrownsDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Builds the binding for join_no_crowns_dialog; a null root with attachToRoot false returns a
    // detached tree.
    return ViewDataBinding.<JoinNoCrownsDialogBinding>inflateInternal(inflater, R.layout.join_no_crowns_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static JoinNoCrownsDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static JoinNoCrownsDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<JoinNoCrownsDialogBinding>inflateInternal(inflater, R.layout.join_no_crowns_dialog, null, false, component);
  }

  public static JoinNoCrownsDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static JoinNoCrownsDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if the view was inflated from join_no_crowns_dialog.
    return (JoinNoCrownsDialogBinding)bind(component, view, R.layout.join_no_crowns_dialog);
  }
}
