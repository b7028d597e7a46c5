/*
 * Inflates the open channel user message layout into the given parent and binds eight views into
 * final fields: the root, content panel, profile image, status view, link preview, message text,
 * nickname and sent-at label. inflate searches for each child in a fixed order and throws, naming
 * the first one missing. The order includes a barrier and a guideline that must exist for inflate
 * to succeed. The constructor simply stores the eight views.
 */
package app.chat.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.normelio.prod.normelio_app_android.R;
import com.sendbird.uikit.internal.ui.messages.MyMessageStatusView;
import com.sendbird.uikit.internal.ui.messages.OpenChannelOgtagView;
import com.sendbird.uikit.internal.ui.widgets.AutoLinkTextView;

import views.LayoutBinding;
import androidx.viewbinding.ViewBindings;

public final class OpenChannelUserMessageBinding implements LayoutBinding {
    public final ConstraintLayout root;
    public final ConstraintLayout contentPanel;
    public final AppCompatImageView ivProfileView;
    public final MyMessageStatusView ivStatus;
    public final OpenChannelOgtagView ogTag;

    public static OpenChannelUserMessageBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // attachToRoot is false, so the layout root itself is returned. addView below makes it
        // parent's last child, and it stays there if a later lookup fails.
        View view = inflater.inflate(R.layout.sb_view_open_channel_user_message_component, parent, false);
        parent.addView(view);
        // id follows each lookup in this order: brBottom, contentPanel, guideline, ivProfileView,
        // ivStatus, ogTag, tvMessage, tvNickname, tvSentAt. The first null ends the chain and
        // falls through to the throw.
        int id = R.id.brBottom;
        // brBottom is required only for inflate to succeed; the constructor receives no barrier.
        Barrier brBottom = (Barrier) ViewBindings.findChildViewById(view, id);
        if (brBottom != null) {
            id = R.id.contentPanel;
            ConstraintLayout contentPanel = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
            if (contentPanel != null) {
                id = com.ixsafen.android.sdk.capture.R.id.guideline;
                // Like brBottom, guideline must be present for inflate to succeed but is not
                // stored.
                Guideline guideline = (Guideline) ViewBindings.findChildViewById(view, id);
                if (guideline != null) {
                    id = R.id.ivProfileView;
                    AppCompatImageView ivProfileView = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
                    if (ivProfileView != null) {
                        id = R.id.ivStatus;
                        MyMessageStatusView ivStatus = (MyMessageStatusView) ViewBindings.findChildViewById(view, id);
                        if (ivStatus != null) {
                            id = R.id.ogTag;
                            OpenChannelOgtagView ogTag = (OpenChannelOgtagView) ViewBindings.findChildViewById(view, id);
                            if (ogTag != null) {
                                id = R.id.tvMessage;
                                AutoLinkTextView tvMessage = (AutoLinkTextView) ViewBindings.findChildViewById(view, id);
                                if (tvMessage != null) {
                                    id = R.id.tvNickname;
                                    AppCompatTextView tvNickname = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
                                    if (tvNickname != null) {
                                        id = R.id.tvSentAt;
                                        AppCompatTextView tvSentAt = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
                                        if (tvSentAt != null) {
                                            // The root cast happens only after all nine lookups
                                            // pass. A root that is not a ConstraintLayout
                                            // therefore shows up as ClassCastException, not as a
                                            // missing-view error.
                                            return new OpenChannelUserMessageBinding((ConstraintLayout) view,
                                                    contentPanel, ivProfileView, ivStatus, ogTag, tvMessage, tvNickname,
                                                    tvSentAt);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // For example, a layout without ogTag leaves id at R.id.ogTag, and the message ends with
        // :id/ogTag.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Assigns the eight views unchanged, with no null checks.
     */
    public OpenChannelUserMessageBinding(ConstraintLayout root, ConstraintLayout contentPanel, AppCompatImageView ivProfileView, MyMessageStatusView ivStatus, OpenChannelOgtagView ogTag, AutoLinkTextView tvMessage, AppCompatTextView tvNickname, AppCompatTextView tvSentAt) {
        this.root = root;
        this.contentPanel = contentPanel;
        this.ivProfileView = ivProfileView;
        this.ivStatus = ivStatus;
        this.ogTag = ogTag;
        this.tvMessage = tvMessage;
        this.tvNickname = tvNickname;
        this.tvSentAt = tvSentAt;
    }

    public final AutoLinkTextView tvMessage;
    public final AppCompatTextView tvNickname;
    public final AppCompatTextView tvSentAt;
}
