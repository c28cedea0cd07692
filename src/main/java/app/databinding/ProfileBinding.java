/*
 * Declares final references to twenty views and one nested binding from the
 * activity_jio_games_now_early_access layout. It adds static factories that inflate that layout or
 * wrap a view already inflated from it. The field types are nine TextView, six LinearLayout, three
 * EditText, one Button, one ProgressBar and one NoInternetLayoutBinding. A subclass fills them
 * through the protected constructor. Each inflate and bind overload goes to a ViewDataBinding
 * helper with the same layout id, and the overloads without a component use the default one.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.galsavik.jiogamestv.R;

public abstract class ProfileBinding extends ViewDataBinding {
  @NonNull
  public final TextView a;

  @NonNull
  public final LinearLayout b;

  @NonNull
  public final TextView c;

  @NonNull
  public final Button d;

  @NonNull
  public final ProgressBar e;

  @NonNull
  public final TextView f;

  @NonNull
  public final LinearLayout g;

  @NonNull
  public final EditText h;

  @NonNull
  public final TextView i;

  @NonNull
  public final EditText j;

  @NonNull
  public final LinearLayout k;

  @NonNull
  public final TextView l;

  @NonNull
  public final LinearLayout m;

  @NonNull
  public final TextView n;

  @NonNull
  public final TextView o;

  @NonNull
  public final EditText p;

  /**
   * Unlike every other field, this holds a binding for an included layout rather than a view. The
   * subclass shown forwards invalidation, lifecycle owner and binding passes to it.
   */
  @NonNull
  public final NoInternetLayoutBinding q;

  @NonNull
  public final LinearLayout r;

  @NonNull
  public final LinearLayout s;

  @NonNull
  public final TextView t;

  @NonNull
  public final TextView u;


  /**
   * The order of the twenty-one view arguments decides which field gets which view. A subclass
   * that passes them in another order either fails its casts or puts the wrong view into a field
   * of matching type.
   */
  protected ProfileBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView a,
      LinearLayout b,
      TextView c,
      Button d,
      ProgressBar e,
      TextView f,
      LinearLayout g,
      EditText h,
      TextView i,
      EditText j,
      LinearLayout k,
      TextView l,
      LinearLayout m,
      TextView n,
      TextView o,
      EditText p,
      NoInternetLayoutBinding q,
      LinearLayout r,
      LinearLayout s,
      TextView t,
      TextView u) {
    super(_bindingComponent, _root, _localFieldCount);
    this.a = a;
    this.b = b;
    this.c = c;
    this.d = d;
    this.e = e;
    this.f = f;
    this.g = g;
    this.h = h;
    this.i = i;
    this.j = j;
    this.k = k;
    this.l = l;
    this.m = m;
    this.n = n;
    this.o = o;
    this.p = p;
    this.q = q;
    this.r = r;
    this.s = s;
    this.t = t;
    this.u = u;
  }

  @NonNull
  public static ProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // When root is null, LayoutInflater ignores attachToRoot and returns the detached root view.
    return ViewDataBinding.<ProfileBinding>inflateInternal(inflater, R.layout.activity_jio_games_now_early_access, root, attachToRoot, component);
  }

  @NonNull
  public static ProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates without a parent and without attaching, so the caller must add the returned root to
    // a view hierarchy.
    return ViewDataBinding.<ProfileBinding>inflateInternal(inflater, R.layout.activity_jio_games_now_early_access, null, false, component);
  }

  public static ProfileBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ProfileBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast succeeds only if the binding created for this view under this layout extends
    // ProfileBinding.
    return (ProfileBinding)bind(component, view, R.layout.activity_jio_games_now_early_access);
  }
}
