/*
 * View binding for the activity_booking_detail layout. It inflates the layout, adds it to a parent
 * when asked, then binds two required frame children. The container field is the root view itself
 * and is not looked up.
 */
package eu.normelio.module.carsharing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import eu.normelio.module.carsharing.R;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

public final class ActivityBookingDetailBinding implements ViewBinding {
    /**
     * Refers to the same view as getRoot, because bind casts the root rather than searching for a
     * child.
     */
    public final ConstraintLayout container;

    public final FrameLayout frame1;

    public final FrameLayout frame2;

    private final ConstraintLayout rootView;

    private ActivityBookingDetailBinding(ConstraintLayout rootView,
            ConstraintLayout container, FrameLayout frame1,
            FrameLayout frame2) {
        this.rootView = rootView;
        this.container = container;
        this.frame1 = frame1;
        this.frame2 = frame2;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ActivityBookingDetailBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityBookingDetailBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Attachment is done by hand below, so the returned root is the layout's own view and not
        // the parent.
        View root = inflater.inflate(R.layout.activity_booking_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityBookingDetailBinding bind(View rootView) {
        int id;
        missingId: {
            // The root needs no lookup and cannot be missing, so it sets no id; a root that is not
            // a ConstraintLayout throws ClassCastException here.
            ConstraintLayout container = (ConstraintLayout) rootView;
            id = R.id.frame1;
            FrameLayout frame1 = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (frame1 == null) {
                break missingId;
            }

            id = R.id.frame2;
            FrameLayout frame2 = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (frame2 == null) {
                break missingId;
            }

            return new ActivityBookingDetailBinding((ConstraintLayout) rootView, container, frame1,
                    frame2);
        }
        // Reached only after a break, when id still holds R.id.frame1 or R.id.frame2 from the
        // failed lookup.
        throw new NullPointerException(
                "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
