/*
 * Wraps the view_location_input layout, whose root is a single TextInputEditText with no child
 * views to look up, so the binding holds only that root.
 */
package eu.normelio.module.carsharing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.textfield.TextInputEditText;

import eu.normelio.module.carsharing.R;

import androidx.viewbinding.ViewBinding;

public final class ViewLocationInputBinding implements ViewBinding {
  @NonNull
  private final TextInputEditText rootView;

  private ViewLocationInputBinding(@NonNull TextInputEditText rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextInputEditText getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLocationInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLocationInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must be non-null, since addView is called on it directly.
    View root = inflater.inflate(R.layout.view_location_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLocationInputBinding bind(@NonNull View rootView) {
    // This only guards against null, since there are no children to check. A root of another class
    // fails with ClassCastException in the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ViewLocationInputBinding((TextInputEditText) rootView);
  }
}
