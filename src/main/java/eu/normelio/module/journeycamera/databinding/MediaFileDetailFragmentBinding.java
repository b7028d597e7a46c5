/*
 * Holds typed references to the views of media_file_detail_fragment: a header with close, share
 * and delete buttons and a title, plus a ViewPager. The static inflate overloads end in
 * inflateInternal with that layout id. The bind overloads attach to a view that is already
 * inflated, and the shorter forms use DataBindingUtil's default component. A concrete subclass
 * sets the final fields once through the constructor, after it has mapped the view tree.
 */
package eu.normelio.module.journeycamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import eu.normelio.module.journeycamera.R;

public abstract class MediaFileDetailFragmentBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout header;
    @NonNull
    public final AppCompatImageButton itemViewClose;
    @NonNull
    public final AppCompatImageButton itemViewDelete;
    @NonNull
    public final AppCompatImageButton itemViewShare;
    @NonNull
    public final AppCompatTextView itemViewTitle;
    @NonNull
    public final ViewPager viewpager;

    /**
     * _localFieldCount is passed straight to the base class, and the six views are stored
     * unchanged.
     */
    public MediaFileDetailFragmentBinding(Object _bindingComponent, View _root,
        int _localFieldCount, @NonNull ConstraintLayout header,
        @NonNull AppCompatImageButton itemViewClose, @NonNull AppCompatImageButton itemViewDelete,
        @NonNull AppCompatImageButton itemViewShare, @NonNull AppCompatTextView itemViewTitle,
        @NonNull ViewPager viewpager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.header = header;
        this.itemViewClose = itemViewClose;
        this.itemViewDelete = itemViewDelete;
        this.itemViewShare = itemViewShare;
        this.itemViewTitle = itemViewTitle;
        this.viewpager = viewpager;
    }

    /**
     * Goes through the component overload with no parent, so the root is inflated detached.
     */
    @NonNull
    public static MediaFileDetailFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * attachToRoot chooses between adding the view to root and letting root only supply layout
     * parameters.
     */
    @NonNull
    public static MediaFileDetailFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Deprecated in favour of the forms without a component, which supply the default component
     * themselves.
     */
    @NonNull
    @Deprecated
    public static MediaFileDetailFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<MediaFileDetailFragmentBinding>inflateInternal(inflater, R.layout.media_file_detail_fragment, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static MediaFileDetailFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<MediaFileDetailFragmentBinding>inflateInternal(inflater, R.layout.media_file_detail_fragment, null, false, component);
    }

    /**
     * Binds a view that is already inflated, using the default component.
     */
    public static MediaFileDetailFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The cast assumes the view was inflated from media_file_detail_fragment. A view from another
     * layout would fail the cast.
     */
    @Deprecated
    public static MediaFileDetailFragmentBinding bind(@NonNull View view,
            @Nullable Object component) {
        return (MediaFileDetailFragmentBinding)bind(component, view, R.layout.media_file_detail_fragment);
    }
}
