/*
 * Wraps the ixsafen_orchestration_fragment layout, whose root is itself the FragmentContainerView,
 * so no child lookups are needed. bind checks for null, casts the root and stores the same object
 * as both the root and fragmentContainer.
 */
package com.ixsafen.android.sdk.capture.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;

import com.ixsafen.android.sdk.capture.R;

import androidx.viewbinding.ViewBinding;

public final class IxsafenOrchestrationFragmentBinding implements ViewBinding {
  @NonNull
  private final FragmentContainerView rootView;

  /**
   * The same object as rootView; getRoot and this field return one view.
   */
  @NonNull
  public final FragmentContainerView fragmentContainer;

  private IxsafenOrchestrationFragmentBinding(@NonNull FragmentContainerView rootView,
      @NonNull FragmentContainerView fragmentContainer) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
  }

  @Override
  @NonNull
  public FragmentContainerView getRoot() {
    return rootView;
  }

  @NonNull
  public static IxsafenOrchestrationFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IxsafenOrchestrationFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the layout's root rather than parent, since attachToRoot is false.
    View root = inflater.inflate(R.layout.ixsafen_orchestration_fragment, parent, false);
    // A null parent with attachToParent true makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IxsafenOrchestrationFragmentBinding bind(@NonNull View rootView) {
    // Fails at once with a plain message, unlike the other holders, which report a missing child
    // id.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is any other view type.
    FragmentContainerView fragmentContainer = (FragmentContainerView) rootView;

    return new IxsafenOrchestrationFragmentBinding((FragmentContainerView) rootView,
        fragmentContainer);
  }
}
