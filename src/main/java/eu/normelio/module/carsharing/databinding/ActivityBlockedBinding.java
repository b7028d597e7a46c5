/*
 * View binding for the activity_blocked layout. Both inflate variants inflate the layout without
 * attaching it, add it to the parent themselves when asked, and then call bind. bind looks up each
 * required child by id in field order and builds the binding only when all six are found. On the
 * first missing child it throws a NullPointerException naming that child's resource.
 */
package eu.normelio.module.carsharing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import eu.normelio.module.carsharing.R;
import eu.normelio.module.lynkcotheme.LynkAppBar;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

public final class ActivityBlockedBinding implements ViewBinding {
    public final LynkAppBar appBar;

    public final Button buttonClose;

    public final View dividerGradient;

    public final TextView textBlockedDescription;

    public final TextView textHelpLink;

    public final TextView textSharingNotAvailable;

    /**
     * The inflated root itself, returned by getRoot and cast from the bound view.
     */
    private final ConstraintLayout rootView;

    private ActivityBlockedBinding(ConstraintLayout rootView, LynkAppBar appBar,
            Button buttonClose, View dividerGradient,
            TextView textBlockedDescription, TextView textHelpLink,
            TextView textSharingNotAvailable) {
        this.rootView = rootView;
        this.appBar = appBar;
        this.buttonClose = buttonClose;
        this.dividerGradient = dividerGradient;
        this.textBlockedDescription = textBlockedDescription;
        this.textHelpLink = textHelpLink;
        this.textSharingNotAvailable = textSharingNotAvailable;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ActivityBlockedBinding inflate(LayoutInflater inflater) {
        // No parent, so the root is not added anywhere and layout params from a parent are not
        // applied.
        return inflate(inflater, null, false);
    }

    public static ActivityBlockedBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToParent false returns the layout's own root rather than the
        // parent; the root is then added by hand, so parent must be non-null whenever
        // attachToParent is true.
        View root = inflater.inflate(R.layout.activity_blocked, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityBlockedBinding bind(View rootView) {
        // Always holds the id of the lookup in progress, so the exception after the block can name
        // the view that was not found.
        int id;
        // Any break leaves this block and falls through to the throw below; only a complete set of
        // views reaches the return.
        missingId: {
            id = R.id.appBar;
            LynkAppBar appBar = (LynkAppBar) ViewBindings.findChildViewById(rootView, id);
            if (appBar == null) {
                break missingId;
            }

            id = R.id.buttonClose;
            Button buttonClose = (Button) ViewBindings.findChildViewById(rootView, id);
            if (buttonClose == null) {
                break missingId;
            }

            id = R.id.dividerGradient;
            View dividerGradient = ViewBindings.findChildViewById(rootView, id);
            if (dividerGradient == null) {
                break missingId;
            }

            id = R.id.textBlockedDescription;
            TextView textBlockedDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (textBlockedDescription == null) {
                break missingId;
            }

            id = R.id.textHelpLink;
            TextView textHelpLink = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (textHelpLink == null) {
                break missingId;
            }

            id = R.id.textSharingNotAvailable;
            TextView textSharingNotAvailable = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (textSharingNotAvailable == null) {
                break missingId;
            }

            // rootView is cast to ConstraintLayout here, so a root of another type throws
            // ClassCastException even when every child is present.
            return new ActivityBlockedBinding((ConstraintLayout) rootView, appBar, buttonClose,
                    dividerGradient, textBlockedDescription, textHelpLink, textSharingNotAvailable);
        }
        // For example, if buttonClose is missing, id still equals R.id.buttonClose at the break,
        // so the message names that resource and the later lookups never run.
        throw new NullPointerException(
                "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
