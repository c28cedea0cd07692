/*
 * Binds the card_item layout. inflate builds the view tree and passes it to bind, which looks up
 * each required child by id in a fixed order and stores it in a final field. The first absent id
 * stops binding with a NullPointerException that names the id's resource, so a partly bound
 * instance is never returned. The root must be a ConstraintLayout, because bind casts it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.example.jiolivsample.R;
import androidx.viewbinding.ViewBindings;


public final class CardItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView label;

  @NonNull
  public final ImageView thumbnail;

  @NonNull
  public final TextView duration;

  @NonNull
  public final TextView count;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView channelsItem;

  @NonNull
  public final TextView categoriesItem;

  /**
   * Private, so instances come only from bind, after all nine child views have been found.
   */
  private CardItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView label,
      @NonNull ImageView thumbnail, @NonNull TextView duration, @NonNull TextView count,
      @NonNull FrameLayout container, @NonNull TextView name, @NonNull TextView description, @NonNull TextView channelsItem, @NonNull TextView categoriesItem) {
    this.rootView = rootView;
    this.label = label;
    this.thumbnail = thumbnail;
    this.duration = duration;
    this.count = count;
    this.container = container;
    this.name = name;
    this.description = description;
    this.channelsItem = channelsItem;
    this.categoriesItem = categoriesItem;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes get no LayoutParams until the view is added to
    // some container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout's own root rather than the parent.
    // The parent only supplies LayoutParams, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.card_item, parent, false);
    if (attachToParent) {
      // Passing attachToParent as true with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // id is set before each lookup so the exit path reports the view that failed. If
      // cardThumbnail is absent, id still holds R.id.cardThumbnail when the block is left.
      id = R.id.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.cardThumbnail;
      ImageView thumbnail = ViewBindings.findChildViewById(rootView, id);
      if (thumbnail == null) {
        break missingId;
      }

      id = R.id.valueText;
      // The field named duration is found by R.id.valueText, and count below by
      // R.id.captionText. SimpleItemBinding uses both ids too.
      TextView duration = ViewBindings.findChildViewById(rootView, id);
      if (duration == null) {
        break missingId;
      }

      id = R.id.captionText;
      TextView count = ViewBindings.findChildViewById(rootView, id);
      if (count == null) {
        break missingId;
      }

      id = R.id.cardContainer;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.cardName;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.cardDescription;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.channelsItem;
      TextView channelsItem = ViewBindings.findChildViewById(rootView, id);
      if (channelsItem == null) {
        break missingId;
      }

      id = R.id.categoriesItem;
      TextView categoriesItem = ViewBindings.findChildViewById(rootView, id);
      if (categoriesItem == null) {
        break missingId;
      }

      // Reached only after every lookup succeeded. The cast throws ClassCastException if the
      // layout root is not a ConstraintLayout.
      return new CardItemBinding((ConstraintLayout) rootView, label, thumbnail, duration, count,
          container, name, description, channelsItem, categoriesItem);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message. It
    // throws Resources.NotFoundException if the id is unknown to these Resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
