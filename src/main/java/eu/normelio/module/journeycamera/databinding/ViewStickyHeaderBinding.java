/*
 * Holds the single text view of the view_sticky_header layout as a final field set at
 * construction. Every inflate and bind factory passes that layout id to ViewDataBinding, which
 * creates the concrete binding. The overloads without a component use DataBindingUtil's default
 * component.
 */
package eu.normelio.module.journeycamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import eu.normelio.module.journeycamera.R;

public abstract class ViewStickyHeaderBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView tvStickyHeader;

  /**
   * Subclasses supply the header text view already found in the inflated hierarchy.
   */
  public ViewStickyHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView tvStickyHeader) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvStickyHeader = tvStickyHeader;
  }

  @NonNull
  public static ViewStickyHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToRoot true the header is added to root. With false, root only lends layout
   * parameters.
   */
  @NonNull
  public static ViewStickyHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewStickyHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.view_sticky_header, root, attachToRoot, component);
  }

  /**
   * Passes a null parent and false, so the returned header view is detached.
   */
  @NonNull
  @Deprecated
  public static ViewStickyHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.view_sticky_header, null, false, component);
  }

  /**
   * The view is expected to be the root of an inflated view_sticky_header. The cast in the
   * two-argument form relies on that.
   */
  public static ViewStickyHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewStickyHeaderBinding bind(@NonNull View view, @Nullable Object component) {
    return (ViewStickyHeaderBinding) ViewDataBinding.bind(component, view, R.layout.view_sticky_header);
  }
}
