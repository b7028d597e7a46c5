/*
 * Holds the views of the permission_fragment layout as typed final fields: two buttons and two
 * text views, set once in the constructor and fixed for the binding's life. Every static inflate
 * and bind factory hands the layout id to ViewDataBinding, which creates the concrete binding. The
 * overloads without a component argument fall back to DataBindingUtil's default component before
 * delegating.
 */
package eu.normelio.module.journeycamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import eu.normelio.module.journeycamera.R;

public abstract class PermissionFragmentBinding extends ViewDataBinding {
  @NonNull
  public final Button launchOnBoardingButton;

  @NonNull
  public final Button launchSettingsButton;

  @NonNull
  public final AppCompatTextView permissionHeadingText;

  @NonNull
  public final AppCompatTextView permissionInstructionText;

  /**
   * Subclasses pass views they have already found in the inflated hierarchy, in the order the
   * fields are declared. _localFieldCount is the number of observed fields the binding tracks.
   */
  public PermissionFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button launchOnBoardingButton, Button launchSettingsButton,
      AppCompatTextView permissionHeadingText, AppCompatTextView permissionInstructionText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.launchOnBoardingButton = launchOnBoardingButton;
    this.launchSettingsButton = launchSettingsButton;
    this.permissionHeadingText = permissionHeadingText;
    this.permissionInstructionText = permissionInstructionText;
  }

  @NonNull
  public static PermissionFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToRoot true the inflated layout is added to root. With false, root only supplies
   * layout parameters and the returned view has no parent.
   */
  @NonNull
  public static PermissionFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PermissionFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.permission_fragment, root, attachToRoot, component);
  }

  /**
   * Passes a null parent and false, so the returned root is detached and gets no parent layout
   * parameters.
   */
  @NonNull
  @Deprecated
  public static PermissionFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.permission_fragment, null, false, component);
  }

  /**
   * The view is expected to be the root of an inflated permission_fragment. The cast below assumes
   * the binding found for it is of this type.
   */
  public static PermissionFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PermissionFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    return (PermissionFragmentBinding) ViewDataBinding.bind(component, view, R.layout.permission_fragment);
  }
}
