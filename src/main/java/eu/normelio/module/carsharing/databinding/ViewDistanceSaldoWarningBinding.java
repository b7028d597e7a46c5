/*
 * Wraps the view_distance_saldo_warning layout: a ConstraintLayout root with a warning icon, title
 * and content texts, and three Guidelines. inflate produces the view tree and passes it to bind,
 * which looks up the six children by id in alphabetical field order. bind returns a complete
 * binding or throws, naming the first absent id. The fields are final and public, so callers read
 * and change the views directly but cannot replace them.
 */
package eu.normelio.module.carsharing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import eu.normelio.module.carsharing.R;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

public final class ViewDistanceSaldoWarningBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView content;

  @NonNull
  public final Guideline horizontalGuideTop;

  @NonNull
  public final TextView title;

  @NonNull
  public final Guideline verticalGuideEnd;

  @NonNull
  public final Guideline verticalGuideStart;

  @NonNull
  public final ImageView warningIcon;

  private ViewDistanceSaldoWarningBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView content, @NonNull Guideline horizontalGuideTop, @NonNull TextView title,
      @NonNull Guideline verticalGuideEnd, @NonNull Guideline verticalGuideStart,
      @NonNull ImageView warningIcon) {
    this.rootView = rootView;
    this.content = content;
    this.horizontalGuideTop = horizontalGuideTop;
    this.title = title;
    this.verticalGuideEnd = verticalGuideEnd;
    this.verticalGuideStart = verticalGuideStart;
    this.warningIcon = warningIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDistanceSaldoWarningBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false mean the root is created detached and without parent-derived layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDistanceSaldoWarningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_distance_saldo_warning, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDistanceSaldoWarningBinding bind(@NonNull View rootView) {
    // id holds the first view id that could not be found.
    int id;
    // Each lookup writes id before searching, so after any break id refers to the view that
    // failed. Example: content and horizontalGuideTop are found but title is missing; the break
    // skips the three remaining lookups and the message ends with id/title.
    missingId: {
      id = R.id.content;
      TextView content = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.horizontalGuideTop;
      // The cast fails with ClassCastException if the view with this id is not a Guideline, as
      // with each typed lookup below.
      Guideline horizontalGuideTop = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (horizontalGuideTop == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.verticalGuideEnd;
      Guideline verticalGuideEnd = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (verticalGuideEnd == null) {
        break missingId;
      }

      id = R.id.verticalGuideStart;
      Guideline verticalGuideStart = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (verticalGuideStart == null) {
        break missingId;
      }

      id = R.id.warningIcon;
      ImageView warningIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (warningIcon == null) {
        break missingId;
      }

      return new ViewDistanceSaldoWarningBinding((ConstraintLayout) rootView, content,
          horizontalGuideTop, title, verticalGuideEnd, verticalGuideStart, warningIcon);
    }
    // Reached only through a break, so a missing view surfaces as a NullPointerException rather
    // than as a null field.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
