/*
 * Inflates the open channel image file message layout into a parent and collects nine views into
 * one LayoutBinding: the root, a content panel, a profile image, a message status view, a rounded
 * thumbnail, a thumbnail icon and overlay, and nickname and sent-at texts. inflate checks the
 * children in a fixed order and builds the binding only when every one is found. Otherwise it
 * throws a NullPointerException naming the first missing id. The root is cast to ConstraintLayout
 * and kept as rootView.
 */
package app.chat.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.normelio.prod.normelio_app_android.R;
import com.sendbird.uikit.internal.ui.messages.MyMessageStatusView;
import com.sendbird.uikit.internal.ui.widgets.RoundCornerView;

import androidx.viewbinding.ViewBindings;
import views.LayoutBinding;

public final class OpenChannelFileImageMessageBinding implements LayoutBinding {

    public final ConstraintLayout contentPanel;

    public final AppCompatImageView profileIcon;

    public final AppCompatTextView sentAtText;

    public final MyMessageStatusView statusView;

    public final AppCompatTextView nicknameText;

    public final AppCompatImageView thumbnailIcon;

    public final AppCompatImageView thumbnailOverlay;

    public final RoundCornerView thumbnailView;

    /**
     * The inflated root itself, whereas contentPanel is a separate child found by id inside it.
     */
    public final ConstraintLayout rootView;

    /**
     * The parameter order differs from the field order; inflate passes views in this constructor's
     * order, so reordering parameters means changing that call as well.
     */
    public OpenChannelFileImageMessageBinding(ConstraintLayout rootView, ConstraintLayout contentPanel, AppCompatImageView profileIcon, MyMessageStatusView statusView, RoundCornerView thumbnailView, AppCompatImageView thumbnailIcon, AppCompatImageView thumbnailOverlay, AppCompatTextView nicknameText, AppCompatTextView sentAtText) {
        this.rootView = rootView;
        this.contentPanel = contentPanel;
        this.profileIcon = profileIcon;
        this.statusView = statusView;
        this.thumbnailView = thumbnailView;
        this.thumbnailIcon = thumbnailIcon;
        this.thumbnailOverlay = thumbnailOverlay;
        this.nicknameText = nicknameText;
        this.sentAtText = sentAtText;
    }

    /**
     * The parent supplies layout params during inflation and then receives the view through
     * addView, so on success the returned views are already attached.
     */
    public static OpenChannelFileImageMessageBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(R.layout.sb_view_open_channel_file_image_message_component, parent, false);
        parent.addView(view);
        // Each lookup reassigns i first, so the final throw can name whichever id was missing.
        int i = R.id.contentPanel;
        ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, i);
        if (constraintLayout != null) {
            // This guideline id comes from a different R class than the other ids; the view under
            // it must be a Guideline, and it is only checked for presence, never stored.
            i = com.ixsafen.android.sdk.capture.R.id.guideline;
            if (((Guideline) ViewBindings.findChildViewById(view, i)) != null) {
                i = R.id.ivProfileView;
                AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(view, i);
                if (appCompatImageView != null) {
                    i = R.id.ivStatus;
                    MyMessageStatusView myMessageStatusView = (MyMessageStatusView) ViewBindings.findChildViewById(view, i);
                    if (myMessageStatusView != null) {
                        i = R.id.ivThumbnail;
                        RoundCornerView roundCornerView = (RoundCornerView) ViewBindings.findChildViewById(view, i);
                        if (roundCornerView != null) {
                            i = R.id.ivThumbnailIcon;
                            AppCompatImageView appCompatImageView2 = (AppCompatImageView) ViewBindings.findChildViewById(view, i);
                            if (appCompatImageView2 != null) {
                                // The view found under this id is stored in the thumbnailOverlay
                                // field.
                                i = R.id.ivThumbnailOveray;
                                AppCompatImageView appCompatImageView3 = (AppCompatImageView) ViewBindings.findChildViewById(view, i);
                                if (appCompatImageView3 != null) {
                                    i = R.id.tvNickname;
                                    AppCompatTextView appCompatTextView = (AppCompatTextView) ViewBindings.findChildViewById(view, i);
                                    if (appCompatTextView != null) {
                                        i = R.id.tvSentAt;
                                        AppCompatTextView appCompatTextView2 = (AppCompatTextView) ViewBindings.findChildViewById(view, i);
                                        if (appCompatTextView2 != null) {
                                            // The root is cast to ConstraintLayout only here,
                                            // after all eight lookups succeed; a root of another
                                            // type would throw ClassCastException at this point.
                                            return new OpenChannelFileImageMessageBinding((ConstraintLayout) view, constraintLayout, appCompatImageView, myMessageStatusView, roundCornerView, appCompatImageView2, appCompatImageView3, appCompatTextView, appCompatTextView2);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached from any failed lookup. For example, a layout without tvSentAt leaves i at
        // R.id.tvSentAt, so the message ends with that id's resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
