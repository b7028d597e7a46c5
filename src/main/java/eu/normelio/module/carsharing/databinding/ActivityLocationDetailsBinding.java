/*
 * Gives typed access to the activity_location_details layout: an app bar, two description texts, a
 * text input with its edit field, an inner constraint layout, a gradient divider, a save button
 * and a scroll view, all under a RelativeLayout root. Both inflate overloads end in bind. bind
 * resolves every child before it builds the object, so a returned binding always has all nine
 * views. If any id is absent, bind throws a NullPointerException with that id's resource name and
 * returns no partial result.
 */
package eu.normelio.module.carsharing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import eu.normelio.module.carsharing.R;
import eu.normelio.module.lynkcotheme.LynkAppBar;
import eu.normelio.module.lynkcotheme.LynkDoubleGradient;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

/**
 * A plain holder; callers read the public final fields directly and cannot reassign them.
 */
public final class ActivityLocationDetailsBinding implements ViewBinding {
  /**
   * The RelativeLayout at the top of the layout, exposed only through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LynkAppBar appBar;

  @NonNull
  public final TextView detailsDescription;

  @NonNull
  public final TextInputEditText detailsEditText;

  @NonNull
  public final TextView detailsExtraDescription;

  @NonNull
  public final ConstraintLayout detailsInfoMainView;

  @NonNull
  public final TextInputLayout detailsInput;

  @NonNull
  public final LynkDoubleGradient dividerGradient;

  @NonNull
  public final Button saveDetails;

  @NonNull
  public final ScrollView scrollView;

  /**
   * Only bind calls this constructor, after every view it receives has been checked for null.
   */
  private ActivityLocationDetailsBinding(@NonNull RelativeLayout rootView,
      @NonNull LynkAppBar appBar, @NonNull TextView detailsDescription,
      @NonNull TextInputEditText detailsEditText, @NonNull TextView detailsExtraDescription,
      @NonNull ConstraintLayout detailsInfoMainView, @NonNull TextInputLayout detailsInput,
      @NonNull LynkDoubleGradient dividerGradient, @NonNull Button saveDetails,
      @NonNull ScrollView scrollView) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.detailsDescription = detailsDescription;
    this.detailsEditText = detailsEditText;
    this.detailsExtraDescription = detailsExtraDescription;
    this.detailsInfoMainView = detailsInfoMainView;
    this.detailsInput = detailsInput;
    this.dividerGradient = dividerGradient;
    this.saveDetails = saveDetails;
    this.scrollView = scrollView;
  }

  /**
   * Gives back the root view passed to bind, typed as RelativeLayout rather than plain View.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with no parent and attachment off, so the returned root is not
   * in any hierarchy yet.
   */
  @NonNull
  public static ActivityLocationDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLocationDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used here only to produce the root's layout params; attachment is done
    // separately below.
    View root = inflater.inflate(R.layout.activity_location_details, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true but parent is null, since the parent
      // is dereferenced without a check.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Searches nine ids in order, from appBar to scrollView. If, for example, saveDetails is
   * missing, the six lookups before it succeed, and the exception then names saveDetails without
   * the search ever reaching scrollView.
   */
  @NonNull
  public static ActivityLocationDetailsBinding bind(@NonNull View rootView) {
    // The first missing view leaves the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.appBar;
      // The search covers nested views at any depth below rootView but never matches rootView
      // itself.
      LynkAppBar appBar = (LynkAppBar) ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.detailsDescription;
      TextView detailsDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (detailsDescription == null) {
        break missingId;
      }

      id = R.id.detailsEditText;
      TextInputEditText detailsEditText = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (detailsEditText == null) {
        break missingId;
      }

      id = R.id.detailsExtraDescription;
      TextView detailsExtraDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (detailsExtraDescription == null) {
        break missingId;
      }

      id = R.id.detailsInfoMainView;
      ConstraintLayout detailsInfoMainView = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (detailsInfoMainView == null) {
        break missingId;
      }

      id = R.id.detailsInput;
      TextInputLayout detailsInput = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (detailsInput == null) {
        break missingId;
      }

      id = R.id.dividerGradient;
      // This id must resolve to a LynkDoubleGradient; a view of any other type under it fails the
      // cast with ClassCastException, not with the missing-view error.
      LynkDoubleGradient dividerGradient = (LynkDoubleGradient) ViewBindings.findChildViewById(rootView, id);
      if (dividerGradient == null) {
        break missingId;
      }

      id = R.id.saveDetails;
      Button saveDetails = (Button) ViewBindings.findChildViewById(rootView, id);
      if (saveDetails == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = (ScrollView) ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // The final cast requires the view passed to bind to be a RelativeLayout.
      return new ActivityLocationDetailsBinding((RelativeLayout) rootView, appBar,
          detailsDescription, detailsEditText, detailsExtraDescription, detailsInfoMainView,
          detailsInput, dividerGradient, saveDetails, scrollView);
    }
    // Reached only through a break, with id set to the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
