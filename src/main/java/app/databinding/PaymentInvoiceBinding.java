/*
 * Gives typed access to six views of the payment_invoice_layout layout: two buttons, three text
 * views and one image. It also offers static factories that either inflate that layout or wrap a
 * view that is already inflated. A subclass passes the views to the protected constructor, which
 * stores them in final fields that callers read directly once a factory returns. Every inflate and
 * bind overload ends in a ViewDataBinding helper keyed by R.layout.payment_invoice_layout. The
 * overloads that take no component fill it in with DataBindingUtil.getDefaultComponent().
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.galsavik.jiogamestv.R;

public abstract class PaymentInvoiceBinding extends ViewDataBinding {
  @NonNull
  public final TextView amountText;

  @NonNull
  public final Button closeButton;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final ImageView invoiceImage;

  @NonNull
  public final Button payButton;

  @NonNull
  public final TextView titleText;


  /**
   * The view parameters set which view lands in which field, so a subclass must pass them in
   * exactly this order. The first three arguments go unchanged to ViewDataBinding, including the
   * count of observed local fields.
   */
  protected PaymentInvoiceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView amountText,
      Button closeButton,
      TextView dateText,
      ImageView invoiceImage,
      Button payButton,
      TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.amountText = amountText;
    this.closeButton = closeButton;
    this.dateText = dateText;
    this.invoiceImage = invoiceImage;
    this.payButton = payButton;
    this.titleText = titleText;
  }

  @NonNull
  public static PaymentInvoiceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PaymentInvoiceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With a null root, LayoutInflater has no parent to attach to, so attachToRoot has no effect
    // and the root view comes back detached.
    return ViewDataBinding.<PaymentInvoiceBinding>inflateInternal(inflater, R.layout.payment_invoice_layout, root, attachToRoot, component);
  }

  @NonNull
  public static PaymentInvoiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PaymentInvoiceBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and without attaching, so no container layout params are applied and
    // the caller must add the root view to a hierarchy itself.
    return ViewDataBinding.<PaymentInvoiceBinding>inflateInternal(inflater, R.layout.payment_invoice_layout, null, false, component);
  }

  public static PaymentInvoiceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PaymentInvoiceBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast succeeds only if the binding created for this view under payment_invoice_layout is
    // a PaymentInvoiceBinding subclass.
    return (PaymentInvoiceBinding)bind(component, view, R.layout.payment_invoice_layout);
  }
}
