/*
 * Binds the expanded borrow layout, whose root is a ConstraintLayout, to typed references for its
 * child views, including a Material text field pair, a MapView and time labels. Both inflate
 * overloads end in bind, which checks each id in order and throws on the first one missing. The
 * private constructor is reached only after every check passes. Unlike the other borrow binding,
 * motionContainer is not looked up: it is the root itself, so rootView and motionContainer refer
 * to the same object.
 */
package eu.normelio.module.carsharing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.google.android.gms.maps.MapView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import eu.normelio.module.carsharing.R;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

/**
 * Instances come only from bind, so every public field of an existing binding is non-null.
 */
public final class FragmentBorrowExpandedBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final Guideline borrowGuidelineEndVertical;

  public final Guideline borrowGuidelineMiddleVertical;

  public final Guideline borrowGuidelineStartVertical;

  public final FrameLayout container;

  /**
   * editText and textInputLayout are found by their own ids, not derived from each other, so both
   * ids must be present in the layout.
   */
  public final TextInputEditText editText;

  public final TextView endTime;

  public final TextView filterBtn;

  public final Guideline guideline;

  public final MapView mapView;

  /**
   * Same object that getRoot returns, so any change made through one is seen through the other.
   */
  public final ConstraintLayout motionContainer;

  public final TextView startTime;

  public final TextInputLayout textInputLayout;

  public final TextView textView;

  public final TextView textView2;

  /**
   * Typed as ConstraintLayout here, while the other borrow binding types this id as a FrameLayout.
   */
  public final ConstraintLayout topBarContainer;

  public final Guideline twentyPercentFromTopGuideline;

  public final View view;

  /**
   * Stores each reference as given; every argument has already been checked by bind.
   */
  private FragmentBorrowExpandedBinding(ConstraintLayout rootView,
      Guideline borrowGuidelineEndVertical, Guideline borrowGuidelineMiddleVertical,
      Guideline borrowGuidelineStartVertical, FrameLayout container, TextInputEditText editText,
      TextView endTime, TextView filterBtn, Guideline guideline, MapView mapView,
      ConstraintLayout motionContainer, TextView startTime, TextInputLayout textInputLayout,
      TextView textView, TextView textView2, ConstraintLayout topBarContainer,
      Guideline twentyPercentFromTopGuideline, View view) {
    this.rootView = rootView;
    this.borrowGuidelineEndVertical = borrowGuidelineEndVertical;
    this.borrowGuidelineMiddleVertical = borrowGuidelineMiddleVertical;
    this.borrowGuidelineStartVertical = borrowGuidelineStartVertical;
    this.container = container;
    this.editText = editText;
    this.endTime = endTime;
    this.filterBtn = filterBtn;
    this.guideline = guideline;
    this.mapView = mapView;
    this.motionContainer = motionContainer;
    this.startTime = startTime;
    this.textInputLayout = textInputLayout;
    this.textView = textView;
    this.textView2 = textView2;
    this.topBarContainer = topBarContainer;
    this.twentyPercentFromTopGuideline = twentyPercentFromTopGuideline;
    this.view = view;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static FragmentBorrowExpandedBinding inflate(LayoutInflater inflater) {
    // With no parent, the root's layout attributes are not turned into LayoutParams until the view
    // is attached somewhere later.
    return inflate(inflater, null, false);
  }

  /**
   * The parent is used only to build LayoutParams during inflation. The view is added by hand when
   * attachToParent is true, which needs a non-null parent.
   */
  public static FragmentBorrowExpandedBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_borrow_expanded, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Runs after any attach, so a missing id throws with the root possibly already inside parent.
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout. The cast for motionContainer comes midway through the
   * lookups, so a root of the wrong type fails there, before startTime and later ids are checked.
   */
  public static FragmentBorrowExpandedBinding bind(View rootView) {
    // Each required child view is looked up in turn; the first missing one breaks out
    // to the error below with its id.
    int id;
    missingId: {
      // Ids are checked in field order, and the error names the earliest missing one.
      id = R.id.borrowGuidelineEndVertical;
      Guideline borrowGuidelineEndVertical = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (borrowGuidelineEndVertical == null) {
        break missingId;
      }

      id = R.id.borrowGuidelineMiddleVertical;
      Guideline borrowGuidelineMiddleVertical = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (borrowGuidelineMiddleVertical == null) {
        break missingId;
      }

      id = R.id.borrowGuidelineStartVertical;
      Guideline borrowGuidelineStartVertical = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (borrowGuidelineStartVertical == null) {
        break missingId;
      }

      id = R.id.container;
      FrameLayout container = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.editText;
      TextInputEditText editText = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.endTime;
      TextView endTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (endTime == null) {
        break missingId;
      }

      id = R.id.filterBtn;
      TextView filterBtn = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (filterBtn == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.mapView;
      MapView mapView = (MapView) ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      // No lookup and no null check, so this step can never trigger the missing-view error. A root
      // that is not a ConstraintLayout throws ClassCastException here instead.
      ConstraintLayout motionContainer = (ConstraintLayout) rootView;

      id = R.id.startTime;
      TextView startTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (startTime == null) {
        break missingId;
      }

      id = R.id.textInputLayout;
      TextInputLayout textInputLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (textInputLayout == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.topBarContainer;
      ConstraintLayout topBarContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (topBarContainer == null) {
        break missingId;
      }

      id = R.id.twentyPercentFromTopGuideline;
      Guideline twentyPercentFromTopGuideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (twentyPercentFromTopGuideline == null) {
        break missingId;
      }

      id = R.id.view;
      // Plain View lookup, so any view class is accepted for this id.
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // The root is cast again for the rootView argument, and the result is the same reference
      // already stored as motionContainer.
      return new FragmentBorrowExpandedBinding((ConstraintLayout) rootView,
          borrowGuidelineEndVertical, borrowGuidelineMiddleVertical, borrowGuidelineStartVertical,
          container, editText, endTime, filterBtn, guideline, mapView, motionContainer, startTime,
          textInputLayout, textView, textView2, topBarContainer, twentyPercentFromTopGuideline,
          view);
    }
    // Turns the last id assigned before the break into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
