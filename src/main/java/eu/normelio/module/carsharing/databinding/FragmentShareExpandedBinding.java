/*
 * Binds the fragment_share_expanded layout. Either inflate overload inflates it and passes the
 * root to bind. bind looks up 21 children by ID, takes motionContainer from the root itself, and
 * only then calls the private constructor. Each view is kept in a public final field for direct
 * access. The first child that cannot be found ends bind with a NullPointerException naming its
 * ID, and no binding is created.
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

import com.google.android.gms.maps.MapView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import eu.normelio.module.carsharing.R;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

/**
 * Shares several field names with FragmentShareBinding, such as startSharingBtn and mapView. The
 * two classes have no common type beyond ViewBinding, so code that must handle both cannot reach
 * these fields through one reference.
 */
public final class FragmentShareExpandedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout buttonView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final TextView delegatedDriverSettingsMessage;

  @NonNull
  public final TextInputEditText editText;

  @NonNull
  public final TextView endTime;

  @NonNull
  public final TextView filterBtn;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final Guideline guideline3;

  @NonNull
  public final MapView mapView;

  /**
   * Refers to the same object as rootView, so getRoot() and motionContainer are interchangeable.
   */
  @NonNull
  public final ConstraintLayout motionContainer;

  @NonNull
  public final Button setupSharingBtn;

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
  public final TextInputLayout textInputLayout;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView textView2;

  /**
   * A ConstraintLayout in this binding, while FragmentShareBinding declares topBarContainer as a
   * FrameLayout.
   */
  @NonNull
  public final ConstraintLayout topBarContainer;

  @NonNull
  public final View view;

  /**
   * Called only from bind, with every argument already null-checked. rootView and motionContainer
   * receive the same object.
   */
  private FragmentShareExpandedBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout buttonView, @NonNull FrameLayout container,
      @NonNull TextView delegatedDriverSettingsMessage, @NonNull TextInputEditText editText,
      @NonNull TextView endTime, @NonNull TextView filterBtn, @NonNull Guideline guideline,
      @NonNull Guideline guideline3, @NonNull MapView mapView,
      @NonNull ConstraintLayout motionContainer, @NonNull Button setupSharingBtn,
      @NonNull Guideline shareGuidelineEndVertical,
      @NonNull Guideline shareGuidelineMiddleVertical,
      @NonNull Guideline shareGuidelineStartVertical, @NonNull Button startSharingBtn,
      @NonNull TextView startTime, @NonNull Button stopSharingBtn,
      @NonNull TextInputLayout textInputLayout, @NonNull TextView textView,
      @NonNull TextView textView2, @NonNull ConstraintLayout topBarContainer, @NonNull View view) {
    this.rootView = rootView;
    this.buttonView = buttonView;
    this.container = container;
    this.delegatedDriverSettingsMessage = delegatedDriverSettingsMessage;
    this.editText = editText;
    this.endTime = endTime;
    this.filterBtn = filterBtn;
    this.guideline = guideline;
    this.guideline3 = guideline3;
    this.mapView = mapView;
    this.motionContainer = motionContainer;
    this.setupSharingBtn = setupSharingBtn;
    this.shareGuidelineEndVertical = shareGuidelineEndVertical;
    this.shareGuidelineMiddleVertical = shareGuidelineMiddleVertical;
    this.shareGuidelineStartVertical = shareGuidelineStartVertical;
    this.startSharingBtn = startSharingBtn;
    this.startTime = startTime;
    this.stopSharingBtn = stopSharingBtn;
    this.textInputLayout = textInputLayout;
    this.textView = textView;
    this.textView2 = textView2;
    this.topBarContainer = topBarContainer;
    this.view = view;
  }

  /**
   * Returns the object that was passed to bind, which is also the one stored in motionContainer.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root is left unattached and has no layout params derived from
   * a parent.
   */
  @NonNull
  public static FragmentShareExpandedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent, since parent.addView is called on it without a
   * check.
   */
  @NonNull
  public static FragmentShareExpandedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the inflater returns the layout root itself. A given parent
    // only supplies layout params until the explicit addView below.
    View root = inflater.inflate(R.layout.fragment_share_expanded, parent, false);
    // The root is attached before bind runs, so a missing child leaves it inside parent when the
    // exception propagates.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentShareExpandedBinding bind(@NonNull View rootView) {
    // Tracks the ID being looked up, so the message after the block names the first absent child.
    int id;
    missingId: {
      // Lookups stop at the first null. For example, a missing container is reported even if
      // editText is also absent, because container is checked first.
      id = R.id.buttonView;
      LinearLayout buttonView = ViewBindings.findChildViewById(rootView, id);
      if (buttonView == null) {
        break missingId;
      }

      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.delegatedDriverSettingsMessage;
      TextView delegatedDriverSettingsMessage = ViewBindings.findChildViewById(rootView, id);
      if (delegatedDriverSettingsMessage == null) {
        break missingId;
      }

      id = R.id.editText;
      TextInputEditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.endTime;
      TextView endTime = ViewBindings.findChildViewById(rootView, id);
      if (endTime == null) {
        break missingId;
      }

      id = R.id.filterBtn;
      TextView filterBtn = ViewBindings.findChildViewById(rootView, id);
      if (filterBtn == null) {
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

      id = R.id.mapView;
      MapView mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      // The root itself serves as motionContainer, so no lookup or null check is made for it. The
      // cast happens here, between the mapView and setupSharingBtn lookups. A root that is not a
      // ConstraintLayout therefore throws ClassCastException only after the first nine lookups
      // succeed.
      ConstraintLayout motionContainer = (ConstraintLayout) rootView;

      id = R.id.setupSharingBtn;
      Button setupSharingBtn = ViewBindings.findChildViewById(rootView, id);
      if (setupSharingBtn == null) {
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

      id = R.id.textInputLayout;
      TextInputLayout textInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayout == null) {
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
      ConstraintLayout topBarContainer = ViewBindings.findChildViewById(rootView, id);
      if (topBarContainer == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // Reached only when all 21 lookups succeed. The root is passed both as rootView and as
      // motionContainer.
      return new FragmentShareExpandedBinding((ConstraintLayout) rootView, buttonView, container,
          delegatedDriverSettingsMessage, editText, endTime, filterBtn, guideline, guideline3,
          mapView, motionContainer, setupSharingBtn, shareGuidelineEndVertical,
          shareGuidelineMiddleVertical, shareGuidelineStartVertical, startSharingBtn, startTime,
          stopSharingBtn, textInputLayout, textView, textView2, topBarContainer, view);
    }
    // id still holds the value from the failed lookup, so its resource name identifies the missing
    // child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
