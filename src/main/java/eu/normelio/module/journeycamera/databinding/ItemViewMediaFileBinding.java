/*
 * Typed access to the five views of the item_view_media_file layout: a ZoomView, an ExoPlayer
 * PlayerView, a thumbnail image, a ConstraintLayout Group and a play button. The static inflate
 * and bind overloads pass this layout id to ViewDataBinding and return the binding the library
 * maps to it. The constructor stores each located view in a final field. No bindable variable is
 * declared.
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

public abstract class ItemViewMediaFileBinding extends ViewDataBinding {
  @NonNull
  public final ZoomView itemImageView;

  @NonNull
  public final AppCompatImageView itemVideoTumbline;

  /**
   * An ExoPlayer PlayerView; it shows video only after a player is attached to it.
   */
  @NonNull
  public final PlayerView itemVideoView;

  /**
   * A ConstraintLayout Group; its visibility is applied to each view it references.
   */
  @NonNull
  public final Group itemVideoViewTumblineGroup;

  @NonNull
  public final AppCompatImageButton playVideos;

  /**
   * View arguments arrive positionally from the concrete binding, so their order here must match
   * its casts.
   */
  public ItemViewMediaFileBinding(Object _bindingComponent, View _root, int _localFieldCount,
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
  public static ItemViewMediaFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // initializes the binding mapper; no default component is passed
    DataBindingUtil.getDefaultComponent();
    // A null component sends the call to the four-argument overload, which inflates
    // item_view_media_file.
    return inflate(inflater, root, attachToRoot, null);
  }

  @Deprecated
  @NonNull
  public static ItemViewMediaFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // A non-null root with attachToRoot false supplies layout parameters only; with true, the
    // layout is added to root.
    return ViewDataBinding.<ItemViewMediaFileBinding>inflateInternal(inflater, R.layout.item_view_media_file, root, attachToRoot, component);
  }

  @NonNull
  public static ItemViewMediaFileBinding inflate(@NonNull LayoutInflater inflater) {
    // initializes the binding mapper; no default component is passed
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, null);
  }

  @Deprecated
  @NonNull
  public static ItemViewMediaFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the returned view is detached.
    return ViewDataBinding.<ItemViewMediaFileBinding>inflateInternal(inflater, R.layout.item_view_media_file, null, false, component);
  }

  public static ItemViewMediaFileBinding bind(@NonNull View view) {
    // initializes the binding mapper; no default component is passed
    DataBindingUtil.getDefaultComponent();
    return bind(view, null);
  }

  @Deprecated
  public static ItemViewMediaFileBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from item_view_media_file.
    return (ItemViewMediaFileBinding)bind(component, view, R.layout.item_view_media_file);
  }
}
