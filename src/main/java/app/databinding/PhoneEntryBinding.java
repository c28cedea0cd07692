/*
 * Exposes the back and continue buttons, the invalidMessage text and the phoneNumber input of a
 * phone entry layout as final public fields, which a subclass supplies through the protected
 * constructor after resolving them from the inflated view.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.ViewDataBinding;

public abstract class PhoneEntryBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton backButton;

  @NonNull
  public final AppCompatButton continueButton;

  @NonNull
  public final TextView invalidMessage;

  @NonNull
  public final EditText phoneNumber;

  protected PhoneEntryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton backButton, AppCompatButton continueButton, TextView invalidMessage,
      EditText phoneNumber) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.continueButton = continueButton;
    this.invalidMessage = invalidMessage;
    this.phoneNumber = phoneNumber;
  }
}
