/*
 * Inflates the status frame into rootSlot, attaches it, and looks up its action, alert and
 * progress views by ID in nested null checks. The binding is built only when each view is found.
 * The first missing view ends the chain and is named in the thrown NullPointerException.
 * alertPanel and the ProgressView must exist for inflate to succeed, although no field exposes
 * them.
 */
package app.chat.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.normelio.prod.normelio_app_android.R;
import com.sendbird.uikit.internal.ui.widgets.ProgressView;

import androidx.viewbinding.ViewBindings;
import views.LayoutBinding;

// Binds `sb_view_status_frame`.
public final class StatusFrameBinding implements LayoutBinding {
    public final FrameLayout rootView;
    public final LinearLayout actionPanel;
    public final AppCompatImageView actionIcon;
    public final AppCompatTextView actionText;
    public final AppCompatImageView alertIcon;
    public final AppCompatTextView alertText;
    public final FrameLayout progressPanel;

    /**
     * actionPanel comes before rootView and actionText comes last, which differs from the field
     * order.
     */
    public StatusFrameBinding(LinearLayout actionPanel, FrameLayout rootView, AppCompatImageView actionIcon,
            AppCompatImageView alertIcon, AppCompatTextView alertText, FrameLayout progressPanel,
            AppCompatTextView actionText) {
        this.actionPanel = actionPanel;
        this.rootView = rootView;
        this.actionIcon = actionIcon;
        this.alertIcon = alertIcon;
        this.alertText = alertText;
        this.progressPanel = progressPanel;
        this.actionText = actionText;
    }

    public static StatusFrameBinding inflate(LayoutInflater inflater, ViewGroup rootSlot) {
        View view = inflater.inflate(R.layout.sb_view_status_frame, rootSlot, false);
        // This runs before the lookups, so a missing ID throws with the frame already a child of
        // rootSlot. rootSlot must be non-null.
        rootSlot.addView(view);
        int id;
        LinearLayout actionPanel = (LinearLayout) ViewBindings.findChildViewById(view, id = R.id.actionPanel);
        if (actionPanel != null) {
            LinearLayout alertPanel = (LinearLayout) ViewBindings.findChildViewById(view, id = R.id.alertPanel);
            if (alertPanel != null) {
                // A root that is not a FrameLayout fails here with ClassCastException, before the
                // icon lookups run.
                FrameLayout root = (FrameLayout) view;
                AppCompatImageView actionIcon = (AppCompatImageView) ViewBindings.findChildViewById(view, id = R.id.ivAction);
                if (actionIcon != null) {
                    AppCompatImageView alertIcon = (AppCompatImageView) ViewBindings.findChildViewById(view, id = R.id.ivAlertIcon);
                    if (alertIcon != null) {
                        AppCompatTextView alertText = (AppCompatTextView) ViewBindings.findChildViewById(view, id = R.id.ivAlertText);
                        if (alertText != null) {
                            // The progress view must be present. Without it the chain stops before
                            // progressPanel and tvAction are checked.
                            ProgressView progress = (ProgressView) ViewBindings.findChildViewById(view, id = R.id.progress);
                            if (progress != null) {
                                FrameLayout progressPanel = (FrameLayout) ViewBindings.findChildViewById(view, id = R.id.progressPanel);
                                if (progressPanel != null) {
                                    AppCompatTextView actionText = (AppCompatTextView) ViewBindings.findChildViewById(view, id = R.id.tvAction);
                                    if (actionText != null) {
                                        return new StatusFrameBinding(actionPanel, root, actionIcon, alertIcon,
                                                alertText, progressPanel, actionText);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName returns package:type/entry, so a missing tvAction gives a message ending
        // in id/tvAction.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
