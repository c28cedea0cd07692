/*
 * Gives typed access to a name EditText and its label TextView in the early access profile update
 * fragment layout. The static inflate overloads create the view tree from that layout, and the
 * bind overloads attach to one already inflated. Both route through ViewDataBinding, using the
 * default binding component unless a component is supplied. The protected constructor is the only
 * place the two fields are assigned.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.galsavik.jiogamestv.R;

public abstract class EarlyAccessProfileUpdateBinding extends ViewDataBinding {
  @NonNull
  public final EditText nameEditText;

  @NonNull
  public final TextView nameLabel;


  /**
   * Takes the edit text before the label, and subclasses must keep this order because both are
   * passed by position.
   */
  protected EarlyAccessProfileUpdateBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText nameEditText,
      TextView nameLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.nameEditText = nameEditText;
    this.nameLabel = nameLabel;
  }

  @NonNull
  public static EarlyAccessProfileUpdateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EarlyAccessProfileUpdateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<EarlyAccessProfileUpdateBinding>inflateInternal(inflater, R.layout.fragment_early_access_profile_update, root, attachToRoot, component);
  }

  @NonNull
  public static EarlyAccessProfileUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EarlyAccessProfileUpdateBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent and a false attach flag mean the returned root has no parent until the caller
    // adds it.
    return ViewDataBinding.<EarlyAccessProfileUpdateBinding>inflateInternal(inflater, R.layout.fragment_early_access_profile_update, null, false, component);
  }

  public static EarlyAccessProfileUpdateBinding bind(@NonNull View view) {
    // Uses DataBindingUtil's default component, which the deprecated overload otherwise takes as a
    // parameter.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static EarlyAccessProfileUpdateBinding bind(@NonNull View view, @Nullable Object component) {
    return (EarlyAccessProfileUpdateBinding)bind(component, view, R.layout.fragment_early_access_profile_update);
  }
}
