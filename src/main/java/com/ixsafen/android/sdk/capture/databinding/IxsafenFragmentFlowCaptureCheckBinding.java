/*
 * Binds the flow-capture check layout, which holds a check-mark background, a check-mark
 * container, a steps indicator and an overlay container. bind() looks up the four children in
 * order and builds the binding only when all are present. Otherwise it throws a
 * NullPointerException naming the id it was searching when the lookup failed. inflate() always
 * routes through bind(), and getRoot() returns the view bind() received.
 */
package com.ixsafen.android.sdk.capture.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.ixsafen.android.sdk.capture.R;
import com.ixsafen.android.sdk.capture.ui.widget.FlowStepsIndicatorView;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

/**
 * Binding for ixsafen_fragment_flow_capture_check. rootView and checkMarkContainer are both
 * RelativeLayout but separate views: the root and a child looked up by id.
 */
public final class IxsafenFragmentFlowCaptureCheckBinding implements ViewBinding {
    /**
     * Kept as a plain View, so any widget class with this id is accepted.
     */
    public final View checkMarkBg;
    public final RelativeLayout checkMarkContainer;
    public final FlowStepsIndicatorView flowStepsIndicator;
    public final FrameLayout frameOverlayContainer;
    private final RelativeLayout rootView;

    private IxsafenFragmentFlowCaptureCheckBinding(RelativeLayout relativeLayout, View view, RelativeLayout relativeLayout2, FlowStepsIndicatorView flowStepsIndicatorView, FrameLayout frameLayout) {
        this.rootView = relativeLayout;
        this.checkMarkBg = view;
        this.checkMarkContainer = relativeLayout2;
        this.flowStepsIndicator = flowStepsIndicatorView;
        this.frameOverlayContainer = frameLayout;
    }

    /**
     * The lookup order is checkMarkBg, checkMarkContainer, flowStepsIndicator,
     * frameOverlayContainer, and i is updated before each search. For example, if the first two
     * are found but flowStepsIndicator is missing, the message names R.id.flowStepsIndicator and
     * frameOverlayContainer is never searched.
     */
    public static IxsafenFragmentFlowCaptureCheckBinding bind(View view) {
        int i = R.id.checkMarkBg;
        // No cast is applied here, unlike the other lookups, so this step can fail only by
        // returning null.
        View checkMarkBgView = ViewBindings.findChildViewById(view, i);
        if (checkMarkBgView != null) {
            i = R.id.checkMarkContainer;
            RelativeLayout relativeLayout = (RelativeLayout) ViewBindings.findChildViewById(view, i);
            if (relativeLayout != null) {
                i = R.id.flowStepsIndicator;
                FlowStepsIndicatorView flowStepsIndicatorView = (FlowStepsIndicatorView) ViewBindings.findChildViewById(view, i);
                if (flowStepsIndicatorView != null) {
                    i = R.id.frameOverlayContainer;
                    FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(view, i);
                    if (frameLayout != null) {
                        // The root is cast to RelativeLayout only once all four children exist, so
                        // a root of another class fails with ClassCastException at this point.
                        return new IxsafenFragmentFlowCaptureCheckBinding((RelativeLayout) view, checkMarkBgView, relativeLayout, flowStepsIndicatorView, frameLayout);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static IxsafenFragmentFlowCaptureCheckBinding inflate(LayoutInflater layoutInflater) {
        // Inflates with no parent, so the root is neither attached nor given parent-generated
        // layout params.
        return inflate(layoutInflater, null, false);
    }

    @Override
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    public static IxsafenFragmentFlowCaptureCheckBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // attachToRoot is false so that inflate returns the inflated root, which is what bind()
        // must receive.
        View inflate = layoutInflater.inflate(R.layout.ixsafen_fragment_flow_capture_check, viewGroup, false);
        // viewGroup must be non-null when attachToParent is true, since addView is called on it.
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
