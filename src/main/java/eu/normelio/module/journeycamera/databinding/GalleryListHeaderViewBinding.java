/*
 * Typed access to the single text view of the gallery_list_header_view layout, with no bindable
 * variables. The static inflate and bind overloads route through ViewDataBinding with this layout
 * id. The constructor keeps the located view in the name field.
 */
package eu.normelio.module.journeycamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBinderMapperImpl;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

import eu.normelio.module.journeycamera.R;

public abstract class GalleryListHeaderViewBinding extends ViewDataBinding {
  /**
   * The header text view; the concrete binding takes it from slot 1 of its view array.
   */
  @NonNull
  public final AppCompatTextView name;

  public GalleryListHeaderViewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatTextView name) {
    super(_bindingComponent, _root, _localFieldCount);
    this.name = name;
  }

  @NonNull
  public static GalleryListHeaderViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // initializes the binding mapper; no default component is passed
    DataBindingUtil.getDefaultComponent();
    // A null component sends the call to the four-argument overload, which inflates
    // gallery_list_header_view through inflateInternal.
    return inflate(inflater, root, attachToRoot, null);
  }

  @Deprecated
  @NonNull
  public static GalleryListHeaderViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<GalleryListHeaderViewBinding>inflateInternal(inflater, R.layout.gallery_list_header_view, root, attachToRoot, component);
  }

  @NonNull
  public static GalleryListHeaderViewBinding inflate(@NonNull LayoutInflater inflater) {
    // initializes the binding mapper; no default component is passed
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, null);
  }

  @Deprecated
  @NonNull
  public static GalleryListHeaderViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // There is no parent and attachToRoot is false, so the returned root view is left detached.
    return ViewDataBinding.<GalleryListHeaderViewBinding>inflateInternal(inflater, R.layout.gallery_list_header_view, null, false, component);
  }

  public static GalleryListHeaderViewBinding bind(@NonNull View view) {
    // initializes the binding mapper; no default component is passed
    DataBindingUtil.getDefaultComponent();
    return bind(view, null);
  }

  @Deprecated
  public static GalleryListHeaderViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from gallery_list_header_view.
    return (GalleryListHeaderViewBinding)bind(component, view, R.layout.gallery_list_header_view);
  }
}
