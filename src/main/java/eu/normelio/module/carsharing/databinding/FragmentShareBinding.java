/*
 * Finds each required child of the fragment_share layout by resource ID and keeps it in a public
 * final field, so callers can reach the views without searching again. Either inflate overload
 * inflates the layout and hands its root to bind. bind resolves 33 children in a fixed order and
 * calls the private constructor only when every one has been found. The first child that cannot be
 * found ends bind with a NullPointerException naming its ID, and no binding is created. The
 * binding holds no other state, and after bind returns each field refers to a view in that one
 * tree.
 */
package eu.normelio.module.carsharing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.gms.maps.MapView;

import eu.normelio.module.carsharing.R;
import eu.normelio.module.carsharing.core.ui.views.ButtonListTile;
import eu.normelio.module.carsharing.core.ui.views.DistanceSaldoWarningView;
import eu.normelio.module.carsharing.features.location.LocationInput;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

/**
 * Instances come only from bind, because the constructor is private. Every public field is final
 * and set once, so a binding keeps pointing at the same view tree for its whole life. To use a new
 * tree, a caller must inflate or bind again.
 */
public final class FragmentShareBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot; it is the very object that was passed to bind.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final Button buttonSettings;

  @NonNull
  public final Button buttonSetupBankAccount;

  @NonNull
  public final LinearLayout buttonView;

  @NonNull
  public final ConstraintLayout containerDelegatedDriver;

  @NonNull
  public final ConstraintLayout containerSetupSharing;

  @NonNull
  public final ConstraintLayout containerSharingNotAvailable;

  @NonNull
  public final TextView delegatedDriverSettingsMessage;

  /**
   * Guideline fields are looked up and required like any other child. Removing a guideline from
   * the layout therefore makes bind throw, even if no code reads the field.
   */
  @NonNull
  public final Guideline delegatedGuidelineEndVertical;

  @NonNull
  public final Guideline delegatedGuidelineStartVertical;

  @NonNull
  public final View dividerGradient;

  @NonNull
  public final TextView endTime;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final Guideline guideline3;

  /**
   * findChildViewById hands back the found view as the declared type. The layout element with this
   * ID must be this class or a subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final ButtonListTile locationDetailsTile;

  @NonNull
  public final LocationInput locationInput;

  @NonNull
  public final MapView mapView;

  @NonNull
  public final ConstraintLayout motionContainer;

  @NonNull
  public final ConstraintLayout parkingInfoContainer;

  @NonNull
  public final Button setupSharingBtn;

  @NonNull
  public final DistanceSaldoWarningView shareFragmentDistanceSaldo;

  @NonNull
  public final Guideline shareGuidelineEndVertical;

  @NonNull
  public final Guideline shareGuidelineMiddleVertical;

  @NonNull
  public final Guideline shareGuidelineStartVertical;

  @NonNull
  public final Button startSharingBtn;

  @NonNull
  public final TextView startTime;

  @NonNull
  public final Button stopSharingBtn;

  @NonNull
  public final TextView textLearnMoreMarket;

  @NonNull
  public final TextView textSharingNotAvailable;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView textView2;

  /**
   * Declared here as a FrameLayout, while FragmentShareExpandedBinding declares its
   * topBarContainer as a ConstraintLayout. Code shared between the two bindings cannot treat this
   * field as one type.
   */
  @NonNull
  public final FrameLayout topBarContainer;

  @NonNull
  public final View view;

  @NonNull
  public final View viewDivider;

  private FragmentShareBinding(@NonNull CoordinatorLayout rootView, @NonNull Button buttonSettings,
      @NonNull Button buttonSetupBankAccount, @NonNull LinearLayout buttonView,
      @NonNull ConstraintLayout containerDelegatedDriver,
      @NonNull ConstraintLayout containerSetupSharing,
      @NonNull ConstraintLayout containerSharingNotAvailable,
      @NonNull TextView delegatedDriverSettingsMessage,
      @NonNull Guideline delegatedGuidelineEndVertical,
      @NonNull Guideline delegatedGuidelineStartVertical, @NonNull View dividerGradient,
      @NonNull TextView endTime, @NonNull Guideline guideline, @NonNull Guideline guideline3,
      @NonNull ButtonListTile locationDetailsTile, @NonNull LocationInput locationInput,
      @NonNull MapView mapView, @NonNull ConstraintLayout motionContainer,
      @NonNull ConstraintLayout parkingInfoContainer, @NonNull Button setupSharingBtn,
      @NonNull DistanceSaldoWarningView shareFragmentDistanceSaldo,
      @NonNull Guideline shareGuidelineEndVertical,
      @NonNull Guideline shareGuidelineMiddleVertical,
      @NonNull Guideline shareGuidelineStartVertical, @NonNull Button startSharingBtn,
      @NonNull TextView startTime, @NonNull Button stopSharingBtn,
      @NonNull TextView textLearnMoreMarket, @NonNull TextView textSharingNotAvailable,
      @NonNull TextView textView, @NonNull TextView textView2,
      @NonNull FrameLayout topBarContainer, @NonNull View view, @NonNull View viewDivider) {
    this.rootView = rootView;
    this.buttonSettings = buttonSettings;
    this.buttonSetupBankAccount = buttonSetupBankAccount;
    this.buttonView = buttonView;
    this.containerDelegatedDriver = containerDelegatedDriver;
    this.containerSetupSharing = containerSetupSharing;
    this.containerSharingNotAvailable = containerSharingNotAvailable;
    this.delegatedDriverSettingsMessage = delegatedDriverSettingsMessage;
    this.delegatedGuidelineEndVertical = delegatedGuidelineEndVertical;
    this.delegatedGuidelineStartVertical = delegatedGuidelineStartVertical;
    this.dividerGradient = dividerGradient;
    this.endTime = endTime;
    this.guideline = guideline;
    this.guideline3 = guideline3;
    this.locationDetailsTile = locationDetailsTile;
    this.locationInput = locationInput;
    this.mapView = mapView;
    this.motionContainer = motionContainer;
    this.parkingInfoContainer = parkingInfoContainer;
    this.setupSharingBtn = setupSharingBtn;
    this.shareFragmentDistanceSaldo = shareFragmentDistanceSaldo;
    this.shareGuidelineEndVertical = shareGuidelineEndVertical;
    this.shareGuidelineMiddleVertical = shareGuidelineMiddleVertical;
    this.shareGuidelineStartVertical = shareGuidelineStartVertical;
    this.startSharingBtn = startSharingBtn;
    this.startTime = startTime;
    this.stopSharingBtn = stopSharingBtn;
    this.textLearnMoreMarket = textLearnMoreMarket;
    this.textSharingNotAvailable = textSharingNotAvailable;
    this.textView = textView;
    this.textView2 = textView2;
    this.topBarContainer = topBarContainer;
    this.view = view;
    this.viewDivider = viewDivider;
  }

  /**
   * Satisfies ViewBinding by returning the exact object that bind received, so getRoot() is
   * identity-equal to the view that was bound.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root is not attached anywhere and gets no layout params
   * derived from a parent. The caller must add it to a hierarchy itself.
   */
  @NonNull
  public static FragmentShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because parent.addView is called on it
   * without a check. A null parent with false behaves like the one-argument overload.
   */
  @NonNull
  public static FragmentShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the inflater returns the layout root itself rather than
    // parent. When parent is given it only supplies layout params for the root, and attaching is
    // done separately below.
    View root = inflater.inflate(R.layout.fragment_share, parent, false);
    // Attaching happens before bind runs. If a required child is missing, the root has already
    // been added to parent when the exception propagates.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view tree whose descendants carry the required IDs, not only on one produced by
   * inflate; the root must be a CoordinatorLayout.
   */
  @NonNull
  public static FragmentShareBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress. When the labeled block is left early it still names
    // the child that was not found, and the code after the block reports it.
    int id;
    // Every failed check breaks out of this labeled block and skips the constructor call. Only the
    // path on which all lookups succeed returns from inside it.
    missingId: {
      // Lookups run in this fixed order and stop at the first miss, so only one missing ID is
      // reported per call. For example, if buttonSettings exists but buttonSetupBankAccount does
      // not, the exception names buttonSetupBankAccount even when later children are also absent.
      id = R.id.buttonSettings;
      // findChildViewById searches only the descendants of rootView, so an ID carried by rootView
      // itself would not be found here.
      Button buttonSettings = ViewBindings.findChildViewById(rootView, id);
      if (buttonSettings == null) {
        break missingId;
      }

      id = R.id.buttonSetupBankAccount;
      Button buttonSetupBankAccount = ViewBindings.findChildViewById(rootView, id);
      if (buttonSetupBankAccount == null) {
        break missingId;
      }

      id = R.id.buttonView;
      LinearLayout buttonView = ViewBindings.findChildViewById(rootView, id);
      if (buttonView == null) {
        break missingId;
      }

      id = R.id.containerDelegatedDriver;
      ConstraintLayout containerDelegatedDriver = ViewBindings.findChildViewById(rootView, id);
      if (containerDelegatedDriver == null) {
        break missingId;
      }

      id = R.id.containerSetupSharing;
      ConstraintLayout containerSetupSharing = ViewBindings.findChildViewById(rootView, id);
      if (containerSetupSharing == null) {
        break missingId;
      }

      id = R.id.containerSharingNotAvailable;
      ConstraintLayout containerSharingNotAvailable = ViewBindings.findChildViewById(rootView, id);
      if (containerSharingNotAvailable == null) {
        break missingId;
      }

      id = R.id.delegatedDriverSettingsMessage;
      TextView delegatedDriverSettingsMessage = ViewBindings.findChildViewById(rootView, id);
      if (delegatedDriverSettingsMessage == null) {
        break missingId;
      }

      id = R.id.delegatedGuidelineEndVertical;
      Guideline delegatedGuidelineEndVertical = ViewBindings.findChildViewById(rootView, id);
      if (delegatedGuidelineEndVertical == null) {
        break missingId;
      }

      id = R.id.delegatedGuidelineStartVertical;
      Guideline delegatedGuidelineStartVertical = ViewBindings.findChildViewById(rootView, id);
      if (delegatedGuidelineStartVertical == null) {
        break missingId;
      }

      id = R.id.dividerGradient;
      View dividerGradient = ViewBindings.findChildViewById(rootView, id);
      if (dividerGradient == null) {
        break missingId;
      }

      id = R.id.endTime;
      TextView endTime = ViewBindings.findChildViewById(rootView, id);
      if (endTime == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.guideline3;
      Guideline guideline3 = ViewBindings.findChildViewById(rootView, id);
      if (guideline3 == null) {
        break missingId;
      }

      id = R.id.locationDetailsTile;
      ButtonListTile locationDetailsTile = ViewBindings.findChildViewById(rootView, id);
      if (locationDetailsTile == null) {
        break missingId;
      }

      id = R.id.locationInput;
      LocationInput locationInput = ViewBindings.findChildViewById(rootView, id);
      if (locationInput == null) {
        break missingId;
      }

      id = R.id.mapView;
      MapView mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      // Looked up as a child here, whereas FragmentShareExpandedBinding takes its motionContainer
      // from the root view itself.
      id = R.id.motionContainer;
      ConstraintLayout motionContainer = ViewBindings.findChildViewById(rootView, id);
      if (motionContainer == null) {
        break missingId;
      }

      id = R.id.parkingInfoContainer;
      ConstraintLayout parkingInfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (parkingInfoContainer == null) {
        break missingId;
      }

      id = R.id.setupSharingBtn;
      Button setupSharingBtn = ViewBindings.findChildViewById(rootView, id);
      if (setupSharingBtn == null) {
        break missingId;
      }

      id = R.id.shareFragmentDistanceSaldo;
      DistanceSaldoWarningView shareFragmentDistanceSaldo = ViewBindings.findChildViewById(rootView, id);
      if (shareFragmentDistanceSaldo == null) {
        break missingId;
      }

      id = R.id.shareGuidelineEndVertical;
      Guideline shareGuidelineEndVertical = ViewBindings.findChildViewById(rootView, id);
      if (shareGuidelineEndVertical == null) {
        break missingId;
      }

      id = R.id.shareGuidelineMiddleVertical;
      Guideline shareGuidelineMiddleVertical = ViewBindings.findChildViewById(rootView, id);
      if (shareGuidelineMiddleVertical == null) {
        break missingId;
      }

      id = R.id.shareGuidelineStartVertical;
      Guideline shareGuidelineStartVertical = ViewBindings.findChildViewById(rootView, id);
      if (shareGuidelineStartVertical == null) {
        break missingId;
      }

      id = R.id.startSharingBtn;
      Button startSharingBtn = ViewBindings.findChildViewById(rootView, id);
      if (startSharingBtn == null) {
        break missingId;
      }

      id = R.id.startTime;
      TextView startTime = ViewBindings.findChildViewById(rootView, id);
      if (startTime == null) {
        break missingId;
      }

      id = R.id.stopSharingBtn;
      Button stopSharingBtn = ViewBindings.findChildViewById(rootView, id);
      if (stopSharingBtn == null) {
        break missingId;
      }

      id = R.id.textLearnMoreMarket;
      TextView textLearnMoreMarket = ViewBindings.findChildViewById(rootView, id);
      if (textLearnMoreMarket == null) {
        break missingId;
      }

      id = R.id.textSharingNotAvailable;
      TextView textSharingNotAvailable = ViewBindings.findChildViewById(rootView, id);
      if (textSharingNotAvailable == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.topBarContainer;
      FrameLayout topBarContainer = ViewBindings.findChildViewById(rootView, id);
      if (topBarContainer == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      id = R.id.viewDivider;
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      // Reached only when all 33 lookups returned non-null. The root is cast to CoordinatorLayout
      // only at this point, so a root of another type passes every lookup and then fails with
      // ClassCastException.
      return new FragmentShareBinding((CoordinatorLayout) rootView, buttonSettings,
          buttonSetupBankAccount, buttonView, containerDelegatedDriver, containerSetupSharing,
          containerSharingNotAvailable, delegatedDriverSettingsMessage,
          delegatedGuidelineEndVertical, delegatedGuidelineStartVertical, dividerGradient, endTime,
          guideline, guideline3, locationDetailsTile, locationInput, mapView, motionContainer,
          parkingInfoContainer, setupSharingBtn, shareFragmentDistanceSaldo,
          shareGuidelineEndVertical, shareGuidelineMiddleVertical, shareGuidelineStartVertical,
          startSharingBtn, startTime, stopSharingBtn, textLearnMoreMarket, textSharingNotAvailable,
          textView, textView2, topBarContainer, view, viewDivider);
    }
    // getResourceName turns the numeric ID into its package:type/entry name, so the message shows
    // a readable ID rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means bind never returns a binding with some fields left null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
