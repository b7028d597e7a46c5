/*
 * Typed access to the seven views of the gallery_list_view_item layout: a card, an image, a
 * new-file container with its icon, and a duration container with a camera icon and text. The
 * static inflate and bind overloads pass this layout id to ViewDataBinding and return the binding
 * the library maps to it. The constructor stores each located view in a final field. No bindable
 * variable is declared.
 */
package eu.normelio.module.journeycamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBinderMapperImpl;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

import com.google.android.material.card.MaterialCardView;

import eu.normelio.module.journeycamera.R;

public abstract class GalleryListViewItemBinding extends ViewDataBinding {
  /**
   * The text view inside durationView; the concrete binding takes it from slot 6.
   */
  @NonNull
  public final AppCompatTextView durationText;

  @NonNull
  public final LinearLayoutCompat durationView;

  @NonNull
  public final AppCompatImageView imageView;

  /**
   * The root card, taken from slot 0 of the concrete binding's view array.
   */
  @NonNull
  public final MaterialCardView itemCard;

  @NonNull
  public final AppCompatImageView newFileIcon;

  /**
   * Container of newFileIcon, filled from slot 2.
   */
  @NonNull
  public final LinearLayoutCompat newFileView;

  @NonNull
  public final AppCompatImageView videoCamIcon;

  /**
   * Argument order must match the positional casts in the concrete constructor, which follow this
   * list rather than slot numbers.
   */
  public GalleryListViewItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView durationText, LinearLayoutCompat durationView, AppCompatImageView imageView,
      MaterialCardView itemCard, AppCompatImageView newFileIcon,
      LinearLayoutCompat newFileView, AppCompatImageView videoCamIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.durationText = durationText;
    this.durationView = durationView;
    this.imageView = imageView;
    this.itemCard = itemCard;
    this.newFileIcon = newFileIcon;
    this.newFileView = newFileView;
    this.videoCamIcon = videoCamIcon;
  }

  @NonNull
  public static GalleryListViewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // initializes the binding mapper; no default component is passed
    DataBindingUtil.getDefaultComponent();
    // A null component leads to the four-argument overload, which inflates gallery_list_view_item
    // through inflateInternal.
    return inflate(inflater, root, attachToRoot, null);
  }

  @Deprecated
  @NonNull
  public static GalleryListViewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // If root is non-null and attachToRoot is false, LayoutInflater uses root only for layout
    // parameters and does not add the view to it.
    return ViewDataBinding.<GalleryListViewItemBinding>inflateInternal(inflater, R.layout.gallery_list_view_item, root, attachToRoot, component);
  }

  @NonNull
  public static GalleryListViewItemBinding inflate(@NonNull LayoutInflater inflater) {
    // initializes the binding mapper; no default component is passed
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, null);
  }

  @Deprecated
  @NonNull
  public static GalleryListViewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the item is inflated detached.
    return ViewDataBinding.<GalleryListViewItemBinding>inflateInternal(inflater, R.layout.gallery_list_view_item, null, false, component);
  }

  public static GalleryListViewItemBinding bind(@NonNull View view) {
    // initializes the binding mapper; no default component is passed
    DataBindingUtil.getDefaultComponent();
    return bind(view, null);
  }

  @Deprecated
  public static GalleryListViewItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from gallery_list_view_item.
    return (GalleryListViewItemBinding)bind(component, view, R.layout.gallery_list_view_item);
  }
}
