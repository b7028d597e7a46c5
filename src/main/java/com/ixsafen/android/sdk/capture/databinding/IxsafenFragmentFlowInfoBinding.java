/*
 * Binds the flow info layout, which holds confirm and discard buttons, a check icon, an icon
 * background and an info text. bind() looks up the five children in order and builds the binding
 * only when all exist. Otherwise it throws a NullPointerException naming the missing id. inflate()
 * creates the layout and always routes it through bind().
 */
package com.ixsafen.android.sdk.capture.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixsafen.android.sdk.capture.R;
import com.ixsafen.android.sdk.capture.ui.widget.Button;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

/**
 * Binding for ixsafen_fragment_flow_info. The root must be a LinearLayout, and all five child views
 * are required.
 */
public final class IxsafenFragmentFlowInfoBinding implements ViewBinding {
    public final Button btnConfirm;
    public final Button btnDiscard;
    public final ImageView checkIcon;
    /**
     * Stored as a plain View, so any widget class with this id is accepted.
     */
    public final View iconBackground;
    public final TextView infoText;
    private final LinearLayout rootView;

    private IxsafenFragmentFlowInfoBinding(LinearLayout linearLayout, Button button, Button button2, ImageView imageView, View view, TextView textView) {
        this.rootView = linearLayout;
        this.btnConfirm = button;
        this.btnDiscard = button2;
        this.checkIcon = imageView;
        this.iconBackground = view;
        this.infoText = textView;
    }

    /**
     * The lookup order is btnConfirm, btnDiscard, checkIcon, iconBackground, infoText, and i holds
     * the id being searched. If the buttons and checkIcon are found but iconBackground is missing,
     * the message names R.id.iconBackground and infoText is never searched.
     */
    public static IxsafenFragmentFlowInfoBinding bind(View view) {
        int i = R.id.btnConfirm;
        Button button = (Button) ViewBindings.findChildViewById(view, i);
        if (button != null) {
            i = R.id.btnDiscard;
            Button button2 = (Button) ViewBindings.findChildViewById(view, i);
            if (button2 != null) {
                i = R.id.checkIcon;
                ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, i);
                if (imageView != null) {
                    i = R.id.iconBackground;
                    // No cast is applied here, so this lookup can fail only by returning null.
                    View iconBackgroundView = ViewBindings.findChildViewById(view, i);
                    if (iconBackgroundView != null) {
                        i = R.id.infoText;
                        TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
                        if (textView != null) {
                            // The root is cast to LinearLayout only after all five children exist.
                            // A root of another class throws ClassCastException at this point.
                            return new IxsafenFragmentFlowInfoBinding((LinearLayout) view, button, button2, imageView, iconBackgroundView, textView);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static IxsafenFragmentFlowInfoBinding inflate(LayoutInflater layoutInflater) {
        // A null parent means the root is neither attached nor given parent-generated layout
        // params.
        return inflate(layoutInflater, null, false);
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static IxsafenFragmentFlowInfoBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // attachToRoot is false so that inflate returns the layout root for bind(), not the
        // parent.
        View inflate = layoutInflater.inflate(R.layout.ixsafen_fragment_flow_info, viewGroup, false);
        // viewGroup must be non-null when attachToParent is true, since addView is called on it.
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
