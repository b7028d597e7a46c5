/*
 * Wraps the activity_how_it_works layout in typed, non-null fields: an app bar, a button, a
 * divider, two vertical guidelines, an icon, three text views and a video view. The inflate
 * overloads build the view tree from the layout resource and pass it to bind. bind finds each
 * child by id and checks it for null before it calls the private constructor, so no instance holds
 * a missing view. If the layout lacks any listed id, bind throws a NullPointerException that names
 * that id.
 */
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

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

/**
 * Only holds references to the views; it adds no behaviour beyond exposing them and the root.
 */
public final class ActivityHowItWorksBinding implements ViewBinding {
  /**
   * The outermost view of the inflated layout, kept private and returned by getRoot.
   */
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

  /**
   * Private so that bind is the only caller, and every argument has already passed its null check
   * there.
   */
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

  /**
   * Returns the same ConstraintLayout object that was handed to bind.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Builds a detached tree; with no parent, the inflater cannot take layout params for the root
   * from one.
   */
  @NonNull
  public static ActivityHowItWorksBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHowItWorksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed on purpose: the parent still supplies the root's layout params, and
    // attaching is left to the addView call below so it happens only on request.
    View root = inflater.inflate(R.layout.activity_how_it_works, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true; the one-argument overload passes
      // null with false, so it never reaches this branch.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up the ten children in a fixed order, appBar first and videoView last. If icon and
   * textHeader were both absent, only icon would be reported, because the search stops at the
   * first miss.
   */
  @NonNull
  public static ActivityHowItWorksBinding bind(@NonNull View rootView) {
    // The first missing view leaves the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.appBar;
      // findChildViewById searches the descendants of rootView, not rootView itself. Each cast
      // throws ClassCastException if the view found under that id has another type.
      LynkAppBar appBar = (LynkAppBar) ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.buttonGotIt;
      Button buttonGotIt = (Button) ViewBindings.findChildViewById(rootView, id);
      if (buttonGotIt == null) {
        break missingId;
      }

      id = R.id.dividerGradient;
      View dividerGradient = ViewBindings.findChildViewById(rootView, id);
      if (dividerGradient == null) {
        break missingId;
      }

      id = R.id.howItWorksGuideLineEndVertical;
      Guideline howItWorksGuideLineEndVertical = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (howItWorksGuideLineEndVertical == null) {
        break missingId;
      }

      id = R.id.howItWorksGuideLineStartVertical;
      Guideline howItWorksGuideLineStartVertical = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (howItWorksGuideLineStartVertical == null) {
        break missingId;
      }

      id = R.id.icon;
      AppCompatImageView icon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.textDetail;
      TextView textDetail = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textDetail == null) {
        break missingId;
      }

      id = R.id.textHeader;
      TextView textHeader = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textHeader == null) {
        break missingId;
      }

      id = R.id.textRemember;
      TextView textRemember = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textRemember == null) {
        break missingId;
      }

      id = R.id.videoView;
      VideoView videoView = (VideoView) ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      // Reached only after all ten lookups succeed; the cast requires the given root to be a
      // ConstraintLayout.
      return new ActivityHowItWorksBinding((ConstraintLayout) rootView, appBar, buttonGotIt,
          dividerGradient, howItWorksGuideLineEndVertical, howItWorksGuideLineStartVertical, icon,
          textDetail, textHeader, textRemember, videoView);
    }
    // id still holds the value of the failed lookup, which is turned into its full resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
