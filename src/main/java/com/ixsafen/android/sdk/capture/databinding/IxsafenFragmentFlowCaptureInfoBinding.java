/*
 * Binds the flow-capture info layout to typed fields for an action button, document overlay image,
 * overlay container and overlay text view, plus the root exposed as content. bind() searches only
 * four ids. content is taken from the root itself, not from a lookup. Any missing id ends in a
 * NullPointerException naming it. inflate() always passes the new view tree through bind().
 */
package com.ixsafen.android.sdk.capture.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ixsafen.android.sdk.capture.R;
import com.ixsafen.android.sdk.capture.ui.camera.OverlayTextView;
import com.ixsafen.android.sdk.capture.ui.widget.Button;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

/**
 * Binding for ixsafen_fragment_flow_capture_info. content and rootView hold the same object, so
 * changes to content apply to the root layout.
 */
public final class IxsafenFragmentFlowCaptureInfoBinding implements ViewBinding {
    public final Button btnAction;
    public final RelativeLayout content;
    public final ImageView documentOverlay;
    public final FrameLayout frameOverlayContainer;
    public final OverlayTextView overlayTextContainer;
    private final RelativeLayout rootView;

    /**
     * relativeLayout and relativeLayout2 are separate parameters, but bind() passes the same root
     * to both.
     */
    private IxsafenFragmentFlowCaptureInfoBinding(RelativeLayout relativeLayout, Button button, RelativeLayout relativeLayout2, ImageView imageView, FrameLayout frameLayout, OverlayTextView overlayTextView) {
        this.rootView = relativeLayout;
        this.btnAction = button;
        this.content = relativeLayout2;
        this.documentOverlay = imageView;
        this.frameOverlayContainer = frameLayout;
        this.overlayTextContainer = overlayTextView;
    }

    /**
     * The ids are searched in the order btnAction, documentOverlay, frameOverlayContainer,
     * overlayTextContainer. Because content needs no lookup, its id can never appear in the
     * exception message.
     */
    public static IxsafenFragmentFlowCaptureInfoBinding bind(View view) {
        int i = R.id.btnAction;
        Button button = (Button) ViewBindings.findChildViewById(view, i);
        if (button != null) {
            // the root view doubles as the content container
            RelativeLayout relativeLayout = (RelativeLayout) view;
            i = R.id.documentOverlay;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, i);
            if (imageView != null) {
                i = R.id.frameOverlayContainer;
                FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(view, i);
                if (frameLayout != null) {
                    // If overlayTextContainer is the only id missing, the message names
                    // R.id.overlayTextContainer after the other three lookups have succeeded.
                    i = R.id.overlayTextContainer;
                    OverlayTextView overlayTextView = (OverlayTextView) ViewBindings.findChildViewById(view, i);
                    if (overlayTextView != null) {
                        return new IxsafenFragmentFlowCaptureInfoBinding(relativeLayout, button, relativeLayout, imageView, frameLayout, overlayTextView);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static IxsafenFragmentFlowCaptureInfoBinding inflate(LayoutInflater layoutInflater) {
        // A null parent means the root is not attached and gets no parent-generated layout params.
        return inflate(layoutInflater, null, false);
    }

    @Override
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    public static IxsafenFragmentFlowCaptureInfoBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // attachToRoot is false so that inflate returns the layout root for bind(), not the
        // parent.
        View inflate = layoutInflater.inflate(R.layout.ixsafen_fragment_flow_capture_info, viewGroup, false);
        // With attachToParent true, viewGroup must be non-null or addView throws
        // NullPointerException.
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
