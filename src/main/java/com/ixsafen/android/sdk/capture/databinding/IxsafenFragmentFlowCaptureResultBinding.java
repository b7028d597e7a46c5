/*
 * Binds the flow-capture result layout, which holds two action buttons, a video container and a
 * scalable video player view. bind() looks up the four children in a fixed order and builds the
 * binding only when all are present. Otherwise it throws a NullPointerException naming the id that
 * was being searched. inflate() creates the layout and always hands it to bind().
 */
package com.ixsafen.android.sdk.capture.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.ixsafen.android.sdk.capture.R;
import com.ixsafen.android.sdk.capture.ui.widget.Button;
import com.ixsafen.android.sdk.capture.ui.widget.ScalableVideoPlayerView;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

/**
 * Binding for ixsafen_fragment_flow_capture_result. The root must be a LinearLayout, and all four
 * child views are required.
 */
public final class IxsafenFragmentFlowCaptureResultBinding implements ViewBinding {
    /**
     * The two button fields share a type, so the constructor's parameter order alone decides which
     * view becomes btnFirstAction and which becomes btnSecondAction.
     */
    public final Button btnFirstAction;
    public final Button btnSecondAction;
    private final LinearLayout rootView;
    public final FrameLayout videoContainer;
    public final ScalableVideoPlayerView videoPreview;

    private IxsafenFragmentFlowCaptureResultBinding(LinearLayout linearLayout, Button button, Button button2, FrameLayout frameLayout, ScalableVideoPlayerView scalableVideoPlayerView) {
        this.rootView = linearLayout;
        this.btnFirstAction = button;
        this.btnSecondAction = button2;
        this.videoContainer = frameLayout;
        this.videoPreview = scalableVideoPlayerView;
    }

    /**
     * The lookup order is btnFirstAction, btnSecondAction, videoContainer, videoPreview, with i
     * updated before each search. If both buttons exist but videoContainer does not, the message
     * names R.id.videoContainer and videoPreview is never searched.
     */
    public static IxsafenFragmentFlowCaptureResultBinding bind(View view) {
        int i = R.id.btnFirstAction;
        Button button = (Button) ViewBindings.findChildViewById(view, i);
        if (button != null) {
            i = R.id.btnSecondAction;
            Button button2 = (Button) ViewBindings.findChildViewById(view, i);
            if (button2 != null) {
                i = R.id.videoContainer;
                FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(view, i);
                if (frameLayout != null) {
                    i = R.id.videoPreview;
                    ScalableVideoPlayerView scalableVideoPlayerView = (ScalableVideoPlayerView) ViewBindings.findChildViewById(view, i);
                    if (scalableVideoPlayerView != null) {
                        // The root cast runs only after all four children are found, so a root of
                        // another class throws ClassCastException here.
                        return new IxsafenFragmentFlowCaptureResultBinding((LinearLayout) view, button, button2, frameLayout, scalableVideoPlayerView);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static IxsafenFragmentFlowCaptureResultBinding inflate(LayoutInflater layoutInflater) {
        // Inflates with a null parent and no attachment, so the root gets no parent-generated
        // layout params.
        return inflate(layoutInflater, null, false);
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static IxsafenFragmentFlowCaptureResultBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // attachToRoot is false so that inflate returns the inflated root, which bind() needs,
        // rather than the parent.
        View inflate = layoutInflater.inflate(R.layout.ixsafen_fragment_flow_capture_result, viewGroup, false);
        // viewGroup must be non-null whenever attachToParent is true.
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
