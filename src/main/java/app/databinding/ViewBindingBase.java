/*
 * Abstract binding with no view fields and no observed fields, only passing its root on to
 * ViewDataBinding.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ViewBindingBase extends ViewDataBinding {
  public ViewBindingBase(Object bindingComponent, View root) {
    super(bindingComponent, root, 0);
  }
}
