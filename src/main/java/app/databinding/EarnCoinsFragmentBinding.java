/*
 * Declares the views of the earn coins fragment layout as final fields set by the protected
 * constructor: a card view, two text views and a plain View. Its static inflate and bind methods
 * produce a binding for that layout. The plain overloads supply DataBindingUtil's default
 * component to the deprecated ones, which call ViewDataBinding.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.galsavik.jiogamestv.R;

public abstract class EarnCoinsFragmentBinding extends ViewDataBinding {
  @NonNull
  public final CardView cardView;

  @NonNull
  public final TextView crownName;

  @NonNull
  public final TextView crownNum;

  /**
   * Typed only as View, so callers get no widget-specific methods on it without a cast.
   */
  @NonNull
  public final View view;


  protected EarnCoinsFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cardView,
      TextView crownName,
      TextView crownNum,
      View view) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardView = cardView;
    this.crownName = crownName;
    this.crownNum = crownNum;
    this.view = view;
  }

  @NonNull
  public static EarnCoinsFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EarnCoinsFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inflates the earn coins layout through ViewDataBinding, which returns the concrete subclass
    // typed as this class. root may be null when attachToRoot is false.
    return ViewDataBinding.<EarnCoinsFragmentBinding>inflateInternal(inflater, R.layout.earn_coins_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static EarnCoinsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EarnCoinsFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<EarnCoinsFragmentBinding>inflateInternal(inflater, R.layout.earn_coins_fragment, null, false, component);
  }

  public static EarnCoinsFragmentBinding bind(@NonNull View view) {
    // Forwards to the deprecated overload with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static EarnCoinsFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    return (EarnCoinsFragmentBinding)bind(component, view, R.layout.earn_coins_fragment);
  }
}
