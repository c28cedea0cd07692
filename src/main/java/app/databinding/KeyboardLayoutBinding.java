/*
 * Holds typed references to the views of the keyboard_layout screen. These are letter keys A to Z
 * and digit keys zero to nine as Buttons, a cancel key and a mic control as ImageViews, row
 * containers, a space key, a clear action, a search text area with hint, and two plain Views. A
 * concrete subclass passes every view to the protected constructor, which only stores them. The
 * static inflate and bind helpers obtain that subclass from the library for the keyboard_layout
 * resource. Key handling happens elsewhere: callers attach listeners through the public fields.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.galsavik.jiogamestv.R;

public abstract class KeyboardLayoutBinding extends ViewDataBinding {
  /**
   * Fields are declared in alphabetical order by name, the same order as the constructor
   * parameters, and each is public, final and set only by the constructor.
   */
  @NonNull
  public final TextView clearAll;

  @NonNull
  public final ConstraintLayout firstRow;

  @NonNull
  public final ConstraintLayout fivthRow;

  @NonNull
  public final ConstraintLayout fourthRow;

  /**
   * Letter keys keyA to keyZ are Buttons, so their labels can be read with getText; the digit keys
   * keyZero to keyNine have the same type and sit among the letters in alphabetical order.
   */
  @NonNull
  public final Button keyA;

  @NonNull
  public final Button keyB;

  @NonNull
  public final Button keyC;

  /**
   * keyCancel is an ImageView, not a Button, so unlike the letter and digit keys it has no text
   * label to read.
   */
  @NonNull
  public final ImageView keyCancel;

  @NonNull
  public final Button keyD;

  @NonNull
  public final Button keyE;

  @NonNull
  public final Button keyEight;

  @NonNull
  public final Button keyF;

  @NonNull
  public final Button keyFive;

  @NonNull
  public final Button keyFour;

  @NonNull
  public final Button keyG;

  @NonNull
  public final Button keyH;

  @NonNull
  public final Button keyI;

  @NonNull
  public final Button keyJ;

  @NonNull
  public final Button keyK;

  @NonNull
  public final Button keyL;

  @NonNull
  public final Button keyM;

  @NonNull
  public final Button keyN;

  @NonNull
  public final Button keyNine;

  @NonNull
  public final Button keyO;

  @NonNull
  public final Button keyOne;

  @NonNull
  public final Button keyP;

  @NonNull
  public final Button keyQ;

  @NonNull
  public final Button keyR;

  @NonNull
  public final Button keyS;

  @NonNull
  public final Button keySeven;

  @NonNull
  public final Button keySix;

  /**
   * keySpaceItem is a ConstraintLayout, not a Button like the character keys, so no character can
   * be read from it with getText.
   */
  @NonNull
  public final ConstraintLayout keySpaceItem;

  @NonNull
  public final Button keyT;

  @NonNull
  public final Button keyThree;

  @NonNull
  public final Button keyTwo;

  @NonNull
  public final Button keyU;

  @NonNull
  public final Button keyV;

  @NonNull
  public final Button keyW;

  @NonNull
  public final Button keyX;

  @NonNull
  public final Button keyY;

  @NonNull
  public final Button keyZ;

  @NonNull
  public final Button keyZero;

  /**
   * micBtn is an ImageView, not a Button.
   */
  @NonNull
  public final ImageView micBtn;

  @NonNull
  public final TextView press;

  @NonNull
  public final TextView searchText;

  @NonNull
  public final ConstraintLayout searchtextHint;

  @NonNull
  public final ConstraintLayout searchtextView;

  @NonNull
  public final ConstraintLayout secondRow;

  @NonNull
  public final ConstraintLayout sixthRow;

  @NonNull
  public final TextView textSpace;

  @NonNull
  public final ConstraintLayout thirdRow;

  /**
   * Typed as plain View, so only base View methods are available without a cast.
   */
  @NonNull
  public final View view;

  @NonNull
  public final View viewLine;


  /**
   * Parameters come in the same alphabetical order as the fields; since most share a type,
   * swapping two Buttons or two ConstraintLayouts still compiles and silently stores the wrong
   * view.
   */
  protected KeyboardLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView clearAll,
      ConstraintLayout firstRow,
      ConstraintLayout fivthRow,
      ConstraintLayout fourthRow,
      Button keyA,
      Button keyB,
      Button keyC,
      ImageView keyCancel,
      Button keyD,
      Button keyE,
      Button keyEight,
      Button keyF,
      Button keyFive,
      Button keyFour,
      Button keyG,
      Button keyH,
      Button keyI,
      Button keyJ,
      Button keyK,
      Button keyL,
      Button keyM,
      Button keyN,
      Button keyNine,
      Button keyO,
      Button keyOne,
      Button keyP,
      Button keyQ,
      Button keyR,
      Button keyS,
      Button keySeven,
      Button keySix,
      ConstraintLayout keySpaceItem,
      Button keyT,
      Button keyThree,
      Button keyTwo,
      Button keyU,
      Button keyV,
      Button keyW,
      Button keyX,
      Button keyY,
      Button keyZ,
      Button keyZero,
      ImageView micBtn,
      TextView press,
      TextView searchText,
      ConstraintLayout searchtextHint,
      ConstraintLayout searchtextView,
      ConstraintLayout secondRow,
      ConstraintLayout sixthRow,
      TextView textSpace,
      ConstraintLayout thirdRow,
      View view,
      View viewLine) {
    // Only stores references; no listener is attached and no view state changes here.
    super(_bindingComponent, _root, _localFieldCount);
    this.clearAll = clearAll;
    this.firstRow = firstRow;
    this.fivthRow = fivthRow;
    this.fourthRow = fourthRow;
    this.keyA = keyA;
    this.keyB = keyB;
    this.keyC = keyC;
    this.keyCancel = keyCancel;
    this.keyD = keyD;
    this.keyE = keyE;
    this.keyEight = keyEight;
    this.keyF = keyF;
    this.keyFive = keyFive;
    this.keyFour = keyFour;
    this.keyG = keyG;
    this.keyH = keyH;
    this.keyI = keyI;
    this.keyJ = keyJ;
    this.keyK = keyK;
    this.keyL = keyL;
    this.keyM = keyM;
    this.keyN = keyN;
    this.keyNine = keyNine;
    this.keyO = keyO;
    this.keyOne = keyOne;
    this.keyP = keyP;
    this.keyQ = keyQ;
    this.keyR = keyR;
    this.keyS = keyS;
    this.keySeven = keySeven;
    this.keySix = keySix;
    this.keySpaceItem = keySpaceItem;
    this.keyT = keyT;
    this.keyThree = keyThree;
    this.keyTwo = keyTwo;
    this.keyU = keyU;
    this.keyV = keyV;
    this.keyW = keyW;
    this.keyX = keyX;
    this.keyY = keyY;
    this.keyZ = keyZ;
    this.keyZero = keyZero;
    this.micBtn = micBtn;
    this.press = press;
    this.searchText = searchText;
    this.searchtextHint = searchtextHint;
    this.searchtextView = searchtextView;
    this.secondRow = secondRow;
    this.sixthRow = sixthRow;
    this.textSpace = textSpace;
    this.thirdRow = thirdRow;
    this.view = view;
    this.viewLine = viewLine;
  }

  @NonNull
  public static KeyboardLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Delegates with the default component from DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static KeyboardLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inflates keyboard_layout through the library, so the result is its binding subclass rather
    // than a bare view tree.
    return ViewDataBinding.<KeyboardLayoutBinding>inflateInternal(inflater, R.layout.keyboard_layout, root, attachToRoot, component);
  }

  @NonNull
  public static KeyboardLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static KeyboardLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Null parent and attachToRoot false: the keyboard tree comes back detached.
    return ViewDataBinding.<KeyboardLayoutBinding>inflateInternal(inflater, R.layout.keyboard_layout, null, false, component);
  }

  public static KeyboardLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static KeyboardLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns the existing or new binding for a view inflated from keyboard_layout, cast to this
    // type.
    return (KeyboardLayoutBinding)bind(component, view, R.layout.keyboard_layout);
  }
}
