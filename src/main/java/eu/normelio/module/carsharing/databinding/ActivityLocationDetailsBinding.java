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

import views.ViewFinder;

import v5.ViewBinding;

/**
 * Binding for activity_location_details. The root is a RelativeLayout, and all nine child views
 * must be present for bind to succeed.
 */
public final class ActivityLocationDetailsBinding implements ViewBinding {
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

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLocationDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent: the root is returned unattached and without
    // container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLocationDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded to the inflater. The manual addView below does the
    // attaching, so the root stays detached when it is false.
    View root = inflater.inflate(R.layout.activity_location_details, parent, false);
    // Requires a non-null parent when true; a null parent here throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLocationDetailsBinding bind(@NonNull View rootView) {
    // The first missing view leaves the block with its id kept for the error message.
    int id;
    missingId: {
      // Lookups run in field order. When several views are absent, only the first one in this
      // sequence is reported.
      id = R.ViewIds.appBar;
      LynkAppBar appBar = (LynkAppBar) ViewFinder.findChildView(id, rootView);
      if (appBar == null) {
        break missingId;
      }

      id = R.ViewIds.detailsDescription;
      TextView detailsDescription = (TextView) ViewFinder.findChildView(id, rootView);
      if (detailsDescription == null) {
        break missingId;
      }

      id = R.ViewIds.detailsEditText;
      // A view found under this id but of the wrong class fails at this cast with
      // ClassCastException rather than the missing-view message.
      TextInputEditText detailsEditText = (TextInputEditText) ViewFinder.findChildView(id, rootView);
      if (detailsEditText == null) {
        break missingId;
      }

      id = R.ViewIds.detailsExtraDescription;
      TextView detailsExtraDescription = (TextView) ViewFinder.findChildView(id, rootView);
      if (detailsExtraDescription == null) {
        break missingId;
      }

      id = R.ViewIds.detailsInfoMainView;
      ConstraintLayout detailsInfoMainView = (ConstraintLayout) ViewFinder.findChildView(id, rootView);
      if (detailsInfoMainView == null) {
        break missingId;
      }

      id = R.ViewIds.detailsInput;
      TextInputLayout detailsInput = (TextInputLayout) ViewFinder.findChildView(id, rootView);
      if (detailsInput == null) {
        break missingId;
      }

      id = R.ViewIds.dividerGradient;
      LynkDoubleGradient dividerGradient = (LynkDoubleGradient) ViewFinder.findChildView(id, rootView);
      if (dividerGradient == null) {
        break missingId;
      }

      id = R.ViewIds.saveDetails;
      Button saveDetails = (Button) ViewFinder.findChildView(id, rootView);
      if (saveDetails == null) {
        break missingId;
      }

      id = R.ViewIds.scrollView;
      ScrollView scrollView = (ScrollView) ViewFinder.findChildView(id, rootView);
      if (scrollView == null) {
        break missingId;
      }

      // The root cast assumes the layout's top element is a RelativeLayout. Any other root type
      // throws here even when every child was found.
      return new ActivityLocationDetailsBinding((RelativeLayout) rootView, appBar,
          detailsDescription, detailsEditText, detailsExtraDescription, detailsInfoMainView,
          detailsInput, dividerGradient, saveDetails, scrollView);
    }
    // The exception carries the resource name of the first missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
