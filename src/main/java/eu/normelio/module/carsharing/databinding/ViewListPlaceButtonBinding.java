/*
 * Holds typed references to the views of the view_list_place_button layout. Its ConstraintLayout
 * root carries a title, two subtitles, an extra text, a button text view, a divider and a nested
 * subtitle container. inflate builds the layout and delegates to bind. bind checks each required
 * child in turn and constructs the binding only when all are present, so the public fields can be
 * read without null checks. getRoot and listTileParent return the same object.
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

public final class ViewListPlaceButtonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView button;

  @NonNull
  public final View divider;

  @NonNull
  public final ConstraintLayout listTileParent;

  @NonNull
  public final ConstraintLayout subtitleContainer;

  @NonNull
  public final TextView tileExtra;

  @NonNull
  public final TextView tileSubTitle;

  @NonNull
  public final TextView tileSubTitleEnd;

  @NonNull
  public final TextView tileTitle;

  /**
   * bind passes the same object for rootView and listTileParent, so both fields point at the root
   * ConstraintLayout.
   */
  private ViewListPlaceButtonBinding(@NonNull ConstraintLayout rootView, @NonNull TextView button,
      @NonNull View divider, @NonNull ConstraintLayout listTileParent,
      @NonNull ConstraintLayout subtitleContainer, @NonNull TextView tileExtra,
      @NonNull TextView tileSubTitle, @NonNull TextView tileSubTitleEnd,
      @NonNull TextView tileTitle) {
    this.rootView = rootView;
    this.button = button;
    this.divider = divider;
    this.listTileParent = listTileParent;
    this.subtitleContainer = subtitleContainer;
    this.tileExtra = tileExtra;
    this.tileSubTitle = tileSubTitle;
    this.tileSubTitleEnd = tileSubTitleEnd;
    this.tileTitle = tileTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewListPlaceButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewListPlaceButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by the addView below, not by the inflater, which only uses parent for
    // layout params here. Passing attachToParent true with a null parent fails in addView.
    View root = inflater.inflate(R.layout.view_list_place_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewListPlaceButtonBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it in the exception.
    int id;
    missingId: {
      id = R.id.button;
      // button is typed as a TextView, not a Button, so only TextView methods are reachable
      // through this field.
      TextView button = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // The root itself fills this field: it is cast rather than looked up, because the child
      // lookup only searches views below rootView. That is why this step has no null check and can
      // never trigger the missing-view error. A root that is not a ConstraintLayout throws
      // ClassCastException here.
      ConstraintLayout listTileParent = (ConstraintLayout) rootView;

      id = R.id.subtitleContainer;
      // subtitleContainer is a nested ConstraintLayout. tileSubTitle and tileSubTitleEnd are still
      // searched from rootView, and the search covers all descendants, so they are found whether
      // or not they sit inside it.
      ConstraintLayout subtitleContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (subtitleContainer == null) {
        break missingId;
      }

      id = R.id.tileExtra;
      TextView tileExtra = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tileExtra == null) {
        break missingId;
      }

      id = R.id.tileSubTitle;
      TextView tileSubTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tileSubTitle == null) {
        break missingId;
      }

      id = R.id.tileSubTitleEnd;
      TextView tileSubTitleEnd = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tileSubTitleEnd == null) {
        break missingId;
      }

      id = R.id.tileTitle;
      TextView tileTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tileTitle == null) {
        break missingId;
      }

      return new ViewListPlaceButtonBinding((ConstraintLayout) rootView, button, divider,
          listTileParent, subtitleContainer, tileExtra, tileSubTitle, tileSubTitleEnd, tileTitle);
    }
    // id is the last id assigned before the break. For example, if every view but tileTitle is
    // present, the message names the tileTitle id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
