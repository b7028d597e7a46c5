/*
 * Binds the flow-capture fragment layout to typed fields for its info container, capture button,
 * edge-detection frame, steps indicator, overlay container, validation bubble and two text views.
 * inflate() creates the layout and always hands it to bind(). bind() searches the root's children
 * for each required id in turn and builds the binding only when all eight are found. Otherwise it
 * throws a NullPointerException naming the first id that was missing. The private constructor
 * keeps every field assigned from that successful lookup.
 */
package com.ixsafen.android.sdk.capture.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixsafen.android.sdk.capture.R;
import com.ixsafen.android.sdk.capture.edge_detector.EdgeDetectorFrame;
import com.ixsafen.android.sdk.capture.ui.widget.Button;
import com.ixsafen.android.sdk.capture.ui.widget.FlowStepsIndicatorView;
import com.ixsafen.android.sdk.capture.validation.CaptureValidationBubble;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

/**
 * Binding for ixsafen_fragment_flow_capture. The root must be a RelativeLayout, and all eight child
 * views are required before any binding is created.
 */
public final class IxsafenFragmentFlowCaptureBinding implements ViewBinding {
    public final LinearLayout bottomInfoContainer;
    public final Button btnCaptureAction;
    public final EdgeDetectorFrame edgeDetectionFrame;
    public final FlowStepsIndicatorView flowStepsIndicator;
    public final FrameLayout frameOverlayContainer;
    public final CaptureValidationBubble infoMessageBubble;
    public final TextView mainText;
    private final RelativeLayout rootView;
    public final TextView secondaryText;

    /**
     * Only bind() calls this constructor, so every argument has already been checked for null.
     */
    private IxsafenFragmentFlowCaptureBinding(RelativeLayout relativeLayout, LinearLayout linearLayout, Button button, EdgeDetectorFrame edgeDetectorFrame, FlowStepsIndicatorView flowStepsIndicatorView, FrameLayout frameLayout, CaptureValidationBubble captureValidationBubble, TextView textView, TextView textView2) {
        this.rootView = relativeLayout;
        this.bottomInfoContainer = linearLayout;
        this.btnCaptureAction = button;
        this.edgeDetectionFrame = edgeDetectorFrame;
        this.flowStepsIndicator = flowStepsIndicatorView;
        this.frameOverlayContainer = frameLayout;
        this.infoMessageBubble = captureValidationBubble;
        this.mainText = textView;
        this.secondaryText = textView2;
    }

    /**
     * The lookup order is bottomInfoContainer, btnCaptureAction, edgeDetectionFrame,
     * flowStepsIndicator, frameOverlayContainer, infoMessageBubble, mainText, secondaryText. i
     * always holds the id being searched. If the first five are found but infoMessageBubble is
     * not, i holds R.id.infoMessageBubble, the exception names it, and mainText and secondaryText
     * are never looked up.
     */
    public static IxsafenFragmentFlowCaptureBinding bind(View view) {
        int i = R.id.bottomInfoContainer;
        // Each cast is unchecked. A view that has the right id but a different widget class throws
        // ClassCastException at its own lookup, before the later ids are searched.
        LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, i);
        if (linearLayout != null) {
            i = R.id.btnCaptureAction;
            Button button = (Button) ViewBindings.findChildViewById(view, i);
            if (button != null) {
                i = R.id.edgeDetectionFrame;
                EdgeDetectorFrame edgeDetectorFrame = (EdgeDetectorFrame) ViewBindings.findChildViewById(view, i);
                if (edgeDetectorFrame != null) {
                    i = R.id.flowStepsIndicator;
                    FlowStepsIndicatorView flowStepsIndicatorView = (FlowStepsIndicatorView) ViewBindings.findChildViewById(view, i);
                    if (flowStepsIndicatorView != null) {
                        i = R.id.frameOverlayContainer;
                        FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(view, i);
                        if (frameLayout != null) {
                            i = R.id.infoMessageBubble;
                            CaptureValidationBubble captureValidationBubble = (CaptureValidationBubble) ViewBindings.findChildViewById(view, i);
                            if (captureValidationBubble != null) {
                                i = R.id.mainText;
                                TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
                                if (textView != null) {
                                    i = R.id.secondaryText;
                                    TextView textView2 = (TextView) ViewBindings.findChildViewById(view, i);
                                    if (textView2 != null) {
                                        // The root is cast to RelativeLayout only after all eight
                                        // children were found, so a wrong root type shows up as
                                        // ClassCastException, not as a missing view.
                                        return new IxsafenFragmentFlowCaptureBinding((RelativeLayout) view, linearLayout, button, edgeDetectorFrame, flowStepsIndicatorView, frameLayout, captureValidationBubble, textView, textView2);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static IxsafenFragmentFlowCaptureBinding inflate(LayoutInflater layoutInflater) {
        // Inflates with a null parent and no attachment, so the root gets no parent-generated
        // layout params.
        return inflate(layoutInflater, null, false);
    }

    @Override
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    public static IxsafenFragmentFlowCaptureBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // attachToRoot stays false so that inflate returns the layout's own root for bind(). A
        // true value would return the parent instead.
        View inflate = layoutInflater.inflate(R.layout.ixsafen_fragment_flow_capture, viewGroup, false);
        // viewGroup must be non-null when attachToParent is true, since addView is called on it.
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
