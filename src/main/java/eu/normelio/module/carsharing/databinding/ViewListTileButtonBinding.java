/*
 * Holds typed references to the views of the view_list_tile_button layout: a ConstraintLayout root
 * with a title, a subtitle, a button text view and a divider. inflate produces the root and bind
 * resolves the four children by id, throwing on the first one missing, so a returned binding has
 * every field set. listTileParent is the root itself, not a separate child.
 */
package eu.normelio.module.carsharing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import eu.normelio.module.carsharing.R;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

public final class ViewListTileButtonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView button;

  @NonNull
  public final View divider;

  @NonNull
  public final ConstraintLayout listTileParent;

  @NonNull
  public final TextView tileSubTitle;

  @NonNull
  public final TextView tileTitle;

  private ViewListTileButtonBinding(@NonNull ConstraintLayout rootView, @NonNull TextView button,
      @NonNull View divider, @NonNull ConstraintLayout listTileParent,
      @NonNull TextView tileSubTitle, @NonNull TextView tileTitle) {
    this.rootView = rootView;
    this.button = button;
    this.divider = divider;
    this.listTileParent = listTileParent;
    this.tileSubTitle = tileSubTitle;
    this.tileTitle = tileTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewListTileButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewListTileButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view here. Attaching happens through addView only when
    // attachToParent is true, and that case needs a non-null parent.
    View root = inflater.inflate(R.layout.view_list_tile_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewListTileButtonBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it in the exception.
    int id;
    missingId: {
      id = R.id.button;
      TextView button = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // Cast from the root rather than looked up, because the lookup only searches below rootView.
      // It needs no null check, and a root of another type throws ClassCastException.
      ConstraintLayout listTileParent = (ConstraintLayout) rootView;

      // Checks run in this order, so if both tileSubTitle and tileTitle are absent, only
      // tileSubTitle is reported.
      id = R.id.tileSubTitle;
      TextView tileSubTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tileSubTitle == null) {
        break missingId;
      }

      id = R.id.tileTitle;
      TextView tileTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tileTitle == null) {
        break missingId;
      }

      return new ViewListTileButtonBinding((ConstraintLayout) rootView, button, divider,
          listTileParent, tileSubTitle, tileTitle);
    }
    // getResourceName turns the int id into its package:type/name form, so the message shows a
    // readable id, such as one ending in id/tileTitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
