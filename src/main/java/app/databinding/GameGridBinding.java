/*
 * Exposes the views of a grid layout, eight ConstraintLayout cells, fifteen ImageViews and eight
 * TextViews, as final public fields. A subclass maps the views from the inflated layout and hands
 * them to the protected constructor, which passes the root and component to ViewDataBinding and
 * then stores every one of the 31 views. Nothing here reads from or changes the views; callers
 * fill them through the fields.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class GameGridBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout constraintLayout1;

  @NonNull
  public final ConstraintLayout constraintLayout2;

  @NonNull
  public final ConstraintLayout constraintLayout3;

  @NonNull
  public final ConstraintLayout constraintLayout4;

  @NonNull
  public final ConstraintLayout constraintLayout5;

  @NonNull
  public final ConstraintLayout constraintLayout6;

  @NonNull
  public final ConstraintLayout constraintLayout7;

  @NonNull
  public final ConstraintLayout constraintLayout8;

  @NonNull
  public final ImageView imageView1;

  /**
   * Fields are declared in string order, so imageView10 through imageView15 sit before imageView2
   * and the numbering does not follow declaration order.
   */
  @NonNull
  public final ImageView imageView10;

  @NonNull
  public final ImageView imageView11;

  @NonNull
  public final ImageView imageView12;

  @NonNull
  public final ImageView imageView13;

  @NonNull
  public final ImageView imageView14;

  @NonNull
  public final ImageView imageView15;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final ImageView imageView4;

  @NonNull
  public final ImageView imageView5;

  @NonNull
  public final ImageView imageView6;

  @NonNull
  public final ImageView imageView7;

  @NonNull
  public final ImageView imageView8;

  @NonNull
  public final ImageView imageView9;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final TextView textView5;

  @NonNull
  public final TextView textView6;

  @NonNull
  public final TextView textView7;

  @NonNull
  public final TextView textView8;

  /**
   * Parameters are interleaved by kind rather than grouped by name, starting textView1,
   * constraintLayout1, imageView1, imageView2, constraintLayout2, so a subclass must pass views in
   * exactly this sequence. Because many parameters share a type, an out-of-order argument compiles
   * and runs but leaves a field pointing at the wrong view.
   */
  protected GameGridBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView textView1, ConstraintLayout constraintLayout1, ImageView imageView1,
      ImageView imageView2, ConstraintLayout constraintLayout2, ImageView imageView3,
      ImageView imageView4, TextView textView2, ImageView imageView5,
      ConstraintLayout constraintLayout3, ConstraintLayout constraintLayout4, ImageView imageView6,
      ImageView imageView7, TextView textView3, ConstraintLayout constraintLayout5,
      ImageView imageView8, ImageView imageView9, TextView textView4, ConstraintLayout constraintLayout6,
      ImageView imageView10, ImageView imageView11, TextView textView5,
      ConstraintLayout constraintLayout7, ImageView imageView12, ImageView imageView13,
      TextView textView6, TextView textView7, ConstraintLayout constraintLayout8,
      ImageView imageView14, ImageView imageView15, TextView textView8) {
    super(_bindingComponent, _root, _localFieldCount);
    // Assignments follow the parameter order, so each field can be checked against its argument
    // one by one.
    this.textView1 = textView1;
    this.constraintLayout1 = constraintLayout1;
    this.imageView1 = imageView1;
    this.imageView2 = imageView2;
    this.constraintLayout2 = constraintLayout2;
    this.imageView3 = imageView3;
    this.imageView4 = imageView4;
    this.textView2 = textView2;
    this.imageView5 = imageView5;
    this.constraintLayout3 = constraintLayout3;
    this.constraintLayout4 = constraintLayout4;
    this.imageView6 = imageView6;
    this.imageView7 = imageView7;
    this.textView3 = textView3;
    this.constraintLayout5 = constraintLayout5;
    this.imageView8 = imageView8;
    this.imageView9 = imageView9;
    this.textView4 = textView4;
    this.constraintLayout6 = constraintLayout6;
    this.imageView10 = imageView10;
    this.imageView11 = imageView11;
    this.textView5 = textView5;
    this.constraintLayout7 = constraintLayout7;
    this.imageView12 = imageView12;
    this.imageView13 = imageView13;
    this.textView6 = textView6;
    this.textView7 = textView7;
    this.constraintLayout8 = constraintLayout8;
    this.imageView14 = imageView14;
    this.imageView15 = imageView15;
    this.textView8 = textView8;
  }
}
