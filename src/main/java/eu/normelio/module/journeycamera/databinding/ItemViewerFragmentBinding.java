/*
 * Typed access to the item_viewer_fragment layout, which offers the same five views as
 * item_view_media_file: a ZoomView, a PlayerView, a thumbnail image, a ConstraintLayout Group and
 * a play button. The static inflate and bind overloads pass this layout id to ViewDataBinding and
 * return the binding the library maps to it. The constructor keeps each located view in a final
 * field. No bindable variable is declared.
 */
package eu.normelio.module.journeycamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBinderMapperImpl;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

import com.google.android.exoplayer2.ui.PlayerView;

import eu.normelio.module.journeycamera.R;
import eu.normelio.module.journeycamera.views.ZoomView;

public abstract class ItemViewerFragmentBinding extends ViewDataBinding {
  @NonNull
  public final ZoomView itemImageView;

  @NonNull
  public final AppCompatImageView itemVideoTumbline;

  @NonNull
  public final PlayerView itemVideoView;

  /**
   * A ConstraintLayout Group, whose visibility applies to all the views it references.
   */
  @NonNull
  public final Group itemVideoViewTumblineGroup;

  @NonNull
  public final AppCompatImageButton playVideos;

  /**
   * Subclasses pass the views positionally, so the parameter order must match their casts.
   */
  public ItemViewerFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ZoomView itemImageView, AppCompatImageView itemVideoTumbline, PlayerView itemVideoView,
      Group itemVideoViewTumblineGroup, AppCompatImageButton playVideos) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemImageView = itemImageView;
    this.itemVideoTumbline = itemVideoTumbline;
    this.itemVideoView = itemVideoView;
    this.itemVideoViewTumblineGroup = itemVideoViewTumblineGroup;
    this.playVideos = playVideos;
  }

  @NonNull
  public static ItemViewerFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // initializes the binding mapper; no default component is passed
    DataBindingUtil.getDefaultComponent();
    // A null component leads to the four-argument overload, which inflates item_viewer_fragment
    // through inflateInternal.
    return inflate(inflater, root, attachToRoot, null);
  }

  @Deprecated
  @NonNull
  public static ItemViewerFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passing attachToRoot true with a non-null root adds the layout to that root; passing false
    // uses root only for layout parameters.
    return ViewDataBinding.<ItemViewerFragmentBinding>inflateInternal(inflater, R.layout.item_viewer_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static ItemViewerFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // initializes the binding mapper; no default component is passed
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, null);
  }

  @Deprecated
  @NonNull
  public static ItemViewerFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the fragment view is created detached.
    return ViewDataBinding.<ItemViewerFragmentBinding>inflateInternal(inflater, R.layout.item_viewer_fragment, null, false, component);
  }

  public static ItemViewerFragmentBinding bind(@NonNull View view) {
    // initializes the binding mapper; no default component is passed
    DataBindingUtil.getDefaultComponent();
    return bind(view, null);
  }

  @Deprecated
  public static ItemViewerFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from item_viewer_fragment.
    return (ItemViewerFragmentBinding)bind(component, view, R.layout.item_viewer_fragment);
  }
}
