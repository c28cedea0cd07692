/*
 * Gives typed access to the my_wallet_fragment layout: a card view, a button, a LinearLayout,
 * several text views and a plain View. It is created either by inflating that layout or by
 * attaching to a view already inflated from it. Overloads without a component use
 * DataBindingUtil's default component and delegate to the overloads that pass the layout id to
 * ViewDataBinding. MyWalletFragmentBindingImpl fills the fields through the protected constructor,
 * in the same order as its id slots.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.galsavik.jiogamestv.R;

public abstract class MyWalletFragmentBinding extends ViewDataBinding {
  @NonNull
  public final TextView allText;

  @NonNull
  public final CardView cardView1;

  @NonNull
  public final TextView crownName;

  @NonNull
  public final TextView crownNum;

  @NonNull
  public final Button earnCoins;

  @NonNull
  public final LinearLayout emptyView;

  @NonNull
  public final TextView inflowText;

  @NonNull
  public final TextView outflowText;

  /**
   * This field is typed as a plain View, so callers get no widget-specific methods without a cast.
   */
  @NonNull
  public final View view;


  protected MyWalletFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView allText,
      CardView cardView1,
      TextView crownName,
      TextView crownNum,
      Button earnCoins,
      LinearLayout emptyView,
      TextView inflowText,
      TextView outflowText,
      View view) {
    // MyWalletFragmentBindingImpl passes 0 for the field count because it observes nothing.
    super(_bindingComponent, _root, _localFieldCount);
    this.allText = allText;
    this.cardView1 = cardView1;
    this.crownName = crownName;
    this.crownNum = crownNum;
    this.earnCoins = earnCoins;
    this.emptyView = emptyView;
    this.inflowText = inflowText;
    this.outflowText = outflowText;
    this.view = view;
  }

  @NonNull
  public static MyWalletFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MyWalletFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only supplies layout parameters.
    return ViewDataBinding.<MyWalletFragmentBinding>inflateInternal(inflater, R.layout.my_wallet_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static MyWalletFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MyWalletFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent and false produce a detached view.
    return ViewDataBinding.<MyWalletFragmentBinding>inflateInternal(inflater, R.layout.my_wallet_fragment, null, false, component);
  }

  public static MyWalletFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MyWalletFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast requires the view to come from my_wallet_fragment.
    return (MyWalletFragmentBinding)bind(component, view, R.layout.my_wallet_fragment);
  }
}
