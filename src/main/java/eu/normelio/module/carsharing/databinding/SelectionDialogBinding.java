/*
 * Wraps the selection_dialog layout, whose root is a ScrollView, and exposes eight child views: a
 * title, an add button, an exit image, a divider, a RecyclerView and three Guidelines. inflate
 * creates the tree and calls bind, which resolves each child by id in field order and builds the
 * instance only when every lookup succeeds. All fields are final and set once in the constructor,
 * so a binding refers to the same views for its whole lifetime.
 */
package eu.normelio.module.carsharing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;

import eu.normelio.module.carsharing.R;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

public final class SelectionDialogBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button buttonAddNew;

  /**
   * Typed as plain View, so callers get only View methods, whatever class the layout declares for
   * it.
   */
  @NonNull
  public final View dividerGradient;

  @NonNull
  public final ImageView exitButton;

  @NonNull
  public final Guideline horizontalGuideRecyclerViewTop;

  @NonNull
  public final RecyclerView selectionRecyclerView;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final Guideline verticalGuideRecyclerViewEnd;

  @NonNull
  public final Guideline verticalGuideRecyclerViewStart;

  private SelectionDialogBinding(@NonNull ScrollView rootView, @NonNull Button buttonAddNew,
      @NonNull View dividerGradient, @NonNull ImageView exitButton,
      @NonNull Guideline horizontalGuideRecyclerViewTop,
      @NonNull RecyclerView selectionRecyclerView, @NonNull TextView textTitle,
      @NonNull Guideline verticalGuideRecyclerViewEnd,
      @NonNull Guideline verticalGuideRecyclerViewStart) {
    this.rootView = rootView;
    this.buttonAddNew = buttonAddNew;
    this.dividerGradient = dividerGradient;
    this.exitButton = exitButton;
    this.horizontalGuideRecyclerViewTop = horizontalGuideRecyclerViewTop;
    this.selectionRecyclerView = selectionRecyclerView;
    this.textTitle = textTitle;
    this.verticalGuideRecyclerViewEnd = verticalGuideRecyclerViewEnd;
    this.verticalGuideRecyclerViewStart = verticalGuideRecyclerViewStart;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectionDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectionDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false, so inflate returns the layout root itself rather than parent; bind needs
    // that root to cast it to ScrollView.
    View root = inflater.inflate(R.layout.selection_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectionDialogBinding bind(@NonNull View rootView) {
    // id holds the first view id that could not be found.
    int id;
    // Eight lookups run in sequence, and each one resets id first. The first null breaks out, so
    // later views are never searched. Example: with buttonAddNew and dividerGradient present but
    // exitButton missing, the message ends with id/exitButton.
    missingId: {
      id = R.id.buttonAddNew;
      Button buttonAddNew = (Button) ViewBindings.findChildViewById(rootView, id);
      if (buttonAddNew == null) {
        break missingId;
      }

      id = R.id.dividerGradient;
      // No cast, since the field type is View; any view with this id is accepted.
      View dividerGradient = ViewBindings.findChildViewById(rootView, id);
      if (dividerGradient == null) {
        break missingId;
      }

      id = R.id.exitButton;
      ImageView exitButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (exitButton == null) {
        break missingId;
      }

      id = R.id.horizontalGuideRecyclerViewTop;
      Guideline horizontalGuideRecyclerViewTop = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (horizontalGuideRecyclerViewTop == null) {
        break missingId;
      }

      id = R.id.selectionRecyclerView;
      // The cast fails with ClassCastException if the view with this id is not a RecyclerView or a
      // subclass of it.
      RecyclerView selectionRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (selectionRecyclerView == null) {
        break missingId;
      }

      id = R.id.textTitle;
      TextView textTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.verticalGuideRecyclerViewEnd;
      Guideline verticalGuideRecyclerViewEnd = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (verticalGuideRecyclerViewEnd == null) {
        break missingId;
      }

      id = R.id.verticalGuideRecyclerViewStart;
      Guideline verticalGuideRecyclerViewStart = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (verticalGuideRecyclerViewStart == null) {
        break missingId;
      }

      // The ScrollView cast throws ClassCastException if bind is given a tree with another root
      // type. Every other argument has already been null-checked above.
      return new SelectionDialogBinding((ScrollView) rootView, buttonAddNew, dividerGradient,
          exitButton, horizontalGuideRecyclerViewTop, selectionRecyclerView, textTitle,
          verticalGuideRecyclerViewEnd, verticalGuideRecyclerViewStart);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
