package eu.normelio.module.carsharing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import eu.normelio.module.carsharing.R;
import eu.normelio.module.lynkcotheme.LynkAppBar;

import views.ViewFinder;

import v5.ViewBinding;

/**
 * Holds the root and every id'd view of the activity_how_it_works layout, looked up once so
 * callers read fields instead of searching the tree. All ten views are required; none is optional.
 */
public final class ActivityHowItWorksBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LynkAppBar appBar;

  @NonNull
  public final Button buttonGotIt;

  @NonNull
  public final View dividerGradient;

  @NonNull
  public final Guideline howItWorksGuideLineEndVertical;

  @NonNull
  public final Guideline howItWorksGuideLineStartVertical;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final TextView textDetail;

  @NonNull
  public final TextView textHeader;

  @NonNull
  public final TextView textRemember;

  @NonNull
  public final VideoView videoView;

  private ActivityHowItWorksBinding(@NonNull ConstraintLayout rootView,
      @NonNull LynkAppBar appBar, @NonNull Button buttonGotIt, @NonNull View dividerGradient,
      @NonNull Guideline howItWorksGuideLineEndVertical,
      @NonNull Guideline howItWorksGuideLineStartVertical, @NonNull AppCompatImageView icon,
      @NonNull TextView textDetail, @NonNull TextView textHeader, @NonNull TextView textRemember,
      @NonNull VideoView videoView) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.buttonGotIt = buttonGotIt;
    this.dividerGradient = dividerGradient;
    this.howItWorksGuideLineEndVertical = howItWorksGuideLineEndVertical;
    this.howItWorksGuideLineStartVertical = howItWorksGuideLineStartVertical;
    this.icon = icon;
    this.textDetail = textDetail;
    this.textHeader = textHeader;
    this.textRemember = textRemember;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHowItWorksBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHowItWorksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; attaching happens by hand below. The parent is still passed so
    // the root's layout params are built for it.
    View root = inflater.inflate(R.layout.activity_how_it_works, parent, false);
    // When attachToParent is true, parent must not be null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHowItWorksBinding bind(@NonNull View rootView) {
    // The first missing view leaves the block with its id kept for the error message.
    int id;
    missingId: {
      // Each id is stored before its lookup, so a null result leaves id naming the view that was
      // not found.
      id = R.ViewIds.appBar;
      // The type is checked only once a view is found. A view with this id but another class
      // throws ClassCastException, not the missing-view error.
      LynkAppBar appBar = (LynkAppBar) ViewFinder.findChildView(id, rootView);
      if (appBar == null) {
        break missingId;
      }

      id = R.ViewIds.buttonGotIt;
      Button buttonGotIt = (Button) ViewFinder.findChildView(id, rootView);
      if (buttonGotIt == null) {
        break missingId;
      }

      id = R.ViewIds.dividerGradient;
      View dividerGradient = ViewFinder.findChildView(id, rootView);
      if (dividerGradient == null) {
        break missingId;
      }

      id = R.ViewIds.howItWorksGuideLineEndVertical;
      Guideline howItWorksGuideLineEndVertical = (Guideline) ViewFinder.findChildView(id, rootView);
      if (howItWorksGuideLineEndVertical == null) {
        break missingId;
      }

      id = R.ViewIds.howItWorksGuideLineStartVertical;
      Guideline howItWorksGuideLineStartVertical = (Guideline) ViewFinder.findChildView(id, rootView);
      if (howItWorksGuideLineStartVertical == null) {
        break missingId;
      }

      id = R.ViewIds.icon;
      AppCompatImageView icon = (AppCompatImageView) ViewFinder.findChildView(id, rootView);
      if (icon == null) {
        break missingId;
      }

      id = R.ViewIds.textDetail;
      TextView textDetail = (TextView) ViewFinder.findChildView(id, rootView);
      if (textDetail == null) {
        break missingId;
      }

      id = R.ViewIds.textHeader;
      TextView textHeader = (TextView) ViewFinder.findChildView(id, rootView);
      if (textHeader == null) {
        break missingId;
      }

      id = R.ViewIds.textRemember;
      TextView textRemember = (TextView) ViewFinder.findChildView(id, rootView);
      if (textRemember == null) {
        break missingId;
      }

      id = R.ViewIds.videoView;
      VideoView videoView = (VideoView) ViewFinder.findChildView(id, rootView);
      if (videoView == null) {
        break missingId;
      }

      // Reached only when all ten lookups found a view. The root itself must be a ConstraintLayout
      // or this cast throws.
      return new ActivityHowItWorksBinding((ConstraintLayout) rootView, appBar, buttonGotIt,
          dividerGradient, howItWorksGuideLineEndVertical, howItWorksGuideLineStartVertical, icon,
          textDetail, textHeader, textRemember, videoView);
    }
    // Turns the numeric id into its resource name, so the message names the layout entry rather
    // than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
