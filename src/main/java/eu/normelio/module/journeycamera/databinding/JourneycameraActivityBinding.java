/*
 * Holds typed references to the views of the journeycamera_activity layout: a toolbar with close
 * and info buttons and a title, plus a fragment container. Every static inflate overload ends in
 * inflateInternal with that layout id, and the bind overloads wrap a view that is already
 * inflated. The overloads without a component argument pass DataBindingUtil's default component. A
 * concrete subclass fills the fields from the mapped view tree through the constructor.
 */
package eu.normelio.module.journeycamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import eu.normelio.module.journeycamera.R;

public abstract class JourneycameraActivityBinding extends ViewDataBinding {
    @NonNull
    public final ImageButton closeButton;
    @NonNull
    public final ImageButton infoButton;
    @NonNull
    public final FragmentContainerView journeyCameraNavHost;
    @NonNull
    public final AppCompatTextView title;
    @NonNull
    public final ConstraintLayout toolbar;

    /**
     * _localFieldCount is the number of observable slots the subclass watches. The view arguments
     * are stored as given, and because the fields are final they never change afterwards.
     */
    public JourneycameraActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
        @NonNull ImageButton closeButton, @NonNull ImageButton infoButton,
        @NonNull FragmentContainerView journeyCameraNavHost, @NonNull AppCompatTextView title,
        @NonNull ConstraintLayout toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.closeButton = closeButton;
        this.infoButton = infoButton;
        this.journeyCameraNavHost = journeyCameraNavHost;
        this.title = title;
        this.toolbar = toolbar;
    }

    /**
     * Goes through the component overload with no parent, so the returned root is inflated
     * detached and gets no layout parameters from a container.
     */
    @NonNull
    public static JourneycameraActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * With attachToRoot true the new view is added to root. With false, root only supplies layout
     * parameters, as with LayoutInflater.
     */
    @NonNull
    public static JourneycameraActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static JourneycameraActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<JourneycameraActivityBinding>inflateInternal(inflater, R.layout.journeycamera_activity, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static JourneycameraActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<JourneycameraActivityBinding>inflateInternal(inflater, R.layout.journeycamera_activity, null, false, component);
    }

    /**
     * Use this on a view inflated from journeycamera_activity. The two-argument form casts
     * whatever binding the library returns for that layout id, so a view from another layout would
     * fail the cast.
     */
    public static JourneycameraActivityBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static JourneycameraActivityBinding bind(@NonNull View view,
            @Nullable Object component) {
        return (JourneycameraActivityBinding)bind(component, view, R.layout.journeycamera_activity);
    }
}
