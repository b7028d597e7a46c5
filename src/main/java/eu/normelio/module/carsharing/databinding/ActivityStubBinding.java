/*
 * Binds the stub layout: a ConstraintLayout root holding a done button and a title text. inflate
 * loads the layout and passes the root to bind, which finds both children. If either is absent,
 * bind throws with its ID; otherwise getRoot and both fields are ready to use.
 */
package eu.normelio.module.carsharing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import eu.normelio.module.carsharing.R;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

public final class ActivityStubBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button doneButton;

  @NonNull
  public final TextView textTitle;

  /**
   * Private, so instances are made only by bind once both views are found.
   */
  private ActivityStubBinding(@NonNull ConstraintLayout rootView, @NonNull Button doneButton,
      @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.doneButton = doneButton;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStubBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStubBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent provides LayoutParams only; the manual addView below keeps the inflated root as
    // the view handed to bind.
    View root = inflater.inflate(R.layout.activity_stub, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStubBinding bind(@NonNull View rootView) {
    // The first missing view breaks out to the error below, which reports its ID.
    int id;
    missingId: {
      // doneButton is checked first, so if both views are missing the error names only doneButton.
      id = R.id.doneButton;
      Button doneButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (doneButton == null) {
        break missingId;
      }

      id = R.id.textTitle;
      TextView textTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // Requires the layout's root element to be a ConstraintLayout, or ClassCastException is
      // thrown.
      return new ActivityStubBinding((ConstraintLayout) rootView, doneButton, textTitle);
    }
    // Turns the failing ID into its package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
